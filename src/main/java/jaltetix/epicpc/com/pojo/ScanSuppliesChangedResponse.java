/*
 * Carries one scanned supply item returned by the server. Gson decodes snake_case keys such as
 * tag_no and cost_ea into camel-case fields. Every field is a String, and the class has no logic
 * beyond getters and setters.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanSuppliesChangedResponse {
    @SerializedName("tag_no")
    @Expose
    private String tagNo;
    @SerializedName("item_no")
    @Expose
    private String itemNo;
    @SerializedName("item_desc")
    @Expose
    private String itemDesc;
    /**
     * The cost arrives as text, so arithmetic needs a parse first, and a blank or non-numeric
     * value makes that parse fail.
     */
    @SerializedName("cost_ea")
    @Expose
    private String costEa;
    @SerializedName("trx_mfrlot")
    @Expose
    private String trxMfrlot;
    @SerializedName("trx_binloc")
    @Expose
    private String trxBinloc;
    /**
     * Like every field here, this is null when the reply omits its key, so an empty reply yields
     * an object of all nulls rather than an error.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getTagNo() {
        return tagNo;
    }

    public void setTagNo(String tagNo) {
        this.tagNo = tagNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getCostEa() {
        return costEa;
    }

    public void setCostEa(String costEa) {
        this.costEa = costEa;
    }

    public String getTrxMfrlot() {
        return trxMfrlot;
    }

    public void setTrxMfrlot(String trxMfrlot) {
        this.trxMfrlot = trxMfrlot;
    }

    public String getTrxBinloc() {
        return trxBinloc;
    }

    public void setTrxBinloc(String trxBinloc) {
        this.trxBinloc = trxBinloc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
