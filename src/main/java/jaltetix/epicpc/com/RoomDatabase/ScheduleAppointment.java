/*
 * Room entity for the ScheduleAppointment table: every column is a private String except the int
 * key number, and Room reads and writes them through the getter and setter pairs. The number is
 * what InternalInvitee rows reference through schedule_appointment_number, so invitees are tied to
 * this row's generated key rather than to appointmentID.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * An appointment booked while offline, kept until UploadDataToServer sends it.
 */
@Entity(tableName = "ScheduleAppointment")
public class ScheduleAppointment implements Serializable {

    /**
     * Stays 0 until the row is inserted; on insert the database assigns it, so the key an invitee
     * should carry is known only after insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int number;

    @ColumnInfo(name = "patient_id")
    private String patient_id;

    @ColumnInfo(name = "provider")
    private String provider;

    @ColumnInfo(name = "location")
    private String location;

    @ColumnInfo(name = "visit_type")
    private String visit_type;

    /**
     * time_slot and duration are free text; nothing here checks or parses them.
     */
    @ColumnInfo(name = "time_slot")
    private String time_slot;

    @ColumnInfo(name = "duration")
    private String duration;

    @ColumnInfo(name = "comment")
    private String comment;

    @ColumnInfo(name = "appointmentID")
    private String appointmentID;

    public int getNumber() {
        return number;
    }

    /**
     * Room sets the key here when loading a row; a non-zero value set before insert is stored as
     * the key instead of a generated one.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVisit_type() {
        return visit_type;
    }

    public void setVisit_type(String visit_type) {
        this.visit_type = visit_type;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }
}
