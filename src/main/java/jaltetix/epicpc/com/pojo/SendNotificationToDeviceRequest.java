/*
 * Request body that Gson serializes to JSON with the keys "roomId" and "appointmentId", holding
 * two boxed Long ids.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SendNotificationToDeviceRequest {

    /**
     * Boxed Long, so an unset id is null and a default Gson leaves its key out of the output.
     */
    @SerializedName("roomId")
    private Long mRoomId;

    @SerializedName("appointmentId")
    private Long mAppointmentId;

    public Long getAppointmentId() {
        return mAppointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        mAppointmentId = appointmentId;
    }

    public Long getRoomId() {
        return mRoomId;
    }

    public void setRoomId(Long roomId) {
        mRoomId = roomId;
    }

}
