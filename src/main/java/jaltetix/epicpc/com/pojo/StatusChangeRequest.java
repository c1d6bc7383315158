/*
 * Request body carrying an appointment id, a status string and a logged_user_id string, which Gson
 * serializes under the keys appointment_id, status and logged_user_id.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class StatusChangeRequest {

    /**
     * Typed Long, so a String id such as ScheduleListResponse's AppointmentID must be converted
     * before it is set here.
     */
    @SerializedName("appointment_id")
    private Long mAppointmentId;
    @SerializedName("status")
    private String mStatus;

    public Long getAppointmentId() {
        return mAppointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        mAppointmentId = appointmentId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
    /**
     * Any field left unset stays null, and a default Gson leaves null fields out of the JSON
     * output.
     */
    @SerializedName("logged_user_id")
    private String logged_user_id;


    public String getLogged_user_id() {
        return logged_user_id;
    }

    public void setLogged_user_id(String logged_user_id) {
        this.logged_user_id = logged_user_id;
    }
}
