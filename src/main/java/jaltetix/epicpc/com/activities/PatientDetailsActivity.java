/*
 * Runs a patient-procedure flow inside a single frame: a room scan screen first, then an intake
 * screen, then a save. The scan fragment's button launches a barcode scanner, onActivityResult
 * pulls a barcode from the result, and getRoomInfoAPICall asks the server whether the room is
 * valid. On success the frame switches to IntakeProcedureFragment. Later, createRequestJsonObject
 * builds the save payload from the PATIENTDETAILS preferences and hands it to
 * callSaveProcedureAPI. Those two methods share the loading dialog field, so the builder must run
 * first: it creates the dialog that the API callback dismisses.
 */
package jaltetix.epicpc.com.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.ButtonClick;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.IntakeProcedureFragment;
import jaltetix.epicpc.com.fragments.ScanRoomFragment;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.pojo.RoomInfo;
import jaltetix.epicpc.com.pojo.SaveProcedureResponse;
import jaltetix.epicpc.com.pojo.ScanRoomResponse;
import jaltetix.epicpc.com.pojo.Supplies;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class PatientDetailsActivity extends AppCompatActivity {

    FrameLayout framePatienDetails;
    /**
     * Holds the application context rather than the activity, so it is not suited to dialogs or
     * other UI that needs an activity window.
     */
    Context context;
    /**
     * Created fresh on each createRequestJsonObject call and dismissed on every exit path of the
     * save flow, including the network callback.
     */
    ProgressDialog loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_patient_details);
        context=getApplicationContext();
        framePatienDetails=findViewById(R.id.framePatienDetails);

        ScanRoomFragment fragment1 = new ScanRoomFragment();

        // The scan fragment's next button starts the room scan; onActivityResult looks the room up.
        fragment1.setBtnClickHandler(new ButtonClick() {
            @Override
            public void onNextClicked() {
                // IntentIntegrator is given the activity, so the scanner's result is delivered to
                // this activity's onActivityResult rather than to the fragment.
                new IntentIntegrator(PatientDetailsActivity.this).setCaptureActivity(ScannerActivity.class).initiateScan();
            }
        });

        FragmentTransaction transa = getSupportFragmentManager().beginTransaction();
        transa.replace(R.id.framePatienDetails, fragment1);
        transa.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from a scan, and those fall
        // through to super at the end.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);

        if (scanResult != null) {


            // Accepts two barcode formats: a JSON object with a "barcode" field, or plain text
            // used as-is.
            if(scanResult.getContents()!=null){

                try {

                    // converting json string to JSON object
                    JSONObject resultObject = new JSONObject(scanResult.getContents());
                    String barcodeValue = resultObject.getString("barcode");
                    Log.e("PatientDetailsActivity","-------------------- barcode value : "+barcodeValue);
                    getRoomInfoAPICall(barcodeValue,UtilMethods.getStaffID(PatientDetailsActivity.this));

                } catch (JSONException ex) {
                    // Any JSONException lands here, whether the contents are not JSON at all or
                    // are JSON without a "barcode" key. In both cases the raw scanned string is
                    // sent as the barcode, e.g. "R-104" goes out unchanged.
                    getRoomInfoAPICall(scanResult.getContents(),UtilMethods.getStaffID(PatientDetailsActivity.this));
                }catch (Exception e){
                    e.printStackTrace();
                    UtilMethods.showToast(PatientDetailsActivity.this, "Invalid Barcode");
                }
                // Stops here so that a handled scan never reaches the cancel and manual-entry
                // branches below.
                return;


            }else if(scanResult.getContents()==null&&resultCode<0){
                UtilMethods.showToast(PatientDetailsActivity.this, "Result Not Found");
            }else if (resultCode == 2) {
                String barCode = data.getStringExtra("MANUALBARCODE");
                getRoomInfoAPICall(barCode,UtilMethods.getStaffID(PatientDetailsActivity.this));
            }


        } else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Saves the barcode, then shows the shared progress bar and looks the room up. The email comes
     * from the login preferences and is null if it was never stored. It is sent together with the
     * staff number and the stored script IDs.
     */
    public void getRoomInfoAPICall(String barCode, String staffNumber) {

        UtilMethods.saveRoomBarcode(PatientDetailsActivity.this, barCode);
        UtilMethods.showProgressBar(PatientDetailsActivity.this);


        String email = getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE).getString(Util.EMAIL, null);

        ApiClient.getClient3(PatientDetailsActivity.this).create(ApiInterface.class).getRoomInfo(barCode, staffNumber, UtilMethods.getAllScriptId(PatientDetailsActivity.this),email)
                .enqueue(new Callback<ScanRoomResponse>() {
                    @Override
                    public void onResponse(Call<ScanRoomResponse> call, Response<ScanRoomResponse> response) {

                        UtilMethods.loadingDismiss();

                        if (response != null) {
                            try {

                                if (response.body() != null) {
                                    // roomInfo is read before the success flag so that its message
                                    // is ready for the failure alert.
                                    RoomInfo roomInfo = response.body().getRoomInfo();

                                    // A failed lookup keeps the user on the scan screen and shows
                                    // the server's message. An exception while handling the body,
                                    // for example a null roomInfo on the failure path, ends in the
                                    // "Invalid Barcode" toast.
                                    if (response.body().getSuccess()) {
                                        gotoScanProcedure();
                                    } else {

                                        ScanRoomAlertMessage(roomInfo.getMessage());

                                    }

                                } else {
                                    UtilMethods.showToast(PatientDetailsActivity.this, "Error");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                UtilMethods.showToast(PatientDetailsActivity.this, "Invalid Barcode");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ScanRoomResponse> call, Throwable t) {
                        Log.e("Failure", t.toString());
                        UtilMethods.loadingDismiss();
                        Toast.makeText(PatientDetailsActivity.this, "Error", Toast.LENGTH_LONG).show();
                    }
                });

    }


    /**
     * Shows the message in a dialog that can't be cancelled, so the user has to tap Ok; the app
     * state does not change.
     */
    private void ScanRoomAlertMessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Epic Scanner");
        builder.setMessage(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.setCancelable(false);
        builder.show();

    }


    private void gotoScanProcedure() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        IntakeProcedureFragment fragment = new IntakeProcedureFragment();
        transaction.replace(R.id.framePatienDetails, fragment);
        // The back stack entry lets Back return to the room scan fragment instead of closing the
        // activity.
        transaction.addToBackStack(null);
        // The commit can come from a network callback after the activity has saved its state, and
        // a plain commit would throw in that case.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Every path must dismiss the dialog created here: the network callbacks do it, and so do the
     * no-network branch and the JSONException handler.
     */
    public void createRequestJsonObject() {

        loading=new ProgressDialog(PatientDetailsActivity.this);
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
        JSONObject jsonObject = new JSONObject();

        try {

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            ArrayList<Equipments> equipments = UtilMethods.getEquipmentsFromSharedPreferences(PatientDetailsActivity.this);
            ArrayList<Supplies> supplies = UtilMethods.getSuppliesFromSharedPreferences(PatientDetailsActivity.this);

            // A missing procedure or room ID is sent as the string "0". patientId has a null
            // default, and org.json drops a key whose value is null, so a missing patient leaves
            // out the field.
            jsonObject.put("procedureId", sharedPreferences.getString(Util.PROCEDUREID, "0"));
            jsonObject.put("roomId", sharedPreferences.getString(Util.ROOMID, "0"));
            jsonObject.put("staffId", UtilMethods.getStaffID(PatientDetailsActivity.this));
            jsonObject.put("patientId", sharedPreferences.getString(Util.PATIENTID, null));


            JSONArray equipmentsarray = new JSONArray();
            JSONArray suppliesarray = new JSONArray();

            // Equipment is sent as a flat array of names, while each supply becomes an object with
            // item number, description, quantity, unit cost, bin location and lot.
            for (int j = 0; j < equipments.size(); j++) {
                equipmentsarray.put(equipments.get(j).getEquipmentName());
            }

            for (int j = 0; j < supplies.size(); j++) {

                JSONObject jsonObject2 = new JSONObject();

                jsonObject2.put("item_no", supplies.get(j).getSupplyId());
                jsonObject2.put("item_desc", supplies.get(j).getSupplyName());
                jsonObject2.put("qty", supplies.get(j).getSupplyCount());
                jsonObject2.put("cost_ea", supplies.get(j).getCost_ea());
                jsonObject2.put("trx_binloc", supplies.get(j).getTrx_binloc());
                jsonObject2.put("trx_mfrlot", supplies.get(j).getTrx_mfrlot());

                suppliesarray.put(jsonObject2);


            }
            jsonObject.put("equipments", equipmentsarray);

            jsonObject.put("supplies", suppliesarray);

            if (UtilMethods.isNetworkAvailable(PatientDetailsActivity.this)) {


                callSaveProcedureAPI(jsonObject);
            } else {
                loading.dismiss();
                UtilMethods.showToast(PatientDetailsActivity.this, "No network connection");
            }


        } catch (JSONException e) {
            e.printStackTrace();
            loading.dismiss();
        }


    }

    /**
     * On any response the server's message is shown as a toast. The stored procedure data is then
     * cleared and the activity closes. A null body throws before those steps, so only the dialog
     * is dismissed and the screen stays open. A network failure is only logged.
     */
    private void callSaveProcedureAPI(JSONObject json) {

        ApiClient.getClient3(getBaseContext()).create(ApiInterface.class).saveProcedure(json.toString())
                .enqueue(new Callback<SaveProcedureResponse>() {
                    @Override
                    public void onResponse(Call<SaveProcedureResponse> call, Response<SaveProcedureResponse> response) {

                        if (response != null) {
                            try {

                                UtilMethods.showToast(PatientDetailsActivity.this, response.body().getMessage1());
                                UtilMethods.clerSharedPreferences(PatientDetailsActivity.this);
                                loading.dismiss();
                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<SaveProcedureResponse> call, Throwable t) {
                        loading.dismiss();
                        Log.e("Failure", t.toString());
                    }
                });

    }

    /**
     * Passes the room name, room ID and appointment ID straight through to the shared-preferences
     * store.
     */
    public void saveRoomData(String rooName, String roomId, String appointmentId) {

        UtilMethods.saveRoomDataIntoSharedPreferences(PatientDetailsActivity.this, rooName, roomId, appointmentId);
    }

    /**
     * A full-screen manual-entry dialog. Its submit button sends the trimmed text, which may be
     * empty, to the same room lookup that scans use.
     */
    private void showDialog() {


        Dialog dialog = new Dialog(PatientDetailsActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText enter_manualy_text = dialog.findViewById(R.id.enterManualyText);
        Button manualyEnterButton = dialog.findViewById(R.id.manualyEnterButton);
        ImageView close_button = dialog.findViewById(R.id.close_button);

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        manualyEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getRoomInfoAPICall(enter_manualy_text.getText().toString().trim(),UtilMethods.getStaffID(PatientDetailsActivity.this));
                dialog.dismiss();
            }
        });


    }
}
