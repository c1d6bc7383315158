/*
 * Gson target for a user search: a success flag and a list of Datum results. success is a boxed
 * Boolean, so it is null when absent, and unboxing it then throws.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }
}
