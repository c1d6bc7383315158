/*
 * Holds one location string with the practitioners under it. Each practitioner is read as a plain
 * string rather than an object, so objects in that array would fail the parse.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VovLocationsItem {

    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("practitioners")
    @Expose
    private List<String> practitioners;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<String> getPractitioners() {
        return practitioners;
    }

    public void setPractitioners(List<String> practitioners) {
        this.practitioners = practitioners;
    }
}
