/*
 * Queues one background upload job per image in a JSON payload and reports each finished upload to
 * a listener. enqueueWork parses the SDI_JSON extra, stores the shared state and enqueues every
 * IMAGES element as APIJSON. onHandleWork posts that element to the save-document-image endpoint,
 * and each response or failure calls notifyEnableUploading.
 */
package jaltetix.epicpc.com.services;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.ImageUploadingListener;
import jaltetix.epicpc.com.pojo.SaveDocumentImageResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Uploads each entry of the SDI_JSON "IMAGES" array as its own queued job. The listener (held
 * weakly), the application context and notes live in static fields shared by all jobs.
 */
public class SaveImageService extends JobIntentService {
    private static final int JOB_ID = 102;
    static Context mContext;
    static WeakReference<ImageUploadingListener> imageUploadingListener;
    static String notes;

    /**
     * Each call replaces the static listener and notes, so jobs still queued from an earlier call
     * report to the latest caller and use its notes. A malformed payload or one without IMAGES
     * throws JSONException, is logged and queues nothing; an empty array also queues nothing.
     */
    public static void enqueueWork(Context context, Intent intent, ImageUploadingListener iuListener) {
        imageUploadingListener = new WeakReference<>(iuListener);
        mContext = context.getApplicationContext();
        Intent apiIntent = new Intent(context, SaveImageService.class);
        String sdiResult = intent.getStringExtra("SDI_JSON");
        notes = intent.getStringExtra("NOTES");
        try {
            JSONObject responseBodyjsonObject = new JSONObject(sdiResult);
            JSONArray imagesJSONArray = responseBodyjsonObject.getJSONArray("IMAGES");
            for (int i = 0; i < imagesJSONArray.length(); i++) {
                apiIntent.putExtra("APIJSON", imagesJSONArray.get(i).toString());
                // All jobs share JOB_ID, since JobIntentService expects one consistent id per
                // service class.
                enqueueWork(context, SaveImageService.class, JOB_ID, apiIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Static fields are lost with the process, so resetting mContext here gives jobs run where
        // enqueueWork was never called a context before onHandleWork.
        mContext = getApplicationContext();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Offline jobs end without uploading and without calling the listener. The check then
        // shows a toast, which needs a looper on this worker thread.
        if (Looper.myLooper() == null) Looper.prepare();
        if (UtilMethods.isNetworkAvailable(mContext)) {
            if (intent == null) return;
            String sdiResult = intent.getStringExtra("APIJSON");
            ApiInterface apiInterface = ApiClient.getClient3(mContext).create(ApiInterface.class);
            // enqueue returns at once, so the job finishes before the upload does and the result
            // arrives only in the callback.
            Call<SaveDocumentImageResponse> mCall = apiInterface.saveDocumentImage(sdiResult);
            mCall.enqueue(new Callback<SaveDocumentImageResponse>() {
                @Override
                public void onResponse(Call<SaveDocumentImageResponse> call, Response<SaveDocumentImageResponse> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            try {
                                // The saved toast shows only on success with notes exactly empty;
                                // null or non-empty notes suppress it. Every received body
                                // re-enables uploading, success or not, so three images give up to
                                // three enableUploading calls.
                                if (response.body().isSuccess() && notes != null && notes.equals(""))
                                    UtilMethods.showToast(mContext, "Images has been Saved");
                                notifyEnableUploading();
                            } catch (Exception e) {
                                e.printStackTrace();
                                UtilMethods.showToast(mContext, "Error");
                                Log.d("TAG", "onResponse save images api:  Error :: " + e.getLocalizedMessage());
                                Log.d("TAG", "onResponse save images api:  Errorbody :: " + response.errorBody());
                                notifyEnableUploading();
                            }
                        } else {
                            UtilMethods.showToast(mContext, "Error");
                            Log.d("TAG", "onResponse save images api:  Errorbody :: " + response.errorBody().toString());
                            notifyEnableUploading();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SaveDocumentImageResponse> call, Throwable t) {
                    // A transport failure also re-enables uploading before the error is shown.
                    notifyEnableUploading();
                    Log.d("Failure", "Save image api failed locM:: " + t.getLocalizedMessage() + " ::: Mes:: " + t.getMessage() + " ::: obj::" + t.toString());
                    UtilMethods.showToast(mContext, t.toString());
                }
            });
        }
    }

    private static void notifyEnableUploading() {
        // Once the weakly held listener is collected or was never set, the notification is
        // dropped.
        ImageUploadingListener listener = imageUploadingListener != null ? imageUploadingListener.get() : null;
        if (listener != null) {
            listener.enableUploading();
        }
    }
}
