/*
 * Hosts the home screen: it picks the welcome or home fragment from the ScanRoom extra, registers
 * the device's FCM token with the backend and under the DeviceToken node in Firebase Realtime
 * Database, and turns scanned or typed barcodes into patient lookups. A scan result reaches
 * onActivityResult, whose Appointment value goes to sendBarcodeToAPI; that calls the patient API
 * and filters the visible fragment's list, and parseResponse then stores the patient in shared
 * preferences. A failed lookup opens a full-screen dialog whose button feeds a typed code back
 * into the same path. onResume registers a connectivity receiver and signs in to Firebase
 * anonymously, and onDestroy unregisters the receiver.
 */
package jaltetix.epicpc.com.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.InternetConnectivityListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ErrorPageFragment2;
import jaltetix.epicpc.com.fragments.HomeFragment;
import jaltetix.epicpc.com.fragments.WelcomeFragment;
import jaltetix.epicpc.com.model.PatientBarCode;
import jaltetix.epicpc.com.pojo.CommonResponse;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.ScanPatientResponse;
import jaltetix.epicpc.com.pojo.SendFcmRequest;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set by the first back press on an empty back stack and cleared 2000 ms later; a second press
     * while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    WelcomeFragment welcomeFragment;
    HomeFragment homeFragment;
    FrameLayout frameLayout;
    /**
     * Reloaded from UtilMethods on every barcode submission, just before the patient call uses it.
     */
    private String staffId;
    ProgressDialog loading;
    private String email;

    /**
     * Null until the first onResume; the null check there keeps later resumes from registering a
     * second receiver.
     */
    private InternetConnectivityListener reciver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        // Without extras, isEnabled stays false and the home fragment is shown.
        boolean isEnabled = false;
        if (getIntent().getExtras() != null) {
            isEnabled = getIntent().getExtras().getBoolean("ScanRoom");
            email = getIntent().getExtras().getString(Util.EMAIL);
        }
        // Both fragments are created whichever branch runs; sendBarcodeToAPI filters through the
        // one on screen.
        welcomeFragment = new WelcomeFragment(this);
        homeFragment = new HomeFragment(this);

        // The token fetch is asynchronous, so it runs alongside the fragment transactions below
        // rather than before them.
        retrieveAndSendFcmToken();

        // Only the welcome branch adds to the back stack, so back pops it instead of starting the
        // double-press exit; the home branch leaves the stack empty.
        if (isEnabled) {
            FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
            fr.replace(R.id.home_screen_frame, welcomeFragment);
            fr.addToBackStack(null);
            fr.commit();
        } else {
            frameLayout = findViewById(R.id.home_screen_frame);
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.home_screen_frame, homeFragment);
            fm.commit();
        }

    }

    /**
     * Hands the token to sendFcmToken only when the task succeeds; a failed task is dropped here.
     */
    private void retrieveAndSendFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String mToken = task.getResult().getToken();
                Log.e("FCM Token: ", "received");
                sendFcmToken(mToken);
            }
        });
    }

    /**
     * Posts the token with the stored mail ID; a body with success false, or a transport failure,
     * calls retrieveAndSendFcmToken again, so fetch and send repeat until the server accepts the
     * token or answers without a body.
     */
    private void sendFcmToken(String refreshToken) {
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        String mailId = UtilMethods.getUserMailId(HomeActivity.this);
        Call<CommonResponse> commonResponseCall = apiInterface.sendFcmToken(new SendFcmRequest("app", mailId, refreshToken));

        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if(response != null && response.body() != null && !response.body().getSuccess()){
                    retrieveAndSendFcmToken();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.d("Failure", t.toString());
                retrieveAndSendFcmToken();
            }
        });

        // This write runs right after the API call is enqueued, whatever that call returns, and is
        // skipped when no staff ID is stored; updateChildren merges the id and token fields under
        // DeviceToken/<id>.
        String id = UtilMethods.getStaffID(HomeActivity.this);
        if(id!=null && !id.isEmpty()){
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", id);
            hashMap.put("token", refreshToken);

            // sending token to database
            FirebaseDatabase.getInstance().getReference("DeviceToken")
                    .child(id)
                    .updateChildren(hashMap);
        }
    }

    @Override
    public void onBackPressed() {
        // With back stack entries, back just pops the top one; only an empty stack needs the
        // double press to leave.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag after 2000 ms, so the two presses must fall within that window.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // ZXing returns null for results that don't belong to its scan request, and those go
        // straight to the default handling below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() != null) {

                try {

                    // The contents must be a JSON object with a string Appointment field:
                    // {"Appointment":"123"} sends "123", while non-JSON contents or a missing key
                    // throw, are only printed, and send nothing.
                    JSONObject obj = new JSONObject(scanningResult.getContents());
                    String appointmentId = obj.getString("Appointment");

                    Log.e("HomeActivity", "---------- Barcode : " + scanningResult.getContents() + " -- Appt ID : " + appointmentId);
                    sendBarcodeToAPI(appointmentId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (scanningResult.getContents() == null && resultCode < 0) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();

            } else {

                super.onActivityResult(requestCode, resultCode, intent);
                // Result code 2 carries a manually entered barcode in the MANUALBARCODE extra,
                // sent as is without JSON parsing.
                if (resultCode == 2) {
                    sendBarcodeToAPI(intent.getStringExtra("MANUALBARCODE"));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Without network nothing happens: no progress bar, no call and no filtering. Otherwise the
     * progress bar shown here is dismissed by getPatientInfoApiCall's callback, and the list
     * filter runs at once, not after the response.
     */
    private void sendBarcodeToAPI(String barcode) {
        staffId = UtilMethods.getStaffID(HomeActivity.this);

        if (UtilMethods.isNetworkAvailable(HomeActivity.this)){
            UtilMethods.showProgressBar(HomeActivity.this);
            getPatientInfoApiCall(barcode, staffId);

            // isAdded tells which fragment is attached; in this code the welcome fragment is added
            // only when ScanRoom was true.
            if (welcomeFragment.isAdded()) welcomeFragment.filterList(barcode);
            else homeFragment.filterList(barcode);
        }
    }


    private void getPatientInfoApiCall(String barcode, String staffId) {
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        PatientBarCode patientBarCode = new PatientBarCode(barcode, staffId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("barcode", barcode);
            jsonObject.put("staffId", staffId);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Call<ScanPatientResponse> call = apiInterface.getPatient(patientBarCode);

        // A response with a body is parsed and stored; one without a body only hides the progress
        // bar. A failure shows a toast and opens the manual-entry dialog, so the user can retry by
        // typing.
        call.enqueue(new Callback<ScanPatientResponse>() {
            @Override
            public void onResponse(Call<ScanPatientResponse> call, Response<ScanPatientResponse> response) {
                UtilMethods.loadingDismiss();

                if (response != null && response.body() != null) {
                    ScanPatientResponse scanPatientResponse = response.body();
                    parseResponse(scanPatientResponse);

                }
            }

            @Override
            public void onFailure(Call<ScanPatientResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(HomeActivity.this, "Invalid Barcode");
                showDialog();

            }
        });
    }


    /**
     * Copies the patient fields of a lookup into shared preferences; a present XID is passed both
     * as the MRI number and as the later ID argument, and null leaves both null.
     */
    private void parseResponse(ScanPatientResponse response) {
        ScanPatientResponse.PatientInfo patientInfo = response.getPatientInfo();

        String mriNumber = null;

        //If MRI Number not found okay else set that value
        if (patientInfo.getXID() != null) {
            mriNumber = patientInfo.getXID().toString();
        }

        String stringDate = patientInfo.getDob();

        Log.e("DOB", stringDate);
        // Parsing and formatting with the same field letters only swaps the separator: 03/15/1990
        // parses and formats back as 03-15-1990. If parsing fails, date stays null and the
        // original string is stored unchanged.
        DateFormat df_date = new SimpleDateFormat("mm/dd/yyyy");
        DateFormat df_date1 = new SimpleDateFormat("mm-dd-yyyy");
        Date date = null;
        try {
            date = df_date.parse(stringDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date != null) {
            stringDate = df_date1.format(date);
        }


        UtilMethods.savePatientIntoSharedPreferences(HomeActivity.this,
                patientInfo.getFirstName(),
                patientInfo.getLastName(),
                stringDate,
                mriNumber,
                patientInfo.getPatientNumber(),
                response.getUpdatedvitalDate(),
                response.getUpdatedvitalTime(),
                mriNumber,
                patientInfo.getEncounterID().toString());

        // The Allscripts ID is stored through its own setter, apart from the other patient fields.
        UtilMethods.setAllScriptId(HomeActivity.this, response.getPatientInfo().getAllScriptId());
        Log.e("patientId", "patientId" + patientInfo.getXID());

    }

    /**
     * Reached only from searchAPI's success path, after the Allscripts ID has been stored.
     */
    private void gotoPatientDetail() {
        startActivity(new Intent(HomeActivity.this, PatientDetailsActivity.class));
    }

    private void goToErrorPage() {
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        fr.replace(R.id.frame_welcome, new ErrorPageFragment2());
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, where commit would throw.
        fr.commitAllowingStateLoss();
    }

    /**
     * Looks up a contact of type Patient by mobile number; only when the data list has at least
     * one entry is the first entry's Allscripts ID stored and the patient detail screen opened. An
     * empty or missing body, or a null response, shows the not-found toast, and a failure shows a
     * generic error.
     */
    private void searchAPI(String patientMobileNumber) {
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        Call<CommunicationResponse> call = apiInterface.searchContact(patientMobileNumber, "Patient");

        call.enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                UtilMethods.loadingDismiss();

                if (response != null) {

                        if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        UtilMethods.setAllScriptId(HomeActivity.this,response.body().getData().get(0).getPatientAdditionalInfo().getAllscriptsId());
                        gotoPatientDetail();
                    } else {
                        UtilMethods.showToast(HomeActivity.this, "AllScriptId Not Found");
                    }
                }else {
                    UtilMethods.showToast(HomeActivity.this, "AllScriptId Not Found");
                }
            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(HomeActivity.this, "Error");
            }
        });
    }

    /**
     * Builds a full-screen manual-entry dialog. The submit button sends the trimmed text through
     * sendBarcodeToAPI, so another failed lookup reopens this dialog, while the close icon only
     * dismisses it.
     */
    private void showDialog() {

        final Dialog dialog = new Dialog(HomeActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText enterManualyText = dialog.findViewById(R.id.enterManualyText);
        Button manualyEnterButton = dialog.findViewById(R.id.manualyEnterButton);
        ImageView closeButton = dialog.findViewById(R.id.close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        manualyEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBarcodeToAPI(enterManualyText.getText().toString().trim());
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (reciver == null) {
            reciver = new InternetConnectivityListener();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            registerReceiver(reciver, filter);
        }

        // Anonymous sign-in is requested on every resume; the listener only logs success and,
        // being bound to this activity, is removed when the activity stops.
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.e("Firebase Login", "Successful");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(reciver);
    }
}
