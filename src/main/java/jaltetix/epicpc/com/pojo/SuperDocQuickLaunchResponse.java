/*
 * Gson model of a quick-launch reply: a success flag plus a QuickLaunchResponse object read from
 * the key response.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SuperDocQuickLaunchResponse {
    /**
     * The accessor names follow the JSON key response, not the field name mQuickLaunchResponse.
     */
    @SerializedName("response")
    private QuickLaunchResponse mQuickLaunchResponse;
    @SerializedName("success")
    private Boolean mSuccess;

    public QuickLaunchResponse getResponse() {
        return mQuickLaunchResponse;
    }

    public void setResponse(QuickLaunchResponse response) {
        mQuickLaunchResponse = response;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
