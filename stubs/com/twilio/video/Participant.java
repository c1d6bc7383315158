// Stand-in for the Twilio Video library, which is not served here (a video service with native code): plain stand-in, no media.
package com.twilio.video;

public interface Participant {
    String getIdentity();
}
