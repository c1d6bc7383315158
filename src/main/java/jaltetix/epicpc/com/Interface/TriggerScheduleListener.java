/*
 * Callback with two no-argument triggers, one for the schedule and one for the import.
 */
package jaltetix.epicpc.com.Interface;

public interface TriggerScheduleListener {

    public void triggerSchedule();

    public void triggerImport();
}
