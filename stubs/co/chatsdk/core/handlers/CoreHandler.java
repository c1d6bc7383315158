// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.handlers;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatSDK;
import io.reactivex.Completable;

public class CoreHandler {
    // Starts following a user: here the user only has to be known to the store.
    public Completable userOn(User user) {
        return Completable.fromAction(() -> {
            if (user == null || user.getEntityID() == null) {
                throw new IllegalArgumentException("User has no entity id");
            }
            ChatSDK.db().fetchOrCreateEntityWithEntityID(User.class, user.getEntityID());
        });
    }
}
