/*
 * Room DAO interface for driver licenses that declares no queries.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.Dao;

@Dao
public interface DriverLicenseDao {

}
