package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Value {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("chatType")
    @Expose
    private String chatType;
    @SerializedName("lastUpdatedDateTime")
    @Expose
    private String lastUpdatedDateTime;
    @SerializedName("members")
    @Expose
    private List<Member> members;

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getChatType() {
        return chatType;
    }

    public String getLastUpdatedDateTime() {
        return lastUpdatedDateTime;
    }

    public List<Member> getMembers() {
        return members;
    }
}
