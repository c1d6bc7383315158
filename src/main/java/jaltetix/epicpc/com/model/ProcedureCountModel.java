/*
 * Holds two procedure counts, ordered and completed, which Gson reads from keys of the same names.
 * Both are primitive ints, so an absent key reads as 0 and cannot be told apart from a true zero.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcedureCountModel {
    @SerializedName("ordered_procedures")
    @Expose
    private int ordered_procedures;
    @SerializedName("completed_procedures")
    @Expose
    private int completed_procedures;

    public int getOrdered_procedures() {
        return ordered_procedures;
    }

    public void setOrdered_procedures(int ordered_procedures) {
        this.ordered_procedures = ordered_procedures;
    }

    public int getCompleted_procedures() {
        return completed_procedures;
    }

    public void setCompleted_procedures(int completed_procedures) {
        this.completed_procedures = completed_procedures;
    }
}
