/*
 * Loads the predictive-text list by reading the asset file predictive_text.txt into a string and
 * parsing that string with Gson into a PredictiveTextResponse.
 */
package jaltetix.epicpc.com.model.Isabel;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class GetPredictiveTextResponse {

    public static PredictiveTextResponse getList(Context context) {
        PredictiveTextResponse predictiveTextResponse = new PredictiveTextResponse();
        String json = LoadData(context);
        predictiveTextResponse = new Gson().fromJson(json, PredictiveTextResponse.class);
        return predictiveTextResponse;
    }

    public static String LoadData(Context context) {
        String json = "";
        try {
            InputStream is = context.getAssets().open("predictive_text.txt");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer);

        } catch (IOException ex) {
            // On a read error the empty string comes back, and Gson's fromJson returns null for
            // empty input, so getList then yields null instead of throwing.
            return json;
        }
        return json;
    }
}
