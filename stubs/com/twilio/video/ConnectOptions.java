// Stand-in for the Twilio Video library, which is not served here (a video service with native code): plain stand-in
// that "connects" to a room by name with an access token and reports the local participant; no media.
package com.twilio.video;

public class ConnectOptions {
    final String accessToken;
    final String roomName;

    private ConnectOptions(Builder builder) {
        accessToken = builder.accessToken;
        roomName = builder.roomName;
    }

    public static class Builder {
        private final String accessToken;
        private String roomName;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
