/*
 * Gson target for one entry of GetMsUsersResponse's value array, keeping only id and displayName;
 * other keys are ignored.
 */
package jaltetix.epicpc.com.model.GetMsUsers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
