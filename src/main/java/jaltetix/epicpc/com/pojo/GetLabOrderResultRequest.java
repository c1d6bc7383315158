/*
 * Request body that Gson serializes as {"patientid": ..., "orderItemID": ...} from the two
 * constructor arguments.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class GetLabOrderResultRequest {

    /**
     * There are no getters, so the stored values are read only through serialization.
     */
    public GetLabOrderResultRequest(String patid, String OrdItemID) {
        this.patientid = patid;
        this.orderItemID = OrdItemID;
    }

    @SerializedName("patientid")
    private String patientid;

    @SerializedName("orderItemID")
    private String orderItemID;

}
