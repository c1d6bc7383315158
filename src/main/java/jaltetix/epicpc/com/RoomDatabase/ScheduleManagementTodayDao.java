/*
 * Declares the data-access operations over today's schedule rows and several related tables. These
 * cover bulk inserts and deletes, lookups by location, provider, name or search text, and
 * single-row updates keyed by appointment id. Only signatures appear here, with no annotations, so
 * whatever implements the interface sets the query each method runs.
 */
package jaltetix.epicpc.com.RoomDatabase;

import java.util.List;

import jaltetix.epicpc.com.model.MAListResponse;

public interface ScheduleManagementTodayDao {

    void deleteAllSchedule();



    List<ScheduleManagementToday> getAllSchedules();

    List<ScheduleManagementToday> getAllSchedulesByPhysicalLocation(String locId);

    List<ScheduleManagementToday> getSearchedSchedules(String name);

    void insertSchedule(ScheduleManagementToday scheduleManagementToday);



    /**
     * Parameter order differs between the update methods: here the appointment id comes first,
     * while updateProcedureCount and updateMa take it last.
     */
    void updateAppointmentStatus( String appointmentID,String checkOutStatus);

    void updateProcedureCount(int orderedProcedure, int completedProcedure, String appointmentID);

    /**
     * The first parameter is an int number, unlike the String appointment id that the other update
     * methods take.
     */
    void updateAppointmentRoom(int number, String roomNumber, String roomId, String barcode,String locationName );

    void updateMa(String maName, String apptId);


    void insertMaBaflow(List<MAListResponse> listResponses);

    List<MAListResponse> getMaFromDb(String id);

    List<MAListResponse> getMaFromDbByLocation(String locId);

    List<MaPatientsModel> getMAPatients();


    List<MaPatientsModel> getMAPatientsFromBa(String baId);

    void insertMaPatients(List<MaPatientsModel> maPatientsModels);

    void deleteMaPatientSchedules();

    void deleteAllPatientsOfMA();

    void deleteAllMaOfBAFlow();


    void updateMAIsLoaded(Integer maId, Boolean IsAlreadyLoaded);

    void deleteAllLocPracLoaded();

    void deleteLocPracLoaded();

    void deleteLocationSchedules(String locationId);

    /**
     * Provider deletes and lookups take a list of Integer ids, while deleteLocationSchedules takes
     * a single String location id.
     */
    void deleteProviderSchedules(List<Integer> practiceId);

    void insertPractList(List<LocationPractitionerLoaded> result);

    void deleteAllTodaySchedules();


    List<LocationPractitionerLoaded> getLoadedData();

    void insertLocationPractData(LocationPractitionerLoaded data);

    List<ScheduleManagementToday> getSchedulesByMultipleProviders(List<Integer> practiceId);

    List<ScheduleManagementToday> getSearchedData(String physicalLoc, String fullName);


    List<ScheduleManagementToday> getAllSchedulesByProvider(String practitioner);

    /**
     * Both counters take a date string and return a plain int rather than a list of rows.
     */
    int getCompletedCount(String currentDate);


    int getOrderedCount(String currentDate);

}
