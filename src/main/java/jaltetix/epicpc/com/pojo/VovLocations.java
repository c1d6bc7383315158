/*
 * Maps a reply whose locations array is read as plain strings; the list is null when the key is
 * missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VovLocations {

    @SerializedName("locations")
    @Expose
    private List<String> locations;

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }
}
