/*
 * Lets staff book a patient appointment either with one practitioner (single visit) or with
 * several practitioners in one request (shared visit), then attach invitees, a comment, a server
 * reminder and a device calendar event. Patient search, practitioner choice, location choice and
 * slot choice each fill fields that the next step reads: abbreviations, the time-block list, the
 * filtered slot list and the visit-type lists. The booking call runs only after a confirmation
 * dialog. With no network, a single visit is saved to the local Room database instead. Its
 * response chains the invitee, comment and reminder calls, and the last dialog's OK pops this
 * fragment.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.wheel.OnWheelChangedListener;
import com.yanzhenjie.wheel.WheelView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.ScheduleAppointmentListner;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.RoomDatabase.InternalInvitee;
import jaltetix.epicpc.com.RoomDatabase.ScheduleAppointment;
import jaltetix.epicpc.com.adapter.AvailableTimeSlotsAdapter;
import jaltetix.epicpc.com.adapter.Item_Participate_time;
import jaltetix.epicpc.com.adapter.LocationPractitionerAdapter;
import jaltetix.epicpc.com.adapter.SelectedPractitionerAdapter;
import jaltetix.epicpc.com.adapter.ViewPractitionersAdapter;
import jaltetix.epicpc.com.adapter.ViewTimeslotAdapter;
import jaltetix.epicpc.com.model.AddVOVUserRequest;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentResponse;
import jaltetix.epicpc.com.pojo.AddCommentRequest;
import jaltetix.epicpc.com.pojo.AddCommentResponse;
import jaltetix.epicpc.com.pojo.AddCommentResponseForSharedVisit;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.AppointmentDetails;
import jaltetix.epicpc.com.pojo.AvailableLoc;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.GetAvailableScheculeResponse2;
import jaltetix.epicpc.com.pojo.GetAvailableTimeBlocksResponse;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.RemindRequest;
import jaltetix.epicpc.com.pojo.RemindResponse;
import jaltetix.epicpc.com.pojo.ShareVisitAppointmentResponse;
import jaltetix.epicpc.com.pojo.TimeBlock;
import jaltetix.epicpc.com.pojo.TimeBlockItem;
import jaltetix.epicpc.com.pojo.UsersItem;
import jaltetix.epicpc.com.pojo.Visittype;
import jaltetix.epicpc.com.pojo.VovStaffListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;
import jaltetix.epicpc.com.vovutils.VovUtils;

import timber.log.Timber;

/**
 * Receives every plain widget click through one onClick switch, spinner selections through
 * onItemSelected, removals from the selected-practitioner grid through onPractionerRemoveListener,
 * and per-practitioner slot picks from the shared-visit rows through onDateTimeSelected.
 */
public class ScheduleVOVFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, SelectedPractitionerAdapter.OnPractionerRemoveListener, Item_Participate_time.OnDateTimeSelectedListener {

    /**
     * Visit types of the location chosen last, in the same order as the descriptions in data, so a
     * wheel index in openVisitTypeDialog picks the matching abbreviation from here and the
     * matching label from data.
     */
    List<Visittype> visitTypeList = new ArrayList<>();
    /**
     * Locations from the latest time-block response, reduced to one entry per abbreviation by
     * clearListFromDuplicateFirstName; location clicks find their entry by comparing the shown
     * name, ignoring case.
     */
    private List<AvailableLoc> locationList = new ArrayList<>();
    /**
     * Request code for speech input started from the invite dialog; it differs from SPEECH_REQUEST
     * so onActivityResult can send the words to the dialog's comment box rather than the main one.
     */
    private static final int DIALOG_COMMENT = 2001;
    private Dialog addParticipentDialog;
    /**
     * Every time block returned for all locations in the last availability response;
     * setTimeSlotsForSelectedLocation filters it by locationAbbreviation into timeSlotsList.
     */
    private List<TimeBlock> allLocationsTimeBlocksList = new ArrayList<>();
    /**
     * Slots for the chosen location, each held as text of the form "date -
     * start]duration,available", which openTimeSlots splits apart again.
     */
    private ArrayList<String> timeSlotsList = new ArrayList<>();
    /**
     * Rebuilt each time an external invitee is added, so it always carries the whole external
     * list; it is sent only after a booking response supplies the appointment id and date.
     */
    private InviteVOVUserRequest externalInviteVOVUserRequest;
    /**
     * Same role as externalInviteVOVUserRequest, for staff invitees picked from the staff
     * dropdown.
     */
    private InviteVOVUserRequest inviteVOVUserRequest;
    private AddVOVUserRequest inviteeRequest;
    private RelativeLayout bookVOV;

    JSONArray jsonArray_particitioner;
    /**
     * Practitioners ticked for a shared visit; their order fixes the index i used in the
     * "resourceId[i]", "practitioner[i]" and "datetime[i]" request keys, so all three maps line up
     * per practitioner.
     */
    ArrayList<GetPractitionerInfoResponse.Return> selected_practitioner_list;
    ArrayAdapter<String> adp1;
    private EditText commentEditDialog;
    /**
     * Set once a patient search has been started for the current entry; it blocks further searches
     * until the field is emptied or clicked again.
     */
    private boolean apiCall = false;
    private final int SPEECH_REQUEST = 1001;
    private Button btnSingleVisit, btnSharedVisit;
    private String currentDate;
    private Calendar calendar;
    private TextView practitionerName, practitionerCC, patientNumber, location, patientEmail, patient_id;
    private EditText commentsEditText;
    private ImageButton record_btn;
    private SharedPreferences prefs;
    private String emailId;
    private Button btnBack;
    private ImageView inviteUser;
    private Button btnLogout;
    private AutoCompleteTextView searchName;
    /**
     * Lives inside the invite dialog and is looked up again each time that dialog opens, so it is
     * null until the first open; focusChanged refers to it.
     */
    private AutoCompleteTextView spinnerLocation, spinnerPractitioner, spinnerAddStaff;
    /**
     * A plain TextView in shared mode; clicking it opens the multi-choice practitioner dialog
     * instead of a dropdown.
     */
    private TextView spinnerSharedPractitioner;
    TextView spinnerVisitType;
    private TextView textView_StartDate, textView_endDate;
    /**
     * Created only in the response of getAvailableTimeSlotsShareAll, so before the first shared
     * availability response it is null.
     */
    Item_Participate_time item_participate_time;
    private String participantName;
    private String participantPhone;
    private String participantEmail;
    private String externalParticipantName;
    private String externalParticipantPhone;
    private String externalParticipantEmail;
    private int participentId;
    private int externalParticipantId;
    /**
     * Patient search results, sorted by the "first last" text; the item click compares the chosen
     * text with the same concatenation to find the patient.
     */
    private List<DataItem> namesItems;
    RecyclerView rv_timesolot, rv_selected_practitioner;
    /**
     * Staff for the invite dropdown, filled by getStaffListAPI; until that response arrives it is
     * null.
     */
    private List<UsersItem> staffArrayList;
    TextView time;


    private TextView inviteeTextView;
    private TextView inviteeHeaderText;
    private int externalCount;

    private String patientID;

    /**
     * Today's date, read only to set where the date picker opens.
     */
    private int mDay, mMonth, mYear;
    private String format;

    private TextView txtViewTime;

    private int CalendarHour, CalendarMinute;
    private TimePickerDialog timepickerdialog;
    private CheckBox cbCareManager;

    /**
     * Chosen by the two tab buttons; the book button uses it to pick which validation and which
     * confirmation dialog run.
     */
    Boolean isSharedVisit = false;
    /**
     * One entry per practitioner for a shared visit. Each entry begins with the practitioner's
     * abbreviation followed by two spaces, which onDateTimeSelected and createDatetimemap split
     * on.
     */
    ArrayList<String> selectedTimeslots = new ArrayList<>();
    LinearLayout timeLayout, ll_care_manager, ll_visit_type;
    private List<GetPractitionerInfoResponse.Return> practitionerInfoList;
    /**
     * Full names in the same sorted order as practitionerInfoList, so an index in the provider
     * dialog is also an index into practitionerInfoList.
     */
    ArrayList<String> practitionerSpinnerlist;


    /**
     * The "date - start" part of the chosen slot, with the "]duration,available" tail cut off by
     * openTimeSlots.
     */
    private String selectedTimeSlot;
    String selectedVisitType;


    private AppointmentDetails appointmentDetails = new AppointmentDetails();

    /**
     * These abbreviations, not the shown names, are what the booking request sends; empty means
     * nothing has been chosen yet.
     */
    String practitionerAbbrevation = "";
    String locationAbbreviation = "";
    String visitTypeAbbreviation = "";
    String selectedLocationName = "";
    String selectedPractitioner = "";
    /**
     * -1 means no practitioner was chosen; showResponseDialog hands this id to the listener as it
     * stands.
     */
    int selectedPractitionerId = -1;
    ScheduleAppointmentListner scheduleAppointmentListner;
    int selectedLocationId = -1;


    /**
     * Visit-type descriptions for the chosen location, in visitTypeList order; the visit-type
     * dialog shows these.
     */
    List<String> data;

    /**
     * Holds the adapter from the last search. While it is non-null, afterTextChanged starts no new
     * search; beforeTextChanged sets it back to null when the field was empty.
     */
    private ArrayAdapter<String> namesAdapter = null;


    /**
     * The seven internal lists are parallel: index i in each one describes the same invitee, and
     * all seven grow together in showInviteeName.
     */
    List<String> internalInviteeNameList;
    List<String> internalInviteeRecordList;
    List<String> internalInviteeEmailList;
    List<String> internalInviteePhoneList;
    List<String> internalInviteeLastNameList;
    List<String> internalInviteeTypeList;
    List<String> internalInviteePartIdList;


    /**
     * Parallel lists for external invitees, kept in step the same way as the internal ones.
     */
    List<String> externalInviteeNameList;
    List<String> externalInviteeRecordList;
    List<String> externalInviteeEmailList;
    List<String> externalInviteePhoneList;
    List<String> externalInviteeLastNameList;
    List<String> externalInviteeTypeList;
    List<String> externalInviteePartIdList;
    /**
     * Slot length taken from the text after "]" in a slot entry; it is sent with the single-visit
     * booking.
     */
    private String duration = "";

    /**
     * Abbreviation of the chosen visit type; empty means none, and choosing a location resets it
     * to empty.
     */
    private String visitType = "";


    /**
     * getActivity() returns null before the fragment is attached, so homeActivity is set again in
     * onCreateView.
     */
    public ScheduleVOVFragment() {
        homeActivity = getActivity();
    }

    public ScheduleVOVFragment(Activity activity) {
        homeActivity = activity;
    }

    /**
     * The listener, when given, is told the location and provider after a booking whose result
     * dialog is closed with OK.
     */
    public ScheduleVOVFragment(Activity activity, ScheduleAppointmentListner scheduleAppointmentListner) {
        homeActivity = activity;
        this.scheduleAppointmentListner = scheduleAppointmentListner;
    }


    /**
     * Inflates the layout, binds it through initView and starts the staff-list fetch; the
     * practitioner fetch is started from inside initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule_v_o_v, container, false);
        // Covers the no-argument constructor, which ran before the fragment had an activity.
        if (homeActivity == null) homeActivity = getActivity();
        initView(view);
        // Called on each view creation, so the invite dropdown's staff list is refreshed whenever
        // the view is rebuilt.
        getStaffListAPI();
        return view;
    }

    /**
     * Used as the context for the patient-name adapter and to reach the input method service in
     * searchAPI.
     */
    Activity homeActivity;

