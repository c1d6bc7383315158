/*
 * Drives a staff-facing screen with three search modes: Patient, Room and User. On the first
 * resume a wheel dialog picks the mode; confirming it loads the locations and the in-screen mode
 * list. Picking a location then fetches today's schedules and, in Room mode, the room statuses,
 * and the single search box filters whichever list the flags `checkUser` and `onlyPatient` select.
 * In User mode, checked staff go into `selectedUserList`, and Continue runs this chain: group
 * video request, per-participant invites, a push ringer to the tokens in `deviceTokenMap`, then
 * `VideoActivity`. In the other modes, Create opens a patient/practitioner dialog that books an
 * appointment and sends a reminder. The Firebase token listener is attached in `onResume` and
 * detached in `onPause`.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.yanzhenjie.wheel.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.CreateAppointmentButtonToggleListener;
import jaltetix.epicpc.com.Interface.UpdateUserListListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.adapter.CustomLocationAdapter;
import jaltetix.epicpc.com.adapter.CustomRoomStatusAdapter;
import jaltetix.epicpc.com.adapter.CustomRoomStatusSpinnerAdapter;
import jaltetix.epicpc.com.adapter.PatientSearchAdapter;
import jaltetix.epicpc.com.adapter.QuickLaunchSearchByAdapter;
import jaltetix.epicpc.com.adapter.VideoCallRequestStaffResponseAdapter;
import jaltetix.epicpc.com.model.Datum;
import jaltetix.epicpc.com.model.DeviceToken;
import jaltetix.epicpc.com.model.GroupVideoResponse;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.model.SearchUserResponse;
import jaltetix.epicpc.com.pojo.AddAppointmentRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.GetRoomStatusResponse;
import jaltetix.epicpc.com.pojo.InviteParticipantResponse;
import jaltetix.epicpc.com.pojo.Location;
import jaltetix.epicpc.com.pojo.RemindRequest;
import jaltetix.epicpc.com.pojo.RemindResponse;
import jaltetix.epicpc.com.pojo.ScheduleListResponse;
import jaltetix.epicpc.com.pojo.ScheduleManagementTodayResponse;
import jaltetix.epicpc.com.pojo.SuperDocLocationResponse;
import jaltetix.epicpc.com.pojo.UsersItemCheck;
import jaltetix.epicpc.com.pojo.VideoRequestStaffListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;
import jaltetix.epicpc.com.vovutils.VovUtils;

/**
 * Registers itself as the click handler for back and logout, and as the `UpdateUserListListener`
 * that the staff adapter calls when a participant is checked or unchecked.
 */
