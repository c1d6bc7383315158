/*
 * Gson wrapper for the result_orders object, handed back unchanged by getResult_orders. It is null
 * when the key is missing.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewOrdersModel {

    @SerializedName("result_orders")
    @Expose
    private ResultOrders result_orders;

    public ResultOrders getResult_orders() {
        return result_orders;
    }
}
