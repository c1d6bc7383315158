/*
 * Holds one appointment-and-patient record read from JSON by Gson, with each field bound to one
 * JSON key through @SerializedName, and gives sorting code a natural order over such records. Gson
 * fills the fields by reflection, or callers use the setters; the getters read them back. No
 * method converts, validates or copies a value. The only logic is in compareTo, which turns the
 * ApptTime2 text into a Date through parseApptTime2 on every comparison and orders records newest
 * first. Records whose time is absent or unreadable go after all others.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * The Comparable order looks at time alone. Serializable is declared without a serialVersionUID,
 * so the JVM derives the stream ID from the class shape. Adding, removing or retyping a field
 * therefore makes earlier serialized forms fail to load with InvalidClassException.
 */
public class Schedule implements Serializable, Comparable<Schedule> {

    /**
     * Numeric keys land in boxed Long fields such as this one. An absent or null key leaves null,
     * so a caller that unboxes without a check throws NullPointerException. A value that is not a
     * whole number makes Gson's fromJson call fail.
     */
    @SerializedName("active_flag")
    private Long mActiveFlag;
    /**
     * The key text in each annotation must match the JSON exactly, case and spelling included.
     * Renaming a key here leaves its field null without any error.
     */
    @SerializedName("allscripts_id")
    private String mAllscriptsId;
    /**
     * A field typed Object takes whatever JSON shape arrives: a String, a Double for any number, a
     * Boolean, a List, a Map, or null. The same holds for the other four alt address fields and
     * every Object field below, so readers must test the type before casting.
     */
    @SerializedName("alt_address_city")
    private Object mAltAddressCity;
    @SerializedName("alt_address_country")
    private Object mAltAddressCountry;
    @SerializedName("alt_address_postalcode")
    private Object mAltAddressPostalcode;
    @SerializedName("alt_address_state")
    private Object mAltAddressState;
    @SerializedName("alt_address_street")
    private Object mAltAddressStreet;
    /**
     * AppointmentID, id, patientID and contact_id are separate fields filled from separate keys.
     * None of them takes part in compareTo, so two records with the same id can still order apart.
     */
    @SerializedName("AppointmentID")
    private Long mAppointmentID;
    /**
     * ApptTime is kept as the raw text from the feed, and nothing here parses it.
     */
    @SerializedName("ApptTime")
    private String mApptTime;
    /**
     * ApptTime2 is the only field the ordering reads. Its text has to be in a form that
     * java.util.Date's string constructor accepts, or the record sorts after every record whose
     * time does parse.
     */
    @SerializedName("ApptTime2")
    private String mApptTime2;
    @SerializedName("appttype")
    private String mAppttype;
    @SerializedName("assigned_user_id")
    private Object mAssignedUserId;
    @SerializedName("assistant")
    private Object mAssistant;
    @SerializedName("assistant_phone")
    private Object mAssistantPhone;
    @SerializedName("attending")
    private Object mAttending;
    /**
     * The image stays as encoded text. Nothing in this class decodes it.
     */
    @SerializedName("base64image")
    private String mBase64image;
    /**
     * Birthdate is separate from mPatientDOB. Each is filled only from its own key, and the class
     * never reconciles the two.
     */
    @SerializedName("birthdate")
    private String mBirthdate;
    @SerializedName("cc_email")
    private Object mCcEmail;
    @SerializedName("cc_id")
    private Object mCcId;
    @SerializedName("checkin")
    private Object mCheckin;
    /**
     * Check-in status is a Long while checkin is an Object, so the two keys may carry different
     * shapes for related data.
     */
    @SerializedName("checkin_status")
    private Long mCheckinStatus;
    @SerializedName("Comment")
    private String mComment;
    @SerializedName("contact_id")
    private Long mContactId;
    /**
     * Timestamps such as created_at and updated_at stay strings. No method here parses or compares
     * them.
     */
    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("created_by")
    private Long mCreatedBy;
    @SerializedName("date_reviewed")
    private Object mDateReviewed;
    @SerializedName("deleted_at")
    private Object mDeletedAt;
    @SerializedName("department")
    private Object mDepartment;
    @SerializedName("description")
    private Object mDescription;
    @SerializedName("do_not_call")
    private Long mDoNotCall;
    /**
     * Duration arrives as text, and no arithmetic is done on it in this class.
     */
    @SerializedName("Duration")
    private String mDuration;
    @SerializedName("ehr_id")
    private String mEhrId;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("epic_patient")
    private Object mEpicPatient;
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("gender")
    private String mGender;
    /**
     * Flag-like values here and in supress_ssn, is_inactive and is_active_marketing are Strings,
     * while active_flag and do_not_call are Longs. Each keeps the type of its key, so a check must
     * match the raw form, not a boolean.
     */
    @SerializedName("hide_ssn")
    private String mHideSsn;
    @SerializedName("household_members")
    private Object mHouseholdMembers;
    @SerializedName("id")
    private Long mId;
    @SerializedName("is_active_marketing")
    private String mIsActiveMarketing;
    /**
     * The key spelling is kept as the feed sends it. Correcting it here would stop the field from
     * ever being filled.
     */
    @SerializedName("is_eigtheen")
    private Object mIsEigtheen;
    @SerializedName("is_inactive")
    private String mIsInactive;
    @SerializedName("last_name")
    private String mLastName;
    @SerializedName("lawful_basis")
    private Object mLawfulBasis;
    @SerializedName("lawful_basis_source")
    private Object mLawfulBasisSource;
    @SerializedName("lead_source")
    private Object mLeadSource;
    @SerializedName("lead_status")
    private Object mLeadStatus;
    @SerializedName("Link_Control_Number")
    private String mLinkControlNumber;
    @SerializedName("LocationName")
    private String mLocationName;
    @SerializedName("ma")
    private Object mMa;
    @SerializedName("middle_name")
    private String mMiddleName;
    @SerializedName("modified_by")
    private Long mModifiedBy;
    @SerializedName("mrn")
    private String mMrn;
    /**
     * Name is an Object while first_name, middle_name and last_name are Strings. A caller building
     * a display name cannot assume this field is text.
     */
    @SerializedName("name")
    private Object mName;
    @SerializedName("OrgName")
    private String mOrgName;
    @SerializedName("OrganizationID")
    private Long mOrganizationID;
    @SerializedName("organizationMRN")
    private String mOrganizationMRN;
    @SerializedName("passcode")
    private Object mPasscode;
    @SerializedName("patient")
    private String mPatient;
    @SerializedName("Patient_DOB")
    private String mPatientDOB;
    /**
     * Patient name parts arrive under these keys and, separately, under first_name and last_name.
     * The class keeps both sets without choosing between them.
     */
    @SerializedName("PatientFirstName")
    private String mPatientFirstName;
    @SerializedName("patientID")
    private Long mPatientID;
    @SerializedName("PatientLastName")
    private String mPatientLastName;
    @SerializedName("patient_number")
    private String mPatientNumber;
    @SerializedName("phone_fax")
    private Object mPhoneFax;
    @SerializedName("phone_home")
    private String mPhoneHome;
    @SerializedName("phone_mobile")
    private String mPhoneMobile;
    @SerializedName("phone_other")
    private Object mPhoneOther;
    @SerializedName("phone_work")
    private String mPhoneWork;
    @SerializedName("photo")
    private Object mPhoto;
    @SerializedName("pm_id")
    private Object mPmId;
    @SerializedName("Practitioner_ID")
    private Long mPractitionerID;
    @SerializedName("Practitioner_Name")
    private String mPractitionerName;
    @SerializedName("pref_prov")
    private Object mPrefProv;
    @SerializedName("preferred_contact_method")
    private Object mPreferredContactMethod;
    @SerializedName("preferred_location")
    private Object mPreferredLocation;
    @SerializedName("preferred_practitioner")
    private Object mPreferredPractitioner;
    @SerializedName("preferred_time_slot")
    private Object mPreferredTimeSlot;
    @SerializedName("primary_address_city")
    private String mPrimaryAddressCity;
    @SerializedName("primary_address_country")
    private Object mPrimaryAddressCountry;
    @SerializedName("primary_address_postalcode")
    private String mPrimaryAddressPostalcode;
    @SerializedName("primary_address_state")
    private String mPrimaryAddressState;
    @SerializedName("primary_address_street")
    private String mPrimaryAddressStreet;
    @SerializedName("primary_contact")
    private Object mPrimaryContact;
    @SerializedName("Provider")
    private String mProvider;
    @SerializedName("ProviderID")
    private Long mProviderID;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("reports_to_id")
    private Object mReportsToId;
    @SerializedName("room_id")
    private Object mRoomId;
    @SerializedName("salutation")
    private String mSalutation;
    @SerializedName("SchedComment")
    private String mSchedComment;
    @SerializedName("SchedText")
    private String mSchedText;
    @SerializedName("ssn")
    private String mSsn;
    /**
     * Status and statuscolor are independent strings. No code here derives one from the other.
     */
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("statuscolor")
    private String mStatuscolor;
    @SerializedName("suffix")
    private String mSuffix;
    @SerializedName("supress_ssn")
    private String mSupressSsn;
    /**
     * TimeIn, TimeOut and TimeStart are stored as text, like ApptTime. Only ApptTime2 ever gets
     * parsed.
     */
    @SerializedName("TimeIn")
    private String mTimeIn;
    @SerializedName("TimeOut")
    private String mTimeOut;
    @SerializedName("TimeStart")
    private String mTimeStart;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("type")
    private String mType;
    @SerializedName("updated_at")
    private String mUpdatedAt;
    @SerializedName("username")
    private String mUsername;
    @SerializedName("vendor_type")
    private Object mVendorType;

