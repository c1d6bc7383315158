/*
 * Shows the current patient's details, the stored equipment and the supplies added so far, and
 * adds supplies by barcode. A scan from either scan button comes back to onActivityResult, which
 * passes the tag to callToScanSupplyAPI. A found tag is saved to the Supply preferences and opens
 * a quantity dialog. Accepting the quantity makes addSupply append the item to the stored list and
 * detach and reattach this fragment, so onCreateView rebuilds both lists from preferences. The
 * dialog and editTxtSupplyCount fields are set only by a successful lookup, and the plus, minus
 * and accept handlers read them; isMaFlow picks the container for every screen change.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.adapter.EquipmentAdapter;
import jaltetix.epicpc.com.adapter.SuppliesAdapter;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.pojo.GetMedScanSupplyResponse;
import jaltetix.epicpc.com.pojo.Supplies;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Both adapters get this fragment as their IConverPdf callback, through the this argument in
 * setEquipmentName.
 */
public class ScanSuppliesFragment extends Fragment implements  View.OnClickListener ,SuppliesAdapter.IConverPdf ,EquipmentAdapter.IConverPdf {

    /**
     * btnMinus, btnPlus and btnExptQuntity belong to the quantity dialog, so they stay null until
     * a lookup succeeds and builds that dialog.
     */
    Button btnBack,btnLogout2,btnScanSupplies,btnAddSupplies,btnDoneProcedure,
            btnMinus,btnPlus,btnExptQuntity;
    /**
     * Holds the latest quantity dialog, which is replaced on each successful lookup and dismissed
     * by the accept handler.
     */
    Dialog dialog;
    /**
     * The count field inside the quantity dialog; addSupplyCount, substractSupplyCount,
     * dismissSupplyCountDialouge and addSupply all read it, so they need a dialog to have been
     * built first.
     */
    EditText editTxtSupplyCount;
    TextView txtPatientName, txtDOB, txtRoomName,txtProcedureName,txtcheckVitals;

    /**
     * Their heights are set by setListViewHeightBasedOnChildren after each adapter is attached.
     */
    NonScrollListView layout_equipmentList,lstViewSupplies;

    ProgressDialog loading;

    private boolean showSupplyLayout=false;

    /**
     * Made visible only when the stored supply list is non-empty; otherwise its visibility is left
     * as the layout sets it.
     */
    ConstraintLayout layout_supplies;

    public ArrayList<Equipments> equipmentList;

    /**
     * Snapshot of the stored supplies, taken on each view creation; it is the base list for
     * addSupply and the list searched for duplicate tags.
     */
    public ArrayList<Supplies> suppliesList;

