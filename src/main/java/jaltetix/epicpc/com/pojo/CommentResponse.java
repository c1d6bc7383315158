/*
 * Holds a comments reply as Gson reads it: a list of Comment entries, an html string and a success
 * flag, each passed through plain accessors.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentResponse {

    @SerializedName("comments")
    private List<Comment> mComments;
    @SerializedName("html")
    private String mHtml;
    @SerializedName("success")
    private Boolean mSuccess;

    public List<Comment> getComments() {
        return mComments;
    }

    public void setComments(List<Comment> comments) {
        mComments = comments;
    }

    public String getHtml() {
        return mHtml;
    }

    public void setHtml(String html) {
        mHtml = html;
    }

    /**
     * Boxed, so it returns null when the key is absent, and unboxing that in a condition throws
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Boolean success) {
        mSuccess = success;
    }

}
