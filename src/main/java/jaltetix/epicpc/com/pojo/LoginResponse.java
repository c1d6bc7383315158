package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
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

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public Boolean getMaRole() {
        return maRole;
    }

    public void setMaRole(Boolean maRole) {
        this.maRole = maRole;
    }

    public Boolean getBaRole() {
        return baRole;
    }

    public void setBaRole(Boolean baRole) {
        this.baRole = baRole;
    }

    public List<String> getUserRoles() {
        return userRoles;
    }

    public void setUserRoles(List<String> userRoles) {
        this.userRoles = userRoles;
    }

    public String getSuperDoc() {
        return superDoc;
    }

    public void setSuperDoc(String superDoc) {
        this.superDoc = superDoc;
    }
}
