package jaltetix.epicpc.com.vovutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class VovUtils {

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