    /**
     * True sends vitals, summary and error screens to home_screen_frame; false sends them to
     * framePatienDetails.
     */
    Boolean isMaFlow=false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_supplies, container, false);

        btnBack=view.findViewById(R.id.btnBack);
        btnLogout2=view.findViewById(R.id.btnLogout2);
        btnScanSupplies=view.findViewById(R.id.btnScanSupplies);
        btnAddSupplies=view.findViewById(R.id.btnAddSupplies);
        btnDoneProcedure=view.findViewById(R.id.btnDoneProcedure);

        txtPatientName=view.findViewById(R.id.txtPatientName);
        txtDOB=view.findViewById(R.id.txtDOB);
        txtRoomName=view.findViewById(R.id.txtRoomName);
        txtProcedureName=view.findViewById(R.id.txtProcedureName);

        layout_equipmentList=view.findViewById(R.id.layout_equipmentList);
        lstViewSupplies =view.findViewById(R.id.lstViewSupplies );

        layout_supplies=view.findViewById(R.id.layout_supplies);

        txtcheckVitals=view.findViewById(R.id.txtcheckVitals);
        txtcheckVitals.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnScanSupplies.setOnClickListener(this);
        btnAddSupplies.setOnClickListener(this);
        btnDoneProcedure.setOnClickListener(this);
        // Runs on every view creation, including the detach and attach done by addSupply, which is
        // how a newly added supply shows up.
        setPatientDetails();

        getArguments();
        // Read here rather than kept, so the flag follows the stored value each time the view is
        // rebuilt.
        isMaFlow= UtilMethods.getIsFromMAFlow(getContext());


        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtcheckVitals:
                checkVitals();
                break;
            case R.id.btnBack:
                // The stored supplies are cleared before leaving, so the next visit to this screen
                // starts with an empty supply list.
                UtilMethods.removeSuppliesFromSharedPreferences(getContext());
               getActivity().getSupportFragmentManager().popBackStack();

                break;
            case R.id.btnLogout2:
                // An admin value of "1" opens the device list instead of logging out.
                if(UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }else {
                    UtilMethods.logOut(getActivity());
                }
                break;

            case R.id.btnScanSupplies:

                // forSupportFragment routes the scan result back to this fragment's
                // onActivityResult, not to the activity's.
                IntentIntegrator.forSupportFragment(ScanSuppliesFragment.this)
                        .setCaptureActivity(ScannerActivity.class)
                        .initiateScan();
                break;

            case R.id.btnAddSupplies:

                // Does the same as btnScanSupplies; the two buttons differ only in when
                // setEquipmentName makes each one visible.
                IntentIntegrator.forSupportFragment(ScanSuppliesFragment.this)
                        .setCaptureActivity(ScannerActivity.class)
                        .initiateScan();
                break;



            case R.id.btnDoneProcedure:

                callProcedureSummaryFragment();

                break;
            // The plus, minus and accept cases are reached only from the quantity dialog, whose
            // buttons get this listener in callToScanSupplyAPI.
            case R.id.btnPlus:
                addSupplyCount();
                break;
            case R.id.btnMinus:
                substractSupplyCount();
                break;
            case R.id.btnExptQuntity:
                dismissSupplyCountDialouge();
                break;
        }
    }

    /**
     * Each branch adds the replacement to the back stack, so pressing back returns to this screen.
     */
    private void checkVitals() {
        if (isMaFlow) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.home_screen_frame, new EnterVitalsFragment());
            ft.addToBackStack(null);
            ft.commit();
        } else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.framePatienDetails, new EnterVitalsFragment());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    private void callProcedureSummaryFragment() {
        if(isMaFlow) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.home_screen_frame, new ProcedureSummaryFragment());
            ft.addToBackStack(null);
            ft.commit();

        }else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.framePatienDetails, new ProcedureSummaryFragment());
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Accepts only a non-empty, non-zero count: "0" or an empty field shows a toast and keeps the
     * dialog open, while "3" closes it and saves the supply with a count of "3".
     */
    private void dismissSupplyCountDialouge() {
        if(editTxtSupplyCount.getText().toString().length()>0&&Integer.parseInt(editTxtSupplyCount.getText().toString())!=0) {
            dialog.dismiss();
            addSupply();

        }else {
            UtilMethods.showToast(getContext(),"supply count is empty or 0");
        }

    }

    /**
     * Never goes below 1: 3 becomes 2, 1 stays 1, and an empty field or 0 is left unchanged.
     */
    private void substractSupplyCount() {
        int supplyCount=editTxtSupplyCount.getText().length()==0?0:Integer.parseInt(editTxtSupplyCount.getText().toString());
        if(supplyCount!=1){
            if(supplyCount!=0) {
                supplyCount--;
                editTxtSupplyCount.setText(String.valueOf(supplyCount));
            }

        }
    }

    /**
     * An empty field counts as 0, so the first press gives 1; 5 becomes 6.
     */
    private void addSupplyCount() {
        int supplyCount=editTxtSupplyCount.getText().length()==0?0:Integer.parseInt(editTxtSupplyCount.getText().toString());
        ++supplyCount;
        editTxtSupplyCount.setText(String.valueOf(supplyCount));

    }

    private void setPatientDetails() {
        SharedPreferences preferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        preferences.edit();
        // getString returns the null default for a missing key, and string concatenation then
        // writes the text null into the name.
        String txtFullName = preferences.getString(Util.FNAME, null) + " " + preferences.getString(Util.LNAME, null);
        txtPatientName.setText(txtFullName);
        txtDOB.setText(preferences.getString(Util.DOB, null));
        txtRoomName.setText(preferences.getString(Util.SCANROOM, null));
        txtProcedureName.setText(preferences.getString(Util.scanProcedure, null));
        setEquipmentName();
    }

    private void setEquipmentName() {
        equipmentList=UtilMethods.getEquipmentsFromSharedPreferences(getActivity());
        // With no stored equipment, a single "None" row is shown; this row goes only to the
        // adapter and is not added to equipmentList.
        if(equipmentList.size()==0){
            ArrayList<Equipments> arrayList=new ArrayList<Equipments>();
            Equipments equipments=new Equipments();
            equipments.setEquipmentId("None");
            equipments.setEquipmentName("None");
            arrayList.add(equipments);
            EquipmentAdapter equipmentAdapter=new EquipmentAdapter(getActivity(), arrayList, false, this);
            layout_equipmentList.setAdapter(equipmentAdapter);
            equipmentAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(layout_equipmentList);

        }else {

            EquipmentAdapter equipmentAdapter=new EquipmentAdapter(getActivity(), equipmentList, false, this);
            layout_equipmentList.setAdapter(equipmentAdapter);
            equipmentAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(layout_equipmentList);

        }

        suppliesList=UtilMethods.getSuppliesFromSharedPreferences(getActivity());
        // With stored supplies, the scan button is swapped for the add and done buttons; with
        // none, these buttons keep the visibility set by the layout.
        if(suppliesList.size()>0){
            layout_supplies.setVisibility(View.VISIBLE);

            btnScanSupplies.setVisibility(View.GONE);
            btnAddSupplies.setVisibility(View.VISIBLE);
            btnDoneProcedure.setVisibility(View.VISIBLE);

            SuppliesAdapter suppliesAdapter=new SuppliesAdapter(getActivity(), suppliesList, false, this);
            lstViewSupplies.setAdapter(suppliesAdapter);
            suppliesAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lstViewSupplies);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from IntentIntegrator,
        // and those are passed on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                // A result with no contents and result code 2 is taken as a hand-typed code, which
                // is read from the MANUALBARCODE extra.
                if(resultCode==2){
                    String userNameEntered=data.getStringExtra("MANUALBARCODE");
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        callToScanSupplyAPI(userNameEntered);
                    }

                }else if (resultCode < 0) {
                    UtilMethods.showToast(getContext(), "Result Not Found");
                }
            } else {
                try {
                    // With no network, the lookup is skipped and nothing is shown.
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        callToScanSupplyAPI(result.getContents());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(),"Invalid Barcode");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads back the fields that UtilMethods.addSupplyData stored in the Supply preferences during
     * the lookup and adds the quantity from the dialog. It then saves the copied list plus the new
     * item as the whole stored list.
     */
    public  void addSupply(){

        SharedPreferences preferences=getContext().getSharedPreferences("Supply",Context.MODE_PRIVATE);
        preferences.edit();

        Supplies supplies=new Supplies();
        supplies.setSupplyName(preferences.getString("item_desc",null));
        supplies.setSupplyId(preferences.getString("item_no",null));
        supplies.setCost_ea(preferences.getString("cost_ea",null));
        supplies.setTrx_mfrlot(preferences.getString("trx_mfrlot",null));
        supplies.setTrx_binloc(preferences.getString("trx_binloc",null));
        supplies.setSupplyCount(editTxtSupplyCount.getText().toString());

        ArrayList<Supplies> suppliesArrayList=new ArrayList<Supplies>();

        if(suppliesList!=null) {
            for (int i = 0; i < suppliesList.size(); i++) {
                suppliesArrayList.add(suppliesList.get(i));
            }
        }
        suppliesArrayList.add(supplies);

        UtilMethods.SaveSuppliesIntoSharedPreferences(getContext(),suppliesArrayList);

        // commitNow runs each transaction at once, so the detach is done before the attach;
        // reattaching runs onCreateView again, which reloads suppliesList and redraws the lists.
        getFragmentManager().beginTransaction().detach(ScanSuppliesFragment.this).commitNow();
        getFragmentManager().beginTransaction().attach(ScanSuppliesFragment.this).commitNow();

    }

    /**
     * The error screen is not added to the back stack. commitAllowingStateLoss lets the
     * replacement go through even after the activity has saved its state.
     */
    public void goToErrorPage(){
        if (isMaFlow){
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.home_screen_frame, new ErrorPageFragment2());
             ft.commitAllowingStateLoss();
        }else{
             FragmentTransaction ft = getFragmentManager().beginTransaction();
             ft.replace(R.id.framePatienDetails, new ErrorPageFragment2());
             ft.commitAllowingStateLoss();
        }


    }

    /**
     * Shows a progress bar before the request; every response and failure path dismisses it,
     * including a reply that arrives after the fragment has been detached.
     */
    public void callToScanSupplyAPI(String supplyTagNumber){
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<GetMedScanSupplyResponse> call = apiInterface.getScanMedSupplies(supplyTagNumber, "YOUR_CUSTOMER_CODE");
        call.enqueue(new Callback<GetMedScanSupplyResponse>() {
            @Override
            public void onResponse(Call<GetMedScanSupplyResponse> call, Response<GetMedScanSupplyResponse> response) {
                // A reply that comes after the user has left this screen is dropped.
                if (!isAdded()) {
                    UtilMethods.loadingDismiss();
                    return;
                }
                if (response != null) {
                    if(response.message()!=null) {
                        Log.e("Response", response.message());
                    }
                     try {

                        // An item description equal to the text "null" is treated as an unknown
                        // tag, which shows an Invalid Barcode toast and no quantity dialog.
                        if(!response.body().getItemDesc().equals("null")) {
                            UtilMethods.loadingDismiss();

                            String item_desc = response.body().getItemDesc();
                            String item_no = response.body().getTagNo();
                            String cost_ea = response.body().getCostEa();
                            String trx_mfrlot = response.body().getTrxMfrlot();
                            String trx_binloc = response.body().getTrxBinloc();

                            // stays true only if the scanned tag is not yet in the list
                            boolean isSupplyExist=true;
                            // Matches the returned tag number against the supply ids already in
                            // suppliesList, so the same tag cannot be added twice.
                            for(int i=0;i<suppliesList.size();i++){
                                if(suppliesList.get(i).getSupplyId().equals(item_no)){
                                    UtilMethods.showToast(getContext(),"Supply already added");
                                    isSupplyExist=false;
                                    break;
                                }
                            }
                            if(isSupplyExist) {
                                // Stores the looked-up fields so addSupply can build the Supplies
                                // entry once the quantity is accepted.
                                UtilMethods.addSupplyData(getContext(), item_no, item_desc, cost_ea, trx_mfrlot, trx_binloc);

                                dialog = new Dialog(getActivity());
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.layout_supplies_dialog_box);
                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.supplydailouge_roundedcorner);
                                // Not cancelable, so back presses and outside taps do not close
                                // it; in this class only the accept button dismisses it.
                                dialog.setCancelable(false);

                                TextView txtSuppliesName = dialog.findViewById(R.id.txtSuppliesName);
                                btnPlus = dialog.findViewById(R.id.btnPlus);
                                btnMinus = dialog.findViewById(R.id.btnMinus);
                                btnExptQuntity = dialog.findViewById(R.id.btnExptQuntity);
                                editTxtSupplyCount = dialog.findViewById(R.id.editTxtSupplyCount);

                                txtSuppliesName.setText(item_desc);
                                // These listeners send the dialog's buttons to this fragment's
                                // onClick, where the plus, minus and accept cases handle them.
                                btnPlus.setOnClickListener(ScanSuppliesFragment.this);
                                btnMinus.setOnClickListener(ScanSuppliesFragment.this);
                                btnExptQuntity.setOnClickListener(ScanSuppliesFragment.this);
                                dialog.show();
                            }

                        }else {
                            Log.e("Scan Supply resp","message");
                            UtilMethods.loadingDismiss();
                            UtilMethods.showToast(getContext(),"Invalid Barcode");
                        }

                    }catch (Exception e) {
                         Log.e("Scan resp msg","msg"+response.message());
                         Log.e("Scan Supply resp",""+response.code());
                         UtilMethods.loadingDismiss();
                         e.printStackTrace();
                        UtilMethods.showToast(getContext(),"Invalid Barcode");
                         showDialog();

                    }

                    Log.e("Response Supply: ", ""+response.message());
                    response.isSuccessful();
                }
            }

            @Override
            public void onFailure(Call<GetMedScanSupplyResponse> call, Throwable t) {
                // The progress bar is dismissed before the isAdded check, so it closes even when
                // the reply comes after the user has left.
                UtilMethods.loadingDismiss();
                if (!isAdded()) return;

                Log.e("Failure", t.toString());
                showDialog();
            }
        });
    }

    /**
     * Makes the list tall enough to show every row by adding up the measured height of each row
     * plus one divider between each pair of rows. For example, three rows of 100 px with 2 px
     * dividers give 300 + 2 × 2 = 304 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row's view is passed in as the view to reuse, and only the first row is
            // given layout params before measuring.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    // Full-screen dialog for entering a barcode by hand
    private void showDialog() {
        // Built as a new local dialog, so it does not touch the quantity dialog field.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final EditText enterManualyText = dialog.findViewById(R.id.enterManualyText);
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
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    // The trimmed text goes through the same lookup as a scanned code, so a second
                    // failure opens this dialog again.
                    callToScanSupplyAPI(enterManualyText.getText().toString().trim());
                }
                // Closes whether or not the network was available.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void convert() {

    }
}
