/*
 * Shows the patient schedule for today, chosen either by one physical location or by a set of
 * providers, and acts on it. Schedules come from the server, or from a local database that this
 * screen fills. A date flag in SharedPreferences decides whether that cached copy is still
 * today's. A selection flows from the search-by wheel into the location wheel or the provider
 * multi-choice dialog. That dialog either reads cached rows through setLocalPracLocData or calls a
 * schedule API. Both paths split rows into past and upcoming, sort each, render through
 * setPatientScheduleAdapter and, for server data, cache rows via insertScheduleManagementToday.
 * Separate chains handle room barcode check-in leading to a video join, spoken patient notes, and
 * the encounter picker, sharing parentItems, adapter, scrollToPosition, Util.LOCATIONID and the
 * prefsLocation keys.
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
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import jaltetix.epicpc.com.adapter.EncountersAdapter;
import jaltetix.epicpc.com.adapter.LocationAdapter;
import jaltetix.epicpc.com.adapter.LocationPractitionerAdapter;
import jaltetix.epicpc.com.adapter.PatientScheduleAdapter;
import jaltetix.epicpc.com.adapter.QuickLaunchSearchByAdapter;
import jaltetix.epicpc.com.model.MAListResponse;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.ApptDetails;
import jaltetix.epicpc.com.pojo.EncounterResponse;
import jaltetix.epicpc.com.pojo.Encounters;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.LocationResponse;
import jaltetix.epicpc.com.pojo.NewEncounterResponse;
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
 * The fragment passes itself as the listener for the schedule adapter, the encounter adapter, the
 * spinner, the buttons and the scheduling screen, so the callbacks at the end of the class are
 * entered from those components rather than from code in this class.
 */
public class WelcomeFragment extends Fragment implements ScheduleAppointmentListner, FilterScheduleList, View.OnClickListener, AdapterView.OnItemSelectedListener, OnSpeechToTextClick, TriggerScheduleListener, PatientScheduleAdapter.callback, EncountersAdapter.EncounterCallback {
    /**
     * Holds the past-then-upcoming list built by callLocationScheduleManagementTodayApi. The
     * provider and location-provider fetches only clear it when the server returns no rows.
     */
    List<ScheduleListResponse> scheduleList;
    TextView curDate;
    TextView tv_no_schedules;
    EditText edittext;
    RecyclerView rvPatientSchedule;
    private List<GetPractitionerInfoResponse.Return> providerList;
    ProgressDialog loading;
    ArrayList<String> providerNamesList;
    /**
     * The full, de-duplicated list currently backing the schedule recycler. Every filter builds a
     * new subset from it, and setDataSearchReset rebinds it. setPatientScheduleAdapter replaces it
     * wholesale with a new list, so references taken before a reload keep the old rows.
     */
    List<PatientScheduleParentItem> parentItems = new ArrayList<>();
    Button btnBack,
            btnLogout,
            btnChangeLocation,
            btnScanPatient,
            btnSchedulePatient,
            btn_clear,
            btnShowAllRecords;
    SwipeRefreshLayout srlSchedules;
    ArrayList<PhysicalLocationsItem> locationsList;
    ArrayList<String> location;
    ArrayList<String> alLocationsSaved;
    ArrayList<String> alProvidersSaved;
    /**
     * Parallel to the names shown in multichoiceProviders: index p is checked exactly when
     * providerList index p is selected, because both lists are built in the same order by
     * getProviderListAPI.
     */
    boolean[] checkedItems;
    String selectedLocation;
    /**
     * Request code for the speech recognizer; onActivityResult matches it to route recognized text
     * into the note confirmation dialog instead of the barcode handling.
     */
    private final int SPEECH_REQUEST = 1001;
    /**
     * The most recently built row. filter and filter2 treat a non-null value as proof that a
     * schedule has been built at least once, and do nothing before that.
     */
    PatientScheduleParentItem parentItem;
    PatientScheduleAdapter adapter;
    Spinner spinnerLocation;
    private Button btnImport;
    String staffName;
    String staffId;
    /**
     * Real locations only, with no placeholder. Spinner and wheel position p map to index p - 1
     * here, because both of those lists carry "Select Location" at position 0.
     */
    List<PhysicalLocationsItem> locationAdapter;
    /**
     * Preferences file Util.LOCATION_DEFAULT. It holds the chosen location id and index, the
     * comma-separated provider ids, the search-by mode and the inserted flag with the date it was
     * set. editorLocation below writes to the same file.
     */
    SharedPreferences prefsLocation;
    SharedPreferences.Editor editorLocation;
    /**
     * Passed to every PatientScheduleAdapter and used for the default SharedPreferences. It is
     * null when the no-argument constructor is used, until onCreate fills it from getActivity().
     */
    Activity activity;
    String selectedPractitioner;
    Integer selectedLocationId;
    /**
     * True until the first spinner selection after onCreate. That first selection calls the
     * schedule API only when the cache is missing or from another day.
     */
    boolean isScreenFirstTimeLaunch = true;
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    /**
     * The three join-dialog switches. openJoinVOV resets them when it opens and again after
     * copying them into the VideoActivity extras, so one call cannot leak into the next.
     */
    boolean incognSwitch = false;
    int selectedProviderId;
    /**
     * Wheel position in openProviderDialog. It starts at -1, so pressing OK before the wheel moves
     * fails the > 0 check and only shows a toast.
     */
    int selectedProviderIndex = -1;
    /**
     * Shared by the location wheel in openLocationDialog and by spinner selection in
     * onItemSelected. Because it is an Integer, the comparison with the spinner position unboxes
     * it to an int.
     */
    Integer selectedLocationIndex = -1;
    Boolean isFirstTime = true;
    int selectedPhysicalLocationID;
    /**
     * The number of past appointments in the last rendered list. Since past rows come first,
     * scrolling to this index puts the first upcoming appointment at the top: with 3 past and 5
     * upcoming rows it is 3, the index of the first upcoming row.
     */
    int scrollToPosition = 0;
    /**
     * Today as year-month-day, fixed when the fragment is constructed. It is written under
     * LOCATION_INSERTED_ON when schedules are cached and compared with that value to decide
     * whether the cache is from today. onActivityCreated recomputes it.
     */
    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    /**
     * Wheel position in the search-by dialog: 0 is Location and 1 is Provider, following the order
     * the two labels are added.
     */
    private int searchBYPosition;
    /**
     * Sent to createEncounter. It stays -1 until a radio button is tapped; then it is 1 for
     * associated and 0 for not associated.
     */
    private int associationValue = -1;
    RadioGroup rgEncType;
    Button cbCreateEnc, btnClose;
    RadioButton rbAssociated, rbNotAssociated;
    Button cbCreateEncRequest;
    Dialog encounterdialog;
    RecyclerView list;
    TextView tvTitle;
    TextView tvEmpty;
    /**
     * Encounters currently shown in the encounter dialog. callCreateNewEncounterApi checks a newly
     * created encounter id against it to avoid adding a row twice.
     */
    ArrayList<Encounters> alEncountersList = new ArrayList<Encounters>();
    /**
     * Created once in onCreate and reused by every encounter dialog, which feeds it through
     * updateInitialAdapter and updateAdapter.
     */
    EncountersAdapter encadapter;

    /**
     * getActivity() returns null before the fragment is attached, so this leaves activity null;
     * onCreate fills it in.
     */
    public WelcomeFragment() {
        activity = getActivity();
    }

    public WelcomeFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Formats the current device time as month/day/year followed by 12-hour time and an AM/PM
     * marker, for the header date view set in onCreateView.
     */
    public static String getCurrentDate() {
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        Date date = c.getTime();
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        df.setTimeZone(c.getTimeZone());
        String time = df.format(date);
        return time;
    }

    /**
     * The same month/day/year format without the time. filterFromLocalDb passes it as the date key
     * when searching cached rows.
     */
    public static String getCurrentDateForDbSearch() {
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        Date date = c.getTime();
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        df.setTimeZone(c.getTimeZone());
        String time = df.format(date);
        return time;
    }

