/*
 * Wraps the JSON "schedules" array, which Gson parses into a list of ScheduleListResponse rows.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleManagementTodayResponse {

    @SerializedName("schedules")
    @Expose
    private List<ScheduleListResponse> schedules = null;

    public List<ScheduleListResponse> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<ScheduleListResponse> schedules) {
        this.schedules = schedules;
    }

}
