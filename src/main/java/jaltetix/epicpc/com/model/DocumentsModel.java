/*
 * Gson wrapper for the documents array. getDocuments returns null, not an empty list, when the key
 * is missing.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentsModel {

    @SerializedName("documents")
    @Expose
    private List<Documents> documents;

    public List<Documents> getDocuments() {
        return documents;
    }
}
