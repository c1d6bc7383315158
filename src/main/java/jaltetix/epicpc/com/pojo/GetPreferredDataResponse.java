/*
 * Holds a flat parsed JSON reply with a "success" flag and five String preferences: location
 * abbreviation, location, practitioner, time slot and contact method. Callers check getSuccess()
 * and read each getter, treating null as a preference the reply did not include.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPreferredDataResponse {


    /**
     * Boxed Boolean, so it is null when "success" is absent, and unboxing it directly would throw
     * NullPointerException.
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


    /**
     * Keys here are camelCase, unlike the capitalised keys of the practitioner and visit-type
     * replies. Each annotation value must match the reply exactly.
     */
    @SerializedName("preferredLocationAbbrv")
    @Expose
    private String preferredLocationAbbrv;

    public String getPreferredLocationAbbrv() {
        return preferredLocationAbbrv;
    }

    public void setPreferredLocationAbbrv(String preferredLocationAbbrv) {
        this.preferredLocationAbbrv = preferredLocationAbbrv;
    }

    @SerializedName("preferredLocation")
    @Expose
    private String preferredLocation;

    public String getPreferredLocation() {
        return preferredLocation;
    }

    public void setPreferredLocation(String preferredLocation) {
        this.preferredLocation = preferredLocation;
    }
    @SerializedName("preferredPractitioner")
    @Expose
    private String preferredPractitioner;

    public String getPreferredPractitioner() {
        return preferredPractitioner;
    }

    public void setPreferredPractitioner(String preferredPractitioner) {
        this.preferredPractitioner = preferredPractitioner;
    }
    /**
     * The slot arrives as text and is not parsed into a time, so its format is whatever the reply
     * sends.
     */
    @SerializedName("preferredTimeSlot")
    @Expose
    private String preferredTimeSlot;

    public String getPreferredTimeSlot() {
        return preferredTimeSlot;
    }

    public void setPreferredTimeSlot(String preferredTimeSlot) {
        this.preferredTimeSlot = preferredTimeSlot;
    }
    @SerializedName("preferredContactMethod")
    @Expose
    private String preferredContactMethod;

    public String getPreferredContactMethod() {
        return preferredContactMethod;
    }

    public void setPreferredContactMethod(String preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }
}
