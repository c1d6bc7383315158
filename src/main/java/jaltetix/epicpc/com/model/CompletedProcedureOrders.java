/*
 * Gson maps a single completed procedure order record into this class; one instance holds one
 * record, not a collection. Its keys and field types match the other completed order records. Each
 * field comes from the JSON key named in its @SerializedName. @Expose keeps the field included
 * when Gson handles only exposed fields. The getters and setters read or write one field each,
 * with no checks.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedProcedureOrders {

/**
 * The raw timestamp string from the JSON is not parsed. Absent String keys leave their fields
 * null.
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
 * Declared as int, so an absent key gives 0 and non-numeric text makes Gson throw; rplid and
 * ruleID share this behaviour.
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
 * The capital first letter mirrors the JSON key "OrderItemID"; the accessors are getOrderItemID
 * and setOrderItemID.
 */
@SerializedName("OrderItemID")
@Expose
private String OrderItemID;
/**
 * Date of birth is kept in the JSON's own string form.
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
 * Assigns through this. because only the case of the parameter name differs from the field.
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
