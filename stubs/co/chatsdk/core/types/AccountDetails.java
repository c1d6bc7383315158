// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.types;

public class AccountDetails {
    public final String username;
    public final String password;

    private AccountDetails(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public static AccountDetails username(String username, String password) {
        return new AccountDetails(username, password);
    }
}
