/*
 * Supplies the fixed list of age groups by parsing a JSON literal held in code with Gson, with no
 * file or network read. getList returns an AgeGroupResponse whose "age_groups" object holds eleven
 * AgeGroup entries, the first with id "0". In that first entry the year fields are single spaces
 * and branch is the four-letter text null rather than a JSON null, so getBranch returns a non-null
 * string for it. can_conceive is "true" only for ids 4, 7, 5, 8 and 9.
 */
package jaltetix.epicpc.com.model.Isabel;

import android.content.Context;

import com.google.gson.Gson;

public class GetAgeGroupResponse {

    /**
     * Each call parses the literal again with a new Gson, so every caller gets its own objects and
     * may change them without affecting later calls.
     */
    public static AgeGroupResponse getList(Context context) {
        AgeGroupResponse ageGroupResponse = new AgeGroupResponse();

        // Array order follows the ordinal values 0, 0, 2, 4, 5, 6, 8, 10, 12, 14, 16, while the
        // ids run 0, 1, 2, 3, 10, 4, 7, 5, 8, 9, 6, so a list position is not an id, and code that
        // picks an entry by index must read getAgegroupId. Three entries are named "adult" (ids 5,
        // 8 and 9) and differ only in their years, so toString, for example "adult 40-49yrs", is
        // what tells them apart; the last entry's yr_to is the word "over", which gives "geriatric
        // 65yrs-over".
        ageGroupResponse = new Gson().fromJson("{\n" +
                "    \"age_groups\": {\n" +
                "        \"age_group\": [\n" +
                "            {\n" +
                "                \"agegroup_id\": \"0\",\n" +
                "                \"ordinal\": \"0\",\n" +
                "                \"name\": \"Please select *\",\n" +
                "                \"yr_from\": \" \",\n" +
                "                \"yr_to\": \" \",\n" +
                "                \"branch\": \"null\",\n" +
                "                \"can_conceive\": \"false\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"1\",\n" +
                "                \"ordinal\": \"0\",\n" +
                "                \"name\": \"neonate\",\n" +
                "                \"yr_from\": \"0\",\n" +
                "                \"yr_to\": \"28d\",\n" +
                "                \"branch\": \"paediatric\",\n" +
                "                \"can_conceive\": \"false\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"2\",\n" +
                "                \"ordinal\": \"2\",\n" +
                "                \"name\": \"infant\",\n" +
                "                \"yr_from\": \"29d\",\n" +
                "                \"yr_to\": \"1yr\",\n" +
                "                \"branch\": \"paediatric\",\n" +
                "                \"can_conceive\": \"false\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"3\",\n" +
                "                \"ordinal\": \"4\",\n" +
                "                \"name\": \"younger child\",\n" +
                "                \"yr_from\": \"1\",\n" +
                "                \"yr_to\": \"5yrs\",\n" +
                "                \"branch\": \"paediatric\",\n" +
                "                \"can_conceive\": \"false\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"10\",\n" +
                "                \"ordinal\": \"5\",\n" +
                "                \"name\": \"older child\",\n" +
                "                \"yr_from\": \"6\",\n" +
                "                \"yr_to\": \"12yrs\",\n" +
                "                \"branch\": \"paediatric\",\n" +
                "                \"can_conceive\": \"false\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"4\",\n" +
                "                \"ordinal\": \"6\",\n" +
                "                \"name\": \"adolescent\",\n" +
                "                \"yr_from\": \"13\",\n" +
                "                \"yr_to\": \"16yrs\",\n" +
                "                \"branch\": \"paediatric\",\n" +
                "                \"can_conceive\": \"true\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"7\",\n" +
                "                \"ordinal\": \"8\",\n" +
                "                \"name\": \"young adult\",\n" +
                "                \"yr_from\": \"17\",\n" +
                "                \"yr_to\": \"29yrs\",\n" +
                "                \"branch\": \"adult\",\n" +
                "                \"can_conceive\": \"true\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"5\",\n" +
                "                \"ordinal\": \"10\",\n" +
                "                \"name\": \"adult\",\n" +
                "                \"yr_from\": \"30\",\n" +
                "                \"yr_to\": \"39yrs\",\n" +
                "                \"branch\": \"adult\",\n" +
                "                \"can_conceive\": \"true\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"8\",\n" +
                "                \"ordinal\": \"12\",\n" +
                "                \"name\": \"adult\",\n" +
                "                \"yr_from\": \"40\",\n" +
                "                \"yr_to\": \"49yrs\",\n" +
                "                \"branch\": \"adult\",\n" +
                "                \"can_conceive\": \"true\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"9\",\n" +
                "                \"ordinal\": \"14\",\n" +
                "                \"name\": \"adult\",\n" +
                "                \"yr_from\": \"50\",\n" +
                "                \"yr_to\": \"64yrs\",\n" +
                "                \"branch\": \"adult\",\n" +
                "                \"can_conceive\": \"true\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"agegroup_id\": \"6\",\n" +
                "                \"ordinal\": \"16\",\n" +
                "                \"name\": \"geriatric\",\n" +
                "                \"yr_from\": \"65yrs\",\n" +
                "                \"yr_to\": \"over\",\n" +
                "                \"branch\": \"adult\",\n" +
                "                \"can_conceive\": \"false\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}", AgeGroupResponse.class);


        // Gson fills fields by their SerializedName keys, so if a key in the literal is renamed
        // without a matching change in AgeGroup, that field is left null and no error is raised.
        return ageGroupResponse;
    }

}
