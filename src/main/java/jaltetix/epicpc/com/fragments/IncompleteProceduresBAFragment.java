/*
 * Shows a searchable list of staff entries (MAListResponse) for one location, taken from the local
 * Room database when it was already fetched today and from the network otherwise. onCreateView
 * picks the path from two saved preferences: with no saved location it fetches locations and opens
 * a wheel dialog, with a location and today's fetch date it rebuilds the list from the database,
 * and otherwise getMaList fetches, records the date and inserts the result. Every path refills the
 * shared alMAsList and hands it to setPatientsAdapter, while filter narrows that list by the
 * search text. Tapping an entry marks it loaded in the database, saves its id and opens the
 * procedures screen.
 */
package jaltetix.epicpc.com.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.RoomDatabase.MaPatientsModel;
import jaltetix.epicpc.com.adapter.LocationsAdapterStr;
import jaltetix.epicpc.com.adapter.MAsAdapter;
import jaltetix.epicpc.com.model.MAListResponse;
import jaltetix.epicpc.com.pojo.VovLocations;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as the click listener for the Back button and as the adapter's callback, so maClicked is
 * invoked for rows of whichever MAsAdapter is currently attached.
 */
public class IncompleteProceduresBAFragment extends Fragment implements View.OnClickListener, MAsAdapter.MaCallbacks {
    RecyclerView rvIncompleteProcedureSchedules;
    TextView tvNoSchedules;
    Activity activity;
    Button btnBack, btnClear;
    EditText edittext;
    MAsAdapter maAdapter;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Full, unfiltered list shown for the current location; the database load, the dialog and
     * getMaList clear and refill this same instance, and filter only reads it, so clearing the
     * search brings every entry back.
     */
    List<MAListResponse> alMAsList ;
    /**
     * Built once per view creation and reused by every maClicked, so each row tap replaces the
     * frame with this same instance.
     */
    IncompleteProceduresFragment incompleteProceduresFragment;

    /**
     * getActivity() is still null before the fragment is attached, so activity stays null here; it
     * is only read when Back builds a HomeFragment.
     */
    public IncompleteProceduresBAFragment() {
        this.activity = getActivity();
    }

