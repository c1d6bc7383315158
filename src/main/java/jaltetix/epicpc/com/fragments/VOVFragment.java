/*
 * Lists video-visit schedules for a chosen location and provider, lets staff narrow that list, and
 * carries a scanned or typed room code through check-in into a video call. On first show it reads
 * the saved location and provider from shared preferences. It then either loads cached schedules
 * from the Room database or starts a wheel-dialog flow: locations, then the providers for that
 * location, then the schedule fetch. Every schedule fetch fills mdata and the spinner source lists
 * that the full-screen filter dialog later filters on the device, and a non-empty result replaces
 * the Room cache. Check-in is a chain of calls, each started by the previous call's success:
 * check-in, device notification, appointment details, then a join dialog that opens VideoActivity.
 * Speech input for comments comes back through onActivityResult to the listener handed in by
 * onCommentListener.
 */
package jaltetix.epicpc.com.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.yanzhenjie.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.CommentDialogListener;
import jaltetix.epicpc.com.Interface.PopulateCommentListener;
import jaltetix.epicpc.com.Interface.ScheduleAppointmentListner;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.RoomDatabase.VovSchedule;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.adapter.LocationPractitionerAdapter;
import jaltetix.epicpc.com.adapter.VOVScheduleListAdapter;
import jaltetix.epicpc.com.adapter.VovLocationAdapter;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.ApptDetails;
import jaltetix.epicpc.com.pojo.PatientCheckInRequest;
import jaltetix.epicpc.com.pojo.PatientCheckInResponseNew;
import jaltetix.epicpc.com.pojo.Schedule;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceRequest;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceResponse;
import jaltetix.epicpc.com.pojo.UsersItem;
import jaltetix.epicpc.com.pojo.VovLocations;
import jaltetix.epicpc.com.pojo.VovLocationsItem;
import jaltetix.epicpc.com.pojo.VovSchedulesResponse3;
import jaltetix.epicpc.com.pojo.VovStaffListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as its own click, spinner-selection, comment-dialog and scheduling listener, so one
 * instance receives events from its views, the filter dialog, the list adapter and
 * ScheduleVOVFragment. Most state lives in fields shared between the network callbacks and the
 * dialogs.
 */
public class VOVFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        CommentDialogListener, ScheduleAppointmentListner {
    private RecyclerView roomRecyclerView;
    private VOVScheduleListAdapter vovScheduleListAdapter;
    private Button btnBack, btnLogout;
    private CardView btnLocationPractitionerFilter;
    private String staffID;
    /**
     * Full schedule list from the last non-empty fetch, in reverse of Schedule's natural order.
     * filter() reads it without changing it, so each new filter starts again from the complete
     * set.
     */
    private List<Schedule> mdata;
    /**
     * Staff passed to the adapter: the staff-list response minus entries matching the signed-in
     * user's own name.
     */
    private List<UsersItem> staffArrayList;
    private ImageView scheduleButton, filterIcon;
    private TextView txt_date;
    /**
     * Request codes for the speech recognition started by onCommentListener. onActivityResult
     * routes on them, the first for plain comments and the second for invite comments.
     */
    private static final int ADD_COMMENT = 2001;
    private static final int ADD_COMMENT_INVITE = 7001;
    private Dialog dialog;
    private String currentDate;
    private TextView fromDate;
    private TextView toDate;
    private Button applyFilterButton, resetButton;
    private Calendar calendar;
    /**
     * Cloned from calendar in initView so that moving it five days forward leaves calendar itself
     * at today.
     */
    Calendar twoDaysAgo;
    private int mYear, mMonth, mDay;
    private SimpleDateFormat df;
    private Date startDate, endDate;
    private Spinner spinnerPractitioner, spinnerPatient, spinnerStatus, spinnerLocation, spinnerCareCoordinator;
    private List<String> statusList, patientList, practtionerList, careCoordinatorList, locationList;
    /**
     * Date range sent with each schedule request, both formatted yyyy-MM-dd and set to today in
     * initView. The date picker and the reset button change them.
     */
    private String mfrom, mto;
    /**
     * Request values; practitioner is set from the provider picker and set to a single space after
     * a date pick.
     */
    String location = "", practitioner = "";
    /**
     * Current wheel choices in openPractLocFilter, copied by its OK handler into preferences and
     * request fields.
     */
    private String selectedLocation, selectedPractitioner;
    /**
     * Platform argument for the schedule endpoints. It starts as mobile, becomes a space after a
     * provider pick or a reset, and becomes an empty string after a date pick.
     */
    String platform = "mobile";
    /**
     * Turns true at the first date pick and stays true for this instance. From then on the fetch
     * callbacks no longer open the provider wheel by themselves.
     */
    private boolean isFilter = false; /// for filter dialog
    /**
     * Join options of the dialog built in openJoinVOV, set by its switches and read when Join is
     * tapped.
     */
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    boolean incognSwitch = false;

    /**
     * Set by onCommentListener before speech input starts; onActivityResult gives it the
     * recognised text.
     */
    private PopulateCommentListener populateCommentListener;

    /**
     * Location names from the locations call, listed in the wheel when the location picker opens.
     */
    ArrayList<String> physicalLocationsList;

    /**
     * Activity used for the staff-name lookup in getStaffListAPI and passed on to
     * ScheduleVOVFragment.
     */
    Activity homeActivity;

    /**
     * Takes homeActivity from getActivity() at construction time; the other constructor supplies
     * it explicitly.
     */
    public VOVFragment() {
        homeActivity = getActivity();
    }

    public VOVFragment(Activity activity) {
        this.homeActivity = activity;
    }

