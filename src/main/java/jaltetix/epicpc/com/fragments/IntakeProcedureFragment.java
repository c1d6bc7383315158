/*
 * Shows the current patient's name, date of birth and scan room, read from the patient-details
 * preferences, and routes each button to the next screen of the intake and procedure flow. The
 * MA-flow flag, read once when the view is built, decides which container each replacement goes
 * into: home_screen_frame when it is set, framePatienDetails otherwise. Each navigation is a
 * replace added to the back stack, so pressing back returns here. patientId is filled by
 * setPatientDetails during view creation and is sent with the request made when a procedure
 * starts.
 */
package jaltetix.epicpc.com.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class IntakeProcedureFragment extends Fragment implements View.OnClickListener {
    Button btnLogout2, btnBack, btnStartProcedure, btnPatientIntake, btnEndPatienCounter, btnSchedule;
    TextView txtPatientName, txtDOB, txtRoomName;
    Context context;
    /**
     * Starts empty but is overwritten in setPatientDetails with the stored patient id, which is
     * null when that preference is absent.
     */
    String patientId = "";
    /**
     * Cached copy of the stored MA-flow flag. It is not re-read after onCreateView, so a later
     * change to the stored flag, such as the one callToScanProcedure makes, does not change
     * routing from this instance.
     */
    Boolean isFromMa=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intake_procedure, container, false);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnBack= view.findViewById(R.id.btnBack);
        btnStartProcedure= view.findViewById(R.id.btnStartProcedure);
        btnPatientIntake= view.findViewById(R.id.btnPatientIntake);
        btnEndPatienCounter=view.findViewById(R.id.btnEndPatienCounter);
        btnSchedule=view.findViewById(R.id.btnSchedule);
        txtPatientName= view.findViewById(R.id.txtPatientName);
        txtDOB=view.findViewById(R.id.txtDOB);
        txtRoomName=view.findViewById(R.id.txtRoomName);
        // Read here, before any click can fire, because every navigation method branches on it.
        isFromMa=UtilMethods.getIsFromMAFlow(getContext());

        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnPatientIntake.setOnClickListener(this);
        btnStartProcedure.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        btnSchedule.setOnClickListener(this);

        // Runs after the TextViews are bound, since it writes into them and also sets patientId.
        setPatientDetails();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnPatientIntake:
                callToPatientIntakeFragment();
                break;
            case R.id.btnLogout2:
                // An admin value of exactly "1" opens the device list instead of ending the
                // session.
                String isAdmin = UtilMethods.getAdmin(getActivity());
                if(isAdmin.equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                }
                else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnBack:
                try {
                    // getActivity() returns null once the fragment is detached, and the
                    // NullPointerException that follows is what sends control to the fallback
                    // below.
                    getActivity().getSupportFragmentManager().popBackStack();
                }catch( NullPointerException n){
                    // Fallback: instead of popping, a fresh ScanRoomFragment is put into the
                    // container that matches the flow.
                    if (isFromMa){
                        FragmentManager fragmentManager1 = getFragmentManager();
                        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                        fragmentTransaction1.replace(R.id.home_screen_frame, new ScanRoomFragment());
                        fragmentTransaction1.addToBackStack(null);
                        fragmentTransaction1.commit();
                    }else {
                        FragmentManager fragmentManager1 = getFragmentManager();
                        FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                        fragmentTransaction1.replace(R.id.framePatienDetails, new ScanRoomFragment());
                        fragmentTransaction1.addToBackStack(null);
                        fragmentTransaction1.commit();
                    }
                }
                break;
            case R.id.btnStartProcedure:
                // The complaint-status request is sent only when a network is available, with an
                // empty second argument. Navigation to the procedure scan happens either way.
                if(UtilMethods.isNetworkAvailable(getContext())){
                    UtilMethods.getAllComplaintSaveStatus(patientId,"",getContext());
                }
                callToScanProcedure();
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;

            case R.id.btnSchedule:
                openPatientCheckoutFragment();
                break;
        }
    }

    /**
     * Opens PatientCheckoutFragment under the back-stack name "PatientCheckout", so
     * FragmentManager can pop back to it by that name.
     */
    public void openPatientCheckoutFragment(){

            if (isFromMa){
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.replace(R.id.home_screen_frame, new PatientCheckoutFragment());
                fragmentTransaction1.addToBackStack("PatientCheckout");
                fragmentTransaction1.commit();
        }else {
            FragmentManager fragmentManager2 = getFragmentManager();
            FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.framePatienDetails, new PatientCheckoutFragment());
            fragmentTransaction2.addToBackStack("PatientCheckout");
            fragmentTransaction2.commit();
        }

    }

    /**
     * Both branches clear the stored MA-flow flag before navigating, so screens created afterwards
     * read false. The choice of container still uses the cached field.
     */
    public void callToScanProcedure(){
        if (isFromMa){
            UtilMethods.setIsFromMAFlow(getContext(),false);
            FragmentManager fragmentManager1 = getFragmentManager();
            FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
            fragmentTransaction1.replace(R.id.home_screen_frame, new ScanProcedureFragment());
            fragmentTransaction1.addToBackStack(null);
            fragmentTransaction1.commit();
        }else {
            UtilMethods.setIsFromMAFlow(getContext(),false);
            FragmentManager fragmentManager2 = getFragmentManager();
            FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.framePatienDetails, new ScanProcedureFragment());
            fragmentTransaction2.addToBackStack(null);
            fragmentTransaction2.commit();
        }
    }
    private void callToPatientIntakeFragment() {
        if (isFromMa){
            FragmentManager fragmentManager1 = getFragmentManager();
            FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
            fragmentTransaction1.replace(R.id.home_screen_frame, new PatientIntakeFragment());
            fragmentTransaction1.addToBackStack(null);
            fragmentTransaction1.commit();
        }else {
            FragmentManager fragmentManager2 = getFragmentManager();
            FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
            fragmentTransaction2.replace(R.id.framePatienDetails, new PatientIntakeFragment());
            fragmentTransaction2.addToBackStack(null);
            fragmentTransaction2.commit();
        }

    }
    /**
     * Every displayed value comes from the PATIENTDETAILS preferences file, so this screen shows
     * whatever an earlier screen stored there. The name is the first name, a space, then the last
     * name, so "Ann" and "Lee" give "Ann Lee".
     */
    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String fname=sharedPreferences.getString(Util.FNAME, null);
        String lname=sharedPreferences.getString(Util.LNAME, null);
        String patientName= fname +" "+lname;
        String dob=sharedPreferences.getString(Util.DOB, null);
        String scanRoom=sharedPreferences.getString(Util.SCANROOM, null);
        txtPatientName.setText(patientName);
        txtDOB.setText(dob);
        txtRoomName.setText(scanRoom);
        patientId=sharedPreferences.getString(Util.PATIENTID, null);

    }
}
