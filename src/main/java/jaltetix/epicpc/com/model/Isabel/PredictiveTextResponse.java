/*
 * Gson wrapper reading the predictive_text array straight into strings. It returns null when the
 * response has no such key.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PredictiveTextResponse {

    @SerializedName("predictive_text")
    @Expose
    private List<String> predictiveText;

    public List<String> getPredictiveText() {
        return predictiveText;
    }
}
