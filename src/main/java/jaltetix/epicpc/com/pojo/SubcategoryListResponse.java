package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubcategoryListResponse {

    @SerializedName("return")
    @Expose
    private List<Return> _return;

    public List<Return> getReturn() {
        return _return;
    }

    public void setReturn(List<Return> _return) {
        this._return = _return;
    }

    /**
     * A subcategory: an id and a name, sorted like a symptom.
     */
    public static class Return extends SymptomstListResponse.Return {
    }
}
