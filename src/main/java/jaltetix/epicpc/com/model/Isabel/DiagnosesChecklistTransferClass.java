/*
 * Keeps one DiagnosesChecklistResponse in a public static field that the whole process shares:
 * each set replaces the previous value, and get returns null until the first set.
 */
package jaltetix.epicpc.com.model.Isabel;

public class DiagnosesChecklistTransferClass {

    public static DiagnosesChecklistResponse diagnosesChecklistResponse;

    public static DiagnosesChecklistResponse getDiagnosesChecklistResponse() {
        return diagnosesChecklistResponse;
    }

    public static void setDiagnosesChecklistResponse(DiagnosesChecklistResponse diagnosesChecklistResponseGot) {
        diagnosesChecklistResponse = diagnosesChecklistResponseGot;
    }
}
