/*
 * Packs one vitals entry for a patient into a request body. The constructor is the only way to set
 * values, the getters only read them back, and Gson writes each field under the key in its
 * annotation.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SaveVitalsRequest {

    /**
     * Every measurement is a String, so numbers reach the JSON as quoted text exactly as passed.
     * Nothing here parses them or checks ranges.
     */
    @SerializedName("patientId")
    private String patientId;
    @SerializedName("staffId")
    private String staffId;
    @SerializedName("bpLow")
    private String bpLow;
    @SerializedName("bpHigh")
    private String bpHigh;
    @SerializedName("pulseOx")
    private String pulseOx;
    @SerializedName("pulse")
    private String pulse;
    /**
     * Weight is carried twice, under "weight" and "weight_kg". The class does not convert one into
     * the other, so each holds whatever the caller passed.
     */
    @SerializedName("weight")
    private String weight;
    @SerializedName("weight_kg")
    private String weight_kg;
    /**
     * Height likewise arrives as separate feet, inch and unit parts, with no conversion done here.
     */
    @SerializedName("height_feet")
    private String height_feet;
    @SerializedName("height_inch")
    private String height_inch;
    @SerializedName("height_unit")
    private String height_unit;
    @SerializedName("headCircumference")
    private String headCircumference;
    @SerializedName("temp")
    private String temp;
    @SerializedName("LMP_date")
    private String LMP_date;
    @SerializedName("encounter_id")
    private String encounter_id;


    /**
     * Takes fifteen String parameters in the same order as the fields, so a swapped pair still
     * compiles. With Gson's default settings, a null argument omits its key from the output.
     */
    public SaveVitalsRequest(String patientId, String staffId, String bpLow, String bpHigh, String pulseOx, String pulse, String weight, String weight_kg, String height_feet, String height_inch, String height_unit, String headCircumference, String temp, String LMP_date, String encounter_id){
        this.patientId=patientId;
        this.staffId=staffId;
        this.bpLow=bpLow;
        this.bpHigh=bpHigh;
        this.pulseOx=pulseOx;
        this.pulse=pulse;
        this.weight=weight;
        this.weight_kg=weight_kg;
        this.height_feet=height_feet;
        this.height_inch=height_inch;
        this.height_unit=height_unit;
        this.headCircumference=headCircumference;
        this.temp=temp;
        this.LMP_date=LMP_date;
        this.encounter_id=encounter_id;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getBpLow() {
        return bpLow;
    }

    public String getBpHigh() {
        return bpHigh;
    }

    public String getPulseOx() {
        return pulseOx;
    }

    public String getPulse() {
        return pulse;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeight_kg() {
        return weight_kg;
    }

    public String getHeight_feet() {
        return height_feet;
    }

    public String getHeight_inch() {
        return height_inch;
    }

    public String getHeight_unit() {
        return height_unit;
    }

    public String getHeadCircumference() {
        return headCircumference;
    }

    public String getTemp() {
        return temp;
    }

    public String getLMP_date() {
        return LMP_date;
    }

    public String getEncounter_id() {
        return encounter_id;
    }
}
