/*
 * Callback receiving the GetCarriersResponse.Carrier that was selected.
 */
package jaltetix.epicpc.com.Interface;

import jaltetix.epicpc.com.pojo.GetCarriersResponse;

public interface OnCarrierSelectedListener {

    void onCarrierSelected(GetCarriersResponse.Carrier carrier);
}
