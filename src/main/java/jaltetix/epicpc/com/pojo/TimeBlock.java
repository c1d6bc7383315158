/*
 * Gson model of one schedule time block, holding date, start and end times, location, department,
 * availability, duration and resource and location values as strings exactly as received. Fields
 * and accessors are interleaved, which Java allows; JSON keys come from the @SerializedName
 * values, not the field names.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeBlock {

    /**
     * The capitalised field binds to the key SchDuration, and setSchDuration assigns it without
     * this because the parameter differs only in case.
     */
    @SerializedName("SchDuration")
    private String SchDuration;
    @SerializedName("available")
    private String available;

    public String getResource_s() {
        return resource_s;
    }

    public void setResource_s(String resource_s) {
        this.resource_s = resource_s;
    }

    public String getLocation_s() {
        return location_s;
    }

    public void setLocation_s(String location_s) {
        this.location_s = location_s;
    }

    @SerializedName("Available_Date")
    private String availableDate;
    @SerializedName("resource_s")
    private String resource_s;
    @SerializedName("location_s")
    private String location_s;

    public String getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    @Expose
    private String datetime;
    @SerializedName("End_Time")
    private String endTime;
    @SerializedName("SchedDept")
    private String schedDept;
    @SerializedName("SchedLoc")
    private String schedLoc;
    @SerializedName("Start_Time")
    private String startTime;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSchedDept() {
        return schedDept;
    }

    public void setSchedDept(String schedDept) {
        this.schedDept = schedDept;
    }

    public String getSchedLoc() {
        return schedLoc;
    }

    public void setSchedLoc(String schedLoc) {
        this.schedLoc = schedLoc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getSchDuration() {
        return SchDuration;
    }

    public void setSchDuration(String schDuration) {
        SchDuration = schDuration;
    }
}
