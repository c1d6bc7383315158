/*
 * Gson maps a JSON object into this class: discharge plan follow-up orders are split into a
 * "Final" list of CompletedDischargePlanFollowUpOrder and an "Ordered" list of
 * OrderedDischargePlanFollowUpOrder. The accessors store and return the list references unchanged.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DischargePlanFollowUpOrders {

/**
 * Both lists default to null, so callers must handle null when the reply lacks the "Final" or
 * "Ordered" key.
 */
@SerializedName("Final")
@Expose
private List<CompletedDischargePlanFollowUpOrder> finalDischargePlanFollowUpOrders = null;
@SerializedName("Ordered")
@Expose
private List<OrderedDischargePlanFollowUpOrder> orderedDischargePlanFollowUpOrders = null;

public List<CompletedDischargePlanFollowUpOrder> getFinalDischargePlanFollowUpOrders() {
return finalDischargePlanFollowUpOrders;
}

public void setFinalDischargePlanFollowUpOrders(List<CompletedDischargePlanFollowUpOrder> finalDischargePlanFollowUpOrders) {
this.finalDischargePlanFollowUpOrders = finalDischargePlanFollowUpOrders;
}

public List<OrderedDischargePlanFollowUpOrder> getOrderedDischargePlanFollowUpOrders() {
return orderedDischargePlanFollowUpOrders;
}

public void setOrderedDischargePlanFollowUpOrders(List<OrderedDischargePlanFollowUpOrder> orderedDischargePlanFollowUpOrders) {
this.orderedDischargePlanFollowUpOrders = orderedDischargePlanFollowUpOrders;
}

}