public class SuperDocFragment extends Fragment implements View.OnClickListener ,
    UpdateUserListListener, CreateAppointmentButtonToggleListener {

  private Button btnLogout, btnBack , create_btn;
  private Button continue_btn, btnClear;
  private List<DataItem> namesItems;
  private CoordinatorLayout myCustomView;
  private AlertDialog dialog;
  private ListView list_location;
  private ListView list_roomStatus;
  private TextView spinnerLocation,spinnerRoomStatus;
  private RecyclerView recyclerRoomStatus;
  private TextView noAppointmentMsg;
  /**
   * These constants match the positions of "Patient", "Room" and "User" in the lists built by
   * `setSearchByAdapter` and `openSearchByDialog`, and `searchBYPosition` is compared against
   * them.
   */
  private static final int PATIENT_SEARCH = 0, ROOM_SEARCH = 1, USER_SEARCH = 2;
  private String staffName, staffId;
  private EditText searchRooms;
  private EditText topic_txt;
  private VideoCallRequestStaffResponseAdapter videoCallRequestStaffResponseAdapter;
  /**
   * Holds today's schedules for the last location queried, keeping only entries with a
   * practitioner name and sorted by check-in status; `loadedSchedules` turns true once this is
   * filled and is never reset.
   */
  List<ScheduleListResponse> schedules = new ArrayList();
  boolean loadedSchedules = false;
  /**
   * Holds the patient suggestion adapter; it is set back to null when the patient field was blank
   * before an edit, so that the next five-character input can issue a fresh lookup.
   */
  ArrayAdapter<String> namesAdapter = null;
  private ListView list_searchby;
  private TextView spinnerSearchBy;
  private LinearLayout layoutRoomStatus, layoutSearchBy;

  private CustomRoomStatusAdapter customRoomStatusAdapter;
  private AutoCompleteTextView searchName, searchPractitioner;
  /**
   * Holds the staff list from the server with each entry's selected flag; the search box builds
   * filtered sublists from it and never changes it.
   */
  private List<UsersItemCheck> staffArrayList = new ArrayList<>();
  /**
   * Holds the participants checked through `updateUserList` or left after chip removal; it decides
   * `canContinue` and is the list that `createAppointment` and `filterTokenIds` iterate.
   */
  private List<UsersItemCheck> selectedUserList = new ArrayList<>();
  /**
   * Maps a staff id, as a string, to its push token; it is filled by the Firebase listener, and
   * only selected users whose id is present here receive the ringer.
   */
  private HashMap<String, String> deviceTokenMap = new HashMap<>();
  private boolean canContinue = false;
  private String topic = "Video Chat";
  /**
   * Together with `checkUser`, this picks the target of the search box: `checkUser` true filters
   * staff, otherwise `onlyPatient` true filters patients and false filters rooms.
   */
  private boolean onlyPatient = true;
  private boolean checkUser = false;
  /**
   * Caches the last room list in display order (reserved and checked-out first), so switching back
   * to Room mode can reuse it without another request.
   */
  private ArrayList<GetRoomStatusResponse> repopulateList =
      new ArrayList<>();
  private DatabaseReference tokenRef;
  private ValueEventListener tokenVal;
  /**
   * Acts as a latch so the patient lookup fires at most once per typing session after the fifth
   * character; it is cleared only when the field was blank before an edit.
   */
  private boolean apiCall = false;
  private List<Datum> userList = new ArrayList<>();
  /**
   * Holds the patient number of the chosen patient; an empty value blocks appointment creation. It
   * is a field, so a choice from an earlier dialog still counts when the dialog is reopened.
   */
  private String externalID = "";
  /**
   * Holds the start time formatted in `createAppointment`; the same string goes into the
   * participant invites, the ringer payload and the `VideoActivity` extras.
   */
  private String valueDate;
  private FlexboxLayout flex_box_layout;
  private PatientSearchAdapter patientSearchAdapter;
  private int searchBYPosition;
  private String practitionerAbbrevation;
  private LinearLayout layoutLocationList;
  private List<GetPractitionerInfoResponse.Return> practitionerInfoList;
  ArrayAdapter<String> list_searchby_adapter;
  /**
   * Gains the filtered locations through `addAll` on every location load;
   * `callScheduleManagementTodayApi` reads a physical location id from it by list position.
   */
  List<Location> locationsList;
  HashMap<String, String> locationHashMap = new HashMap<>();
  /**
   * Holds the physical location id of the chosen location; it is compared with schedule location
   * ids and used to ignore re-selection of the same location.
   */
  private String selectedLocation = "";
  private String selectedLocationAbbr = "";
  /**
   * Stores the dropdown index of the chosen location; -1 means none is chosen, which blocks Create
   * and stops schedule and room fetches.
   */
  private int lastSelectedLocationPosition = -1;

  /**
   * Mirrors the list currently shown in the location dropdown, so `populateAppointmentList` can
   * map `lastSelectedLocationPosition` back to a `Location`.
   */
  private List<Location> locationsGlobal = new ArrayList<>();

  /**
   * Rebuilt for each call in `filterTokenIds` and then sent one request per entry by
   * `callEmailNotificationForStaff`.
   */
  private List<InviteVOVUserRequest> inviteVOVUserRequests = new ArrayList<>();
  /**
   * An overlay shown while any of the three dropdowns is open; tapping it closes whichever is
   * open.
   */
  private View cancelSpinner;
  /**
   * Ensures the wheel dialog opens only on the first `onResume`; it is set right after the dialog
   * is shown.
   */
  Boolean isSearchByDialogShown = false;

  public SuperDocFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  /**
   * Formats the current moment in the device's default time zone as month/day/year with a 12-hour
   * clock, seconds and an AM/PM marker; it is used as the datetime of an appointment booked from
   * the patient dialog.
   */
  public static String getCurrentTime() {
    TimeZone tz = TimeZone.getDefault();
    Calendar cal = Calendar.getInstance(tz);
    Date date = cal.getTime();
    DateFormat DurFmt = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    DurFmt.setTimeZone(tz);
    String getDur = DurFmt.format(date);
    return getDur;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_super_doc, container, false);
  }

  /**
   * Binds the views and wires the three dropdown headers so that opening one closes the other two.
   * It also routes the search box by mode and reads the staff name and id from the login
   * preferences.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    btnLogout = view.findViewById(R.id.btnLogout);
    btnBack = view.findViewById(R.id.btnBack);
    btnBack = view.findViewById(R.id.btnBack);
    continue_btn = view.findViewById(R.id.continue_btn);
    create_btn = view.findViewById(R.id.create_btn);
    myCustomView = view.findViewById(R.id.myCoordinatorLayout);

    btnClear = view.findViewById(R.id.btn_clear);
    locationsList = new ArrayList<>();
    noAppointmentMsg = view.findViewById(R.id.noAppointmentMsg);
    noAppointmentMsg.setVisibility(View.GONE);

    // use a linear layout manager
    recyclerRoomStatus = view.findViewById(R.id.recyclerRoomStatus);
    // The recycler is shared by the patient, room and staff lists; each mode swaps in its own
    // adapter.
    recyclerRoomStatus.setLayoutManager(new LinearLayoutManager(getContext()));

    locationHashMap.put("EPFer", "EP Fer");
    locationHashMap.put("EPLiv", "EPICLIV");
    locationHashMap.put("EPSfd", "SFD");
    locationHashMap.put("EPIC Health Davison", "EPDAV");

    // Continue opens the participant dialog only after `updateUserList` has set `canContinue`,
    // that is, after at least one staff member is checked.
    continue_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (canContinue) {
          sendVideoCallNotification();
        } else {
          Toast.makeText(getContext(),
              "Select at least one participant to start a video call", Toast.LENGTH_SHORT).show();
        }
      }
    });

    cancelSpinner=view.findViewById(R.id.cancelSpinner);
    cancelSpinner.setVisibility(View.GONE);
    // Each open dropdown is hidden on its own check; normally only one is open, because each
    // header closes the others.
    cancelSpinner.setOnClickListener(v->{
      if (layoutLocationList.getVisibility() == View.VISIBLE) {
        layoutLocationList.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
      }

      if (layoutRoomStatus.getVisibility() == View.VISIBLE) {
        layoutRoomStatus.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
      }

      if (layoutSearchBy.getVisibility() == View.VISIBLE) {
        layoutSearchBy.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
      }
    });

    create_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a network this does nothing and shows no message; with a network it still needs
        // a location, because the request carries `selectedLocationAbbr`.
        if(UtilMethods.isNetworkAvailable(getContext())){
          if (lastSelectedLocationPosition != -1) {
            createAppointmentForPatient();
          } else {
            Snackbar.make(myCustomView , "Please select location." ,Snackbar.LENGTH_LONG).show();
          }
        }
      }
    });

    spinnerRoomStatus = view.findViewById(R.id.spinnerRoomStatus);
    list_roomStatus = view.findViewById(R.id.list_roomStatus);

    spinnerSearchBy = view.findViewById(R.id.spinnerSearchBy);
    list_searchby = view.findViewById(R.id.list_searchby);

    layoutRoomStatus = view.findViewById(R.id.layoutRoomStatus);
    layoutSearchBy = view.findViewById(R.id.layoutSearchBy);

    layoutRoomStatus.setVisibility(View.GONE);
    layoutSearchBy.setVisibility(View.GONE);
    // The room-status dropdown stays disabled until Room mode is chosen, where
    // `setSearchByAdapter` or the schedule callback enables it.
    spinnerRoomStatus.setClickable(false);
    spinnerRoomStatus.setEnabled(false);


    spinnerRoomStatus.setOnClickListener(v -> {
      // The keyboard is hidden and focus cleared first, so the soft keyboard does not cover the
      // dropdown that is about to expand.
      if (searchRooms != null) {
        hideKeyboardFrom(getContext(), searchRooms);
        searchRooms.clearFocus();
      }

      layoutLocationList.setVisibility(View.GONE);
      layoutSearchBy.setVisibility(View.GONE);

      boolean isExpanded = layoutRoomStatus.getVisibility() == View.VISIBLE;
      if (isExpanded) {
        layoutRoomStatus.setVisibility(View.GONE);
        cancelSpinner.setVisibility(View.GONE);
      } else {
        layoutRoomStatus.setVisibility(View.VISIBLE);
        cancelSpinner.setVisibility(View.VISIBLE);
      }
    });

    btnClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchRooms.setText("");
      }
    });

    spinnerSearchBy.setOnClickListener(v -> {
      if (searchRooms != null) {
        hideKeyboardFrom(getContext(), searchRooms);
        searchRooms.clearFocus();
      }

      layoutLocationList.setVisibility(View.GONE);
      layoutRoomStatus.setVisibility(View.GONE);

      boolean isExpanded = layoutSearchBy.getVisibility() == View.VISIBLE;
      Log.e("Search By", "" + isExpanded);
      if (isExpanded) {
        layoutSearchBy.setVisibility(View.GONE);
        cancelSpinner.setVisibility(View.GONE);
      } else {
        layoutSearchBy.setVisibility(View.VISIBLE);
        cancelSpinner.setVisibility(View.VISIBLE);
      }
    });

    spinnerLocation = view.findViewById(R.id.spinnerLocation);
    list_location = view.findViewById(R.id.list_location);
    layoutLocationList = view.findViewById(R.id.layoutLocationList);
    layoutLocationList.setVisibility(View.GONE);

    spinnerLocation.setOnClickListener(v -> {
      if (searchRooms != null) {
        hideKeyboardFrom(getContext(), searchRooms);
        // Unlike the other two headers, opening the location list also clears the search text,
        // because a location change rebuilds the list being filtered.
        searchRooms.setText("");
        searchRooms.clearFocus();
      }

      layoutRoomStatus.setVisibility(View.GONE);
      layoutSearchBy.setVisibility(View.GONE);

      boolean isExpanded = layoutLocationList.getVisibility() == View.VISIBLE;
      if (isExpanded) {
        layoutLocationList.setVisibility(View.GONE);
        cancelSpinner.setVisibility(View.GONE);
      } else {
        layoutLocationList.setVisibility(View.VISIBLE);
        cancelSpinner.setVisibility(View.VISIBLE);
      }
    });

    //filter search using text change listener on searchRooms view below
    searchRooms = view.findViewById(R.id.searchRooms);
    searchRooms.setText("");
    searchRooms.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s , int start , int count , int after) {

      }

      @Override
      public void onTextChanged(CharSequence s , int start , int before ,
          int count)

      {
        // Filtering is done on every keystroke. In staff mode the match is a case-insensitive
        // substring of the name, so "an" matches both "Daniel" and "ANA".
        if (!checkUser) {
          if (onlyPatient) {
            //patient search
            try {
              // `patientSearchAdapter` stays null until schedules for a location have been
              // applied, so any exception from an early search is swallowed here.
              patientSearchAdapter.searchPatient(s.toString());
            } catch (Exception e) {
            }
          } else {
            //room search
            if (customRoomStatusAdapter != null) {
              customRoomStatusAdapter.searchRooms(s.toString() , onlyPatient);
            }
          }
        } else {
          List<UsersItemCheck> filteredList = new ArrayList<>();
          for (UsersItemCheck userItem : staffArrayList) {
            if (userItem.getName().toLowerCase().contains(s.toString().toLowerCase())) {
              filteredList.add(userItem);
            }
          }
          videoCallRequestStaffResponseAdapter.setUserList(filteredList);
        }


      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // The keyboard's search action repeats the same routing with the committed text; it returns
    // true to consume that action and false for every other action, so they keep their default
    // handling.
    searchRooms.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v , int actionId ,
          KeyEvent event) {

        switch (actionId) {
          case EditorInfo.IME_ACTION_SEARCH:
            if (!checkUser) {
              if (onlyPatient) {
                //patient search
                if (patientSearchAdapter != null) {
                  patientSearchAdapter.searchPatient(v.getText().toString());
                }

              } else {
                //room search
                if (customRoomStatusAdapter != null) {
                  customRoomStatusAdapter.searchRooms(v.getText().toString() , onlyPatient);
                }
              }
            } else {
              List<UsersItemCheck> filteredList = new ArrayList<>();
              for (UsersItemCheck userItem : staffArrayList) {
                if (userItem.getName().toLowerCase().contains(v.getText().toString().toLowerCase())) {
                  filteredList.add(userItem);
                }
              }
              videoCallRequestStaffResponseAdapter.setUserList(filteredList);
            }
            return true;

          default:
            return false;
        }
      }
    });


    btnBack.setOnClickListener(this);
    btnLogout.setOnClickListener(this);

    // Mode 0 opens the preferences file as private to the app.
    SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS , 0);
    staffName = sharedPreferences.getString(Util.STAFFNAME , null);
    staffId = sharedPreferences.getString(Util.STAFFID , null);

  }

  private void createAppointmentForPatient() {
    searchUserDialog();
  }

  /**
   * Builds the booking dialog with a patient autocomplete and a practitioner autocomplete, and
   * starts the practitioner fetch at once. Create checks `externalID` and then
   * `practitionerAbbrevation`, and only when both are set books a visit of type "ACTVOV" at the
   * current time for the selected location, recording the logged-in staff id as creator.
   */
  private void searchUserDialog() {
    final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
    final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View mView = inflater.inflate(R.layout.pick_user_dialog, null);
    Button create_appt = mView.findViewById(R.id.create_appt);
    searchName = mView.findViewById(R.id.searchName);
    searchPractitioner = mView.findViewById(R.id.searchPractitioner);

    LinearLayout selectedUser = mView.findViewById(R.id.selectedUser);


    TextView name = mView.findViewById(R.id.name);
    TextView email = mView.findViewById(R.id.email);
    TextView dob = mView.findViewById(R.id.dob);

    alert.setView(mView);
    AlertDialog alertDialog = alert.create();
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.setCanceledOnTouchOutside(true);

    create_appt.setOnClickListener(v -> {

      if (externalID.length() < 1) {
        Toast.makeText(getContext(), "Search and select a patient", Toast.LENGTH_LONG).show();
      } else if (practitionerAbbrevation == null || practitionerAbbrevation.length() < 1) {
        Toast.makeText(getContext(), "Search and select a practitioner", Toast.LENGTH_LONG).show();
      } else {
        alertDialog.dismiss();
        AddAppointmentRequest addAppointmentRequest = new AddAppointmentRequest();
        addAppointmentRequest.setPatientId(externalID);
        addAppointmentRequest.setLocation(selectedLocationAbbr);
        addAppointmentRequest.setPractitioner(practitionerAbbrevation);
        addAppointmentRequest.setDatetime(getCurrentTime());
        addAppointmentRequest.setVisitType("ACTVOV");
        addAppointmentRequest.setCreator_id(UtilMethods.getStaffID(getContext()));

        callAddAppointmentAPI(addAppointmentRequest);
      }
    });
    getPractitionerAPICall();

    searchName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s , int start , int count , int after) {
        // `s` is the text before the edit, so typing the first character into an empty field
        // resets the adapter and the latch, letting a new lookup start later.
        if (s.toString().trim().length() == 0) {
          namesAdapter = null;
          apiCall = false;
        }
      }

      @Override
      public void onTextChanged(CharSequence s , int start , int before , int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // For example, typing "Smith" fires one lookup on the fifth character; further characters
        // are filtered locally by the autocomplete adapter until the field is emptied again.
        if (s.length() >= 5 && apiCall == false) {
          apiCall = true;
          if (UtilMethods.isNetworkAvailable(getContext())) {
            if (namesAdapter == null) {
              searchPatientAPI(s.toString());
            }
          }
        }

      }
    });

    searchPractitioner.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s , int start , int count , int after) {

      }

      @Override
      public void onTextChanged(CharSequence s , int start , int before , int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        searchPractitioners(s.toString());
      }
    });

    // The autocomplete has already written the tapped label into the field, so each loaded
    // patient's label is compared with it ignoring case. A match stores the patient number as
    // `externalID`, fills the summary and replaces the text with first and last name. A missing
    // additional-info object throws, and the catch hides the summary.
    searchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent , View view , int position , long id) {

        for (int i = 0; i < namesItems.size(); i++) {
          if (searchName.getText().toString().equalsIgnoreCase(namesItems.get(i).getLabel())) {
            try {
              String mrn, firstName, lastName, email_id;
              firstName = namesItems.get(i).getFirstName();
              mrn = namesItems.get(i).getPatientAdditionalInfo().getPatientNumber();
              selectedUser.setVisibility(View.VISIBLE);
              lastName = namesItems.get(i).getLastName();
              externalID = mrn;
              email_id = String.valueOf(namesItems.get(i).getEmail());
              name.setText("First Name: " + firstName + "     Last Name: " + namesItems.get(i).getLastName());

              email.setText("Email: " + namesItems.get(i).getEmail());
              dob.setText("Date of Birth: " + namesItems.get(i).getBirthdate() + "     MRN: " + namesItems.get(i).getPatientAdditionalInfo().getMrn() + "\nPhone: " + namesItems.get(i).getPhoneMobile());
              searchName.setText(namesItems.get(i).getFirstName() + " " + namesItems.get(i).getLastName());

              setUserDate(firstName, mrn);

            } catch (Exception e) {
              Log.e("Error" , String.valueOf(e.getMessage()));
              Toast.makeText(getContext() , "" + e.getMessage() , Toast.LENGTH_LONG).show();
              selectedUser.setVisibility(View.GONE);
              searchName.setText(namesItems.get(i).getFirstName() + " " + namesItems.get(i).getLastName());
              name.setText("");
              email.setText("");
              dob.setText("");
            }
          }
        }
      }
    });

    // Practitioners are matched by full name, not by position, because the tapped text is the only
    // link back to `practitionerInfoList`; the match stores its abbreviation for the request.
    searchPractitioner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent , View view , int position , long id) {

        for (int i = 0; i < practitionerInfoList.size(); i++) {
          if (searchPractitioner.getText().toString().equalsIgnoreCase(practitionerInfoList.get(i).getFullNaE())) {
            String abbvreviationCode = practitionerInfoList.get(i).getAbbreviation();
            practitionerAbbrevation = abbvreviationCode;
            VovUtils.hideKeyboardFrom(getContext(), searchPractitioner);
          }
        }
      }
    });

    alertDialog.show();
    // Prefills the patient field from the main search box after showing the dialog; five or more
    // characters here can start the lookup immediately.
    searchName.setText(searchRooms.getText().toString());

  }

  /**
   * Books the appointment under a progress indicator. On success it sends the reminder for the new
   * id, parsed to `Long`, and asks the patient adapter to load that appointment's details. A
   * response whose success flag is false is shown as "Already have schedule today".
   */
  private void callAddAppointmentAPI(AddAppointmentRequest mData) {
    UtilMethods.showProgressBar(getContext());

    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<AddAppointmentResponse> call = apiInterface.addAppointmentCustom(mData.getPatientId(), mData.getLocation(), mData.getDatetime(), mData.getPractitioner(), mData.getVisitType(), mData.getDuration(), mData.getCreator_id());
    call.enqueue(new Callback<AddAppointmentResponse>() {
      @Override
      public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {
        UtilMethods.loadingDismiss();

        if (response != null) {
          if (response.body() != null) {
            if (response.body().getSuccess()) {
              notificationAPI(Long.valueOf(response.body().getConfirmationDetails().getAptId()));
              String appointmentId = response.body().getConfirmationDetails().getAptId();
              Toast.makeText(getContext(), "Appointment created!", Toast.LENGTH_SHORT).show();
              if (patientSearchAdapter != null) {
                patientSearchAdapter.callAppointmentDetailsAPI(appointmentId);
              }
            } else {
              showResponseDialog("Already have schedule today");
            }
          } else {
            try {
              Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
              Toast.makeText(getContext(), "Something was wrong", Toast.LENGTH_SHORT).show();
            }
          }
        } else {
          Toast.makeText(getContext(), "Something was wrong", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {
        UtilMethods.loadingDismiss();
        Toast.makeText(getContext(), "Something was wrong\n\n" + t.getMessage(), Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Shows a one-button message dialog; touching outside does not close it, so only OK dismisses
   * it.
   */
  private void showResponseDialog(String text) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

    final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View dialogView = inflater.inflate(R.layout.vov_cancel_dialog, null);

    TextView dialogCanceledTitle = dialogView.findViewById(R.id.dialogCanceledTitle);
    Button dialogCanceled_ok = dialogView.findViewById(R.id.dialogCanceled_ok);

    dialogBuilder.setView(dialogView);

    AlertDialog alertDialog = dialogBuilder.create();

    dialogCanceledTitle.setText(text);
    dialogCanceled_ok.setOnClickListener(v -> {
      alertDialog.dismiss();
    });

    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  /**
   * Sends a reminder for the new appointment and does not wait for it; only a response with no
   * body produces a toast, and failures are ignored.
   */
  private void notificationAPI(Long apptID) {
    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    RemindRequest remindRequest = new RemindRequest();
    remindRequest.setAptId(apptID);
    Call<RemindResponse> call = apiInterface.remindAppointment(remindRequest);
    call.enqueue(new Callback<RemindResponse>() {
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
   * Loads all practitioners under a progress indicator, sorts them by full name, and builds the
   * suggestion strings in the same order. A null body throws inside the try, and the catch still
   * dismisses the progress indicator.
   */
  private void getPractitionerAPICall() {
    UtilMethods.showProgressBar(getContext());
    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<GetPractitionerInfoResponse> call = apiInterface.getPractitionerList();
    call.enqueue(new Callback<GetPractitionerInfoResponse>() {
      @Override
      public void onResponse(Call<GetPractitionerInfoResponse> call, Response<GetPractitionerInfoResponse> response) {
        if (response != null) {
          practitionerInfoList = new ArrayList<>();
          try {
            practitionerInfoList = response.body().getReturn();
            Comparator<GetPractitionerInfoResponse.Return> nameComparator = (a, b) -> a.getFullNaE().compareTo(b.getFullNaE());
            Collections.sort(practitionerInfoList, nameComparator);
            ArrayList<String> practitionerNames = new ArrayList<>();
            for (int i = 0; i < practitionerInfoList.size(); i++) {
              practitionerNames.add(practitionerInfoList.get(i).getFullNaE());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.search_spinner_text, practitionerNames);
            searchPractitioner.setAdapter(adapter);
            searchPractitioner.setDropDownBackgroundResource(R.color.black);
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

  private void searchPractitioners(String s) {
  }

  private void searchAPI(String s) {

    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<SearchUserResponse> call = apiInterface.searchPatientByName(s);
    call.enqueue(new Callback<SearchUserResponse>() {
      @Override
      public void onResponse(
          Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
        if (response != null) {
          if (response.body() != null) {
            if (response.body().getSuccess()) {
              userList = response.body().getData();
              try {
                Comparator<Datum> nameComparator = (a, b) -> (a.getFirstname() + " " + a.getLastname()).compareTo(b.getFirstname() + " " + b.getLastname());
                Collections.sort(userList, nameComparator);
              } catch (Exception e) {

              }
              ArrayList<String> userNames = new ArrayList<>();
              if (namesAdapter != null) {
                namesAdapter.clear();
              }
              for (int i = 0; i < userList.size(); i++) {
                String firstname = "";
                String lastname = "";
                if (userList.get(i).getFirstname() != null) {
                  firstname = userList.get(i).getFirstname();
                }
                if (userList.get(i).getLastname() != null) {
                  lastname = userList.get(i).getLastname();
                }
                String name = firstname + " " + lastname;
                userNames.add(name + " MRN: " + userList.get(i).getMrn() + "\nDOB: " + userList.get(i).getDob());
              }
              namesAdapter = new ArrayAdapter<>(getContext(),
                  R.layout.search_spinner_text, userNames);
              searchName.setAdapter(namesAdapter);
              searchName.setDropDownBackgroundResource(R.color.black);
              searchName.showDropDown();
              if (searchName.getText().length() > s.length()) {
                if (UtilMethods.isNetworkAvailable(getContext())) {
                  searchAPI(searchName.getText().toString());
                }
              }
            } else {
              UtilMethods.showToast(getContext(), "No results ");

            }
          } else {
            UtilMethods.showToast(getContext(), "No results ");
          }
        } else {
          UtilMethods.showToast(getContext(), "No results ");
        }
      }


      @Override
      public void onFailure(Call<SearchUserResponse> call, Throwable t) {
        UtilMethods.showToast(getContext(), "No results ");

      }
    });

  }

  /**
   * Searches contacts of type "Patient", sorts them by "first last" and offers the labels of
   * entries that have a non-empty patient number, so `namesItems` can hold more entries than the
   * dropdown shows. If the user typed past the query while the request was in flight ("Smith"
   * sent, "Smithe" now in the field), it queries again with the current text.
   */
  private void searchPatientAPI(String s) {
    ApiInterface apiInterface = null;
    apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);

    Call<CommunicationResponse> call = apiInterface.searchContact(s, "Patient");
    call.enqueue(new Callback<CommunicationResponse>() {
      @Override
      public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
        if (response != null) {
          if (response.body() != null) {
            namesItems = response.body().getData();
            try {
              Comparator<DataItem> nameComparator = (a, b) -> (a.getFirstName() + " " + a.getLastName()).compareTo(b.getFirstName() + " " + b.getLastName());
              Collections.sort(namesItems, nameComparator);
            } catch (Exception e) {

            }
            ArrayList<String> userNames = new ArrayList<>();
            if (namesAdapter != null) {
              namesAdapter.clear();
            }
            for (int i = 0; i < namesItems.size(); i++) {
              String firstname = "";
              String lastname = "";
              String label = "", mrn = "", dob = "";
              if (namesItems.get(i).getFirstName() != null) {
                firstname = namesItems.get(i).getFirstName();
              }
              if (namesItems.get(i).getLastName() != null) {
                lastname = namesItems.get(i).getLastName();
              }
              label = namesItems.get(i).getLabel();
              try {
                mrn = namesItems.get(i).getPatientAdditionalInfo().getMrn();
              } catch (Exception e) {

              }
              try {
                dob = namesItems.get(i).getBirthdate();
              } catch (Exception e) {

              }
              String phone = "";
              try {
                phone = namesItems.get(i).getPatientAdditionalInfo().getPatientNumber();
              } catch (Exception e) {

              }
              if (phone.length() > 0) {
                userNames.add(label);
              }
            }
            namesAdapter = new ArrayAdapter<>(getContext(),
                R.layout.search_spinner_text, userNames);
            searchName.setAdapter(namesAdapter);
            searchName.setDropDownBackgroundResource(R.color.black);
            searchName.showDropDown();
            if (searchName.getText().length() > s.length()) {
              if (UtilMethods.isNetworkAvailable(getContext())) {
                searchPatientAPI(searchName.getText().toString());
              }
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
          } else {
            UtilMethods.showToast(getContext(), "No results ");
          }
        } else {
          UtilMethods.showToast(getContext(), "No results ");
        }
      }

      @Override
      public void onFailure(Call<CommunicationResponse> call, Throwable t) {
      }
    });
  }

  /**
   * Called when a patient is chosen; it only re-enables the Continue button and restores its full
   * opacity.
   */
  public void setUserDate(String first, String second) {
    continue_btn.setEnabled(true);
    continue_btn.setAlpha(1);
  }

  /**
   * Re-attaches the token listener on every resume; `onPause` removes the same `tokenVal`, so the
   * two calls must stay paired.
   */
  @Override
  public void onResume() {
    super.onResume();
    if(!isSearchByDialogShown) openSearchByDialog();
    getFirebaseDeviceToken();
  }

  @Override
  public void onPause() {
    super.onPause();
    tokenRef.removeEventListener(tokenVal);
  }

  /**
   * Room mode reuses the cached rooms with a fresh adapter when there are any. Otherwise it
   * fetches rooms for the chosen location, or shows "No Rooms Found" when no location is chosen.
   * Every branch hides Continue and leaves staff filtering off.
   */
  private void populateAppointmentList() {
    if (repopulateList != null && repopulateList.size() > 0) {
      recyclerRoomStatus.setVisibility(View.VISIBLE);
      noAppointmentMsg.setVisibility(View.GONE);
      customRoomStatusAdapter = new CustomRoomStatusAdapter(getContext());
      recyclerRoomStatus.setAdapter(customRoomStatusAdapter);
      setRecyclerRoomStatusAdapter(repopulateList);
      continue_btn.setVisibility(View.GONE);
      checkUser = false;

    } else {
      if (lastSelectedLocationPosition != -1) {
        getRoomStatusAPICopy(locationsGlobal.get(lastSelectedLocationPosition));
        continue_btn.setVisibility(View.GONE);
        checkUser = false;
      } else {
        noAppointmentMsg.setText("No Rooms Found");
        noAppointmentMsg.setVisibility(View.VISIBLE);
        recyclerRoomStatus.setVisibility(View.GONE);
        continue_btn.setVisibility(View.GONE);
        checkUser = false;
      }
    }
  }

  private void sendVideoCallNotification() {
    showVideoDialog();
  }

  /**
   * Resets the staff adapter to the unfiltered list before opening, so any search filter is
   * dropped. The participant chips are added after `show`, into the `flex_box_layout` bound just
   * above.
   */
  private void showVideoDialog() {

    videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
    final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View view = inflater.inflate(R.layout.selected_user_layout, null);

    flex_box_layout = view.findViewById(R.id.flex_box_layout);
    topic_txt = view.findViewById(R.id.topic_txt);
    Button start_video_call = view.findViewById(R.id.start_video_call);
    alert.setView(view);

    dialog = alert.create();

    start_video_call.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (topic_txt.getText().toString().length() > 0) {
          topic = topic_txt.getText().toString();
        }
        createAppointment();
      }
    });

    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    dialog.show();
    loadSelectedUsers();
  }

  private void loadSelectedUsers() {

    for (UsersItemCheck usersItemCheck : selectedUserList) {
      addView(usersItemCheck);
    }
  }

  /**
   * Each chip's remove button deselects that participant in both lists and refreshes the staff
   * adapter. Removing the last one clears `canContinue`, dims Continue and closes the dialog.
   */
  private void addView(UsersItemCheck usersItemCheck) {

    final View flexBoxItemView = getLayoutInflater().inflate(R.layout.flex_item_layout, null, false);
    TextView symptom_txt = flexBoxItemView.findViewById(R.id.symptom_txt);
    Button remove_btn = flexBoxItemView.findViewById(R.id.remove_btn);
    symptom_txt.setText(usersItemCheck.getName());
    remove_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        removeView(flexBoxItemView);
        selectedUserList.remove(usersItemCheck);
        if (selectedUserList.size() < 1) {
          canContinue = false;
          continue_btn.setAlpha(0.75f);
          dialog.dismiss();

        }
        for (int i = 0; i < staffArrayList.size(); i++) {
          if (staffArrayList.get(i).getId() == usersItemCheck.getId()) {
            staffArrayList.get(i).setSelected(false);
            videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
            break;
          }
        }
      }
    });
    flex_box_layout.addView(flexBoxItemView);
  }

  private void removeView(View view) {
    flex_box_layout.removeView(view);
  }

  /**
   * Dismisses the dialog, keeps the progress indicator up until the ringer finishes or a request
   * fails, and records `valueDate` as "MM/dd/yyyy hh:mm a" in the default time zone. Selected ids
   * are joined with commas, for example ids 12, 40 and 7 give "12,40,7", and the call is requested
   * with duration "0:10".
   */
  private void createAppointment() {

    dialog.dismiss();
    UtilMethods.showProgressBar(getContext());

    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Calendar calendar = Calendar.getInstance();
    Date currTime = calendar.getTime();
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    valueDate = sdf.format(currTime);
    String getIDs = "";
    for (UsersItemCheck usersItemCheck : selectedUserList) {
      if (getIDs.length() < 1) {
        getIDs = String.valueOf(usersItemCheck.getId());
      } else {
        getIDs = getIDs + "," + String.valueOf(usersItemCheck.getId());
      }
    }

    Call<GroupVideoResponse> call = apiInterface.startGroupVideo(valueDate, getIDs, "", topic,
        "0:10", UtilMethods.getStaffID(getContext()));
    call.enqueue(new Callback<GroupVideoResponse>() {
      @Override
      public void onResponse(
          Call<GroupVideoResponse> call,
          Response<GroupVideoResponse> response) {
        // The body is handed on as is; the confirmation details inside it supply the appointment
        // id and time for every invite.
        if (response.isSuccessful() && response != null) {

          filterTokenIds(response.body());

        }


      }

      @Override
      public void onFailure(Call<GroupVideoResponse> call, Throwable t) {
        UtilMethods.loadingDismiss();
        Toast.makeText(getContext(), "Unable to start the call", Toast.LENGTH_LONG).show();
      }
    });

    UtilMethods.getUserStaffId(getContext());

  }

  /**
   * For each selected user this builds one invite request of single-element lists, tagged as staff
   * with status "New", and fires a per-user participant invite whose result is only logged. It
   * also collects the user's push token when `deviceTokenMap` has one. After the loop it sends the
   * email invites and the ringer, so users without a token are invited but not rung.
   */
  private void filterTokenIds(GroupVideoResponse body) {

    inviteVOVUserRequests.clear();
    List<String> deviceTokenList = new ArrayList<>();
    for (UsersItemCheck usersItemCheck : selectedUserList) {

      List<String> name = new ArrayList<>();
      List<String> instr = new ArrayList<>();
      List<String> email = new ArrayList<>();
      List<String> phoneNum = new ArrayList<>();
      List<String> notes = new ArrayList<>();
      List<String> partiType = new ArrayList<>();
      List<String> location = new ArrayList<>();
      String id = String.valueOf(usersItemCheck.getId());
      String names = usersItemCheck.getName();
      String emailId = usersItemCheck.getEmail();
      String number = usersItemCheck.getMobile();

      name.add(names);
      instr.add("");
      email.add(emailId);

      location.add(id);
      Log.e("Email", "" + emailId);

      try {
        // Hyphens are stripped from the mobile number, so "12-34" becomes "1234"; a null number
        // throws here and leaves that user's phone list empty.
        phoneNum.add(number.replace("-", ""));
      } catch (Exception e) {
      }
      partiType.add("staff");
      notes.add("");
      String deviceTokenKey = String.valueOf(usersItemCheck.getId());
      if (deviceTokenMap.containsKey(deviceTokenKey)) {
        deviceTokenList.add(deviceTokenMap.get(deviceTokenKey));
      }

      InviteVOVUserRequest inviteVOVUserRequest =  new InviteVOVUserRequest(body.getConfirmationDetails().getAptId(), location, body.getConfirmationDetails().getTime(), partiType, name, instr, email, UtilMethods.getStaffID(getContext()), phoneNum, "New", 0, notes);


      inviteVOVUserRequests.add(inviteVOVUserRequest);


      ApiInterface apiInterface1 = ApiClient.getClient3(getContext()).create(ApiInterface.class);
      Call<InviteParticipantResponse> inviteParticipant = apiInterface1.inviteParticipant(String.valueOf(body.getConfirmationDetails().getAptId()), id, valueDate, "staff", "", UtilMethods.getStaffName(getContext()), names, UtilMethods.getUserMailId(getContext()), emailId, UtilMethods.getUserStaffId(getContext()));
      inviteParticipant.enqueue(new Callback<InviteParticipantResponse>() {
        @Override
        public void onResponse(Call<InviteParticipantResponse> call, Response<InviteParticipantResponse> response) {
          Log.d("InviteParticipant-success", response.message());
        }

        @Override
        public void onFailure(Call<InviteParticipantResponse> call, Throwable t) {
          Log.d("InviteParticipant-failure", String.valueOf(t.getMessage()));
        }
      });

    }
    callEmailNotificationForStaff();
    sendRingerNotification(deviceTokenList, body.getConfirmationDetails().getAptId());

  }

  /**
   * Builds a body with a `data` object (type "ringer", topic, caller name, appointment id and
   * `valueDate`) and a `registration_ids` array of target tokens, then posts it through the
   * Firebase client. A successful response opens the call screen; any other response or a failure
   * shows a toast instead.
   */
  private void sendRingerNotification(List<String> registered_user_token, int aptId) {
    JSONObject obj = null;
    JSONObject mObjectMain = null;
    JSONArray array = null;
    obj = new JSONObject();
    try {
      obj.put("type", "ringer");
      obj.put("topic", topic);
      obj.put("by", UtilMethods.getStaffName(getContext()).trim());
      obj.put("apptId", String.valueOf(aptId));
      obj.put("valueDate", valueDate);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    array = new JSONArray(registered_user_token);
    mObjectMain = new JSONObject();
    try {
      mObjectMain.put("data", obj);
      mObjectMain.put("registration_ids", array);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    ApiInterface apiInterface = ApiClient.getFirebaseClient(getContext()).create(ApiInterface.class);
    Call<Object> call = apiInterface.sendRingerNotification(mObjectMain.toString());
    call.enqueue(new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        UtilMethods.loadingDismiss();
        if (response.isSuccessful()) {
          startVideoActivity(new Long(aptId));
        } else {
          UtilMethods.loadingDismiss();
          Toast.makeText(getContext(), "Unable to start the call as user is not logged onto any device.", Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        UtilMethods.loadingDismiss();
        Toast.makeText(getContext(), "Unable to start the call", Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Sends one invite request per entry built in `filterTokenIds`; only the response code is
   * logged, and failures are ignored.
   */
  private void callEmailNotificationForStaff() {
    ApiInterface apiInterface1 = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    for (InviteVOVUserRequest _inviteVOVUserRequest : inviteVOVUserRequests) {

      Log.e("Email", "" + _inviteVOVUserRequest.email.get(0));

      try {
        Log.e("Phone", "" + _inviteVOVUserRequest.mobile.get(0));
      } catch (Exception e) {
      }

      Call<AddVOVUserResponse> inviteVOVUserResponseCall = apiInterface1.inviteVovUser(_inviteVOVUserRequest);
      inviteVOVUserResponseCall.enqueue(new Callback<AddVOVUserResponse>() {
        @Override
        public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
          Log.e("callEmailNotification", "" + response.code());
        }

        @Override
        public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {
        }
      });

    }

  }

  /**
   * Opens the call for a staff group, so the patient, location and practitioner extras are empty.
   * The appointment id and `valueDate` identify the call, the audio, video and incognito switches
   * are off, and the status is "Started".
   */
  public void startVideoActivity(Long aptId) {
    UtilMethods.loadingDismiss();
    Intent callApp = new Intent(getContext(), VideoActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(Util.PATIENT_NAME, "");
    bundle.putLong(Util.AAPT_ID, aptId);
    bundle.putString(Util.PATIENT_EMAIL, "");
    bundle.putString(Util.PATIENT_PH_NUMBER, "");
    bundle.putString(Util.PATIENT_NUMBER, "");
    bundle.putString(Util.LOCATION, "");
    bundle.putString(Util.PRACTITIONER, "");
    bundle.putString(Util.AAPT_TIME, valueDate);
    bundle.putBoolean(Util.AUDIO_SWITCH, false);
    bundle.putBoolean(Util.VIDEO_SWITCH, false);
    bundle.putBoolean(Util.INCOGN_SWITCH, false);
    bundle.putString(Util.APPT_STATUS, "Started");
    callApp.putExtras(bundle);
    startActivity(callApp);
  }

  /**
   * Fetches the quick-launch locations, drops entries without a physical location id and shows the
   * rest in the location dropdown. It runs on each OK press of the wheel dialog.
   */
  private void setRoomStatusAndLocationAdapter() {

    UtilMethods.showProgressBar(getContext());
    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<SuperDocLocationResponse> locationsForQuickLaunch = apiInterface.getLocationsForQuickLaunch();

    locationsForQuickLaunch.enqueue(new Callback<SuperDocLocationResponse>() {
      @Override
      public void onResponse(Call<SuperDocLocationResponse> call, Response<SuperDocLocationResponse> response) {
        UtilMethods.loadingDismiss();
        if (response != null) {
          if (response.body() != null) {
            if (response.body().getSuccess()) {
              if (response.body().getLocationsList() != null) {
                List<Location> resultLocations = new ArrayList<>();
                for (int i = 0; i <= response.body().getLocationsList().getLocations().size() - 1; i++) {
                  if (response.body().getLocationsList().getLocations().get(i).getmPhysicalLocationId() != null) {
                    resultLocations.add(response.body().getLocationsList().getLocations().get(i));
                  }
                }
                locationsList.addAll(resultLocations);
                setLocationListDataSet(resultLocations);
              }
            }

          }
        }
      }

      @Override
      public void onFailure(Call<SuperDocLocationResponse> call, Throwable t) {
        UtilMethods.loadingDismiss();
      }
    });
  }

  /**
   * Drives the in-screen mode list. User mode hides Create, loads staff with a progress indicator
   * and locks the location and status dropdowns. Patient mode shows today's schedules. Room mode
   * shows cached or fetched rooms and rebuilds the patient adapter for the selected location.
   * Every mode rebuilds the status dropdown from the cached rooms.
   */
  private void setSearchByAdapter() {
    final List<String> searchByList = new ArrayList<>();
    searchByList.add("Patient");
    searchByList.add("Room");
    searchByList.add("User");
    list_searchby_adapter = new ArrayAdapter<String>(getActivity(), R.layout.search_spinner_text, searchByList);
    list_searchby.setAdapter(list_searchby_adapter);


    list_searchby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent , View view , int position , long id) {

        Log.e("SuperDocFragment" , "------- Item clicked : " + position);
        spinnerSearchBy.setText(searchByList.get(position));
        layoutSearchBy.setVisibility(View.GONE);
        cancelSpinner.setVisibility(View.GONE);
        searchRooms.setText("");
        searchBYPosition = position;
        if (position == 2) {
          //user search
          create_btn.setVisibility(View.GONE);
          populateUserList(true);
          spinnerLocation.setEnabled(false);
          spinnerLocation.setAlpha(0.5f);
          spinnerRoomStatus.setEnabled(false);
          spinnerRoomStatus.setClickable(false);
          getAllRoomStatuses(repopulateList);
        } else {
          create_btn.setVisibility(View.VISIBLE);
          spinnerLocation.setEnabled(true);
          spinnerLocation.setAlpha(1.0f);
          if (position == 0) {
            //patient search
            onlyPatient = true;
            populatePatientList();
            spinnerRoomStatus.setEnabled(false);
            spinnerRoomStatus.setClickable(false);
            getAllRoomStatuses(repopulateList);
          } else {
            //room search
            noAppointmentMsg.setVisibility(View.GONE);
            onlyPatient = false;
            populateAppointmentList();
            // Room mode still needs `patientSearchAdapter` for the current location, because
            // `callAddAppointmentAPI` calls it after booking; this builds it without attaching it
            // to the list.
            setPatientListQuickFix(selectedLocation);
            spinnerRoomStatus.setEnabled(true);
            spinnerRoomStatus.setClickable(true);
          }
        }
      }
    });
  }

  /**
   * Uses loaded schedules when there are any, fetches them for the chosen location otherwise, and
   * shows "No Appointments Found" when no location is chosen.
   */
  private void populatePatientList() {
    if (loadedSchedules) {
      setPatientList(selectedLocation);
      continue_btn.setVisibility(View.GONE);
      checkUser = false;
    } else {
      if (lastSelectedLocationPosition != -1) {
        callScheduleManagementTodayApi(lastSelectedLocationPosition);
        continue_btn.setVisibility(View.GONE);
        checkUser = false;
      } else {
        noAppointmentMsg.setText("No Appointments Found");
        noAppointmentMsg.setVisibility(View.VISIBLE);
        recyclerRoomStatus.setVisibility(View.GONE);
        continue_btn.setVisibility(View.GONE);
        checkUser = false;
      }
    }
  }

  /**
   * Fetches today's schedules for the physical location id at the given position, parsed as an
   * int. It keeps entries with a practitioner name and sorts them by check-in status in reverse
   * string order, so "B" comes before "A". `loadedSchedules` is set before the current mode is
   * applied again, so the patient branch's `populatePatientList` takes the loaded path and does
   * not request again.
   */
  private void callScheduleManagementTodayApi(int lastSelectedLocationPosition) {
    UtilMethods.showProgressBar(getContext());
    ApiInterface apiInterface = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
    Call<ScheduleManagementTodayResponse> ScheduleManagementTodayresponseCall = apiInterface.getScheduleManagementTodayByLocation(Integer.parseInt(locationsList.get(lastSelectedLocationPosition).getmPhysicalLocationId()));
    ScheduleManagementTodayresponseCall.enqueue(new Callback<ScheduleManagementTodayResponse>() {
      @Override
      public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {

        UtilMethods.loadingDismiss();

        if (response != null) {
          if (response.body() != null) {

            Log.e(">>APIresp" , response.toString());

            List<ScheduleListResponse> tempList = new ArrayList<>();
            tempList.clear();
            List<ScheduleListResponse> filteredListPractitioners = new ArrayList<>();
            for (ScheduleListResponse scheduleListResponse : response.body().getSchedules()) {
              if (scheduleListResponse.getPractitionerName() != null && scheduleListResponse.getPractitionerName().length() > 0) {
                filteredListPractitioners.add(scheduleListResponse);
              }
            }
            tempList.addAll(filteredListPractitioners);
            Collections.sort(tempList , (a , b)
                -> b.getCheckInStatus().compareTo(a.getCheckInStatus()));
            schedules = tempList;
            continue_btn.setVisibility(View.GONE);
            checkUser = false;
            loadedSchedules = true;

            // The mode is applied again here because the schedule reply can arrive after the user
            // switched modes; each branch repeats what `setSearchByAdapter` does for that
            // position.
            if (searchBYPosition == 2) {
              //user search
              populateUserList(true);
              spinnerLocation.setEnabled(false);
              spinnerLocation.setAlpha(0.5f);
              spinnerRoomStatus.setEnabled(false);
              spinnerRoomStatus.setClickable(false);
              getAllRoomStatuses(repopulateList);
            } else {
              spinnerLocation.setEnabled(true);
              spinnerLocation.setAlpha(1.0f);
              if (searchBYPosition == 0) {
                //patient search
                onlyPatient = true;
                populatePatientList();
                spinnerRoomStatus.setEnabled(false);
                spinnerRoomStatus.setClickable(false);
                getAllRoomStatuses(repopulateList);
              } else {
                //room search
                onlyPatient = false;
                populateAppointmentList();
                setPatientListQuickFix(selectedLocation);
                spinnerRoomStatus.setEnabled(true);
                spinnerRoomStatus.setClickable(true);
              }
            }

          } else {
            UtilMethods.showToast(getContext() , "ErrorBody");
          }
        } else {
          UtilMethods.showToast(getContext() , "No Response");
        }
      }

      @Override
      public void onFailure(Call<ScheduleManagementTodayResponse> call, Throwable t) {
        UtilMethods.loadingDismiss();
        Log.e(">>APIfail" , t.toString());
      }
    });
  }

  /**
   * Choosing the location already selected does nothing. Otherwise Patient mode filters the loaded
   * schedules at once, and Room mode fetches rooms and rebuilds the patient adapter. In every mode
   * the schedules are then fetched again for the new position, and the callback redraws the
   * current mode.
   */
  private void setLocationListDataSet(final List<Location> mLocationList) {
    locationsGlobal.clear();
    locationsGlobal.addAll(mLocationList);
    CustomLocationAdapter list_location_adapter = new CustomLocationAdapter(mLocationList, getContext());
    list_location.setAdapter(list_location_adapter);
    list_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent , View view , int position , long id) {

        Log.e("SuperDocFragment" , "------- Item clicked : " + position);
        if (!selectedLocation.equalsIgnoreCase(mLocationList.get(position).getmPhysicalLocationId())) {
          spinnerLocation.setText(mLocationList.get(position).getLocationName());
          selectedLocation = mLocationList.get(position).getmPhysicalLocationId();
          selectedLocationAbbr = mLocationList.get(position).getmLocationAbbr();
          lastSelectedLocationPosition = position;

          if (searchBYPosition == PATIENT_SEARCH) {
            setPatientList(selectedLocation);
          } else if (searchBYPosition == ROOM_SEARCH) {
            getRoomStatusAPI(mLocationList.get(position));
            setPatientListQuickFix(selectedLocation);
          }
          layoutLocationList.setVisibility(View.GONE);
          cancelSpinner.setVisibility(View.GONE);

          callScheduleManagementTodayApi(position);

        }

      }
    });
  }

  /**
   * Filters schedules by location id into a new patient adapter without attaching it; entries
   * whose location id is null throw and are skipped.
   */
  private void setPatientListQuickFix(String mSelectedLocation) {
    if (schedules != null && schedules.size() > 0) {
      List<ScheduleListResponse> tempList = new ArrayList<>();
      for (ScheduleListResponse scheduleListResponse : schedules) {
        try {
          if (scheduleListResponse.getLocationId().equals(mSelectedLocation)) {
            tempList.add(scheduleListResponse);
          }
        } catch (Exception e) {

        }
      }
      patientSearchAdapter = new PatientSearchAdapter(getContext() , tempList , this);
    }
  }

  /**
   * Shows "No Appointments Found" only when no schedules are loaded at all; if none match the
   * location, the list is shown empty instead.
   */
  private void setPatientList(String mSelectedLocation) {

    if (schedules != null && schedules.size() > 0) {
      recyclerRoomStatus.setVisibility(View.VISIBLE);
      noAppointmentMsg.setVisibility(View.GONE);

      List<ScheduleListResponse> tempList = new ArrayList<>();
      for (ScheduleListResponse scheduleListResponse : schedules) {
        try {
          if (scheduleListResponse.getLocationId().equals(mSelectedLocation)) {
            tempList.add(scheduleListResponse);
          }
        } catch (Exception e) {

        }
      }
      patientSearchAdapter = new PatientSearchAdapter(getContext() , tempList , this);
      recyclerRoomStatus.setAdapter(patientSearchAdapter);
    } else {
      noAppointmentMsg.setText("No Appointments Found");
      noAppointmentMsg.setVisibility(View.VISIBLE);
      recyclerRoomStatus.setVisibility(View.GONE);
    }

  }

  /**
   * Builds the multi-select status list; on each change it sets the header label, filters the
   * rooms and clears the search text. With 3 statuses, all 3 selected shows "All", 2 shows
   * "Multiple", 1 shows its label from `allRoomsMap` (or the raw key) and 0 shows "Select".
   * Because "All" is checked first, a list with one status and that status selected shows "All".
   */
  private void setRoomStatusListDataSet(final List<String> mRoomStatusList) {

    CustomRoomStatusSpinnerAdapter list_roomStatus_adapter =
        new CustomRoomStatusSpinnerAdapter(mRoomStatusList,
            getContext(), (selectedItems,
                           allRoomsMap) -> {
          Log.e("SuperDocFragment","------- Listener Called : " + selectedItems.size());

          if(selectedItems.size() == mRoomStatusList.size()) {
            spinnerRoomStatus.setText("All");
          } else if(selectedItems.size()>1) {
            spinnerRoomStatus.setText("Multiple");
          } else if(selectedItems.size()==1) {
            String[] selectedArr = selectedItems.toArray(new String[selectedItems.size()]);
            String selectedRoomLabel = "";
            if(allRoomsMap.containsKey(selectedArr[0])) {
              selectedRoomLabel = allRoomsMap.get(selectedArr[0]);
            } else {
              selectedRoomLabel = selectedArr[0];
            }
            spinnerRoomStatus.setText(selectedRoomLabel);
          } else {
            spinnerRoomStatus.setText("Select");
          }

          try {
            // Filtering is skipped with the exception swallowed while no room adapter exists, for
            // example when statuses are rebuilt in Patient or User mode.
            customRoomStatusAdapter.filterRooms(selectedItems);
          } catch (Exception e) {

          }
          searchRooms.setText("");
          hideKeyboardFrom(getContext(), searchRooms);
        });
    spinnerRoomStatus.setText("All");
    list_roomStatus.setAdapter(list_roomStatus_adapter);
  }

  /**
   * Hides the soft keyboard using the window token of the given view; the view must be attached,
   * or it has no token.
   */
  public void hideKeyboardFrom(Context context, View view) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Fetches rooms by physical location name and moves "reserved" and "check out" rooms, in any
   * letter case, ahead of the rest while keeping their relative order. For example, [Open,
   * Reserved, Check Out, Occupied] becomes [Reserved, Check Out, Open, Occupied]. It then rebuilds
   * the status dropdown, caches the list and refreshes the existing room adapter instead of
   * creating one.
   */
  private void getRoomStatusAPI(final Location mLocation) {
    Log.e("SuperDocFragment" , "The selected location is :- " + mLocation.getLocationName());

    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<ArrayList<GetRoomStatusResponse>> getRoomStatusResponse = apiInterface.getRoomStatus(mLocation.getmPhysicalLocationName());
    getRoomStatusResponse.enqueue(new Callback<ArrayList<GetRoomStatusResponse>>() {
      @Override
      public void onResponse(Call<ArrayList<GetRoomStatusResponse>> call , Response<ArrayList<GetRoomStatusResponse>> response) {
        if (response.body() != null) {

          Log.e("SuperDocFragment" , "onResponse: getRoomStatusAPI " + response.body().size());
          ArrayList<GetRoomStatusResponse> tempList = response.body();

          // reserved and checked-out rooms are listed first
          List<GetRoomStatusResponse> reservedList = new ArrayList<>();
          List<GetRoomStatusResponse> bottomList = new ArrayList<>();

          for (GetRoomStatusResponse response1 : tempList) {
            String status = response1.getStatus();
            if (status.toLowerCase().equals("reserved") || status.toLowerCase().equals("check out")) {
              reservedList.add(response1);
            } else {
              bottomList.add(response1);
            }
          }
          tempList.clear();
          tempList.addAll(reservedList);
          tempList.addAll(bottomList);

          getAllRoomStatuses(tempList);
          repopulateList = tempList;
          setRecyclerRoomStatusAdapter(repopulateList);
        }
      }

      @Override
      public void onFailure(Call<ArrayList<GetRoomStatusResponse>> call , Throwable t) {

      }
    });
  }

  /**
   * Repeats the fetch and reordering of `getRoomStatusAPI` under a progress indicator, but
   * attaches a new room adapter first, so it works when the recycler holds a patient or staff
   * adapter.
   */
  private void getRoomStatusAPICopy(final Location mLocation) {
    Log.e("SuperDocFragment" , "The selected location is :- " + mLocation.getLocationName());
    UtilMethods.showProgressBar(getContext());
    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<ArrayList<GetRoomStatusResponse>> getRoomStatusResponse = apiInterface.getRoomStatus(mLocation.getmPhysicalLocationName());
    getRoomStatusResponse.enqueue(new Callback<ArrayList<GetRoomStatusResponse>>() {
      @Override
      public void onResponse(Call<ArrayList<GetRoomStatusResponse>> call , Response<ArrayList<GetRoomStatusResponse>> response) {
        UtilMethods.loadingDismiss();
        if (response.body() != null) {

          Log.e("SuperDocFragment" , "onResponse: getRoomStatusAPI " + response.body().size());

          ArrayList<GetRoomStatusResponse> tempList = response.body();

          // reserved and checked-out rooms are listed first
          List<GetRoomStatusResponse> reservedList = new ArrayList<>();
          List<GetRoomStatusResponse> bottomList = new ArrayList<>();

          for (GetRoomStatusResponse response1 : tempList) {
            String status = response1.getStatus();
            if (status.toLowerCase().equals("reserved") || status.toLowerCase().equals("check out")) {
              reservedList.add(response1);
            } else {
              bottomList.add(response1);
            }
          }

          tempList.clear();
          tempList.addAll(reservedList);
          tempList.addAll(bottomList);

          getAllRoomStatuses(tempList);

          repopulateList = tempList;
          customRoomStatusAdapter = new CustomRoomStatusAdapter(getContext());
          recyclerRoomStatus.setAdapter(customRoomStatusAdapter);
          setRecyclerRoomStatusAdapter(repopulateList);
        }
      }

      @Override
      public void onFailure(Call<ArrayList<GetRoomStatusResponse>> call , Throwable t) {
        UtilMethods.loadingDismiss();
      }
    });
  }

  /**
   * Collects the distinct non-empty statuses off the main thread and posts the list back to the UI
   * thread. The order comes from a `HashSet`, so it is unspecified. With no statuses the dropdown
   * is left unchanged, and if the fragment has lost its activity the exception is swallowed.
   */
  private void getAllRoomStatuses(final ArrayList<GetRoomStatusResponse> mRoomsList) {
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        Set<String> roomStatusStringSet = new HashSet<>();
        for (int i = 0; i < mRoomsList.size(); i++) {
          GetRoomStatusResponse roomStatusResponse = mRoomsList.get(i);
          String tempStatusString = roomStatusResponse.getStatus();
          if (tempStatusString != null && !tempStatusString.isEmpty()) {
            roomStatusStringSet.add(tempStatusString);
          }
        }
        if (roomStatusStringSet.size() > 0) {
          List<String> roomStatusStringList = new ArrayList<>();
          roomStatusStringList.addAll(roomStatusStringSet);
          try {
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                setRoomStatusListDataSet(roomStatusStringList);
              }
            });
          } catch (Exception e) {
          }
        }
      }
    });
  }

  /**
   * Shows the rooms when the list is non-empty; otherwise the empty message depends on the mode.
   * Any exception, such as a null room adapter, leaves the views unchanged.
   */
  private void setRecyclerRoomStatusAdapter(final ArrayList<GetRoomStatusResponse> mRoomsList) {
    try {
      if (mRoomsList.size() > 0) {
        recyclerRoomStatus.setVisibility(View.VISIBLE);
        noAppointmentMsg.setVisibility(View.GONE);
        customRoomStatusAdapter.updateList(mRoomsList);

      } else {
        String mMessage = "";
        if (searchBYPosition == PATIENT_SEARCH) {
          mMessage = "No Appointments Found";
        } else if (searchBYPosition == ROOM_SEARCH) {
          mMessage = "No Rooms Found";
        } else if (searchBYPosition == USER_SEARCH) {
          mMessage = "No Users Found";
        }

        noAppointmentMsg.setText(mMessage);
        noAppointmentMsg.setVisibility(View.VISIBLE);
        recyclerRoomStatus.setVisibility(View.GONE);
      }
    } catch (Exception e) {

    }
  }

  /**
   * Back pops this fragment. Logout shows the device list when the stored admin flag is "1" and
   * logs out otherwise.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnBack:
        getActivity().getSupportFragmentManager().popBackStack();
        break;
      case R.id.btnLogout:
        if (UtilMethods.getAdmin(getActivity()).equals("1")) {
          UtilMethods.showAllDevice(getActivity());
        } else {
          UtilMethods.logOut(getActivity());
        }
        break;
    }
  }


  /**
   * Replaces `staffArrayList` before the request, then loads staff and drops the entry whose name
   * matches the logged-in staff name (trimmed, ignoring case), so users cannot invite themselves.
   */
  private void getStaffListAPI() {

    staffArrayList = new ArrayList<>();
    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<VideoRequestStaffListResponse> videoRequestStaffListResponseCall = apiInterface.getVideoRequestStaffList();
    videoRequestStaffListResponseCall.enqueue(new Callback<VideoRequestStaffListResponse>() {
      @Override
      public void onResponse(Call<VideoRequestStaffListResponse> call , Response<VideoRequestStaffListResponse> response) {
        if (response != null) {
          if (response.body() != null) {
            staffArrayList = new ArrayList<>();
            staffArrayList = response.body().getUsers();

            for (int i = 0; i < staffArrayList.size(); i++) {
              if (UtilMethods.getStaffName(getContext()).trim().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                staffArrayList.remove(i);
              }
            }
            videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
          }
        }

      }

      @Override
      public void onFailure(Call<VideoRequestStaffListResponse> call , Throwable t) {
        Log.d("Failure" , t.toString());
      }
    });

  }

  /**
   * The same staff load as `getStaffListAPI`, but under a progress indicator; the in-screen mode
   * list uses this variant.
   */
  private void getStaffListAPIVersion2() {

    UtilMethods.showProgressBar(getContext());
    staffArrayList = new ArrayList<>();
    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
    Call<VideoRequestStaffListResponse> videoRequestStaffListResponseCall = apiInterface.getVideoRequestStaffList();
    videoRequestStaffListResponseCall.enqueue(new Callback<VideoRequestStaffListResponse>() {
      @Override
      public void onResponse(Call<VideoRequestStaffListResponse> call , Response<VideoRequestStaffListResponse> response) {
        UtilMethods.loadingDismiss();
        if (response != null) {
          if (response.body() != null) {
            staffArrayList = new ArrayList<>();
            staffArrayList = response.body().getUsers();

            for (int i = 0; i < staffArrayList.size(); i++) {
              if (UtilMethods.getStaffName(getContext()).trim().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                staffArrayList.remove(i);
              }
            }

            videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
          }
        }

      }

      @Override
      public void onFailure(Call<VideoRequestStaffListResponse> call , Throwable t) {
        UtilMethods.loadingDismiss();
        Log.d("Failure" , t.toString());
      }
    });

  }

  /**
   * Called by the staff adapter on each check change. Checking adds the user, enables Continue and
   * logs contact fields that may be null. Unchecking removes the user and dims Continue once none
   * remain.
   */
  @Override
  public void updateUserList(boolean isChecked , UsersItemCheck usersItemCheck) {
    if (isChecked) {
      selectedUserList.add(usersItemCheck);
      try {
        Log.e("Mobile" , usersItemCheck.getMobile());
      } catch (Exception e) {
        Log.e("Mobile" , "Null value");
      }
      try {
        Log.e("Email" , usersItemCheck.getEmail());
      } catch (Exception e) {
        Log.e("Email" , "Null value");
      }
      continue_btn.setAlpha(1.0f);
      canContinue = true;
    } else {
      selectedUserList.remove(usersItemCheck);
      if (selectedUserList.size() < 1) {
        canContinue = false;
        continue_btn.setAlpha(0.75f);

      }
    }
  }

  /**
   * Attaches a new staff adapter over the current list and then fetches fresh staff. It sets
   * `checkUser`, so the search box filters staff from then on, and makes Continue visible.
   */
  private void populateUserList(Boolean isVersion2) {
    noAppointmentMsg.setVisibility(View.GONE);
    recyclerRoomStatus.setVisibility(View.VISIBLE);
    videoCallRequestStaffResponseAdapter = new VideoCallRequestStaffResponseAdapter(staffArrayList , getContext() , this);
    recyclerRoomStatus.setAdapter(videoCallRequestStaffResponseAdapter);
    if (isVersion2)
      getStaffListAPIVersion2();
    else
      getStaffListAPI();
    continue_btn.setVisibility(View.VISIBLE);
    checkUser = true;
  }


  /**
   * Listens to the "DeviceToken" node and maps each child's id to its token. A later entry with
   * the same id overwrites an earlier one, entries are never removed from the map, and unreadable
   * children are logged and skipped.
   */
  private void getFirebaseDeviceToken() {

    tokenRef = FirebaseDatabase.getInstance().getReference("DeviceToken");
    tokenVal = new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {

          for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
            try {
              DeviceToken deviceToken = postSnapshot.getValue(DeviceToken.class);
              deviceTokenMap.put(deviceToken.getId() , deviceToken.getToken());
            } catch (Exception e) {
              e.printStackTrace();
              Log.e("SuperDocFrag" , "------------- Corrupt data from firebase db");
            }
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {


      }
    };
    tokenRef.addValueEventListener(tokenVal);
  }


  @Override
  public void createAppointmentButtonToggle(int visibility) {
  }

  /**
   * Shows the wheel picker for the search mode; each wheel change updates `searchBYPosition`
   * immediately. The close icon or a back press leaves the screen. OK loads staff at once in User
   * mode, but in the other modes only shows Create, since their lists wait for a location. OK then
   * loads the locations and wires the in-screen mode list.
   */
  private void openSearchByDialog() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    List<String> searchByList = new ArrayList<String>();
    searchByList.add("Patient");
    searchByList.add("Room");
    searchByList.add("User");

    final View v1 = inflater.inflate(R.layout.time_slots_dialog , null);
    final Button dialog_ok = v1.findViewById(R.id.dialog_ok);
    TextView no_results = v1.findViewById(R.id.no_results);
    TextView select = v1.findViewById(R.id.select);
    WheelView timeListView = v1.findViewById(R.id.timeListView);
    ImageView iv_close = v1.findViewById(R.id.iv_close);
    timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
    iv_close.setVisibility(View.VISIBLE);
    ImageView or_divider = v1.findViewById(R.id.or_divider);
    or_divider.setVisibility(View.GONE);
    Button dialog_createSchedule = v1.findViewById(R.id.dialog_createSchedule);
    dialog_createSchedule.setVisibility(View.GONE);
    select.setText("Search By");
    timeListView.setVisibility(View.VISIBLE);
    no_results.setVisibility(View.GONE);
    QuickLaunchSearchByAdapter adapter = new QuickLaunchSearchByAdapter(getContext() , searchByList);
    timeListView.setAdapter(adapter);

    timeListView.addChangingListener((wheel , oldValue , newValue) ->
    {
      searchBYPosition = newValue;
      Log.i("selectedLocation:-" , searchByList.get(newValue));
    });

    builder.setView(v1);
    final AlertDialog searchByDiag = builder.create();

    searchByDiag.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    searchByDiag.setCanceledOnTouchOutside(false);
    searchByDiag.setCancelable(true);

    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchByDiag.dismiss();
        getActivity().getSupportFragmentManager().popBackStack();
      }
    });

    searchByDiag.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Cancelling the first mode choice leaves the screen, because no list can be shown without
        // a mode.
        getActivity().getSupportFragmentManager().popBackStack();
      }
    });

    dialog_ok.setOnClickListener(v -> {
      searchByDiag.dismiss();
      list_searchby.setSelection(searchBYPosition);
      spinnerSearchBy.setText(searchByList.get(searchBYPosition));
      searchRooms.setText("");
      if (searchBYPosition == USER_SEARCH) {
        //user search
        create_btn.setVisibility(View.GONE);
        populateUserList(false);
        spinnerLocation.setEnabled(false);
        spinnerLocation.setAlpha(0.5f);
        spinnerRoomStatus.setEnabled(false);
        spinnerRoomStatus.setClickable(false);
        getAllRoomStatuses(repopulateList);
      } else {
        create_btn.setVisibility(View.VISIBLE);
      }

      layoutSearchBy.setVisibility(View.GONE);
      cancelSpinner.setVisibility(View.GONE);
      searchRooms.setText("");

      setRoomStatusAndLocationAdapter();
      setSearchByAdapter();

    });

    searchByDiag.show();
    // Set after `show`, so later resumes skip the dialog even if it was dismissed without choosing
    // a mode.
    isSearchByDialogShown = true;
  }

}
