/*
 * Room generates this DAO's code: one insert per call, a delete of every VovSchedule row, and an
 * unfiltered read of all rows.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VovSchedulesDao {
    @Insert
    void insertVovSchedule(VovSchedule vovSchedule);

    @Query("DELETE FROM VovSchedule")
    void deleteAllSchedules();

    @Query("SELECT * FROM VovSchedule")
    List<VovSchedule> getAllVovSchedules();
}
