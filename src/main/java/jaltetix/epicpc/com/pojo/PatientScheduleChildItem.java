/*
 * Carries the details of one schedule row. It is the child element type used by
 * PatientScheduleParentItem, and as a Parcelable it can be passed between Android components.
 * writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance through the
 * protected Parcel constructor, which reads the values back in the same order. The getters and
 * setters read and replace the package-private fields directly, with no checks, so any String
 * field may be null.
 */
package jaltetix.epicpc.com.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public  class PatientScheduleChildItem implements Parcelable {
    /**
     * Each String starts as null, and the no-arg constructor leaves it null until a setter runs.
     */
    String sAppointmentType, sAttending, sApptTime, sArrivalTime, sCheckin, sStarted, sCheckout, sRoom,ma,practitionerName;
    /**
     * Both counts start at 0 and are stored exactly as given, with no range check.
     */
    int ordered_procedures, completed_procedures;
    public PatientScheduleChildItem() {

    }

    /**
     * Reads nine strings and then two ints, in exactly the order writeToParcel writes them. Parcel
     * values are positional, so reordering either method without the other shifts every later
     * value into the wrong field.
     */
    protected PatientScheduleChildItem(Parcel in) {
        sAppointmentType = in.readString();
        sAttending = in.readString();
        sApptTime = in.readString();
        sArrivalTime = in.readString();
        sCheckin = in.readString();
        sStarted = in.readString();
        sCheckout = in.readString();
        sRoom = in.readString();
        ma = in.readString();
        ordered_procedures= in.readInt();
        completed_procedures= in.readInt();
    }

    /**
     * A field added to the parcel must be written here and read in the Parcel constructor at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sAppointmentType);
        dest.writeString(sAttending);
        dest.writeString(sApptTime);
        dest.writeString(sArrivalTime);
        dest.writeString(sCheckin);
        dest.writeString(sStarted);
        dest.writeString(sCheckout);
        dest.writeString(sRoom);
        dest.writeString(ma);
        dest.writeInt(ordered_procedures);
        dest.writeInt(completed_procedures);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling. newArray
     * returns an array whose slots are all null.
     */
    public  final  static Parcelable.Creator<PatientScheduleChildItem> CREATOR = new Parcelable.Creator<PatientScheduleChildItem>(){

        @Override
        public PatientScheduleChildItem createFromParcel(Parcel in) {
            return new PatientScheduleChildItem(in);
        }

        @Override
        public PatientScheduleChildItem[] newArray(int size) {
            return new PatientScheduleChildItem[size];
        }
    };



    public String getsAppointmentType() {
        return sAppointmentType;
    }

    public void setsAppointmentType(String sAppointmentType) {
        this.sAppointmentType = sAppointmentType;
    }

    public String getsAttending() {
        return sAttending;
    }

    public void setsAttending(String sAttending) {
        this.sAttending = sAttending;
    }

    public String getsApptTime() {
        return sApptTime;
    }

    public void setsApptTime(String sApptTime) {
        this.sApptTime = sApptTime;
    }

    public String getsArrivalTime() {
        return sArrivalTime;
    }

    public void setsArrivalTime(String sArrivalTime) {
        this.sArrivalTime = sArrivalTime;
    }

    public String getsCheckin() {
        return sCheckin;
    }

    public void setsCheckin(String sCheckin) {
        this.sCheckin = sCheckin;
    }

    public String getsStarted() {
        return sStarted;
    }

    public void setsStarted(String sStarted) {
        this.sStarted = sStarted;
    }

    public String getsCheckout() {
        return sCheckout;
    }

    public void setsCheckout(String sCheckout) {
        this.sCheckout = sCheckout;
    }

    public String getsRoom() {
        return sRoom;
    }

    public void setsRoom(String sRoom) {
        this.sRoom = sRoom;
    }

    public String getPractitionerName() {
        return practitionerName;
    }

    public void setPractitionerName(String practitionerName) {
        this.practitionerName = practitionerName;
    }

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public int getOrdered_procedures() {
        return ordered_procedures;
    }

    public void setOrdered_procedures(int ordered_procedures) {
        this.ordered_procedures = ordered_procedures;
    }

    public int getCompleted_procedures() {
        return completed_procedures;
    }

    public void setCompleted_procedures(int completed_procedures) {
        this.completed_procedures = completed_procedures;
    }
}
