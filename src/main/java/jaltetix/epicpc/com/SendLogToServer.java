package jaltetix.epicpc.com;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends a screen's log to the crash-report server: the screen is logged and any reports kept on
 * the device are sent.
 */
public class SendLogToServer {

    public static void sendToServer(String screen) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log("Screen: " + screen);
        crashlytics.sendUnsentReports();
    }
}
