/*
 * Holds one appointment row of a schedule list as Gson parses it from JSON, and is also a group
 * for the thoughtbot expandable RecyclerView library because it extends ExpandableGroup. Each
 * private field is bound to a JSON key through @SerializedName. Gson fills the fields directly,
 * not through the setters, so each getter returns what arrived and each setter only overwrites it
 * afterwards. ScheduleManagementTodayResponse carries a list of these under its "schedules" key.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ScheduleListResponse extends ExpandableGroup {

    @SerializedName("AppointmentID")
    @Expose
    private String appointmentID;
    @SerializedName("roomId")
    @Expose
    private String roomId;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives. "room_name": "12" yields the String
     * "12", 12 yields a Double 12.0, and a JSON object yields a map, so callers must check the
     * type before casting.
     */
    @SerializedName("room_name")
    @Expose
    private Object roomNumber;
    @SerializedName("Practitioner_ID")
    @Expose
    private String practitionerId;
    @SerializedName("allscripts_id")
    @Expose
    private String allscriptId;
    @SerializedName("Practitioner_Name")
    @Expose
    private String practitionerName;
    @SerializedName("patientID")
    @Expose
    private String patientID;
    @SerializedName("PatientFirstName")
    @Expose
    private String patientFirstName;
    @SerializedName("PatientLastName")
    @Expose
    private String PatientLastName;
    @SerializedName("Patient_DOB")
    @Expose
    private String patientDOB;
    @SerializedName("physical_location")
    @Expose
    private String locationId;
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("ehr_id")
    private String ehr_id;

    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("appttype")
    @Expose
    private String appttype;
    @SerializedName("ApptTime")
    @Expose
    private String apptTime;

    /**
     * Primitive int, so a missing or JSON-null "ordered_procedures" leaves 0 rather than null. A
     * non-numeric value such as "n/a" makes Gson throw JsonSyntaxException for the whole response.
     */
    @SerializedName("ordered_procedures")
    @Expose
    private int orderedProceduresCount;

    /**
     * Parsed by the same rules as orderedProceduresCount. Nothing here keeps the completed count
     * at or below the ordered count.
     */
    @SerializedName("completed_procedures")
    @Expose
    private int completedProceduresCount;

    @SerializedName("ApptTime2")
    @Expose
    private String apptTime2;
    @SerializedName("TimeIn")
    @Expose
    private String checkin;
    @SerializedName("TimeOut")
    @Expose
    private String checkOut;
    @SerializedName("checkin_status")
    @Expose
    private String checkInStatus;
    @SerializedName("preferred_time_slot")
    @Expose
    private String prefTimeSlot;


    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    /**
     * Where a field is declared in the class has no effect on Gson's key matching.
     */
    @SerializedName("ma")
    @Expose
    private String ma;
    @SerializedName("barcode")
    @Expose
    private String roomBarcode;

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

    /**
     * Gson finds no no-argument constructor here, so it creates parsed instances without calling
     * this one. This constructor runs only when code builds a group by hand with a title and its
     * child items.
     */
    public ScheduleListResponse(String title, List items) {
        super(title, items);
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    @SerializedName("patient_number")
    @Expose
    private String patientNumber;
    /**
     * Typed Object like roomNumber, so its runtime class follows the JSON value type.
     */
    @SerializedName("attending")
    @Expose
    private Object attending;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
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

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    @SerializedName("XID")
    @Expose
    private String patientXID;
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

    /**
     * The field is spelled PatientLastName with a capital P, so the lower-case parameter does not
     * shadow it and no this. prefix is needed.
     */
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

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public Object getAttending() {
        return attending;
    }

    public void setAttending(Object attending) {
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

    public Object getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Object roomNumber) {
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

    public String getEhr_id() {
        return ehr_id;
    }

    public void setEhr_id(String ehr_id) {
        this.ehr_id = ehr_id;
    }
}
