// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.dao;

import java.util.Date;

public class Message {
    private final User sender;
    private final String text;
    private final Date date;

    public Message(User sender, String text) {
        this.sender = sender;
        this.text = text;
        this.date = new Date();
    }

    public User getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }
}
