/*
 * Callback passed the clicked RelativeLayout; it returns an int result to the caller.
 */
package jaltetix.epicpc.com.Interface;

import android.widget.RelativeLayout;

public interface WaveItemSelectedListener {
    public int itemClicked(RelativeLayout rl);
}
