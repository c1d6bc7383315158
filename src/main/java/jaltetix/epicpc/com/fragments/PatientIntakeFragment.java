/*
 * Shows the checked-in patient's name, DOB, room and last vitals time, read from the
 * patient-details SharedPreferences, and sends each button to a follow-on screen. onCreateView
 * binds the views into static fields, reads the MA-flow flag once into isFromMa, and then fills
 * the header. That flag decides whether the next screen replaces home_screen_frame or
 * framePatienDetails. Each of the four screen switches adds a back-stack entry, so back returns
 * here. The nested MyReceiver writes into the same static views when a broadcast arrives, marking
 * vitals as recorded now.
 */
package jaltetix.epicpc.com.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Calendar;
import java.util.Locale;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class PatientIntakeFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so that MyReceiver, which holds no fragment instance, can reach these views; each
     * onCreateView call overwrites them with the widgets of the newest inflated view.
     */
    static Button btnBack, btnLogout2, btnEnterVitls, btnStartProcedure, btnEndPatienCounter, btnChiefComplaint,btnReviewHistory;
    static TextView txtPatientName, txtDOB, txtRoomName, txtTime, txtdate;
    /**
     * Set from stored patient details in setPatientDetails; it stays "" until then and becomes
     * null if the patient id key is missing.
     */
    String patientId = "";
    static ConstraintLayout layoutVitalsRecord;
    /**
     * Snapshot of the MA-flow flag taken in onCreateView; later changes to the stored flag do not
     * reach it until the view is created again.
     */
    Boolean isFromMa=false;
    public PatientIntakeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.patient_intake, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnStartProcedure = view.findViewById(R.id.btnStartProcedure);
        btnEnterVitls = view.findViewById(R.id.btnEnterVitls);
        btnEndPatienCounter = view.findViewById(R.id.btnEndPatienCounter);
        btnChiefComplaint = view.findViewById(R.id.btnChiefComplaint);
        btnReviewHistory=view.findViewById(R.id.btnReviewHistory);
        // Read before any click can happen, so every navigation from this view uses this one
        // value.
        isFromMa=UtilMethods.getIsFromMAFlow(getContext());
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtRoomName = view.findViewById(R.id.txtRoomName);
        layoutVitalsRecord = view.findViewById(R.id.layoutVitalsRecord);
        txtTime = view.findViewById(R.id.txtTime);
        txtdate = view.findViewById(R.id.txtdate);

        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnEnterVitls.setOnClickListener(this);
        btnStartProcedure.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        btnChiefComplaint.setOnClickListener(this);
        btnReviewHistory.setOnClickListener(this);
        // Must run after all the findViewById calls, because it writes into the text views,
        // layoutVitalsRecord and btnEnterVitls.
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
                // A stored admin value of "1" shows the device list instead of logging out; equals
                // is called on the returned string, so getAdmin must return non-null.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnEnterVitls:
                checkVitals();
                break;
            case R.id.btnStartProcedure:
                // The status request is sent only when a network is available, but the switch to
                // the scan screen below happens either way.
                if(UtilMethods.isNetworkAvailable(getContext()))
                    UtilMethods.getAllComplaintSaveStatus(patientId,"",getContext());
                callToScanProcedure();
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
            case R.id.btnChiefComplaint:
                callToComplaintFragment();
                break;
            case R.id.btnReviewHistory:
                callToReviewHistoryFragment();
                break;
        }
    }

    public void callToScanProcedure()
    {
        // Clears the stored MA-flow flag for screens created later, but the branch below still
        // uses isFromMa captured in onCreateView, so a fragment opened from the MA flow still
        // replaces home_screen_frame.
        UtilMethods.setIsFromMAFlow(getContext(),false);
        if(isFromMa) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, new ScanProcedureFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new ScanProcedureFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
    private void callToReviewHistoryFragment()
    {
        if(isFromMa) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, new ReviewPatientHistoryFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new ReviewPatientHistoryFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

    private void callToComplaintFragment() {
        if(isFromMa){
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, new ComplaintFragment());
            // The entry is named "Complaint", unlike the null-named entries of the other screens,
            // so FragmentManager can pop back to it by name.
            fragmentTransaction.addToBackStack("Complaint");
            fragmentTransaction.commit();
        }else {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, new ComplaintFragment());
            fragmentTransaction.addToBackStack("Complaint");
            fragmentTransaction.commit();
        }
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
     * String concatenation turns a missing first or last name into the text "null", while a
     * missing DOB or room sets null text on its view.
     */
    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        sharedPreferences.edit();
        txtPatientName.setText(sharedPreferences.getString(Util.FNAME, null) + " " + sharedPreferences.getString(Util.LNAME, null));
        txtDOB.setText(sharedPreferences.getString(Util.DOB, null));
        txtRoomName.setText(sharedPreferences.getString(Util.SCANROOM, null));
        patientId = sharedPreferences.getString(Util.PATIENTID, null);
        // With the default "", the vitals block keeps its layout state unless a vitals date was
        // saved; when one was, the saved date and time are shown and the button is relabelled.
        if (!sharedPreferences.getString(Util.UPDATEDVITALSDATE, "").equals("")) {
            layoutVitalsRecord.setVisibility(View.VISIBLE);
            btnEnterVitls.setText("Re-Record Vitals");
            txtdate.setText(sharedPreferences.getString(Util.UPDATEDVITALSDATE, ""));
            txtTime.setText(sharedPreferences.getString(Util.UPDATEDVITALSTIME, ""));
        }
    }


    /**
     * Marks vitals as just recorded by writing to the static views, so it depends on onCreateView
     * having run and filled those fields.
     */
    public static class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            layoutVitalsRecord.setVisibility(View.VISIBLE);
            btnEnterVitls.setText("Re-Record Vitals");
            Calendar calendar = Calendar.getInstance();
            // MONTH is zero-based, hence the +1; on 7 March this shows "7/3", with no zero padding
            // and no year.
            txtdate.setText(calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1));
            // HOUR_OF_DAY is the 24-hour field, shown zero-padded. At 14:05 this shows
            // "14:05".
            txtTime.setText(String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        }
    }
}