    /**
     * Each getter returns the stored reference, and each setter stores its argument as is, null
     * included, with no check or copy. This holds for every accessor pair in the class.
     */
    public Long getActiveFlag() {
        return mActiveFlag;
    }

    public void setActiveFlag(Long activeFlag) {
        mActiveFlag = activeFlag;
    }

    public String getAllscriptsId() {
        return mAllscriptsId;
    }

    public void setAllscriptsId(String allscriptsId) {
        mAllscriptsId = allscriptsId;
    }

    /**
     * This returns whatever Gson built for the key. A cast to String throws ClassCastException
     * when the feed sends a number or an object.
     */
    public Object getAltAddressCity() {
        return mAltAddressCity;
    }

    public void setAltAddressCity(Object altAddressCity) {
        mAltAddressCity = altAddressCity;
    }

    public Object getAltAddressCountry() {
        return mAltAddressCountry;
    }

    public void setAltAddressCountry(Object altAddressCountry) {
        mAltAddressCountry = altAddressCountry;
    }

    public Object getAltAddressPostalcode() {
        return mAltAddressPostalcode;
    }

    public void setAltAddressPostalcode(Object altAddressPostalcode) {
        mAltAddressPostalcode = altAddressPostalcode;
    }

    public Object getAltAddressState() {
        return mAltAddressState;
    }

