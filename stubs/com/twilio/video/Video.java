// Stand-in for the Twilio Video library, which is not served here (a video service with native code): plain stand-in
// that "connects" to a room by name with an access token and reports the local participant; no media.
// The participant's identity is read from the access token when it is a JSON web token
// (its "grants" object's "identity", else "sub"); otherwise it is "me".
package com.twilio.video;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

public class Video {
    public static Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        Room room = new Room(options.roomName, listener);
        if (options.accessToken == null || options.accessToken.isEmpty()) {
            room.fail("Access token is missing");
        } else if (options.roomName == null || options.roomName.isEmpty()) {
            room.fail("Room name is missing");
        } else {
            room.connect(identity(options.accessToken));
        }
        return room;
    }

    private static String identity(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
                JSONObject grants = claims.optJSONObject("grants");
                String identity = grants != null ? grants.optString("identity", "") : "";
                if (identity.isEmpty()) {
                    identity = claims.optString("sub", "");
                }
                if (!identity.isEmpty()) {
                    return identity;
                }
            } catch (Exception ignored) {
            }
        }
        return "me";
    }
}
