/*
 * Gson model for a reply whose only mapped key, why_diagnosis, is bound to one nested
 * WhyDiagnosis; other JSON keys are ignored.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class WhyDiagnosesResponse {

    @SerializedName("why_diagnosis")
    private WhyDiagnosis whyDiagnosis;

    public WhyDiagnosis getWhyDiagnosis() {
        return whyDiagnosis;
    }

    public void setWhyDiagnosis(WhyDiagnosis whyDiagnosis) {
        this.whyDiagnosis = whyDiagnosis;
    }

}
