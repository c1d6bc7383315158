/*
 * Holds the reply to marking a notification read; Gson fills the success flag from the JSON key
 * success, and it reads false when the key is absent.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationReadResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
