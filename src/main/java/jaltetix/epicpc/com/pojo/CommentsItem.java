package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsItem {

    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("commented_by_id")
    @Expose
    private String commentedById;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getComment() {
        return comment;
    }

    public String getCommentedById() {
        return commentedById;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
