/*
 * Room entity for one row of the InternalInvitee table: each public field is a column under the
 * name in its ColumnInfo, and schedule_appointment_number points at the number key of a
 * ScheduleAppointment row. Being Serializable, an invitee can be written out as one object.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * An invitee of an appointment booked offline; removed with its ScheduleAppointment row.
 */
@Entity(tableName = "InternalInvitee",
        foreignKeys = @ForeignKey(entity = ScheduleAppointment.class, parentColumns = "number",
                childColumns = "schedule_appointment_number", onDelete = ForeignKey.CASCADE),
        indices = @Index("schedule_appointment_number"))
public class InternalInvitee implements Serializable {

    /**
     * With autoGenerate, a number of 0 tells Room to let the database assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int number;

    @ColumnInfo(name = "logged_user_id")
    public String logged_user_id;

    @ColumnInfo(name = "meeting")
    public String meeting;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "appointment_id")
    public long appointment_id;

    @ColumnInfo(name = "appointment_date")
    public String appointment_date;

    @ColumnInfo(name = "firstname")
    public String firstname;

    @ColumnInfo(name = "lastname")
    public String lastname;

    @ColumnInfo(name = "email")
    public String email;

    @ColumnInfo(name = "mobile")
    public String mobile;

    @ColumnInfo(name = "partId")
    public String partId;

    @ColumnInfo(name = "records")
    public String records;

    @ColumnInfo(name = "external")
    public int external;

    /**
     * Indexed so that finding, or cascading to, the invitees of one appointment does not scan the
     * whole table.
     */
    @ColumnInfo(name = "schedule_appointment_number")
    public int schedule_appointment_number;

    public int getExternal() {
        return external;
    }
}
