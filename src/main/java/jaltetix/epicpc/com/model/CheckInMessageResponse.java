/*
 * Gson target for one page of check-in messages: a success flag, the message list and a next-page
 * link.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckInMessageResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("messagelist")
    @Expose
    private List<CheckInMessagesModel> messagelist;
    /**
     * Null when the response omits the key. Gson leaves success false in the same case.
     */
    @SerializedName("nextPageUrl")
    @Expose
    private String nextPageUrl;

    public boolean isSuccess() {
        return success;
    }

    public List<CheckInMessagesModel> getMessagelist() {
        return messagelist;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
