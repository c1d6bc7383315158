/*
 * A click listener that holds a WelcomeFragmentTemp, an AlertDialog, a Long and eight strings
 * given to its constructor. On each click it forwards all of them, with the clicked view, to the
 * fragment's _lambda$openJoinVOV$2$WelcomeFragmentTemp method. Because the fields are final, every
 * click sends the same values that were supplied when the listener was created.
 */
package jaltetix.epicpc.com.fragments;

import android.app.AlertDialog;
import android.view.View;

public final class WelcomeFragmentTemp$$ExternalSyntheticLambda7 implements View.OnClickListener {
    public final WelcomeFragmentTemp f$0;
    public final AlertDialog f$1;
    public final String f$10;
    public final String f$2;
    public final Long f$3;
    public final String f$4;
    public final String f$5;
    public final String f$6;
    public final String f$7;
    public final String f$8;
    public final String f$9;

    public WelcomeFragmentTemp$$ExternalSyntheticLambda7(WelcomeFragmentTemp welcomeFragmentTemp, AlertDialog alertDialog, String captured2, Long l, String captured4, String captured5, String captured6, String captured7, String captured8, String captured9, String captured10) {
        this.f$0 = welcomeFragmentTemp;
        this.f$1 = alertDialog;
        this.f$2 = captured2;
        this.f$3 = l;
        this.f$4 = captured4;
        this.f$5 = captured5;
        this.f$6 = captured6;
        this.f$7 = captured7;
        this.f$8 = captured8;
        this.f$9 = captured9;
        this.f$10 = captured10;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragmentTemp welcomeFragmentTemp = this.f$0;
        AlertDialog alertDialog = this.f$1;
        // Arguments are passed in constructor order, f$2 through f$10, even though f$10 is
        // declared right after f$1 among the fields.
        welcomeFragmentTemp._lambda$openJoinVOV$2$WelcomeFragmentTemp(alertDialog, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view);
    }
}
