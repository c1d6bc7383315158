/*
 * Gson target for a message body holding its content text. setContent also lets the same object be
 * filled in code.
 */
package jaltetix.epicpc.com.model.MsChatItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Body {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
