/*
 * Keeps four SQLite tables through Room and hands their rows back as model objects:
 * ScheduleManagementToday, LocationPractitionerLoaded, MaPatients and MaData. The constructor
 * builds one insertion adapter per entity write and one reusable statement holder per fixed update
 * or delete. Each public write runs a single statement inside its own transaction. Each read runs
 * one query outside a transaction and copies every cursor row into a fresh model object. All
 * members go through the one RoomDatabase passed in. Every acquired statement, query or cursor is
 * released or closed in a finally block, so later calls can reuse them even after an exception.
 */
package jaltetix.epicpc.com.RoomDatabase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import jaltetix.epicpc.com.model.MAListResponse;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleManagementTodayDao_Impl implements ScheduleManagementTodayDao {
  // The one database handle that every query, statement and transaction below goes through. On
  // Android, a transaction begun here while the caller already holds one nests inside it, so the
  // caller's outer transaction decides the final commit.
  private final RoomDatabase __db;

  // Upserts one ScheduleManagementToday row per entity. Under OR REPLACE, SQLite first deletes any
  // existing row that conflicts on a unique or primary-key constraint, then inserts the new one,
  // so re-sending the same appointment overwrites it instead of failing.
  private final EntityInsertionAdapter<ScheduleManagementToday> __insertionAdapterOfScheduleManagementToday;

  // Single-row insert that aborts on a constraint conflict. It is used only by
  // insertLocationPractData.
  private final EntityInsertionAdapter<LocationPractitionerLoaded> __insertionAdapterOfLocationPractitionerLoaded_1;

  // Same table and bindings as the _1 adapter, but with OR REPLACE. It is used only by
  // insertPractList, so a conflict overwrites the old row in bulk loads and throws in single
  // inserts.
  private final EntityInsertionAdapter<LocationPractitionerLoaded> __insertionAdapterOfLocationPractitionerLoaded_2;

  // Upserts MaPatientsModel objects into the MaPatients table with OR REPLACE. It is used only by
  // insertMaPatients.
  private final EntityInsertionAdapter<MaPatientsModel> __insertionAdapterOfMaPatientsModel;

  // Upserts MAListResponse objects into the MaData table with OR REPLACE. It is used only by
  // insertMaBaflow.
  private final EntityInsertionAdapter<MAListResponse> __insertionAdapterOfMAListResponse;

  // Argument-free delete of the whole schedule table. deleteAllSchedule and
  // deleteAllTodaySchedules both acquire this holder, so the two methods behave identically.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedule;

  // Holds the statement that sets ma on one appointment; updateMa binds ma at position 1 and the
  // appointment id at position 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMa;

  // Holds the statement that rewrites Status for one appointment; the status value is bound first
  // and the appointment id second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppointmentStatus;

  // Holds the four-column room update. The SQL placeholder order differs from the parameter order
  // of updateAppointmentRoom.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppointmentRoom;

  // Deletes every LocationPractitionerLoaded row. deleteLocPracLoaded and deleteAllLocPracLoaded
  // both acquire this holder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocPracLoaded;

  // Deletes only the schedule rows of one physical_location, leaving rows for other locations in
  // place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationSchedules;

  // Clears MaPatients with no filter. deleteMaPatientSchedules and deleteAllPatientsOfMA both
  // acquire this holder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaPatientSchedules;

  // Overwrites both procedure counts of the MaPatients rows that match one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProcedureCount;

  // Flips the loaded flag of a single MaData row chosen by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMAIsLoaded;

  // Empties MaData; the MaPatients rows are left in place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMaOfBAFlow;

  // Only creates the adapters and statement holders. Room compiles each SQL string when it is
  // first acquired or inserted with, so an error in one of these strings shows up at the first
  // call that uses it, not in this constructor.
  public ScheduleManagementTodayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleManagementToday = new EntityInsertionAdapter<ScheduleManagementToday>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes bind positions 1 to 27 in bind(). Several getters feed columns
        // with other names: getCheckin goes to TimeIn, getRoomNumber to room_name, getLocationId
        // to physical_location, getPatientXID to XID and getRoomBarcode to barcode. A new field
        // must be added to this list and to bind() in the same position.
        return "INSERT OR REPLACE INTO `ScheduleManagementToday`(`PatientFirstName`,`PatientLastName`,`ApptTime`,`appttype`,`attending`,`ApptTime2`,`TimeIn`,`TimeOut`,`room_name`,`Patient_DOB`,`patientID`,`XID`,`patient_number`,`Status`,`checkin_status`,`physical_location`,`appointmentID`,`Practitioner_ID`,`Practitioner_Name`,`allscripts_id`,`roomId`,`barcode`,`LocationName`,`ma`,`preferred_time_slotname`,`ordered_procedures`,`completed_procedures`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleManagementToday value) {
        if (value.getPatientFirstName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPatientFirstName());
        }
        if (value.getPatientLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientLastName());
        }
        if (value.getApptTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApptTime());
        }
        if (value.getAppttype() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppttype());
        }
        if (value.getAttending() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttending());
        }
        if (value.getApptTime2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApptTime2());
        }
        // Check-in and check-out times are written to TimeIn and TimeOut. The read methods use the
        // same pairing when they rebuild the entity.
        if (value.getCheckin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCheckin());
        }
        if (value.getCheckOut() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckOut());
        }
        // The room number is stored in room_name. This is the same column that
        // updateAppointmentRoom later rewrites through its roomname argument.
        if (value.getRoomNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoomNumber());
        }
        if (value.getPatientDOB() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPatientDOB());
        }
        if (value.getPatientID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPatientID());
        }
        if (value.getPatientXID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPatientXID());
        }
        if (value.getPatientNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPatientNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getCheckInStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckInStatus());
        }
        // The location id lands in physical_location. deleteLocationSchedules and
        // getAllSchedulesByPhysicalLocation filter on this column.
        if (value.getLocationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationId());
        }
        // appointmentID is the column that updateMa, updateAppointmentStatus and
        // updateAppointmentRoom use to choose the row they change.
        if (value.getAppointmentID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppointmentID());
        }
        // Practitioner_ID is what getAllSchedulesByProvider, getSchedulesByMultipleProviders and
        // deleteProviderSchedules filter on.
        if (value.getPractitionerId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPractitionerId());
        }
        if (value.getPractitionerName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPractitionerName());
        }
        if (value.getAllscriptId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAllscriptId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRoomId());
        }
        if (value.getRoomBarcode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRoomBarcode());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocationName());
        }
        // ma is one of the three columns the name searches in getSearchedSchedules and
        // getSearchedData look at, along with the two patient name columns.
        if (value.getMa() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMa());
        }
        if (value.getPrefTimeSlot() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPrefTimeSlot());
        }
        // Both counts are primitives and can never be null, so they are bound directly with no
        // null branch. They go into ordered_procedures and completed_procedures, which the read
        // methods load with getInt.
        stmt.bindLong(26, value.getOrderedCount());
        stmt.bindLong(27, value.getCompletedCount());
      }
    };
    this.__insertionAdapterOfLocationPractitionerLoaded_1 = new EntityInsertionAdapter<LocationPractitionerLoaded>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a number of 0 into NULL and passes any other value through unchanged.
        // If number is an INTEGER PRIMARY KEY, a NULL makes SQLite assign the next rowid. OR ABORT
        // makes a constraint conflict throw and undo this statement only.
        return "INSERT OR ABORT INTO `LocationPractitionerLoaded`(`number`,`location_id`,`provider_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationPractitionerLoaded value) {
        // getNumber is bound even when it is 0. The nullif in the SQL, not this code, decides
        // whether 0 reaches the table.
        stmt.bindLong(1, value.getNumber());
        if (value.getPhysicalLocId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhysicalLocId());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProviderId());
        }
      }
    };
    this.__insertionAdapterOfLocationPractitionerLoaded_2 = new EntityInsertionAdapter<LocationPractitionerLoaded>(__db) {
      @Override
      public String createQuery() {
        // Identical to the _1 query except for OR REPLACE. A row with the same key is deleted and
        // the new row inserted, so reloading a list with numbers already present overwrites those
        // rows instead of failing.
        return "INSERT OR REPLACE INTO `LocationPractitionerLoaded`(`number`,`location_id`,`provider_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationPractitionerLoaded value) {
        stmt.bindLong(1, value.getNumber());
        if (value.getPhysicalLocId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhysicalLocId());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProviderId());
        }
      }
    };
    this.__insertionAdapterOfMaPatientsModel = new EntityInsertionAdapter<MaPatientsModel>(__db) {
      @Override
      public String createQuery() {
        // These 29 columns map to bind positions 1 to 29. Unlike the schedule table, the column
        // names here follow the getter names, and the table also carries maId and ehr_id.
        return "INSERT OR REPLACE INTO `MaPatients`(`patientFirstName`,`PatientLastName`,`apptTime`,`appttype`,`attending`,`apptTime2`,`checkin`,`checkOut`,`roomNumber`,`patientDOB`,`patientID`,`patientXID`,`patientNumber`,`status`,`checkInStatus`,`locationId`,`appointmentID`,`practitionerId`,`practitionerName`,`allscriptId`,`roomId`,`roomBarcode`,`locationName`,`ma`,`maId`,`prefTimeSlot`,`orderedProceduresCount`,`completedProceduresCount`,`ehr_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaPatientsModel value) {
        // Same positional rule as the schedule adapter. The extra maId at 25 moves prefTimeSlot to
        // 26 and the counts to 27 and 28, so positions cannot be copied from the other bind().
        if (value.getPatientFirstName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPatientFirstName());
        }
        if (value.getPatientLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPatientLastName());
        }
        if (value.getApptTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApptTime());
        }
        if (value.getAppttype() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppttype());
        }
        if (value.getAttending() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttending());
        }
        if (value.getApptTime2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApptTime2());
        }
        if (value.getCheckin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCheckin());
        }
        if (value.getCheckOut() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckOut());
        }
        if (value.getRoomNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoomNumber());
        }
        if (value.getPatientDOB() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPatientDOB());
        }
        if (value.getPatientID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPatientID());
        }
        if (value.getPatientXID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPatientXID());
        }
        if (value.getPatientNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPatientNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getCheckInStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckInStatus());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationId());
        }
        if (value.getAppointmentID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppointmentID());
        }
        if (value.getPractitionerId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPractitionerId());
        }
        if (value.getPractitionerName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPractitionerName());
        }
        if (value.getAllscriptId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAllscriptId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRoomId());
        }
        if (value.getRoomBarcode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRoomBarcode());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocationName());
        }
        if (value.getMa() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMa());
        }
        // maId is the value getMAPatientsFromBa filters on. getMaFromDb joins it against
        // MaData.id.
        if (value.getMaId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMaId());
        }
        if (value.getPrefTimeSlot() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPrefTimeSlot());
        }
        // The procedure counts are primitives, so they are bound directly. updateProcedureCount
        // later overwrites the same two columns.
        stmt.bindLong(27, value.getOrderedProceduresCount());
        stmt.bindLong(28, value.getCompletedProceduresCount());
        // ehr_id sits last at position 29 and exists only in this table, not in
        // ScheduleManagementToday.
        if (value.getEhr_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEhr_id());
        }
      }
    };
    this.__insertionAdapterOfMAListResponse = new EntityInsertionAdapter<MAListResponse>(__db) {
      @Override
      public String createQuery() {
        // Nine columns, each bound in this order. id is one of them, so with OR REPLACE an MaData
        // row that has an existing id replaces the old row as a whole, loaded flag included.
        return "INSERT OR REPLACE INTO `MaData`(`id`,`objectguid`,`name`,`email`,`location`,`username`,`total_ordered_procedures`,`total_completed_procedures`,`loaded`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MAListResponse value) {
        // id, both totals and loaded are boxed types, so each is null-checked before bindLong. For
        // example, an entity with no id inserts NULL into id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getObjectguid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectguid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUsername());
        }
        if (value.getTotal_ordered_procedures() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal_ordered_procedures());
        }
        if (value.getTotal_completed_procedures() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTotal_completed_procedures());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL. The read methods reverse this with != 0, so any nonzero value reads back as true.
        _tmp = value.getLoaded() == null ? null : (value.getLoaded() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllSchedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No arguments, so deleteAllSchedule and deleteAllTodaySchedules just execute it. Every
        // appointment at every location is removed.
        final String _query = "DELETE FROM ScheduleManagementToday";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMa = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null appointment id matches no row, because = NULL is never true in SQL; the update
        // then changes nothing and raises no error.
        final String _query = "UPDATE ScheduleManagementToday SET ma=? WHERE appointmentID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppointmentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status is overwritten with whatever string the caller passes, including null. No check
        // is made against the row's current status.
        final String _query = "UPDATE ScheduleManagementToday SET Status =? WHERE appointmentID=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppointmentRoom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions are roomId 1, room_name 2, checkin_status 3, barcode 4 and appointmentID 5.
        // updateAppointmentRoom binds its arguments in this order, not in its parameter order.
        final String _query = "UPDATE ScheduleManagementToday SET roomId =?, room_name=?,checkin_status = ?,barcode = ? WHERE appointmentID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocPracLoaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationPractitionerLoaded";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocationSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose physical_location is NULL are never removed by this statement, whatever value
        // is bound.
        final String _query = "DELETE FROM ScheduleManagementToday WHERE physical_location = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMaPatientSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every ma's patients are removed at once.
        final String _query = "DELETE FROM MaPatients";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProcedureCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // completedProceduresCount is position 1 and orderedProceduresCount position 2, matching
        // ccount then ocount in updateProcedureCount. Swapping the bind order would silently
        // exchange the two totals.
        final String _query = "UPDATE MaPatients SET completedProceduresCount = ?, orderedProceduresCount = ? WHERE allscriptId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMAIsLoaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the loaded column of the matching row changes; the other MaData columns stay as
        // they are. An insert through the MaData adapter, by contrast, rewrites the whole row.
        final String _query = "UPDATE MaData SET loaded = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMaOfBAFlow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears MaData only; MaPatients rows that point at these ids through maId remain.
        final String _query = "DELETE FROM MaData";
        return _query;
      }
    };
  }

  @Override
  public void insertSchedule(final ScheduleManagementToday scheduleManagementToday) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleManagementToday.insert(scheduleManagementToday);
      // Success must be marked after the write and before endTransaction; without this call
      // endTransaction discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLocationPractData(final LocationPractitionerLoaded locPracData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationPractitionerLoaded_1.insert(locPracData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPractList(final List<LocationPractitionerLoaded> locPracData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationPractitionerLoaded_2.insert(locPracData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMaPatients(final List<MaPatientsModel> maPatientSchedules) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaPatientsModel.insert(maPatientSchedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMaBaflow(final List<MAListResponse> maInfo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMAListResponse.insert(maInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSchedule() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedule.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedule.release(_stmt);
    }
  }

  @Override
  public void updateMa(final String maData, final String apptId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMa.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (maData == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, maData);
      }
      _argIndex = 2;
      if (apptId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, apptId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMa.release(_stmt);
    }
  }

  @Override
  public void updateAppointmentStatus(final String status, final String apptId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppointmentStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (apptId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, apptId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppointmentStatus.release(_stmt);
    }
  }

  @Override
  public void updateAppointmentRoom(final int roomId, final String roomname, final String apptId,
      final String checkinStatus, final String roomBarcode) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppointmentRoom.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 takes roomId even though it is the first parameter only by coincidence; the
      // remaining parameters are not bound in their declared order.
      _stmt.bindLong(_argIndex, roomId);
      _argIndex = 2;
      if (roomname == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, roomname);
      }
      _argIndex = 3;
      if (checkinStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, checkinStatus);
      }
      _argIndex = 4;
      if (roomBarcode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, roomBarcode);
      }
      // apptId is the third parameter but the last placeholder, so it is bound at position 5;
      // moving it would make the WHERE clause compare against the wrong value.
      _argIndex = 5;
      if (apptId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, apptId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppointmentRoom.release(_stmt);
    }
  }

  @Override
  public void deleteLocPracLoaded() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocPracLoaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocPracLoaded.release(_stmt);
    }
  }

  @Override
  public void deleteLocationSchedules(final String physicalLocation) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationSchedules.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (physicalLocation == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, physicalLocation);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocationSchedules.release(_stmt);
    }
  }

  @Override
  public void deleteMaPatientSchedules() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaPatientSchedules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMaPatientSchedules.release(_stmt);
    }
  }

  @Override
  public void updateProcedureCount(final int ccount, final int ocount, final String allscriptid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProcedureCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ccount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, ocount);
      _argIndex = 3;
      if (allscriptid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, allscriptid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProcedureCount.release(_stmt);
    }
  }

  @Override
  public void updateMAIsLoaded(final Integer maId, final Boolean isloaded) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMAIsLoaded.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      // Same Boolean-to-integer mapping as the MaData insert adapter, so values written here read
      // back consistently through getMaFromDbByLocation.
      _tmp = isloaded == null ? null : (isloaded ? 1 : 0);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (maId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, maId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMAIsLoaded.release(_stmt);
    }
  }

  @Override
  public void deleteAllMaOfBAFlow() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMaOfBAFlow.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMaOfBAFlow.release(_stmt);
    }
  }

  @Override
  public void deleteAllPatientsOfMA() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaPatientSchedules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMaPatientSchedules.release(_stmt);
    }
  }

  @Override
  public void deleteAllLocPracLoaded() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocPracLoaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocPracLoaded.release(_stmt);
    }
  }

  @Override
  public void deleteAllTodaySchedules() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedule.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedule.release(_stmt);
    }
  }

  @Override
  public List<ScheduleManagementToday> getAllSchedules() {
    final String _sql = "SELECT * FROM ScheduleManagementToday";
    // The 0 passed to acquire is the placeholder count; Room's pool hands back a query object
    // sized for that many arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      // TimeIn and TimeOut feed setCheckin and setCheckOut, mirroring the bind order of the
      // insertion adapter.
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("room_name");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("XID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("physical_location");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slotname");
      final int _cursorIndexOfOrderedCount = _cursor.getColumnIndexOrThrow("ordered_procedures");
      final int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow("completed_procedures");
      // The list is presized to getCount, which makes the cursor count its rows before the loop
      // starts.
      final List<ScheduleManagementToday> _result = new ArrayList<ScheduleManagementToday>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads exactly one row and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final ScheduleManagementToday _item;
        _item = new ScheduleManagementToday();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        // The counts use getInt, and a NULL count reads as 0 on Android's SQLite cursor. The
        // String setters, by contrast, receive null for NULL text.
        _item.setOrderedCount(_cursor.getInt(_cursorIndexOfOrderedCount));
        _item.setCompletedCount(_cursor.getInt(_cursorIndexOfCompletedCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleManagementToday> getAllSchedulesByPhysicalLocation(
      final String physicalLocation) {
    final String _sql = "SELECT * FROM ScheduleManagementToday WHERE physical_location = ?";
    // The second argument must equal the number of ? in the SQL, here 1; otherwise binding
    // position 1 would fail or leave a placeholder unbound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (physicalLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, physicalLocation);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("room_name");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("XID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("physical_location");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slotname");
      final int _cursorIndexOfOrderedCount = _cursor.getColumnIndexOrThrow("ordered_procedures");
      final int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow("completed_procedures");
      final List<ScheduleManagementToday> _result = new ArrayList<ScheduleManagementToday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleManagementToday _item;
        _item = new ScheduleManagementToday();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        _item.setOrderedCount(_cursor.getInt(_cursorIndexOfOrderedCount));
        _item.setCompletedCount(_cursor.getInt(_cursorIndexOfCompletedCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleManagementToday> getAllSchedulesByProvider(final String practitionerId) {
    final String _sql = "SELECT * FROM ScheduleManagementToday WHERE Practitioner_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (practitionerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, practitionerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("room_name");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("XID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("physical_location");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slotname");
      final int _cursorIndexOfOrderedCount = _cursor.getColumnIndexOrThrow("ordered_procedures");
      final int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow("completed_procedures");
      final List<ScheduleManagementToday> _result = new ArrayList<ScheduleManagementToday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleManagementToday _item;
        _item = new ScheduleManagementToday();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        _item.setOrderedCount(_cursor.getInt(_cursorIndexOfOrderedCount));
        _item.setCompletedCount(_cursor.getInt(_cursorIndexOfCompletedCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocationPractitionerLoaded> getLoadedData() {
    final String _sql = "SELECt * FROM LOCATIONPRACTITIONERLOADED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfPhysicalLocId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("provider_id");
      final List<LocationPractitionerLoaded> _result = new ArrayList<LocationPractitionerLoaded>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationPractitionerLoaded _item;
        _item = new LocationPractitionerLoaded();
        // number is read with getInt, so a NULL stored through the nullif in the insert SQL comes
        // back as 0.
        _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
        _item.setPhysicalLocId(_cursor.getString(_cursorIndexOfPhysicalLocId));
        _item.setProviderId(_cursor.getString(_cursorIndexOfProviderId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleManagementToday> getSchedulesByMultipleProviders(
      final List<Integer> alProviders) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ScheduleManagementToday WHERE Practitioner_ID IN(");
    final int _inputSize = alProviders.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount must equal the number of placeholders appended above; acquire uses it to size the
    // argument slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : alProviders) {
      // A null element binds NULL, which never equals any Practitioner_ID, so that element
      // contributes no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding finishes before the query runs; the cursor mapping after this point is the same as
    // in getAllSchedules.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("room_name");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("XID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("physical_location");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slotname");
      final int _cursorIndexOfOrderedCount = _cursor.getColumnIndexOrThrow("ordered_procedures");
      final int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow("completed_procedures");
      final List<ScheduleManagementToday> _result = new ArrayList<ScheduleManagementToday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleManagementToday _item_1;
        _item_1 = new ScheduleManagementToday();
        _item_1.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item_1.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item_1.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item_1.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item_1.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item_1.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item_1.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item_1.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item_1.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item_1.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item_1.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item_1.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item_1.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item_1.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item_1.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item_1.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item_1.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item_1.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item_1.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item_1.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item_1.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item_1.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item_1.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item_1.setMa(_cursor.getString(_cursorIndexOfMa));
        _item_1.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        _item_1.setOrderedCount(_cursor.getInt(_cursorIndexOfOrderedCount));
        _item_1.setCompletedCount(_cursor.getInt(_cursorIndexOfCompletedCount));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleManagementToday> getSearchedSchedules(final String str) {
    final String _sql = "SELECT * FROM ScheduleManagementToday WHERE PatientFirstName LIKE '%' || ? || '%' OR PatientLastName LIKE '%' || ? || '%' OR ma LIKE '%' || ? || '%' ";
    // 3 must stay equal to the number of ? in the query above. A fourth search column would need
    // both a new placeholder and a matching bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 2;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    _argIndex = 3;
    if (str == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, str);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("room_name");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("XID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("physical_location");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slotname");
      final int _cursorIndexOfOrderedCount = _cursor.getColumnIndexOrThrow("ordered_procedures");
      final int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow("completed_procedures");
      final List<ScheduleManagementToday> _result = new ArrayList<ScheduleManagementToday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleManagementToday _item;
        _item = new ScheduleManagementToday();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        _item.setOrderedCount(_cursor.getInt(_cursorIndexOfOrderedCount));
        _item.setCompletedCount(_cursor.getInt(_cursorIndexOfCompletedCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MaPatientsModel> getMAPatients() {
    final String _sql = "SELECT * FROM MaPatients";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("patientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("apptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("apptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("checkin");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("checkOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("roomNumber");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("patientDOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("patientXID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patientNumber");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("practitionerId");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("practitionerName");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscriptId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("roomBarcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfMaId = _cursor.getColumnIndexOrThrow("maId");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("prefTimeSlot");
      final int _cursorIndexOfOrderedProceduresCount = _cursor.getColumnIndexOrThrow("orderedProceduresCount");
      final int _cursorIndexOfCompletedProceduresCount = _cursor.getColumnIndexOrThrow("completedProceduresCount");
      final int _cursorIndexOfEhrId = _cursor.getColumnIndexOrThrow("ehr_id");
      final List<MaPatientsModel> _result = new ArrayList<MaPatientsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaPatientsModel _item;
        _item = new MaPatientsModel();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setMaId(_cursor.getString(_cursorIndexOfMaId));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        // The procedure counts are primitives on the model; a NULL in either column is delivered
        // as 0.
        _item.setOrderedProceduresCount(_cursor.getInt(_cursorIndexOfOrderedProceduresCount));
        _item.setCompletedProceduresCount(_cursor.getInt(_cursorIndexOfCompletedProceduresCount));
        // ehr_id is read as text and may be null when the insert bound NULL.
        _item.setEhr_id(_cursor.getString(_cursorIndexOfEhrId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOrderedCount(final String allscriptid) {
    final String _sql = "SELECT orderedProceduresCount FROM MaPatients WHERE allscriptId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (allscriptid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, allscriptid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is used directly because the query selects a single column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCompletedCount(final String allscriptid) {
    final String _sql = "SELECT completedProceduresCount FROM MaPatients WHERE allscriptId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (allscriptid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, allscriptid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MAListResponse> getMaFromDb(final String location) {
    final String _sql = "SELECT * FROM MaData inner join MaPatients ON MaData.id = MaPatients.maId where MaData.location = ? AND MaPatients.orderedProceduresCount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfObjectguid = _cursor.getColumnIndexOrThrow("objectguid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfTotalOrderedProcedures = _cursor.getColumnIndexOrThrow("total_ordered_procedures");
      final int _cursorIndexOfTotalCompletedProcedures = _cursor.getColumnIndexOrThrow("total_completed_procedures");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("loaded");
      final List<MAListResponse> _result = new ArrayList<MAListResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MAListResponse _item;
        _item = new MAListResponse();
        final Integer _tmpId;
        // id is a nullable Integer, so isNull is checked first; getInt alone would turn a NULL id
        // into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setObjectguid(_cursor.getString(_cursorIndexOfObjectguid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        final Integer _tmpTotal_ordered_procedures;
        if (_cursor.isNull(_cursorIndexOfTotalOrderedProcedures)) {
          _tmpTotal_ordered_procedures = null;
        } else {
          _tmpTotal_ordered_procedures = _cursor.getInt(_cursorIndexOfTotalOrderedProcedures);
        }
        _item.setTotal_ordered_procedures(_tmpTotal_ordered_procedures);
        final Integer _tmpTotal_completed_procedures;
        if (_cursor.isNull(_cursorIndexOfTotalCompletedProcedures)) {
          _tmpTotal_completed_procedures = null;
        } else {
          _tmpTotal_completed_procedures = _cursor.getInt(_cursorIndexOfTotalCompletedProcedures);
        }
        _item.setTotal_completed_procedures(_tmpTotal_completed_procedures);
        final Boolean _tmpLoaded;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLoaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLoaded);
        }
        // A stored 0 becomes false, any other integer becomes true, and NULL stays null. This is
        // the reverse of the mapping in the MaData insert adapter.
        _tmpLoaded = _tmp == null ? null : _tmp != 0;
        _item.setLoaded(_tmpLoaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MAListResponse> getMaFromDbByLocation(final String location) {
    final String _sql = "SELECT * FROM MaData where location = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfObjectguid = _cursor.getColumnIndexOrThrow("objectguid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfTotalOrderedProcedures = _cursor.getColumnIndexOrThrow("total_ordered_procedures");
      final int _cursorIndexOfTotalCompletedProcedures = _cursor.getColumnIndexOrThrow("total_completed_procedures");
      final int _cursorIndexOfLoaded = _cursor.getColumnIndexOrThrow("loaded");
      final List<MAListResponse> _result = new ArrayList<MAListResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MAListResponse _item;
        _item = new MAListResponse();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setObjectguid(_cursor.getString(_cursorIndexOfObjectguid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        final Integer _tmpTotal_ordered_procedures;
        if (_cursor.isNull(_cursorIndexOfTotalOrderedProcedures)) {
          _tmpTotal_ordered_procedures = null;
        } else {
          _tmpTotal_ordered_procedures = _cursor.getInt(_cursorIndexOfTotalOrderedProcedures);
        }
        _item.setTotal_ordered_procedures(_tmpTotal_ordered_procedures);
        final Integer _tmpTotal_completed_procedures;
        if (_cursor.isNull(_cursorIndexOfTotalCompletedProcedures)) {
          _tmpTotal_completed_procedures = null;
        } else {
          _tmpTotal_completed_procedures = _cursor.getInt(_cursorIndexOfTotalCompletedProcedures);
        }
        _item.setTotal_completed_procedures(_tmpTotal_completed_procedures);
        final Boolean _tmpLoaded;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLoaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLoaded);
        }
        // The loaded flag goes through the same null-preserving conversion as in getMaFromDb, so
        // unset records keep a null Boolean.
        _tmpLoaded = _tmp == null ? null : _tmp != 0;
        _item.setLoaded(_tmpLoaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MaPatientsModel> getMAPatientsFromBa(final String maid) {
    final String _sql = "SELECT * FROM MaPatients WHERE maId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (maid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, maid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("patientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("apptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("apptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("checkin");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("checkOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("roomNumber");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("patientDOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("patientXID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patientNumber");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("practitionerId");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("practitionerName");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscriptId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("roomBarcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfMaId = _cursor.getColumnIndexOrThrow("maId");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("prefTimeSlot");
      final int _cursorIndexOfOrderedProceduresCount = _cursor.getColumnIndexOrThrow("orderedProceduresCount");
      final int _cursorIndexOfCompletedProceduresCount = _cursor.getColumnIndexOrThrow("completedProceduresCount");
      final int _cursorIndexOfEhrId = _cursor.getColumnIndexOrThrow("ehr_id");
      final List<MaPatientsModel> _result = new ArrayList<MaPatientsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaPatientsModel _item;
        _item = new MaPatientsModel();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setMaId(_cursor.getString(_cursorIndexOfMaId));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        _item.setOrderedProceduresCount(_cursor.getInt(_cursorIndexOfOrderedProceduresCount));
        _item.setCompletedProceduresCount(_cursor.getInt(_cursorIndexOfCompletedProceduresCount));
        _item.setEhr_id(_cursor.getString(_cursorIndexOfEhrId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleManagementToday> getSearchedData(final String date, final String searchname) {
    final String _sql = "SELECT * FROM ScheduleManagementToday WHERE (ApptTime2 LIKE '%' || ? || '%') AND (PatientFirstName LIKE '%' || ? || '%' OR PatientLastName LIKE '%' || ? || '%' OR ma LIKE '%' || ? || '%')";
    // The four placeholders are date at position 1 and searchname at positions 2, 3 and 4, in the
    // order of the LIKE clauses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (searchname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchname);
    }
    _argIndex = 3;
    if (searchname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchname);
    }
    _argIndex = 4;
    if (searchname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchname);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPatientFirstName = _cursor.getColumnIndexOrThrow("PatientFirstName");
      final int _cursorIndexOfPatientLastName = _cursor.getColumnIndexOrThrow("PatientLastName");
      final int _cursorIndexOfApptTime = _cursor.getColumnIndexOrThrow("ApptTime");
      final int _cursorIndexOfAppttype = _cursor.getColumnIndexOrThrow("appttype");
      final int _cursorIndexOfAttending = _cursor.getColumnIndexOrThrow("attending");
      final int _cursorIndexOfApptTime2 = _cursor.getColumnIndexOrThrow("ApptTime2");
      final int _cursorIndexOfCheckin = _cursor.getColumnIndexOrThrow("TimeIn");
      final int _cursorIndexOfCheckOut = _cursor.getColumnIndexOrThrow("TimeOut");
      final int _cursorIndexOfRoomNumber = _cursor.getColumnIndexOrThrow("room_name");
      final int _cursorIndexOfPatientDOB = _cursor.getColumnIndexOrThrow("Patient_DOB");
      final int _cursorIndexOfPatientID = _cursor.getColumnIndexOrThrow("patientID");
      final int _cursorIndexOfPatientXID = _cursor.getColumnIndexOrThrow("XID");
      final int _cursorIndexOfPatientNumber = _cursor.getColumnIndexOrThrow("patient_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkin_status");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("physical_location");
      final int _cursorIndexOfAppointmentID = _cursor.getColumnIndexOrThrow("appointmentID");
      final int _cursorIndexOfPractitionerId = _cursor.getColumnIndexOrThrow("Practitioner_ID");
      final int _cursorIndexOfPractitionerName = _cursor.getColumnIndexOrThrow("Practitioner_Name");
      final int _cursorIndexOfAllscriptId = _cursor.getColumnIndexOrThrow("allscripts_id");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfRoomBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("LocationName");
      final int _cursorIndexOfMa = _cursor.getColumnIndexOrThrow("ma");
      final int _cursorIndexOfPrefTimeSlot = _cursor.getColumnIndexOrThrow("preferred_time_slotname");
      final int _cursorIndexOfOrderedCount = _cursor.getColumnIndexOrThrow("ordered_procedures");
      final int _cursorIndexOfCompletedCount = _cursor.getColumnIndexOrThrow("completed_procedures");
      final List<ScheduleManagementToday> _result = new ArrayList<ScheduleManagementToday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleManagementToday _item;
        _item = new ScheduleManagementToday();
        _item.setPatientFirstName(_cursor.getString(_cursorIndexOfPatientFirstName));
        _item.setPatientLastName(_cursor.getString(_cursorIndexOfPatientLastName));
        _item.setApptTime(_cursor.getString(_cursorIndexOfApptTime));
        _item.setAppttype(_cursor.getString(_cursorIndexOfAppttype));
        _item.setAttending(_cursor.getString(_cursorIndexOfAttending));
        _item.setApptTime2(_cursor.getString(_cursorIndexOfApptTime2));
        _item.setCheckin(_cursor.getString(_cursorIndexOfCheckin));
        _item.setCheckOut(_cursor.getString(_cursorIndexOfCheckOut));
        _item.setRoomNumber(_cursor.getString(_cursorIndexOfRoomNumber));
        _item.setPatientDOB(_cursor.getString(_cursorIndexOfPatientDOB));
        _item.setPatientID(_cursor.getString(_cursorIndexOfPatientID));
        _item.setPatientXID(_cursor.getString(_cursorIndexOfPatientXID));
        _item.setPatientNumber(_cursor.getString(_cursorIndexOfPatientNumber));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setCheckInStatus(_cursor.getString(_cursorIndexOfCheckInStatus));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setAppointmentID(_cursor.getString(_cursorIndexOfAppointmentID));
        _item.setPractitionerId(_cursor.getString(_cursorIndexOfPractitionerId));
        _item.setPractitionerName(_cursor.getString(_cursorIndexOfPractitionerName));
        _item.setAllscriptId(_cursor.getString(_cursorIndexOfAllscriptId));
        _item.setRoomId(_cursor.getString(_cursorIndexOfRoomId));
        _item.setRoomBarcode(_cursor.getString(_cursorIndexOfRoomBarcode));
        _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
        _item.setMa(_cursor.getString(_cursorIndexOfMa));
        _item.setPrefTimeSlot(_cursor.getString(_cursorIndexOfPrefTimeSlot));
        _item.setOrderedCount(_cursor.getInt(_cursorIndexOfOrderedCount));
        _item.setCompletedCount(_cursor.getInt(_cursorIndexOfCompletedCount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteProviderSchedules(final List<Integer> alProviders) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ScheduleManagementToday WHERE Practitioner_ID IN(");
    final int _inputSize = alProviders.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement bypasses the shared statement holders, so this statement is never reused by
    // later calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : alProviders) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Rows are removed only when their Practitioner_ID equals one of the bound values; a null
      // element removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
