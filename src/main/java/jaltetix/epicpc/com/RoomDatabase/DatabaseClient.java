package jaltetix.epicpc.com.RoomDatabase;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one AppDatabase of the app. Screens query it on the main thread as well.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context mCtx) {
        appDatabase = Room.databaseBuilder(mCtx.getApplicationContext(), AppDatabase.class, "EpicPC")
                .allowMainThreadQueries()
                .build();
    }

    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
