// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// Users and threads by entity id.
package co.chatsdk.core.session;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import co.chatsdk.core.dao.Thread;
import co.chatsdk.core.dao.User;

public class StorageManager {
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Thread> threads = new LinkedHashMap<>();

    public synchronized <T> T fetchOrCreateEntityWithEntityID(Class<T> c, String entityID) {
        if (c == User.class) {
            User user = users.get(entityID);
            if (user == null) {
                user = new User();
                user.setEntityID(entityID);
                users.put(entityID, user);
            }
            return c.cast(user);
        }
        if (c == Thread.class) {
            Thread thread = threads.get(entityID);
            if (thread == null) {
                thread = new Thread();
                thread.setEntityID(entityID);
                threads.put(entityID, thread);
            }
            return c.cast(thread);
        }
        // Only User and Thread are held here, so any other class throws, while the library's store
        // also keeps other entity types such as messages.
        throw new IllegalArgumentException("No entities of " + c.getName());
    }

    public synchronized Thread fetchThreadWithEntityID(String entityID) {
        return threads.get(entityID);
    }

    public synchronized List<Thread> fetchThreads() {
        return new ArrayList<>(threads.values());
    }
}
