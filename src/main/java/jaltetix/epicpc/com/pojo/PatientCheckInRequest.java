/*
 * Carries a check-in request body, which Gson writes under the keys AppointmentID, RoomID and
 * Status. With Gson's default settings, any field left null is left out of the JSON rather than
 * written as null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class PatientCheckInRequest {

    @SerializedName("AppointmentID")
    private Long mAppointmentID;

    @SerializedName("RoomID")
    private Long mRoomID;

    @SerializedName("Status")
    private String mStatus;

    public Long getAppointmentID() {
        return mAppointmentID;
    }

    public void setAppointmentID(Long mAppointmentID) {
        this.mAppointmentID = mAppointmentID;
    }

    public Long getRoomID() {
        return mRoomID;
    }

    public void setRoomID(Long mRoomID) {
        this.mRoomID = mRoomID;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
