/*
 * Gson model for one device entry made of three strings: location, device ID and room name. Each
 * JSON key equals its field name, including the capitalised Device_ID.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class ActiveDevicesList {

    @SerializedName("physical_location")
    private String physical_location;

    @SerializedName("Device_ID")
    private String Device_ID;

    @SerializedName("room_name")
    private String room_name;

    public String getPhysical_location() {
        return physical_location;
    }

    public void setPhysical_location(String physical_location) {
        this.physical_location = physical_location;
    }

    public String getDevice_ID() {
        return Device_ID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so no this prefix
     * is needed. If either name is changed to match the other, add this. so the parameter is not
     * assigned to itself.
     */
    public void setDevice_ID(String device_ID) {
        Device_ID = device_ID;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