    public IncompleteProceduresBAFragment(Activity activity) {
        this.activity = activity;
    }
    String username,selectedLocation;
    ArrayList<String> location;
    Button btnChangeLocation;
    /**
     * -1 means the wheel has not moved since the dialog opened; index 0 is the "Select Location"
     * placeholder, so only values above 0 name a real location.
     */
    Integer selectedLocationIndex=-1;
    SwipeRefreshLayout srl_ips;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.incomplete_procedures_page, container, false);
        rvIncompleteProcedureSchedules = view.findViewById(R.id.rvIncompleteProcedureSchedules);
        tvNoSchedules = view.findViewById(R.id.tv_no_schedules);
        btnBack = view.findViewById(R.id.btnBack);
        edittext = view.findViewById(R.id.edittext);
        btnClear = view.findViewById(R.id.btn_clear);
        btnChangeLocation = view.findViewById(R.id.btnChangeLocation);
        srl_ips = view.findViewById(R.id.srl_ips);

        // Created before any loader runs, because the database path, the dialog and the network
        // callbacks all call clear() on it.
        alMAsList = new ArrayList<MAListResponse>();
        rvIncompleteProcedureSchedules.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvIncompleteProcedureSchedules.setLayoutManager(layoutManager);

        incompleteProceduresFragment = new IncompleteProceduresFragment(getActivity());
        btnBack.setOnClickListener(this);
        // prefs holds the saved location and the last fetch date; editor is kept as a field so the
        // network callback can record the fetch date.
        prefs  = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Today's date as month without padding, two-digit day and four-digit year (month 3, day 5
        // gives 3/05 then the year); it must match the format getMaList stores, or the same-day
        // check never passes.
        @SuppressLint("SimpleDateFormat") String pattern = "M/dd/yyyy";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date todayDate = new Date();
        String date = simpleDateFormat.format(todayDate);


        // Defaults to "", which never equals a formatted date, so on first use the list always
        // comes from the network.
        String lastDateDataInsterdBA = prefs.getString(Util.LASTDATEDATAINSERTEDBA,"");
        String maLocation = prefs.getString(Util.MA_LOCATION, "");


        if (maLocation != null&&!maLocation.equals("")){
            // Same day as the last successful fetch, so the database copy counts as current and no
            // request is made.
            if(lastDateDataInsterdBA.equals(date)){
                alMAsList.clear();
                List<MAListResponse> db = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao()
                        .getMaFromDbByLocation(prefs.getString(Util.MA_LOCATION, ""));
                // Entries never opened (loaded false) are always kept; opened ones are kept only
                // if at least one of their patients has an ordered procedures count above 0.
                // Example: A not loaded, B loaded with counts [0, 2], C loaded with [0] gives A
                // and B.
                for(int i=0;i<=db.size()-1;i++){
                    if(db.get(i).getLoaded()){
                        List<MaPatientsModel> getPatients =  DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao()
                                .getMAPatientsFromBa(db.get(i).getId().toString());
                        for(int j=0;j<=getPatients.size()-1;j++){
                            if(getPatients.get(j).getOrderedProceduresCount() > 0){
                                alMAsList.add(db.get(i));
                                // Stops at the first qualifying patient so an entry is added at
                                // most once.
                                break;
                            }
                        }
                    }
                    else alMAsList.add(db.get(i));

                }
                setPatientsAdapter(alMAsList);
            }
            else {
                // Local variable hiding the field of the same name; the field is left unchanged on
                // this path.
                String selectedLocation= prefs.getString(Util.MA_LOCATION, "");
                getMaList(selectedLocation);
            }
        }else getLocations();

        // Pull-to-refresh always refetches from the network for the saved location, even on the
        // same day, and so also rewrites the fetch date.
        srl_ips.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMaList(prefs.getString(Util.MA_LOCATION, ""));
            }
        });

        // Changing location goes through the network location fetch and then the dialog.
        btnChangeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLocations();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.setText("");
            }
        });
        // Only afterTextChanged acts; it filters on every edit, including the empty text set by
        // the Clear button, which matches every entry.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isMARole = UtilMethods.getIsMARole(getActivity());
        boolean isBARole = UtilMethods.getIsBARole(getActivity());
        username = UtilMethods.getLoggedInUsername(getActivity());

    }

    /**
     * Case-insensitive match of text against each entry's name or email; contains already covers
     * the startsWith and endsWith tests, so "an" matches both "Anna" and "Dan". A new adapter is
     * built over the matches only, leaving alMAsList unchanged.
     */
    private void filter(String text) {
        List<MAListResponse> temp = new ArrayList();
        if (alMAsList != null) {
            for (int i = 0; i < alMAsList.size(); i++) {
                if (alMAsList.get(i).getName().toLowerCase().startsWith(text.toLowerCase())
                        || alMAsList.get(i).getName().toLowerCase().endsWith(text.toLowerCase())
                        || alMAsList.get(i).getName().toLowerCase().contains(text.toLowerCase())
                        || alMAsList.get(i).getEmail().toLowerCase().startsWith(text.toLowerCase())
                        || alMAsList.get(i).getEmail().toLowerCase().endsWith(text.toLowerCase())
                        || alMAsList.get(i).getEmail().toLowerCase().contains(text.toLowerCase())
                ) {
                    temp.add(alMAsList.get(i));

                }
            }
            //update recyclerview
            if (temp.size() > 0) {
                maAdapter = new MAsAdapter(this, getContext(), temp);
                rvIncompleteProcedureSchedules.setAdapter(maAdapter);
                rvIncompleteProcedureSchedules.setVisibility(View.VISIBLE);
                tvNoSchedules.setVisibility(View.GONE);
            } else {
                rvIncompleteProcedureSchedules.setVisibility(View.GONE);
                tvNoSchedules.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getLocations() {
        // Starts the spinner unless it is already running; both callbacks stop it.
        if (!srl_ips.isRefreshing()) srl_ips.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        Call<VovLocations> call = apiService.getVOVLocations();
        call.enqueue(new Callback<VovLocations>() {
            @Override
            public void onResponse(Call<VovLocations> call, retrofit2.Response<VovLocations> response) {
                if (srl_ips.isRefreshing()) srl_ips.setRefreshing(false);

                if (response != null && response.body() != null) {


                    // The placeholder at index 0 shifts every real location to index 1 or higher,
                    // which the dialog's index > 0 check depends on.
                    location = new ArrayList<>();
                    location.add("Select Location");
                    for (int i = 0; i < response.body().getLocations().size(); i++) {
                        location.add(response.body().getLocations().get(i));
                    }
                    openLocationDialog(location);
                }
            }

            // On failure only the spinner stops; no dialog or message is shown.
            @Override
            public void onFailure(Call<VovLocations> call, Throwable t) {
                if (srl_ips.isRefreshing()) srl_ips.setRefreshing(false);

            }

        });
    }



    /**
     * Shows the locations in a wheel and, on OK with a real choice, saves it and either rebuilds
     * the list from the database (same location as before) or fetches it from the network (new
     * location).
     */
    private void openLocationDialog(ArrayList<String> timeList) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.time_slots_dialog, null);
        Button dialog_ok = dialogView.findViewById(R.id.dialog_ok);
        TextView no_results = dialogView.findViewById(R.id.no_results);
        TextView select = dialogView.findViewById(R.id.select);
        WheelView timeListView = dialogView.findViewById(R.id.timeListView);
        timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        ImageView ordivider = dialogView.findViewById(R.id.or_divider);
        ordivider.setVisibility(View.GONE);
        Button dialog_createSchedule = dialogView.findViewById(R.id.dialog_createSchedule);
        dialog_createSchedule.setVisibility(View.GONE);
        // Read before the OK handler overwrites the preference, so MA_Location holds the
        // previously saved location for the comparison below.
        SharedPreferences prefs = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
        String MA_Location = prefs.getString(Util.MA_LOCATION, "");
        selectedLocationIndex = -1;

        // More than one item means at least one real location besides the placeholder; otherwise a
        // no-results text replaces the wheel.
        if (timeList.size() > 1) {
            timeListView.setVisibility(View.VISIBLE);
            no_results.setVisibility(View.GONE);
            timeListView.setAdapter(new LocationsAdapterStr(getContext(), timeList));
            timeListView.addChangingListener((wheel, oldValue, newValue) -> {
                // Updated only when the wheel moves. It is reset to -1 each time the dialog
                // opens.
                selectedLocationIndex =  newValue;
            });
        } else {
            timeListView.setVisibility(View.GONE);
            no_results.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);
        }
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();
        // A transparent background so only the inflated layout's own shape is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        // When locations exist, the dialog cannot be dismissed by back or outside taps. Only OK
        // with a real location closes it.
        dialog.setCancelable(timeList.size() <= 1);
        dialog_ok.setOnClickListener((v -> {
            // Rejects both the placeholder (0) and an unmoved wheel (-1), showing a toast and
            // keeping the dialog open.
            if (selectedLocationIndex > 0) {
                dialog.dismiss();
                selectedLocation = timeList.get(selectedLocationIndex);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(Util.MA_LOCATION,selectedLocation);
                editor.apply();

                // Reselecting the saved location (ignoring case) rebuilds from the database with
                // the same keep rule as onCreateView, without checking the fetch date; any other
                // location triggers a network fetch.
                if(selectedLocation.equalsIgnoreCase(MA_Location)){
                    alMAsList.clear();
                    List<MAListResponse> db = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao()
                            .getMaFromDbByLocation( prefs.getString(Util.MA_LOCATION, ""));
                    for(int i=0;i<=db.size()-1;i++){
                        if(db.get(i).getLoaded()){
                            List<MaPatientsModel> getPatients =  DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                    .scheduleManagementTodayDao()
                                    .getMAPatientsFromBa(db.get(i).getId().toString());
                            for(int j=0;j<=getPatients.size()-1;j++){
                                if(getPatients.get(j).getOrderedProceduresCount() > 0){
                                    alMAsList.add(db.get(i));
                                    break;
                                }
                            }
                        }
                        else alMAsList.add(db.get(i));

                    }
                    setPatientsAdapter(alMAsList);
                }
                else{
                    getMaList(selectedLocation);
                }

            } else {
                Toast.makeText(getContext(), "Select Location", Toast.LENGTH_SHORT).show();

            }

        }));
        dialog.show();

    }

    /**
     * Fetches the staff list for a location, skips the logged-in user, stamps each entry with the
     * saved location and loaded=false, stores today's date, writes the list to the database and
     * displays it.
     */
    private void getMaList(String selectedLocation) {

        if (!srl_ips.isRefreshing())
            srl_ips.setRefreshing(true);

        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<List<MAListResponse>> call = apiService.getMaForBAFlow(selectedLocation);
        call.enqueue(new Callback<List<MAListResponse>>() {
            @Override
            public void onResponse(Call<List<MAListResponse>> call, Response<List<MAListResponse>> response) {
                if (srl_ips.isRefreshing())
                    srl_ips.setRefreshing(false);
                // Stops here if the fragment is no longer attached; the spinner has already been
                // stopped above.
                if (getContext() == null) return;
                SharedPreferences prefs = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                // Each entry is stamped with the location saved in preferences at response time,
                // not with the argument; the dialog saves the preference before calling here, and
                // refresh passes the saved value, so the two agree.
                String MA_Location = prefs.getString(Util.MA_LOCATION, "");

                if (response != null) {
                    if (response.isSuccessful()) {
                        // The list is cleared only on success; on an error response or failure the
                        // previous entries are shown again.
                        alMAsList.clear();

                        @SuppressLint("SimpleDateFormat") String pattern = "M/dd/yyyy";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        Date todayDate = new Date();
                        String date = simpleDateFormat.format(todayDate);
                        // Recording today's date is what lets onCreateView read from the database
                        // for the rest of the day.
                        editor.putString(Util.LASTDATEDATAINSERTEDBA,date);
                        editor.apply();
                        for (int i = 0; i <= response.body().size() - 1; i++) {
                            // Skips the entry whose id, as a string, equals the logged-in user's
                            // staff id.
                            if (!UtilMethods.getUserStaffId(getContext()).equals(String.valueOf(response.body().get(i).getId()))) {
                                MAListResponse res = new MAListResponse();
                                res.setId(response.body().get(i).getId());
                                res.setObjectguid(response.body().get(i).getObjectguid());
                                res.setName(response.body().get(i).getName());
                                res.setLocation(MA_Location);
                                res.setEmail(response.body().get(i).getEmail());
                                res.setUsername(response.body().get(i).getUsername());
                                res.setTotal_ordered_procedures(response.body().get(i).getTotal_ordered_procedures());
                                res.setTotal_completed_procedures(response.body().get(i).getTotal_completed_procedures());
                                // Fresh entries start unopened, so the database keep rule shows
                                // them unconditionally until maClicked marks them loaded.
                                res.setLoaded(false);
                                alMAsList.add(res);
                            }
                        }
                        // Saves the list so later same-day opens and same-location reselections
                        // read it from the database.
                        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                .scheduleManagementTodayDao()
                                .insertMaBaflow(alMAsList);

                        setPatientsAdapter(alMAsList);

                    } else {
                        // An unsuccessful response still redraws the previous list before showing
                        // an error toast.
                        setPatientsAdapter(alMAsList);
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    setPatientsAdapter(alMAsList);
                    UtilMethods.showToast(getContext(), "ErrorBody");
                }
            }

            @Override
            public void onFailure(Call<List<MAListResponse>> call, Throwable t) {
                if (srl_ips.isRefreshing())
                    srl_ips.setRefreshing(false);
                // Logs the failure message, then redraws the unchanged list and shows a toast.
                Log.e("Response error", "" + t.getMessage());
                setPatientsAdapter(alMAsList);
                UtilMethods.showToast(getContext(), "Failure");
            }
        });
    }

    /**
     * Attaches a fresh adapter for a non-empty list; an empty list hides the list and shows the
     * no-schedules text instead.
     */
    private void setPatientsAdapter(List<MAListResponse> data) {
        if (data.size() > 0) {
            maAdapter = new MAsAdapter(this, getContext(), data);
            rvIncompleteProcedureSchedules.setAdapter(maAdapter);
            rvIncompleteProcedureSchedules.setVisibility(View.VISIBLE);
            tvNoSchedules.setVisibility(View.GONE);
        } else {
            rvIncompleteProcedureSchedules.setVisibility(View.GONE);
            tvNoSchedules.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        // Back replaces the frame with a new HomeFragment; if building or committing the
        // transaction throws, it pops the back stack instead.
        if (v.getId() == R.id.btnBack) {
            try {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, new HomeFragment(activity));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            }
            catch (Exception e ){

                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Marks the tapped entry loaded in the database, so later database loads keep it only while
     * one of its patients has ordered procedures. It then saves its id and the from-list flag and
     * shows the reused procedures fragment.
     */
    @Override
    public void maClicked(MAListResponse data) {
        DatabaseClient.getInstance(getActivity()).getAppDatabase()
                .scheduleManagementTodayDao().updateMAIsLoaded(data.getId(),true);
        UtilMethods.setStaffIdFromList(getContext(), String.valueOf(data.getId()));
        UtilMethods.setIsFromListScreen(getContext(), true);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.home_screen_frame, incompleteProceduresFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
