/*
 * Implements InternalInviteeDao on a RoomDatabase by binding InternalInvitee fields into SQL
 * statements and mapping cursor rows back into InternalInvitee objects. The constructor builds an
 * insertion adapter and two reusable delete statements over the same database. Insert and both
 * deletes each run in their own transaction, which commits only if setTransactionSuccessful is
 * reached. The two reads run a pooled RoomSQLiteQuery and copy every column of each row.
 * Statements, cursors and queries are released in finally blocks, so they go back to their pools
 * even when the SQL throws.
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

@SuppressWarnings( { "unchecked", "deprecation" } )
public final class InternalInviteeDao_Impl implements InternalInviteeDao {
  // The database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Supplies the INSERT text and binds an InternalInvitee's fields to its 14 placeholders in
  // column order.
  private final EntityInsertionAdapter __insertionAdapterOfInternalInvitee;

  // Reusable DELETE for one appointment's invitees; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInvitee;

  // Reusable DELETE that empties the table, with the same acquire and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInvitees;

  public InternalInviteeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInternalInvitee = new EntityInsertionAdapter<InternalInvitee>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a number of 0 into NULL before it is stored. For example, an invitee
        // whose number is 0 is inserted with NULL in that column, while number 7 is inserted as 7.
        // OR ABORT makes a constraint violation fail this statement and throw.
        return "INSERT OR ABORT INTO `InternalInvitee`(`number`,`logged_user_id`,`meeting`,`type`,`appointment_id`,`appointment_date`,`firstname`,`lastname`,`email`,`mobile`,`partId`,`records`,`external`,`schedule_appointment_number`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InternalInvitee value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery, so reordering
        // columns there needs matching index changes here.
        stmt.bindLong(1, value.number);
        // Each nullable string field binds SQL NULL when the Java value is null and its text
        // otherwise, so null survives the round trip back through getString.
        if (value.logged_user_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.logged_user_id);
        }
        if (value.meeting == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.meeting);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        // appointment_id is bound as a long with no null branch, matching the getLong used when
        // reading it back.
        stmt.bindLong(5, value.appointment_id);
        if (value.appointment_date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.appointment_date);
        }
        if (value.firstname == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.firstname);
        }
        if (value.lastname == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastname);
        }
        if (value.email == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.email);
        }
        if (value.mobile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.mobile);
        }
        if (value.partId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.partId);
        }
        if (value.records == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.records);
        }
        // external is an int bound as a long and read back with getInt.
        stmt.bindLong(13, value.external);
        // This is the column that deleteInvitee and getAllRows filter on.
        stmt.bindLong(14, value.schedule_appointment_number);
      }
    };
    this.__preparedStmtOfDeleteInvitee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InternalInvitee WHERE schedule_appointment_number =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInvitees = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InternalInvitee";
        return _query;
      }
    };
  }

  @Override
  public void insert(InternalInvitee internalInvitee) {
    // Even a single insert runs in a transaction; endTransaction commits only when
    // setTransactionSuccessful was reached, so an exception during insert rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInternalInvitee.insert(internalInvitee);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInvitee(int number) {
    // Acquiring reuses one compiled DELETE across calls; the release in finally hands it back even
    // if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvitee.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is the only placeholder, the appointment number to match; when no rows match,
      // nothing is deleted and no error is raised.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, number);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens after endTransaction, so the statement stays held until the
      // transaction has closed.
      __preparedStmtOfDeleteInvitee.release(_stmt);
    }
  }

  @Override
  public void deleteAllInvitees() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInvitees.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInvitees.release(_stmt);
    }
  }

  @Override
  public List<InternalInvitee> getAll() {
    final String _sql = "SELECT * FROM InternalInvitee";
    // The 0 means the query has no arguments; the query object comes from a pool and goes back
    // through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if a column is absent from the result.
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLoggedUserId = _cursor.getColumnIndexOrThrow("logged_user_id");
      final int _cursorIndexOfMeeting = _cursor.getColumnIndexOrThrow("meeting");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAppointmentId = _cursor.getColumnIndexOrThrow("appointment_id");
      final int _cursorIndexOfAppointmentDate = _cursor.getColumnIndexOrThrow("appointment_date");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("partId");
      final int _cursorIndexOfRecords = _cursor.getColumnIndexOrThrow("records");
      final int _cursorIndexOfExternal = _cursor.getColumnIndexOrThrow("external");
      final int _cursorIndexOfScheduleAppointmentNumber = _cursor.getColumnIndexOrThrow("schedule_appointment_number");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<InternalInvitee> _result = new ArrayList<InternalInvitee>(_cursor.getCount());
      // The cursor starts before the first row and moveToNext returns false after the last, so
      // each row is visited once.
      while(_cursor.moveToNext()) {
        final InternalInvitee _item;
        // Each row gets a fresh InternalInvitee, and all 14 columns are copied into its public
        // fields.
        _item = new InternalInvitee();
        _item.number = _cursor.getInt(_cursorIndexOfNumber);
        _item.logged_user_id = _cursor.getString(_cursorIndexOfLoggedUserId);
        _item.meeting = _cursor.getString(_cursorIndexOfMeeting);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.appointment_id = _cursor.getLong(_cursorIndexOfAppointmentId);
        _item.appointment_date = _cursor.getString(_cursorIndexOfAppointmentDate);
        _item.firstname = _cursor.getString(_cursorIndexOfFirstname);
        _item.lastname = _cursor.getString(_cursorIndexOfLastname);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        _item.partId = _cursor.getString(_cursorIndexOfPartId);
        _item.records = _cursor.getString(_cursorIndexOfRecords);
        _item.external = _cursor.getInt(_cursorIndexOfExternal);
        _item.schedule_appointment_number = _cursor.getInt(_cursorIndexOfScheduleAppointmentNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InternalInvitee> getAllRows(int number) {
    // Same mapping as getAll; only the bound appointment number that filters rows differs.
    final String _sql = "SELECT * FROM InternalInvitee WHERE schedule_appointment_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long; an appointment number with no rows returns an empty
    // list.
    _statement.bindLong(_argIndex, number);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLoggedUserId = _cursor.getColumnIndexOrThrow("logged_user_id");
      final int _cursorIndexOfMeeting = _cursor.getColumnIndexOrThrow("meeting");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAppointmentId = _cursor.getColumnIndexOrThrow("appointment_id");
      final int _cursorIndexOfAppointmentDate = _cursor.getColumnIndexOrThrow("appointment_date");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("partId");
      final int _cursorIndexOfRecords = _cursor.getColumnIndexOrThrow("records");
      final int _cursorIndexOfExternal = _cursor.getColumnIndexOrThrow("external");
      final int _cursorIndexOfScheduleAppointmentNumber = _cursor.getColumnIndexOrThrow("schedule_appointment_number");
      final List<InternalInvitee> _result = new ArrayList<InternalInvitee>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InternalInvitee _item;
        _item = new InternalInvitee();
        _item.number = _cursor.getInt(_cursorIndexOfNumber);
        _item.logged_user_id = _cursor.getString(_cursorIndexOfLoggedUserId);
        _item.meeting = _cursor.getString(_cursorIndexOfMeeting);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.appointment_id = _cursor.getLong(_cursorIndexOfAppointmentId);
        _item.appointment_date = _cursor.getString(_cursorIndexOfAppointmentDate);
        _item.firstname = _cursor.getString(_cursorIndexOfFirstname);
        _item.lastname = _cursor.getString(_cursorIndexOfLastname);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        _item.partId = _cursor.getString(_cursorIndexOfPartId);
        _item.records = _cursor.getString(_cursorIndexOfRecords);
        _item.external = _cursor.getInt(_cursorIndexOfExternal);
        _item.schedule_appointment_number = _cursor.getInt(_cursorIndexOfScheduleAppointmentNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
