package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseModel {

    @SerializedName("response")
    @Expose
    private Login_Response response;

    public Login_Response getResponse() {
        return response;
    }

    public void setResponse(Login_Response response) {
        this.response = response;
    }
}
