/*
 * Request body for a quick launch that pairs an appointment id, held as text, with numeric room
 * and staff ids, each written under the key named in its @SerializedName.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SuperDocQuickLaunchRequest {
    @SerializedName("appointmentId")
    private String mAppointmentId;
    /**
     * Long rather than long lets an unset id stay null, and Gson by default leaves null fields out
     * of the JSON it writes.
     */
    @SerializedName("roomId")
    private Long mRoomId;
    @SerializedName("staffId")
    private Long mStaffId;

    public String getAppointmentId() {
        return mAppointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        mAppointmentId = appointmentId;
    }

    public Long getRoomId() {
        return mRoomId;
    }

    public void setRoomId(Long roomId) {
        mRoomId = roomId;
    }

    public Long getStaffId() {
        return mStaffId;
    }

    public void setStaffId(Long staffId) {
        mStaffId = staffId;
    }

}
