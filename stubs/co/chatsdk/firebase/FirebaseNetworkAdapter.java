// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.firebase;

import co.chatsdk.core.handlers.AuthenticationHandler;
import co.chatsdk.core.handlers.CoreHandler;
import co.chatsdk.core.handlers.ThreadHandler;

public class FirebaseNetworkAdapter {
    public final CoreHandler core = new CoreHandler();
    public final AuthenticationHandler auth = new AuthenticationHandler();
    public final ThreadHandler thread = new FirebaseThreadHandler();
}
