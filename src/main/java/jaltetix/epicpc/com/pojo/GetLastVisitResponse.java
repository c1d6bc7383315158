/*
 * Holds a parsed JSON reply carrying a "success" flag and a single "return" object with the fields
 * of one encounter, which Gson reads into a nested Return instance. Callers deserialize, check
 * getSuccess(), then read getReturn(), which is null when the key is missing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLastVisitResponse {


    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * The field is called _return because return is a Java keyword; the annotation binds it to the
     * JSON key "return". It holds one object, not a list, so a reply sending an array here makes
     * Gson throw while parsing.
     */
    @SerializedName("return")
    @Expose
    private Return _return;

    public Return getReturn() {
        return _return;
    }

    public void setReturn(Return _return) {
        this._return = _return;
    }

    /**
     * Non-static inner class, so constructing one by hand needs an enclosing GetLastVisitResponse.
     * All its fields are Strings and are null when absent.
     */
    public class Return {
        @SerializedName("EncounterStartDate")
        @Expose
        private String encounterStartDate;
        @SerializedName("LocationName")
        @Expose
        private String locationName;

        @SerializedName("AppointmentID")
        @Expose
        private String appointmentID;
        @SerializedName("EncounterDiagnoses")
        @Expose
        private String encounterDiagnoses;
        /**
         * The key "Encounterid" is capitalised, unlike the lowercase "encounterid" in the lab
         * order entries, and Gson matches keys case-sensitively.
         */
        @SerializedName("Encounterid")
        @Expose
        private String encounterid;
        @SerializedName("CaregiverName")
        @Expose

        private String caregiverName;
        /**
         * Kept as a String rather than a boolean, so callers compare its text; a JSON true arrives
         * as "true".
         */
        @SerializedName("IsPrimary")
        @Expose
        private String isPrimary;

        public String getEncounterStartDate() {
            return encounterStartDate;
        }

        public void setEncounterStartDate(String encounterStartDate) {
            this.encounterStartDate = encounterStartDate;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getAppointmentID() {
            return appointmentID;
        }

        public void setAppointmentID(String appointmentID) {
            this.appointmentID = appointmentID;
        }

        public String getEncounterDiagnoses() {
            return encounterDiagnoses;
        }

        public void setEncounterDiagnoses(String encounterDiagnoses) {
            this.encounterDiagnoses = encounterDiagnoses;
        }

        public String getEncounterid() {
            return encounterid;
        }

        public void setEncounterid(String encounterid) {
            this.encounterid = encounterid;
        }

        public String getCaregiverName() {
            return caregiverName;
        }

        public void setCaregiverName(String caregiverName) {
            this.caregiverName = caregiverName;
        }

        public String getIsPrimary() {
            return isPrimary;
        }

        public void setIsPrimary(String isPrimary) {
            this.isPrimary = isPrimary;
        }
    }
}
