/*
 * Maps a room appointment status reply: a boxed success flag, null when absent, and an appointment
 * id string.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomApptStatusResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * The JSON key is appointmentId while the field and accessors use appointmentID; the
     * annotation links them.
     */
    @SerializedName("appointmentId")
    @Expose
    private String appointmentID;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }
}
