/*
 * Holds one patient appointment as a group header for the thoughtbot expandable RecyclerView
 * library. Its ExpandableGroup base stores the title and the list of PatientScheduleChildItem
 * children handed to the constructor. The other fields are plain values that the getters and
 * setters read and replace without checks, so each String stays null until its setter runs. This
 * class also keeps its own child list and an expanded flag, separate from the list the base class
 * holds.
 */
package jaltetix.epicpc.com.pojo;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.io.Serializable;
import java.util.List;

public class PatientScheduleParentItem extends ExpandableGroup<PatientScheduleChildItem> implements Serializable {
    /**
     * Every identifier here, including the ids and the barcode, is held as a String. Comparing
     * them needs equals rather than ==, and this class does no parsing.
     */
    String sPatientName, sDocName, sDate, sApp, sCI, sWaitingRoom, appointmentDate, sPatientLastName, preferredTime, roomName, patientId, roomId, barCode, allscriptId,
            patientNumber, locationId, practitionerId, status, checkInStatus, appointmentId, locationName, ma, patientXid;
    /**
     * This list is separate from the one passed to super. setLstPatientScheduleChild stores only
     * this reference and leaves the base class's list unchanged.
     */
    List<PatientScheduleChildItem> lstPatientScheduleChild;
    /**
     * Starts false and changes only through setExpanded.
     */
    boolean isExpanded = false;

    /**
     * title and items go straight to ExpandableGroup and no other field is set, so afterwards
     * every String is null and isExpanded is false.
     */
    public PatientScheduleParentItem(String title, List<PatientScheduleChildItem> items) {
        super(title, items);
    }

    /**
     * This value is independent of the ma field in each child item; nothing here copies between
     * them.
     */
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

    public String getPreferredTime() {
        return preferredTime;
    }

    public void setPreferredTime(String preferredTime) {
        this.preferredTime = preferredTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPractitionerId() {
        return practitionerId;
    }

    public void setPractitionerId(String practitionerId) {
        this.practitionerId = practitionerId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getPatientNumber() {
        return patientNumber;
    }

    public void setPatientNumber(String patientNumber) {
        this.patientNumber = patientNumber;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public String getsPatientName() {
        return sPatientName;
    }

    public void setsPatientName(String sPatientName) {
        this.sPatientName = sPatientName;
    }

    public String getsDocName() {
        return sDocName;
    }

    public void setsDocName(String sDocName) {
        this.sDocName = sDocName;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String getsApp() {
        return sApp;
    }

    public void setsApp(String sApp) {
        this.sApp = sApp;
    }

    public String getsCI() {
        return sCI;
    }

    /**
     * appointmentDate is stored apart from sDate, so setting one leaves the other unchanged.
     */
    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setsCI(String sCI) {
        this.sCI = sCI;
    }

    public String getsWaitingRoom() {
        return sWaitingRoom;
    }

    public void setsWaitingRoom(String sWaitingRoom) {
        this.sWaitingRoom = sWaitingRoom;
    }

    public String getsPatientLastName() {
        return sPatientLastName;
    }

    public void setsPatientLastName(String sPatientLastName) {
        this.sPatientLastName = sPatientLastName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the reference stored by the setter, or null if none was set. It never returns the
     * list given to the constructor.
     */
    public List<PatientScheduleChildItem> getLstPatientScheduleChild() {
        return lstPatientScheduleChild;
    }

    public void setLstPatientScheduleChild(List<PatientScheduleChildItem> lstPatientScheduleChild) {
        this.lstPatientScheduleChild = lstPatientScheduleChild;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getPatientXid() {
        return patientXid;
    }

    public void setPatientXid(String patientXid) {
        this.patientXid = patientXid;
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
