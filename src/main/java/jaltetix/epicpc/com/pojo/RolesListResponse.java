/*
 * Maps a reply whose roles array becomes RolesItem objects; the list is null if the key is
 * missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RolesListResponse {

    @SerializedName("roles")
    @Expose
    private List<RolesItem> roles;

    public List<RolesItem> getRoles() {
        return roles;
    }

    public void setRoles(List<RolesItem> roles) {
        this.roles = roles;
    }
}
