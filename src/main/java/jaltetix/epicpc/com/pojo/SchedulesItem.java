/*
 * Holds one schedule entry together with the patient, practitioner, location and contact details
 * that come with it, as a mutable bean mapped to JSON through Gson's SerializedName annotations.
 * Each annotation binds a field to one exact JSON key, so Gson fills the fields by reflection when
 * decoding and writes them back under the same keys when encoding. The getters and setters only
 * read and store single fields, with no checks and no order of calls required. The toString method
 * renders every field, in declaration order, as one text line. Nothing in the class links one
 * field to another, so related values such as the several patient identifiers and time strings are
 * never reconciled here.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one, which Gson can use to
 * create instances. On a new instance every reference field is null and every int field is 0. The
 * class declares no equals or hashCode, so two items holding identical data still compare unequal
 * unless they are the same object.
 */
public class SchedulesItem{

	/**
	 * Fields typed Object take whatever Gson's default Object handling builds from the JSON token.
	 * A string becomes a String, a number becomes a Double, true or false becomes a Boolean, an
	 * object becomes a LinkedTreeMap, an array becomes an ArrayList, and null stays null. Callers
	 * must check the runtime type before casting any of these fields.
	 */
	@SerializedName("alt_address_city")
	private Object altAddressCity;

	@SerializedName("reason")
	private String reason;

	/**
	 * Gson matches the annotation text to JSON keys case-sensitively, so this key must keep its
	 * capital P and F. The Java field can be renamed without changing the mapping, but editing the
	 * annotation string would leave the field null after decoding.
	 */
	@SerializedName("PatientFirstName")
	private String patientFirstName;

	/**
	 * Birth dates are kept as raw strings in whatever format the JSON carries, and no date parsing
	 * happens in this class. The separate Patient_DOB key maps to its own field, and the two are
	 * never compared or merged.
	 */
	@SerializedName("birthdate")
	private String birthdate;

	@SerializedName("cc_email")
	private Object ccEmail;

	@SerializedName("lead_source")
	private Object leadSource;

	@SerializedName("phone_work")
	private String phoneWork;

	@SerializedName("alt_address_street")
	private Object altAddressStreet;

	@SerializedName("OrgName")
	private String orgName;

	@SerializedName("type")
	private String type;

	/**
	 * An int field cannot hold null, so when the key is missing or its value is JSON null, Gson
	 * leaves the default 0 in place. A stored 0 therefore cannot be told apart from an absent
	 * value. A fractional number such as 1.5, or a non-numeric string, makes Gson throw a
	 * JsonSyntaxException for the whole item.
	 */
	@SerializedName("checkin_status")
	private int checkinStatus;

	@SerializedName("primary_address_city")
	private String primaryAddressCity;

	/**
	 * The ssn string is returned by getSsn and printed by toString exactly as stored. The hide_ssn
	 * and supress_ssn values are held as separate strings, and no code in this class reads them.
	 */
	@SerializedName("ssn")
	private String ssn;

	@SerializedName("checkin")
	private Object checkin;

	/**
	 * AppointmentID and id are separate JSON keys bound to separate int fields, and each defaults
	 * to 0 when its key is missing.
	 */
	@SerializedName("AppointmentID")
	private int appointmentID;

	@SerializedName("id")
	private int id;

	@SerializedName("Status")
	private String status;

	@SerializedName("lawful_basis")
	private Object lawfulBasis;

	@SerializedName("organizationMRN")
	private String organizationMRN;

	/**
	 * This flag is a String, not a boolean. Gson's string adapter turns a JSON boolean into "true"
	 * or "false" and a JSON number into its text, so a JSON 1 is stored as "1" and any check must
	 * compare text.
	 */
	@SerializedName("is_active_marketing")
	private String isActiveMarketing;

	/**
	 * Because this field is typed Object, a JSON 1 arrives as the Double 1.0, and a JSON true
	 * arrives as Boolean.TRUE.
	 */
	@SerializedName("is_eigtheen")
	private Object isEigtheen;

	@SerializedName("reports_to_id")
	private Object reportsToId;

