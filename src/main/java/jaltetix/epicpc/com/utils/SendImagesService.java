/*
 * Runs as a started service that puts itself in the foreground with an ongoing notification on
 * each start command and then calls the image-sending step. foregroundService fills the manager
 * and builder fields that updateNotifiaction and clearNotifiaction later use, so a start command
 * must run before either of them. From API 26 the notification is posted to a low-importance
 * channel created beforehand.
 */
package jaltetix.epicpc.com.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import jaltetix.epicpc.com.R;

public class SendImagesService extends Service {
    private NotificationManager notificationManager = null;
    private Notification.Builder notificatiBuilder = null;
    private Notification notification = null;
    /**
     * One id is shared by startForeground, notify and cancel, so updates replace the same
     * notification rather than adding new ones.
     */
    private int ONGOING_NOTIFICATION_ID = 100;

    public SendImagesService() {

    }

    /**
     * Returning null means clients cannot bind; the service runs only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Requires API 26 or later and is only called behind that check. IMPORTANCE_LOW shows the
     * channel's notifications without sound.
     */
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = getSystemService(NotificationManager.class);
        service.createNotificationChannel(chan);
        return channelId;
    }

    private void foregroundService() {
        String NOTIFICATION_CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createNotificationChannel(getString(R.string.channel_id), getString(R.string.channel_name));

            notificationManager = getSystemService(NotificationManager.class);
        } else {
            // Before API 26 notifications have no channels, so no id is needed.
            NOTIFICATION_CHANNEL_ID = "";
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificatiBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            notificatiBuilder = new Notification.Builder(this);
        }


        notificatiBuilder.setContentTitle(getText(R.string.app_name)).setContentText("Image Uploading")
                .setSmallIcon(R.mipmap.ic_launcher);
        notification = notificatiBuilder.build();
        // The notification must be built before this call, which ties it to the service's
        // foreground state.
        startForeground(ONGOING_NOTIFICATION_ID, notification);
    }

    private void clearNotifiaction() {
        notificationManager.cancel(ONGOING_NOTIFICATION_ID);
    }

    /**
     * Only the content text changes on the shared builder; posting under the same id updates the
     * visible notification in place.
     */
    private void updateNotifiaction(String updateNotificationText) {
        notificationManager.notify(ONGOING_NOTIFICATION_ID, notificatiBuilder.setContentText(updateNotificationText)
                .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        foregroundService();
        sendImagesToServer();
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so both steps above run again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearNotifiaction();
        stopForeground(true);
        stopSelf();
    }

    private void sendImagesToServer() {

    }
}
