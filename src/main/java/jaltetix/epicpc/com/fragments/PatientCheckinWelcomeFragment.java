/*
 * A welcome screen for patient check-in that greets the signed-in staff member by the name stored
 * in the login-status preferences and offers check-in, logout and back. Check-in replaces
 * home_screen_frame with CheckInFIrstFragment and adds it to the back stack, so back returns here.
 * Logout goes to the device list for admins; for everyone else it ends the session locally and
 * restarts at the login screen.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class PatientCheckinWelcomeFragment extends Fragment implements View.OnClickListener {
    String staffName, staffId;
    Button btnCheckInPatient, btnLogout, btnBack;
    TextView staffname;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.checkin_welcomepage, container, false);

        btnCheckInPatient = view.findViewById(R.id.btnCheckInPatient);
        btnCheckInPatient.setOnClickListener(this);
        staffname = view.findViewById(R.id.staffname);
        btnLogout = view.findViewById(R.id.btnLogout);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The name and id are kept in fields because logOut passes them back to setIsLogin.
        staffName = sharedPreferences.getString(Util.STAFFNAME, null);
        staffname.setText(staffName);
        staffId = sharedPreferences.getString(Util.STAFFID, null);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCheckInPatient: {
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                fragmentTransaction1.replace(R.id.home_screen_frame, new CheckInFIrstFragment());
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.commit();
                break;
            }
            case R.id.btnLogout: {
                String isAdmin = UtilMethods.getAdmin(getActivity());
                // An admin value of exactly "1" shows the device list; any other value ends the
                // session through logOut.
                if(isAdmin.equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                }
                else {
                    logOut();
                }
                break;
            }
            case R.id.btnBack: {
                getActivity().getSupportFragmentManager().popBackStack();

                break;
            }
            default:
                    break;
        }
    }

    /**
     * Marks the session as logged out with the stored id and name, clears stored preferences,
     * finishes the current activity and starts LoginActivity. NEW_TASK with CLEAR_TASK removes the
     * existing task, so back cannot return to signed-in screens.
     */
    public void logOut(){
        UtilMethods.setIsLogin(getActivity(), false, staffId, staffName);
        UtilMethods.clerSharedPreferences(this.getContext());
        getActivity().finish();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }
}
