/*
 * Gson target for one member with userId and displayName. It is read-only, since there are no
 * setters.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
