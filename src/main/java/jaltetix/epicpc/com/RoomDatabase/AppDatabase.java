/*
 * Abstract Room database exposing five DAO accessors: internal invitees, VovSchedules, schedule
 * appointments, physical locations and today's schedule management.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract InternalInviteeDao internalInviteeDao();

    public abstract VovSchedulesDao vovSchedulesDao();

    public abstract ScheduleAppointmentDao scheduleAppointmentDao();

    public abstract PhysicalLocationDao physicalLocationDao();

    public abstract ScheduleManagementTodayDao scheduleManagementTodayDao();


}