    /**
     * Inflates the layout, sets up the fields through initView, and starts loading only while both
     * the schedule and staff lists are empty, which holds on first creation. When the view is
     * rebuilt on return from the back stack, the instance still holds its lists and nothing is
     * fetched again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_v_o_v, container, false);

        initView(view);
        if (mdata.size() == 0 && staffArrayList.size() == 0) {
            // Location and provider saved by the OK button of openPractLocFilter. Both must be
            // non-empty to skip the picker flow.
            SharedPreferences sharedPrefs = getContext().getSharedPreferences(Util.SCHEDULE_OVERVIEW, Context.MODE_PRIVATE);
            String locationID = sharedPrefs.getString(Util.SCHEDULE_OVERVIEW_LOCATION, "");
            String practitionerID = sharedPrefs.getString(Util.SCHEDULE_OVERVIEW_PRACTITIONER, "");

            if (!locationID.equalsIgnoreCase("") && !practitionerID.equalsIgnoreCase("")) {
                List<Schedule> scheduleList_room = new ArrayList<>();
                List<VovSchedule> offsetVOVSchedules;
                // Cached rows written by insertVovSchedules. An empty cache falls back to a fetch
                // with the saved pair.
                offsetVOVSchedules = DatabaseClient.getInstance(getActivity()).getAppDatabase().vovSchedulesDao().getAllVovSchedules();
                if (offsetVOVSchedules.size() == 0) getVOVSchedulesWithLocationPractioner(locationID, practitionerID);

                // Each cached row goes through a Gson round trip, which carries over fields whose
                // JSON names match in both classes. mdata is rebuilt from the rows converted so
                // far on every pass, so after the last pass it holds every cached row, sorted and
                // reversed, and the adapter has been refreshed.
                for (int i = 0; i < offsetVOVSchedules.size(); i++) {
                    Gson gson = new Gson();
                    String json = gson.toJson(offsetVOVSchedules.get(i));
                    Schedule vovSchedule = gson.fromJson(json, Schedule.class);
                    scheduleList_room.add(vovSchedule);
                    if (offsetVOVSchedules.size() > 0) {
                        mdata.clear();
                        practtionerList.clear();
                        locationList.clear();

                        mdata.addAll(scheduleList_room);
                        try {
                            // Sorting uses Schedule's natural ordering and the reverse gives
                            // descending order. An exception from a comparison is swallowed and
                            // the list is shown as it stands.
                            Collections.sort(mdata);
                            Collections.reverse(mdata);
                        } catch (Exception e) {
                        }
                        ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setScheduleList(mdata);
                        roomRecyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        getVOVSchedulesWithLocationPractioner(locationID, practitionerID);
                    }
                }
            } else {
                // No saved pair: the location picker opens once the locations arrive, while the
                // staff list loads in parallel.
                getVovLocations();
                getStaffListAPI();
            }
        }

        return view;
    }

    /**
     * Binds views and listeners, sets the date range to today and fills the fixed status list. It
     * must run before any fetch, because the callbacks clear and fill the lists it allocates.
     */
    private void initView(View view) {
        staffID = UtilMethods.getStaffID(getContext());
        mfrom = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        mto = mfrom;
        btnLogout = view.findViewById(R.id.btnLogout);
        btnLocationPractitionerFilter = view.findViewById(R.id.btnLocationPractitionerFilter);
        btnBack = view.findViewById(R.id.btnBack);
        txt_date = view.findViewById(R.id.vovDate);
        txt_date.setText(CalendarUtil.getCurrentDate());
        roomRecyclerView = view.findViewById(R.id.recycler_vov_list);
        roomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lists already filled by an earlier view of this instance are kept. Otherwise every
        // shared list starts empty, ready for the fetch callbacks.
        if (mdata != null && staffArrayList != null && mdata.size() > 0 && staffArrayList.size() > 0) {
            vovScheduleListAdapter = new VOVScheduleListAdapter(this, mdata, staffArrayList);
            roomRecyclerView.setAdapter(vovScheduleListAdapter);
            ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setScheduleList(mdata);
            ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setStaffList(staffArrayList);
        } else {
            mdata = new ArrayList<>();
            staffArrayList = new ArrayList<>();
            locationsItemList = new ArrayList<>();
            scheduleList = new ArrayList<>();
            patientList = new ArrayList<>();
            practtionerList = new ArrayList<>();
            careCoordinatorList = new ArrayList<>();
            locationList = new ArrayList<>();
            physicalLocationsList = new ArrayList<>();
            vovScheduleListAdapter = new VOVScheduleListAdapter(this, mdata, staffArrayList);
            roomRecyclerView.setAdapter(vovScheduleListAdapter);
        }
        currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        calendar = Calendar.getInstance();
        twoDaysAgo = (Calendar) calendar.clone();
        twoDaysAgo.add(Calendar.DATE, 5);

        // Whichever branch ran, a new adapter is built over the same lists and installed. This is
        // the instance that the getAdapter() casts and getRoomInfoAPICall reach.
        vovScheduleListAdapter = new VOVScheduleListAdapter(this, mdata, staffArrayList);
        roomRecyclerView.setAdapter(vovScheduleListAdapter);
        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        btnLocationPractitionerFilter.setOnClickListener(this);
        scheduleButton = view.findViewById(R.id.scheduleButton);
        filterIcon = view.findViewById(R.id.filterIcon);
        filterIcon.setOnClickListener(this);
        scheduleButton.setOnClickListener(this);
        df = new SimpleDateFormat("yyyy-MM-dd");
        // Statuses offered by the filter. filter() keeps a row only when its status string equals
        // the chosen one exactly.
        statusList = new ArrayList<>();
        statusList.add("Scheduled");
        statusList.add("Started");
        statusList.add("CheckIn");
        statusList.add("Check Out");
        statusList.add("Intake");
        statusList.add("Waiting");
        statusList.add("Visit");
        statusList.add("Missed");
        statusList.add("Completed");
        statusList.add("Cancelled");
    }

    //getVOVLocations
    List<String> locationAdapter;
    /**
     * Location entries, each with its providers, from the latest schedule response. onItemSelected
     * reads them to narrow the provider spinner.
     */
    List<VovLocationsItem> locationsItemList;

