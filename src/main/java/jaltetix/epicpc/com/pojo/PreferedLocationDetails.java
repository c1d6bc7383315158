/*
 * Holds one location choice as Gson reads it: a description and an abbreviation, both plain
 * strings left null when their keys are absent.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreferedLocationDetails {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Same key pair as Visittype, but a separate class.
     */
    @SerializedName("abbreviation")
    @Expose
    private String abbreviation;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
