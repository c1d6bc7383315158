/*
 * Supplies the fixed travel-region choices by parsing a JSON literal with Gson into a
 * RegionResponse each time getList is called, so callers receive fresh objects they may change.
 * The root key "travel_history" maps to RegionResponse.travelHistory. The inner "region" array
 * holds eighteen entries whose ids run in order from "0" to "17", so here, unlike the age groups,
 * the list position equals the numeric id.
 */
package jaltetix.epicpc.com.model.Isabel;

import android.content.Context;

import com.google.gson.Gson;

public class GetRegionResponse {

    public static RegionResponse getList(Context context) {
        RegionResponse regionResponse = new RegionResponse();

        // Entry "0" is labelled "Please select" and is not a place, so code that needs a real
        // region must treat id "0" as no choice. South America appears twice, as the "(trop)" and
        // "(temp)" entries with ids 14 and 15. Ids are strings, so compare them with equals and
        // not ==.
        regionResponse = new Gson().fromJson("{\n" +
                "    \"travel_history\": {\n" +
                "        \"region\": [\n" +
                "           {\n" +
                "                \"region_id\": \"0\",\n" +
                "                \"region_name\": \"Please select\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"1\",\n" +
                "                \"region_name\": \"Western Europe\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"2\",\n" +
                "                \"region_name\": \"Eastern Europe\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"3\",\n" +
                "                \"region_name\": \"Central Africa\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"4\",\n" +
                "                \"region_name\": \"North Africa\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"5\",\n" +
                "                \"region_name\": \"East Africa\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"6\",\n" +
                "                \"region_name\": \"Southern Africa\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"7\",\n" +
                "                \"region_name\": \"West Africa\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"8\",\n" +
                "                \"region_name\": \"Southeast Asia\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"9\",\n" +
                "                \"region_name\": \"East Asia\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"10\",\n" +
                "                \"region_name\": \"South Asia\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"11\",\n" +
                "                \"region_name\": \"Caribbean\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"12\",\n" +
                "                \"region_name\": \"North America\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"13\",\n" +
                "                \"region_name\": \"Central America\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"14\",\n" +
                "                \"region_name\": \"South America (trop)\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"15\",\n" +
                "                \"region_name\": \"South America (temp)\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"16\",\n" +
                "                \"region_name\": \"Australasia\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"region_id\": \"17\",\n" +
                "                \"region_name\": \"Middle East\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}", RegionResponse.class);


        // Gson leaves a field null when its key is missing, so if the key spellings in the literal
        // stop matching the mapping in RegionResponse or TravelHistory, this returns an object
        // with empty parts and raises no error.
        return regionResponse;
    }

}
