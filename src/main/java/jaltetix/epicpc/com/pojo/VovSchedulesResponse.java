/*
 * Gson model of a schedules reply: a list of Schedule objects, a success flag, and four string
 * lists keyed vov_ccs, vov_locations, vov_patients and vov_practitioners. Every field is a boxed
 * or reference type, so any key absent from the JSON leaves its field null rather than empty or
 * false.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VovSchedulesResponse {
    @SerializedName("schedules")
    private List<Schedule> mSchedules;
    /**
     * Reading getSuccess into a boolean needs a null guard, since unboxing a null Boolean throws
     * NullPointerException.
     */
    @SerializedName("success")
    private Boolean mSuccess;
    @SerializedName("vov_ccs")
    private List<String> mVovCcs;
    /**
     * Locations are read as plain strings, so the JSON array must hold strings; an array of
     * objects makes Gson fail the parse.
     */
    @SerializedName("vov_locations")
    private List<String> mVovLocations;
    @SerializedName("vov_patients")
    private List<String> mVovPatients;
    @SerializedName("vov_practitioners")
    private List<String> mVovPractitioners;

    /**
     * The getters return the stored list itself, so changes a caller makes are seen by every other
     * holder of this object.
     */
    public List<Schedule> getSchedules() {
        return mSchedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        mSchedules = schedules;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

    public List<String> getVovCcs() {
        return mVovCcs;
    }

    public void setVovCcs(List<String> vovCcs) {
        mVovCcs = vovCcs;
    }

    public List<String> getVovLocations() {
        return mVovLocations;
    }

    public void setVovLocations(List<String> vovLocations) {
        mVovLocations = vovLocations;
    }

    public List<String> getVovPatients() {
        return mVovPatients;
    }

    public void setVovPatients(List<String> vovPatients) {
        mVovPatients = vovPatients;
    }

    public List<String> getVovPractitioners() {
        return mVovPractitioners;
    }

    public void setVovPractitioners(List<String> vovPractitioners) {
        mVovPractitioners = vovPractitioners;
    }

}