	@SerializedName("deleted_at")
	private Object deletedAt;

	@SerializedName("assistant_phone")
	private Object assistantPhone;

	@SerializedName("PatientLastName")
	private String patientLastName;

	@SerializedName("gender")
	private String gender;

	@SerializedName("is_inactive")
	private String isInactive;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * This int flag and the is_inactive string are decoded independently. The class keeps no rule
	 * tying one to the other, so they can disagree.
	 */
	@SerializedName("active_flag")
	private int activeFlag;

	@SerializedName("LocationName")
	private String locationName;

	/**
	 * The whole image string is kept in memory as sent, and toString copies all of it into its
	 * output, so the text it returns grows with the length of this string.
	 */
	@SerializedName("base64image")
	private String base64image;

	/**
	 * This field and ApptTime, TimeStart, TimeIn, TimeOut and CustomTime are plain strings. Any
	 * ordering or arithmetic on them needs parsing by the caller, because comparing the strings
	 * directly is only textual.
	 */
	@SerializedName("ApptTime2")
	private String apptTime2;

	@SerializedName("phone_home")
	private String phoneHome;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("alt_address_country")
	private Object altAddressCountry;

	/**
	 * The JSON key uses capitals and an underscore, while toString labels the value
	 * "practitioner_ID", so log text cannot be searched with the JSON key.
	 */
	@SerializedName("Practitioner_ID")
	private int practitionerID;

	@SerializedName("Link_Control_Number")
	private String linkControlNumber;

	@SerializedName("email")
	private Object email;

	@SerializedName("vendor_type")
	private Object vendorType;

	@SerializedName("ehr_id")
	private String ehrId;

	@SerializedName("phone_fax")
	private Object phoneFax;

	/**
	 * This int, the patient string, patient_number, mrn and organizationMRN are held as
	 * independent values, and no method here derives one from another.
	 */
	@SerializedName("patientID")
	private int patientID;

	@SerializedName("mrn")
	private String mrn;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("photo")
	private Object photo;

	@SerializedName("phone_other")
	private Object phoneOther;

	@SerializedName("CustomTime")
	private String customTime;

	@SerializedName("modified_by")
	private int modifiedBy;

	@SerializedName("SchedComment")
	private String schedComment;

	@SerializedName("Patient_DOB")
	private String patientDOB;

	@SerializedName("date_reviewed")
	private Object dateReviewed;

	@SerializedName("Practitioner_Name")
	private String practitionerName;

	@SerializedName("suffix")
	private String suffix;

	@SerializedName("pref_prov")
	private Object prefProv;

	@SerializedName("TimeStart")
	private String timeStart;

	@SerializedName("preferred_practitioner")
	private Object preferredPractitioner;

	@SerializedName("primary_address_country")
	private Object primaryAddressCountry;

	@SerializedName("ApptTime")
	private String apptTime;

	@SerializedName("ma")
	private Object ma;

	@SerializedName("alt_address_state")
	private Object altAddressState;

	@SerializedName("TimeIn")
	private String timeIn;

	@SerializedName("lead_status")
	private Object leadStatus;

	/**
	 * The colour text is stored exactly as received and is not validated.
	 */
	@SerializedName("statuscolor")
	private String statuscolor;

	@SerializedName("primary_address_state")
	private String primaryAddressState;

	/**
	 * Duration is a string, so arithmetic needs a parse by the caller. A JSON number 30 reaches
	 * this field as "30", so Integer.parseInt(getDuration()) returns 30, while null or non-numeric
	 * text makes that parse throw.
	 */
	@SerializedName("Duration")
	private String duration;

	@SerializedName("SchedText")
	private String schedText;

	@SerializedName("OrganizationID")
	private int organizationID;

	@SerializedName("created_by")
	private int createdBy;

	@SerializedName("alt_address_postalcode")
	private Object altAddressPostalcode;

	@SerializedName("preferred_location")
	private Object preferredLocation;

	/**
	 * This name is typed Object, while first_name, middle_name and last_name are strings. A JSON
	 * object here arrives as a map, not as text.
	 */
	@SerializedName("name")
	private Object name;

