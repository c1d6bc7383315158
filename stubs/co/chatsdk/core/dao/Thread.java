// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.dao;

import java.util.ArrayList;
import java.util.List;

public class Thread {
    private String entityID;
    private String name;
    private final List<User> users = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
