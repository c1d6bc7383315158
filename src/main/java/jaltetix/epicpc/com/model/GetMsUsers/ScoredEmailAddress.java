/*
 * Carries an address with its relevance score and likelihood text as a plain bean with no
 * annotations, so any JSON mapping must use the field names themselves as keys.
 */
package jaltetix.epicpc.com.model.GetMsUsers;

public class ScoredEmailAddress {

    private String address;
    /**
     * Boxed Integer, so an absent score stays null rather than 0, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer relevanceScore;
    private String selectionLikelihood;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getRelevanceScore() {
        return relevanceScore;
    }

    public void setRelevanceScore(Integer relevanceScore) {
        this.relevanceScore = relevanceScore;
    }

    public String getSelectionLikelihood() {
        return selectionLikelihood;
    }

    public void setSelectionLikelihood(String selectionLikelihood) {
        this.selectionLikelihood = selectionLikelihood;
    }

}
