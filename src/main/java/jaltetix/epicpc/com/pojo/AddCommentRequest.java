/*
 * Request body for adding a comment to an appointment. The commenter is named both by ID and by
 * display name, and every value is an unchecked string.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class AddCommentRequest {

    /**
     * The appointment ID is a string here, while ApptDetails holds it as a Long, so callers must
     * convert between the two forms.
     */
    @SerializedName("appointment_id")
    private String mAppointmentId;
    @SerializedName("comment")
    private String mComment;
    @SerializedName("commented_by_id")
    private String mCommentedById;
    @SerializedName("commented_by_name")
    private String mCommentedByName;

    public String getAppointmentId() {
        return mAppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        mAppointmentId = appointmentId;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getCommentedById() {
        return mCommentedById;
    }

    public void setCommentedById(String commentedById) {
        mCommentedById = commentedById;
    }

    public String getCommentedByName() {
        return mCommentedByName;
    }

    public void setCommentedByName(String commentedByName) {
        mCommentedByName = commentedByName;
    }

}
