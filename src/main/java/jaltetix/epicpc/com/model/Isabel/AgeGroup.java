/*
 * Represents one age-group choice as a Gson model. Every value, even the id, the ordinal and the
 * year bounds, is kept as a string, and toString supplies the label shown wherever the object is
 * rendered as text.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class AgeGroup {

    @SerializedName("agegroup_id")
    private String agegroupId;

    public String getAgegroupId() {
        return agegroupId;
    }

    public void setAgegroupId(String agegroupId) {
        this.agegroupId = agegroupId;
    }

    @SerializedName("ordinal")
    private String ordinal;

    public String getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(String ordinal) {
        this.ordinal = ordinal;
    }

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds display text, not a number: values carry units such as "28d" or "5yrs", so
     * Integer.parseInt would throw on many of them.
     */
    @SerializedName("yr_from")
    private String yrFrom;

    public String getYrFrom() {
        return yrFrom;
    }

    public void setYrFrom(String yrFrom) {
        this.yrFrom = yrFrom;
    }

    @SerializedName("yr_to")
    private String yrTo;

    public String getYrTo() {
        return yrTo;
    }

    public void setYrTo(String yrTo) {
        this.yrTo = yrTo;
    }

    @SerializedName("branch")
    private String branch;

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * The value is the text "true" or "false", so test it with equals or Boolean.parseBoolean,
     * never as a boolean field.
     */
    @SerializedName("can_conceive")
    private String canConceive;


    public String getCanConceive() {
        return canConceive;
    }

    public void setCanConceive(String canConceive) {
        this.canConceive = canConceive;
    }

    /**
     * Example: id "7" gives "young adult 17-29yrs". The id "0" shows the name alone, so
     * the placeholder entry does not show its blank year range.
     */
    @Override
    public String toString() {
        // Calls equals on the id, so an AgeGroup whose id is null throws NullPointerException
        // here; for id "1" the other branch gives "neonate 0-28d".
        if (!getAgegroupId().equals("0")) {
            return getName() + " " + getYrFrom() + "-" + getYrTo();
        } else {
            return getName();
        }
    }
}
