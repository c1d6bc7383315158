/*
 * Shows today's appointments for one physical location or a set of providers, fetched over
 * Retrofit and cached locally through DatabaseClient. While no dated cache flag is set, onCreate
 * opens a Location/Provider chooser that leads to a location wheel or a provider multi-choice
 * list. Each pick reads cached rows when a LocationPractitionerLoaded marker exists, or calls a
 * schedule endpoint whose rows are split into past and upcoming, time-sorted, rendered by
 * setPatientScheduleAdapter and cached with a dated flag. onActivityCreated replays the saved
 * choice from cache or network, and a scanned room barcode leads through check-in calls to a
 * video-call join dialog.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yanzhenjie.wheel.WheelView;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Dialogs.PatientNoteConfirmationDialog;
import jaltetix.epicpc.com.FilterScheduleList;
import jaltetix.epicpc.com.Interface.OnNoteConfirmClick;
import jaltetix.epicpc.com.Interface.OnSpeechToTextClick;
import jaltetix.epicpc.com.Interface.ScheduleAppointmentListner;
import jaltetix.epicpc.com.Interface.TriggerScheduleListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.RoomDatabase.LocationPractitionerLoaded;
import jaltetix.epicpc.com.RoomDatabase.PhysicalLocation;
import jaltetix.epicpc.com.RoomDatabase.ScheduleManagementToday;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.activities.PatientDetailsActivity;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.adapter.LocationAdapter;
import jaltetix.epicpc.com.adapter.LocationPractitionerAdapter;
import jaltetix.epicpc.com.adapter.PatientScheduleAdapter;
import jaltetix.epicpc.com.adapter.QuickLaunchSearchByAdapter;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.ApptDetails;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.LocationResponse;
import jaltetix.epicpc.com.pojo.PatientCheckInRequest;
import jaltetix.epicpc.com.pojo.PatientCheckInResponseNew;
import jaltetix.epicpc.com.pojo.PatientScheduleChildItem;
import jaltetix.epicpc.com.pojo.PatientScheduleParentItem;
import jaltetix.epicpc.com.pojo.PhysicalLocationsItem;
import jaltetix.epicpc.com.pojo.SaveNotesResponseModel;
import jaltetix.epicpc.com.pojo.ScheduleListResponse;
import jaltetix.epicpc.com.pojo.ScheduleManagementTodayResponse;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceRequest;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * Implements several listener interfaces so that PatientScheduleAdapter and ScheduleVOVFragment,
 * which receive this fragment in their constructors, can call back into it; the spinner, the
 * buttons and the speech request also route their events here.
 */
public class WelcomeFragmentTemp extends Fragment implements ScheduleAppointmentListner, FilterScheduleList, View.OnClickListener, AdapterView.OnItemSelectedListener, OnSpeechToTextClick, TriggerScheduleListener, PatientScheduleAdapter.callback {
    Button btnBack;
    Button btnScanPatient;
    Button btnSchedulePatient;
    Button btnShowAllRecords;
    Button btnLogout;
    Button btnChangeLocation;
    EditText edittext;
    TextView tv_no_schedules;
    RecyclerView rvPatientSchedule;
    /**
     * Full list built by the last setPatientScheduleAdapter call, with one entry per distinct
     * appointment ID. filter, filter2, filterList and onItemSelected never change it; they build
     * filtered copies and hand them to a fresh adapter.
     */
    List<PatientScheduleParentItem> parentItems = new ArrayList<>();
    /**
     * Practitioners from the last getProviderListAPI response, minus the signed-in staff member.
     * providerNamesList is built from it in the same order, so a ticked row index in
     * multichoiceProviders maps straight back to an entry here.
     */
    private List<GetPractitionerInfoResponse.Return> providerList;
    ArrayList<String> providerNamesList;
    Spinner spinnerLocation;
    Button btn_clear;
    private Button btnImport;
    /**
     * Request code for the speech recognizer launch; onActivityResult handles the speech result
     * only when both this code and RESULT_OK match.
     */
    private final int SPEECH_REQUEST = 1001;
    ProgressDialog loading;

    ArrayList<String> alLocationsSaved;
    ArrayList<String> alProvidersSaved;
    /**
     * Wheel index in the Search By dialog: 0 means Location and any other index means Provider.
     * openSearchByDialog resets it to 0, so pressing OK without turning the wheel chooses
     * Location.
     */
    private int searchBYPosition;
    /**
     * Marks the first spinner selection after onCreate; onItemSelected clears it and, on that
     * first pass, fetches only when today's cache flag is missing.
     */
    boolean isScreenFirstTimeLaunch = true;
    /**
     * Sorted schedule list from the last location fetch; the empty-response branches of the
     * combined and provider fetches clear it.
     */
    List<ScheduleListResponse> scheduleList;
    String staffName;
    String staffId;

    /**
     * Last parent item built by setPatientScheduleAdapter. filter and filter2 use it only as a
     * guard: until at least one schedule row has been rendered they change nothing.
     */
    PatientScheduleParentItem parentItem;
    PatientScheduleAdapter adapter;
    /**
     * Join-dialog toggles, kept as fields because the switch listeners in openJoinVOV write them;
     * they are reset when the dialog opens and again after their values are copied into the
     * VideoActivity bundle.
     */
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    boolean incognSwitch = false;
    ArrayList<String> location;

    /**
     * One flag per provider row in the multi-choice dialog, written by its item listener and read
     * by the Done button handler.
     */
    boolean[] checkedItems;

    TextView curDate;

    /**
     * Wheel index in openProviderDialog; -1 until the wheel turns. Only values above 0 are
     * accepted, and wheel index i selects providerList entry i - 1.
     */
    int selectedProviderIndex = -1;
    String selectedPractitioner;
    int selectedProviderId;

    Integer selectedLocationId;
    /**
     * Shared by the location wheel and the spinner: in both, index 0 is the Select Location
     * placeholder, and index i points at locationsList entry i or locationAdapter entry i - 1. It
     * starts at -1 so the first real spinner pick counts as a new location.
     */
    Integer selectedLocationIndex = -1;
    String selectedLocation;
    int selectedPhysicalLocationID;

    Boolean isFirstTime = true;
    /**
     * Number of past appointments in the last sorted list. Past rows come first, so scrolling to
     * this index brings the first upcoming row into view: with 3 past and 2 upcoming, rows 0 to 2
     * are past and the view scrolls to row 3.
     */
    int scrollToPosition = 0;

    /**
     * Plain list of locations, not an adapter, filled from the API or from cached PhysicalLocation
     * rows. Spinner position p corresponds to entry p - 1 because the spinner's first item is the
     * placeholder text.
     */
    List<PhysicalLocationsItem> locationAdapter;

    /**
     * The LOCATION_DEFAULT preferences: search mode, chosen location or provider IDs, and the
     * inserted flag with its yyyy-MM-dd date that decides between cached and fresh data.
     */
    SharedPreferences prefsLocation;
    SharedPreferences.Editor editorLocation;

    /**
     * Today as yyyy-MM-dd, compared with the stored LOCATION_INSERTED_ON value and written there
     * by insertScheduleManagementToday. It is fixed at construction and refreshed only in
     * onActivityCreated.
     */
    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    /**
     * Wheel list for openLocationDialog: a placeholder item with only its name set, then every
     * location, so a wheel index above 0 is used as a direct index into this list.
     */
    ArrayList<PhysicalLocationsItem> locationsList;

    /**
     * Host activity passed to the schedule adapters, the spinner ArrayAdapter and the
     * default-preferences helpers; onCreate sets it from getActivity().
     */
    Activity activity;

    /**
     * At construction the fragment is not attached, so getActivity() returns null here. Fragments
     * built through this constructor, including those the framework recreates, take their
     * activity in onCreate.
     */
    public WelcomeFragmentTemp() {
        activity = getActivity();
    }

    /**
     * Stores the given activity, though onCreate replaces it with getActivity() once the fragment
     * is attached.
     */
    public WelcomeFragmentTemp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the header timestamp from the default time zone in 12-hour form with an AM/PM marker,
     * so 14:30 is shown as 02:30 PM after the month/day/year part.
     */
    public static String getCurrentDate() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        Date d = cal.getTime();

        // No locale is passed, so the default locale supplies the marker text and digits.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        sdf.setTimeZone(tz);

