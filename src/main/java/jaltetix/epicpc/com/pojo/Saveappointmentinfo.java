/*
 * Holds the appointment id and encounter number that Gson reads from the "Appointment_ID" and
 * "Encounter_Number" keys. Both are Strings that stay null when their key is absent, and the
 * accessors pass values through without any check.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class Saveappointmentinfo {

    @SerializedName("Appointment_ID")
    private String mAppointmentID;
    @SerializedName("Encounter_Number")
    private String mEncounterNumber;

    /**
     * 
     * @return
     *     The AppointmentID
     */
    public String getAppointmentID() {
        return mAppointmentID;
    }

    /**
     * 
     * @param AppointmentID
     *     The Appointment_ID
     */
    public void setAppointmentID(String AppointmentID) {
        this.mAppointmentID = AppointmentID;
    }

    /**
     * 
     * @return
     *     The EncounterNumber
     */
    public String getEncounterNumber() {
        return mEncounterNumber;
    }

    /**
     * 
     * @param EncounterNumber
     *     The Encounter_Number
     */
    public void setEncounterNumber(String EncounterNumber) {
        this.mEncounterNumber = EncounterNumber;
    }

}
