/*
 * Holds one complaint record as Gson reads it from JSON. Each field is filled by reflection from
 * the key named in its @SerializedName annotation, and the getters and setters only read and write
 * those fields, with no checks or conversion. A nested object under "chief_complaint" becomes a
 * ChiefComplaint, so that type must also be readable by the same Gson instance. Keys missing from
 * the JSON leave int fields at 0 and reference fields at null, so a 0 id looks the same as a
 * missing one.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class ComplaintsItem{

	/**
	 * The JSON keys mix snake_case (appointment_id, chief_complaint_name) and camelCase
	 * (chiefComplaintId, encounterID), and Gson matches them exactly and case-sensitively.
	 * Renaming a Java field is harmless, but editing an annotation string changes which key fills
	 * that field.
	 */
	@SerializedName("appointment_id")
	private int appointmentId;

	@SerializedName("chief_complaint")
	private ChiefComplaint chiefComplaint;

	@SerializedName("chiefComplaintId")
	private int chiefComplaintId;

	@SerializedName("chief_complaint_name")
	private String chiefComplaintName;

	@SerializedName("course")
	private String course;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Typed as Object, so with Gson's default settings the runtime type follows the JSON value. A
	 * number arrives as a Double (5 becomes 5.0), a string as a String and a nested object as a
	 * map. Check the runtime type before casting.
	 */
	@SerializedName("createdBy")
	private Object createdBy;

	@SerializedName("deleted")
	private Object deleted;

	@SerializedName("duration")
	private String duration;

	@SerializedName("encounterID")
	private int encounterID;

	/**
	 * Filled only from the upper-case key "ID". A lower-case "id" in the JSON is ignored and
	 * leaves this at 0.
	 */
	@SerializedName("ID")
	private int iD;

	@SerializedName("notes")
	private String notes;

	@SerializedName("onSet")
	private String onSet;

	@SerializedName("patientId")
	private int patientId;

	@SerializedName("roomId")
	private Object roomId;

	/**
	 * Unlike the other ids this is a String, so Gson stores whatever text the JSON holds. A JSON
	 * number is kept as its decimal text and is not parsed.
	 */
	@SerializedName("secondaryComplaintId")
	private String secondaryComplaintId;

	@SerializedName("secondary_complaints")
	private String secondaryComplaints;

	@SerializedName("severity")
	private String severity;

	@SerializedName("updateAllscript")
	private int updateAllscript;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("updatedBy")
	private String updatedBy;

	public void setSeverity(String severity){
		this.severity = severity;
	}

	public String getSeverity(){
		return severity;
	}

	public void setNotes(String notes){
		this.notes = notes;
	}

	public String getNotes(){
		return notes;
	}

	public void setUpdatedBy(String updatedBy){
		this.updatedBy = updatedBy;
	}

	public String getUpdatedBy(){
		return updatedBy;
	}

	public void setSecondaryComplaintId(String secondaryComplaintId){
		this.secondaryComplaintId = secondaryComplaintId;
	}

	public String getSecondaryComplaintId(){
		return secondaryComplaintId;
	}

	public void setPatientId(int patientId){
		this.patientId = patientId;
	}

	public int getPatientId(){
		return patientId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setAppointmentId(int appointmentId){
		this.appointmentId = appointmentId;
	}

	public int getAppointmentId(){
		return appointmentId;
	}

	public void setSecondaryComplaints(String secondaryComplaints){
		this.secondaryComplaints = secondaryComplaints;
	}

	public String getSecondaryComplaints(){
		return secondaryComplaints;
	}

	public void setOnSet(String onSet){
		this.onSet = onSet;
	}

	public String getOnSet(){
		return onSet;
	}

	public void setEncounterID(int encounterID){
		this.encounterID = encounterID;
	}

	public int getEncounterID(){
		return encounterID;
	}

	public void setUpdateAllscript(int updateAllscript){
		this.updateAllscript = updateAllscript;
	}

	public int getUpdateAllscript(){
		return updateAllscript;
	}

	public void setRoomId(Object roomId){
		this.roomId = roomId;
	}

	public Object getRoomId(){
		return roomId;
	}

	public void setDuration(String duration){
		this.duration = duration;
	}

	public String getDuration(){
		return duration;
	}

	public void setDeleted(Object deleted){
		this.deleted = deleted;
	}

	public Object getDeleted(){
		return deleted;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setCreatedBy(Object createdBy){
		this.createdBy = createdBy;
	}

	public Object getCreatedBy(){
		return createdBy;
	}

	public void setChiefComplaintName(String chiefComplaintName){
		this.chiefComplaintName = chiefComplaintName;
	}

	public String getChiefComplaintName(){
		return chiefComplaintName;
	}

	public void setChiefComplaint(ChiefComplaint chiefComplaint){
		this.chiefComplaint = chiefComplaint;
	}

	public ChiefComplaint getChiefComplaint(){
		return chiefComplaint;
	}

	public void setChiefComplaintId(int chiefComplaintId){
		this.chiefComplaintId = chiefComplaintId;
	}

	public int getChiefComplaintId(){
		return chiefComplaintId;
	}

	public void setCourse(String course){
		this.course = course;
	}

	public String getCourse(){
		return course;
	}

	public void setID(int iD){
		this.iD = iD;
	}

	public int getID(){
		return iD;
	}

	/**
	 * Some labels use the JSON key and others the field name, and the order differs from the
	 * declarations. Every value, ints included, is wrapped in single quotes, and nulls print as
	 * null. For example, severity "mild" with notes missing starts ComplaintsItem{severity =
	 * 'mild',notes = 'null'. The nested chiefComplaint is rendered through its own toString.
	 */
	@Override
 	public String toString(){
		return 
			"ComplaintsItem{" + 
			"severity = '" + severity + '\'' + 
			",notes = '" + notes + '\'' + 
			",updatedBy = '" + updatedBy + '\'' + 
			",secondaryComplaintId = '" + secondaryComplaintId + '\'' + 
			",patientId = '" + patientId + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",appointment_id = '" + appointmentId + '\'' + 
			",secondary_complaints = '" + secondaryComplaints + '\'' + 
			",onSet = '" + onSet + '\'' + 
			",encounterID = '" + encounterID + '\'' + 
			",updateAllscript = '" + updateAllscript + '\'' + 
			",roomId = '" + roomId + '\'' + 
			",duration = '" + duration + '\'' + 
			",deleted = '" + deleted + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",createdBy = '" + createdBy + '\'' + 
			",chief_complaint_name = '" + chiefComplaintName + '\'' + 
			",chief_complaint = '" + chiefComplaint + '\'' + 
			",chiefComplaintId = '" + chiefComplaintId + '\'' + 
			",course = '" + course + '\'' + 
			",iD = '" + iD + '\'' + 
			"}";
		}
}
