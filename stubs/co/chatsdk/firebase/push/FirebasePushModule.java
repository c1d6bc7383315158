// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// No pushes are sent for chat messages here, so activating the module does nothing.
package co.chatsdk.firebase.push;

public class FirebasePushModule {
    public static void activate() {
    }
}
