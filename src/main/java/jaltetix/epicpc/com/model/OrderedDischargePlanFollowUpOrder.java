/*
 * Maps one follow-up order entry from a JSON reply, field by field: patient details, order
 * identifiers, order name, type and status, the order and modification timestamps, and
 * notification data. Each field's key comes from its @SerializedName, so the Java names can change
 * freely while the annotations fix the wire format. Every field is also marked @Expose, which
 * matters when Gson is set to read only exposed fields. The timestamps and the birth date are kept
 * as unparsed strings.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderedDischargePlanFollowUpOrder {

    @SerializedName("encounterid")
    @Expose
    private String encounterid;
    @SerializedName("lastmodifieddttm")
    @Expose
    private String lastmodifieddttm;
    /**
     * The three int fields, reqID, rplid and ruleID, default to 0 when their keys are absent,
     * while the String fields default to null.
     */
    @SerializedName("reqID")
    @Expose
    private int reqID;
    @SerializedName("notifyname")
    @Expose
    private String notifyname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("rplid")
    @Expose
    private int rplid;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("ordername")
    @Expose
    private String ordername;
    @SerializedName("orderdate")
    @Expose
    private String orderdate;
    @SerializedName("ordertype")
    @Expose
    private String ordertype;
    @SerializedName("patientid")
    @Expose
    private String patientid;
    @SerializedName("orderstatus")
    @Expose
    private String orderstatus;
    @SerializedName("notify")
    @Expose
    private String notify;
    /**
     * The capitalized key OrderItemID must match the reply exactly, because Gson's key lookup is
     * case-sensitive.
     */
    @SerializedName("OrderItemID")
    @Expose
    private String OrderItemID;
    @SerializedName("ruleID")
    @Expose
    private int ruleID;
    @SerializedName("dateofbirth")
    @Expose
    private String dateofbirth;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("orderextid")
    @Expose
    private String orderextid;

    /**
     * The getters return the stored values as they are, and no value here is validated or trimmed.
     */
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

    public int getReqID() {
        return reqID;
    }

    public void setReqID(int reqID) {
        this.reqID = reqID;
    }

    public String getNotifyname() {
        return notifyname;
    }

    public void setNotifyname(String notifyname) {
        this.notifyname = notifyname;
    }

    public int getRplid() {
        return rplid;
    }

    public void setRplid(int rplid) {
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

    public int getRuleID() {
        return ruleID;
    }

    public void setRuleID(int ruleID) {
        this.ruleID = ruleID;
    }



    public String getOrderItemID() {
        return OrderItemID;
    }

    /**
     * The parameter name is the field name with a lowercase first letter, so assigning without
     * this still writes the field.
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
    /**
     * Shows the order as its name, a space, then its order date string. An unset name or date
     * appears as the text null.
     */
    @Override
    public String toString() {
        return ordername + " " + orderdate;
    }

}
