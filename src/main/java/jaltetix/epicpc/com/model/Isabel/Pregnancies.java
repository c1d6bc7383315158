package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "pregnancies" object; its entries are read as objects and handed out as their names.
 */
public class Pregnancies {

    @SerializedName("pregnancy")
    @Expose
    private List<Pregnancy> pregnancy;

    public List<String> getPregnancy() {
        List<String> names = new ArrayList<>();
        for (Pregnancy p : pregnancy) {
            names.add(p.getPregnancyName());
        }
        return names;
    }
}
