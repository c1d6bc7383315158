/*
 * Maps VovSchedule objects to and from the VovSchedule table through one RoomDatabase. The
 * constructor prepares an INSERT adapter and a shared DELETE statement; insertVovSchedule and
 * deleteAllSchedules each wrap their single statement in a transaction that is rolled back if the
 * statement throws. getAllVovSchedules reads without a transaction through a pooled query and
 * copies each row into a new object. The INSERT column list, the bind positions and the cursor
 * lookups must all name the same 106 columns in step; if they drift, values land in the wrong
 * column or the read throws.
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

/**
 * Implements VovSchedulesDao on a RoomDatabase, over the VovSchedule table as AppDatabase_Impl
 * creates it (its column statuscolor holds the field tatuscoslor).
 */
@SuppressWarnings( { "unchecked", "deprecation" } )
public final class VovSchedulesDao_Impl implements VovSchedulesDao {
  // The database that every statement and query of this class runs on; the transactions of both
  // write methods are opened and ended on it.
  private final RoomDatabase __db;

  // Turns one VovSchedule into one INSERT. It holds the SQL from createQuery and the bind logic
  // below, and its insert call acquires the compiled statement, binds the object, executes it and
  // hands the statement back, so repeated inserts do not recompile the 106-column SQL.
  private final EntityInsertionAdapter __insertionAdapterOfVovSchedule;

