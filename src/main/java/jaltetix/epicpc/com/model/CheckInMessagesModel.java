/*
 * Gson target for one check-in message with its sid, text and datetime, all kept as strings.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInMessagesModel {

    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the raw string from the server; any parsing or formatting is left to the reader.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;

    public String getSid() {
        return sid;
    }

    public String getMessage() {
        return message;
    }

    public String getDatetime() {
        return datetime;
    }
}
