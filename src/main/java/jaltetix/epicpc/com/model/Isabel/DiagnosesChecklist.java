/*
 * Gson wrapper for the diagnoses array. getDiagnoses returns null rather than an empty list if the
 * key is missing.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiagnosesChecklist {

    @SerializedName("diagnoses")
    @Expose
    private List<Diagnosis> diagnoses;

    public List<Diagnosis> getDiagnoses() {
        return diagnoses;
    }
}
