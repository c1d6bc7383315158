/*
 * Holds a parsed JSON reply with a "success" flag and a "visit_type" array. Gson maps the array
 * into a list of Return entries, each a flat set of String fields describing one appointment type
 * and its category. Callers check getSuccess(), then iterate getReturn(), which is null when the
 * array is absent.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVisitTypeListResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }


    /**
     * The field cannot be named return, a Java keyword, so it is _return bound to the "visit_type"
     * key. The explicit null matches the default, and an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("visit_type")
    @Expose
    private List<Return> _return = null;

    public void setSuccess(Boolean  success) {
        this.success = success;
    }

    public List<Return> getReturn() {
        return _return;
    }

    public void setReturn(List<Return> _return) {
        this._return = _return;
    }

    /**
     * Non-static inner class, so hand-built instances need an enclosing GetVisitTypeListResponse.
     * Field order has no effect on parsing, which goes by key.
     */
    public class Return {

        @SerializedName("Abbreviation")
        @Expose
        private String abbreviation;
        /**
         * IDs are Strings here, so a JSON number 7 arrives as "7". Matching one against an int ID
         * such as the practitioner Default_Appointment_Type_ID needs Integer.parseInt, which
         * throws NumberFormatException on null or non-numeric text.
         */
        @SerializedName("Appointment_Category_ID")
        @Expose
        private String appointmentCategoryID;
        @SerializedName("Appointment_Type_ID")
        @Expose
        private String appointmentTypeID;
        @SerializedName("Appt_Category_Abbreviation")
        @Expose
        private String apptCategoryAbbreviation;
        @SerializedName("Appt_Category_Description")
        @Expose
        private String apptCategoryDescription;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * Duration is text too, e.g. 30 becomes "30", and any unit or arithmetic is left to
         * callers.
         */
        @SerializedName("Duration")
        @Expose
        private String duration;
        @SerializedName("Print_Encounter_Form")
        @Expose
        private String printEncounterForm;

        public String getApptCategoryAbbreviation() {
            return apptCategoryAbbreviation;
        }

        public void setApptCategoryAbbreviation(String apptCategoryAbbreviation) {
            this.apptCategoryAbbreviation = apptCategoryAbbreviation;
        }

        public String getPrintEncounterForm() {
            return printEncounterForm;
        }

        public void setPrintEncounterForm(String printEncounterForm) {
            this.printEncounterForm = printEncounterForm;
        }

        public String getApptCategoryDescription() {
            return apptCategoryDescription;
        }

        public void setApptCategoryDescription(String apptCategoryDescription) {
            this.apptCategoryDescription = apptCategoryDescription;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getAppointmentCategoryID() {
            return appointmentCategoryID;
        }

        public void setAppointmentCategoryID(String appointmentCategoryID) {
            this.appointmentCategoryID = appointmentCategoryID;
        }

        public String getAppointmentTypeID() {
            return appointmentTypeID;
        }

        public void setAppointmentTypeID(String appointmentTypeID) {
            this.appointmentTypeID = appointmentTypeID;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

    }
}
