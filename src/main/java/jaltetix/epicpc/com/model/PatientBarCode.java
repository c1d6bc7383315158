/*
 * Pairs a barcode string with a staff id in two public, unchecked fields.
 */
package jaltetix.epicpc.com.model;

public class PatientBarCode {
    public String barcode;
    public String staffId;

    public PatientBarCode(String barcode,String staffId)
    {
        this.barcode = barcode;
        this.staffId = staffId;
    }
}
