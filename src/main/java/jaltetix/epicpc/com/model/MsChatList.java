/*
 * Gson wrapper for a value array of entries. getValue returns null when it is absent, and setValue
 * replaces the whole list.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsChatList {

    @SerializedName("value")
    @Expose
    private List<Value> value;

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }
}
