package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllUsersResponse {

    @SerializedName("response")
    @Expose
    private List<UserResponse> response;

    public List<UserResponse> getResponse() {
        return response;
    }
}
