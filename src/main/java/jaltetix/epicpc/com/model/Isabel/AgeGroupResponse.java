/*
 * Wraps the object under the "age_groups" key and is the root type that GetAgeGroupResponse parses
 * its built-in JSON into.
 */
package jaltetix.epicpc.com.model.Isabel;

import com.google.gson.annotations.SerializedName;

public class AgeGroupResponse {

    @SerializedName("age_groups")
    private AgeGroups ageGroups;

    public AgeGroups getAgeGroups() {
        return ageGroups;
    }

    public void setAgeGroups(AgeGroups ageGroups) {
        this.ageGroups = ageGroups;
    }

}
