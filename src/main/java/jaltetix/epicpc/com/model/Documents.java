/*
 * Gson target for one document entry, holding its file name and path. Both stay null when absent
 * from the JSON.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Documents {

    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("path")
    @Expose
    private String path;

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }
}
