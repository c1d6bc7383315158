package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetActivateDeviceResultResponse {

    @SerializedName("active_devices")
    @Expose
    private ArrayList<ActiveDevicesList> active_devices;

    public ArrayList<ActiveDevicesList> getActive_devices() {
        return active_devices;
    }

    public void setActive_devices(ArrayList<ActiveDevicesList> active_devices) {
        this.active_devices = active_devices;
    }
}
