/*
 * Returns a new Retrofit instance on every call. build() takes a base URL and an auth interceptor
 * and adds that interceptor to a copy of one shared OkHttpClient. The bearer interceptors read the
 * token from shared preferences on each request, so a token saved after the client was built is
 * still sent. appContext is shared static state: getClient() sends a token only after getClient3
 * or getCRMClient has stored a context.
 */
package jaltetix.epicpc.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import jaltetix.epicpc.com.BuildConfig;
import jaltetix.epicpc.com.R;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients of the clinic server, the CRM, Microsoft Graph, Isabel and the push sender.
 * Every base URL is built from BuildConfig.SERVER_URL.
 */
public class ApiClient {

    /**
     * Base client with a 30 s connect timeout and 60 s read and write timeouts. OkHttp's
     * newBuilder() copies it for each Retrofit instance while sharing its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private static Context appContext;

    public static Retrofit getClient() {
        return build(BuildConfig.SERVER_URL + "api/", bearer(appContext, Util.BEARERTOKEN));
    }

    public static Retrofit getClient3(Context context) {
        appContext = context.getApplicationContext();
        return getClient();
    }

    public static Retrofit getClientSaveImage() {
        return getClient();
    }

    public static Retrofit getCRMClient(Context context) {
        appContext = context.getApplicationContext();
        return build(BuildConfig.SERVER_URL + "crm/", bearer(appContext, Util.BEARERTOKEN));
    }

    public static Retrofit getMsClient(Context context) {
        // Reads a different preference key, so the Graph calls carry their own bearer token.
        return build(BuildConfig.SERVER_URL + "graph/", bearer(context.getApplicationContext(), Util.MS_BEARERTOKEN));
    }

    public static Retrofit getIsabelSymptomsClient(Context context) {
        // The key is read from resources once here and fixed inside the interceptor.
        return build(BuildConfig.SERVER_URL + "isabel/", isabelKey(context.getString(R.string.isabel_api_key)));
    }

    public static Retrofit getIsabelChecklistClient(Context context) {
        return getIsabelSymptomsClient(context);
    }

    public static Retrofit getFirebaseClient(Context context) {
        return build(BuildConfig.SERVER_URL + "push/", chain -> chain.proceed(chain.request().newBuilder()
                .header("Authorization", "key=" + BuildConfig.FCM_API_KEY).build()));
    }

    private static Retrofit build(String baseUrl, Interceptor auth) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(httpClient.newBuilder().addInterceptor(auth).build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Sends the token stored under prefKey in the sign-in prefs, when there is one. */
    private static Interceptor bearer(Context context, String prefKey) {
        return chain -> {
            // With no stored context, or no saved token, the request goes out without an
            // Authorization header.
            String token = context == null ? "" : context.getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE).getString(prefKey, "");
            Request request = chain.request();
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        };
    }

    /** Isabel takes its key as the authorization query parameter. */
    private static Interceptor isabelKey(String key) {
        return chain -> {
            Request request = chain.request();
            // Adds the key only when the request has no authorization parameter yet, so a value
            // already set by the call is kept.
            if (request.url().queryParameter("authorization") == null) {
                HttpUrl url = request.url().newBuilder().addQueryParameter("authorization", key).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        };
    }
}
