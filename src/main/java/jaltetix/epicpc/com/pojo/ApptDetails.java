/*
 * Flat Gson model of one appointment record that combines scheduling, status, check-in, patient
 * and practitioner data. Each field is bound to a JSON key whose spelling and case vary
 * (AppointmentID, patientID, Practitioner_ID, statuscolor), so a new key must be copied exactly.
 * IDs and the check-in status are boxed Long, while times and dates stay as unparsed strings.
 * toString produces a readable multi-line dump of every field.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class ApptDetails {

    /**
     * Boxed Long: it is null when the key is missing, and the JSON number must fit in a long or
     * parsing fails.
     */
    @SerializedName("AppointmentID")
    private Long mAppointmentID;
    @SerializedName("ApptTime")
    private String mApptTime;
    /**
     * A second time string kept beside ApptTime. Neither is parsed or compared here, so any
     * relation between them is left to the caller.
     */
    @SerializedName("ApptTime2")
    private String mApptTime2;
    @SerializedName("appttype")
    private String mAppttype;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds, for example a String, a Double
     * or a map, and leaves it null when the key is absent.
     */
    @SerializedName("checkin")
    private Object mCheckin;
    /**
     * A numeric status code as a boxed Long, kept separate from the textual Status and its
     * statuscolor.
     */
    @SerializedName("checkin_status")
    private Long mCheckinStatus;
    @SerializedName("Comment")
    private String mComment;
    /**
     * Duration is text here, so any arithmetic on it requires the caller to parse it first.
     */
    @SerializedName("Duration")
    private String mDuration;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("LocationName")
    private String mLocationName;
    @SerializedName("organizationMRN")
    private String mOrganizationMRN;
    /**
     * Stored as text and, like every other field, printed by toString.
     */
    @SerializedName("passcode")
    private String mPasscode;
    /**
     * The key patient is separate from patientID and from the first-name and last-name keys. All
     * four are mapped independently, and nothing here keeps them consistent.
     */
    @SerializedName("patient")
    private String mPatient;
    /**
     * Date of birth stays as the raw string from the JSON; no date format is checked.
     */
    @SerializedName("Patient_DOB")
    private String mPatientDOB;
    @SerializedName("PatientFirstName")
    private String mPatientFirstName;
    @SerializedName("patientID")
    private Long mPatientID;
    @SerializedName("PatientLastName")
    private String mPatientLastName;
    @SerializedName("phone_mobile")
    private String mPhoneMobile;
    /**
     * Practitioner_ID has an underscore while ProviderID and AppointmentID do not, so each
     * annotation must match its key exactly.
     */
    @SerializedName("Practitioner_ID")
    private Long mPractitionerID;
    @SerializedName("Practitioner_Name")
    private String mPractitionerName;
    /**
     * Provider and ProviderID sit beside Practitioner_Name and Practitioner_ID as separate keys,
     * and this class does not relate the two pairs.
     */
    @SerializedName("Provider")
    private String mProvider;
    @SerializedName("ProviderID")
    private Long mProviderID;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("statuscolor")
    private String mStatuscolor;
    /**
     * TimeIn, TimeOut and TimeStart are unparsed strings, and no order between them is enforced.
     */
    @SerializedName("TimeIn")
    private String mTimeIn;
    @SerializedName("TimeOut")
    private String mTimeOut;
    @SerializedName("TimeStart")
    private String mTimeStart;
    @SerializedName("type")
    private String mType;

    public Long getAppointmentID() {
        return mAppointmentID;
    }

    public void setAppointmentID(Long appointmentID) {
        mAppointmentID = appointmentID;
    }

    public String getApptTime() {
        return mApptTime;
    }

    public void setApptTime(String apptTime) {
        mApptTime = apptTime;
    }

    public String getApptTime2() {
        return mApptTime2;
    }

    public void setApptTime2(String apptTime2) {
        mApptTime2 = apptTime2;
    }

    public String getAppttype() {
        return mAppttype;
    }

    public void setAppttype(String appttype) {
        mAppttype = appttype;
    }

    public Object getCheckin() {
        return mCheckin;
    }

    public void setCheckin(Object checkin) {
        mCheckin = checkin;
    }

    public Long getCheckinStatus() {
        return mCheckinStatus;
    }

    public void setCheckinStatus(Long checkinStatus) {
        mCheckinStatus = checkinStatus;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public String getOrganizationMRN() {
        return mOrganizationMRN;
    }

    public void setOrganizationMRN(String organizationMRN) {
        mOrganizationMRN = organizationMRN;
    }

    public String getPasscode() {
        return mPasscode;
    }

    public void setPasscode(String passcode) {
        mPasscode = passcode;
    }

    public String getPatient() {
        return mPatient;
    }

    public void setPatient(String patient) {
        mPatient = patient;
    }

    public String getPatientDOB() {
        return mPatientDOB;
    }

    public void setPatientDOB(String patientDOB) {
        mPatientDOB = patientDOB;
    }

    public String getPatientFirstName() {
        return mPatientFirstName;
    }

    public void setPatientFirstName(String patientFirstName) {
        mPatientFirstName = patientFirstName;
    }

    public Long getPatientID() {
        return mPatientID;
    }

    public void setPatientID(Long patientID) {
        mPatientID = patientID;
    }

    public String getPatientLastName() {
        return mPatientLastName;
    }

    public void setPatientLastName(String patientLastName) {
        mPatientLastName = patientLastName;
    }

    public String getPhoneMobile() {
        return mPhoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        mPhoneMobile = phoneMobile;
    }

    public Long getPractitionerID() {
        return mPractitionerID;
    }

    public void setPractitionerID(Long practitionerID) {
        mPractitionerID = practitionerID;
    }

    public String getPractitionerName() {
        return mPractitionerName;
    }

    public void setPractitionerName(String practitionerName) {
        mPractitionerName = practitionerName;
    }

    public String getProvider() {
        return mProvider;
    }

    public void setProvider(String provider) {
        mProvider = provider;
    }

    public Long getProviderID() {
        return mProviderID;
    }

    public void setProviderID(Long providerID) {
        mProviderID = providerID;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatuscolor() {
        return mStatuscolor;
    }

    public void setStatuscolor(String statuscolor) {
        mStatuscolor = statuscolor;
    }

    public String getTimeIn() {
        return mTimeIn;
    }

    public void setTimeIn(String timeIn) {
        mTimeIn = timeIn;
    }

    public String getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(String timeOut) {
        mTimeOut = timeOut;
    }

    public String getTimeStart() {
        return mTimeStart;
    }

    public void setTimeStart(String timeStart) {
        mTimeStart = timeStart;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Builds the text by concatenation, putting each field on its own line as a newline, " -- ", a
     * label, " : " and the value; null fields print as null. For AppointmentID 42, the text begins
     * with a newline followed by " -- AppointmentID : 42". The labels are fixed text, so a new
     * field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "\n -- AppointmentID : " + mAppointmentID + "\n -- ApptTime : " + mApptTime + "\n -- ApptTime2 : " + mApptTime2 +
                "\n -- Appttype : " + mAppttype + "\n -- Checkin : " + mCheckin + "\n -- CheckinStatus : " + mCheckinStatus +
                "\n -- Comment : " + mComment + "\n -- Duration : " + mDuration + "\n -- Email : " + mEmail +
                "\n -- LocationName : " + mLocationName + "\n -- OrganizationMRN : " + mOrganizationMRN + "\n -- Passcode : " +
                mPasscode + "\n -- Patient : " + mPatient + "\n -- PatientDOB : " + mPatientDOB +
                "\n -- PatientFirstName : " + mPatientFirstName + "\n -- PatientID : " + mPatientID +
                "\n -- PatientLastName : " + mPatientLastName + "\n -- PhoneMobile : " + mPhoneMobile +
                "\n -- PractitionerID : " + mPractitionerID + "\n -- PractitionerName : " + mPractitionerName +
                "\n -- Provider : " + mProvider + "\n -- ProviderID : " + mProviderID + "\n -- Status : " + mStatus +
                "\n -- Statuscolor : " + mStatuscolor + "\n -- TimeIn : " + mTimeIn + "\n -- TimeOut : " + mTimeOut +
                "\n -- TimeStart : " + mTimeStart + "\n -- Type : " + mType;
    }
}
