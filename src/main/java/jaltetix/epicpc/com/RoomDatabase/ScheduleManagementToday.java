/*
 * Holds one appointment row of today's schedule as a flat Serializable bean, with room, location,
 * practitioner, patient, timing, check-in and check-out values plus two procedure counters. Every
 * field is private and is reached through a getter and setter pair that stores or returns the
 * value unchanged. There is no validation, default or derived value anywhere in the class.
 * ScheduleManagementTodayDao returns and accepts these objects, and its update methods take
 * matching values such as appointment id, room and counts as separate arguments.
 */
package jaltetix.epicpc.com.RoomDatabase;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances go through Java object serialization, and every
 * field is a String or an int, so no field type blocks that.
 */
public class ScheduleManagementToday implements Serializable {


    /**
     * The room fields start as null and change independently through their setters. The DAO's
     * updateAppointmentRoom takes a room number, room id, barcode and location name in one call.
     */
    private String roomNumber;

    private String locationName;

    private String roomId;

    private String roomBarcode;

    private String locationId;


    private String allscriptId;
    private String practitionerId;
    private String practitionerName;
    private String patientXID;
    private String prefTimeSlot;

    /**
     * checkInStatus, checkin and status are three separate fields with their own accessors, and
     * none of them is computed from another.
     */
    private String checkInStatus;

    /**
     * The counters are primitives, so a fresh instance reports 0 rather than null. The DAO's
     * updateProcedureCount passes the ordered and completed values together with an appointment
     * id.
     */
    private int orderedCount;

    private int completedCount;

    public int getOrderedCount() {
        return orderedCount;
    }

    public void setOrderedCount(int orderedCount) {
        this.orderedCount = orderedCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getPrefTimeSlot() {
        return prefTimeSlot;
    }

    public void setPrefTimeSlot(String prefTimeSlot) {
        this.prefTimeSlot = prefTimeSlot;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    /**
     * The field is declared after its accessors, which Java allows because placement in the class
     * body has no effect on access.
     */
    private String ma;


    public String getPatientDOB() {
        return patientDOB;
    }

    public void setPatientDOB(String patientDOB) {
        this.patientDOB = patientDOB;
    }

    public String getPatientID() {
        return patientID;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getPatientFirstName() {
        return patientFirstName;
    }

    public void setPatientFirstName(String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public String getPatientLastName() {
        return PatientLastName;
    }

    public void setPatientLastName(String patientLastName) {
        // The field name starts with a capital P, so it differs from the parameter and the
        // assignment needs no this qualifier.
        PatientLastName = patientLastName;
    }

    public String getApptTime() {
        return apptTime;
    }

    public void setApptTime(String apptTime) {
        this.apptTime = apptTime;
    }

    public String getAppttype() {
        return appttype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAppttype(String appttype) {
        this.appttype = appttype;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    /**
     * The patient and appointment fields sit after several of their accessors. appointmentID is
     * the String that the DAO update methods take as their key argument.
     */
    private String appointmentID;
    private String patientID;
    private String patientFirstName;
    private String PatientLastName;
    private String attending;
    private String apptTime;
    /**
     * apptTime2 is stored separately from apptTime, and nothing in this class relates or converts
     * one to the other.
     */
    private String apptTime2;
    private String  checkin;
    private String patientDOB;

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public String getPractitionerId() {
        return practitionerId;
    }

    public void setPractitionerId(String practitionerId) {
        this.practitionerId = practitionerId;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    /**
     * patientNumber is kept apart from patientID and patientXID, with no conversion between the
     * three.
     */
    private String patientNumber;
    private String appttype;
    private String status;
    private String checkOut;


    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    public String getApptTime2() {
        return apptTime2;
    }

    public void setApptTime2(String apptTime2) {
        this.apptTime2 = apptTime2;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }


    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getPatientXID() {
        return patientXID;
    }

    public void setPatientXID(String patientXID) {
        this.patientXID = patientXID;
    }

    public String getPractitionerName() {
        return practitionerName;
    }

    public void setPractitionerName(String practitionerName) {
        this.practitionerName = practitionerName;
    }

    public String getAllscriptId() {
        return allscriptId;
    }

    public void setAllscriptId(String allscriptId) {
        this.allscriptId = allscriptId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomBarcode() {
        return roomBarcode;
    }

    public void setRoomBarcode(String roomBarcode) {
        this.roomBarcode = roomBarcode;
    }


}
