/*
 * Runs the equipment step of a procedure flow. It shows the patient details kept in shared
 * preferences, takes an equipment barcode from the scanner or from manual entry, and looks it up
 * with a Retrofit call. On a match it stores the equipment and opens the add-equipment screen.
 * Saving captures imageLayout as a JPEG in the cache directory and Base64-encodes it into
 * pdfBase64 and fileSize, which createRequestJsonObject then reads. It posts the procedure and, on
 * success, records the completion in shared preferences and in the Room schedule counts. Each
 * navigation puts the next screen in home_screen_frame when isFromMa is set and in
 * framePatienDetails otherwise; callProcedureSummaryFragment always uses framePatienDetails.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonIOException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.pojo.AddEquipmentResponse;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.pojo.SaveProcedureResponse;
import jaltetix.epicpc.com.pojo.ScanEquipmentResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Every button and the vitals text route their clicks to the onClick switch below, because each
 * one registers this fragment as its listener in onCreateView.
 */
public class ScanEquipmentFragment extends Fragment implements View.OnClickListener {
    Button btnBack, btnSaveProcedure,btnLogout2,btnScanEquipment, btnNoEquipment;
    TextView txtPatientName,txtDOB,txtRoomName,txtProcedureName,txtcheckVitals;
    ProgressDialog loading;
    /**
     * Holds the Base64 text of the captured JPEG, not of a PDF. createRequestJsonObject sends it
     * under "pdf", or "na" while it is still null.
     */
    private String pdfBase64;
    /**
     * Points to the same cache file that createImage writes. convertPDFToByteArray reads its bytes
     * from here.
     */
    private File pdfStoredFile;
    /**
     * Size of the captured image in whole kilobytes, set by createImage and sent as "fileSize".
     */
    private long fileSize;
    Button addNoteImages;
    public ArrayList<Equipments> equipmentList;
    LinearLayout imageLayout;
    /**
     * Decides which container every fragment transaction in this class targets, except in
     * callProcedureSummaryFragment.
     */
    Boolean isFromMa = false;
    private File filePath;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanequipment, container, false);

        btnBack = view.findViewById(R.id.btnBack);
        btnSaveProcedure=view.findViewById(R.id.btnSaveProcedure);
        btnLogout2=view.findViewById(R.id.btnLogout2);
        btnScanEquipment=view.findViewById(R.id.btnScanEquipment);
        btnNoEquipment = view.findViewById(R.id.btnNoEquipment);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB=view.findViewById(R.id.txtDOB);
        txtRoomName=view.findViewById(R.id.txtRoomName);
        txtProcedureName=view.findViewById(R.id.txtProcedureName);
        addNoteImages = view.findViewById(R.id.addNoteImages);
        txtcheckVitals = view.findViewById(R.id.txtcheckVitals);
        imageLayout = view.findViewById(R.id.imageLayout);
        // The flag is read once when the view is created. Later writes to the stored flag, such as
        // the reset in the back handler, do not change this field until the view is built again.
        isFromMa = UtilMethods.getIsFromMAFlow(getContext());
        txtcheckVitals.setOnClickListener(this);
        addNoteImages.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnScanEquipment.setOnClickListener(this);
        btnNoEquipment.setOnClickListener(this);
        btnSaveProcedure.setOnClickListener(this);

        setPatientDetails();
        return view;
    }
    @Override
    public void onPause()
    {
        super.onPause();
    }
    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each case either navigates, starts the scanner, or starts the
        // save chain createImage → createRequestJsonObject → callSaveProcedureAPI.
        switch (view.getId()) {
            case R.id.txtcheckVitals:
                checkVitals();
                break;
            case R.id.addNoteImages:
                // The "type" argument "procedure" is the only data handed to the notes/images
                // screen. It is added to the back stack, so Back returns here.
                AddNotesImagesFragment  addNotesImagesFragment=new AddNotesImagesFragment();
                Bundle bundle = new Bundle();
                String myValue = "procedure";
                bundle.putString("type", myValue);
                FragmentTransaction transaction2 =  getActivity().getSupportFragmentManager().beginTransaction();
                addNotesImagesFragment.setArguments(bundle);
                if (isFromMa){
                    transaction2.replace(R.id.home_screen_frame,addNotesImagesFragment);
                    transaction2.addToBackStack(null);
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity has saved its state, at the cost of the change being lost if that
                    // state is restored.
                    transaction2.commitAllowingStateLoss();
                }
                else {
                    transaction2.replace(R.id.framePatienDetails,addNotesImagesFragment);
                    transaction2.addToBackStack(null);
                    transaction2.commitAllowingStateLoss();
                }
                break;
            case R.id.btnBack:
                // An empty back stack means this screen is the first one in the activity. The
                // stored procedure, equipment, supplies, room and patient are cleared before the
                // activity finishes, so the next flow starts empty.
                if(getFragmentManager().getBackStackEntryCount() == 0) {
                    UtilMethods.removeScanProcedureFromSharedPreferences(getContext());
                    UtilMethods.removeEquipments(getContext());
                    UtilMethods.removeSuppliesFromSharedPreferences(getContext());
                    UtilMethods.removeRoomFromSharedPreferences(getContext());
                    UtilMethods.deletePatientFromSharedPreferences(getContext());
                    getActivity().finish();
                }
                else {
                    // If popping throws, the handler clears the stored MA flag and rebuilds
                    // ScanProcedureFragment in the container picked by the isFromMa field, which
                    // still holds its old value.
                    try {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    catch (Exception e){
                        UtilMethods.setIsFromMAFlow(getContext(),false);
                        if (isFromMa) {
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            ScanProcedureFragment scanProcedureFragment = new ScanProcedureFragment();
                            transaction.replace(R.id.home_screen_frame, scanProcedureFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                        else {
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            ScanProcedureFragment scanProcedureFragment = new ScanProcedureFragment();
                            transaction.replace(R.id.framePatienDetails, scanProcedureFragment);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    }
                }
                break;
            case R.id.btnLogout2:
                // The admin flag is compared to the string "1". Admins get the device list instead
                // of being logged out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }
                else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnScanEquipment:
                // forSupportFragment sends the scan result to this fragment's onActivityResult
                // rather than the activity's. ScannerActivity is used as the capture screen.
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                integrator.setCaptureActivity(ScannerActivity.class);
                integrator.initiateScan();
                break;
            case R.id.btnNoEquipment:
                // Choosing "no equipment" clears any stored equipment before moving on to
                // supplies, so no earlier scan is carried forward.
                callToSupplyFragment();

                break;
            case R.id.btnSaveProcedure:
                // The notes button is hidden before the snapshot. The save's failure branches, and
                // the no-network branch, show it again.
                addNoteImages.setVisibility(View.GONE);
                createImage(imageLayout);
                break;
        }
    }

    /**
     * Opens the vitals screen on the back stack, so Back returns to this screen.
     */
    private void checkVitals() {
        if (isFromMa){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            EnterVitalsFragment enterVitalsFragment = new EnterVitalsFragment();
            transaction.replace(R.id.home_screen_frame, enterVitalsFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            EnterVitalsFragment enterVitalsFragment = new EnterVitalsFragment();
            transaction.replace(R.id.framePatienDetails, enterVitalsFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Clears stored equipment and then opens the supplies screen in the container chosen by
     * isFromMa.
     */
    private void callToSupplyFragment() {
        UtilMethods.removeEquipments(getContext());

        if (isFromMa){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            ScanSuppliesFragment scanSuppliesFragment = new ScanSuppliesFragment();
            transaction.replace(R.id.home_screen_frame,scanSuppliesFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            ScanSuppliesFragment scanSuppliesFragment = new ScanSuppliesFragment();
            transaction.replace(R.id.framePatienDetails,scanSuppliesFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Unlike the other navigation helpers, this one ignores isFromMa and always uses
     * framePatienDetails.
     */
    private void callProcedureSummaryFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        ProcedureSummaryFragment procedureSummaryFragment = new ProcedureSummaryFragment();
        transaction.replace(R.id.framePatienDetails,procedureSummaryFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void setPatientDetails() {
        SharedPreferences patientDetails = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = patientDetails.edit();
        // A missing first or last name is joined as the text "null", because Java string
        // concatenation turns a null reference into "null". For example, a missing last name gives
        // "Ann null".
        String patientName = patientDetails.getString(Util.FNAME, null) + " " + patientDetails.getString(Util.LNAME, null);
        txtPatientName.setText(patientName);
        txtDOB.setText(patientDetails.getString(Util.DOB, null));
        txtRoomName.setText(patientDetails.getString(Util.SCANROOM, null));
        txtProcedureName.setText(patientDetails.getString(Util.scanProcedure, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for request codes the scanner did not start, so other
        // activity results are ignored here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String qrCode = "";
                try {
                    // The scanned text must be a JSON object with a "barcode" key. For example,
                    // {"barcode":"EQ42"} becomes the request {"barcode":"EQ42"}. Plain text, or
                    // JSON without that key, throws JSONException and shows "Invalid Barcode".
                    JSONObject obj = new JSONObject(result.getContents());
                    qrCode = obj.getString("barcode");
                    final JSONObject rootObject = new JSONObject();
                    try {
                        rootObject.put("barcode", qrCode);
                    } catch (JsonIOException e) {
                        e.printStackTrace();
                    }
                    // With no network the lookup is skipped without any message.
                    if (UtilMethods.isNetworkAvailable(getContext()))
                        scanEquipmentAPICall(rootObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                }
            } else if (result.getContents() == null && resultCode < 0) {
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else if (resultCode == 2) {
                // A result code of 2 carries a typed barcode in the MANUALBARCODE extra, and it is
                // sent through the same lookup as a scanned one.
                final String manualBarcode = data.getStringExtra("MANUALBARCODE");
                final JSONObject rootObject = new JSONObject();
                try {
                    rootObject.put("barcode", manualBarcode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (UtilMethods.isNetworkAvailable(getContext()))
                    scanEquipmentAPICall(rootObject);
            }
        }
    }
    /**
     * Sends {"barcode": …} as a string through getClient3. The server's status field is compared
     * as the text "true". On a match the equipment is stored and the add-equipment screen opens.
     * Otherwise, on any exception such as a null body, and on network failure, the progress bar
     * closes and the manual-entry dialog opens; the failure path shows no toast.
     */
    public void scanEquipmentAPICall(JSONObject rootObject) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        String request = rootObject.toString();
        Call<ScanEquipmentResponse> repos = apiInterface.getScanEquipments(request);
        repos.enqueue(new Callback<ScanEquipmentResponse>() {
            @Override
            public void onResponse(Call<ScanEquipmentResponse> call, Response<ScanEquipmentResponse> response) {
                try {
                    if (response != null) {
                        // A null body or missing supply info throws here, and the catch below
                        // treats it like an unknown barcode.
                        String status = response.body().getSupplyInfo().getStatus();
                        if (status.equals("true")) {
                            UtilMethods.loadingDismiss();
                            String equipmentName = response.body().getSupplyInfo().getEquipmentinfo().getEquipmentName();
                            // The id is converted with toString before storing, so it is kept as
                            // text in the Equipments record.
                            String id = response.body().getSupplyInfo().getEquipmentinfo().getID().toString();
                             saveEquipmentData(equipmentName,id);

                            EquipmentAddFragment();
                        } else {
                            UtilMethods.loadingDismiss();
                            UtilMethods.showToast(getContext(), "Invalid Barcode");
                            showDialog();
                        }
                    }
                } catch (Exception e) {
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                    showDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ScanEquipmentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e("Failure", t.toString());
                showDialog();
            }
        });
    }
    /**
     * Uses getClient() rather than getClient3 and sends the procedure id, equipment name and staff
     * id as separate arguments. Only the server's message is shown; a body-less response lands in
     * the catch and shows nothing.
     */
    public void addEquipmentAPICall(final String procedureId, String EquipmentName, String staffId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<AddEquipmentResponse> repos = apiInterface.AddEquipment(procedureId,EquipmentName,staffId);
        repos.enqueue(new Callback<AddEquipmentResponse>() {
            @Override
            public void onResponse(Call<AddEquipmentResponse> call, Response<AddEquipmentResponse> response) {
                if (response != null) {
                    try {
                        String message_text = response.body().getMessage();
                        UtilMethods.showToast(getContext(), message_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddEquipmentResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                Toast.makeText(getContext(), "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Moves to the add-equipment screen after a successful lookup. It is on the back stack, so
     * Back returns here for another scan.
     */
    public void EquipmentAddFragment() {
        if (isFromMa){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            AddEquipmentFragment addEquipmentFragment = new AddEquipmentFragment();
            transaction.replace(R.id.home_screen_frame, addEquipmentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            AddEquipmentFragment addEquipmentFragment = new AddEquipmentFragment();
            transaction.replace(R.id.framePatienDetails, addEquipmentFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
    /**
     * Builds a new list containing only the equipment just scanned and passes it to UtilMethods,
     * so each call hands over one item.
     */
    public void saveEquipmentData(String equipmentName,String id) {
        Equipments equipments = new Equipments();
        equipments.setEquipmentName(equipmentName);
        equipments.setEquipmentId(id);
        ArrayList<Equipments> equipmentList = new ArrayList<Equipments>();
        equipmentList.add(equipments);
        UtilMethods.SaveEquipmentIntosharedPreferences(getActivity(), equipmentList);
    }
    /**
     * The error page is not added to the back stack, so this screen's transaction cannot be popped
     * back to. commitAllowingStateLoss lets it run after state has been saved.
     */
    public void goToErrorPage() {
        if (isFromMa){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            ErrorPageFragment2 errorPageFragment2 = new ErrorPageFragment2();
            transaction.replace(R.id.home_screen_frame, errorPageFragment2);
            transaction.commitAllowingStateLoss();
        }
        else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            ErrorPageFragment2 errorPageFragment2 = new ErrorPageFragment2();
            transaction.replace(R.id.framePatienDetails, errorPageFragment2);
            transaction.commitAllowingStateLoss();
        }
    }
    /**
     * Builds the save-procedure request from shared preferences and the capture fields. It must
     * run after createImage has filled pdfBase64 and fileSize, otherwise "pdf" is sent as "na" and
     * fileSize as 0.
     */
    public void createRequestJsonObject() {
        JSONObject rootObject = new JSONObject();
        try {
            SharedPreferences patientDetails = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = patientDetails.edit();
            UtilMethods.getEquipmentsFromSharedPreferences(getContext());
            UtilMethods.getSuppliesFromSharedPreferences(getContext());

            // Procedure and room ids default to "0" when not stored.
            rootObject.put("procedureId", patientDetails.getString(Util.PROCEDUREID, "0"));
            rootObject.put("roomId", patientDetails.getString(Util.ROOMID, "0"));
            rootObject.put("staffId", UtilMethods.getStaffID(getContext()));
            // A null value makes JSONObject.put remove the key, so a missing patient id, and
            // likewise a missing staff name, leaves that field out of the request.
            rootObject.put("patientId", patientDetails.getString(Util.PATIENTID, null));
            rootObject.put("status", "Complete");
            JSONArray equipmentArr = new JSONArray();
            JSONArray suppliesArr = new JSONArray();
            // equipments and supplies are sent as the empty arrays created just above.
            rootObject.put("equipments", equipmentArr);
            rootObject.put("supplies", suppliesArr);
            rootObject.put("pdf", pdfBase64 == null ? "na" : pdfBase64);
            // fileName matches the cache file that createImage writes.
            rootObject.put("fileName", "file.jpeg");
            rootObject.put("fileSize", fileSize);
            rootObject.put("encounter_id",UtilMethods.getSelectedEncounter(getContext()));
            rootObject.put("staffName", sharedPreferences.getString(Util.STAFFNAME, null));

            String requestObject = rootObject.toString();
            // Without a network no request is sent; the notes button is shown again so the user
            // can retry.
            if (UtilMethods.isNetworkAvailable(getContext())) {
                callSaveProcedureAPI(rootObject);
            } else {
                UtilMethods.showToast(getContext(), "No Internet Connection");
                addNoteImages.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The whole JSON object is sent as one string through getClient3. Success needs a non-null
     * body whose success flag is true. It shows message1 and then records the completion.
     */
    public void callSaveProcedureAPI(JSONObject rootObject) {
        UtilMethods.showProgressBar(getContext());
        System.out.println(rootObject.toString());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<SaveProcedureResponse> repos = apiInterface.saveProcedure(rootObject.toString());
        repos.enqueue(new Callback<SaveProcedureResponse>() {
            @Override
            public void onResponse(Call<SaveProcedureResponse> call, Response<SaveProcedureResponse> response) {
                if (response != null) {
                    try {
                        if (response.body() != null && response.body().getSuccess()){
                            UtilMethods.loadingDismiss();
                            String msg = response.body().getMessage1();
                            UtilMethods.showToast(getContext(), msg);
                            callToScanProcedureFragment();
                        } else {
                            UtilMethods.loadingDismiss();
                            // Picks the text to show in order: the body's message, then a
                            // "message" field parsed from the error body, then the default. For
                            // example, an error body of {"message":"Already saved"} shows "Already
                            // saved". A non-JSON error body throws, and the exception's own
                            // message is shown instead.
                            try {
                                // When the body is null the message is taken from the error body.
                                String message_text = "Please Try Again";
                                if (response.body() != null) {
                                    message_text = response.body().getMessage().toString();
                                } else if (response.errorBody() != null) {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    message_text = jsonObject.optString("message", message_text);
                                }
                                UtilMethods.showToast(getContext(),message_text);
                            } catch (final Exception e) {
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Shown again so the user can retry the save, which hid this button
                            // before capturing.
                            addNoteImages.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "Please Try Again");
                        addNoteImages.setVisibility(View.VISIBLE);
                    }
                }else {
                    addNoteImages.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SaveProcedureResponse> call, Throwable t) {
                // A network failure closes the progress bar and re-enables the notes button, but
                // shows no message.
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                addNoteImages.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Records a completed save. The procedure name is appended to the shared LoginActivity list
     * and persisted, and today's counts for the stored script id are moved by one. For example,
     * ordered 3 and completed 1 become ordered 2 and completed 2. The screen then pops back.
     */
    public void callToScanProcedureFragment() {
        Bundle bundle = new Bundle();
        SharedPreferences patientDetails = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = patientDetails.edit();
        LoginActivity.completedProcedureList.add(patientDetails.getString(Util.scanProcedure, null));
        UtilMethods.saveCompletedProcedureListIntoSharedPreferences(getActivity(),LoginActivity.completedProcedureList);
        getFragmentManager();
        // Both counts are read before the update so that the new values are computed from what
        // Room holds at that moment.
        int orderedCount = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao()
                .getOrderedCount(UtilMethods.getAllScriptId(getContext()));
        int completedCount = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao()
                .getCompletedCount(UtilMethods.getAllScriptId(getContext()));
        int newCompletedCount = completedCount + 1;
        int newOrderedCount = orderedCount - 1;
        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao()
                .updateProcedureCount(newCompletedCount, newOrderedCount, UtilMethods.getAllScriptId(getContext()));
        // Popping returns to whichever screen added this one to the back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }
    /**
     * Renders view v into a bitmap of its current size, so v must already be laid out:
     * createBitmap rejects a zero width or height. The JPEG is written at quality 100 and read
     * back as Base64. The request is built only if permission was already granted; otherwise a
     * permission request starts and onRequestPermissionsResult calls this again.
     */
    public void createImage(View v){
        if (checkPermission()) {
            Bitmap tBitmap=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(tBitmap));
            filePath = new File(getContext().getCacheDir(), "file.jpeg");
            // Any earlier capture with the same cache name is deleted before the new one is
            // written.
            if (!filePath.exists()) {
            } else {
                filePath.delete();
            }
            try {
                // A failed write is only logged, and the method still goes on to read and send
                // whatever the file holds.
                FileOutputStream out = new FileOutputStream(filePath);
                tBitmap.compress(Bitmap.CompressFormat.JPEG,100,out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            pdfStoredFile = new File(getContext().getCacheDir(), "file.jpeg");
            // Base64.DEFAULT inserts line breaks into long output. trim removes only the trailing
            // newline, not the breaks inside the text.
            pdfBase64 = Base64.encodeToString(convertPDFToByteArray(), Base64.DEFAULT).trim();
            fileSize = pdfStoredFile.length();
            // Integer division rounds down to whole kilobytes. For example, 2,560 bytes gives 2
            // and anything under 1,024 bytes gives 0.
            fileSize = (fileSize / 1024);
            createRequestJsonObject();
        } else {
            requestPermission();
        }
    }
    /**
     * Reads pdfStoredFile into memory in 1 KB chunks. If the file cannot be opened, the stream
     * created first is returned, giving an empty array; pdfBase64 then becomes an empty string
     * rather than "na".
     */
    private byte[] convertPDFToByteArray() {
        InputStream inputStream = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            inputStream = new FileInputStream(pdfStoredFile);
            byte[] buffer = new byte[1024];
            output = new ByteArrayOutputStream();
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed in finally so it is released on both success and read
            // errors.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return output.toByteArray();
    }
    /**
     * Shows a full-screen, transparent-background dialog for typing a barcode. The window features
     * are set before setContentView because Android rejects requestFeature once content has been
     * added.
     */
    private void showDialog() {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final EditText enterManualyText = dialog.findViewById(R.id.enterManualyText);
        Button manualyenterbutton = dialog.findViewById(R.id.manualyEnterButton);
        ImageView closeButton = dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The typed text is trimmed and sent as {"barcode": …}, even when empty. An unknown code
        // makes scanEquipmentAPICall open this dialog again, so the user can keep retrying. The
        // dialog closes whether or not a network was available.
        manualyenterbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject rootObject = new JSONObject();
                try {
                    rootObject.put("barcode", enterManualyText.getText().toString().trim());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    scanEquipmentAPICall(rootObject);
                }
                dialog.dismiss();
            }
        });
    }    private boolean checkPermission() {
        // Only the WRITE_EXTERNAL_STORAGE grant is checked, and it gates the whole save in
        // createImage.
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * When Android says a rationale should be shown, only the toast appears and no request is
     * made. In that case the save does not proceed until the permission is granted elsewhere.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            // Request code 200 is the value onRequestPermissionsResult matches to resume the save.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An empty results array means the request was interrupted, and nothing is
                // retried.
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (StoragePermission) {
                        // Runs the capture again, which checks the permission once more before
                        // building and sending the request.
                        createImage(imageLayout);
                    }
                }
                break;
        }
    }
}
