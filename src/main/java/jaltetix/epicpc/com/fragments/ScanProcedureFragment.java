/*
 * Loads the current patient's orders from the EHR and shows them grouped into procedures,
 * immunizations, discharge follow-ups, administered medications and lab orders, with a combined
 * list of completed orders below. A procedure is chosen by tapping its row or by scanning its
 * barcode; either way, its name and id go to shared preferences and the equipment scan screen
 * opens. Open lab orders appear in a RecyclerView, where a tap opens a result dialog and a long
 * press offers cancel reasons sent to the server. Each successful orders response also sends any
 * lab note and images left pending in shared preferences, re-pointing them at the matching
 * completed lab order. The order lists are fields shared by the response callback, the click
 * handlers and the scan lookup, and isMaFlow decides which container each navigation replaces.
 */
package jaltetix.epicpc.com.fragments;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Dialogs.EditLabResultDialog;
import jaltetix.epicpc.com.Interface.ImageUploadingListener;
import jaltetix.epicpc.com.Interface.OnClickOfLabOrder;
import jaltetix.epicpc.com.Interface.OnLabOrderSavedSuccessfully;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.adapter.CompletedProcedureListAdapter;
import jaltetix.epicpc.com.adapter.LabOrdersWithStatusAdapter;
import jaltetix.epicpc.com.model.CompleteProcedure;
import jaltetix.epicpc.com.model.CompletedAdministeredMedicationOrder;
import jaltetix.epicpc.com.model.CompletedDischargePlanFollowUpOrder;
import jaltetix.epicpc.com.model.CompletedImmunizationOrder;
import jaltetix.epicpc.com.model.CompletedProcedureOrders;
import jaltetix.epicpc.com.model.NewOrdersModel;
import jaltetix.epicpc.com.model.OrderedAdministeredMedicationOrder;
import jaltetix.epicpc.com.model.OrderedDischargePlanFollowUpOrder;
import jaltetix.epicpc.com.model.OrderedImmunizationOrder;
import jaltetix.epicpc.com.model.OrderedLabOrders;
import jaltetix.epicpc.com.model.OrderedProcedureOrders;
import jaltetix.epicpc.com.pojo.GetCancelOrderResponse;
import jaltetix.epicpc.com.pojo.GetLabOrdersWithStatusResponse;
import jaltetix.epicpc.com.pojo.GetProcedureListResponse;
import jaltetix.epicpc.com.pojo.LabOrdersNameStatusId;
import jaltetix.epicpc.com.pojo.SaveNotesResponseModel;
import jaltetix.epicpc.com.services.SaveImageService;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * Serves as the click listener for its buttons and the procedure list, as the OnClickOfLabOrder
 * callback given to LabOrdersWithStatusAdapter, and as the ImageUploadingListener handed to
 * SaveImageService.
 */
