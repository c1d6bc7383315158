/*
 * Holds the inputs of one diagnosis query and its result summary, as Gson maps them from JSON
 * through SerializedName keys. Every value, including the ids and the result count, is a String,
 * so a missing key reads back as null and numbers arrive as text that must be converted before any
 * arithmetic.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class QueryResultDetails {

    @SerializedName("age_group")
    private String ageGroup;

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    /**
     * The age group text and its id are separate keys, so one can be present while the other is
     * null; check each one on its own.
     */
    @SerializedName("age_id")
    private String ageId;

    public String getAgeId() {
        return ageId;
    }

    public void setAgeId(String ageId) {
        this.ageId = ageId;
    }

    @SerializedName("gender")
    private String gender;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @SerializedName("pregnancy")
    private String pregnancy;

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String pregnancy) {
        this.pregnancy = pregnancy;
    }

    @SerializedName("region")
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @SerializedName("specialty_type")
    private String specialtyType;

    public String getSpecialtyType() {
        return specialtyType;
    }

    public void setSpecialtyType(String specialtyType) {
        this.specialtyType = specialtyType;
    }

    @SerializedName("query_entered")
    private String queryEntered;

    public String getQueryEntered() {
        return queryEntered;
    }

    public void setQueryEntered(String queryEntered) {
        this.queryEntered = queryEntered;
    }

    /**
     * Sorting is free text here, and no fixed set of allowed values is enforced on it.
     */
    @SerializedName("sorting")
    private String sorting;

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    /**
     * The count is text: Integer.parseInt turns "25" into 25 but throws NumberFormatException on
     * null or on non-digits, so guard it before parsing.
     */
    @SerializedName("total_results_returned")
    private String totalResultsReturned;

    public String getTotalResultsReturned() {
        return totalResultsReturned;
    }

    public void setTotalResultsReturned(String totalResultsReturned) {
        this.totalResultsReturned = totalResultsReturned;
    }

}
