/*
 * Holds one insurance record as Gson reads it from JSON. Each field is bound to a snake_case key
 * through @SerializedName, so the key text decides the match, not the Java name. Setters and
 * getters only store and return values, with no checks or conversions. toString rebuilds the
 * record as text under the same JSON names. Most identifiers, flags, amounts, dates and addresses
 * are kept as String, a few as int, and several are loosely typed as Object, so callers must
 * inspect what they get back.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so every reference field
 * starts null and every int starts 0 until a matching key is read. Nothing here checks that
 * required keys were present.
 */
public class InsuranceDetailsItem{

	/**
	 * Flags are kept as text rather than boolean. Gson's String reading turns a JSON true into
	 * "true" and a number into its digits, so callers compare strings and must decide for
	 * themselves which spellings count as set.
	 */
	@SerializedName("accept_assignment_flag")
	private String acceptAssignmentFlag;

	@SerializedName("carrier_abbr")
	private String carrierAbbr;

	@SerializedName("carrier_coverage_type_code")
	private String carrierCoverageTypeCode;

	@SerializedName("carrier_coverage_type_desc")
	private String carrierCoverageTypeDesc;

	@SerializedName("carrier_name")
	private String carrierName;

	@SerializedName("certificate_no")
	private String certificateNo;

	@SerializedName("city")
	private String city;

	/**
	 * Declared as Object, so Gson picks the runtime type from the JSON token: a number arrives as
	 * Double, text as String, an object as a map and an array as a list. JSON null or a missing
	 * key leaves null. For example, 20 in the payload is read as 20.0 and prints that way in
	 * toString. The same holds for every Object field in this class.
	 */
	@SerializedName("co_insurance_amount")
	private Object coInsuranceAmount;

	@SerializedName("co_insurance_percent")
	private Object coInsurancePercent;

	/**
	 * Unlike the two co-insurance fields above, the co-payment is a String. Code that totals
	 * amounts must parse it, for example "25.00" to 25.0, and must handle null or non-numeric text
	 * itself.
	 */
	@SerializedName("co_payment_amount")
	private String coPaymentAmount;

	/**
	 * A primitive int. When the key is missing or its value is JSON null, Gson leaves the default
	 * 0, so 0 cannot tell an absent contact from one with id 0. A quoted numeral such as "42" is
	 * still parsed, while non-numeric text makes Gson throw JsonSyntaxException and the whole
	 * parse fails.
	 */
	@SerializedName("contact_id")
	private int contactId;

	@SerializedName("contact_name")
	private Object contactName;

	@SerializedName("country_code")
	private Object countryCode;

	@SerializedName("coverage")
	private String coverage;

	/**
	 * Timestamps and dates stay as raw text with no parsing. Nothing here enforces a format or
	 * checks that the effective date comes before the expiration date.
	 */
	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("effective_date")
	private String effectiveDate;

	@SerializedName("employer_name")
	private Object employerName;

	@SerializedName("expiration_date")
	private String expirationDate;

	@SerializedName("group_name")
	private Object groupName;

	@SerializedName("group_no")
	private String groupNo;

	/**
	 * Follows the same int rules as contactId: an absent or null key gives 0.
	 */
	@SerializedName("id")
	private int id;

	/**
	 * Gson matches keys exactly, so this annotation string must equal the payload key character
	 * for character. Renaming the Java field is harmless, but editing the string stops the field
	 * from being filled. The same applies to the subscriber certificate suffix key below.
	 */
	@SerializedName("insurace_category_abbr")
	private String insuraceCategoryAbbr;

	@SerializedName("insurance_category_desc")
	private String insuranceCategoryDesc;

	@SerializedName("occupational_medicine_flag")
	private String occupationalMedicineFlag;

	@SerializedName("phone")
	private String phone;

	/**
	 * Phone extensions are Object while the phone itself is a String, so an extension sent as a
	 * number comes back as Double; for example, 12 becomes 12.0.
	 */
	@SerializedName("phone_ext")
	private Object phoneExt;

	@SerializedName("plan_code")
	private String planCode;

	@SerializedName("policy_comments")
	private String policyComments;

	/**
	 * The policy id is a String while the record id is an int, so the two cannot be compared
	 * without converting one side.
	 */
	@SerializedName("policy_id")
	private String policyId;

	@SerializedName("policy_phone")
	private Object policyPhone;

	@SerializedName("policy_phone_ext")
	private Object policyPhoneExt;

	@SerializedName("relationship")
	private String relationship;

	@SerializedName("secondary_carrier")
	private String secondaryCarrier;

	@SerializedName("source_of_payment")
	private String sourceOfPayment;

