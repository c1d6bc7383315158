/*
 * Groups the immunization orders from one reply into two lists, keyed by the JSON fields Final and
 * Ordered. Completed orders and pending orders are held as different element types.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImmunizationOrders {
    /**
     * Both lists stay null when their key is absent, so check for null before iterating.
     */
    @SerializedName("Final")
    @Expose
    private List<CompletedImmunizationOrder> finalImmunizationOrders = null;
    @SerializedName("Ordered")
    @Expose
    private List<OrderedImmunizationOrder> orderedImmunizationOrders = null;

    public List<CompletedImmunizationOrder> getFinalImmunizationOrders() {
        return finalImmunizationOrders;
    }

    public void setFinalImmunizationOrders(List<CompletedImmunizationOrder> finalImmunizationOrders) {
        this.finalImmunizationOrders = finalImmunizationOrders;
    }

    public List<OrderedImmunizationOrder> getOrderedImmunizationOrders() {
        return orderedImmunizationOrders;
    }

    public void setOrderedImmunizationOrders(List<OrderedImmunizationOrder> orderedImmunizationOrders) {
        this.orderedImmunizationOrders = orderedImmunizationOrders;
    }





}
