/*
 * Gson target for a response whose appVersion object holds a single version string. Both levels
 * are read-only, and appVersion is null when the key is absent.
 */
package jaltetix.epicpc.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionModel {

    @SerializedName("appVersion")
    @Expose
    private AppVersion appVersion;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public static class AppVersion {

        @SerializedName("version")
        @Expose
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
