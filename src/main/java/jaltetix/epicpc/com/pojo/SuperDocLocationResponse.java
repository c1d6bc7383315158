/*
 * Gson model of a reply carrying a LocationsList under the key locations_list and a success flag.
 * Both fields are boxed types, so either stays null when its key is absent from the JSON.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SuperDocLocationResponse {
    @SerializedName("locations_list")
    private LocationsList mLocationsList;
    @SerializedName("success")
    private Boolean mSuccess;

    public LocationsList getLocationsList() {
        return mLocationsList;
    }

    public void setLocationsList(LocationsList locationsList) {
        mLocationsList = locationsList;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
