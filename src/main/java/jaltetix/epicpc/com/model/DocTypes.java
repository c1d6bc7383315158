/*
 * Gson target for one document type, pairing a numeric document_ID with its displayName. A missing
 * document_ID reads as 0, since the field is a primitive int.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocTypes {

    @SerializedName("document_ID")
    @Expose
    private int document_ID;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    public int getDocument_ID() {
        return document_ID;
    }

    public String getDisplayName() {
        return displayName;
    }
}
