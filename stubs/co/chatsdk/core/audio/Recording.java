// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// A recorded audio message; this stand-in records no audio.
package co.chatsdk.core.audio;

public class Recording {
}