    public void setAltAddressState(Object altAddressState) {
        mAltAddressState = altAddressState;
    }

    public Object getAltAddressStreet() {
        return mAltAddressStreet;
    }

    public void setAltAddressStreet(Object altAddressStreet) {
        mAltAddressStreet = altAddressStreet;
    }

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

    /**
     * compareTo reads the time through this getter on both records, so what it returns fixes a
     * record's place in any sort.
     */
    public String getApptTime2() {
        return mApptTime2;
    }

    /**
     * Changing the time on a record already in a sorted list leaves it where it is until the list
     * is sorted again.
     */
    public void setApptTime2(String apptTime2) {
        mApptTime2 = apptTime2;
    }

    public String getAppttype() {
        return mAppttype;
    }

    public void setAppttype(String appttype) {
        mAppttype = appttype;
    }

    public Object getAssignedUserId() {
        return mAssignedUserId;
    }

    public void setAssignedUserId(Object assignedUserId) {
        mAssignedUserId = assignedUserId;
    }

    public Object getAssistant() {
        return mAssistant;
    }

    public void setAssistant(Object assistant) {
        mAssistant = assistant;
    }

    public Object getAssistantPhone() {
        return mAssistantPhone;
    }

    public void setAssistantPhone(Object assistantPhone) {
        mAssistantPhone = assistantPhone;
    }

    public Object getAttending() {
        return mAttending;
    }

    public void setAttending(Object attending) {
        mAttending = attending;
    }

    public String getBase64image() {
        return mBase64image;
    }

