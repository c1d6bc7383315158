/*
 * Gson target for one user search result, as listed in SearchUserResponse: id, names, email, dob
 * and mrn. All are strings with getters only.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as the raw string sent by the server; no date parsing happens here, so its format is
     * whatever the response uses.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("mrn")
    @Expose
    private String mrn;

    public String getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getMrn() {
        return mrn;
    }
}
