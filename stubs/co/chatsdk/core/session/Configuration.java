// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.session;

import android.content.Context;

public class Configuration {
    public final Context context;
    public final String firebaseRootPath;

    private Configuration(Builder builder) {
        this.context = builder.context;
        this.firebaseRootPath = builder.firebaseRootPath;
    }

    public static class Builder {
        private final Context context;
        private String firebaseRootPath = "default";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder firebaseRootPath(String rootPath) {
            this.firebaseRootPath = rootPath;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
