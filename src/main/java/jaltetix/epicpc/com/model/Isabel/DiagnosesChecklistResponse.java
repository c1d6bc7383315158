/*
 * Wraps the object under the "diagnoses_checklist" key, so Gson can parse a response whose top
 * level holds only that key into a DiagnosesChecklist.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class DiagnosesChecklistResponse {

    @SerializedName("diagnoses_checklist")
    private DiagnosesChecklist diagnosesChecklist;

    public DiagnosesChecklist getDiagnosesChecklist() {
        return diagnosesChecklist;
    }

    public void setDiagnosesChecklist(DiagnosesChecklist diagnosesChecklist) {
        this.diagnosesChecklist = diagnosesChecklist;
    }
}
