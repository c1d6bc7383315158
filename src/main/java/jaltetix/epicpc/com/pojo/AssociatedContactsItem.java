/*
 * Holds one associated contact record as Gson reads it from JSON. Each field is bound by its
 * @SerializedName key, so the key strings, not the Java names, decide what gets filled. Fields
 * typed Object take whatever JSON value arrives, while String and int fields limit what parses.
 * Plain getters and setters pass the fields through with no checks or derived values, and toString
 * renders the record using the JSON key names. No method depends on another, so calls can come in
 * any order after construction.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one runs and every field starts at its
 * Java default (null for String and Object, 0 for int) until Gson or a setter fills it; a key
 * missing from the JSON leaves that default in place.
 */
public class AssociatedContactsItem {

    /**
     * Typed Object so any JSON value is accepted. With Gson's default settings a string stays a
     * String, a number becomes a Double, an object becomes a map and an array becomes a list, so
     * callers must check the runtime type before casting.
     */
    @SerializedName("alt_address_city")
    private Object altAddressCity;

    /**
     * A primitive int: an absent key or a JSON null leaves 0, and a fractional number or a
     * non-numeric string makes the whole parse fail rather than just this field. The same holds
     * for id, created_by, assigned_user_id, modified_by and do_not_call.
     */
    @SerializedName("laravel_through_key")
    private int laravelThroughKey;

    /**
     * Kept as raw text with no parsing or validation, so whatever date format the server sends is
     * exactly what getBirthdate returns, and any date comparison needs parsing first.
     */
    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("date_reviewed")
    private Object dateReviewed;

    @SerializedName("lead_source")
    private Object leadSource;

    @SerializedName("phone_work")
    private Object phoneWork;

    @SerializedName("alt_address_street")
    private Object altAddressStreet;

    /**
     * Only text; no set of allowed values is enforced, so any type string in the JSON is kept as
     * is.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("primary_address_country")
    private Object primaryAddressCountry;

    @SerializedName("primary_address_city")
    private String primaryAddressCity;

    /**
     * Unlike the Object-typed reference reports_to_id, this one parses as int, so a JSON value
     * beyond the int range (over 2147483647) fails the parse instead of being stored.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("alt_address_state")
    private Object altAddressState;

    @SerializedName("lawful_basis")
    private Object lawfulBasis;

    @SerializedName("lead_status")
    private Object leadStatus;

    /**
     * The key string must match the JSON key exactly as sent; altering it leaves this field null
     * on each parse while the other fields still fill.
     */
    @SerializedName("is_eigtheen")
    private Object isEigtheen;

    @SerializedName("primary_address_state")
    private String primaryAddressState;

    @SerializedName("reports_to_id")
    private Object reportsToId;

    @SerializedName("created_by")
    private int createdBy;

    /**
     * deleted_at, created_at and updated_at are Object-typed, so a string value stays a String and
     * a JSON null stays null; nothing here turns them into dates.
     */
    @SerializedName("deleted_at")
    private Object deletedAt;

    @SerializedName("alt_address_postalcode")
    private Object altAddressPostalcode;

    @SerializedName("assistant_phone")
    private Object assistantPhone;

    @SerializedName("salutation")
    private String salutation;

    @SerializedName("household_members")
    private Object householdMembers;

    @SerializedName("gender")
    private String gender;

    @SerializedName("description")
    private Object description;

    @SerializedName("created_at")
    private Object createdAt;

    @SerializedName("title")
    private Object title;

    /**
     * String fields also accept JSON numbers and booleans as text, so a phone sent as 5551234
     * arrives as "5551234", while a JSON object or array here fails the parse. By contrast,
     * phone_work is Object-typed and under default settings would hold a Double for the same
     * number.
     */
    @SerializedName("phone_home")
    private String phoneHome;

    @SerializedName("alt_address_country")
    private Object altAddressCountry;

    @SerializedName("updated_at")
    private Object updatedAt;

    @SerializedName("epic_patient")
    private Object epicPatient;

    @SerializedName("department")
    private Object department;

    /**
     * first_name and last_name are Strings but middle_name is Object, so building a full name
     * needs a cast or String.valueOf, and String.valueOf on a null middle name yields the text
     * "null".
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("email")
    private String email;

    @SerializedName("vendor_type")
    private Object vendorType;

    /**
     * Kept as text, so a postal code sent as the JSON string "01234" keeps its leading zero.
     */
    @SerializedName("primary_address_postalcode")
    private String primaryAddressPostalcode;

    @SerializedName("phone_mobile")
    private String phoneMobile;

    @SerializedName("phone_fax")
    private String phoneFax;

    @SerializedName("primary_address_street")
    private String primaryAddressStreet;

    @SerializedName("assistant")
    private Object assistant;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("photo")
    private Object photo;

    @SerializedName("phone_other")
    private String phoneOther;

    @SerializedName("middle_name")
    private Object middleName;

    @SerializedName("assigned_user_id")
    private int assignedUserId;

    @SerializedName("lawful_basis_source")
    private Object lawfulBasisSource;

