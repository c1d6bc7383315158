/*
 * Groups procedure orders by state: Gson fills one list from the Final key and one from the
 * Ordered key, parsing each element into its row type.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcedureOrders{

    /**
     * Null until it is set or parsed, and still null if the key is absent, so callers must check
     * before iterating; the getter returns the stored list itself, so changes to that list show
     * through this object.
     */
    @SerializedName("Final")
    @Expose
    private List<CompletedProcedureOrders> finalProcedureOrders = null;
    @SerializedName("Ordered")
    @Expose
    private List<OrderedProcedureOrders> orderedProcedureOrders = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ProcedureOrders() {
    }

    public List<CompletedProcedureOrders> getFinalProcedureOrders() {
        return finalProcedureOrders;
    }

    public void setFinalProcedureOrders(List<CompletedProcedureOrders> finalProcedureOrders) {
        this.finalProcedureOrders = finalProcedureOrders;
    }

    public List<OrderedProcedureOrders> getOrderedProcedureOrders() {
        return orderedProcedureOrders;
    }

    public void setOrderedProcedureOrders(List<OrderedProcedureOrders> orderedProcedureOrders) {
        this.orderedProcedureOrders = orderedProcedureOrders;
    }

}
