/*
 * Wraps one ScheduleData that Gson reads from the schedules key; it stays null when that key is
 * absent.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleMgmtTodayResponseNewApi {
    @SerializedName("schedules")
    @Expose
    private ScheduleData schedules = null;

    public ScheduleData getSchedules() {
        return schedules;
    }

    public void setSchedules(ScheduleData schedules) {
        this.schedules = schedules;
    }

}
