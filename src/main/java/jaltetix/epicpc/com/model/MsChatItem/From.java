/*
 * Gson target wrapping the sender as a nested User of this package. It is null when the user key
 * is absent.
 */
package jaltetix.epicpc.com.model.MsChatItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class From {

    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
