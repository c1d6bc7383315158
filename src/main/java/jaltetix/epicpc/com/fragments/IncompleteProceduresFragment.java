/*
 * Shows today's schedule rows for an MA that still have ordered procedures, and moves the user
 * from a chosen row into room check-in, encounter selection or procedure scanning. Rows come from
 * the Room cache when the cache was filled on the current date; otherwise they come from a paged
 * API. Each page keeps only rows with an ordered procedure count above zero, appends them to
 * alSchedulesList and writes them back to the cache, and scrolling to the end asks for the next
 * page. A text box filters the loaded rows by patient first or last name. Adapter callbacks open
 * either a room dialog that checks the patient into a room, or an MA lookup followed by an
 * encounter dialog that can create encounters; these paths store patient, room and appointment
 * details in shared preferences before replacing the home frame with ScanProcedureFragment.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.RoomDatabase.MaPatientsModel;
import jaltetix.epicpc.com.adapter.CustomDocTypeAdapter;
import jaltetix.epicpc.com.adapter.EncountersAdapter;
import jaltetix.epicpc.com.adapter.MaPatientsAdapter;
import jaltetix.epicpc.com.model.DocTypes;
import jaltetix.epicpc.com.model.DocumentTypeModel;
import jaltetix.epicpc.com.model.MAListResponse;
import jaltetix.epicpc.com.model.ProcedureCountModel;
import jaltetix.epicpc.com.model.ScheduleMgmtTodayResponseNewApi;
import jaltetix.epicpc.com.pojo.AvailableRoomsResponseFromMenu;
import jaltetix.epicpc.com.pojo.CheckInResponse;
import jaltetix.epicpc.com.pojo.EncounterResponse;
import jaltetix.epicpc.com.pojo.Encounters;
import jaltetix.epicpc.com.pojo.NewEncounterResponse;
import jaltetix.epicpc.com.pojo.RoomCleaningResponse;
import jaltetix.epicpc.com.pojo.RoomsItemMenu;
import jaltetix.epicpc.com.pojo.ScheduleListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.FileUtils;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as the back button's click listener and as the callback target of two adapters:
 * MaPatientsAdapter calls containerClicked and assignRoomAndProceed for a tapped patient row, and
 * EncountersAdapter calls clickedEncounter when an encounter is picked inside the encounter
 * dialog.
 */
public class IncompleteProceduresFragment extends Fragment implements View.OnClickListener, MaPatientsAdapter.MaPatientsCallbacks, EncountersAdapter.EncounterCallback {

    RecyclerView rvIncompleteProcedureSchedules;
    TextView tvNoSchedules;
    Button btnBack;
    EditText edittext;
    Button btnClear;
    SwipeRefreshLayout srlIps;
    Button btnChangeLocation;
    LinearLayout layoutLocationList;
    /**
     * Spinner of the room dialog that is currently open; showOpionMenuDialog reassigns it each
     * time it inflates a dialog, so room responses and clean results always fill the newest
     * spinner.
     */
    private Spinner assign_room;
    /**
     * Rows for the room spinner: index 0 is the "Select a room" placeholder and the rooms from the
     * last room response follow it. It is rebuilt by every getAvalaibleRoomsFromMenu response and
     * edited in place after a successful room clean.
     */
    private List<RoomsItemMenu> roomsItemMenuList;
    /**
     * Room currently picked in the spinner. It is set back to null whenever a room dialog opens,
     * so submit is refused until onItemSelected stores a real room.
     */
    private RoomsItemMenu selectedRoom;
    View cancelSpinner;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Activity activity;
    /**
     * Every schedule row loaded so far, whether from the cache or from all fetched pages. The
     * search filter and the unfiltered adapter both read this list, and later pages append to it
     * rather than replace it.
     */
    List<ScheduleListResponse> alSchedulesList;
    MaPatientsAdapter maPatientsAdapter;
    /**
     * Next page to request from the schedules API, starting at 1. The scroll listener raises it
     * before a fetch, and onFailure lowers it again so the same page is requested on the next
     * scroll.
     */
    int page = 1;
    Boolean isFromMAListScreen;
    /**
     * Becomes true once the server reports current_page equal to last_page, or when the list is
     * built from the cache, after which scrolling requests no more pages.
     */
    Boolean isLastPage = false;
    /**
     * Starts true so the scroll listener cannot request a page before a first fetch has finished.
     * fetchMaPatientsList sets it to true and both of its callbacks set it to false, which allows
     * only one page request at a time.
     */
    Boolean isLoading = true;
    /**
     * Document_ID of the document type last picked in list_types, or -1 before any pick. Clicking
     * the type that is already chosen does nothing.
     */
    private int selectedLocation = -1;
    private List<DocTypes> docTypesList;
    ListView list_types;
    /**
     * QR code of the room picked in the spinner; the room-clean call sends it and the clean result
     * uses it to find which rows to mark Available.
     */
    private String cleanRoomBarcode;
    TextView spinnerDocType;
    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult compares against
     * the literal 100, so the two must stay equal.
     */
    public int MY_REQUEST_CODE_PERMISSION = 100;
    /**
     * Request code for the file chooser. onActivityResult compares against the literal 101, so the
     * two must stay equal.
     */
    public int MY_RESULT_CODE_FILECHOOSER = 101;
    Button btnClose, cb_browse, cbCreateEnc, cbCreateEncRequest;
    /**
     * The one encounter adapter, created in onCreateView and attached to every encounter dialog.
     * Each new dialog reloads it through updateInitialAdapter instead of building a new adapter.
     */
    EncountersAdapter encadapter;
    RadioButton rbAssociated, rbNotAssociated;
    /**
     * Set to 1 by the associated radio button and to 0 by the not-associated one, and -1 before
     * either is tapped. It is sent unchanged to createEncounter, and because it is a field the
     * last choice carries over into later dialogs.
     */
    private int associationValue = -1;
    TextView tvTitle, tvEmpty;
    RecyclerView list;
    /**
     * Encounters listed in the open dialog. callCreateNewEncounterApi appends to it and checks it
     * so that an encounter id already shown is not added a second time.
     */
    ArrayList<Encounters> alEncountersList = new ArrayList<>();
    RadioGroup rgEncType;
    /**
     * Latest encounter dialog; clickedEncounter closes it before navigating.
     */
    Dialog encounterdialog;
    String username;


    public IncompleteProceduresFragment() {
        activity = getActivity();
    }
    /**
     * Keeps the given activity so the back button can hand it to a new HomeFragment.
     */
    public IncompleteProceduresFragment(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.incomplete_procedures_page, container, false);

        rvIncompleteProcedureSchedules = view.findViewById(R.id.rvIncompleteProcedureSchedules);
        tvNoSchedules = view.findViewById(R.id.tv_no_schedules);
        btnBack = view.findViewById(R.id.btnBack);
        edittext = view.findViewById(R.id.edittext);
        btnClear = view.findViewById(R.id.btn_clear);
        srlIps = view.findViewById(R.id.srl_ips);
        btnChangeLocation = view.findViewById(R.id.btnChangeLocation);
        // Built here, before any dialog exists, so that showEncountersDialog can attach it and its
        // item clicks reach clickedEncounter through this fragment.
        encadapter = new EncountersAdapter(this, getContext());

