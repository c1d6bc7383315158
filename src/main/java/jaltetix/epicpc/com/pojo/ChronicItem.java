/*
 * Holds one question-and-answer record as Gson reads it, linked by patient_id, appointment_id and
 * chronic_id. Its getters and setters pass values through unchanged, and toString is keyed by the
 * JSON names.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class ChronicItem {
    /**
     * An int flag, not a boolean: a JSON true or false fails the parse, and an absent key reads as
     * 0 just like an explicit 0.
     */
    @SerializedName("is_active")
    private int isActive;
    @SerializedName("answer")
    private String answer;
    /**
     * Timestamps stay as raw strings; nothing parses them.
     */
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("question")
    private String question;
    /**
     * Object-typed, so under Gson defaults a numeric question type arrives as a Double (2 becomes
     * 2.0), while a string stays a String.
     */
    @SerializedName("question_type")
    private Object questionType;
    @SerializedName("patient_id")
    private int patientId;
    @SerializedName("appointment_id")
    private int appointmentId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The int ids default to 0 when missing, and a value over 2147483647 fails the parse.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("chronic_id")
    private int chronicId;
    /**
     * question_id is a String while the other ids are int, so comparing it with an int id needs
     * conversion; a JSON number here is kept as its text, so 12 becomes "12".
     */
    @SerializedName("question_id")
    private String questionId;

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestionType(Object questionType) {
        this.questionType = questionType;
    }

    public Object getQuestionType() {
        return questionType;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setChronicId(int chronicId) {
        this.chronicId = chronicId;
    }

    public int getChronicId() {
        return chronicId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Output example: is_active 1 and answer "Yes" give is_active = '1',answer = 'Yes', with a
     * comma but no space between entries.
     */
    @Override
    public String toString() {
        return
                "ChronicItem{" +
                        "is_active = '" + isActive + '\'' +
                        ",answer = '" + answer + '\'' +
                        ",updated_at = '" + updatedAt + '\'' +
                        ",question = '" + question + '\'' +
                        ",question_type = '" + questionType + '\'' +
                        ",patient_id = '" + patientId + '\'' +
                        ",appointment_id = '" + appointmentId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",id = '" + id + '\'' +
                        ",chronic_id = '" + chronicId + '\'' +
                        ",question_id = '" + questionId + '\'' +
                        "}";
    }
}
