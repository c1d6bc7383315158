/*
 * Holds app-wide static values: mostly string keys used to store or pass named values, plus status
 * labels, one integer default and two login-status codes. No field is final, so an assignment
 * anywhere changes the value for every reader.
 */
package jaltetix.epicpc.com.utils;

public class Util {
    /**
     * Keys match by exact, case-sensitive text, so two constants with the same text address one
     * entry, and texts that differ only in case address different ones.
     */
    public static String ADMIN = "admin";
    public static String BAROLE = "ba_role";
    public static String ROLE = "role";
    public static String MS_USER_ID = "ms_user_Id";
    public static String ISFROMMALIST = "isfrommalist";
    public static String SUPER_DOC = "super_doc";
    public static String USERNAME = "username";
    public static String PASSWORD = "password";
    /**
     * Unlike its neighbours, this holds an Integer value, 0, rather than a key name; the key
     * "locationId" is LOCATION_ID below.
     */
    public static Integer LOCATIONID = 0;
    public static String PHYSICAL_LOCATION = "physicalLocation";
    public static String MA_LOCATION = "maLocation";
    public static String PHYSICAL_LOCATION_INDEX = "physicalLocationIndex";
    public static String SCHEDULE_OVERVIEW = "scheduleOverview";
    public static String SCHEDULE_OVERVIEW_LOCATION = "scheduleOverviewLocation";
    public static String SCHEDULE_OVERVIEW_PRACTITIONER = "scheduleOverviewPractitioner";
    public static String LOCATION_ID = "locationId";
    /**
     * The text "location_id" differs from LOCATION_ID's "locationId", so the two name separate
     * entries.
     */
    public static String LOCATION_DEFAULT = "location_id";
    public static String LOCATION_INSERTED = "isLocationInserted";
    public static String LOCATION_INSERTED_ON = "locationInsertedOn";
    public static String PROVIDER = "provider";
    public static String BEARERTOKEN = "bearertoken";
    /**
     * MS_BEARERTOKEN and BEARERTOKEN have different text, so the two tokens are kept under
     * separate keys.
     */
    public static String MS_BEARERTOKEN = "ms_bearertoken";
    public static String LOGINSTATUS = "loginStatus";
    public static String SEARCH_BY = "searchBy";
    public static String EMAIL = "email";
    public static String LAST_PAGE_LOADED_LOC = "lastpageloc";
    public static String LAST_PAGE_LOADED_PROVIDER = "lastpageprovider";
    public static String ISMAPAtientsLoaded = "maPatientsLoaded";
    public static String MADETAILS = "maDetails";
    public static String MANAME = "maname";
    public static String MASELECTEDDATE = "maSelectedDate";
    public static String MASELECTEDFORDAY = "maSelectedForDay";
    public static String ISLOGIN = "isLogin";
    public static String IsBack = "Other";
    public static String AAPT_ID = "apptId";
    public static String ISMAFLOW = "ismaflow";
    public static String MRROLE = "mr_role";
    /**
     * BUNDLE_APPOINTMENT_ID's "apptID" and AAPT_ID's "apptId" differ only in case, so they are
     * distinct keys, while BUNDLE_APPOINTMENT_OBJECT and APPOINTMENT share "appointment" and are
     * interchangeable.
     */
    public static String BUNDLE_APPOINTMENT_ID = "apptID";
    public static String BUNDLE_APPOINTMENT_OBJECT = "appointment";
    public static String EMAILID = "emailId";
    public static String STAFFID = "staffId";
    public static String STAFFIDBYLIST = "staffIdbylist";
    public static String LASTDATEDATAINSERTED = "lastDateLoaded";
    /**
     * This is a separate key from LASTDATEDATAINSERTED, so the two dates are stored apart.
     */
    public static String LASTDATEDATAINSERTEDBA = "lastDateLoadedBAModule";
    public static String ROOMCHANGEDATA = "roomChangeData";
    public static String FNAME = "fname";
    public static String LNAME = "lname";
    public static String PATIENT = "patient";
    public static String ENCOUNTER_ID = "encounter_id";
    public static String ROOMID = "roomId";
    public static String ROOMNAME = "roomName";
    public static String ROOMBARCODE = "roomBarCode";
    public static String PROVIDER_ID = "providerId";
    public static String SCANROOM = "ScanRoom";
    public static String PATIENTDETAILS = "PatientDetails";
    public static String PROCEDUREID = "procedureId";
    /**
     * Same text as PATIENT_NUMBER, so either constant reaches the same entry.
     */
    public static String PATIENTNUMBER = "patientNumber";
    public static String LabNotesData = "labnote";
    public static String LABORDERIDOLD = "orderidold";
    public static String PRACTITIONERID = "practitionerId";
    public static String IMAGESDATA = "imagesData";
    public static String ISDOCSADDED = "isDocsAdded";
    public static String UPLOADDOCDETAILS = "uploadDocDetails";
    public static String LABORDERNAMESELECTEC = "labOrderName";
    public static String ALLSCRIPTID = "allscriptID";
    public static String UPLOADLABNOTE = "uploadLabNote";
    public static String SAVESELECTEDENCOUNTERID = "saveselectedencounterid";
    public static String UPLOADNOTE = "uploadNote";
    public static String EHRID = "ehrid";
    public static String APPOINTMENTID = "appointmentId";
    public static String STAFFNAME = "staffName";
    /**
     * Same "appointmentId" text as APPOINTMENTID; changing only one would split readers and
     * writers that mix the two.
     */
    public static String APPTID = "appointmentId";
    public static String PRACTITIONER = "practitioner";
    public static String EQUIPMENTNAME = "equipmentName";
    public static String scanProcedure = "scanProcedure";
    public static String ROOMDB = "RoomDB";
    public static String DOB = "DOB";
    public static String APPOINTMENT = "appointment";
    public static String PATIENTID = "patientId";
    public static String LOGGENIN_USERNAME = "loggedin_username";
    public static String PATIENTXID = "XID";
    public static String UPDATEDVITALSTIME = "updatedvitalTime";
    public static String UPDATEDVITALSDATE = "updatedvitalDate";
    /**
     * Spelled "Canceled", while EDITFRAGMENT_STATUS_CANCELED holds "Cancelled"; an equals check
     * against one never matches the other.
     */
    public static String CANCELED = "Canceled";
    public static String ROOM_NAME_PHYSICAL = "phyRoomName";
    /**
     * The login codes 1 and -1 leave 0 free, so a zero int matches neither state.
     */
    public static int VOV_STATUS_LOGGED_IN = 1;
    public static int VOV_STATUS_LOGGED_OUT = -1;
    public static String iS_COMPLAINT_UPLOADED = "complaintUpload";
    public static String PATIENT_NAME = "patientName";
    public static String PATIENT_PH_NUMBER = "patientPhNumber";
    public static String LOCATION = "location";
    public static String APPT_LOCATION = "appt_location";
    public static String PATIENT_EMAIL = "patientEmail";
    public static String PATIENT_NUMBER = "patientNumber";
    public static String AAPT_TIME = "apptTime";
    public static String PREFERRED_TIME = "prefTime";
    public static String EDITFRAGMENT_STATUS_CANCELED = "Cancelled";
    public static String AUDIO_SWITCH = "audioSwitch";
    public static String VIDEO_SWITCH = "videoSwitch";
    public static String INCOGN_SWITCH = "incognSwitch";
    public static String APPT_STATUS = "apptStatus";
    public static String MAROLE = "ma_role";
    public static String VIDEO_STATUS_CHANGE = "Started";
    /**
     * These five status labels begin with a capital letter and String.equals is case-sensitive, so
     * "final" or "ORDERED" would match none of them.
     */
    public static String ORDERED = "Ordered";
    public static String PARTIAL = "Partial";
    public static String FINAL = "Final";
    public static String PRELIMINARY = "Preliminary";
    public static String PENDING = "Pending";
}
