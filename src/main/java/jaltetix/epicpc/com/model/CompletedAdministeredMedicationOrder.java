/*
 * Gson maps one order record from the "Final" list of AdministeredMedicationOrders onto these
 * fields. Each field is filled from the key named in its @SerializedName, and @Expose keeps the
 * field included when Gson is built to handle only exposed fields. It is a plain bean: each getter
 * and setter reads or writes one field with no checks or conversion, so values come out exactly as
 * Gson or a caller stored them.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedAdministeredMedicationOrder {

/**
 * Kept as the raw JSON string, with no date or time parsing here; like every String field, it
 * stays null when its key is missing.
 */
@SerializedName("lastmodifieddttm")
@Expose
private String lastmodifieddttm;
@SerializedName("lastname")
@Expose
private String lastname;
@SerializedName("orderdate")
@Expose
private String orderdate;
@SerializedName("ordertype")
@Expose
private String ordertype;
@SerializedName("orderstatus")
@Expose
private String orderstatus;
@SerializedName("encounterid")
@Expose
private String encounterid;
/**
 * A primitive int, so a missing key leaves 0 and a non-numeric value makes Gson throw while
 * parsing; rplid and ruleID behave the same way.
 */
@SerializedName("reqID")
@Expose
private int reqID;
@SerializedName("notifyname")
@Expose
private String notifyname;
@SerializedName("rplid")
@Expose
private int rplid;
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
private int ruleID;
/**
 * The capitalised field name mirrors the JSON key "OrderItemID", while the accessors are still
 * named getOrderItemID and setOrderItemID.
 */
@SerializedName("OrderItemID")
@Expose
private String OrderItemID;
/**
 * Date of birth stays a string in whatever format the JSON sends.
 */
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
 * Stores the argument as given, including null.
 */
public void setOrderItemID(String orderItemID) {
this.OrderItemID = orderItemID;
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
