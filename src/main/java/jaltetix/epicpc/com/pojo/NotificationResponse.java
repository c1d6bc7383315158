/*
 * Maps a notification list reply: a success flag, an unread count and the PushNotification entries
 * that Gson builds from the pushNotification array. The fields are boxed, so a key missing from
 * the JSON leaves null rather than false or zero, and callers must check before unboxing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("messageUnReadCount")
    @Expose
    private Integer messageUnReadCount;
    @SerializedName("pushNotification")
    @Expose
    private List<PushNotification> pushNotification;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getMessageUnReadCount() {
        return messageUnReadCount;
    }

    public void setMessageUnReadCount(Integer messageUnReadCount) {
        this.messageUnReadCount = messageUnReadCount;
    }

    public List<PushNotification> getPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(List<PushNotification> pushNotification) {
        this.pushNotification = pushNotification;
    }
}
