package jaltetix.epicpc.com;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import jaltetix.epicpc.com.model.LogInRequestModel;
import jaltetix.epicpc.com.pojo.LoginResponseModel;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Background job that logs in again with the stored email and password and saves the returned
 * token.
 */
public class TokenRefresherApi extends Worker {


    public TokenRefresherApi(@NonNull Context context, @NonNull WorkerParameters workerParams) {

        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Retrieve API client and interface
        ApiInterface apiInterface = ApiClient.getClient3(getApplicationContext()).create(ApiInterface.class);

        // Empty JSON object, not used by the call
        JSONObject jsonParams = new JSONObject();

        // Log in again with the stored credentials to obtain a fresh token
        Call<LoginResponseModel> result = apiInterface.loginFOrToken(new LogInRequestModel(
                UtilMethods.getUserMailId(getApplicationContext()), UtilMethods.getUserPass(getApplicationContext())
        ));

        // doWork runs on the worker's background executor, so the call is made here and waited
        // for; the result shows whether the token was saved, and a failed refresh is retried.
        boolean refreshed = false;
        try {
            Response<LoginResponseModel> response = result.execute();

            // The token is saved only when the response, its body, the inner response and the
            // token are all non-null. Every other case just logs the same message.
            if(response!=null){

                if(response.body()!=null){
                    if(response.body().getResponse()!=null){
                        String t= response.body().getResponse().getToken();
                        if(t!=null){
                            UtilMethods.setToken(getApplicationContext(),t);
                            refreshed = true;
                            Log.d("TAG", "onResponse: Token setted from wm");
                        }
                        else {
                            Log.d("TAG", "onResponse: Token setting failed from wm");
                        }
                    }
                    else {
                        Log.d("TAG", "onResponse: Token setting failed from wm");
                    }
                }
                else {
                    Log.d("TAG", "onResponse: Token setting failed from wm");
                }

            }
            else {
                Log.d("TAG", "onResponse: Token setting failed from wm");
            }
        } catch (Exception t) {
            // On a network failure the loading indicator is dismissed and the error is logged.
            // The stored token is left unchanged.
            UtilMethods.loadingDismiss();
            Log.d("Response",t.toString());
        }

        return refreshed ? Result.success() : Result.retry();
    }
}
