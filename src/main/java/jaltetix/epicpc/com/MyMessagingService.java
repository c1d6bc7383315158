/*
 * Handles Firebase messages by their data "type". "ringer" starts a heads-up notification service
 * carrying the call details on API 26 and above, and posts a plain notification on older devices.
 * "logout" logs the user out of this device. Every other message is only logged.
 */
package jaltetix.epicpc.com;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.services.HeadsUpNotificationService;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MyMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.e("Notification Received", "got it");

        // Data messages of type "ringer" ring; "logout" (sent by an admin) logs this device out.
        if (remoteMessage.getData() != null &&
                "ringer".equals(remoteMessage.getData().get("type"))) {
            Log.e("Notification Received", "data available");
            // Only the ringer type reaches this method, so its payload is expected to carry by,
            // topic, apptId and valueDate.
            showRingingNotification(remoteMessage);

        } else if (remoteMessage.getData() != null && "logout".equals(remoteMessage.getData().get("type"))) {
            UtilMethods.logOut(getApplicationContext());
        } else {
            Log.e("Notification Received", "data not available");
        }
    }

    private void showRingingNotification(RemoteMessage notification) {
        Intent serviceIntent = new Intent(getApplicationContext(), HeadsUpNotificationService.class);
        Bundle bundle = new Bundle();

        // The key "inititator" is read by the receiving service under exactly this spelling, so
        // both sides must match.
        bundle.putString("inititator", notification.getData().get("by"));
        bundle.putString("call_type", "Video");
        bundle.putString("topic", notification.getData().get("topic"));
        // Long.parseLong throws NumberFormatException when apptId is missing or not numeric, which
        // ends the handling of this message before any service starts.
        bundle.putLong("apptId", Long.parseLong(notification.getData().get("apptId")));
        bundle.putString("valueDate", notification.getData().get("valueDate"));
        serviceIntent.putExtras(bundle);
        // startForegroundService only exists from API 26. Below that, the call falls back to an
        // ordinary notification built from the message's title and message fields.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(serviceIntent);
        } else {
            Log.e("OS version", "incompatible");
            showNotification(notification);
        }
    }

    private void showNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("notification", true);
        // CLEAR_TOP means that if a VideoActivity is already in the task, the activities above it
        // are removed rather than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String notificationTitle = remoteMessage.getData().get("title");
        String notificationBody = remoteMessage.getData().get("message");
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26. Creating channel "1" again on later messages is
            // harmless, since re-creating an existing channel does not duplicate it.
            @SuppressLint("WrongConstant") NotificationChannel channel = new NotificationChannel("1",
                    "Evvelor App"
                    , NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(this, channel.getId())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

        }


        // The id comes from the millisecond clock truncated to int. It differs from one
        // millisecond to the next, so a new notification does not replace an earlier one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

}
