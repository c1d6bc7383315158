/*
 * Splits the lab orders from one reply into the Final and Ordered JSON lists, and both lists use
 * OrderedLabOrders as their element type.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LabOrders {

    /**
     * A missing key leaves the matching list null rather than empty, so check for null before
     * looping.
     */
    @SerializedName("Final")
    @Expose
    private List<OrderedLabOrders> finalLabOrders = null;
    @SerializedName("Ordered")
    @Expose
    private List<OrderedLabOrders> orderedLabOrders = null;

    public List<OrderedLabOrders> getFinalLabOrders() {
        return finalLabOrders;
    }

    public void setFinalLabOrders(List<OrderedLabOrders> finalLabOrders) {
        this.finalLabOrders = finalLabOrders;
    }

    public List<OrderedLabOrders> getOrderedLabOrders() {
        return orderedLabOrders;
    }

    public void setOrderedLabOrders(List<OrderedLabOrders> orderedLabOrders) {
        this.orderedLabOrders = orderedLabOrders;
    }


}
