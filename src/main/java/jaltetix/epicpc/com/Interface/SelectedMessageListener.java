/*
 * Callback passing a selected message as a string-to-string HashMap.
 */
package jaltetix.epicpc.com.Interface;

import java.util.HashMap;

public interface SelectedMessageListener {

    public void onMessageSelected(HashMap<String,String> message);
}
