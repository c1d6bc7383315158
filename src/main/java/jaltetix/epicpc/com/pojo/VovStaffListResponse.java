/*
 * Maps a staff list reply whose users array becomes UsersItem objects; the list is null if the key
 * is missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VovStaffListResponse {

    @SerializedName("users")
    @Expose
    private List<UsersItem> users;

    public List<UsersItem> getUsers() {
        return users;
    }

    public void setUsers(List<UsersItem> users) {
        this.users = users;
    }
}
