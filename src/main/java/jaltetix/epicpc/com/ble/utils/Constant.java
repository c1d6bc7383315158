package jaltetix.epicpc.com.ble.utils;

import android.content.Context;

/**
 * Where the files read from the CheckMe device are kept.
 */
public class Constant {

    private static String filePath;

    public static void initVar(Context context) {
        filePath = context.getFilesDir().getAbsolutePath();
    }

    public static String getPathX(String fileName) {
        return filePath + "/" + fileName;
    }
}
