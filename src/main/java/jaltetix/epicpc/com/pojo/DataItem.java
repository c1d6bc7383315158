/*
 * Holds one JSON record whose keys Gson binds by the @SerializedName names onto the fields below,
 * so a renamed key needs only its annotation changed, not its field. Most keys land in String or
 * int fields. Fields declared as Object take whatever JSON shape arrives, and a few keys hold
 * nested records or lists. Each accessor just reads or overwrites one field with no checks, and
 * toString echoes every field under its JSON key.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor, so every field starts as
 * null or 0 and keeps that value when its key is absent from the JSON.
 */
public class DataItem{

	/**
	 * String fields take a JSON string as is; Gson also turns a JSON number or boolean into its
	 * text, and a JSON null leaves the field null.
	 */
	@SerializedName("phone_mobile")
	private String phoneMobile;

	@SerializedName("phone_home")
	private String phoneHome;

	@SerializedName("label")
	private String label;

	@SerializedName("middle_name")
	private String middleName;

	@SerializedName("type")
	private String type;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("value")
	private String value;

	@SerializedName("caremanager")
	private String caremanager;

	/**
	 * Declared as Object, so under Gson's default settings a JSON string arrives as String, a
	 * number as Double, a boolean as Boolean, an object as a Map and an array as a List; callers
	 * must test the runtime type before casting.
	 */
	@SerializedName("email")
	private Object email;

	@SerializedName("username")
	private String username;

	@SerializedName("status")
	private String status;

	/**
	 * Like email, this and the other Object-typed fields keep whatever JSON shape the key carries;
	 * a null here covers both a missing key and an explicit JSON null.
	 */
	@SerializedName("alt_address_city")
	private Object altAddressCity;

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

	@SerializedName("primary_address_country")
	private Object primaryAddressCountry;

	@SerializedName("primary_address_city")
	private String primaryAddressCity;

	/**
	 * A nested JSON object mapped onto PatientAdditionalInfo; null when the key is missing or
	 * null.
	 */
	@SerializedName("patient_additional_info")
	private PatientAdditionalInfo patientAdditionalInfo;

	/**
	 * A primitive int, so a missing key or JSON null leaves it at 0, and 0 cannot be told apart
	 * from an absent id. A quoted number such as "17" still parses to 17, while anything that is
	 * not a whole number makes Gson reject the whole parse.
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
	 * The annotation must match the payload's exact spelling "is_eigtheen", since Gson compares
	 * key names character by character.
	 */
	@SerializedName("is_eigtheen")
	private Object isEigtheen;

	/**
	 * Each element is converted by the same default rules as the Object fields, so a list holding
	 * 3 comes back holding the Double 3.0.
	 */
	@SerializedName("non_epic_preferences")
	private List<Object> nonEpicPreferences;

	@SerializedName("primary_address_state")
	private String primaryAddressState;

	@SerializedName("reports_to_id")
	private Object reportsToId;

	/**
	 * Like id, a primitive whose default 0 also stands for a missing or null key.
	 */
	@SerializedName("created_by")
	private int createdBy;

	@SerializedName("deleted_at")
	private Object deletedAt;

	@SerializedName("alt_address_postalcode")
	private Object altAddressPostalcode;

	@SerializedName("assigned_user_details")
	private Object assignedUserDetails;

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
	private String createdAt;

	@SerializedName("title")
	private String title;

	@SerializedName("alt_address_country")
	private Object altAddressCountry;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("epic_patient")
	private Object epicPatient;

	@SerializedName("department")
	private Object department;

	/**
	 * Each element of the JSON array becomes one InsuranceDetailsItem; the list itself is null,
	 * not empty, when the key is absent.
	 */
	@SerializedName("insurance_details")
	private List<InsuranceDetailsItem> insuranceDetails;

	@SerializedName("vendor_type")
	private Object vendorType;

	@SerializedName("primary_address_postalcode")
	private String primaryAddressPostalcode;

	@SerializedName("phone_fax")
	private Object phoneFax;

	@SerializedName("primary_address_street")
	private String primaryAddressStreet;

	@SerializedName("assistant")
	private Object assistant;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("photo")
	private Object photo;

	@SerializedName("phone_other")
	private Object phoneOther;

	@SerializedName("assigned_user_id")
	private Object assignedUserId;

	@SerializedName("lawful_basis_source")
	private Object lawfulBasisSource;

	@SerializedName("associated_contacts")
	private List<Object> associatedContacts;

