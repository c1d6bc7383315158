/*
 * Gson target for a reply with a success flag and an "Orders" array. Each array element binds to
 * the nested Order, which holds a result name, a high and low range, a result code, an order name
 * and a cpt4code, all as Strings.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLabOrderResultResponse {


    /**
     * The key is the capitalized "Orders". The list is null when that key is absent, not empty.
     */
    @SerializedName("Orders")
    private List<Order> orders;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Primitive, so an absent key reads as false. Declaring it below its accessors has no effect
     * on Gson.
     */
    @SerializedName("success")
    private boolean success;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public class Order {

        public String getRangeHigh() {
            return RangeHigh;
        }

        public void setRangeHigh(String rangeHigh) {
            RangeHigh = rangeHigh;
        }

        public String getRangeLow() {
            return RangeLow;
        }

        public void setRangeLow(String rangeLow) {
            RangeLow = rangeLow;
        }

        public String getResultName() {
            return ResultName;
        }

        public void setResultName(String resultName) {
            ResultName = resultName;
        }

        @SerializedName("ResultName")
        private String ResultName;

        /**
         * RangeHigh and RangeLow are Strings, so a numeric range check must parse them. A JSON
         * number such as 5.2 is stored as the text "5.2".
         */
        @SerializedName("RangeHigh")
        private String RangeHigh;

        @SerializedName("RangeLow")
        private String RangeLow;


        @SerializedName("OrderResultCode")
        private String OrderResultCode;

        /**
         * The key is spelled "Ordername" with a lowercase n, so a reply key spelled "OrderName"
         * would not bind.
         */
        @SerializedName("Ordername")
        private String Ordername;

        @SerializedName("cpt4code")
        private String cpt4code;


        public String getOrderResultCode() {
            return OrderResultCode;
        }

        public void setOrderResultCode(String orderResultCode) {
            OrderResultCode = orderResultCode;
        }

        public String getOrdername() {
            return Ordername;
        }

        public void setOrdername(String ordername) {
            Ordername = ordername;
        }

        public String getCpt4code() {
            return cpt4code;
        }

        /**
         * "this." is required here because the parameter has the same name as the field.
         */
        public void setCpt4code(String cpt4code) {
            this.cpt4code = cpt4code;
        }
    }
}