	@SerializedName("specialist_copay_amount")
	private Object specialistCopayAmount;

	@SerializedName("specialist_plan_code")
	private Object specialistPlanCode;

	@SerializedName("state")
	private String state;

	@SerializedName("street1")
	private String street1;

	@SerializedName("street2")
	private Object street2;

	@SerializedName("subsciber_certificate_suffix")
	private Object subsciberCertificateSuffix;

	@SerializedName("subscriber_city")
	private String subscriberCity;

	/**
	 * Held as String while contactId is int, so matching a subscriber to a contact needs a
	 * conversion, for example Integer.parseInt("42") == 42. That call throws NumberFormatException
	 * for null or non-numeric text.
	 */
	@SerializedName("subscriber_contact_id")
	private String subscriberContactId;

	@SerializedName("subscriber_dob")
	private String subscriberDob;

	@SerializedName("subscriber_first_name")
	private String subscriberFirstName;

	@SerializedName("subscriber_last_name")
	private String subscriberLastName;

	@SerializedName("subscriber_phone")
	private String subscriberPhone;

	@SerializedName("subscriber_state")
	private String subscriberState;

	@SerializedName("subscriber_street1")
	private String subscriberStreet1;

	/**
	 * The second street line is Object while the first is String, so code joining the two lines
	 * must check for null and call toString on this one.
	 */
	@SerializedName("subscriber_street2")
	private Object subscriberStreet2;

	@SerializedName("subscriber_zip_code")
	private String subscriberZipCode;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * Zip codes are text, so a value sent as "02134" keeps its leading zero.
	 */
	@SerializedName("zip_code")
	private String zipCode;

	/**
	 * Each accessor pair below only assigns or returns its field, with no validation, trimming or
	 * conversion. Gson writes fields directly and does not go through these methods.
	 */
	public void setInsuraceCategoryAbbr(String insuraceCategoryAbbr){
		this.insuraceCategoryAbbr = insuraceCategoryAbbr;
	}

	public String getInsuraceCategoryAbbr(){
		return insuraceCategoryAbbr;
	}

	public void setCoInsurancePercent(Object coInsurancePercent){
		this.coInsurancePercent = coInsurancePercent;
	}

	public Object getCoInsurancePercent(){
		return coInsurancePercent;
	}

	public void setAcceptAssignmentFlag(String acceptAssignmentFlag){
		this.acceptAssignmentFlag = acceptAssignmentFlag;
	}

	public String getAcceptAssignmentFlag(){
		return acceptAssignmentFlag;
	}

	public void setSubscriberState(String subscriberState){
		this.subscriberState = subscriberState;
	}

	public String getSubscriberState(){
		return subscriberState;
	}

	public void setSpecialistPlanCode(Object specialistPlanCode){
		this.specialistPlanCode = specialistPlanCode;
	}

	public Object getSpecialistPlanCode(){
		return specialistPlanCode;
	}

	public void setPlanCode(String planCode){
		this.planCode = planCode;
	}

	public String getPlanCode(){
		return planCode;
	}

	public void setExpirationDate(String expirationDate){
		this.expirationDate = expirationDate;
	}

	public String getExpirationDate(){
		return expirationDate;
	}

	public void setSubscriberDob(String subscriberDob){
		this.subscriberDob = subscriberDob;
	}

	public String getSubscriberDob(){
		return subscriberDob;
	}

	public void setZipCode(String zipCode){
		this.zipCode = zipCode;
	}

	public String getZipCode(){
		return zipCode;
	}

	public void setPolicyComments(String policyComments){
		this.policyComments = policyComments;
	}

	public String getPolicyComments(){
		return policyComments;
	}

	public void setCoPaymentAmount(String coPaymentAmount){
		this.coPaymentAmount = coPaymentAmount;
	}

	public String getCoPaymentAmount(){
		return coPaymentAmount;
	}

	public void setSubscriberPhone(String subscriberPhone){
		this.subscriberPhone = subscriberPhone;
	}

	public String getSubscriberPhone(){
		return subscriberPhone;
	}

	public void setEffectiveDate(String effectiveDate){
		this.effectiveDate = effectiveDate;
	}

