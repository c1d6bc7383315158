/*
 * Holds the list of sub-diagnoses that SubDiagnosisDeserializer fills.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class SubDiagnoses {

    @SerializedName("responsible_sub_diagnosis")
    public List<ResponsibleSubDiagnosis> responsibleSubDiagnosis = null;

    /**
     * Arrays.asList makes a fixed-size list backed by the array, so add or remove throws
     * UnsupportedOperationException; a zero-length array gives an empty list that is not null.
     */
    public SubDiagnoses(ResponsibleSubDiagnosis... responsibleSubDiagnosis) {
        this.responsibleSubDiagnosis = Arrays.asList(responsibleSubDiagnosis);
    }
}
