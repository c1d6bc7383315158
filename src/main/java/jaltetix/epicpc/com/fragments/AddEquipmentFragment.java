/*
 * Lets the user attach equipment and supplies to the current patient's procedure by scanning or
 * typing barcodes, and shows the patient details with the saved equipment list. The scan buttons
 * set scanType and launch the ZXing scanner. Its result arrives in onActivityResult, which sends
 * it to scanEquipmentAPICall or callToScanSupplyAPI according to scanType. Found equipment is
 * appended to the list kept in SharedPreferences, and the fragment is detached and reattached so
 * that onCreateView reloads it. A found supply opens a quantity dialog whose confirm button saves
 * the supply and opens ScanSuppliesFragment. Exceptions or network failures during a lookup open a
 * full-screen dialog for manual entry, which feeds the same two calls.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonIOException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.adapter.EquipmentAdapter;
import jaltetix.epicpc.com.pojo.AddEquipmentResponse;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.pojo.GetMedScanSupplyResponse;
import jaltetix.epicpc.com.pojo.ScanEquipmentResponse;
import jaltetix.epicpc.com.pojo.Supplies;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as the click listener both for its own layout and for the buttons of the supply quantity
 * dialog, so every click goes through onClick. It also passes itself to EquipmentAdapter as the
 * IConverPdf callback.
 */
public class AddEquipmentFragment extends Fragment implements View.OnClickListener,EquipmentAdapter.IConverPdf {
    /**
     * btnPlus, btnMinus and btnExptQuntity stay null until callToScanSupplyAPI builds a quantity
     * dialog; the other buttons are bound in onCreateView.
     */
    Button  btnScanSupplies,btnBack,btnLogout2,btnDoneProcedure,btnPlus,btnMinus,btnExptQuntity,btnAddEquipment;
    TextView txtPatientName,txtDOB,txtRoomName,txtProcedureName,txtcheckVitals;
    /**
     * Replaced by setEquipmentName on every onCreateView. scanEquipmentAPICall checks it for
     * duplicates, and EquipmentAddFragment uses it as the base list before appending.
     */
    public ArrayList<Equipments> equipmentList;
    NonScrollListView equipementlistView;
    /**
     * The supply quantity dialog; a new one is assigned on each successful supply lookup, and
     * dismissSupplyCountDialouge closes it.
     */
    Dialog dialog;
    /**
     * Bound to the field inside the current quantity dialog, so the count methods and addSupply
     * only work after a supply dialog has been built.
     */
    EditText editTxtSupplyCount;
    /**
     * Holds "Equipment" or "Supply" from the last scan button pressed. Any value other than
     * "Supply", including the initial empty string, takes the equipment path in onActivityResult
     * and showDialog.
     */
    String scanType ="";
    /**
     * Read once in onCreateView; it chooses whether navigation replaces home_screen_frame (true)
     * or framePatienDetails (false).
     */
    Boolean isMaFlow =false;
    ProgressDialog loading;

    /**
     * Callback required by EquipmentAdapter.IConverPdf; here it does nothing.
     */
    @Override
    public void convert() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views and registers this fragment as their listener. The dialog buttons are
        // registered later, when the dialog is built.
        View view = inflater.inflate(R.layout.addequipment, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnAddEquipment = view.findViewById(R.id.btnAddEquipment);
        btnScanSupplies = view.findViewById(R.id.btnScanSupplies);
        btnDoneProcedure = view.findViewById(R.id.btnDoneProcedure);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtRoomName = view.findViewById(R.id.txtRoomName);
        txtProcedureName = view.findViewById(R.id.txtProcedureName);
        equipementlistView =  view.findViewById(R.id.layout_equipmentList);
        txtcheckVitals = view.findViewById(R.id.txtcheckVitals);
        txtcheckVitals.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnAddEquipment.setOnClickListener(this);
        btnScanSupplies.setOnClickListener(this);
        btnDoneProcedure.setOnClickListener(this);
        // Loaded before setPatientDetails so the flag is ready for any navigation triggered from
        // this screen.
        isMaFlow = UtilMethods.getIsFromMAFlow(getContext());

        // Any arguments bundle hides the supply scan button; the bundle's contents are not read.
        if (getArguments() != null) {
            btnScanSupplies.setVisibility(View.GONE);
        }
        // Also loads and shows the equipment list, so each recreation of the view, including the
        // detach and attach in EquipmentAddFragment, refreshes it.
        setPatientDetails();
        return view;
    }

