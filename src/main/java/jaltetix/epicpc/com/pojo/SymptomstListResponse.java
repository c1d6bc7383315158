/*
 * Maps a reply whose return array holds id and name pairs. SubcategoryListResponse reuses Return
 * by extending it, so both lists sort the same way.
 */
package jaltetix.epicpc.com.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SymptomstListResponse {

    /**
     * The key return is a Java keyword, so the field is named _return and the annotation maps it.
     */
    @SerializedName("return")
    @Expose
    private List<Return> _return;

    public List<Return> getReturn() {
        return _return;
    }

    public void setReturn(List<Return> _return) {
        this._return = _return;
    }

    /**
     * Natural order: by name, ignoring case.
     */
    public static class Return implements Comparable<Return> {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;

        public Integer getID() {
            return id;
        }

        public void setID(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int compareTo(Return o) {
            // Compares names without case, so "Fever" and "fever" compare as equal; a null name on
            // either side throws NullPointerException.
            return name.compareToIgnoreCase(o.name);
        }
    }
}
