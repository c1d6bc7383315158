/*
 * Wraps one ApptDetails with a boxed success flag. Its accessors are named getAppointmentDetails
 * and setAppointmentDetails, although the field is mApptDetails.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class AppointmentDetailsResponse {

    @SerializedName("appointment_details")
    private ApptDetails mApptDetails;
    @SerializedName("success")
    private Boolean mSuccess;

    public ApptDetails getAppointmentDetails() {
        return mApptDetails;
    }

    public void setAppointmentDetails(ApptDetails apptDetails) {
        mApptDetails = apptDetails;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
