/*
 * Holds one patient appointment record as Gson reads it from JSON, with each field tied to a JSON
 * key by @SerializedName and read or changed through plain getters and setters. The class has no
 * logic of its own: no getter or setter checks, converts or combines its value, so dates, times
 * and statuses stay as the raw strings the JSON carried. Only the two procedure counts are int;
 * every other field is a String that is null when its key is missing. Because it is Serializable,
 * Java serialization writes and restores all of these fields together.
 */
package jaltetix.epicpc.com.RoomDatabase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization copies every field of this class, so a serialized record carries the full
 * appointment, counts included.
 */
public class MaPatientsModel implements Serializable {
    @SerializedName("ehr_id")
    private String ehr_id;

    public String getEhr_id() {
        return ehr_id;
    }

    public void setEhr_id(String ehr_id) {
        this.ehr_id = ehr_id;
    }

    public int getOrderedProceduresCount() {
        return orderedProceduresCount;
    }

    public void setOrderedProceduresCount(int orderedProceduresCount) {
        this.orderedProceduresCount = orderedProceduresCount;
    }

    public int getCompletedProceduresCount() {
        return completedProceduresCount;
    }

    public void setCompletedProceduresCount(int completedProceduresCount) {
        this.completedProceduresCount = completedProceduresCount;
    }

    /**
     * The date of birth is kept as the JSON text, and nothing here parses or validates it.
     */
    @Expose
    @SerializedName("Patient_DOB")
    private String patientDOB;

    @Expose
    @SerializedName("patientID")
    private String patientID;

    @Expose
    @SerializedName("maId")
    private String maId;

    /**
     * The counts are primitives, so a JSON object without ordered_procedures or
     * completed_procedures leaves them at 0 rather than null; for example,
     * {"ordered_procedures":3} gives 3 ordered and 0 completed.
     */
    @Expose
    @SerializedName("ordered_procedures")
    private int orderedProceduresCount;

    @Expose
    @SerializedName("completed_procedures")
    private int completedProceduresCount;



    @Expose
    @SerializedName("ma")
    private String ma;


    /**
     * LocationName holds the display name, while the separate physical_location key feeds
     * locationId below; the two are filled independently.
     */
    @Expose
    @SerializedName("LocationName")
    private String locationName;


    @Expose
    @SerializedName("preferred_time_slot")
    private String prefTimeSlot;

    /**
     * The check-in status text is stored as sent, with no set of allowed values enforced here.
     */
    @Expose
    @SerializedName("checkin_status")
    private String checkInStatus;

    public String getCheckInStatus() {
        return checkInStatus;
    }

    @Expose
    @SerializedName("PatientFirstName")
    private String patientFirstName;

    /**
     * Gson matches this field through its annotation, so the capitalised field name does not
     * change the JSON key, and the getter and setter still use the usual capitalisation.
     */
    @Expose
    @SerializedName("PatientLastName")
    private String PatientLastName;

    @Expose
    @SerializedName("ApptTime")
    private String apptTime;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * The JSON key physical_location fills locationId, not a field named for the location.
     */
    @Expose
    @SerializedName("physical_location")
    private String locationId;

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public String getPatientDOB() {
        return patientDOB;
    }

    public void setPatientDOB(String patientDOB) {
        this.patientDOB = patientDOB;
    }

    public String getPatientID() {
        return patientID;
    }

    /**
     * The JSON key TimeOut fills checkOut, the counterpart of checkin, which reads TimeIn.
     */
    @Expose
    @SerializedName("TimeOut")
    private String checkOut;

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    @Expose
    @SerializedName("appttype")
    private String appttype;


    @Expose
    @SerializedName("Status")
    private String status;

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

    @Expose
    @SerializedName("patient_number")
    private String patientNumber;

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }


    public String getAttending() {
        return attending;
    }

    public void setAttending(String attending) {
        this.attending = attending;
    }

    /**
     * The key is the capitalised AppointmentID, and Gson key matching is case-sensitive, so a
     * lowercase appointmentID in the JSON leaves this field null.
     */
    @Expose
    @SerializedName("AppointmentID")
    private String appointmentID;

    @Expose
    @SerializedName("allscripts_id")
    private String allscriptId;

    @Expose
    @SerializedName("Practitioner_Name")
    private String practitionerName;

    @Expose
    @SerializedName("Practitioner_ID")
    private String practitionerId;

    @Expose
    @SerializedName("attending")
    private String attending;

    /**
     * ApptTime2 is a second, separate time string kept alongside ApptTime, and nothing here
     * relates one to the other.
     */
    @Expose
    @SerializedName("ApptTime2")
    private String apptTime2;

    /**
     * The JSON key room_name fills roomNumber, so this field holds whatever text the room_name key
     * carries.
     */
    @Expose
    @SerializedName("room_name")
    private String roomNumber;

    @Expose
    @SerializedName("TimeIn")
    private String checkin;

    @Expose
    @SerializedName("XID")
    private String patientXID;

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

    /**
     * roomId is filled from its own key, independently of room_name and barcode.
     */
    @Expose
    @SerializedName("roomId")
    private String roomId;


    /**
     * The JSON key barcode fills roomBarcode.
     */
    @Expose
    @SerializedName("barcode")
    private String roomBarcode;

    public String getRoomBarcode() {
        return roomBarcode;
    }

    public void setRoomBarcode(String roomBarcode) {
        this.roomBarcode = roomBarcode;
    }

    public String getMaId() {
        return maId;
    }

    public void setMaId(String maId) {
        this.maId = maId;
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




}
