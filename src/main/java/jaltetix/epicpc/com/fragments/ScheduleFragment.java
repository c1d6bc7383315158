/*
 * Books a patient appointment from a single screen. On creation it shows the patient's stored
 * details and their upcoming, recent past and recent cancelled appointments, and it loads the
 * provider list and the staff list. Choosing a provider, or changing the dates while one is
 * chosen, fetches that provider's time blocks and locations. Choosing a location then fills the
 * visit-type and time-slot spinners from those shared lists, so the spinners are meant to be
 * filled in that order. The selections live in fields that the two save handlers read. A
 * successful save sends any queued invites, posts the comment if one was typed or dictated, and
 * then either closes the screen or opens a fresh one for another booking.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.PatientScheduleCancelListAdapter;
import jaltetix.epicpc.com.adapter.PatientSchedulePastListAdapter;
import jaltetix.epicpc.com.adapter.PatientScheduleUpcomingListAdapter;
import jaltetix.epicpc.com.adapter.PractitionerOpenScheduleAdapter;
import jaltetix.epicpc.com.model.AddVOVUserRequest;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentResponse;
import jaltetix.epicpc.com.pojo.AddCommentRequest;
import jaltetix.epicpc.com.pojo.AddCommentResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.AvailableLoc;
import jaltetix.epicpc.com.pojo.GetAppointmentDataResponse;
import jaltetix.epicpc.com.pojo.GetAvailableScheculeResponse2;
import jaltetix.epicpc.com.pojo.GetAvailableTimeBlocksResponse;
import jaltetix.epicpc.com.pojo.GetAvailaibleScheduleResponse;
import jaltetix.epicpc.com.pojo.GetLastVisitResponse;
import jaltetix.epicpc.com.pojo.GetPatientScheduleResponse;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.JsonMemberReturn;
import jaltetix.epicpc.com.pojo.SaveAppointmentResponse;
import jaltetix.epicpc.com.pojo.TimeBlock;
import jaltetix.epicpc.com.pojo.TimeBlockItem;
import jaltetix.epicpc.com.pojo.UsersItem;
import jaltetix.epicpc.com.pojo.Visittype;
import jaltetix.epicpc.com.pojo.VovStaffListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as the click listener, the listener for all four spinners and the open-schedule adapter's
 * checkbox callback. Spinner callbacks write selection fields such as practitionerAbbrevation,
 * location, visitType and selectedTimeBlock, and the save handlers read those fields later, so the
 * order of user steps decides what gets sent.
 */
public class ScheduleFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, PractitionerOpenScheduleAdapter.OnClickListner {
    Button btnBack, btnLogout2;

    Button btnScheduleSaveMakeAnother, btnScheduleSaveClose;
    /**
     * Holds providers in the order produced by SortByName. Spinner position p maps to index p - 1,
     * because position 0 is the "Select Provider" prompt.
     */
    List<GetPractitionerInfoResponse.Return> practitionerInfoList;
    public TextView textViewStartDate, textViewEndDate;
    public TextView no_data_availaible;
    Calendar calendar;
    /**
     * Formatted once, when the fragment is constructed, in the default locale. It seeds both date
     * fields, so a new fragment starts with a one-day range of today.
     */
    String currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
    private int mYear, mMonth, mDay;
    ProgressDialog loading;
    public TextView textViewHealthScore;
    /**
     * Holds the locations from the latest time-block fetch, with repeated location names removed.
     * Spinner position p in the location spinner maps to index p - 1.
     */
    List<AvailableLoc> locationList = new ArrayList<>();
    /**
     * Holds the visit types of the location chosen last. The visit-type spinner lists them after
     * its prompt, so position p maps to index p - 1.
     */
    List<Visittype> visitTypeList = new ArrayList<>();
    /**
     * Holds every block from the latest fetch across all locations. Slot lists and slot lookups
     * filter it by the chosen location's abbreviation.
     */
    List<TimeBlock> timeBlocksList = new ArrayList<>();
    /**
     * These fields are static, so they are shared by every instance of this fragment. Each new
     * instance's initView points them at its own views.
     */
    public static Spinner spinnerTimeSlot, spinnerPractitioner, spinnerLocation, spinnerVisitType;

    /**
     * Starts as an empty list in initView. A successful open-schedule response replaces it with
     * the server's block list, which then backs the open-schedule adapter.
     */
    public List<TimeBlockItem> availaibleSCheduleListItemsData;
    ImageButton record_btn;
    private TextView inviteeTextView;
    private TextView inviteeHeaderText;
    /**
     * patientId is overwritten more than once: with the PATIENTXID value in initView and
     * getAppointmentData, and with the PATIENTID value in onCreateView. patientNumber is the value
     * the save requests send as "patientId".
     */
    String patientId, patientNumber, selectedPractitionerId, start_date, duration;
    EditText editcomment;
    TextView txtPatientName, textViewAverageTime, textViewNextVisit;
    TextView textViewPreferredTimes, txtDOB, textViewLastVisit;
    String preferredPractitioner, preferredLocation, preferredTimeSlot, preferredLocationAbbrv, preferredContactMethod;
    GetPatientScheduleResponse.Return patientScheduleList;
    GetAppointmentDataResponse.Return appointmentData;
    GetLastVisitResponse.Return lastVisitData;
    ArrayList<SaveAppointmentResponse.Return> saveappointmentinfoResponseList;
    ArrayList<GetPatientScheduleResponse.Past> pastScheduleList;
    ArrayList<GetPatientScheduleResponse.Cancel> cancelScheduleList;
    List<GetPatientScheduleResponse.Upcoming> upcomingScheduleList;
    JsonMemberReturn availaibleSCheduleList;
    List<GetAvailaibleScheduleResponse.TimeBlock> availableTimeBlockList;
    String clinicianName;
    /**
     * Set by onCheckedCheckBox to the flags array that the open-schedule adapter passes in, with
     * only the checked row true.
     */
    Boolean[] availableScheduleArray;
    SaveAppointmentResponse getSaveappointmentinfo;
    DatePicker picker;
    NonScrollListView listViewUpcomingAppointments, listViewPractitionerOpenSchedule, listViewPastAppointments, listViewCancelledAppointments;

    PatientScheduleCancelListAdapter patientScheduleCancelListAdapter;
    PatientSchedulePastListAdapter patientSchedulePastListAdapter;
    PatientScheduleUpcomingListAdapter PatientScheduleUpcomingListAdapter;
    PractitionerOpenScheduleAdapter practitionerOpenScheduleAdapter;

    /**
     * Request code that sends a speech result to the main comment box. DIALOG_COMMENT is a
     * different number, so onActivityResult can tell the two microphones apart.
     */
    private final int SPEECH_REQUEST = 1001;
    /**
     * Abbreviations chosen in the spinners, or "" when a spinner is on its prompt. The save
     * handlers send them as the practitioner, location and visitType values.
     */
    String practitionerAbbrevation = "", location = "", visitType = "";
    /**
     * Set only when a time-slot item matches a block in timeBlocksList, and reset to null when the
     * slot or location prompt is chosen. Both save handlers read its datetime and department.
     */
    TimeBlock selectedTimeBlock = null;
    private boolean isSpinnerTouched = false;
    private boolean dateSelect = false;


    public ScheduleFragment() {
        // Required empty public constructor
    }

