// Stand-in for the Twilio Video library, which is not served here (a video service with native code): plain stand-in
// that "connects" to a room by name with an access token and reports the local participant; no media.
// Nobody else joins a room here, so no remote participant is ever made.
package com.twilio.video;

public abstract class RemoteParticipant implements Participant {
}
