/*
 * Supplies the fixed pregnancy-status choices by parsing a JSON literal with Gson on each call, so
 * every caller gets fresh objects that it may change.
 */
package jaltetix.epicpc.com.model.Isabel;

import android.content.Context;

import com.google.gson.Gson;

public class GetPregnancyResponse {

    public static PregnancyResponse getList(Context context) {
        PregnancyResponse pregnancyResponse = new PregnancyResponse();
        // Three entries: id "0" Not known, "1" Not Pregnant and "2" Pregnant. Unlike the age and
        // region lists, id "0" here is a real choice and not a "Please select" entry. The root key
        // "pregnancies" matches PregnancyResponse's field name directly.
        pregnancyResponse = new Gson().fromJson("{\n" +
                "    \"pregnancies\": {\n" +
                "        \"pregnancy\": [\n" +
                "            {\n" +
                "                \"pregnancy_id\": \"0\",\n" +
                "                \"pregnancy_name\": \"Not known\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"pregnancy_id\": \"1\",\n" +
                "                \"pregnancy_name\": \"Not Pregnant\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"pregnancy_id\": \"2\",\n" +
                "                \"pregnancy_name\": \"Pregnant\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}", PregnancyResponse.class);
        return pregnancyResponse;
    }

}
