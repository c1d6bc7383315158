/*
 * Request body for creating an appointment. It has eight string fields, each bound to a JSON key
 * by its annotation, set through setters and read through getters that drop the m prefix. Nothing
 * is validated, so the date, duration and IDs pass through exactly as set, and any field that is
 * never set stays null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class AddAppointmentRequest {
    /**
     * Date and time as free text; no format is enforced here, so the caller must send the form the
     * receiving side parses.
     */
    @SerializedName("datetime")
    private String mDatetime;

    @SerializedName("duration")
    private String duration;

    @SerializedName("department")
    private String mDepartment;
    @SerializedName("location")
    private String mLocation;
    /**
     * Keys mix camelCase (patientId, visitType) with snake_case (creator_id), and each one must
     * match the expected spelling exactly.
     */
    @SerializedName("patientId")
    private String mPatientId;
    @SerializedName("practitioner")
    private String mPractitioner;
    @SerializedName("visitType")
    private String mVisitType;
    @SerializedName("creator_id")
    private String creator_id;

    public String getDatetime() {
        return mDatetime;
    }

    public void setDatetime(String datetime) {
        mDatetime = datetime;
    }

    public String getDepartment() {
        return mDepartment;
    }

    public void setDepartment(String department) {
        mDepartment = department;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public String getPatientId() {
        return mPatientId;
    }

    public void setPatientId(String patientId) {
        mPatientId = patientId;
    }

    public String getPractitioner() {
        return mPractitioner;
    }

    public void setPractitioner(String practitioner) {
        mPractitioner = practitioner;
    }

    public String getVisitType() {
        return mVisitType;
    }

    public void setVisitType(String visitType) {
        mVisitType = visitType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }
}
