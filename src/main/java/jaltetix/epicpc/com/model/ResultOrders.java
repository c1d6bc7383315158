/*
 * Gathers the five order groups of one result reply: administered medication, discharge plan
 * follow-up, immunization, procedure and lab. Gson parses each group from its own key into its own
 * type. A group whose key is absent stays null, so callers check each one before use. The
 * accessors only read and write the references.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultOrders{

    /**
     * The field starts with a capital letter while the key is AdministeredMedication; Gson goes by
     * the annotation, so renaming the field does not change parsing.
     */
    @SerializedName("AdministeredMedication")
    @Expose
    private AdministeredMedicationOrders AdministeredMedicationOrder;

    @SerializedName("DischargePlanFollowUp")
    @Expose
    private DischargePlanFollowUpOrders dischargePlanFollowUpOrder;

    @SerializedName("Immunization")
    @Expose
    private ImmunizationOrders immunizationOrder;

    /**
     * ProcedureOrders splits one level further down into its Final and Ordered lists.
     */
    @SerializedName("ProcedureOrder")
    @Expose
    private ProcedureOrders procedureOrder;

    @SerializedName("LabOrder")
    @Expose
    private LabOrders labOrder;

    public LabOrders getLabOrder() {
        return labOrder;
    }

    public void setLabOrder(LabOrders labOrder) {
        this.labOrder = labOrder;
    }

    public ProcedureOrders getProcedureOrder() {
        return procedureOrder;
    }

    public void setProcedureOrder(ProcedureOrders procedureOrder) {
        this.procedureOrder = procedureOrder;
    }

    public ImmunizationOrders getImmunizationOrder() {
        return immunizationOrder;
    }

    public void setImmunizationOrder(ImmunizationOrders immunizationOrder) {
        this.immunizationOrder = immunizationOrder;
    }

    public DischargePlanFollowUpOrders getDischargePlanFollowUpOrder() {
        return dischargePlanFollowUpOrder;
    }

    public void setDischargePlanFollowUpOrder(DischargePlanFollowUpOrders dischargePlanFollowUpOrder) {
        this.dischargePlanFollowUpOrder = dischargePlanFollowUpOrder;
    }

    public AdministeredMedicationOrders getAdministeredMedicationOrder() {
        return AdministeredMedicationOrder;
    }

    public void setAdministeredMedicationOrder(AdministeredMedicationOrders AdministeredMedicationOrder) {
        this.AdministeredMedicationOrder = AdministeredMedicationOrder;
    }
}
