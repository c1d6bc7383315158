/*
 * Wraps the "pregnancies" object. There is no SerializedName, so Gson matches on the field name
 * itself, and renaming the field leaves it null after parsing.
 */
package jaltetix.epicpc.com.model.Isabel;

public class PregnancyResponse {

    private Pregnancies pregnancies;

    public Pregnancies getPregnancies() {
        return pregnancies;
    }

    public void setPregnancies(Pregnancies pregnancies) {
        this.pregnancies = pregnancies;
    }

}
