/*
 * Holds one pregnancy-status choice as a Gson model, with its id and its label both kept as
 * strings.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class Pregnancy {

    @SerializedName("pregnancy_id")
    private String pregnancyId;

    public String getPregnancyId() {
        return pregnancyId;
    }

    @SerializedName("pregnancy_name")
    private String pregnancyName;

    public String getPregnancyName() {
        return pregnancyName;
    }

    public void setPregnancyId(String pregnancyId) {
        this.pregnancyId = pregnancyId;
    }

    public void setPregnancyName(String pregnancyName) {
        this.pregnancyName = pregnancyName;
    }

    /**
     * Returns only the label, so anything that renders the object as text shows, for example, "Not
     * Pregnant", and a null name yields null.
     */
    @Override
    public String toString() {
        return getPregnancyName();
    }
}
