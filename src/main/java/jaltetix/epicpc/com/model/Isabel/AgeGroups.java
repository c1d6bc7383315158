/*
 * Gson wrapper for the age_group array, exposed as ageGroup. It is null rather than empty when the
 * key is missing.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgeGroups {

    @SerializedName("age_group")
    @Expose
    private List<AgeGroup> ageGroup;

    public List<AgeGroup> getAgeGroup() {
        return ageGroup;
    }
}
