/*
 * Callback for clicks and long clicks on an OrderedLabOrders item; the long-click form also passes
 * the pressed View.
 */
package jaltetix.epicpc.com.Interface;

import android.view.View;

import jaltetix.epicpc.com.model.OrderedLabOrders;

public interface OnClickOfLabOrder {
    void onLabOrderClicked(OrderedLabOrders orderedLabOrders);
    void onLabOrderLongClicked(OrderedLabOrders orderedLabOrders, View view);
}
