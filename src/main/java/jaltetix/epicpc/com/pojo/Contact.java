/*
 * Holds one contact record read from JSON by Gson. Each field is filled from the snake_case key in
 * its @SerializedName annotation and exposed through a getter and setter that pass values through
 * without checks or copying. Fields come in three kinds: String for names, phones and most primary
 * address parts; boxed Long for ids and flags; and Object for values whose JSON shape is left
 * open, such as the alternate address, email and timestamps. Every field is a reference type, so
 * any key missing from the JSON leaves that field null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class Contact {

    /**
     * Flags such as this one and do_not_call are boxed Longs, not booleans, so a JSON 0 or 1 is
     * read as a number. A JSON true or false here makes Gson fail to parse the record.
     */
    @SerializedName("active_flag")
    private Long mActiveFlag;
    /**
     * The alternate address parts are all Object, while most primary address parts are String.
     * With Gson's default settings a number here becomes a Double and a nested object becomes a
     * map, so cast only after checking the runtime type.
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
    @SerializedName("assigned_user_id")
    private Object mAssignedUserId;
    @SerializedName("assistant")
    private Object mAssistant;
    @SerializedName("assistant_phone")
    private Object mAssistantPhone;
    @SerializedName("birthdate")
    private String mBirthdate;
    /**
     * The timestamps here are Object, while birthdate is a String, so their runtime type follows
     * whatever JSON value arrives.
     */
    @SerializedName("created_at")
    private Object mCreatedAt;
    /**
     * Ids such as created_by, modified_by and id are boxed Longs, so they are null when absent
     * rather than 0. A JSON number with a fraction, or one beyond the long range, makes parsing
     * fail.
     */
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
    @SerializedName("email")
    private Object mEmail;
    @SerializedName("epic_patient")
    private Object mEpicPatient;
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("household_members")
    private Object mHouseholdMembers;
    @SerializedName("id")
    private Long mId;
    /**
     * The key is spelled is_eigtheen, and the annotation must match the JSON exactly. Changing the
     * spelling in only one place stops this field from being filled.
     */
    @SerializedName("is_eigtheen")
    private Object mIsEigtheen;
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
    @SerializedName("middle_name")
    private String mMiddleName;
    @SerializedName("modified_by")
    private Long mModifiedBy;
    @SerializedName("phone_fax")
    private Object mPhoneFax;
    @SerializedName("phone_home")
    private String mPhoneHome;
    /**
     * phone_mobile is a String but phone_mobile_full is an Object, so the two can hold differently
     * typed values for the same record.
     */
    @SerializedName("phone_mobile")
    private String mPhoneMobile;
    @SerializedName("phone_mobile_full")
    private Object mPhoneMobileFull;
    @SerializedName("phone_other")
    private Object mPhoneOther;
    @SerializedName("phone_work")
    private String mPhoneWork;
    /**
     * Typed as Object: a JSON string stays a String, while a nested object or array arrives as a
     * Gson map or list.
     */
    @SerializedName("photo")
    private Object mPhoto;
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
    @SerializedName("reason")
    private String mReason;
    @SerializedName("reports_to_id")
    private Object mReportsToId;
    @SerializedName("salutation")
    private String mSalutation;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("type")
    private String mType;
    @SerializedName("updated_at")
    private Object mUpdatedAt;
    @SerializedName("vendor_type")
    private Object mVendorType;

    /**
     * Returns the boxed value. If the key was missing, unboxing it to long throws
     * NullPointerException, so check for null or use equals first.
     */
    public Long getActiveFlag() {
        return mActiveFlag;
    }

    public void setActiveFlag(Long activeFlag) {
        mActiveFlag = activeFlag;
    }

    /**
     * Object getters return the stored reference itself. If Gson put a map or list here, changing
     * it through the result also changes this contact.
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

    /**
     * Returned as the raw JSON text. This class does no date parsing, so format checks belong to
     * the caller.
     */
    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String birthdate) {
        mBirthdate = birthdate;
    }

    public Object getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Object createdAt) {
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
     * A null result means the key was absent, which is not the same as a stored 0. Decide how to
     * treat a missing value before reading this as a flag.
     */
    public Long getDoNotCall() {
        return mDoNotCall;
    }

    public void setDoNotCall(Long doNotCall) {
        mDoNotCall = doNotCall;
    }

    public Object getEmail() {
        return mEmail;
    }

    public void setEmail(Object email) {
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

    public Object getHouseholdMembers() {
        return mHouseholdMembers;
    }

    public void setHouseholdMembers(Object householdMembers) {
        mHouseholdMembers = householdMembers;
    }

    /**
     * Compare Long ids with equals. Using == on two boxed Longs compares references and can give
     * false for equal values outside the small cached range.
     */
    public Long getId() {
        return mId;
    }

    /**
     * Setters store the argument as given, including null. No setter checks or updates any other
     * field.
     */
    public void setId(Long id) {
        mId = id;
    }

    public Object getIsEigtheen() {
        return mIsEigtheen;
    }

    public void setIsEigtheen(Object isEigtheen) {
        mIsEigtheen = isEigtheen;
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

    public Object getPhoneFax() {
        return mPhoneFax;
    }

    public void setPhoneFax(Object phoneFax) {
        mPhoneFax = phoneFax;
    }

    /**
     * Phone numbers are kept as the JSON text, so leading zeros, spaces and punctuation stay
     * unchanged.
     */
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

    public Object getPhoneMobileFull() {
        return mPhoneMobileFull;
    }

    public void setPhoneMobileFull(Object phoneMobileFull) {
        mPhoneMobileFull = phoneMobileFull;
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

    public String getPrimaryAddressCity() {
        return mPrimaryAddressCity;
    }

    public void setPrimaryAddressCity(String primaryAddressCity) {
        mPrimaryAddressCity = primaryAddressCity;
    }

    /**
     * Unlike the other primary address parts this is an Object, so it may not be a String at
     * runtime. Use String.valueOf or an instanceof check before treating it as text.
     */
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

    public String getSalutation() {
        return mSalutation;
    }

    public void setSalutation(String salutation) {
        mSalutation = salutation;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * type, title and salutation are plain Strings, and no fixed set of values is enforced here.
     */
    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * With Gson's defaults a numeric timestamp arrives as a Double, so 2500000000 prints as 2.5E9.
     * Casting it to Long throws ClassCastException, so convert through Number instead.
     */
    public Object getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        mUpdatedAt = updatedAt;
    }

    /**
     * Like the other Object fields, this returns null when the key is absent or the JSON value is
     * null.
     */
    public Object getVendorType() {
        return mVendorType;
    }

    public void setVendorType(Object vendorType) {
        mVendorType = vendorType;
    }

}
