/*
 * Has no fields, so any JSON parsed into it is discarded.
 */
package jaltetix.epicpc.com.pojo;

public class ScheduleScreenResponse {
    public ScheduleScreenResponse() {
    }
}
