/*
 * Gson wrapper for the orders array. getOrders returns null rather than an empty list if the key
 * is absent.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatientOrdersModel {

    @SerializedName("orders")
    @Expose
    private List<Orders> orders;

    public List<Orders> getOrders() {
        return orders;
    }
}
