/*
 * Gson target for one page of chats: the value list of this package's Value entries plus the link
 * to the following page.
 */
package jaltetix.epicpc.com.model.MsChatItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsUserChats {

    @SerializedName("@odata.nextLink")
    @Expose
    private String odataNextLink;
    @SerializedName("value")
    @Expose
    private List<Value> value;

    public String getOdataNextLink() {
        return odataNextLink;
    }

    public void setOdataNextLink(String odataNextLink) {
        this.odataNextLink = odataNextLink;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }
}
