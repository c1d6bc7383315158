/*
 * Request body for creating a chat, holding the chat type and member list. It is filled only
 * through setters, and Gson reads the fields directly, so no getters are needed.
 */
package jaltetix.epicpc.com.model.CreateChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chat {

    @SerializedName("chatType")
    @Expose
    private String chatType;
    @SerializedName("members")
    @Expose
    private List<Member> members;

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
