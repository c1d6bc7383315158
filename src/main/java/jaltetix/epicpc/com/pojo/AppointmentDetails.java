/*
 * Gson model of appointment details. Its keys are snake_case (patient_id, visit_type), unlike the
 * camelCase keys of AddAppointmentRequest. Every value is kept as a raw string except the nested
 * Contact and the creator.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class AppointmentDetails {

    @SerializedName("contact")
    private Contact mContact;
    /**
     * Typed Object, so Gson builds whatever shape the JSON holds, such as a map for an object, a
     * Double for a number or a String. Callers must check the type before casting.
     */
    @SerializedName("creator")
    private Object mCreator;
    @SerializedName("date")
    private String mDate;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("patient_id")
    private String mPatientId;
    @SerializedName("practitioner")
    private String mPractitioner;
    @SerializedName("visit_type")
    private String mVisitType;

    public Contact getContact() {
        return mContact;
    }

    public void setContact(Contact contact) {
        mContact = contact;
    }

    public Object getCreator() {
        return mCreator;
    }

    public void setCreator(Object creator) {
        mCreator = creator;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getPatientId() {
        return mPatientId;
    }

    public void setPatientId(String patientId) {
        mPatientId = patientId;
    }

    public String getPractitioner() {
        return mPractitioner;
    }

    public void setPractitioner(String practitioner) {
        mPractitioner = practitioner;
    }

    public String getVisitType() {
        return mVisitType;
    }

    public void setVisitType(String visitType) {
        mVisitType = visitType;
    }

}