	@SerializedName("salutation")
	private String salutation;

	@SerializedName("household_members")
	private Object householdMembers;

	@SerializedName("room_id")
	private Object roomId;

	@SerializedName("pm_id")
	private Object pmId;

	@SerializedName("TimeOut")
	private String timeOut;

	@SerializedName("description")
	private Object description;

	@SerializedName("contact_id")
	private int contactId;

	@SerializedName("title")
	private String title;

	@SerializedName("epic_patient")
	private Object epicPatient;

	@SerializedName("patient")
	private String patient;

	@SerializedName("attending")
	private Object attending;

	@SerializedName("hide_ssn")
	private String hideSsn;

	@SerializedName("preferred_time_slot")
	private Object preferredTimeSlot;

	@SerializedName("department")
	private Object department;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("ProviderID")
	private int providerID;

	@SerializedName("Comment")
	private String comment;

	@SerializedName("allscripts_id")
	private String allscriptsId;

	@SerializedName("primary_address_postalcode")
	private String primaryAddressPostalcode;

	@SerializedName("phone_mobile")
	private String phoneMobile;

	@SerializedName("primary_address_street")
	private String primaryAddressStreet;

	@SerializedName("supress_ssn")
	private String supressSsn;

	@SerializedName("assistant")
	private Object assistant;

	@SerializedName("middle_name")
	private String middleName;

	@SerializedName("assigned_user_id")
	private Object assignedUserId;

	@SerializedName("appttype")
	private String appttype;

	@SerializedName("Provider")
	private String provider;

	@SerializedName("patient_number")
	private String patientNumber;

	@SerializedName("lawful_basis_source")
	private Object lawfulBasisSource;

	@SerializedName("preferred_contact_method")
	private Object preferredContactMethod;

	@SerializedName("cc_id")
	private Object ccId;

	/**
	 * This is 0 both when the JSON sends 0 and when the key is missing, so a caller cannot tell
	 * "not flagged" from "not sent".
	 */
	@SerializedName("do_not_call")
	private int doNotCall;

	@SerializedName("primary_contact")
	private Object primaryContact;

	/**
	 * Whatever value arrives here is kept as sent and is also printed by toString.
	 */
	@SerializedName("passcode")
	private Object passcode;

	@SerializedName("username")
	private String username;

	/**
	 * Every setter stores its argument as given, including null, and never validates or converts
	 * it. Gson writes fields directly by reflection rather than through setters, so logic added to
	 * a setter will not run when an item is decoded from JSON.
	 */
	public void setAltAddressCity(Object altAddressCity){
		this.altAddressCity = altAddressCity;
	}