    @Override
    public void onClick(View v) {
        // The plus, minus and confirm buttons of the quantity dialog share this switch with the
        // layout's own buttons.
        switch (v.getId()) {
            case R.id.btnAddEquipment:
                scanType = "Equipment";
                // forSupportFragment makes the scan result come back to this fragment's
                // onActivityResult rather than to the activity's.
                IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScannerActivity.class).initiateScan();
                break;

            case R.id.btnBack:
                // Clears the saved equipment before leaving, so the next visit starts with an
                // empty list.
                UtilMethods.removeEquipments(getContext());
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btnScanSupplies:
                scanType = "Supply";
                IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScannerActivity.class).initiateScan();
                break;

            case R.id.btnDoneProcedure:
                callProcedureSummaryFragment();
                break;

            case R.id.btnExptQuntity:
                dismissSupplyCountDialouge();
                break;

            case R.id.btnPlus:
                addSupplyCount();
                break;

            case R.id.btnMinus:
                substractSupplyCount();
                break;

            case R.id.btnLogout2:

                // Only an admin value of exactly "1" opens the device list; every other value logs
                // the user out.
                if(UtilMethods.getAdmin(getActivity()).equals("1"))
                {
                    UtilMethods.showAllDevice(getActivity());
                }
                else {
                    UtilMethods.logOut(getActivity());
                }
                break;

