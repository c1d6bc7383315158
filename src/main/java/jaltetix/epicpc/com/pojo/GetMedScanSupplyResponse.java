/*
 * Maps a flat JSON object describing a supply item onto String fields: item number, description,
 * per-unit cost, lot, bin location, tag and a message. There is no success flag or nesting, so
 * callers read the getters straight after Gson parsing.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMedScanSupplyResponse {
    @SerializedName("item_no")
    @Expose
    private String itemNo;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    @SerializedName("item_desc")
    @Expose
    private String itemDesc;

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    /**
     * Cost is kept as text, so a JSON 12.5 arrives as "12.5". Callers must parse it and handle
     * null when the key is missing.
     */
    @SerializedName("cost_ea")
    @Expose
    private String costEa;

    public String getCostEa() {
        return costEa;
    }

    public void setCostEa(String costEa) {
        this.costEa = costEa;
    }


    @SerializedName("trx_mfrlot")
    @Expose
    private String trxMfrlot;

    public String getTrxMfrlot() {
        return trxMfrlot;
    }

    public void setTrxMfrlot(String trxMfrlot) {
        this.trxMfrlot = trxMfrlot;
    }

    @SerializedName("trx_binloc")
    @Expose
    private String trxBinloc;

    public String getTrxBinloc() {
        return trxBinloc;
    }

    public void setTrxBinloc(String trxBinloc) {
        this.trxBinloc = trxBinloc;
    }

    /**
     * Any key absent from the reply, such as this one, leaves its field null.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("tag_no")
    @Expose
    private String tagNo;

    public String getTagNo() {
        return tagNo;
    }

    public void setTagNo(String tagNo) {
        this.tagNo = tagNo;
    }
}
