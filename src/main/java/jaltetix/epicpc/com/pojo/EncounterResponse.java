/*
 * Carries one JSON response whose keys Gson binds by @SerializedName: an encounter id, a message,
 * a new_enc_allowed value kept as text, a success flag and a list of Encounters entries. The
 * accessors store and return each field unchanged.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EncounterResponse {

    /**
     * Bound to "encounter_id"; this stays null when that key is absent.
     */
    @SerializedName("encounter_id")
    private String encounterid;

    @SerializedName("message")
    private String message;

    /**
     * Kept as a String, so whatever text, number or boolean the JSON holds arrives unparsed.
     */
    @SerializedName("new_enc_allowed")
    private String newEncAllowed;

    public String getNewEncAllowed() {
        return newEncAllowed;
    }

    public void setNewEncAllowed(String newEncAllowed) {
        this.newEncAllowed = newEncAllowed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEncounterid() {
        return encounterid;
    }

    public void setEncounterid(String encounterid) {
        this.encounterid = encounterid;
    }

    public List<Encounters> getEncounters() {
        return encounters;
    }

    public void setEncounters(List<Encounters> encounters) {
        this.encounters = encounters;
    }

    /**
     * Filled from the "encounter_list" array; this is null, not empty, when the key is absent.
     */
    @SerializedName("encounter_list")
    private List<Encounters> encounters;

    /**
     * A primitive boolean, so a missing key or JSON null reads as false.
     */
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