    // API Call for locations
    private void getVovLocations() {
        UtilMethods.showProgressBar(getContext());
        Call<VovLocations> vovLocationCall = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getVOVLocations();
        vovLocationCall.enqueue(new Callback<VovLocations>() {
            @Override
            public void onResponse(Call<VovLocations> call, Response<VovLocations> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        locationAdapter = new ArrayList<>();
                        locationAdapter = response.body().getLocations();
                        ArrayList<String> locations = new ArrayList<>();
                        locations.add("Select Location");
                        if (locationAdapter != null) {
                            for (int i = 0; i < locationAdapter.size(); i++) {
                                locations.add(locationAdapter.get(i));
                            }
                            physicalLocationsList.clear();
                            for (int i = 0; i < locationAdapter.size(); i++) {
                                physicalLocationsList.add(locationAdapter.get(i));
                            }
                        }
                        // labName true marks this as the location picker, so an empty list reads
                        // No locations found!
                        openPractLocFilter(physicalLocationsList, true);
                    } else {
                        UtilMethods.loadingDismiss();
                    }
                } else {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<VovLocations> call, Throwable t) {

                UtilMethods.loadingDismiss();
            }
        });
    }

    /// location api and practitioner api
    private void getVOVSchedulesWithLocationPractioner(String location, String practioner) {
        UtilMethods.showProgressBar(getContext());
        // Called from onCreateView and scheduledAppointmentLocationName with the pair read from
        // preferences, together with the current platform value.
        Call<VovSchedulesResponse3> ApiCall = ApiClient.getClient3(getContext()).create(ApiInterface.class).getVOVSchedules(mfrom, mto, staffID, location, practioner, platform);
        ApiCall.enqueue(new Callback<VovSchedulesResponse3>() {
            @Override
            public void onResponse(Call<VovSchedulesResponse3> call, Response<VovSchedulesResponse3> response) {
                try {
                    UtilMethods.loadingDismiss();
                    if (response.body() != null) {
                        scheduleList.clear();
                        scheduleList = response.body().getSchedules();
                        // Zero schedules means there is nothing to list yet, so the response
                        // serves only to offer a provider choice.
                        if (scheduleList.size() == 0) {
                            List<String> practionerList = new ArrayList<>();
                            locationsItemList.clear();
                            locationsItemList = response.body().getVovLocations();
                            for (String practName : response.body().getVovPractitioners()) {
                                practionerList.add(practName);
                            }
                            Collections.sort(practionerList);
                            // The field now points at the same list object that is passed below,
                            // which lets openPractLocFilter recognise it as the provider list by
                            // equality.
                            practtionerList = practionerList;
                            UtilMethods.loadingDismiss();
                            if (!isFilter) {
                                openPractLocFilter(practionerList, false);
                            }
                        } else {
                            // Clearing in place keeps mdata the same object the adapter was built
                            // with.
                            mdata.clear();
                            practtionerList.clear();
                            locationList.clear();
                            mdata.addAll(response.body().getSchedules());
                            try {
                                Collections.sort(mdata);
                                Collections.reverse(mdata);
                            } catch (Exception e) {

                            }

                            if (scheduleList.size() > 0) {
                                insertVovSchedules(scheduleList);
                            }

                            ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setScheduleList(mdata);
                            roomRecyclerView.getAdapter().notifyDataSetChanged();
                            patientList = response.body().getVovPatients();
                            practtionerList = response.body().getVovPractitioners();
                            careCoordinatorList = response.body().getVovCcs();
                            locationsItemList.clear();
                            locationsItemList = response.body().getVovLocations();
                            // locationList was cleared above, so after this loop it holds only the
                            // location names from this response.
                            for (VovLocationsItem name : locationsItemList) {
                                locationList.add(name.getLocation());
                            }

                            // These refill the spinners only once the filter dialog has bound
                            // them. Before that the spinner fields are null, and each setter
                            // catches and prints the exception.
                            setPatients();
                            setCareCoordinator();
                            // Above 30 schedules the location and provider spinners are built
                            // without their placeholder, so they open on the first real name.
                            // Example: 31 rows give no Select Provider entry, while 30 rows keep
                            // it.
                            if (scheduleList.size() > 30) {
                                setLocations(true);
                                setPractitioner(true);
                            } else {
                                setLocations(false);
                                setPractitioner(false);
                            }

                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VovSchedulesResponse3> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Same handling as the location-and-provider fetch, but the request uses selectedLocation and
     * the practitioner field, and the cache is written after the spinners are refreshed. Runs
     * after a provider pick, a reset and a date pick.
     */
    private void getVOVSchedules() {
        UtilMethods.showProgressBar(getContext());
        Call<VovSchedulesResponse3> ApiCall = ApiClient.getClient3(getContext()).create(ApiInterface.class).getVOVSchedules(mfrom, mto, staffID, selectedLocation, practitioner, platform);
        ApiCall.enqueue(new Callback<VovSchedulesResponse3>() {
            @Override
            public void onResponse(Call<VovSchedulesResponse3> call, Response<VovSchedulesResponse3> response) {
                try {
                    UtilMethods.loadingDismiss();
                    if (response.body() != null) {
                        scheduleList.clear();
                        scheduleList = response.body().getSchedules();
                        if (scheduleList.size() == 0) {
                            List<String> practionerList = new ArrayList<>();
                            locationsItemList.clear();
                            locationsItemList = response.body().getVovLocations();
                            for (String practName : response.body().getVovPractitioners()) {
                                practionerList.add(practName);
                            }
                            Collections.sort(practionerList);
                            practtionerList = practionerList;
                            UtilMethods.loadingDismiss();
                            if (!isFilter) {
                                openPractLocFilter(practionerList, false);
                            }
                        } else {
                            mdata.clear();
                            practtionerList.clear();
                            locationList.clear();
                            mdata.addAll(response.body().getSchedules());
                            try {
                                Collections.sort(mdata);
                                Collections.reverse(mdata);
                            } catch (Exception e) {

                            }
                            ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setScheduleList(mdata);
                            roomRecyclerView.getAdapter().notifyDataSetChanged();
                            patientList = response.body().getVovPatients();
                            practtionerList = response.body().getVovPractitioners();
                            careCoordinatorList = response.body().getVovCcs();
                            locationsItemList.clear();
                            locationsItemList = response.body().getVovLocations();
                            for (VovLocationsItem name : locationsItemList) {
                                locationList.add(name.getLocation());
                            }

                            setPatients();
                            setCareCoordinator();
                            if (scheduleList.size() > 30) {
                                setLocations(true);
                                setPractitioner(true);
                            } else {
                                setLocations(false);
                                setPractitioner(false);
                            }

                            if (scheduleList.size() > 0) {
                                insertVovSchedules(scheduleList);
                            }

                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VovSchedulesResponse3> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /// Loads the providers for the given location.
    private void getVOVSchedules(String location) {
        UtilMethods.showProgressBar(getContext());
        // getVOVSchedulesNew takes its arguments in a different order, with practitioner first and
        // staff ID last.
        Call<VovSchedulesResponse3> ApiCall = ApiClient.getClient3(getContext()).create(ApiInterface.class).getVOVSchedulesNew(practitioner, mfrom, mto, location, platform, staffID);
        ApiCall.enqueue(new Callback<VovSchedulesResponse3>() {

            @Override
            public void onResponse(Call<VovSchedulesResponse3> call, Response<VovSchedulesResponse3> response) {
                try {
                    UtilMethods.loadingDismiss();
                    if (response.body() != null) {
                        practtionerList.clear();
                        // practtionerList now points at the response list, and that same object is
                        // passed on, which makes openPractLocFilter label the wheel as providers.
                        practtionerList = response.body().getVovPractitioners();
                        if (!isFilter)
                            openPractLocFilter(practtionerList, false);
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VovSchedulesResponse3> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    // Staff list API

    private void getStaffListAPI() throws NullPointerException {
        Call<VovStaffListResponse> getStaffTaskList = ApiClient.getClient3(getContext()).create(ApiInterface.class).getStaffList();
        getStaffTaskList.enqueue(new Callback<VovStaffListResponse>() {
            @Override
            public void onResponse(Call<VovStaffListResponse> call, Response<VovStaffListResponse> response) {
                if (response != null && response.body() != null) {
                    staffArrayList = new ArrayList<>();
                    staffArrayList = response.body().getUsers();
                    for (int i = 0; i < staffArrayList.size(); i++) {
                        try {
                            // requireNonNull throws when homeActivity is null; the catch then
                            // leaves that entry in the list.
                            if (UtilMethods.getStaffName(Objects.requireNonNull(homeActivity)).trim()
                                    .equalsIgnoreCase(staffArrayList.get(i).getName())) {
                                staffArrayList.remove(i);
                            }
                        } catch (
                                NullPointerException e) {
                        }
                    }
                    ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setStaffList(staffArrayList);
                }
            }

            @Override
            public void onFailure(Call<VovStaffListResponse> call, Throwable t) {
                Log.d("Failure", t.toString());
            }
        });
    }

    /**
     * Index last reported by the physical-location wheel. It starts at -1 and changes only when
     * the wheel moves.
     */
    int selectedPhysicalLocationIndex = -1;
    String selectedPhysicalLocation = "";
    /**
     * Set when the location/provider button is tapped. After that, closing a picker only dismisses
     * it, while before it closing also leaves the screen. Nothing here sets it back to false.
     */
    boolean clickedOnChngLoc = false;

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private void openPhysicalLocationDialog(ArrayList<String> physicalLocationsList) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = layoutInflaterAndroid.inflate(R.layout.time_slots_dialog, null);

        Button ok = dialogView.findViewById(R.id.dialog_ok);
        TextView no_results = dialogView.findViewById(R.id.no_results);
        TextView select = dialogView.findViewById(R.id.select);
        WheelView timeListView = dialogView.findViewById(R.id.timeListView);
        timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        ImageView or_divider = dialogView.findViewById(R.id.or_divider);
        Button dialog_createSchedule = dialogView.findViewById(R.id.dialog_createSchedule);

        or_divider.setVisibility(View.GONE);
        dialog_createSchedule.setVisibility(View.GONE);

        // An empty list swaps the wheel for the no-results text and hides the prompt.
        if (physicalLocationsList.size() > 0) {
            timeListView.setVisibility(View.VISIBLE);
            no_results.setVisibility(View.GONE);
            VovLocationAdapter vovLocationAdapter1 = new VovLocationAdapter(getContext(), physicalLocationsList);
            timeListView.setAdapter(vovLocationAdapter1);

            timeListView.addChangingListener((wheel, oldIndex, newIndex) -> selectedPhysicalLocationIndex = newIndex);

        } else {
            timeListView.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);
        }

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        ok.setOnClickListener(v -> {
            selectedPhysicalLocation = physicalLocationsList.get(selectedPhysicalLocationIndex);
            Log.i("selectedLocation:-", selectedPhysicalLocation);

            getVOVSchedules(selectedPhysicalLocation);

            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Shared wheel dialog for both pickers. A list equal element by element to practtionerList is
     * treated as providers, and any other list as locations; labName only chooses the empty-list
     * message. The first entry is preselected because the changing listener fires only when the
     * wheel moves, so OK without scrolling takes item 0.
     */
    private void openPractLocFilter(final List<String> locLis, boolean labName) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = layoutInflaterAndroid.inflate(R.layout.time_slots_dialog, null);
        Button ok = dialogView.findViewById(R.id.dialog_ok);
        TextView no_results = dialogView.findViewById(R.id.no_results);
        TextView select = dialogView.findViewById(R.id.select);
        ImageView close = dialogView.findViewById(R.id.iv_close);
        WheelView wheelView = dialogView.findViewById(R.id.timeListView);
        wheelView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        ImageView or_divider = dialogView.findViewById(R.id.or_divider);
        Button dialog_createSchedule = dialogView.findViewById(R.id.dialog_createSchedule);
        or_divider.setVisibility(View.VISIBLE);
        dialog_createSchedule.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);

        if (locLis.size() > 0) {
            wheelView.setVisibility(View.VISIBLE);
            no_results.setVisibility(View.GONE);
            LocationPractitionerAdapter timeSlotsWheelAdapter2 = new LocationPractitionerAdapter(getContext(), locLis);
            wheelView.setAdapter(timeSlotsWheelAdapter2);
            // Example: after getVOVSchedules(String) the argument is practtionerList itself, so
            // the prompt reads as the provider choice and selectedPractitioner starts at its first
            // name.
            if (locLis.equals(practtionerList)) {
                select.setText(getResources().getString(R.string.select_practitioner));
                selectedPractitioner = locLis.get(0);
            } else {
                select.setText(getResources().getString(R.string.select_location));
                selectedLocation = locLis.get(0);
            }
            // Updates the matching selection field on every wheel move. The equality test is
            // repeated so the handler follows the same branch as the label.
            wheelView.addChangingListener((wheel, oldIndex, newIndex) -> {
                if (locLis.equals(practtionerList)) {
                    selectedPractitioner = locLis.get(newIndex);
                    Log.d("Selected Provider", String.valueOf(selectedPractitioner));
                } else {
                    selectedLocation = locLis.get(newIndex);
                    Log.d("Selected Location ", String.valueOf(selectedLocation));
                }
            });
        } else {
            wheelView.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
            // With no entries the message depends only on labName, because the equality test above
            // is not reached.
            if (labName) {
                no_results.setText("No locations found!");
            } else {
                no_results.setText("No providers found!");
            }
            select.setVisibility(View.GONE);
        }

        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        // Close, like the cancel handling below, dismisses the dialog. When the picker was opened
        // on first load it also pops the back stack, so backing out of that flow leaves the
        // screen.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickedOnChngLoc) {
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (clickedOnChngLoc) {
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        // OK with the empty-list message showing just closes the dialog. A provider choice is
        // saved, becomes the request's practitioner with platform set to a space, and triggers the
        // schedule fetch when the network is up. A location choice is saved and triggers the
        // provider lookup for it. Both kinds of change are written by the single apply() below.
        ok.setOnClickListener(v -> {
            SharedPreferences sharedPrefs = getContext().getSharedPreferences(Util.SCHEDULE_OVERVIEW, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();

            if (no_results.getVisibility() == View.VISIBLE) {
                alertDialog.dismiss();
            } else {
                if (locLis.equals(practtionerList)) {
                    alertDialog.dismiss();
                    editor.putString(Util.SCHEDULE_OVERVIEW_PRACTITIONER, selectedPractitioner);
                    practitioner = selectedPractitioner;
                    platform = " ";
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        getVOVSchedules();
                    }

                } else {
                    editor.putString(Util.SCHEDULE_OVERVIEW_LOCATION, selectedLocation);
                    getVOVSchedules(selectedLocation);
                    alertDialog.dismiss();
                }
                editor.apply();
            }
        });


        // Creating a schedule moves to ScheduleVOVFragment. When it reports back,
        // scheduledAppointmentLocationName fetches again if the names match the saved pair.
        dialog_createSchedule.setOnClickListener(view -> {
            scheduleVOV();
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Schedules from the latest response; a non-empty list is also what insertVovSchedules writes
     * to Room.
     */
    List<Schedule> scheduleList;

    /**
     * Steps one day at a time from startDate while the current step is still before endDate, so
     * endDate is exclusive and startDate's time of day is kept. Example: a start on day D at 10:00
     * and an end on day D+2 at 12:00 give D, D+1 and D+2, all at 10:00. An end at D+2 00:00 gives
     * only D and D+1. An end not after the start gives an empty list.
     */
    public static List<Date> getDatesBetweenUsingJava7(
            Date startDate, Date endDate) {
        List<Date> datesInRange = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);

        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endDate);

        while (calendar.before(endCalendar)) {
            Date result = calendar.getTime();
            datesInRange.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        return datesInRange;
    }

    /**
     * Filters mdata against the filter dialog's spinners, so it must run only while those spinners
     * are bound. The first spinner, in the order status, patient, provider, care coordinator,
     * location, that is off its placeholder decides which rows are added. Each later spinner that
     * is also set removes rows that do not match it. The result is sorted, reversed and shown, and
     * mdata stays unchanged.
     */
    private void filter() {
        ArrayList<Schedule> filterSchedule = new ArrayList<>();
        if (mdata != null) {
            for (int i = 0; i < mdata.size(); i++) {
                if (!spinnerStatus.getSelectedItem().toString().equals("Select Status")) {
                    // Example: status Missed and location North selected. A Missed row at South is
                    // added here and then removed by the location check below, while a Completed
                    // row is never added.
                    if (spinnerStatus.getSelectedItem().toString().equals(mdata.get(i).getStatus())) {
                        filterSchedule.add(mdata.get(i));
                        if (!spinnerPatient.getSelectedItem().toString().equals("Select Patient")) {
                            // Patients are matched on first and last name joined by one space.
                            if (!spinnerPatient.getSelectedItem().toString().equals(mdata.get(i).getPatientFirstName() + " " + mdata.get(i).getPatientLastName())) {
                                filterSchedule.remove(mdata.get(i));
                            }
                        }
                        if (!spinnerPractitioner.getSelectedItem().toString().equals("Select Provider")) {
                            if (!spinnerPractitioner.getSelectedItem().toString().equals(mdata.get(i).getPractitionerName())) {
                                filterSchedule.remove(mdata.get(i));
                            }
                        }
                        if (!spinnerCareCoordinator.getSelectedItem().toString().equals("Select Care Coordinator")) {
                            // Care coordinators are compared with the row's getName() value.
                            if (!spinnerCareCoordinator.getSelectedItem().toString().equals(mdata.get(i).getName())) {
                                filterSchedule.remove(mdata.get(i));
                            }
                        }
                        if (!spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
                            if (!spinnerLocation.getSelectedItem().toString().equals(mdata.get(i).getLocationName())) {
                                filterSchedule.remove(mdata.get(i));
                            }
                        }
                    }
                } else if (!spinnerPatient.getSelectedItem().toString().equals("Select Patient")) {
                    if (spinnerPatient.getSelectedItem().toString().equals(mdata.get(i).getPatientFirstName() + " " + mdata.get(i).getPatientLastName())) {
                        filterSchedule.add(mdata.get(i));
                    }
                    if (!spinnerPractitioner.getSelectedItem().toString().equals("Select Provider")) {
                        if (!spinnerPractitioner.getSelectedItem().toString().equals(mdata.get(i).getPractitionerName())) {
                            filterSchedule.remove(mdata.get(i));
                        }
                    }
                    if (!spinnerCareCoordinator.getSelectedItem().toString().equals("Select Care Coordinator")) {
                        if (!spinnerCareCoordinator.getSelectedItem().toString().equals(mdata.get(i).getName())) {
                            filterSchedule.remove(mdata.get(i));
                        }
                    }
                    if (!spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
                        if (!spinnerLocation.getSelectedItem().toString().equals(mdata.get(i).getLocationName())) {
                            filterSchedule.remove(mdata.get(i));
                        }
                    }
                } else if (!spinnerPractitioner.getSelectedItem().toString().equals("Select Provider")) {
                    if (spinnerPractitioner.getSelectedItem().toString().equals(mdata.get(i).getPractitionerName())) {
                        filterSchedule.add(mdata.get(i));
                    }
                    if (!spinnerCareCoordinator.getSelectedItem().toString().equals("Select Care Coordinator")) {
                        if (!spinnerCareCoordinator.getSelectedItem().toString().equals(mdata.get(i).getName())) {
                            filterSchedule.remove(mdata.get(i));
                        }
                    }
                    if (!spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
                        if (!spinnerLocation.getSelectedItem().toString().equals(mdata.get(i).getLocationName())) {
                            filterSchedule.remove(mdata.get(i));
                        }
                    }
                } else if (!spinnerCareCoordinator.getSelectedItem().toString().equals("Select Care Coordinator")) {
                    if (spinnerCareCoordinator.getSelectedItem().toString().equals(mdata.get(i).getName())) {
                        filterSchedule.add(mdata.get(i));
                    }
                    if (!spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
                        if (!spinnerLocation.getSelectedItem().toString().equals(mdata.get(i).getLocationName())) {
                            filterSchedule.remove(mdata.get(i));
                        }
                    }
                } else if (!spinnerLocation.getSelectedItem().toString().equals("Select Location")) {
                    if (spinnerLocation.getSelectedItem().toString().equals(mdata.get(i).getLocationName())) {
                        filterSchedule.add(mdata.get(i));
                    }
                } else {
                    filterSchedule.add(mdata.get(i));
                }
            }
            // Unlike the fetch paths, this sort is not wrapped in a try, so an exception from a
            // comparison propagates out of the click handler.
            Collections.sort(filterSchedule);
            Collections.reverse(filterSchedule);
            ((VOVScheduleListAdapter) roomRecyclerView.getAdapter()).setScheduleList(filterSchedule);
            roomRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Prepends the placeholder that filter() treats as no choice. The literal has to stay
     * identical to the one compared there, and the same holds for the setters below.
     */
    private void setStatus() {
        try {
            ArrayList<String> status = new ArrayList<>();
            status.add("Select Status");
            for (int i = 0; i < statusList.size(); i++) {
                status.add(statusList.get(i));
            }
            ArrayAdapter<String> Adapter = new ArrayAdapter<>(getContext(), R.layout.practitioner_text_layout, status);
            Adapter.setDropDownViewResource(R.layout.practitioner_dropdown_layout);
            spinnerStatus.setAdapter(Adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Patients come from the last non-empty schedule response, behind the Select Patient
     * placeholder.
     */
    private void setPatients() {
        try {
            ArrayList<String> status = new ArrayList<>();
            status.add("Select Patient");
            for (int i = 0; i < patientList.size(); i++) {
                status.add(patientList.get(i));
            }
            ArrayAdapter<String> Adapter = new ArrayAdapter<String>(getContext(), R.layout.practitioner_text_layout, status);
            Adapter.setDropDownViewResource(R.layout.practitioner_dropdown_layout);
            spinnerPatient.setAdapter(Adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isListSizeBigger = false;

    /**
     * isTrue drops the Select Provider placeholder. It is true only after a fetch that returned
     * more than 30 schedules; the filter dialog always passes false.
     */
    private void setPractitioner(boolean isTrue) {
        try {
            ArrayList<String> status = new ArrayList<>();
            if (!isTrue) {
                status.add("Select Provider");
            }
            for (int i = 0; i < practtionerList.size(); i++) {
                status.add(practtionerList.get(i));
            }
            ArrayAdapter<String> Adapter = new ArrayAdapter<>(getContext(), R.layout.practitioner_text_layout, status);
            Adapter.setDropDownViewResource(R.layout.practitioner_dropdown_layout);
            spinnerPractitioner.setAdapter(Adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Care coordinators from the last non-empty response, behind the placeholder filter() compares
     * with.
     */
    private void setCareCoordinator() {
        try {
            ArrayList<String> status = new ArrayList<>();
            status.add("Select Care Coordinator");
            for (int i = 0; i < careCoordinatorList.size(); i++) {
                status.add(careCoordinatorList.get(i));
            }
            ArrayAdapter<String> Adapter = new ArrayAdapter<String>(getContext(), R.layout.practitioner_text_layout, status);
            Adapter.setDropDownViewResource(R.layout.practitioner_dropdown_layout);
            spinnerCareCoordinator.setAdapter(Adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isTrue drops the Select Location placeholder, as in setPractitioner.
     */
    private void setLocations(boolean isTrue) {
        try {
            ArrayList<String> status = new ArrayList<>();
            if (!isTrue)
                status.add("Select Location");
            for (int i = 0; i < locationList.size(); i++) {
                status.add(locationList.get(i));
            }
            ArrayAdapter<String> Adapter = new ArrayAdapter<>(getContext(), R.layout.practitioner_text_layout, status);
            Adapter.setDropDownViewResource(R.layout.practitioner_dropdown_layout);
            spinnerLocation.setAdapter(Adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the screen buttons and the filter dialog's buttons. dialog and the date fields refer
     * to the dialog built most recently by openFilterDialog, so those cases can only come from it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLocationPractitionerFilter:
                // Marks a pick started by the user, so closing the pickers no longer leaves the
                // screen, then reloads locations and staff.
                clickedOnChngLoc = true;
                getVovLocations();
                getStaffListAPI();
                break;
            case R.id.resetButton:
                dialog.dismiss();
                // Reset sets both ends of the range to today and fetches again with the current
                // location and provider. The fetch replaces the displayed list, which drops any
                // applied filter.
                mto = currentDate;
                mfrom = currentDate;
                txt_date.setText(currentDate);
                platform = " ";
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    getVOVSchedules();
                }
                break;
            case R.id.fromDate:
                openDatePicker(fromDate);
                break;
            case R.id.toDate:
                openDatePicker(toDate);
                break;
            case R.id.applyFilterButton:
                // Applying only re-filters the rows already loaded, since each date pick has
                // already fetched its range. The header shows one date when both ends are equal,
                // otherwise the from and to dates.
                dialog.dismiss();
                filter();
                if (mfrom.equalsIgnoreCase(mto)) {
                    txt_date.setText(mfrom);
                } else {
                    txt_date.setText(mfrom + " to " + mto);

                }

                break;
            case R.id.filterIcon:
                openFilterDialog();
                break;
            case R.id.scheduleButton:
                scheduleVOV();
                break;
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout:
                // A getAdmin value of 1 leads to the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
        }
    }

    /**
     * Opens a picker preset to today, not to the field's value, then writes the pick into the
     * shared calendar and the tapped field. Both fields are reread into mfrom and mto, and a start
     * after the end pulls the end up to the start: an end of day 10 and a new start of day 12 make
     * both day 12. It then sets location and practitioner to a space and platform to empty, and
     * fetches.
     */
    private void openDatePicker(final TextView dateView) {
        isFilter = true;
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                dateView.setText(dateFormat.format(calendar.getTime()));
                // These two lines run before the local Date variables are declared, so fromDate
                // and toDate still mean the dialog's text fields. Below, the locals shadow them,
                // hence VOVFragment.this.toDate.
                mfrom = fromDate.getText().toString();
                mto = toDate.getText().toString();
                Date fromDate = null, toDate = null;
                try {
                    fromDate = dateFormat.parse(mfrom);
                    toDate = dateFormat.parse(mto);
                    if (fromDate.after(toDate)) {
                        mto = mfrom;
                        VOVFragment.this.toDate.setText(mto);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                location = " ";
                practitioner = " ";
                platform = "";

                if (UtilMethods.isNetworkAvailable(getContext())) {
                    getVOVSchedules();
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Builds a new fullscreen filter dialog on every call and rebinds every spinner and date field
     * to it, then fills the spinners from the current lists with their placeholders. The status
     * spinner gets no selection listener; only a location pick changes another spinner.
     */
    private void openFilterDialog() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.vov_filter_dialogue);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        ImageView closeButton = dialog.findViewById(R.id.closeButton);
        spinnerPatient = dialog.findViewById(R.id.spinnerPatient);
        spinnerStatus = dialog.findViewById(R.id.spinnerStatus);
        spinnerPractitioner = dialog.findViewById(R.id.spinnerPractitioner);
        spinnerCareCoordinator = dialog.findViewById(R.id.spinnerCareCoordinator);
        spinnerLocation = dialog.findViewById(R.id.spinnerLocation);
        applyFilterButton = dialog.findViewById(R.id.applyFilterButton);
        resetButton = dialog.findViewById(R.id.resetButton);
        fromDate = dialog.findViewById(R.id.fromDate);
        toDate = dialog.findViewById(R.id.toDate);
        spinnerPatient.setOnItemSelectedListener(this);
        spinnerPractitioner.setOnItemSelectedListener(this);
        spinnerCareCoordinator.setOnItemSelectedListener(this);
        spinnerLocation.setOnItemSelectedListener(this);
        // The date fields show the range of the last fetch, so applying without touching them
        // keeps that range.
        fromDate.setText(mfrom);
        toDate.setText(mto);
        setStatus();
        setPatients();
        setPractitioner(false);
        setCareCoordinator();
        setLocations(false);
        closeButton.setOnClickListener(view -> dialog.dismiss());
        fromDate.setOnClickListener(this);
        toDate.setOnClickListener(this);
        applyFilterButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Replaces the home frame with ScheduleVOVFragment, handing it this fragment as the scheduling
     * listener. The change goes on the back stack, so Back returns here with the lists intact.
     */
    private void scheduleVOV() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ScheduleVOVFragment fragemet = new ScheduleVOVFragment(homeActivity, this);
        transaction.replace(R.id.home_screen_frame, fragemet);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Picking a location narrows the provider spinner to that location's practitioners, and
        // practtionerList is cleared in place. The placeholder, which the spinner selects as it
        // opens, leaves the list as it is.
        if (adapterView.getId() == R.id.spinnerLocation && i > 0) {
            practtionerList.clear();


            // Practitioners of every location entry whose name matches (ignoring case) are
            // appended, so a name shared by two entries contributes both lists.
            for (int k = 0; k < locationsItemList.size(); k++) {
                if (spinnerLocation.getSelectedItem().toString().equalsIgnoreCase(locationsItemList.get(k).getLocation())) {
                    practtionerList.addAll(locationsItemList.get(k).getPractitioners());
                }
            }

            setPractitioner(false);
        }

    }

    /**
     * parseActivityResult returns a result only for the scanner's own request code. The first
     * branch therefore handles scans, and the else branch handles speech results and anything
     * else.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && requestCode != ADD_COMMENT && requestCode != ADD_COMMENT_INVITE) {
            if (result.getContents() != null) {
                try {
                    // A JSON payload supplies its barcode field. A payload that is not JSON, or
                    // has no such field, throws JSONException and is used as the raw code instead.
                    JSONObject object = new JSONObject(result.getContents());
                    getRoomInfoAPICall(object.getString("barcode"), UtilMethods.getStaffID(getContext()));
                } catch (JSONException e) {
                    getRoomInfoAPICall(result.getContents(), UtilMethods.getStaffID(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                }
            } else if (result.getContents() == null && resultCode < 0) {
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else if (resultCode == 2) {
                getRoomInfoAPICall(data.getStringExtra("MANUALBARCODE"), UtilMethods.getStaffID(getContext()));
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // voice-to-text results for the comment dialogs
            if (requestCode == ADD_COMMENT) {

                try {
                    ArrayList<String> results = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);

                    // Takes the first recognition candidate; false marks a plain comment, and true
                    // below an invite comment. A cancelled recognition gives null data, and the
                    // exception is caught and printed.
                    populateCommentListener.populateComment(false, results.get(0));

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (requestCode == ADD_COMMENT_INVITE) {

                try {
                    ArrayList<String> results = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);

                    populateCommentListener.populateComment(true, results.get(0));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Splits the code as name|id and checks in the patient of the row currently selected in the
     * adapter. Example: Room A|42 gives the name Room A and the ID 42. A code without a bar, such
     * as 42, gives an empty name and the ID 42, since indexOf returns -1 and both substrings fall
     * back to the whole string or nothing.
     */
    public void getRoomInfoAPICall(String barcodeData, String staffID) {
        String roomID = barcodeData.substring(barcodeData.indexOf('|') + 1);
        String roomName = barcodeData.substring(0, Math.max(barcodeData.indexOf('|'), 0));
        Log.e("VOVFragment", " ---------------Barcode value : " + barcodeData + " roomID : " + roomID);

        int roomId = -1;

        try {
            roomId = Integer.parseInt(roomID);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Room ID not found", Toast.LENGTH_SHORT).show();
            roomId = -1;
        }
        // A non-numeric ID has already shown its toast, so the check-in is skipped.
        if (roomId == -1) {
            return;
        }
        // These IDs come from the row the adapter last marked as selected, so a row has to be
        // picked before scanning.
        int patientID = vovScheduleListAdapter.getSelectedPatientId();
        int appointmentID = vovScheduleListAdapter.getSelectedAppointmentId();
        int practitionerID = vovScheduleListAdapter.getSelectedPractitionerId();
        patientCheckIn(roomName, roomId, patientID, practitionerID, appointmentID);
    }

    /**
     * Hands the room name, room ID and appointment ID to UtilMethods for storage in shared
     * preferences.
     */
    public void saveRoomData(String rName, String roomID, String apptID) {
        UtilMethods.saveRoomDataIntoSharedPreferences(getContext(), rName, roomID, apptID);
    }

    /**
     * Manual entry for a room code. The typed text goes through the same parsing as a scan, only
     * while the network is available, and the dialog closes either way.
     */
    private void showDialog() {
        final Dialog dialog2 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog2.setContentView(R.layout.dialog_layout);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog2.show();
        EditText enterManualyText = dialog2.findViewById(R.id.enterManualyText);
        Button manualyEnterButton = dialog2.findViewById(R.id.manualyEnterButton);
        ImageView closeButton = dialog2.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        manualyEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilMethods.isNetworkAvailable(getContext())){
                    getRoomInfoAPICall(enterManualyText.getText().toString().trim(), UtilMethods.getStaffID(getContext()));
                }
                dialog2.dismiss();
            }
        });
    }

    /**
     * Non-cancellable scanner message with a single OK button.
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
     * First step of the join chain: posts a CheckIn status for the appointment and room, and only
     * a successful reply moves on to the device notification. rName, pid and prid are only logged.
     * A failed call or unsuccessful reply ends the chain with the progress bar dismissed, plus an
     * Error Body toast when the body is missing.
     */
    private void patientCheckIn(String rName, int rid, int pid, int prid, int apptid) {

        Log.e("VOVFragment", "------patientCheckIn API----- RoomID = " + rid);
        Log.e("VOVFragment", "------patientCheckIn API----- PatientID = " + pid);
        Log.e("VOVFragment", "------patientCheckIn API----- PractitionerID = " + prid);
        Log.e("VOVFragment", "------patientCheckIn API----- AppointmentID = " + apptid);

        PatientCheckInRequest patientCheckInRequest = new PatientCheckInRequest();
        // The int IDs become longs through a string round trip, which yields the same value.
        patientCheckInRequest.setAppointmentID(Long.parseLong(apptid + ""));
        patientCheckInRequest.setRoomID(Long.parseLong(rid + ""));
        patientCheckInRequest.setStatus("CheckIn");
        UtilMethods.showProgressBar(getContext());
        Call<PatientCheckInResponseNew> patientCheckInResponse = ApiClient.getClient3(getContext()).create(ApiInterface.class).doPatientCheckIn(patientCheckInRequest);
        patientCheckInResponse.enqueue(new Callback<PatientCheckInResponseNew>() {
            @Override
            public void onResponse(Call<PatientCheckInResponseNew> call, Response<PatientCheckInResponseNew> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        PatientCheckInResponseNew patientCheckInResponse = response.body();
                        if (patientCheckInResponse.getSuccess()) {
                            callsendNotificationToDeviceAPI(rid, apptid);
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientCheckInResponseNew> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });

    }


    /**
     * Second step: sends the notification for the room and appointment, and on success loads the
     * appointment details. A failure ends the chain in the same way as check-in.
     */
    private void callsendNotificationToDeviceAPI(int rid, int apptid) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface notifyApi = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SendNotificationToDeviceRequest sendNotificationToDeviceRequest = new SendNotificationToDeviceRequest();
        sendNotificationToDeviceRequest.setAppointmentId(Long.parseLong(apptid + ""));
        sendNotificationToDeviceRequest.setRoomId(Long.parseLong(rid + ""));
        Call<SendNotificationToDeviceResponse> sendNotifiResp = notifyApi.sendNotificationToDevice(sendNotificationToDeviceRequest);
        sendNotifiResp.enqueue(new Callback<SendNotificationToDeviceResponse>() {
            @Override
            public void onResponse(Call<SendNotificationToDeviceResponse> call, Response<SendNotificationToDeviceResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        SendNotificationToDeviceResponse notifResp = response.body();
                        if (notifResp.getSuccess()) {
                            callAppointmentDetailsAPI(apptid + "");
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
     * Call Appointment Details API.
     */
    private void callAppointmentDetailsAPI(String appointmentID) {
        UtilMethods.showProgressBar(getContext());
        Call<AppointmentDetailsResponse> appointmentDetailsResponseCall = ApiClient.getClient3(getContext()).create(ApiInterface.class).getAppointmentDetails(appointmentID);
        appointmentDetailsResponseCall.enqueue(new Callback<AppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<AppointmentDetailsResponse> call, Response<AppointmentDetailsResponse> response) {
                UtilMethods.loadingDismiss();
                // Needs a body that reports success and carries details before going on to the
                // join checks; anything else ends quietly once the progress bar closes.
                if (response != null && response.body() != null && response.body().getSuccess()) {
                    AppointmentDetailsResponse detailsResponse = response.body();
                    ApptDetails appointmentDetails = detailsResponse.getAppointmentDetails();
                    if (appointmentDetails != null) {
                        Log.e("VovFragment", "------ Appointment Details : " + appointmentDetails.toString());
                        joinVOVFromNotification(appointmentDetails);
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
     * Last gate before joining. Completed or cancelled appointments get an alert, ignoring case.
     * Otherwise the gap between now and the appointment time, in whole minutes, decides which
     * confirmation is shown.
     */
    private void joinVOVFromNotification(final ApptDetails appointmentDetails) {
        Long appt_id = appointmentDetails.getAppointmentID();
        String patient_name = appointmentDetails.getPatientFirstName() + " " + appointmentDetails.getPatientLastName();
        String phone_number = appointmentDetails.getPhoneMobile();
        String email = appointmentDetails.getEmail();
        String patient_number = "";
        // A missing passcode is passed on as an empty string.
        if (appointmentDetails.getPasscode() != null) {
            patient_number = appointmentDetails.getPasscode();
        }
        String location_name = appointmentDetails.getLocationName();
        String practitioner_name = appointmentDetails.getPractitionerName();
        String time = appointmentDetails.getApptTime2();
        String status = appointmentDetails.getStatus();
        Log.e("HomeFragment", "------- VOV Status : " + status);

        if (status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Cancelled")) {
            showAlert("Invalid Appointment", "Appointment cancelled or completed");
        } else {
            String appt_time = CalendarUtil.getTimeFromDateTimeString(time);
            long difference = CalendarUtil.getTimeDifference(CalendarUtil.getCurrentTime(), appt_time);
            long diff_minutes = 0;
            // Integer division truncates. For example, 1,859,999 ms gives 30 minutes and the staff
            // confirmation, while 2,700,000 ms gives 45 and the early-arrival prompt showing 45.
            diff_minutes = difference / (60 * 1000);

            if (diff_minutes <= 30) {
                showJoinVovConfirmAlertForStaff(patient_name, appt_id, email, phone_number, patient_number, location_name, practitioner_name, time, status);
            } else {
                showJoinVovConfirmationAlert((int) diff_minutes, patient_name, appt_id, email, phone_number, patient_number, location_name, practitioner_name, time, status);
            }
        }
    }

    /**
     * Opens an interactive Dialog to Join VOV.
     *
     * @param name   patient name
     * @param apptId appt id
     * @param aptime appt time
     * @param loc    locationname
     * @param pname  practitioner name
     */
    private void openJoinVOV(String name, final Long apptId, String email, String phoneNo, String patNo,
                             String loc, String pname, String aptime, String status) {
        final android.app.AlertDialog vovDialog;
        android.app.AlertDialog.Builder dialogBuilder1 = new android.app.AlertDialog.Builder(getContext());
        @SuppressLint("InflateParams") View hcLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.vov_join_dialog, null);
        // The switch flags start false for each dialog, so a join carries only the choices made in
        // this dialog.
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;
        Button dialogJoin_btn = hcLayout.findViewById(R.id.dialogJoin_btn);
        final ImageView dialogJoin_icon_incog = hcLayout.findViewById(R.id.dialogJoin_icon_incog);
        final TextView dialogJoin_tv_Incog = hcLayout.findViewById(R.id.dialogJoin_tv_Incog);

        final Switch dialogJoin_switch_incog = hcLayout.findViewById(R.id.dialogJoin_switch_incog);
        final Switch dialogJoin_switch_voice = hcLayout.findViewById(R.id.dialogJoin_switch_voice);
        final Switch dialogJoin_switch_video = hcLayout.findViewById(R.id.dialogJoin_switch_video);

        // The incognito option is hidden for Scheduled appointments and shown for every other
        // status.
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
                // Incognito turns voice and video off and locks them; turning it off unlocks them
                // without switching them back on.
                if (b) {
                    incognSwitch = true;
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

        dialogBuilder1.setView(hcLayout);
        vovDialog = dialogBuilder1.create();

        // The bundle copies the flags before they are reset, so the reset afterwards does not
        // change what VideoActivity receives.
        dialogJoin_btn.setOnClickListener(v -> {
            vovDialog.dismiss();
            final Intent i = new Intent(getContext(), VideoActivity.class);
            Bundle b = new Bundle();
            b.putString(Util.PATIENT_NAME, name);
            b.putLong(Util.AAPT_ID, apptId);
            b.putString(Util.PATIENT_EMAIL, email);
            b.putString(Util.PATIENT_PH_NUMBER, phoneNo);
            b.putString(Util.PATIENT_NUMBER, patNo);
            b.putString(Util.LOCATION, loc);
            b.putString(Util.PRACTITIONER, pname);
            b.putString(Util.AAPT_TIME, aptime);
            b.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
            b.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
            b.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
            b.putString(Util.APPT_STATUS, status);

            i.putExtras(b);
            audioSwitch = false;
            videoSwitch = false;
            incognSwitch = false;
            Objects.requireNonNull(getContext()).startActivity(i);
        });
        Objects.requireNonNull(vovDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        vovDialog.setCanceledOnTouchOutside(false);
        vovDialog.show();

    }


    /**
     * If Appointment is more than 30 minutes away.
     *
     * @param diff_minutes difference between time
     * @param name         patient name
     * @param apptId       appt id
     * @param aptime       appt time
     * @param loc          location name
     * @param pname        practitioner name
     */
    private void showJoinVovConfirmationAlert(int diff_minutes, String name, final Long
            apptId, String email, String phoneNo, String patNo, String loc, String pname, String aptime, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Early for the Appointment");
        // %d takes the whole-minute count computed in joinVOVFromNotification.
        builder.setMessage(String.format("You are %d minutes early for the Appointment. Join anyway?", diff_minutes));
        builder.setPositiveButton("Yes", (dialog, which) -> {
            //Open Dialog from Here
            openJoinVOV(name, apptId, email, phoneNo, patNo, loc, pname, aptime, status);
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Non-cancellable alert with one OK button, shown for completed or cancelled appointments.
     */
    private void showAlert(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * If Appointment is at most 30 minutes away.
     *
     * @param name  patient name
     * @param apt   appt id
     * @param aptme appt time
     * @param loc   location name
     * @param pName practitioner name
     */
    private void showJoinVovConfirmAlertForStaff(String name, final Long apt, String email, String phoneNo, String patNo,
                                                 String loc, String pName, String aptme, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Appointment Join Confirmation");
        builder.setMessage("Do you want to continue joining video call from this device?");
        // Both confirmations lead to the same openJoinVOV dialog; only their wording differs.
        builder.setPositiveButton("Yes", (dialog, which) -> {
            //Open Dialog from Here
            openJoinVOV(name, apt, email, phoneNo, patNo, loc, pName, aptme, status);
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /*
     ****************** IMPLEMENTED INVITE METHOD FOR (VOICE FUNCTIONALITY) *********************
     */
    @Override
    public void onCommentListener(Boolean invite, PopulateCommentListener
            mPopulateCommentListener) {
        // Both branches store the listener and start free-form recognition in the device language;
        // only the request code differs, and onActivityResult uses it to tell invite comments from
        // plain ones. resolveActivity catches devices with no recognizer, which get a toast
        // instead.
        if (invite) {
            populateCommentListener = mPopulateCommentListener;

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, ADD_COMMENT_INVITE);
            } else {
                Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
            }

        } else {
            populateCommentListener = mPopulateCommentListener;

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, ADD_COMMENT);
            } else {
                Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces the Room cache with the given schedules on a background thread: delete everything,
     * then insert each row after a Gson round trip into the entity class. onCreateView reads this
     * cache back on a later creation.
     */
    public void insertVovSchedules(List<Schedule> vovSchedules) {
        class InsertVovLocations extends AsyncTask<Void, Void, Void> {
            String TAG = "insertVovSchedules";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d(TAG, "InsertVovLocations:onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {


                // Deleting first keeps the cache equal to the latest non-empty fetch instead of
                // piling up rows.
                DatabaseClient.getInstance(getActivity())
                        .getAppDatabase()
                        .vovSchedulesDao()
                        .deleteAllSchedules();

                for (int i = 0; i < vovSchedules.size(); i++) {
                    Gson gson = new Gson();
                    String json = gson.toJson(vovSchedules.get(i));
                    VovSchedule schedule = gson.fromJson(json, VovSchedule.class);
                    DatabaseClient.getInstance(getActivity())
                            .getAppDatabase()
                            .vovSchedulesDao()
                            .insertVovSchedule(schedule);
                }
                return null;
            }
        }
        new InsertVovLocations().execute();
    }

    @Override
    public void scheduledAppointmentLocationID(int locationID) {
        Log.e("ScheduleAppointment", String.valueOf(locationID));

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void scheduledAppointmentLocationName(String locationName, String practitionerName) {
        SharedPreferences sharedPrefs = getContext().getSharedPreferences(Util.SCHEDULE_OVERVIEW, Context.MODE_PRIVATE);
        String locationID = sharedPrefs.getString(Util.SCHEDULE_OVERVIEW_LOCATION, "");
        String practitionerID = sharedPrefs.getString(Util.SCHEDULE_OVERVIEW_PRACTITIONER, "");
        Log.d("ScheduleAppointment", locationName + "-" + locationID);
        Log.d("ScheduleAppointment", practitionerName + "-" + practitionerID);
        if (locationName.equalsIgnoreCase(locationID) && practitionerID.equalsIgnoreCase(practitionerName)) {
            getVOVSchedulesWithLocationPractioner(locationID, practitionerID);
        }
    }

    @Override
    public void scheduledAppointmentLocationProviderID(int locationID, int providerID) {

    }
}
