/*
 * Lets staff find a patient either by ID, which is checked straight against the check-in service,
 * or by name, which runs a contact search and fills a spinner with the matches. Picking a spinner
 * entry runs the same ID check with that match's patient number. A successful check opens
 * CheckInFragment with the patient's details as its arguments. That swap is added to the back
 * stack under a name that the next screen pops back to. The shared loading dialog is created
 * before each request and dismissed in its callbacks, and the check counter, reset in onResume,
 * gates the spinner listener.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.PatientCheckInResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class CheckInFIrstFragment extends Fragment implements View.OnClickListener {

   Button txtSearch,btnBack,btnLogout2,btnEndPatientCheckIn;
    EditText edtTextEnterPatientId,edtTextEnterPatientName;
    ProgressDialog loading;
    Spinner spinnerName;
    ArrayAdapter<String> namesAdapter;
    /**
     * Holds the last search results; spinner row n+1 maps to namesItems index n, because the list
     * shown starts with a Select Patient header row.
     */
    List<DataItem> namesItems;
    public CheckInFIrstFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate( R.layout.patient_checkin, container, false);
        txtSearch = view.findViewById(R.id.txtSearch);
        btnEndPatientCheckIn = view.findViewById(R.id.btnEndPatientCheckIn);
        edtTextEnterPatientId = view.findViewById(R.id.edtTextEnterPatientId);
        edtTextEnterPatientName = view.findViewById(R.id.edtTextEnterPatientName);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        spinnerName= view.findViewById(R.id.spinnerName);
        btnEndPatientCheckIn.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        txtSearch.setOnClickListener(this);

        spinnerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // check is 0 after onResume, so the first selection callback after that is ignored
                // and only a later pick starts a check-in.
                if (check>=1)
                {
                    // The header row does nothing; for a real row position-1 maps back into
                    // namesItems, e.g. position 3 reads namesItems.get(2).
                    if (!spinnerName.getSelectedItem().equals("Select Patient")) {

                        // Only matches with a first name are checked in; the spinner is hidden
                        // once the lookup starts, and searchAPI makes it visible again on the next
                        // search.
                        if (namesItems.get(position-1).getFirstName() != null) {
                            spinnerName.setSelected(false);
                            patientCheckinAPICall(namesItems.get(position-1).getPatientAdditionalInfo().getPatientNumber());
                            spinnerName.setVisibility(View.GONE);
                        }
                    }

                }
                ((TextView) parent.getChildAt(0)).setTextColor(0);
                // The counter rises on every callback, including ignored ones and header picks.
                check++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.txtSearch:
                // A filled ID field wins over the name field; the ID path starts its request
                // without the network check that the name path makes.
                if (edtTextEnterPatientId.getText().toString().length()>0)
                {
                    patientCheckinAPICall(edtTextEnterPatientId.getText().toString());

                }
                else if (edtTextEnterPatientName.getText().toString().length()>0)
                {
                    // showProgress must run before searchAPI because the search callbacks dismiss
                    // the shared loading dialog; with no network nothing is sent and no dialog
                    // appears.
                    if (UtilMethods.isNetworkAvailable(getActivity())) {
                        showProgress();
                    searchAPI(edtTextEnterPatientName.getText().toString(),v);
                    }
                }
                else
                {
                    Toast.makeText(getContext(),"please enter patient Id",Toast.LENGTH_LONG).show();
                }
                break;
            // Both this and the back button pop the top back stack entry, returning to the
            // previous screen.
            case R.id.btnEndPatientCheckIn:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout2:
                // An admin flag of "1" opens the device list instead of logging out.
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

    /**
     * Shows a blocking spinner, asks the check-in service about the ID, and on a hit reads the
     * details from the first patient record's first entry and opens the check-in screen.
     */
    public void patientCheckinAPICall(String patientId) {

        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);


        Call<PatientCheckInResponse> call = apiInterface.patientCheckin(patientId);

        call.enqueue(new Callback<PatientCheckInResponse>() {
            @Override
            public void onResponse(Call<PatientCheckInResponse> call, Response<PatientCheckInResponse> response) {
                loading.dismiss();
                if (response != null) {
                    try {
                        // When success is false the dialog is only dismissed and nothing is shown;
                        // a null body or empty lists throw and land in the catch below.
                        if (response.body().getSuccess()) {

                            // A record with no first name counts as an unknown ID.
                            if (response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getFirstname()!=null) {

                                String patientName = response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getFirstname() + " " + response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getLastname();
                                String barcode = response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getBarcode();
                                String dob = response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getDateofbirth();
                                String age = response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getAge();
                                String gender = response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getGender();
                                String phoneNo = response.body().getPatientInfo().get(0).getGetpatientbymrninfo().get(0).getPhoneNumber();

                                // The ID passed on is the one searched for, not one read from the
                                // response.
                                goTOPatientCheckinFragment(patientId, patientName, dob, age, gender, phoneNo,barcode);
                            }
                            else
                            {
                                UtilMethods.showToast(getContext(),"Please enter valid patient Id");
                                // Clearing the field makes the next search fall through to the
                                // name field or the empty-input toast.
                                edtTextEnterPatientId.setText("");
                            }


                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        UtilMethods.showToast(getContext(),"please enter valid patient Id");
                    }

                }
            }

            @Override
            public void onFailure(Call<PatientCheckInResponse> call, Throwable t) {
                // A failed request only logs and closes the dialog; the user sees no message.
                Log.e("Failure", t.toString());
                loading.dismiss();
            }
        });
    }

    /**
     * Posts the name query as a Patient contact search and turns the results into spinner rows,
     * opening the dropdown straight away; relies on loading having been shown by showProgress.
     */
    private void searchAPI(String query, View view) {
        Call<CommunicationResponse> call;
        ApiInterface apiInterface = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        call = apiInterface.searchContact(query, "Patient");
        call.enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                if (response != null) {
                    loading.dismiss();
                    // Reset first so namesItems is never left holding the previous search's list
                    // when the body is null.
                    namesItems = new ArrayList<>();
                    if (response.body() != null) {
                        namesItems = response.body().getData();
                        List<String> names = new ArrayList<>();
                        // The header row is added only when there are matches, which keeps
                        // position-1 in the listener pointing at the right item.
                        if (namesItems.size() > 0) {
                            names.add("Select Patient");
                        } else {
                            UtilMethods.showToast(getContext(), "No such contact found");
                        }

                        // Emptying the old adapter before a new one is built for this search.
                        if (namesAdapter != null)
                            namesAdapter.clear();
                        for (int i = 0; i < namesItems.size(); i++) {
                            // Missing name parts become empty strings, e.g. first name Ann with no
                            // last name shows as "Ann ".
                            String firstName = "";
                            if (namesItems.get(i).getFirstName() != null) {
                                firstName = namesItems.get(i).getFirstName();
                            }
                            String lastName = "";
                            if (namesItems.get(i).getLastName() != null) {
                                lastName = namesItems.get(i).getLastName();
                            }
                            names.add(firstName + " " + lastName);
                        }



                        namesAdapter = new ArrayAdapter<>(getActivity(), R.layout.search_spinner_text, names);
                        spinnerName.setVisibility(View.VISIBLE);
                        spinnerName.setAdapter(namesAdapter);
                        // performClick opens the dropdown at once; the keyboard is then hidden
                        // using the window token of the clicked search button.
                        spinnerName.performClick();
                        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    } else {
                        // A response with no body gives this toast and leaves the spinner as it
                        // was.
                        UtilMethods.showToast(getContext(), "No results ");
                    }


                } else {
                    UtilMethods.showToast(getContext(), "No results ");
                }

            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {

                // The failure path closes the dialog without telling the user.
                loading.dismiss();
            }
        });




    }

    /**
     * The argument keys here must match the ones CheckInFragment reads, e.g. the phone number goes
     * under "phoneNo".
     */
    public void goTOPatientCheckinFragment(String patientId, String patientName, String dob, String age, String gender, String phoneNumber,String barcode) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = new CheckInFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        args.putString("patientName", patientName);
        args.putString("age", age);
        args.putString("dob", dob);
        args.putString("gender", gender);
        args.putString("phoneNo", phoneNumber);
        args.putString("barcode",barcode);
        fragment.setArguments(args);
        fragmentTransaction.replace(R.id.home_screen_frame, fragment);
        // CheckInFragment's back button pops to this name inclusively, so the name must stay the
        // same in both places.
        fragmentTransaction.addToBackStack("CheckInFrafgment");
        fragmentTransaction.commit();


    }

    /**
     * Counts spinner selection callbacks; see the listener for how it gates them.
     */
    int check;
    @Override
    public void onResume() {
        super.onResume();
       // Resetting here makes the listener skip the first selection again each time the screen
       // resumes.
       check=0;
       // The ID field is cleared so returning from the check-in screen starts with an empty ID.
       edtTextEnterPatientId.setText("");
    }

    /**
     * Creates a fresh non-cancelable spinner dialog in the shared loading field, replacing any
     * earlier one.
     */
    private void showProgress() {
        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
    }
}
