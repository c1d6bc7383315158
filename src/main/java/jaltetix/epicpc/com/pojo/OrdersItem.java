/*
 * Holds one order record as Gson reads it from JSON, with each field bound to the exact,
 * case-sensitive key named in its @SerializedName annotation. Plain setters and getters give
 * access to the fields, and toString renders every field as text. Nothing checks or converts a
 * value, so each field holds whatever the payload sent, or its Java default when the key is
 * absent.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class OrdersItem{

	@SerializedName("Status")
	private String status;

	/**
	 * A primitive int, so a missing or null RPLID key leaves 0, and a caller cannot tell that
	 * apart from a real 0; the same holds for OrderExtID, PatientID and ID below.
	 */
	@SerializedName("RPLID")
	private int rPLID;

	@SerializedName("OrderName")
	private String orderName;

	/**
	 * Typed Object, so Gson fills it with whatever JSON shape arrives: a string as String, a
	 * number as Double (5 becomes 5.0), an object as a map, an array as a list, or null. Notify
	 * below behaves the same way.
	 */
	@SerializedName("reason")
	private Object reason;

	@SerializedName("Notify")
	private Object notify;

	@SerializedName("OrderedBy")
	private String orderedBy;

	@SerializedName("RuleID")
	private String ruleID;

	@SerializedName("CreatedAt")
	private String createdAt;

	/**
	 * String identifiers such as ReqID and OrderID also accept a JSON number, which Gson stores as
	 * its text, so 42 is kept as "42".
	 */
	@SerializedName("ReqID")
	private String reqID;

	@SerializedName("OrderID")
	private String orderID;

	@SerializedName("UpdatedAt")
	private String updatedAt;

	@SerializedName("OrderDate")
	private String orderDate;

	@SerializedName("OrderType")
	private String orderType;

	@SerializedName("OrderExtID")
	private int orderExtID;

	@SerializedName("PatientID")
	private int patientID;

	@SerializedName("ID")
	private int iD;

	@SerializedName("OrderItemID")
	private String orderItemID;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setRPLID(int rPLID){
		this.rPLID = rPLID;
	}

	public int getRPLID(){
		return rPLID;
	}

	public void setOrderName(String orderName){
		this.orderName = orderName;
	}

	public String getOrderName(){
		return orderName;
	}

	public void setReason(Object reason){
		this.reason = reason;
	}

	public Object getReason(){
		return reason;
	}

	public void setNotify(Object notify){
		this.notify = notify;
	}

	public Object getNotify(){
		return notify;
	}

	public void setOrderedBy(String orderedBy){
		this.orderedBy = orderedBy;
	}

	public String getOrderedBy(){
		return orderedBy;
	}

	public void setRuleID(String ruleID){
		this.ruleID = ruleID;
	}

	public String getRuleID(){
		return ruleID;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setReqID(String reqID){
		this.reqID = reqID;
	}

	public String getReqID(){
		return reqID;
	}

	public void setOrderID(String orderID){
		this.orderID = orderID;
	}

	public String getOrderID(){
		return orderID;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setOrderDate(String orderDate){
		this.orderDate = orderDate;
	}

	public String getOrderDate(){
		return orderDate;
	}

	public void setOrderType(String orderType){
		this.orderType = orderType;
	}

	public String getOrderType(){
		return orderType;
	}

	public void setOrderExtID(int orderExtID){
		this.orderExtID = orderExtID;
	}

	public int getOrderExtID(){
		return orderExtID;
	}

	public void setPatientID(int patientID){
		this.patientID = patientID;
	}

	public int getPatientID(){
		return patientID;
	}

	public void setID(int iD){
		this.iD = iD;
	}

	public int getID(){
		return iD;
	}

	public void setOrderItemID(String orderItemID){
		this.orderItemID = orderItemID;
	}

	public String getOrderItemID(){
		return orderItemID;
	}

	/**
	 * Labels each value with its Java field name rather than its JSON key, and quotes even
	 * numbers, so an rPLID of 7 prints as rPLID = '7'. A null field prints as the word null.
	 */
	@Override
 	public String toString(){
		return 
			"OrdersItem{" + 
			"status = '" + status + '\'' + 
			",rPLID = '" + rPLID + '\'' + 
			",orderName = '" + orderName + '\'' + 
			",reason = '" + reason + '\'' + 
			",notify = '" + notify + '\'' + 
			",orderedBy = '" + orderedBy + '\'' + 
			",ruleID = '" + ruleID + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",reqID = '" + reqID + '\'' + 
			",orderID = '" + orderID + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			",orderDate = '" + orderDate + '\'' + 
			",orderType = '" + orderType + '\'' + 
			",orderExtID = '" + orderExtID + '\'' + 
			",patientID = '" + patientID + '\'' + 
			",iD = '" + iD + '\'' + 
			",orderItemID = '" + orderItemID + '\'' + 
			"}";
		}
}
