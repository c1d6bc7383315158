/*
 * Callback passing a UsersItemCheck and whether that user is checked.
 */
package jaltetix.epicpc.com.Interface;

import jaltetix.epicpc.com.pojo.UsersItemCheck;

public interface UpdateUserListListener {

    public void updateUserList(boolean userChecked, UsersItemCheck usersItemCheck);
}
