/*
 * Plain holder for one supply line with name, id, count, lot, bin location and unit cost, all kept
 * as text with no parsing or checks.
 */
package jaltetix.epicpc.com.pojo;

public class Supplies {

    /**
     * The fields carry no annotations and are package-private, so other classes in this package
     * can read or set them without going through the accessors.
     */
    String supplyName;
    String supplyId;
    /**
     * Count and cost are strings, so a caller must parse them before doing any arithmetic.
     */
    String supplyCount;
    String trx_mfrlot;
    String trx_binloc;
    String cost_ea;

    public String getCost_ea() {
        return cost_ea;
    }

    public void setCost_ea(String cost_ea) {
        this.cost_ea = cost_ea;
    }

    public String getTrx_mfrlot() {
        return trx_mfrlot;
    }

    public void setTrx_mfrlot(String trx_mfrlot) {
        this.trx_mfrlot = trx_mfrlot;
    }

    public String getTrx_binloc() {
        return trx_binloc;
    }

    public void setTrx_binloc(String trx_binloc) {
        this.trx_binloc = trx_binloc;
    }

    public Supplies() {
    }

    /**
     * Sets only name, id and count; lot, bin location and cost stay null until their setters are
     * called.
     */
    public Supplies(String supplyName, String supplyId, String supplyCount) {
        this.supplyName = supplyName;
        this.supplyId = supplyId;
        this.supplyCount = supplyCount;
    }

    public String getSupplyName() {
        return supplyName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getSupplyCount() {
        return supplyCount;
    }

    public void setSupplyCount(String supplyCount) {
        this.supplyCount = supplyCount;
    }
}
