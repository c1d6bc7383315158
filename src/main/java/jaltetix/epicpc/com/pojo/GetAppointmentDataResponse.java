/*
 * Binds a JSON response of a success flag and a "return" object onto this class and its nested
 * classes. Gson fills the outer object, then through _return one Return instance, whose list
 * fields may hold plain strings or Slottimefull and Contactmethodfull ID/name entries. The
 * accessors only read or replace fields.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppointmentDataResponse {

    /**
     * A boxed Boolean, so an absent or null key yields null rather than false; unboxing it
     * directly would throw NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * "return" is a Java keyword, so the field is named _return and the annotation supplies the
     * JSON key.
     */
    @SerializedName("return")
    @Expose
    private Return _return;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Return getReturn() {
        return _return;
    }

    public void setReturn(Return _return) {
        this._return = _return;
    }

    /**
     * Bound to the "return" object. Its list fields start as null, so a key missing from the
     * payload reads as null, not as an empty list.
     */
    public class Return {

        @SerializedName("healthscore")
        @Expose
        private List<String> healthscore = null;
        @SerializedName("slottimefull")
        @Expose
        private List<Slottimefull> slottimefull = null;
        @SerializedName("contactmethodfull")
        @Expose
        private List<Contactmethodfull> contactmethodfull = null;
        /**
         * A plain-string list beside the ID/name list slottimefull; the two are parsed separately,
         * and nothing here checks that they match in length or order.
         */
        @SerializedName("slottime")
        @Expose
        private List<String> slottime = null;
        @SerializedName("contactmethod")
        @Expose
        private List<String> contactmethod = null;
        /**
         * Elements follow Gson's default Object rules, so a JSON 15 reads back as the Double 15.0.
         */
        @SerializedName("averagetime")
        @Expose
        private List<Object> averagetime = null;
        /**
         * A single string, unlike the list-valued members of Return.
         */
        @SerializedName("time_slot")
        @Expose
        private String timeSlot;

        public List<String> getHealthscore() {
            return healthscore;
        }

        public void setHealthscore(List<String> healthscore) {
            this.healthscore = healthscore;
        }

        public List<Slottimefull> getSlottimefull() {
            return slottimefull;
        }

        public void setSlottimefull(List<Slottimefull> slottimefull) {
            this.slottimefull = slottimefull;
        }

        public List<Contactmethodfull> getContactmethodfull() {
            return contactmethodfull;
        }

        public void setContactmethodfull(List<Contactmethodfull> contactmethodfull) {
            this.contactmethodfull = contactmethodfull;
        }

        public List<String> getSlottime() {
            return slottime;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public void setSlottime(List<String> slottime) {
            this.slottime = slottime;
        }

        public List<String> getContactmethod() {
            return contactmethod;
        }

        public void setContactmethod(List<String> contactmethod) {
            this.contactmethod = contactmethod;
        }

        public List<Object> getAveragetime() {
            return averagetime;
        }

        public void setAveragetime(List<Object> averagetime) {
            this.averagetime = averagetime;
        }

    }

    /**
     * One {"ID", "name"} entry. Contactmethodfull has the same shape but is a separate type, so
     * the two cannot be used in place of each other.
     */
    public class Slottimefull {

        /**
         * A boxed Integer, so a missing ID is null, and a fractional value such as 2.5 makes Gson
         * reject the parse.
         */
        @SerializedName("ID")
        @Expose
        private Integer iD;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public class Contactmethodfull {

        @SerializedName("ID")
        @Expose
        private Integer iD;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
