/*
 * Declares no fields, so Gson mapping JSON onto it keeps no values.
 */
package jaltetix.epicpc.com.pojo;

public class SchedulePageListResponse {
    public SchedulePageListResponse() {
    }
}