  // One reusable DELETE; acquire and release must be paired, as deleteAllSchedules does in its
  // finally block, or later calls cannot get the cached statement back and compile a fresh one
  // instead.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  // Only builds the two statement holders; no SQL runs until a DAO method is called, so creating
  // this object costs no database access.
  public VovSchedulesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL once; bind is called again for each object inserted.
    this.__insertionAdapterOfVovSchedule = new EntityInsertionAdapter<VovSchedule>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a row that breaks a table constraint makes the statement fail and
        // insert throw, while rows stored earlier stay as they were. nullif(?, 0) turns a bound
        // number of 0 into NULL, so a new object with number 0 is not stored under a literal 0,
        // while number 7 is written as 7. The Nth column named here takes placeholder N in bind.
        return "INSERT OR ABORT INTO `VovSchedule`(`number`,`active_flag`,`allscripts_id`,`alt_address_city`,`alt_address_country`,`alt_address_postalcode`,`alt_address_state`,`alt_address_street`,`AppointmentID`,`ApptTime`,`ApptTime2`,`appttype`,`assigned_user_id`,`assistant`,`assistant_phone`,`attending`,`base64image`,`birthdate`,`cc_email`,`cc_id`,`checkin`,`checkin_status`,`Comment`,`contact_id`,`created_at`,`created_by`,`date_reviewed`,`deleted_at`,`department`,`description`,`do_not_call`,`Duration`,`ehr_id`,`email`,`epic_patient`,`first_name`,`gender`,`hide_ssn`,`household_members`,`id`,`is_active_marketing`,`is_eigtheen`,`is_inactive`,`last_name`,`lawful_basis`,`lawful_basis_source`,`lead_source`,`lead_status`,`Link_Control_Number`,`LocationName`,`ma`,`middle_name`,`modified_by`,`mrn`,`name`,`OrgName`,`OrganizationID`,`organizationMRN`,`passcode`,`patient`,`Patient_DOB`,`PatientFirstName`,`patientID`,`PatientLastName`,`patient_number`,`phone_fax`,`phone_home`,`phone_mobile`,`phone_other`,`phone_work`,`photo`,`pm_id`,`Practitioner_ID`,`Practitioner_Name`,`pref_prov`,`preferred_contact_method`,`preferred_location`,`preferred_practitioner`,`preferred_time_slot`,`primary_address_city`,`primary_address_country`,`primary_address_postalcode`,`primary_address_state`,`primary_address_street`,`primary_contact`,`Provider`,`ProviderID`,`reason`,`reports_to_id`,`room_id`,`salutation`,`SchedComment`,`SchedText`,`ssn`,`Status`,`statuscolor`,`suffix`,`supress_ssn`,`TimeIn`,`TimeOut`,`TimeStart`,`title`,`type`,`updated_at`,`username`,`vendor_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 106 in the order of the column list. The twelve Long fields and
      // every String field are checked for null first and bound as SQL NULL, because unboxing a
      // null Long would throw and bindString rejects null; only number, a primitive, is bound
      // without a check.
      @Override
      public void bind(SupportSQLiteStatement stmt, VovSchedule value) {
        // Position 1 feeds nullif(?, 0): a 0 here is stored as NULL, any other value as itself.
        stmt.bindLong(1, value.number);
        // active_flag is the first of the twelve Long fields; a null becomes SQL NULL rather than
        // 0, and getAllVovSchedules keeps the two apart on the way back.
        if (value.active_flag == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.active_flag);
        }
        // String fields follow one rule throughout: a null field is stored as SQL NULL and
        // getString returns it as null again.
        if (value.allscripts_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.allscripts_id);
        }
        if (value.alt_address_city == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.alt_address_city);
        }
        if (value.alt_address_country == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.alt_address_country);
        }
        if (value.alt_address_postalcode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.alt_address_postalcode);
        }
        if (value.alt_address_state == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.alt_address_state);
        }
        if (value.alt_address_street == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.alt_address_street);
        }
        // AppointmentID, at position 9, is a Long bound as an integer, whereas ApptTime and
        // ApptTime2 next to it are text.
        if (value.AppointmentID == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.AppointmentID);
        }
        if (value.ApptTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ApptTime);
        }
        if (value.ApptTime2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.ApptTime2);
        }
        if (value.appttype == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.appttype);
        }
        if (value.assigned_user_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.assigned_user_id);
        }
        if (value.assistant == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.assistant);
        }
        if (value.assistant_phone == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.assistant_phone);
        }
        if (value.attending == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.attending);
        }
        // The image text is bound like any other string, stored whole in the row and read back
        // whole.
        if (value.base64image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.base64image);
        }
        if (value.birthdate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.birthdate);
        }
        if (value.cc_email == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.cc_email);
        }
        if (value.cc_id == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.cc_id);
        }
        if (value.checkin == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.checkin);
        }
        // checkin_status, at 22, is numeric while checkin at 21 is text; each must keep the
        // position of its own name in the column list, or a number lands in a text column without
        // any error.
        if (value.checkin_status == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.checkin_status);
        }
        if (value.Comment == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.Comment);
        }
        if (value.contact_id == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.contact_id);
        }
        if (value.created_at == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.created_at);
        }
        if (value.created_by == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.created_by);
        }
        if (value.date_reviewed == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.date_reviewed);
        }
        if (value.deleted_at == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.deleted_at);
        }
        if (value.department == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.department);
        }
        if (value.description == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.description);
        }
        if (value.do_not_call == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.do_not_call);
        }
        if (value.Duration == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.Duration);
        }
        if (value.ehr_id == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.ehr_id);
        }
        if (value.email == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.email);
        }
        if (value.epic_patient == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.epic_patient);
        }
        if (value.first_name == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.first_name);
        }
        if (value.gender == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.gender);
        }
        if (value.hide_ssn == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.hide_ssn);
        }
        if (value.household_members == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.household_members);
        }
        // id at 40 is a Long column apart from number at 1: number goes through nullif and id does
        // not, so an id of 0 is stored as 0 and a null id as NULL.
        if (value.id == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.id);
        }
        if (value.is_active_marketing == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.is_active_marketing);
        }
        if (value.is_eigtheen == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.is_eigtheen);
        }
        if (value.is_inactive == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.is_inactive);
        }
        if (value.last_name == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.last_name);
        }
        if (value.lawful_basis == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.lawful_basis);
        }
        if (value.lawful_basis_source == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.lawful_basis_source);
        }
        if (value.lead_source == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.lead_source);
        }
        if (value.lead_status == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.lead_status);
        }
        if (value.Link_Control_Number == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.Link_Control_Number);
        }
        if (value.LocationName == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.LocationName);
        }
        if (value.ma == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.ma);
        }
        if (value.middle_name == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.middle_name);
        }
        if (value.modified_by == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.modified_by);
        }
        if (value.mrn == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.mrn);
        }
        if (value.name == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.name);
        }
        if (value.OrgName == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.OrgName);
        }
        if (value.OrganizationID == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.OrganizationID);
        }
        if (value.organizationMRN == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.organizationMRN);
        }
        if (value.passcode == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.passcode);
        }
        if (value.patient == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.patient);
        }
        if (value.Patient_DOB == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.Patient_DOB);
        }
        if (value.PatientFirstName == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.PatientFirstName);
        }
        // patientID, at 63, is numeric while patient_number at 65 is text, so the two identifiers
        // cannot be swapped by moving a bind call alone.
        if (value.patientID == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.patientID);
        }
        if (value.PatientLastName == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.PatientLastName);
        }
        if (value.patient_number == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.patient_number);
        }
        if (value.phone_fax == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.phone_fax);
        }
        if (value.phone_home == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.phone_home);
        }
        if (value.phone_mobile == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.phone_mobile);
        }
        if (value.phone_other == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.phone_other);
        }
        if (value.phone_work == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.phone_work);
        }
        if (value.photo == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.photo);
        }
        if (value.pm_id == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.pm_id);
        }
        if (value.Practitioner_ID == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindLong(73, value.Practitioner_ID);
        }
        if (value.Practitioner_Name == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.Practitioner_Name);
        }
        if (value.pref_prov == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.pref_prov);
        }
        if (value.preferred_contact_method == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.preferred_contact_method);
        }
        if (value.preferred_location == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.preferred_location);
        }
        if (value.preferred_practitioner == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.preferred_practitioner);
        }
        if (value.preferred_time_slot == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.preferred_time_slot);
        }
        if (value.primary_address_city == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.primary_address_city);
        }
        if (value.primary_address_country == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.primary_address_country);
        }
        if (value.primary_address_postalcode == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.primary_address_postalcode);
        }
        if (value.primary_address_state == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.primary_address_state);
        }
        if (value.primary_address_street == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.primary_address_street);
        }
        if (value.primary_contact == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.primary_contact);
        }
        if (value.Provider == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.Provider);
        }
        // ProviderID, at 87, is numeric while Provider at 86 is text; a provider's name and its id
        // go into neighbouring columns and must keep these positions.
        if (value.ProviderID == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, value.ProviderID);
        }
        if (value.reason == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.reason);
        }
        if (value.reports_to_id == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.reports_to_id);
        }
        if (value.room_id == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.room_id);
        }
        if (value.salutation == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.salutation);
        }
        if (value.SchedComment == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.SchedComment);
        }
        if (value.SchedText == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.SchedText);
        }
        if (value.ssn == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindString(94, value.ssn);
        }
        if (value.Status == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindString(95, value.Status);
        }
        // Position 96 must keep pairing this field with the statuscolor entry of the column list;
        // reordering either side shifts text into a neighbouring column without any error, since
        // those columns are text too.
        if (value.tatuscoslor == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.tatuscoslor);
        }
        if (value.suffix == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindString(97, value.suffix);
        }
        if (value.supress_ssn == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindString(98, value.supress_ssn);
        }
        if (value.TimeIn == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindString(99, value.TimeIn);
        }
        if (value.TimeOut == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindString(100, value.TimeOut);
        }
        if (value.TimeStart == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindString(101, value.TimeStart);
        }
        if (value.title == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindString(102, value.title);
        }
        if (value.type == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindString(103, value.type);
        }
        if (value.updated_at == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindString(104, value.updated_at);
        }
        if (value.username == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindString(105, value.username);
        }
        // Position 106 is the last placeholder. A new column needs a name in the list, a
        // placeholder in VALUES, a bind here and a lookup and read in getAllVovSchedules; binding
        // past the last placeholder throws, and a list without a matching bind leaves that column
        // NULL.
        if (value.vendor_type == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindString(106, value.vendor_type);
        }
      }
    };
    // Shared DELETE holder: acquire hands out the cached compiled statement while it is free and a
    // fresh one while it is in use, and release returns it.
    this.__preparedStmtOfDeleteAllSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of VovSchedule is removed; on an empty table nothing
        // changes and no error is raised.
        final String _query = "DELETE FROM VovSchedule";
        return _query;
      }
    };
  }

  // Writes one row inside its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped, endTransaction rolls the row back and the exception reaches the caller. A null
  // vovSchedule fails in bind at value.number before anything is written.
  @Override
  public void insertVovSchedule(VovSchedule vovSchedule) {
    // Opened before the insert so that the row is committed as one unit when endTransaction runs.
    __db.beginTransaction();
    try {
      // Acquires the adapter's statement, binds vovSchedule through bind above, executes it and
      // releases it; the new row id is not passed back to the caller.
      __insertionAdapterOfVovSchedule.insert(vovSchedule);
      // Marks the work as kept; without this call endTransaction would roll back even an insert
      // that succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always ended, committed or rolled back, and the database
      // is not left holding it after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSchedules() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement goes back to its holder even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
    // The delete runs inside a transaction, so a failure leaves the table as it was before the
    // call.
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is ignored; zero rows is a normal result.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran and rolls back otherwise.
      __db.endTransaction();
      // Only now can a later call reuse the cached compiled DELETE.
      __preparedStmtOfDeleteAllSchedules.release(_stmt);
    }
  }

  // Reads the whole table into a new list without a transaction. An empty table gives an empty
  // list, never null. The SQL has no ORDER BY, so it fixes no row order and callers should not
  // rely on the order of the list.
  @Override
  public List<VovSchedule> getAllVovSchedules() {
    // SELECT * returns columns in the table's own order, which is why the reads below go by
    // looked-up index and not by position.
    final String _sql = "SELECT * FROM VovSchedule";
    // A pooled query object with zero arguments; it has to go back through release, which the
    // finally block at the end does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the SELECT; the cursor holds database resources until it is closed in finally.
    final Cursor _cursor = __db.query(_statement);
    // Everything from here runs under try, so any throw, including a missing column, still closes
    // the cursor and releases the query.
    try {
      // Indexes are looked up once by column name, before the loop; a column missing from the
      // table throws IllegalArgumentException before any row is read. The string here, not the
      // variable name, decides which column feeds which field.
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfActiveFlag = _cursor.getColumnIndexOrThrow("active_flag");
      final int _cursorIndexOfAllscriptsId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfAltAddressCity = _cursor.getColumnIndexOrThrow("alt_address_city");
      final int _cursorIndexOfAltAddressCountry = _cursor.getColumnIndexOrThrow("alt_address_country");
      final int _cursorIndexOfAltAddressPostalcode = _cursor.getColumnIndexOrThrow("alt_address_postalcode");
      final int _cursorIndexOfAltAddressState = _cursor.getColumnIndexOrThrow("alt_address_state");
      final int _cursorIndexOfAltAddressStreet = _cursor.getColumnIndexOrThrow("alt_address_street");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("AppointmentID");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAssignedUserId = _cursor.getColumnIndexOrThrow("assigned_user_id");
      final int _cursorIndexOfAssistant = _cursor.getColumnIndexOrThrow("assistant");
      final int _cursorIndexOfAssistantPhone = _cursor.getColumnIndexOrThrow("assistant_phone");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfBase64image = _cursor.getColumnIndexOrThrow("base64image");
      final int _cursorIndexOfBirthdate = _cursor.getColumnIndexOrThrow("birthdate");
      final int _cursorIndexOfCcEmail = _cursor.getColumnIndexOrThrow("cc_email");
      final int _cursorIndexOfCcId = _cursor.getColumnIndexOrThrow("cc_id");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("checkin");
      final int _cursorIndexOfCheckinStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("Comment");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfDateReviewed = _cursor.getColumnIndexOrThrow("date_reviewed");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDoNotCall = _cursor.getColumnIndexOrThrow("do_not_call");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("Duration");
      final int _cursorIndexOfEhrId = _cursor.getColumnIndexOrThrow("ehr_id");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfEpicPatient = _cursor.getColumnIndexOrThrow("epic_patient");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHideSsn = _cursor.getColumnIndexOrThrow("hide_ssn");
      final int _cursorIndexOfHouseholdMembers = _cursor.getColumnIndexOrThrow("household_members");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsActiveMarketing = _cursor.getColumnIndexOrThrow("is_active_marketing");
      final int _cursorIndexOfIsEigtheen = _cursor.getColumnIndexOrThrow("is_eigtheen");
      final int _cursorIndexOfIsInactive = _cursor.getColumnIndexOrThrow("is_inactive");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfLawfulBasis = _cursor.getColumnIndexOrThrow("lawful_basis");
      final int _cursorIndexOfLawfulBasisSource = _cursor.getColumnIndexOrThrow("lawful_basis_source");
      final int _cursorIndexOfLeadSource = _cursor.getColumnIndexOrThrow("lead_source");
      final int _cursorIndexOfLeadStatus = _cursor.getColumnIndexOrThrow("lead_status");
      final int _cursorIndexOfLinkControlNumber = _cursor.getColumnIndexOrThrow("Link_Control_Number");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfMiddleName = _cursor.getColumnIndexOrThrow("middle_name");
      final int _cursorIndexOfModifiedBy = _cursor.getColumnIndexOrThrow("modified_by");
      final int _cursorIndexOfMrn = _cursor.getColumnIndexOrThrow("mrn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfOrgName = _cursor.getColumnIndexOrThrow("OrgName");
      final int _cursorIndexOfOrganizationID = _cursor.getColumnIndexOrThrow("OrganizationID");
      final int _cursorIndexOfOrganizationMRN = _cursor.getColumnIndexOrThrow("organizationMRN");
      final int _cursorIndexOfPasscode = _cursor.getColumnIndexOrThrow("passcode");
      final int _cursorIndexOfPatient = _cursor.getColumnIndexOrThrow("patient");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfPhoneFax = _cursor.getColumnIndexOrThrow("phone_fax");
      final int _cursorIndexOfPhoneHome = _cursor.getColumnIndexOrThrow("phone_home");
      final int _cursorIndexOfPhoneMobile = _cursor.getColumnIndexOrThrow("phone_mobile");
      final int _cursorIndexOfPhoneOther = _cursor.getColumnIndexOrThrow("phone_other");
      final int _cursorIndexOfPhoneWork = _cursor.getColumnIndexOrThrow("phone_work");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfPmId = _cursor.getColumnIndexOrThrow("pm_id");
      final int _cursorIndexOfPractitionerID = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfPrefProv = _cursor.getColumnIndexOrThrow("pref_prov");
      final int _cursorIndexOfPreferredContactMethod = _cursor.getColumnIndexOrThrow("preferred_contact_method");
      final int _cursorIndexOfPreferredLocation = _cursor.getColumnIndexOrThrow("preferred_location");
      final int _cursorIndexOfPreferredPractitioner = _cursor.getColumnIndexOrThrow("preferred_practitioner");
      final int _cursorIndexOfPreferredTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slot");
      final int _cursorIndexOfPrimaryAddressCity = _cursor.getColumnIndexOrThrow("primary_address_city");
      final int _cursorIndexOfPrimaryAddressCountry = _cursor.getColumnIndexOrThrow("primary_address_country");
      final int _cursorIndexOfPrimaryAddressPostalcode = _cursor.getColumnIndexOrThrow("primary_address_postalcode");
      final int _cursorIndexOfPrimaryAddressState = _cursor.getColumnIndexOrThrow("primary_address_state");
      final int _cursorIndexOfPrimaryAddressStreet = _cursor.getColumnIndexOrThrow("primary_address_street");
      final int _cursorIndexOfPrimaryContact = _cursor.getColumnIndexOrThrow("primary_contact");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("Provider");
      final int _cursorIndexOfProviderID = _cursor.getColumnIndexOrThrow("ProviderID");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfReportsToId = _cursor.getColumnIndexOrThrow("reports_to_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("room_id");
      final int _cursorIndexOfSalutation = _cursor.getColumnIndexOrThrow("salutation");
      final int _cursorIndexOfSchedComment = _cursor.getColumnIndexOrThrow("SchedComment");
      final int _cursorIndexOfSchedText = _cursor.getColumnIndexOrThrow("SchedText");
      final int _cursorIndexOfSsn = _cursor.getColumnIndexOrThrow("ssn");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      // This string must equal the column name written at position 96 of the insert, or a row
      // stored by insertVovSchedule cannot be read back here.
      final int _cursorIndexOfTatuscoslor = _cursor.getColumnIndexOrThrow("statuscolor");
      final int _cursorIndexOfSuffix = _cursor.getColumnIndexOrThrow("suffix");
      final int _cursorIndexOfSupressSsn = _cursor.getColumnIndexOrThrow("supress_ssn");
      final int _cursorIndexOfTimeIn = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfTimeOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfTimeStart = _cursor.getColumnIndexOrThrow("TimeStart");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      // Last of the 106 lookups, one for each column named in the insert list.
      final int _cursorIndexOfVendorType = _cursor.getColumnIndexOrThrow("vendor_type");
      // Sized to the row count up front so the list does not have to grow while it is filled.
      final List<VovSchedule> _result = new ArrayList<VovSchedule>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop
      // after the last row; each pass builds one new VovSchedule.
      while(_cursor.moveToNext()) {
        final VovSchedule _item;
        _item = new VovSchedule();
        // number is read without a NULL check, so a NULL in that column would come back as 0.
        _item.number = _cursor.getInt(_cursorIndexOfNumber);
        // Long columns check isNull first because getLong reads NULL as 0; keeping null lets a
        // caller tell an unset active_flag from a stored 0. The same pattern repeats for the other
        // eleven Long fields.
        if (_cursor.isNull(_cursorIndexOfActiveFlag)) {
          _item.active_flag = null;
        } else {
          _item.active_flag = _cursor.getLong(_cursorIndexOfActiveFlag);
        }
        // Text columns need no check: getString returns null for a NULL column, so a null written
        // by bind comes back as null.
        _item.allscripts_id = _cursor.getString(_cursorIndexOfAllscriptsId);
        _item.alt_address_city = _cursor.getString(_cursorIndexOfAltAddressCity);
        _item.alt_address_country = _cursor.getString(_cursorIndexOfAltAddressCountry);
        _item.alt_address_postalcode = _cursor.getString(_cursorIndexOfAltAddressPostalcode);
        _item.alt_address_state = _cursor.getString(_cursorIndexOfAltAddressState);
        _item.alt_address_street = _cursor.getString(_cursorIndexOfAltAddressStreet);
        if (_cursor.isNull(_cursorIndexOfAppointmentID)) {
          _item.AppointmentID = null;
        } else {
          _item.AppointmentID = _cursor.getLong(_cursorIndexOfAppointmentID);
        }
        _item.ApptTime = _cursor.getString(_cursorIndexOfApptTime);
        _item.ApptTime2 = _cursor.getString(_cursorIndexOfApptTime2);
        _item.appttype = _cursor.getString(_cursorIndexOfAppttype);
        _item.assigned_user_id = _cursor.getString(_cursorIndexOfAssignedUserId);
        _item.assistant = _cursor.getString(_cursorIndexOfAssistant);
        _item.assistant_phone = _cursor.getString(_cursorIndexOfAssistantPhone);
        _item.attending = _cursor.getString(_cursorIndexOfAttending);
        _item.base64image = _cursor.getString(_cursorIndexOfBase64image);
        _item.birthdate = _cursor.getString(_cursorIndexOfBirthdate);
        _item.cc_email = _cursor.getString(_cursorIndexOfCcEmail);
        _item.cc_id = _cursor.getString(_cursorIndexOfCcId);
        _item.checkin = _cursor.getString(_cursorIndexOfCheckin);
        if (_cursor.isNull(_cursorIndexOfCheckinStatus)) {
          _item.checkin_status = null;
        } else {
          _item.checkin_status = _cursor.getLong(_cursorIndexOfCheckinStatus);
        }
        _item.Comment = _cursor.getString(_cursorIndexOfComment);
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _item.contact_id = null;
        } else {
          _item.contact_id = _cursor.getLong(_cursorIndexOfContactId);
        }
        _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _item.created_by = null;
        } else {
          _item.created_by = _cursor.getLong(_cursorIndexOfCreatedBy);
        }
        _item.date_reviewed = _cursor.getString(_cursorIndexOfDateReviewed);
        _item.deleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _item.department = _cursor.getString(_cursorIndexOfDepartment);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        if (_cursor.isNull(_cursorIndexOfDoNotCall)) {
          _item.do_not_call = null;
        } else {
          _item.do_not_call = _cursor.getLong(_cursorIndexOfDoNotCall);
        }
        _item.Duration = _cursor.getString(_cursorIndexOfDuration);
        _item.ehr_id = _cursor.getString(_cursorIndexOfEhrId);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.epic_patient = _cursor.getString(_cursorIndexOfEpicPatient);
        _item.first_name = _cursor.getString(_cursorIndexOfFirstName);
        _item.gender = _cursor.getString(_cursorIndexOfGender);
        _item.hide_ssn = _cursor.getString(_cursorIndexOfHideSsn);
        _item.household_members = _cursor.getString(_cursorIndexOfHouseholdMembers);
        // id keeps NULL as null, unlike number above, so the two columns can differ on read as
        // well as on write.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.is_active_marketing = _cursor.getString(_cursorIndexOfIsActiveMarketing);
        // is_eigtheen, like is_active_marketing and is_inactive, is held as text and not as a
        // number, and it comes back exactly as it was stored.
        _item.is_eigtheen = _cursor.getString(_cursorIndexOfIsEigtheen);
        _item.is_inactive = _cursor.getString(_cursorIndexOfIsInactive);
        _item.last_name = _cursor.getString(_cursorIndexOfLastName);
        _item.lawful_basis = _cursor.getString(_cursorIndexOfLawfulBasis);
        _item.lawful_basis_source = _cursor.getString(_cursorIndexOfLawfulBasisSource);
        _item.lead_source = _cursor.getString(_cursorIndexOfLeadSource);
        _item.lead_status = _cursor.getString(_cursorIndexOfLeadStatus);
        _item.Link_Control_Number = _cursor.getString(_cursorIndexOfLinkControlNumber);
        _item.LocationName = _cursor.getString(_cursorIndexOfLocationName);
        _item.ma = _cursor.getString(_cursorIndexOfMa);
        _item.middle_name = _cursor.getString(_cursorIndexOfMiddleName);
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _item.modified_by = null;
        } else {
          _item.modified_by = _cursor.getLong(_cursorIndexOfModifiedBy);
        }
        _item.mrn = _cursor.getString(_cursorIndexOfMrn);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.OrgName = _cursor.getString(_cursorIndexOfOrgName);
        if (_cursor.isNull(_cursorIndexOfOrganizationID)) {
          _item.OrganizationID = null;
        } else {
          _item.OrganizationID = _cursor.getLong(_cursorIndexOfOrganizationID);
        }
        _item.organizationMRN = _cursor.getString(_cursorIndexOfOrganizationMRN);
        _item.passcode = _cursor.getString(_cursorIndexOfPasscode);
        _item.patient = _cursor.getString(_cursorIndexOfPatient);
        _item.Patient_DOB = _cursor.getString(_cursorIndexOfPatientDOB);
        _item.PatientFirstName = _cursor.getString(_cursorIndexOfPatientFirstName);
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _item.patientID = null;
        } else {
          _item.patientID = _cursor.getLong(_cursorIndexOfPatientID);
        }
        _item.PatientLastName = _cursor.getString(_cursorIndexOfPatientLastName);
        _item.patient_number = _cursor.getString(_cursorIndexOfPatientNumber);
        _item.phone_fax = _cursor.getString(_cursorIndexOfPhoneFax);
        _item.phone_home = _cursor.getString(_cursorIndexOfPhoneHome);
        _item.phone_mobile = _cursor.getString(_cursorIndexOfPhoneMobile);
        _item.phone_other = _cursor.getString(_cursorIndexOfPhoneOther);
        _item.phone_work = _cursor.getString(_cursorIndexOfPhoneWork);
        _item.photo = _cursor.getString(_cursorIndexOfPhoto);
        _item.pm_id = _cursor.getString(_cursorIndexOfPmId);
        if (_cursor.isNull(_cursorIndexOfPractitionerID)) {
          _item.Practitioner_ID = null;
        } else {
          _item.Practitioner_ID = _cursor.getLong(_cursorIndexOfPractitionerID);
        }
        _item.Practitioner_Name = _cursor.getString(_cursorIndexOfPractitionerName);
        _item.pref_prov = _cursor.getString(_cursorIndexOfPrefProv);
        _item.preferred_contact_method = _cursor.getString(_cursorIndexOfPreferredContactMethod);
        _item.preferred_location = _cursor.getString(_cursorIndexOfPreferredLocation);
        _item.preferred_practitioner = _cursor.getString(_cursorIndexOfPreferredPractitioner);
        _item.preferred_time_slot = _cursor.getString(_cursorIndexOfPreferredTimeSlot);
        _item.primary_address_city = _cursor.getString(_cursorIndexOfPrimaryAddressCity);
        _item.primary_address_country = _cursor.getString(_cursorIndexOfPrimaryAddressCountry);
        _item.primary_address_postalcode = _cursor.getString(_cursorIndexOfPrimaryAddressPostalcode);
        _item.primary_address_state = _cursor.getString(_cursorIndexOfPrimaryAddressState);
        _item.primary_address_street = _cursor.getString(_cursorIndexOfPrimaryAddressStreet);
        _item.primary_contact = _cursor.getString(_cursorIndexOfPrimaryContact);
        _item.Provider = _cursor.getString(_cursorIndexOfProvider);
        if (_cursor.isNull(_cursorIndexOfProviderID)) {
          _item.ProviderID = null;
        } else {
          _item.ProviderID = _cursor.getLong(_cursorIndexOfProviderID);
        }
        _item.reason = _cursor.getString(_cursorIndexOfReason);
        _item.reports_to_id = _cursor.getString(_cursorIndexOfReportsToId);
        _item.room_id = _cursor.getString(_cursorIndexOfRoomId);
        _item.salutation = _cursor.getString(_cursorIndexOfSalutation);
        _item.SchedComment = _cursor.getString(_cursorIndexOfSchedComment);
        _item.SchedText = _cursor.getString(_cursorIndexOfSchedText);
        _item.ssn = _cursor.getString(_cursorIndexOfSsn);
        _item.Status = _cursor.getString(_cursorIndexOfStatus);
        _item.tatuscoslor = _cursor.getString(_cursorIndexOfTatuscoslor);
        _item.suffix = _cursor.getString(_cursorIndexOfSuffix);
        _item.supress_ssn = _cursor.getString(_cursorIndexOfSupressSsn);
        // TimeIn, TimeOut and TimeStart come back as the stored text; nothing here parses them
        // into times.
        _item.TimeIn = _cursor.getString(_cursorIndexOfTimeIn);
        _item.TimeOut = _cursor.getString(_cursorIndexOfTimeOut);
        _item.TimeStart = _cursor.getString(_cursorIndexOfTimeStart);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.username = _cursor.getString(_cursorIndexOfUsername);
        _item.vendor_type = _cursor.getString(_cursorIndexOfVendorType);
        // Added in cursor order; each row gets its own object, and none is shared between rows.
        _result.add(_item);
      }
      // The finally block runs before the return completes, so the caller gets a complete list
      // with the cursor already closed.
      return _result;
    } finally {
      // Closing first frees the cursor's rows; the release after it returns the query to the
      // shared pool for a later query, so the statement must not be touched after these lines.
      _cursor.close();
      _statement.release();
    }
  }
}