public class ScanProcedureFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnClickOfLabOrder,
        ImageUploadingListener {

    Button searchButton;
    LinearLayout completeLayout;
    /**
     * Hidden by default; the search button swaps it in for completeLayout, and onResume swaps them
     * back.
     */
    WebView webView;
    Button btnScanProcedure,btnBack;
    Button btnLogout2;
    /**
     * Its spinner is the busy indicator for both the orders request and the cancel request: it is
     * turned on before each call and turned off in the success, failure and exception paths.
     */
    SwipeRefreshLayout srlProcedures;
    TextView textScanProcedure, textReEnterVitals, txtPatientName, txtDOB, txtRoomName, txtTime, txtdate, patiendId;
    Button btnEnterVitals, btnEndPatienCounter, btnSchedule;
    ConstraintLayout layoutVitalsRecord;
    LinearLayout layout_complted_procedure_list;
    /**
     * Only showProgressbar creates this dialog; the note upload uses UtilMethods' own progress bar
     * instead.
     */
    ProgressDialog loading ;
    /**
     * Non-scrolling list views, each resized to the full height of its rows by
     * setListViewHeightBasedOnChildren whenever its adapter is replaced.
     */
    NonScrollListView listViewCompletedProceduresList, listViewProceduresList, listViewImmunizationList, listViewDischargePlanList,
                        listViewAdministeredMedicationList, lastCompletedProceduresList;
    RecyclerView listViewLabOrdersList;
    private LabOrdersWithStatusAdapter labOrdersWithStatusAdapter;
    int select_procedure_pos;
    /**
     * Raw lists from the latest orders response, split by category into open (Ordered*) and
     * completed (Completed*) orders. They are created in onCreateView and cleared and refilled on
     * each successful response.
     */
    List<CompletedProcedureOrders> alCompletedProcedures ;
    List<OrderedLabOrders> alLabOrders ,alFinalLabOrders;
    List<OrderedProcedureOrders> alOrderedProcedures;
    List<OrderedImmunizationOrder> alOrderedImmunization;
    List<OrderedDischargePlanFollowUpOrder>  alOrderedDischargePlanToFolloup;
    List<OrderedAdministeredMedicationOrder>  alOrderedAdministeredMedication;
    List<CompletedImmunizationOrder> alCompletedImmunization;
    List<CompletedAdministeredMedicationOrder> alCompletedAdministeredMedication;
    List<CompletedDischargePlanFollowUpOrder> alCompletedDischargePlanToFolloup;

    /**
     * prcedureList pairs each open procedure's id with its name for barcode lookup. Each response
     * replaces it with a fresh list, so a scan can only match procedures from the latest load.
     */
    List<GetProcedureListResponse.Order> enrichedProdocedureList,prcedureList = new ArrayList<>();

    List<List<String>> completedProcedureResponses;
    /**
     * Holds only the completed lab rows, each as [name, date, "\n"], for the show-last-lab toggle;
     * it stays empty until the first response arrives.
     */
    List<List<String>> completedFinalList = new ArrayList<List<String>>();
    /**
     * Separator texts: lineChange goes under each heading of the completed list, and
     * lineSecondChange is the second header row of each open-order list.
     */
    String lineChange = "___________________";
    String lineSecondChange = "____________________";

    /**
     * Built once in onCreateView. The ids are passed to the action items, but the click handler
     * only reads each item's title, which becomes the cancel reason.
     */
    private QuickAction quickAction;
    private static final int ID_UP = 1;
    private static final int ID_DOWN = 2;
    private static final int ID_SEARCH = 3;
    private static final int ID_INFO = 4;
    /**
     * True while the last completed lab list is visible; each press of showLastLabBtn flips it.
     */
    private boolean showing = false;

    /**
     * Rebuilt on each response, holding a heading and a separator.
     */
    private ArrayList<String> finalProcedures;

    /**
     * Copy of the open lab orders from the latest response; setAdapter lists these under an
     * Ordered heading.
     */
    private ArrayList<OrderedLabOrders> orderedStatus = new ArrayList<>();
    /**
     * setAdapter lists these under a Final heading only when it is non-empty; each response clears
     * it.
     */
    private ArrayList<OrderedLabOrders> finalStatus = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> orderedStatusold = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> partialStatus = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> finalStatusold = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> preliminaryStatus = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> canceledStatus = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> pendingStatus = new ArrayList<>();
    private List<GetLabOrdersWithStatusResponse.LabOrder> labOrdersList = new ArrayList<>();
    private ArrayList<LabOrdersNameStatusId> finalListold = new ArrayList<>();
    /**
     * Rows for the lab RecyclerView: heading rows mixed in with orders. setAdapter replaces it
     * with a new list on each response.
     */
    private ArrayList<OrderedLabOrders> finalList = new ArrayList<>();
    /**
     * Open lab orders keyed by order id, filled on each response and used to find the order behind
     * a tapped or long-pressed row. A later order with the same id replaces the earlier entry.
     */
    private HashMap<String, OrderedLabOrders> labOrderHashMap = new HashMap<>();
    /**
     * Set by a long press and read by callCancelOrderAPI, which clears it again in both of its
     * callbacks.
     */
    private OrderedLabOrders selectedLabOrder = null;
    /**
     * Read once in onCreateView. When true, navigation replaces home_screen_frame; otherwise it
     * replaces framePatienDetails.
     */
    Boolean isMaFlow = false;

    private Button showLastLabBtn;
    private CompleteProcedure completeLastLabProcedure;

    /**
     * Binds the views, creates empty order lists, installs the listeners, fills the patient header
     * and starts the first orders request. The lab adapter and the quick action menu are set up
     * after the request is started; its response arrives later through a callback.
     */
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.scan_procedure, container, false);
        searchButton = rootView.findViewById(R.id.searchButton);
        completeLayout = rootView.findViewById(R.id.completeLayout);
        webView = rootView.findViewById(R.id.webView);
        btnBack = rootView.findViewById(R.id.btnBack);

        btnScanProcedure = rootView.findViewById(R.id.btnScanProcedure);
        btnEnterVitals = rootView.findViewById(R.id.btnEnterVitals);
        btnEndPatienCounter = rootView.findViewById(R.id.btnEndPatienCounter);
        patiendId = rootView.findViewById(R.id.patiendId);
        srlProcedures = rootView.findViewById(R.id.srl_procedures);
        // Read here so every later navigation in this fragment picks the same container.
        isMaFlow = UtilMethods.getIsFromMAFlow(getContext());
        // The lists are created here rather than at their declarations, so each new view starts
        // empty. They must exist before the orders callback clears and refills them.
        alOrderedProcedures = new ArrayList<>();
        alCompletedProcedures = new ArrayList<>();
        alFinalLabOrders = new ArrayList<>();
        alLabOrders = new ArrayList<>();
        alOrderedImmunization = new ArrayList<>();
        alOrderedAdministeredMedication = new ArrayList<>();
        alOrderedDischargePlanToFolloup = new ArrayList<>();
        alCompletedImmunization = new ArrayList<>();
        alCompletedAdministeredMedication = new ArrayList<>();
        alCompletedDischargePlanToFolloup = new ArrayList<>();

        btnLogout2 = rootView.findViewById(R.id.btnLogout2);
        txtPatientName = rootView.findViewById(R.id.txtPatientName);
        txtDOB = rootView.findViewById(R.id.txtDOB);
        txtRoomName = rootView.findViewById(R.id.txtRoomName);
        btnSchedule = rootView.findViewById(R.id.btnSchedule);

        showLastLabBtn = rootView.findViewById(R.id.showLastLabBtn);

        // Pull to refresh runs the same loader as the first load, so the lists are rebuilt from
        // scratch each time.
        srlProcedures.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNewOrdersList();
            }
        });
        showLastLabBtn.setOnClickListener(this);

        layoutVitalsRecord = rootView.findViewById(R.id.layoutVitalsRecord);
        layout_complted_procedure_list = rootView.findViewById(R.id.layout_complted_procedure_list);
        listViewCompletedProceduresList = rootView.findViewById(R.id.listViewCompletedProceduresList);
        lastCompletedProceduresList = rootView.findViewById(R.id.lastCompletedProceduresList);
        listViewProceduresList = rootView.findViewById(R.id.listViewProceduresList);
        listViewImmunizationList = rootView.findViewById(R.id.listViewImmunizationList);
        listViewDischargePlanList = rootView.findViewById(R.id.listViewDischargePlanList);
        listViewAdministeredMedicationList = rootView.findViewById(R.id.listViewadminmedicationList);
        listViewLabOrdersList = rootView.findViewById(R.id.listViewLabOrdersList);


        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnEnterVitals.setOnClickListener(this);
        btnScanProcedure.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        listViewProceduresList.setOnItemClickListener(this);
        btnSchedule.setOnClickListener(this);

        searchButton.setOnClickListener(this);

        // The header comes from prefs and needs no network; the orders request then runs
        // asynchronously.
        setPatientDetails();
        getNewOrdersList();

        // Header rows carry no order id, so the null check ignores taps on them. Referral orders
        // only show a toast. Any other row saves its name and id, then opens the equipment screen.
        // An order that has an id but a null type throws inside equals, and the empty catch drops
        // that tap.
        listViewImmunizationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    OrderedImmunizationOrder order = (OrderedImmunizationOrder) parent.getItemAtPosition(position);
                    if (order.getOrderid() != null) {
                        if (order.getOrdertype().equals("Referral")) {
                            UtilMethods.showToast(getContext(), "This Type of Order Doesn't work.");
                        } else {
                            String name = order.getOrdername();
                            String procedureId = order.getOrderid();
                            saveProcedureData(name, procedureId);
                            EquipmentFragment();
                        }
                    }


                } catch (Exception e) {

                }
            }
        });

        // Same rules as the immunization list: header rows are ignored, Referral orders show a
        // toast, and other orders are saved and opened.
        listViewAdministeredMedicationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    OrderedAdministeredMedicationOrder order = (OrderedAdministeredMedicationOrder) parent.getItemAtPosition(position);
                    if (order.getOrderid() != null) {
                        if (order.getOrdertype().equals("Referral")) {
                            UtilMethods.showToast(getContext(), "This Type of Order Doesn't work.");
                        } else {
                            String name = order.getOrdername();
                            String procedureId = order.getOrderid();
                            saveProcedureData(name, procedureId);
                            EquipmentFragment();
                        }
                    }


                } catch (Exception e) {

                }
            }
        });

        // Bound at first to the empty finalList. setAdapter later assigns a new list to finalList,
        // which this adapter does not see, so setAdapter builds a new adapter around it.
        labOrdersWithStatusAdapter = new LabOrdersWithStatusAdapter(finalList, this, requireActivity());
        listViewLabOrdersList.setAdapter(labOrdersWithStatusAdapter);
        listViewLabOrdersList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listViewLabOrdersList.setNestedScrollingEnabled(true);
        // setup quickaction
        QuickAction.setDefaultColor(ResourcesCompat.getColor(getResources(), R.color.orange, null));
        QuickAction.setDefaultTextColor(Color.BLACK);

        // The four titles are the cancel reasons offered to the user; the title of the chosen item
        // is sent verbatim to the server.
        ActionItem nextItem = new ActionItem(ID_DOWN, "Duplicate Order");
        ActionItem prevItem = new ActionItem(ID_UP, "Patient Refused Treatment");
        ActionItem searchItem = new ActionItem(ID_SEARCH, "Left For Future Visit");
        ActionItem infoItem = new ActionItem(ID_INFO, "Patient left before completed");

        quickAction = new QuickAction(getContext(), QuickAction.VERTICAL);
        quickAction.setColorRes(R.color.gray);
        quickAction.setTextColorRes(R.color.white);
        quickAction.setEnabledDivider(true);
        quickAction.setTextColor(Color.WHITE);

        quickAction.addActionItem(nextItem);
        quickAction.addActionItem(prevItem);
        quickAction.addActionItem(searchItem);
        quickAction.addActionItem(infoItem);

        // With no network nothing is sent, and selectedLabOrder keeps the long-pressed order until
        // the next long press or cancel call.
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(ActionItem actionItem) {
                String reason = actionItem.getTitle();
                if (UtilMethods.isNetworkAvailable(getContext()))
                {
                    callCancelOrderAPI(reason);
                }

            }
        });

        return rootView;
    }


    /**
     * Restores the order layout and hides the web page, so returning to this fragment always shows
     * the order view.
     */
    @Override
    public void onResume() {
        super.onResume();
        completeLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * One handler for every button, dispatched on view id.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btnBack:
                // Normally pops the previous screen. If getActivity() returns null, the
                // NullPointerException leads to the fallback, which opens IntakeProcedureFragment
                // in the container chosen by isMaFlow.
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (NullPointerException e) {
                    if (isMaFlow) {
                        Fragment fragmentOrder = new IntakeProcedureFragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.home_screen_frame, fragmentOrder);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        Fragment fragmentOrder = new IntakeProcedureFragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.framePatienDetails, fragmentOrder);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }

                }

                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
            case R.id.btnEnterVitals:
                gotoEnterVitalFrament();

                break;
            case R.id.btnLogout2:
                // The admin flag is compared as the string "1"; admins see the device list, and
                // everyone else is logged out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnScanProcedure:
                // Launches the ZXing scan with ScannerActivity as the capture screen; the result
                // comes back through onActivityResult.
                IntentIntegrator.forSupportFragment(this)
                        .setCaptureActivity(ScannerActivity.class)
                        .initiateScan();
                break;
            case R.id.btnSchedule:
                openPatientCheckoutFragment();
                break;
            case R.id.searchButton:
                // Hides the order view and loads a fixed page, with JavaScript enabled, in the
                // embedded WebView.
                completeLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.getSettings().setJavaScriptEnabled(true); // enable javascript
                webView.loadUrl("https://www.labcorp.com/test-menu/31066/metabolic-panel-14-comprehensive");
                break;
            case R.id.showLastLabBtn:
                // Toggles the last-lab list only when the latest response had completed lab
                // orders; otherwise it shows a toast and leaves the button text as it is.
                if (completedFinalList.size()>0){
                    showLabOrder();
                } else {
                    Toast.makeText(getContext(),"No data available for last completed lab order",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * Flips the visibility of the last completed lab list and the button text. The adapter is
     * rebuilt from completedFinalList on every toggle, even when hiding, and the list height is
     * then recomputed from its rows.
     */
    private void showLabOrder() {
        showing = !showing;
        if (showing) {
            showLastLabBtn.setText("Hide Last Completed Lab orders");
            lastCompletedProceduresList.setVisibility(View.VISIBLE);
        }else {
            showLastLabBtn.setText("Show Last Completed Lab orders");
            lastCompletedProceduresList.setVisibility(View.GONE);
        }
        CompletedProcedureListAdapter completedProcedureListAdapter = new CompletedProcedureListAdapter(getContext(), completedFinalList);
        lastCompletedProceduresList.setAdapter(completedProcedureListAdapter);
        completedProcedureListAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(lastCompletedProceduresList);

    }

    /**
     * Opens vitals entry in the container chosen by isMaFlow and adds it to the back stack, so
     * Back returns here.
     */
    private void gotoEnterVitalFrament() {
        if (isMaFlow){
            Fragment fragmentOrder = new EnterVitalsFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.home_screen_frame, fragmentOrder);
            transaction.addToBackStack(null);
            transaction.commit();
        }else {
            Fragment fragmentOrder = new EnterVitalsFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.framePatienDetails, fragmentOrder);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * A new dialog is made only when none is showing, so repeated calls do not stack dialogs. The
     * dialog cannot be cancelled by the user.
     */
    private void showProgressbar() {
        if ((loading == null) || (!loading.isShowing())) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
            loading.setMessage("Loading");
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
        }
    }


    /**
     * Opens patient checkout in the container chosen by isMaFlow. Unlike the other navigations
     * here, its back stack entry is named "PatientCheckout".
     */
    public void openPatientCheckoutFragment() {
        if (isMaFlow) {
            Fragment fragmentOrder = new PatientCheckoutFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.home_screen_frame, fragmentOrder);
            transaction.addToBackStack("PatientCheckout");
            transaction.commit();
        } else {
            Fragment fragmentOrder = new PatientCheckoutFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.framePatienDetails, fragmentOrder);
            transaction.addToBackStack("PatientCheckout");
            transaction.commit();
        }
    }

    /**
     * Fills the header from the PATIENTDETAILS prefs; any key that is missing is read as null.
     */
    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, MODE_PRIVATE);
        String pid = sharedPreferences.getString(Util.PATIENTNUMBER, null);
        SharedPreferences.Editor shEditor = sharedPreferences.edit();
        txtPatientName.setText(sharedPreferences.getString(Util.FNAME, null) + " " + sharedPreferences.getString(Util.LNAME, null));
        txtDOB.setText(sharedPreferences.getString(Util.DOB, null));
        patiendId.setText(pid);
        txtRoomName.setText(sharedPreferences.getString(Util.SCANROOM, null));

        String updatedVitalsDate = sharedPreferences.getString(Util.UPDATEDVITALSDATE, "");
        sharedPreferences.getString(Util.UPDATEDVITALSTIME, "");

        updatedVitalsDate.equals("");
    }

    /**
     * Handles the scan result. A non-null IntentResult means the request came from the ZXing
     * integration; any other result goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            try {
                if (result.getContents() != null) {

                    // The scanned text must be a JSON object with a "barcode" key. For example,
                    // {"barcode":"123"} matches an open procedure with order id 123. Plain text or
                    // a missing key throws JSONException, which ends in the "Invalid Barcode"
                    // toast.
                    JSONObject barObj = new JSONObject(result.getContents());
                    String barcode = barObj.getString("barcode");
                    Boolean isProcedurePresent = false;
                    String procedureName = "";

                    // Linear search of prcedureList, which holds only open procedures; an
                    // immunization or lab order id finds no match and gives "Procedure not
                    // available".
                    for (int i = 0; i < prcedureList.size(); i++) {
                        if (prcedureList.get(i).getOrderID().equals(barcode)) {
                            isProcedurePresent = true;
                            procedureName = prcedureList.get(i).getOrderName();
                            break;


                        }
                    }
                    if (isProcedurePresent) {
                        saveProcedureData(procedureName, barcode);
                        EquipmentFragment();
                    } else {
                        UtilMethods.showToast(getContext(), "Procedure not available");
                    }

                } else {
                    // With no scanned contents, result code 2 carries a typed code in the
                    // MANUALBARCODE extra, which is looked up the same way. Any other result code,
                    // such as a cancelled scan, does nothing.
                    if (resultCode == 2) {
                        String barcode = data.getStringExtra("MANUALBARCODE");
                        Boolean isProcedurePresent = false;
                        String procedureName = "";
                        for (int i = 0; i < prcedureList.size(); i++) {
                            if (prcedureList.get(i).getOrderID().equals(barcode)) {
                                isProcedurePresent = true;
                                procedureName = prcedureList.get(i).getOrderName();
                                break;
                            }
                        }
                        if (isProcedurePresent) {
                            saveProcedureData(procedureName, barcode);
                            EquipmentFragment();
                        } else {
                            UtilMethods.showToast(getContext(), "Procedure not available");
                        }

                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                UtilMethods.showToast(getContext(), "Invalid Barcode");
            }


        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens ScanEquipmentFragment in the container chosen by isMaFlow, on the back stack so Back
     * returns to the order list.
     */
    public void EquipmentFragment() {
        if (isMaFlow) {
            Fragment fragmentScanEquipment = new ScanEquipmentFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, fragmentScanEquipment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            Fragment fragmentScanEquipment = new ScanEquipmentFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.framePatienDetails, fragmentScanEquipment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    //save procedure data into sharedPreferences
    public void saveProcedureData(String procedureName, String procedureID) {
        // Every selection path (tap, scan or typed code) calls this right before
        // EquipmentFragment, so the prefs hold the chosen order when the equipment screen opens.
        UtilMethods.saveScanProcedureDataIntoSharedPreferences(getActivity(), procedureName, procedureID);
    }


    /**
     * Sends the lab note for the current patient and encounter with the fixed source "EPIC Team
     * Lab". procedureId is the matched final lab order id and may be "". shEditor belongs to the
     * note prefs and is cleared once a response with a body arrives.
     */
    private void callSaveNoteAPI(String notes, String procedureId, SharedPreferences.Editor shEditor) {
        // shPre2 and shPre read the same prefs file: shPre2 supplies the patient id, and shPre is
        // only read for logging.
        SharedPreferences shPre2 = getContext().getSharedPreferences(Util.PATIENTDETAILS, MODE_PRIVATE);

        UtilMethods.showProgressBar(getContext());

        // Uses the same client as the orders request.
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        SharedPreferences shPre = getContext().getSharedPreferences(Util.PATIENTDETAILS, MODE_PRIVATE);


        Timber.e(shPre2.getString(Util.PATIENTID, null));
        Timber.e(shPre.getString(Util.PROCEDUREID, "0"));
        // A missing patient id is sent as null; the encounter comes from
        // UtilMethods.getSelectedEncounter.
        Call<SaveNotesResponseModel> call = apiInterface.saveNote(shPre2.getString(Util.PATIENTID, null), notes, "EPIC Team Lab",
                procedureId, "", UtilMethods.getSelectedEncounter(getContext()));

        call.enqueue(new Callback<SaveNotesResponseModel>() {
            @Override
            public void onResponse(Call<SaveNotesResponseModel> call, Response<SaveNotesResponseModel> response) {
                UtilMethods.loadingDismiss();

                // This clears the note prefs only for a response with a body. A response with
                // no body and onFailure leave them in place, so the note stays pending.
                if (response != null && response.body() != null) {
                    shEditor.clear();
                    shEditor.apply();
                }

                // Shows a toast only when the body reports success; a response with no body shows
                // "Error". Any exception while reading the body is shown as a long toast.
                if (response != null) {

                    if (response.body() != null) {
                        try {
                            if (response.body().getSuccess()) {
                                UtilMethods.showToast(getContext(), "Notes and images been Saved");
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

            @Override
            public void onFailure(Call<SaveNotesResponseModel> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();

                UtilMethods.showToast(getContext(), t.toString());
            }
        });


    }


    /**
     * Fetches all orders for the patient's EHR id and, on success, rebuilds every list, adapter
     * and lookup table in this fragment, then flushes pending lab notes and images. The flush has
     * to follow the rebuild because it needs the new completed lab order ids. On failure, the
     * lists and views keep their previous contents.
     */
    public void getNewOrdersList() {
        // A pull gesture has already turned the spinner on; a call from code turns it on here.
        if (!srlProcedures.isRefreshing()) {
            srlProcedures.setRefreshing(true);
        }
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences shPre2 = getContext().getSharedPreferences(Util.PATIENTDETAILS, MODE_PRIVATE);
        String patientNumber = shPre2.getString(Util.PATIENTNUMBER, null);

        // The request is keyed by the EHR id; patientNumber, read above, is not sent.
        Call<NewOrdersModel> call = apiInterface.getOrdersFromEHR(UtilMethods.getEhrId(getContext()));

        call.enqueue(new Callback<NewOrdersModel>() {
            @Override
            public void onResponse(Call<NewOrdersModel> call, Response<NewOrdersModel> response) {
                // A response with a null body throws a NullPointerException inside the try; the
                // catch turns the spinner off and leaves the old lists cleared.
                if (response != null) {
                    if (srlProcedures.isRefreshing()) {
                        srlProcedures.setRefreshing(false);
                    }
                    try {
                        // Every list is cleared before refilling, so repeated refreshes do not
                        // duplicate rows.
                        alCompletedProcedures.clear();
                        alOrderedProcedures.clear();
                        alLabOrders.clear();
                        alFinalLabOrders.clear();
                        alOrderedImmunization.clear();
                        alCompletedImmunization.clear();
                        alOrderedAdministeredMedication.clear();
                        alCompletedAdministeredMedication.clear();
                        alOrderedDischargePlanToFolloup.clear();
                        alCompletedDischargePlanToFolloup.clear();

                        // Each category, and each of its completed and open sublists, may be
                        // absent; the null checks skip whatever is missing, leaving that list
                        // empty.
                        if (response.body().getResult_orders().getProcedureOrder() != null) {
                            if (response.body().getResult_orders().getProcedureOrder().getFinalProcedureOrders() != null) {
                                alCompletedProcedures.addAll(response.body().getResult_orders().getProcedureOrder().getFinalProcedureOrders());

                            }
                            if (response.body().getResult_orders().getProcedureOrder().getOrderedProcedureOrders() != null) {
                                alOrderedProcedures.addAll(response.body().getResult_orders().getProcedureOrder().getOrderedProcedureOrders());
                            }
                        }
                        // A new list, rather than a cleared one, so the scan lookup sees exactly
                        // the open procedures of this response.
                        prcedureList = new ArrayList<>();
                        for (OrderedProcedureOrders o : alOrderedProcedures) {
                            GetProcedureListResponse.Order p = new GetProcedureListResponse.Order();
                            p.setOrderID(o.getOrderid());
                            p.setOrderName(o.getOrdername());
                            prcedureList.add(p);
                        }

                        if (response.body().getResult_orders().getImmunizationOrder() != null) {
                            if (response.body().getResult_orders().getImmunizationOrder().getFinalImmunizationOrders() != null) {
                                alCompletedImmunization.addAll(response.body().getResult_orders().getImmunizationOrder().getFinalImmunizationOrders());

                            }
                            if (response.body().getResult_orders().getImmunizationOrder().getOrderedImmunizationOrders() != null) {
                                alOrderedImmunization.addAll(response.body().getResult_orders().getImmunizationOrder().getOrderedImmunizationOrders());
                            }
                        }

                        if (response.body().getResult_orders().getDischargePlanFollowUpOrder() != null) {
                            if (response.body().getResult_orders().getDischargePlanFollowUpOrder().getFinalDischargePlanFollowUpOrders() != null) {
                                alCompletedDischargePlanToFolloup.addAll(response.body().getResult_orders().getDischargePlanFollowUpOrder().getFinalDischargePlanFollowUpOrders());

                            }
                            if (response.body().getResult_orders().getDischargePlanFollowUpOrder().getOrderedDischargePlanFollowUpOrders() != null) {
                                alOrderedDischargePlanToFolloup.addAll(response.body().getResult_orders().getDischargePlanFollowUpOrder().getOrderedDischargePlanFollowUpOrders());
                            }
                        }

                        if (response.body().getResult_orders().getAdministeredMedicationOrder() != null) {
                            if (response.body().getResult_orders().getAdministeredMedicationOrder().getFinalAdministeredMedicationOrders() != null) {
                                alCompletedAdministeredMedication.addAll(response.body().getResult_orders().getAdministeredMedicationOrder().getFinalAdministeredMedicationOrders());

                            }
                            if (response.body().getResult_orders().getAdministeredMedicationOrder().getOrderedAdministeredMedicationOrders() != null) {
                                alOrderedAdministeredMedication.addAll(response.body().getResult_orders().getAdministeredMedicationOrder().getOrderedAdministeredMedicationOrders());
                            }
                        }

                        // Pending uploads from an earlier screen: UPLOADDOCDETAILS flags images
                        // and holds the old lab order id and name, and UPLOADLABNOTE holds the
                        // note text.
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.UPLOADDOCDETAILS, MODE_PRIVATE);
                        SharedPreferences.Editor spEditor = sharedPreferences.edit();

                        Boolean uploadImg = sharedPreferences.getBoolean(Util.ISDOCSADDED, false);
                        String laborderId = sharedPreferences.getString(Util.LABORDERIDOLD, "");
                        // Stays "" unless a completed lab order matches the saved lab order name
                        // below.
                        String newOrderId = "";

                        SharedPreferences sharedPreferences2 = getContext().getSharedPreferences(Util.UPLOADLABNOTE, MODE_PRIVATE);
                        SharedPreferences.Editor spEditor2 = sharedPreferences2.edit();

                        Boolean uploadNote = sharedPreferences2.getBoolean(Util.UPLOADNOTE, false);
                        String labNote = sharedPreferences2.getString(Util.LabNotesData, "");



                        if (response.body().getResult_orders().getLabOrder() != null) {
                            if (response.body().getResult_orders().getLabOrder().getFinalLabOrders() != null) {
                                alFinalLabOrders.addAll(response.body().getResult_orders().getLabOrder().getFinalLabOrders());

                                // Picks the first completed lab order whose name occurs inside the
                                // saved name. For example, a saved name "CBC, Lipid Panel" matches
                                // a completed "CBC" order and takes its id. Without a match,
                                // newOrderId stays "".
                                if (uploadImg || uploadNote) {
                                    String laborderName = sharedPreferences.getString(Util.LABORDERNAMESELECTEC, "");

                                    for (int i = 0; i <= alFinalLabOrders.size() - 1; i++) {
                                        if (laborderName.contains(alFinalLabOrders.get(i).getOrdername())) {
                                            newOrderId = alFinalLabOrders.get(i).getOrderid();
                                            break;
                                        }
                                    }

                                }

                            }

                            if (response.body().getResult_orders().getLabOrder().getOrderedLabOrders() != null) {
                                alLabOrders.addAll(response.body().getResult_orders().getLabOrder().getOrderedLabOrders());
                            }
                        }


                        // Never filled, so finalProcedures ends up holding only its heading and
                        // separator.
                        List<String> proceduresName = new ArrayList<>();

                        finalProcedures = new ArrayList<>();

                        List<OrderedProcedureOrders> newList = new ArrayList<>();
                        List<OrderedImmunizationOrder> newListImm = new ArrayList<>();
                        List<OrderedDischargePlanFollowUpOrder>   newListIDisc = new ArrayList<>();
                        List<OrderedAdministeredMedicationOrder>    newListImed = new ArrayList<>();

                        // Each open-order list starts with two header rows, a heading and a
                        // separator, both with a null order id, which the row click handlers
                        // ignore.
                        OrderedProcedureOrders order = new OrderedProcedureOrders();
                        order.setOrdername("\nProcedures");
                        order.setOrderdate("");
                        newList.add(order);
                        OrderedProcedureOrders order2 = new OrderedProcedureOrders();
                        order2.setOrdername(lineSecondChange);
                        order2.setOrderdate("");
                        newList.add(order2);

                        newList.addAll(alOrderedProcedures);

                        OrderedImmunizationOrder orderI = new OrderedImmunizationOrder();
                        orderI.setOrdername("\nImmunization");
                        orderI.setOrderdate("");
                        newListImm.add(orderI);
                        OrderedImmunizationOrder orderI2 = new OrderedImmunizationOrder();
                        orderI2.setOrdername(lineSecondChange);
                        orderI2.setOrderdate("");
                        newListImm.add(orderI2);
                        newListImm.addAll(alOrderedImmunization);

                        OrderedDischargePlanFollowUpOrder orderDisc = new OrderedDischargePlanFollowUpOrder();
                        orderDisc.setOrdername("\nDischarge Plan To FollowUp");
                        orderDisc.setOrderdate("");
                        newListIDisc.add(orderDisc);
                        OrderedDischargePlanFollowUpOrder orderDisc2 = new OrderedDischargePlanFollowUpOrder();
                        orderDisc2.setOrdername(lineSecondChange);
                        orderDisc2.setOrderdate("");
                        newListIDisc.add(orderDisc2);
                        newListIDisc.addAll(alOrderedDischargePlanToFolloup);

                        OrderedAdministeredMedicationOrder orderAdmed = new OrderedAdministeredMedicationOrder();
                        orderAdmed.setOrdername("\nAdministered Medication");
                        orderAdmed.setOrderdate("");
                        newListImed.add(orderAdmed);
                        OrderedAdministeredMedicationOrder orderAdmed2 = new OrderedAdministeredMedicationOrder();
                        orderAdmed2.setOrdername(lineSecondChange);
                        orderAdmed2.setOrderdate("");
                        newListImed.add(orderAdmed2);
                        newListImed.addAll(alOrderedAdministeredMedication);

                        finalProcedures.add("\nProcedures");
                        finalProcedures.add(lineSecondChange);
                        finalProcedures.addAll(proceduresName);

                                                // ArrayAdapter renders each item's toString() into
                                                // the procedure_items layout, and the list height is
                                                // set from its rows right after.
                                                ArrayAdapter<OrderedProcedureOrders> proceduresAdapter = new ArrayAdapter<>(getContext(),
                                                R.layout.procedure_items,  newList);
                                        listViewProceduresList.setAdapter(proceduresAdapter);
                              proceduresAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listViewProceduresList);



                        ArrayAdapter<OrderedImmunizationOrder> immunizationAdapter = new ArrayAdapter<>(getContext(),
                                R.layout.procedure_items,  newListImm);
                        listViewImmunizationList.setAdapter(immunizationAdapter);
                        immunizationAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listViewImmunizationList);

                        ArrayAdapter<OrderedDischargePlanFollowUpOrder> dischargeAdapter = new ArrayAdapter<>(getContext(),
                                R.layout.procedure_items,  newListIDisc);
                        listViewDischargePlanList.setAdapter(dischargeAdapter);
                        dischargeAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listViewDischargePlanList);

                        ArrayAdapter<OrderedAdministeredMedicationOrder> admindAdapter = new ArrayAdapter<>(getContext(),
                                R.layout.procedure_items,  newListImed);
                        listViewAdministeredMedicationList.setAdapter(admindAdapter);
                        admindAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listViewAdministeredMedicationList);


                       // The status lists are cleared each time, but only orderedStatus is
                       // refilled here, from the open lab orders.
                       labOrdersList.clear();
                        orderedStatus.clear();
                        partialStatus.clear();
                        finalStatus.clear();
                        preliminaryStatus.clear();
                        canceledStatus.clear();
                        pendingStatus.clear();
                        orderedStatus.addAll(alLabOrders);

                        // Indexes the open lab orders by id for the tap and long-press handlers.
                        for (int i = 0; i < alLabOrders.size(); i++) {

                            OrderedLabOrders labStatus = alLabOrders.get(i);
                            labOrderHashMap.put(labStatus.getOrderid(), labStatus);
                        }


                        // Must run after orderedStatus is refilled, because it builds the lab rows
                        // from it.
                        setAdapter();

                        // Rows for the completed list are three strings each: name, date and "\n".
                        // Heading rows put the heading first and a separator second.
                        List<List<String>> allCompletedList = new ArrayList<List<String>>();
                        List<List<String>> lastLabCompletedList = new ArrayList<List<String>>();

                        // Runs exactly once and adds the Lab heading row; the same pattern follows
                        // for each later heading.
                        for (int i = 0; i < 1; i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add("Lab");
                            rowData.add("\n" + lineChange);
                            rowData.add("\n");
                            allCompletedList.add(rowData);
                        }  // adding heading and seprator

                        // Completed lab rows go into both the full list and the last-lab list
                        // behind the toggle button.
                        for (int i = 0; i < alFinalLabOrders.size(); i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add(alFinalLabOrders.get(i).getOrdername());
                            rowData.add(alFinalLabOrders.get(i).getOrderdate());
                            rowData.add("\n");

                            allCompletedList.add(rowData);
                            lastLabCompletedList.add(rowData);
                        }

                        for (int i = 0; i < 1; i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add("\nProcedure");
                            rowData.add("\n" + lineChange);
                            rowData.add("\n");
                            allCompletedList.add(rowData);
                        }  // adding heading and seprator

                        for (int i = 0; i < alCompletedProcedures.size(); i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add(alCompletedProcedures.get(i).getOrdername());
                            rowData.add(alCompletedProcedures.get(i).getOrderdate());
                            rowData.add("\n");

                            allCompletedList.add(rowData);
                        }


                        for (int i = 0; i < 1; i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add("\nImmunization");
                            rowData.add("\n" + lineChange);
                            rowData.add("\n");
                            allCompletedList.add(rowData);
                        }  // adding heading and seprator

                        for (int i = 0; i < alCompletedImmunization.size(); i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add(alCompletedImmunization.get(i).getOrdername());
                            rowData.add(alCompletedImmunization.get(i).getOrderdate());
                            rowData.add("\n");

                            allCompletedList.add(rowData);
                        }

                        for (int i = 0; i < 1; i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add("\nAdministered Medication");
                            rowData.add("\n" + lineChange);
                            rowData.add("\n");
                            allCompletedList.add(rowData);
                        }  // adding heading and seprator

                        for (int i = 0; i < alCompletedAdministeredMedication.size(); i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add(alCompletedAdministeredMedication.get(i).getOrdername());
                            rowData.add(alCompletedAdministeredMedication.get(i).getOrderdate());
                            rowData.add("\n");

                            allCompletedList.add(rowData);
                        }

                        for (int i = 0; i < 1; i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add("\nDischarge Plan To FollowUp");
                            rowData.add("\n" + lineChange);
                            rowData.add("\n");
                            allCompletedList.add(rowData);
                        }  // adding heading and seprator

                        for (int i = 0; i < alCompletedDischargePlanToFolloup.size(); i++) {
                            List<String> rowData = new ArrayList<>();
                            rowData.add(alCompletedDischargePlanToFolloup.get(i).getOrdername());
                            rowData.add(alCompletedDischargePlanToFolloup.get(i).getOrderdate());
                            rowData.add("\n");

                            allCompletedList.add(rowData);
                        }

                         // Only lab rows reach the toggle list. For example, 2 completed labs and
                         // 3 procedures give 2 rows here, but 2 + 3 + 5 heading rows in
                         // allCompletedList.
                         completedFinalList =  lastLabCompletedList;


                        CompletedProcedureListAdapter completedProcedureListAdapter = new CompletedProcedureListAdapter(getContext(),allCompletedList);
                        listViewCompletedProceduresList.setAdapter(completedProcedureListAdapter);
                        completedProcedureListAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listViewCompletedProceduresList);


                        // Sends the pending note against the matched order id, which is "" when
                        // nothing matched.
                        if (!labNote.equals("")){
                            callSaveNoteAPI(labNote, newOrderId, spEditor2);
                        }

                        // The old lab order id in the saved image data is replaced by newOrderId
                        // before the data is handed to the service.
                        if (uploadImg) {

                            String imageString = sharedPreferences.getString(Util.IMAGESDATA, "");
                            // Only each image's procedureId field takes the new id. IMAGES holds
                            // each image as a JSON string, so its quotes are escaped in this text.
                            imageString = imageString.replace("\\\"procedureId\\\":\\\"" + laborderId + "\\\"", "\\\"procedureId\\\":\\\"" + newOrderId + "\\\"");

                            // The image prefs are cleared before the work is queued, so a later
                            // refresh does not queue the same images again.
                            spEditor.clear();
                            spEditor.apply();
                            Intent saveImgService = new Intent(getContext(), SaveImageService.class);
                            saveImgService.putExtra("NOTES", labNote);
                            saveImgService.putExtra("SDI_JSON", imageString);
                            // Queues the note and the rewritten image data, with this fragment as
                            // the upload listener.
                            SaveImageService.enqueueWork(getContext(), saveImgService, ScanProcedureFragment.this);
                        }


                    } catch (Exception e) {
                        if (srlProcedures.isRefreshing()) {
                            srlProcedures.setRefreshing(false);
                        }
                        e.printStackTrace();
                    }

                }


            }


            @Override
            public void onFailure(Call<NewOrdersModel> call, Throwable t) {
                Log.e("Failure", t.toString());
                if (srlProcedures.isRefreshing()) {
                    srlProcedures.setRefreshing(false);
                }
            }
        });


    }

    /**
     * Builds the lab rows from a heading row named Util.ORDERED followed by the open orders, then
     * a Util.FINAL heading and the final orders when there are any. A heading row uses its label
     * as name, status and id. With 3 open orders and no final orders, the list holds 4 rows.
     */
    private void setAdapter() {
        finalList = new ArrayList<>();
        finalList.clear();
        if (orderedStatus.size() > 0) {
            OrderedLabOrders orderedLabOrders = new OrderedLabOrders();
            orderedLabOrders.setOrdername(Util.ORDERED);
            orderedLabOrders.setOrderstatus(Util.ORDERED);
            orderedLabOrders.setOrderid(Util.ORDERED);
            finalList.add(orderedLabOrders);
            finalList.addAll(orderedStatus);
        }
        if (finalStatus.size() > 0) {
            OrderedLabOrders finalLabOrders = new OrderedLabOrders();
            finalLabOrders.setOrdername(Util.FINAL);
            finalLabOrders.setOrderstatus(Util.FINAL);
            finalLabOrders.setOrderid(Util.FINAL);
            finalList.add(finalLabOrders);
            finalList.addAll(finalStatus);
        }

        // A new adapter is bound only while the RecyclerView is on screen; it is needed because
        // finalList is now a different list object.
        if (listViewLabOrdersList.isShown()) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (srlProcedures.isRefreshing()) {
                        srlProcedures.setRefreshing(false);
                    }
                    labOrdersWithStatusAdapter = new LabOrdersWithStatusAdapter(finalList,
                            ScanProcedureFragment.this, requireActivity());
                    listViewLabOrdersList.setAdapter(labOrdersWithStatusAdapter);
                }
            });
        }
    }

    /**
     * Opens EditLabResultDialog for an Ordered row, using the full order found in labOrderHashMap
     * by the row's id. Rows with any other status do nothing. After a save, the local counts are
     * updated and a success dialog is shown.
     */
    private void showEditLabOrder(OrderedLabOrders labOrder) {

        OnLabOrderSavedSuccessfully successfully = new OnLabOrderSavedSuccessfully() {
            @Override
            public void onLabOrderSaved(String message) {
                // Moves one order from ordered to completed in the local database for the current
                // scripts. For example, ordered 3 and completed 2 become ordered 2 and completed
                // 3.
                int orderedCount = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().getOrderedCount(UtilMethods.getAllScriptId(getContext()));
                int completedCount = DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().getCompletedCount(UtilMethods.getAllScriptId(getContext()));
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().updateProcedureCount(completedCount + 1, orderedCount - 1,
                        UtilMethods.getAllScriptId(getContext()));
                showResponseSuccess(message);
            }
        };

        if (labOrder.getOrderstatus().equalsIgnoreCase(Util.ORDERED)) {
            String orderId = labOrder.getOrderid();
            OrderedLabOrders orderedLabOrder = labOrderHashMap.get(orderId);
            EditLabResultDialog resultDialog = new EditLabResultDialog(orderedLabOrder, successfully);
            resultDialog.show(getChildFragmentManager(), "EditLabResultDialog");

        }
    }

    /**
     * Tap on an open procedure row. Header rows have a null id and are ignored, Referral orders
     * show a toast, and other orders are saved to prefs before the equipment screen opens. Any
     * exception is dropped by the empty catch.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        try {

            OrderedProcedureOrders order = (OrderedProcedureOrders) parent.getItemAtPosition(position);
            if (order.getOrderid() != null) {
                if (order.getOrdertype().equals("Referral")) {
                    UtilMethods.showToast(getContext(), "This Type of Order Doesn't work.");
                } else {
                    String name = order.getOrdername();
                    String procedureId = order.getOrderid();
                    saveProcedureData(name, procedureId);
                    EquipmentFragment();
                }
            }


        } catch (Exception e) {

        }

    }

    /**
     * Sizes a list view so that it shows every row without scrolling. It measures each row at the
     * list's width with an unspecified height, sums the heights, and adds one divider between each
     * pair of rows. For example, rows of 40, 40 and 50 px with a 2 px divider give 130 + 2 × 2 =
     * 134. A list with no adapter is left as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The measured view is passed back in as the convert view, so one view is reused for
            // every row.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                // The first row gets layout params at the list's width with wrap_content height
                // before it is measured.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Shows the save message in a dialog that can be cancelled. Pressing Ok reloads the orders if
     * the network is up, so the saved order moves out of the open list.
     */
    private void showResponseSuccess(String message) {

        //opend dialog to give a response after save
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        alertDialog.setTitle(message);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (UtilMethods.isNetworkAvailable(getContext())){
                    getNewOrdersList();
                }
                dialogInterface.dismiss();
            }
        });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    @Override
    public void onLabOrderClicked(OrderedLabOrders labOrder) {
        showEditLabOrder(labOrder);
    }

    @Override
    public void onLabOrderLongClicked(OrderedLabOrders labOrder, View v) {
        selectedLabOrder = labOrderHashMap.get(labOrder.getOrderid());
       quickAction.show(v);

    }

    /**
     * Sends a cancel request for selectedLabOrder with the chosen reason, then reloads the orders
     * whenever a response arrives. With no selection, it returns before touching the spinner.
     */
    private void callCancelOrderAPI(String reason) {

        if (selectedLabOrder==null){
            return;
        }
        if (!srlProcedures.isRefreshing()){
            srlProcedures.setRefreshing(true);
        }

        // Uses ApiClient.getClient(), not the getClient3 client used by the orders and note calls.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, MODE_PRIVATE);
        String patientId = sharedPreferences.getString(Util.PATIENTID, null);

        String ID = selectedLabOrder.getOrderid();
        String orderName =selectedLabOrder.getOrdername();
        String orderType = selectedLabOrder.getOrdertype();
        String orderDate = selectedLabOrder.getOrderdate();
        String orderItemId = selectedLabOrder.getOrderItemID();

        // The request body is this JSON object sent as a string; the server's field names and
        // their casing are kept exactly as written.
        JSONObject srvRequest = new JSONObject();
        try {
            srvRequest.put("PatientID", patientId);
            srvRequest.put("OrderID", ID);
            srvRequest.put("reason", reason);
            srvRequest.put("ordername", orderName);
            srvRequest.put("OrderType", orderType);
            srvRequest.put("orderdate",orderDate );
            srvRequest.put("OrderItemID",orderItemId );
            Log.e("getCancelOrderResponse", srvRequest.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<GetCancelOrderResponse> call = apiInterface.getCancelOrderResponse(srvRequest.toString());

        call.enqueue(new Callback<GetCancelOrderResponse>() {
            @Override
            public void onResponse(Call<GetCancelOrderResponse> call, Response<GetCancelOrderResponse> response) {
                // Cleared first, so a second reason cannot be sent without a fresh long press.
                selectedLabOrder =null;
                if (response != null) {
                    if (srlProcedures.isRefreshing()){
                        srlProcedures.setRefreshing(false);
                    }
                    try {

                        // Shows the server's message; a null body throws, and the exception is
                        // only logged.
                        UtilMethods.showToast(getContext(), response.body().getMessage());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (srlProcedures.isRefreshing()){
                    srlProcedures.setRefreshing(false);
                }
                // Reloads after any response, so the cancelled order leaves the open list when the
                // server has applied the cancel.
                getNewOrdersList();
            }

            @Override
            public void onFailure(Call<GetCancelOrderResponse> call, Throwable t) {
                selectedLabOrder = null;
                Log.e("Failure", t.toString());
                if (srlProcedures.isRefreshing()){
                    srlProcedures.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Upload callbacks from SaveImageService; this fragment takes no action on any of them.
     */
    @Override
    public void enableUploading() {

    }

    @Override
    public void disableUploading() {

    }

    @Override
    public void imagesUploaded() {

    }
}
