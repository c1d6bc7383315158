package jaltetix.epicpc.com.model.CreateChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Member {
    @SerializedName("@odata.type")
    private String odataType;

    /**
     * Starts null, and Gson by default leaves null fields out when it serializes, so no "roles"
     * key is written until setRoles is called.
     */
    private List<String> roles = null;

    @SerializedName("user@odata.bind")
    private String userOdataBind;

    public String getOdataType() {
        return odataType;
    }

    public void setOdataType(String odataType) {
        this.odataType = odataType;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getUserOdataBind() {
        return userOdataBind;
    }

    public void setUserOdataBind(String userOdataBind) {
        this.userOdataBind = userOdataBind;
    }

}
