/*
 * Callback reporting a scheduled appointment's location in one of three forms: an ID, a name with
 * its time zone, or a location ID paired with a provider ID.
 */
package jaltetix.epicpc.com.Interface;

public interface ScheduleAppointmentListner {
    public void scheduledAppointmentLocationID(int locationID);

    void scheduledAppointmentLocationName(String locationName, String locationTimeZone);

    void scheduledAppointmentLocationProviderID(int locationID, int providerID);
}