	public String getEffectiveDate(){
		return effectiveDate;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setSpecialistCopayAmount(Object specialistCopayAmount){
		this.specialistCopayAmount = specialistCopayAmount;
	}

	public Object getSpecialistCopayAmount(){
		return specialistCopayAmount;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setInsuranceCategoryDesc(String insuranceCategoryDesc){
		this.insuranceCategoryDesc = insuranceCategoryDesc;
	}

	public String getInsuranceCategoryDesc(){
		return insuranceCategoryDesc;
	}

	public void setOccupationalMedicineFlag(String occupationalMedicineFlag){
		this.occupationalMedicineFlag = occupationalMedicineFlag;
	}

	public String getOccupationalMedicineFlag(){
		return occupationalMedicineFlag;
	}

	public void setGroupName(Object groupName){
		this.groupName = groupName;
	}

	public Object getGroupName(){
		return groupName;
	}

	public void setSubsciberCertificateSuffix(Object subsciberCertificateSuffix){
		this.subsciberCertificateSuffix = subsciberCertificateSuffix;
	}

	public Object getSubsciberCertificateSuffix(){
		return subsciberCertificateSuffix;
	}

	public void setCarrierCoverageTypeCode(String carrierCoverageTypeCode){
		this.carrierCoverageTypeCode = carrierCoverageTypeCode;
	}

	public String getCarrierCoverageTypeCode(){
		return carrierCoverageTypeCode;
	}

	public void setSubscriberContactId(String subscriberContactId){
		this.subscriberContactId = subscriberContactId;
	}

	public String getSubscriberContactId(){
		return subscriberContactId;
	}

	public void setGroupNo(String groupNo){
		this.groupNo = groupNo;
	}

	public String getGroupNo(){
		return groupNo;
	}

	public void setCountryCode(Object countryCode){
		this.countryCode = countryCode;
	}

	public Object getCountryCode(){
		return countryCode;
	}

	public void setCarrierAbbr(String carrierAbbr){
		this.carrierAbbr = carrierAbbr;
	}

	public String getCarrierAbbr(){
		return carrierAbbr;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setSourceOfPayment(String sourceOfPayment){
		this.sourceOfPayment = sourceOfPayment;
	}

	public String getSourceOfPayment(){
		return sourceOfPayment;
	}

	public void setPolicyId(String policyId){
		this.policyId = policyId;
	}

	public String getPolicyId(){
		return policyId;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setSubscriberStreet1(String subscriberStreet1){
		this.subscriberStreet1 = subscriberStreet1;
	}

	public String getSubscriberStreet1(){
		return subscriberStreet1;
	}

	public void setCoInsuranceAmount(Object coInsuranceAmount){
		this.coInsuranceAmount = coInsuranceAmount;
	}

	public Object getCoInsuranceAmount(){
		return coInsuranceAmount;
	}

	public void setSubscriberStreet2(Object subscriberStreet2){
		this.subscriberStreet2 = subscriberStreet2;
	}

	public Object getSubscriberStreet2(){
		return subscriberStreet2;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setEmployerName(Object employerName){
		this.employerName = employerName;
	}

	public Object getEmployerName(){
		return employerName;
	}

	public void setContactId(int contactId){
		this.contactId = contactId;
	}

	public int getContactId(){
		return contactId;
	}

	public void setSecondaryCarrier(String secondaryCarrier){
		this.secondaryCarrier = secondaryCarrier;
	}

	public String getSecondaryCarrier(){
		return secondaryCarrier;
	}

	public void setCarrierCoverageTypeDesc(String carrierCoverageTypeDesc){
		this.carrierCoverageTypeDesc = carrierCoverageTypeDesc;
	}

	public String getCarrierCoverageTypeDesc(){
		return carrierCoverageTypeDesc;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setSubscriberLastName(String subscriberLastName){
		this.subscriberLastName = subscriberLastName;
	}

	public String getSubscriberLastName(){
		return subscriberLastName;
	}

	public void setStreet1(String street1){
		this.street1 = street1;
	}

	public String getStreet1(){
		return street1;
	}

	public void setStreet2(Object street2){
		this.street2 = street2;
	}

	public Object getStreet2(){
		return street2;
	}

	public void setRelationship(String relationship){
		this.relationship = relationship;
	}

	public String getRelationship(){
		return relationship;
	}

	public void setCarrierName(String carrierName){
		this.carrierName = carrierName;
	}

	public String getCarrierName(){
		return carrierName;
	}

	public void setCoverage(String coverage){
		this.coverage = coverage;
	}

	public String getCoverage(){
		return coverage;
	}

	public void setContactName(Object contactName){
		this.contactName = contactName;
	}

	public Object getContactName(){
		return contactName;
	}

	public void setPolicyPhone(Object policyPhone){
		this.policyPhone = policyPhone;
	}

	public Object getPolicyPhone(){
		return policyPhone;
	}

	public void setSubscriberCity(String subscriberCity){
		this.subscriberCity = subscriberCity;
	}

	public String getSubscriberCity(){
		return subscriberCity;
	}

	public void setSubscriberZipCode(String subscriberZipCode){
		this.subscriberZipCode = subscriberZipCode;
	}

	public String getSubscriberZipCode(){
		return subscriberZipCode;
	}

	public void setCertificateNo(String certificateNo){
		this.certificateNo = certificateNo;
	}

	public String getCertificateNo(){
		return certificateNo;
	}

	public void setSubscriberFirstName(String subscriberFirstName){
		this.subscriberFirstName = subscriberFirstName;
	}

	public String getSubscriberFirstName(){
		return subscriberFirstName;
	}

	public void setPolicyPhoneExt(Object policyPhoneExt){
		this.policyPhoneExt = policyPhoneExt;
	}

	public Object getPolicyPhoneExt(){
		return policyPhoneExt;
	}

	public void setPhoneExt(Object phoneExt){
		this.phoneExt = phoneExt;
	}

	public Object getPhoneExt(){
		return phoneExt;
	}

	/**
	 * Concatenates every field under its JSON key, with each value in single quotes whatever its
	 * type, so a null prints as 'null' and an int as, say, '7'. The output looks like JSON keys
	 * but is not JSON: quotes inside values are not escaped, and Gson cannot read it back. Fields
	 * appear in accessor order, not declaration order.
	 */
	@Override
 	public String toString(){
		return 
			"InsuranceDetailsItem{" + 
			"insurace_category_abbr = '" + insuraceCategoryAbbr + '\'' + 
			",co_insurance_percent = '" + coInsurancePercent + '\'' + 
			",accept_assignment_flag = '" + acceptAssignmentFlag + '\'' + 
			",subscriber_state = '" + subscriberState + '\'' + 
			",specialist_plan_code = '" + specialistPlanCode + '\'' + 
			",plan_code = '" + planCode + '\'' + 
			",expiration_date = '" + expirationDate + '\'' + 
			",subscriber_dob = '" + subscriberDob + '\'' + 
			",zip_code = '" + zipCode + '\'' + 
			",policy_comments = '" + policyComments + '\'' + 
			",co_payment_amount = '" + coPaymentAmount + '\'' + 
			",subscriber_phone = '" + subscriberPhone + '\'' + 
			",effective_date = '" + effectiveDate + '\'' + 
			",id = '" + id + '\'' + 
			",specialist_copay_amount = '" + specialistCopayAmount + '\'' + 
			",state = '" + state + '\'' + 
			",insurance_category_desc = '" + insuranceCategoryDesc + '\'' + 
			",occupational_medicine_flag = '" + occupationalMedicineFlag + '\'' + 
			",group_name = '" + groupName + '\'' + 
			",subsciber_certificate_suffix = '" + subsciberCertificateSuffix + '\'' + 
			",carrier_coverage_type_code = '" + carrierCoverageTypeCode + '\'' + 
			",subscriber_contact_id = '" + subscriberContactId + '\'' + 
			",group_no = '" + groupNo + '\'' + 
			",country_code = '" + countryCode + '\'' + 
			",carrier_abbr = '" + carrierAbbr + '\'' + 
			",phone = '" + phone + '\'' + 
			",source_of_payment = '" + sourceOfPayment + '\'' + 
			",policy_id = '" + policyId + '\'' + 
			",city = '" + city + '\'' + 
			",subscriber_street1 = '" + subscriberStreet1 + '\'' + 
			",co_insurance_amount = '" + coInsuranceAmount + '\'' + 
			",subscriber_street2 = '" + subscriberStreet2 + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",employer_name = '" + employerName + '\'' + 
			",contact_id = '" + contactId + '\'' + 
			",secondary_carrier = '" + secondaryCarrier + '\'' + 
			",carrier_coverage_type_desc = '" + carrierCoverageTypeDesc + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",subscriber_last_name = '" + subscriberLastName + '\'' + 
			",street1 = '" + street1 + '\'' + 
			",street2 = '" + street2 + '\'' + 
			",relationship = '" + relationship + '\'' + 
			",carrier_name = '" + carrierName + '\'' + 
			",coverage = '" + coverage + '\'' + 
			",contact_name = '" + contactName + '\'' + 
			",policy_phone = '" + policyPhone + '\'' + 
			",subscriber_city = '" + subscriberCity + '\'' + 
			",subscriber_zip_code = '" + subscriberZipCode + '\'' + 
			",certificate_no = '" + certificateNo + '\'' + 
			",subscriber_first_name = '" + subscriberFirstName + '\'' + 
			",policy_phone_ext = '" + policyPhoneExt + '\'' + 
			",phone_ext = '" + phoneExt + '\'' + 
			"}";
		}
}
