/*
 * Sets up chat and Firebase services when the app process starts. ChatSDK is configured with the
 * "prod" Firebase root path, the Firebase network adapter and BaseInterfaceAdapter. FirebaseApp is
 * then initialized and the file storage and push modules are activated.
 */
package jaltetix.epicpc.com.application;

import android.app.Application;

import co.chatsdk.core.error.ChatSDKException;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.session.Configuration;
import co.chatsdk.firebase.FirebaseNetworkAdapter;
import co.chatsdk.firebase.file_storage.FirebaseFileStorageModule;
import co.chatsdk.firebase.push.FirebasePushModule;
import co.chatsdk.ui.manager.BaseInterfaceAdapter;

import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        getApplicationContext();

        try {
            Configuration.Builder builder = new Configuration.Builder(getApplicationContext());
            builder.firebaseRootPath("prod");
            ChatSDK.initialize(builder.build(), new FirebaseNetworkAdapter(), new BaseInterfaceAdapter(getApplicationContext()));
        } catch (ChatSDKException e) {
        }

        // If ChatSDK initialization throws, the exception is dropped and these Firebase steps
        // still run.
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseFileStorageModule.activate();
        FirebasePushModule.activate();

    }

}
