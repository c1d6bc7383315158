/*
 * Shows the current patient's name and DOB plus the stored scan procedure as a one-item list. From
 * there the user can open vitals entry or go on to the scan-procedure screen. That screen is also
 * reached after a scanned JSON code is parsed and saved into SharedPreferences. The MA-flow flag
 * read in onCreateView picks the container. The switch to the scan screen empties the back stack
 * and adds no entry, so back does not return here, while vitals entry does add an entry.
 */
package jaltetix.epicpc.com.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.WelcomeActivity;
import jaltetix.epicpc.com.adapter.ProcedureListAdapter;
import jaltetix.epicpc.com.pojo.Supplies;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class ProcedureListFragment extends Fragment implements View.OnClickListener {

    Button btnBack, btnLogout2, btnScanProcedure, btnEndPatienCounter;
    public ArrayList<Supplies> suppliesList;
    TextView txtPatientName, txtDOB, txtcheckVitals;
    ListView procedureNameList;
    /**
     * Snapshot of the MA-flow flag from onCreateView; it picks home_screen_frame or
     * framePatienDetails for every screen switch from this view.
     */
    Boolean isFromMa=false;
    public ProcedureListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.procedures_list, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnScanProcedure = view.findViewById(R.id.btnScanProcedure);
        btnEndPatienCounter = view.findViewById(R.id.btnEndPatienCounter);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        procedureNameList = view.findViewById(R.id.procedureNameList);
        txtcheckVitals = view.findViewById(R.id.txtcheckVitals);
        txtcheckVitals.setOnClickListener(this);
        isFromMa=UtilMethods.getIsFromMAFlow(getContext());
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnScanProcedure.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        setPatientDetails();
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout2:
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
            // The vitals text view works as a button here and opens EnterVitalsFragment with a
            // back-stack entry.
            case R.id.txtcheckVitals:
                checkVitals();
                break;
            // The button goes straight to the scan-procedure screen through EquipmentFragment,
            // without any scan result being parsed.
            case R.id.btnScanProcedure:
                EquipmentFragment();
                break;
        }
    }

    /**
     * Removes stored supplies, equipment and scan procedure, so a new procedure starts with
     * nothing left over.
     */
    private void clearPreviousProcedureData() {
        UtilMethods.removeSuppliesFromSharedPreferences(getContext());
        UtilMethods.removeEquipments(getContext());
        UtilMethods.removeScanProcedureFromSharedPreferences(getContext());
    }

    /**
     * Deletes the stored patient, finishes the host activity and opens WelcomeActivity, ending the
     * encounter from this screen.
     */
    private void endPatientEncounter() {
        UtilMethods.deletePatientFromSharedPreferences(getActivity());
        getActivity().finish();
        startActivity(new Intent(getActivity(), WelcomeActivity.class));
    }

    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        sharedPreferences.edit();
        txtPatientName.setText(sharedPreferences.getString(Util.FNAME, null) + " " + sharedPreferences.getString(Util.LNAME, null));
        txtDOB.setText(sharedPreferences.getString(Util.DOB, null));

        ArrayList<String> scanProcedureList = new ArrayList<>();
        // One-element list holding the stored procedure name; if none was saved, the single
        // element is null and is still passed to the adapter.
        scanProcedureList.add(0, sharedPreferences.getString(Util.scanProcedure, null));
        ProcedureListAdapter procedureListAdapter = new ProcedureListAdapter(getContext(), scanProcedureList);
        procedureNameList.setAdapter(procedureListAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to super; a cancelled scan gives null contents and the "Result Not Found" toast.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else {
                try {
                    // The contents must be a JSON object with "procedureId" and "procedureName";
                    // plain text or a missing key throws JSONException and shows "Invalid
                    // Procedure Code" without saving or navigating.
                    JSONObject obj = new JSONObject(result.getContents());
                    String procedureId = obj.getString("procedureId");
                    String procedureName = obj.getString("procedureName");
                    // Saved first, so the new procedure is stored before the screen switch.
                    saveProcedureData(procedureName, procedureId);
                    EquipmentFragment();
                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Invalid Procedure Code");
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resets the stored MA flag, empties the back stack and clears stored equipment and supplies,
     * then replaces the container chosen by the isFromMa snapshot without adding a back-stack
     * entry.
     */
    private void EquipmentFragment() {
        UtilMethods.setIsFromMAFlow(getContext(),false);
        clearBackStack();
        clearSharedPreferencesData();
        if(isFromMa) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, new ScanProcedureFragment());
            fragmentTransaction.commit();
        }else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new ScanProcedureFragment());
            fragmentTransaction.commit();
        }
    }

    /**
     * Requests one pop per back-stack entry, so earlier screens are dropped before the scan screen
     * is shown.
     */
    private void clearBackStack() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    /**
     * Clearing first keeps supplies and equipment from an earlier procedure from being paired with
     * the newly scanned one.
     */
    private void saveProcedureData(String procedureName, String procedureId) {
        clearPreviousProcedureData();
        UtilMethods.saveScanProcedureDataIntoSharedPreferences(getContext(), procedureName, procedureId);
    }
    private void checkVitals()
    {

        if(isFromMa) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, new EnterVitalsFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new EnterVitalsFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
    /**
     * Unlike clearPreviousProcedureData, this keeps the stored scan procedure, so a procedure just
     * saved from a scan survives the switch in EquipmentFragment.
     */
    public void clearSharedPreferencesData()
    {
        UtilMethods.removeEquipments(getContext());
        UtilMethods.removeSuppliesFromSharedPreferences(getContext());
    }
}
