/*
 * Holds a short order summary that Gson fills from JSON: an order id, name, status, order date,
 * last-change timestamp, a second string identifier and a document count. The accessors only read
 * and write fields, without any checks. Dates stay as raw strings, and keys missing from the JSON
 * leave the strings null.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orders{
    /**
     * A second string identifier stored as it arrives, next to orderid; nothing in this class
     * links or compares the two.
     */
    @SerializedName("allscriptsid")
    @Expose
    private String allscriptsid;
    /**
     * A missing doc_count key leaves 0, which looks the same as a real count of zero.
     */
    @SerializedName("doc_count")
    @Expose
    private int doc_count;
    @SerializedName("lastmodifieddttm")
    @Expose
    private String lastmodifieddttm;
    @SerializedName("orderdate")
    @Expose
    private String orderdate;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("ordername")
    @Expose
    private String ordername;
    @SerializedName("orderstatus")
    @Expose
    private String orderstatus;


    /**
     * No args constructor for use in serialization
     * 
     */
    public Orders() {
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getLastmodifieddttm() {
        return lastmodifieddttm;
    }

    public void setLastmodifieddttm(String lastmodifieddttm) {
        this.lastmodifieddttm = lastmodifieddttm;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }


    public String getAllscriptsid() {
        return allscriptsid;
    }

    public void setAllscriptsid(String allscriptsid) {
        this.allscriptsid = allscriptsid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getDoc_count() {
        return doc_count;
    }

    public void setDoc_count(int doc_count) {
        this.doc_count = doc_count;
    }


}
