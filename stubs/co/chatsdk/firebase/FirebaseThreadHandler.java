// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.firebase;

import java.util.ArrayList;
import java.util.List;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.handlers.ThreadHandler;
import co.chatsdk.core.session.ChatSDK;

public class FirebaseThreadHandler extends ThreadHandler {
    // Answers the stored users with the given users' entity ids.
    public List<User> getUsers(List<User> users) {
        List<User> stored = new ArrayList<>();
        for (User user : users) {
            stored.add(ChatSDK.db().fetchOrCreateEntityWithEntityID(User.class, user.getEntityID()));
        }
        return stored;
    }
}
