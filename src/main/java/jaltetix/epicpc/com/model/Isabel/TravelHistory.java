package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "travel_history" object; its regions are read as objects and handed out as their names.
 */
public class TravelHistory {

    @SerializedName("region")
    @Expose
    private List<Region> region;

    public List<String> getRegion() {
        List<String> names = new ArrayList<>();
        for (Region r : region) {
            names.add(r.regionName);
        }
        return names;
    }

    public static class Region {

        @SerializedName("region_name")
        @Expose
        private String regionName;
    }
}
