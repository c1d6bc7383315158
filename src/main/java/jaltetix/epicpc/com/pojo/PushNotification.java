/*
 * Holds one pushed message from the pushNotification array of NotificationResponse: its id,
 * appointment id, text and creation time.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotification {

    @SerializedName("messageId")
    @Expose
    private Integer messageId;
    @SerializedName("appointmentId")
    @Expose
    private String appointmentId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is created_at; the annotation maps it onto the camel-case field.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * message and createdAt have getters but no setters, so only Gson fills them.
     */
    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
