package jaltetix.epicpc.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jaltetix.epicpc.com.RoomDatabase.UploadDataToServer;

/**
 * Watches connectivity changes. When the device gets a connection (first time in this process,
 * or again after losing it) the appointments booked offline are sent to the server.
 */
public class InternetConnectivityListener extends BroadcastReceiver {

    private static Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean nowConnected = info != null && info.isConnected();
        if (nowConnected && !Boolean.TRUE.equals(connected)) {
            new UploadDataToServer(context.getApplicationContext()).callAddAppointmentAPI();
        }
        connected = nowConnected;
    }
}
