/*
 * Sets up a patient-schedule screen with back and logout buttons. initView binds the buttons and
 * gives the RecyclerView a vertical LinearLayoutManager, and onClick either pops the back stack or
 * runs the same admin-or-logout choice as the other patient screens.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.ScheduleListResponse;
import jaltetix.epicpc.com.utils.UtilMethods;

public class PatientScheduleFragment extends Fragment implements View.OnClickListener {

    Button btnLogout,btnBack;
    RecyclerView rvPatientSchedule;
    ProgressDialog loading;
    List<ScheduleListResponse> scheduleListResponses;

    public PatientScheduleFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_patient_schedule, container, false);
        // Binding happens here, after inflation, because every lookup in initView needs the
        // inflated view.
        initView(view);
        return view;
    }

    private void initView(View view) {
        btnLogout = view.findViewById(R.id.btnLogout);
        btnBack = view.findViewById(R.id.btnBack);
        rvPatientSchedule=view.findViewById(R.id.rvPatientSchedule);

        // A LinearLayoutManager built with only a context lays rows out vertically, one schedule
        // entry per row.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity());
        rvPatientSchedule.setLayoutManager(linearLayoutManager);
        btnLogout.setOnClickListener(this);
        btnBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout:
                // A stored admin value of "1" opens the device list; any other value logs the user
                // out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;

        }
    }

    /**
     * Builds a spinner dialog that the user cannot dismiss with back or an outside tap; it stays
     * on screen until code calls dismiss on the loading field.
     */
    private void showProgress() {
        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
    }

}
