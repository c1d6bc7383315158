/*
 * Runs an incoming-call alert for an appointment and routes the user's answer back into itself. A
 * start with any action other than cancel, receive or dialog rings the default ringtone or
 * vibrates, depending on the ringer mode. It then posts a high-priority call notification in the
 * foreground, whose Ignore, Join and full-screen intents each restart this same service with a
 * different action. Join or the full-screen intent opens VideoActivity for the appointment, asks
 * the server to add the current staff member when online, and stops the service; Ignore just stops
 * it. Every stop runs onDestroy, which silences the ringtone and vibration and gives up audio
 * focus.
 */
package jaltetix.epicpc.com.services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class HeadsUpNotificationService extends Service implements MediaPlayer.OnPreparedListener {

    /**
     * CHANNEL_ID names both the channel created in createChannel and the channel the builder posts
     * to, so the two stay tied together.
     */
    private String CHANNEL_ID = "Join Call";
    private String CHANNEL_NAME = "Join Call";

    /**
     * These action strings are how the notification buttons tell onStartCommand which branch to
     * take; ACTION_TEST is used only as a log tag.
     */
    private static final String
            ACTION_CALL_CANCEL = "CANCEL_CALL",
            ACTION_CALL_RECEIVE = "RECEIVE_CALL",
            ACTION_DIALOG_CALL = "DIALOG_CALL",
            ACTION_TEST = "ACTION_TEST";

    /**
     * Created on each ringing start and nulled by releaseMediaPlayer, which both the delayed stop
     * after focus loss and onDestroy call.
     */
    private MediaPlayer mediaPlayer;
    AudioAttributes playbackAttributes;
    Vibrator mvibrator;
    /**
     * status is set true only when the ringer mode is normal and selects the ringtone; vstatus is
     * set in vibrate mode and selects vibration. Both are fields, so their values carry over into
     * later starts of the same instance.
     */
    private boolean status = false;
    private boolean vstatus = false;
    AudioManager audioManager;
    /**
     * Created on each ringing start on the main thread; it runs the focus listener on O and later
     * and holds the delayed stop posted after focus loss.
     */
    private Handler handler;
    /**
     * focusRequest and afChangeListener are kept so onDestroy can abandon focus with the same
     * request or listener that acquired it.
     */
    private AudioFocusRequest focusRequest;
    AudioManager.OnAudioFocusChangeListener afChangeListener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after process death carries no intent and no call to ring for.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Ignore: stopSelf leads to onDestroy, which stops the ringtone and vibration started by
        // an earlier start.
        if (ACTION_CALL_CANCEL.equals(intent.getAction())) {
            stopSelf();
            Log.e("ACTION_CANCEL", "call stop");
            Log.e(ACTION_TEST, "call stop");
        } else if (ACTION_CALL_RECEIVE.equals(intent.getAction()) || ACTION_DIALOG_CALL.equals(intent.getAction())) {
            Log.e(ACTION_TEST, "action caught :: " + intent.getAction());
            String valueDate = intent.getStringExtra("valueDate");
            Log.e("ACTION_CALL_RECEIVE", "call receive");
            // The activity gets the appointment id and time from the tapped intent, blank patient
            // fields and the status Started. FLAG_ACTIVITY_NEW_TASK is needed because a service
            // has no task of its own to start an activity into.
            Intent intentJoin = new Intent(this, VideoActivity.class);
            intentJoin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle mBundle = new Bundle();
            mBundle.putString(Util.PATIENT_NAME, "");
            // getLongExtra falls back to 0 when the extra is absent or null, so a notification
            // built without extras opens appointment 0.
            mBundle.putLong(Util.AAPT_ID, intent.getLongExtra("apptId", 0));
            mBundle.putString(Util.PATIENT_EMAIL, "");
            mBundle.putString(Util.PATIENT_PH_NUMBER, "");
            mBundle.putString(Util.PATIENT_NUMBER, "");
            mBundle.putString(Util.LOCATION, "");
            mBundle.putString(Util.PRACTITIONER, "");
            mBundle.putString(Util.AAPT_TIME, intent.getStringExtra("valueDate"));
            mBundle.putBoolean(Util.AUDIO_SWITCH, false);
            mBundle.putBoolean(Util.VIDEO_SWITCH, false);
            mBundle.putBoolean(Util.INCOGN_SWITCH, false);
            mBundle.putString(Util.APPT_STATUS, "Started");
            intentJoin.putExtras(mBundle);
            startActivity(intentJoin);
            // Offline, the invite call is skipped but the video screen still opens.
            if (UtilMethods.isNetworkAvailable(this))
                addUserAPI(intent.getLongExtra("apptId", 0), valueDate);
            // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the newly opened
            // activity is visible.
            Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            sendBroadcast(it);
            stopSelf();
        } else {
            Log.e(ACTION_TEST, "ELSE PART");
            try {
                // Ringer mode picks the alert: normal rings, vibrate vibrates, and silent does
                // neither but still posts the notification below.
                audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null)
                    switch (audioManager.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            status = false;
                            Log.e(ACTION_TEST, "SILENT MODE");
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            status = false;
                            vstatus = true;
                            Log.e("Service!!", "vibrate mode");
                            Log.e(ACTION_TEST, "VIBRATE MODE");
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            Log.e(ACTION_TEST, "RINGER MODE");
                            status = true;
                            break;
                    }
                if (status) {
                    Log.e(ACTION_TEST, "Status non vibrate");
                    // Runs after a permanent focus loss to release the paused player.
                    final Runnable delayedStopRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.e(ACTION_TEST, "DELAYED");
                            releaseMediaPlayer();
                        }
                    };
                    // Only a permanent AUDIOFOCUS_LOSS is acted on: the ringtone pauses and is
                    // released 30 000 ms later (TimeUnit.SECONDS.toMillis(30)). Transient losses
                    // and gains leave playback as it is.
                    afChangeListener = new AudioManager.OnAudioFocusChangeListener() {

                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS:
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.pause();
                                    }
                                    handler.postDelayed(delayedStopRunnable, TimeUnit.SECONDS.toMillis(30));
                                    break;
                            }
                        }
                    };
                    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    // MediaPlayer.create returns an already prepared player, so start needs no
                    // prepare call, and looping keeps it ringing until released. A null result
                    // makes the next call throw, which the catch below logs before the
                    // notification is still posted.
                    mediaPlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
                    mediaPlayer.setLooping(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The handler must exist before the focus request is built, since the
                        // listener is registered to run on it.
                        handler = new Handler();
                        Log.e(ACTION_TEST, "VERSION > O");
                        playbackAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();
                        // Transient focus fits a ring that lasts only until the call is answered
                        // or dismissed.
                        focusRequest =
                                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                        .setAudioAttributes(playbackAttributes)
                                        .setAcceptsDelayedFocusGain(true)
                                        .setOnAudioFocusChangeListener(afChangeListener, handler)
                                        .build();
                        int res = audioManager.requestAudioFocus(focusRequest);
                        // Playback starts only on an immediate grant and only while the device is
                        // unlocked; on a locked device this start plays no ringtone.
                        if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && !keyguardManager.isDeviceLocked()) {
                            Log.e(ACTION_TEST, "MEDIA PLAYER STARTED");
                            mediaPlayer.start();
                        }
                    } else {
                        Log.e(ACTION_TEST, "VERSION < O");
                        handler = new Handler();
                        // Before O, focus is requested through the listener-based call on the
                        // music stream, with no lock check.
                        int result = audioManager.requestAudioFocus(afChangeListener,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            // the app can now play sound:
                            Log.e(ACTION_TEST, "MEDIA PLAYER STARTED");
                            mediaPlayer.start();
                        }
                    }
                } else if (vstatus) {
                    Log.e(ACTION_TEST, "VIBRATE MODE");
                    mvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Entries alternate off and on durations in milliseconds, starting with 0 ms
                    // off; repeat index 0 replays the whole pattern until releaseVibration cancels
                    // it.
                    long[] v_pattern = new long[]{0, 250, 200, 250, 150, 150, 75, 150, 75, 150};
                    mvibrator.vibrate(v_pattern, 0);
                    Log.e("Service!!", "vibrate mode start");
                }
            } catch (Exception e) {
                // Failures while ringing are logged but do not block the notification, so the call
                // still appears.
                Log.e(ACTION_TEST, "EXCEPTION " + e.getMessage());
                e.printStackTrace();
            }
            // Without extras, apptId stays null and no notification builder is made below.
            Long apptId = null;
            String inititator = "", topic = "", valueDate = "";
            Bundle bundle = null;
            if (intent != null && intent.getExtras() != null) {
                bundle = intent.getExtras();
                Log.e(ACTION_TEST, "INTENT DATA " + bundle);
                inititator = bundle.getString("inititator");
                topic = bundle.getString("topic");
                apptId = bundle.getLong("apptId");
                valueDate = bundle.getString("valueDate");
            }
            try {
                // All three intents target this service with the same appointment id and time and
                // differ in action, so each button re-enters onStartCommand at its own branch.
                Intent iReceive = new Intent(this, HeadsUpNotificationService.class);
                iReceive.putExtra("apptId", apptId);
                iReceive.putExtra("valueDate", valueDate);
                iReceive.setAction(ACTION_CALL_RECEIVE);
                Intent iCancel = new Intent(this, HeadsUpNotificationService.class);
                iCancel.putExtra("apptId", apptId);
                iCancel.putExtra("valueDate", valueDate);
                iCancel.setAction(ACTION_CALL_CANCEL);
                Intent iDialog = new Intent(this, HeadsUpNotificationService.class);
                iDialog.putExtra("apptId", apptId);
                iDialog.putExtra("valueDate", valueDate);
                iDialog.setAction(ACTION_DIALOG_CALL);

                PendingIntent pReceive, pCancel, pDialog;

                // Android 12 (S) and later require every PendingIntent to declare mutability.
                // Distinct request codes and actions keep the three PendingIntents apart, and
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing one so the newest call's
                // appointment wins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pReceive = PendingIntent.getService(this,
                            1200, iReceive, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    pCancel = PendingIntent.getService(this, 1201, iCancel,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    pDialog = PendingIntent.getService(this, 1202, iDialog,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pReceive = PendingIntent.getService(this,
                            1200, iReceive, PendingIntent.FLAG_UPDATE_CURRENT);

                    pCancel = PendingIntent.getService(this, 1201, iCancel,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    pDialog = PendingIntent.getService(this, 1202, iDialog,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }


                // On O and later the channel must exist before a notification is posted to it.
                createChannel();

                NotificationCompat.Builder notBui = null;
                // CATEGORY_CALL, maximum priority and a full-screen intent mark this as an
                // incoming call; the full-screen intent uses the dialog action, which opens the
                // video screen just as Join does. Auto-cancel removes the notification once
                // tapped.
                if (bundle != null)
                    notBui = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setContentTitle(inititator + " wants to connect with you")
                            .setContentText("Topic: " + topic)
                            .setSmallIcon(R.mipmap.ic_launcher_round)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .addAction(R.drawable.common_google_signin_btn_icon_dark, "Ignore", pCancel)
                            .addAction(R.drawable.common_google_signin_btn_icon_dark, "Join", pReceive)
                            .setFullScreenIntent(pDialog, true)
                            .setAutoCancel(true);
                Log.e(ACTION_TEST, "NOTIFICATION BUILDER");
                // startForeground keeps the service running while it rings.
                startForeground(120, notBui != null ? notBui.build() : null);
            } catch (Exception e) {
                Log.e(ACTION_TEST, "Notification builder error " + e.getMessage());
                e.printStackTrace();
            }
        }
        // A sticky return lets the system recreate the service with a null intent, which the first
        // check in this method stops.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Shared teardown for every stop: the player and vibrator are released, and focus is
        // abandoned through the same API family that requested it, chosen by the same version
        // check.
        Log.e(ACTION_TEST, "DESTROYED");
        super.onDestroy();
        releaseMediaPlayer();
        releaseVibration();
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else if (afChangeListener != null) {
                audioManager.abandonAudioFocus(afChangeListener);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    public void createChannel() {

        // NotificationChannel is new and it's not in support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(ACTION_TEST, "CREATE CHANNEL");
            try {
                Uri ringtoneUri = Settings.System.DEFAULT_RINGTONE_URI;
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        importance);
                channel.setDescription("Call Notifications");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                Objects.requireNonNull(notificationManager);
                notificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void releaseVibration() {
        // Cancels the repeating pattern and drops the reference, so a second call does nothing.
        try {
            if (mvibrator != null) {
                if (mvibrator.hasVibrator()) {
                    mvibrator.cancel();
                }
                mvibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a playing player, then resets and releases it. Nulling the field makes a later
     * call, such as onDestroy after the delayed stop has already run, a no-op.
     */
    private void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an invite whose parallel lists each hold one entry: the current staff member's name
     * and id with role staff and blank external fields. enqueue is asynchronous, so the callback
     * can arrive after the service has called stopSelf.
     */
    private void addUserAPI(Long apptId, String valueDate) {
        ApiInterface mApiInterface = ApiClient.getClient3(this).create(ApiInterface.class);

        List<String> staffUsers = new ArrayList<>();
        List<String> externalUsers = new ArrayList<>();
        List<String> externalUserFirstName = new ArrayList<>();
        List<String> externalUserLastName = new ArrayList<>();
        List<String> externalUserEmail = new ArrayList<>();
        List<String> externalUserRole = new ArrayList<>();
        List<String> externalUserIds = new ArrayList<>();
        staffUsers.add(UtilMethods.getStaffName(this));
        externalUsers.add("");
        externalUserFirstName.add("");
        externalUserLastName.add("");
        externalUserRole.add("staff");
        externalUserEmail.add("");
        externalUserIds.add(String.valueOf(UtilMethods.getStaffID(this)));

        InviteVOVUserRequest mAdCallModel = new InviteVOVUserRequest(
                apptId,
                externalUserIds, valueDate, externalUserRole,
                staffUsers, externalUsers, externalUserFirstName, UtilMethods.getStaffID(this), externalUserEmail, "", 0, externalUserLastName);

        mApiInterface.inviteVovUser(mAdCallModel).enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                UtilMethods.loadingDismiss();

                // A successful body shows the server's message, a missing body shows a generic
                // error, and a body reporting failure shows nothing.
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {

                            UtilMethods.showToast(HeadsUpNotificationService.this, response.body().getMessage());
                        }

                    } else {
                        UtilMethods.showToast(HeadsUpNotificationService.this, "Error : " + "Unable to add");
                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {

            }
        });
    }
}