    /**
     * Stored independently of phone_mobile; setting one leaves the other untouched, and nothing
     * keeps the two in step.
     */
    @SerializedName("phone_mobile_full")
    private String phoneMobileFull;

    @SerializedName("modified_by")
    private int modifiedBy;

    /**
     * An int rather than a boolean: the JSON must carry a number such as 1, and a JSON true or
     * false fails the parse, so a test reads getDoNotCall() != 0.
     */
    @SerializedName("do_not_call")
    private int doNotCall;

    @SerializedName("primary_contact")
    private Object primaryContact;

    /**
     * Each setter stores its argument as given: there is no null check, no range check and no type
     * check on the Object-typed ones, and no other field changes.
     */
    public void setAltAddressCity(Object altAddressCity) {
        this.altAddressCity = altAddressCity;
    }

    /**
     * Returns the stored reference itself, so a map or list Gson placed here can be modified by
     * the caller, and this object sees the change.
     */
    public Object getAltAddressCity() {
        return altAddressCity;
    }

    /**
     * Int setters accept any int, including 0 and negatives. Because 0 is also what a missing key
     * produces, a 0 here can't distinguish absence from a real zero.
     */
    public void setLaravelThroughKey(int laravelThroughKey) {
        this.laravelThroughKey = laravelThroughKey;
    }