    /**
     * Searches today's cached rows through getSearchedData, keeps the first row of each
     * appointment id, builds one parent item with a single child per appointment, and binds a
     * fresh adapter. It does not change parentItems, so clearing the search box later restores the
     * full list through setDataSearchReset. Procedure counts are fixed at 0 here, unlike
     * setPatientScheduleAdapter, which copies them from the data.
     */
    private void filterFromLocalDb(String charText) {
        List<PatientScheduleParentItem> list = new ArrayList<>();
        PatientScheduleParentItem parentItem;

        List<ScheduleManagementToday> startWithResults = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getSearchedData(getCurrentDateForDbSearch(), charText);
        List<PatientScheduleParentItem> parentHealthItems = new ArrayList<PatientScheduleParentItem>();
        Boolean isAdded = false;
        // A linear scan over the items already kept drops repeated appointment ids. Ids are
        // compared as integers, so "07" and "7" count as the same, and a non-numeric id throws
        // NumberFormatException.
        for (int i = 0; i < startWithResults.size(); i++) {
            isAdded = false;
            if (parentHealthItems.size() > 0) {
                for (int ij = 0; ij <= parentHealthItems.size() - 1; ij++) {
                    if (Integer.parseInt(parentHealthItems.get(ij).getAppointmentId()) == Integer.parseInt(startWithResults.get(i).getAppointmentID())) {
                        isAdded = true;
                        break;
                    }
                }
            }
            if (!isAdded) {
                List<PatientScheduleChildItem> healthItem = new ArrayList<>();
                PatientScheduleChildItem childitem = new PatientScheduleChildItem();
                childitem.setsAppointmentType(startWithResults.get(i).getAppttype() != null ? startWithResults.get(i).getAppttype() : "");
                childitem.setsAttending(startWithResults.get(i).getAttending() != null ? startWithResults.get(i).getAttending().toString() : "");
                // A missing time becomes "", which fails to parse. The ParseException is caught,
                // date stays null, and neither the child time nor the parent header time is set.
                String apptTime = startWithResults.get(i).getApptTime() != null ? startWithResults.get(i).getApptTime() : "";
                Date date = null;
                try {
                    // "H:mm" accepts 24-hour input, and the result is re-rendered in 12-hour form:
                    // "14:05" becomes "2:05" plus the locale's PM marker.
                    date = new SimpleDateFormat("H:mm").parse(apptTime);
                    if (date != null) {
                        childitem.setsApptTime(new SimpleDateFormat("h:mm aa").format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                childitem.setMa(startWithResults.get(i).getMa() != null ? startWithResults.get(i).getMa() : "");
                childitem.setsCheckin(startWithResults.get(i).getCheckin() != null ? startWithResults.get(i).getCheckin() : "");
                childitem.setsCheckout(startWithResults.get(i).getCheckOut() != null ? startWithResults.get(i).getCheckOut() : "");
                childitem.setsRoom(startWithResults.get(i).getRoomNumber() != null ? startWithResults.get(i).getRoomNumber().toString() : "");
                childitem.setPractitionerName(startWithResults.get(i).getPractitionerName() != null ? startWithResults.get(i).getPractitionerName() : "");
                childitem.setOrdered_procedures(0);
                childitem.setCompleted_procedures(0);
                healthItem.add(childitem);
                parentItem = new PatientScheduleParentItem("", healthItem);
                parentItem.setAllscriptId(startWithResults.get(i).getAllscriptId() != null ? startWithResults.get(i).getAllscriptId() : "");
                parentItem.setRoomName(startWithResults.get(i).getRoomNumber() != null ? startWithResults.get(i).getRoomNumber().toString() : "");
                parentItem.setStatus(startWithResults.get(i).getStatus() != null ? startWithResults.get(i).getStatus() : "");
                // The id fields default to "0" when null or empty, because later code parses them
                // with Integer.parseInt (the de-duplication here, filter, filter2), and an empty
                // string would throw.
                parentItem.setLocationId((startWithResults.get(i).getLocationId() != null && !startWithResults.get(i).getLocationId().isEmpty()) ? startWithResults.get(i).getLocationId() : "0");
                parentItem.setPractitionerId((startWithResults.get(i).getPractitionerId() != null && !startWithResults.get(i).getPractitionerId().isEmpty()) ? startWithResults.get(i).getPractitionerId() : "0");
                parentItem.setAppointmentId((startWithResults.get(i).getAppointmentID() != null && !startWithResults.get(i).getAppointmentID().isEmpty()) ? startWithResults.get(i).getAppointmentID() : "0");
                parentItem.setCheckInStatus((startWithResults.get(i).getCheckInStatus() != null && !startWithResults.get(i).getCheckInStatus().isEmpty()) ? startWithResults.get(i).getCheckInStatus() : "0");
                parentItem.setPatientId((startWithResults.get(i).getPatientID() != null && !startWithResults.get(i).getPatientID().isEmpty()) ? startWithResults.get(i).getPatientID() : "0");
                parentItem.setPatientXid((startWithResults.get(i).getPatientXID() != null && !startWithResults.get(i).getPatientXID().isEmpty()) ? startWithResults.get(i).getPatientXID() : "0");
                parentItem.setPatientNumber(startWithResults.get(i).getPatientNumber() != null ? startWithResults.get(i).getPatientNumber() : "");
                parentItem.setsPatientLastName(startWithResults.get(i).getPatientLastName() != null ? startWithResults.get(i).getPatientLastName() : "");
                // The display name needs both parts non-null; when either is missing the name is
                // "". A name lookup in filter then matches only through the MA text.
                parentItem.setsPatientName(startWithResults.get(i).getPatientFirstName() != null && startWithResults.get(i).getPatientLastName() != null ? startWithResults.get(i).getPatientFirstName() + " " + startWithResults.get(i).getPatientLastName() : "");
                parentItem.setLocationName(startWithResults.get(i).getLocationName());
                parentItem.setRoomId(startWithResults.get(i).getRoomId());
                parentItem.setBarCode(startWithResults.get(i).getRoomBarcode());
                parentItem.setPreferredTime(startWithResults.get(i).getPrefTimeSlot());
                parentItem.setMa(startWithResults.get(i).getMa());
                // Reuses the appointment time parsed above for the parent row's header, so header
                // and child show the same formatted time.
                if (date != null) {
                    parentItem.setsApp(new SimpleDateFormat("h:mm aa").format(date));
                }
                String dob = startWithResults.get(i).getPatientDOB() != null ? startWithResults.get(i).getPatientDOB() : "";
                // The DOB keeps only the text before the first space. An empty DOB splits into a
                // single empty element, which the isEmpty guard skips.
                String[] birthDateSplit = dob.split(" ");
                if (birthDateSplit != null && !birthDateSplit[0].isEmpty())
                    parentItem.setsDate(birthDateSplit[0]);
                // The second time field carries date and time separated by a space. Only the
                // leading date part is stored as the appointment date.
                String dt = startWithResults.get(i).getApptTime2()!=null?startWithResults.get(i).getApptTime2():"";
                String[] dateTimeArray = (dt).split(" ");
                if (dateTimeArray != null && !dateTimeArray[0].isEmpty())
                    parentItem.setAppointmentDate(dateTimeArray[0]);
                parentHealthItems.add(parentItem);
                list.add(parentItem);
            }
        }
        // A new adapter is bound on every keystroke, because afterTextChanged calls this for each
        // non-empty text.
        adapter = new PatientScheduleAdapter(this, list, activity, this);
        rvPatientSchedule.setAdapter(adapter);
    }

    /**
     * A row matches when its display name contains the text, ignoring case, or its MA name does.
     * The matches are then limited to Util.LOCATIONID unless that is 0.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        List<PatientScheduleParentItem> filterdNames = new ArrayList<>();
        //looping through existing elements
        if (parentItem != null) {
            for (int s = 0; s < parentItems.size(); s++) {
                String filterText = "";
                // getMa may return null. The exception is swallowed and filterFromLocalDb's MA
                // text stays "", which contains the query only when the query is empty.
                try {
                    filterText = parentItems.get(s).getMa().toLowerCase();
                } catch (Exception e) {

                }
                //if the existing elements contains the search input
                if (parentItems.get(s).getsPatientName().toLowerCase().startsWith(text.toLowerCase()) || parentItems.get(s).getsPatientName().toLowerCase().endsWith(text.toLowerCase()) || parentItems.get(s).getsPatientName().toLowerCase().contains(text.toLowerCase()) || filterText.contains(text.toLowerCase())) {
                    //  if Location Is not Selected then
                    if (Util.LOCATIONID == 0) {
                        filterdNames.add(parentItems.get(s));
                    } else {
                        // Row location ids were defaulted to "0" when blank, so parseInt succeeds
                        // for them. Such rows never match a real selected location.
                        if (Util.LOCATIONID == Integer.parseInt(parentItems.get(s).getLocationId())) {
                            filterdNames.add(parentItems.get(s));
                        }
                    }
                }
            }

            adapter = new PatientScheduleAdapter(this, filterdNames, activity, this);
            rvPatientSchedule.setAdapter(adapter);
        }
    }

    /**
     * Keeps only rows at Util.LOCATIONID and restores the scroll to the first upcoming row.
     * onItemSelected runs it immediately, on whatever parentItems holds before any new fetch
     * returns.
     */
    private void filter2() {
        //new array list that will hold the filtered data
        List<PatientScheduleParentItem> filterdNames = new ArrayList<>();
        //looping through existing elements
        if (parentItem != null) {
            for (int s = 0; s < parentItems.size(); s++) {
                if (Util.LOCATIONID == Integer.parseInt(parentItems.get(s).getLocationId())) {
                    filterdNames.add(parentItems.get(s));
                }
            }

            adapter = new PatientScheduleAdapter(this, filterdNames, activity, this);
            rvPatientSchedule.setAdapter(adapter);
            rvPatientSchedule.scrollToPosition(scrollToPosition);
        }

    }

    /**
     * Fetches all physical locations, caches them through insertPhysicalLocations, and restores
     * Util.LOCATIONID when the saved id is still in the list. It then builds a name list and an
     * item list, each with a "Select Location" placeholder at index 0, opens the wheel dialog, and
     * fills the spinner.
     */
    private void getLocations(Boolean isClickedOnChangeLocationBtn) {
        UtilMethods.showProgressBar(getContext());
        Call<LocationResponse> call = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getLocations();
        call.enqueue(new Callback<LocationResponse>() {
            @Override
            public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        locationAdapter = new ArrayList<>();
                        locationAdapter = response.body().getPhysicalLocations();
                        // The database copy is replaced only when the server returned at least one
                        // location, so an empty response keeps the previous cached locations.
                        if (locationAdapter != null && locationAdapter.size() > 0) {
                            insertPhysicalLocations(locationAdapter);
                        }

                        int selectedLocationID = prefsLocation.getInt(Util.LOCATION_ID, 0);

                        location = new ArrayList<>();
                        location.add("Select Location");
                        for (int locAdapterPos = 0; locAdapterPos < locationAdapter.size(); locAdapterPos++) {
                            location.add(locationAdapter.get(locAdapterPos).getPhysicalLocation());
                            // Util.LOCATIONID is set only if the saved id still exists on the
                            // server. Otherwise it keeps its previous value.
                            if (locationAdapter.get(locAdapterPos).getId() == selectedLocationID) {
                                Util.LOCATIONID = selectedLocationID;
                            }
                        }

                        locationsList = new ArrayList<>();
                        // The placeholder goes at index 0 so that wheel position 0 means nothing
                        // is chosen. openLocationDialog accepts only an index greater than 0 and
                        // then reads locationsList at that same index.
                        if (locationsList != null) {
                            locationsList.clear();
                        }
                        PhysicalLocationsItem ob = new PhysicalLocationsItem();
                        ob.setPhysicalLocation("Select Location");
                        ob.setDescription("Select Location");
                        locationsList.add(ob);
                        for (int p = 0; p < locationAdapter.size(); p++) {
                            locationsList.add(locationAdapter.get(p));
                        }


                        // The dialog opens before the spinner adapter is set. Both use lists built
                        // here with the same index layout.
                        openLocationDialog(locationsList, isClickedOnChangeLocationBtn);


                        // The spinner shows the name list, whose position p matches locationsList
                        // position p and locationAdapter position p - 1.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.symptoms_text_layout, location);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerLocation.setAdapter(adapter);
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
     * The single rendering path for schedule lists. It stops the pull-to-refresh indicator, clears
     * the search box, rebuilds parentItems with one row per appointment, binds a new adapter,
     * scrolls to the first upcoming row, and hides the no-schedules text. Rows keep the input
     * order, so callers sort before calling.
     */
    private void setPatientScheduleAdapter(List<ScheduleListResponse> schedules) {
        if (srlSchedules.isRefreshing()) {
            srlSchedules.setRefreshing(false);
        }
        // The text is cleared only if non-empty. Clearing fires afterTextChanged synchronously,
        // which rebinds the previous parentItems through setDataSearchReset just before they are
        // replaced below.
        if (!edittext.getText().toString().trim().equalsIgnoreCase(""))
            edittext.setText("");
        Boolean isAdded = false;
        parentItems = new ArrayList<>();
        for (int i = 0; i < schedules.size(); i++) {
            isAdded = false;
            // A later row with an appointment id already kept is skipped. Ids 7, 9, 7 produce rows
            // for 7 and 9, in that order.
            if (parentItems.size() > 0) {
                for (int ij = 0; ij <= parentItems.size() - 1; ij++) {
                    if (Integer.parseInt(parentItems.get(ij).getAppointmentId()) == Integer.parseInt(schedules.get(i).getAppointmentID())) {
                        isAdded = true;
                        break;
                    }
                }
            }

            if (!isAdded) {
                List<PatientScheduleChildItem> healthItem = new ArrayList<>();
                PatientScheduleChildItem childitem = new PatientScheduleChildItem();
                childitem.setsAppointmentType(schedules.get(i).getAppttype() != null ? schedules.get(i).getAppttype() : "");
                childitem.setsAttending(schedules.get(i).getAttending() != null ? schedules.get(i).getAttending().toString() : "");
                String apptTime = schedules.get(i).getApptTime() != null ? schedules.get(i).getApptTime() : "";
                Date date = null;
                try {
                    date = new SimpleDateFormat("H:mm").parse(apptTime);
                    if (date != null) {
                        childitem.setsApptTime(new SimpleDateFormat("h:mm aa").format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                childitem.setMa(schedules.get(i).getMa() != null ? schedules.get(i).getMa() : "");
                childitem.setsCheckin(schedules.get(i).getCheckin() != null ? schedules.get(i).getCheckin() : "");
                childitem.setsCheckout(schedules.get(i).getCheckOut() != null ? schedules.get(i).getCheckOut() : "");
                childitem.setsRoom(schedules.get(i).getRoomNumber() != null ? schedules.get(i).getRoomNumber().toString() : "");
                childitem.setPractitionerName(schedules.get(i).getPractitionerName() != null ? schedules.get(i).getPractitionerName() : "");
                // Procedure counts come from the data here. The local search path sets both to 0.
                childitem.setOrdered_procedures(schedules.get(i).getOrderedProceduresCount());
                childitem.setCompleted_procedures(schedules.get(i).getCompletedProceduresCount());
                healthItem.add(childitem);
                parentItem = new PatientScheduleParentItem("", healthItem);
                parentItem.setAllscriptId(schedules.get(i).getAllscriptId() != null ? schedules.get(i).getAllscriptId() : "");
                parentItem.setRoomName(schedules.get(i).getRoomNumber() != null ? schedules.get(i).getRoomNumber().toString() : "");
                parentItem.setStatus(schedules.get(i).getStatus() != null ? schedules.get(i).getStatus() : "");
                parentItem.setLocationId((schedules.get(i).getLocationId() != null && !schedules.get(i).getLocationId().isEmpty()) ? schedules.get(i).getLocationId() : "0");
                parentItem.setPractitionerId((schedules.get(i).getPractitionerId() != null && !schedules.get(i).getPractitionerId().isEmpty()) ? schedules.get(i).getPractitionerId() : "0");
                parentItem.setAppointmentId((schedules.get(i).getAppointmentID() != null && !schedules.get(i).getAppointmentID().isEmpty()) ? schedules.get(i).getAppointmentID() : "0");
                parentItem.setCheckInStatus((schedules.get(i).getCheckInStatus() != null && !schedules.get(i).getCheckInStatus().isEmpty()) ? schedules.get(i).getCheckInStatus() : "0");
                parentItem.setPatientId((schedules.get(i).getPatientID() != null && !schedules.get(i).getPatientID().isEmpty()) ? schedules.get(i).getPatientID() : "0");
                parentItem.setPatientXid((schedules.get(i).getPatientXID() != null && !schedules.get(i).getPatientXID().isEmpty()) ? schedules.get(i).getPatientXID() : "0");
                parentItem.setPatientNumber(schedules.get(i).getPatientNumber() != null ? schedules.get(i).getPatientNumber() : "");
                parentItem.setsPatientLastName(schedules.get(i).getPatientLastName() != null ? schedules.get(i).getPatientLastName() : "");
                parentItem.setsPatientName(schedules.get(i).getPatientFirstName() != null && schedules.get(i).getPatientLastName() != null ? schedules.get(i).getPatientFirstName() + " " + schedules.get(i).getPatientLastName() : "");
                parentItem.setLocationName(schedules.get(i).getLocationName());
                parentItem.setRoomId(schedules.get(i).getRoomId());
                parentItem.setBarCode(schedules.get(i).getRoomBarcode());
                parentItem.setPreferredTime(schedules.get(i).getPrefTimeSlot());
                parentItem.setMa(schedules.get(i).getMa());
                if (date != null) {
                    parentItem.setsApp(new SimpleDateFormat("h:mm aa").format(date));
                }
                String dob = schedules.get(i).getPatientDOB() != null ? schedules.get(i).getPatientDOB() : "";
                String[] birthDateSplit = dob.split(" ");
                if (birthDateSplit != null && !birthDateSplit[0].isEmpty())
                    parentItem.setsDate(birthDateSplit[0]);
                String dt = schedules.get(i).getApptTime2() != null ? schedules.get(i).getApptTime2() : "";
                String[] dateTimeArray = (dt).split(" ");
                if (dateTimeArray != null && !dateTimeArray[0].isEmpty())
                    parentItem.setAppointmentDate(dateTimeArray[0]);
                parentItems.add(parentItem);
            }
        }
        adapter = new PatientScheduleAdapter(this, parentItems, activity, this);
        rvPatientSchedule.setAdapter(adapter);
        // Uses scrollToPosition as set by the caller's past/upcoming split, which happens before
        // this call.
        rvPatientSchedule.scrollToPosition(scrollToPosition);
        rvPatientSchedule.setVisibility(View.VISIBLE);
        tv_no_schedules.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each button in onCreateView registers this fragment as its listener, so the view id
        // selects the action.
        switch (v.getId()) {
            case R.id.btnBack:
                // Replaces the container with HomeFragment and adds the step to the back stack. If
                // building or committing the transaction throws, it pops the back stack instead.
                try {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.home_screen_frame, new HomeFragment(activity));
                    transaction.addToBackStack(null);
                    transaction.commit();
                } catch (Exception e) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;

            case R.id.btnLogout:
                // An admin flag of "1" shows the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    logOut();
                }
                break;

            case R.id.btnChangeLocation:
                // Passing true makes closing or cancelling the search-by dialog only dismiss it.
                // The first-run call from onCreate passes false, and then dismissal also pops this
                // screen off the back stack.
                openSearchByDialog(true);
                break;

            case R.id.btnScanPatient:
                // Starts a ZXing scan using ScannerActivity. The scan result is read by
                // IntentIntegrator.parseActivityResult in onActivityResult and leads to the room
                // check-in chain.
                new IntentIntegrator(getActivity()).setCaptureActivity(ScannerActivity.class).initiateScan();
                break;

            case R.id.btnSchedulePatient:
                scheduleVOV();
                break;

            case R.id.btnShowAllRecords:
                // An empty filter makes filterList show every row. The button is hidden again
                // because filterList shows it only for a non-empty filter.
                filterList("");
                btnShowAllRecords.setVisibility(View.GONE);
                break;

            case R.id.btnImport:
                if (adapter != null) {
                    // The import dialog lives in the adapter, which needs a schedule bound first.
                    adapter.showImportDialog();
                } else {
                    Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_clear:
                edittext.setText("");
                break;
        }
    }

    /**
     * Passes this fragment as the listener, so the scheduling screen can call
     * scheduledAppointmentLocationProviderID back and refresh this list.
     */
    private void scheduleVOV() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.home_screen_frame, new ScheduleVOVFragment(activity, this));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Marks the user logged out, clears preferences through UtilMethods, finishes the host
     * activity, and starts the login screen. NEW_TASK with CLEAR_TASK empties the task, so back
     * navigation cannot return here.
     */
    public void logOut() {

        UtilMethods.setIsLogin(getActivity(), false, staffId, staffName);
        UtilMethods.clerSharedPreferences(getContext());
        getActivity().finish();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the no-argument constructor, which left activity null.
        if (activity == null) {
            activity = getActivity();
        }
        isScreenFirstTimeLaunch = true;
        // prefsLocation and editorLocation are created here, so every later read of the location
        // preferences depends on onCreate having run.
        prefsLocation = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
        editorLocation = prefsLocation.edit();
        encadapter = new EncountersAdapter(this, getContext());
        // Without the inserted flag there is no usable cache. Stale schedule rows and loaded
        // markers are wiped and the user is asked how to search. onActivityCreated then does
        // nothing, since the same flag is false.
        if (!prefsLocation.getBoolean(Util.LOCATION_INSERTED, false)) {
            DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteAllSchedule();
            DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteLocPracLoaded();
            openSearchByDialog(false);
        }
    }

    /**
     * Runs only when schedules were cached before. If they were cached today, it rebuilds the
     * location lists from the database and renders the cached schedule for the saved search mode
     * with no network call. If they are from another day, it wipes the cache, records new loaded
     * markers, and refetches for the saved location or providers.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (prefsLocation.getBoolean(Util.LOCATION_INSERTED, false)) {
            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // COMPARE CURRENT DATE AND LOCATION_INSERTED_ON DATE
            if (prefsLocation.getString(Util.LOCATION_INSERTED_ON, "").equalsIgnoreCase(currentDate)) {
                location = new ArrayList<>();
                locationsList = new ArrayList<>();
                String savedPhysicalLoc = prefsLocation.getString(Util.PHYSICAL_LOCATION, "");
                int savedLocID = prefsLocation.getInt(Util.LOCATION_ID, 0);
                int savedLocIndex = prefsLocation.getInt(Util.PHYSICAL_LOCATION_INDEX, 0);
                locationAdapter = new ArrayList<>();
                // Reads the locations saved by insertPhysicalLocations, so the spinner can be
                // filled offline.
                List<PhysicalLocation> list = DatabaseClient.getInstance(getActivity()).getAppDatabase().physicalLocationDao().getAllPhysicalLocations();
                for (int i = 0; i < list.size(); i++) {
                    PhysicalLocationsItem item = new PhysicalLocationsItem();
                    item.setPhysicalLocation(list.get(i).getPhysicalLocation());
                    item.setUpdatedAt(list.get(i).getUpdatedAt());
                    item.setCreatedAt(list.get(i).getCreatedAt());
                    item.setId(list.get(i).getId());
                    locationAdapter.add(item);
                }
                location = new ArrayList<>();
                location.add("Select Location");
                for (int locAdapterPos = 0; locAdapterPos < locationAdapter.size(); locAdapterPos++) {
                    location.add(locationAdapter.get(locAdapterPos).getPhysicalLocation());
                }

                // The placeholder keeps index 0 reserved, matching the layout built in
                // getLocations.
                PhysicalLocationsItem ob = new PhysicalLocationsItem();
                ob.setPhysicalLocation("Select Location");
                locationsList.add(ob);
                for (int p = 0; p < locationAdapter.size(); p++) {
                    locationsList.add(locationAdapter.get(p));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.symptoms_text_layout, location);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerLocation.setAdapter(adapter);

                String todayDate = new SimpleDateFormat("M/dd/yyyy", Locale.getDefault()).format(new Date());
                List<ScheduleManagementToday> scheduleListResponses = new ArrayList<>();
                String searchBY = prefsLocation.getString(Util.SEARCH_BY, "");
                if (searchBY.equalsIgnoreCase("location")) {
                    // The location id is stored as an int but the query takes it as a string.
                    scheduleListResponses = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getAllSchedulesByPhysicalLocation(String.valueOf(prefsLocation.getInt(Util.LOCATION_ID, 0)));
                } else if (searchBY.equalsIgnoreCase("provider")) {
                    String PROVIDER_ID = prefsLocation.getString(Util.PROVIDER_ID, "");
                    // The saved provider ids are comma-separated: "12,40" becomes the list [12,
                    // 40] for the multi-provider query. An empty value splits to a single empty
                    // string, and parseInt then throws NumberFormatException.
                    String[] providerIds = PROVIDER_ID.split(",");
                    List<Integer> provsList = new ArrayList<>();
                    for (int k = 0; k <= providerIds.length - 1; k++) {
                        provsList.add(Integer.parseInt(providerIds[k]));
                    }
                    scheduleListResponses = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getSchedulesByMultipleProviders(provsList);
                }

                // Cached rows are converted back into the server response type, so the same
                // sorting and setPatientScheduleAdapter path serves both sources.
                List<ScheduleListResponse> newScheduleResponse = new ArrayList<>();

                for (int sch = 0; sch < scheduleListResponses.size(); sch++) {
                    ScheduleListResponse scheduleListResponse = new ScheduleListResponse("", scheduleListResponses);
                    scheduleListResponse.setApptTime(scheduleListResponses.get(sch).getApptTime());
                    scheduleListResponse.setApptTime2(scheduleListResponses.get(sch).getApptTime2());
                    scheduleListResponse.setAppointmentID(scheduleListResponses.get(sch).getAppointmentID());
                    scheduleListResponse.setAppttype(scheduleListResponses.get(sch).getAppttype());
                    if (scheduleListResponses.get(sch).getAttending() != null) {
                        scheduleListResponse.setAttending(scheduleListResponses.get(sch).getAttending().toString());
                    }
                    scheduleListResponse.setCheckin(scheduleListResponses.get(sch).getCheckin());
                    scheduleListResponse.setCheckOut(scheduleListResponses.get(sch).getCheckOut());
                    scheduleListResponse.setAllscriptId(scheduleListResponses.get(sch).getAllscriptId());
                    scheduleListResponse.setCheckInStatus(scheduleListResponses.get(sch).getCheckInStatus());
                    scheduleListResponse.setStatus(scheduleListResponses.get(sch).getStatus());
                    scheduleListResponse.setLocationId(scheduleListResponses.get(sch).getLocationId());
                    scheduleListResponse.setLocationName(scheduleListResponses.get(sch).getLocationName());
                    scheduleListResponse.setMa(scheduleListResponses.get(sch).getMa());
                    scheduleListResponse.setPatientDOB(scheduleListResponses.get(sch).getPatientDOB());
                    scheduleListResponse.setPatientFirstName(scheduleListResponses.get(sch).getPatientFirstName());
                    scheduleListResponse.setPatientLastName(scheduleListResponses.get(sch).getPatientLastName());
                    scheduleListResponse.setPatientNumber(scheduleListResponses.get(sch).getPatientNumber());
                    scheduleListResponse.setPatientXID(scheduleListResponses.get(sch).getPatientXID());
                    scheduleListResponse.setPatientID(scheduleListResponses.get(sch).getPatientID());
                    scheduleListResponse.setPractitionerId(scheduleListResponses.get(sch).getPractitionerId());
                    scheduleListResponse.setPractitionerName(scheduleListResponses.get(sch).getPractitionerName());
                    scheduleListResponse.setPrefTimeSlot(scheduleListResponses.get(sch).getPrefTimeSlot());
                    scheduleListResponse.setRoomBarcode(scheduleListResponses.get(sch).getRoomBarcode());
                    scheduleListResponse.setOrderedProceduresCount(scheduleListResponses.get(sch).getOrderedCount());
                    scheduleListResponse.setCompletedProceduresCount(scheduleListResponses.get(sch).getCompletedCount());
                    if (scheduleListResponses.get(sch).getRoomNumber() != null) {
                        scheduleListResponse.setRoomNumber(scheduleListResponses.get(sch).getRoomNumber().toString());
                    }
                    scheduleListResponse.setRoomId(scheduleListResponses.get(sch).getRoomId());
                    scheduleListResponse.setCheckOut(scheduleListResponses.get(sch).getCheckOut());
                    newScheduleResponse.add(scheduleListResponse);
                }

                List<ScheduleListResponse> tempSorted = new ArrayList<>();
                tempSorted.clear();

                List<ScheduleListResponse> upcomingAppointments = new ArrayList<>();
                List<ScheduleListResponse> pastAppointments = new ArrayList<>();

                for (int i = 0; i < newScheduleResponse.size(); i++) {
                    try {
                        // compareDates returns true only for a time strictly after now, so the
                        // current minute and earlier count as past. A row whose time fails to
                        // parse is caught here and ends up in neither list, so it is not shown.
                        if (compareDates(newScheduleResponse.get(i).getApptTime2())) {
                            upcomingAppointments.add(newScheduleResponse.get(i));
                        } else {
                            pastAppointments.add(newScheduleResponse.get(i));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // Past appointments sort oldest first. Each time value is split on spaces into
                // date, time and marker. An hour above 12 is converted to 12-hour form, seconds
                // are dropped, and the rebuilt text is parsed with the day/month/year pattern in
                // f. A value that does not parse makes the comparator throw
                // IllegalArgumentException, which aborts the sort.
                Collections.sort(pastAppointments, new Comparator<ScheduleListResponse>() {
                    DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                    @Override
                    public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                        try {
                            String dateInArray[] = lhs.getApptTime2().split(" ");
                            String time24Format = "";
                            String time12Format = "";
                            String timeArry[] = dateInArray[1].split(":");
                            // Worked case: a time part of "14:30:00" gives hour 14 > 12, so
                            // "14:30" is reformatted to "02:30". A time part of "09:15:00" keeps
                            // "09:15" unchanged. In both cases the original AM/PM marker is
                            // appended after the time.
                            if (Integer.parseInt(timeArry[0]) > 12) {
                                SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                Date date = _24HourFormat.parse(time24Format);
                                time12Format = _12HourFormat.format(date);
                            } else {
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                time12Format = timeArry[0] + ":" + timeArry[1];
                            }
                            String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                            dateInArray = rhs.getApptTime2().split(" ");
                            time24Format = "";
                            time12Format = "";
                            timeArry = dateInArray[1].split(":");
                            if (Integer.parseInt(timeArry[0]) > 12) {
                                SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                Date date = _24HourFormat.parse(time24Format);
                                time12Format = _12HourFormat.format(date);
                            } else {
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                time12Format = timeArry[0] + ":" + timeArry[1];
                            }
                            String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                            return f.parse(firstDate).compareTo(f.parse(secondDate));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
                for (ScheduleListResponse temp : pastAppointments) {
                    tempSorted.add(temp);
                }

                // Set after the past rows are added and before the upcoming ones, so it equals the
                // number of past rows and indexes the first upcoming one.
                scrollToPosition = tempSorted.size();
                // Upcoming appointments use the same ordering, oldest first, so the soonest
                // appointment comes right after the past rows.
                Collections.sort(upcomingAppointments, new Comparator<ScheduleListResponse>() {
                    DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                    @Override
                    public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                        try {
                            String dateInArray[] = lhs.getApptTime2().split(" ");
                            String time24Format = "";
                            String time12Format = "";
                            String timeArry[] = dateInArray[1].split(":");
                            if (Integer.parseInt(timeArry[0]) > 12) {
                                SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                Date date = _24HourFormat.parse(time24Format);
                                time12Format = _12HourFormat.format(date);
                            } else {
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                time12Format = timeArry[0] + ":" + timeArry[1];
                            }
                            String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                            dateInArray = rhs.getApptTime2().split(" ");
                            time24Format = "";
                            time12Format = "";
                            timeArry = dateInArray[1].split(":");
                            if (Integer.parseInt(timeArry[0]) > 12) {
                                SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                Date date = _24HourFormat.parse(time24Format);
                                time12Format = _12HourFormat.format(date);
                            } else {
                                time24Format = timeArry[0] + ":" + timeArry[1];
                                time12Format = timeArry[0] + ":" + timeArry[1];
                            }
                            String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                            return f.parse(firstDate).compareTo(f.parse(secondDate));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });

                // The final order is past ascending, then upcoming ascending. Only rows that
                // compareDates could classify are included.
                tempSorted.addAll(upcomingAppointments);

                // With no rows the adapter is left untouched and the no-schedules text replaces
                // the list.
                if (tempSorted.size() > 0) {
                    setPatientScheduleAdapter(tempSorted);
                } else {
                    rvPatientSchedule.setVisibility(View.INVISIBLE);
                    tv_no_schedules.setVisibility(View.VISIBLE);
                }

            } else {
                // The cache is from an earlier day. All cached schedules and loaded markers are
                // removed before the refetch, so old rows cannot mix with today's.
                DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteAllSchedule();
                DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteLocPracLoaded();

                String searchBY = prefsLocation.getString("searchBy", "");

                if (!searchBY.isEmpty()) {
                    if (searchBY.equalsIgnoreCase("location")) {
                        int selectedLocationID = prefsLocation.getInt(Util.LOCATION_ID, 0);
                        LocationPractitionerLoaded loaded = new LocationPractitionerLoaded();
                        // Location markers store the location id with provider -1. Provider
                        // markers do the reverse. openLocationDialog and the provider lookups tell
                        // the two kinds apart by these fields.
                        loaded.setPhysicalLocId(String.valueOf(selectedLocationID));
                        loaded.setProviderId(String.valueOf(-1));
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertLocationPractData(loaded);
                        // The marker was inserted just above, so false is passed to avoid
                        // inserting it again.
                        callLocationScheduleManagementTodayApi(selectedLocationID, false);
                    } else {
                        String PROVIDER_ID = prefsLocation.getString(Util.PROVIDER_ID, "");
                        String[] providerIds = PROVIDER_ID.split(",");
                        ArrayList<LocationPractitionerLoaded> locPracList = new ArrayList<>();
                        // One marker per saved provider id, each with location -1, inserted as one
                        // list.
                        for (int p = 0; p <= providerIds.length - 1; p++) {
                            LocationPractitionerLoaded loaded = new LocationPractitionerLoaded();
                            loaded.setPhysicalLocId(String.valueOf(-1));
                            loaded.setProviderId(String.valueOf(providerIds[p]));
                            locPracList.add(loaded);
                        }
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertPractList(locPracList);
                        // Markers were written just above, so false skips the duplicate-marker
                        // logic in the callee.
                        callProviderScheduleManagementTodayApi(prefsLocation.getString(Util.PROVIDER_ID, ""), false);
                    }
                }
            }
        }
    }

    /**
     * Fetches every schedule for today and keeps rows with a non-empty practitioner name. It
     * orders them by check-in status in descending string order and renders them. The result is
     * not cached and scrollToPosition is not updated.
     */
    private void callScheduleManagementTodayApi() {
        UtilMethods.showProgressBar(getContext());
        Call<ScheduleManagementTodayResponse> call = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getScheduleManagementToday();
        call.enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        Log.e(">>APIresp", response.toString());
                        List<ScheduleListResponse> temp = new ArrayList<>();
                        temp.clear();
                        List<ScheduleListResponse> newValueReserved = new ArrayList<>();
                        for (ScheduleListResponse lst : response.body().getSchedules()) {
                            if (lst.getPractitionerName() != null && lst.getPractitionerName().length() > 0) {
                                newValueReserved.add(lst);
                            }
                        }

                        temp.addAll(newValueReserved);

                        Collections.sort(temp, new Comparator<ScheduleListResponse>() {
                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                // The order is reversed string order, not numeric: "9" sorts
                                // before "10". A null check-in status on either side makes
                                // compareTo throw.
                                return rhs.getCheckInStatus().compareTo(lhs.getCheckInStatus());
                            }
                        });

                        setPatientScheduleAdapter(temp);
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
     * Shows a wheel with the choices Location and Provider. OK loads the matching list: locations
     * through getLocations, or providers through getProviderListAPI. The flag is forwarded
     * unchanged, so the next dialog handles closing the same way.
     */
    private void openSearchByDialog(Boolean isClickedOnChangeLocationBtn) {
        // Reset so that pressing OK without turning the wheel selects Location, the item at
        // position 0.
        searchBYPosition = 0;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<String> dWordsUM = new ArrayList<>();
        dWordsUM.add("Location");
        dWordsUM.add("Provider");
        View convertView = inflater.inflate(R.layout.time_slots_dialog, null);
        Button buttonOk = convertView.findViewById(R.id.dialog_ok);
        TextView noResults = convertView.findViewById(R.id.no_results);
        TextView select = convertView.findViewById(R.id.select);
        WheelView timeListView = convertView.findViewById(R.id.timeListView);
        Drawable centerDrawable = getResources().getDrawable(R.drawable.wheel_center);
        ImageView imageViewClose = convertView.findViewById(R.id.iv_close);
        timeListView.setCenterFilter(centerDrawable);
        imageViewClose.setVisibility(View.VISIBLE);
        ImageView orSeperator = convertView.findViewById(R.id.or_divider);
        orSeperator.setVisibility(View.GONE);
        Button buttonPatientsWithoutSch = convertView.findViewById(R.id.dialog_createSchedule);
        buttonPatientsWithoutSch.setVisibility(View.GONE);
        select.setText("Search By");
        timeListView.setVisibility(View.VISIBLE);
        noResults.setVisibility(View.GONE);
        timeListView.setAdapter(new QuickLaunchSearchByAdapter(getContext(), dWordsUM));
        // the listener receives the wheel, the previous position and the new position
        timeListView.addChangingListener((wheel, oldPosition, position) -> {
            searchBYPosition = position;
            Log.i("searchBYPosition:-", dWordsUM.get(position));
        });
        alertDialog.setView(convertView);
        AlertDialog dialog = alertDialog.create();
        // A ColorDrawable of 0 is fully transparent, leaving only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside touches are ignored while the back key still cancels. Cancelling goes through
        // the OnCancelListener below, with the same first-run handling as the close icon.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickedOnChangeLocationBtn) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // On first run no schedule source was chosen, so leaving the dialog also
                    // leaves the screen.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                if (isClickedOnChangeLocationBtn) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        buttonOk.setOnClickListener((v) -> {
                    // The dialog is dismissed before the API call starts. A failed fetch leaves no
                    // dialog open; Change Location reopens it.
                    dialog.dismiss();
                    Log.i("searchBYPosition:-", String.valueOf(searchBYPosition));
                    if (searchBYPosition == 0) {
                        getLocations(isClickedOnChangeLocationBtn);
                    } else {
                        getProviderListAPI(isClickedOnChangeLocationBtn);
                    }
                }
        );
        dialog.show();

    }

    /**
     * Builds and shows a spinner-style progress dialog that the user cannot cancel, kept in
     * loading so it can be dismissed later.
     */
    private void showProgress() {
        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clearing the search first makes afterTextChanged restore the full list before the
        // location filter is applied.
        edittext.setText("");
        if (spinnerLocation.getSelectedItemPosition() > 0) {
            // Spinner position 3 maps to locationAdapter index 2 because of the placeholder at
            // spinner position 0.
            Util.LOCATIONID = locationAdapter.get(position - 1).getId();
            selectedLocation = locationAdapter.get(position - 1).getPhysicalLocation();
            Boolean need4Api = true;
            // selectedLocationIndex is also set by the location wheel. A spinner pick equal to the
            // last wheel or spinner index therefore skips the API call and only rescrolls.
            if (position == selectedLocationIndex) {
                need4Api = false;
            }
            selectedLocationIndex = position;

            SharedPreferences prefs = getContext().getSharedPreferences(
                    Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(Util.LOCATION_ID, locationAdapter.get(position - 1).getId());
            editor.putString(Util.PHYSICAL_LOCATION, locationAdapter.get(position - 1).getPhysicalLocation());
            editor.putInt(Util.PHYSICAL_LOCATION_INDEX, selectedLocationIndex);
            editor.apply();

            if (isScreenFirstTimeLaunch) {
                isScreenFirstTimeLaunch = false;
                // On the first selection a fetch runs only if there is no cache from today. A
                // cache from today was already rendered by onActivityCreated.
                if (!prefsLocation.getBoolean(Util.LOCATION_INSERTED, false) || !prefsLocation.getString(Util.LOCATION_INSERTED_ON, "").equalsIgnoreCase(currentDate)) {
                    callLocationScheduleManagementTodayApi(locationAdapter.get(position - 1).getId(), false);
                }
            } else {
                if (need4Api == true) {
                    callLocationScheduleManagementTodayApi(locationAdapter.get(position - 1).getId(), false);
                } else {
                    rvPatientSchedule.scrollToPosition(scrollToPosition);
                    Log.d("No NEED", "Not needed api call here!!");
                }
            }
            // Runs before any fetch above returns. When the fetch completes,
            // setPatientScheduleAdapter replaces this filtered view with the new list.
            filter2();
        } else {
            Util.LOCATIONID = 0;
            // The full list is rebound only when one exists, so the adapter is left alone before
            // the first load.
            if (parentItems != null && parentItems.size() > 0) {
                adapter = new PatientScheduleAdapter(this, parentItems, activity, this);
                rvPatientSchedule.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void filterList(String filterText) {
        List<PatientScheduleParentItem> filterdNames = new ArrayList<>();
        if (parentItems != null) {
            if (filterText.isEmpty() && filterText.equalsIgnoreCase("")) {
                filterdNames.addAll(parentItems);
            } else {
                for (int i = 0; i < parentItems.size(); i++) {
                    if (parentItems.get(i).getAppointmentId().toLowerCase().equalsIgnoreCase(filterText.toLowerCase())) {
                        filterdNames.add(parentItems.get(i));
                    }
                }
                btnShowAllRecords.setVisibility(View.VISIBLE);
            }

            adapter = new PatientScheduleAdapter(this, filterdNames, activity, this);
            rvPatientSchedule.setAdapter(adapter);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SPEECH_REQUEST) {
            populateValueToTextBox(data);
        }
        if (result != null) {
            if (result.getContents() != null) {
                try {
                    // The scanned text may be JSON with a "barcode" field. Any other text makes
                    // JSONObject throw JSONException, and the raw text is used as the barcode
                    // instead.
                    JSONObject obj = new JSONObject(result.getContents());
                    String barcodevalue = obj.getString("barcode");
                    getRoomInfoAPICall(barcodevalue, UtilMethods.getStaffID(getContext()));
                } catch (JSONException e) {
                    getRoomInfoAPICall(result.getContents(), UtilMethods.getStaffID(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                }
            } else if (result.getContents() == null && resultCode < 0) {
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else if (resultCode == 2) {
                String selectedAppointmentId = data.getStringExtra("MANUALBARCODE");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Splits a "name|id" barcode: "Exam 4|27" gives room name "Exam 4" and room id "27". Without
     * "|", indexOf is -1, so the whole text becomes the id and the name is "". The id is saved and
     * handed to the adapter, then parsed, and check-in proceeds only for a numeric id, using the
     * appointment the adapter currently holds.
     */
    public void getRoomInfoAPICall(String barcodevalue, String staffID) {
        Integer roomIdVal;
        String roomIDVal = barcodevalue.substring(barcodevalue.indexOf("|") + 1);
        String roomName = barcodevalue.indexOf("|") >= 0 ? barcodevalue.substring(0, barcodevalue.indexOf("|")) : "";
        Log.e("WelcomeFragment", "----- barcode Room Data : " + roomIDVal);
        // The room id is saved to preferences before the adapter check, so it is stored even when
        // no schedule adapter exists and the method returns early.
        UtilMethods.setRoomID(getContext(), roomIDVal);
        if (adapter == null) {
            Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.setRoomID(roomIDVal);
        Log.e("WelcomeFragment", " ---------------Barcode value : " + barcodevalue + " roomID : " + roomIDVal);
        try {
            // A non-numeric id such as "27A" fails to parse, shows a toast, and leaves -1, which
            // blocks check-in below.
            roomIdVal = Integer.parseInt(roomIDVal);
        } catch (Exception e) {
            e.printStackTrace();
            roomIdVal = -1;
            Toast.makeText(getContext(), "Room ID not found", Toast.LENGTH_SHORT).show();
        }
        if(roomIdVal !=-1)
        patientCheckIn(roomName, roomIdVal, adapter.getAppointmentId());
    }

    public void saveRoomData(String rooName, String roomId, String appointmentId) {
        // Delegates to UtilMethods, which keeps room name, room id and appointment id in
        // SharedPreferences.
        UtilMethods.saveRoomDataIntoSharedPreferences(getContext(), rooName, roomId, appointmentId);
    }

    /**
     * Full-screen dialog for typing a room code by hand. The trimmed text follows the same route
     * as a scanned code through getRoomInfoAPICall.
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
        ImageView close_button = dialog.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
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
     * Modal message dialog with a single OK button that only dismisses it. It cannot be cancelled
     * with back or an outside touch.
     */
    private void ScanRoomAlertMessage(String str) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Epic Scanner");
        builder.setMessage(str);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * First step of the check-in chain: mark the appointment checked in to the room, then notify
     * the room device, then load appointment details, then offer to join the video visit. Each
     * step starts only when the previous response reports success.
     */
    private void patientCheckIn(final String roomName, final int roomId, final int appointmentId) {
        Log.e("VOVFragment", "------patientCheckIn API----- RoomID = " + roomId);
        Log.e("VOVFragment", "------patientCheckIn API----- AppointmentID = " + appointmentId);

        PatientCheckInRequest request = new PatientCheckInRequest();
        // The string round trip only widens the int to a long for the request fields.
        request.setAppointmentID(Long.parseLong("" + appointmentId));
        request.setRoomID(Long.parseLong("" + roomId));
        request.setStatus("CheckIn");

        UtilMethods.showProgressBar(getContext());
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        ai.doPatientCheckIn(request).enqueue(new Callback<PatientCheckInResponseNew>() {
            @Override
            public void onResponse(Call<PatientCheckInResponseNew> call, Response<PatientCheckInResponseNew> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        // A response body with success false stops the chain silently once the
                        // progress bar is dismissed.
                        if (response.body().getSuccess()) {
                            callsendNotificationToDeviceAPI(roomId, appointmentId);
                        }
                    } else {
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
     * Asks the server to notify the device for the room and appointment. On success the
     * appointment details are loaded for the join flow. On a reported failure the server's message
     * is shown and the patient details screen opens instead.
     */
    private void callsendNotificationToDeviceAPI(int roomId, int appointmentId) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SendNotificationToDeviceRequest request = new SendNotificationToDeviceRequest();
        request.setAppointmentId(Long.parseLong("" + appointmentId));
        request.setRoomId(Long.parseLong("" + roomId));

        ai.sendNotificationToDevice(request).enqueue(new Callback<SendNotificationToDeviceResponse>() {
            @Override
            public void onResponse(Call<SendNotificationToDeviceResponse> call, Response<SendNotificationToDeviceResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            callAppointmentDetailsAPI(appointmentId + "");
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
     * Loads the appointment by id. Only a successful body with non-null details leads to
     * joinVOVFromNotification; every other outcome just dismisses the progress bar.
     */
    private void callAppointmentDetailsAPI(String apptID) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        ai.getAppointmentDetails(apptID).enqueue(new Callback<AppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<AppointmentDetailsResponse> call, Response<AppointmentDetailsResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            ApptDetails apptDetails = response.body().getAppointmentDetails();
                            if (apptDetails != null) {
                                Log.e("VovFragment", "------ Appointment Details : " + apptDetails.toString());
                                joinVOVFromNotification(apptDetails);
                            }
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
     * Completed or cancelled appointments end with an alert. For other appointments the gap
     * between now and the appointment time decides between the plain staff confirmation and the
     * "early" warning that states the minutes.
     */
    private void joinVOVFromNotification(ApptDetails apptDetails) {
        final ApptDetails appointment = apptDetails;
        Long appointmentId = appointment.getAppointmentID();
        String patientFName = appointment.getPatientFirstName();
        String patientLName = appointment.getPatientLastName();
        String patientName = patientFName + " " + patientLName;
        String patientNumber = appointment.getPhoneMobile();
        String patientEmail = appointment.getEmail();
        String passcode = appointment.getPasscode() != null ? appointment.getPasscode() : "";
        String location = appointment.getLocationName();
        String practitioner = appointment.getPractitionerName();
        String apptTimeStr = appointment.getApptTime2();
        String status = appointment.getStatus();

        Log.e("HomeFragment", "------- VOV Status : " + status);

        if (status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Cancelled")) {
            showAlert("Invalid Appointment", "Appointment cancelled or completed");
        } else {
            String apptTime = CalendarUtil.getTimeFromDateTimeString(apptTimeStr);

            long diff = CalendarUtil.getTimeDifference(CalendarUtil.getCurrentTime(), apptTime);
            // Integer division truncates toward zero: a gap of 95,000 ms gives 1 minute and
            // 1,800,000 ms gives exactly 30.
            long timeDiffInMin = diff / (1000 * 60);

            // 30 minutes or less, including any negative gap, goes straight to staff confirmation.
            // Larger gaps show the minute count and ask first.
            if (timeDiffInMin <= 30) {
                showJoinVovConfirmAlertForStaff(patientName, appointmentId, patientEmail, patientNumber, passcode,
                        location, practitioner, apptTimeStr, status);
            } else {
                showJoinVovConfirmationAlert((int) timeDiffInMin, patientName, appointmentId, patientEmail, patientNumber,
                        passcode, location, practitioner, apptTimeStr, status);
            }
        }
    }

    /**
     * Builds the join dialog. Incognito is offered only when the status is not "Scheduled".
     * Turning incognito on forces voice and video off and locks them. Join copies the name,
     * contact details, passcode, location, practitioner, time, status and the three switch states
     * into VideoActivity extras.
     */
    private void openJoinVOV(String patientName, Long appointmentId, String patientEmail,
                             String patientNumber, String passcode,
                             String location, String practitioner, String apptTimeStr, String status) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.vov_join_dialog, null);
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;
        Button dialogJoin_btn = dialogView.findViewById(R.id.dialogJoin_btn);
        ImageView dialogJoin_icon_incog = dialogView.findViewById(R.id.dialogJoin_icon_incog);
        TextView dialogJoin_tv_Incog = dialogView.findViewById(R.id.dialogJoin_tv_Incog);
        Switch dialogJoin_switch_incog = dialogView.findViewById(R.id.dialogJoin_switch_incog);
        Switch dialogJoin_switch_voice = dialogView.findViewById(R.id.dialogJoin_switch_voice);
        Switch dialogJoin_switch_video = dialogView.findViewById(R.id.dialogJoin_switch_video);

        // The comparison is case-sensitive, so "scheduled" in lower case still shows the incognito
        // controls.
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
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    incognSwitch = true;
                    // setChecked(false) fires the voice and video listeners below, which clear
                    // audioSwitch and videoSwitch. setClickable(false) then prevents turning them
                    // back on.
                    dialogJoin_switch_voice.setChecked(false);
                    dialogJoin_switch_voice.setClickable(false);

                    dialogJoin_switch_video.setChecked(false);
                    dialogJoin_switch_video.setClickable(false);
                } else {
                    incognSwitch = false;
                    dialogJoin_switch_voice.setClickable(true);

                    dialogJoin_switch_video.setClickable(true);
                }
            }
        });

        dialogJoin_switch_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    audioSwitch = true;
                } else {
                    audioSwitch = false;
                }
            }
        });

        dialogJoin_switch_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoSwitch = true;
                } else {
                    videoSwitch = false;
                }
            }
        });

        builder.setView(dialogView);
        android.app.AlertDialog dialog = builder.create();

        dialogJoin_btn.setOnClickListener((v) -> {
                    dialog.dismiss();
                    Intent videoIntent = new Intent(getContext(), VideoActivity.class);
                    Bundle arguments = new Bundle();
                    arguments.putString(Util.PATIENT_NAME, patientName);
                    arguments.putLong(Util.AAPT_ID, appointmentId);
                    arguments.putString(Util.PATIENT_EMAIL, patientEmail);
                    arguments.putString(Util.PATIENT_PH_NUMBER, patientNumber);
                    // The passcode travels under the Util.PATIENT_NUMBER key, while the phone
                    // number uses Util.PATIENT_PH_NUMBER.
                    arguments.putString(Util.PATIENT_NUMBER, passcode);
                    arguments.putString(Util.LOCATION, location);
                    arguments.putString(Util.PRACTITIONER, practitioner);
                    arguments.putString(Util.AAPT_TIME, apptTimeStr);
                    arguments.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
                    arguments.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
                    arguments.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
                    arguments.putString(Util.APPT_STATUS, status);
                    videoIntent.putExtras(arguments);
                    // The switch values have already been copied into the bundle, so resetting the
                    // fields here does not change what VideoActivity receives.
                    audioSwitch = videoSwitch = incognSwitch = false;
                    getContext().startActivity(videoIntent);
                }
        );

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows how many minutes early the user is. Yes opens the join dialog and No opens patient
     * details. Back cannot dismiss it, so one of the two must be chosen.
     */
    private void showJoinVovConfirmationAlert(int minutes, String patientName, Long appointmentId,
                                              String patientEmail, String patientNumber, String passcode,
                                              String location, String practitioner, String apptTimeStr, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Early for the Appointment");
        builder.setMessage(String.format("You are %d minutes early for the Appointment. Join anyway?", minutes));
        builder.setPositiveButton("Yes", (di, i) -> {
            openJoinVOV(patientName, appointmentId, patientEmail, patientNumber, passcode,
                    location, practitioner, apptTimeStr, status);
        });

        builder.setNegativeButton("No", (di, i) -> {
            di.dismiss();
            goToPatientDetailsActivity();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens patient details with no extras, so that screen works from data already stored
     * elsewhere, for example the room data and selected encounter saved in preferences.
     */
    private void goToPatientDetailsActivity() {
        Intent intent = new Intent(getContext(), PatientDetailsActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Modal alert with one OK button that only dismisses it. Back cannot cancel it.
     */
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
     * Same choices as the early warning without the minute count, used when the appointment is at
     * most 30 minutes away.
     */
    private void showJoinVovConfirmAlertForStaff(String patientName, Long appointmentId,
                                                 String patientEmail, String patientNumber, String passcode,
                                                 String location, String practitioner, String apptTimeStr, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Appointment Join Confirmation");
        builder.setMessage("Do you want to continue joining video call from this device?");
        builder.setPositiveButton("Yes", (di, i) -> {
            openJoinVOV(patientName, appointmentId, patientEmail, patientNumber, passcode,
                    location, practitioner, apptTimeStr, status);
        });
        builder.setNegativeButton("No", (di, i) -> {
            di.dismiss();
            goToPatientDetailsActivity();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Rebinds the full parentItems list. The TextWatcher calls it whenever the search box becomes
     * empty.
     */
    private void setDataSearchReset() {
        adapter = new PatientScheduleAdapter(this, parentItems, activity, this);
        rvPatientSchedule.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view and listener. The schedule itself is filled later, by onActivityCreated
        // or by the dialogs started in onCreate.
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
        srlSchedules = view.findViewById(R.id.srlschedules);

        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnChangeLocation.setOnClickListener(this);
        btnImport.setOnClickListener(this);
        btnScanPatient.setOnClickListener(this);
        btnShowAllRecords.setOnClickListener(this);
        btnSchedulePatient.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btnShowAllRecords.setVisibility(View.GONE);

        curDate.setText(getCurrentDate());

        // Posting defers attaching the spinner listener until this runnable runs on the main
        // thread after onCreateView returns, instead of attaching it while the view is still being
        // built.
        spinnerLocation.post(new Runnable() {
            @Override
            public void run() {
                spinnerLocation.setOnItemSelectedListener(WelcomeFragment.this);
            }
        });

        rvPatientSchedule = view.findViewById(R.id.rvPatientSchedule);
        // The recycler is told its size does not depend on adapter content, which skips relayout
        // when only items change.
        rvPatientSchedule.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvPatientSchedule.setLayoutManager(linearLayoutManager);
        edittext.setText("");

        SharedPreferences sp = this.getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Kept for logOut, which passes them to UtilMethods.setIsLogin.
        staffName = sp.getString(Util.STAFFNAME, null);
        staffId = sp.getString(Util.STAFFID, null);

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke with text queries the local database. An empty box returns to
                // the full in-memory list rather than querying.
                if (s.length() > 0) {
                    filterFromLocalDb(s.toString());
                } else {
                    setDataSearchReset();
                }
            }
        });

        srlSchedules.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh forces a full reload, as on a new day. The cache and markers
                // are wiped, new markers are written, and the saved selection is refetched. The
                // indicator stops in setPatientScheduleAdapter or in the provider fetch's
                // empty-result and failure paths.
                srlSchedules.setRefreshing(true);
                DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteAllSchedule();
                DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteLocPracLoaded();

                // With no saved search mode nothing is fetched, and the indicator keeps spinning
                // until another render stops it.
                String searchBY = prefsLocation.getString("searchBy", "");

                if (!searchBY.isEmpty()) {
                    if (searchBY.equalsIgnoreCase("location")) {
                        int selectedLocationID = prefsLocation.getInt(Util.LOCATION_ID, 0);
                        LocationPractitionerLoaded loaded = new LocationPractitionerLoaded();
                        loaded.setPhysicalLocId(String.valueOf(selectedLocationID));
                        loaded.setProviderId(String.valueOf(-1));
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertLocationPractData(loaded);
                        callLocationScheduleManagementTodayApi(selectedLocationID, false);
                    } else {
                        String PROVIDER_ID = prefsLocation.getString(Util.PROVIDER_ID, "");
                        String[] providerIds = PROVIDER_ID.split(",");
                        ArrayList<LocationPractitionerLoaded> locPracList = new ArrayList<>();
                        for (int p = 0; p <= providerIds.length - 1; p++) {
                            LocationPractitionerLoaded loaded = new LocationPractitionerLoaded();
                            loaded.setPhysicalLocId(String.valueOf(-1));
                            loaded.setProviderId(String.valueOf(providerIds[p]));
                            locPracList.add(loaded);
                        }
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertPractList(locPracList);
                        callProviderScheduleManagementTodayApi(prefsLocation.getString(Util.PROVIDER_ID, ""), false);
                    }
                }
            }
        });


        return view;
    }

    @Override
    public void onClickSpeechToText() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, SPEECH_REQUEST);
        } else {
            Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    private void populateValueToTextBox(Intent data) {
        if (data != null) {
            // Only the first result is used. Recognizers list their best match first.
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String spokenText = results.get(0);
            showConfirmationDialog(spokenText);
        }
    }

    private void showConfirmationDialog(String spokenText) {
        OnNoteConfirmClick onNoteConfirmClick = new OnNoteConfirmClick() {
            @Override
            public void onClickConfirm(String note) {
                // Without a network connection the confirmed note is dropped silently.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    callSaveNoteAPI(note);
                }
            }
        };

        PatientNoteConfirmationDialog alertDialog = new PatientNoteConfirmationDialog(spokenText, onNoteConfirmClick);
        alertDialog.show(getChildFragmentManager(), "PatientNoteConfirmationDialog");
    }

    /**
     * Saves the note for the patient id stored under Util.PATIENTDETAILS, with type "patient", the
     * stored procedure id (default "0") and the encounter chosen in clickedEncounter. A successful
     * save shows a toast; a missing body shows "Error".
     */
    private void callSaveNoteAPI(String noteText) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences pref = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);

        Timber.e(pref.getString(Util.PATIENTID, null));
        Timber.e(pref.getString(Util.PROCEDUREID, "0"));
        Call<SaveNotesResponseModel> call = ai.saveNote(pref.getString(Util.PATIENTID, null), noteText, "patient",
                pref.getString(Util.PROCEDUREID, "0"), "", UtilMethods.getSelectedEncounter(getContext()));
        call.enqueue(new Callback<SaveNotesResponseModel>() {
            @Override
            public void onResponse(Call<SaveNotesResponseModel> call, Response<SaveNotesResponseModel> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        SaveNotesResponseModel saveNoteResponse;
                        try {
                            saveNoteResponse = response.body();
                            if (saveNoteResponse.getSuccess())
                                UtilMethods.showToast(getContext(), "Patient note has been Saved");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveNotesResponseModel> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), t.toString());
            }
        });
    }

    @Override
    public void triggerImport() {
        Log.d("1234", String.valueOf(getContext().getSharedPreferences(
                Util.LOCATION_DEFAULT, Context.MODE_PRIVATE).getInt(Util.LOCATION_ID, -1)));
        String searchBY = prefsLocation.getString("searchBy", "");

        if (!searchBY.isEmpty()) {
            if (searchBY.equalsIgnoreCase("location")) {
                callLocationScheduleManagementTodayApi(prefsLocation.getInt(Util.LOCATION_ID, 0), false);
            } else {
                callProviderScheduleManagementTodayApi(prefsLocation.getString(Util.PROVIDER_ID, ""), false);
            }
        }
    }

    /**
     * Converts cached rows into the server response type, then applies the same past/upcoming
     * split and oldest-first ordering as onActivityCreated before rendering. Used when the chosen
     * location or every chosen provider is already in the cache.
     */
    private void setLocalPracLocData(List<ScheduleManagementToday> localDbScheduleList) {
        List<ScheduleListResponse> newScheduleResponse = new ArrayList<>();

        for (int sch = 0; sch < localDbScheduleList.size(); sch++) {
            ScheduleListResponse scheduleListResponse = new ScheduleListResponse("", localDbScheduleList);
            scheduleListResponse.setApptTime(localDbScheduleList.get(sch).getApptTime());
            scheduleListResponse.setApptTime2(localDbScheduleList.get(sch).getApptTime2());
            scheduleListResponse.setAppointmentID(localDbScheduleList.get(sch).getAppointmentID());
            scheduleListResponse.setAppttype(localDbScheduleList.get(sch).getAppttype());
            if (localDbScheduleList.get(sch).getAttending() != null) {
                scheduleListResponse.setAttending(localDbScheduleList.get(sch).getAttending().toString());
            }
            scheduleListResponse.setCheckin(localDbScheduleList.get(sch).getCheckin());
            scheduleListResponse.setCheckOut(localDbScheduleList.get(sch).getCheckOut());
            scheduleListResponse.setAllscriptId(localDbScheduleList.get(sch).getAllscriptId());
            scheduleListResponse.setCheckInStatus(localDbScheduleList.get(sch).getCheckInStatus());
            scheduleListResponse.setStatus(localDbScheduleList.get(sch).getStatus());
            scheduleListResponse.setLocationId(localDbScheduleList.get(sch).getLocationId());
            scheduleListResponse.setLocationName(localDbScheduleList.get(sch).getLocationName());
            scheduleListResponse.setMa(localDbScheduleList.get(sch).getMa());
            scheduleListResponse.setPatientDOB(localDbScheduleList.get(sch).getPatientDOB());
            scheduleListResponse.setPatientFirstName(localDbScheduleList.get(sch).getPatientFirstName());
            scheduleListResponse.setPatientLastName(localDbScheduleList.get(sch).getPatientLastName());
            scheduleListResponse.setPatientNumber(localDbScheduleList.get(sch).getPatientNumber());
            scheduleListResponse.setPatientXID(localDbScheduleList.get(sch).getPatientXID());
            scheduleListResponse.setPatientID(localDbScheduleList.get(sch).getPatientID());
            scheduleListResponse.setPractitionerId(localDbScheduleList.get(sch).getPractitionerId());
            scheduleListResponse.setPractitionerName(localDbScheduleList.get(sch).getPractitionerName());
            scheduleListResponse.setPrefTimeSlot(localDbScheduleList.get(sch).getPrefTimeSlot());
            scheduleListResponse.setRoomBarcode(localDbScheduleList.get(sch).getRoomBarcode());
            scheduleListResponse.setCompletedProceduresCount(localDbScheduleList.get(sch).getCompletedCount());
            scheduleListResponse.setOrderedProceduresCount(localDbScheduleList.get(sch).getOrderedCount());
            if (localDbScheduleList.get(sch).getRoomNumber() != null) {
                scheduleListResponse.setRoomNumber(localDbScheduleList.get(sch).getRoomNumber().toString());
            }
            scheduleListResponse.setRoomId(localDbScheduleList.get(sch).getRoomId());
            scheduleListResponse.setCheckOut(localDbScheduleList.get(sch).getCheckOut());
            newScheduleResponse.add(scheduleListResponse);
        }

        List<ScheduleListResponse> tempSorted = new ArrayList<>();
        tempSorted.clear();

        List<ScheduleListResponse> upcomingAppointments = new ArrayList<>();
        List<ScheduleListResponse> pastAppointments = new ArrayList<>();

        for (int i = 0; i < newScheduleResponse.size(); i++) {
            try {
                // A row whose time cannot be parsed is in neither list, so it is left out of the
                // rendered schedule.
                if (compareDates(newScheduleResponse.get(i).getApptTime2())) {
                    upcomingAppointments.add(newScheduleResponse.get(i));
                } else {
                    pastAppointments.add(newScheduleResponse.get(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        Collections.sort(pastAppointments, new Comparator<ScheduleListResponse>() {
            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

            @Override
            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                try {
                    String dateInArray[] = lhs.getApptTime2().split(" ");
                    String time24Format = "";
                    String time12Format = "";
                    String timeArry[] = dateInArray[1].split(":");
                    if (Integer.parseInt(timeArry[0]) > 12) {
                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        Date date = _24HourFormat.parse(time24Format);
                        time12Format = _12HourFormat.format(date);
                    } else {
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        time12Format = timeArry[0] + ":" + timeArry[1];
                    }
                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                    dateInArray = rhs.getApptTime2().split(" ");
                    time24Format = "";
                    time12Format = "";
                    timeArry = dateInArray[1].split(":");
                    if (Integer.parseInt(timeArry[0]) > 12) {
                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        Date date = _24HourFormat.parse(time24Format);
                        time12Format = _12HourFormat.format(date);
                    } else {
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        time12Format = timeArry[0] + ":" + timeArry[1];
                    }
                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        for (ScheduleListResponse temp : pastAppointments) {
            tempSorted.add(temp);
        }

        // Counts only the past rows, so it indexes the first upcoming row in the combined list.
        scrollToPosition = tempSorted.size();
        Collections.sort(upcomingAppointments, new Comparator<ScheduleListResponse>() {
            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

            @Override
            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                try {
                    String dateInArray[] = lhs.getApptTime2().split(" ");
                    String time24Format = "";
                    String time12Format = "";
                    String timeArry[] = dateInArray[1].split(":");
                    if (Integer.parseInt(timeArry[0]) > 12) {
                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        Date date = _24HourFormat.parse(time24Format);
                        time12Format = _12HourFormat.format(date);
                    } else {
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        time12Format = timeArry[0] + ":" + timeArry[1];
                    }
                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                    dateInArray = rhs.getApptTime2().split(" ");
                    time24Format = "";
                    time12Format = "";
                    timeArry = dateInArray[1].split(":");
                    if (Integer.parseInt(timeArry[0]) > 12) {
                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        Date date = _24HourFormat.parse(time24Format);
                        time12Format = _12HourFormat.format(date);
                    } else {
                        time24Format = timeArry[0] + ":" + timeArry[1];
                        time12Format = timeArry[0] + ":" + timeArry[1];
                    }
                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });

        tempSorted.addAll(upcomingAppointments);

        // An empty result shows the no-schedules text and keeps the previous adapter bound but
        // hidden.
        if (tempSorted.size() > 0) {
            setPatientScheduleAdapter(tempSorted);
        } else {
            rvPatientSchedule.setVisibility(View.INVISIBLE);
            tv_no_schedules.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multi-choice provider picker. The Done button's listener is replaced after show(), because
     * AlertDialog buttons exist only once the dialog is shown. Clicking Done therefore no longer
     * dismisses on its own, and the dialog can stay open when nothing is checked.
     */
    private void multichoiceProviders(List<String> spinnerItems, Boolean isClickedOnChangeLocationBtn) {
        checkedItems = new boolean[spinnerItems.size()];
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Provider");
        builder.setMultiChoiceItems(
                spinnerItems.toArray(new String[spinnerItems.size()])
                , checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Records each toggle, since the array passed to setMultiChoiceItems only
                        // supplies the initial states.
                        checkedItems[which] = isChecked;
                    }
                });
        builder.setCancelable(true);
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                if (isClickedOnChangeLocationBtn) {
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String providerID = "";

                        int checker = 0;

                        // Joins the checked providers' ids in list order: checked indexes 0 and 2
                        // with ids 12 and 40 give "12,40". The check at the last index decides
                        // what happens. With no providers at all the loop never runs, and Done
                        // does nothing.
                        for (int p = 0; p <= checkedItems.length - 1; p++) {
                            if (checkedItems[p]) {
                                if (checker == 0) {
                                    checker = 1;
                                }
                                UtilMethods.showToast(getContext(), spinnerItems.get(p));
                                if (providerID.equals("")) {
                                    providerID = String.valueOf(providerList.get(p).getPractitioner_ID());
                                } else {
                                    providerID = providerID + "," + providerList.get(p).getPractitioner_ID();
                                }
                            }
                            if (p == checkedItems.length - 1) {
                                if (checker == 0) {
                                    UtilMethods.showToast(getContext(), "Please select Provider");
                                } else {
                                    SharedPreferences prefs = getContext().getSharedPreferences(
                                            Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString(Util.PROVIDER_ID, providerID);
                                    editor.apply();

                                    List<LocationPractitionerLoaded> loadedData = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getLoadedData();
                                    Boolean isLoaded = true;
                                    String[] providerIdList = providerID.split(",");

                                    // The cache is used only if every selected id has a marker.
                                    // With markers for {12} and a selection of "12,40", no marker
                                    // matches 40 on the last pass, so isLoaded becomes false and
                                    // the server is called.
                                    if (loadedData.size() > 0) {
                                        for (int k = 0; k <= providerIdList.length - 1; k++) {
                                            for (int q = 0; q <= loadedData.size() - 1; q++) {
                                                if (Integer.parseInt(loadedData.get(q).getProviderId()) == Integer.parseInt(providerIdList[k])) {
                                                    break;
                                                } else {
                                                    if (q == loadedData.size() - 1) {
                                                        isLoaded = false;
                                                    }
                                                }
                                            }
                                            if (!isLoaded) {
                                                break;
                                            }
                                        }
                                    } else {
                                        // With no markers at all, nothing can be cached, so the
                                        // server is always called.
                                        isLoaded = false;
                                    }


                                    if (isLoaded) {
                                        List<Integer> provList = new ArrayList<>();
                                        for (int k = 0; k <= providerIdList.length - 1; k++) {
                                            provList.add(Integer.parseInt(providerIdList[k]));
                                        }
                                        List<ScheduleManagementToday> schedulesByMultipleProviders = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getSchedulesByMultipleProviders(provList);
                                        setLocalPracLocData(schedulesByMultipleProviders);
                                    } else {
                                        // True makes the callee insert markers for the ids that do
                                        // not have one yet.
                                        callProviderScheduleManagementTodayApi(providerID, true);
                                    }

                                    // The search mode is saved whichever branch ran, so
                                    // onActivityCreated and refresh take the provider path next
                                    // time.
                                    editorLocation.putString(Util.SEARCH_BY, "provider");
                                    editorLocation.apply();
                                    alertDialog.dismiss();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Location wheel over locationsList, with the placeholder at index 0. More than one item means
     * at least one real location; otherwise "No locations found!" replaces the wheel. OK saves the
     * choice, then renders cached rows if the location has a loaded marker, or fetches them.
     */
    private void openLocationDialog(List<PhysicalLocationsItem> spinnerItems, Boolean isClickedOnChangeLocationBtn) {
        isFirstTime = false;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.time_slots_dialog, null);
        Button buttonOk = convertView.findViewById(R.id.dialog_ok);
        TextView noResults = convertView.findViewById(R.id.no_results);
        TextView select = convertView.findViewById(R.id.select);
        WheelView timeListView = convertView.findViewById(R.id.timeListView);
        Drawable centerDrawable = getResources().getDrawable(R.drawable.wheel_center);
        ImageView imageViewClose = convertView.findViewById(R.id.iv_close);
        timeListView.setCenterFilter(centerDrawable);
        ImageView orSeperator = convertView.findViewById(R.id.or_divider);
        orSeperator.setVisibility(View.GONE);
        Button buttonPatientsWithoutSch = convertView.findViewById(R.id.dialog_createSchedule);
        buttonPatientsWithoutSch.setVisibility(View.GONE);
        imageViewClose.setVisibility(View.VISIBLE);
        if (spinnerItems.size() > 1) {
            timeListView.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
            // The wheel reads the field locationsList rather than the parameter. getLocations
            // passes that same list, so the indexes match.
            timeListView.setAdapter(new LocationAdapter(getContext(), locationsList));
            timeListView.addChangingListener((wheel, oldPosition, position) -> selectedLocationIndex = position);
        } else {
            timeListView.setVisibility(View.GONE);
            noResults.setVisibility(View.VISIBLE);
            noResults.setText("No locations found!");
            select.setVisibility(View.GONE);
        }
        alertDialog.setView(convertView);
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickedOnChangeLocationBtn) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog1) {
                if (isClickedOnChangeLocationBtn) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        buttonOk.setOnClickListener((v) -> {
            // selectedLocationIndex is not reset when the dialog opens, so pressing OK without
            // turning the wheel reuses the index it already held from the spinner or an earlier
            // dialog.
            if (selectedLocationIndex > 0) {
                dialog.dismiss();
                selectedLocation = locationsList.get(selectedLocationIndex).getPhysicalLocation();
                selectedPhysicalLocationID = locationsList.get(selectedLocationIndex).getId();

                Log.d("1234:-", selectedLocation);
                Log.d("1234:-", String.valueOf(selectedPhysicalLocationID));

                SharedPreferences prefs = getContext().getSharedPreferences(
                        Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(Util.LOCATION_ID, selectedPhysicalLocationID);
                editor.putString(Util.PHYSICAL_LOCATION, selectedLocation);
                editor.putInt(Util.PHYSICAL_LOCATION_INDEX, selectedLocationIndex);
                editor.apply();
                List<LocationPractitionerLoaded> loadedData = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getLoadedData();
                Boolean isLoaded = false;
                // Location markers hold the location id and provider markers hold -1 there, so
                // only a location marker for this id sets isLoaded. A stored id of 5 matches when
                // 5 is chosen.
                for (int i = 0; i <= loadedData.size() - 1; i++) {
                    if (Integer.parseInt(loadedData.get(i).getPhysicalLocId()) == selectedPhysicalLocationID) {
                        isLoaded = true;
                        break;
                    }
                }
                if (isLoaded) {
                    List<ScheduleManagementToday> scheduleManagementTodayList = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getAllSchedulesByPhysicalLocation(String.valueOf(selectedPhysicalLocationID));
                    setLocalPracLocData(scheduleManagementTodayList);
                } else {
                    // True inserts the loaded marker before the fetch, so a later pick of the same
                    // location reads the cache.
                    callLocationScheduleManagementTodayApi(selectedPhysicalLocationID, true);
                }
                // Saved only after a valid pick, so a rejected OK leaves the previous search mode.
                editorLocation.putString(Util.SEARCH_BY, "location");
                editorLocation.apply();
            } else {
                Toast.makeText(getContext(), "Select Location", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();

    }

    /**
     * Single-provider wheel whose list has a placeholder at position 0: wheel position p maps to
     * providerList index p - 1. OK saves the name and id, then renders cached rows or fetches. The
     * dialog cannot be cancelled, so a provider must be picked.
     */
    private void openProviderDialog(List<String> practitionerName) {
        selectedProviderIndex = -1;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.time_slots_dialog, null);
        Button buttonOk = convertView.findViewById(R.id.dialog_ok);
        TextView noResults = convertView.findViewById(R.id.no_results);
        TextView select = convertView.findViewById(R.id.select);
        WheelView timeListView = convertView.findViewById(R.id.timeListView);
        Drawable centerDrawable = getResources().getDrawable(R.drawable.wheel_center);
        timeListView.setCenterFilter(centerDrawable);
        ImageView orSeperator = convertView.findViewById(R.id.or_divider);
        orSeperator.setVisibility(View.GONE);
        Button buttonPatientsWithoutSch = convertView.findViewById(R.id.dialog_createSchedule);
        buttonPatientsWithoutSch.setVisibility(View.GONE);
        if (practitionerName.size() > 0) {
            timeListView.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
            timeListView.setAdapter(new LocationPractitionerAdapter(getContext(), practitionerName));
            timeListView.addChangingListener((wheel, oldPosition, position) -> selectedProviderIndex = position);
        } else {
            timeListView.setVisibility(View.GONE);
            noResults.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);

        }
        alertDialog.setView(convertView);
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        buttonOk.setOnClickListener((v) -> {
            if (selectedProviderIndex > 0) {
                dialog.dismiss();
                selectedPractitioner = providerList.get(selectedProviderIndex - 1).getFullNaE();
                selectedProviderId = providerList.get(selectedProviderIndex - 1).getPractitioner_ID();

                Log.d("1234:-", selectedPractitioner);
                Log.d("1234:-", String.valueOf(selectedProviderId));

                SharedPreferences prefs = getContext().getSharedPreferences(
                        Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(Util.PROVIDER, selectedPractitioner);
                editor.putInt(Util.PROVIDER_ID, selectedProviderId);
                editor.apply();
                List<LocationPractitionerLoaded> loadedData = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getLoadedData();
                Boolean isLoaded = false;
                for (int i = 0; i <= loadedData.size() - 1; i++) {
                    // Provider markers hold the provider id, and location markers hold -1 there,
                    // so an id of 12 matches only a provider marker for 12.
                    if (Integer.parseInt(loadedData.get(i).getProviderId()) == selectedProviderId) {
                        isLoaded = true;
                        break;
                    }
                }
                if (isLoaded) {
                    List<ScheduleManagementToday> scheduleManagementTodayList = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getAllSchedulesByProvider(String.valueOf(selectedProviderId));
                    setLocalPracLocData(scheduleManagementTodayList);
                } else {
                    callProviderScheduleManagementTodayApi(String.valueOf(selectedProviderId), true);
                }
            } else {
                Toast.makeText(getContext(), "Select Provider", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Stores the list as a Gson JSON array string in the default SharedPreferences under the given
     * key. getArrayList reads the same format back.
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
     * Returns null when the key is absent, because Gson.fromJson with a null string returns null.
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
     * Clears the default SharedPreferences only. The Util.LOCATION_DEFAULT file used by the rest
     * of this screen is untouched. commit writes synchronously.
     */
    public void clearPrefs() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Loads all practitioners and removes any whose full name equals the logged-in staff name,
     * ignoring case and surrounding spaces. It then builds a name list in the same order for the
     * multi-choice dialog, which maps checked indexes back to providerList.
     */
    private void getProviderListAPI(Boolean isClickedOnChangeLocationBtn) {
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getPractitionerList().enqueue(new Callback<GetPractitionerInfoResponse>() {
            @Override
            public void onResponse(Call<GetPractitionerInfoResponse> call, Response<GetPractitionerInfoResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    providerList = new ArrayList<>();
                    providerList = response.body().getReturn();
                    for (int j = 0; j < providerList.size(); j++) {
                        if (UtilMethods.getStaffName(requireContext()).trim().equalsIgnoreCase(providerList.get(j).getFullNaE())) {
                            // Decrementing j after a removal rechecks the element that shifted
                            // into that slot. Without it, two matching entries in a row would
                            // leave the second one in the list.
                            providerList.remove(j);
                            j--;
                        }
                    }
                    providerNamesList = new ArrayList<>();
                    for (int i = 0; i < providerList.size(); i++) {
                        String providerName = providerList.get(i).getFullNaE();
                        providerNamesList.add(providerName);
                    }
                    multichoiceProviders(providerNamesList, isClickedOnChangeLocationBtn);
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
     * Optionally records a loaded marker, fetches the location's schedule, keeps rows with a named
     * practitioner, splits and sorts them past then upcoming, renders them, and caches non-empty
     * results. An empty result is still rendered, as an empty list with the no-schedules text
     * hidden, and is not cached.
     */
    private void callLocationScheduleManagementTodayApi(int selectedPhysicalLocationId, Boolean isLocationIdSelected) {
        // Callers that already inserted the marker pass false, so the location gets only one
        // marker.
        if (isLocationIdSelected) {
            LocationPractitionerLoaded loaded = new LocationPractitionerLoaded();
            loaded.setPhysicalLocId(String.valueOf(selectedPhysicalLocationId));
            loaded.setProviderId(String.valueOf(-1));
            DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertLocationPractData(loaded);
        }
        UtilMethods.showProgressBar(getContext());
        Call<ScheduleManagementTodayResponse> call = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getScheduleManagementTodayByLocation(selectedPhysicalLocationId);
        call.enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        Type type = new TypeToken<ScheduleManagementTodayResponse>() {
                        }.getType();
                        // Serializes the whole response back to JSON only for logging.
                        String json = new Gson().toJson(response.body(), type);
                        Log.e("PATIENT", "---------->" + json);
                        Log.e(">>PATIENT", response.toString());

                        scheduleList = new ArrayList<>();
                        scheduleList.clear();
                        List<ScheduleListResponse> newValueReserved = new ArrayList<>();
                        for (ScheduleListResponse lst : response.body().getSchedules()) {
                            // Rows without a practitioner name are dropped before sorting and
                            // never reach the list or the cache.
                            if (lst.getPractitionerName() != null && lst.getPractitionerName().length() > 0) {
                                newValueReserved.add(lst);
                            }
                        }

                        List<ScheduleListResponse> upcomingAppointments = new ArrayList<>();
                        List<ScheduleListResponse> pastAppointments = new ArrayList<>();

                        for (int i = 0; i < newValueReserved.size(); i++) {
                            try {
                                if (compareDates(newValueReserved.get(i).getApptTime2())) {
                                    upcomingAppointments.add(newValueReserved.get(i));
                                } else {
                                    pastAppointments.add(newValueReserved.get(i));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        Collections.sort(pastAppointments, new Comparator<ScheduleListResponse>() {
                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String dateInArray[] = lhs.getApptTime2().split(" ");
                                    String time24Format = "";
                                    String time12Format = "";
                                    String timeArry[] = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    dateInArray = rhs.getApptTime2().split(" ");
                                    time24Format = "";
                                    time12Format = "";
                                    timeArry = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        for (ScheduleListResponse temp : pastAppointments) {
                            scheduleList.add(temp);
                        }

                        // Equals the number of past rows, so scrolling to it shows the first
                        // upcoming row.
                        scrollToPosition = scheduleList.size();
                        Collections.sort(upcomingAppointments, new Comparator<ScheduleListResponse>() {
                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String dateInArray[] = lhs.getApptTime2().split(" ");
                                    String time24Format = "";
                                    String time12Format = "";
                                    String timeArry[] = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    dateInArray = rhs.getApptTime2().split(" ");
                                    time24Format = "";
                                    time12Format = "";
                                    timeArry = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];
                                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        scheduleList.addAll(upcomingAppointments);
                        // Rendering comes before caching. The background insert also sets the
                        // inserted flag and date that onActivityCreated checks.
                        setPatientScheduleAdapter(scheduleList);

                        if (scheduleList != null && scheduleList.size() != 0) {
                            insertScheduleManagementToday(scheduleList);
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
     * Same flow as callLocationScheduleManagementTodayApi, for one location and one provider
     * together. Unlike that method, an empty or missing schedule list here deletes every cached
     * schedule row and loaded marker and shows the no-schedules text.
     */
    private void callLocationProviderScheduleManagementTodayApi(int selectedPhysicalLocationId, int selectedProviderID) {
        // The request carries both ids, and the response runs through the same filter, split and
        // sort steps as the location fetch.
        UtilMethods.showProgressBar(getContext());
        Call<ScheduleManagementTodayResponse> call = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getScheduleManagementTodayByLocationProvider(selectedPhysicalLocationId, selectedProviderID);
        call.enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    // The row path runs only for a non-null body with at least one schedule.
                    // Anything else, including an empty list, takes the cache-wiping branch below.
                    if (response.body() != null && response.body().getSchedules() != null && response.body().getSchedules().size() > 0) {
                        Type type = new TypeToken<ScheduleManagementTodayResponse>() {
                        }.getType();
                        String json = new Gson().toJson(response.body(), type);
                        Log.e("PATIENT", "---------->" + json);
                        Log.e(">>PATIENT", response.toString());

                        List<ScheduleListResponse> newValueReserved = new ArrayList<>();
                        for (ScheduleListResponse lst : response.body().getSchedules()) {
                            if (lst.getPractitionerName() != null && lst.getPractitionerName().length() > 0) {
                                newValueReserved.add(lst);
                            }
                        }

                        List<ScheduleListResponse> tempSorted = new ArrayList<>();
                        tempSorted.clear();

                        List<ScheduleListResponse> upcomingAppointments = new ArrayList<>();
                        List<ScheduleListResponse> pastAppointments = new ArrayList<>();

                        for (int i = 0; i < newValueReserved.size(); i++) {
                            try {
                                if (compareDates(newValueReserved.get(i).getApptTime2())) {
                                    upcomingAppointments.add(newValueReserved.get(i));
                                } else {
                                    pastAppointments.add(newValueReserved.get(i));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                        Collections.sort(pastAppointments, new Comparator<ScheduleListResponse>() {
                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String dateInArray[] = lhs.getApptTime2().split(" ");
                                    String time24Format = "";
                                    String time12Format = "";
                                    String timeArry[] = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    dateInArray = rhs.getApptTime2().split(" ");
                                    time24Format = "";
                                    time12Format = "";
                                    timeArry = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        for (ScheduleListResponse temp2 : pastAppointments) {
                            tempSorted.add(temp2);
                        }

                        scrollToPosition = tempSorted.size();
                        Collections.sort(upcomingAppointments, new Comparator<ScheduleListResponse>() {
                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String dateInArray[] = lhs.getApptTime2().split(" ");
                                    String time24Format = "";
                                    String time12Format = "";
                                    String timeArry[] = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    dateInArray = rhs.getApptTime2().split(" ");
                                    time24Format = "";
                                    time12Format = "";
                                    timeArry = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        tempSorted.addAll(upcomingAppointments);
                        setPatientScheduleAdapter(tempSorted);

                        if (tempSorted.size() != 0) {
                            insertScheduleManagementToday(tempSorted);
                        }
                    } else {
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteAllSchedule();
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteLocPracLoaded();
                        // This branch leaves the pull-to-refresh indicator untouched, unlike the
                        // provider version.
                        rvPatientSchedule.setVisibility(View.INVISIBLE);
                        tv_no_schedules.setVisibility(View.VISIBLE);
                        // scheduleList is created if still null and then emptied.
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
     * For a newly chosen set of providers, inserts loaded markers only for ids that lack one. With
     * markers for {12} and ids "12,40", only a marker for 40 is added. It then fetches schedules
     * for the whole comma-separated id string, sorts, renders and caches them as the location
     * fetch does.
     */
    private void callProviderScheduleManagementTodayApi(String selectedProviderID, Boolean isProviderIdSelected) {
        if (isProviderIdSelected) {
            String[] providerIdList = selectedProviderID.split(",");
            ArrayList<LocationPractitionerLoaded> sl = new ArrayList<>();
            List<LocationPractitionerLoaded> loadedData = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getLoadedData();
            for (int i = 0; i <= providerIdList.length - 1; i++) {
                int checker = 0;
                for (int j = 0; j <= loadedData.size() - 1; j++) {
                    // Location markers store -1 as provider id, so they never match a real
                    // provider id here.
                    if (Integer.parseInt(loadedData.get(j).getProviderId()) == Integer.parseInt(providerIdList[i])) {
                        checker = 1;
                        break;
                    }
                }
                if (checker == 0) {
                    LocationPractitionerLoaded loaded = new LocationPractitionerLoaded();
                    loaded.setPhysicalLocId(String.valueOf(-1));
                    loaded.setProviderId(providerIdList[i]);
                    sl.add(loaded);
                }
            }
            // The list may be empty when every id already had a marker. Nothing new is recorded
            // then.
            DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertPractList(sl);
        }
        Log.d("Selected Provider ID:", String.valueOf(selectedProviderID));
        UtilMethods.showProgressBar(getContext());
        // The server receives the ids as one comma-separated string, for example "12,40".
        Call<ScheduleManagementTodayResponse> call = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getScheduleManagementTodayByProvider(selectedProviderID);
        call.enqueue(new Callback<ScheduleManagementTodayResponse>() {
            @Override
            public void onResponse(Call<ScheduleManagementTodayResponse> call, Response<ScheduleManagementTodayResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    // An empty list takes the else branch, which deletes all cached schedules and
                    // markers, not only this provider's.
                    if (response.body() != null && response.body().getSchedules() != null && response.body().getSchedules().size() > 0) {
                        Type type = new TypeToken<ScheduleManagementTodayResponse>() {
                        }.getType();
                        String json = new Gson().toJson(response.body(), type);
                        Log.e("PATIENT", "---------->" + json);
                        Log.e(">>PATIENT", response.toString());

                        List<ScheduleListResponse> newValueReserved = new ArrayList<>();
                        for (ScheduleListResponse lst : response.body().getSchedules()) {
                            if (lst.getPractitionerName() != null && lst.getPractitionerName().length() > 0) {
                                newValueReserved.add(lst);
                            }
                        }

                        List<ScheduleListResponse> tempSorted = new ArrayList<>();
                        tempSorted.clear();

                        List<ScheduleListResponse> upcomingAppointments = new ArrayList<>();
                        List<ScheduleListResponse> pastAppointments = new ArrayList<>();

                        for (int i = 0; i < newValueReserved.size(); i++) {
                            try {
                                if (compareDates(newValueReserved.get(i).getApptTime2())) {
                                    upcomingAppointments.add(newValueReserved.get(i));
                                } else {
                                    pastAppointments.add(newValueReserved.get(i));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        Collections.sort(pastAppointments, new Comparator<ScheduleListResponse>() {
                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String dateInArray[] = lhs.getApptTime2().split(" ");
                                    String time24Format = "";
                                    String time12Format = "";
                                    String timeArry[] = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    dateInArray = rhs.getApptTime2().split(" ");
                                    time24Format = "";
                                    time12Format = "";
                                    timeArry = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];
                                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        for (ScheduleListResponse temp2 : pastAppointments) {
                            tempSorted.add(temp2);
                        }

                        // The count of past rows, so it indexes the first upcoming appointment in
                        // tempSorted.
                        scrollToPosition = tempSorted.size();
                        Collections.sort(upcomingAppointments, new Comparator<ScheduleListResponse>() {
                            DateFormat f = new SimpleDateFormat("d/M/yyyy hh:mm a");

                            @Override
                            public int compare(ScheduleListResponse lhs, ScheduleListResponse rhs) {
                                try {
                                    String dateInArray[] = lhs.getApptTime2().split(" ");
                                    String time24Format = "";
                                    String time12Format = "";
                                    String timeArry[] = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String firstDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    dateInArray = rhs.getApptTime2().split(" ");
                                    time24Format = "";
                                    time12Format = "";
                                    timeArry = dateInArray[1].split(":");
                                    if (Integer.parseInt(timeArry[0]) > 12) {
                                        SimpleDateFormat _24HourFormat = new SimpleDateFormat("HH:mm");
                                        SimpleDateFormat _12HourFormat = new SimpleDateFormat("hh:mm");
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        Date date = _24HourFormat.parse(time24Format);
                                        time12Format = _12HourFormat.format(date);
                                    } else {
                                        time24Format = timeArry[0] + ":" + timeArry[1];
                                        time12Format = timeArry[0] + ":" + timeArry[1];
                                    }
                                    String secondDate = dateInArray[0] + " " + time12Format + " " + dateInArray[2];

                                    return f.parse(firstDate).compareTo(f.parse(secondDate));
                                } catch (ParseException e) {
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        tempSorted.addAll(upcomingAppointments);
                        // Renders before caching. The cache write also marks today's data as
                        // inserted.
                        setPatientScheduleAdapter(tempSorted);

                        if (tempSorted.size() != 0) {
                            insertScheduleManagementToday(tempSorted);
                        }
                    } else {
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteAllSchedule();
                        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteLocPracLoaded();
                        // No render happens in this branch, so the refresh indicator is stopped
                        // here directly.
                        srlSchedules.setRefreshing(false);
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
                // Stops the indicator on a network failure too, since no render will stop it.
                srlSchedules.setRefreshing(false);
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    /**
     * True only when the appointment time is strictly after now. An empty string returns false, so
     * it counts as past. The formatter is chosen by hour: above 12 uses the 24-hour pattern,
     * otherwise the 12-hour one, each first with seconds and then, on ParseException, without. A
     * failure in the fallback parse propagates to the caller.
     */
    private boolean compareDates(String psd) throws ParseException {
        Date startDate;
        Boolean flag;
        Date d = new Date();
        if (!psd.equalsIgnoreCase("")) {
            flag = false;
            DateFormat formatter1;
            DateFormat formatter2;
            DateFormat formatter3;
            DateFormat formatter4;
            formatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            formatter2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
            formatter3 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
            formatter4 = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
            try {
                String dateInArray[] = psd.split(" ");
                // Given "… 14:30:00 PM", the hour 14 selects the 24-hour pattern with seconds.
                // Given "… 9:15 AM", the first parse fails for lack of seconds, and the fallback
                // parses it with the 12-hour pattern without seconds.
                String timeArry[] = dateInArray[1].split(":");
                if (Integer.parseInt(timeArry[0]) > 12) {
                    startDate = formatter3.parse(psd);
                } else {
                    startDate = formatter1.parse(psd);
                }
            } catch (ParseException e) {

                String dateInArray[] = psd.split(" ");
                String timeArry[] = dateInArray[1].split(":");
                if (Integer.parseInt(timeArry[0]) > 12) {
                    startDate = formatter4.parse(psd);
                } else {
                    startDate = formatter2.parse(psd);
                }
                e.printStackTrace();
            }
            final Calendar c = Calendar.getInstance(TimeZone.getDefault());
            formatter1.setTimeZone(c.getTimeZone());
            d = new Date();

            // after() is strict, so an appointment at exactly the current millisecond counts as
            // past.
            if (startDate.after(d)) {

                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;

    }

    /**
     * Replaces the cached location table in the background: all rows are deleted, then each item
     * is inserted with its id, name and timestamp strings. The database writes happen in
     * doInBackground, off the main thread.
     */
    public void insertPhysicalLocations(List<PhysicalLocationsItem> physicalLocationsItems) {
        class InsertPhysicalLocations extends AsyncTask<Void, Void, Void> {
            String TAG = "insertPhysicalLocations";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d(TAG, "InsertPhysicalLocations:" + "onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient.getInstance(getActivity())
                        .getAppDatabase().
                        physicalLocationDao().deleteAllLocations();
                for (int i = 0; i < physicalLocationsItems.size(); i++) {
                    PhysicalLocation physicalLocation = new PhysicalLocation();
                    physicalLocation.setPhysicalLocation(physicalLocationsItems.get(i).getPhysicalLocation());
                    physicalLocation.setId(physicalLocationsItems.get(i).getId());
                    // The timestamps are stored as text and only when present, so missing values
                    // stay unset in the database row.
                    if (physicalLocationsItems.get(i).getUpdatedAt() != null) {
                        physicalLocation.setUpdatedAt(physicalLocationsItems.get(i).getUpdatedAt().toString());
                    }
                    if (physicalLocationsItems.get(i).getCreatedAt() != null) {
                        physicalLocation.setCreatedAt(physicalLocationsItems.get(i).getCreatedAt().toString());
                    }
                    DatabaseClient.getInstance(getActivity())
                            .getAppDatabase().
                            physicalLocationDao()
                            .insert(physicalLocation);
                }
                return null;
            }
        }
        new InsertPhysicalLocations().execute();
    }

    /**
     * Writes the fetched rows into the schedule cache off the main thread. onPreExecute runs on
     * the main thread before doInBackground, so the inserted flag and today's date are saved
     * before any row is written, even if the writes later fail. Nothing is deleted first. Repeated
     * appointment ids are removed on read, because setPatientScheduleAdapter keeps one row per id.
     */
    public void insertScheduleManagementToday(List<ScheduleListResponse> scheduleListResponses) {
        class InsertScheduleManagementToday extends AsyncTask<Void, Void, Void> {
            String TAG = "InsertScheduleManagementToday";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // currentDate is the date set at construction or by onActivityCreated, so data
                // fetched just after midnight on a long-open screen can be stamped with the
                // previous day.
                editorLocation.putBoolean(Util.LOCATION_INSERTED, true);
                editorLocation.putString(Util.LOCATION_INSERTED_ON, currentDate);
                editorLocation.apply();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d(TAG, "InsertPhysicalLocations:" + "onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {
                for (int i = 0; i < scheduleListResponses.size(); i++) {
                    ScheduleManagementToday scheduleManagementToday = new ScheduleManagementToday();
                    scheduleManagementToday.setApptTime(scheduleListResponses.get(i).getApptTime());
                    scheduleManagementToday.setApptTime2(scheduleListResponses.get(i).getApptTime2());
                    scheduleManagementToday.setAppointmentID(scheduleListResponses.get(i).getAppointmentID());
                    scheduleManagementToday.setAppttype(scheduleListResponses.get(i).getAppttype());
                    if (scheduleListResponses.get(i).getAttending() != null) {
                        scheduleManagementToday.setAttending(scheduleListResponses.get(i).getAttending().toString());
                    }
                    scheduleManagementToday.setCheckin(scheduleListResponses.get(i).getCheckin());
                    scheduleManagementToday.setCheckOut(scheduleListResponses.get(i).getCheckOut());
                    scheduleManagementToday.setAllscriptId(scheduleListResponses.get(i).getAllscriptId());
                    scheduleManagementToday.setCheckInStatus(scheduleListResponses.get(i).getCheckInStatus());
                    scheduleManagementToday.setStatus(scheduleListResponses.get(i).getStatus());
                    scheduleManagementToday.setLocationId(scheduleListResponses.get(i).getLocationId());
                    scheduleManagementToday.setLocationName(scheduleListResponses.get(i).getLocationName());
                    scheduleManagementToday.setMa(scheduleListResponses.get(i).getMa());
                    scheduleManagementToday.setPatientDOB(scheduleListResponses.get(i).getPatientDOB());
                    scheduleManagementToday.setPatientFirstName(scheduleListResponses.get(i).getPatientFirstName());
                    scheduleManagementToday.setPatientLastName(scheduleListResponses.get(i).getPatientLastName());
                    scheduleManagementToday.setPatientNumber(scheduleListResponses.get(i).getPatientNumber());
                    scheduleManagementToday.setPatientXID(scheduleListResponses.get(i).getPatientXID());
                    scheduleManagementToday.setPatientID((scheduleListResponses.get(i).getPatientID()));
                    scheduleManagementToday.setPractitionerId(scheduleListResponses.get(i).getPractitionerId());
                    scheduleManagementToday.setPractitionerName(scheduleListResponses.get(i).getPractitionerName());
                    scheduleManagementToday.setPrefTimeSlot(scheduleListResponses.get(i).getPrefTimeSlot());
                    scheduleManagementToday.setRoomBarcode(scheduleListResponses.get(i).getRoomBarcode());
                    scheduleManagementToday.setOrderedCount(scheduleListResponses.get(i).getOrderedProceduresCount());
                    scheduleManagementToday.setCompletedCount(scheduleListResponses.get(i).getCompletedProceduresCount());

                    if (scheduleListResponses.get(i).getRoomNumber() != null) {
                        scheduleManagementToday.setRoomNumber(scheduleListResponses.get(i).getRoomNumber().toString());
                    }
                    scheduleManagementToday.setRoomId(scheduleListResponses.get(i).getRoomId());
                    scheduleManagementToday.setCheckOut(scheduleListResponses.get(i).getCheckOut());

                    DatabaseClient.getInstance(getActivity())
                            .getAppDatabase().
                            scheduleManagementTodayDao()
                            .insertSchedule(scheduleManagementToday);
                }
                return null;
            }
        }
        new InsertScheduleManagementToday().execute();
    }

    /**
     * Location-only and name-only scheduling callbacks need no reaction here. The combined
     * callback below does the refresh.
     */
    @Override
    public void scheduledAppointmentLocationID(int locationId) {

    }

    @Override
    public void scheduledAppointmentLocationName(String location, String practitioner) {

    }

    /**
     * Called after an appointment is scheduled elsewhere. It refetches only if the new appointment
     * belongs to what is shown: in location mode the saved location must equal locId, and in
     * provider mode PracId must be one of the saved provider ids.
     */
    @Override
    public void scheduledAppointmentLocationProviderID(int locId, int PracId) {
        Log.d("1234", String.valueOf(prefsLocation.getInt(Util.LOCATION_ID, -1)) + "=" + prefsLocation.getString(Util.PROVIDER_ID, ""));
        Log.d("1234", String.valueOf(locId) + "=" + PracId);

        String searchBY = prefsLocation.getString("searchBy", "");

        if (!searchBY.isEmpty()) {
            if (searchBY.equalsIgnoreCase("location")) {
                // -1 is the default returned when no location was ever saved, and no refetch
                // happens then.
                if (prefsLocation.getInt(Util.LOCATION_ID, -1) != -1) {
                    if (prefsLocation.getInt(Util.LOCATION_ID, -1) == locId) {
                        callLocationScheduleManagementTodayApi(prefsLocation.getInt(Util.LOCATION_ID, 0), false);
                    }
                }
            } else {
                String PROVIDER_ID = prefsLocation.getString(Util.PROVIDER_ID, "");
                String[] providerIds = PROVIDER_ID.split(",");
                Boolean isValidCall = false;
                for (int p = 0; p <= providerIds.length - 1; p++) {
                    // The saved ids are parsed one by one. Saved ids "12,40" accept a PracId of 40
                    // and reject 41.
                    if (PracId == Integer.parseInt(providerIds[p])) {
                        isValidCall = true;
                        break;
                    }
                }
                if (isValidCall) {
                    // Re-joins the split ids with commas, which gives the same text as the saved
                    // value, for example "12,40" again.
                    String filterCommaSeparatedIds = "";
                    for (int i = 0; i <= providerIds.length - 1; i++) {
                        if (i == 0) {
                            filterCommaSeparatedIds = filterCommaSeparatedIds + providerIds[i];
                        } else {
                            filterCommaSeparatedIds = filterCommaSeparatedIds + "," + providerIds[i];
                        }
                    }
                    callProviderScheduleManagementTodayApi(filterCommaSeparatedIds, false);
                }

            }
        }
    }

    @Override
    public void toggleButtonEnable(int adapterPosition) {
        // RecyclerView returns no holder for a position that is not currently laid out, so this
        // works only for rows on screen. Otherwise reading itemView throws NullPointerException.
        View viewAtPosition = rvPatientSchedule.findViewHolderForAdapterPosition(adapterPosition).itemView;
        viewAtPosition.performClick();
    }

    @Override
    public void triggerSchedule() {
    }


    @Override
    public void loadEncounters(String apptDateStr) {
        getMaList(apptDateStr);
    }

    /**
     * Fetches users with the "medassistant" role, sorts them and puts a "Select a MA" placeholder
     * first. It looks up the saved MA by username and passes that user's display name on. If no
     * username matches, the saved MA value itself is passed when the loop reaches the last entry.
     * When no MA is saved, no encounter call is made.
     */
    private void getMaList(String apptDateStr) {
        Call<List<MAListResponse>> call = ApiClient.getClient3(getContext()).create(ApiInterface.class).getMaListFromServer("medassistant");
        call.enqueue(new Callback<List<MAListResponse>>() {
            @Override
            public void onResponse(Call<List<MAListResponse>> call, Response<List<MAListResponse>> response) {
                Log.e("MAResponse", "IN..." + response.body());
                if (response.isSuccessful()) {
                    if (response != null) {
                        List<MAListResponse> temp = new ArrayList<>();
                        try {
                            // Sorting needs MAListResponse to be Comparable and the body to be
                            // non-null. Any exception here, including a null body, is caught and
                            // only dismisses the progress bar.
                            Collections.sort(response.body());
                            temp = response.body();
                            MAListResponse firstItem = new MAListResponse();
                            firstItem.setName("Select a MA");
                            List<MAListResponse> totalMAs = new ArrayList<>();
                            totalMAs.add(firstItem);
                            totalMAs.addAll(temp);
                            if (totalMAs.size() > 0 && null != UtilMethods.getMaName(getContext()) && !UtilMethods.getMaName(getContext()).equalsIgnoreCase("")) {
                                for (int i = 0; i < totalMAs.size(); i++) {
                                    // The saved value is compared with usernames, but
                                    // callGetEncountersAPI receives the matched user's display
                                    // name.
                                    if (UtilMethods.getMaName(getContext()).equalsIgnoreCase(totalMAs.get(i).getUsername())) {
                                        callGetEncountersAPI(totalMAs.get(i).getName(), apptDateStr);
                                        break;
                                    } else {
                                        if (i == totalMAs.size() - 1) {
                                            callGetEncountersAPI(UtilMethods.getMaName(getContext()), apptDateStr);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            UtilMethods.loadingDismiss();
                        }
                    } else {
                        UtilMethods.loadingDismiss();
                    }

                } else {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<List<MAListResponse>> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e("Response error", "" + t.getMessage());
            }
        });
    }

    /**
     * Requests encounters using the stored EHR id, the MA name passed as dfnId, and the stored
     * appointment id. Success opens the encounter dialog together with the server's new-encounter
     * permission. Failures show the body's message, or the raw error body when there is none.
     */
    private void callGetEncountersAPI(String dfnId, String dateStr) {
        Call<EncounterResponse> callGetEncounter = ApiClient.getClient3(getContext()).create(ApiInterface.class)
                .getEncounterList(UtilMethods.getEhrId(getContext()), dfnId, String.valueOf(UtilMethods.getAppointmentId(getContext())));
        callGetEncounter.enqueue(new Callback<EncounterResponse>() {
            @Override
            public void onResponse(Call<EncounterResponse> call, Response<EncounterResponse> response) {
                if (response != null) {
                    UtilMethods.loadingDismiss();
                    try {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                showEncountersDialog(response.body().getEncounters(), dateStr, response.body().getNewEncAllowed());
                            } else {
                                if (null != response.body()) {
                                    UtilMethods.showToast(getContext(), response.body().getMessage());
                                } else {
                                    // Reading errorBody().string() can throw IOException. The
                                    // catch below turns that into a generic toast.
                                    UtilMethods.showToast(getContext(), response.errorBody().string());
                                }
                            }
                        } else {
                            if (null != response.body()) {
                                UtilMethods.showToast(getContext(), response.body().getMessage());
                            } else {
                                UtilMethods.showToast(getContext(), response.errorBody().string());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "Something went wrong!");
                    }
                }
            }

            @Override
            public void onFailure(Call<EncounterResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Builds the encounter dialog. It copies the encounters into alEncountersList for later
     * duplicate checks and reuses encadapter. New-encounter controls are offered only when the
     * server sent "Y". The create button toggles the association radios and the request button,
     * and a radio choice sets associationValue and enables the request. The dialog is sized to
     * almost the full screen.
     */
    private void showEncountersDialog(List<Encounters> encountersList, String dateStr, String newEncAllowed) {
        encounterdialog = new Dialog(getActivity());
        encounterdialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        encounterdialog.setContentView(R.layout.encounters_dialog);

        tvTitle = encounterdialog.findViewById(R.id.tv_title);
        list = encounterdialog.findViewById(R.id.rcv_encounters_list);
        tvEmpty = encounterdialog.findViewById(R.id.tv_empty);
        btnClose = encounterdialog.findViewById(R.id.btn_close);
        rgEncType = encounterdialog.findViewById(R.id.rg_enc_type);
        rbAssociated = encounterdialog.findViewById(R.id.rb_association);
        rbNotAssociated = encounterdialog.findViewById(R.id.rb_no_association);
        cbCreateEnc = encounterdialog.findViewById(R.id.bt_create_enc);
        cbCreateEncRequest = encounterdialog.findViewById(R.id.cb_create_enc);

        encounterdialog.setCancelable(false);

        // Replaced, not appended, so encounters from an earlier dialog are not counted as
        // duplicates.
        alEncountersList.clear();
        alEncountersList.addAll(encountersList);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(encadapter);

        // Any value other than "Y", ignoring case, hides all three creation controls, and
        // encounters can only be picked.
        if (newEncAllowed.equalsIgnoreCase("Y")) {
            cbCreateEnc.setVisibility(View.VISIBLE);
        } else {
            cbCreateEnc.setVisibility(View.GONE);
            rgEncType.setVisibility(View.GONE);
            cbCreateEncRequest.setVisibility(View.GONE);
        }

        cbCreateEnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rgEncType.getVisibility() == View.VISIBLE) {
                    rgEncType.setVisibility(View.GONE);
                    cbCreateEncRequest.setVisibility(View.GONE);
                } else {
                    rgEncType.setVisibility(View.VISIBLE);
                    cbCreateEncRequest.setVisibility(View.VISIBLE);
                }
            }
        });

        rbAssociated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Association", "Associated");
                associationValue = 1;
                cbCreateEncRequest.setEnabled(true);
            }
        });

        rbNotAssociated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Association", "Not Associated");
                associationValue = 0;
                cbCreateEncRequest.setEnabled(true);
            }
        });

        if (!encountersList.isEmpty()) {
            list.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // The adapter receives the list and appointment date after the visibility is set.
        // Selecting a row calls clickedEncounter.
        encadapter.updateInitialAdapter(encountersList, dateStr);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encounterdialog.dismiss();
            }
        });

        cbCreateEncRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCreateNewEncounterApi();
            }
        });
        encounterdialog.show();
        // The size is set after show(), so the dialog window already exists when its layout is
        // changed.
        setDialogDimensions(encounterdialog);
    }

    /**
     * Creates an encounter for the stored appointment with the chosen association and EHR id. Only
     * the first encounter in the response is examined. It is added to the list and adapter unless
     * its id is already shown, in which case a toast reports that one exists.
     */
    private void callCreateNewEncounterApi() {
        UtilMethods.showProgressBar(getContext());
        Call<NewEncounterResponse> call = ApiClient.getClient3(getContext()).create(ApiInterface.class)
                .createEncounter(String.valueOf(UtilMethods.getAppointmentId(getContext())), associationValue, UtilMethods.getEhrId(getContext()));
        call.enqueue(new Callback<NewEncounterResponse>() {
            @Override
            public void onResponse(Call<NewEncounterResponse> call, Response<NewEncounterResponse> response) {
                if (response != null) {
                    UtilMethods.loadingDismiss();
                    try {
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                boolean isExist = false;
                                for (int i = 0; i <= alEncountersList.size() - 1; i++) {
                                    // Compared by encounter id. A match means the server returned
                                    // an encounter already in the dialog.
                                    if (response.body().getEncounters().get(0).getEncounterId().equals(alEncountersList.get(i).getEncounterId())) {
                                        isExist = true;
                                        break;
                                    }
                                }
                                if (!isExist) {
                                    Encounters item = new Encounters();
                                    item.setEncounterId(response.body().getEncounters().get(0).getEncounterId());
                                    item.setCaregiverName(response.body().getEncounters().get(0).getCaregiverName());
                                    item.setEncounterDiagnoses(response.body().getEncounters().get(0).getEncounterDiagnoses());
                                    item.setEncounterTypeId(response.body().getEncounters().get(0).getEncounterTypeId());
                                    item.setEncounterTypeName(response.body().getEncounters().get(0).getEncounterTypeName());
                                    item.setEnounterStartDate(response.body().getEncounters().get(0).getEnounterStartDate());
                                    item.setIsPrimary(response.body().getEncounters().get(0).getIsPrimary());
                                    item.setLocationName(response.body().getEncounters().get(0).getLocationName());
                                    item.setAppointmentID(response.body().getEncounters().get(0).getAppointmentID());
                                    ArrayList<Encounters> newItem = new ArrayList<>();
                                    newItem.add(item);
                                    alEncountersList.add(item);
                                    // Only the new row is passed to updateAdapter, while
                                    // alEncountersList keeps the full set for later checks.
                                    encadapter.updateAdapter(newItem);


                                    if (rgEncType.getVisibility() == View.VISIBLE) {
                                        rgEncType.setVisibility(View.GONE);
                                        cbCreateEncRequest.setVisibility(View.GONE);
                                    }

                                    // The first encounter replaces the empty-state text with the
                                    // list.
                                    if (tvEmpty.getVisibility() == View.VISIBLE) {
                                        tvEmpty.setVisibility(View.GONE);
                                        list.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    UtilMethods.showToast(getContext(), "Encounter already created for the appointment. Thank you!");
                                }
                            } else {
                                // A body with success false still shows errorBody(). Any exception
                                // while reading it is caught below and shown as "Something went
                                // wrong!".
                                UtilMethods.showToast(getContext(), response.errorBody().string());
                            }
                        } else {
                            UtilMethods.showToast(getContext(), response.errorBody().string());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.showToast(getContext(), "Something went wrong!");
                    }
                } else {
                    UtilMethods.showToast(getContext(), "Something went wrong!");
                }


            }

            @Override
            public void onFailure(Call<NewEncounterResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Sizes the dialog to 99.9% of the screen, truncated to whole pixels: on a 1080×1920 display,
     * 1080 × 0.999 = 1078.92 becomes 1078 and 1920 × 0.999 = 1918.08 becomes 1918.
     */
    private void setDialogDimensions(Dialog configureRoomDialog) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        configureRoomDialog.getWindow().setLayout((int) (deviceWidth * 0.999f), (int) (deviceHeight * 0.999f));
    }

    /**
     * Waits about half a second, closes the encounter dialog, saves the chosen encounter id, and
     * opens patient details. callSaveNoteAPI later sends that saved encounter with each note.
     */
    @Override
    public void clickedEncounter(String encId) {
        try {
            Object obj = new Object();
            synchronized (obj)
            {
                // Nothing ever notifies obj, so wait(500) simply blocks the calling thread for
                // roughly 500 ms before the dialog is closed.
                obj.wait(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (encounterdialog.isShowing()) {
            encounterdialog.dismiss();
        }

        UtilMethods.showToast(getContext(), "Encounter selected is :: " + encId);
        // The encounter is saved before the activity starts, so it is already in preferences when
        // patient details opens.
        UtilMethods.saveSelectedEncounter(getContext(), encId);
        Intent intent = new Intent(getContext(), PatientDetailsActivity.class);
        getContext().startActivity(intent);
    }
}