        return sdf.format(d);
    }

    /**
     * Search-box filter over parentItems: a row matches when its patient name or its ma value
     * contains the text, ignoring case, and, when Util.LOCATIONID is not 0, its location ID equals
     * that value. Empty text matches every row, since every string contains the empty string. The
     * result goes to a new adapter on every call.
     */
    private void filter(String text) {
        List<PatientScheduleParentItem> filterdNames = new ArrayList<>();
        if (parentItem != null) {
            for (int i = 0; i < parentItems.size(); i++) {
                String ma = "";
                // A null ma value throws here and is treated as the empty string, so such a row
                // can match only by its name.
                try {
                    ma = parentItems.get(i).getMa().toLowerCase();
                } catch (Exception ignored) {

                }
                // The startsWith and endsWith tests are covered by contains, so in effect one
                // contains test decides; for text "AN", any name holding "an" in any case matches.
                if (parentItems.get(i).getsPatientName().toLowerCase().startsWith(text.toLowerCase())
                        || (parentItems.get(i).getsPatientName().toLowerCase().endsWith(text.toLowerCase())
                        || parentItems.get(i).getsPatientName().toLowerCase().contains(text.toLowerCase()))
                        || (ma.contains(text.toLowerCase()))
                ) {
                    // 0 in Util.LOCATIONID means no location is selected, so no location test
                    // applies.
                    if (Util.LOCATIONID == 0) {
                        filterdNames.add(parentItems.get(i));
                    } else {
                        // Location IDs were defaulted to "0" by setPatientScheduleAdapter when
                        // missing, so the value parsed here is never empty.
                        if (Util.LOCATIONID == Integer.parseInt(parentItems.get(i).getLocationId())) {
                            filterdNames.add(parentItems.get(i));
                        }
                    }
                }
            }

            // Unlike filter2, this does not restore scrollToPosition, so the filtered list starts
            // at its top.
            adapter = new PatientScheduleAdapter(WelcomeFragmentTemp.this, filterdNames, activity, WelcomeFragmentTemp.this);
            rvPatientSchedule.setAdapter(adapter);
        }
    }

    /**
     * Location-only filter used after a spinner pick: keeps rows whose location ID equals
     * Util.LOCATIONID and scrolls to scrollToPosition. It runs on the rows already shown, before
     * any fetch started by the same pick has returned.
     */
    private void filter2() {
        List<PatientScheduleParentItem> filterdNames = new ArrayList<>();
        if (parentItem != null) {
            for (int i = 0; i < parentItems.size(); i++) {
                if (Util.LOCATIONID == Integer.parseInt(parentItems.get(i).getLocationId())) {
                    filterdNames.add(parentItems.get(i));
                }
            }
            adapter = new PatientScheduleAdapter(WelcomeFragmentTemp.this, filterdNames, activity, WelcomeFragmentTemp.this);
            rvPatientSchedule.setAdapter(adapter);
            rvPatientSchedule.scrollToPosition(scrollToPosition);
        }
    }

    /**
     * Fetches physical locations for Location mode, started from the Search By dialog. On a body
     * it caches a non-empty list, rebuilds the spinner items and the wheel list with a placeholder
     * first, then opens the location wheel; on a null body or a failure it only calls
     * UtilMethods.loadingDismiss, leaving the screen unchanged.
     */
    private void getLocations() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        apiService.getLocations().enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (null != response.body()) {
                        locationAdapter = new ArrayList<>();
                        // A null list is replaced by an empty one below, which leaves only the
                        // placeholder in the spinner and the wheel.
                        locationAdapter = response.body().getPhysicalLocations();

                        if (null != locationAdapter) {
                            if (locationAdapter.size() > 0) {
                                // insertPhysicalLocations replaces the stored locations on a
                                // background task; onActivityCreated reads those rows back on
                                // later launches of the same day.
                                insertPhysicalLocations(locationAdapter);
                            }
                        } else {
                            locationAdapter = new ArrayList<>();
                        }

                        // Reads the literal key "locationID"; when a fetched location has that ID,
                        // Util.LOCATIONID is preset to it so the search filter limits rows to that
                        // location.
                        int selectedLocationIDSaved = prefsLocation.getInt("locationID", 0);
                        location = new ArrayList<>();
                        // Spinner items: the placeholder text at position 0, then names in
                        // response order, matching locationAdapter shifted by one.
                        location.add("Select Location");
                        for (int i = 0; i < locationAdapter.size(); i++) {
                            location.add(locationAdapter.get(i).getPhysicalLocation());
                            if (locationAdapter.get(i).getId() == selectedLocationIDSaved) {
                                Util.LOCATIONID = selectedLocationIDSaved;
                            }
                        }

                        locationsList = new ArrayList<>();
                        if (null != locationsList) {
                            locationsList.clear();
                        }
                        // Placeholder item carrying only a name; the OK check in
                        // openLocationDialog keeps it from being chosen.
                        PhysicalLocationsItem physicalLocationsItem = new PhysicalLocationsItem();
                        physicalLocationsItem.setPhysicalLocation("Select Location");
                        locationsList.add(physicalLocationsItem);
                        for (int i = 0; i < locationAdapter.size(); i++) {
                            locationsList.add(locationAdapter.get(i));
                        }
                        // The dialog opens before the spinner adapter is set; openLocationDialog
                        // builds its wheel from the locationsList field just filled here.
                        openLocationDialog(locationsList);
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, R.layout.symptoms_text_layout, location);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerLocation.setAdapter(spinnerArrayAdapter);
                    } else {
                        UtilMethods.loadingDismiss();
                    }
                } else {
                    UtilMethods.loadingDismiss();

                }
            }

            @Override
            public void onFailure(Call<LocationResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });

    }

    /**
     * Turns schedule rows into the adapter's parent items, each with one child carrying
     * appointment type, attending, formatted time, ma, check-in and check-out, room, practitioner
     * and procedure counts. Rows whose appointment ID already appeared are skipped, keeping the
     * first occurrence and the incoming order. It replaces parentItems, installs a new adapter,
     * scrolls to scrollToPosition and shows the list.
     */
    private void setPatientScheduleAdapter(List<ScheduleListResponse> scheduleList) {

        parentItems = new ArrayList<>();

        // Reset for every row; set when a parent item with the same appointment ID already exists.
        Boolean appointmentIdAvailable = false;
        for (int i = 0; i < scheduleList.size(); i++) {
            appointmentIdAvailable = false;
            if ((parentItems.size() > 0)) {
                for (int z = 0; z <= (parentItems.size() - 1); z++) {
                    // IDs are compared as integers, so "07" and "7" count as one appointment; the
                    // scan is linear per row, so n rows cost up to n*(n-1)/2 comparisons.
                    if (Integer.parseInt(parentItems.get(z).getAppointmentId()) == Integer.parseInt(scheduleList.get(i).getAppointmentID())) {
                        appointmentIdAvailable = true;
                        break;
                    }
                }
            }
            if (appointmentIdAvailable == false) {
                List<PatientScheduleChildItem> allTours = new ArrayList<>();
                PatientScheduleChildItem childItem = new PatientScheduleChildItem();
                // Missing string fields become empty strings, so these child fields hold "" rather
                // than null.
                childItem.setsAppointmentType(scheduleList.get(i).getAppttype() != null ? scheduleList.get(i).getAppttype() : "");
                childItem.setsAttending(scheduleList.get(i).getAttending() != null ? scheduleList.get(i).getAttending().toString() : "");
                String str = scheduleList.get(i).getApptTime() != null ? scheduleList.get(i).getApptTime() : "";
                Date d = null;
                try {
                    // ApptTime is read as 24-hour H:mm and shown as h:mm with a marker: in an
                    // English locale "14:05" becomes "2:05 PM" and "9:30" becomes "9:30 AM". If
                    // parsing fails, d stays null and neither the child time nor the parent's sApp
                    // is set.
                    d = new SimpleDateFormat("H:mm").parse(str);
                    if (d != null) {
                        childItem.setsApptTime(new SimpleDateFormat("h:mm aa").format(d));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                childItem.setMa(scheduleList.get(i).getMa() != null ? scheduleList.get(i).getMa() : "");
                childItem.setsCheckin(scheduleList.get(i).getCheckin() != null ? scheduleList.get(i).getCheckin() : "");
                childItem.setsCheckout(scheduleList.get(i).getCheckOut() != null ? scheduleList.get(i).getCheckOut() : "");
                childItem.setsRoom(scheduleList.get(i).getRoomNumber() != null ? scheduleList.get(i).getRoomNumber().toString() : "");
                childItem.setPractitionerName(scheduleList.get(i).getPractitionerName() != null ? scheduleList.get(i).getPractitionerName() : "");
                childItem.setOrdered_procedures(scheduleList.get(i).getOrderedProceduresCount());
                childItem.setCompleted_procedures(scheduleList.get(i).getCompletedProceduresCount());
                allTours.add(childItem);
                // The parent gets an empty first argument and a one-element child list; the fields
                // below are copied from the same schedule row.
                parentItem = new PatientScheduleParentItem("", allTours);
                parentItem.setAllscriptId(scheduleList.get(i).getAllscriptId() != null ? scheduleList.get(i).getAllscriptId() : "");
                parentItem.setRoomName(scheduleList.get(i).getRoomNumber() != null ? scheduleList.get(i).getRoomNumber().toString() : "");
                parentItem.setStatus(scheduleList.get(i).getStatus() != null ? scheduleList.get(i).getStatus() : "");
                // ID fields fall back to "0" when null or empty, so later integer parses of these
                // stored values in this method and in the filters see a non-empty string.
                parentItem.setLocationId(scheduleList.get(i).getLocationId() != null && !scheduleList.get(i).getLocationId().isEmpty() ? scheduleList.get(i).getLocationId() : "0");
                parentItem.setPractitionerId(scheduleList.get(i).getPractitionerId() != null && !scheduleList.get(i).getPractitionerId().isEmpty() ? scheduleList.get(i).getPractitionerId() : "0");
                parentItem.setAppointmentId(scheduleList.get(i).getAppointmentID() != null && !scheduleList.get(i).getAppointmentID().isEmpty() ? scheduleList.get(i).getAppointmentID() : "0");
                parentItem.setCheckInStatus(scheduleList.get(i).getCheckInStatus() != null && !scheduleList.get(i).getCheckInStatus().isEmpty() ? scheduleList.get(i).getCheckInStatus() : "0");
                parentItem.setPatientId(scheduleList.get(i).getPatientID() != null && !scheduleList.get(i).getPatientID().isEmpty() ? scheduleList.get(i).getPatientID() : "0");
                parentItem.setPatientXid(scheduleList.get(i).getPatientXID() != null && !scheduleList.get(i).getPatientXID().isEmpty() ? scheduleList.get(i).getPatientXID() : "0");
                parentItem.setPatientNumber(scheduleList.get(i).getPatientNumber() != null ? scheduleList.get(i).getPatientNumber() : "");
                parentItem.setsPatientLastName(scheduleList.get(i).getPatientLastName() != null ? scheduleList.get(i).getPatientLastName() : "");
                // The display name is "first last" only when both parts exist; if either is
                // missing the name is empty.
                parentItem.setsPatientName((scheduleList.get(i).getPatientFirstName() != null && scheduleList.get(i).getPatientLastName() != null
                        ? scheduleList.get(i).getPatientFirstName() + " " + scheduleList.get(i).getPatientLastName() : ""));
                parentItem.setLocationName(scheduleList.get(i).getLocationName());
                parentItem.setRoomId(scheduleList.get(i).getRoomId());
                parentItem.setBarCode(scheduleList.get(i).getRoomBarcode());
                parentItem.setPreferredTime(scheduleList.get(i).getPrefTimeSlot());
                parentItem.setMa(scheduleList.get(i).getMa());

                // The parent's sApp repeats the child's formatted time and stays unset on the same
                // parse failure.
                if (d != null) {
                    parentItem.setsApp(new SimpleDateFormat("h:mm aa").format(d));
                }
                String sDate = scheduleList.get(i).getPatientDOB() != null ? scheduleList.get(i).getPatientDOB() : "";
                // Only the text before the first space is kept, dropping a trailing time from a
                // date-time value; an empty DOB splits into one empty string and leaves the date
                // unset.
                String[] Date2 = sDate.split(" ");
                if (Date2 != null) {
                    if (!Date2[0].isEmpty()) {
                        parentItem.setsDate(Date2[0]);
                    }
                }

                // ApptTime2 is cut the same way, keeping its date part as the appointment date.
                String appointmentDate = scheduleList.get(i).getApptTime2() != null ? scheduleList.get(i).getApptTime2() : "";
                String[] date3 = appointmentDate.split(" ");
                if (date3 != null) {
                    if (!date3[0].isEmpty()) {
                        parentItem.setAppointmentDate(date3[0]);
                    }
                }
                parentItems.add(parentItem);
            }

        }
        // Visibility is switched on here unconditionally, so callers that want the no-schedules
        // text for an empty list must check the size before calling.
        adapter = new PatientScheduleAdapter(WelcomeFragmentTemp.this, parentItems, activity, WelcomeFragmentTemp.this);
        rvPatientSchedule.setAdapter(adapter);
        rvPatientSchedule.scrollToPosition(scrollToPosition);
        rvPatientSchedule.setVisibility(View.VISIBLE);
        tv_no_schedules.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // All buttons bound in onCreateView share this handler and are told apart by view ID.
        switch (view.getId()) {
            case R.id.btnBack:
                try {
                    // Back replaces the container with a new HomeFragment and keeps this screen on
                    // the back stack; if the transaction throws, it falls back to popping the
                    // activity's back stack.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.home_screen_frame, new HomeFragment(activity));
                    transaction.addToBackStack(null);
                    transaction.commit();
                } catch (Exception ex) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            case R.id.btnChangeLocation:
                openSearchByDialog();
                break;
            case R.id.btnImport:
                // Import is handled by the adapter; before the first schedule renders there is no
                // adapter and the tap does nothing.
                if (adapter != null) {
                    adapter.showImportDialog();
                }
                break;
            case R.id.btnLogout:
                // Admins, flagged by the string "1", get UtilMethods.showAllDevice instead of
                // being logged out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    logOut();
                }
                break;
            case R.id.btnScanPatient:
                // The scan is started on the activity with ScannerActivity as the capture screen;
                // its result is decoded by parseActivityResult in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setCaptureActivity(ScannerActivity.class);
                integrator.initiateScan();
                break;
            case R.id.btnShowAllRecords:
                // An empty ID makes filterList show all parent items; the button is then hidden
                // until the next ID filter shows it again.
                filterList("");
                btnShowAllRecords.setVisibility(View.GONE);
                break;
            case R.id.btnSchedulePatient:
                scheduleVOV();
                break;
            case R.id.btn_clear:
                // Clearing the text fires the watcher, so filter("") restores every row of the
                // current location.
                edittext.setText("");
                break;
        }
    }

    private void scheduleVOV() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Passes this fragment so ScheduleVOVFragment can report a new appointment through
        // scheduledAppointmentLocationProviderID, which reloads the list when it matches the saved
        // selection.
        transaction.replace(R.id.home_screen_frame, new ScheduleVOVFragment(activity, this));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Marks the staff member as logged out through UtilMethods, clears stored preferences,
     * finishes the activity and starts LoginActivity in a fresh task.
     */
    public void logOut() {
        UtilMethods.setIsLogin(getActivity(), false, staffId, staffName);
        UtilMethods.clerSharedPreferences(getContext());
        getActivity().finish();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity of the task, so Back from the login
        // screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the Search By chooser before the view exists when there is neither a cache flag nor a
     * flag date of today; when the flag is set, onActivityCreated restores the list instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by now, so getActivity() returns the host and replaces whatever
        // the constructor stored.
        activity = getActivity();
        isScreenFirstTimeLaunch = true;
        // The editor is kept for later writes of the search mode and of the dated cache flag.
        prefsLocation = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
        editorLocation = prefsLocation.edit();

        if (!prefsLocation.getBoolean(Util.LOCATION_INSERTED, false) && !prefsLocation.getString(Util.LOCATION_INSERTED_ON, "").equalsIgnoreCase(currentDate)) {
            openSearchByDialog();
        }

    }


    /**
     * Restores the list once onCreateView has bound the views. With a flag from an earlier day it
     * clears cached schedules and markers, re-registers the saved selection as loaded and
     * refetches it; with today's flag it rebuilds the spinner and list from the local database
     * without a network call. Without a flag it does nothing, leaving the chooser from onCreate to
     * drive loading.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (prefsLocation.getBoolean(Util.LOCATION_INSERTED, false)) {

            // Refreshed because the fragment may have been built on an earlier day; this same
            // value is later written as the flag date.
            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            if (!prefsLocation.getString(Util.LOCATION_INSERTED_ON, "").equalsIgnoreCase(currentDate)) {
                // stored data is from an earlier day: clear it and reload
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().deleteAllSchedule();

                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().deleteLocPracLoaded();

                // Reads the literal "searchBy" key; an empty value skips the reload entirely.
                String searchByValue = prefsLocation.getString("searchBy", "");
                if (!searchByValue.isEmpty()) {
                    if (searchByValue.equalsIgnoreCase("location")) {
                        // Location mode: the saved location gets a marker with provider -1 before
                        // the fetch, so the fetch is told not to write one again.
                        int selectedPhysicalLocationIdFromDb = prefsLocation.getInt(Util.LOCATION_ID, 0);
                        LocationPractitionerLoaded locationPractitionerLoaded = new LocationPractitionerLoaded();
                        locationPractitionerLoaded.setPhysicalLocId(String.valueOf(selectedPhysicalLocationIdFromDb));
                        locationPractitionerLoaded.setProviderId(String.valueOf(-1));
                        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao().insertLocationPractData(locationPractitionerLoaded);


                        callLocationScheduleManagementTodayApi(selectedPhysicalLocationIdFromDb, false);
                    } else {
                        // Provider mode: PROVIDER_ID holds a comma-separated ID list such as
                        // "11,40", and each ID gets its own marker with location -1.
                        String selectedProvider = prefsLocation.getString(Util.PROVIDER_ID, "");
                        String[] practitionerIdArray = selectedProvider.split(",");

                        ArrayList<LocationPractitionerLoaded> locationPractitionerLoadedArrayList = new ArrayList<>();
                        for (int i = 0; i <= practitionerIdArray.length - 1; i++) {
                            LocationPractitionerLoaded locationPractitionerLoaded = new LocationPractitionerLoaded();
                            locationPractitionerLoaded.setPhysicalLocId(String.valueOf(-1));
                            locationPractitionerLoaded.setProviderId(String.valueOf(practitionerIdArray[i]));
                            locationPractitionerLoadedArrayList.add(locationPractitionerLoaded);

                        }
                        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao().insertPractList(locationPractitionerLoadedArrayList);

                        // false skips the marker step in callProviderScheduleManagementTodayApi
                        // because the markers were just inserted above.
                        callProviderScheduleManagementTodayApi(prefsLocation.getString(Util.PROVIDER_ID, ""), false);


                    }
                }


            } else {

                // show the data stored today
                location = new ArrayList<>();
                locationsList = new ArrayList<>();

                String physicalLocationOld = prefsLocation.getString(Util.PHYSICAL_LOCATION, "");

                int locationIdOld = prefsLocation.getInt(Util.LOCATION_ID, 0);

                int physicalLocationIndex = prefsLocation.getInt(Util.PHYSICAL_LOCATION_INDEX, 0);

                // Same-day path: locations come from the PhysicalLocation table written by
                // insertPhysicalLocations, not from the network.
                locationAdapter = new ArrayList<>();

                List<PhysicalLocation> localPhysicalLocationList = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .physicalLocationDao().getAllPhysicalLocations();

                for (int i = 0; i < localPhysicalLocationList.size(); i++) {

                    PhysicalLocationsItem physicalLocationsItem = new PhysicalLocationsItem();
                    physicalLocationsItem.setPhysicalLocation(localPhysicalLocationList.get(i).getPhysicalLocation());
                    physicalLocationsItem.setUpdatedAt(localPhysicalLocationList.get(i).getUpdatedAt());
                    physicalLocationsItem.setCreatedAt(localPhysicalLocationList.get(i).getCreatedAt());
                    physicalLocationsItem.setId(localPhysicalLocationList.get(i).getId());
                    locationAdapter.add(physicalLocationsItem);

                }


                // Spinner items again: the placeholder first, then the cached names in stored
                // order.
                location = new ArrayList<>();
                location.add("Select Location");
                for (int i = 0; i < locationAdapter.size(); i++) {
                    location.add(locationAdapter.get(i).getPhysicalLocation());
                }

                // locationsList gets the same placeholder-first layout that openLocationDialog
                // expects, though no dialog opens on this path.
                PhysicalLocationsItem physicalLocationsItem = new PhysicalLocationsItem();
                physicalLocationsItem.setPhysicalLocation("Select Location");

                locationsList.add(physicalLocationsItem);
                for (int i = 0; i < locationAdapter.size(); i++) {
                    locationsList.add(locationAdapter.get(i));
                }
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, R.layout.symptoms_text_layout, location);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinnerLocation.setAdapter(spinnerArrayAdapter);

                String todayDate = new SimpleDateFormat("M/dd/yyyy", Locale.getDefault()).format(new Date());

                List<ScheduleManagementToday> scheduleManagementTodayList = new ArrayList<>();

                // Reads Util.SEARCH_BY; a value other than location or provider leaves the list
                // empty and shows the no-schedules text.
                String searchByValue = prefsLocation.getString(Util.SEARCH_BY, "");
                if (searchByValue.equalsIgnoreCase("location")) {
                    int selectedPhysicalLocationIdFromDb = prefsLocation.getInt(Util.LOCATION_ID, 0);
                    scheduleManagementTodayList = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao().getAllSchedulesByPhysicalLocation(String.valueOf(selectedPhysicalLocationIdFromDb));
                } else if (searchByValue.equalsIgnoreCase("provider")) {
                    // Each comma-separated ID is parsed to an integer for the multi-provider
                    // query, so "11,40" becomes [11, 40].
                    String providerIds = prefsLocation.getString(Util.PROVIDER_ID, "");
                    String[] providerIdsArray = providerIds.split(",");
                    List<Integer> providerIdsIntArray = new ArrayList<Integer>();
                    for (int i = 0; i <= providerIdsArray.length - 1; i++) {
                        providerIdsIntArray.add(Integer.parseInt(providerIdsArray[i]));
                    }
                    scheduleManagementTodayList = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao().getSchedulesByMultipleProviders(providerIdsIntArray);
                }


                // Cached rows are copied back into response objects so cached and fetched data
                // share the same sort and setPatientScheduleAdapter path.
                List<ScheduleListResponse> scheduleListResponseList = new ArrayList<>();
                for (int i = 0; i < scheduleManagementTodayList.size(); i++) {

                    ScheduleListResponse scheduleListResponse = new ScheduleListResponse("", scheduleManagementTodayList);
                    scheduleListResponse.setApptTime(scheduleManagementTodayList.get(i).getApptTime());
                    scheduleListResponse.setApptTime2(scheduleManagementTodayList.get(i).getApptTime2());
                    scheduleListResponse.setAppointmentID(scheduleManagementTodayList.get(i).getAppointmentID());
                    scheduleListResponse.setAppttype(scheduleManagementTodayList.get(i).getAppttype());
                    // Attending and room number are converted with toString only when present,
                    // leaving them unset otherwise.
                    if (scheduleManagementTodayList.get(i).getAttending() != null) {
                        scheduleListResponse.setAttending(scheduleManagementTodayList.get(i).getAttending().toString());
                    }
                    scheduleListResponse.setCheckin(scheduleManagementTodayList.get(i).getCheckin());
                    scheduleListResponse.setCheckOut(scheduleManagementTodayList.get(i).getCheckOut());
                    scheduleListResponse.setAllscriptId(scheduleManagementTodayList.get(i).getAllscriptId());
                    scheduleListResponse.setCheckInStatus(scheduleManagementTodayList.get(i).getCheckInStatus());
                    scheduleListResponse.setStatus(scheduleManagementTodayList.get(i).getStatus());
                    scheduleListResponse.setLocationId(scheduleManagementTodayList.get(i).getLocationId());
                    scheduleListResponse.setLocationName(scheduleManagementTodayList.get(i).getLocationName());
                    scheduleListResponse.setMa(scheduleManagementTodayList.get(i).getMa());
                    scheduleListResponse.setPatientDOB(scheduleManagementTodayList.get(i).getPatientDOB());
                    scheduleListResponse.setPatientFirstName(scheduleManagementTodayList.get(i).getPatientFirstName());
                    scheduleListResponse.setPatientLastName(scheduleManagementTodayList.get(i).getPatientLastName());
                    scheduleListResponse.setPatientNumber(scheduleManagementTodayList.get(i).getPatientNumber());
                    scheduleListResponse.setPatientXID(scheduleManagementTodayList.get(i).getPatientXID());
                    scheduleListResponse.setPatientID(scheduleManagementTodayList.get(i).getPatientID());
                    scheduleListResponse.setPractitionerId(scheduleManagementTodayList.get(i).getPractitionerId());
                    scheduleListResponse.setPractitionerName(scheduleManagementTodayList.get(i).getPractitionerName());
                    scheduleListResponse.setPrefTimeSlot(scheduleManagementTodayList.get(i).getPrefTimeSlot());
                    scheduleListResponse.setRoomBarcode(scheduleManagementTodayList.get(i).getRoomBarcode());

                    scheduleListResponse.setOrderedProceduresCount(scheduleManagementTodayList.get(i).getOrderedCount());
                    scheduleListResponse.setCompletedProceduresCount(scheduleManagementTodayList.get(i).getCompletedCount());

                    if (scheduleManagementTodayList.get(i).getRoomNumber() != null) {
                        scheduleListResponse.setRoomNumber(scheduleManagementTodayList.get(i).getRoomNumber().toString());
                    }

                    scheduleListResponse.setRoomId(scheduleManagementTodayList.get(i).getRoomId());
                    scheduleListResponse.setCheckOut(scheduleManagementTodayList.get(i).getCheckOut());

                    scheduleListResponseList.add(scheduleListResponse);
                }

                // Rows are split by compareDates: upcoming when the appointment time is after now,
                // past otherwise, including an empty time. A row whose time fails both parses in
                // compareDates lands in neither list and is not shown.
                List<ScheduleListResponse> model = new ArrayList<>();
                model.clear();
                List<ScheduleListResponse> pastModelList = new ArrayList<>();
                List<ScheduleListResponse> upcomingModelList = new ArrayList<>();
                for (int i = 0; i < scheduleListResponseList.size(); i++) {
                    try {
                        if (compareDates(scheduleListResponseList.get(i).getApptTime2())) {
                            upcomingModelList.add(scheduleListResponseList.get(i));
                        } else {
                            pastModelList.add(scheduleListResponseList.get(i));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                /// This is to order the past schedules based on time
                Collections.sort(pastModelList, new Comparator<ScheduleListResponse>() {

                    // One formatter per comparator; each comparison rebuilds both times as date,
                    // 12-hour clock time and marker before parsing them with this pattern.
                    DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                    @Override
                    public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                        try {
                            // ApptTime2 is split on spaces into date, time and marker; the time's
                            // seconds are dropped in the rebuild.
                            String tt1[] = lhs.getApptTime2().split(" ");
                            String tt2[] = tt1[1].split(":");
                            String tt3 = "";
                            // Hours above 12 are converted from 24-hour to 12-hour form, so
                            // "14:30" becomes "02:30"; hours up to 12 are kept as written, and the
                            // original marker is reused unchanged.
                            if (Integer.parseInt(tt2[0]) > 12) {
                                tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                            } else {
                                tt3 = tt2[0] + ":" + tt2[1];
                            }

                            String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                            String ttFinal1[] = rhs.getApptTime2().split(" ");
                            String ttFinal2[] = ttFinal1[1].split(":");
                            String ttFinal3 = "";
                            if (Integer.parseInt(ttFinal2[0]) > 12) {
                                ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                            } else {
                                ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                            }

                            String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                            // Both sides are parsed with the same pattern, so rows sharing one
                            // date string are ordered by clock time; a parse failure aborts the
                            // whole sort with IllegalArgumentException.
                            return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
                for (ScheduleListResponse sortSchedulePastList : pastModelList) {
                    model.add(sortSchedulePastList);
                }

                // Recorded before upcoming rows are appended, so it equals the past-row count used
                // as the scroll target.
                scrollToPosition = model.size();

                /// This is to order the Upcoming schedules based on time
                Collections.sort(upcomingModelList, new Comparator<ScheduleListResponse>() {

                    DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                    @Override
                    public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                        try {
                            String tt1[] = lhs.getApptTime2().split(" ");
                            String tt2[] = tt1[1].split(":");
                            String tt3 = "";
                            if (Integer.parseInt(tt2[0]) > 12) {
                                tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                            } else {
                                tt3 = tt2[0] + ":" + tt2[1];
                            }

                            String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                            String ttFinal1[] = rhs.getApptTime2().split(" ");
                            String ttFinal2[] = ttFinal1[1].split(":");
                            String ttFinal3 = "";
                            if (Integer.parseInt(ttFinal2[0]) > 12) {
                                ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                            } else {
                                ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                            }

                            String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                            return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
                // Final order: past rows by time, then upcoming rows by time.
                model.addAll(upcomingModelList);
                // An empty result hides the list and shows the no-schedules text instead of
                // rendering an empty adapter.
                if (model.size() > 0) {
                    setPatientScheduleAdapter(model);
                } else {
                    rvPatientSchedule.setVisibility(View.INVISIBLE);
                    tv_no_schedules.setVisibility(View.VISIBLE);
                }
            }

        }


    }

    /**
     * Fetches the whole of today's schedule with no location or provider filter, keeps rows with a
     * non-empty practitioner name, and orders them by check-in status compared as strings. Unlike
     * the filtered fetches it neither splits past from upcoming nor writes to the local cache.
     */
    private void callScheduleManagementTodayApi() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        apiService.getScheduleManagementToday().enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (null != response.body()) {
                        Log.e(">>APIresp", response.toString());
                        List<ScheduleListResponse> model = new ArrayList<>();
                        model.clear();

                        List<ScheduleListResponse> modelLists = new ArrayList<>();
                        for (ScheduleListResponse schedule : response.body().getSchedules()) {
                            if (schedule.getPractitionerName() != null && schedule.getPractitionerName().length() > 0) {
                                modelLists.add(schedule);
                            }
                        }

                        model.addAll(modelLists);
                        Collections.sort(model, new Comparator<ScheduleListResponse>() {
                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                // rhs before lhs makes the order descending, so a status of "1"
                                // sorts ahead of "0".
                                return rhs.getCheckInStatus().compareTo(lhs.getCheckInStatus());
                            }
                        });
                        setPatientScheduleAdapter(model);
                    } else {
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    UtilMethods.showToast(getContext(), "" + "No Response");
                }
            }

            @Override
            public void onFailure(Call<ScheduleManagementTodayResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    /**
     * Asks whether to search by location or provider on a two-entry wheel. The dialog cannot be
     * cancelled by Back or an outside tap, so OK is the only way out; it stores the mode and
     * starts the matching list fetch.
     */
    private void openSearchByDialog() {
        searchBYPosition = 0;
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final List<String> locations = new ArrayList<>();
        locations.add("Location");
        locations.add("Provider");
        View alertLayout = inflater.inflate(R.layout.time_slots_dialog, null);
        Button dialogOk = alertLayout.findViewById(R.id.dialog_ok);
        TextView noResults = alertLayout.findViewById(R.id.no_results);
        TextView select = alertLayout.findViewById(R.id.select);
        WheelView timeListView = alertLayout.findViewById(R.id.timeListView);
        timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        ImageView or_divider = alertLayout.findViewById(R.id.or_divider);
        Button dialog_createSchedule = alertLayout.findViewById(R.id.dialog_createSchedule);
        or_divider.setVisibility(View.GONE);
        dialog_createSchedule.setVisibility(View.GONE);

        String titleText = "Search By";
        select.setText(titleText);
        timeListView.setVisibility(View.VISIBLE);
        noResults.setVisibility(View.GONE);

        QuickLaunchSearchByAdapter quickLaunchSearchByAdapter = new QuickLaunchSearchByAdapter(getContext(), locations);
        timeListView.setAdapter(quickLaunchSearchByAdapter);
        timeListView.addChangingListener((wheelView, oldIndex, newIndex) -> {
            searchBYPosition = newIndex;
            Log.i("searchBYPosition:-", locations.get(newIndex));
        });
        alertDialogBuilder.setView(alertLayout);
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        dialogOk.setOnClickListener(v -> {
            alertDialog.dismiss();
            Log.i("searchBYPosition:-", String.valueOf(searchBYPosition));
            if (searchBYPosition == 0) {
                editorLocation.putString(Util.SEARCH_BY, "location");
                // search by location only
                getLocations();
            } else {
                editorLocation.putString(Util.SEARCH_BY, "provider");
                // search by provider only
                getProviderListAPI();
            }
            // apply updates the in-memory preferences at once; the fetch callbacks, which Retrofit
            // delivers later on the main thread, therefore read the new mode.
            editorLocation.apply();


        });
        alertDialog.show();
    }

    /**
     * Builds a blocking spinner-style ProgressDialog held in loading; nothing in this class
     * dismisses it.
     */
    private void showProgress() {
        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
    }

    /**
     * Spinner selection handler. Position 0, the placeholder, clears the location filter and shows
     * all parent items; any other position selects locationAdapter entry position - 1, saves it,
     * fetches when needed and filters the current rows to that location.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Clearing the search text fires filter("") through the watcher, so the location filter
        // below starts from an unfiltered search.
        edittext.setText("");
        if (spinnerLocation.getSelectedItemPosition() > 0) {
            Util.LOCATIONID = locationAdapter.get(position - 1).getId();
            selectedLocation = locationAdapter.get(position - 1).getPhysicalLocation();
            Boolean newLocationResponse = false;
            // Choosing the index already held in selectedLocationIndex counts as no change: with
            // index 2 held, picking 2 again only scrolls, while picking 3 fetches.
            if (position == selectedLocationIndex) {
                newLocationResponse = false;
            } else {
                newLocationResponse = true;
            }
            selectedLocationIndex = position;

            // This local editor writes to the same LOCATION_DEFAULT file as the prefsLocation
            // field, since getSharedPreferences returns one shared instance per name.
            SharedPreferences prefsLocation = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefsLocation.edit();
            editor.putInt(Util.LOCATION_ID, locationAdapter.get(position - 1).getId());
            editor.putString(Util.PHYSICAL_LOCATION, locationAdapter.get(position - 1).getPhysicalLocation());
            editor.putInt(Util.PHYSICAL_LOCATION_INDEX, selectedLocationIndex);
            editor.apply();

            // On the first pick after launch the fetch runs only when the cache flag is missing or
            // dated another day; otherwise the list restored by onActivityCreated is kept.
            if (isScreenFirstTimeLaunch) {
                isScreenFirstTimeLaunch = false;
                if (!prefsLocation.getBoolean(Util.LOCATION_INSERTED, false) || !prefsLocation.getString(Util.LOCATION_INSERTED_ON, "").equalsIgnoreCase(currentDate)) {
                    callLocationScheduleManagementTodayApi(locationAdapter.get(position - 1).getId(), false);

                }


            } else {
                // Later picks fetch only for a different location; the fetched rows replace the
                // list when the response arrives.
                if (newLocationResponse == true) {
                    callLocationScheduleManagementTodayApi(locationAdapter.get(position - 1).getId(), false);
                } else {
                    rvPatientSchedule.scrollToPosition(scrollToPosition);
                    Log.d("No NEED", "Not needed api call here!!");
                }

            }

            // Runs on the rows already shown, before any fetch above returns; the fetch result
            // later replaces this filtered view.
            filter2();
        } else {
            // 0 means no location filter for filter and filter2.
            Util.LOCATIONID = 0;
            if (parentItems != null) {
                if (parentItems.size() > 0) {
                    adapter = new PatientScheduleAdapter(WelcomeFragmentTemp.this, parentItems, activity, WelcomeFragmentTemp.this);
                    rvPatientSchedule.setAdapter(adapter);
                }
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Handles both the speech recognizer result and the barcode scan result. The speech branch
     * runs when code and result match; the scan branch runs whenever ZXing recognises the request
     * code, and any other result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String contents = null;
        // parseActivityResult returns null when the request code is not the scanner's, which
        // routes the result to super below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SPEECH_REQUEST) {
            populateValueToTextBox(data);
        }
        if (scanningResult != null) {
            if (null != scanningResult.getContents()) {
                try {
                    // Barcode content may be JSON with a "barcode" field; a JSONException, from a
                    // missing field or non-JSON text, falls back to the raw content.
                    JSONObject jsonObject = new JSONObject(scanningResult.getContents());
                    contents = jsonObject.getString("barcode");
                    // getRoomInfoAPICall throws on content without a "|", and the general catch
                    // below turns that into an Invalid Barcode toast.
                    getRoomInfoAPICall(contents, UtilMethods.getStaffID(getContext()));
                } catch (JSONException e) {
                    contents = scanningResult.getContents();
                    try {
                        getRoomInfoAPICall(contents, UtilMethods.getStaffID(getContext()));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        UtilMethods.showToast(getContext(), "Invalid Barcode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                }
            } else if (scanningResult.getContents() == null && resultCode < 0) {
                // resultCode below 0 is RESULT_OK, which is -1, arriving with no content; a
                // cancel, 0, shows nothing.
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else if (resultCode == 2) {
                data.getStringExtra("MANUALBARCODE");
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Splits scanned or typed text at its first "|": the part before is passed on as the room
     * number and the part after must parse as the integer room ID, so "A12|57" gives room ID 57.
     * The appointment checked in is whichever one the adapter reports through getAppointmentId.
     */
    public void getRoomInfoAPICall(String roomBarcodeID, String userId) {
        int roomID = -1;
        // The raw room ID text is stored in UtilMethods and in the adapter before it is validated,
        // so a non-numeric value is saved even though no check-in follows.
        String getRoomIDFromBarcode = roomBarcodeID.substring(roomBarcodeID.indexOf("|") + 1);
        // Without a "|", indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException to the caller.
        String barCodevalue = roomBarcodeID.substring(0, roomBarcodeID.indexOf("|"));
        Log.e("WelcomeFragment", "----- barcode Room Data : " + getRoomIDFromBarcode);
        UtilMethods.setRoomID(getContext(), getRoomIDFromBarcode);
        adapter.setRoomID(getRoomIDFromBarcode);
        Log.e("WelcomeFragment", " ---------------Barcode value : " + roomBarcodeID + " roomID : " + getRoomIDFromBarcode);
        try {
            // A parse failure keeps roomID at -1 and shows a toast; an ID part that is literally
            // -1 is treated the same way by the check below.
            roomID = Integer.parseInt(getRoomIDFromBarcode);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Room ID not found", Toast.LENGTH_SHORT).show();
        }
        if (roomID == -1) {
            return;
        }
        // Check-in starts the chain: check-in, device notification, appointment details, then the
        // join dialog.
        patientCheckIn(barCodevalue, roomID, adapter.getAppointmentId());
    }

    /**
     * Delegates to UtilMethods to store the room name, room ID and appointment ID together.
     */
    public void saveRoomData(String rooName, String roomId, String appointmentId) {
        UtilMethods.saveRoomDataIntoSharedPreferences(getContext(), rooName, roomId, appointmentId);
    }

    /**
     * Full-screen dialog for typing a room barcode by hand; the entry is trimmed and goes through
     * the same getRoomInfoAPICall path as a scan.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        final EditText enterManualyText = dialog.findViewById(R.id.enterManualyText);
        Button manualyEnterButton = dialog.findViewById(R.id.manualyEnterButton);
        ImageView imageCloseButton = dialog.findViewById(R.id.close_button);
        imageCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        manualyEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomInfoAPICall(enterManualyText.getText().toString().trim(), UtilMethods.getStaffID(getContext()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Non-cancellable one-button alert titled for the scanner, showing the given message.
     */
    private void ScanRoomAlertMessage(String message) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getContext());
        alertDialog.setTitle("Epic Scanner");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Sends a CheckIn status for the appointment and room. Only a body reporting success moves on
     * to the device notification; a body reporting failure does nothing visible, and a network
     * failure is only logged.
     */
    private void patientCheckIn(String roomNumber, final int roomID, final int appointmentID) {
        Log.e("VOVFragment", "------patientCheckIn API----- RoomID = " + roomID);
        Log.e("VOVFragment", "------patientCheckIn API----- AppointmentID = " + appointmentID);
        PatientCheckInRequest request = new PatientCheckInRequest();
        request.setAppointmentID(Long.parseLong("" + appointmentID));
        request.setRoomID(Long.parseLong("" + roomID));
        request.setStatus("CheckIn");
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        apiService.doPatientCheckIn(request).enqueue(new Callback<PatientCheckInResponseNew>() {
            @Override
            public void onResponse(Call<PatientCheckInResponseNew> call, Response<PatientCheckInResponseNew> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            callsendNotificationToDeviceAPI(roomID, appointmentID);
                        }
                    } else {
                        // Retrofit leaves the body null for an unsuccessful HTTP status, which
                        // ends the chain with an Error Body toast.
                        UtilMethods.showToast(getContext(), "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientCheckInResponseNew> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e("Room Checkin error ", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Asks the server to notify the room's device of the appointment. On success it loads the
     * appointment details for the join flow; when the server reports failure it shows the server's
     * message and opens PatientDetailsActivity instead.
     */
    private void callsendNotificationToDeviceAPI(final int roomID, final int appointmentID) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SendNotificationToDeviceRequest request = new SendNotificationToDeviceRequest();
        request.setAppointmentId(Long.parseLong("" + appointmentID));
        request.setRoomId(Long.parseLong("" + roomID));
        apiService.sendNotificationToDevice(request).enqueue(new Callback<SendNotificationToDeviceResponse>() {
            @Override
            public void onResponse(Call<SendNotificationToDeviceResponse> call, Response<SendNotificationToDeviceResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            callAppointmentDetailsAPI(appointmentID + "");
                        } else {
                            UtilMethods.showToast(getContext(), response.body().getMessage());
                            goToPatientDetailsActivity();
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<SendNotificationToDeviceResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Loads appointment details and hands them to joinVOVFromNotification only when the body
     * reports success and carries details; every other outcome just calls loadingDismiss.
     */
    private void callAppointmentDetailsAPI(String apptID) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        apiService.getAppointmentDetails(apptID).enqueue(new Callback<AppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<AppointmentDetailsResponse> call, Response<AppointmentDetailsResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getSuccess()) {
                        ApptDetails appointmentDetails = response.body().getAppointmentDetails();
                        if (appointmentDetails != null) {
                            Log.e("VovFragment", "------ Appointment Details : " + appointmentDetails.toString());
                            joinVOVFromNotification(appointmentDetails);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppointmentDetailsResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });

    }

    /**
     * Decides how to offer the video call. A Completed or Cancelled status, compared ignoring
     * case, only shows an alert. Otherwise the CalendarUtil time difference decides: up to 30
     * minutes gives the staff join confirmation, more gives the early-arrival prompt with the
     * minute count.
     */
    private void joinVOVFromNotification(ApptDetails apptDetails) {
        Long apptID = apptDetails.getAppointmentID();
        String patientName = apptDetails.getPatientFirstName() + " " + apptDetails.getPatientLastName();
        String phoneNumber = apptDetails.getPhoneMobile();
        String patientEmail = apptDetails.getEmail();
        // A missing passcode becomes an empty string; the other details are passed on as received.
        String patientPasscode = apptDetails.getPasscode() != null ? apptDetails.getPasscode() : "";
        String physicalLocation = apptDetails.getLocationName();
        String practitioner = apptDetails.getPractitionerName();
        String appointmentTime = apptDetails.getApptTime2();
        String appointmentStatus = apptDetails.getStatus();
        Log.e("HomeFragment", "------- VOV Status : " + appointmentStatus);
        if (appointmentStatus.equalsIgnoreCase("Completed") || appointmentStatus.equalsIgnoreCase("Cancelled")) {
            showAlert("Invalid Appointment", "Appointment cancelled or completed");
        } else {
            String currentTime = CalendarUtil.getCurrentTime();
            String appointmentTimeNoDate = CalendarUtil.getTimeFromDateTimeString(appointmentTime);
            long duration = CalendarUtil.getTimeDifference(currentTime, appointmentTimeNoDate);
            // Milliseconds become whole minutes by integer division, truncating: 1,859,999 ms is
            // 30 minutes and still takes the 30-minute branch, while 1,860,000 ms is 31 and takes
            // the early prompt.
            long differenceMinutes = duration / (60 * 1000);
            if (differenceMinutes <= 30) {
                showJoinVovConfirmAlertForStaff(patientName, apptID, patientEmail, phoneNumber, patientPasscode, physicalLocation, practitioner, appointmentTime, appointmentStatus);
            } else {
                showJoinVovConfirmationAlert((int) differenceMinutes, patientName, apptID, patientEmail, phoneNumber, patientPasscode, physicalLocation, practitioner, appointmentTime, appointmentStatus);
            }
        }
    }

    /**
     * Builds the join dialog with voice, video and, except for Scheduled appointments, incognito
     * switches; Join copies the switch states and appointment details into a bundle and starts
     * VideoActivity.
     */
    private void openJoinVOV(String pName, Long apptId, String pEmail, String phoneNo, String passcode, String pLocation, String pPractitioner, String appTime, String status) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.vov_join_dialog, null);
        // Switch states start false on every open because the fields outlive earlier dialogs.
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;
        Button dialogJoin_btn = alertLayout.findViewById(R.id.dialogJoin_btn);
        ImageView dialogJoin_icon_incog = alertLayout.findViewById(R.id.dialogJoin_icon_incog);
        TextView dialogJoin_tv_Incog = alertLayout.findViewById(R.id.dialogJoin_tv_Incog);
        Switch dialogJoin_switch_incog = alertLayout.findViewById(R.id.dialogJoin_switch_incog);
        Switch dialogJoin_switch_voice = alertLayout.findViewById(R.id.dialogJoin_switch_voice);
        Switch dialogJoin_switch_video = alertLayout.findViewById(R.id.dialogJoin_switch_video);
        // Exact, case-sensitive match, unlike the ignore-case status checks in
        // joinVOVFromNotification.
        if (status.equals("Scheduled")) {
            dialogJoin_icon_incog.setVisibility(View.GONE);
            dialogJoin_tv_Incog.setVisibility(View.GONE);
            dialogJoin_switch_incog.setVisibility(View.GONE);
        } else {
            dialogJoin_icon_incog.setVisibility(View.VISIBLE);
            dialogJoin_tv_Incog.setVisibility(View.VISIBLE);
            dialogJoin_switch_incog.setVisibility(View.VISIBLE);
        }
        dialogJoin_switch_incog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    incognSwitch = true;
                    // Turning incognito on unchecks voice and video, which fires their listeners
                    // and sets audioSwitch and videoSwitch to false, then blocks taps on them.
                    dialogJoin_switch_voice.setChecked(false);
                    dialogJoin_switch_voice.setClickable(false);
                    dialogJoin_switch_video.setChecked(false);
                    dialogJoin_switch_video.setClickable(false);
                } else {
                    incognSwitch = false;
                    // Turning incognito off only makes voice and video tappable again; they stay
                    // unchecked until tapped.
                    dialogJoin_switch_voice.setClickable(true);
                    dialogJoin_switch_video.setClickable(true);
                }
            }
        });
        dialogJoin_switch_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    audioSwitch = true;
                } else {
                    audioSwitch = false;
                }
            }
        });
        dialogJoin_switch_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    videoSwitch = true;
                } else {
                    videoSwitch = false;
                }
            }
        });
        alertDialogBuilder.setView(alertLayout);
        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        dialogJoin_btn.setOnClickListener(view -> {
            alertDialog.dismiss();
            Intent intent = new Intent(getContext(), VideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Util.PATIENT_NAME, pName);
            bundle.putLong(Util.AAPT_ID, apptId);
            bundle.putString(Util.PATIENT_EMAIL, pEmail);
            bundle.putString(Util.PATIENT_PH_NUMBER, phoneNo);
            // The passcode is placed under the Util.PATIENT_NUMBER key.
            bundle.putString(Util.PATIENT_NUMBER, passcode);
            bundle.putString(Util.LOCATION, pLocation);
            bundle.putString(Util.PRACTITIONER, pPractitioner);
            bundle.putString(Util.AAPT_TIME, appTime);
            bundle.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
            bundle.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
            bundle.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
            bundle.putString(Util.APPT_STATUS, status);
            intent.putExtras(bundle);
            // The flags are cleared only after the bundle has copied them, so the next dialog
            // starts with everything off.
            videoSwitch = false;
            audioSwitch = false;
            incognSwitch = false;
            getContext().startActivity(intent);

        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Outside taps do not close the dialog, but it is not marked non-cancellable, so Back can
        // still dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Shown when the appointment is more than 30 minutes away: the message fills %d with the
     * minute count, so 45 reads "You are 45 minutes early". Yes opens the join dialog anyway; No
     * opens PatientDetailsActivity.
     */
    private void showJoinVovConfirmationAlert(final int differenceMinutes, String pName, Long apptId, String pEmail, String phoneNo, String passcode, String pLocation, String pPractitioner, String appTime, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Early for the Appointment");
        String message = "You are %d minutes early for the Appointment. Join anyway?";
        builder.setMessage(String.format(message, differenceMinutes));
        builder.setPositiveButton("Yes", (dialogInterface, i) ->
        {
            openJoinVOV(pName, apptId, pEmail, phoneNo, passcode, pLocation, pPractitioner, appTime, status);
        });
        builder.setNegativeButton("No", (dialogInterface, i) ->
        {
            dialogInterface.dismiss();
            goToPatientDetailsActivity();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Starts PatientDetailsActivity with no extras.
     */
    private void goToPatientDetailsActivity() {
        Intent intent = new Intent(getContext(), PatientDetailsActivity.class);
        getActivity().startActivity(intent);
    }

    private void showAlert(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Staff confirmation for an appointment within 30 minutes: Yes opens the join dialog and No
     * opens PatientDetailsActivity; it cannot be dismissed without choosing.
     */
    private void showJoinVovConfirmAlertForStaff(String pName, Long apptId, String pEmail, String phoneNo, String passcode, String pLocation, String pPractitioner, String appTime, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Appointment Join Confirmation");
        builder.setMessage("Do you want to continue joining video call from this device?");
        builder.setPositiveButton("Yes", (dialogInterface, i) ->
        {
            openJoinVOV(pName, apptId, pEmail, phoneNo, passcode, pLocation, pPractitioner, appTime, status);
        });
        builder.setNegativeButton("No", (dialogInterface, i) ->
        {
            dialogInterface.dismiss();
            goToPatientDetailsActivity();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shows either every parent item or only those whose appointment ID equals the given one
     * ignoring case; a non-empty ID also reveals the Show All button. The location filter is not
     * applied here.
     */
    @Override
    public void filterList(String appointmentId) {
        List<PatientScheduleParentItem> filterdNames = new ArrayList<>();
        if (parentItems != null) {
            // Both tests are true exactly for the empty string, so only "" means show all.
            if (appointmentId.isEmpty() && appointmentId.equalsIgnoreCase("")) {
                filterdNames.addAll(parentItems);
            } else {
                for (int i = 0; i < parentItems.size(); i++) {
                    // An ID absent from the list yields an empty adapter while Show All stays
                    // visible to restore the rows.
                    if (parentItems.get(i).getAppointmentId().toLowerCase().equalsIgnoreCase(appointmentId.toLowerCase())) {
                        filterdNames.add(parentItems.get(i));
                    }
                }
                btnShowAllRecords.setVisibility(View.VISIBLE);
            }

            adapter = new PatientScheduleAdapter(WelcomeFragmentTemp.this, filterdNames, activity, WelcomeFragmentTemp.this);
            rvPatientSchedule.setAdapter(adapter);
        }
    }

    /**
     * Inflates welcome_page, binds every button to onClick and sets up the list and the search
     * box. Staff name and ID are read from the LOGINSTATUS preferences for logOut, and spinner
     * events are wired later through a posted runnable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_page, container, false);
        btnLogout = view.findViewById(R.id.btnLogout);
        btnChangeLocation = view.findViewById(R.id.btnChangeLocation);
        btnScanPatient = view.findViewById(R.id.btnScanPatient);
        btnShowAllRecords = view.findViewById(R.id.btnShowAllRecords);
        btnSchedulePatient = view.findViewById(R.id.btnSchedulePatient);
        tv_no_schedules = view.findViewById(R.id.tv_no_schedules);
        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        btn_clear = view.findViewById(R.id.btn_clear);
        btnImport = view.findViewById(R.id.btnImport);
        btnBack = view.findViewById(R.id.btnBack);
        edittext = view.findViewById(R.id.edittext);
        curDate = view.findViewById(R.id.curDate);

        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnChangeLocation.setOnClickListener(this);
        btnImport.setOnClickListener(this);
        btnScanPatient.setOnClickListener(this);
        btnShowAllRecords.setOnClickListener(this);
        btnSchedulePatient.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        // Show All stays hidden until filterList narrows the list to one appointment ID.
        btnShowAllRecords.setVisibility(View.GONE);
        curDate.setText(getCurrentDate());

        // The spinner listener is attached from the spinner's message queue, after this method
        // returns, rather than during inflation.
        spinnerLocation.post(new Runnable() {
            @Override
            public void run() {
                spinnerLocation.setOnItemSelectedListener(WelcomeFragmentTemp.this);
            }
        });

        rvPatientSchedule = view.findViewById(R.id.rvPatientSchedule);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list view's own
        // size.
        rvPatientSchedule.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPatientSchedule.setLayoutManager(layoutManager);
        // Cleared before the watcher is added, so no filter runs during setup.
        edittext.setText("");

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        staffName = sharedPreferences.getString(Util.STAFFNAME, null);
        staffId = sharedPreferences.getString(Util.STAFFID, null);

        // Every edit, including the programmatic setText("") from onItemSelected and the clear
        // button, refilters through filter.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        return view;
    }

    /**
     * Speech-to-text request for a patient note, in free-form mode with the device's default
     * language tag.
     */
    @Override
    public void onClickSpeechToText() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        // resolveActivity returns null when no recognizer is installed, so the user gets a toast
        // instead of a launch with no handler.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, SPEECH_REQUEST);
        } else {
            Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the first recognition result, the highest ranked, to the confirmation dialog; a null
     * Intent does nothing.
     */
    private void populateValueToTextBox(Intent data) {
        if (data != null) {
            showConfirmationDialog(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
        }
    }

    /**
     * The confirmed text is saved only while a network is available; otherwise it is dropped
     * without a message.
     */
    private void showConfirmationDialog(String speechValue) {
        OnNoteConfirmClick onNoteConfirmClick = new OnNoteConfirmClick() {
            @Override
            public void onClickConfirm(String confirmedSpeech) {
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    callSaveNoteAPI(confirmedSpeech);
                }
            }
        };
        PatientNoteConfirmationDialog fragmentDialog = new PatientNoteConfirmationDialog(speechValue, onNoteConfirmClick);
        fragmentDialog.show(getChildFragmentManager(), "PatientNoteConfirmationDialog");
    }

    /**
     * Saves the note against the patient ID stored in the PATIENTDETAILS preferences, the stored
     * procedure ID or "0", and the encounter selected in UtilMethods, with category "patient" and
     * an empty fifth argument.
     */
    private void callSaveNoteAPI(String confirmedSpeech) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences patientDetailsPrefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        // With no stored patient ID, null is sent as the patient number.
        String patientNumber = patientDetailsPrefs.getString(Util.PATIENTID, null);
        Timber.e(patientNumber);
        String procedureId = patientDetailsPrefs.getString(Util.PROCEDUREID, "0");
        Timber.e(procedureId);
        String consultId = UtilMethods.getSelectedEncounter(getContext());
        String category = "patient";
        apiService.saveNote(patientNumber, confirmedSpeech, category, procedureId, "", consultId).enqueue(new Callback<SaveNotesResponseModel>() {
            @Override
            public void onResponse(Call<SaveNotesResponseModel> call, Response<SaveNotesResponseModel> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        // Any exception while reading the success flag is shown to the user as a
                        // long toast.
                        try {
                            if (response.body().getSuccess()) {
                                UtilMethods.showToast(getContext(), "Patient note has been Saved");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                }
            }

            // Network failures show the throwable's text in a toast.
            @Override
            public void onFailure(Call<SaveNotesResponseModel> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), t.toString());
            }
        });
    }


    @Override
    public void triggerSchedule() {

    }

    /**
     * Called through TriggerScheduleListener; reloads the list for the saved search mode, read
     * from the literal "searchBy" key. Passing false means no new loaded marker is written.
     */
    @Override
    public void triggerImport() {
        Log.d("1234", String.valueOf(getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE).getInt(Util.LOCATION_ID, -1)));

        String searchByTypeStatus = prefsLocation.getString("searchBy", "");
        if (!searchByTypeStatus.isEmpty()) {
            if (searchByTypeStatus.equalsIgnoreCase("location")) {

                callLocationScheduleManagementTodayApi(prefsLocation.getInt(Util.LOCATION_ID, 0), false);
            } else {

                callProviderScheduleManagementTodayApi(prefsLocation.getString(Util.PROVIDER_ID, ""), false);
            }
        }
    }

    /**
     * Location wheel built over locationsList, placeholder first. OK requires a real location,
     * saves it to LOCATION_DEFAULT, then shows cached rows when a marker for that location exists,
     * or fetches and marks it otherwise.
     */
    private void openLocationDialog(final List<PhysicalLocationsItem> location) {
        isFirstTime = false;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.time_slots_dialog, null);
        Button dialogOk = alertLayout.findViewById(R.id.dialog_ok);
        TextView noResults = alertLayout.findViewById(R.id.no_results);
        TextView select = alertLayout.findViewById(R.id.select);
        WheelView timeListView = alertLayout.findViewById(R.id.timeListView);
        timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        ImageView or_divider = alertLayout.findViewById(R.id.or_divider);
        Button dialog_createSchedule = alertLayout.findViewById(R.id.dialog_createSchedule);
        or_divider.setVisibility(View.GONE);
        dialog_createSchedule.setVisibility(View.GONE);

        // The size test reads the argument while the wheel adapter reads the locationsList field;
        // getLocations passes that same list.
        if (location.size() > 0) {
            timeListView.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
            LocationAdapter locationAdapter = new LocationAdapter(getContext(), locationsList);
            timeListView.setAdapter(locationAdapter);
            // selectedLocationIndex changes only when the wheel turns, so OK without turning reads
            // whatever index the field already held.
            timeListView.addChangingListener((wheelView, oldIndex, newIndex) -> {
                selectedLocationIndex = newIndex;
            });
        } else {
            timeListView.setVisibility(View.GONE);
            noResults.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);
        }
        alertDialogBuilder.setView(alertLayout);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        dialogOk.setOnClickListener(v -> {
            // Index 0 is the placeholder; values up to 0 keep the dialog open with a Select
            // Location toast.
            if (selectedLocationIndex > 0) {
                alertDialog.dismiss();
                selectedLocation = locationsList.get(selectedLocationIndex).getPhysicalLocation();
                selectedPhysicalLocationID = locationsList.get(selectedLocationIndex).getId();
                Log.d("1234:-", selectedLocation);
                Log.d("1234:-", String.valueOf(selectedPhysicalLocationID));

                // LOCATION_ID, PHYSICAL_LOCATION and PHYSICAL_LOCATION_INDEX are the values
                // onActivityCreated and triggerImport read back.
                SharedPreferences prefsLocation = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsLocation.edit();
                editor.putInt(Util.LOCATION_ID, selectedPhysicalLocationID);
                editor.putString(Util.PHYSICAL_LOCATION, selectedLocation);
                editor.putInt(Util.PHYSICAL_LOCATION_INDEX, selectedLocationIndex);
                editor.apply();

                List<LocationPractitionerLoaded> listLocPracLoaded = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().getLoadedData();

                // true when this location's schedules are already stored locally
                Boolean apiCallNeeded = false;
                // Location markers carry the location ID with provider -1; provider markers carry
                // location -1, so a provider marker matches only location -1.
                for (int z = 0; z <= (listLocPracLoaded.size() - 1); z++) {
                    if (Integer.parseInt(listLocPracLoaded.get(z).getPhysicalLocId()) == selectedPhysicalLocationID) {
                        apiCallNeeded = true;
                        break;
                    }
                }

                // A marker means this location was fetched today, so its rows are read from the
                // local table instead of the network.
                if (apiCallNeeded) {
                    List<ScheduleManagementToday> listLocationPractitionerToday = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao().getAllSchedulesByPhysicalLocation(String.valueOf(selectedPhysicalLocationID));
                    setLocalPracLocData(listLocationPractitionerToday);
                } else {
                    // not in loaded list
                    callLocationScheduleManagementTodayApi(selectedPhysicalLocationID, true);
                }


            } else {
                Toast.makeText(getContext(), "Select Location", Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.show();
    }

    /**
     * Renders cached ScheduleManagementToday rows: copies them into ScheduleListResponse objects,
     * splits them around now, sorts each half by time and shows past then upcoming, or the
     * no-schedules text when nothing remains. It mirrors the same-day branch of onActivityCreated
     * and writes nothing back.
     */
    private void setLocalPracLocData(List<ScheduleManagementToday> listLocationPractitionerToday) {

        List<ScheduleListResponse> scheduleListResponseList = new ArrayList<>();
        for (int i = 0; i < listLocationPractitionerToday.size(); i++) {

            ScheduleListResponse scheduleListResponse = new ScheduleListResponse("", listLocationPractitionerToday);
            scheduleListResponse.setApptTime(listLocationPractitionerToday.get(i).getApptTime());
            scheduleListResponse.setApptTime2(listLocationPractitionerToday.get(i).getApptTime2());
            scheduleListResponse.setAppointmentID(listLocationPractitionerToday.get(i).getAppointmentID());
            scheduleListResponse.setAppttype(listLocationPractitionerToday.get(i).getAppttype());
            if (listLocationPractitionerToday.get(i).getAttending() != null) {
                scheduleListResponse.setAttending(listLocationPractitionerToday.get(i).getAttending().toString());
            }
            scheduleListResponse.setCheckin(listLocationPractitionerToday.get(i).getCheckin());
            scheduleListResponse.setCheckOut(listLocationPractitionerToday.get(i).getCheckOut());
            scheduleListResponse.setAllscriptId(listLocationPractitionerToday.get(i).getAllscriptId());
            scheduleListResponse.setCheckInStatus(listLocationPractitionerToday.get(i).getCheckInStatus());
            scheduleListResponse.setStatus(listLocationPractitionerToday.get(i).getStatus());
            scheduleListResponse.setLocationId(listLocationPractitionerToday.get(i).getLocationId());
            scheduleListResponse.setLocationName(listLocationPractitionerToday.get(i).getLocationName());
            scheduleListResponse.setMa(listLocationPractitionerToday.get(i).getMa());
            scheduleListResponse.setPatientDOB(listLocationPractitionerToday.get(i).getPatientDOB());
            scheduleListResponse.setPatientFirstName(listLocationPractitionerToday.get(i).getPatientFirstName());
            scheduleListResponse.setPatientLastName(listLocationPractitionerToday.get(i).getPatientLastName());
            scheduleListResponse.setPatientNumber(listLocationPractitionerToday.get(i).getPatientNumber());
            scheduleListResponse.setPatientXID(listLocationPractitionerToday.get(i).getPatientXID());
            scheduleListResponse.setPatientID(listLocationPractitionerToday.get(i).getPatientID());
            scheduleListResponse.setPractitionerId(listLocationPractitionerToday.get(i).getPractitionerId());
            scheduleListResponse.setPractitionerName(listLocationPractitionerToday.get(i).getPractitionerName());
            scheduleListResponse.setPrefTimeSlot(listLocationPractitionerToday.get(i).getPrefTimeSlot());
            scheduleListResponse.setRoomBarcode(listLocationPractitionerToday.get(i).getRoomBarcode());

            // Procedure counts round-trip between the cached count fields and the response's
            // procedure-count fields.
            scheduleListResponse.setCompletedProceduresCount(listLocationPractitionerToday.get(i).getCompletedCount());
            scheduleListResponse.setOrderedProceduresCount(listLocationPractitionerToday.get(i).getOrderedCount());

            if (listLocationPractitionerToday.get(i).getRoomNumber() != null) {
                scheduleListResponse.setRoomNumber(listLocationPractitionerToday.get(i).getRoomNumber().toString());
            }

            scheduleListResponse.setRoomId(listLocationPractitionerToday.get(i).getRoomId());
            scheduleListResponse.setCheckOut(listLocationPractitionerToday.get(i).getCheckOut());

            scheduleListResponseList.add(scheduleListResponse);
        }


        List<ScheduleListResponse> model = new ArrayList<>();
        model.clear();
        List<ScheduleListResponse> pastModelList = new ArrayList<>();
        List<ScheduleListResponse> upcomingModelList = new ArrayList<>();
        for (int i = 0; i < scheduleListResponseList.size(); i++) {
            try {
                // Empty times count as past; times that fail both parses in compareDates are left
                // out.
                if (compareDates(scheduleListResponseList.get(i).getApptTime2())) {
                    upcomingModelList.add(scheduleListResponseList.get(i));
                } else {
                    pastModelList.add(scheduleListResponseList.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        /// This is to order the past schedules based on time
        Collections.sort(pastModelList, new Comparator<ScheduleListResponse>() {

            // Same rebuild-and-parse comparison as the sorts in onActivityCreated.
            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

            @Override
            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                try {
                    String tt1[] = lhs.getApptTime2().split(" ");
                    String tt2[] = tt1[1].split(":");
                    String tt3 = "";
                    if (Integer.parseInt(tt2[0]) > 12) {
                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                    } else {
                        tt3 = tt2[0] + ":" + tt2[1];
                    }

                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                    String ttFinal2[] = ttFinal1[1].split(":");
                    String ttFinal3 = "";
                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                    } else {
                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                    }

                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        for (ScheduleListResponse sortSchedulePastList : pastModelList) {
            model.add(sortSchedulePastList);
        }

        // Counts past rows before upcoming ones are added, giving the scroll target.
        scrollToPosition = model.size();

        /// This is to order the Upcoming schedules based on time
        Collections.sort(upcomingModelList, new Comparator<ScheduleListResponse>() {

            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

            @Override
            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                try {
                    String tt1[] = lhs.getApptTime2().split(" ");
                    String tt2[] = tt1[1].split(":");
                    String tt3 = "";
                    if (Integer.parseInt(tt2[0]) > 12) {
                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                    } else {
                        tt3 = tt2[0] + ":" + tt2[1];
                    }

                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                    String ttFinal2[] = ttFinal1[1].split(":");
                    String ttFinal3 = "";
                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                    } else {
                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                    }

                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        model.addAll(upcomingModelList);

        // Unlike the location fetch, an empty set here switches to the no-schedules text.
        if (model.size() > 0) {
            setPatientScheduleAdapter(model);
        } else {
            rvPatientSchedule.setVisibility(View.INVISIBLE);
            tv_no_schedules.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multi-choice provider picker. Done collects the ticked providers' IDs as a comma-separated
     * string, saves it as PROVIDER_ID, then reads cached rows when every ID already has a marker
     * and fetches otherwise. With no providers it just closes; with nothing ticked it stays open.
     */
    private void multichoiceProviders(List<String> practitioners) {
        // All rows start unticked; the array is handed to the dialog and also updated by the item
        // listener.
        checkedItems = new boolean[practitioners.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Provider");
        builder.setMultiChoiceItems(practitioners.toArray(new String[practitioners.size()]), checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checkedItems[which] = isChecked;
            }
        });
        builder.setCancelable(false);
        // This empty listener only makes the Done button appear; its real handler is set after
        // show().
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Replacing the button's View listener after show() keeps the dialog open on Done, because
        // the builder's listener would dismiss it on every tap; this handler dismisses it itself.
        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkedItems.length == 0) {
                    alertDialog.dismiss();
                    return;
                }
                boolean valid = false;
                String id = "";
                for (int a = 0; a <= checkedItems.length - 1; a++) {
                    if (checkedItems[a]) {
                        valid = true;
                        // Each ticked provider's name is toasted as it is collected.
                        UtilMethods.showToast(getContext(), practitioners.get(a));
                        // IDs are appended in list order: ticks at rows 0 and 2 with practitioner
                        // IDs 11 and 40 give "11,40".
                        if (id.equals("")) {
                            id = String.valueOf(providerList.get(a).getPractitioner_ID());
                        } else {
                            id = id + "," + String.valueOf(providerList.get(a).getPractitioner_ID());
                        }
                    }
                    // The decision runs once, at the last index, after every tick has been read.
                    if (a == checkedItems.length - 1) {
                        if (!valid) {
                            UtilMethods.showToast(getContext(), "Please select Provider");
                            break;
                        } else {

                            SharedPreferences prefsLocation = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefsLocation.edit();
                            editor.putString(Util.PROVIDER_ID, id);
                            editor.apply();

                            List<LocationPractitionerLoaded> listLocPracLoaded = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                    .scheduleManagementTodayDao().getLoadedData();
                            // true when every selected provider is already stored locally
                            Boolean apiCallNeeded = true;
                            // Cache check: every selected ID must have a provider marker. With
                            // markers for 11 and 40, "11,40" reads cached rows, while "11,52"
                            // stops at 52 and fetches both.
                            String[] idArray = id.split(",");
                            if (listLocPracLoaded.size() > 0) {
                                for (int i = 0; i <= idArray.length - 1; i++) {
                                    // For each ID a match breaks out; reaching the last marker
                                    // without a match clears apiCallNeeded and ends the outer
                                    // loop.
                                    for (int z = 0; z <= (listLocPracLoaded.size() - 1); z++) {
                                        if (Integer.parseInt(listLocPracLoaded.get(z).getProviderId()) == Integer.parseInt(idArray[i])) {
                                            break;
                                        }
                                        if (z == listLocPracLoaded.size() - 1) {
                                            apiCallNeeded = false;
                                        }
                                    }
                                    if (apiCallNeeded == false) {
                                        break;
                                    }

                                }
                            } else {
                                // No markers at all means nothing is cached, so the fetch runs.
                                apiCallNeeded = false;
                            }

                            if (apiCallNeeded) {
                                List<Integer> providerIdsIntArray = new ArrayList<Integer>();
                                for (int i = 0; i <= idArray.length - 1; i++) {
                                    providerIdsIntArray.add(Integer.parseInt(idArray[i]));
                                }
                                List<ScheduleManagementToday> listLocationPractitionerToday = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                        .scheduleManagementTodayDao().getSchedulesByMultipleProviders(providerIdsIntArray);
                                setLocalPracLocData(listLocationPractitionerToday);
                            } else {
                                // true makes the fetch add markers for the IDs not yet marked
                                // before the request is sent.
                                callProviderScheduleManagementTodayApi(id, true);
                            }

                            // When providers are listed, the dialog closes only after at least
                            // one was ticked and handled.
                            alertDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Single-provider wheel: wheel row i > 0 lines up with providerList entry i - 1. The choice is
     * saved as PROVIDER and PROVIDER_ID, then rows come from the cache when that provider has a
     * marker, or from a fetch that marks it.
     */
    private void openProviderDialog(final List<String> practitioners) {
        // Reset on each open, so OK without turning the wheel shows the Select Provider toast.
        selectedProviderIndex = -1;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.time_slots_dialog, null);
        Button dialogOk = alertLayout.findViewById(R.id.dialog_ok);
        TextView noResults = alertLayout.findViewById(R.id.no_results);
        TextView select = alertLayout.findViewById(R.id.select);
        WheelView timeListView = alertLayout.findViewById(R.id.timeListView);
        timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        ImageView or_divider = alertLayout.findViewById(R.id.or_divider);
        Button dialog_createSchedule = alertLayout.findViewById(R.id.dialog_createSchedule);
        or_divider.setVisibility(View.GONE);
        dialog_createSchedule.setVisibility(View.GONE);
        if (practitioners.size() > 0) {
            timeListView.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
            LocationPractitionerAdapter wheelTimeAdapter = new LocationPractitionerAdapter(getContext(), practitioners);
            timeListView.setAdapter(wheelTimeAdapter);
            timeListView.addChangingListener((wheelView, oldIndex, newIndex) -> {
                selectedProviderIndex = newIndex;
            });
        } else {
            timeListView.setVisibility(View.GONE);
            noResults.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);
        }
        alertDialogBuilder.setView(alertLayout);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        dialogOk.setOnClickListener(v -> {

            if (selectedProviderIndex > 0) {
                alertDialog.dismiss();
                selectedPractitioner = providerList.get(selectedProviderIndex - 1).getFullNaE();
                selectedProviderId = providerList.get(selectedProviderIndex - 1).getPractitioner_ID();
                Log.d("1234:-", selectedPractitioner);
                Log.d("1234:-", String.valueOf(selectedProviderId));

                SharedPreferences prefsLocation = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsLocation.edit();
                editor.putString(Util.PROVIDER, selectedPractitioner);
                editor.putInt(Util.PROVIDER_ID, selectedProviderId);
                editor.apply();

                List<LocationPractitionerLoaded> listLocPracLoaded = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().getLoadedData();

                // true when this provider's schedules are already stored locally
                Boolean apiCallNeeded = false;
                // Location markers carry provider -1, so only provider markers can match a chosen
                // provider ID.
                for (int z = 0; z <= (listLocPracLoaded.size() - 1); z++) {
                    if (Integer.parseInt(listLocPracLoaded.get(z).getProviderId()) == selectedProviderId) {
                        apiCallNeeded = true;
                        break;
                    }
                }

                if (apiCallNeeded) {
                    List<ScheduleManagementToday> listLocationPractitionerToday = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao().getAllSchedulesByProvider(String.valueOf(selectedProviderId));
                    setLocalPracLocData(listLocationPractitionerToday);
                } else {
                    // not in loaded list
                    callProviderScheduleManagementTodayApi(String.valueOf(selectedProviderId), true);
                }


            } else {
                Toast.makeText(getContext(), "Select Provider", Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.show();
    }


    /**
     * Stores a string list as one Gson JSON string under key in the default shared preferences,
     * not in LOCATION_DEFAULT.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }


    /**
     * Reads back a list stored by saveArrayList; a missing key gives a null JSON string, for which
     * Gson returns null.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Clears every entry of the default shared preferences, synchronously through commit.
     */
    public void clearPrefs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();

        editor.clear();
        editor.commit();
    }

    /**
     * Fetches practitioners for Provider mode, drops the signed-in staff member by comparing full
     * names ignoring case after trimming the stored staff name, and opens the multi-choice picker
     * with the remaining names in response order.
     */
    private void getProviderListAPI() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        apiService.getPractitionerList().enqueue(new Callback<GetPractitionerInfoResponse>() {
            @Override
            public void onResponse(Call<GetPractitionerInfoResponse> call, Response<GetPractitionerInfoResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (null != response.body()) {
                        providerList = new ArrayList<>();
                        providerList = response.body().getReturn();
                        for (int i = 0; i < providerList.size(); i++) {
                            if (UtilMethods.getStaffName(requireContext()).trim().equalsIgnoreCase(providerList.get(i).getFullNaE())) {
                                providerList.remove(i);
                            }
                        }
                        // Names are built in providerList order so that row indices in the picker
                        // match providerList indices.
                        providerNamesList = new ArrayList<>();
                        for (int i = 0; i < providerList.size(); i++) {
                            String providerName = providerList.get(i).getFullNaE();
                            providerNamesList.add(providerName);
                        }
                        multichoiceProviders(providerNamesList);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPractitionerInfoResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
            }
        });
    }

    /**
     * This fetches one location's schedule for today, shows it, and caches the rows. Pass true to
     * record a loaded marker once a response arrives.
     */
    private void callLocationScheduleManagementTodayApi(int selectedPhysicalLocationId, Boolean isInsertIntoLocalTable) {

        // Progress is started through UtilMethods; both callbacks call loadingDismiss first.
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        apiService.getScheduleManagementTodayByLocation(selectedPhysicalLocationId).enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (null != response.body()) {

                        // The whole body is serialized with Gson only for the PATIENT log line.
                        Type fooType = new TypeToken<ScheduleManagementTodayResponse>() {
                        }.getType();
                        Log.e("PATIENT", "---------->" + new Gson().toJson(response.body(), fooType));

                        Log.e(">>PATIENT", response.toString());
                        // The marker is written only once a response body arrives, so a failed
                        // request leaves none.
                        if (isInsertIntoLocalTable) {
                            LocationPractitionerLoaded locationPractitionerLoaded = new LocationPractitionerLoaded();
                            locationPractitionerLoaded.setPhysicalLocId(String.valueOf(selectedPhysicalLocationId));
                            locationPractitionerLoaded.setProviderId(String.valueOf(-1));

                            DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                    .scheduleManagementTodayDao().insertLocationPractData(locationPractitionerLoaded);
                        }
                        scheduleList = new ArrayList<>();
                        scheduleList.clear();

                        List<ScheduleListResponse> modelLists = new ArrayList<>();
                        // Rows without a practitioner name are dropped before sorting.
                        for (ScheduleListResponse schedule : response.body().getSchedules()) {
                            if (schedule.getPractitionerName() != null && schedule.getPractitionerName().length() > 0) {
                                modelLists.add(schedule);
                            }
                        }

                        List<ScheduleListResponse> pastModelList = new ArrayList<>();
                        List<ScheduleListResponse> upcomingModelList = new ArrayList<>();
                        // Upcoming means the appointment time is after now according to
                        // compareDates; an empty time counts as past.
                        for (int i = 0; i < modelLists.size(); i++) {
                            try {
                                if (compareDates(modelLists.get(i).getApptTime2())) {
                                    upcomingModelList.add(modelLists.get(i));
                                } else {
                                    pastModelList.add(modelLists.get(i));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        /// This is to order the past schedules based on time
                        Collections.sort(pastModelList, new Comparator<ScheduleListResponse>() {

                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String tt1[] = lhs.getApptTime2().split(" ");
                                    String tt2[] = tt1[1].split(":");
                                    String tt3 = "";
                                    if (Integer.parseInt(tt2[0]) > 12) {
                                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                                    } else {
                                        tt3 = tt2[0] + ":" + tt2[1];
                                    }

                                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                                    String ttFinal2[] = ttFinal1[1].split(":");
                                    String ttFinal3 = "";
                                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                                    } else {
                                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                                    }

                                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        for (ScheduleListResponse sortSchedulePastList : pastModelList) {
                            scheduleList.add(sortSchedulePastList);
                        }

                        // Past-row count, taken before upcoming rows are appended.
                        scrollToPosition = scheduleList.size();

                        /// This is to order the Upcoming schedules based on time
                        Collections.sort(upcomingModelList, new Comparator<ScheduleListResponse>() {

                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String tt1[] = lhs.getApptTime2().split(" ");
                                    String tt2[] = tt1[1].split(":");
                                    String tt3 = "";
                                    if (Integer.parseInt(tt2[0]) > 12) {
                                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                                    } else {
                                        tt3 = tt2[0] + ":" + tt2[1];
                                    }

                                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                                    String ttFinal2[] = ttFinal1[1].split(":");
                                    String ttFinal3 = "";
                                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                                    } else {
                                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                                    }

                                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        scheduleList.addAll(upcomingModelList);

                        // Rendered even when empty: setPatientScheduleAdapter then shows an empty
                        // list rather than the no-schedules text.
                        setPatientScheduleAdapter(scheduleList);

                        // Only non-empty lists are cached; insertScheduleManagementToday also sets
                        // the dated flag that tells later launches today to use the cache.
                        if (scheduleList != null) {
                            if (scheduleList.size() != 0) {
                                insertScheduleManagementToday(scheduleList);
                            }
                        }

                    } else {
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<ScheduleManagementTodayResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    /**
     * Fetches today's schedule for one location and one provider together; it sorts and caches
     * like the single-criterion fetches but writes no loaded marker. An empty or missing schedule
     * shows the no-schedules text.
     */
    private void callLocationProviderScheduleManagementTodayApi(int selectedPhysicalLocationId, int selectedProviderID) {

        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        apiService.getScheduleManagementTodayByLocationProvider(selectedPhysicalLocationId, selectedProviderID).enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    // An empty schedule array is handled like a missing body, in the else branch
                    // below.
                    if (null != response.body() && response.body().getSchedules() != null && response.body().getSchedules().size() > 0) {


                        Type fooType = new TypeToken<ScheduleManagementTodayResponse>() {
                        }.getType();
                        Log.e("PATIENT", "---------->" + new Gson().toJson(response.body(), fooType));

                        Log.e(">>PATIENT", response.toString());

                        List<ScheduleListResponse> model = new ArrayList<>();
                        model.clear();

                        List<ScheduleListResponse> modelLists = new ArrayList<>();
                        for (ScheduleListResponse schedule : response.body().getSchedules()) {
                            if (schedule.getPractitionerName() != null && schedule.getPractitionerName().length() > 0) {
                                modelLists.add(schedule);
                            }
                        }

                        List<ScheduleListResponse> pastModelList = new ArrayList<>();
                        List<ScheduleListResponse> upcomingModelList = new ArrayList<>();
                        for (int i = 0; i < modelLists.size(); i++) {
                            try {
                                if (compareDates(modelLists.get(i).getApptTime2())) {
                                    upcomingModelList.add(modelLists.get(i));
                                } else {
                                    pastModelList.add(modelLists.get(i));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        /// This is to order the past schedules based on time
                        Collections.sort(pastModelList, new Comparator<ScheduleListResponse>() {

                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String tt1[] = lhs.getApptTime2().split(" ");
                                    String tt2[] = tt1[1].split(":");
                                    String tt3 = "";
                                    if (Integer.parseInt(tt2[0]) > 12) {
                                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                                    } else {
                                        tt3 = tt2[0] + ":" + tt2[1];
                                    }

                                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                                    String ttFinal2[] = ttFinal1[1].split(":");
                                    String ttFinal3 = "";
                                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                                    } else {
                                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                                    }

                                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        for (ScheduleListResponse sortSchedulePastList : pastModelList) {
                            model.add(sortSchedulePastList);
                        }

                        scrollToPosition = model.size();

                        /// This is to order the Upcoming schedules based on time
                        Collections.sort(upcomingModelList, new Comparator<ScheduleListResponse>() {

                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String tt1[] = lhs.getApptTime2().split(" ");
                                    String tt2[] = tt1[1].split(":");
                                    String tt3 = "";
                                    if (Integer.parseInt(tt2[0]) > 12) {
                                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                                    } else {
                                        tt3 = tt2[0] + ":" + tt2[1];
                                    }

                                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                                    String ttFinal2[] = ttFinal1[1].split(":");
                                    String ttFinal3 = "";
                                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                                    } else {
                                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                                    }

                                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        model.addAll(upcomingModelList);

                        setPatientScheduleAdapter(model);

                        if (model != null) {
                            if (model.size() != 0) {
                                insertScheduleManagementToday(model);
                            }
                        }
                    } else {
                        // Only deleteAllSchedule runs here; the loaded markers are left in place,
                        // unlike the provider fetch.
                        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao().deleteAllSchedule();
                        rvPatientSchedule.setVisibility(View.INVISIBLE);
                        tv_no_schedules.setVisibility(View.VISIBLE);
                        // scheduleList ends up as an empty list in either case, for code that
                        // reads it later.
                        if (scheduleList == null) {
                            scheduleList = new ArrayList<>();
                            scheduleList.clear();
                        } else {
                            scheduleList.clear();
                        }
                    }
                } else {
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<ScheduleManagementTodayResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    /**
     * Fetches today's schedule for a comma-separated list of provider IDs. With needFurtherSync it
     * first inserts markers for IDs not yet marked, before the request is sent, so they exist even
     * if the request fails. The response is sorted, rendered and cached like the location fetch,
     * while an empty result shows the no-schedules text.
     */
    private void callProviderScheduleManagementTodayApi(String selectedProviderID, Boolean needFurtherSync) {
        if (needFurtherSync) {
            String[] practitionerIdArray = selectedProviderID.split(",");

            ArrayList<LocationPractitionerLoaded> locationPractitionerLoadedArrayList = new ArrayList<>();
            List<LocationPractitionerLoaded> listLocPracLoaded = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                    .scheduleManagementTodayDao().getLoadedData();
            // Each ID is checked against the existing markers so this method never inserts one
            // twice: for "11,52" with 11 marked, only 52 is added.
            for (int i = 0; i <= practitionerIdArray.length - 1; i++) {
                Boolean existInLoadedList = false;
                for (int z = 0; z <= (listLocPracLoaded.size() - 1); z++) {
                    if (Integer.parseInt(listLocPracLoaded.get(z).getProviderId()) == Integer.parseInt(practitionerIdArray[i])) {
                        existInLoadedList = true;
                        break;
                    }
                }

                if (existInLoadedList == false) {
                    LocationPractitionerLoaded locationPractitionerLoaded = new LocationPractitionerLoaded();
                    locationPractitionerLoaded.setPhysicalLocId(String.valueOf(-1));
                    locationPractitionerLoaded.setProviderId(String.valueOf(practitionerIdArray[i]));
                    locationPractitionerLoadedArrayList.add(locationPractitionerLoaded);
                }

            }

            DatabaseClient.getInstance(getActivity()).getAppDatabase()
                    .scheduleManagementTodayDao().insertPractList(locationPractitionerLoadedArrayList);

        }

        Log.d("Selected Provider ID:", String.valueOf(selectedProviderID));

        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        // The ID string is sent as given, for example "11,40".
        apiService.getScheduleManagementTodayByProvider(selectedProviderID).enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (null != response.body() && response.body().getSchedules() != null && response.body().getSchedules().size() > 0) {


                        Type fooType = new TypeToken<ScheduleManagementTodayResponse>() {
                        }.getType();
                        Log.e("PATIENT", "---------->" + new Gson().toJson(response.body(), fooType));

                        Log.e(">>PATIENT", response.toString());
                        List<ScheduleListResponse> model = new ArrayList<>();
                        model.clear();

                        List<ScheduleListResponse> modelLists = new ArrayList<>();
                        for (ScheduleListResponse schedule : response.body().getSchedules()) {
                            if (schedule.getPractitionerName() != null && schedule.getPractitionerName().length() > 0) {
                                modelLists.add(schedule);
                            }
                        }

                        List<ScheduleListResponse> pastModelList = new ArrayList<>();
                        List<ScheduleListResponse> upcomingModelList = new ArrayList<>();
                        for (int i = 0; i < modelLists.size(); i++) {
                            try {
                                if (compareDates(modelLists.get(i).getApptTime2())) {
                                    upcomingModelList.add(modelLists.get(i));
                                } else {
                                    pastModelList.add(modelLists.get(i));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        /// This is to order the past schedules based on time
                        Collections.sort(pastModelList, new Comparator<ScheduleListResponse>() {

                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String tt1[] = lhs.getApptTime2().split(" ");
                                    String tt2[] = tt1[1].split(":");
                                    String tt3 = "";
                                    if (Integer.parseInt(tt2[0]) > 12) {
                                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                                    } else {
                                        tt3 = tt2[0] + ":" + tt2[1];
                                    }

                                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                                    String ttFinal2[] = ttFinal1[1].split(":");
                                    String ttFinal3 = "";
                                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                                    } else {
                                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                                    }

                                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        for (ScheduleListResponse sortSchedulePastList : pastModelList) {
                            model.add(sortSchedulePastList);
                        }

                        // Past-row count before upcoming rows are appended.
                        scrollToPosition = model.size();

                        /// This is to order the Upcoming schedules based on time
                        Collections.sort(upcomingModelList, new Comparator<ScheduleListResponse>() {

                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String tt1[] = lhs.getApptTime2().split(" ");
                                    String tt2[] = tt1[1].split(":");
                                    String tt3 = "";
                                    if (Integer.parseInt(tt2[0]) > 12) {
                                        tt3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(tt2[0] + ":" + tt2[1]));
                                    } else {
                                        tt3 = tt2[0] + ":" + tt2[1];
                                    }

                                    String strdateLeft = tt1[0] + " " + tt3 + " " + tt1[2];

                                    String ttFinal1[] = rhs.getApptTime2().split(" ");
                                    String ttFinal2[] = ttFinal1[1].split(":");
                                    String ttFinal3 = "";
                                    if (Integer.parseInt(ttFinal2[0]) > 12) {
                                        ttFinal3 = new SimpleDateFormat("hh:mm").format(new SimpleDateFormat("HH:mm").parse(ttFinal2[0] + ":" + ttFinal2[1]));
                                    } else {
                                        ttFinal3 = ttFinal2[0] + ":" + ttFinal2[1];
                                    }

                                    String strdateRight = ttFinal1[0] + " " + ttFinal3 + " " + ttFinal1[2];


                                    return f.parse(strdateLeft).compareTo(f.parse(strdateRight));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        // Past rows then upcoming rows, each in time order.
                        model.addAll(upcomingModelList);

                        setPatientScheduleAdapter(model);

                        if (model != null) {
                            if (model.size() != 0) {
                                // Caching also rewrites the dated flag to today through
                                // insertScheduleManagementToday.
                                insertScheduleManagementToday(model);
                            }
                        }

                    } else {
                        // This clears every stored schedule row and every loaded marker, not only
                        // those of the requested providers.
                        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao().deleteAllSchedule();
                        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao().deleteLocPracLoaded();
                        rvPatientSchedule.setVisibility(View.INVISIBLE);
                        tv_no_schedules.setVisibility(View.VISIBLE);
                        if (scheduleList == null) {
                            scheduleList = new ArrayList<>();
                            scheduleList.clear();
                        } else {
                            scheduleList.clear();
                        }
                    }
                } else {
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<ScheduleManagementTodayResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
            }
        });

    }

    /**
     * Returns true when the appointment time is later than now, parsed in the default time zone;
     * an empty string returns false. Hours above 12 select a 24-hour pattern and lower hours a
     * 12-hour one, and a value without seconds is retried with the seconds-free pattern.
     */
    private boolean compareDates(String startTime) throws ParseException {
        Date currentTime = new Date();
        // Empty values count as past in every caller.
        if (!startTime.equalsIgnoreCase("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
            SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
            SimpleDateFormat sdf4 = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
            Date appointTime = null;
            try {
                // The hour is the text before the first colon of the second space-separated field.
                String tt[] = startTime.split(" ");
                String tt2[] = tt[1].split(":");
                // A time field "14:30:00 PM" is parsed with the 24-hour pattern with seconds;
                // "9:15:00 AM" with the 12-hour one.
                if (Integer.parseInt(tt2[0]) > 12) {
                    appointTime = sdf3.parse(startTime);
                } else {
                    appointTime = sdf.parse(startTime);
                }
            } catch (ParseException e) {
                // Retry without seconds, choosing the pattern by the same hour test, so "9:15 AM"
                // is parsed with MM/dd/yyyy hh:mm a. A failure here propagates as ParseException
                // to the caller, which leaves the row out.
                String tt[] = startTime.split(" ");
                String tt2[] = tt[1].split(":");
                if (Integer.parseInt(tt2[0]) > 12) {
                    appointTime = sdf4.parse(startTime);
                } else {
                    appointTime = sdf2.parse(startTime);
                }
                e.printStackTrace();
            }
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat sdf5 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            sdf5.setTimeZone(tz);
            // Compared against the Date taken on entry, so each call uses its own moment as now.
            if (appointTime.after(currentTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the stored PhysicalLocation rows with the given list on an AsyncTask: delete all,
     * then insert each item with its ID, name and timestamps as strings.
     */
    public void insertPhysicalLocations(final List<PhysicalLocationsItem> physicalLocationsItems) {

        class InsertPhysicalLocations extends AsyncTask<Void, Void, Void> {

            String TAG = "insertPhysicalLocations";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d(TAG, "InsertPhysicalLocations:onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // replace the stored locations
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .physicalLocationDao().deleteAllLocations();
                // Runs on the task's background thread; onActivityCreated later reads these rows
                // back to rebuild the spinner on the same day.
                for (int i = 0; i < physicalLocationsItems.size(); i++) {
                    PhysicalLocation nl = new PhysicalLocation();
                    nl.setPhysicalLocation(physicalLocationsItems.get(i).getPhysicalLocation());
                    nl.setId(physicalLocationsItems.get(i).getId());
                    // Timestamps are stored as their toString text only when present.
                    if (physicalLocationsItems.get(i).getUpdatedAt() != null) {
                        nl.setUpdatedAt(physicalLocationsItems.get(i).getUpdatedAt().toString());
                    }

                    if (physicalLocationsItems.get(i).getCreatedAt() != null) {
                        nl.setCreatedAt(physicalLocationsItems.get(i).getCreatedAt().toString());
                    }

                    DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .physicalLocationDao()
                            .insert(nl);
                }
                return null;
            }
        }
        InsertPhysicalLocations nl = new InsertPhysicalLocations();
        nl.execute();
    }

    /**
     * Caches schedule rows on an AsyncTask. Before the background work, onPreExecute marks the
     * cache as filled and dates it; doInBackground then inserts one ScheduleManagementToday row
     * per response, field by field.
     */
    public void insertScheduleManagementToday(final List<ScheduleListResponse> scheduleListResponses) {

        class InsertScheduleManagementToday extends AsyncTask<Void, Void, Void> {

            String TAG = "InsertScheduleManagementToday";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the calling thread before doInBackground, so the flag is
                // set even if an insert later fails, and its date is the fragment's currentDate
                // value.
                editorLocation.putBoolean(Util.LOCATION_INSERTED, true);
                editorLocation.putString(Util.LOCATION_INSERTED_ON, currentDate);
                editorLocation.apply();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d(TAG, "InsertPhysicalLocations:onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // Rows are inserted one at a time; this method does not clear the table first.
                for (int i = 0; i < scheduleListResponses.size(); i++) {
                    ScheduleManagementToday nl = new ScheduleManagementToday();
                    nl.setApptTime(scheduleListResponses.get(i).getApptTime());
                    nl.setApptTime2(scheduleListResponses.get(i).getApptTime2());
                    nl.setAppointmentID(scheduleListResponses.get(i).getAppointmentID());
                    nl.setAppttype(scheduleListResponses.get(i).getAppttype());

                    if (scheduleListResponses.get(i).getAttending() != null) {
                        nl.setAttending(scheduleListResponses.get(i).getAttending().toString());
                    }

                    nl.setCheckin(scheduleListResponses.get(i).getCheckin());
                    nl.setCheckOut(scheduleListResponses.get(i).getCheckOut());
                    nl.setAllscriptId(scheduleListResponses.get(i).getAllscriptId());
                    nl.setCheckInStatus(scheduleListResponses.get(i).getCheckInStatus());
                    nl.setStatus(scheduleListResponses.get(i).getStatus());

                    nl.setLocationId(scheduleListResponses.get(i).getLocationId());
                    nl.setLocationName(scheduleListResponses.get(i).getLocationName());
                    nl.setMa(scheduleListResponses.get(i).getMa());
                    nl.setPatientDOB(scheduleListResponses.get(i).getPatientDOB());
                    nl.setPatientFirstName(scheduleListResponses.get(i).getPatientFirstName());
                    nl.setPatientLastName(scheduleListResponses.get(i).getPatientLastName());
                    nl.setPatientNumber(scheduleListResponses.get(i).getPatientNumber());
                    nl.setPatientXID(scheduleListResponses.get(i).getPatientXID());
                    nl.setPatientID(scheduleListResponses.get(i).getPatientID());
                    nl.setPractitionerId(scheduleListResponses.get(i).getPractitionerId());
                    nl.setPractitionerName(scheduleListResponses.get(i).getPractitionerName());
                    nl.setPrefTimeSlot(scheduleListResponses.get(i).getPrefTimeSlot());
                    nl.setRoomBarcode(scheduleListResponses.get(i).getRoomBarcode());

                    nl.setOrderedCount(scheduleListResponses.get(i).getOrderedProceduresCount());
                    nl.setCompletedCount(scheduleListResponses.get(i).getCompletedProceduresCount());

                    if (scheduleListResponses.get(i).getRoomNumber() != null) {
                        nl.setRoomNumber(scheduleListResponses.get(i).getRoomNumber().toString());
                    }

                    nl.setRoomId(scheduleListResponses.get(i).getRoomId());
                    nl.setCheckOut(scheduleListResponses.get(i).getCheckOut());

                    DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao()
                            .insertSchedule(nl);
                }
                return null;
            }
        }
        InsertScheduleManagementToday nl = new InsertScheduleManagementToday();
        nl.execute();
    }

    /**
     * Called back when an appointment is scheduled elsewhere. In Location mode it refetches when
     * the saved location equals the scheduled one; in Provider mode when the scheduled provider is
     * one of the saved IDs. Refetches pass false, so no marker is written.
     */
    @Override
    public void scheduledAppointmentLocationProviderID(int selectedLocationId, int selectedProviderId) {
        Log.d("1234", String.valueOf(prefsLocation.getInt(Util.LOCATION_ID, -1)) + "=" + prefsLocation.getString(Util.PROVIDER_ID, ""));
        Log.d("1234", String.valueOf(selectedLocationId) + "=" + selectedProviderId);

        String searchType = prefsLocation.getString("searchBy", "");
        if (!searchType.isEmpty()) {
            if (searchType.equalsIgnoreCase("location")) {
                // -1 is the default for a missing LOCATION_ID, so no refetch happens before a
                // location has been saved.
                if (prefsLocation.getInt(Util.LOCATION_ID, -1) != -1) {
                    if (prefsLocation.getInt(Util.LOCATION_ID, -1) == selectedLocationId) {
                        callLocationScheduleManagementTodayApi(prefsLocation.getInt(Util.LOCATION_ID, 0), false);
                    }
                }
            } else {
                // Saved "11,40" with a scheduled provider 40 gives a match and a refetch of both
                // providers.
                String[] selectedProvidersStringArray = prefsLocation.getString(Util.PROVIDER_ID, "").split(",");
                Boolean apiCallNeeded = false;
                for (int i = 0; i <= selectedProvidersStringArray.length - 1; i++) {
                    if (selectedProviderId == Integer.parseInt(selectedProvidersStringArray[i])) {
                        apiCallNeeded = true;
                        break;
                    }
                }

                // reload only when the scheduled provider is one of the selected ones
                if (apiCallNeeded) {
                    callProviderScheduleManagementTodayApi(prefsLocation.getString(Util.PROVIDER_ID, ""), false);
                }

            }
        }


    }

    @Override
    public void scheduledAppointmentLocationName(String locationName, String providerName) {

    }

    @Override
    public void scheduledAppointmentLocationID(int locationId) {

    }

    /**
     * Replays a tap on the row at schedulePosition; that row must currently have a bound view
     * holder, since the click goes to its itemView.
     */
    @Override
    public void toggleButtonEnable(int schedulePosition) {
        View itemView = rvPatientSchedule.findViewHolderForAdapterPosition(schedulePosition).itemView;
        itemView.performClick();
    }

    @Override
    public void loadEncounters(String appointmentId) {

    }
}
