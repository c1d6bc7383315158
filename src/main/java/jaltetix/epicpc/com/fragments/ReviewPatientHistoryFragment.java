/*
 * Shows a patient's review screen: name, date of birth and room from the patient-details
 * preferences, an editable review note, and a list of problems, medications and other history. On
 * creation it reads the stored patient id and enqueues two asynchronous requests, one for the
 * latest note and one for the history list. The progress indicator that getLatestNote shows is
 * closed by the history request's callbacks, not by its own. Speech input started from the record
 * button comes back through onActivityResult and is appended to the note. Confirm sends the staff,
 * patient and room ids with the note and pops the screen on success, while ending the encounter
 * clears the stored patient when online and returns to HomeActivity.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.adapter.CustomAdapter;
import jaltetix.epicpc.com.adapter.MedicationSpinnerAdapter;
import jaltetix.epicpc.com.pojo.ConfirmHistoryResponse;
import jaltetix.epicpc.com.pojo.GetConditionResponse;
import jaltetix.epicpc.com.pojo.GetMedicationResponse;
import jaltetix.epicpc.com.pojo.GetReviewHistoryResponse;
import jaltetix.epicpc.com.pojo.LatestReviewNoteResponse;
import jaltetix.epicpc.com.pojo.Person;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class ReviewPatientHistoryFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
     Spinner conditionSpinner,medicationsSpinner;
     TextView txtPatientName,txtDOB,txtRoomName;
    EditText editTextNotes;
    Button btnBack, btnLogout2, btnConfirmHistory, btnEndPatienCounter;
    NonScrollListView listViewProblmList;
    ProgressDialog loading,loading1;
    ImageButton record_btn;
    /**
     * Request code that onActivityResult matches to send recognizer results to the note field.
     */
    private final int SPEECH_REQUEST = 1001;
    List<GetConditionResponse.Condition> conditionsList;
    List<GetMedicationResponse.Medication> medicationList;
    public static String conditionId,medidactioId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_patient_history, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnConfirmHistory = view.findViewById(R.id.btnConfirmHistory);
        btnEndPatienCounter = view.findViewById(R.id.btnEndPatienCounter);
        editTextNotes = view.findViewById(R.id.editTextNotes);
        record_btn = view.findViewById(R.id.record_btn);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtRoomName = view.findViewById(R.id.txtRoomName);

        record_btn.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnConfirmHistory.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        setPatientDetails();
        // Defaults to "0" when no patient is stored, and that value is passed as is to both
        // requests.
        String patientID = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0).getString(Util.PATIENTID, "0");
        // Both requests run at the same time, so either may finish first. The indicator shown here
        // stays up until the history callback closes it.
        getLatestNote(patientID);
        getReviewPatientHistoryAPICall(patientID);

        return view;
    }

    private void setMedicationsData() {
        String patientID = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0).getString(Util.PATIENTID, "0");
        getMedicationAPICall("10");
    }

    private void setConditionData() {
        String patientID = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0).getString(Util.PATIENTID, "0");
        getConditionListAPICall(patientID);
    }

    //this function will populate the text box with the appropriate value
    private void populateValueToTextBox(Intent data) {
        // The result code is not checked, so a cancelled recognizer with null data leaves the note
        // unchanged. For example, note "Pain" plus result "in knee" gives "Pain in knee", and an
        // empty note gives " in knee" with a leading space.
        if (null != data) {
            String previousValue = editTextNotes.getText().toString();
            ArrayList<String> txtArray = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // RecognizerIntent orders its results by descending confidence, so index 0 is the best
            // match.
            String newValue = txtArray.get(0);
            editTextNotes.setText(previousValue + " " + newValue);
        }
    }

    //this function recognizes the speech commands
    private void recordAudio() {
        Intent intentSpeech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intentSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Uses the device locale as a BCP 47 tag, for example "en-US", as the recognition
        // language.
        intentSpeech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        // A null result means no installed app handles speech recognition. Starting the intent
        // anyway would throw ActivityNotFoundException, so a toast is shown instead.
        if (intentSpeech.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intentSpeech, SPEECH_REQUEST);
        } else {
            Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    //onActivity result is called when the sppech recognizer library accepts input from the users and passes the results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Only this request code is handled, and other results fall through after super.
            case SPEECH_REQUEST:
                populateValueToTextBox(data);
                break;
        }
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
            case R.id.btnConfirmHistory:
                // The ids are read at tap time so the currently stored patient and room are sent,
                // each defaulting to "0".
                SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
                String pID = sharedPreferences.getString(Util.PATIENTID, "0");
                String rID = sharedPreferences.getString(Util.ROOMID, "0");
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    confirmHistoryAPICAll(UtilMethods.getStaffID(getContext()), pID, rID, editTextNotes.getText().toString());
                }
                break;
            case R.id.btnEndPatienCounter:

                /**
                 * Delete the patient data from the shared preferences,
                 * but only when the network is available.
                 */
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    UtilMethods.deletePatientFromSharedPreferences(getActivity());
                }
                // This runs whether or not the preferences were cleared, so when offline the
                // patient data stays stored as the home screen opens.
                getActivity().finish();
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;

            case R.id.record_btn:
                recordAudio();
                break;
        }
    }

    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
        sharedPreferences.edit();
        // String concatenation turns missing names into text, so with no stored first or last name
        // this shows "null null".
        txtPatientName.setText(sharedPreferences.getString(Util.FNAME, null) + " " + sharedPreferences.getString(Util.LNAME, null));
        txtDOB.setText(sharedPreferences.getString(Util.DOB, null));
        txtRoomName.setText(sharedPreferences.getString(Util.SCANROOM, null));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void getMedicationAPICall(final String pid) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GetMedicationResponse> call = apiService.getMedicationsList(pid);
        call.enqueue(new Callback<GetMedicationResponse>() {

            @Override
            public void onResponse(Call<GetMedicationResponse> call, Response<GetMedicationResponse> response) {
                // The old list is cleared before the reference is replaced. Any exception, such as
                // a null body, is caught silently and leaves the spinner as it was.
                if (response != null) {
                    try {
                        ArrayList<String> bodysiteNames = new ArrayList<>();
                        if (medicationList != null) {
                            medicationList.clear();
                        }
                        medicationList = response.body().getMedications();

                        for (int i = 0; i < medicationList.size(); i++) {
                            bodysiteNames.add(medicationList.get(i).getDescription());
                        }
                        MedicationSpinnerAdapter apAdapter = new MedicationSpinnerAdapter(getContext(), bodysiteNames, true);
                        medicationsSpinner.setAdapter(apAdapter);
                        // The indicator is closed only after the spinner has been filled. The
                        // failure path only logs.
                        UtilMethods.loadingDismiss();

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<GetMedicationResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
            }
        });

    }

    public void getConditionListAPICall(final String pId) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GetConditionResponse> call = apiService.getConditionsList(pId);
        call.enqueue(new Callback<GetConditionResponse>() {

            @Override
            public void onResponse(Call<GetConditionResponse> call, Response<GetConditionResponse> response) {
                if (response != null) {
                    try {
                        ArrayList<String> conditionList = new ArrayList<>();
                        if (conditionsList != null) {
                            conditionsList.clear();
                        }
                        // A null body throws here, and the catch below only prints the trace, so
                        // the spinner keeps its previous adapter.
                        conditionsList = response.body().getConditions();
// adding the condition items list to the string list to set the spinner data
                        for (int i = 0; i < conditionsList.size(); i++) {
                            conditionList.add(conditionsList.get(i).getDescription());
                        }
// adding the condition adapter to the spinner
                        MedicationSpinnerAdapter apAdapter = new MedicationSpinnerAdapter(getContext(), conditionList, true);
                        conditionSpinner.setAdapter(apAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetConditionResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
            }
        });

    }

    /**
     * confirm the history of the patient by tapping the button
     **/
    public void confirmHistoryAPICAll(final String sID, final String pID, final String rID, final String note) {
        // On success the screen pops itself off the back stack. Otherwise the body's message or
        // the "message" field of the error body is shown, or the parse exception's message if that fails.
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<ConfirmHistoryResponse> call = apiService.confirmHistory(sID, pID, rID, note);
        call.enqueue(new Callback<ConfirmHistoryResponse>() {
            @Override
            public void onResponse(Call<ConfirmHistoryResponse> call, Response<ConfirmHistoryResponse> response) {
                if (response != null) {
                    try {
                        // The loadingDismiss after this try runs on every path, so the indicator
                        // closes even when only a toast is shown.
                        if (response.body() != null && response.body().getSuccess()) {
                            UtilMethods.loadingDismiss();
                            UtilMethods.showToast(getContext(), response.body().getMessage());
                            // Returns to the previous screen once the server confirms.
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else if (response.body() != null) {
                            UtilMethods.showToast(getContext(), response.body().getMessage());
                        } else {
                            try {
                                // A null body means an error response. Its raw body is parsed as
                                // JSON, and a missing "message" key or non-JSON text makes the
                                // catch below show the exception text.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                UtilMethods.showToast(getContext(), jsonObject.get("message").toString());
                            }
                            catch (Exception ex) {
                                Toast.makeText(ReviewPatientHistoryFragment.this.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        UtilMethods.loadingDismiss();
                        e.printStackTrace();
                    }
                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<ConfirmHistoryResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });

    }

    /**
     * Save the new medication
     **/
    public void saveMedicationAPICall(final String staffId, final String patientId, final String medicationId, final String medicationName) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<JSONObject> call = apiService.saveMedication(staffId, patientId, medicationId, medicationName);
        // A successful response is not inspected, and only failures are logged.
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("Failure", t.toString());
            }
        });

    }

    /* get the latest review note of the patient **/
    private void getLatestNote(String patientID) {
        // The callbacks below never dismiss this indicator. The history request's callbacks close
        // it.
        UtilMethods.showProgressBar(getContext());
        ApiInterface api = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        Call<LatestReviewNoteResponse> call = api.latestReviewNote(patientID);
        call.enqueue(new Callback<LatestReviewNoteResponse>() {
            @Override
            public void onResponse(Call<LatestReviewNoteResponse> call, Response<LatestReviewNoteResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The note text comes from the message field and replaces the whole
                            // field, but only when the server reports success.
                            editTextNotes.setText(response.body().getMessage());
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<LatestReviewNoteResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
            }
        });
    }

    public void getReviewPatientHistoryAPICall(String pID) {

        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<GetReviewHistoryResponse> call = apiService.getReviewHistoryList(pID);
        call.enqueue(new Callback<GetReviewHistoryResponse>() {

            @Override
            public void onResponse(Call<GetReviewHistoryResponse> call, Response<GetReviewHistoryResponse> response) {
                if (response != null) {
                    try {
                        // section titles and Person rows share one list
                        ArrayList<Object> people = new ArrayList<>();
                        // Each section has its own try, so a null in one section does not lose the
                        // others. The problems header is added only after the lookup succeeds,
                        // while the medications and other-history headers are added before theirs.
                        // For example, a null body yields just ["Medications", "Other Past
                        // History"], and a null problems list still adds its header and then
                        // throws at size().
                        try {
                            List<GetReviewHistoryResponse.Problem> problems = response.body().getResponse().getProblems();
                            people.add("Problem List/Past Medicals");
                            for (int i = 0; i < problems.size(); i++) {
                                Person p = new Person();
                                p.setListName(problems.get(i).getDescription());
                                people.add(p);
                            }
                        } catch (NullPointerException nullPointerException) {
                        }
                        try {
                            people.add("Medications");
                            List<GetReviewHistoryResponse.Medication> medications = response.body().getResponse().getMedications();
                            for (int i = 0; i < medications.size(); i++) {
                                Person p = new Person();
                                p.setListName(medications.get(i).getDescription());
                                people.add(p);
                            }
                        } catch (NullPointerException nullPointerException) {
                        }

                        try {
                            people.add("Other Past History");
                            List<GetReviewHistoryResponse.History> history = response.body().getResponse().getHistory();
                            for (int i = 0; i < history.size(); i++) {
                                Person p = new Person();
                                p.setListName(history.get(i).getDescription());
                                people.add(p);
                            }
                        } catch (NullPointerException nullPointerException) {
                        }
                        UtilMethods.loadingDismiss();
                        CustomAdapter adapter = new CustomAdapter(getContext(), people);

                        // The list view is looked up at callback time. If the fragment's view is
                        // gone, getView() is null, and the outer catch handles the exception.
                        listViewProblmList = getView().findViewById(R.id.listViewProblmList);
                        listViewProblmList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // The list's height is set to fit every row, so all entries show without
                        // the list scrolling on its own.
                        setListViewHeightBasedOnChildren(listViewProblmList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }
                // Also closes the indicator when the response is null or an exception was caught,
                // so every path ends dismissed.
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<GetReviewHistoryResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });

    }

    /**
     * Measures each adapter row and sets the list height to the rows' sum plus the dividers
     * between them. For example, three rows of 100px with a 2px divider give 300 + 2 × 2 = 304px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            Log.e("ListAdapter", "It is null");
            return;
        }
        // The spec takes the list's current width in UNSPECIFIED mode, so rows are measured
        // without a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as the convertView, which lets the adapter reuse one
            // view for measuring every position.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The count minus one is used because dividers fall only between rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        Log.e("ListAdapter height", "" + params.height);
    }

}
