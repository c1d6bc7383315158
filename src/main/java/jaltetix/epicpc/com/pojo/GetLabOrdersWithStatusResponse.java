/*
 * Holds a parsed JSON reply. Gson reads the top-level "success" flag into status and the "Orders"
 * array into a list of LabOrder entries. Each entry is a flat set of String fields keyed by the
 * @SerializedName values. Nothing is computed here: callers deserialize a JSON string into this
 * class, then walk getLabOrders() and read each order through its getters. Any key the reply omits
 * leaves its field null, so the flag, the list and any order field can be null.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLabOrdersWithStatusResponse {

    /**
     * The JSON key is "success" but the Java field and accessors are named status, so changing the
     * annotation value, not the field name, is what breaks binding. Being a boxed Boolean, it is
     * null when the key is absent, so test it with Boolean.TRUE.equals(getStatus()) rather than
     * unboxing it.
     */
    @SerializedName("success")
    @Expose
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Bound to the capitalised key "Orders". Gson matches keys case-sensitively, so a reply
     * spelling it "orders" would leave this list null. An empty JSON array yields an empty list,
     * not null.
     */
    @SerializedName("Orders")
    @Expose
    private List<LabOrder> labOrders;

    public List<LabOrder> getLabOrders() {
        return labOrders;
    }

    public void setLabOrders(List<LabOrder> labOrders) {
        this.labOrders = labOrders;
    }

    public class LabOrder {
        /**
         * Every field is a String, so Gson stores a JSON number as its text (42 becomes "42").
         * Date-like values such as this one and orderdate are left unparsed for callers to
         * interpret.
         */
        @SerializedName("lastmodifieddttm")
        @Expose
        private String lastmodifieddttm;
        @SerializedName("lastname")
        @Expose
        private String lastname;
        @SerializedName("orderinfo")
        @Expose
        private String orderinfo;
        @SerializedName("rplname")
        @Expose
        private String rplname;
        @SerializedName("orderdate")
        @Expose
        private String orderdate;
        @SerializedName("ordertype")
        @Expose
        private String ordertype;
        @SerializedName("rplcode")
        @Expose
        private String rplcode;
        @SerializedName("orderstatus")
        @Expose
        private String orderstatus;
        @SerializedName("encounterid")
        @Expose
        private String encounterid;
        @SerializedName("orderedby")
        @Expose
        private String orderedby;
        /**
         * Keys mix case ("reqID", "ruleID", "OrderItemID") while most others are lowercase. Each
         * annotation must match the reply exactly or the field stays null.
         */
        @SerializedName("reqID")
        @Expose
        private String reqID;
        @SerializedName("notifyname")
        @Expose
        private String notifyname;
        @SerializedName("rplid")
        @Expose
        private String rplid;
        @SerializedName("orderid")
        @Expose
        private String orderid;
        @SerializedName("notify")
        @Expose
        private String notify;
        @SerializedName("patientid")
        @Expose
        private String patientid;
        @SerializedName("ordername")
        @Expose
        private String ordername;
        @SerializedName("ruleID")
        @Expose
        private String ruleID;
        @SerializedName("orderedbyname")
        @Expose
        private String orderedbyname;

        /**
         * The field name starts with a capital letter to mirror its key. Gson binds through the
         * annotation, so the field name itself does not affect the JSON.
         */
        @SerializedName("OrderItemID")
        @Expose
        private String OrderItemID;
        @SerializedName("dateofbirth")
        @Expose
        private String dateofbirth;
        @SerializedName("firstname")
        @Expose
        private String firstname;
        @SerializedName("orderextid")
        @Expose
        private String orderextid;


        public String getLastmodifieddttm() {
            return lastmodifieddttm;
        }

        public void setLastmodifieddttm(String lastmodifieddttm) {
            this.lastmodifieddttm = lastmodifieddttm;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getOrderinfo() {
            return orderinfo;
        }

        public void setOrderinfo(String orderinfo) {
            this.orderinfo = orderinfo;
        }

        public String getRplname() {
            return rplname;
        }

        public void setRplname(String rplname) {
            this.rplname = rplname;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getRplcode() {
            return rplcode;
        }

        public void setRplcode(String rplcode) {
            this.rplcode = rplcode;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getEncounterid() {
            return encounterid;
        }

        public void setEncounterid(String encounterid) {
            this.encounterid = encounterid;
        }

        public String getOrderedby() {
            return orderedby;
        }

        public void setOrderedby(String orderedby) {
            this.orderedby = orderedby;
        }

        public String getReqID() {
            return reqID;
        }

        public void setReqID(String reqID) {
            this.reqID = reqID;
        }

        public String getNotifyname() {
            return notifyname;
        }

        public void setNotifyname(String notifyname) {
            this.notifyname = notifyname;
        }

        public String getRplid() {
            return rplid;
        }

        public void setRplid(String rplid) {
            this.rplid = rplid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getNotify() {
            return notify;
        }

        public void setNotify(String notify) {
            this.notify = notify;
        }

        public String getPatientid() {
            return patientid;
        }

        public void setPatientid(String patientid) {
            this.patientid = patientid;
        }

        public String getOrdername() {
            return ordername;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public String getRuleID() {
            return ruleID;
        }

        public void setRuleID(String ruleID) {
            this.ruleID = ruleID;
        }

        public String getOrderItemID() {
            return OrderItemID;
        }

        /**
         * The parameter differs from the field only in case, so the assignment reaches the field
         * without a this. qualifier.
         */
        public void setOrderItemID(String orderItemID) {
            OrderItemID = orderItemID;
        }

        public String getDateofbirth() {
            return dateofbirth;
        }

        public void setDateofbirth(String dateofbirth) {
            this.dateofbirth = dateofbirth;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getOrderextid() {
            return orderextid;
        }

        public void setOrderextid(String orderextid) {
            this.orderextid = orderextid;
        }

        public String getOrderedbyname() {
            return orderedbyname;
        }

        public void setOrderedbyname(String orderedbyname) {
            this.orderedbyname = orderedbyname;
        }
    }
}
