/*
 * Holds the JSON reply to a patient scan, which Gson fills in: a success flag, the date and time
 * of the last vitals update, and a nested PatientInfo with the patient's identifiers, name, birth
 * date and intake value. Gson matches each field by its @SerializedName key, so the spelling of
 * the JSON keys decides what gets filled, not the Java field names.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanPatientResponse {
    /**
     * Stays null when the reply has no patientInfo key or that key holds JSON null, so callers
     * must check it before reading any patient field.
     */
    @SerializedName("patientInfo")
    @Expose
    private PatientInfo patientInfo;

    /**
     * Kept as the server's raw text, like updatedvitalTime below. No date parsing happens here, so
     * checking the format is left to the caller.
     */
    @SerializedName("updatedvitalDate")
    @Expose
    private String updatedvitalDate;

    @SerializedName("updatedvitalTime")
    @Expose
    private String updatedvitalTime;

    public String getUpdatedvitalDate() {
        return updatedvitalDate;
    };

    public void setUpdatedvitalDate(String updatedvitalDate) {
        this.updatedvitalDate = updatedvitalDate;
    };

    public String getUpdatedvitalTime() {
        return updatedvitalTime;
    };

    public void setUpdatedvitalTime(String updatedvitalTime) {
        this.updatedvitalTime = updatedvitalTime;
    };

    /**
     * A boxed Boolean, so a missing key reads as null rather than false. Unboxing it in a
     * condition then throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    public Boolean getSuccess() {
        return success;
    }
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    /**
     * A non-static inner class, so code outside this class needs an enclosing instance to
     * construct one, as in response.new PatientInfo().
     */
    public class PatientInfo {

        /**
         * The JSON key is the upper-case XID and the accessors are getXID and setXID. This field,
         * encounterID and intake are Integer wrappers, so they are null when their key is absent.
         */
        @SerializedName("XID")
        @Expose
        private Integer xID;

        @SerializedName("allScript_ID")
        @Expose
        private String allScriptId;

        @SerializedName("encounterID")
        @Expose
        private Integer encounterID;

        @SerializedName("dob")
        @Expose
        private String dob;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("intake")
        @Expose
        private Integer intake;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        @SerializedName("patientNumber")
        @Expose
        private String patientNumber;

        public String getAllScriptId() {
            return allScriptId;
        }

        public void setAllScriptId(String allScriptId) {
            this.allScriptId = allScriptId;
        }

        public Integer getXID() {
            return xID;
        }

        public void setXID(Integer xID) {
            this.xID = xID;
        }

        public String getPatientNumber() {
            return patientNumber;
        }

        public void setPatientNumber(String patientNumber) {
            this.patientNumber = patientNumber;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public Integer getIntake() {
            return intake;
        }

        public void setIntake(Integer intake) {
            this.intake = intake;
        }

        public Integer getEncounterID() {
            return encounterID;
        }

        public void setEncounterID(Integer encounterID) {
            this.encounterID = encounterID;
        }

    }

}
