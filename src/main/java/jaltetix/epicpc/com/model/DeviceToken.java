package jaltetix.epicpc.com.model;

/**
 * One child of the Firebase "DeviceToken" node, written by HomeActivity as {id, token}.
 */
public class DeviceToken {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
