/*
 * Gson target keeping only the id field of a user; all other keys are ignored.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MsUser {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
