// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.dao;

public class User {
    private String entityID;
    private String name;
    private String email;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
