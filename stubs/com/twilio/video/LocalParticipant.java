// Stand-in for the Twilio Video library, which is not served here (a video service with native code): plain stand-in
// that "connects" to a room by name with an access token and reports the local participant; no media.
package com.twilio.video;

public class LocalParticipant implements Participant {
    private final String identity;

    LocalParticipant(String identity) {
        this.identity = identity;
    }

    @Override
    public String getIdentity() {
        return identity;
    }
}
