// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// Files are not uploaded anywhere here, so activating the module does nothing.
package co.chatsdk.firebase.file_storage;

public class FirebaseFileStorageModule {
    public static void activate() {
    }
}
