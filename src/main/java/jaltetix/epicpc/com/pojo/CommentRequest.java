/*
 * Request body holding one boxed appointment id under the JSON key appointment_id; if it is left
 * null, Gson's default settings drop the key when serializing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class CommentRequest {

    @SerializedName("appointment_id")
    private Long mAppointmentId;

    public Long getAppointmentId() {
        return mAppointmentId;
    }

    public void setAppointmentId(Long appointmentId) {
        mAppointmentId = appointmentId;
    }

}
