/*
 * Pairs a diagnosis with the terms that matched it, both as plain strings. Only matchedTerms needs
 * an annotation, because its JSON key is matched_terms; the diagnosis key already equals its field
 * name.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class WhyDiagnosis {

    private String diagnosis;
    @SerializedName("matched_terms")
    private String matchedTerms;

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getMatchedTerms() {
        return matchedTerms;
    }

    public void setMatchedTerms(String matchedTerms) {
        this.matchedTerms = matchedTerms;
    }

}