    public void setBase64image(String base64image) {
        mBase64image = base64image;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String birthdate) {
        mBirthdate = birthdate;
    }

    public Object getCcEmail() {
        return mCcEmail;
    }

    public void setCcEmail(Object ccEmail) {
        mCcEmail = ccEmail;
    }

    public Object getCcId() {
        return mCcId;
    }

    public void setCcId(Object ccId) {
        mCcId = ccId;
    }

    public Object getCheckin() {
        return mCheckin;
    }

    public void setCheckin(Object checkin) {
        mCheckin = checkin;
    }

    /**
     * Returns null when the key was absent, so compare with equals or check for null before
     * unboxing.
     */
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

    public Long getContactId() {
        return mContactId;
    }

    public void setContactId(Long contactId) {
        mContactId = contactId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public Long getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(Long createdBy) {
        mCreatedBy = createdBy;
    }

    public Object getDateReviewed() {
        return mDateReviewed;
    }

    public void setDateReviewed(Object dateReviewed) {
        mDateReviewed = dateReviewed;
    }

    public Object getDeletedAt() {
        return mDeletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        mDeletedAt = deletedAt;
    }

    public Object getDepartment() {
        return mDepartment;
    }

    public void setDepartment(Object department) {
        mDepartment = department;
    }

    public Object getDescription() {
        return mDescription;
    }

    public void setDescription(Object description) {
        mDescription = description;
    }

    /**
     * Like active_flag, this is a Long, so a flag test compares numbers rather than strings.
     */
    public Long getDoNotCall() {
        return mDoNotCall;
    }

    public void setDoNotCall(Long doNotCall) {
        mDoNotCall = doNotCall;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getEhrId() {
        return mEhrId;
    }

    public void setEhrId(String ehrId) {
        mEhrId = ehrId;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public Object getEpicPatient() {
        return mEpicPatient;
    }

    public void setEpicPatient(Object epicPatient) {
        mEpicPatient = epicPatient;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getHideSsn() {
        return mHideSsn;
    }

    public void setHideSsn(String hideSsn) {
        mHideSsn = hideSsn;
    }

    public Object getHouseholdMembers() {
        return mHouseholdMembers;
    }

    public void setHouseholdMembers(Object householdMembers) {
        mHouseholdMembers = householdMembers;
    }

    /**
     * Null until Gson or a caller sets it. It is not derived from any other id field.
     */
    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getIsActiveMarketing() {
        return mIsActiveMarketing;
    }

    public void setIsActiveMarketing(String isActiveMarketing) {
        mIsActiveMarketing = isActiveMarketing;
    }

    public Object getIsEigtheen() {
        return mIsEigtheen;
    }

    public void setIsEigtheen(Object isEigtheen) {
        mIsEigtheen = isEigtheen;
    }

    public String getIsInactive() {
        return mIsInactive;
    }

    public void setIsInactive(String isInactive) {
        mIsInactive = isInactive;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public Object getLawfulBasis() {
        return mLawfulBasis;
    }

    public void setLawfulBasis(Object lawfulBasis) {
        mLawfulBasis = lawfulBasis;
    }

    public Object getLawfulBasisSource() {
        return mLawfulBasisSource;
    }

    public void setLawfulBasisSource(Object lawfulBasisSource) {
        mLawfulBasisSource = lawfulBasisSource;
    }

    public Object getLeadSource() {
        return mLeadSource;
    }

    public void setLeadSource(Object leadSource) {
        mLeadSource = leadSource;
    }

    public Object getLeadStatus() {
        return mLeadStatus;
    }

    public void setLeadStatus(Object leadStatus) {
        mLeadStatus = leadStatus;
    }

    public String getLinkControlNumber() {
        return mLinkControlNumber;
    }

    public void setLinkControlNumber(String linkControlNumber) {
        mLinkControlNumber = linkControlNumber;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public Object getMa() {
        return mMa;
    }

    public void setMa(Object ma) {
        mMa = ma;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public void setMiddleName(String middleName) {
        mMiddleName = middleName;
    }

    public Long getModifiedBy() {
        return mModifiedBy;
    }

    public void setModifiedBy(Long modifiedBy) {
        mModifiedBy = modifiedBy;
    }

    public String getMrn() {
        return mMrn;
    }

    public void setMrn(String mrn) {
        mMrn = mrn;
    }

    /**
     * Returns the raw Object from the name key. It is independent of getFirstName and getLastName.
     */
    public Object getName() {
        return mName;
    }

    public void setName(Object name) {
        mName = name;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public Long getOrganizationID() {
        return mOrganizationID;
    }

    public void setOrganizationID(Long organizationID) {
        mOrganizationID = organizationID;
    }

    public String getOrganizationMRN() {
        return mOrganizationMRN;
    }

    public void setOrganizationMRN(String organizationMRN) {
        mOrganizationMRN = organizationMRN;
    }

    public Object getPasscode() {
        return mPasscode;
    }

    public void setPasscode(Object passcode) {
        mPasscode = passcode;
    }

    public String getPatient() {
        return mPatient;
    }

    public void setPatient(String patient) {
        mPatient = patient;
    }

    /**
     * This and getBirthdate can hold different text for the same record, since each reads its own
     * field.
     */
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

    public String getPatientNumber() {
        return mPatientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        mPatientNumber = patientNumber;
    }

    public Object getPhoneFax() {
        return mPhoneFax;
    }

    public void setPhoneFax(Object phoneFax) {
        mPhoneFax = phoneFax;
    }

    public String getPhoneHome() {
        return mPhoneHome;
    }

    public void setPhoneHome(String phoneHome) {
        mPhoneHome = phoneHome;
    }

    public String getPhoneMobile() {
        return mPhoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        mPhoneMobile = phoneMobile;
    }

    public Object getPhoneOther() {
        return mPhoneOther;
    }

    public void setPhoneOther(Object phoneOther) {
        mPhoneOther = phoneOther;
    }

    public String getPhoneWork() {
        return mPhoneWork;
    }

    public void setPhoneWork(String phoneWork) {
        mPhoneWork = phoneWork;
    }

    public Object getPhoto() {
        return mPhoto;
    }

    public void setPhoto(Object photo) {
        mPhoto = photo;
    }

    public Object getPmId() {
        return mPmId;
    }

    public void setPmId(Object pmId) {
        mPmId = pmId;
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

    public Object getPrefProv() {
        return mPrefProv;
    }

    public void setPrefProv(Object prefProv) {
        mPrefProv = prefProv;
    }

    public Object getPreferredContactMethod() {
        return mPreferredContactMethod;
    }

    public void setPreferredContactMethod(Object preferredContactMethod) {
        mPreferredContactMethod = preferredContactMethod;
    }

    public Object getPreferredLocation() {
        return mPreferredLocation;
    }

    public void setPreferredLocation(Object preferredLocation) {
        mPreferredLocation = preferredLocation;
    }

    public Object getPreferredPractitioner() {
        return mPreferredPractitioner;
    }

    public void setPreferredPractitioner(Object preferredPractitioner) {
        mPreferredPractitioner = preferredPractitioner;
    }

    public Object getPreferredTimeSlot() {
        return mPreferredTimeSlot;
    }

    public void setPreferredTimeSlot(Object preferredTimeSlot) {
        mPreferredTimeSlot = preferredTimeSlot;
    }

    public String getPrimaryAddressCity() {
        return mPrimaryAddressCity;
    }

    public void setPrimaryAddressCity(String primaryAddressCity) {
        mPrimaryAddressCity = primaryAddressCity;
    }

    public Object getPrimaryAddressCountry() {
        return mPrimaryAddressCountry;
    }

    public void setPrimaryAddressCountry(Object primaryAddressCountry) {
        mPrimaryAddressCountry = primaryAddressCountry;
    }

    public String getPrimaryAddressPostalcode() {
        return mPrimaryAddressPostalcode;
    }

    public void setPrimaryAddressPostalcode(String primaryAddressPostalcode) {
        mPrimaryAddressPostalcode = primaryAddressPostalcode;
    }

    public String getPrimaryAddressState() {
        return mPrimaryAddressState;
    }

    public void setPrimaryAddressState(String primaryAddressState) {
        mPrimaryAddressState = primaryAddressState;
    }

    public String getPrimaryAddressStreet() {
        return mPrimaryAddressStreet;
    }

    public void setPrimaryAddressStreet(String primaryAddressStreet) {
        mPrimaryAddressStreet = primaryAddressStreet;
    }

    public Object getPrimaryContact() {
        return mPrimaryContact;
    }

    public void setPrimaryContact(Object primaryContact) {
        mPrimaryContact = primaryContact;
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

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public Object getReportsToId() {
        return mReportsToId;
    }

    public void setReportsToId(Object reportsToId) {
        mReportsToId = reportsToId;
    }

    public Object getRoomId() {
        return mRoomId;
    }

    public void setRoomId(Object roomId) {
        mRoomId = roomId;
    }

    public String getSalutation() {
        return mSalutation;
    }

    public void setSalutation(String salutation) {
        mSalutation = salutation;
    }

    public String getSchedComment() {
        return mSchedComment;
    }

    public void setSchedComment(String schedComment) {
        mSchedComment = schedComment;
    }

    public String getSchedText() {
        return mSchedText;
    }

    public void setSchedText(String schedText) {
        mSchedText = schedText;
    }

    /**
     * Returns the text as stored. Applying hide_ssn or supress_ssn is left to the caller.
     */
    public String getSsn() {
        return mSsn;
    }

    public void setSsn(String ssn) {
        mSsn = ssn;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * The colour string is passed on unchanged; no mapping from Status happens here.
     */
    public String getStatuscolor() {
        return mStatuscolor;
    }

    public void setStatuscolor(String statuscolor) {
        mStatuscolor = statuscolor;
    }

    public String getSuffix() {
        return mSuffix;
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix;
    }

    public String getSupressSsn() {
        return mSupressSsn;
    }

    public void setSupressSsn(String supressSsn) {
        mSupressSsn = supressSsn;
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

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Type and appttype are separate keys with separate fields. Neither one affects ordering.
     */
    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        mUpdatedAt = updatedAt;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    /**
     * Vendor type is an Object like the other loosely typed keys, so its runtime class depends on
     * the JSON shape received.
     */
    public Object getVendorType() {
        return mVendorType;
    }

    public void setVendorType(Object vendorType) {
        mVendorType = vendorType;
    }

    // Orders by ApptTime2, latest first; missing or unparsable times sort last and tie with each other.
    @Override
    public int compareTo(Schedule otherSchedule) {
        // Each side is parsed on its own. A null argument ends in the catch.
        try {
            // Nothing is cached: each comparison parses both strings again, so a sort of n records
            // performs on the order of n log n parses of each side. The other record is read
            // first, so a null argument throws before this record's time is parsed.
            Date otherDate = parseApptTime2(otherSchedule.getApptTime2());
            Date thisDate = parseApptTime2(getApptTime2());
            // Either date missing switches to the fallback rule before Date.compareTo runs.
            // Date.compareTo would throw NullPointerException on a null argument.
            if (otherDate == null || thisDate == null) {
                // Other missing and this parsed gives -1, so this comes first. Other parsed and
                // this missing gives 1, so this goes after. Both missing gives 0. Swapping the
                // pair flips the sign in each case, which keeps the order consistent as Comparable
                // requires.
                return otherDate == null ? (thisDate == null ? 0 : -1) : 1;
            }
            // The operands are reversed to give descending order. If this parses to 200 ms and the
            // other to 100 ms, otherDate.compareTo(thisDate) is negative and this record sorts
            // first. Equal times give 0, so a stable sort such as Collections.sort keeps their
            // input order, and a TreeSet would hold only one of them.
            return otherDate.compareTo(thisDate);
        } catch (Exception e) {
            // Reached only for a null argument.
            return 0;
        }
    }

    /**
     * Returns null instead of throwing, so compareTo treats absent and malformed text alike. The
     * Date(String) constructor reads the text with Date.parse and assumes the default time zone
     * when the text names none. The same string can therefore give different instants on machines
     * set to different zones, though the order within one run is unaffected.
     */
    private static Date parseApptTime2(String value) {
        try {
            // Date.parse throws IllegalArgumentException both for null and for text it cannot
            // read, and either case ends in the catch below.
            return new Date(value);
        } catch (Exception e) {
            // Null is the signal compareTo tests for. A thrown exception would instead reach
            // compareTo's own catch and make the pair tie whatever the other side held.
            return null;
        }
    }
}
