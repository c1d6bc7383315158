package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginQrResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("staffId")
    @Expose
    private Integer staffId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("admin")
    @Expose
    private String admin;
    @SerializedName("maRole")
    @Expose
    private Boolean maRole;
    @SerializedName("baRole")
    @Expose
    private Boolean baRole;
    @SerializedName("userRoles")
    @Expose
    private List<String> userRoles;
    @SerializedName("superDoc")
    @Expose
    private String superDoc;

    public Boolean getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getRole() {
        return role;
    }

    public String getAdmin() {
        return admin;
    }

    public Boolean getMaRole() {
        return maRole;
    }

    public Boolean getBaRole() {
        return baRole;
    }

    public List<String> getUserRoles() {
        return userRoles;
    }

    public String getSuperDoc() {
        return superDoc;
    }
}
