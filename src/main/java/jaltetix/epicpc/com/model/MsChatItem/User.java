/*
 * Gson target for a user with id and displayName. id has a setter, but displayName can only come
 * from parsing.
 */
package jaltetix.epicpc.com.model.MsChatItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
