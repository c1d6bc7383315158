/*
 * Holds one patient record as Gson maps it between JSON and Java, pairing snake_case keys through
 * @SerializedName and using the bare field name for the @Expose fields. Counters and flags are
 * Long wrappers, so an absent key leaves null rather than 0, while many fields are typed Object
 * and take whatever JSON shape arrives. Its methods are only getters and setters, with no
 * validation or defaults, so any check on a value falls to the caller. It defines no toString, so
 * printing one shows only the class name and hash.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Patient {

    /**
     * Object fields like this one receive Gson's generic form: a JSON string stays a String, a
     * number becomes a Double, an object becomes a map and an array becomes a list, so a caller
     * must test the type before casting.
     */
    @SerializedName("lawful_basis_source")
    private Object lawfulBasisSource;

    @SerializedName("lawful_basis")
    private Object lawfulBasis;

    @SerializedName("alt_address_postalcode")
    private Object altAddressPostalcode;

    @SerializedName("alt_address_city")
    private Object altAddressCity;

    @SerializedName("alt_address_country")
    private Object altAddressCountry;

    @SerializedName("date_reviewed")
    private Object dateReviewed;

    /**
     * A Long wrapper rather than long: when active_flag is missing or null the field stays null,
     * and unboxing it, as in getActiveFlag() == 1, throws NullPointerException.
     */
    @SerializedName("active_flag")
    private Long activeFlag;

    /**
     * Stored as a number, not a boolean. A JSON true or false here, or a fraction such as 1.5,
     * cannot be read as a Long, and the whole read fails.
     */
    @SerializedName("do_not_call")
    private Long doNotCall;

    /**
     * The phone_home, phone_fax, phone_other and phone_mobile fields are String, while phone_work
     * is Object. A JSON number sent to a String phone field is kept as its text, so 12345 becomes
     * "12345".
     */
    @SerializedName("phone_home")
    private String phoneHome;

    @SerializedName("household_members")
    private Object householdMembers;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("primary_address_state")
    private String primaryAddressState;

    @SerializedName("lead_source")
    private Object leadSource;

    @SerializedName("reports_to_id")
    private Object reportsToId;

    @SerializedName("phone_work")
    private Object phoneWork;

    @SerializedName("phone_fax")
    private String phoneFax;

    @SerializedName("primary_address_country")
    private Object primaryAddressCountry;

    @SerializedName("alt_address_street")
    private Object altAddressStreet;

    /**
     * The created_at and updated_at timestamps are Object here, so a string timestamp stays a
     * plain String, and nothing parses it into a date type.
     */
    @SerializedName("created_at")
    private Object createdAt;

    @SerializedName("modified_by")
    private Long modifiedBy;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("updated_at")
    private Object updatedAt;

    @SerializedName("lead_status")
    private Object leadStatus;

    @SerializedName("primary_address_street")
    private String primaryAddressStreet;

    @SerializedName("phone_other")
    private String phoneOther;

    @Expose
    private Object title;

    @SerializedName("created_by")
    private Long createdBy;

    @SerializedName("alt_address_state")
    private Object altAddressState;

    @SerializedName("phone_mobile")
    private String phoneMobile;

    @SerializedName("participant_id")
    private Long participantId;

    @SerializedName("epic_patient")
    private Object epicPatient;

    @SerializedName("assistant_phone")
    private Object assistantPhone;

    @Expose
    private Object assistant;

    @SerializedName("primary_contact")
    private Object primaryContact;

    @SerializedName("deleted_at")
    private Object deletedAt;

    @SerializedName("primary_address_postalcode")
    private String primaryAddressPostalcode;

    /**
     * Bound to the key id. As a Long it is null until the payload supplies a value. Comparing two
     * ids with == tests object identity, so two values of 100 match through the boxing cache, but
     * two values of 1000 are not guaranteed to; use equals.
     */
    @Expose
    private Long id;

    @SerializedName("vendor_type")
    private Object vendorType;

    @SerializedName("assigned_user_id")
    private Long assignedUserId;

    @SerializedName("primary_address_city")
    private String primaryAddressCity;

    @SerializedName("incognito_status")
    private Long incognitoStatus;

    /**
     * The key is matched exactly as written, so any change to this annotation text, including its
     * spelling, stops the field binding to payloads that use the current key.
     */
    @SerializedName("is_eigtheen")
    private Object isEigtheen;

    @SerializedName("middle_name")
    private Object middleName;

    @Expose
    private Object description;

    @Expose
    private String email;

    @Expose
    private Object department;

    /**
     * Kept as the raw text from the payload; no date format is checked or parsed.
     */
    @Expose
    private String birthdate;

    @Expose
    private String type;

    @Expose
    private Object photo;

    /**
     * Numeric here, so a quoted "2" is still read as 2L, but a text status such as "active" makes
     * the whole read fail.
     */
    @Expose
    private Long status;

    @Expose
    private String reason;

    @Expose
    private Object passcode;

    @Expose
    private String gender;

    /**
     * ApptTime breaks the snake_case pattern of the other keys. Matching is case-sensitive, so a
     * payload that sends appt_time or appttime leaves this field null.
     */
    @SerializedName("appointment_id")
    private Long appointmentId;

    @SerializedName("ApptTime")
    private String apptTime;

    @Expose
    private String salutation;

    public Long getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(Long activeFlag) {
        this.activeFlag = activeFlag;
    }

    public Object getAltAddressCity() {
        return altAddressCity;
    }

    public void setAltAddressCity(Object altAddressCity) {
        this.altAddressCity = altAddressCity;
    }

    public Object getAltAddressCountry() {
        return altAddressCountry;
    }

    public void setAltAddressCountry(Object altAddressCountry) {
        this.altAddressCountry = altAddressCountry;
    }

    public Object getAltAddressPostalcode() {
        return altAddressPostalcode;
    }

    public void setAltAddressPostalcode(Object altAddressPostalcode) {
        this.altAddressPostalcode = altAddressPostalcode;
    }

    public Object getAltAddressState() {
        return altAddressState;
    }

    public void setAltAddressState(Object altAddressState) {
        this.altAddressState = altAddressState;
    }

    public Object getAltAddressStreet() {
        return altAddressStreet;
    }

    public void setAltAddressStreet(Object altAddressStreet) {
        this.altAddressStreet = altAddressStreet;
    }

    /**
     * Returns null when the payload carried no appointment_id, so check for null before unboxing.
     */
    public Long getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getApptTime() {
        return apptTime;
    }

    public void setApptTime(String apptTime) {
        this.apptTime = apptTime;
    }

    public Long getAssignedUserId() {
        return assignedUserId;
    }

    public void setAssignedUserId(Long assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public Object getAssistant() {
        return assistant;
    }

    public void setAssistant(Object assistant) {
        this.assistant = assistant;
    }

    public Object getAssistantPhone() {
        return assistantPhone;
    }

    public void setAssistantPhone(Object assistantPhone) {
        this.assistantPhone = assistantPhone;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Object getDateReviewed() {
        return dateReviewed;
    }

    public void setDateReviewed(Object dateReviewed) {
        this.dateReviewed = dateReviewed;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Object getDepartment() {
        return department;
    }

    public void setDepartment(Object department) {
        this.department = department;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Long getDoNotCall() {
        return doNotCall;
    }

    public void setDoNotCall(Long doNotCall) {
        this.doNotCall = doNotCall;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getEpicPatient() {
        return epicPatient;
    }

    public void setEpicPatient(Object epicPatient) {
        this.epicPatient = epicPatient;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Object getHouseholdMembers() {
        return householdMembers;
    }

    public void setHouseholdMembers(Object householdMembers) {
        this.householdMembers = householdMembers;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIncognitoStatus() {
        return incognitoStatus;
    }

    public void setIncognitoStatus(Long incognitoStatus) {
        this.incognitoStatus = incognitoStatus;
    }

    public Object getIsEigtheen() {
        return isEigtheen;
    }

    public void setIsEigtheen(Object isEigtheen) {
        this.isEigtheen = isEigtheen;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Object getLawfulBasis() {
        return lawfulBasis;
    }

    public void setLawfulBasis(Object lawfulBasis) {
        this.lawfulBasis = lawfulBasis;
    }

    public Object getLawfulBasisSource() {
        return lawfulBasisSource;
    }

    public void setLawfulBasisSource(Object lawfulBasisSource) {
        this.lawfulBasisSource = lawfulBasisSource;
    }

    public Object getLeadSource() {
        return leadSource;
    }

    public void setLeadSource(Object leadSource) {
        this.leadSource = leadSource;
    }

    public Object getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(Object leadStatus) {
        this.leadStatus = leadStatus;
    }

    public Object getMiddleName() {
        return middleName;
    }

    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    public Long getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(Long modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Long getParticipantId() {
        return participantId;
    }

    public void setParticipantId(Long participantId) {
        this.participantId = participantId;
    }

    public Object getPasscode() {
        return passcode;
    }

    public void setPasscode(Object passcode) {
        this.passcode = passcode;
    }

    public String getPhoneFax() {
        return phoneFax;
    }

    public void setPhoneFax(String phoneFax) {
        this.phoneFax = phoneFax;
    }

    public String getPhoneHome() {
        return phoneHome;
    }

    public void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public String getPhoneOther() {
        return phoneOther;
    }

    public void setPhoneOther(String phoneOther) {
        this.phoneOther = phoneOther;
    }

    public Object getPhoneWork() {
        return phoneWork;
    }

    public void setPhoneWork(Object phoneWork) {
        this.phoneWork = phoneWork;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public String getPrimaryAddressCity() {
        return primaryAddressCity;
    }

    public void setPrimaryAddressCity(String primaryAddressCity) {
        this.primaryAddressCity = primaryAddressCity;
    }

    public Object getPrimaryAddressCountry() {
        return primaryAddressCountry;
    }

    public void setPrimaryAddressCountry(Object primaryAddressCountry) {
        this.primaryAddressCountry = primaryAddressCountry;
    }

    public String getPrimaryAddressPostalcode() {
        return primaryAddressPostalcode;
    }

    public void setPrimaryAddressPostalcode(String primaryAddressPostalcode) {
        this.primaryAddressPostalcode = primaryAddressPostalcode;
    }

    public String getPrimaryAddressState() {
        return primaryAddressState;
    }

    public void setPrimaryAddressState(String primaryAddressState) {
        this.primaryAddressState = primaryAddressState;
    }

    public String getPrimaryAddressStreet() {
        return primaryAddressStreet;
    }

    public void setPrimaryAddressStreet(String primaryAddressStreet) {
        this.primaryAddressStreet = primaryAddressStreet;
    }

    public Object getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(Object primaryContact) {
        this.primaryContact = primaryContact;
    }

    /**
     * Reason is a String here, while the order record types its reason as Object, so the two are
     * read differently.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Object getReportsToId() {
        return reportsToId;
    }

    public void setReportsToId(Object reportsToId) {
        this.reportsToId = reportsToId;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    /**
     * Returns a Long, unlike the String getStatus of the order and check-in classes, so status
     * values from those types cannot be compared directly.
     */
    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getVendorType() {
        return vendorType;
    }

    /**
     * A setter on an Object field accepts any value, and Gson serializes that value by its runtime
     * type, so a map stored here is written out as a JSON object.
     */
    public void setVendorType(Object vendorType) {
        this.vendorType = vendorType;
    }
}