    /**
     * Calls initView first: it binds the views and already sends the schedule request with the
     * PATIENTXID value. Only after that does this method read PATIENTID into patientId and the
     * patient number. It then fills the header and starts the provider and staff requests, whose
     * answers arrive later on the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        // Must run before setPatientDetails, because that method writes into the name,
        // date-of-birth and preferred-time views bound here.
        initView(view);

        // Mode 0 is Context.MODE_PRIVATE. This is the same store that setPatientDetails and
        // initView read.
        SharedPreferences preferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
        patientId = preferences.getString(Util.PATIENTID, null);
        patientNumber = preferences.getString(Util.PATIENTNUMBER, null);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patientId", patientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setPatientDetails();

        // Shows the shared progress indicator, which the response handlers dismiss. Until the
        // provider list arrives, the provider spinner has no adapter, so a save click or a date
        // pick that reads its selected item would find nothing selected.
        getPractitionerAPICall();

        // Fills staffArrayList for the invite dialog's suggestions. If the dialog opens before
        // this request returns, setStaffList throws on the null list, catches it, and the dialog
        // shows no suggestions.
        getStaffListAPI();

        return view;
    }


    /**
     * Binds the views, hides the invitee labels, puts today's date in both date fields and routes
     * every click and spinner event to this fragment. It ends by requesting the patient's
     * appointments with the PATIENTXID value as "patientId".
     */
    public void initView(View view) {
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnScheduleSaveMakeAnother = view.findViewById(R.id.btnScheduleSaveMakeAnother);
        btnScheduleSaveClose = view.findViewById(R.id.btnScheduleSaveClose);
        listViewPractitionerOpenSchedule = view.findViewById(R.id.listViewPractitionerOpenSchedule);
        listViewCancelledAppointments = view.findViewById(R.id.listViewCancelledAppointments);
        listViewPastAppointments = view.findViewById(R.id.listViewPastAppointments);
        listViewUpcomingAppointments = view.findViewById(R.id.listViewUpcomingAppointments);
        spinnerPractitioner = view.findViewById(R.id.spinnerPractitioner);
        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        spinnerTimeSlot = view.findViewById(R.id.spinnerTimeSlot);
        spinnerVisitType = view.findViewById(R.id.spinnerVisitType);
        textViewStartDate = view.findViewById(R.id.textViewStartDate);
        textViewPreferredTimes = view.findViewById(R.id.textViewPreferredTimes);
        textViewHealthScore = view.findViewById(R.id.textViewHealthScore);
        textViewEndDate = view.findViewById(R.id.txtViewEndDate);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        textViewAverageTime = view.findViewById(R.id.textViewAverageTime);
        textViewNextVisit = view.findViewById(R.id.textViewNextVisit);
        txtDOB = view.findViewById(R.id.txtDOB);
        textViewLastVisit = view.findViewById(R.id.textViewLastVisit);
        editcomment = view.findViewById(R.id.editcomment);
        record_btn = view.findViewById(R.id.record_btn);
        inviteeTextView = view.findViewById(R.id.inviteeTextView);
        inviteeHeaderText = view.findViewById(R.id.inviteeText);
        // Both invitee labels stay hidden until showInviteeName records the first invite and makes
        // them visible.
        inviteeTextView.setVisibility(View.GONE);
        inviteeHeaderText.setVisibility(View.GONE);

        availaibleSCheduleListItemsData = new ArrayList<>();
        record_btn.setOnClickListener(this);

        // This single Calendar is shared by both date pickers. Each pick overwrites its year,
        // month and day, so the second pick starts from the values the first one left.
        calendar = Calendar.getInstance();
        textViewStartDate.setText(currentDate);
        textViewEndDate.setText(currentDate);
        textViewStartDate.setOnClickListener(this);
        textViewEndDate.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnScheduleSaveMakeAnother.setOnClickListener(this);
        btnScheduleSaveClose.setOnClickListener(this);
        view.findViewById(R.id.inviteButton).setOnClickListener(this);
        // All four spinners share one listener. onItemSelected tells them apart by the id of the
        // parent view.
        spinnerPractitioner.setOnItemSelectedListener(this);
        spinnerLocation.setOnItemSelectedListener(this);
        spinnerTimeSlot.setOnItemSelectedListener(this);
        spinnerVisitType.setOnItemSelectedListener(this);


        // Reads the PATIENTXID key, not PATIENTID, so the schedule request below is keyed by that
        // value.
        SharedPreferences preferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
        patientId = preferences.getString(Util.PATIENTXID, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patientId", patientId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is asynchronous. Its callback fills the three appointment lists once the
        // server answers.
        getPatientScheduleAPIData(jsonObject);
    }


    /**
     * When called, it requests the last visit, shows the first space-separated token of the
     * encounter start, and then chains to getAppointmentData. A network failure still chains. An
     * exception in the success path, for example a null body, only dismisses the loader and ends
     * the chain.
     */
    private void getLastVisitAPICall(JSONObject jsonObject) {

        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<GetLastVisitResponse> getLastVisitResponseCall = apiInterface.getLastVisitResponse(jsonObject.toString());

        getLastVisitResponseCall.enqueue(new Callback<GetLastVisitResponse>() {
            @Override
            public void onResponse(Call<GetLastVisitResponse> call, Response<GetLastVisitResponse> response) {

                if (response != null) {
                    try {
                        lastVisitData = response.body().getReturn();
                        String date = lastVisitData.getEncounterStartDate();
                        // split(" ") keeps the token before the first space. For a value such as
                        // "D T", only "D" is shown, which drops a time part that follows the date
                        // after a space.
                        String[] separated = date.split(" ");
                        textViewLastVisit.setText(separated[0]);
                        getAppointmentData();
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLastVisitResponse> call, Throwable t) {
                // Continues to getAppointmentData even after a failure, so the health score and
                // schedule can still load without the last visit.
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                getAppointmentData();
            }
        });
    }

    /**
     * Fetches the patient's upcoming, past and cancelled appointments. It keeps upcoming ones at
     * or after now, and past and cancelled ones from the last twelve months, then sorts each list
     * and binds it to its own list view. Any exception during parsing or sorting is printed and
     * leaves the views as they were.
     */
    private void getPatientScheduleAPIData(JSONObject jsonObject) {
        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<GetPatientScheduleResponse> getPatientScheduleResponseCall = apiInterface.getPatientSchedule(jsonObject.toString());

        getPatientScheduleResponseCall.enqueue(new Callback<GetPatientScheduleResponse>() {
            @Override
            public void onResponse(Call<GetPatientScheduleResponse> call, Response<GetPatientScheduleResponse> response) {
                // Dismisses the shared loader first, whatever the outcome, because other requests
                // may have shown it.
                UtilMethods.loadingDismiss();


                if (response != null) {

                    try {
                        patientScheduleList = response.body().getReturn();
                        pastScheduleList = new ArrayList<GetPatientScheduleResponse.Past>();
                        cancelScheduleList = new ArrayList<GetPatientScheduleResponse.Cancel>();
                        upcomingScheduleList = new ArrayList<GetPatientScheduleResponse.Upcoming>();
                        // A null return object skips all binding, so the three lists on screen
                        // keep whatever adapters they had.
                        if (patientScheduleList != null) {
                            cancelScheduleList = patientScheduleList.getCancel();
                            pastScheduleList = patientScheduleList.getPast();
                            upcomingScheduleList = patientScheduleList.getUpcoming();

                            List<GetPatientScheduleResponse.Upcoming> upcomingScheduleList1 = new ArrayList<GetPatientScheduleResponse.Upcoming>();
                            List<GetPatientScheduleResponse.Past> pastScheduleList1 = new ArrayList<GetPatientScheduleResponse.Past>();
                            List<GetPatientScheduleResponse.Cancel> cancelScheduleList1 = new ArrayList<GetPatientScheduleResponse.Cancel>();

                            // Get Current Date and Time
                            String currentDate = new SimpleDateFormat("MM/dd/yyyy h:m:s a", Locale.US).format(new Date());
                            Log.e("Current DateTime", "" + currentDate);
                            // The local currentDate hides the field of the same name. It formats
                            // now with seconds and an English AM/PM marker, and Date(String)
                            // parses it back, so c is the current time truncated to the second.
                            Date c = new Date(currentDate);

                            // Sort and Filter Upcoming Schedule List
                            for (GetPatientScheduleResponse.Upcoming Upcoming : upcomingScheduleList) {
                                // Each appointment's text is parsed with the same Date(String)
                                // constructor. Text it cannot parse throws
                                // IllegalArgumentException, which the outer catch takes, and then
                                // no list is bound.
                                Date appointmentDate = new Date(Upcoming.getAppointmentDateTime());
                                // compareTo >= 0 keeps an appointment dated exactly at c, so one
                                // starting this very second still counts as upcoming.
                                if (appointmentDate.compareTo(c) >= 0) {
                                    upcomingScheduleList1.add(Upcoming);
                                }
                            }
                            // Sorts by the natural order of the Upcoming items and then reverses
                            // it, so the list shows the opposite of that order. Past and cancelled
                            // lists are not reversed.
                            Collections.sort(upcomingScheduleList1);
                            Collections.reverse(upcomingScheduleList1);

                            // Sort and Filter Past Schedule List
                            Calendar calendar = Calendar.getInstance();
                            // The cutoff is now minus one calendar year. The past and cancelled
                            // loops both keep only appointments at or after it, so anything older
                            // than twelve months is hidden.
                            calendar.add(Calendar.YEAR, -1);
                            Date y = calendar.getTime();
                            // Past appointments are filtered only against the one-year cutoff, not
                            // against now, so the server decides what counts as past.
                            for (GetPatientScheduleResponse.Past Past : pastScheduleList) {
                                Date appointmentDate = new Date(Past.getAppointmentDateTime());
                                if (appointmentDate.compareTo(y) >= 0) {
                                    pastScheduleList1.add(Past);
                                }
                            }
                            Collections.sort(pastScheduleList1);

                            // Sort and Filter Cancelled Schedule List
                            for (GetPatientScheduleResponse.Cancel Cancel : cancelScheduleList) {
                                // Cancelled appointments are filtered with the same one-year
                                // cutoff y as past ones.
                                Date appointmentDate = new Date(Cancel.getAppointmentDateTime());
                                if (appointmentDate.compareTo(y) >= 0) {
                                    cancelScheduleList1.add(Cancel);
                                }
                            }
                            Collections.sort(cancelScheduleList1);

                            // Each response creates new adapters. A refresh therefore replaces the
                            // lists outright and keeps nothing from earlier rows.
                            PatientScheduleUpcomingListAdapter = new PatientScheduleUpcomingListAdapter(getActivity(), upcomingScheduleList1);
                            listViewUpcomingAppointments.setAdapter(PatientScheduleUpcomingListAdapter);
                            PatientScheduleUpcomingListAdapter.notifyDataSetChanged();
                            // Resizes the list to the summed height of all its rows, so every
                            // appointment shows without the list scrolling on its own.
                            setListViewHeightBasedOnChildren(listViewUpcomingAppointments);


                            patientSchedulePastListAdapter = new PatientSchedulePastListAdapter(getActivity(), pastScheduleList1);
                            listViewPastAppointments.setAdapter(patientSchedulePastListAdapter);
                            patientSchedulePastListAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(listViewPastAppointments);

                            patientScheduleCancelListAdapter = new PatientScheduleCancelListAdapter(getActivity(), cancelScheduleList1);
                            listViewCancelledAppointments.setAdapter(patientScheduleCancelListAdapter);
                            patientScheduleCancelListAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(listViewCancelledAppointments);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onFailure(Call<GetPatientScheduleResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Writes the patient's name, date of birth and preferred time into the header. Name and date
     * of birth come from the PATIENTDETAILS store, and the preferred time comes from
     * UtilMethods.getPrefTime.
     */
    private void setPatientDetails() {

        SharedPreferences preferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
        SharedPreferences.Editor editor = preferences.edit();

        String fName = preferences.getString(Util.FNAME, null);
        String lName = preferences.getString(Util.LNAME, null);

        txtPatientName.setText(fName + " " + lName);
        txtDOB.setText(preferences.getString(Util.DOB, null));

        // The preferred-time text comes entirely from UtilMethods; this method only displays and
        // logs it.
        String preferredTime = UtilMethods.getPrefTime(getContext());
        Log.e("ScheduleFragment", "---------PreferredTime : " + preferredTime);
        textViewPreferredTimes.setText(preferredTime);
    }

    /**
     * Handles speech results for the main comment box. onActivityResult calls it only for
     * SPEECH_REQUEST with RESULT_OK.
     */
    private void populateValueToTextBox(Intent data) {
        if (data != null) {
            String s = editcomment.getText().toString();
            ArrayList<String> voiceinText = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            // Appends the first recognition result after a space and keeps whatever was typed
            // before. A null Intent or an empty result leaves the text untouched.
            if (voiceinText != null && !voiceinText.isEmpty()) {
                editcomment.setText(s + " " + voiceinText.get(0));
            }
        }
    }

    /**
     * Starts the system speech recognizer in free-form mode with the device's default language.
     * The result comes back to onActivityResult under SPEECH_REQUEST.
     */
    private void recordAudio() {
        Intent mSpeechRecognition = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognition.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognition.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        // resolveActivity returns null when no installed app can recognize speech. Checking it
        // first avoids an ActivityNotFoundException from startActivityForResult, and a toast is
        // shown instead.
        if (mSpeechRecognition.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(mSpeechRecognition, SPEECH_REQUEST);
        } else {
            Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SPEECH_REQUEST results reach the main comment box; DIALOG_COMMENT results go to the
        // invite dialog's comment box.
        if (requestCode == SPEECH_REQUEST && resultCode == Activity.RESULT_OK) {
            populateValueToTextBox(data);
        } else if (requestCode == DIALOG_COMMENT && resultCode == Activity.RESULT_OK && data != null && commentEditDialog != null) {
            // commentEditDialog points at the comment field of the last invite dialog opened, even
            // after that dialog is dismissed. The text is appended after a space, so earlier
            // dictation is kept.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                commentEditDialog.setText(commentEditDialog.getText().toString() + " " + results.get(0));
            }
        }
    }

    /**
     * Requests appointment data by patient number, shows the first health-score entry and then
     * refreshes the patient's schedule with the PATIENTXID value. Any exception, such as an empty
     * health-score list or a null body, dismisses the loader and skips the refresh.
     */
    private void getAppointmentData() {
        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // This request is keyed by patientNumber, while the schedule refresh below is keyed by the
        // PATIENTXID value.
        Call<GetAppointmentDataResponse> getAppointmentDataResponseCall = apiInterface.getAppointmentData(patientNumber);

        getAppointmentDataResponseCall.enqueue(new Callback<GetAppointmentDataResponse>() {
            @Override
            public void onResponse(Call<GetAppointmentDataResponse> call, Response<GetAppointmentDataResponse> response) {

                if (response != null) {

                    try {
                        appointmentData = response.body().getReturn();
                        List<String> healthscore = appointmentData.getHealthscore();
                        List<GetAppointmentDataResponse.Slottimefull> average = new ArrayList<>();
                        average = appointmentData.getSlottimefull();
                        // get(0) on an empty list throws IndexOutOfBoundsException, which the
                        // catch below handles, so the refresh does not run.
                        textViewHealthScore.setText(healthscore.get(0));

                        // Reloads PATIENTXID into patientId before the refresh, so the request
                        // matches the one initView sends.
                        SharedPreferences preferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);
                        patientId = preferences.getString(Util.PATIENTXID, null);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("patientId", patientId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        getPatientScheduleAPIData(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }
            }


            @Override
            public void onFailure(Call<GetAppointmentDataResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });

    }

    /**
     * Dispatches every click wired in initView by view id. Each case hands off to a handler and
     * keeps no state of its own, except the invite case, which resets the chosen staff name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Pops back to the "Schedule" back-stack entry, inclusive, which removes this
                // screen and any entries pushed above it, such as the fresh copies added after
                // "save and make another".
                getActivity().getSupportFragmentManager().popBackStack("Schedule", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;

            case R.id.btnLogout2:
                // An admin flag of "1" shows the device list instead of logging out. Any other
                // value logs out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;

            case R.id.btnScheduleSaveClose:
                onClickOnSaveClose();
                break;

            case R.id.btnScheduleSaveMakeAnother:
                onClickOnSaveMakekeAnother();
                break;

            case R.id.inviteButton:
                // Clears the staff name so the dialog's invite button cannot reuse a staff member
                // chosen the last time. The dialog clears it again when it opens.
                participantName = "";
                showParticipantsInviteDialog();
                break;

            case R.id.record_btn:
                recordAudio();
                break;

            case R.id.textViewStartDate:
                // The start-date picker also copies its date into the end field, while the
                // end-date picker changes only the end.
                dateSelect = false;
                openDatePicker(textViewStartDate);
                break;

            case R.id.txtViewEndDate:
                dateSelect = true;
                openDatePicker(textViewEndDate);
                break;


        }
    }

    /**
     * Drives the spinner cascade. Position 0 of every spinner is a prompt, so a real item at
     * position p is read from its backing list at p - 1. For example, provider position 3 reads
     * practitionerInfoList.get(2).
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        switch (parent.getId()) {
            case R.id.spinnerPractitioner:

                // Any real provider triggers a fresh time-block fetch. The prompt clears the
                // provider and empties the three spinners below it.
                if (pos != 0) {
                    practitionerAbbrevation = practitionerInfoList.get(pos - 1).getAbbreviation();
                    clinicianName = practitionerInfoList.get(pos - 1).getFirstNaE();
                    Log.e("ScheduleFragment", "-------- Practic Abbr : " + practitionerAbbrevation);

                    getAbbreviationsAndReschedule();
                } else {
                    // Cleared to "" so that getAbbreviationsAndReschedule, if a date pick calls
                    // it, also takes its reset branch.
                    practitionerAbbrevation = "";
                    clinicianName = "";
                    resetLocation_VisitType_TimeSlot();
                }
                break;

            // Each location change rebuilds both the visit-type and time-slot spinners, so any
            // earlier visit-type or slot choice is dropped.
            case R.id.spinnerLocation:
                List<String> listLocations = new ArrayList<>();
                // This list feeds the visit-type spinner despite its name. Its prompt keeps the
                // position offset of 1 that the visit-type case relies on.
                listLocations.add("Select Visit Type");

                List<String> list_timeslot = new ArrayList<>();
                list_timeslot.add("Select Time Slot");


                if (pos != 0) {
                    // This abbreviation filters the time blocks here, in the slot colouring and in
                    // the slot lookup, and it is sent as "location" when saving.
                    location = locationList.get(pos - 1).getLocAbbr();

                    // Set VisitType List
                    visitTypeList = locationList.get(pos - 1).getVisittype();
                    // Each description lands at position i + 1 in the visit-type spinner, matching
                    // visitTypeList index i.
                    for (Visittype visitType : visitTypeList) {
                        Log.e("ScheduleFragment", "--------- VisitType Added : " + visitType.getDescription());
                        listLocations.add(visitType.getDescription());
                    }

                    // Keeps only blocks whose schedLoc equals the chosen abbreviation, ignoring
                    // case. With blocks at "ABC", "abc" and "XYZ" and location "ABC", the first
                    // two become slots. Each slot shows the block's datetime text.
                    for (TimeBlock timeBlock : timeBlocksList) {
                        if (timeBlock.getSchedLoc().equalsIgnoreCase(location)) {
                            Log.e("ScheduleFragment", "--------- TimeBlock Added : " + timeBlock.getDatetime());
                            list_timeslot.add(timeBlock.getDatetime());
                        }
                    }
                } else {
                    // Clears the location and every choice that depends on it, so a save cannot
                    // send values left over from an earlier location.
                    location = "";
                    visitType = "";
                    selectedTimeBlock = null;
                    // Assigns a new list instead of clearing, because visitTypeList may be the
                    // earlier location's own list, and clearing it would empty that location's
                    // visit types.
                    if (visitTypeList != null) visitTypeList = new ArrayList<>();
                }


                // The visit-type spinner's collapsed row uses symptoms_text_layout and its
                // drop-down uses the platform layout. Only the time-slot spinner below gets a
                // custom drop-down.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, listLocations);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerVisitType.setAdapter(adapter);


                // Overrides only getDropDownView, so that open drop-down rows can be coloured by
                // availability. The collapsed spinner row still uses the platform layout given to
                // the constructor.
                ArrayAdapter<String> adapter_timeslot = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, list_timeslot) {
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        // Reuses convertView when one is given. Otherwise it inflates
                        // symptoms_text_layout, which must contain a TextView with id text1 for
                        // the lookup below to work.
                        if (convertView == null) {
                            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.symptoms_text_layout, null);
                        }
                        TextView view = convertView.findViewById(R.id.text1);
                        view.setText(list_timeslot.get(position));
                        // The prompt row is always black. Other rows are coloured by looking up
                        // their block.
                        if (list_timeslot.get(position).equalsIgnoreCase("Select Time Slot")) {
                            view.setTextColor(Color.BLACK);
                        } else {

                            // Colour the slot by the availability of the block it shows
                            TimeBlock shownBlock = null;
                            // Finds the first block in the chosen location whose datetime text
                            // equals this row's text.
                            for (TimeBlock timeBlock : timeBlocksList) {
                                if (timeBlock.getSchedLoc().equalsIgnoreCase(location)
                                        && timeBlock.getDatetime().equals(list_timeslot.get(position))) {
                                    shownBlock = timeBlock;
                                    break;
                                }
                            }
                            // A block whose available value is "0" is drawn red. Any other value,
                            // or no matching block, is black. Red rows are still selectable, and
                            // the save handlers do not check the value.
                            if (shownBlock != null && shownBlock.getAvailable().equals("0"))
                                view.setTextColor(Color.RED);
                            else
                                view.setTextColor(Color.BLACK);
                        }

                        return convertView;
                    }
                };
                spinnerTimeSlot.setAdapter(adapter_timeslot);
                break;

            case R.id.spinnerTimeSlot:
                // Slot positions are not used as indexes here, because the slot list is a filtered
                // view of timeBlocksList; the block is found by its text instead.
                if (pos != 0) {
                    for (TimeBlock timeBlock : timeBlocksList) {
                        Log.e("ScheduleFragment", "--------- Selected TimeBlock : " + spinnerTimeSlot.getSelectedItem());
                        // Matching uses the slot text within the chosen location, and the loop
                        // never breaks. When two blocks share the same text, the one later in
                        // timeBlocksList is kept.
                        if (timeBlock.getSchedLoc().equalsIgnoreCase(location)
                                && timeBlock.getDatetime().equals(spinnerTimeSlot.getSelectedItem())) {
                            selectedTimeBlock = timeBlock;
                            Log.e("ScheduleFragment", "--------- TimeBlock Found : " + selectedTimeBlock.getDatetime());
                        }
                    }
                } else {
                    // The slot prompt clears the chosen block, although the save handlers stop at
                    // the prompt check before they read it.
                    selectedTimeBlock = null;
                }
                break;

            case R.id.spinnerVisitType:
                // Sends the visit type's abbreviation rather than the description shown in the
                // spinner.
                if (pos != 0) {
                    visitType = visitTypeList.get(pos - 1).getAbbreviation();
                } else {
                    visitType = "";
                }
                break;
        }

    }

    /**
     * Fetches every time block for the chosen provider between the dates shown in the start and
     * end fields, in MM/dd/yyyy. It rebuilds the location spinner from the answer and resets the
     * visit-type spinner to its prompt. The time-slot spinner is rebuilt only when a location is
     * chosen.
     */
    private void getAbbreviationsAndReschedule() {

        // Without a provider there is nothing to fetch, so the three dependent spinners are only
        // emptied.
        if (practitionerAbbrevation.isEmpty()) {
            resetLocation_VisitType_TimeSlot();
            return;
        }

        // The loader is dismissed in both callbacks. A null body only dismisses it and changes
        // nothing else.
        UtilMethods.showProgressBar(getContext());

        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Takes the dates as text straight from the two date fields. The last argument is sent as
        // an empty string.
        Call<GetAvailableTimeBlocksResponse> getAvailableTimeBlocksResponseCall =
                apiInterface.getAvailableTimeBlocksAll(practitionerAbbrevation, textViewStartDate.getText().toString(), textViewEndDate.getText().toString(), "");

        getAvailableTimeBlocksResponseCall.enqueue(new Callback<GetAvailableTimeBlocksResponse>() {
            @Override
            public void onResponse(Call<GetAvailableTimeBlocksResponse> call, Response<GetAvailableTimeBlocksResponse> response) {
                // Dismissed before the body is checked, so a null body leaves the spinners
                // unchanged but removes the loader.
                UtilMethods.loadingDismiss();
                if (response.body() != null) {

                    try {
                        List<AvailableLoc> locationList1 = new ArrayList<>();

                        // Clearing empties the old list object before the field is pointed at the
                        // server's list. If the field were null, the new blocks would not be
                        // stored.
                        if (timeBlocksList != null) {
                            timeBlocksList.clear();
                            timeBlocksList = response.body().getReturnBlock().getTimeBlock();
                        }

                        // Copies every location from the response before duplicates are removed
                        // below.
                        for (AvailableLoc availableLoc : response.body().getAvailableLoc()) {
                            Log.e("ScheduleFragment", "--------- Location Added : " + availableLoc.getLocAbbr());
                            locationList1.add(availableLoc);
                        }

                        // Removes repeated location names and keeps the first one. With names A,
                        // B, A, locationList holds the first A and B, and the second A is only
                        // logged.
                        locationList.clear();
                        ArrayList<String> locationString = new ArrayList<>();
                        for (int i = 0; i < locationList1.size(); i++) {
                            if (!locationString.contains(locationList1.get(i).getLocName())) {
                                locationList.add(locationList1.get(i));
                                Log.e("ScheduleFragment", "--- (locationList)location found :- " + locationList1.get(i).getLocName());
                                locationString.add(locationList1.get(i).getLocName());
                            } else {
                                Log.e("ScheduleFragment", "--- Duplicate location found :- " + locationList1.get(i).getLocName());
                            }
                        }


                        // Builds the prompt followed by the location names, so spinner position p
                        // maps to locationList index p - 1.
                        List<String> list1 = new ArrayList<>();
                        list1.add("Select Location");
                        for (int i = 0; i < locationList.size(); i++) list1.add(locationList.get(i).getLocName());

                        // Setting a new adapter drops the earlier location choice, so the user
                        // must pick a location again after every fetch.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, list1);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerLocation.setAdapter(adapter);


                        // Resets visit types to the prompt only. They are filled again when a
                        // location is chosen.
                        List<String> list2 = new ArrayList<>();
                        list2.add("Select Visit Type");

                        ArrayAdapter<String> adapter_visit = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, list2);
                        adapter_visit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerVisitType.setAdapter(adapter_visit);

                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }
            }


            @Override
            public void onFailure(Call<GetAvailableTimeBlocksResponse> call, Throwable t) {
                // A network failure leaves the spinners as they were and shows a generic toast.
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), "Something went wrong!");
            }
        });
    }

    /**
     * Empties locations, visit types and time blocks and gives each of the three spinners an
     * adapter with only its prompt. This is used when no provider is chosen.
     */
    private void resetLocation_VisitType_TimeSlot() {
        // Set Location Data
        if (locationList != null) locationList.clear();

        List<String> list1 = new ArrayList<>();
        list1.add("Select Location");

        // The location adapter holds only "Select Location", so the location prompt check in the
        // save handlers blocks saving until a new fetch fills it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, list1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(adapter);

        // Set VisitType Data
        if (visitTypeList != null) visitTypeList.clear();

        List<String> list2 = new ArrayList<>();
        list2.add("Select Visit Type");

        ArrayAdapter<String> adapter_visit = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, list2);
        adapter_visit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVisitType.setAdapter(adapter_visit);

        // Set Time Slot
        if (timeBlocksList != null) timeBlocksList.clear();
        List<String> list_timeslot = new ArrayList<>();
        list_timeslot.add("Select Time Slot");

        ArrayAdapter<String> adapter_timeslot = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, list_timeslot);
        adapter_timeslot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTimeSlot.setAdapter(adapter_timeslot);
    }

    /**
     * No action is needed when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The invite dialog opened last. showParticipantsInviteDialog replaces it each time, and
     * showInviteeName dismisses it.
     */
    private Dialog addParticipentDialog;
    /**
     * Staff id of the suggestion picked last. It is used as the eid of a staff invite.
     */
    private int participentId;
    /**
     * Non-empty only after a staff suggestion is picked. The dialog's invite button treats a
     * non-empty value as a staff invite.
     */
    private String participantName;
    private String participantEmail, participantPhone;

    /**
     * Suggestion field of the invite dialog. It filters staff names once at least three characters
     * are typed.
     */
    private AutoCompleteTextView spinnerAddStaff;

    /**
     * Comment field of the dialog opened last. Speech results under DIALOG_COMMENT are appended
     * here.
     */
    private EditText commentEditDialog;
    /**
     * The staff invite recorded last. If set when saving, it becomes the lead invite that runs
     * before the comment step.
     */
    private InviteVOVUserRequest inviteVOVUserRequest;
    /**
     * Built from the current staff member and the chosen participant each time an invite is
     * recorded.
     */
    private AddVOVUserRequest inviteeRequest;
    /**
     * Staff list from the server, without the logged-in staff member. It stays null until
     * getStaffListAPI succeeds.
     */
    private List<UsersItem> staffArrayList;

    /**
     * Builds a new invite dialog each time. Picking a staff suggestion makes the invite button
     * record a staff invite. Otherwise it needs an external name, email and phone. Either way
     * showInviteeName queues the invite for the next save.
     */
    private void showParticipantsInviteDialog() {
        addParticipentDialog = new Dialog(getContext());
        // Touching outside the dialog does not close it; only the cancel button or a recorded
        // invite does.
        addParticipentDialog.setCanceledOnTouchOutside(false);
        addParticipentDialog.setContentView(R.layout.add_participent_dialog);
        participantName = "";
        participantEmail = "";
        Button cancelButton = addParticipentDialog.findViewById(R.id.cancelButton);
        spinnerAddStaff = addParticipentDialog.findViewById(R.id.spinnerAddStaff);
        // Suggestions start filtering after three characters, for example "ann".
        spinnerAddStaff.setThreshold(3);
        spinnerAddStaff.setDropDownBackgroundResource(R.color.black);
        // Opens the full suggestion list on every focus change, whether focus is gained or lost.
        spinnerAddStaff.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                spinnerAddStaff.showDropDown();
            }
        });
        // Fires when a suggestion is tapped, after the field shows the tapped name.
        spinnerAddStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches the field's text against every staff name, ignoring case, and does not
                // stop early. When two staff share a name, the later one's id and email are kept.
                for (int i = 0; i < staffArrayList.size(); i++) {
                    if (spinnerAddStaff.getText().toString().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                        participentId = staffArrayList.get(i).getId();
                        participantName = staffArrayList.get(i).getName();
                        participantEmail = staffArrayList.get(i).getEmail();
                    }
                }
            }
        });
        Button inviteButton = addParticipentDialog.findViewById(R.id.inviteButton);
        commentEditDialog = addParticipentDialog.findViewById(R.id.commentsEditText);
        EditText nameEditText = addParticipentDialog.findViewById(R.id.nameEditText);
        EditText emailEditText = addParticipentDialog.findViewById(R.id.emailEditText);
        EditText phoneEditText = addParticipentDialog.findViewById(R.id.phoneEditText);
        ImageButton recordButton = addParticipentDialog.findViewById(R.id.record_btn);
        // Must run after spinnerAddStaff is bound above, because it sets that view's adapter.
        setStaffList();
        // Cancelling keeps any invites already recorded. Only the dialog closes.
        cancelButton.setOnClickListener((view) -> addParticipentDialog.dismiss());

        // A chosen staff member takes priority over anything typed in the external fields.
        // Otherwise the checks run in the order name, email, phone, and only the first empty one
        // is reported.
        inviteButton.setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(participantName)) {
                showInviteeName(true);
            } else {
                if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                    UtilMethods.showToast(getContext(), "Please enter name");
                } else if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                    UtilMethods.showToast(getContext(), "Please enter email");
                } else if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
                    UtilMethods.showToast(getContext(), "Please enter phone");
                } else {
                    // External invitees carry id 0, which becomes their eid in the invite request.
                    externalParticipantId = 0;
                    externalParticipantEmail = emailEditText.getText().toString();
                    externalParticipantName = nameEditText.getText().toString();
                    externalParticipantPhone = phoneEditText.getText().toString();
                    showInviteeName(false);
                }
            }
        });

        // Uses DIALOG_COMMENT, so onActivityResult appends the spoken text to this dialog's
        // comment field, not to the main comment box.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mSpeechRecognition = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                mSpeechRecognition.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                mSpeechRecognition.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
                if (mSpeechRecognition.resolveActivity(getContext().getPackageManager()) != null) {
                    // The result arrives in this fragment's onActivityResult while the dialog is
                    // still open.
                    startActivityForResult(mSpeechRecognition, DIALOG_COMMENT);
                } else {
                    Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
                }
            }
        });
        addParticipentDialog.show();
    }

    /**
     * Fills the suggestion field with staff names in sorted order. Any exception, such as a null
     * staffArrayList before the staff request returns, is printed and leaves the field without
     * suggestions.
     */
    private void setStaffList() {
        try {
            ArrayList<String> practToHSALocationList = new ArrayList();
            for (int i = 0; i < staffArrayList.size(); i++) {
                practToHSALocationList.add(staffArrayList.get(i).getName());
            }
            // Uses String's natural order, which is case-sensitive, so "Zed" sorts before "adam".
            Collections.sort(practToHSALocationList);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.search_spinner_text, practToHSALocationList);
            spinnerAddStaff.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for dictation in the invite dialog. It differs from SPEECH_REQUEST so the
     * result goes to the dialog's comment field.
     */
    private static final int DIALOG_COMMENT = 2001;

    /**
     * Loads the staff list for invite suggestions and removes the logged-in staff member by name,
     * ignoring case and the stored name's surrounding spaces. A failure is only logged and leaves
     * staffArrayList null.
     */
    private void getStaffListAPI() {
        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        retrofit2.Call<VovStaffListResponse> listCall = apiInterface.getStaffList();
        listCall.enqueue(new Callback<VovStaffListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<VovStaffListResponse> call, Response<VovStaffListResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        // The empty list is replaced at once by the server's list, which is the
                        // one the removal loop edits.
                        staffArrayList = new ArrayList<>();
                        staffArrayList = response.body().getUsers();
                        // After a removal, i-- makes the loop check the same index again, so
                        // neighbouring matches are not skipped. With [A, Me, Me, B], both copies
                        // of Me are removed.
                        for (int i = 0; i < staffArrayList.size(); i++) {
                            // requireContext throws IllegalStateException if the fragment is no
                            // longer attached when the answer arrives.
                            if (UtilMethods.getStaffName(requireContext()).trim().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                                staffArrayList.remove(i);
                                i--;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<VovStaffListResponse> call, Throwable t) {
                Log.d("Failure", t.toString());
            }
        });
    }

    /**
     * External invitee details, copied from the dialog's fields when the invite button passes its
     * checks.
     */
    private String externalParticipantName, externalParticipantEmail, externalParticipantPhone;
    /**
     * Set to 0 before each external invite, and used as that invite's eid.
     */
    private int externalParticipantId;
    /**
     * Passed as the count argument of every invite request built here.
     */
    private int externalCount = 0;
    /**
     * The external invite recorded last. It leads the invite step only when no staff invite is
     * set.
     */
    private InviteVOVUserRequest externalInviteVOVUserRequest;
    /**
     * Every recorded invite in order, staff and external. sendOtherInvites sends all of them
     * except the lead, so earlier invites overwritten in the two single fields still reach the
     * server.
     */
    private final List<InviteVOVUserRequest> pendingInvites = new ArrayList<>();

    /**
     * Closes the dialog and turns the current choice into an InviteVOVUserRequest whose lists each
     * hold one entry. It appends the invitee's name to the on-screen list and queues the request.
     * Only the latest staff and the latest external request are kept in fields; the rest go out
     * through pendingInvites.
     */
    private void showInviteeName(Boolean ifStaff) {
        // Closing first means a later voice result for the dialog only updates a field that is no
        // longer shown.
        addParticipentDialog.dismiss();
        SharedPreferences preferences = getContext().getSharedPreferences(Util.LOGINSTATUS, 0);
        String email = preferences.getString(Util.EMAIL, "");
        // Built with the logged-in staff member's name and id, the login email from LOGINSTATUS,
        // and the chosen staff member's id, name and email.
        inviteeRequest = new AddVOVUserRequest(0L, participentId, "", "staff",
                UtilMethods.getStaffName(getContext()).trim(),
                participantName, email, participantEmail, UtilMethods.getStaffID(getContext()));

        List<String> main_owners = new ArrayList<>();
        List<String> main_owners_phone = new ArrayList<>();
        List<String> createdbyNames = new ArrayList<>();
        List<String> creatorTypes = new ArrayList<>();
        List<String> comments = new ArrayList<>();
        List<String> eids = new ArrayList<>();
        List<String> listFileUrls = new ArrayList<>();
        // The eid is the staff id for a staff invite and 0 for an external one.
        eids.add(String.valueOf(ifStaff ? participentId : externalParticipantId));
        // The comments list carries the tag "staff" or "external", so each request states which
        // kind of invitee it holds.
        if (ifStaff) {
            main_owners.add(participantName);
            main_owners_phone.add("");
            createdbyNames.add(participantEmail);
            creatorTypes.add(participantPhone);
            comments.add("staff");
            listFileUrls.add("");
            inviteVOVUserRequest = new InviteVOVUserRequest(0L, eids, "", comments,
                    main_owners, main_owners_phone, createdbyNames,
                    UtilMethods.getStaffID(getContext()), creatorTypes,
                    "New", externalCount, listFileUrls);

            // Names are joined with a tab and spaces. After "A" and then "B", the text reads "A",
            // a tab, five spaces, then "B".
            if (inviteeTextView.getText().length() > 0) {
                inviteeTextView.setText(inviteeTextView.getText().toString() + "\t     " + participantName);
            } else {
                inviteeTextView.setText(participantName);
            }
        } else {
            main_owners.add(externalParticipantName);
            main_owners_phone.add("");
            createdbyNames.add(externalParticipantEmail);
            creatorTypes.add(externalParticipantPhone);
            comments.add("external");
            listFileUrls.add("");
            externalInviteVOVUserRequest = new InviteVOVUserRequest(0L, eids, "", comments,
                    main_owners, main_owners_phone, createdbyNames,
                    UtilMethods.getStaffID(getContext()), creatorTypes,
                    "New", externalCount, listFileUrls);

            if (inviteeTextView.getText().length() > 0) {
                inviteeTextView.setText(inviteeTextView.getText().toString() + "\t     " + externalParticipantName);
            } else {
                inviteeTextView.setText(externalParticipantName);
            }
        }

        // Queued by reference, so when the save handlers set the appointment id on the lead field,
        // they set it on the queued object too.
        pendingInvites.add(ifStaff ? inviteVOVUserRequest : externalInviteVOVUserRequest);
        inviteeHeaderText.setVisibility(View.VISIBLE);
        inviteeTextView.setVisibility(View.VISIBLE);

    }

    /**
     * Requests the provider's open schedule and shows it in its list with a checkbox per row, or
     * hides the list and shows a toast when nothing comes back, parsing fails or the request
     * fails.
     */
    private void getAvailaibleScheduleData(JSONObject jsonObject) {
        UtilMethods.showProgressBar(getContext());

        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<GetAvailableScheculeResponse2> getAvailableScheculeResponse2Call =
                apiInterface.getAvailaibleScheduleResponse(jsonObject.toString());

        getAvailableScheculeResponse2Call.enqueue(new Callback<GetAvailableScheculeResponse2>() {
            @Override
            public void onResponse(Call<GetAvailableScheculeResponse2> call, Response<GetAvailableScheculeResponse2> response) {

                if (response != null) {
                    UtilMethods.loadingDismiss();
                    try {
                        // A null body or null return throws here and is caught below, with the
                        // same toast and hidden list as an empty result.
                        availaibleSCheduleList = response.body().getJsonMemberReturn();
                        availaibleSCheduleListItemsData = availaibleSCheduleList.getTimeBlock();
                        // An empty block list is treated the same as having no schedule for the
                        // chosen date.
                        if (availaibleSCheduleListItemsData.size() != 0) {

                            listViewPractitionerOpenSchedule.setVisibility(View.VISIBLE);

                            // Passes clinicianName for display and this fragment as the listener,
                            // so row checks arrive in onCheckedCheckBox.
                            practitionerOpenScheduleAdapter = new PractitionerOpenScheduleAdapter(getActivity(), clinicianName, availaibleSCheduleListItemsData, ScheduleFragment.this);

                            listViewPractitionerOpenSchedule.setAdapter(practitionerOpenScheduleAdapter);
                            practitionerOpenScheduleAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(listViewPractitionerOpenSchedule);


                        } else {
                            // Hiding the list on an empty result keeps rows from an earlier answer
                            // from staying on screen.
                            UtilMethods.showToast(getContext(), "Schedules are not available for selected date");
                            listViewPractitionerOpenSchedule.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "Schedules are not available for selected date");
                        listViewPractitionerOpenSchedule.setVisibility(View.GONE);
                    }
                } else {
                    UtilMethods.showToast(getContext(), "Schedules are not available for selected date");
                    listViewPractitionerOpenSchedule.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFailure(Call<GetAvailableScheculeResponse2> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), "Schedules are not available for selected date");
                listViewPractitionerOpenSchedule.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a date picker that starts on today and does not allow days before today. The chosen
     * day goes into the tapped field, a start pick also sets the end field, and when a provider is
     * chosen the time blocks are fetched again.
     */
    public void openDatePicker(final TextView txt) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.MyAlertDialogStyle, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                                  int year, int monthOfYear,
                                  int dayOfMonth) {
                // Writes into the shared calendar field, whose time of day stays as it was, so
                // only the date part matters in the format below.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "MM/dd/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                txt.setText(sdf.format(calendar.getTime()));
                // A start pick copies the same day into the end field. Picking start and then end
                // gives a range; picking end and then start collapses the range to the start day.
                if (txt.getId() == textViewStartDate.getId()) {
                    textViewEndDate.setText(sdf.format(calendar.getTime()));
                }

                // Refetches only when the provider spinner shows a real provider, so dates picked
                // before a provider is chosen take effect when one is chosen.
                if (!spinnerPractitioner.getSelectedItem().equals("Select Provider")) {
                    getAbbreviationsAndReschedule();
                }


            }
        }, mYear, mMonth, mDay);
        // The earliest selectable moment is one second before now, so today stays selectable and
        // earlier days cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();

    }

    /**
     * Sets a list view's height to the sum of its measured rows plus divider space. For 3 rows of
     * 100 px each and a divider of 2 px, the height becomes 300 + 2 × (3 + 1) = 308 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }


        // Heights are added in pixels across all rows. There is no limit, so a long list grows as
        // tall as its content.
        int totalHeight = 0;
        // With mode UNSPECIFIED, the width value is not enforced, so rows are measured at the
        // width they want, even before the list has a width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        // The previous row is passed back as convertView, so adapters that recycle views measure
        // one view again and again.
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            // Only the first row gets layout params, and recycling adapters keep reusing that same
            // view.
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider height for each row plus one more.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        listView.setLayoutParams(params);
    }

    /**
     * Loads every provider, sorts them with SortByName and fills the provider spinner with the
     * prompt followed by each provider's full name. Any exception, including a null body, is
     * printed and leaves the spinner without an adapter.
     */
    public void getPractitionerAPICall() {
        UtilMethods.showProgressBar(getContext());
        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<GetPractitionerInfoResponse> practitionerInfoResponseCall = apiInterface.getPractitionerList();

        practitionerInfoResponseCall.enqueue(new Callback<GetPractitionerInfoResponse>() {
            @Override
            public void onResponse(Call<GetPractitionerInfoResponse> call, Response<GetPractitionerInfoResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    practitionerInfoList = new ArrayList<>();

                    try {
                        // The new list made just above is replaced by the server's list, which is
                        // the one sorted in place.
                        practitionerInfoList = response.body().getReturn();

                        // Sorted before the names are listed, so spinner position p and
                        // practitionerInfoList index p - 1 refer to the same provider.
                        Collections.sort(practitionerInfoList, new SortByName());

                        ArrayList<String> mUsersList = new ArrayList<>();
                        ArrayList<String> list = new ArrayList<>();
                        list.add("Select Provider");
                        // The full name is only shown; onItemSelected reads the abbreviation and
                        // first name of the same index.
                        for (int i = 0; i < practitionerInfoList.size(); i++) {
                            list.add(practitionerInfoList.get(i).getFullNaE());
                        }
                        mUsersList.addAll(list);

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.symptoms_text_layout, mUsersList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerPractitioner.setAdapter(adapter);

                        UtilMethods.loadingDismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }

            }


            @Override
            public void onFailure(Call<GetPractitionerInfoResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });

    }


    /**
     * Checks the four spinner prompts in order and shows a toast for the first one still unset,
     * then requires at least one fetched time block. It then builds the save body from the
     * selection fields and, only when a network is available, sends it. Without a network it does
     * nothing.
     */
    public void onClickOnSaveMakekeAnother() {
        // The spinners must have adapters; with no selected item, toString on null throws.
        if (spinnerPractitioner.getSelectedItem().toString().equals("Select Provider")) {
            UtilMethods.showToast(getContext(), "Select Provider");
        } else if (spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
            UtilMethods.showToast(getContext(), "Select Location");
        } else if (spinnerVisitType.getSelectedItem().toString().equals("Select Visit Type")) {
            UtilMethods.showToast(getContext(), "Select Visit Type");
        } else if (spinnerTimeSlot.getSelectedItem().toString().equals("Select Time Slot")) {
            UtilMethods.showToast(getContext(), "Select Time Slot");
        } else if (timeBlocksList.size() == 0) {
            UtilMethods.showToast(getContext(), "There are no Availaible Schedule");
        } else {

            // Reads the block found by the slot lookup. The prompt checks above do not check the
            // field itself.
            String datetime = selectedTimeBlock.getDatetime();
            // Removes each " -" and adds seconds before AM or PM. For example, "9:30 AM" becomes
            // "9:30:00 AM", and text "a - b" becomes "a b".
            String time = datetime.replace(" -", "").replace(" AM", ":00 AM").replace(" PM", ":00 PM");

            JSONObject jsonObject = new JSONObject();
            try {
                // Sends the patient number, not the patientId field, under the "patientId" key.
                jsonObject.put("patientId", patientNumber);
                jsonObject.put("datetime", time);
                jsonObject.put("practitioner", practitionerAbbrevation);
                jsonObject.put("location", location);
                jsonObject.put("department", selectedTimeBlock.getSchedDept());
                jsonObject.put("visitType", visitType);
                jsonObject.put("creator_id", UtilMethods.getStaffID(getContext()));
                // Duration is sent as an empty string, so the server uses the block or visit type
                // to decide it.
                jsonObject.put("duration", "");
            } catch (JSONException e) {
                e.printStackTrace();
                UtilMethods.showToast(getContext(), "Having issue in saving appointment");
                getActivity().getSupportFragmentManager().popBackStack();
            }

            // The body is sent only when UtilMethods reports a network. Otherwise nothing happens
            // and no message is shown.
            if (UtilMethods.isNetworkAvailable(getContext())) {
                try {
                    callScheduleSaveMakeAnother(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Having issue in saving appointment");
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    /**
     * Sends the appointment with the eight body values as separate string arguments. On success it
     * continues to the invite step when any single invite field is set, otherwise to the comment
     * step, and either way ends by opening a fresh booking screen. Any failure shows a toast and
     * pops one back-stack entry.
     */
    public void callScheduleSaveMakeAnother(JSONObject jsonObject) throws JSONException {

        UtilMethods.showProgressBar(getContext());

        Log.e("ScheduleFragment", "------ jsonObject : " + jsonObject.toString());

        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        try {
            // getString throws JSONException when a key is missing, which the outer catch prints
            // without sending anything.
            Call<AddAppointmentResponse> normalResposnceCall = apiInterface.getSavePatientScheduleResponseCustom(
                    jsonObject.getString("patientId"), jsonObject.getString("location"), jsonObject.getString("datetime"),
                    jsonObject.getString("practitioner"), jsonObject.getString("visitType"), jsonObject.getString("duration"),
                    jsonObject.getString("creator_id"), jsonObject.getString("department"));

            normalResposnceCall.enqueue(new Callback<AddAppointmentResponse>() {
                @Override
                public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {
                    // A non-2xx response skips the body and leaves with a toast and a pop.
                    if (response.isSuccessful()) {
                        UtilMethods.loadingDismiss();

                        try {
                            // A successful HTTP call with success false is reported as an existing
                            // appointment, and the screen pops.
                            if (response.body().getSuccess()) {
                                try {
                                    // The appointment id is later parsed with Long.parseLong, so a
                                    // non-numeric id throws and takes the toast-and-pop path.
                                    String appointment_id = response.body().getConfirmationDetails().getAptId();
                                    Log.d("SaveAppointmentResponse", response.body().toString());
                                    // The staff invite leads when both kinds are set, and the
                                    // other recorded invites are sent alongside it. The chain
                                    // is save, invite, comment, then navigate.
                                    if (inviteVOVUserRequest != null) {
                                        // Setting the id here also sets it on the same object in
                                        // pendingInvites, and sendOtherInvites copies it to every
                                        // other queued invite.
                                        inviteVOVUserRequest.appointment_id = Long.parseLong(appointment_id);
                                        inviteVOVUserRequest.appointment_date = response.body().getConfirmationDetails().getDate();
                                        callAddInviteeAPI(inviteVOVUserRequest, appointment_id, response.body().getMessage());
                                    } else if (externalInviteVOVUserRequest != null) {
                                        externalInviteVOVUserRequest.appointment_id = Long.parseLong(appointment_id);
                                        externalInviteVOVUserRequest.appointment_date = response.body().getConfirmationDetails().getDate();
                                        callAddInviteeAPI(externalInviteVOVUserRequest, appointment_id, response.body().getMessage());
                                    } else {
                                        callAddComment(appointment_id, response.body().getMessage());
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot");
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            } else {
                                // Any success value other than true ends here, so the user cannot
                                // try another slot without reopening the screen.
                                UtilMethods.showToast(getContext(), "Appointments already exist");
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        } catch (Exception r) {
                            UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot");
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        // Dismissed here because the success path dismisses the loader only inside
                        // its own branch.
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot");
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {
                    // A network failure leaves the screen after a toast, even though the
                    // selections were valid.
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot");
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * With a comment, the comment request takes over the navigation. Without one, the server
     * message is shown and the container this screen is in gets a fresh ScheduleFragment, so
     * another appointment can be booked.
     */
    private void callAddComment(String appointmentID, String message) {
        // Any non-empty text, even spaces only, counts as a comment.
        String comment = editcomment.getText().toString();
        if (comment.length() > 0) {
            callAddCommentAPI(appointmentID, comment, false);
        } else {
            UtilMethods.showToast(getContext(), message);
            // getId() is the container holding this fragment, so the fresh instance takes its
            // place. Adding to the back stack lets back return to the finished booking.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(getId(), new ScheduleFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * Checks the four spinner prompts in order and shows a toast for the first one still unset. It
     * then builds the same save body as onClickOnSaveMakekeAnother and, when a network is
     * available, sends it through the closing chain. Unlike that method, it does not check for an
     * empty block list.
     */
    public void onClickOnSaveClose() {
        if (spinnerPractitioner.getSelectedItem().toString().equals("Select Provider")) {
            UtilMethods.showToast(getContext(), "Select Provider");
        } else if (spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
            UtilMethods.showToast(getContext(), "Select Location");
        } else if (spinnerVisitType.getSelectedItem().toString().equals("Select Visit Type")) {
            UtilMethods.showToast(getContext(), "Select Visit Type");
        } else if (spinnerTimeSlot.getSelectedItem().toString().equals("Select Time Slot")) {
            UtilMethods.showToast(getContext(), "Select Time Slot");
        } else {

            // Reads the block chosen in the time-slot spinner. Its datetime and department become
            // the "datetime" and "department" values.
            String datetime = selectedTimeBlock.getDatetime();
            String time = datetime.replace(" -", "").replace(" AM", ":00 AM").replace(" PM", ":00 PM");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("patientId", patientNumber);
                jsonObject.put("datetime", time);
                jsonObject.put("practitioner", practitionerAbbrevation);
                jsonObject.put("location", location);
                jsonObject.put("department", selectedTimeBlock.getSchedDept());
                jsonObject.put("visitType", visitType);
                jsonObject.put("creator_id", UtilMethods.getStaffID(getContext()));
                jsonObject.put("duration", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // As in the other save path, a missing network ends the click without any message.
            if (UtilMethods.isNetworkAvailable(getContext())) {
                callScheduleSaveClose(jsonObject);
            }
        }
    }

    /**
     * Sends the same appointment request as callScheduleSaveMakeAnother, but the chain ends by
     * popping back to the "Schedule" entry instead of opening a fresh screen. A null body or
     * success false reads the error body's "message" field for the toast.
     */
    public void callScheduleSaveClose(JSONObject jsonObject) {

        UtilMethods.showProgressBar(getContext());

        Log.e("ScheduleFragment", "------ jsonObject : " + jsonObject.toString());

        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        try {
            Call<AddAppointmentResponse> normalResposnceCall = apiInterface.getSavePatientScheduleResponseCustom(jsonObject.getString("patientId"),
                    jsonObject.getString("location"), jsonObject.getString("datetime"), jsonObject.getString("practitioner"),
                    jsonObject.getString("visitType"), jsonObject.getString("duration"), jsonObject.getString("creator_id"),
                    jsonObject.getString("department"));

            normalResposnceCall.enqueue(new Callback<AddAppointmentResponse>() {
                @Override
                public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {

                    // The loader is dismissed before the body is read, so every branch below runs
                    // without it.
                    if (response != null) {
                        UtilMethods.loadingDismiss();
                        try {

                            // A null body and success false share the error branch, which reads
                            // the error body.
                            if (response.body() != null && response.body().getSuccess()) {
                                // Parsed to a long only when an invite is set. With no invite, the
                                // id goes to the comment step as text.
                                String appointment_id = response.body().getConfirmationDetails().getAptId();
                                if (inviteVOVUserRequest != null) {
                                    inviteVOVUserRequest.appointment_id = Long.parseLong(appointment_id);
                                    inviteVOVUserRequest.appointment_date = response.body().getConfirmationDetails().getDate();
                                    callAddInviteeAPIClose(inviteVOVUserRequest, appointment_id, response.body().getMessage());
                                } else if (externalInviteVOVUserRequest != null) {
                                    externalInviteVOVUserRequest.appointment_id = Long.parseLong(appointment_id);
                                    externalInviteVOVUserRequest.appointment_date = response.body().getConfirmationDetails().getDate();
                                    callAddInviteeAPIClose(externalInviteVOVUserRequest, appointment_id, response.body().getMessage());
                                } else {
                                    callAddCommentAndClose(appointment_id, response.body().getMessage());
                                }
                            } else {
                                try {
                                    // The error body exists for non-2xx responses. When it cannot
                                    // be read or parsed as JSON, the catch shows the exception's
                                    // own message instead.
                                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                                    UtilMethods.showToast(getContext(), errorObj.getString("message"));
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } catch (Exception e) {
                                    // Both error paths pop one back-stack entry, which leaves this
                                    // screen.
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    getActivity().getSupportFragmentManager().popBackStack();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot: " + e.getMessage().toString());
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    } else {
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot");
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }

                @Override
                public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(getContext(), "having issue in save appointment try for another slot");
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Closing variant of the comment step. With a comment it posts it and lets that request
     * navigate. Without one it shows the server's save message and pops back to the "Schedule"
     * entry, inclusive.
     */
    private void callAddCommentAndClose(String appointmentID, String message) {
        String comment = editcomment.getText().toString();
        if (comment.length() > 0) {
            callAddCommentAPI(appointmentID, comment, true);
        } else {
            UtilMethods.showToast(getContext(), message);
            // The inclusive pop removes this screen and any fresh copies stacked above it by
            // earlier "save and make another" bookings.
            getActivity().getSupportFragmentManager().popBackStack("Schedule", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Sends every queued invite except the lead, copying the lead's appointment id and date into
     * each. With queued [staffA, ext1, staffB] and lead staffB, only staffA and ext1 are sent
     * here. Responses are ignored and failures are only logged.
     */
    private void sendOtherInvites(InviteVOVUserRequest sent) {
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        for (InviteVOVUserRequest request : pendingInvites) {
            // Compares by identity, because the lead is the same object that was queued.
            if (request == sent) continue;
            // Copied before sending, because queued requests other than the lead still hold id 0L
            // from when they were built.
            request.appointment_id = sent.appointment_id;
            request.appointment_date = sent.appointment_date;
            apiInterface.inviteVovUser(request).enqueue(new Callback<AddVOVUserResponse>() {
                @Override
                public void onResponse(retrofit2.Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                }

                @Override
                public void onFailure(retrofit2.Call<AddVOVUserResponse> call, Throwable t) {
                    Log.e("Failure", t.toString());
                }
            });
        }
    }

    /**
     * Sends the other queued invites, then the lead, and after the lead's answer or failure moves
     * on to the comment step, so the booking flow continues even if invites fail. A null body
     * shows an error toast but does not stop the chain.
     */
    private void callAddInviteeAPI(InviteVOVUserRequest inviteVOVUserRequest, String appointmentID, String message) {
        // Runs first, so the other invites are queued on the network before the lead request.
        sendOtherInvites(inviteVOVUserRequest);
        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        retrofit2.Call<AddVOVUserResponse> addApplicationResponseCall = apiInterface.inviteVovUser(inviteVOVUserRequest);
        addApplicationResponseCall.enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            addParticipentDialog.dismiss();
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error : Unable to add");
                    }
                }
                // Runs for every response, successful or not, so the comment and navigation always
                // follow the invite step.
                callAddComment(appointmentID, message);
            }

            // A failure dismisses the loader, and the comment step still runs.
            @Override
            public void onFailure(retrofit2.Call<AddVOVUserResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                callAddComment(appointmentID, message);
            }
        });
    }

    /**
     * Same invite step as callAddInviteeAPI, but it continues to the closing comment step, which
     * pops back to "Schedule".
     */
    private void callAddInviteeAPIClose(InviteVOVUserRequest inviteVOVUserRequest, String appointmentID, String message) {
        sendOtherInvites(inviteVOVUserRequest);
        Retrofit retrofit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        retrofit2.Call<AddVOVUserResponse> addApplicationResponseCall = apiInterface.inviteVovUser(inviteVOVUserRequest);
        addApplicationResponseCall.enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            addParticipentDialog.dismiss();
                        }

                    } else {
                        UtilMethods.showToast(getContext(), "Error : Unable to add");
                    }
                }
                // Runs whatever the lead invite's outcome, so the screen closes even when the
                // invite fails.
                callAddCommentAndClose(appointmentID, message);
            }

            @Override
            public void onFailure(retrofit2.Call<AddVOVUserResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                callAddCommentAndClose(appointmentID, message);
            }
        });
    }

    /**
     * Posts the comment for the saved appointment, with the logged-in staff id and name from the
     * LOGINSTATUS store. On success it shows "Saved Successfully" and either closes to "Schedule"
     * or opens a fresh booking screen, depending on isClose.
     */
    private void callAddCommentAPI(String id, String comment, Boolean isClose) {
        Retrofit retroFit = ApiClient.getClient3(getContext());
        ApiInterface apiInterface = retroFit.create(ApiInterface.class);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, 0);
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setAppointmentId(id);
        addCommentRequest.setComment(comment);
        // Commenter id and name come from LOGINSTATUS. A missing key gives null, which is sent as
        // is.
        addCommentRequest.setCommentedById(sharedPreferences.getString(Util.STAFFID, null));
        addCommentRequest.setCommentedByName(sharedPreferences.getString(Util.STAFFNAME, null));

        Call<AddCommentResponse> addCommentResponseCall = apiInterface.addComment(addCommentRequest);
        addCommentResponseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    // When success is false, the loader is dismissed and the screen stays, with no
                    // message.
                    if (response.body().getSuccess()) {
                        Log.d("Schedule Fragment", "Comment Added Successfully");
                        UtilMethods.showToast(getContext(), "Saved Successfully");
                        // isClose is true on the save-and-close path and false on the
                        // save-and-make-another path.
                        if (isClose) {
                            getActivity().getSupportFragmentManager().popBackStack("Schedule", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(getId(), new ScheduleFragment());
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                // A failed comment pops only one back-stack entry, not back to "Schedule". The
                // appointment itself is already saved.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Shows a non-cancelable spinner dialog with the text "Loading", but only when none is
     * showing, so repeated calls do not stack dialogs.
     */
    private void showProgressbar() {
        if (loading == null || !loading.isShowing()) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
            loading.setMessage("Loading");
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
        }
    }

    /**
     * Adapter callback for a checked open-schedule row. It turns the given flags into a single
     * choice in place and refreshes the list.
     */
    @Override
    public void onCheckedCheckBox(Boolean[] array, int positon) {

        // Sets only positon to true. For length 4 and positon 2, the flags become [false, false,
        // true, false], and a positon out of range leaves every flag false.
        for (int i = 0; i < array.length; i++) {
            if (i == positon)
                array[i] = true;
            else array[i] = false;
        }
        // The new array is replaced on the next line, so the field ends up pointing at the passed
        // array itself, not a copy.
        availableScheduleArray = new Boolean[array.length];
        availableScheduleArray = array;


        practitionerOpenScheduleAdapter.notifyDataSetChanged();
    }

}
