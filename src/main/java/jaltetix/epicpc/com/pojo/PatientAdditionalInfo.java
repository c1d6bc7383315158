/*
 * Holds a patient's extra profile details as Gson reads them from snake_case JSON keys, including
 * one nested object for the preferred location. The String, int and Object fields follow Gson's
 * usual rules: String fields take text or numbers as text, int fields fall back to 0, and Object
 * fields take any JSON shape. Accessors do no checking, and toString renders every field, labelled
 * by its JSON key.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class PatientAdditionalInfo{

	@SerializedName("allscripts_id")
	private String allscriptsId;

	/**
	 * The only field with a concrete nested type. Gson builds a PreferedLocationDetails from the
	 * JSON object under this key, and a JSON null or a missing key leaves the field null.
	 */
	@SerializedName("preferred_location_details")
	private PreferedLocationDetails preferredLocationDetails;

	/**
	 * The supress_ssn and hide_ssn flags are held as String, so a JSON true arrives as "true" and
	 * a 1 as "1"; callers must compare text, not booleans.
	 */
	@SerializedName("supress_ssn")
	private String supressSsn;

	@SerializedName("mrn")
	private String mrn;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("suffix")
	private String suffix;

	/**
	 * The pref_prov, preferred_practitioner, preferred_location, preferred_contact_method,
	 * preferred_time_slot and preferred_practitioner_details fields are all Object, so each holds
	 * a String, Double, map, list or null, depending on what the payload sends.
	 */
	@SerializedName("pref_prov")
	private Object prefProv;

	/**
	 * A primitive int, so an absent contact_id reads as 0. The id below behaves the same way,
	 * unlike the Long id in Patient, which stays null.
	 */
	@SerializedName("contact_id")
	private int contactId;

	@SerializedName("preferred_practitioner")
	private Object preferredPractitioner;

	@SerializedName("ssn")
	private String ssn;

	@SerializedName("patient_number")
	private String patientNumber;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("preferred_location")
	private Object preferredLocation;

	@SerializedName("preferred_contact_method")
	private Object preferredContactMethod;

	@SerializedName("hide_ssn")
	private String hideSsn;

	@SerializedName("id")
	private int id;

	@SerializedName("preferred_time_slot")
	private Object preferredTimeSlot;

	@SerializedName("preferred_practitioner_details")
	private Object preferredPractitionerDetails;

	public void setAllscriptsId(String allscriptsId){
		this.allscriptsId = allscriptsId;
	}

	public String getAllscriptsId(){
		return allscriptsId;
	}

	public void setPreferredLocationDetails(PreferedLocationDetails preferredLocationDetails){
		this.preferredLocationDetails = preferredLocationDetails;
	}

	public PreferedLocationDetails getPreferredLocationDetails(){
		return preferredLocationDetails;
	}

	public void setSupressSsn(String supressSsn){
		this.supressSsn = supressSsn;
	}

	public String getSupressSsn(){
		return supressSsn;
	}

	public void setMrn(String mrn){
		this.mrn = mrn;
	}

	public String getMrn(){
		return mrn;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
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

	public void setContactId(int contactId){
		this.contactId = contactId;
	}

	public int getContactId(){
		return contactId;
	}

	public void setPreferredPractitioner(Object preferredPractitioner){
		this.preferredPractitioner = preferredPractitioner;
	}

	public Object getPreferredPractitioner(){
		return preferredPractitioner;
	}

	public void setSsn(String ssn){
		this.ssn = ssn;
	}

	public String getSsn(){
		return ssn;
	}

	public void setPatientNumber(String patientNumber){
		this.patientNumber = patientNumber;
	}

	public String getPatientNumber(){
		return patientNumber;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setPreferredLocation(Object preferredLocation){
		this.preferredLocation = preferredLocation;
	}

	public Object getPreferredLocation(){
		return preferredLocation;
	}

	public void setPreferredContactMethod(Object preferredContactMethod){
		this.preferredContactMethod = preferredContactMethod;
	}

	public Object getPreferredContactMethod(){
		return preferredContactMethod;
	}

	public void setHideSsn(String hideSsn){
		this.hideSsn = hideSsn;
	}

	public String getHideSsn(){
		return hideSsn;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPreferredTimeSlot(Object preferredTimeSlot){
		this.preferredTimeSlot = preferredTimeSlot;
	}

	public Object getPreferredTimeSlot(){
		return preferredTimeSlot;
	}

	public void setPreferredPractitionerDetails(Object preferredPractitionerDetails){
		this.preferredPractitionerDetails = preferredPractitionerDetails;
	}

	public Object getPreferredPractitionerDetails(){
		return preferredPractitionerDetails;
	}

	/**
	 * Labels each value with its JSON key, unlike the order record, which uses Java names. The
	 * nested location details print through that type's own toString, and null values print as
	 * null.
	 */
	@Override
 	public String toString(){
		return 
			"PatientAdditionalInfo{" + 
			"allscripts_id = '" + allscriptsId + '\'' + 
			",preferred_location_details = '" + preferredLocationDetails + '\'' + 
			",supress_ssn = '" + supressSsn + '\'' + 
			",mrn = '" + mrn + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",suffix = '" + suffix + '\'' + 
			",pref_prov = '" + prefProv + '\'' + 
			",contact_id = '" + contactId + '\'' + 
			",preferred_practitioner = '" + preferredPractitioner + '\'' + 
			",ssn = '" + ssn + '\'' + 
			",patient_number = '" + patientNumber + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",preferred_location = '" + preferredLocation + '\'' + 
			",preferred_contact_method = '" + preferredContactMethod + '\'' + 
			",hide_ssn = '" + hideSsn + '\'' + 
			",id = '" + id + '\'' + 
			",preferred_time_slot = '" + preferredTimeSlot + '\'' + 
			",preferred_practitioner_details = '" + preferredPractitionerDetails + '\'' + 
			"}";
		}
}
