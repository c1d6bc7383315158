/*
 * Holds one question-and-answer row linked to a patient and an appointment, as Gson reads it. The
 * ids and the active marker are int, while the question, answer, category and timestamps are text.
 * Accessors only store and return, and toString lists every field under its JSON key in single
 * quotes.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class NonchronicItem{

	/**
	 * is_active is an int, not a boolean. Gson accepts 0 or 1, but a JSON true or false fails the
	 * whole parse, and an absent key leaves 0, which reads the same as inactive.
	 */
	@SerializedName("is_active")
	private int isActive;

	@SerializedName("answer")
	private String answer;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("question")
	private String question;

	/**
	 * patient_id, appointment_id, id and question_id all default to 0 when their key is missing or
	 * null. A 0 therefore means the key was absent or actually held zero, and callers cannot tell
	 * which.
	 */
	@SerializedName("patient_id")
	private int patientId;

	@SerializedName("appointment_id")
	private int appointmentId;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private int id;

	@SerializedName("category")
	private String category;

	@SerializedName("question_id")
	private int questionId;

	public void setIsActive(int isActive){
		this.isActive = isActive;
	}

	public int getIsActive(){
		return isActive;
	}

	public void setAnswer(String answer){
		this.answer = answer;
	}

	public String getAnswer(){
		return answer;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setQuestion(String question){
		this.question = question;
	}

	public String getQuestion(){
		return question;
	}

	public void setPatientId(int patientId){
		this.patientId = patientId;
	}

	public int getPatientId(){
		return patientId;
	}

	public void setAppointmentId(int appointmentId){
		this.appointmentId = appointmentId;
	}

	public int getAppointmentId(){
		return appointmentId;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public String getCategory(){
		return category;
	}

	public void setQuestionId(int questionId){
		this.questionId = questionId;
	}

	public int getQuestionId(){
		return questionId;
	}

	@Override
 	public String toString(){
		return 
			"NonchronicItem{" + 
			"is_active = '" + isActive + '\'' + 
			",answer = '" + answer + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",question = '" + question + '\'' + 
			",patient_id = '" + patientId + '\'' + 
			",appointment_id = '" + appointmentId + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",category = '" + category + '\'' + 
			",question_id = '" + questionId + '\'' + 
			"}";
		}
}
