package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class GetPatientScheduleResponse {

    @SerializedName("return")
    @Expose
    private Return _return;

    public Return getReturn() {
        return _return;
    }

    public void setReturn(Return _return) {
        this._return = _return;
    }

    public static class Return {

        @SerializedName("past")
        @Expose
        private ArrayList<Past> past;
        @SerializedName("cancel")
        @Expose
        private ArrayList<Cancel> cancel;
        @SerializedName("upcoming")
        @Expose
        private ArrayList<Upcoming> upcoming;

        public ArrayList<Past> getPast() {
            return past;
        }

        public void setPast(ArrayList<Past> past) {
            this.past = past;
        }

        public ArrayList<Cancel> getCancel() {
            return cancel;
        }

        public void setCancel(ArrayList<Cancel> cancel) {
            this.cancel = cancel;
        }

        public ArrayList<Upcoming> getUpcoming() {
            return upcoming;
        }

        public void setUpcoming(ArrayList<Upcoming> upcoming) {
            this.upcoming = upcoming;
        }
    }

    /**
     * Natural order: the latest appointment first.
     */
    public static class Past implements Comparable<Past> {

        @SerializedName("patientFirstName")
        @Expose
        private String patientFirstName;
        @SerializedName("patientLastName")
        @Expose
        private String patientLastName;
        @SerializedName("appointmentDateTime")
        @Expose
        private String appointmentDateTime;

        public String getPatientFirstName() {
            return patientFirstName;
        }

        public void setPatientFirstName(String patientFirstName) {
            this.patientFirstName = patientFirstName;
        }

        public String getPatientLastName() {
            return patientLastName;
        }

        public void setPatientLastName(String patientLastName) {
            this.patientLastName = patientLastName;
        }

        public String getAppointmentDateTime() {
            return appointmentDateTime;
        }

        public void setAppointmentDateTime(String appointmentDateTime) {
            this.appointmentDateTime = appointmentDateTime;
        }

        @Override
        public int compareTo(Past o) {
            return new Date(o.appointmentDateTime).compareTo(new Date(appointmentDateTime));
        }
    }

    /**
     * A cancelled appointment; sorted like Past.
     */
    public static class Cancel extends Past {
    }

    /**
     * An upcoming appointment, with its providers, location and type; sorted like Past.
     */
    public static class Upcoming extends Past {

        @SerializedName("appProviders")
        @Expose
        private String aPPproviders;
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("appointmentType")
        @Expose
        private String appointmentType;

        public String getAPPproviders() {
            return aPPproviders;
        }

        public void setAPPproviders(String aPPproviders) {
            this.aPPproviders = aPPproviders;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAppointmentType() {
            return appointmentType;
        }

        public void setAppointmentType(String appointmentType) {
            this.appointmentType = appointmentType;
        }
    }
}