        // prefs has to be ready here because onActivityCreated, which runs after onCreateView,
        // reads the cache date and loaded flag from it, and saveMaPatientsToDb writes those same
        // keys through editor.
        prefs = getContext().getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
        editor = prefs.edit();

        btnChangeLocation.setVisibility(View.GONE);

        // Read once per view. It decides whether the staff id comes from the MA list selection or
        // from the logged-in user, both for the cache lookup and for the API request.
        isFromMAListScreen = UtilMethods.getIsFromListScreen(getContext());

        rvIncompleteProcedureSchedules.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvIncompleteProcedureSchedules.setLayoutManager(layoutManager);

        btnBack.setOnClickListener(this);

        // Runs filter after every edit. Clearing the box, which btnClear also does, calls filter
        // with an empty string and shows every loaded row again.
        edittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edittext.setText("");
            }
        });

        srlIps.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down only hides the refresh indicator again; it does not reload the
                // list.
                if (srlIps.isRefreshing()) {
                    srlIps.setRefreshing(false);
                }

            }
        });

        rvIncompleteProcedureSchedules.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging trigger: visible children plus the first visible position reaches the
                // item count once the last row is on screen. For example, 6 visible rows starting
                // at position 14 of 20 gives 20 >= 20, so page goes from 1 to 2 and the next page
                // is fetched. findFirstVisibleItemPosition returns -1 when nothing is laid out,
                // and the pastVisibleItems >= 0 test rejects that case.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                        page++;
                        fetchMaPatientsList();
                    }
                }
            }

        });

        return view;
    }

    /**
     * Loads document types into docTypesList and binds them to list_types through
     * setDocTypesListDataSet. Both docTypesList and list_types must already exist when the
     * response arrives, because the callback clears the list and sets the adapter on that view.
     */
    private void setDocumentTypes() {
        UtilMethods.showProgressBar(getContext());

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<DocumentTypeModel> call = apiInterface.getDocumentTypes();
        call.enqueue(new Callback<DocumentTypeModel>() {
            @Override
            public void onResponse(Call<DocumentTypeModel> call, Response<DocumentTypeModel> response) {
                UtilMethods.loadingDismiss();
                // Only a non-null body that reports success and carries a type list replaces the
                // contents. Any other response, or a failure, leaves docTypesList as it was and
                // only hides the progress bar.
                if (response != null && response.body() != null && response.body().getSuccess() && response.body().getTypes() != null) {
                    docTypesList.clear();
                    docTypesList.addAll(response.body().getTypes());
                    if (docTypesList != null) {
                        setDocTypesListDataSet(docTypesList);
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentTypeModel> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Binds the type list to list_types. A click on a type other than the current one shows its
     * display name in spinnerDocType, records its Document_ID in selectedLocation, and hides both
     * the list and its cancel overlay.
     */
    private void setDocTypesListDataSet(List<DocTypes> docTypesList) {
        CustomDocTypeAdapter customAdapter = new CustomDocTypeAdapter(docTypesList, getContext());
        list_types.setAdapter(customAdapter);

        list_types.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                Log.e("Doc types", "------- Item clicked : " + position);
                if (selectedLocation != docTypesList.get(position).getDocument_ID()) {
                    spinnerDocType.setText(docTypesList.get(position).getDisplayName());
                    selectedLocation = docTypesList.get(position).getDocument_ID();
                    Toast.makeText(getContext(), "Selected type is ---> " + docTypesList.get(position).getDisplayName(), Toast.LENGTH_SHORT).show();

                    layoutLocationList.setVisibility(View.GONE);
                    cancelSpinner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * On API 23 and later, reading external storage needs a runtime grant. Without it the method
     * asks for the permission and stops; with it, or on older versions, it opens the chooser
     * directly.
     */
    private void askPermissionAndBrowseFile() {
        // With Android Level >= 23, you have to ask the user
        // for permission to read External Storage.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // If don't have permission so prompt the user.
                this.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_REQUEST_CODE_PERMISSION
                );
                // Browsing continues in onRequestPermissionsResult once the user answers the
                // prompt.
                return;
            }
        }
        this.doBrowseFile();
    }

    private void doBrowseFile() {
        String[] mimeTypes = {"image/*", "application/pdf"};
        Intent chooseFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFileIntent.setType("*/*");
        chooseFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);

        Intent intent = Intent.createChooser(chooseFileIntent, "Choose a file");
        startActivityForResult(intent, MY_RESULT_CODE_FILECHOOSER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the prompt is interrupted, counts as
        // denied, so the chooser only opens on an explicit grant.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("LOG_TAG", "Permission granted!");
                Toast.makeText(getContext(), "Permission granted!", Toast.LENGTH_SHORT).show();

                // Show Browse file dialog.
                this.doBrowseFile();
            } else {
                Log.i("LOG_TAG", "Permission denied!");
                Toast.makeText(getContext(), "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the file chooser with non-null data is handled; a cancelled
        // chooser is ignored.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();

                    Log.i("LOG_TAG", "Uri: " + uri);

                    // filePath stays null when FileUtils.getPath throws, and the path toast then
                    // shows "null" after the error toast.
                    String filePath = null;
                    try {
                        filePath = FileUtils.getPath(getContext(), uri);
                    } catch (Exception e) {
                        Log.e("LOG_TAG", "Error: " + e);
                        Toast.makeText(getContext(), "Error: " + e, Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(getContext(), "Path is ---> " + filePath, Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Built fresh on each onActivityCreated, so filling it again from the cache or the network
        // does not stack on top of rows from an earlier view.
        alSchedulesList = new ArrayList<>();

        UtilMethods.getIsMARole(getActivity());
        UtilMethods.getIsBARole(getActivity());
        username = UtilMethods.getLoggedInUsername(getActivity());

        // Cache rules: the stored insertion date must equal today's "M/dd/yyyy" string and the
        // loaded flag must be true before cached rows are used. A new day clears the cached rows
        // and fetches again. The same day with the flag unset goes straight to the network.
        Boolean ISMAPAtientsLoaded = prefs.getBoolean(Util.ISMAPAtientsLoaded, false);

        SimpleDateFormat sdf = new SimpleDateFormat("M/dd/yyyy", Locale.getDefault());
        String currentDate = sdf.format(new Date());

        if (prefs.getString(Util.LASTDATEDATAINSERTED, "").equals(currentDate)) {
            if (!ISMAPAtientsLoaded) {
                fetchMaPatientsList();
            } else {
                // The logged-in user's own rows are looked up by their staff id, and rows opened
                // from the MA list are looked up by the staff id chosen there. These are the same
                // ids that saveMaPatientsToDb stored as maId.
                if (!isFromMAListScreen) {
                    // Set before the lookup so the scroll listener never pages a cached list. It
                    // is set back to false when the cache is empty, so paging works for the
                    // network fetch that follows.
                    isLastPage = true;
                    List<MaPatientsModel> schedulesListForDb = DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().getMAPatientsFromBa(UtilMethods.getUserStaffId(getContext()));
                    if (schedulesListForDb.isEmpty()) {
                        isLastPage = false;
                        fetchMaPatientsList();
                        // Returns so that the empty cache does not also fall through to
                        // setPatientsAdapter; the fetch callback shows the list instead.
                        return;
                    }
                    // Copies each cached Room row field by field into a ScheduleListResponse so
                    // the adapter and filter work on one type whatever the source. Rows written by
                    // saveMaPatientsToDb stored an empty string instead of null for attending and
                    // room number.
                    for (int i = 0; i <= schedulesListForDb.size() - 1; i++) {
                        ScheduleListResponse scheduleListResponse = new ScheduleListResponse("", schedulesListForDb);
                        scheduleListResponse.setPatientFirstName(schedulesListForDb.get(i).getPatientFirstName());
                        scheduleListResponse.setPatientLastName(schedulesListForDb.get(i).getPatientLastName());
                        scheduleListResponse.setApptTime(schedulesListForDb.get(i).getApptTime());
                        scheduleListResponse.setAppttype(schedulesListForDb.get(i).getAppttype());
                        scheduleListResponse.setAttending(schedulesListForDb.get(i).getAttending().toString());
                        scheduleListResponse.setApptTime2(schedulesListForDb.get(i).getApptTime2());
                        scheduleListResponse.setCheckin(schedulesListForDb.get(i).getCheckin());
                        scheduleListResponse.setCheckOut(schedulesListForDb.get(i).getCheckOut());
                        scheduleListResponse.setRoomNumber(schedulesListForDb.get(i).getRoomNumber().toString());
                        scheduleListResponse.setPatientDOB(schedulesListForDb.get(i).getPatientDOB());
                        scheduleListResponse.setPatientID(schedulesListForDb.get(i).getPatientID());
                        scheduleListResponse.setPatientXID(schedulesListForDb.get(i).getPatientXID());
                        scheduleListResponse.setPatientNumber(schedulesListForDb.get(i).getPatientNumber());
                        scheduleListResponse.setStatus(schedulesListForDb.get(i).getStatus());
                        scheduleListResponse.setCheckInStatus(schedulesListForDb.get(i).getCheckInStatus());
                        scheduleListResponse.setLocationId(schedulesListForDb.get(i).getLocationId());
                        scheduleListResponse.setAppointmentID(schedulesListForDb.get(i).getAppointmentID());
                        scheduleListResponse.setPractitionerId(schedulesListForDb.get(i).getPractitionerId());
                        scheduleListResponse.setPractitionerName(schedulesListForDb.get(i).getPractitionerName());
                        scheduleListResponse.setAllscriptId(schedulesListForDb.get(i).getAllscriptId());
                        scheduleListResponse.setRoomId(schedulesListForDb.get(i).getRoomId());
                        scheduleListResponse.setRoomBarcode(schedulesListForDb.get(i).getRoomBarcode());
                        scheduleListResponse.setLocationName(schedulesListForDb.get(i).getLocationName());
                        scheduleListResponse.setMa(schedulesListForDb.get(i).getMa());
                        scheduleListResponse.setPrefTimeSlot(schedulesListForDb.get(i).getPrefTimeSlot());
                        scheduleListResponse.setOrderedProceduresCount(schedulesListForDb.get(i).getOrderedProceduresCount());
                        scheduleListResponse.setCompletedProceduresCount(schedulesListForDb.get(i).getCompletedProceduresCount());
                        scheduleListResponse.setEhr_id(schedulesListForDb.get(i).getEhr_id());
                        alSchedulesList.add(scheduleListResponse);
                    }

                    setPatientsAdapter(alSchedulesList, false);
                } else {
                    List<MaPatientsModel> maAllPatients = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                            .scheduleManagementTodayDao().getMAPatientsFromBa(UtilMethods.getStaffIdFromList(getContext()));

                    // In this branch isLastPage is set only when cached rows exist. An empty cache
                    // leaves it false and falls back to the network.
                    if (maAllPatients.size() > 0) {
                        isLastPage = true;
                        for (int i = 0; i <= maAllPatients.size() - 1; i++) {
                            ScheduleListResponse scheduleListResponse = new ScheduleListResponse("", maAllPatients);
                            scheduleListResponse.setPatientFirstName(maAllPatients.get(i).getPatientFirstName());
                            scheduleListResponse.setPatientLastName(maAllPatients.get(i).getPatientLastName());
                            scheduleListResponse.setApptTime(maAllPatients.get(i).getApptTime());
                            scheduleListResponse.setAppttype(maAllPatients.get(i).getAppttype());
                            scheduleListResponse.setAttending(maAllPatients.get(i).getAttending().toString());
                            scheduleListResponse.setApptTime2(maAllPatients.get(i).getApptTime2());
                            scheduleListResponse.setCheckin(maAllPatients.get(i).getCheckin());
                            scheduleListResponse.setCheckOut(maAllPatients.get(i).getCheckOut());
                            scheduleListResponse.setRoomNumber(maAllPatients.get(i).getRoomNumber().toString());
                            scheduleListResponse.setPatientDOB(maAllPatients.get(i).getPatientDOB());
                            scheduleListResponse.setPatientID(maAllPatients.get(i).getPatientID());
                            scheduleListResponse.setPatientXID(maAllPatients.get(i).getPatientXID());
                            scheduleListResponse.setPatientNumber(maAllPatients.get(i).getPatientNumber());
                            scheduleListResponse.setStatus(maAllPatients.get(i).getStatus());
                            scheduleListResponse.setCheckInStatus(maAllPatients.get(i).getCheckInStatus());
                            scheduleListResponse.setLocationId(maAllPatients.get(i).getLocationId());
                            scheduleListResponse.setAppointmentID(maAllPatients.get(i).getAppointmentID());
                            scheduleListResponse.setPractitionerId(maAllPatients.get(i).getPractitionerId());
                            scheduleListResponse.setPractitionerName(maAllPatients.get(i).getPractitionerName());
                            scheduleListResponse.setAllscriptId(maAllPatients.get(i).getAllscriptId());
                            scheduleListResponse.setRoomId(maAllPatients.get(i).getRoomId());
                            scheduleListResponse.setRoomBarcode(maAllPatients.get(i).getRoomBarcode());
                            scheduleListResponse.setLocationName(maAllPatients.get(i).getLocationName());
                            scheduleListResponse.setMa(maAllPatients.get(i).getMa());
                            scheduleListResponse.setPrefTimeSlot(maAllPatients.get(i).getPrefTimeSlot());
                            scheduleListResponse.setOrderedProceduresCount(maAllPatients.get(i).getOrderedProceduresCount());
                            scheduleListResponse.setCompletedProceduresCount(maAllPatients.get(i).getCompletedProceduresCount());
                            scheduleListResponse.setEhr_id(maAllPatients.get(i).getEhr_id());
                            alSchedulesList.add(scheduleListResponse);
                        }

                        setPatientsAdapter(alSchedulesList, false);
                    } else {
                        fetchMaPatientsList();
                    }
                }
            }
        } else {
            // A date mismatch, including the case where no date was ever stored (the default is
            // the empty string), drops every cached MA patient row before fetching, so rows from
            // earlier days are never mixed with today's.
            DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().deleteMaPatientSchedules();
            fetchMaPatientsList();
        }
    }

    /**
     * Rebuilds the adapter over the rows whose first or last name contains the query, compared in
     * lower case. For example "an" keeps both "Ann" and "Logan". The prefix and suffix tests are
     * covered by the substring test, so any containment is a match.
     */
    private void filter(String toString) {
        List<ScheduleListResponse> temp = new ArrayList<>();

        if (alSchedulesList != null) {

            for (int i = 0; i < alSchedulesList.size(); i++) {
                if (alSchedulesList.get(i).getPatientFirstName().toLowerCase().startsWith(toString.toLowerCase())
                        || alSchedulesList.get(i).getPatientFirstName().toLowerCase().endsWith(toString.toLowerCase())
                        || alSchedulesList.get(i).getPatientFirstName().toLowerCase().contains(toString.toLowerCase())
                        || alSchedulesList.get(i).getPatientLastName().toLowerCase().startsWith(toString.toLowerCase())
                        || alSchedulesList.get(i).getPatientLastName().toLowerCase().endsWith(toString.toLowerCase())
                        || alSchedulesList.get(i).getPatientLastName().toLowerCase().contains(toString.toLowerCase())) {
                    temp.add(alSchedulesList.get(i));
                }
            }

            // An empty query matches every row, and in that case the adapter gets alSchedulesList
            // itself rather than the copy, so later pages appended to it show up after
            // notifyDataSetChanged. When no row matches, the list is hidden and the "no schedules"
            // text is shown.
            if (temp.size() > 0) {
                maPatientsAdapter = new MaPatientsAdapter(this, getContext(), toString.isEmpty() ? alSchedulesList : temp);
                rvIncompleteProcedureSchedules.setAdapter(maPatientsAdapter);
                rvIncompleteProcedureSchedules.setVisibility(View.VISIBLE);
                tvNoSchedules.setVisibility(View.GONE);
            } else {
                rvIncompleteProcedureSchedules.setVisibility(View.GONE);
                tvNoSchedules.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests one page of today's schedules for the current staff id. It keeps only rows with
     * ordered procedures, appends them to the shared list, shows them, and caches that page.
     * isLoading blocks overlapping calls from the scroll listener until a callback runs.
     */
    private void fetchMaPatientsList() {
        isLoading = true;
        UtilMethods.showProgressBar(getContext());

        ApiInterface apiInterface = ApiClient.getClient3(getActivity()).create(ApiInterface.class);

        // Same choice of staff id as the cache lookup, so the maId written with the cached rows
        // matches the id that onActivityCreated later queries.
        String maId = "";
        if (isFromMAListScreen) {
            maId = UtilMethods.getStaffIdFromList(getContext());
        } else {
            maId = UtilMethods.getUserStaffId(getContext());
        }

        // Copied into a final local so the anonymous callback can pass it to saveMaPatientsToDb.
        final String finalMaId = maId;
        apiInterface.getTodaySchedulesPatientsForMA(maId, page).enqueue(new Callback<ScheduleMgmtTodayResponseNewApi>() {
            @Override
            public void onResponse(Call<ScheduleMgmtTodayResponseNewApi> call, Response<ScheduleMgmtTodayResponseNewApi> response) {
                isLoading = false;
                UtilMethods.loadingDismiss();

                if (response != null) {
                    if (response.body() != null) {
                        List<ScheduleListResponse> alListForDb = new ArrayList<>();
                        // Rows with zero ordered procedures are dropped from both the display list
                        // and the cache batch. For example, a page of 10 with 3 rows at count 0
                        // adds 7 rows.
                        for (int i = 0; i <= response.body().getSchedules().getSchedules().size() - 1; i++) {
                            if (response.body().getSchedules().getSchedules().get(i).getOrderedProceduresCount() > 0) {
                                alSchedulesList.add(response.body().getSchedules().getSchedules().get(i));
                                alListForDb.add(response.body().getSchedules().getSchedules().get(i));
                            }
                        }

                        // Marks the end once the reported current page equals the last page. A
                        // single-page result therefore stops paging after the first response.
                        if (response.body().getSchedules().getCurrent_page() == response.body().getSchedules().getLast_page()) {
                            isLastPage = true;
                        }

                        // Page 1 builds a new adapter. Later pages refresh the existing adapter,
                        // which holds alSchedulesList, so the scroll position is kept. While a
                        // search text is set, the filter is applied again instead.
                        if (page > 1) {
                            if (edittext.getText().length() > 0) {
                                filter(edittext.getText().toString());
                            } else {
                                maPatientsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            setPatientsAdapter(alSchedulesList, false);
                        }

                        // Caches only the rows kept from this page; earlier pages were cached by
                        // their own responses, so the cache grows page by page in the same order
                        // as the list.
                        saveMaPatientsToDb(alListForDb, finalMaId);
                    } else {

                        // A null body leaves the current rows on screen, or the empty text if
                        // there are none, and shows a toast.
                        setPatientsAdapter(alSchedulesList, false);
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    setPatientsAdapter(alSchedulesList, false);
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<ScheduleMgmtTodayResponseNewApi> call, Throwable t) {
                isLoading = false;
                // Undoes the increment made by the scroll listener, so the page that failed is
                // asked for again on the next scroll. For example, a failed page 3 resets page to
                // 2, and the next trigger raises it back to 3. Page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }

                UtilMethods.loadingDismiss();
                setPatientsAdapter(alSchedulesList, false);
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    /**
     * Marks today's cache as loaded before converting the rows, then inserts one MaPatientsModel
     * per row tagged with maId so onActivityCreated can find them by staff id. Because the flag
     * and date are set on every call, a page whose rows were all filtered out still counts as
     * loaded.
     */
    private void saveMaPatientsToDb(List<ScheduleListResponse> alListForDb, String maId) {
        SimpleDateFormat sdf = new SimpleDateFormat("M/dd/yyyy", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        editor.putBoolean(Util.ISMAPAtientsLoaded, true);
        editor.putString(Util.LASTDATEDATAINSERTED, currentDate);
        editor.apply();

        List<MaPatientsModel> mapatients = new ArrayList<>();
        for (int i = 0; i <= alListForDb.size() - 1; i++) {
            MaPatientsModel patient = new MaPatientsModel();
            patient.setPatientFirstName(alListForDb.get(i).getPatientFirstName());
            patient.setPatientLastName(alListForDb.get(i).getPatientLastName());
            patient.setApptTime(alListForDb.get(i).getApptTime());
            patient.setAppttype(alListForDb.get(i).getAppttype());
            // A null attending or room number is stored as an empty string, so reading from the
            // cache can call toString on these fields.
            patient.setAttending(alListForDb.get(i).getAttending() != null ? alListForDb.get(i).getAttending().toString() : "");
            patient.setApptTime2(alListForDb.get(i).getApptTime2());
            patient.setCheckin(alListForDb.get(i).getCheckin());
            patient.setCheckOut(alListForDb.get(i).getCheckOut());
            patient.setRoomNumber(alListForDb.get(i).getRoomNumber() != null ? alListForDb.get(i).getRoomNumber().toString() : "");
            patient.setPatientDOB(alListForDb.get(i).getPatientDOB());
            patient.setPatientID(alListForDb.get(i).getPatientID());
            patient.setPatientXID(alListForDb.get(i).getPatientXID());
            patient.setPatientNumber(alListForDb.get(i).getPatientNumber());
            patient.setStatus(alListForDb.get(i).getStatus());
            patient.setCheckInStatus(alListForDb.get(i).getCheckInStatus());
            patient.setLocationId(alListForDb.get(i).getLocationId());
            patient.setAppointmentID(alListForDb.get(i).getAppointmentID());
            patient.setPractitionerId(alListForDb.get(i).getPractitionerId());
            patient.setPractitionerName(alListForDb.get(i).getPractitionerName());
            patient.setAllscriptId(alListForDb.get(i).getAllscriptId());
            patient.setRoomId(alListForDb.get(i).getRoomId());
            patient.setRoomBarcode(alListForDb.get(i).getRoomBarcode());
            patient.setLocationName(alListForDb.get(i).getLocationName());
            patient.setMa(alListForDb.get(i).getMa());
            patient.setPrefTimeSlot(alListForDb.get(i).getPrefTimeSlot());
            patient.setOrderedProceduresCount(alListForDb.get(i).getOrderedProceduresCount());
            patient.setCompletedProceduresCount(alListForDb.get(i).getCompletedProceduresCount());
            patient.setEhr_id(alListForDb.get(i).getEhr_id());
            patient.setMaId(maId);

            mapatients.add(patient);
        }

        DatabaseClient.getInstance(getActivity()).getAppDatabase().scheduleManagementTodayDao().insertMaPatients(mapatients);
    }

    /**
     * With isFromLoadMore false, a non-empty list gets a new adapter and becomes visible, while an
     * empty list hides the view and shows the empty text. With true, the existing adapter takes
     * the list through updateData, which needs an adapter to have been created earlier.
     */
    private void setPatientsAdapter(List<ScheduleListResponse> maListData, Boolean isFromLoadMore) {
        if (!isFromLoadMore) {
            if (maListData.size() > 0) {
                maPatientsAdapter = new MaPatientsAdapter(this, getContext(), maListData);
                rvIncompleteProcedureSchedules.setAdapter(maPatientsAdapter);
                rvIncompleteProcedureSchedules.setVisibility(View.VISIBLE);
                tvNoSchedules.setVisibility(View.GONE);
            } else {
                rvIncompleteProcedureSchedules.setVisibility(View.GONE);
                tvNoSchedules.setVisibility(View.VISIBLE);
            }
        } else {
            maPatientsAdapter.updateData(maListData);
        }
    }

    /**
     * Asks the server for the ordered and completed procedure counts of the patient's ehr_id and
     * opens the procedures dialog with them. Responses without a body only show a toast.
     */
    private void fetchProceduresCountByPatientNumber(final ScheduleListResponse data) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        Call<ProcedureCountModel> call = apiInterface.getProceduresCount(data.getEhr_id());
        call.enqueue(new Callback<ProcedureCountModel>() {
            @Override
            public void onResponse(Call<ProcedureCountModel> call, Response<ProcedureCountModel> response) {
                UtilMethods.loadingDismiss();

                if (response != null) {
                    if (response.body() != null) {
                        int ordered_procedures = response.body().getOrdered_procedures();
                        int completed_procedures = response.body().getCompleted_procedures();
                        showDialog(data, ordered_procedures, completed_procedures);

                    } else {
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<ProcedureCountModel> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {

        // When opened from the MA list screen, back pops to that screen. Otherwise a new
        // HomeFragment replaces the home frame and goes on the back stack. If the transaction
        // throws, for example after the state has been saved, it falls back to popping the back
        // stack.
        if (view.getId() == R.id.btnBack) {
            if (isFromMAListScreen) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                try {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.home_screen_frame, new HomeFragment(activity));
                    transaction.addToBackStack(null);
                    transaction.commit();
                } catch (Exception e) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    @Override
    public void containerClicked(ScheduleListResponse data) {
        getMaList(data.getApptTime2());
    }

    /**
     * Looks up the MA whose username matches the saved MA name, and asks for encounters under that
     * MA's display name. The progress bar shown here stays up until callGetEncountersAPI answers,
     * or until this method finds nothing to request.
     */
    private void getMaList(String apptDt) {
        String role = "medassistant";
        UtilMethods.showProgressBar(getActivity());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        apiInterface.getMaListFromServer(role).enqueue(new Callback<List<MAListResponse>>() {
            @Override
            public void onResponse(Call<List<MAListResponse>> call, Response<List<MAListResponse>> response) {
                Log.e("MAResponse", "IN..." + response.body());

                if (response.isSuccessful()) {
                    if (response != null) {
                        try {
                            // Sorting needs MAListResponse to be Comparable; a null body makes the
                            // sort throw, and the catch only hides the progress bar. The
                            // placeholder "Select a MA" is put at index 0 after sorting.
                            Collections.sort(response.body());
                            List<MAListResponse> maList = new ArrayList();
                            MAListResponse firstll = new MAListResponse();
                            firstll.setName("Select a MA");
                            maList.add(firstll);
                            maList.addAll(response.body());

                            // The size test always passes because of the placeholder. What decides
                            // the branch is whether an MA name is saved; without one, no encounter
                            // request is made.
                            if (maList.size() > 0 && UtilMethods.getMaName(getContext()) != null && !UtilMethods.getMaName(getContext()).equalsIgnoreCase("")) {
                                for (int i = 0; i < maList.size(); i++) {
                                    // The placeholder has no username set, and equalsIgnoreCase
                                    // returns false for null, so it never matches. If the loop
                                    // reaches the last entry without a match, the saved name
                                    // itself is sent instead of a display name. For example, saved
                                    // "ma1" with no matching username sends "ma1".
                                    if (UtilMethods.getMaName(getContext()).equalsIgnoreCase(maList.get(i).getUsername())) {
                                        callGetEncountersAPI(maList.get(i).getName(), apptDt);
                                        break;
                                    } else if (i == maList.size() - 1) {
                                        callGetEncountersAPI(UtilMethods.getMaName(getContext()), apptDt);
                                        break;
                                    }
                                }
                            } else {
                                UtilMethods.loadingDismiss();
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
     * Requests the encounters for the saved ehr id and appointment id under the given MA name.
     * Only a body that reports success opens the dialog; otherwise the body's message, or the raw
     * error body text, is shown. Reading the error body can throw, which ends in the generic
     * toast.
     */
    private void callGetEncountersAPI(String maName, String apptDt) {
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        apiInterface.getEncounterList(
                UtilMethods.getEhrId(getContext()), maName, String.valueOf(UtilMethods.getAppointmentId(getContext())))
                .enqueue(new Callback<EncounterResponse>() {
                    @Override
                    public void onResponse(Call<EncounterResponse> call, Response<EncounterResponse> response) {
                        if (response != null) {
                            UtilMethods.loadingDismiss();
                            try {
                                if (response.body() != null && response.body().isSuccess()) {
                                    showEncountersDialog(response.body().getEncounters(), apptDt, response.body().getNewEncAllowed());
                                } else {
                                    if (response.body() != null) {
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
     * Builds a new untitled dialog on each call, refills alEncountersList and the shared adapter,
     * and wires the create-encounter controls. The view fields are reassigned, so
     * callCreateNewEncounterApi always updates the newest dialog.
     */
    private void showEncountersDialog(List<Encounters> encountersList, String apptDt, String newEncAllowed) {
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

        // The dialog cannot be cancelled by back or an outside tap; it closes only through
        // btnClose or clickedEncounter.
        encounterdialog.setCancelable(false);

        // Copied rather than kept as a reference, so appending a created encounter changes this
        // fragment's list and not the response list.
        alEncountersList.clear();
        alEncountersList.addAll(encountersList);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(encadapter);

        // Only "Y", in any case, shows the create button. Any other value also hides the type
        // radios and the request button, so no encounter can be created from this dialog.
        if (newEncAllowed.equalsIgnoreCase("Y")) {
            cbCreateEnc.setVisibility(View.VISIBLE);
        } else {
            cbCreateEnc.setVisibility(View.GONE);
            rgEncType.setVisibility(View.GONE);
            cbCreateEncRequest.setVisibility(View.GONE);
        }


        // Toggles the association radios and the request button together, so the request button
        // only shows while a choice can be made.
        cbCreateEnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rgEncType.getVisibility() == View.VISIBLE) {
                    rgEncType.setVisibility(View.GONE);
                    cbCreateEncRequest.setVisibility(View.GONE);
                } else {
                    rgEncType.setVisibility(View.VISIBLE);
                    cbCreateEncRequest.setVisibility(View.VISIBLE);
                }
            }
        });

        // Choosing either radio sets associationValue and enables the request button.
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

        // The adapter receives the list and apptDt after the empty/list visibility has been chosen
        // from the same encountersList.
        encadapter.updateInitialAdapter(encountersList, apptDt);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                encounterdialog.dismiss();
            }
        });

        cbCreateEncRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCreateNewEncounterApi();
            }
        });

        // The window is sized after show; setLayout on the dialog window sets the size the dialog
        // is displayed at.
        encounterdialog.show();
        setDialogDimensionsEncounters(encounterdialog);
    }

    /**
     * Sizes the encounter dialog to 99.9% of the display in each direction, truncated to whole
     * pixels. For example, 1080x1920 gives 1078x1918, since 1079.9... and 1918.08 are truncated by
     * the int cast.
     */
    private void setDialogDimensionsEncounters(Dialog configureRoomDialog) {
        // calculate screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        // set dialog to almost the full screen width and height
        int dialogWindowWidth = (int) (displayWidth * 0.999f);
        int dialogWindowHeight = (int) (displayHeight * 0.999f);
        // set layout parameters to dialog window
        configureRoomDialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
    }

    /**
     * Asks the server to create an encounter for the saved appointment id and ehr id with the
     * chosen association value. A new encounter is added to the open dialog; one whose id is
     * already listed only shows a toast.
     */
    private void callCreateNewEncounterApi() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        apiInterface.createEncounter(String.valueOf(UtilMethods.getAppointmentId(getContext())), associationValue, UtilMethods.getEhrId(getContext()))
                .enqueue(new Callback<NewEncounterResponse>() {
                    @Override
                    public void onResponse(Call<NewEncounterResponse> call, Response<NewEncounterResponse> response) {
                        if (response != null) {
                            UtilMethods.loadingDismiss();
                            try {

                                if (response.body() != null && response.body().isSuccess()) {
                                    boolean isEncounterExists = false;
                                    for (int i = 0; i <= alEncountersList.size() - 1; i++) {
                                        // Only the first encounter in the response is checked and
                                        // used. An empty encounter list makes get(0) throw, which
                                        // ends in the "Something went wrong!" toast.
                                        if (response.body().getEncounters().get(0).getEncounterId().equals(alEncountersList.get(i).getEncounterId())) {
                                            isEncounterExists = true;
                                            break;
                                        }
                                    }

                                    // Copies the returned encounter field by field into a new
                                    // Encounters object. It is appended to alEncountersList for
                                    // later duplicate checks and handed to the adapter as a
                                    // one-item list through updateAdapter.
                                    if (!isEncounterExists) {
                                        Encounters encounters = new Encounters();
                                        encounters.setEncounterId(response.body().getEncounters().get(0).getEncounterId());
                                        encounters.setCaregiverName(response.body().getEncounters().get(0).getCaregiverName());
                                        encounters.setEncounterDiagnoses(response.body().getEncounters().get(0).getEncounterDiagnoses());
                                        encounters.setEncounterTypeId(response.body().getEncounters().get(0).getEncounterTypeId());
                                        encounters.setEncounterTypeName(response.body().getEncounters().get(0).getEncounterTypeName());
                                        encounters.setEnounterStartDate(response.body().getEncounters().get(0).getEnounterStartDate());
                                        encounters.setIsPrimary(response.body().getEncounters().get(0).getIsPrimary());
                                        encounters.setLocationName(response.body().getEncounters().get(0).getLocationName());
                                        encounters.setAppointmentID(response.body().getEncounters().get(0).getAppointmentID());
                                        ArrayList<Encounters> newEncounter = new ArrayList<>();
                                        newEncounter.add(encounters);

                                        alEncountersList.add(encounters);
                                        encadapter.updateAdapter(newEncounter);

                                        // After a creation, the create controls collapse, and an
                                        // empty-state label gives way to the list that now holds
                                        // the new encounter.
                                        if (rgEncType.getVisibility() == View.VISIBLE) {
                                            rgEncType.setVisibility(View.GONE);
                                            cbCreateEncRequest.setVisibility(View.GONE);
                                        }
                                        if (tvEmpty.getVisibility() == View.VISIBLE) {
                                            tvEmpty.setVisibility(View.GONE);
                                            list.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        UtilMethods.showToast(getContext(), "Encounter already created for the appointment. Thank you!");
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

    @Override
    public void assignRoomAndProceed(final ScheduleListResponse data) {
        // A patient row's room action opens the room dialog; the "Select Room" text is passed as
        // the second argument.
        showOpionMenuDialog(data, "Select Room");
    }

    /**
     * Builds the room dialog, shows it straight away, and then requests the location's rooms,
     * which fill the spinner when they arrive. Submit needs a real room selection; clean marks the
     * selected room Available on the server and in roomsItemMenuList.
     */
    private void showOpionMenuDialog(final ScheduleListResponse data, String clean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.assign_room_option, null);
        assign_room = promptView.findViewById(R.id.assign_room);
        // Cleared so that a room picked in an earlier dialog cannot be submitted from this one.
        selectedRoom = null;
        Button clean_room = promptView.findViewById(R.id.clean_room);
        Button cancel_btn = promptView.findViewById(R.id.cancel_btn);
        Button submit_btn = promptView.findViewById(R.id.submit_btn);
        builder.setView(promptView);
        final AlertDialog alertDialog = builder.create();

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects a missing selection, an empty room name, and the "Select a room"
                // placeholder at index 0. A valid room starts the check-in and closes the dialog
                // at once, without waiting for the result.
                if (selectedRoom != null && !selectedRoom.getRoomName().equals("") && !selectedRoom.getRoomName().equals("Select a room")) {
                    submitValues(data);
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(getContext(), "Please Select Room First!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        assign_room.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection, including the placeholder chosen when an adapter is set, updates
                // both selectedRoom and the barcode used by the clean button.
                RoomsItemMenu selectedRoomItem = (RoomsItemMenu) adapterView.getSelectedItem();
                selectedRoom = selectedRoomItem;
                cleanRoomBarcode = selectedRoomItem.getQrcode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        clean_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the clean button does nothing and shows no message.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    UtilMethods.showProgressBar(getContext());
                    ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
                    apiInterface.scanRoomClean(cleanRoomBarcode, "Available").enqueue(new Callback<RoomCleaningResponse>() {
                        @Override
                        public void onResponse(Call<RoomCleaningResponse> call, Response<RoomCleaningResponse> response) {
                            UtilMethods.loadingDismiss();

                            if (response.isSuccessful()) {
                                Toast.makeText(getContext(), "Room clean successful", Toast.LENGTH_SHORT).show();
                                // Marks every row whose QR code equals the cleaned barcode as
                                // Available. The placeholder row is built without a QR code, so
                                // the catch lets the loop go past any row whose getQrcode call
                                // fails.
                                for (RoomsItemMenu room : roomsItemMenuList) {
                                    try {
                                        if (room.getQrcode().equals(cleanRoomBarcode)) {
                                            room.setIsActive("Available");
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                                // A new adapter over the edited list is set so the spinner shows
                                // the changed availability.
                                ArrayAdapter<RoomsItemMenu> roomAdapter = new ArrayAdapter<RoomsItemMenu>(getContext(), R.layout.symptoms_text_layout, roomsItemMenuList);
                                roomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                assign_room.setAdapter(roomAdapter);


                            } else {
                                Toast.makeText(getContext(), "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RoomCleaningResponse> call, Throwable t) {
                            UtilMethods.loadingDismiss();
                            Log.e("Room Clean error", String.valueOf(t.getMessage()));
                            Toast.makeText(getContext(), "Error cleaning room: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        Log.e("AppoinRoom", "--api start--2-->");
        // The dialog background is transparent and the dialog cannot be dismissed by an outside
        // tap or back; only cancel or a valid submit closes it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Log.e("AppoinRoom", "--start---->");
        // Runs after show, so the dialog is already on screen with an empty spinner while rooms
        // load.
        getAvalaibleRoomsFromMenu(data);
    }

    /**
     * Requests the rooms for the row's location and rebuilds roomsItemMenuList with the
     * placeholder first. If the row already has a room number, the spinner is moved to the room
     * whose name matches it, ignoring case; otherwise it stays on the placeholder.
     */
    private void getAvalaibleRoomsFromMenu(ScheduleListResponse data) {
        Log.e("AppoinRoom", "--api start---->");
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        List<String> spinnerList = new ArrayList();
        spinnerList.add("Select appointment status");
        apiInterface.getAvailableRoomsFromMenu(Integer.valueOf(data.getLocationId())).enqueue(new Callback<AvailableRoomsResponseFromMenu>() {
            @Override
            public void onResponse(Call<AvailableRoomsResponseFromMenu> call, Response<AvailableRoomsResponseFromMenu> response) {
                Log.e("Appoin Room", "--onresponse---->");
                if (response != null) {
                    if (response.body() != null) {
                        Log.e("Appoin Room", "-----response---->" + response.body().isSuccess());
                        roomsItemMenuList = new ArrayList<>();
                        RoomsItemMenu firstTimeSlot = new RoomsItemMenu();
                        firstTimeSlot.setRoomName("Select a room");
                        firstTimeSlot.setIsActive("");
                        roomsItemMenuList.add(firstTimeSlot);
                        roomsItemMenuList.addAll(response.body().getRooms());

                        ArrayAdapter<RoomsItemMenu> roomAdapter = new ArrayAdapter<RoomsItemMenu>(getContext(), R.layout.symptoms_text_layout, roomsItemMenuList);
                        roomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        assign_room.setAdapter(roomAdapter);

                        if (data.getRoomNumber() != null && !data.getRoomNumber().toString().equalsIgnoreCase("")) {
                            for (int i = 0; i < roomsItemMenuList.size(); i++) {
                                // Names are compared as text, so room number "12" selects a room
                                // named "12". The first match wins.
                                if (roomsItemMenuList.get(i).getRoomName().equalsIgnoreCase(data.getRoomNumber().toString())) {
                                    assign_room.setSelection(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error Body");
                        UtilMethods.loadingDismiss();
                    }
                } else {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<AvailableRoomsResponseFromMenu> call, Throwable t) {
                Log.e("Appoin Room", "--onfailed---->");
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Shows progress and checks in to the selected room only when its id is not 0. The
     * NullPointerException catch covers a selection that is missing when this runs.
     */
    private void submitValues(ScheduleListResponse data) {
        UtilMethods.showProgressBar(getContext());
        try {
            Log.e("Room", "-----api call-----" + selectedRoom.getId());
            if (selectedRoom != null && selectedRoom.getId() != 0) {
                roomAssign(selectedRoom.getId(), data, selectedRoom.getRoomName());
            }
        } catch (NullPointerException e) {
            Log.e("Room", "not selected!");
        }
    }

    /**
     * Saves patient, practitioner and appointment ids into the room-change preferences, then reads
     * them back to build the check-in request with flag 1. Each id is parsed with
     * Integer.parseInt, so it must be a numeric string.
     */
    private void roomAssign(int roomId, ScheduleListResponse parentItem, String roomName) {

        UtilMethods.saveRoomChangeData(getContext(), Integer.parseInt(parentItem.getPatientID()), Integer.parseInt(parentItem.getPractitionerId()), Integer.parseInt(parentItem.getAppointmentID()));
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        SharedPreferences prefs = getContext().getSharedPreferences(Util.ROOMCHANGEDATA, Context.MODE_PRIVATE);
        // Each value read back uses the default 0 if it is absent.
        apiInterface.checkInResponse(roomId, prefs.getInt(Util.PATIENT, 0), prefs.getInt(Util.PRACTITIONERID, 0), prefs.getInt(Util.APPOINTMENT, 0), 1).enqueue(new Callback<CheckInResponse>() {
            @Override
            public void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response) {
                Log.e("Room", "-----api success-----" + response.message());
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Log.e("Room", "-----api done-----" + response.body().getMessage());
                            Toast.makeText(getContext(), "Room Changed Successfully", Toast.LENGTH_SHORT).show();
                            String room_barcode = "";
                            if (response.body().getRoom_barcode() != null) {
                                room_barcode = response.body().getRoom_barcode();
                            }

                            // Updates the local cached appointment with the new room id, name,
                            // status "1" and the returned barcode, which is empty when the server
                            // gives none, so the cached list matches the server after check-in.
                            DatabaseClient.getInstance(getActivity()).getAppDatabase()
                                    .scheduleManagementTodayDao()
                                    .updateAppointmentRoom(roomId, roomName, parentItem.getAppointmentID(), "1", room_barcode);

                            UtilMethods.setAllScriptId(getContext(), parentItem.getAllscriptId());
                            UtilMethods.setEhrId(getContext(), parentItem.getEhr_id());

                            // Keeps only the text before the first space of the DOB, for example
                            // "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD". A null DOB splits the
                            // empty string, which gives a single empty element, so dateTxt stays
                            // empty.
                            String dateSplitArr[] = parentItem.getPatientDOB() != null ? parentItem.getPatientDOB().split(" ") : "".split(" ");
                            String dateTxt = "";

                            if (dateSplitArr != null && !dateSplitArr[0].isEmpty()) {
                                dateTxt = dateSplitArr[0];
                            }

                            // The patient, appointment, room and MA-flow details saved here are
                            // the context ScanProcedureFragment is opened with, so they are all
                            // written before the transaction.
                            UtilMethods.savePatientIntoSharedPreferences(getContext(), parentItem.getPatientFirstName() + " " + parentItem.getPatientLastName(), "", dateTxt, parentItem.getPatientID().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXID().toString(), "");
                            UtilMethods.setAppointmentId(getContext(), Integer.parseInt(parentItem.getAppointmentID()));
                            UtilMethods.loadingDismiss();

                            UtilMethods.saveRoomDataIntoSharedPreferences(getContext(), roomName, String.valueOf(roomId), parentItem.getAppointmentID() + "");
                            UtilMethods.saveRoomBarcode(getContext(), room_barcode);
                            UtilMethods.setRoomName(getContext(), roomName);
                            UtilMethods.setIsFromMAFlow(getContext(), true);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.home_screen_frame, new ScanProcedureFragment());
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error Body");
                    }
                }
                // Runs for every response, including an unsuccessful body where no toast is shown,
                // so the progress bar from submitValues is always hidden.
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<CheckInResponse> call, Throwable t) {
                Log.e("Room", "-----api failed-----" + t.getMessage());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Shows the patient's name, number, reformatted DOB and a completed/ordered count, and enables
     * the complete button only when at least one procedure is ordered. The button saves the row's
     * patient and room context and opens ScanProcedureFragment.
     */
    private void showDialog(final ScheduleListResponse data, int ordered_procedures, int completed_procedures) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_patient_procedures);
        dialog.show();

        TextView tv_patient_name = dialog.findViewById(R.id.tv_patient_name);
        TextView tv_patient_number = dialog.findViewById(R.id.tv_patient_number);
        TextView tv_patient_dob = dialog.findViewById(R.id.tv_patient_dob);
        TextView tv_procedures_count = dialog.findViewById(R.id.tv_procedures_count);
        Button complete_procedures = dialog.findViewById(R.id.complete_procedures);

        // Converts "yyyy-MM-dd" to "MM/dd/yyyy". A DOB in another format throws ParseException and
        // leaves the DOB field blank.
        SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outSdf = new SimpleDateFormat("MM/dd/yyyy");
        String changedDate = "";
        try {
            Date date = inSdf.parse(data.getPatientDOB());
            changedDate = outSdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tv_patient_name.setText(data.getPatientFirstName() + " " + data.getPatientLastName());
        tv_patient_number.setText("" + data.getPatientNumber());

        tv_patient_dob.setText(changedDate);

        // Completed comes first, for example 2 of 5 ordered shows "2/5".
        tv_procedures_count.setText(String.valueOf(completed_procedures) + "/" + String.valueOf(ordered_procedures));

        // With zero ordered procedures the button is disabled, not clickable, not focusable and
        // gray; otherwise it is active and yellow.
        if (ordered_procedures > 0) {
            complete_procedures.setEnabled(true);
            complete_procedures.setClickable(true);
            complete_procedures.setFocusable(true);
            complete_procedures.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.roundedcorner_yellow_button));
        } else {
            complete_procedures.setEnabled(false);
            complete_procedures.setClickable(false);
            complete_procedures.setFocusable(false);
            complete_procedures.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.roundedcorner_gray_button));
        }

        complete_procedures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilMethods.setAllScriptId(getContext(), data.getAllscriptId());
                String dateSplitArr[] = data.getPatientDOB() != null ? data.getPatientDOB().split(" ") : "".split(" ");
                String dateTxt = "";

                if (dateSplitArr != null && !dateSplitArr[0].isEmpty()) {
                    dateTxt = dateSplitArr[0];
                }

                UtilMethods.savePatientIntoSharedPreferences(getContext(), data.getPatientFirstName() + " " + data.getPatientLastName(), "", dateTxt, data.getPatientID().toString(), data.getPatientNumber(), "", "", data.getPatientXID().toString(), "");
                UtilMethods.setAppointmentId(getContext(), Integer.parseInt(data.getAppointmentID()));
                UtilMethods.loadingDismiss();


                // A missing room id, room number or barcode is saved as an empty string, so the
                // preferences never hold null for this row.
                String roomId = "";
                if (data.getRoomId() != null) {
                    roomId = data.getRoomId();
                }

                UtilMethods.saveRoomDataIntoSharedPreferences(getContext(), data.getRoomNumber() != null ? data.getRoomNumber().toString() : "", roomId, data.getAppointmentID() + "");
                UtilMethods.saveRoomBarcode(getContext(), data.getRoomBarcode() != null ? data.getRoomBarcode() : "");
                UtilMethods.setRoomName(getContext(), data.getRoomNumber() != null ? data.getRoomNumber().toString() : "");
                UtilMethods.setIsFromMAFlow(getContext(), true);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.home_screen_frame, new ScanProcedureFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                dialog.dismiss();
            }

        });

        // Sizes the dialog after it was shown at the top of the method.
        setDialogDimensions(dialog);
    }

    /**
     * Sizes the procedures dialog to 85% of the display width and 50% of its height, truncated to
     * whole pixels. For example, 1080x1920 gives 918x960.
     */
    private void setDialogDimensions(Dialog configureRoomDialog) {
        // calculate screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        // set dialog width 85% of screen width and 50% of screen height
        int dialogWindowWidth = (int) (displayWidth * 0.85f);
        int dialogWindowHeight = (int) (displayHeight * 0.50f);
        // set layout parameters to dialog window
        configureRoomDialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
    }

    /**
     * Called when an encounter is picked. It waits up to 500 ms on the calling thread, closes the
     * encounter dialog, saves the chosen encounter id and the MA-flow flag, then opens
     * ScanProcedureFragment on the back stack.
     */
    @Override
    public void clickedEncounter(String encId) {
        try {
            // Waits on a private lock object that nothing notifies, so the wait simply runs out
            // its 500 ms timeout unless the thread is interrupted.
            Object o = new Object();
            synchronized (o) {
                o.wait(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The check lets the dialog be closed safely when it has already been dismissed.
        if (encounterdialog.isShowing())
            encounterdialog.dismiss();

        UtilMethods.showToast(getContext(), "Encounter selected is :: " + encId);
        UtilMethods.saveSelectedEncounter(getContext(), encId);
        UtilMethods.setIsFromMAFlow(getContext(), true);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_screen_frame, new ScanProcedureFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
