/*
 * Pairs a specialty name with its link as a Gson model; both are strings stored as given, and each
 * reads back null when its key is absent.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class SpecialtyUrl {

    @SerializedName("specialty")
    private String specialty;

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    @SerializedName("specialty_link")
    private String specialtyLink;

    public String getSpecialtyLink() {
        return specialtyLink;
    }

    public void setSpecialtyLink(String specialtyLink) {
        this.specialtyLink = specialtyLink;
    }
}