            case R.id.txtcheckVitals:
                checkVitals();
                break;
        }
    }

    /**
     * Unlike the other navigation methods, this one always replaces framePatienDetails, whatever
     * isMaFlow holds.
     */
    public void SupplyAddFragment(){
        FragmentManager fragmentManager3 = getFragmentManager();
        FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();
        fragmentTransaction3.replace(R.id.framePatienDetails, new ScanSuppliesFragment());
        fragmentTransaction3.addToBackStack(null);
        fragmentTransaction3.commit();
    }
    /**
     * Opens EnterVitalsFragment in the container chosen by isMaFlow and adds it to the back stack,
     * so Back returns to this screen.
     */
    private void checkVitals() {
        if (isMaFlow){
            FragmentManager fragmentManager =getFragmentManager();
            FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame,new EnterVitalsFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        else {
            FragmentManager fragmentManager =getFragmentManager();
            FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new EnterVitalsFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same pattern as checkVitals, but opens ProcedureSummaryFragment when the user finishes the
     * procedure.
     */
    private void callProcedureSummaryFragment() {

        if (isMaFlow){
            FragmentManager fragmentManager4 =getFragmentManager();
            FragmentTransaction fragmentTransaction4 =fragmentManager4.beginTransaction();
            fragmentTransaction4.replace(R.id.home_screen_frame,new ProcedureSummaryFragment());
            fragmentTransaction4.addToBackStack(null);
            fragmentTransaction4.commit();
        }else {

            FragmentManager fragmentManager4 =getFragmentManager();
            FragmentTransaction fragmentTransaction4 =fragmentManager4.beginTransaction();
            fragmentTransaction4.replace(R.id.framePatienDetails, new ProcedureSummaryFragment());
            fragmentTransaction4.addToBackStack(null);
            fragmentTransaction4.commit();
        }

    }


    /**
     * Accepts only a non-empty count that is not zero. For example, "3" closes the dialog and
     * saves the supply, while "0" or "" shows a toast and keeps the dialog open. The dialog is
     * dismissed first, and addSupply still reads the count from the field afterwards.
     */
    private void dismissSupplyCountDialouge() {
        if (editTxtSupplyCount.getText().toString().length() > 0 && Integer.parseInt(editTxtSupplyCount.getText().toString())!= 0) {
            dialog.dismiss();
            addSupply();
        } else {
            UtilMethods.showToast(getContext(), "supply count is empty or 0");
        }
    }

    private void substractSupplyCount() {
        // An empty field counts as 0. In that case the condition below skips the update, so the
        // field stays empty.
        int count = editTxtSupplyCount.getText().length() == 0 ? 0 : Integer.parseInt(editTxtSupplyCount.getText().toString());
        // The count never goes below 1
        if (count != 1 && count != 0) {

            // Example: "5" becomes 4, while "1" is left unchanged.
            count--;
            editTxtSupplyCount.setText(String.valueOf(count));
        }
    }

    private void addSupplyCount() {
        // An empty field counts as 0, so the first press shows 1; "4" becomes 5.
        int count = editTxtSupplyCount.getText().length() == 0 ? 0 : Integer.parseInt(editTxtSupplyCount.getText().toString());
        count++;
        editTxtSupplyCount.setText(String.valueOf(count));
    }

    /**
     * Called after a supply is saved; it opens ScanSuppliesFragment in the container chosen by
     * isMaFlow and adds it to the back stack.
     */
    private void callToSupplyFragment() {
        if (isMaFlow){
            FragmentManager fragmentManager2 =getFragmentManager();
            FragmentTransaction fragmentTransaction2 =fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.home_screen_frame,new ScanSuppliesFragment());
            fragmentTransaction2.addToBackStack(null);
            fragmentTransaction2.commit();
        }else {

            FragmentManager fragmentManager2 =getFragmentManager();
            FragmentTransaction fragmentTransaction2 =fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.framePatienDetails, new ScanSuppliesFragment());
            fragmentTransaction2.addToBackStack(null);
            fragmentTransaction2.commit();
        }
    }

    private void setPatientDetails() {
        // Reads the patient fields from the private preferences file named by Util.PATIENTDETAILS;
        // mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String PatientFname = sharedPreferences.getString(Util.FNAME, null);
        String PatientLname = sharedPreferences.getString(Util.LNAME, null);
        String PatientDOB = sharedPreferences.getString(Util.DOB, null);
        String RoomName = sharedPreferences.getString(Util.SCANROOM, null);
        String ProcedureName = sharedPreferences.getString(Util.scanProcedure, null);

        // The first and last name are joined with one space; string concatenation turns a missing
        // name into the text null.
        txtPatientName.setText(PatientFname + " " + PatientLname);
        txtDOB.setText(PatientDOB);
        txtRoomName.setText(RoomName);
        txtProcedureName.setText(ProcedureName);

        // Runs after the header texts are set, so the equipment list is filled each time the
        // header is.
        setEquipmentName();
    }

    private void setEquipmentName() {
        // Replaces the field with the list stored in SharedPreferences; this is the list that the
        // duplicate check and the append step see.
        equipmentList = UtilMethods.getEquipmentsFromSharedPreferences(getActivity());
        EquipmentAdapter adapter = new EquipmentAdapter(getActivity(), equipmentList,false,this);
        equipementlistView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Sets the list view to an explicit height that fits all its rows, computed by
        // setListViewHeightBasedOnChildren.
        setListViewHeightBasedOnChildren(equipementlistView);
    }


    /**
     * Builds a Supplies item from the "Supply" preferences, which callToScanSupplyAPI fills
     * through UtilMethods.addSupplyData just before showing the dialog, plus the count typed in
     * the dialog. It saves a one-item list through UtilMethods and then navigates away.
     */
    public void addSupply() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Supply", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String item_desc = sharedPreferences.getString("item_desc", null);
        String item_no = sharedPreferences.getString("item_no", null);
        String cost_ea = sharedPreferences.getString("cost_ea", null);
        String mfr_lot = sharedPreferences.getString("trx_mfrlot", null);
        String trx_binloc = sharedPreferences.getString("trx_binloc", null);
        // Stored as the text of the field, for example "3", not parsed as a number.
        String scanCount = editTxtSupplyCount.getText().toString();

        Supplies supply = new Supplies();
        supply.setSupplyName(item_desc);
        supply.setSupplyId(item_no);
        supply.setCost_ea(cost_ea);
        supply.setTrx_mfrlot(mfr_lot);
        supply.setTrx_binloc(trx_binloc);
        supply.setSupplyCount(scanCount);
        ArrayList<Supplies> supplies = new ArrayList<>();
        supplies.add(supply);
        UtilMethods.SaveSuppliesIntoSharedPreferences(getContext(), supplies);
        callToSupplyFragment();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when the request code did not come from the ZXing scanner, so the whole
        // method then does nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {

            // For a supply, the raw scanned text goes to the server as the code. For equipment,
            // the scanned text must be a JSON object with a "barcode" field: {"barcode":"A1"} is
            // sent on as a new object {"barcode":"A1"}, while plain text raises JSONException and
            // shows "Invalid Barcode".
            if (result.getContents() != null) {

                try {

                    if (scanType.equals("Supply")) {
                        // With no network the scan is dropped without a message.
                        if (UtilMethods.isNetworkAvailable(getContext())) {

                            callToScanSupplyAPI(result.getContents());
                        }
                    } else {

                        JSONObject object = new JSONObject(result.getContents());
                        String barcode = object.getString("barcode");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("barcode", barcode);
                        } catch (JsonIOException e) {
                            e.printStackTrace();
                        }
                        if (UtilMethods.isNetworkAvailable(getContext())) {

                            scanEquipmentAPICall(jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                }
            } else if (result.getContents() == null && resultCode < 0) {
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else if (resultCode == 2) {
                 // Barcode typed in by hand on the scanner screen
                 String manualBarcode = data.getStringExtra("MANUALBARCODE");
                 // The manually typed code is used as it is. On the equipment path it is wrapped
                 // into {"barcode": code} directly, with no JSON parsing.
                 if (scanType.equals("Supply")) {
                    if (UtilMethods.isNetworkAvailable(getContext())) {

                        callToScanSupplyAPI(manualBarcode);
                }
                 } else {

                    JSONObject jsonObject = new JSONObject();
                    try {
                         jsonObject.put("barcode", manualBarcode);
                    } catch (JSONException e) {
                         e.printStackTrace();
                    }
                    if (UtilMethods.isNetworkAvailable(getContext())) {

                        scanEquipmentAPICall(jsonObject);
                }
                }
        }
    }
    }

    /**
     * Shows the progress bar and posts the JSON text. The lookup succeeds only when
     * supplyInfo.status equals "true"; any exception, such as a null body, falls into the catch
     * block, which shows "Invalid Barcode" and opens the manual entry dialog.
     */
    public void scanEquipmentAPICall(JSONObject object) {
        UtilMethods.showProgressBar(getContext());
         ApiClient.getClient3(getContext()).create(ApiInterface.class).getScanEquipments(object.toString()).enqueue(new Callback<ScanEquipmentResponse>() {

             @Override
             public void onResponse(Call<ScanEquipmentResponse> call, Response<ScanEquipmentResponse> response) {

                 try {
                     // Each branch below dismisses the loading indicator itself, because the
                     // progress bar was shown before the call.
                     if (response != null && response.body().getSupplyInfo().getStatus().equals("true")) {
                         UtilMethods.loadingDismiss();
                         String equipmentName = response.body().getSupplyInfo().getEquipmentinfo().getEquipmentName();
                         String equipmentId = response.body().getSupplyInfo().getEquipmentinfo().getID().toString();
                         boolean equipmentStatus = true;
                         // Compares the returned ID with every saved equipment ID as strings. One
                         // match shows "Equipment already added" and skips the append.
                         for (int i = 0; i < equipmentList.size(); i++) {

                             if (equipmentId.equals(equipmentList.get(i).getEquipmentId())) {
                                 UtilMethods.showToast(getContext(), "Equipment already added");
                                 equipmentStatus = false;
                                 break;
                             }
                         }

                         if (equipmentStatus) {
                             // Appends the equipment, saves the list and rebuilds the view, which
                             // reloads equipmentList for the next duplicate check.
                             EquipmentAddFragment(equipmentName, equipmentId);
                         }
                     } else {
                         UtilMethods.loadingDismiss();
                         UtilMethods.showToast(getContext(), "Invalid Barcode");
                     }
                 } catch (Exception e) {
                     UtilMethods.loadingDismiss();
                     e.printStackTrace();
                     UtilMethods.showToast(getContext(), "Invalid Barcode");
                     showDialog();
                 }
             }

             @Override
             public void onFailure(Call<ScanEquipmentResponse> call, Throwable t) {
                 // A network failure shows no toast; it only dismisses the loading indicator and
                 // opens the manual entry dialog.
                 UtilMethods.loadingDismiss();
                 Log.e("Failure", t.toString());
                 showDialog();
             }
         });
    }

    /**
     * Saves a list holding only this one item rather than appending it to equipmentList; the
     * effect on stored data depends on UtilMethods.SaveEquipmentIntosharedPreferences.
     */
    public void saveEquipmentData(String equipmentName, String equipmentId) {
        Equipments equipments = new Equipments();
        equipments.setEquipmentName(equipmentName);
        equipments.setEquipmentId(equipmentId);
        ArrayList<Equipments> equipmentArrayList = new ArrayList<>();
        equipmentArrayList.add(equipments);
        UtilMethods.SaveEquipmentIntosharedPreferences(getActivity(), equipmentArrayList);
    }

    /**
     * Sends the procedure ID, equipment name and staff ID through ApiClient.getClient, not
     * getClient3, and shows no progress bar. On a response it shows the server message and appends
     * the returned equipment; any exception is only printed.
     */
    public void addEquipmentAPICall(final String procedureId, String EquipmentName, String staffId) {

        ApiClient.getClient().create(ApiInterface.class).AddEquipment(procedureId, EquipmentName, staffId)
                .enqueue(new Callback<AddEquipmentResponse>() {
                    @Override
                    public void onResponse(Call<AddEquipmentResponse> call, Response<AddEquipmentResponse> response) {
                        if (response != null) {
                            try {
                                UtilMethods.showToast(getContext(), response.body().getMessage());
                                String equipmentName = response.body().getReturn().getEquipmentName();
                                // Prefixing an empty string turns the returned ID into text,
                                // whatever its type, so it can be compared with the saved string
                                // IDs.
                                String equipmentId = "" + response.body().getReturn().getEquipmentId();
                                EquipmentAddFragment(equipmentName, equipmentId);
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
     * Copies the current equipmentList, appends the new item and saves the whole list. Because the
     * full list is stored, earlier items are kept.
     */
    public void EquipmentAddFragment(String equipmentName, String equipmentId) {

        Equipments equipments = new Equipments();
        equipments.setEquipmentName(equipmentName);
        equipments.setEquipmentId(equipmentId);
        ArrayList<Equipments> equipmentArrayList = new ArrayList<>();
        for (int i = 0; i < equipmentList.size(); i++)
        {
            equipmentArrayList.add(equipmentList.get(i));
        }
        equipmentArrayList.add(equipments);
        UtilMethods.SaveEquipmentIntosharedPreferences(getActivity(), equipmentArrayList);
        // Re-attach so the list is reloaded from the saved preferences
        getFragmentManager().beginTransaction().detach(this).commitNow();
        // commitNow runs each transaction at once, so the view is torn down and rebuilt through
        // onCreateView before this method returns.
        getFragmentManager().beginTransaction().attach(this).commitNow();
    }

    /**
     * Replaces the chosen container with ErrorPageFragment2 without adding to the back stack.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state.
     */
    public void goToErrorPage() {
        if (isMaFlow){
            FragmentManager fragmentManager =getFragmentManager();
            FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame,new ErrorPageFragment2());

            fragmentTransaction.commitAllowingStateLoss();
        }
        else {
            FragmentManager fragmentManager =getFragmentManager();
            FragmentTransaction fragmentTransaction =fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new ErrorPageFragment2());

            fragmentTransaction.commitAllowingStateLoss();
        }

    }


    /**
     * Sends the code and a key string to the supply lookup. When the response has a description
     * other than the text "null", it stores the item through UtilMethods.addSupplyData and opens
     * the quantity dialog; otherwise it shows "Invalid Barcode".
     */
    public void callToScanSupplyAPI(String snacode) {
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getScanMedSupplies(snacode, "YOUR_API_KEY").enqueue(new Callback<GetMedScanSupplyResponse>() {
            @Override
            public void onResponse(Call<GetMedScanSupplyResponse> call, Response<GetMedScanSupplyResponse> response) {

                if (response != null) {
                    try {
                        // A description equal to the text "null", in any letter case, is treated
                        // as no matching supply.
                        if (!response.body().getItemDesc().equalsIgnoreCase("null")) {
                            UtilMethods.loadingDismiss();

                            String supplyName = response.body().getItemDesc();
                            String supplyID = response.body().getTagNo();
                            String cost_ea = response.body().getCostEa();
                            String mfr_lot = response.body().getTrxMfrlot();
                            String trx_binloc = response.body().getTrxBinloc();

                            // Must run before the dialog is confirmed, because addSupply reads
                            // these values back from the "Supply" preferences.
                            UtilMethods.addSupplyData(getContext(), supplyID, supplyName, cost_ea, mfr_lot, trx_binloc);

                            dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.layout_supplies_dialog_box);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.supplydailouge_roundedcorner);
                            // Not cancelable, so Back or an outside tap cannot close it; only a
                            // valid count on the confirm button does.
                            dialog.setCancelable(false);

                            TextView txtSuppliesName = dialog.findViewById(R.id.txtSuppliesName);
                            btnPlus = dialog.findViewById(R.id.btnPlus);
                            btnMinus = dialog.findViewById(R.id.btnMinus);
                            btnExptQuntity = dialog.findViewById(R.id.btnExptQuntity);
                            editTxtSupplyCount = dialog.findViewById(R.id.editTxtSupplyCount);

                            txtSuppliesName.setText(supplyName);
                            // Sends the dialog buttons to this fragment's onClick, which handles
                            // the btnPlus, btnMinus and btnExptQuntity cases.
                            btnPlus.setOnClickListener(AddEquipmentFragment.this);
                            btnMinus.setOnClickListener(AddEquipmentFragment.this);
                            btnExptQuntity.setOnClickListener(AddEquipmentFragment.this);

                            dialog.show();
                    }
                        else
                        {

                            UtilMethods.loadingDismiss();
                            UtilMethods.showToast(getContext(), "Invalid Barcode");
                        }
                    } catch (Exception e) {
                        UtilMethods.loadingDismiss();
                        e.printStackTrace();
                        UtilMethods.showToast(getContext(), "Invalid Barcode");
                        showDialog();
                    }

                }
            }

            @Override
            public void onFailure(Call<GetMedScanSupplyResponse> call, Throwable t) {
                // Unlike the equipment lookup, a network failure here also shows "Invalid Barcode"
                // before opening the manual entry dialog.
                UtilMethods.loadingDismiss();
                Log.e("Failure", t.toString());
                UtilMethods.showToast(getContext(), "Invalid Barcode");
                showDialog();
            }
        });
    }


    /**
     * Sums the measured height of every row, plus the dividers between rows, and sets that sum as
     * the list's height. Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304
     * px.
     */
    public static void setListViewHeightBasedOnChildren (ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return; }

        // Uses the list's current width with UNSPECIFIED mode, so rows are not limited by the
        // list.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;

        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row back as the convertView, so the adapter can reuse one view
            // for measuring.
            view = listAdapter.getView(i, view, listView);

            if (i == 0) {
                // Only the first row gets explicit layout params, and the same view may be reused
                // for the later rows.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));}

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight(); }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max keeps the divider count at zero for an empty adapter, which gives a height of
        // 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params); }


    /**
     * Builds a full-screen dialog for manual barcode entry. The local variable hides the dialog
     * field, so the supply quantity dialog is not affected.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The no-title feature is requested before setContentView because Android requires window
        // features to be set before content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        final EditText enterManualyText = dialog.findViewById(R.id.enterManualyText);
        Button manualyEnterbutton = dialog.findViewById(R.id.manualyEnterButton);
        ImageView closeButton = dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Trims the typed code and sends it to the supply or equipment lookup according to
        // scanType. The dialog closes even when no network is available and nothing is sent.
        manualyEnterbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanType.equals("Supply")) {
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        callToScanSupplyAPI(enterManualyText.getText().toString().trim());

                    }

                    dialog.dismiss();
                } else {
                    // Manual equipment codes are wrapped into {"barcode": code} here, matching the
                    // object that the scan path builds.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("barcode",enterManualyText.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        scanEquipmentAPICall(object);

                    }

                    dialog.dismiss();
                }
            }
        });
    }

}
