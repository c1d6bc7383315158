/*
 * Gson target for a response whose confirmation_details object carries apt_id and time.
 * SerializedName maps the snake_case keys onto the camelCase fields.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupVideoResponse {

    @SerializedName("confirmation_details")
    @Expose
    private ConfirmationDetails confirmationDetails;

    public ConfirmationDetails getConfirmationDetails() {
        return confirmationDetails;
    }

    public static class ConfirmationDetails {

        @SerializedName("apt_id")
        @Expose
        private int aptId;
        @SerializedName("time")
        @Expose
        private String time;

        public int getAptId() {
            return aptId;
        }

        public String getTime() {
            return time;
        }
    }
}
