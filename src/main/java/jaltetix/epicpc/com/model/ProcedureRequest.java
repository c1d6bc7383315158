/*
 * Carries one patient id as a public field for a request.
 */
package jaltetix.epicpc.com.model;

public class ProcedureRequest {

    public String patientId;

    public ProcedureRequest(String patientId)
    {
        this.patientId = patientId;
    }
}
