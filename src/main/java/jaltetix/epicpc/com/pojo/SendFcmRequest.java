/*
 * Carries the type, email and token, which Gson writes as JSON under those key names; it has no
 * getters, so only serialization reads its values.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendFcmRequest {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("token")
    @Expose
    private String token;

    public SendFcmRequest(String type, String email, String token) {
        this.type = type;
        this.email = email;
        this.token = token;
    }
}
