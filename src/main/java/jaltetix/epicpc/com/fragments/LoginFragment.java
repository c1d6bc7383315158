/*
 * Signs a staff member in with a two-step request chain, then hands over to the home screen. A
 * login tap trims and checks both fields, shows the progress dialog and requests a token. Whatever
 * that response holds, a second request then does the actual login, and only its success branch
 * saves the role, admin and MA/BA/MR flags, username, session and credentials before finishing
 * this activity and starting HomeActivity. The progress dialog is dismissed on each path through
 * both callbacks. Scan-to-login starts a barcode scan through ScannerActivity instead, and the
 * chat SDK methods sign that separate service in and out.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.AccountDetails;

import com.google.zxing.integration.android.IntentIntegrator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.model.LogInRequestModel;
import jaltetix.epicpc.com.pojo.LoginResponse;
import jaltetix.epicpc.com.pojo.LoginResponseModel;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

public class LoginFragment extends Fragment implements View.OnClickListener{
    Button buttonLogin;
    EditText editTextEmail;
    EditText editTextPassword;
    Button buttonScanToLogin;
    ProgressDialog loading;
    ImageView ic_showhide_pass;
    /**
     * These role fields keep their defaults until a successful login response fills them, after
     * which they are written to preferences.
     */
    String role="";
    String admin="";
    Boolean ma_role=false;
    Boolean ba_role=false;
    String username="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_login, container, false);
        editTextEmail = view.findViewById(R.id.email);
        editTextPassword = view.findViewById(R.id.password);
        buttonLogin = view.findViewById(R.id.login);
        buttonScanToLogin = view.findViewById(R.id.scanTologin);
        ic_showhide_pass=view.findViewById(R.id.show_pass_icon);

        buttonLogin.setOnClickListener(this);
        buttonScanToLogin.setOnClickListener(this);
        editTextEmail.requestFocus();

        ic_showhide_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showHidePass();
            }
        });
        return view;
    }

    public void showHidePass(){
        // Compares against the shared PasswordTransformationMethod instance. If the password is
        // masked, it is revealed and the icon switches to the hide image; otherwise it is masked
        // again and the show icon returns.
        if(editTextPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
            ic_showhide_pass.setImageResource(R.drawable.ic_hide_pass);
            editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else{
            ic_showhide_pass.setImageResource(R.drawable.ic_show_pass);
            editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login: {
                String email = editTextEmail.getText().toString().trim();
                String password=editTextPassword.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as missing
                // and produces the toast from isValidInput.
                if(isValidInput(email,password)){
                    // With no network, this branch does nothing further and no progress dialog is
                    // shown.
                    if (UtilMethods.isNetworkAvailable(getActivity())) {
                        UtilMethods.showProgressBar(getContext());
                        logInAPIforToken(email,password);
                    }
                }
                break;
            }
            case R.id.scanTologin: {
                // IntentIntegrator is built on the activity, so the scan result goes to the
                // activity's onActivityResult rather than to this fragment.
                IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
                scanIntegrator.setCaptureActivity(ScannerActivity.class)
                        .initiateScan();
                break;
            }
        }
    }

    /**
     * Second step of the login. It is called only from logInAPIforToken's onResponse, after any
     * returned token has been stored.
     */
    private void loginApiCall(final String email, final String password){

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        // The third argument is always sent as an empty string.
        Call<LoginResponse> call4login = apiInterface.login(email,password,"");
        call4login.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A response without a body, such as one with an HTTP error status, puts the
                // status code in the toast; a 500 gives "Server error (500), please try again
                // later".
                if(response!= null && response.body() == null){
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(getContext(), "Server error (" + response.code() + "), please try again later");
                } else if(response!= null ){
                    try {
                        // Any exception thrown in this block, for example from a null role list,
                        // is caught below and reported as invalid credentials.
                        boolean success = response.body().getSuccess();
                        UtilMethods.loadingDismiss();
                        if (success) {
                            role = response.body().getRole();
                            admin = response.body().getAdmin();
                            ma_role=response.body().getMaRole();
                            ba_role=response.body().getBaRole();
                            username = response.body().getUsername();
                            List<String> roles = response.body().getUserRoles();
                            // A user whose only role is medreceptionist is flagged as MR
                            if(roles.size() == 1 && roles.get(0).equalsIgnoreCase("medreceptionist")) {
                                UtilMethods.setIsMRRole(getActivity(), true);
                            }
                            // All of these preference writes are issued before finish() and the
                            // HomeActivity start below.
                            UtilMethods.setRole(getActivity(), role);
                            UtilMethods.setAdmin(getActivity(), admin);
                            UtilMethods.setIsMARole(getActivity(), ma_role);
                            UtilMethods.setIsBARole(getActivity(), ba_role);
                            UtilMethods.setLoggedInUsername(getActivity(), username);
                            UtilMethods.setSuperDoc(getActivity(), response.body().getSuperDoc());
                            UtilMethods.setIsLogin(getActivity(), true, String.valueOf(response.body().getStaffId()), response.body().getFirstName() + " " + response.body().getLastName());
                            // The response email is passed for both of the first two parameters,
                            // together with the password as the user typed it.
                            UtilMethods.setemailPassword(getActivity(), response.body().getEmail(),response.body().getEmail(), password);
                            getActivity().finish();
                            Intent intent1 = new Intent(getActivity(), HomeActivity.class);
                            // CLEAR_TOP closes any activities above an existing HomeActivity in
                            // its task instead of stacking a new copy on top of them.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra(Util.EMAIL,response.body().getEmail());
                            intent1.putExtra(Util.PASSWORD, password);
                            startActivity(intent1);
                        } else {
                            UtilMethods.showToast(getContext(), "Invalid Username or password");
                        }
                    }catch(Exception e){
                           e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "Invalid Username or password");
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A transport failure only dismisses the dialog and logs the error; the user sees
                // no toast.
                UtilMethods.loadingDismiss();
                Log.e("Failure",t.toString());
            }
        });
    }

    /**
     * First step: requests a token using a LogInRequestModel built from the email and password as
     * entered.
     */
    private void logInAPIforToken(String email, String password){

        ApiInterface apiInterface = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        JSONObject  jsonObject=new JSONObject();
        LogInRequestModel logInRequestModel = new LogInRequestModel(email,password);
        try {
            jsonObject.put("email", email+"@clinic.example");
            jsonObject.put("password", password);
        }catch (JSONException e){
            e.printStackTrace();
        }
        Call<LoginResponseModel> call4login = apiInterface.loginFOrToken(logInRequestModel);
        call4login.enqueue(new Callback<LoginResponseModel>() {
            @Override
            public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
                // Every delivered response continues to loginApiCall. The token is stored only
                // when the body, its response object and the token itself are all non-null.
                if(response!=null){
                    if(response.body()!=null){
                        if(response.body().getResponse()!=null){
                            String token = response.body().getResponse().getToken();
                            if(token!=null){
                                // The token is saved before the second call is made.
                                UtilMethods.setToken(getActivity(),token);
                                loginApiCall(email,password);
                            }else{
                                loginApiCall(email,password);
                            }
                        }else {
                            loginApiCall(email,password);
                        }

                    }else {

                        loginApiCall(email,password);
                    }
                }
            }


            @Override
            public void onFailure(Call<LoginResponseModel> call, Throwable t) {
                // If the token request fails, the login call is never made and the user sees no
                // message.
                UtilMethods.loadingDismiss();
                Log.d("Response",t.toString());
            }
        });
    }



    /**
     * Checks only for empty strings, with no format check, so any non-empty username passes.
     */
    public boolean isValidInput(String email, String password) {
        if (email.length() == 0 || password.length() == 0) {
            Toast.makeText(getContext(), "Username or password is missing", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    /**
     * Authenticates the chat SDK on its own stream. Results are observed on the main thread,
     * completion runs afterLogin, errors are only logged, and doFinally logs in both cases.
     */
    public void authenticateWithDetails(AccountDetails accountDetails) {
        Timber.tag("Progress Started").e("authenticateWithDetails: Progress Started");

        ChatSDK.auth().authenticate(accountDetails)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    Timber.tag("CREATE_AUTHENTICATE").e("authenticateWithDetails: " );
                })
                .subscribe(this::afterLogin, throwable -> {
                    Timber.tag("THROW").e("authenticateWithDetails: %s", throwable.getLocalizedMessage());
                });
    }

    private void afterLogin() {
        Timber.tag("afterlogin").e("authenticateWithDetails: " );
    }
    /**
     * Signs out of the chat SDK only; the app's preferences and its own session are left
     * unchanged.
     */
    protected void logout() {
        ChatSDK.auth().logout().observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Timber.tag("REGISTER_LOGOUT").e("SUCCESS_LOGOUT");
                }, throwable -> {
                    Timber.tag("ERROR_LOGGIN_OUT").e(throwable.getLocalizedMessage());
                });
    }



}
