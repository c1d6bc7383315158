/*
 * Holds a parsed JSON reply with a "success" flag and a "practitioners" array, which Gson turns
 * into a list of Return entries. Each entry mixes int identifiers with String names, descriptions
 * and timestamps. Callers check getSuccess(), then iterate getReturn(). Gson binds by field, so
 * the accessor names here have no effect on which JSON keys are read.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPractitionerInfoResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * The explicit null is the same as the default. A reply without "practitioners" leaves this
     * null rather than empty, so guard before iterating.
     */
    @SerializedName("practitioners")
    @Expose
    private List<Return> _return = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Return> getReturn() {
        return _return;
    }

    public void setReturn(List<Return> _return) {
        this._return = _return;
    }

    /**
     * Non-static inner class: creating one outside Gson needs an enclosing
     * GetPractitionerInfoResponse, as in response.new Return().
     */
    public class Return {

        @SerializedName("Abbreviation")
        @Expose
        private String abbreviation;
        /**
         * The int fields stay 0 when their key is absent, so 0 cannot be told apart from a missing
         * value. Gson accepts a quoted number such as "12" as 12, but non-numeric text such as
         * "abc" makes it throw JsonSyntaxException while parsing.
         */
        @SerializedName("Appointment_Group_ID")
        @Expose
        private int appointmentGroupID;
        /**
         * Timestamps such as this one and updated_at stay as raw strings, since Gson does no date
         * parsing here.
         */
        @SerializedName("created_at")
        @Expose
        private String created_at;
        @SerializedName("Default_Appointment_Type_ID")
        @Expose
        private int defaultAppointmentTypeID;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Encounter_Form_Format")
        @Expose
        private String encounterFormFormat;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("FullName")
        @Expose
        private String fullName;
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("LastName")
        @Expose
        private String lastName;
        @SerializedName("Practitioner_ID")
        @Expose
        private int practitioner_ID;
        @SerializedName("Resource_ID")
        @Expose
        private int resource_ID;
        @SerializedName("Resource_Type")
        @Expose
        private String resource_Type;
        /**
         * Unlike the Boolean success flag of the outer class, this per-entry status is an int read
         * from the "status" key.
         */
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("updated_at")
        @Expose
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accessor names such as this one, getFirstNaE, getEncounter_For_ForAt and
         * getDefault_AppointEnt_Type_ID do not follow their field names. Tools that derive
         * property names from getters therefore see names different from the JSON keys, and
         * callers must use these exact method names.
         */
        public int getAppointEnt_Group_ID() {
            return appointmentGroupID;
        }

        public void setAppointEnt_Group_ID(int appointmentGroupID) {
            this.appointmentGroupID = appointmentGroupID;
        }

        public int getResource_ID() {
            return resource_ID;
        }

        public void setResource_ID(int resource_ID) {
            this.resource_ID = resource_ID;
        }

        public String getResource_Type() {
            return resource_Type;
        }

        public void setResource_Type(String resource_Type) {
            this.resource_Type = resource_Type;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public int getPractitioner_ID() {
            return practitioner_ID;
        }

        public void setPractitioner_ID(int practitioner_ID) {
            this.practitioner_ID = practitioner_ID;
        }

        public String getFirstNaE() {
            return firstName;
        }

        public void setFirstNaE(String firstName) {
            this.firstName = firstName;
        }

        public String getLastNaE() {
            return lastName;
        }

        public void setLastNaE(String lastName) {
            this.lastName = lastName;
        }

        public String getFullNaE() {
            return fullName;
        }

        public void setFullNaE(String fullName) {
            this.fullName = fullName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEncounter_For_ForAt() {
            return encounterFormFormat;
        }

        public void setEncounter_For_ForAt(String encounterFormFormat) {
            this.encounterFormFormat = encounterFormFormat;
        }

        public int getDefault_AppointEnt_Type_ID() {
            return defaultAppointmentTypeID;
        }

        public void setDefault_AppointEnt_Type_ID(int defaultAppointmentTypeID) {
            this.defaultAppointmentTypeID = defaultAppointmentTypeID;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
