/*
 * Holds the fields of an appointment confirmation as Gson reads them, each filled from the key in
 * its @SerializedName annotation. The accessors pass values through unchanged. Every field is a
 * reference type, so a missing key leaves that field null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class ConfirmationDetails {

    @SerializedName("apt_id")
    private String mAptId;
    @SerializedName("date")
    private String mDate;
    @SerializedName("location")
    private String mLocation;
    /**
     * A boxed Long, so it is null when the key is absent, and unboxing it then throws
     * NullPointerException. A quoted numeric string still parses, but a non-numeric one makes Gson
     * fail.
     */
    @SerializedName("passcode")
    private Long mPasscode;
    @SerializedName("patient")
    private String mPatient;
    @SerializedName("time")
    private String mTime;
    @SerializedName("visit_type")
    private String mVisitType;

    public String getAptId() {
        return mAptId;
    }

    public void setAptId(String aptId) {
        mAptId = aptId;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public Long getPasscode() {
        return mPasscode;
    }

    public void setPasscode(Long passcode) {
        mPasscode = passcode;
    }

    public String getPatient() {
        return mPatient;
    }

    public void setPatient(String patient) {
        mPatient = patient;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getVisitType() {
        return mVisitType;
    }

    public void setVisitType(String visitType) {
        mVisitType = visitType;
    }

}
