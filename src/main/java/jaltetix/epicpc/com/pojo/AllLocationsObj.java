package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A location that is its own group row and its own only child in LocationAdapterExpanded.
 */
public class AllLocationsObj extends ExpandableGroup<AllLocationsObj> {

    @SerializedName("locationid")
    @Expose
    private int locationid;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    @SerializedName("abbreviation")
    @Expose
    private String abbreviation;

    public AllLocationsObj(String title, List<AllLocationsObj> items) {
        super(title, items);
    }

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
