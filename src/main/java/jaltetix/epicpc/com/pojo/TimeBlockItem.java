/*
 * Gson model of a single time-block entry with date, datetime, start and end times, location and
 * department. Every value is a string bound to its @SerializedName key, and toString prints all
 * six fields.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class TimeBlockItem {

    @SerializedName("Available_Date")
    private String availableDate;

    /**
     * The key is named explicitly even though it matches the field, so renaming the field will not
     * change the JSON key.
     */
    @SerializedName("datetime")
    private String datetime;

    @SerializedName("End_Time")
    private String endTime;

    @SerializedName("Start_Time")
    private String startTime;

    @SerializedName("SchedLoc")
    private String schedLoc;

    @SerializedName("SchedDept")
    private String schedDept;

    public void setAvailableDate(String availableDate){
        this.availableDate = availableDate;
    }

    public String getAvailableDate(){
        return availableDate;
    }

    public void setDatetime(String datetime){
        this.datetime = datetime;
    }

    public String getDatetime(){
        return datetime;
    }

    public void setEndTime(String endTime){
        this.endTime = endTime;
    }

    public String getEndTime(){
        return endTime;
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
    }

    public String getStartTime(){
        return startTime;
    }

    public void setSchedLoc(String schedLoc){
        this.schedLoc = schedLoc;
    }

    public String getSchedLoc(){
        return schedLoc;
    }

    public void setSchedDept(String schedDept){
        this.schedDept = schedDept;
    }

    public String getSchedDept(){
        return schedDept;
    }

    /**
     * Each value is wrapped in single quotes and prints as null when unset. For example, a
     * startTime of 09:00 with no end time gives start_Time = '09:00' and end_Time = 'null'. The
     * labels are not the JSON keys, so Available_Date appears as available_Date.
     */
    @Override
    public String toString(){
        return
                "TimeBlockItem{" +
                        "available_Date = '" + availableDate + '\'' +
                        ",datetime = '" + datetime + '\'' +
                        ",end_Time = '" + endTime + '\'' +
                        ",start_Time = '" + startTime + '\'' +
                        ",schedLoc = '" + schedLoc + '\'' +
                        ",schedDept = '" + schedDept + '\'' +
                        "}";
    }
}