	/**
	 * Every getter returns the stored reference itself. When the JSON value was an object, the
	 * getter returns the LinkedTreeMap held in the field, so changing that map changes this item.
	 */
	public Object getAltAddressCity(){
		return altAddressCity;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setPatientFirstName(String patientFirstName){
		this.patientFirstName = patientFirstName;
	}

	public String getPatientFirstName(){
		return patientFirstName;
	}

	public void setBirthdate(String birthdate){
		this.birthdate = birthdate;
	}

	public String getBirthdate(){
		return birthdate;
	}

	public void setCcEmail(Object ccEmail){
		this.ccEmail = ccEmail;
	}

	public Object getCcEmail(){
		return ccEmail;
	}

	public void setLeadSource(Object leadSource){
		this.leadSource = leadSource;
	}

	public Object getLeadSource(){
		return leadSource;
	}

	public void setPhoneWork(String phoneWork){
		this.phoneWork = phoneWork;
	}

	public String getPhoneWork(){
		return phoneWork;
	}

	public void setAltAddressStreet(Object altAddressStreet){
		this.altAddressStreet = altAddressStreet;
	}

	public Object getAltAddressStreet(){
		return altAddressStreet;
	}

	public void setOrgName(String orgName){
		this.orgName = orgName;
	}

	public String getOrgName(){
		return orgName;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	/**
	 * Any int is accepted here, and because no range is checked, a negative status is stored
	 * unchanged.
	 */
	public void setCheckinStatus(int checkinStatus){
		this.checkinStatus = checkinStatus;
	}

	public int getCheckinStatus(){
		return checkinStatus;
	}

	public void setPrimaryAddressCity(String primaryAddressCity){
		this.primaryAddressCity = primaryAddressCity;
	}

	public String getPrimaryAddressCity(){
		return primaryAddressCity;
	}

	/**
	 * The value is stored as given, and both getSsn and toString expose it later.
	 */
	public void setSsn(String ssn){
		this.ssn = ssn;
	}

	public String getSsn(){
		return ssn;
	}

	public void setCheckin(Object checkin){
		this.checkin = checkin;
	}

	public Object getCheckin(){
		return checkin;
	}

	/**
	 * This only changes the stored AppointmentID and leaves id alone, because the two fields are
	 * never synchronised.
	 */
	public void setAppointmentID(int appointmentID){
		this.appointmentID = appointmentID;
	}

	public int getAppointmentID(){
		return appointmentID;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setLawfulBasis(Object lawfulBasis){
		this.lawfulBasis = lawfulBasis;
	}

	public Object getLawfulBasis(){
		return lawfulBasis;
	}

	public void setOrganizationMRN(String organizationMRN){
		this.organizationMRN = organizationMRN;
	}

	public String getOrganizationMRN(){
		return organizationMRN;
	}

	public void setIsActiveMarketing(String isActiveMarketing){
		this.isActiveMarketing = isActiveMarketing;
	}

	public String getIsActiveMarketing(){
		return isActiveMarketing;
	}

	/**
	 * Any object can be stored here. When Gson encodes the item, it writes this value using the
	 * runtime type it has, so storing a String "1" produces JSON text rather than a number.
	 */
	public void setIsEigtheen(Object isEigtheen){
		this.isEigtheen = isEigtheen;
	}

	public Object getIsEigtheen(){
		return isEigtheen;
	}

	public void setReportsToId(Object reportsToId){
		this.reportsToId = reportsToId;
	}

	public Object getReportsToId(){
		return reportsToId;
	}

	public void setDeletedAt(Object deletedAt){
		this.deletedAt = deletedAt;
	}

	public Object getDeletedAt(){
		return deletedAt;
	}

	public void setAssistantPhone(Object assistantPhone){
		this.assistantPhone = assistantPhone;
	}

	public Object getAssistantPhone(){
		return assistantPhone;
	}

	public void setPatientLastName(String patientLastName){
		this.patientLastName = patientLastName;
	}

	public String getPatientLastName(){
		return patientLastName;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setIsInactive(String isInactive){
		this.isInactive = isInactive;
	}

	public String getIsInactive(){
		return isInactive;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setActiveFlag(int activeFlag){
		this.activeFlag = activeFlag;
	}

	public int getActiveFlag(){
		return activeFlag;
	}

	public void setLocationName(String locationName){
		this.locationName = locationName;
	}

	public String getLocationName(){
		return locationName;
	}

	/**
	 * The string is stored without decoding or checking, so the field can hold text that is not
	 * valid base64.
	 */
	public void setBase64image(String base64image){
		this.base64image = base64image;
	}

	public String getBase64image(){
		return base64image;
	}

	public void setApptTime2(String apptTime2){
		this.apptTime2 = apptTime2;
	}

	public String getApptTime2(){
		return apptTime2;
	}

	public void setPhoneHome(String phoneHome){
		this.phoneHome = phoneHome;
	}

	public String getPhoneHome(){
		return phoneHome;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setAltAddressCountry(Object altAddressCountry){
		this.altAddressCountry = altAddressCountry;
	}

	public Object getAltAddressCountry(){
		return altAddressCountry;
	}

	public void setPractitionerID(int practitionerID){
		this.practitionerID = practitionerID;
	}

	public int getPractitionerID(){
		return practitionerID;
	}

	public void setLinkControlNumber(String linkControlNumber){
		this.linkControlNumber = linkControlNumber;
	}

	public String getLinkControlNumber(){
		return linkControlNumber;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	public Object getEmail(){
		return email;
	}

	public void setVendorType(Object vendorType){
		this.vendorType = vendorType;
	}

	public Object getVendorType(){
		return vendorType;
	}

	public void setEhrId(String ehrId){
		this.ehrId = ehrId;
	}

	public String getEhrId(){
		return ehrId;
	}

	public void setPhoneFax(Object phoneFax){
		this.phoneFax = phoneFax;
	}

	public Object getPhoneFax(){
		return phoneFax;
	}

	public void setPatientID(int patientID){
		this.patientID = patientID;
	}

	public int getPatientID(){
		return patientID;
	}

	public void setMrn(String mrn){
		this.mrn = mrn;
	}

	public String getMrn(){
		return mrn;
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

	public void setCustomTime(String customTime){
		this.customTime = customTime;
	}

	public String getCustomTime(){
		return customTime;
	}

	public void setModifiedBy(int modifiedBy){
		this.modifiedBy = modifiedBy;
	}

	public int getModifiedBy(){
		return modifiedBy;
	}

	public void setSchedComment(String schedComment){
		this.schedComment = schedComment;
	}

	public String getSchedComment(){
		return schedComment;
	}

	public void setPatientDOB(String patientDOB){
		this.patientDOB = patientDOB;
	}

	public String getPatientDOB(){
		return patientDOB;
	}

	public void setDateReviewed(Object dateReviewed){
		this.dateReviewed = dateReviewed;
	}

	public Object getDateReviewed(){
		return dateReviewed;
	}

	public void setPractitionerName(String practitionerName){
		this.practitionerName = practitionerName;
	}

	public String getPractitionerName(){
		return practitionerName;
	}

	public void setSuffix(String suffix){
		this.suffix = suffix;
	}

	public String getSuffix(){
		return suffix;
	}

	public void setPrefProv(Object prefProv){
		this.prefProv = prefProv;
	}

	public Object getPrefProv(){
		return prefProv;
	}

	public void setTimeStart(String timeStart){
		this.timeStart = timeStart;
	}

	public String getTimeStart(){
		return timeStart;
	}

	public void setPreferredPractitioner(Object preferredPractitioner){
		this.preferredPractitioner = preferredPractitioner;
	}

	public Object getPreferredPractitioner(){
		return preferredPractitioner;
	}

	public void setPrimaryAddressCountry(Object primaryAddressCountry){
		this.primaryAddressCountry = primaryAddressCountry;
	}

	public Object getPrimaryAddressCountry(){
		return primaryAddressCountry;
	}

	public void setApptTime(String apptTime){
		this.apptTime = apptTime;
	}

	public String getApptTime(){
		return apptTime;
	}

	public void setMa(Object ma){
		this.ma = ma;
	}

	public Object getMa(){
		return ma;
	}

	public void setAltAddressState(Object altAddressState){
		this.altAddressState = altAddressState;
	}

	public Object getAltAddressState(){
		return altAddressState;
	}

	public void setTimeIn(String timeIn){
		this.timeIn = timeIn;
	}

	public String getTimeIn(){
		return timeIn;
	}

	public void setLeadStatus(Object leadStatus){
		this.leadStatus = leadStatus;
	}

	public Object getLeadStatus(){
		return leadStatus;
	}

	public void setStatuscolor(String statuscolor){
		this.statuscolor = statuscolor;
	}

	public String getStatuscolor(){
		return statuscolor;
	}

	public void setPrimaryAddressState(String primaryAddressState){
		this.primaryAddressState = primaryAddressState;
	}

	public String getPrimaryAddressState(){
		return primaryAddressState;
	}

	/**
	 * The text is stored without checking, so later numeric parsing by callers may fail on what
	 * was stored here.
	 */
	public void setDuration(String duration){
		this.duration = duration;
	}

	public String getDuration(){
		return duration;
	}

	public void setSchedText(String schedText){
		this.schedText = schedText;
	}

	public String getSchedText(){
		return schedText;
	}

	public void setOrganizationID(int organizationID){
		this.organizationID = organizationID;
	}

	public int getOrganizationID(){
		return organizationID;
	}

	public void setCreatedBy(int createdBy){
		this.createdBy = createdBy;
	}

	public int getCreatedBy(){
		return createdBy;
	}

	public void setAltAddressPostalcode(Object altAddressPostalcode){
		this.altAddressPostalcode = altAddressPostalcode;
	}

	public Object getAltAddressPostalcode(){
		return altAddressPostalcode;
	}

	public void setPreferredLocation(Object preferredLocation){
		this.preferredLocation = preferredLocation;
	}

	public Object getPreferredLocation(){
		return preferredLocation;
	}

	public void setName(Object name){
		this.name = name;
	}

	public Object getName(){
		return name;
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

	public void setRoomId(Object roomId){
		this.roomId = roomId;
	}

	public Object getRoomId(){
		return roomId;
	}

	public void setPmId(Object pmId){
		this.pmId = pmId;
	}

	public Object getPmId(){
		return pmId;
	}

	public void setTimeOut(String timeOut){
		this.timeOut = timeOut;
	}

	public String getTimeOut(){
		return timeOut;
	}

	public void setDescription(Object description){
		this.description = description;
	}

	public Object getDescription(){
		return description;
	}

	public void setContactId(int contactId){
		this.contactId = contactId;
	}

	public int getContactId(){
		return contactId;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setEpicPatient(Object epicPatient){
		this.epicPatient = epicPatient;
	}

	public Object getEpicPatient(){
		return epicPatient;
	}

	public void setPatient(String patient){
		this.patient = patient;
	}

	public String getPatient(){
		return patient;
	}

	public void setAttending(Object attending){
		this.attending = attending;
	}

	public Object getAttending(){
		return attending;
	}

	public void setHideSsn(String hideSsn){
		this.hideSsn = hideSsn;
	}

	public String getHideSsn(){
		return hideSsn;
	}

	public void setPreferredTimeSlot(Object preferredTimeSlot){
		this.preferredTimeSlot = preferredTimeSlot;
	}

	public Object getPreferredTimeSlot(){
		return preferredTimeSlot;
	}

	public void setDepartment(Object department){
		this.department = department;
	}

	public Object getDepartment(){
		return department;
	}

	public void setFirstName(String firstName){
		this.firstName = firstName;
	}

	public String getFirstName(){
		return firstName;
	}

	public void setProviderID(int providerID){
		this.providerID = providerID;
	}

	public int getProviderID(){
		return providerID;
	}

	public void setComment(String comment){
		this.comment = comment;
	}

	public String getComment(){
		return comment;
	}

	public void setAllscriptsId(String allscriptsId){
		this.allscriptsId = allscriptsId;
	}

	public String getAllscriptsId(){
		return allscriptsId;
	}

	public void setPrimaryAddressPostalcode(String primaryAddressPostalcode){
		this.primaryAddressPostalcode = primaryAddressPostalcode;
	}

	public String getPrimaryAddressPostalcode(){
		return primaryAddressPostalcode;
	}

	public void setPhoneMobile(String phoneMobile){
		this.phoneMobile = phoneMobile;
	}

	public String getPhoneMobile(){
		return phoneMobile;
	}

	public void setPrimaryAddressStreet(String primaryAddressStreet){
		this.primaryAddressStreet = primaryAddressStreet;
	}

	public String getPrimaryAddressStreet(){
		return primaryAddressStreet;
	}

	public void setSupressSsn(String supressSsn){
		this.supressSsn = supressSsn;
	}

	public String getSupressSsn(){
		return supressSsn;
	}

	public void setAssistant(Object assistant){
		this.assistant = assistant;
	}

	public Object getAssistant(){
		return assistant;
	}

	public void setMiddleName(String middleName){
		this.middleName = middleName;
	}

	public String getMiddleName(){
		return middleName;
	}

	public void setAssignedUserId(Object assignedUserId){
		this.assignedUserId = assignedUserId;
	}

	public Object getAssignedUserId(){
		return assignedUserId;
	}

	public void setAppttype(String appttype){
		this.appttype = appttype;
	}

	public String getAppttype(){
		return appttype;
	}

	public void setProvider(String provider){
		this.provider = provider;
	}

	public String getProvider(){
		return provider;
	}

	public void setPatientNumber(String patientNumber){
		this.patientNumber = patientNumber;
	}

	public String getPatientNumber(){
		return patientNumber;
	}

	public void setLawfulBasisSource(Object lawfulBasisSource){
		this.lawfulBasisSource = lawfulBasisSource;
	}

	public Object getLawfulBasisSource(){
		return lawfulBasisSource;
	}

	public void setPreferredContactMethod(Object preferredContactMethod){
		this.preferredContactMethod = preferredContactMethod;
	}

	public Object getPreferredContactMethod(){
		return preferredContactMethod;
	}

	public void setCcId(Object ccId){
		this.ccId = ccId;
	}

	public Object getCcId(){
		return ccId;
	}

	/**
	 * The value is stored without range checks, so values other than 0 and 1 are kept as given.
	 */
	public void setDoNotCall(int doNotCall){
		this.doNotCall = doNotCall;
	}

	public int getDoNotCall(){
		return doNotCall;
	}

	public void setPrimaryContact(Object primaryContact){
		this.primaryContact = primaryContact;
	}

	public Object getPrimaryContact(){
		return primaryContact;
	}

	public void setPasscode(Object passcode){
		this.passcode = passcode;
	}

	public Object getPasscode(){
		return passcode;
	}

	public void setUsername(String username){
		this.username = username;
	}

	public String getUsername(){
		return username;
	}

	/**
	 * Builds a single line that lists every field in declaration order, in the form label =
	 * 'value'. Some labels are JSON keys, such as "cc_email". Others are Java-style names, such as
	 * "orgName" for the key OrgName. The output is not JSON, and Gson cannot read it back.
	 */
	@Override
 	public String toString(){
		// Every value is wrapped in single quotes, ints included. A checkinStatus of 0 prints as
		// ",checkin_status = '0'", and a null email prints as ",email = 'null'". Quote characters
		// inside values are not escaped, so a value containing a quote makes the boundaries
		// between fields ambiguous.
		return 
			"SchedulesItem{" + 
			"alt_address_city = '" + altAddressCity + '\'' + 
			",reason = '" + reason + '\'' + 
			",patientFirstName = '" + patientFirstName + '\'' + 
			",birthdate = '" + birthdate + '\'' + 
			",cc_email = '" + ccEmail + '\'' + 
			",lead_source = '" + leadSource + '\'' + 
			",phone_work = '" + phoneWork + '\'' + 
			",alt_address_street = '" + altAddressStreet + '\'' + 
			",orgName = '" + orgName + '\'' + 
			",type = '" + type + '\'' + 
			",checkin_status = '" + checkinStatus + '\'' + 
			",primary_address_city = '" + primaryAddressCity + '\'' + 
			",ssn = '" + ssn + '\'' + 
			",checkin = '" + checkin + '\'' + 
			",appointmentID = '" + appointmentID + '\'' + 
			",id = '" + id + '\'' + 
			",status = '" + status + '\'' + 
			",lawful_basis = '" + lawfulBasis + '\'' + 
			",organizationMRN = '" + organizationMRN + '\'' + 
			",is_active_marketing = '" + isActiveMarketing + '\'' + 
			",is_eigtheen = '" + isEigtheen + '\'' + 
			",reports_to_id = '" + reportsToId + '\'' + 
			",deleted_at = '" + deletedAt + '\'' + 
			",assistant_phone = '" + assistantPhone + '\'' + 
			",patientLastName = '" + patientLastName + '\'' + 
			",gender = '" + gender + '\'' + 
			",is_inactive = '" + isInactive + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",active_flag = '" + activeFlag + '\'' + 
			",locationName = '" + locationName + '\'' + 
			",base64image = '" + base64image + '\'' + 
			",apptTime2 = '" + apptTime2 + '\'' + 
			",phone_home = '" + phoneHome + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",alt_address_country = '" + altAddressCountry + '\'' + 
			",practitioner_ID = '" + practitionerID + '\'' + 
			",link_Control_Number = '" + linkControlNumber + '\'' + 
			",email = '" + email + '\'' + 
			",vendor_type = '" + vendorType + '\'' + 
			",ehr_id = '" + ehrId + '\'' + 
			",phone_fax = '" + phoneFax + '\'' + 
			",patientID = '" + patientID + '\'' + 
			",mrn = '" + mrn + '\'' + 
			",last_name = '" + lastName + '\'' + 
			",photo = '" + photo + '\'' + 
			",phone_other = '" + phoneOther + '\'' + 
			",customTime = '" + customTime + '\'' + 
			",modified_by = '" + modifiedBy + '\'' + 
			",schedComment = '" + schedComment + '\'' + 
			",patient_DOB = '" + patientDOB + '\'' + 
			",date_reviewed = '" + dateReviewed + '\'' + 
			",practitioner_Name = '" + practitionerName + '\'' + 
			",suffix = '" + suffix + '\'' + 
			",pref_prov = '" + prefProv + '\'' + 
			",timeStart = '" + timeStart + '\'' + 
			",preferred_practitioner = '" + preferredPractitioner + '\'' + 
			",primary_address_country = '" + primaryAddressCountry + '\'' + 
			",apptTime = '" + apptTime + '\'' + 
			",ma = '" + ma + '\'' + 
			",alt_address_state = '" + altAddressState + '\'' + 
			",timeIn = '" + timeIn + '\'' + 
			",lead_status = '" + leadStatus + '\'' + 
			",statuscolor = '" + statuscolor + '\'' + 
			",primary_address_state = '" + primaryAddressState + '\'' + 
			",duration = '" + duration + '\'' + 
			",schedText = '" + schedText + '\'' + 
			",organizationID = '" + organizationID + '\'' + 
			",created_by = '" + createdBy + '\'' + 
			",alt_address_postalcode = '" + altAddressPostalcode + '\'' + 
			",preferred_location = '" + preferredLocation + '\'' + 
			",name = '" + name + '\'' + 
			",salutation = '" + salutation + '\'' + 
			",household_members = '" + householdMembers + '\'' + 
			",room_id = '" + roomId + '\'' + 
			",pm_id = '" + pmId + '\'' + 
			",timeOut = '" + timeOut + '\'' + 
			",description = '" + description + '\'' + 
			",contact_id = '" + contactId + '\'' + 
			",title = '" + title + '\'' + 
			",epic_patient = '" + epicPatient + '\'' + 
			",patient = '" + patient + '\'' + 
			",attending = '" + attending + '\'' + 
			",hide_ssn = '" + hideSsn + '\'' + 
			",preferred_time_slot = '" + preferredTimeSlot + '\'' + 
			",department = '" + department + '\'' + 
			",first_name = '" + firstName + '\'' + 
			",providerID = '" + providerID + '\'' + 
			",comment = '" + comment + '\'' + 
			",allscripts_id = '" + allscriptsId + '\'' + 
			",primary_address_postalcode = '" + primaryAddressPostalcode + '\'' + 
			",phone_mobile = '" + phoneMobile + '\'' + 
			",primary_address_street = '" + primaryAddressStreet + '\'' + 
			",supress_ssn = '" + supressSsn + '\'' + 
			",assistant = '" + assistant + '\'' + 
			",middle_name = '" + middleName + '\'' + 
			",assigned_user_id = '" + assignedUserId + '\'' + 
			",appttype = '" + appttype + '\'' + 
			",provider = '" + provider + '\'' + 
			",patient_number = '" + patientNumber + '\'' + 
			",lawful_basis_source = '" + lawfulBasisSource + '\'' + 
			",preferred_contact_method = '" + preferredContactMethod + '\'' + 
			",cc_id = '" + ccId + '\'' + 
			",do_not_call = '" + doNotCall + '\'' + 
			",primary_contact = '" + primaryContact + '\'' + 
			",passcode = '" + passcode + '\'' + 
			",username = '" + username + '\'' + 
			"}";
		}
}
