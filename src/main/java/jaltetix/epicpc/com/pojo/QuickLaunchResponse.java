package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the quick launch reply. Every field is boxed, so a key missing from the JSON
 * leaves null, and unboxing getSuccess() or an ID then throws NullPointerException.
 */
public class QuickLaunchResponse {

    @SerializedName("AppointmentID")
    private Long mAppointmentID;
    @SerializedName("RoomID")
    private Long mRoomID;
    /**
     * Status is kept as raw text; no set of values is checked here.
     */
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("success")
    private Boolean mSuccess;

    /**
     * 
     * @return
     *     The AppointmentID
     */
    public Long getAppointmentID() {
        return mAppointmentID;
    }

    /**
     * 
     * @param AppointmentID
     *     The AppointmentID
     */
    public void setAppointmentID(Long AppointmentID) {
        this.mAppointmentID = AppointmentID;
    }

    /**
     * 
     * @return
     *     The RoomID
     */
    public Long getRoomID() {
        return mRoomID;
    }

    /**
     * 
     * @param RoomID
     *     The RoomID
     */
    public void setRoomID(Long RoomID) {
        this.mRoomID = RoomID;
    }

    /**
     * 
     * @return
     *     The Status
     */
    public String getStatus() {
        return mStatus;
    }

    /**
     * 
     * @param Status
     *     The Status
     */
    public void setStatus(String Status) {
        this.mStatus = Status;
    }

    /**
     * 
     * @return
     *     The success
     */
    public Boolean getSuccess() {
        return mSuccess;
    }

    /**
     * 
     * @param success
     *     The success
     */
    public void setSuccess(Boolean success) {
        this.mSuccess = success;
    }

}
