/*
 * Holds the reply to a check-in: the same three keys as the request plus a success flag, each a
 * wrapper type, so any key the reply omits stays null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class PatientCheckInResponseNew {

    @SerializedName("AppointmentID")
    private Long mAppointmentID;

    @SerializedName("RoomID")
    private Long mRoomID;

    @SerializedName("Status")
    private String mStatus;

    /**
     * If success is absent, getSuccess returns null, and writing if (getSuccess()) then throws
     * NullPointerException; Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    @SerializedName("success")
    private Boolean mSuccess;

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

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }
}
