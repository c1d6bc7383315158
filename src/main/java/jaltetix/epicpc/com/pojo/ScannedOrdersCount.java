/*
 * Holds the order-scan counts returned by the server: a count for each of three sources, a total,
 * morning and evening counts, the same morning/evening split per source, and a success flag and
 * message. Gson fills it by @SerializedName key. The class only stores values, so the total is
 * whatever the server sends and is never recomputed from the parts.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.SerializedName;

public class ScannedOrdersCount {
    /**
     * A primitive int, so a missing key leaves 0, and an absent count cannot be told apart from a
     * real zero. The same holds for every count below.
     */
    @SerializedName("labcorp")
    private int labcorp;

    public int getLabcorp() {
        return labcorp;
    }

    public void setLabcorp(int labcorp) {
        this.labcorp = labcorp;
    }

    public int getEpic() {
        return epic;
    }

    public void setEpic(int epic) {
        this.epic = epic;
    }

    public int getBeaumont() {
        return beaumont;
    }

    public void setBeaumont(int beaumont) {
        this.beaumont = beaumont;
    }

    /**
     * Declared after its accessors. Gson binds by field, so where the field sits in the class has
     * no effect on decoding.
     */
    @SerializedName("epic")
    private int epic;

    @SerializedName("beaumont")
    private int beaumont;
    @SerializedName("total_count")
    private int total_count;
    /**
     * A primitive boolean, so a missing key reads as false, unlike the boxed Boolean used in the
     * patient scan reply.
     */
    @SerializedName("success")
    private boolean success;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }


    @SerializedName("message")
    private String message;

    /**
     * Each morning/evening pair below follows one mapping: the key morning_with_<source> feeds the
     * field morningWith_<source>, and the getter keeps the underscore, as in
     * getMorningWith_<source>.
     */
    @SerializedName("morning_count")
    private int morningCount;
    @SerializedName("evening_count")
    private int eveningCount;

    @SerializedName("morning_with_labcorp")
    private int morningWith_labcorp;
    @SerializedName("evening_with_labcorp")
    private int eveningWith_labcorp;

    @SerializedName("morning_with_epic")
    private int morningWith_epic;
    @SerializedName("evening_with_epic")
    private int eveningWith_epic;

    @SerializedName("morning_with_beaumont")
    private int morningWith_beaumont;
    @SerializedName("evening_with_beaumont")
    private int eveningWith_beaumont;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMorningCount() {
        return morningCount;
    }

    public void setMorningCount(int morningCount) {
        this.morningCount = morningCount;
    }

    public int getEveningCount() {
        return eveningCount;
    }

    public void setEveningCount(int eveningCount) {
        this.eveningCount = eveningCount;
    }

    public int getMorningWith_labcorp() {
        return morningWith_labcorp;
    }

    public void setMorningWith_labcorp(int morningWith_labcorp) {
        this.morningWith_labcorp = morningWith_labcorp;
    }

    public int getEveningWith_labcorp() {
        return eveningWith_labcorp;
    }

    public void setEveningWith_labcorp(int eveningWith_labcorp) {
        this.eveningWith_labcorp = eveningWith_labcorp;
    }

    public int getMorningWith_epic() {
        return morningWith_epic;
    }

    public void setMorningWith_epic(int morningWith_epic) {
        this.morningWith_epic = morningWith_epic;
    }

    public int getEveningWith_epic() {
        return eveningWith_epic;
    }

    public void setEveningWith_epic(int eveningWith_epic) {
        this.eveningWith_epic = eveningWith_epic;
    }

    public int getMorningWith_beaumont() {
        return morningWith_beaumont;
    }

    public void setMorningWith_beaumont(int morningWith_beaumont) {
        this.morningWith_beaumont = morningWith_beaumont;
    }

    public int getEveningWith_beaumont() {
        return eveningWith_beaumont;
    }

    public void setEveningWith_beaumont(int eveningWith_beaumont) {
        this.eveningWith_beaumont = eveningWith_beaumont;
    }
}
