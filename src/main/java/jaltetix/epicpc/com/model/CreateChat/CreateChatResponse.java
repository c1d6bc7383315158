/*
 * Gson target keeping only the id field of the create-chat reply; any other keys are ignored.
 */
package jaltetix.epicpc.com.model.CreateChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateChatResponse {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
