/*
 * Maps one tracking status entry, with its id, text, color code and location. A list of these can
 * be sorted and displayed by the status text.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class of Response received after webservice call for Fetching Tracking Status List.
 */
public class MAResponse implements Comparable<MAResponse>{
    @SerializedName("TRACKINGSTATUS_ID")
    private Integer trackingstatusId;
    @SerializedName("TRACKINGSTATUS_TEXT")
    private String trackingstatusText;
    @SerializedName("COLOR_CODE")
    private Integer colorCode;
    @SerializedName("LOCATION_NAME")
    private String locationName;



    public Integer getTrackingstatusId() {
        return trackingstatusId;
    }

    public void setTrackingstatusId(Integer trackingstatusId) {
        this.trackingstatusId = trackingstatusId;
    }

    public String getTrackingstatusText() {
        return trackingstatusText;
    }

    public void setTrackingstatusText(String trackingstatusText) {
        this.trackingstatusText = trackingstatusText;
    }

    public Integer getColorCode() {
        return colorCode;
    }

    public void setColorCode(Integer colorCode) {
        this.colorCode = colorCode;
    }


    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Compares the lowercased status texts, so the order is alphabetical and ignores case. For
     * Waiting against checked in, the first letters give w minus c, which is 20, so Waiting sorts
     * after. A null text on either side throws NullPointerException.
     */
    @Override
    public int compareTo(MAResponse maResponse) {
        String text = maResponse.getTrackingstatusText();
        return this.trackingstatusText.toLowerCase().compareTo(text.toLowerCase());
    }

    /**
     * Returns the raw status text, so anything that lists these objects through toString shows
     * that text, or null if it is unset.
     */
    @Override
    public String toString() {
        return trackingstatusText;
    }
}
