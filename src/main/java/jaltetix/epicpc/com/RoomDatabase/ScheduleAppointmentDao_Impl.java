/*
 * Stores appointments in the ScheduleAppointment table and tracks which ones still have no
 * appointmentID. insert returns the new row's id, and a number of 0 is sent as NULL. updateApptId
 * later writes an appointmentID onto a row found by its number. getAll returns only the rows whose
 * appointmentID is the empty string, while getScheduleApptCount counts every row. Each write runs
 * in its own transaction with a statement built once in the constructor, and each read turns
 * cursor rows into new entities and closes the cursor.
 */
package jaltetix.epicpc.com.RoomDatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ScheduleAppointmentDao_Impl implements ScheduleAppointmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfScheduleAppointment;

  /**
   * The deletion adapter deletes by the entity's number alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScheduleAppointment;

  /**
   * The statement for deleteSChedule is built once and reused, with the number bound at each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSChedule;

  /**
   * The statement for updateApptId is built once and reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateApptId;

  /**
   * The statement for deleteAllAppointedLocalSchedules is built once and reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppointedLocalSchedules;

  public ScheduleAppointmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleAppointment = new EntityInsertionAdapter<ScheduleAppointment>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound number of 0 into NULL, so a new entity whose number was never set
        // lets SQLite pick the value when number is an integer primary key. Any other number, such
        // as 7, is inserted as 7.
        return "INSERT OR ABORT INTO `ScheduleAppointment`(`number`,`patient_id`,`provider`,`location`,`visit_type`,`time_slot`,`duration`,`comment`,`appointmentID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleAppointment value) {
        stmt.bindLong(1, value.getNumber());
        // A null field is stored as SQL NULL. That includes appointmentID, so a row inserted with
        // a null appointmentID is never matched by getAll's = '' filter.
        if (value.getPatient_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatient_id());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProvider());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getVisit_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVisit_type());
        }
        if (value.getTime_slot() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime_slot());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDuration());
        }
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getAppointmentID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppointmentID());
        }
      }
    };
    this.__deletionAdapterOfScheduleAppointment = new EntityDeletionOrUpdateAdapter<ScheduleAppointment>(__db) {
      @Override
      public String createQuery() {
        // Only number is bound, so the other fields of the entity passed in do not affect which
        // row is deleted.
        return "DELETE FROM `ScheduleAppointment` WHERE `number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleAppointment value) {
        stmt.bindLong(1, value.getNumber());
      }
    };
    this.__preparedStmtOfDeleteSChedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScheduleAppointment WHERE number =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateApptId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bind order follows the placeholders: the new appointmentID goes first and the row
        // number second.
        final String _query = "UPDATE ScheduleAppointment SET appointmentID=? WHERE number = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAppointedLocalSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No filter is applied, so rows that already have an appointmentID are deleted along with
        // the rest.
        final String _query = "DELETE FROM ScheduleAppointment";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ScheduleAppointment scheduleAppointment) {
    __db.beginTransaction();
    try {
      // The returned value is the rowid SQLite gave the new row, which is how a caller that
      // inserted with number 0 learns the value that was stored.
      long _result = __insertionAdapterOfScheduleAppointment.insertAndReturnId(scheduleAppointment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScheduleAppointment scheduleAppointment) {
    __db.beginTransaction();
    try {
      // If no row has this number, the delete changes nothing and raises no error.
      __deletionAdapterOfScheduleAppointment.handle(scheduleAppointment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSChedule(final int number) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSChedule.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, number);
      // The result is the number of rows removed, and it is 0 when no row has that number.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSChedule.release(_stmt);
    }
  }

  @Override
  public void updateApptId(final int rowNumber, final String newApptId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApptId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Passing null stores NULL, and such a row then matches neither the empty-string filter in
      // getAll nor any real id.
      if (newApptId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newApptId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, rowNumber);
      // The count of affected rows is thrown away, so an unknown rowNumber silently updates
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateApptId.release(_stmt);
    }
  }

  @Override
  public void deleteAllAppointedLocalSchedules() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppointedLocalSchedules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAppointedLocalSchedules.release(_stmt);
    }
  }

  @Override
  public List<ScheduleAppointment> getAll() {
    // Only rows whose appointmentID is exactly the empty string are returned. In SQL, NULL = '' is
    // not true, so rows holding NULL are left out as well as rows holding an id.
    final String _sql = "SELECT * FROM ScheduleAppointment Where appointmentID = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfPatientId = _cursor.getColumnIndexOrThrow("patient_id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfVisitType = _cursor.getColumnIndexOrThrow("visit_type");
      final int _cursorIndexOfTimeSlot = _cursor.getColumnIndexOrThrow("time_slot");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      // The list is sized to the row count, so no match gives an empty list rather than null.
      final List<ScheduleAppointment> _result = new ArrayList<ScheduleAppointment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleAppointment _item;
        _item = new ScheduleAppointment();
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpPatient_id;
        _tmpPatient_id = _cursor.getString(_cursorIndexOfPatientId);
        _item.setPatient_id(_tmpPatient_id);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpVisit_type;
        _tmpVisit_type = _cursor.getString(_cursorIndexOfVisitType);
        _item.setVisit_type(_tmpVisit_type);
        final String _tmpTime_slot;
        _tmpTime_slot = _cursor.getString(_cursorIndexOfTimeSlot);
        _item.setTime_slot(_tmpTime_slot);
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final String _tmpAppointmentID;
        _tmpAppointmentID = _cursor.getString(_cursorIndexOfAppointmentID);
        _item.setAppointmentID(_tmpAppointmentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getScheduleApptCount() {
    final String _sql = "SELECT COUNT(*) FROM ScheduleAppointment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback covers only a cursor that cannot move.
      // The count includes every row whatever its appointmentID, so it can be larger than
      // getAll().size(): with 3 rows, 1 of them having an empty appointmentID, it returns 3 while
      // getAll returns 1.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and query are released even if reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }
}
