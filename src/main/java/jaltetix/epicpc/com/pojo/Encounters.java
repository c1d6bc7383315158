/*
 * Maps one JSON encounter entry onto string fields through Gson's @SerializedName keys, each field
 * having a plain getter and setter. Every field is a String, so dates, times, ids and flags arrive
 * as raw text and any parsing is left to the caller.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class Encounters {


    /**
     * "Encounterid" here and "EncounterID" below are different keys, because Gson matches names
     * case-sensitively. Each lands in its own field, and a payload may fill either, both or
     * neither.
     */
    @SerializedName("Encounterid")
    private String encounterId;

    @SerializedName("EncounterStartTime")
    private String encounterStartTime;

    /**
     * The getter and setter keep this field's spelling, so callers use getEnounterStartDate and
     * setEnounterStartDate.
     */
    @SerializedName("EncounterStartDate")
    private String enounterStartDate;

    /**
     * Holds the capital-D "EncounterID" key; read it through getNewEncounterID, not
     * getEncounterId.
     */
    @SerializedName("EncounterID")
    private String newEncounterID;

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public String getEncounterStartTime() {
        return encounterStartTime;
    }

    public void setEncounterStartTime(String encounterStartTime) {
        this.encounterStartTime = encounterStartTime;
    }

    /**
     * Declared after its accessors; field order has no effect on Gson binding, which goes by key
     * name.
     */
    @SerializedName("AppointmentID")
    private String appointmentID;


    public String getNewEncounterID() {
        return newEncounterID;
    }

    public void setNewEncounterID(String newEncounterID) {
        this.newEncounterID = newEncounterID;
    }

    @SerializedName("EncounterDiagnoses")
    private String encounterDiagnoses;

    public String getEncounterDiagnoses() {
        return encounterDiagnoses;
    }

    public void setEncounterDiagnoses(String encounterDiagnoses) {
        this.encounterDiagnoses = encounterDiagnoses;
    }

    @SerializedName("CaregiverName")
    private String caregiverName;

    public String getCaregiverName() {
        return caregiverName;
    }

    public void setCaregiverName(String caregiverName) {
        this.caregiverName = caregiverName;
    }

    @SerializedName("EncounterTypeName")
    private String encounterTypeName;

    @SerializedName("EncounterTypeID")
    private String encounterTypeId;

    public String getEncounterTypeName() {
        return encounterTypeName;
    }

    public void setEncounterTypeName(String encounterTypeName) {
        this.encounterTypeName = encounterTypeName;
    }

    public String getEncounterTypeId() {
        return encounterTypeId;
    }

    public void setEncounterTypeId(String encounterTypeId) {
        this.encounterTypeId = encounterTypeId;
    }

    public String getEnounterStartDate() {
        return enounterStartDate;
    }

    public void setEnounterStartDate(String enounterStartDate) {
        this.enounterStartDate = enounterStartDate;
    }

    public String getEncounterId() {
        return encounterId;
    }

    public void setEncounterId(String encounterId) {
        this.encounterId = encounterId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Returned as raw text, so the caller decides which strings count as primary.
     */
    public String getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }

    /**
     * Like every field here, this stays null when its key is missing from the entry.
     */
    @SerializedName("LocationName")
    private String locationName;

    @SerializedName("IsPrimary")
    private String isPrimary;

}
