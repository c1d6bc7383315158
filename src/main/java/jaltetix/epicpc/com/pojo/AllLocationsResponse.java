/*
 * Wraps a list of AllLocationsObj that the JSON sends under the key success, not locations. The
 * list is null if that key is missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllLocationsResponse {

    @SerializedName("success")
    private List<AllLocationsObj> locations;

    public List<AllLocationsObj> getLocations() {
        return locations;
    }

    public void setLocations(List<AllLocationsObj> locations) {
        this.locations = locations;
    }

}
