/*
 * Room entity for the PhysicalLocation table; its fields are private, so Room reads and fills them
 * through the paired getters and setters, and each column needs both.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A physical location of the clinic, cached for the day's schedule screen.
 */
@Entity(tableName = "PhysicalLocation")
public class PhysicalLocation implements Serializable {

    /**
     * Both timestamps are kept as plain text and are not parsed into dates.
     */
    @ColumnInfo(name = "updated_at")
    private String updatedAt;

    @ColumnInfo(name = "created_at")
    private String createdAt;

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "physical_location")
    private String physicalLocation;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhysicalLocation() {
        return physicalLocation;
    }

    public void setPhysicalLocation(String physicalLocation) {
        this.physicalLocation = physicalLocation;
    }
}
