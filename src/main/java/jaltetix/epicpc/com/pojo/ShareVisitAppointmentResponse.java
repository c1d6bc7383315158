/*
 * Holds a response that carries lists of AppointmentDetails, ConfirmationDetails and MReturn
 * entries, plus a message and a success flag. Each field is bound to its JSON key by
 * @SerializedName. Gson fills the fields directly, and the accessors only read or replace them.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareVisitAppointmentResponse {

    @SerializedName("appointment_details")
    private List<AppointmentDetails> mAppointmentDetails;

    @SerializedName("confirmation_details")
    private List<ConfirmationDetails> mConfirmationDetails;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("return")
    private List<MReturn> mReturn;

    /**
     * Boxed Boolean, so it is null when "success" is absent. Unboxing it directly in a condition
     * then throws NullPointerException, so test for null first.
     */
    @SerializedName("success")
    private Boolean mSuccess;

    public List<AppointmentDetails> getAppointmentDetails() {
        return mAppointmentDetails;
    }

    public void setAppointmentDetails(List<AppointmentDetails> appointmentDetails) {
        mAppointmentDetails = appointmentDetails;
    }

    public List<ConfirmationDetails> getConfirmationDetails() {
        return mConfirmationDetails;
    }

    public void setConfirmationDetails(List<ConfirmationDetails> confirmationDetails) {
        mConfirmationDetails = confirmationDetails;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public List<MReturn> getReturn() {
        return mReturn;
    }

    public void setReturn(List<MReturn> data) {
        mReturn = data;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
