/*
 * Gson target for one page of schedules, read as ScheduleListResponse entries, along with the
 * paging numbers current_page and last_page.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltetix.epicpc.com.pojo.ScheduleListResponse;

public class ScheduleData {

    @SerializedName("schedules")
    @Expose
    private List<ScheduleListResponse> schedules;
    @SerializedName("current_page")
    @Expose
    private int current_page;
    @SerializedName("last_page")
    @Expose
    private int last_page;

    public List<ScheduleListResponse> getSchedules() {
        return schedules;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
