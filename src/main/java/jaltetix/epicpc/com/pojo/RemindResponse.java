/*
 * Receives the result of a reminder call, with Gson matching each annotated JSON key to a field.
 * Each accessor pair just reads or replaces one field, and no method checks or combines the
 * values.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class RemindResponse {

    @SerializedName("msg")
    private String mMsg;
    @SerializedName("msg1")
    private String mMsg1;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives here: a string, a Boolean, a
     * Double for any number, a list or a map. Callers must check the type before using it.
     */
    @SerializedName("send_email")
    private Object mSendEmail;
    @SerializedName("send_sms")
    private String mSendSms;
    /**
     * This field is boxed, so a reply without "success" leaves it null. Unboxing getSuccess()
     * straight into a boolean would then throw a NullPointerException.
     */
    @SerializedName("success")
    private Boolean mSuccess;
    @SerializedName("complete_msg")
    private String completeMsg;

    /**
     * 
     * @return
     *     The msg
     */
    public String getMsg() {
        return mMsg;
    }

    /**
     * 
     * @param msg
     *     The msg
     */
    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    /**
     * 
     * @return
     *     The msg1
     */
    public String getMsg1() {
        return mMsg1;
    }

    /**
     * 
     * @param msg1
     *     The msg1
     */
    public void setMsg1(String msg1) {
        this.mMsg1 = msg1;
    }

    /**
     * 
     * @return
     *     The sendEmail
     */
    public Object getSendEmail() {
        return mSendEmail;
    }

    /**
     * 
     * @param sendEmail
     *     The send_email
     */
    public void setSendEmail(Object sendEmail) {
        this.mSendEmail = sendEmail;
    }

    /**
     * 
     * @return
     *     The sendSms
     */
    public String getSendSms() {
        return mSendSms;
    }

    /**
     * 
     * @param sendSms
     *     The send_sms
     */
    public void setSendSms(String sendSms) {
        this.mSendSms = sendSms;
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

    public String getCompleteMsg() {
        return completeMsg;
    }

    public void setCompleteMsg(String completeMsg) {
        this.completeMsg = completeMsg;
    }
}
