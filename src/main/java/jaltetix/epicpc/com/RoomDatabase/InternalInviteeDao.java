/*
 * Room DAO for InternalInvitee rows, which are tied to an appointment through
 * schedule_appointment_number. It inserts a single row and reads all rows or one appointment's
 * rows. It deletes one appointment's rows or the whole table.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface InternalInviteeDao {
    @Insert
    void insert(InternalInvitee internalInvitee);

    /**
     * The number argument matches schedule_appointment_number, not the row's own number column.
     */
    @Query("DELETE FROM InternalInvitee WHERE schedule_appointment_number =:number")
    void deleteInvitee(int number);

    @Query("DELETE FROM InternalInvitee")
    void deleteAllInvitees();

    @Query("SELECT * FROM InternalInvitee")
    List<InternalInvitee> getAll();

    @Query("SELECT * FROM InternalInvitee WHERE schedule_appointment_number = :number")
    List<InternalInvitee> getAllRows(int number);

}
