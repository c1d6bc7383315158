/*
 * Holds the object Gson builds from a JSON reply that carries a token, user name, email, role and
 * several nested parts. The accessors only get and set fields. Fields typed Object take whatever
 * JSON shape arrives: with default Gson settings an object becomes a map, an array becomes a list
 * and a number becomes a Double. Callers must therefore check the runtime type before casting.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QrResponse {


    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Typed Object, so a numeric id such as 7 reads back as the Double 7.0 under default Gson
     * settings, not as an Integer.
     */
    @SerializedName("id")
    @Expose
    private Object id;
    @SerializedName("assigned_user")
    @Expose
    private Object assignedUser;
    /**
     * Parsed into its own declared type, unlike the Object-typed parts, so that class fixes the
     * shape Gson expects here.
     */
    @SerializedName("assigned_firebaseId")
    @Expose
    private AssignedFirebaseId assignedFirebaseId;
    @SerializedName("patient_info")
    @Expose
    private Object patientInfo;
    @SerializedName("contact_details")
    @Expose
    private Object contactDetails;
    /**
     * A boxed Integer, so a missing or null user_ID stays null rather than 0; unboxing it into an
     * int without a check throws NullPointerException.
     */
    @SerializedName("user_ID")
    @Expose
    private Integer userID;
    @SerializedName("super_doc")
    @Expose
    private String superDoc;
    @SerializedName("role")
    @Expose
    private String role;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getAssignedUser() {
        return assignedUser;
    }

    public void setAssignedUser(Object assignedUser) {
        this.assignedUser = assignedUser;
    }

    public AssignedFirebaseId getAssignedFirebaseId() {
        return assignedFirebaseId;
    }

    public void setAssignedFirebaseId(AssignedFirebaseId assignedFirebaseId) {
        this.assignedFirebaseId = assignedFirebaseId;
    }

    public Object getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(Object patientInfo) {
        this.patientInfo = patientInfo;
    }

    public Object getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(Object contactDetails) {
        this.contactDetails = contactDetails;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public String getSuperDoc() {
        return superDoc;
    }

    public void setSuperDoc(String superDoc) {
        this.superDoc = superDoc;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
