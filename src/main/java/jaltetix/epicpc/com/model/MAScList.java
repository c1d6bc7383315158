/*
 * Gson wrapper for the maResponseList array of MAResponse entries. It is null if the key is
 * missing.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MAScList {

    @SerializedName("maResponseList")
    @Expose
    private List<MAResponse> maResponseList;

    public List<MAResponse> getMaResponseList() {
        return maResponseList;
    }
}
