/*
 * Maps one location entry from JSON, binding two identifier-and-name pairs plus an abbreviation to
 * snake_case keys. All values are text, there is no toString, and the accessors only store and
 * return.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("physical_location_id")
    private String mPhysicalLocationId;
    @SerializedName("physical_location_name")
    private String mPhysicalLocationName;
    @SerializedName("location_id")
    private String mLocationId;

    @SerializedName("location_name")
    private String mLocationName;
    @SerializedName("location_abbr")
    private String mLocationAbbr;
    public String getmPhysicalLocationName() {
        return mPhysicalLocationName;
    }

    public void setmPhysicalLocationName(String mPhysicalLocationName) {
        this.mPhysicalLocationName = mPhysicalLocationName;
    }

    public String getmPhysicalLocationId() {
        return mPhysicalLocationId;
    }

    public void setmPhysicalLocationId(String mPhysicalLocationId) {
        this.mPhysicalLocationId = mPhysicalLocationId;
    }


    public String getmLocationAbbr() {
        return mLocationAbbr;
    }

    public void setmLocationAbbr(String mLocationAbbr) {
        this.mLocationAbbr = mLocationAbbr;
    }

    /**
     * The plain location pair uses accessor names without the m prefix, while the physical pair
     * and the abbreviation keep it, so callers must use these exact method names. The JSON keys
     * are unaffected by either spelling.
     */
    public String getLocationId() {
        return mLocationId;
    }

    public void setLocationId(String mLocationId) {
        this.mLocationId = mLocationId;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String mLocationName) {
        this.mLocationName = mLocationName;
    }
}
