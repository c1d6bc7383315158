/*
 * Backs the abstract AppDatabase with a SQLite schema of eight tables at version 11, using the
 * Room library's open-helper machinery. createOpenHelper wires a RoomOpenHelper delegate that
 * creates or drops the tables, switches on foreign keys for each opened connection, and checks
 * every table's real shape against the expected one after a migration, throwing
 * IllegalStateException on the first mismatch. The same eight table names feed the
 * InvalidationTracker so observers learn of writes, and clearAllTables empties them in one
 * transaction. Five DAO getters each build their implementation on first use and cache it in a
 * volatile field shared across threads.
 */
package jaltetix.epicpc.com.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Unchecked and deprecation warnings are muted for the whole class, so new warnings raised
 * anywhere in it will not be reported either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the five volatile DAO fields starts null and is set once, under the lock on this
  // database, by its getter. The volatile read lets the unlocked fast path in the getter see a
  // fully constructed DAO that another thread created. Once set, a field is never cleared, so
  // every caller shares one DAO per database instance.
  private volatile ScheduleAppointmentDao _scheduleAppointmentDao;

  private volatile InternalInviteeDao _internalInviteeDao;

  private volatile PhysicalLocationDao _physicalLocationDao;

  private volatile ScheduleManagementTodayDao _scheduleManagementTodayDao;

  private volatile VovSchedulesDao _vovSchedulesDao;

  // Called by the base class while the database is being initialised, not by application code. It
  // returns the helper that owns the SQLite file, with the callback below deciding what happens on
  // create, upgrade and open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 passed to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file. A new file gets createAllTables, and an older one runs the registered
    // migrations and then validateMigration. Changing any table or index without raising this
    // number and supplying a migration leaves existing installs failing the identity-hash check
    // when they are opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The AUTOINCREMENT key makes SQLite keep a running maximum in sqlite_sequence, so a
        // number freed by a delete is never handed out again. Every other column is nullable TEXT,
        // so an insert with only the key still succeeds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleAppointment` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `patient_id` TEXT, `provider` TEXT, `location` TEXT, `visit_type` TEXT, `time_slot` TEXT, `duration` TEXT, `comment` TEXT, `appointmentID` TEXT)");
        // The foreign key ties each invitee row to a ScheduleAppointment row through
        // schedule_appointment_number. ON DELETE CASCADE removes invitees when their appointment
        // row is deleted, but SQLite enforces this only on connections where onOpen has turned
        // foreign_keys on. appointment_id, external and the link column are NOT NULL integers, so
        // inserting a row without them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InternalInvitee` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logged_user_id` TEXT, `meeting` TEXT, `type` TEXT, `appointment_id` INTEGER NOT NULL, `appointment_date` TEXT, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `mobile` TEXT, `partId` TEXT, `records` TEXT, `external` INTEGER NOT NULL, `schedule_appointment_number` INTEGER NOT NULL, FOREIGN KEY(`schedule_appointment_number`) REFERENCES `ScheduleAppointment`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child column of the foreign key, so cascading deletes and lookups of
        // invitees by appointment number can use the index rather than scanning the table. Its
        // name and column must match the Index built in validateMigration, or a migrated database
        // fails validation.
        _db.execSQL("CREATE  INDEX `index_InternalInvitee_schedule_appointment_number` ON `InternalInvitee` (`schedule_appointment_number`)");
        // PhysicalLocation has a plain INTEGER primary key without AUTOINCREMENT, so callers
        // supply id themselves. A repeated id collides with the existing row unless the insert
        // uses a conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhysicalLocation` (`updated_at` TEXT, `created_at` TEXT, `id` INTEGER NOT NULL, `physical_location` TEXT, PRIMARY KEY(`id`))");
        // This table is keyed by the TEXT column appointmentID, which is NOT NULL. Two rows can
        // therefore never share an appointment id, and a row must always carry one. The two
        // procedure counters are NOT NULL integers, so the mapped fields have to be primitives or
        // always set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleManagementToday` (`PatientFirstName` TEXT, `PatientLastName` TEXT, `ApptTime` TEXT, `appttype` TEXT, `attending` TEXT, `ApptTime2` TEXT, `TimeIn` TEXT, `TimeOut` TEXT, `room_name` TEXT, `Patient_DOB` TEXT, `patientID` TEXT, `XID` TEXT, `patient_number` TEXT, `Status` TEXT, `checkin_status` TEXT, `physical_location` TEXT, `appointmentID` TEXT NOT NULL, `Practitioner_ID` TEXT, `Practitioner_Name` TEXT, `allscripts_id` TEXT, `roomId` TEXT, `barcode` TEXT, `LocationName` TEXT, `ma` TEXT, `preferred_time_slotname` TEXT, `ordered_procedures` INTEGER NOT NULL, `completed_procedures` INTEGER NOT NULL, PRIMARY KEY(`appointmentID`))");
        // VovSchedule has 106 columns, all nullable except the auto-incremented number key.
        // Nothing here makes AppointmentID, id or patientID unique, so the same appointment can be
        // stored in several rows as far as the schema is concerned. Any field added to or removed
        // from the mapped class must change this statement and the 106-column expectation in
        // validateMigration together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VovSchedule` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active_flag` INTEGER, `allscripts_id` TEXT, `alt_address_city` TEXT, `alt_address_country` TEXT, `alt_address_postalcode` TEXT, `alt_address_state` TEXT, `alt_address_street` TEXT, `AppointmentID` INTEGER, `ApptTime` TEXT, `ApptTime2` TEXT, `appttype` TEXT, `assigned_user_id` TEXT, `assistant` TEXT, `assistant_phone` TEXT, `attending` TEXT, `base64image` TEXT, `birthdate` TEXT, `cc_email` TEXT, `cc_id` TEXT, `checkin` TEXT, `checkin_status` INTEGER, `Comment` TEXT, `contact_id` INTEGER, `created_at` TEXT, `created_by` INTEGER, `date_reviewed` TEXT, `deleted_at` TEXT, `department` TEXT, `description` TEXT, `do_not_call` INTEGER, `Duration` TEXT, `ehr_id` TEXT, `email` TEXT, `epic_patient` TEXT, `first_name` TEXT, `gender` TEXT, `hide_ssn` TEXT, `household_members` TEXT, `id` INTEGER, `is_active_marketing` TEXT, `is_eigtheen` TEXT, `is_inactive` TEXT, `last_name` TEXT, `lawful_basis` TEXT, `lawful_basis_source` TEXT, `lead_source` TEXT, `lead_status` TEXT, `Link_Control_Number` TEXT, `LocationName` TEXT, `ma` TEXT, `middle_name` TEXT, `modified_by` INTEGER, `mrn` TEXT, `name` TEXT, `OrgName` TEXT, `OrganizationID` INTEGER, `organizationMRN` TEXT, `passcode` TEXT, `patient` TEXT, `Patient_DOB` TEXT, `PatientFirstName` TEXT, `patientID` INTEGER, `PatientLastName` TEXT, `patient_number` TEXT, `phone_fax` TEXT, `phone_home` TEXT, `phone_mobile` TEXT, `phone_other` TEXT, `phone_work` TEXT, `photo` TEXT, `pm_id` TEXT, `Practitioner_ID` INTEGER, `Practitioner_Name` TEXT, `pref_prov` TEXT, `preferred_contact_method` TEXT, `preferred_location` TEXT, `preferred_practitioner` TEXT, `preferred_time_slot` TEXT, `primary_address_city` TEXT, `primary_address_country` TEXT, `primary_address_postalcode` TEXT, `primary_address_state` TEXT, `primary_address_street` TEXT, `primary_contact` TEXT, `Provider` TEXT, `ProviderID` INTEGER, `reason` TEXT, `reports_to_id` TEXT, `room_id` TEXT, `salutation` TEXT, `SchedComment` TEXT, `SchedText` TEXT, `ssn` TEXT, `Status` TEXT, `statuscolor` TEXT, `suffix` TEXT, `supress_ssn` TEXT, `TimeIn` TEXT, `TimeOut` TEXT, `TimeStart` TEXT, `title` TEXT, `type` TEXT, `updated_at` TEXT, `username` TEXT, `vendor_type` TEXT)");
        // Each row pairs a location id with a provider id under an auto-incremented number. There
        // is no uniqueness constraint, so the same pair can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationPractitionerLoaded` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_id` TEXT, `provider_id` TEXT)");
        // MaPatients is keyed by the NOT NULL TEXT appointmentID. Its column names use camelCase,
        // unlike the similar columns of ScheduleManagementToday, so queries must use these exact
        // spellings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaPatients` (`patientFirstName` TEXT, `PatientLastName` TEXT, `apptTime` TEXT, `appttype` TEXT, `attending` TEXT, `apptTime2` TEXT, `checkin` TEXT, `checkOut` TEXT, `roomNumber` TEXT, `patientDOB` TEXT, `patientID` TEXT, `patientXID` TEXT, `patientNumber` TEXT, `status` TEXT, `checkInStatus` TEXT, `locationId` TEXT, `appointmentID` TEXT NOT NULL, `practitionerId` TEXT, `practitionerName` TEXT, `allscriptId` TEXT, `roomId` TEXT, `roomBarcode` TEXT, `locationName` TEXT, `ma` TEXT, `maId` TEXT, `prefTimeSlot` TEXT, `orderedProceduresCount` INTEGER NOT NULL, `completedProceduresCount` INTEGER NOT NULL, `ehr_id` TEXT, PRIMARY KEY(`appointmentID`))");
        // id is declared INTEGER PRIMARY KEY without NOT NULL. In SQLite a single INTEGER PRIMARY
        // KEY column is an alias of the rowid, so inserting a null id gets a new rowid assigned
        // rather than storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MaData` (`id` INTEGER, `objectguid` TEXT, `name` TEXT, `email` TEXT, `location` TEXT, `username` TEXT, `total_ordered_procedures` INTEGER, `total_completed_procedures` INTEGER, `loaded` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity that the library reads on every open to
        // confirm the file matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps exactly one identity row. The quoted hash
        // must equal the first hash string passed to the RoomOpenHelper constructor below, or
        // opening the file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0898c8a0ab4a01e135f90ab9d3cb844f\")");
      }

      // Used when a destructive migration is allowed and no migration path exists: the library
      // drops everything and then calls createAllTables again. room_master_table is not dropped
      // here. The index goes away with its table in SQLite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // ScheduleAppointment is dropped first, while its child table still exists. Each statement
        // uses IF EXISTS, so a partly built file does not make the drop fail.
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleAppointment`");
        _db.execSQL("DROP TABLE IF EXISTS `InternalInvitee`");
        _db.execSQL("DROP TABLE IF EXISTS `PhysicalLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleManagementToday`");
        _db.execSQL("DROP TABLE IF EXISTS `VovSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationPractitionerLoaded`");
        _db.execSQL("DROP TABLE IF EXISTS `MaPatients`");
        _db.execSQL("DROP TABLE IF EXISTS `MaData`");
      }

      // Runs after the tables have been created and forwards the event to every callback
      // registered on the database builder, in registration order. mCallbacks is null when the
      // builder had no callbacks, which is why it is checked first.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after create or upgrade have finished. The steps are ordered: the
      // connection is stored, then foreign keys and change tracking are set up, and only then do
      // user callbacks see the database. Callbacks can therefore rely on cascades and observers
      // being active.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the base class's handle to the open connection. It is set before anything
        // else, so code reached from the later steps sees a usable database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection. Writes made afterwards to the
        // tracked tables are recorded and reported to observers of queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After migrations run, this builds the expected TableInfo for each table and compares it
      // with what is actually on disk. The first table that differs throws, so later tables are
      // not checked. Every TableInfo.Column here takes a name, a declared type, a not-null flag
      // and a primary-key position: 0 means not in the key and 1 means first key column. For
      // example, number is INTEGER, not null and position 1.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity of 9 equals the table's column count. The comparison itself
        // depends only on the entries put into the map, not on this number.
        final HashMap<String, TableInfo.Column> _columnsScheduleAppointment = new HashMap<String, TableInfo.Column>(9);
        _columnsScheduleAppointment.put("number", new TableInfo.Column("number", "INTEGER", true, 1));
        _columnsScheduleAppointment.put("patient_id", new TableInfo.Column("patient_id", "TEXT", false, 0));
        _columnsScheduleAppointment.put("provider", new TableInfo.Column("provider", "TEXT", false, 0));
        _columnsScheduleAppointment.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsScheduleAppointment.put("visit_type", new TableInfo.Column("visit_type", "TEXT", false, 0));
        _columnsScheduleAppointment.put("time_slot", new TableInfo.Column("time_slot", "TEXT", false, 0));
        _columnsScheduleAppointment.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsScheduleAppointment.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsScheduleAppointment.put("appointmentID", new TableInfo.Column("appointmentID", "TEXT", false, 0));
        // Empty sets mean the migrated table must have no foreign keys and no indices. An index
        // left behind by a migration makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleAppointment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleAppointment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleAppointment = new TableInfo("ScheduleAppointment", _columnsScheduleAppointment, _foreignKeysScheduleAppointment, _indicesScheduleAppointment);
        final TableInfo _existingScheduleAppointment = TableInfo.read(_db, "ScheduleAppointment");
        // The comparison covers table name, columns with their type, nullability and key position,
        // foreign keys and indices. The exception text prints both versions, which is the quickest
        // way to see which column a migration got wrong.
        if (! _infoScheduleAppointment.equals(_existingScheduleAppointment)) {
          throw new IllegalStateException("Migration didn't properly handle ScheduleAppointment(jaltetix.epicpc.com.RoomDatabase.ScheduleAppointment).\n"
                  + " Expected:\n" + _infoScheduleAppointment + "\n"
                  + " Found:\n" + _existingScheduleAppointment);
        }
        final HashMap<String, TableInfo.Column> _columnsInternalInvitee = new HashMap<String, TableInfo.Column>(14);
        _columnsInternalInvitee.put("number", new TableInfo.Column("number", "INTEGER", true, 1));
        _columnsInternalInvitee.put("logged_user_id", new TableInfo.Column("logged_user_id", "TEXT", false, 0));
        _columnsInternalInvitee.put("meeting", new TableInfo.Column("meeting", "TEXT", false, 0));
        _columnsInternalInvitee.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        // appointment_id is marked not null to mirror its NOT NULL declaration. Every flag here
        // has to agree with the CREATE statement for the same table, or a freshly migrated
        // database would be rejected.
        _columnsInternalInvitee.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 0));
        _columnsInternalInvitee.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", false, 0));
        _columnsInternalInvitee.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        _columnsInternalInvitee.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsInternalInvitee.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsInternalInvitee.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsInternalInvitee.put("partId", new TableInfo.Column("partId", "TEXT", false, 0));
        _columnsInternalInvitee.put("records", new TableInfo.Column("records", "TEXT", false, 0));
        _columnsInternalInvitee.put("external", new TableInfo.Column("external", "INTEGER", true, 0));
        // schedule_appointment_number must be a NOT NULL INTEGER to match both the CREATE
        // statement and the foreign key below.
        _columnsInternalInvitee.put("schedule_appointment_number", new TableInfo.Column("schedule_appointment_number", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInternalInvitee = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the delete action, the update action, the child
        // columns and the parent columns. They mirror ON DELETE CASCADE and ON UPDATE NO ACTION
        // from the CREATE statement. A migration that rebuilds InternalInvitee without this exact
        // clause fails here.
        _foreignKeysInternalInvitee.add(new TableInfo.ForeignKey("ScheduleAppointment", "CASCADE", "NO ACTION", Arrays.asList("schedule_appointment_number"), Arrays.asList("number")));
        final HashSet<TableInfo.Index> _indicesInternalInvitee = new HashSet<TableInfo.Index>(1);
        // The index is expected to be non-unique and to cover only schedule_appointment_number,
        // with the same name used in createAllTables.
        _indicesInternalInvitee.add(new TableInfo.Index("index_InternalInvitee_schedule_appointment_number", false, Arrays.asList("schedule_appointment_number")));
        final TableInfo _infoInternalInvitee = new TableInfo("InternalInvitee", _columnsInternalInvitee, _foreignKeysInternalInvitee, _indicesInternalInvitee);
        final TableInfo _existingInternalInvitee = TableInfo.read(_db, "InternalInvitee");
        if (! _infoInternalInvitee.equals(_existingInternalInvitee)) {
          throw new IllegalStateException("Migration didn't properly handle InternalInvitee(jaltetix.epicpc.com.RoomDatabase.InternalInvitee).\n"
                  + " Expected:\n" + _infoInternalInvitee + "\n"
                  + " Found:\n" + _existingInternalInvitee);
        }
        final HashMap<String, TableInfo.Column> _columnsPhysicalLocation = new HashMap<String, TableInfo.Column>(4);
        _columnsPhysicalLocation.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsPhysicalLocation.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        // id is the only key column and must be not null, matching the PRIMARY KEY(id) declaration
        // with NOT NULL.
        _columnsPhysicalLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhysicalLocation.put("physical_location", new TableInfo.Column("physical_location", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhysicalLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhysicalLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhysicalLocation = new TableInfo("PhysicalLocation", _columnsPhysicalLocation, _foreignKeysPhysicalLocation, _indicesPhysicalLocation);
        final TableInfo _existingPhysicalLocation = TableInfo.read(_db, "PhysicalLocation");
        if (! _infoPhysicalLocation.equals(_existingPhysicalLocation)) {
          throw new IllegalStateException("Migration didn't properly handle PhysicalLocation(jaltetix.epicpc.com.RoomDatabase.PhysicalLocation).\n"
                  + " Expected:\n" + _infoPhysicalLocation + "\n"
                  + " Found:\n" + _existingPhysicalLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsScheduleManagementToday = new HashMap<String, TableInfo.Column>(27);
        _columnsScheduleManagementToday.put("PatientFirstName", new TableInfo.Column("PatientFirstName", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("PatientLastName", new TableInfo.Column("PatientLastName", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("ApptTime", new TableInfo.Column("ApptTime", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("appttype", new TableInfo.Column("appttype", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("attending", new TableInfo.Column("attending", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("ApptTime2", new TableInfo.Column("ApptTime2", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("TimeIn", new TableInfo.Column("TimeIn", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("TimeOut", new TableInfo.Column("TimeOut", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("room_name", new TableInfo.Column("room_name", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("Patient_DOB", new TableInfo.Column("Patient_DOB", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("patientID", new TableInfo.Column("patientID", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("XID", new TableInfo.Column("XID", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("patient_number", new TableInfo.Column("patient_number", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("checkin_status", new TableInfo.Column("checkin_status", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("physical_location", new TableInfo.Column("physical_location", "TEXT", false, 0));
        // appointmentID sits at key position 1 and is not null. A migration that stores this
        // column as nullable or as INTEGER is rejected.
        _columnsScheduleManagementToday.put("appointmentID", new TableInfo.Column("appointmentID", "TEXT", true, 1));
        _columnsScheduleManagementToday.put("Practitioner_ID", new TableInfo.Column("Practitioner_ID", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("Practitioner_Name", new TableInfo.Column("Practitioner_Name", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("allscripts_id", new TableInfo.Column("allscripts_id", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("LocationName", new TableInfo.Column("LocationName", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("ma", new TableInfo.Column("ma", "TEXT", false, 0));
        _columnsScheduleManagementToday.put("preferred_time_slotname", new TableInfo.Column("preferred_time_slotname", "TEXT", false, 0));
        // Both procedure counters are expected to be NOT NULL INTEGER, so a migration adding them
        // needs a NOT NULL default for existing rows.
        _columnsScheduleManagementToday.put("ordered_procedures", new TableInfo.Column("ordered_procedures", "INTEGER", true, 0));
        _columnsScheduleManagementToday.put("completed_procedures", new TableInfo.Column("completed_procedures", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleManagementToday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleManagementToday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleManagementToday = new TableInfo("ScheduleManagementToday", _columnsScheduleManagementToday, _foreignKeysScheduleManagementToday, _indicesScheduleManagementToday);
        final TableInfo _existingScheduleManagementToday = TableInfo.read(_db, "ScheduleManagementToday");
        if (! _infoScheduleManagementToday.equals(_existingScheduleManagementToday)) {
          throw new IllegalStateException("Migration didn't properly handle ScheduleManagementToday(jaltetix.epicpc.com.RoomDatabase.ScheduleManagementToday).\n"
                  + " Expected:\n" + _infoScheduleManagementToday + "\n"
                  + " Found:\n" + _existingScheduleManagementToday);
        }
        // 106 is the number of VovSchedule columns put below. Any column added to the CREATE
        // statement needs a matching put here.
        final HashMap<String, TableInfo.Column> _columnsVovSchedule = new HashMap<String, TableInfo.Column>(106);
        // number is the auto-incremented key. The CREATE statement's AUTOINCREMENT keyword is not
        // part of this comparison.
        _columnsVovSchedule.put("number", new TableInfo.Column("number", "INTEGER", true, 1));
        _columnsVovSchedule.put("active_flag", new TableInfo.Column("active_flag", "INTEGER", false, 0));
        _columnsVovSchedule.put("allscripts_id", new TableInfo.Column("allscripts_id", "TEXT", false, 0));
        _columnsVovSchedule.put("alt_address_city", new TableInfo.Column("alt_address_city", "TEXT", false, 0));
        _columnsVovSchedule.put("alt_address_country", new TableInfo.Column("alt_address_country", "TEXT", false, 0));
        _columnsVovSchedule.put("alt_address_postalcode", new TableInfo.Column("alt_address_postalcode", "TEXT", false, 0));
        _columnsVovSchedule.put("alt_address_state", new TableInfo.Column("alt_address_state", "TEXT", false, 0));
        _columnsVovSchedule.put("alt_address_street", new TableInfo.Column("alt_address_street", "TEXT", false, 0));
        // AppointmentID is a nullable INTEGER in this table, while other tables store appointment
        // ids as TEXT. Joins or copies between them need a conversion.
        _columnsVovSchedule.put("AppointmentID", new TableInfo.Column("AppointmentID", "INTEGER", false, 0));
        _columnsVovSchedule.put("ApptTime", new TableInfo.Column("ApptTime", "TEXT", false, 0));
        _columnsVovSchedule.put("ApptTime2", new TableInfo.Column("ApptTime2", "TEXT", false, 0));
        _columnsVovSchedule.put("appttype", new TableInfo.Column("appttype", "TEXT", false, 0));
        _columnsVovSchedule.put("assigned_user_id", new TableInfo.Column("assigned_user_id", "TEXT", false, 0));
        _columnsVovSchedule.put("assistant", new TableInfo.Column("assistant", "TEXT", false, 0));
        _columnsVovSchedule.put("assistant_phone", new TableInfo.Column("assistant_phone", "TEXT", false, 0));
        _columnsVovSchedule.put("attending", new TableInfo.Column("attending", "TEXT", false, 0));
        _columnsVovSchedule.put("base64image", new TableInfo.Column("base64image", "TEXT", false, 0));
        _columnsVovSchedule.put("birthdate", new TableInfo.Column("birthdate", "TEXT", false, 0));
        _columnsVovSchedule.put("cc_email", new TableInfo.Column("cc_email", "TEXT", false, 0));
        _columnsVovSchedule.put("cc_id", new TableInfo.Column("cc_id", "TEXT", false, 0));
        _columnsVovSchedule.put("checkin", new TableInfo.Column("checkin", "TEXT", false, 0));
        _columnsVovSchedule.put("checkin_status", new TableInfo.Column("checkin_status", "INTEGER", false, 0));
        _columnsVovSchedule.put("Comment", new TableInfo.Column("Comment", "TEXT", false, 0));
        _columnsVovSchedule.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0));
        _columnsVovSchedule.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsVovSchedule.put("created_by", new TableInfo.Column("created_by", "INTEGER", false, 0));
        _columnsVovSchedule.put("date_reviewed", new TableInfo.Column("date_reviewed", "TEXT", false, 0));
        _columnsVovSchedule.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsVovSchedule.put("department", new TableInfo.Column("department", "TEXT", false, 0));
        _columnsVovSchedule.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsVovSchedule.put("do_not_call", new TableInfo.Column("do_not_call", "INTEGER", false, 0));
        _columnsVovSchedule.put("Duration", new TableInfo.Column("Duration", "TEXT", false, 0));
        _columnsVovSchedule.put("ehr_id", new TableInfo.Column("ehr_id", "TEXT", false, 0));
        _columnsVovSchedule.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsVovSchedule.put("epic_patient", new TableInfo.Column("epic_patient", "TEXT", false, 0));
        _columnsVovSchedule.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsVovSchedule.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsVovSchedule.put("hide_ssn", new TableInfo.Column("hide_ssn", "TEXT", false, 0));
        _columnsVovSchedule.put("household_members", new TableInfo.Column("household_members", "TEXT", false, 0));
        // id is an ordinary nullable column here, not part of the key. Only number is.
        _columnsVovSchedule.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsVovSchedule.put("is_active_marketing", new TableInfo.Column("is_active_marketing", "TEXT", false, 0));
        _columnsVovSchedule.put("is_eigtheen", new TableInfo.Column("is_eigtheen", "TEXT", false, 0));
        _columnsVovSchedule.put("is_inactive", new TableInfo.Column("is_inactive", "TEXT", false, 0));
        _columnsVovSchedule.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsVovSchedule.put("lawful_basis", new TableInfo.Column("lawful_basis", "TEXT", false, 0));
        _columnsVovSchedule.put("lawful_basis_source", new TableInfo.Column("lawful_basis_source", "TEXT", false, 0));
        _columnsVovSchedule.put("lead_source", new TableInfo.Column("lead_source", "TEXT", false, 0));
        _columnsVovSchedule.put("lead_status", new TableInfo.Column("lead_status", "TEXT", false, 0));
        _columnsVovSchedule.put("Link_Control_Number", new TableInfo.Column("Link_Control_Number", "TEXT", false, 0));
        _columnsVovSchedule.put("LocationName", new TableInfo.Column("LocationName", "TEXT", false, 0));
        _columnsVovSchedule.put("ma", new TableInfo.Column("ma", "TEXT", false, 0));
        _columnsVovSchedule.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0));
        _columnsVovSchedule.put("modified_by", new TableInfo.Column("modified_by", "INTEGER", false, 0));
        _columnsVovSchedule.put("mrn", new TableInfo.Column("mrn", "TEXT", false, 0));
        _columnsVovSchedule.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVovSchedule.put("OrgName", new TableInfo.Column("OrgName", "TEXT", false, 0));
        _columnsVovSchedule.put("OrganizationID", new TableInfo.Column("OrganizationID", "INTEGER", false, 0));
        _columnsVovSchedule.put("organizationMRN", new TableInfo.Column("organizationMRN", "TEXT", false, 0));
        _columnsVovSchedule.put("passcode", new TableInfo.Column("passcode", "TEXT", false, 0));
        _columnsVovSchedule.put("patient", new TableInfo.Column("patient", "TEXT", false, 0));
        _columnsVovSchedule.put("Patient_DOB", new TableInfo.Column("Patient_DOB", "TEXT", false, 0));
        _columnsVovSchedule.put("PatientFirstName", new TableInfo.Column("PatientFirstName", "TEXT", false, 0));
        _columnsVovSchedule.put("patientID", new TableInfo.Column("patientID", "INTEGER", false, 0));
        _columnsVovSchedule.put("PatientLastName", new TableInfo.Column("PatientLastName", "TEXT", false, 0));
        _columnsVovSchedule.put("patient_number", new TableInfo.Column("patient_number", "TEXT", false, 0));
        _columnsVovSchedule.put("phone_fax", new TableInfo.Column("phone_fax", "TEXT", false, 0));
        _columnsVovSchedule.put("phone_home", new TableInfo.Column("phone_home", "TEXT", false, 0));
        _columnsVovSchedule.put("phone_mobile", new TableInfo.Column("phone_mobile", "TEXT", false, 0));
        _columnsVovSchedule.put("phone_other", new TableInfo.Column("phone_other", "TEXT", false, 0));
        _columnsVovSchedule.put("phone_work", new TableInfo.Column("phone_work", "TEXT", false, 0));
        _columnsVovSchedule.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsVovSchedule.put("pm_id", new TableInfo.Column("pm_id", "TEXT", false, 0));
        _columnsVovSchedule.put("Practitioner_ID", new TableInfo.Column("Practitioner_ID", "INTEGER", false, 0));
        _columnsVovSchedule.put("Practitioner_Name", new TableInfo.Column("Practitioner_Name", "TEXT", false, 0));
        _columnsVovSchedule.put("pref_prov", new TableInfo.Column("pref_prov", "TEXT", false, 0));
        _columnsVovSchedule.put("preferred_contact_method", new TableInfo.Column("preferred_contact_method", "TEXT", false, 0));
        _columnsVovSchedule.put("preferred_location", new TableInfo.Column("preferred_location", "TEXT", false, 0));
        _columnsVovSchedule.put("preferred_practitioner", new TableInfo.Column("preferred_practitioner", "TEXT", false, 0));
        _columnsVovSchedule.put("preferred_time_slot", new TableInfo.Column("preferred_time_slot", "TEXT", false, 0));
        _columnsVovSchedule.put("primary_address_city", new TableInfo.Column("primary_address_city", "TEXT", false, 0));
        _columnsVovSchedule.put("primary_address_country", new TableInfo.Column("primary_address_country", "TEXT", false, 0));
        _columnsVovSchedule.put("primary_address_postalcode", new TableInfo.Column("primary_address_postalcode", "TEXT", false, 0));
        _columnsVovSchedule.put("primary_address_state", new TableInfo.Column("primary_address_state", "TEXT", false, 0));
        _columnsVovSchedule.put("primary_address_street", new TableInfo.Column("primary_address_street", "TEXT", false, 0));
        _columnsVovSchedule.put("primary_contact", new TableInfo.Column("primary_contact", "TEXT", false, 0));
        _columnsVovSchedule.put("Provider", new TableInfo.Column("Provider", "TEXT", false, 0));
        _columnsVovSchedule.put("ProviderID", new TableInfo.Column("ProviderID", "INTEGER", false, 0));
        _columnsVovSchedule.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsVovSchedule.put("reports_to_id", new TableInfo.Column("reports_to_id", "TEXT", false, 0));
        _columnsVovSchedule.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0));
        _columnsVovSchedule.put("salutation", new TableInfo.Column("salutation", "TEXT", false, 0));
        _columnsVovSchedule.put("SchedComment", new TableInfo.Column("SchedComment", "TEXT", false, 0));
        _columnsVovSchedule.put("SchedText", new TableInfo.Column("SchedText", "TEXT", false, 0));
        _columnsVovSchedule.put("ssn", new TableInfo.Column("ssn", "TEXT", false, 0));
        _columnsVovSchedule.put("Status", new TableInfo.Column("Status", "TEXT", false, 0));
        _columnsVovSchedule.put("statuscolor", new TableInfo.Column("statuscolor", "TEXT", false, 0));
        _columnsVovSchedule.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0));
        _columnsVovSchedule.put("supress_ssn", new TableInfo.Column("supress_ssn", "TEXT", false, 0));
        _columnsVovSchedule.put("TimeIn", new TableInfo.Column("TimeIn", "TEXT", false, 0));
        _columnsVovSchedule.put("TimeOut", new TableInfo.Column("TimeOut", "TEXT", false, 0));
        _columnsVovSchedule.put("TimeStart", new TableInfo.Column("TimeStart", "TEXT", false, 0));
        _columnsVovSchedule.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsVovSchedule.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsVovSchedule.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsVovSchedule.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsVovSchedule.put("vendor_type", new TableInfo.Column("vendor_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVovSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVovSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVovSchedule = new TableInfo("VovSchedule", _columnsVovSchedule, _foreignKeysVovSchedule, _indicesVovSchedule);
        final TableInfo _existingVovSchedule = TableInfo.read(_db, "VovSchedule");
        if (! _infoVovSchedule.equals(_existingVovSchedule)) {
          throw new IllegalStateException("Migration didn't properly handle VovSchedule(jaltetix.epicpc.com.RoomDatabase.VovSchedule).\n"
                  + " Expected:\n" + _infoVovSchedule + "\n"
                  + " Found:\n" + _existingVovSchedule);
        }
        // LocationPractitionerLoaded expects just three columns, keyed by number, with no foreign
        // keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLocationPractitionerLoaded = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationPractitionerLoaded.put("number", new TableInfo.Column("number", "INTEGER", true, 1));
        _columnsLocationPractitionerLoaded.put("location_id", new TableInfo.Column("location_id", "TEXT", false, 0));
        _columnsLocationPractitionerLoaded.put("provider_id", new TableInfo.Column("provider_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationPractitionerLoaded = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationPractitionerLoaded = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationPractitionerLoaded = new TableInfo("LocationPractitionerLoaded", _columnsLocationPractitionerLoaded, _foreignKeysLocationPractitionerLoaded, _indicesLocationPractitionerLoaded);
        final TableInfo _existingLocationPractitionerLoaded = TableInfo.read(_db, "LocationPractitionerLoaded");
        if (! _infoLocationPractitionerLoaded.equals(_existingLocationPractitionerLoaded)) {
          throw new IllegalStateException("Migration didn't properly handle LocationPractitionerLoaded(jaltetix.epicpc.com.RoomDatabase.LocationPractitionerLoaded).\n"
                  + " Expected:\n" + _infoLocationPractitionerLoaded + "\n"
                  + " Found:\n" + _existingLocationPractitionerLoaded);
        }
        // Expects 29 columns for MaPatients, including ehr_id, the last one put below.
        final HashMap<String, TableInfo.Column> _columnsMaPatients = new HashMap<String, TableInfo.Column>(29);
        _columnsMaPatients.put("patientFirstName", new TableInfo.Column("patientFirstName", "TEXT", false, 0));
        _columnsMaPatients.put("PatientLastName", new TableInfo.Column("PatientLastName", "TEXT", false, 0));
        _columnsMaPatients.put("apptTime", new TableInfo.Column("apptTime", "TEXT", false, 0));
        _columnsMaPatients.put("appttype", new TableInfo.Column("appttype", "TEXT", false, 0));
        _columnsMaPatients.put("attending", new TableInfo.Column("attending", "TEXT", false, 0));
        _columnsMaPatients.put("apptTime2", new TableInfo.Column("apptTime2", "TEXT", false, 0));
        _columnsMaPatients.put("checkin", new TableInfo.Column("checkin", "TEXT", false, 0));
        _columnsMaPatients.put("checkOut", new TableInfo.Column("checkOut", "TEXT", false, 0));
        _columnsMaPatients.put("roomNumber", new TableInfo.Column("roomNumber", "TEXT", false, 0));
        _columnsMaPatients.put("patientDOB", new TableInfo.Column("patientDOB", "TEXT", false, 0));
        _columnsMaPatients.put("patientID", new TableInfo.Column("patientID", "TEXT", false, 0));
        _columnsMaPatients.put("patientXID", new TableInfo.Column("patientXID", "TEXT", false, 0));
        _columnsMaPatients.put("patientNumber", new TableInfo.Column("patientNumber", "TEXT", false, 0));
        _columnsMaPatients.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsMaPatients.put("checkInStatus", new TableInfo.Column("checkInStatus", "TEXT", false, 0));
        _columnsMaPatients.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        // appointmentID is the single not-null key column, matching PRIMARY KEY(appointmentID) in
        // the CREATE statement.
        _columnsMaPatients.put("appointmentID", new TableInfo.Column("appointmentID", "TEXT", true, 1));
        _columnsMaPatients.put("practitionerId", new TableInfo.Column("practitionerId", "TEXT", false, 0));
        _columnsMaPatients.put("practitionerName", new TableInfo.Column("practitionerName", "TEXT", false, 0));
        _columnsMaPatients.put("allscriptId", new TableInfo.Column("allscriptId", "TEXT", false, 0));
        _columnsMaPatients.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsMaPatients.put("roomBarcode", new TableInfo.Column("roomBarcode", "TEXT", false, 0));
        _columnsMaPatients.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0));
        _columnsMaPatients.put("ma", new TableInfo.Column("ma", "TEXT", false, 0));
        _columnsMaPatients.put("maId", new TableInfo.Column("maId", "TEXT", false, 0));
        _columnsMaPatients.put("prefTimeSlot", new TableInfo.Column("prefTimeSlot", "TEXT", false, 0));
        _columnsMaPatients.put("orderedProceduresCount", new TableInfo.Column("orderedProceduresCount", "INTEGER", true, 0));
        _columnsMaPatients.put("completedProceduresCount", new TableInfo.Column("completedProceduresCount", "INTEGER", true, 0));
        _columnsMaPatients.put("ehr_id", new TableInfo.Column("ehr_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaPatients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaPatients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaPatients = new TableInfo("MaPatients", _columnsMaPatients, _foreignKeysMaPatients, _indicesMaPatients);
        final TableInfo _existingMaPatients = TableInfo.read(_db, "MaPatients");
        if (! _infoMaPatients.equals(_existingMaPatients)) {
          // The message names the mapped class MaPatientsModel, whose table name MaPatients
          // differs from the class name.
          throw new IllegalStateException("Migration didn't properly handle MaPatients(jaltetix.epicpc.com.RoomDatabase.MaPatientsModel).\n"
                  + " Expected:\n" + _infoMaPatients + "\n"
                  + " Found:\n" + _existingMaPatients);
        }
        final HashMap<String, TableInfo.Column> _columnsMaData = new HashMap<String, TableInfo.Column>(9);
        // id holds key position 1 yet is flagged nullable. This matches the CREATE statement,
        // which declares the key without NOT NULL.
        _columnsMaData.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMaData.put("objectguid", new TableInfo.Column("objectguid", "TEXT", false, 0));
        _columnsMaData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMaData.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsMaData.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsMaData.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsMaData.put("total_ordered_procedures", new TableInfo.Column("total_ordered_procedures", "INTEGER", false, 0));
        _columnsMaData.put("total_completed_procedures", new TableInfo.Column("total_completed_procedures", "INTEGER", false, 0));
        // loaded, like the two totals above it, is a nullable INTEGER, so the mapped fields may be
        // boxed types that read back as null.
        _columnsMaData.put("loaded", new TableInfo.Column("loaded", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaData = new TableInfo("MaData", _columnsMaData, _foreignKeysMaData, _indicesMaData);
        final TableInfo _existingMaData = TableInfo.read(_db, "MaData");
        if (! _infoMaData.equals(_existingMaData)) {
          // MaData rows map to the class MAListResponse, so changing that class's fields changes
          // what this check expects.
          throw new IllegalStateException("Migration didn't properly handle MaData(jaltetix.epicpc.com.model.MAListResponse).\n"
                  + " Expected:\n" + _infoMaData + "\n"
                  + " Found:\n" + _existingMaData);
        }
      }
    }, "0898c8a0ab4a01e135f90ab9d3cb844f", "b926f8edbfc1ceb9be1cbe1e3fca6bc9");
    // The helper configuration carries the application context, the file name from the builder and
    // the callback built above. A null name gives a database kept only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the database builder decides the concrete SQLite helper. Swapping it
    // changes the storage implementation without touching the schema code above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes should notify observers. A table missing from this list never
  // triggers re-runs of observed queries, even when its rows change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The eight names must match the table names used in the CREATE statements exactly, in
    // spelling and case.
    return new InvalidationTracker(this, "ScheduleAppointment","InternalInvitee","PhysicalLocation","ScheduleManagementToday","VovSchedule","LocationPractitionerLoaded","MaPatients","MaData");
  }

  // Deletes every row from all eight tables while keeping their structure, then compacts the file.
  // It calls assertNotMainThread first, so calling it on the main thread throws unless the builder
  // allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 foreign key checks are deferred; below that they are switched off while clearing
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // One transaction makes the eight deletes all apply or none. A failure midway rolls back and
      // leaves the data as it was.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys postpones foreign key checks until commit and resets itself when the
        // transaction ends, so no constraint check fires between the individual deletes.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The parent table is emptied first. With foreign keys enforced, the cascade already removes
      // the matching InternalInvitee rows, and the next statement removes any that remain.
      _db.execSQL("DELETE FROM `ScheduleAppointment`");
      _db.execSQL("DELETE FROM `InternalInvitee`");
      _db.execSQL("DELETE FROM `PhysicalLocation`");
      _db.execSQL("DELETE FROM `ScheduleManagementToday`");
      _db.execSQL("DELETE FROM `VovSchedule`");
      _db.execSQL("DELETE FROM `LocationPractitionerLoaded`");
      _db.execSQL("DELETE FROM `MaPatients`");
      _db.execSQL("DELETE FROM `MaData`");
      // Without this mark, endTransaction in the finally block rolls every delete back, for
      // example when one of the statements above throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, committing only when setTransactionSuccessful
      // was reached.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older devices even after a failure, because the finally block
        // always runs and the connection is reused afterwards.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this method in a transaction
      // of its own, endTransaction above only closed the nested one, so compaction is skipped and
      // the freed pages stay in the file.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the database file to release the space freed by the deletes. It can take
        // time on a large file, which is one reason this method must stay off the main thread.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking: a lock-free read of the volatile field serves every call after
  // the first. On a miss it locks this database and checks again, so two threads racing on the
  // first call still create only one ScheduleAppointmentDao_Impl. The DAO is built around this
  // database instance and lives as long as it does.
  @Override
  public ScheduleAppointmentDao scheduleAppointmentDao() {
    if (_scheduleAppointmentDao != null) {
      return _scheduleAppointmentDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock is what stops a thread that waited on the lock
        // from replacing a DAO that another thread has just created.
        if(_scheduleAppointmentDao == null) {
          _scheduleAppointmentDao = new ScheduleAppointmentDao_Impl(this);
        }
        return _scheduleAppointmentDao;
      }
    }
  }

  // Follows the same lazy, lock-guarded creation as scheduleAppointmentDao, caching one
  // InternalInviteeDao_Impl bound to this database.
  @Override
  public InternalInviteeDao internalInviteeDao() {
    if (_internalInviteeDao != null) {
      return _internalInviteeDao;
    } else {
      synchronized(this) {
        if(_internalInviteeDao == null) {
          _internalInviteeDao = new InternalInviteeDao_Impl(this);
        }
        return _internalInviteeDao;
      }
    }
  }

  // Creates PhysicalLocationDao_Impl on first call under the database lock, then returns the
  // cached instance without locking.
  @Override
  public PhysicalLocationDao physicalLocationDao() {
    if (_physicalLocationDao != null) {
      return _physicalLocationDao;
    } else {
      synchronized(this) {
        if(_physicalLocationDao == null) {
          _physicalLocationDao = new PhysicalLocationDao_Impl(this);
        }
        return _physicalLocationDao;
      }
    }
  }

  // Returns the single ScheduleManagementTodayDao_Impl for this database, building it only when
  // the field is still null after taking the lock.
  @Override
  public ScheduleManagementTodayDao scheduleManagementTodayDao() {
    if (_scheduleManagementTodayDao != null) {
      return _scheduleManagementTodayDao;
    } else {
      synchronized(this) {
        if(_scheduleManagementTodayDao == null) {
          _scheduleManagementTodayDao = new ScheduleManagementTodayDao_Impl(this);
        }
        return _scheduleManagementTodayDao;
      }
    }
  }

  // Lazily builds and caches one VovSchedulesDao_Impl. Later calls, from any thread, read the
  // volatile field and skip the lock.
  @Override
  public VovSchedulesDao vovSchedulesDao() {
    if (_vovSchedulesDao != null) {
      return _vovSchedulesDao;
    } else {
      synchronized(this) {
        if(_vovSchedulesDao == null) {
          _vovSchedulesDao = new VovSchedulesDao_Impl(this);
        }
        return _vovSchedulesDao;
      }
    }
  }
}
