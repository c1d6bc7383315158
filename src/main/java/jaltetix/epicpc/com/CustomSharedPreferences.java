/*
 * Keeps the context it is given; the login flag starts false.
 */
package jaltetix.epicpc.com;

import android.content.Context;

public class CustomSharedPreferences {

    /*
     * Login Part
     * */

    boolean isLogin;

    // Context
    Context _context;

    public CustomSharedPreferences(Context context) {
        this._context = context;

    }
}
