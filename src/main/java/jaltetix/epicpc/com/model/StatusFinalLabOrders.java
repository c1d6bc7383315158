/*
 * Holds one lab order row with the same keys as OrderedLabOrders, each filled by Gson from the key
 * of the same spelling. It differs from that type only in declaring reqID as an int. The accessors
 * only read and write fields, and dates and names stay as raw strings. Missing keys leave strings
 * null and ints 0. With no toString override, printing an instance gives Object's default
 * class-name-and-hash form, unlike OrderedProcedureOrders.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusFinalLabOrders{

    /**
     * Gson matches this capitalised key by exact case, so any other spelling in the JSON leaves
     * the field null.
     */
    @SerializedName("OrderItemID")
    @Expose
    private String OrderItemID;
    @SerializedName("dateofbirth")
    @Expose
    private String dateofbirth;
    @SerializedName("encounterid")
    @Expose
    private String encounterid;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    /**
     * Stored as the raw text from the JSON with no parsing or validation, so a bad timestamp only
     * shows up where a caller parses it.
     */
    @SerializedName("lastmodifieddttm")
    @Expose
    private String lastmodifieddttm;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("notify")
    @Expose
    private String notify;
    @SerializedName("notifyname")
    @Expose
    private String notifyname;
    @SerializedName("orderdate")
    @Expose
    private String orderdate;
    @SerializedName("orderextid")
    @Expose
    private String orderextid;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("ordername")
    @Expose
    private String ordername;
    @SerializedName("orderstatus")
    @Expose
    private String orderstatus;
    @SerializedName("ordertype")
    @Expose
    private String ordertype;
    @SerializedName("patientid")
    @Expose
    private String patientid;
    /**
     * An int here, unlike the String reqID in OrderedLabOrders: a non-numeric JSON value makes
     * Gson throw for the whole reply, and a missing key gives 0.
     */
    @SerializedName("reqID")
    @Expose
    private int reqID;
    /**
     * Both ints read as 0 when their keys are absent, the same as a real zero.
     */
    @SerializedName("rplid")
    @Expose
    private int rplid;
    @SerializedName("ruleID")
    @Expose
    private int ruleID;

    /**
     * No args constructor for use in serialization
     * 
     */
    public StatusFinalLabOrders() {
    }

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
     * The parameter shadows the field of the same capitalised name, so the this prefix is needed
     * for the value to reach the field.
     */
    public void setOrderItemID(String OrderItemID) {
        this.OrderItemID = OrderItemID;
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

}