    /**
     * Fetches the staff list asynchronously and stores it for the invite dialog; nothing is shown
     * to the user either way.
     */
    private void getStaffListAPI() {
        Call<VovStaffListResponse> responseCall = ApiClient.getClient3(getContext()).create(ApiInterface.class).getStaffList();
        responseCall.enqueue(new Callback<VovStaffListResponse>() {
            @Override
            public void onResponse(Call<VovStaffListResponse> call, Response<VovStaffListResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        staffArrayList = new ArrayList<>();
                        staffArrayList = response.body().getUsers();

                        // drop the logged-in staff member from the invitee list
                        for (int i = 0; i < staffArrayList.size(); i++) {
                            if (UtilMethods.getStaffName(requireContext()).trim().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                                staffArrayList.remove(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VovStaffListResponse> call, Throwable t) {
                // On failure the error is only logged, and staffArrayList keeps its earlier value,
                // which is null on the first load.
                Log.d("Failure", t.toString());
            }
        });
    }


    /**
     * Binds views, wires listeners and creates the lists the rest of the fragment reads. The order
     * matters: the lists and selected_practitioner_list must exist before
     * btnSingleVisit.performClick, because that click runs resetAllFields.
     */
    private void initView(View view) {
        patientNumber = view.findViewById(R.id.patientNumber);
        location = view.findViewById(R.id.location);
        patientEmail = view.findViewById(R.id.patientEmail);
        practitionerName = view.findViewById(R.id.practitionerName);
        practitionerCC = view.findViewById(R.id.practitionerCC);
        patient_id = view.findViewById(R.id.patient_id);
        commentsEditText = view.findViewById(R.id.commentsEditText);
        record_btn = view.findViewById(R.id.record_btn);
        searchName = view.findViewById(R.id.searchName);
        btnLogout = view.findViewById(R.id.btnLogout);
        inviteUser = view.findViewById(R.id.inviteButton);
        btnBack = view.findViewById(R.id.btnBack);
        txtViewTime = view.findViewById(R.id.txtViewTime);
        spinnerPractitioner = view.findViewById(R.id.spinnerPractitioner);
        spinnerSharedPractitioner = view.findViewById(R.id.spinnerSharedPractitioner);
        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        spinnerVisitType = view.findViewById(R.id.spinnerVisitType);

        bookVOV = view.findViewById(R.id.bookVOV);
        bookVOV.setOnClickListener(this);


        // Both dropdowns also report selections through onItemSelected, alongside the item-click
        // listeners set further down.
        spinnerPractitioner.setOnItemSelectedListener(this);
        spinnerLocation.setOnItemSelectedListener(this);

        spinnerPractitioner.setOnClickListener(this);
        spinnerSharedPractitioner.setOnClickListener(this);
        spinnerLocation.setOnClickListener(this);
        spinnerVisitType.setOnClickListener(this);

        inviteeTextView = view.findViewById(R.id.inviteeTextView);
        inviteeHeaderText = view.findViewById(R.id.inviteeText);
        textView_StartDate = view.findViewById(R.id.textView_StartDate);
        textView_endDate = view.findViewById(R.id.textView_endDate);

        jsonArray_particitioner = new JSONArray();
        selected_practitioner_list = new ArrayList<>();
        rv_timesolot = view.findViewById(R.id.rv_timeslot);
        rv_selected_practitioner = view.findViewById(R.id.rv_selected_practitioner);
        time = view.findViewById(R.id.time);
        timeLayout = view.findViewById(R.id.timeLayout);
        ll_care_manager = view.findViewById(R.id.ll_care_manager);
        ll_visit_type = view.findViewById(R.id.ll_visit_type);

        // The fragment starts in single-visit mode: the typed practitioner dropdown shows and the
        // shared provider picker stays hidden.
        spinnerPractitioner.setVisibility(View.VISIBLE);
        spinnerSharedPractitioner.setVisibility(View.GONE);

        cbCareManager = view.findViewById(R.id.cb_care_manager);


        // Created once per view; resetAllFields does not clear them, so invitees added earlier
        // stay when the tab changes.
        internalInviteeNameList = new ArrayList<>();
        internalInviteeEmailList = new ArrayList<>();
        internalInviteeLastNameList = new ArrayList<>();
        internalInviteePhoneList = new ArrayList<>();
        internalInviteeRecordList = new ArrayList<>();
        internalInviteeTypeList = new ArrayList<>();
        internalInviteePartIdList = new ArrayList<>();
        externalInviteeNameList = new ArrayList<>();
        externalInviteeRecordList = new ArrayList<>();
        externalInviteeEmailList = new ArrayList<>();
        externalInviteePhoneList = new ArrayList<>();
        externalInviteeLastNameList = new ArrayList<>();
        externalInviteeTypeList = new ArrayList<>();
        externalInviteePartIdList = new ArrayList<>();
        data=new ArrayList<>();

        btnSingleVisit = view.findViewById(R.id.btn_singleVisit);
        // Single-visit tab: clears the form, then shows the practitioner dropdown, the single time
        // row and the visit-type row, and hides the shared grid, the slot list and the
        // care-manager row.
        btnSingleVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllFields();
                isSharedVisit = false;
                spinnerPractitioner.setVisibility(View.VISIBLE);
                spinnerSharedPractitioner.setVisibility(View.GONE);
                rv_timesolot.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                ll_care_manager.setVisibility(View.GONE);
                ll_visit_type.setVisibility(View.VISIBLE);
                rv_selected_practitioner.setVisibility(View.GONE);

                btnSingleVisit.setBackgroundResource(R.drawable.rounded_top_border_unselected);
                btnSharedVisit.setBackgroundResource(R.drawable.rounded_top_border_selected);

                btnSingleVisit.setTextColor(getResources().getColor(R.color.white));
                btnSharedVisit.setTextColor(getResources().getColor(R.color.black));
            }
        });
        btnSharedVisit = view.findViewById(R.id.btn_sharedVisit);
        // Shared-visit tab: clears the form, then shows the provider picker, the per-practitioner
        // slot list, the care-manager box and the selected-practitioner grid, and hides the single
        // time row and visit type.
        btnSharedVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllFields();
                isSharedVisit = true;
                spinnerPractitioner.setVisibility(View.GONE);
                spinnerSharedPractitioner.setVisibility(View.VISIBLE);
                rv_timesolot.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                ll_care_manager.setVisibility(View.VISIBLE);
                ll_visit_type.setVisibility(View.GONE);
                rv_selected_practitioner.setVisibility(View.VISIBLE);

                btnSingleVisit.setBackgroundResource(R.drawable.rounded_top_border_selected);
                btnSharedVisit.setBackgroundResource(R.drawable.rounded_top_border_unselected);

                btnSharedVisit.setTextColor(getResources().getColor(R.color.white));
                btnSingleVisit.setTextColor(getResources().getColor(R.color.black));
            }
        });

        // Applies the single-visit layout at start. It must come after btnSharedVisit is found,
        // because the click handler also restyles that button.
        btnSingleVisit.performClick();

        // Finds the chosen patient by full-name text. A patient with no additional info or no
        // patient number gets the no-record dialog instead of having their fields filled. If a
        // match is found for more than one entry, each is applied in turn.
        searchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < namesItems.size(); i++) {
                    if (searchName.getText().toString().equals(namesItems.get(i).getFirstName() + " " + namesItems.get(i).getLastName())) {
                        if (namesItems.get(i).getPatientAdditionalInfo() != null) {
                            if (namesItems.get(i).getPatientAdditionalInfo().getPatientNumber() != null) {
                                setFields(i);
                                if (namesItems.get(i).getPatientAdditionalInfo() != null && namesItems.get(i).getPatientAdditionalInfo().getPreferredLocationDetails() != null && namesItems.get(i).getPatientAdditionalInfo().getPreferredLocationDetails().getDescription() != null) {
                                    // The preferred location's abbreviation goes straight into
                                    // locationAbbreviation. If time blocks are already loaded, the
                                    // slots for that location are filtered at once; if they are
                                    // not, only the slot label returns to "Slots".
                                    spinnerLocation.setText(namesItems.get(i).getPatientAdditionalInfo().getPreferredLocationDetails().getDescription());
                                    locationAbbreviation = namesItems.get(i).getPatientAdditionalInfo().getPreferredLocationDetails().getAbbreviation();
                                    setTimeSlotsForSelectedLocation();
                                }
                            } else {
                                showPatientIdDialog();
                            }

                        } else {
                            showPatientIdDialog();
                        }

                    }
                }
            }
        });
        // A tap on the search box clears apiCall, so typing that follows may start a new search.
        searchName.setOnClickListener(this);
        // MM/dd/yyyy is the same form the date picker writes and the availability calls send as
        // start and end dates.
        currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());

        calendar = Calendar.getInstance();
        textView_StartDate.setText(currentDate);
        textView_endDate.setText(currentDate);

        textView_StartDate.setOnClickListener(this);
        textView_endDate.setOnClickListener(this);
        txtViewTime.setOnClickListener(this);

        // Runs alongside the staff fetch from onCreateView; the two calls are independent and may
        // finish in either order.
        getPractitionerAPICall();
        // With a threshold of 1, the dropdowns filter as soon as one character is typed.
        spinnerPractitioner.setThreshold(1);
        spinnerLocation.setThreshold(1);

        // Matches the clicked name against practitionerInfoList, ignoring case, then stores the
        // abbreviation and id and requests that practitioner's time blocks for the chosen date
        // range.
        spinnerPractitioner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < practitionerInfoList.size(); i++) {
                    if (spinnerPractitioner.getText().toString().equalsIgnoreCase(practitionerInfoList.get(i).getFullNaE())) {
                        practitionerAbbrevation = practitionerInfoList.get(i).getAbbreviation();
                        selectedPractitionerId = practitionerInfoList.get(i).getPractitioner_ID();
                        Log.d("ScheduleAppointment", practitionerInfoList.get(i).getDescription());
                        Log.d("ScheduleAppointment", practitionerInfoList.get(i).getDescription());
                        getAvailableTimeSlots(practitionerInfoList.get(i).getAbbreviation());
                        VovUtils.hideKeyboardFrom(getContext(), spinnerPractitioner);
                    }
                }

            }
        });

        // Matches the clicked location by name, stores its abbreviation, name and id, and resets
        // the visit type. It refreshes shared-visit blocks when providers are selected, filters
        // slots for the new location and refills data with that location's visit-type
        // descriptions.
        spinnerLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                data.clear();
                for (int i = 0; i < locationList.size(); i++) {
                    if (spinnerLocation.getText().toString().equalsIgnoreCase(locationList.get(i).getLocName())) {
                        locationAbbreviation = locationList.get(i).getLocAbbr();
                        selectedLocationName = locationList.get(i).getLocName();
                        if (String.valueOf(locationList.get(i).getPhysicalLocationId()) != null) {
                            selectedLocationId = locationList.get(i).getPhysicalLocationId();
                        }
                        Log.e("locationAbbr spinner", "" + locationAbbreviation);
                        // With visit types [A, B], the default visitTypeAbbreviation becomes A's
                        // abbreviation; a location with none gets "".
                        if (locationList.get(i).getVisittype().size() > 0) {
                            visitTypeAbbreviation = locationList.get(i).getVisittype().get(0).getAbbreviation();
                        } else {
                            visitTypeAbbreviation = "";
                        }

                        spinnerVisitType.setText("Select Visit Type");
                        visitType = "";
                        VovUtils.hideKeyboardFrom(getContext(), spinnerLocation);
                        // This fetches only when shared-visit practitioners are selected. In
                        // single mode the list is empty, so nothing is requested here.
                        resetPractitionerTimeBlocks();
                        setTimeSlotsForSelectedLocation();


                        // Both branches fill data from the location found at index i. The else
                        // branch also clears visitType.
                        if (position != 0) {

                            visitTypeList = locationList.get(i).getVisittype();
                            for (Visittype item:visitTypeList
                                 ) {
                                Log.e("ScheduleFragment","--------- VisitType Added : "+item.getDescription());
                                data.add(item.getDescription());
                            }

                        } else {
                            visitType = "";
                            if (visitTypeList != null)
                                visitTypeList = new ArrayList<>();

                            visitTypeList = locationList.get(i).getVisittype();

                            for (Visittype item:visitTypeList
                            ) {
                                Log.e("ScheduleFragment","--------- VisitType Added : "+item.getDescription());
                                data.add(item.getDescription());
                            }



                        }

                        spinnerVisitType.setText("Select Visit Type");
                        Log.e("ScheduleFragment","--------- VisitType data : "+data.toString());
                    }
                }


            }
        });


        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        inviteUser.setOnClickListener(this);
        record_btn.setOnClickListener(this);

        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, so typing the first
                // character into an empty box drops the old adapter and allows a new search.
                if (s.toString().trim().length() == 0) {
                    namesAdapter = null;
                    apiCall = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A search starts at five characters, for example on the fifth letter of a typed
                // name. Later keystrokes start nothing, because apiCall stays true and
                // namesAdapter becomes non-null once results arrive. If the network is
                // unavailable, apiCall is still set, so no search runs until the field is reset.
                if (s.length() >= 5) {
                    if (!apiCall) {
                        apiCall = true;
                        if (UtilMethods.isNetworkAvailable(getActivity())) {
                            if (namesAdapter == null) {
                                UtilMethods.showProgressBar(getContext());
                                searchAPI(s.toString(), view);
                            }
                        }
                    }
                }

            }
        });

        // Focus on either dropdown opens its list at once, without a first keystroke.
        spinnerPractitioner.setOnFocusChangeListener(focusChanged);
        spinnerLocation.setOnFocusChangeListener(focusChanged);
        spinnerVisitType.setOnFocusChangeListener(focusChanged);
    }

    /**
     * The focus flag is ignored, so the dropdown is shown whether the view gains or loses focus.
     * The visit-type view matches no case, so its focus changes do nothing here.
     */
    View.OnFocusChangeListener focusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            switch (view.getId()) {
                case R.id.spinnerLocation:
                    spinnerLocation.showDropDown();
                    break;
                case R.id.spinnerPractitioner:
                    spinnerPractitioner.showDropDown();
                    break;
                case R.id.spinnerAddStaff:
                    spinnerAddStaff.showDropDown();
                    break;

            }
        }
    };


    /**
     * Shows every practitioner with a tick box and toggles selected_practitioner_list on each
     * click. Apply then shows the chosen ones in a two-column grid and requests their shared time
     * blocks.
     */
    void showDialog() {
        Log.e("Array Data", "" + practitionerSpinnerlist);
        // The passed array is empty, so toArray allocates a new one.
        // items therefore holds every name.
        String[] items = practitionerSpinnerlist.toArray(new String[0]);
        // The array has the same length as items; index i marks whether items[i] starts ticked.
        final boolean[] checked = new boolean[practitionerSpinnerlist.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Providers");


        // Pre-ticks names already selected, compared ignoring case: with items ["Ann Lee", "Bo
        // Park"] and a selected entry named "bo park", checked becomes [false, true].
        if (items.length > 0) {
            if (selected_practitioner_list.size() > 0) {
                for (int i = 0; i < items.length; i++) {
                    for (int j = 0; j < selected_practitioner_list.size(); j++) {
                        if (items[i].equalsIgnoreCase(selected_practitioner_list.get(j).getFullNaE())) {
                            checked[i] = true;
                            break;
                        }
                    }
                }
            }
        }
        builder.setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                try {
                    // The abbreviation is appended on every toggle, whether the box was ticked or
                    // unticked.
                    jsonArray_particitioner.put(practitionerInfoList.get(which).getAbbreviation());
                    if (isChecked) {
                        // which is an index into practitionerSpinnerlist, which was built in the
                        // same order as practitionerInfoList, so it selects the clicked
                        // practitioner.
                        selected_practitioner_list.add(practitionerInfoList.get(which));
                    } else if (!isChecked) {
                        if (selected_practitioner_list.size() > 0) {
                            for (int i = 0; i < selected_practitioner_list.size(); i++) {
                                // Unticking removes by resource id, not by name, so it removes the
                                // same practitioner even if the name differs in case.
                                if (selected_practitioner_list.get(i).getResource_ID() == practitionerInfoList.get(which).getResource_ID()) {
                                    selected_practitioner_list.remove(i);
                                }
                            }
                        }
                    }
                    synchronized (selected_practitioner_list) {
                        selected_practitioner_list.notify();
                    }
                    // This runs inside the try, so any exception here is printed while the list
                    // change above still stands.
                    item_participate_time.notifyDataSetChanged();
                    Log.e("Abri Array", "" + jsonArray_particitioner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setPositiveButton("Apply", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The fragment is passed as the remove listener, so removing a chip in the grid
                // calls onPractionerRemoveListener with its position.
                SelectedPractitionerAdapter selectedPractitionerAdapter = new SelectedPractitionerAdapter(getActivity().getBaseContext(), selected_practitioner_list, ScheduleVOVFragment.this);
                GridLayoutManager lLayout = new GridLayoutManager(getActivity().getBaseContext(), 2);

                rv_selected_practitioner.setLayoutManager(lLayout);
                rv_selected_practitioner.setAdapter(selectedPractitionerAdapter);

                // The map holds one "resourceId[i]" key per selected practitioner, and the
                // response rebuilds the shared slot rows.
                Map<String, String> stringMap = createPractionersMapTimeBlocks(selected_practitioner_list);
                getAvailableTimeSlotsShareAll(stringMap);

            }
        });

        // Each tick was already applied when it was clicked, so Cancel closes the dialog without
        // undoing changes to selected_practitioner_list.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Copies the patient's phone, city, email and patient number into the read-only views. A null
     * field leaves that view's earlier text in place rather than clearing it.
     */
    private void setFields(int position) {
        DataItem user = namesItems.get(position);
        if (user.getPhoneHome() != null) {
            patientNumber.setText(user.getPhoneHome());
        }

        if (user.getPrimaryAddressCity() != null) {
            location.setText(user.getPrimaryAddressCity());
        }
        if (user.getEmail() != null) {
            patientEmail.setText(user.getEmail().toString());
        }
        if (user.getPatientAdditionalInfo() != null) {
            if (user.getPatientAdditionalInfo().getPatientNumber() != null) {
                patient_id.setText(user.getPatientAdditionalInfo().getPatientNumber());
            }
        }
    }


    /**
     * Not cancellable, so the user must press Ok; the form is left as it was.
     */
    private void showPatientIdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Patient record in EHR has not been created for this patient yet.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Single dispatcher for the clicks registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Single visits require the full single form; shared visits use their own check, which
            // needs no visit type or slot.
            case R.id.bookVOV:
                if (!isSharedVisit) {
                    if (isFormValid()) {
                        openBookVOVDialog();
                    } else {
                        Toast.makeText(getContext(), "Please enter all the mandatory fields", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (isSharedVisitFormValid()) {
                        openSharedVisitBookVOVDialog();
                    } else {
                        Toast.makeText(getContext(), "Please enter all the mandatory fields", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.btnBack:
                // Removes this fragment by popping the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.inviteButton:
                showParticipantsInviteDialog();
                break;
            case R.id.searchName:
                // Allows the next qualifying keystroke to start a fresh patient search.
                apiCall = false;
                break;
            case R.id.btnLogout:
                // A stored admin value of "1" leads to the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.record_btn:
                recordAudio();
                break;
            case R.id.spinnerLocation:

                spinnerLocation.showDropDown();
                break;
            case R.id.spinnerPractitioner:

                spinnerPractitioner.showDropDown();
                break;
            case R.id.spinnerSharedPractitioner:
                showDialog();

                break;
            case R.id.spinnerVisitType:

                openVisitTypeDialog(data);
                break;
            case R.id.textView_StartDate:
                openDatePicker(textView_StartDate);


                break;
            case R.id.textView_endDate:
                openDatePicker(textView_endDate);
                break;
            case R.id.txtViewTime:
                // Slots depend on a location, so the slot dialog opens only once
                // locationAbbreviation is set.
                if (!locationAbbreviation.isEmpty())
                    openTimeSlots();
                break;
        }

    }

    /**
     * Appends the first recognition result after a space: existing text "knee pain" plus "follow
     * up" becomes "knee pain follow up". A null intent, as when recognition is cancelled, leaves
     * the text unchanged.
     */
    private void populateValueToTextBox(Intent data) {
        if (data != null) {
            String comment = commentsEditText.getText().toString();
            List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            commentsEditText.setText(comment + " " + result.get(0));
        }
    }

    /**
     * Asks for free-form speech in the device's default language. resolveActivity returns null
     * when no app can handle the request, and then only a toast is shown.
     */
    private void recordAudio() {
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        if (speechRecognizerIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(speechRecognizerIntent, SPEECH_REQUEST);
        } else {
            Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends recognition results to the box that asked for them by request code. In the dialog
     * branch any exception, for example from a null intent, is swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SPEECH_REQUEST) {
            populateValueToTextBox(data);
        } else if (requestCode == DIALOG_COMMENT) {
            try {
                String comment = commentEditDialog.getText().toString();
                List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                commentEditDialog.setText(comment + " " + result.get(0));
            } catch (Exception e) {

            }

        }
    }

    /**
     * Placeholder texts count as empty: "Select Provider", "Select Location" and "Select Visit
     * Type" in the dropdowns, and "Slots" in the time view, all fail the check. The patient is
     * checked only by the name text.
     */
    private boolean isFormValid() {
        if (!searchName.getText().toString().isEmpty() && !spinnerPractitioner.getText().toString().isEmpty() &&
                !spinnerPractitioner.getText().toString().equalsIgnoreCase("Select Provider") && !spinnerLocation.getText().toString().isEmpty() &&
                !spinnerLocation.getText().toString().equalsIgnoreCase("Select Location") && !textView_StartDate.getText().toString().isEmpty() &&
                !textView_endDate.getText().toString().isEmpty() && !spinnerVisitType.getText().toString().isEmpty() &&
                !spinnerVisitType.getText().toString().equalsIgnoreCase("Select Visit Type") && !txtViewTime.getText().toString().equalsIgnoreCase("Slots")) {
            return true;
        }
        return false;
    }

    /**
     * A shared visit needs a patient name, at least one selected practitioner, a location and both
     * dates; visit type and slots are not checked here.
     */
    private boolean isSharedVisitFormValid() {
        if (!searchName.getText().toString().isEmpty() && !selected_practitioner_list.isEmpty() &&
                !spinnerLocation.getText().toString().isEmpty() &&
                !spinnerLocation.getText().toString().equalsIgnoreCase("Select Location") && !textView_StartDate.getText().toString().isEmpty() &&
                !textView_endDate.getText().toString().isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * Clears the staff selection on each open, so an empty participantName later means the
     * external-guest path. The staff dropdown filters after three characters.
     */
    private void showParticipantsInviteDialog() {
        participantName = "";
        participentId = 0;
        participantEmail = "";
        addParticipentDialog = new Dialog(getContext());
        addParticipentDialog.setCanceledOnTouchOutside(false);
        addParticipentDialog.setContentView(R.layout.add_participent_dialog);
        final Button cancelButton = addParticipentDialog.findViewById(R.id.cancelButton);
        spinnerAddStaff = addParticipentDialog.findViewById(R.id.spinnerAddStaff);
        spinnerAddStaff.setThreshold(3);
        spinnerAddStaff.setDropDownBackgroundResource(R.color.black);
        spinnerAddStaff.setOnFocusChangeListener(focusChanged);
        // The last staff entry whose name matches the chosen text, ignoring case, supplies the id,
        // name and email.
        spinnerAddStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < staffArrayList.size(); i++) {
                    if (spinnerAddStaff.getText().toString().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                        participentId = staffArrayList.get(i).getId();
                        participantName = staffArrayList.get(i).getName();
                        participantEmail = staffArrayList.get(i).getEmail();
                    }
                }
            }
        });

        final Button inviteButton = addParticipentDialog.findViewById(R.id.inviteButton);

        commentEditDialog = addParticipentDialog.findViewById(R.id.commentsEditText);

        final EditText nameEdittext = addParticipentDialog.findViewById(R.id.nameEditText);
        final EditText emailEdittext = addParticipentDialog.findViewById(R.id.emailEditText);
        final EditText phoneEdittext = addParticipentDialog.findViewById(R.id.phoneEditText);


        ImageButton record_btn = addParticipentDialog.findViewById(R.id.record_btn);


        // Refills the staff dropdown each time the dialog opens.
        setStaffList();

        cancelButton.setOnClickListener(view -> addParticipentDialog.dismiss());

        // The dialog closes first, so validation toasts appear after it is gone. A staff pick
        // takes the staff path, with a duplicate check by name; otherwise the typed name, email
        // and phone must all be present for an external invitee.
        inviteButton.setOnClickListener(view -> {
            addParticipentDialog.dismiss();
            if (!TextUtils.isEmpty(participantName)) {
                if (internalInviteeNameList.contains(participantName)) {
                    UtilMethods.showToast(getContext(), "Already added same invitee");
                } else {
                    showInviteeName(true);
                }
            }
            if (TextUtils.isEmpty(participantName)) {
                if (TextUtils.isEmpty(nameEdittext.getText().toString())) {
                    UtilMethods.showToast(getContext(), "Please enter name");

                } else if (TextUtils.isEmpty(emailEdittext.getText().toString())) {
                    UtilMethods.showToast(getContext(), "Please enter email");

                } else if (TextUtils.isEmpty(phoneEdittext.getText().toString())) {
                    UtilMethods.showToast(getContext(), "Please enter phone");

                } else {
                    // External guests have no staff id, so 0 is stored as their participant id.
                    externalParticipantId = 0;
                    externalParticipantEmail = emailEdittext.getText().toString();

                    externalParticipantName = nameEdittext.getText().toString();
                    externalParticipantPhone = phoneEdittext.getText().toString();
                    showInviteeName(false);
                }

            }
        });

        // Uses DIALOG_COMMENT so the recognised words are appended to the dialog's comment box in
        // onActivityResult.
        record_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

                if (speechRecognizerIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivityForResult(speechRecognizerIntent, DIALOG_COMMENT);
                } else {
                    Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        addParticipentDialog.show();
    }

    /**
     * Appends one invitee to the internal or external parallel lists and rebuilds that side's
     * request so it holds everyone added so far, then adds the name to the on-screen invitee line.
     */
    private void showInviteeName(Boolean istaff) {
        prefs = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        emailId = prefs.getString(Util.EMAIL, "");
        inviteeRequest = new AddVOVUserRequest(
                0,
                participentId,
                "",
                "staff",
                UtilMethods.getStaffName(getContext()).trim(),
                participantName,
                emailId,
                participantEmail,
                UtilMethods.getStaffID(getContext()));

        if (istaff) {
            internalInviteePartIdList.add(String.valueOf(participentId));
            internalInviteeNameList.add(participantName);
            internalInviteeLastNameList.add("");
            internalInviteeEmailList.add(participantEmail);
            internalInviteePhoneList.add(participantPhone);
            internalInviteeTypeList.add("staff");
            internalInviteeRecordList.add("");
            // The appointment id is 0 here; callAddAppointmentAPI and
            // callAddAppointmentForSharedVisitAPI write the real id and date into this object
            // before sending it.
            inviteVOVUserRequest = new InviteVOVUserRequest(
                    0,//appointment_id
                    internalInviteePartIdList,//partId
                    "",//external
                    internalInviteeTypeList,//type
                    internalInviteeNameList,//firstname
                    internalInviteeLastNameList,//lastname
                    internalInviteeEmailList,//email
                    UtilMethods.getStaffID(getContext()),//logged_user_id
                    internalInviteePhoneList,//mobile
                    "New",//meeting
                    externalCount,
                    internalInviteeRecordList);//records

            // Names are joined with a tab and spaces: adding "Ann" then "Bo" shows "Ann", then
            // "Ann\t     Bo".
            if (inviteeTextView.getText().length() > 0) {
                inviteeTextView.setText(inviteeTextView.getText().toString() + "\t     " + participantName);
            } else {
                inviteeTextView.setText(participantName);
            }
        } else {
            externalInviteePartIdList.add(String.valueOf(externalParticipantId));
            externalInviteeNameList.add(externalParticipantName);
            externalInviteeLastNameList.add("");
            externalInviteeEmailList.add(externalParticipantEmail);
            externalInviteePhoneList.add(externalParticipantPhone);
            externalInviteeTypeList.add("external");
            externalInviteeRecordList.add("");

            externalInviteVOVUserRequest = new InviteVOVUserRequest(
                    0,//appointment_id
                    externalInviteePartIdList,//partId
                    "",//external
                    externalInviteeTypeList,//type
                    externalInviteeNameList,//firstname
                    externalInviteeLastNameList,//lastname

                    externalInviteeEmailList,//email
                    UtilMethods.getStaffID(getContext()),//logged_user_id
                    externalInviteePhoneList,//mobile
                    "New",//meeting
                    externalCount,
                    externalInviteeRecordList);//records
            if (inviteeTextView.getText().length() > 0) {
                inviteeTextView.setText(inviteeTextView.getText().toString() + "\t     " + externalParticipantName);
            } else {
                inviteeTextView.setText(externalParticipantName);
            }

        }
        // The invitee header and names stay hidden until the first invitee is added.
        inviteeHeaderText.setVisibility(View.VISIBLE);
        inviteeTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the staff dropdown with names sorted alphabetically. An exception, such as a null
     * staff list before the fetch returns, is printed and leaves the dropdown without an adapter.
     */
    private void setStaffList() {
        try {
            ArrayList<String> staffList = new ArrayList<String>();

            for (int i = 0; i < staffArrayList.size(); i++) {
                staffList.add(staffArrayList.get(i).getName());
            }
            Collections.sort(staffList);
            ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_spinner_text, staffList);
            spinnerAddStaff.setAdapter(myAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the form into a confirmation dialog. Confirm builds the booking request from the
     * stored abbreviations, the converted time, visitType and duration, and sends it.
     */
    private void openBookVOVDialog() {

        String patientName = "" + searchName.getText();
        String patient_ID = "" + patient_id.getText();
        String patientNumber_ = "" + patientNumber.getText();
        String patientEmail_ = "" + patientEmail.getText();
        String selectedLocation = "" + spinnerLocation.getText().toString();
        // Kept in a field because showResponseDialog later passes it to the listener.
        selectedPractitioner = "" + spinnerPractitioner.getText().toString();
        String selectedTimeSlot = txtViewTime.getText().toString();
        String comment = commentsEditText.getText().toString();

        // Turns "D - 09:30 AM" into "D 09:30:00 AM": " -" is removed and seconds are added before
        // AM or PM.
        String time = selectedTimeSlot.replace(" -", "").
                replace(" AM", ":00 AM")
                .replace(" PM", ":00 PM");
        Log.e("timePMfiltered", time);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout = adbInflater.inflate(R.layout.vov_book_dialog, null);

        TextView dialogName = eulaLayout.findViewById(R.id.dialogTvName);
        TextView dialogID = eulaLayout.findViewById(R.id.dialogTvID);
        TextView dialogNumber = eulaLayout.findViewById(R.id.dialogTvNumber);
        TextView dialogEmail = eulaLayout.findViewById(R.id.dialogTvEmail);
        TextView dialogLocation = eulaLayout.findViewById(R.id.dialogLocation);
        TextView dialogPractitioner = eulaLayout.findViewById(R.id.dialogPractitioner);
        TextView dialogTimeSlot = eulaLayout.findViewById(R.id.dialogTimeSlot);
        TextView dialogComments = eulaLayout.findViewById(R.id.dialogComments);

        dialogName.setText(patientName);
        dialogID.setText(patient_ID);
        dialogNumber.setText(patientNumber_);
        dialogEmail.setText(patientEmail_);
        dialogLocation.setText(selectedLocation);
        dialogPractitioner.setText(selectedPractitioner);
        dialogTimeSlot.setText(time);
        dialogComments.setText(comment);

        ImageView dialogClose = eulaLayout.findViewById(R.id.dialogBtnClose);
        Button dialogCancel = eulaLayout.findViewById(R.id.dialog_Cancel);
        Button dialogConfirm = eulaLayout.findViewById(R.id.dialog_Confirm);

        alertDialog.setView(eulaLayout);

        AlertDialog dialog = alertDialog.create();

        dialogClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Built only on confirm, so changes made while the dialog is open are not included.
        dialogConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            AddAppointmentRequest data = new AddAppointmentRequest();
            data.setPatientId(patient_ID);
            data.setLocation(locationAbbreviation);
            data.setPractitioner(practitionerAbbrevation);
            data.setDatetime(time);
            data.setVisitType(visitType);
            data.setDuration(duration);
            data.setCreator_id(UtilMethods.getStaffID(getContext()));

            // without network the appointment is stored locally
            if (UtilMethods.isNetworkAvailable(getContext())) {
                callAddAppointmentAPI(data);
            } else {
                insertSchedule(data);
            }
        });

        // A transparent window background lets the custom layout's own shape show; touching
        // outside does not close it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Confirmation for a shared visit lists the selected practitioners and their chosen slots.
     * Confirm sends the shared booking, which reads the form again when it is built.
     */
    private void openSharedVisitBookVOVDialog() {

        String patientName = "" + searchName.getText();
        String patient_ID = "" + patient_id.getText();
        String patientNumber_ = "" + patientNumber.getText();
        String patientEmail_ = "" + patientEmail.getText();
        String selectedLocation = "" + spinnerLocation.getText().toString();
        selectedPractitioner = "" + spinnerPractitioner.getText().toString();
        String selectedTimeSlot = txtViewTime.getText().toString();
        String comment = commentsEditText.getText().toString();
        String timePMfiltered = selectedTimeSlot.replace(" -", "").
                replace(" AM", ":00 AM")
                .replace(" PM", ":00 PM");
        Log.e("timePMfiltered", timePMfiltered);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout = adbInflater.inflate(R.layout.vov_shared_book_dialog, null);

        TextView dialogName = eulaLayout.findViewById(R.id.dialogTvName);
        TextView dialogID = eulaLayout.findViewById(R.id.dialogTvID);
        TextView dialogNumber = eulaLayout.findViewById(R.id.dialogTvNumber);
        TextView dialogEmail = eulaLayout.findViewById(R.id.dialogTvEmail);
        TextView dialogLocation = eulaLayout.findViewById(R.id.dialogLocation);
        RecyclerView dialogPractitioners = eulaLayout.findViewById(R.id.dialog_practitioner);
        RecyclerView dialogTimeSlots = eulaLayout.findViewById(R.id.dialog_timeslot);

        TextView dialogComments = eulaLayout.findViewById(R.id.dialogComments);

        dialogName.setText(patientName);
        dialogID.setText(patient_ID);
        dialogNumber.setText(patientNumber_);
        dialogEmail.setText(patientEmail_);
        dialogLocation.setText(selectedLocation);
        // Both lists are filled from the live fields, so the dialog shows the selections as they
        // are at this moment.
        ViewPractitionersAdapter viewPractitionersAdapter = new ViewPractitionersAdapter(getContext(), getActivity());
        dialogPractitioners.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogPractitioners.setAdapter(viewPractitionersAdapter);
        viewPractitionersAdapter.updateList(selected_practitioner_list);
        ViewTimeslotAdapter viewTimeslotAdapter = new ViewTimeslotAdapter(getContext(), getActivity());
        dialogTimeSlots.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogTimeSlots.setAdapter(viewTimeslotAdapter);
        viewTimeslotAdapter.updateList(selectedTimeslots);
        dialogComments.setText(comment);

        ImageView dialogClose = eulaLayout.findViewById(R.id.dialogBtnClose);
        Button dialogCancel = eulaLayout.findViewById(R.id.dialog_Cancel);
        Button dialogConfirm = eulaLayout.findViewById(R.id.dialog_Confirm);

        alertDialog.setView(eulaLayout);

        AlertDialog dialog = alertDialog.create();

        dialogClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialogCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            callAddAppointmentForSharedVisitAPI();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Order on success: the server reminder, invitee calls with the new id and date, then the
     * comment call, whose response shows the result dialog, or the dialog directly when there is
     * no comment. The calendar event comes last.
     */
    private void callAddAppointmentAPI(AddAppointmentRequest data) {

        UtilMethods.showProgressBar(getContext());

        Call<AddAppointmentResponse> responseCall = ApiClient.getClient3(getContext()).create(ApiInterface.class)
                .addAppointmentCustom(
                        data.getPatientId(),
                        data.getLocation(),
                        data.getDatetime(),
                        data.getPractitioner(),
                        data.getVisitType(),
                        data.getDuration(),
                        data.getCreator_id()
                );
        responseCall.enqueue(new Callback<AddAppointmentResponse>() {
            @Override
            public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        // A null return field also saves the request locally, independent of the
                        // success flag handled next.
                        if (response.body().getReturn() == null) {
                            insertSchedule(data);
                        }
                        if (response.body().getSuccess()) {
                            notificationAPI(Long.valueOf(response.body().getConfirmationDetails().getAptId()));
                            AddAppointmentResponse addAppointmentResponse = response.body();
                            String aptId = addAppointmentResponse.getConfirmationDetails().getAptId();
                            if (inviteVOVUserRequest != null) {
                                inviteVOVUserRequest.appointment_id = Long.parseLong(aptId);
                                inviteVOVUserRequest.appointment_date = addAppointmentResponse.getAppointmentDetails().getDate();
                                callAddInviteeAPI(inviteVOVUserRequest);
                            }
                            if (externalInviteVOVUserRequest != null) {
                                externalInviteVOVUserRequest.appointment_id =
                                        Long.parseLong(aptId);
                                externalInviteVOVUserRequest.appointment_date = addAppointmentResponse.getAppointmentDetails().getDate();
                                callAddInviteeAPI(externalInviteVOVUserRequest);
                            }
                            // Only one result dialog appears: with a comment, callAddCommentAPI
                            // shows it after its own response.
                            String cmnt = commentsEditText.getText().toString();
                            if (!cmnt.isEmpty()) {
                                callAddCommentAPI(aptId, cmnt);
                            } else {
                                showResponseDialog(response.body().getMessage(), true);
                            }

                            // Kept in a field so onRequestPermissionsResult can still create the
                            // calendar event after a permission prompt.
                            appointmentDetails = addAppointmentResponse.getAppointmentDetails();
                            createCalendarReminder(appointmentDetails);
                        } else {

                            // Both failure dialogs pass true, so pressing OK still pops the
                            // fragment and notifies the listener.
                            if (response.body().getConfirmationDetails() != null)
                                showResponseDialog(response.body().getMessage(), true);
                            else
                                showResponseDialog("Appointments already exist", true);
                        }
                    } else {
                        showResponseDialog("Something went wrong", false);
                    }
                } else {
                    showResponseDialog("Something went wrong", false);
                }
            }

            @Override
            public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                showResponseDialog("Something went wrong", false);
            }
        });

    }

    /**
     * Books one request for all selected practitioners at the chosen location, with visit type
     * fixed to "Lab/Xray" and a 0/1 care-manager flag. Only the first confirmation id and the
     * first appointment details drive the reminder, invitees, comment and calendar event.
     */
    private void callAddAppointmentForSharedVisitAPI() {

        UtilMethods.showProgressBar(getContext());
        String patientId = "" + patient_id.getText();
        String locationAbbreviation = this.locationAbbreviation;
        String visitTypeAbbrev = "Lab/Xray";
        int careManager = cbCareManager.isChecked() == true ? 1 : 0;
        // The keys line up per practitioner: practitioner[i] in one map and datetime[i] in the
        // other describe the same selection.
        Map<String, String> forPractionersMap = createPractionersMap(selected_practitioner_list);
        Map<String, String> forDatetimeMap = createDatetimemap(selectedTimeslots);

        Call<ShareVisitAppointmentResponse> responseCall = ApiClient.getCRMClient(getContext()).create(ApiInterface.class)
                .addASharedppointment(
                        patientId,
                        locationAbbreviation,
                        visitTypeAbbrev,
                        careManager,
                        forPractionersMap,
                        forDatetimeMap
                );
        responseCall.enqueue(new Callback<ShareVisitAppointmentResponse>() {
            @Override
            public void onResponse(Call<ShareVisitAppointmentResponse> call, Response<ShareVisitAppointmentResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess() != null) {
                            if (response.body().getSuccess()) {
                                notificationAPI(Long.valueOf(response.body().getConfirmationDetails().get(0).getAptId()));
                                ShareVisitAppointmentResponse addAppointmentResponse = response.body();
                                String aptId = addAppointmentResponse.getConfirmationDetails().get(0).getAptId();
                                if (inviteVOVUserRequest != null) {
                                    inviteVOVUserRequest.appointment_id = Long.parseLong(aptId);
                                    inviteVOVUserRequest.appointment_date = addAppointmentResponse.getAppointmentDetails().get(0).getDate();
                                    callAddInviteeAPI(inviteVOVUserRequest);
                                }
                                if (externalInviteVOVUserRequest != null) {
                                    externalInviteVOVUserRequest.appointment_id =
                                            Long.parseLong(aptId);
                                    externalInviteVOVUserRequest.appointment_date = addAppointmentResponse.getAppointmentDetails().get(0).getDate();
                                    callAddInviteeAPI(externalInviteVOVUserRequest);
                                }
                                String cmnt = commentsEditText.getText().toString();
                                if (!cmnt.isEmpty()) {
                                    callAddCommentAPIForSharedVisit(aptId, cmnt);
                                } else {
                                    showResponseDialog(response.body().getMessage(), true);
                                }

                                appointmentDetails = addAppointmentResponse.getAppointmentDetails().get(0);
                                createCalendarReminder(appointmentDetails);
                            } else {
                                // Server refusals use false, so OK only closes the dialog and the
                                // form stays for another try.
                                if (response.body().getMessage() != null) {
                                    showResponseDialog(response.body().getMessage(), false);
                                }else {
                                    showResponseDialog("Something went wrong", false);
                                }
                            }
                        } else {
                            if (response.body().getMessage() != null) {
                                showResponseDialog(response.body().getMessage(), false);
                            }else {
                                showResponseDialog("Something went wrong", false);
                            }
                        }
                    } else {
                        showResponseDialog("Something went wrong", false);
                    }
                } else {
                    showResponseDialog("Something went wrong", false);
                }
            }

            // A network failure only removes the progress indicator; no message is shown.
            @Override
            public void onFailure(Call<ShareVisitAppointmentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });

    }


    /**
     * Sends one invite request, which holds every invitee of one kind. Success closes the invite
     * dialog; a response without a body shows a toast.
     */
    private void callAddInviteeAPI(InviteVOVUserRequest requestData) {
        Call<AddVOVUserResponse> responseCall = ApiClient.getClient3(getContext()).create(ApiInterface.class).inviteVovUser(
                requestData
        );
        responseCall.enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            addParticipentDialog.dismiss();
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error : Unable to add");
                    }
                }
            }

            @Override
            public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }


    /**
     * Attaches the comment to the new appointment, signed with the staff id and name from login
     * preferences. Its response shows the final result dialog; a network failure pops the fragment
     * without one.
     */
    private void callAddCommentAPI(String aptId, String comment) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences prefs = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setAppointmentId(aptId);
        addCommentRequest.setComment(comment);
        addCommentRequest.setCommentedById(prefs.getString(Util.STAFFID, null));
        addCommentRequest.setCommentedByName(prefs.getString(Util.STAFFNAME, null));
        ai.addComment(
                addCommentRequest
        ).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getSuccess()) {
                        showResponseDialog("Appointment Added Successfully", true);
                    } else {
                        showResponseDialog("Comment could not be Added", false);
                    }
                } else {
                    showResponseDialog("Something went wrong", false);

                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }


    /**
     * Uses the client from getCRMClient, as the shared booking does, and sends id, comment, staff
     * id and staff name as separate arguments read from the same preferences.
     */
    private void callAddCommentAPIForSharedVisit(String aptId, String comment) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface ai = ApiClient.getCRMClient(getContext()).create(ApiInterface.class);
        SharedPreferences prefs = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setAppointmentId(aptId);
        addCommentRequest.setComment(comment);
        addCommentRequest.setCommentedById(prefs.getString(Util.STAFFID, null));
        addCommentRequest.setCommentedByName(prefs.getString(Util.STAFFNAME, null));
        ai.addCommentSharedVisit(
                aptId,
                comment,
                prefs.getString(Util.STAFFID, null),
                prefs.getString(Util.STAFFNAME, null)

        ).enqueue(new Callback<AddCommentResponseForSharedVisit>() {
            @Override
            public void onResponse(Call<AddCommentResponseForSharedVisit> call, Response<AddCommentResponseForSharedVisit> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess()) {
                            showResponseDialog("Appointment Added Successfully", true);
                        } else {
                            showResponseDialog("Comment could not be Added", false);
                        }
                    }else {
                        showResponseDialog("Something went wrong", false);
                    }

                } else {
                    showResponseDialog("Something went wrong", false);

                }
            }

            @Override
            public void onFailure(Call<AddCommentResponseForSharedVisit> call, Throwable t) {
                UtilMethods.loadingDismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }


    /**
     * Asks the server to send the appointment reminder. The outcome does not block the flow: only
     * a missing body gives an "Error" toast, and a failure is ignored.
     */
    private void notificationAPI(Long aptId) {
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        RemindRequest remindRequest = new RemindRequest();
        remindRequest.setAptId(aptId);
        ai.remindAppointment(
                remindRequest
        ).enqueue(new Callback<RemindResponse>() {
            @Override
            public void onResponse(Call<RemindResponse> call, Response<RemindResponse> response) {
                try {
                    if (response.body() == null) {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RemindResponse> call, Throwable t) {
            }
        });
    }


    /**
     * With otherOption true, OK pops the fragment and reports the chosen location and provider ids
     * and names to the listener. With false, OK just closes the dialog.
     */
    private void showResponseDialog(String mtitle, boolean otherOption) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater adbInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View eulaLayout = adbInflater.inflate(R.layout.vov_cancel_dialog, null);

        TextView dialogTitle = eulaLayout.findViewById(R.id.dialogCanceledTitle);

        Button dialogOk = eulaLayout.findViewById(R.id.dialogCanceled_ok);


        alertDialog.setView(eulaLayout);
        AlertDialog dialog = alertDialog.create();
        dialogTitle.setText(mtitle);

        dialogOk.setOnClickListener(v -> {
            if (otherOption) {
                getActivity().getSupportFragmentManager().popBackStack();
                if (scheduleAppointmentListner != null) {
                    // Either id may still be -1 when the matching choice was never made.
                    scheduleAppointmentListner.scheduledAppointmentLocationProviderID(selectedLocationId,selectedPractitionerId);
                    scheduleAppointmentListner.scheduledAppointmentLocationName(selectedLocationName, selectedPractitioner);


                }

            }

            dialog.dismiss();
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Writes the calendar event only when permission is already held; otherwise the prompt's
     * result handler tries again.
     */
    private void createCalendarReminder(AppointmentDetails appointmentDetails) {
        if (calendarPermissionsGranted()) {
            addReminderInCalendar(appointmentDetails);
        }
    }

    /**
     * Prompts only when both permissions are missing. If just one is missing, the second check
     * returns false without prompting. Request code 1 ties the prompt to
     * onRequestPermissionsResult.
     */
    private boolean calendarPermissionsGranted() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
            }, 1);
            return false;
        }

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {

            return false;
        }
        return true;
    }

    /**
     * Request code 1 retries with the stored appointmentDetails. The grant results are not read;
     * calendarPermissionsGranted checks again instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            createCalendarReminder(appointmentDetails);
        }
    }

    /**
     * Creates a ten-minute event starting at the appointment time. The new event's id is the last
     * path segment of the returned URI, so a URI ending in /42 gives event id 42, and the alert is
     * attached to that id.
     */
    private void addReminderInCalendar(AppointmentDetails appointmentDetails) {
        TimeZone timeZone = TimeZone.getDefault();
        long startMillis = getAppointmentTime(timeZone, appointmentDetails.getDate()).getTimeInMillis();
        Uri uri = createEvent(appointmentDetails,
                timeZone,
                startMillis,
                startMillis + TimeUnit.MINUTES.toMillis(10));
        long eventID = Long.parseLong(uri.getLastPathSegment());
        addReminder(eventID);
    }

    /**
     * Parses "MM/dd/yyyy hh:mm a" in the US locale. On a parse error, date keeps its initial
     * value, the current time, so the event starts now.
     */
    private Calendar getAppointmentTime(TimeZone tz, String dateTimeString) {
        Calendar startTime = Calendar.getInstance(tz);
        startTime.clear();
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        java.util.Date date = new Date();
        try {
            date = inputFormat.parse(dateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        startTime.setTime(date);
        return startTime;
    }

    /**
     * Builds a timed event in the device's primary calendar, titled with the visit type and
     * described as "Appointment with" the practitioner. HAS_ALARM marks it as having the reminder
     * added next.
     */
    private Uri createEvent(AppointmentDetails appointmentDetails,
                            TimeZone tz,
                            long startMillis,
                            long endMillis) {
        ContentValues calVals = new ContentValues();

        calVals.put(CalendarContract.Events.CALENDAR_ID, CalendarUtil.getPrimaryCalendarId(getContext()));
        calVals.put(CalendarContract.Events.TITLE, appointmentDetails.getVisitType());
        calVals.put(CalendarContract.Events.DESCRIPTION, "Appointment with "
                + appointmentDetails.getPractitioner());
        calVals.put(CalendarContract.Events.ALL_DAY, 0);
        calVals.put(CalendarContract.Events.DTSTART, startMillis);
        calVals.put(CalendarContract.Events.DTEND, endMillis);
        calVals.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
        calVals.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri createdEvent = getContext().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, calVals);
        return createdEvent;
    }

    /**
     * The reminder is an on-screen alert; an SQLiteException from the insert is printed rather
     * than thrown.
     */
    private void addReminder(long eventID) {
        ContentValues reminderValues = new ContentValues();

        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
        reminderValues.put(CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT);

        // Set the reminder to be shown 15 minutes in advance.
        reminderValues.put(CalendarContract.Reminders.MINUTES, 15);
        try {
            getContext().getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads all practitioners, sorts them by full name and fills the single-visit dropdown.
     * practitionerSpinnerlist is built in the same order, and showDialog depends on that. Any
     * exception, such as a null body, is printed and the progress indicator removed.
     */
    private void getPractitionerAPICall() {
        UtilMethods.showProgressBar(getContext());
        ApiClient.getCRMClient(getContext()).create(ApiInterface.class).getPractitionerList(

        ).enqueue(new Callback<GetPractitionerInfoResponse>() {
            @Override
            public void onResponse(Call<GetPractitionerInfoResponse> call, Response<GetPractitionerInfoResponse> response) {
                if (response != null) {
                    practitionerInfoList = new ArrayList<>();
                    try {
                        practitionerInfoList = response.body().getReturn();

                        // String.compareTo is case-sensitive, so uppercase letters sort first:
                        // "Zoe" comes before "adam".
                        Comparator<GetPractitionerInfoResponse.Return> comp = (GetPractitionerInfoResponse.Return e1, GetPractitionerInfoResponse.Return e2) ->  {
                            return ( (e1.getFullNaE().compareTo(e2.getFullNaE())));
                        };

                        Collections.sort(practitionerInfoList, comp);

                        practitionerSpinnerlist = new ArrayList<>();
                        for (int i = 0; i < practitionerInfoList.size(); i++) {
                            String fullNaE = practitionerInfoList.get(i).getFullNaE();
                            practitionerSpinnerlist.add(fullNaE);
                        }

                        adp1 = new ArrayAdapter<String>(getContext(), R.layout.search_spinner_text, practitionerSpinnerlist);
                        adp1.setDropDownViewResource(R.layout.practitioner_dropdown_layout);
                        spinnerPractitioner.setAdapter(adp1);
                        spinnerPractitioner.setDropDownBackgroundResource(R.color.black);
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
     * Two selected practitioners with abbreviations X and Y give {"practitioner[0]": "X",
     * "practitioner[1]": "Y"}; an empty list gives an empty map.
     */
    private Map<String, String> createPractionersMap(ArrayList<GetPractitionerInfoResponse.Return> selectedPractiotionerList) {
        Map<String, String> map = new HashMap<String, String>();

        for (int i = 0; i <= selectedPractiotionerList.size() - 1; i++) {

            map.put("practitioner[" + i + "]", selectedPractiotionerList.get(i).getAbbreviation());

        }
        return map;
    }

    /**
     * Same indexing as createPractionersMap, under "resourceId[i]" keys for the availability
     * request.
     */
    private Map<String, String> createPractionersMapTimeBlocks(ArrayList<GetPractitionerInfoResponse.Return> selectedPractiotionerList) {
        Map<String, String> map = new HashMap<String, String>();

        for (int i = 0; i <= selectedPractiotionerList.size() - 1; i++) {

            map.put("resourceId[" + i + "]", selectedPractiotionerList.get(i).getAbbreviation());

        }
        return map;
    }

    // one datetime entry per selected practitioner, empty when no slot was chosen for it
    private Map<String, String> createDatetimemap(ArrayList<String> datetimelist) {
        Map<String, String> map1 = new HashMap<String, String>();

        // With selected [X, Y] and datetimelist ["Y  D - 10:00 AM"]: for X, j=0 does not match and
        // is the last entry, so datetime[0] is "". For Y it matches, so datetime[1] is "D 10:00
        // AM". With an empty datetimelist, the inner loop never runs and no datetime keys are
        // added.
        for (int i = 0; i <= selected_practitioner_list.size() - 1; i++) {

            for (int j = 0; j <= datetimelist.size() - 1; j++) {
                String[] aString = datetimelist.get(j).split("  ");
                if (aString[0].equals(selected_practitioner_list.get(i).getAbbreviation())) {
                    map1.put("datetime[" + i + "]", aString[1].replace("- ", ""));
                    break;
                }
                if (j == datetimelist.size() - 1) {
                    map1.put("datetime[" + i + "]", "");
                }
            }


        }
        return map1;
    }


    /**
     * Fetches one practitioner's blocks for the chosen date range across all locations. A response
     * with a body resets the location and visit-type state, fills the location dropdown and
     * re-filters slots. An empty location list disables both dropdowns and clears the slot and
     * location choice. A response without a body changes nothing.
     */
    private void getAvailableTimeSlots(String practAbbrev) {
        Log.d("practitionerAbbrevation", practitionerAbbrevation);
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getAvailableTimeBlocksAll(
                practAbbrev,
                textView_StartDate.getText().toString(),
                textView_endDate.getText().toString(),
                ""
        ).enqueue(new Callback<GetAvailableTimeBlocksResponse>() {

            @Override
            public void onResponse(Call<GetAvailableTimeBlocksResponse> call, Response<GetAvailableTimeBlocksResponse> response) {
                UtilMethods.loadingDismiss();
                if (response.body() != null) {
                    locationList.clear();
                    allLocationsTimeBlocksList.clear();
                    visitTypeList = new ArrayList<>();
                    data.clear();
                    spinnerLocation.setText("");
                    spinnerVisitType.setText("");
                    locationList = response.body().getAvailableLoc();

                    Timber.e("In 1...%s", locationList.size());
                    // Replaces the raw list so that each location abbreviation appears once in the
                    // dropdown.
                    locationList = clearListFromDuplicateFirstName(response.body().getAvailableLoc());
                    ArrayList<String> timeList = new ArrayList<>();


                    Timber.e("In 2...%s", locationList.size());
                    Timber.e("In...%s", timeList.size());
                    if (locationList.size() > 0) {
                        for (int i = 0; i < locationList.size(); i++) {
                            timeList.add(locationList.get(i).getLocName());
                        }


                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_spinner_text, timeList);
                        spinnerLocation.setAdapter(arrayAdapter);
                        spinnerLocation.setEnabled(true);
                        spinnerVisitType.setEnabled(true);
                        spinnerLocation.setDropDownBackgroundResource(R.color.black);
                        allLocationsTimeBlocksList = response.body().getReturnBlock().getTimeBlock();
                        // Filters for whatever locationAbbreviation currently holds; the location
                        // text above was cleared, but this value was not.
                        setTimeSlotsForSelectedLocation();
                    } else {
                        UtilMethods.showToast(getContext(), "Slots are not available");
                        spinnerLocation.setEnabled(false);
                        spinnerVisitType.setEnabled(false);
                        txtViewTime.setText("");
                        locationAbbreviation = "";
                        selectedLocationId = -1;
                    }
                    Timber.e("In...%s", timeList.size());
                }
            }

            @Override
            public void onFailure(Call<GetAvailableTimeBlocksResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), "Something went wrong!");
            }
        });
    }

    /**
     * Shared-visit counterpart of getAvailableTimeSlots, with keys from
     * createPractionersMapTimeBlocks. Earlier per-practitioner picks are cleared first, because
     * they refer to the old blocks. Each response with a body builds a new slot-row adapter, even
     * when no location is available.
     */
    private void getAvailableTimeSlotsShareAll(Map<String, String> map) {
        selectedTimeslots.clear();
        UtilMethods.showProgressBar(getContext());
        ApiClient.getCRMClient(getContext()).create(ApiInterface.class).getAvailableTimeBlocksAllShared(
                map,
                textView_StartDate.getText().toString(),
                textView_endDate.getText().toString(),
                ""
        ).enqueue(new Callback<GetAvailableTimeBlocksResponse>() {

            @Override
            public void onResponse(Call<GetAvailableTimeBlocksResponse> call, Response<GetAvailableTimeBlocksResponse> response) {
                UtilMethods.loadingDismiss();
                if (response.body() != null) {
                    locationList.clear();
                    allLocationsTimeBlocksList.clear();
                    visitTypeList = new ArrayList<>();
                    data.clear();
                    spinnerVisitType.setText("");
                    locationList = response.body().getAvailableLoc();
                    Timber.e("In 1...%s", locationList.size());
                    locationList = clearListFromDuplicateFirstName(response.body().getAvailableLoc());
                    ArrayList<String> timeList = new ArrayList<>();
                    Timber.e("In 2...%s", locationList.size());
                    Timber.e("In...%s", timeList.size());
                    if (locationList.size() > 0) {
                        for (int i = 0; i < locationList.size(); i++) {
                            timeList.add(locationList.get(i).getLocName());
                        }


                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_spinner_text, timeList);
                        spinnerLocation.setAdapter(arrayAdapter);
                        spinnerLocation.setEnabled(true);
                        spinnerVisitType.setEnabled(true);
                        spinnerLocation.setDropDownBackgroundResource(R.color.black);
                        allLocationsTimeBlocksList = response.body().getReturnBlock().getTimeBlock();
                        if (allLocationsTimeBlocksList.isEmpty() || TextUtils.isEmpty(locationAbbreviation)) {

                            Log.e("Location", "locationAbbreviation is " + locationAbbreviation + "\n allLocationsTimeBlocksList size: " + allLocationsTimeBlocksList.size());
                        } else {
                            for (TimeBlock block : allLocationsTimeBlocksList) {
                                try {
                                    if (block.getSchedLoc().equalsIgnoreCase(locationAbbreviation)) {
                                        timeSlotsList.add(block.getAvailableDate() + " - " + block.getStartTime() + "]" + block.getSchDuration() + "," + block.getAvailable());
                                        Log.d("", "");
                                    } else {
                                        Log.e("Location", "getSchedLoc(): " + block.getSchedLoc() + "\nlocationAbbreviation: " + locationAbbreviation);
                                    }
                                } catch (Exception e) {

                                }

                            }
                        }
                        setTimeSlotsForSelectedLocation();
                    } else {
                        UtilMethods.showToast(getContext(), "Slots are not available");
                        spinnerLocation.setEnabled(false);
                        spinnerVisitType.setEnabled(false);
                        txtViewTime.setText("");
                        locationAbbreviation = "";
                    }
                    // The fragment is passed as the date-time listener, so each pick in a
                    // practitioner's row reaches onDateTimeSelected.
                    item_participate_time = new Item_Participate_time(getContext(), getActivity(), ScheduleVOVFragment.this, selected_practitioner_list, timeSlotsList, allLocationsTimeBlocksList);
                    LinearLayoutManager lLayout = new LinearLayoutManager(getContext());
                    rv_timesolot.setLayoutManager(lLayout);
                    rv_timesolot.setAdapter(item_participate_time);
                    Timber.e("In...%s", timeList.size());
                }
            }

            @Override
            public void onFailure(Call<GetAvailableTimeBlocksResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), "Something went wrong!");
            }
        });
    }


    /**
     * LinkedHashMap keeps the first position of each abbreviation but the last value put:
     * [A(first), B, A(second)] becomes [A(second), B].
     */
    private ArrayList<AvailableLoc> clearListFromDuplicateFirstName(List<AvailableLoc> index) {
        Map<String, AvailableLoc> stringIndexMap = new LinkedHashMap<String, AvailableLoc>();
        for (int i = 0; i < index.size(); i++) {
            stringIndexMap.put(index.get(i).getLocAbbr(), index.get(i));

        }
        return new ArrayList<>(stringIndexMap.values());
    }


    /**
     * Clears the list, resets the label to "Slots" (which isFormValid reads as no slot chosen) and
     * keeps blocks whose scheduling location matches, ignoring case. A block for date D, start
     * 09:30 AM, duration 15 and available v becomes "D - 09:30 AM]15,v". A block that throws, for
     * example with a null location, is skipped.
     */
    private void setTimeSlotsForSelectedLocation() {
        timeSlotsList.clear();
        txtViewTime.setText("Slots");
        if (allLocationsTimeBlocksList.isEmpty() || TextUtils.isEmpty(locationAbbreviation)) {

            Log.e("Location", "locationAbbreviation is " + locationAbbreviation + "\n allLocationsTimeBlocksList size: " + allLocationsTimeBlocksList.size());
        } else {
            for (TimeBlock block : allLocationsTimeBlocksList) {
                try {
                    if (block.getSchedLoc().equalsIgnoreCase(locationAbbreviation)) {
                        timeSlotsList.add(block.getAvailableDate() + " - " + block.getStartTime() + "]" + block.getSchDuration() + "," + block.getAvailable());
                        Log.d("", "");
                    } else {
                        Log.e("Location", "getSchedLoc(): " + block.getSchedLoc() + "\nlocationAbbreviation: " + locationAbbreviation);
                    }
                } catch (Exception e) {

                }

            }
        }
    }


    /**
     * Searches patient contacts by the typed text, sorts the results by "first last" and shows
     * them in the name dropdown. Null name parts are shown as "".
     */
    private void searchAPI(String query, final View view) {
        Log.e("PATIENT", "-----name----->" + query);
        Call<CommunicationResponse> data = ApiClient.getClient3(getActivity()).create(ApiInterface.class).searchContact(query, "Patient");
        data.enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                UtilMethods.loadingDismiss();
                // The TypeToken is used only to serialise the body to JSON for the log line below.
                Type listType = new TypeToken<CommunicationResponse>() {
                }.getType();
                String jsonStrnig = new Gson().toJson(response.body(), listType);
                Log.e("PATIENT", "---------->" + jsonStrnig);
                Log.e("PATIENT", "---------->" + response.message());
                Log.e("PATIENT", "---------->" + response.isSuccessful());
                if (response != null) {
                    if (response.body() != null) {
                        Log.e("PATIENT", "---------->" + response.body().getData().size());
                        namesItems = response.body().getData();
                        try {
                            Comparator<DataItem> comp = (DataItem e1, DataItem e2) -> {
                                return (((e1.getFirstName() + " " + e1.getLastName()).compareTo(e2.getFirstName() + " " + e2.getLastName())));
                            };
                            Collections.sort(namesItems, comp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        List<String> names = new ArrayList<>();
                        // The old adapter is emptied before the new one replaces it.
                        if (namesAdapter != null)
                            namesAdapter.clear();
                        for (int i = 0; i < namesItems.size(); i++) {
                            String firstNamestr = "", lastNameStr = "";

                            if (namesItems.get(i).getFirstName() != null) {
                                firstNamestr = namesItems.get(i).getFirstName();
                            }

                            if (namesItems.get(i).getLastName() != null) {
                                lastNameStr = namesItems.get(i).getLastName();
                            }
                            names.add(firstNamestr + " " + lastNameStr);
                        }
                        namesAdapter = new ArrayAdapter<String>(homeActivity, R.layout.search_spinner_text, names);
                        searchName.setAdapter(namesAdapter);
                        searchName.setDropDownBackgroundResource(R.color.black);
                        searchName.showDropDown();
                        // the user kept typing while the request ran, search again with the longer text
                        if (searchName.getText().length() > query.length()) {
                            // Each response can chain another search, so requests continue until
                            // the text stops growing between a request and its response.
                            UtilMethods.showProgressBar(getContext());
                            searchAPI(searchName.getText().toString(), view);
                        }
                        // Hides the keyboard so the dropdown of results is not covered.
                        InputMethodManager imm = (InputMethodManager) homeActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else {
                        UtilMethods.showToast(getContext(), "No results ");
                    }

                } else {
                    UtilMethods.showToast(getContext(), "No results ");
                }
            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e("PATIENT", "---------->" + t.getMessage());
            }
        });
    }


    /**
     * The picker opens on today, not on the shown date. Any pick also writes the end date, so
     * start and end always end up equal. A chosen single-visit practitioner gets fresh blocks for
     * the new range; the slot label returns to "Slots" either way.
     */
    private void openDatePicker(TextView txt) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "MM/dd/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txt.setText(sdf.format(calendar.getTime()));
                textView_endDate.setText(sdf.format(calendar.getTime()));


                if (!TextUtils.isEmpty(practitionerAbbrevation))
                    getAvailableTimeSlots(practitionerAbbrevation);

                txtViewTime.setText("Slots");
            }
        }, mYear, mMonth, mDay);
        // One second before now, so today stays selectable while past days are disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * For the practitioner, position 0 is taken as the prompt row, so list index is position - 1.
     * Location positions index locationList directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerPractitioner:

                if (position != 0) {
                    practitionerAbbrevation = practitionerInfoList.get(position - 1).getAbbreviation();
                    Log.d("practitionerAbbrevation", practitionerAbbrevation);
                    getAvailableTimeSlots(practitionerInfoList.get(position - 1).getAbbreviation());
                    txtViewTime.setText("Slots");
                    // Location and visit-type abbreviations are cleared right after the new fetch
                    // starts, so slots cannot be chosen against the old location.
                    locationAbbreviation = "";
                    visitTypeAbbreviation = "";
                }
                break;
            case R.id.spinnerLocation:

                // Cleared first, then refilled below, so data always matches the newly selected
                // location's visit types.
                data.clear();
                if (position >= 0) {
                    txtViewTime.setText("Slots");
                    locationAbbreviation = locationList.get(position).getLocAbbr();
                    visitTypeAbbreviation = locationList.get(position).getVisittype().isEmpty() ? "" : locationList.get(position).getVisittype().get(0).getAbbreviation();
                    visitTypeList = locationList.get(position).getVisittype();
                    for (Visittype item : visitTypeList
                    ) {
                        Log.e("ScheduleFragment", "--------- VisitType Added : " + item.getDescription());
                        data.add(item.getDescription());
                    }
                    setTimeSlotsForSelectedLocation();
                } else {
                    visitType = "";
                    if (visitTypeList != null)
                        visitTypeList = new ArrayList<>();
                }

                spinnerVisitType.setText("Select Visit Type");
                break;

        }
    }

    /**
     * No selection means nothing to reset; the current choice stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Asks for one practitioner's schedule at the chosen location with visit type fixed to
     * "Lab/Xray" and duration " ", as a JSON string. It collects each block's start time into a
     * local list. The progress indicator is removed on failure or on a response with a body.
     */
    private void getTImeSlots() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceId", practitionerAbbrevation);
            jsonObject.put("location", locationAbbreviation);
            jsonObject.put("visittype", "Lab/Xray");
            jsonObject.put("startdate", textView_StartDate.getText().toString());
            jsonObject.put("enddate", textView_endDate.getText().toString());
            jsonObject.put("duration", " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getAvailaibleScheduleResponse(
                jsonObject.toString()
        ).enqueue(new Callback<GetAvailableScheculeResponse2>() {
            @Override
            public void onResponse(Call<GetAvailableScheculeResponse2> call, Response<GetAvailableScheculeResponse2> response) {
                if (response != null) {
                    if (response.body() != null) {
                        ArrayList<String> timeList = new ArrayList<String>();
                        for (TimeBlockItem data : response.body().getJsonMemberReturn().getTimeBlock()) {
                            timeList.add(data.getStartTime());
                        }

                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAvailableScheculeResponse2> call, Throwable t) {
                UtilMethods.loadingDismiss();

            }
        });
    }


    /**
     * Shows timeSlotsList in a wheel. Turning the wheel splits the entry: "D - 09:30 AM]15,v"
     * gives "D - 09:30 AM]15" after the comma split, then "D - 09:30 AM" and duration "15". An
     * empty list shows the no-results text and clears the choice.
     */
    private void openTimeSlots() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater adbInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View eulaLayout = adbInflater.inflate(R.layout.time_slots_dialog, null);


        Button dialogOk = eulaLayout.findViewById(R.id.dialog_ok);
        TextView no_results = eulaLayout.findViewById(R.id.no_results);
        WheelView countryWheel = eulaLayout.findViewById(R.id.timeListView);
        countryWheel.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        // A one-element array, so the wheel lambda can record the pick while the variable stays
        // effectively final.
        String[] selected = {""};

        if (timeSlotsList.size() > 0) {
            countryWheel.setVisibility(View.VISIBLE);
            no_results.setVisibility(View.GONE);
            AvailableTimeSlotsAdapter adapter = new AvailableTimeSlotsAdapter(getContext(), timeSlotsList);
            countryWheel.setAdapter(adapter);
            // slot entries look like "date - start]duration,available"
            countryWheel.addChangingListener((wheel, oldValue, newValue) -> {
                // The wheel position is also the index into timeSlotsList, because the adapter was
                // built from that list.
                selectedTimeSlot = timeSlotsList.get(newValue);
                selectedTimeSlot = selectedTimeSlot.split(",")[0];
                String[] time=selectedTimeSlot.split("]");
                selectedTimeSlot = time[0];
                selected[0] = time[0];
                 duration = time[1];
                Log.e("duration", "IN.."+selected[0]);
            });

        } else {
            countryWheel.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
            selectedTimeSlot = "";
            selected[0] = selectedTimeSlot;
        }

        alertDialog.setView(eulaLayout);

        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        // If the wheel was never turned, selected[0] is still empty and the first slot is used
        // with its duration, even when an earlier dialog left a value in selectedTimeSlot.
        dialogOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(selectedTimeSlot)) {
                if (!selected[0].equals(""))
                    txtViewTime.setText(selectedTimeSlot);
                else {
                    selectedTimeSlot = timeSlotsList.get(0);
                    selectedTimeSlot = selectedTimeSlot.split(",")[0];
                    duration = selectedTimeSlot.split("]")[1];
                    selectedTimeSlot = selectedTimeSlot.split("]")[0];
                    txtViewTime.setText(selectedTimeSlot);
                }
            } else if (!timeSlotsList.isEmpty()) {
                selectedTimeSlot = timeSlotsList.get(0);
                selectedTimeSlot = selectedTimeSlot.split(",")[0];
                duration = selectedTimeSlot.split("]")[1];
                selectedTimeSlot = selectedTimeSlot.split("]")[0];
                txtViewTime.setText(selectedTimeSlot);
            }

        });


        dialog.show();
    }

    /**
     * Shows a 12-hour picker and writes hour, minute and AM/PM to the slot view. Hour 0 becomes 12
     * AM, 12 stays 12 PM, and 13 to 23 lose 12 and become PM: 14:30 shows "2:30 PM".
     */
    private void openTimePicker() {
        calendar = Calendar.getInstance();
        CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
        CalendarMinute = calendar.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        timepickerdialog = new TimePickerDialog(getContext(),
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        if (hourOfDay == 0) {

                            hourOfDay += 12;

                            format = "AM";
                        } else if (hourOfDay == 12) {

                            format = "PM";

                        } else if (hourOfDay > 12) {

                            hourOfDay -= 12;

                            format = "PM";

                        } else {

                            format = "AM";
                        }
                        txtViewTime.setText(hourOfDay + ":" + minute + " " + format);
                    }
                }, CalendarHour, CalendarMinute, false);
        timepickerdialog.show();

    }

    /**
     * Removes the practitioner at the grid position, refreshes the slot rows and asks for blocks
     * for those who remain. If nobody remains, no request is made and the existing rows stay.
     */
    @Override
    public void onPractionerRemoveListener(int i) {
        if (selected_practitioner_list.size() > 0) {
            selected_practitioner_list.remove(i);
            item_participate_time.notifyDataSetChanged();
            resetPractitionerTimeBlocks();
        }

    }

    /**
     * Puts both dates back to today and clears the dropdown texts, the comment and the shared
     * selections. Abbreviations, invitees and the slot label are left as they are.
     */
    public void resetAllFields() {
        currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
        calendar = Calendar.getInstance();
        textView_StartDate.setText(currentDate);
        textView_endDate.setText(currentDate);

        spinnerPractitioner.setText("");
        spinnerLocation.setText("");
        spinnerVisitType.setText("");
        selected_practitioner_list.clear();
        selectedTimeslots.clear();
        commentsEditText.setText("");
        commentsEditText.setText("");

    }

    /**
     * Refetches shared-visit blocks only while at least one practitioner is selected.
     */
    public void resetPractitionerTimeBlocks() {
        if (selected_practitioner_list!=null)
            if (selected_practitioner_list.size() > 0) {
                Map<String, String> stringMap = createPractionersMapTimeBlocks(selected_practitioner_list);
                getAvailableTimeSlotsShareAll(stringMap);

            }
    }

    // keeps one selected slot per practitioner, replacing an earlier choice
    @Override
    public void onDateTimeSelected(int position, String dateTimeSlot) {
        // The text before the two spaces identifies the practitioner. With ["X  D - 09:00 AM"] and
        // a pick for Y: i=0 does not match and is the last index, so Y is added. The loop then
        // reaches Y itself, removes it and adds it again, leaving one entry each for X and Y. A
        // later pick for X replaces X's entry, which moves to the end.
        String[] aString = dateTimeSlot.split("  ");
        if (!selectedTimeslots.isEmpty()) {
            for (int i = 0; i <= selectedTimeslots.size() - 1; i++) {
                String[] aString2 = selectedTimeslots.get(i).split("  ");
                if (aString[0].equals(aString2[0])) {
                    selectedTimeslots.remove(i);
                    selectedTimeslots.add(dateTimeSlot);
                    break;
                }
                if (i == selectedTimeslots.size() - 1) {
                    selectedTimeslots.add(dateTimeSlot);
                }

            }
        } else {
            selectedTimeslots.add(dateTimeSlot);
        }

    }


    /**
     * Saves the appointment row on a background thread. Room returns the new row id, which, cast
     * to int, links every stored invitee row, staff and external alike, to that appointment.
     */
    private void insertSchedule(AddAppointmentRequest mdata) {
        class InsertSchedule extends AsyncTask<Void, Void, Void> {
            ScheduleAppointment scheduleAppointment;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                scheduleAppointment = new ScheduleAppointment();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                scheduleAppointment.setPatient_id(mdata.getPatientId());
                scheduleAppointment.setProvider(mdata.getPractitioner());
                scheduleAppointment.setTime_slot(mdata.getDatetime());
                scheduleAppointment.setDuration(mdata.getDuration());
                scheduleAppointment.setLocation(mdata.getLocation());
                scheduleAppointment.setVisit_type(mdata.getVisitType());
                scheduleAppointment.setComment(commentsEditText.getText().toString());
                // No server appointment exists yet, so the id is stored as "".
                scheduleAppointment.setAppointmentID("");
                long insert = DatabaseClient.getInstance(getContext())
                        .getAppDatabase()
                        .scheduleAppointmentDao()
                        .insert(scheduleAppointment);

                // The request holds every invitee added so far, and index i reads the same invitee
                // from each parallel list.
                if(inviteVOVUserRequest != null)
                for (int i = 0; i < inviteVOVUserRequest.firstname.size(); i++){
                   InternalInvitee internalInvitee = new InternalInvitee();
                   internalInvitee.appointment_date = inviteVOVUserRequest.appointment_date;
                    internalInvitee.appointment_id = inviteVOVUserRequest.appointment_id;
                    internalInvitee.external = inviteVOVUserRequest.external;
                    internalInvitee.records = inviteVOVUserRequest.records.get(i);
                    internalInvitee.partId = inviteVOVUserRequest.partId.get(i);
                    internalInvitee.email = inviteVOVUserRequest.email.get(i);
                    internalInvitee.mobile = inviteVOVUserRequest.mobile.get(i);
                    internalInvitee.lastname = inviteVOVUserRequest.lastname.get(i);
                    internalInvitee.firstname = inviteVOVUserRequest.firstname.get(i);
                    internalInvitee.type = inviteVOVUserRequest.type.get(i);
                    internalInvitee.meeting = inviteVOVUserRequest.meeting;
                    internalInvitee.logged_user_id = inviteVOVUserRequest.logged_user_id;
                    internalInvitee.schedule_appointment_number = (int)insert;
                    DatabaseClient.getInstance(getContext())
                            .getAppDatabase()
                            .internalInviteeDao()
                            .insert(internalInvitee);
                }

                if(externalInviteVOVUserRequest != null)
                    for (int i = 0; i < externalInviteVOVUserRequest.firstname.size(); i++){
                        InternalInvitee internalInvitee = new InternalInvitee();
                        internalInvitee.appointment_date = externalInviteVOVUserRequest.appointment_date;
                        internalInvitee.appointment_id = externalInviteVOVUserRequest.appointment_id;
                        internalInvitee.external = externalInviteVOVUserRequest.external;
                        internalInvitee.records = externalInviteVOVUserRequest.records.get(i);
                        internalInvitee.partId = externalInviteVOVUserRequest.partId.get(i);
                        internalInvitee.email = externalInviteVOVUserRequest.email.get(i);
                        internalInvitee.mobile = externalInviteVOVUserRequest.mobile.get(i);
                        internalInvitee.lastname = externalInviteVOVUserRequest.lastname.get(i);
                        internalInvitee.firstname = externalInviteVOVUserRequest.firstname.get(i);
                        internalInvitee.type = externalInviteVOVUserRequest.type.get(i);
                        internalInvitee.meeting = externalInviteVOVUserRequest.meeting;
                        internalInvitee.logged_user_id = externalInviteVOVUserRequest.logged_user_id;
                        internalInvitee.schedule_appointment_number = (int)insert;
                        DatabaseClient.getInstance(getContext())
                                .getAppDatabase()
                                .internalInviteeDao()
                                .insert(internalInvitee);
                    }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d(Util.ROOMDB, "Schedule inserted");

            }
        }
        InsertSchedule schedule = new InsertSchedule();
        schedule.execute();
    }

    /**
     * Reuses the slot dialog layout, hiding its divider and create-schedule button. The wheel sets
     * the abbreviation from visitTypeList and the label from data at the same index. OK with no
     * turn takes the first type; the dialog cannot be cancelled, so OK is the only way out.
     */
    private void openVisitTypeDialog(final List<String> data) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater adbInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View eulaLayout = adbInflater.inflate(R.layout.time_slots_dialog, null);


        Button dialogOk = eulaLayout.findViewById(R.id.dialog_ok);
        TextView no_results = eulaLayout.findViewById(R.id.no_results);

        TextView select = eulaLayout.findViewById(R.id.select);

        WheelView countryWheel = eulaLayout.findViewById(R.id.timeListView);
        countryWheel.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));


        ImageView or_divider = eulaLayout.findViewById(R.id.or_divider);
        or_divider.setVisibility(View.GONE);
        Button dialog_createSchedule = eulaLayout.findViewById(R.id.dialog_createSchedule);
        dialog_createSchedule.setVisibility(View.GONE);

        if (data.size() > 0) {
            countryWheel.setVisibility(View.VISIBLE);
            no_results.setVisibility(View.GONE);

            LocationPractitionerAdapter adapter = new LocationPractitionerAdapter(getContext(), data);
            countryWheel.setAdapter(adapter);
            countryWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    visitType = visitTypeList.get(newValue).getAbbreviation();
                    selectedVisitType = data.get(newValue);

                }
            });

        } else {
            no_results.setText(R.string.no_available_visit_type);
            countryWheel.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);
            // With no visit types, both values are cleared, so the single-visit form stays invalid
            // until another location is chosen.
            visitType = "";
            selectedVisitType = "";
        }

        alertDialog.setView(eulaLayout);

        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialogOk.setOnClickListener(v -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(visitType)) {
                spinnerVisitType.setText(selectedVisitType);
            } else {
                if (data != null && data.size() > 0) {
                    // This relies on visitTypeList and data being parallel, which holds because
                    // both are filled from the same location's list in the same order.
                    visitType = visitTypeList.get(0).getAbbreviation();
                    selectedVisitType = data.get(0);
                    spinnerVisitType.setText(selectedVisitType);
                }
            }

        });

        dialog.show();
    }

}
