package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewEncounterResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("encounters")
    @Expose
    private List<Encounters> encounters;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Encounters> getEncounters() {
        return encounters;
    }

    public void setEncounters(List<Encounters> encounters) {
        this.encounters = encounters;
    }
}
