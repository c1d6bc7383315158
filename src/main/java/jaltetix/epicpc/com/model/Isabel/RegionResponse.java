/*
 * Wraps the "travel_history" object and is the root type that GetRegionResponse parses its
 * built-in region list into.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class RegionResponse {

    @SerializedName("travel_history")
    private TravelHistory travelHistory;

    public TravelHistory getTravelHistory() {
        return travelHistory;
    }

    public void setTravelHistory(TravelHistory travelHistory) {
        this.travelHistory = travelHistory;
    }
}
