/*
 * Describes one location with a name, an abbreviation, a numeric id and the Visittype list nested
 * under it, filled by Gson from JSON. Its getters and setters pass the values through unchanged.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableLoc {

    @SerializedName("loc_abbr")
    private String locAbbr;

    @SerializedName("loc_name")
    private String locName;

    @SerializedName("physical_location_id")
    private int physicalLocationId;

    @Expose
    private List<Visittype> visittype;

    public String getLocAbbr() {
        return locAbbr;
    }

    public void setLocAbbr(String locAbbr) {
        this.locAbbr = locAbbr;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public int getPhysicalLocationId() {
        return physicalLocationId;
    }

    public void setPhysicalLocationId(int physicalLocationId) {
        this.physicalLocationId = physicalLocationId;
    }

    /**
     * Returns the stored list itself, or null if the key was absent.
     */
    public List<Visittype> getVisittype() {
        return visittype;
    }

    public void setVisittype(List<Visittype> visittype) {
        this.visittype = visittype;
    }

}
