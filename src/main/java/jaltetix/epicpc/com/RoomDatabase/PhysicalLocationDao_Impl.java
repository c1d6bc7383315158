/*
 * Implements PhysicalLocationDao on top of a RoomDatabase. Each write uses a statement built once
 * in the constructor and runs inside its own transaction, and each read runs a SELECT, turns every
 * cursor row into a new PhysicalLocation, then closes the cursor. insert binds the entity's four
 * values in the order of the INSERT column list, and deleteAllLocations empties the table. The two
 * read methods run the same query with the same mapping, so they return the same rows.
 */
package jaltetix.epicpc.com.RoomDatabase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PhysicalLocationDao_Impl implements PhysicalLocationDao {
  /**
   * This is the one database that every statement, transaction and query in this class runs
   * against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhysicalLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  public PhysicalLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter is created once and reused by every insert call.
    this.__insertionAdapterOfPhysicalLocation = new EntityInsertionAdapter<PhysicalLocation>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops the statement with an error instead of
        // replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `PhysicalLocation`(`updated_at`,`created_at`,`id`,`physical_location`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhysicalLocation value) {
        // Null strings are bound with bindNull because bindString does not take null, so a missing
        // value is stored as SQL NULL.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpdatedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        // The id is written exactly as given, 0 included; this INSERT has no nullif, so an id of 0
        // is not turned into NULL.
        stmt.bindLong(3, value.getId());
        if (value.getPhysicalLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhysicalLocation());
        }
      }
    };
    // The DELETE has no WHERE clause, so it removes every row in the table.
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhysicalLocation";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhysicalLocation physicalLocation) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhysicalLocation.insert(physicalLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLocations() {
    // The statement is taken from the shared slot before the transaction starts and is returned in
    // finally, so it is handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocations.release(_stmt);
    }
  }

  @Override
  public List<PhysicalLocation> getAll() {
    final String _sql = "SELECT * FROM PhysicalLocation";
    // The 0 means this query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop, and a missing column throws instead
      // of reading the wrong data.
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhysicalLocation = _cursor.getColumnIndexOrThrow("physical_location");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<PhysicalLocation> _result = new ArrayList<PhysicalLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhysicalLocation _item;
        _item = new PhysicalLocation();
        final String _tmpUpdatedAt;
        // getString returns null for a NULL column, so a timestamp saved as NULL comes back as
        // null.
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPhysicalLocation;
        _tmpPhysicalLocation = _cursor.getString(_cursorIndexOfPhysicalLocation);
        _item.setPhysicalLocation(_tmpPhysicalLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if the mapping throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhysicalLocation> getAllPhysicalLocations() {
    final String _sql = "SELECT * FROM PhysicalLocation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhysicalLocation = _cursor.getColumnIndexOrThrow("physical_location");
      final List<PhysicalLocation> _result = new ArrayList<PhysicalLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhysicalLocation _item;
        _item = new PhysicalLocation();
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPhysicalLocation;
        _tmpPhysicalLocation = _cursor.getString(_cursorIndexOfPhysicalLocation);
        _item.setPhysicalLocation(_tmpPhysicalLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
