/*
 * Gson target for one check-in location: a numeric id, the full name and an abbreviation. Setters
 * also let instances be built or changed in code.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckinLocationsModel {

    /**
     * locationid is a primitive int, so a missing or null key leaves it at 0 rather than null; no
     * valid id can be told from a real 0.
     */
    @SerializedName("locationid")
    @Expose
    private int locationid;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    @SerializedName("abbreviation")
    @Expose
    private String abbreviation;

    public int getLocationid() {
        return locationid;
    }

    public void setLocationid(int locationid) {
        this.locationid = locationid;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
