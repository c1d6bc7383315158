package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jaltetix.epicpc.com.pojo.LoginResponse;

/**
 * The qrlogin answer: what a password sign-in answers, plus the session token.
 */
public class LoginQrResponse extends LoginResponse {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
