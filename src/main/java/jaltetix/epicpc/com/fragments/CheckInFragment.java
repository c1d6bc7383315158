/*
 * Shows the patient passed in by the search screen and lets staff attach a scanned or typed
 * barcode to that patient. isConfirmed starts true only when the patient has no barcode yet;
 * otherwise a scan must pass a confirm dialog first. The scan runs through ScannerActivity, and
 * its result returns in onActivityResult. That method builds a JSON body of staff ID, patient ID
 * and barcode and hands it to saveBarcode, which posts it and shows the server's message as a
 * toast.
 */
package jaltetix.epicpc.com.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.pojo.SaveBarcodeResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class CheckInFragment extends Fragment implements View.OnClickListener {


    Button btnScanPatientBarCode,btnEndCheckin,btnBack,btnLogout2;
   String patientId,patientName,dob,age,gender,phoneNumber,barcode;
   TextView txtPatientName,txtDOB,txtAge,txtGender,txtPhoneNumber;
   ProgressDialog loading;
   /**
    * True means a scan may start directly; false means a barcode is attached and the user must
    * confirm first.
    */
   boolean isConfirmed = true;
    public CheckInFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.patient_checkin_scanbarcode_screen, container, false);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtAge = view.findViewById(R.id.txtAge);
        txtGender = view.findViewById(R.id.txtGender);
        txtPhoneNumber = view.findViewById(R.id.txtPhoneNumber);
        btnScanPatientBarCode = view.findViewById(R.id.btnScanPatientBarCode);
        btnEndCheckin = view.findViewById(R.id.btnEndCheckin);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2=view.findViewById(R.id.btnLogout2);
        btnScanPatientBarCode.setOnClickListener(this);
        btnEndCheckin.setOnClickListener(this);
       // All values come from the search screen's arguments; the barcode argument must be present
       // because it is compared below.
       patientId= getArguments().getString("patientId");
        patientName= getArguments().getString("patientName");
        dob= getArguments().getString("dob");
        age=getArguments().getString("age");
        gender=getArguments().getString("gender");
        phoneNumber=getArguments().getString("phoneNo");
        barcode=getArguments().getString("barcode");
       txtPatientName.setText(patientName);

        // An empty barcode means none is attached yet, so scanning needs no confirmation.
        if (barcode.equals(""))
        {
            isConfirmed= true;

        }
        else
        {
            isConfirmed = false;
        }


       txtDOB.setText(dob);
       txtAge.setText(age);
       txtGender.setText(gender);
       txtPhoneNumber.setText(phoneNumber);
       btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnScanPatientBarCode:
                // Either branch ends in the same scan request; only the confirm dialog differs.
                if (isConfirmed) {
                    IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScannerActivity.class).initiateScan();
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Epic Scanner");
                    builder.setMessage("A barcode is already attached. Are you sure you want to check in again?");
                    builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            // The outer fragment is named explicitly so the scan result comes back
                            // to this fragment's onActivityResult.
                            IntentIntegrator.forSupportFragment(CheckInFragment.this).setCaptureActivity(ScannerActivity.class).initiateScan();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
                break;

            // Pops only the top entry, which is this screen.
            case R.id.btnEndCheckin:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnBack:
                // Pops the search screen's named entry and everything above it, back to the screen
                // before this one was added.
                getActivity().getSupportFragmentManager().popBackStack("CheckInFrafgment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.btnLogout2:
                if (UtilMethods.getAdmin(getActivity()).equals("1"))
                {
                    UtilMethods.showAllDevice(getActivity());
                }
                else {
                    UtilMethods.logOut(getActivity());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the activity result is not a scan, so it goes to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A scanned value is posted together with the logged-in staff ID and this patient's
            // ID; any failure while building the body shows Invalid Barcode.
            if (result.getContents() != null) {
                try {
                    String contents = result.getContents();
                    JSONObject rootObject = new JSONObject();
                    rootObject.put("staffId",UtilMethods.getStaffID(getContext()));
                    rootObject.put("patientId",patientId);
                    rootObject.put("barcode",contents);
                    // Once a barcode is sent, later scans ask for confirmation. Offline, the
                    // network check tells the user and nothing is attached.
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        saveBarcode(rootObject);
                        isConfirmed = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(),"Invalid Barcode");
                }
            } else if (result.getContents() == null && resultCode < 0) {
                UtilMethods.showToast(getContext(),"Result Not Found");
            } else if (resultCode == 2) {
                String keyvalue = data.getStringExtra("MANUALBARCODE");
                JSONObject rootObject = new JSONObject();
                try {
                    rootObject.put("staffId",UtilMethods.getStaffID(getContext()));
                    rootObject.put("patientId",patientId);
                    rootObject.put("barcode",keyvalue);
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        saveBarcode(rootObject);
                        isConfirmed = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(),"Invalid Barcode");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Posts the JSON body as a string to the barcode endpoint behind a non-cancelable spinner; the
     * caller sets isConfirmed, not this method.
     */
    public void saveBarcode( JSONObject rootObject) {
        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);

        Call<SaveBarcodeResponse> call = apiInterface.saveBarcode(rootObject.toString());
        call.enqueue(new Callback<SaveBarcodeResponse>() {
            @Override
            public void onResponse(Call<SaveBarcodeResponse> call, Response<SaveBarcodeResponse> response) {
                if(response!=null) {
                    try {

                        // The dialog is closed before the body is read, so a null body only skips
                        // the toast.
                        loading.dismiss();
                        UtilMethods.showToast(getContext(),response.body().getMessage());


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Closing the dialog here too keeps the screen usable when the message
                        // cannot be shown.
                        loading.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<SaveBarcodeResponse> call, Throwable t) {
                // A failed request logs the error and shows Invalid Barcode.
                Log.e("Failure", t.toString());
                loading.dismiss();
                UtilMethods.showToast(getContext(),"Invalid Barcode");
            }
        });
    }
}