	/**
	 * Read from its own key, independently of phone_mobile; nothing here keeps the two values
	 * consistent.
	 */
	@SerializedName("phone_mobile_full")
	private String phoneMobileFull;

	@SerializedName("modified_by")
	private int modifiedBy;

	/**
	 * Kept as an int rather than a boolean, so any integer the JSON holds is stored unchanged; an
	 * absent or null key reads as 0.
	 */
	@SerializedName("do_not_call")
	private int doNotCall;

	@SerializedName("primary_contact")
	private Object primaryContact;

	/**
	 * Setters store the argument exactly as given, null included, with no validation or copying.
	 */
	public void setPhoneMobile(String phoneMobile){
		this.phoneMobile = phoneMobile;
	}

	public String getPhoneMobile(){
		return phoneMobile;
	}

	public void setPhoneHome(String phoneHome){
		this.phoneHome = phoneHome;
	}

	public String getPhoneHome(){
		return phoneHome;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setMiddleName(String middleName){
		this.middleName = middleName;
	}

	public String getMiddleName(){
		return middleName;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setValue(String value){
		this.value = value;
	}

	public String getValue(){
		return value;
	}

	public void setCaremanager(String caremanager){
		this.caremanager = caremanager;
	}

	public String getCaremanager(){
		return caremanager;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	/**
	 * Returns the runtime-typed value described at the field, so a cast without an instanceof
	 * check can throw ClassCastException.
	 */
	public Object getEmail(){
		return email;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setAltAddressCity(Object altAddressCity){
		this.altAddressCity = altAddressCity;
	}

	public Object getAltAddressCity(){
		return altAddressCity;
	}

	public void setBirthdate(String birthdate){
		this.birthdate = birthdate;
	}

	public String getBirthdate(){
		return birthdate;
	}

	public void setDateReviewed(Object dateReviewed){
		this.dateReviewed = dateReviewed;
	}

	public Object getDateReviewed(){
		return dateReviewed;
	}

	public void setLeadSource(Object leadSource){
		this.leadSource = leadSource;
	}

	public Object getLeadSource(){
		return leadSource;
	}

	public void setPhoneWork(Object phoneWork){
		this.phoneWork = phoneWork;
	}

	public Object getPhoneWork(){
		return phoneWork;
	}

	public void setAltAddressStreet(Object altAddressStreet){
		this.altAddressStreet = altAddressStreet;
	}

	public Object getAltAddressStreet(){
		return altAddressStreet;
	}

	public void setPrimaryAddressCountry(Object primaryAddressCountry){
		this.primaryAddressCountry = primaryAddressCountry;
	}

	public Object getPrimaryAddressCountry(){
		return primaryAddressCountry;
	}

	public void setPrimaryAddressCity(String primaryAddressCity){
		this.primaryAddressCity = primaryAddressCity;
	}

	public String getPrimaryAddressCity(){
		return primaryAddressCity;
	}

	public void setPatientAdditionalInfo(PatientAdditionalInfo patientAdditionalInfo){
		this.patientAdditionalInfo = patientAdditionalInfo;
	}

	public PatientAdditionalInfo getPatientAdditionalInfo(){
		return patientAdditionalInfo;
	}

	/**
	 * Overwrites the id Gson parsed; no other field is derived from it.
	 */
	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setAltAddressState(Object altAddressState){
		this.altAddressState = altAddressState;
	}

	public Object getAltAddressState(){
		return altAddressState;
	}

	public void setLawfulBasis(Object lawfulBasis){
		this.lawfulBasis = lawfulBasis;
	}

	public Object getLawfulBasis(){
		return lawfulBasis;
	}

	public void setLeadStatus(Object leadStatus){
		this.leadStatus = leadStatus;
	}

	public Object getLeadStatus(){
		return leadStatus;
	}

	public void setIsEigtheen(Object isEigtheen){
		this.isEigtheen = isEigtheen;
	}

	/**
	 * Under Gson defaults a JSON true comes back as Boolean.TRUE and a JSON 1 as the Double 1.0,
	 * so a comparison must allow for both forms.
	 */
	public Object getIsEigtheen(){
		return isEigtheen;
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show up in this object.
	 */
	public void setNonEpicPreferences(List<Object> nonEpicPreferences){
		this.nonEpicPreferences = nonEpicPreferences;
	}

	/**
	 * Returns the field's own list rather than a copy; adding or removing through it changes this
	 * object.
	 */
	public List<Object> getNonEpicPreferences(){
		return nonEpicPreferences;
	}

	public void setPrimaryAddressState(String primaryAddressState){
		this.primaryAddressState = primaryAddressState;
	}

	public String getPrimaryAddressState(){
		return primaryAddressState;
	}

	public void setReportsToId(Object reportsToId){
		this.reportsToId = reportsToId;
	}

	public Object getReportsToId(){
		return reportsToId;
	}

	public void setCreatedBy(int createdBy){
		this.createdBy = createdBy;
	}

	public int getCreatedBy(){
		return createdBy;
	}

	public void setDeletedAt(Object deletedAt){
		this.deletedAt = deletedAt;
	}

	public Object getDeletedAt(){
		return deletedAt;
	}

	public void setAltAddressPostalcode(Object altAddressPostalcode){
		this.altAddressPostalcode = altAddressPostalcode;
	}

	public Object getAltAddressPostalcode(){
		return altAddressPostalcode;
	}

	public void setAssignedUserDetails(Object assignedUserDetails){
		this.assignedUserDetails = assignedUserDetails;
	}

	public Object getAssignedUserDetails(){
		return assignedUserDetails;
	}

	public void setAssistantPhone(Object assistantPhone){
		this.assistantPhone = assistantPhone;
	}

	public Object getAssistantPhone(){
		return assistantPhone;
	}

	public void setSalutation(String salutation){
		this.salutation = salutation;
	}

	public String getSalutation(){
		return salutation;
	}

	public void setHouseholdMembers(Object householdMembers){
		this.householdMembers = householdMembers;
	}

	public Object getHouseholdMembers(){
		return householdMembers;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setDescription(Object description){
		this.description = description;
	}

	public Object getDescription(){
		return description;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setAltAddressCountry(Object altAddressCountry){
		this.altAddressCountry = altAddressCountry;
	}

	public Object getAltAddressCountry(){
		return altAddressCountry;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setEpicPatient(Object epicPatient){
		this.epicPatient = epicPatient;
	}

	public Object getEpicPatient(){
		return epicPatient;
	}

	public void setDepartment(Object department){
		this.department = department;
	}

	public Object getDepartment(){
		return department;
	}

	public void setInsuranceDetails(List<InsuranceDetailsItem> insuranceDetails){
		this.insuranceDetails = insuranceDetails;
	}

	/**
	 * May return null when the payload had no insurance_details key, so callers should null-check
	 * before iterating.
	 */
	public List<InsuranceDetailsItem> getInsuranceDetails(){
		return insuranceDetails;
	}

	public void setVendorType(Object vendorType){
		this.vendorType = vendorType;
	}

	public Object getVendorType(){
		return vendorType;
	}

	public void setPrimaryAddressPostalcode(String primaryAddressPostalcode){
		this.primaryAddressPostalcode = primaryAddressPostalcode;
	}

	public String getPrimaryAddressPostalcode(){
		return primaryAddressPostalcode;
	}

	public void setPhoneFax(Object phoneFax){
		this.phoneFax = phoneFax;
	}

	public Object getPhoneFax(){
		return phoneFax;
	}

	public void setPrimaryAddressStreet(String primaryAddressStreet){
		this.primaryAddressStreet = primaryAddressStreet;
	}

	public String getPrimaryAddressStreet(){
		return primaryAddressStreet;
	}

	public void setAssistant(Object assistant){
		this.assistant = assistant;
	}

	public Object getAssistant(){
		return assistant;
	}

	public void setLastName(String lastName){
		this.lastName = lastName;
	}

	public String getLastName(){
		return lastName;
	}

	public void setPhoto(Object photo){
		this.photo = photo;
	}

	public Object getPhoto(){
		return photo;
	}

	public void setPhoneOther(Object phoneOther){
		this.phoneOther = phoneOther;
	}

	public Object getPhoneOther(){
		return phoneOther;
	}

	public void setAssignedUserId(Object assignedUserId){
		this.assignedUserId = assignedUserId;
	}

	public Object getAssignedUserId(){
		return assignedUserId;
	}

	public void setLawfulBasisSource(Object lawfulBasisSource){
		this.lawfulBasisSource = lawfulBasisSource;
	}

	public Object getLawfulBasisSource(){
		return lawfulBasisSource;
	}

	/**
	 * As with the preferences list, the reference is shared with the caller rather than copied.
	 */
	public void setAssociatedContacts(List<Object> associatedContacts){
		this.associatedContacts = associatedContacts;
	}

	/**
	 * Null rather than an empty list when the key was absent.
	 */
	public List<Object> getAssociatedContacts(){
		return associatedContacts;
	}

	public void setPhoneMobileFull(String phoneMobileFull){
		this.phoneMobileFull = phoneMobileFull;
	}

	public String getPhoneMobileFull(){
		return phoneMobileFull;
	}

	public void setModifiedBy(int modifiedBy){
		this.modifiedBy = modifiedBy;
	}

	public int getModifiedBy(){
		return modifiedBy;
	}

	public void setDoNotCall(int doNotCall){
		this.doNotCall = doNotCall;
	}

	/**
	 * Returns 0 both for a JSON 0 and for a missing or null key.
	 */
	public int getDoNotCall(){
		return doNotCall;
	}

	public void setPrimaryContact(Object primaryContact){
		this.primaryContact = primaryContact;
	}

	/**
	 * Object-typed like the other loosely typed fields, so the caller must check its runtime type.
	 */
	public Object getPrimaryContact(){
		return primaryContact;
	}

	/**
	 * Labels use the JSON key names rather than the Java field names, so the output lines up with
	 * the raw payload.
	 */
	@Override
 	public String toString(){
		// Every value is wrapped in single quotes whatever its type: an id of 42 prints as ",id =
		// '42'" and a null last name as ",last_name = 'null'", which looks the same as the text
		// "null". Nested records and lists print through their own toString.
		return 
			"DataItem{" +
			"phone_mobile = '" + phoneMobile + '\'' + 
			",phone_home = '" + phoneHome + '\'' + 
			",label = '" + label + '\'' + 
			",middle_name = '" + middleName + '\'' + 
			",type = '" + type + '\'' + 
			",first_name = '" + firstName + '\'' + 
			",value = '" + value + '\'' + 
			",caremanager = '" + caremanager + '\'' + 
			",email = '" + email + '\'' + 
			",username = '" + username + '\'' + 
			",status = '" + status + '\'' + 
			",alt_address_city = '" + altAddressCity + '\'' + 
			",birthdate = '" + birthdate + '\'' + 
			",date_reviewed = '" + dateReviewed + '\'' + 
			",lead_source = '" + leadSource + '\'' + 
			",phone_work = '" + phoneWork + '\'' + 
			",alt_address_street = '" + altAddressStreet + '\'' + 
			",primary_address_country = '" + primaryAddressCountry + '\'' + 
			",primary_address_city = '" + primaryAddressCity + '\'' + 
			",patient_additional_info = '" + patientAdditionalInfo + '\'' + 
			",id = '" + id + '\'' + 
			",alt_address_state = '" + altAddressState + '\'' + 
			",lawful_basis = '" + lawfulBasis + '\'' + 
			",lead_status = '" + leadStatus + '\'' + 
			",is_eigtheen = '" + isEigtheen + '\'' + 
			",non_epic_preferences = '" + nonEpicPreferences + '\'' + 
			",primary_address_state = '" + primaryAddressState + '\'' + 
			",reports_to_id = '" + reportsToId + '\'' + 
			",created_by = '" + createdBy + '\'' + 
			",deleted_at = '" + deletedAt + '\'' + 
			",alt_address_postalcode = '" + altAddressPostalcode + '\'' + 
			",assigned_user_details = '" + assignedUserDetails + '\'' + 
			",assistant_phone = '" + assistantPhone + '\'' + 
			",salutation = '" + salutation + '\'' + 
			",household_members = '" + householdMembers + '\'' + 
			",gender = '" + gender + '\'' + 
			",description = '" + description + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",title = '" + title + '\'' + 
			",alt_address_country = '" + altAddressCountry + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",epic_patient = '" + epicPatient + '\'' + 
			",department = '" + department + '\'' + 
			",insurance_details = '" + insuranceDetails + '\'' + 
			",vendor_type = '" + vendorType + '\'' + 
			",primary_address_postalcode = '" + primaryAddressPostalcode + '\'' + 
			",phone_fax = '" + phoneFax + '\'' + 
			",primary_address_street = '" + primaryAddressStreet + '\'' + 
			",assistant = '" + assistant + '\'' + 
			",last_name = '" + lastName + '\'' + 
			",photo = '" + photo + '\'' + 
			",phone_other = '" + phoneOther + '\'' + 
			",assigned_user_id = '" + assignedUserId + '\'' + 
			",lawful_basis_source = '" + lawfulBasisSource + '\'' + 
			",associated_contacts = '" + associatedContacts + '\'' + 
			",phone_mobile_full = '" + phoneMobileFull + '\'' + 
			",modified_by = '" + modifiedBy + '\'' + 
			",do_not_call = '" + doNotCall + '\'' + 
			",primary_contact = '" + primaryContact + '\'' + 
			"}";
		}
}
