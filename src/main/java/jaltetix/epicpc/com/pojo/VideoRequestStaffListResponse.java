/*
 * Gson model of a staff list reply: a success flag and a list of UsersItemCheck entries under the
 * key users.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoRequestStaffListResponse{

    /**
     * As a primitive, success reads false rather than null when the key is missing.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("users")
    private List<UsersItemCheck> users;

    public boolean isSuccess(){
        return success;
    }

    public void setSuccess(boolean success){
        this.success = success;
    }

    public List<UsersItemCheck> getUsers(){
        return users;
    }

    public void setUsers(List<UsersItemCheck> users){
        this.users = users;
    }

    /**
     * The printed label is VideoStaffListResponse, and the list prints through its own toString,
     * giving users = '[...]', or users = 'null' when absent.
     */
    @Override
    public String toString(){
        return
                "VideoStaffListResponse{" +
                        "success = '" + success + '\'' +
                        ",users = '" + users + '\'' +
                        "}";
    }
}
