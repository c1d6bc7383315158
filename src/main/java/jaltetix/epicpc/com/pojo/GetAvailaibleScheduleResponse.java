/*
 * Binds a schedule-availability reply through Gson. The "return" object wraps a "TimeBlock" array
 * whose entries become the nested TimeBlock, and "success" reports the outcome. Every slot value,
 * dates and times included, arrives as a String, so callers must parse them themselves.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAvailaibleScheduleResponse {

    /**
     * Mapped from the key "return". It is null when the reply omits that key, so check it before
     * calling getTimeBlock().
     */
    @SerializedName("return")
    @Expose
    private Return _return;
    /**
     * This is a boxed Boolean, so an absent key leaves null rather than false; test it with
     * Boolean.TRUE.equals(getSuccess()).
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

    public Return getReturn() {
        return _return;
    }

    public void setReturn(Return _return) {
        this._return = _return;
    }

    public class Return {

        /**
         * The explicit null only restates the default. A missing "TimeBlock" key yields null, not
         * an empty list.
         */
        @SerializedName("TimeBlock")
        @Expose
        private List<TimeBlock> timeBlock = null;

        public List<TimeBlock> getTimeBlock() {
            return timeBlock;
        }

        public void setTimeBlock(List<TimeBlock> timeBlock) {
            this.timeBlock = timeBlock;
        }

    }

    /**
     * Keys are matched case-sensitively and mix styles ("Available_Date", "datetime", "SchedLoc"),
     * so each annotation must copy the reply's spelling exactly. Renaming a Java field does not
     * change parsing.
     */
    public class TimeBlock {

        @SerializedName("Available_Date")
        @Expose
        private String availableDate;
        @SerializedName("Available_Day_ID")
        @Expose
        private String availableDayID;
        @SerializedName("datetime")
        @Expose
        private String datetime;
        /**
         * The key binds to a single String, so if the reply sends an array here Gson's String
         * handling throws and the whole parse fails.
         */
        @SerializedName("EligApptTypes")
        @Expose
        private String eligApptTypes;

        @SerializedName("End_Time")
        @Expose
        private String endTime;
        @SerializedName("SchedDept")
        @Expose
        private String schedDept;
        @SerializedName("SchedLoc")
        @Expose
        private String schedLoc;
        /**
         * Start_Time and End_Time are separate strings, so a slot length can only be computed by
         * parsing both in the format the reply uses.
         */
        @SerializedName("Start_Time")
        @Expose
        private String startTime;

        public String getAvailableDayID() {
            return availableDayID;
        }

        public void setAvailableDayID(String availableDayID) {
            this.availableDayID = availableDayID;
        }

        public String getEligApptTypes() {
            return eligApptTypes;
        }

        public void setEligApptTypes(String eligApptTypes) {
            this.eligApptTypes = eligApptTypes;
        }

        public String getSchedDept() {
            return schedDept;
        }

        public void setSchedDept(String schedDept) {
            this.schedDept = schedDept;
        }

        public String getSchedLoc() {
            return schedLoc;
        }

        public void setSchedLoc(String schedLoc) {
            this.schedLoc = schedLoc;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAvailableDate() {
            return availableDate;
        }

        public void setAvailableDate(String availableDate) {
            this.availableDate = availableDate;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}
