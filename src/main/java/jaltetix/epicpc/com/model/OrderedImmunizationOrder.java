/*
 * Represents one pending immunization order and is the element type of the Ordered list in
 * ImmunizationOrders. Gson fills each field from the JSON key named in its @SerializedName, and
 * every field carries @Expose, so all of them are still read when Gson accepts only exposed
 * fields. The record holds the patient's name and birth date, the order ids, name, type and
 * status, the order and last-modified timestamps, and notification fields, all exactly as
 * received. Apart from the accessors, only toString adds behaviour.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderedImmunizationOrder {

    @SerializedName("encounterid")
    @Expose
    private String encounterid;
    @SerializedName("lastmodifieddttm")
    @Expose
    private String lastmodifieddttm;
    /**
     * This is a primitive int, so an absent reqID reads as 0. The same holds for rplid and ruleID
     * below, while absent String fields read as null.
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
    /**
     * The order date is kept as the raw string, and nothing here parses it, so any sorting or
     * formatting by date has to parse it elsewhere.
     */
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
     * The key is spelled OrderItemID with capitals, and Gson matches it case-sensitively.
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
     * Assigning without this works because the parameter's first letter is lowercase while the
     * field's is uppercase.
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
     * Produces the order name, one space, then the order date. For a name of Flu shot and a null
     * date, the result is Flu shot null.
     */
    @Override
    public String toString() {
        return ordername + " " + orderdate;
    }

}
