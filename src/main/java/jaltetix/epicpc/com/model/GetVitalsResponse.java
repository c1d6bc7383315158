/*
 * Holds the parsed reply of the vitals request: Gson fills a top-level success flag and a list of
 * Vital entries, and each Vital keeps every reading as the raw string the server sent. Each field
 * is bound to the exact JSON key in its @SerializedName, so renaming a Java field changes nothing,
 * while editing an annotation changes which key is read. Vital implements Comparable so a list of
 * readings can be sorted by its Date string, newest first. That comparison is the only place any
 * value here is parsed.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Main class of Response received after webservice call for Fetching Vitals.
 */
public class GetVitalsResponse {

    /**
     * This is a boxed Boolean rather than a boolean, so a reply without a success key leaves it
     * null. Unboxing that null, as a plain if test does, throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;



    /**
     * Unlike success, this field is package-private, so other code in the package can read or
     * replace it without the accessors. It is null when the reply has no vitals key.
     */
    @SerializedName("vitals")
    @Expose
    List<Vital> vitals;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Vital> getVitals() {
        return vitals;
    }

    public void setVitals(List<Vital> vitals) {
        this.vitals = vitals;
    }

    /**
     * Vital is a non-static inner class, so each instance belongs to an enclosing
     * GetVitalsResponse. Readings such as Pulse, Weight and Temperature stay strings, and their
     * units are carried in the separate WeightUnits, HeightUnits and TemperatureUnits fields.
     */
    public class Vital implements Comparable<Vital>{


        @SerializedName("LMPDate")
        @Expose
        private String LMPDate;

        @SerializedName("SystolicBP")
        @Expose
        private String SystolicBP;

        public String getLMPDate() {
            return LMPDate;
        }

        public void setLMPDate(String LMPDate) {
            this.LMPDate = LMPDate;
        }

        public String getSystolicBP() {
            return SystolicBP;
        }

        public void setSystolicBP(String systolicBP) {
            SystolicBP = systolicBP;
        }

        public String getWeightUnits() {
            return WeightUnits;
        }

        public void setWeightUnits(String weightUnits) {
            WeightUnits = weightUnits;
        }

        public String getTemperatureUnits() {
            return TemperatureUnits;
        }

        public void setTemperatureUnits(String temperatureUnits) {
            TemperatureUnits = temperatureUnits;
        }

        @SerializedName("WeightUnits")
        @Expose
        private String WeightUnits;
        @SerializedName("TemperatureUnits")
        @Expose
        private String TemperatureUnits;
        @SerializedName("Comments")
        @Expose
        private String Comments;
        @SerializedName("HeightUnits")
        @Expose
        private String HeightUnits;

        public String getComments() {
            return Comments;
        }

        public void setComments(String comments) {
            Comments = comments;
        }

        public String getRespirationPattern() {
            return RespirationPattern;
        }

        public void setRespirationPattern(String respirationPattern) {
            RespirationPattern = respirationPattern;
        }

        @SerializedName("RespirationPattern")
        @Expose
        private String RespirationPattern;

        public String getHeightUnits() {
            return HeightUnits;
        }

        public void setHeightUnits(String heightUnits) {
            HeightUnits = heightUnits;
        }

        @SerializedName("Pulse")
        @Expose
        private String Pulse;
        @SerializedName("Weight")
        @Expose
        private String Weight;
        @SerializedName("VitalID")
        @Expose
        private String VitalID;
        @SerializedName("Height")
        @Expose
        private String Height;

        public String getDiastolicBP() {
            return DiastolicBP;
        }

        public void setDiastolicBP(String diastolicBP) {
            DiastolicBP = diastolicBP;
        }

        @SerializedName("DiastolicBP")
        @Expose
        private String DiastolicBP;
        /**
         * This is the only field compareTo reads. It must be a string that java.util.Date's string
         * constructor can parse, or sorting throws IllegalArgumentException.
         */
        @SerializedName("Date")
        @Expose
        private String Date;
        @SerializedName("Temperature")
        @Expose
        private String Temperature;
        @SerializedName("PulsePattern")
        @Expose
        private String PulsePattern;
        @SerializedName("RespirationRate")
        @Expose
        private String RespirationRate;

        public String getPulse() {
            return Pulse;
        }

        public void setPulse(String pulse) {
            Pulse = pulse;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String weight) {
            Weight = weight;
        }

        public String getVitalID() {
            return VitalID;
        }

        public void setVitalID(String vitalID) {
            VitalID = vitalID;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String height) {
            Height = height;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getTemperature() {
            return Temperature;
        }

        public void setTemperature(String temperature) {
            Temperature = temperature;
        }

        public String getPulsePattern() {
            return PulsePattern;
        }

        public void setPulsePattern(String pulsePattern) {
            PulsePattern = pulsePattern;
        }

        public String getRespirationRate() {
            return RespirationRate;
        }

        public void setRespirationRate(String respirationRate) {
            RespirationRate = respirationRate;
        }

        /**
         * Parses both Date strings with the legacy Date(String) constructor and compares the
         * argument's date against this one, which reverses the natural order. If this reading is
         * earlier, the argument's date is greater and the result is positive, so this reading
         * sorts after it and Collections.sort puts the most recent reading first. Both strings are
         * parsed again on every call, and equal timestamps return 0.
         */
        @Override
        public int compareTo(Vital vital) {
            Date date = new Date(vital.getDate());
            return date.compareTo(new Date(this.getDate()));
        }
    }


}
