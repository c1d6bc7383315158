/*
 * Builds the body for saving one order result. The constructor takes eleven values in a fixed
 * order, and Gson writes each field under the JSON key in its annotation. Only patientIDType is
 * missing from the constructor, so it stays null unless setPatientIDType is called before
 * serialization.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class SaveOrdersAndResultsRequest {
    @SerializedName("patientIDtype")
    private String patientIDType;
    @SerializedName("patientid")
    private String patientID;
    @SerializedName("orderresultcode")
    private String orderResultCode;
    @SerializedName("resultvalue")
    private String resultValue;
    @SerializedName("resultsource")
    private String resultSource;
    @SerializedName("resultunits")
    private String resultUnits;
    @SerializedName("resultflag")
    private String resultFlag;
    @SerializedName("resulthigh")
    private String resultHigh;
    @SerializedName("resultlow")
    private String resultLow;
    /**
     * Stored as plain text with no check or formatting here, so the date goes out exactly as the
     * caller passed it.
     */
    @SerializedName("resultdate")
    private String resultDate;
    @SerializedName("encounter_id")
    private String encounterid;
    /**
     * This field has no getter or setter, so the constructor is the only place its value is set
     * before Gson writes it.
     */
    @SerializedName("order_id")
    private String orderId;

    public String getEncounterid() {
        return encounterid;
    }

    public void setEncounterid(String encounterid) {
        this.encounterid = encounterid;
    }

    /**
     * All eleven parameters are Strings, so swapping two of them still compiles. Their order
     * follows the field declarations above, with patientIDType left out: patient id, code, value,
     * source, units, flag, high, low, date, encounter id, then order id.
     */
    public SaveOrdersAndResultsRequest(String patientID, String orderResultCode,
                                       String resultValue, String resultSource,
                                       String resultUnits, String resultFlag,
                                       String resultHigh, String resultLow, String resultDate,String encounterid,String orderId) {
        // With Gson's default settings a null field is left out of the output. Any argument passed
        // as null therefore drops its key from the request instead of sending an empty value.
        this.patientID = patientID;
        this.orderResultCode = orderResultCode;
        this.resultValue = resultValue;
        this.resultSource = resultSource;
        this.resultUnits = resultUnits;
        this.resultFlag = resultFlag;
        this.resultHigh = resultHigh;
        this.resultLow = resultLow;
        this.resultDate = resultDate;
        this.encounterid = encounterid;
        this.orderId = orderId;
    }

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getPatientIDType() {
        return patientIDType;
    }

    public void setPatientIDType(String patientIDType) {
        this.patientIDType = patientIDType;
    }

    public String getOrderResultCode() {
        return orderResultCode;
    }

    public void setOrderResultCode(String orderResultCode) {
        this.orderResultCode = orderResultCode;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultSource() {
        return resultSource;
    }

    public void setResultSource(String resultSource) {
        this.resultSource = resultSource;
    }

    public String getResultUnits() {
        return resultUnits;
    }

    public void setResultUnits(String resultUnits) {
        this.resultUnits = resultUnits;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getResultHigh() {
        return resultHigh;
    }

    public void setResultHigh(String resultHigh) {
        this.resultHigh = resultHigh;
    }

    public String getResultLow() {
        return resultLow;
    }

    public void setResultLow(String resultLow) {
        this.resultLow = resultLow;
    }

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }
}
