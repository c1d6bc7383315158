/*
 * Gson model of the create-appointment reply: a success flag, a message, appointment and
 * confirmation details, and a nested MReturn. Its values are only stored and returned through
 * accessors; nothing is derived from them.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class AddAppointmentResponse {

    @SerializedName("appointment_details")
    private AppointmentDetails mAppointmentDetails;
    @SerializedName("confirmation_details")
    private ConfirmationDetails mConfirmationDetails;
    @SerializedName("message")
    private String mMessage;
    /**
     * return is a Java keyword, so the key maps to mReturn and the accessors are getReturn and
     * setReturn.
     */
    @SerializedName("return")
    private MReturn mReturn;
    /**
     * Boxed Boolean, so it stays null when the key is absent, and unboxing it directly in a
     * condition would then throw.
     */
    @SerializedName("success")
    private Boolean mSuccess;

    public AppointmentDetails getAppointmentDetails() {
        return mAppointmentDetails;
    }

    public void setAppointmentDetails(AppointmentDetails appointmentDetails) {
        mAppointmentDetails = appointmentDetails;
    }

    public ConfirmationDetails getConfirmationDetails() {
        return mConfirmationDetails;
    }

    public void setConfirmationDetails(ConfirmationDetails confirmationDetails) {
        mConfirmationDetails = confirmationDetails;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public MReturn getReturn() {
        return mReturn;
    }

    public void setReturn(MReturn data) {
        mReturn = data;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