    public int getLaravelThroughKey() {
        return laravelThroughKey;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setDateReviewed(Object dateReviewed) {
        this.dateReviewed = dateReviewed;
    }

    public Object getDateReviewed() {
        return dateReviewed;
    }

    public void setLeadSource(Object leadSource) {
        this.leadSource = leadSource;
    }

    public Object getLeadSource() {
        return leadSource;
    }

    public void setPhoneWork(Object phoneWork) {
        this.phoneWork = phoneWork;
    }

    public Object getPhoneWork() {
        return phoneWork;
    }

    public void setAltAddressStreet(Object altAddressStreet) {
        this.altAddressStreet = altAddressStreet;
    }

    public Object getAltAddressStreet() {
        return altAddressStreet;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setPrimaryAddressCountry(Object primaryAddressCountry) {
        this.primaryAddressCountry = primaryAddressCountry;
    }

    public Object getPrimaryAddressCountry() {
        return primaryAddressCountry;
    }

    public void setPrimaryAddressCity(String primaryAddressCity) {
        this.primaryAddressCity = primaryAddressCity;
    }

    public String getPrimaryAddressCity() {
        return primaryAddressCity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAltAddressState(Object altAddressState) {
        this.altAddressState = altAddressState;
    }

    public Object getAltAddressState() {
        return altAddressState;
    }

    public void setLawfulBasis(Object lawfulBasis) {
        this.lawfulBasis = lawfulBasis;
    }

    public Object getLawfulBasis() {
        return lawfulBasis;
    }

    public void setLeadStatus(Object leadStatus) {
        this.leadStatus = leadStatus;
    }

    public Object getLeadStatus() {
        return leadStatus;
    }

    public void setIsEigtheen(Object isEigtheen) {
        this.isEigtheen = isEigtheen;
    }

    public Object getIsEigtheen() {
        return isEigtheen;
    }

    public void setPrimaryAddressState(String primaryAddressState) {
        this.primaryAddressState = primaryAddressState;
    }

    public String getPrimaryAddressState() {
        return primaryAddressState;
    }

    public void setReportsToId(Object reportsToId) {
        this.reportsToId = reportsToId;
    }

    public Object getReportsToId() {
        return reportsToId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setAltAddressPostalcode(Object altAddressPostalcode) {
        this.altAddressPostalcode = altAddressPostalcode;
    }

    public Object getAltAddressPostalcode() {
        return altAddressPostalcode;
    }

    public void setAssistantPhone(Object assistantPhone) {
        this.assistantPhone = assistantPhone;
    }

    public Object getAssistantPhone() {
        return assistantPhone;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setHouseholdMembers(Object householdMembers) {
        this.householdMembers = householdMembers;
    }

    public Object getHouseholdMembers() {
        return householdMembers;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getDescription() {
        return description;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getTitle() {
        return title;
    }

    public void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }

    public String getPhoneHome() {
        return phoneHome;
    }

    public void setAltAddressCountry(Object altAddressCountry) {
        this.altAddressCountry = altAddressCountry;
    }

    public Object getAltAddressCountry() {
        return altAddressCountry;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public void setEpicPatient(Object epicPatient) {
        this.epicPatient = epicPatient;
    }

    public Object getEpicPatient() {
        return epicPatient;
    }

    public void setDepartment(Object department) {
        this.department = department;
    }

    public Object getDepartment() {
        return department;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setVendorType(Object vendorType) {
        this.vendorType = vendorType;
    }

    public Object getVendorType() {
        return vendorType;
    }

    public void setPrimaryAddressPostalcode(String primaryAddressPostalcode) {
        this.primaryAddressPostalcode = primaryAddressPostalcode;
    }

    public String getPrimaryAddressPostalcode() {
        return primaryAddressPostalcode;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public void setPhoneFax(String phoneFax) {
        this.phoneFax = phoneFax;
    }

    public String getPhoneFax() {
        return phoneFax;
    }

    public void setPrimaryAddressStreet(String primaryAddressStreet) {
        this.primaryAddressStreet = primaryAddressStreet;
    }

    public String getPrimaryAddressStreet() {
        return primaryAddressStreet;
    }

    public void setAssistant(Object assistant) {
        this.assistant = assistant;
    }

    public Object getAssistant() {
        return assistant;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoneOther(String phoneOther) {
        this.phoneOther = phoneOther;
    }

    public String getPhoneOther() {
        return phoneOther;
    }

    public void setMiddleName(Object middleName) {
        this.middleName = middleName;
    }

    public Object getMiddleName() {
        return middleName;
    }

    public void setAssignedUserId(int assignedUserId) {
        this.assignedUserId = assignedUserId;
    }

    public int getAssignedUserId() {
        return assignedUserId;
    }

    public void setLawfulBasisSource(Object lawfulBasisSource) {
        this.lawfulBasisSource = lawfulBasisSource;
    }

    public Object getLawfulBasisSource() {
        return lawfulBasisSource;
    }

    public void setPhoneMobileFull(String phoneMobileFull) {
        this.phoneMobileFull = phoneMobileFull;
    }

    public String getPhoneMobileFull() {
        return phoneMobileFull;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    public void setDoNotCall(int doNotCall) {
        this.doNotCall = doNotCall;
    }

    public int getDoNotCall() {
        return doNotCall;
    }

    public void setPrimaryContact(Object primaryContact) {
        this.primaryContact = primaryContact;
    }

    public Object getPrimaryContact() {
        return primaryContact;
    }

    /**
     * Builds the string from the JSON key names rather than the Java names, in declaration order,
     * wrapping each value in single quotes. Ints print as digits, null prints as null inside the
     * quotes, and Object fields use their own toString.
     */
    @Override
    public String toString() {
        // Worked example: with id 7, first_name "Test" and reports_to_id parsed from JSON 3 under
        // Gson defaults, the output contains id = '7', first_name = 'Test' and reports_to_id =
        // '3.0', the last showing the Double.
        return
                "AssociatedContactsItem{" +
                        "alt_address_city = '" + altAddressCity + '\'' +
                        ",laravel_through_key = '" + laravelThroughKey + '\'' +
                        ",birthdate = '" + birthdate + '\'' +
                        ",date_reviewed = '" + dateReviewed + '\'' +
                        ",lead_source = '" + leadSource + '\'' +
                        ",phone_work = '" + phoneWork + '\'' +
                        ",alt_address_street = '" + altAddressStreet + '\'' +
                        ",type = '" + type + '\'' +
                        ",primary_address_country = '" + primaryAddressCountry + '\'' +
                        ",primary_address_city = '" + primaryAddressCity + '\'' +
                        ",id = '" + id + '\'' +
                        ",alt_address_state = '" + altAddressState + '\'' +
                        ",lawful_basis = '" + lawfulBasis + '\'' +
                        ",lead_status = '" + leadStatus + '\'' +
                        ",is_eigtheen = '" + isEigtheen + '\'' +
                        ",primary_address_state = '" + primaryAddressState + '\'' +
                        ",reports_to_id = '" + reportsToId + '\'' +
                        ",created_by = '" + createdBy + '\'' +
                        ",deleted_at = '" + deletedAt + '\'' +
                        ",alt_address_postalcode = '" + altAddressPostalcode + '\'' +
                        ",assistant_phone = '" + assistantPhone + '\'' +
                        ",salutation = '" + salutation + '\'' +
                        ",household_members = '" + householdMembers + '\'' +
                        ",gender = '" + gender + '\'' +
                        ",description = '" + description + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",title = '" + title + '\'' +
                        ",phone_home = '" + phoneHome + '\'' +
                        ",alt_address_country = '" + altAddressCountry + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",epic_patient = '" + epicPatient + '\'' +
                        ",department = '" + department + '\'' +
                        ",first_name = '" + firstName + '\'' +
                        ",email = '" + email + '\'' +
                        ",vendor_type = '" + vendorType + '\'' +
                        ",primary_address_postalcode = '" + primaryAddressPostalcode + '\'' +
                        ",phone_mobile = '" + phoneMobile + '\'' +
                        ",phone_fax = '" + phoneFax + '\'' +
                        ",primary_address_street = '" + primaryAddressStreet + '\'' +
                        ",assistant = '" + assistant + '\'' +
                        ",last_name = '" + lastName + '\'' +
                        ",photo = '" + photo + '\'' +
                        ",phone_other = '" + phoneOther + '\'' +
                        ",middle_name = '" + middleName + '\'' +
                        ",assigned_user_id = '" + assignedUserId + '\'' +
                        ",lawful_basis_source = '" + lawfulBasisSource + '\'' +
                        ",phone_mobile_full = '" + phoneMobileFull + '\'' +
                        ",modified_by = '" + modifiedBy + '\'' +
                        ",do_not_call = '" + doNotCall + '\'' +
                        ",primary_contact = '" + primaryContact + '\'' +
                        "}";
    }
}
