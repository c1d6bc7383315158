package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProcedureListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("orders")
    @Expose
    private List<Order> orders;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public static class Order {

        @SerializedName("orderId")
        @Expose
        private String orderID;
        @SerializedName("orderName")
        @Expose
        private String orderName;
        @SerializedName("orderDate")
        @Expose
        private String orderDate;
        @SerializedName("orderType")
        @Expose
        private String orderType;
        @SerializedName("orderItemId")
        @Expose
        private String orderItemID;

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderItemID() {
            return orderItemID;
        }

        public void setOrderItemID(String orderItemID) {
            this.orderItemID = orderItemID;
        }
    }
}
