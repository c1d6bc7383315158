// Stand-in for the Twilio Video library, which is not served here (a video service with native code): plain stand-in
// that "connects" to a room by name with an access token and reports the local participant; no media.
// Every answer comes on the main looper, after the call returns.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class Room {
    private final String name;
    private final Listener listener;
    private LocalParticipant localParticipant;

    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);
    }

    Room(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    void connect(String identity) {
        post(() -> {
            localParticipant = new LocalParticipant(identity);
            listener.onConnected(this);
        });
    }

    void fail(String message) {
        post(() -> listener.onConnectFailure(this, new TwilioException(message)));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public String getName() {
        return name;
    }

    public LocalParticipant getLocalParticipant() {
        return localParticipant;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return Collections.emptyList();
    }

    public void disconnect() {
        if (localParticipant != null) {
            localParticipant = null;
            post(() -> listener.onDisconnected(this, null));
        }
    }
}
