/*
 * Declares how PhysicalLocation rows are inserted, cleared all at once, and read back as lists.
 */
package jaltetix.epicpc.com.RoomDatabase;

import java.util.List;

public interface PhysicalLocationDao {
    void insert(PhysicalLocation physicalLocation);

    void deleteAllLocations();

    List<PhysicalLocation> getAll();

    List<PhysicalLocation> getAllPhysicalLocations();
}
