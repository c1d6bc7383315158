package jaltetix.epicpc.com.RoomDatabase;

import java.util.List;

public interface ScheduleAppointmentDao {
    long insert(ScheduleAppointment scheduleAppointment);

    void delete(ScheduleAppointment scheduleAppointment);

    /**
     * Returns how many rows were removed, 0 when none matched.
     */
    int deleteSChedule(int number);
    // An update query for the appointment Id
    public void updateApptId(int rowNumber, String newApptId);
    //Delete all locally created appointments
    public void deleteAllAppointedLocalSchedules();

    /**
     * Returns only rows whose appointmentID is the empty string, not the whole table.
     */
    List<ScheduleAppointment> getAll();

    int getScheduleApptCount();

}
