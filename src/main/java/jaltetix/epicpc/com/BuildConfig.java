package jaltetix.epicpc.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jaltetix.epicpc.com";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 78;
  public static final String VERSION_NAME = "8.6";
  public static final String FCM_API_KEY = "<FCM_API_KEY>";
  public static final String SERVER_URL = "http://127.0.0.1:8089/";
  public static final String DOCUMENTS_URL = SERVER_URL + "storage/documents/";
}
