/*
 * Builds a patient checkout screen that shows stored patient details, a list of completed
 * procedures and a list of open orders, with both lists loaded from the server when the view is
 * created. Tapping an open order saves that order's fields and opens a menu of cancel reasons.
 * Choosing a reason posts a cancel request and then reloads the open orders. Checkout sends the
 * same request twice: "Check Out" when the screen opens, and "Completed" after the user confirms
 * the end-encounter dialog. When the server answers "Completed", the code sets the appointment
 * status, updates the local database, clears the stored patient details and starts HomeActivity.
 */
package jaltetix.epicpc.com.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.adapter.CompletedProcedureListAdapter;
import jaltetix.epicpc.com.adapter.OpenOrderListAdapter;
import jaltetix.epicpc.com.model.ProcedureRequest;
import jaltetix.epicpc.com.pojo.GetCancelOrderResponse;
import jaltetix.epicpc.com.pojo.GetCompletedProcedureResponse;
import jaltetix.epicpc.com.pojo.GetPatientScheduleResponse;
import jaltetix.epicpc.com.pojo.GetProcedureListResponse;
import jaltetix.epicpc.com.pojo.PatientCheckOutResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Implements OpenOrderListAdapter.EventListener so the open-order adapter can report a tapped
 * row's position through onEvent, and handles the four buttons' clicks itself through onClick.
 */
public class PatientCheckoutFragment extends Fragment implements View.OnClickListener, OpenOrderListAdapter.EventListener {
    Button btnBack, btnLogout2, btnSchedule, btnEndPatienCounter;
    TextView txtPatientName, txtDOB, txtTime, txtDate, txtRoomName, txtdate;
    ConstraintLayout layoutVitalsRecord;
    ListView listViewCompletedProceduresList;
    NonScrollListView listViewOpenOrders;
    ArrayList<String> completedProceduresList;
    CompletedProcedureListAdapter CompletedProcedureListAdapter;
    ArrayList<String> openOrdersList;
    /**
     * Server orders kept in the same order as the display strings in openOrdersList, so a row
     * position the adapter passes to onEvent indexes both lists; replaced on every successful
     * reload.
     */
    List<GetProcedureListResponse.Order> openOrdersListResponse;
    ProgressDialog loading;
    List<List<String>> completedProcedureResponses;
    /**
     * Status written into the checkout request: "Check Out" at view creation, "Completed" once the
     * user confirms; patientCheckOutAPI also uses it to decide whether to show and dismiss
     * progress.
     */
    String xID,checkOutStatus;
    /**
     * Details of the order tapped most recently, written by onEvent before the reason menu opens
     * and read when callCancelOrderAPI builds its request.
     */
    String order_id, orderType, order_name;
    private QuickAction quickAction;
    /**
     * IDs given to the quick-action items; the click listener reads only an item's title, so these
     * values never reach a request.
     */
    private static final int ID_UP = 1;
    private static final int ID_DOWN = 2;
    private static final int ID_SEARCH = 3;
    private static final int ID_INFO = 4;
    private static final int ID_ERASE = 5;
    private static final int ID_OK = 6;
    private QuickAction quickIntent;
    /**
     * Cancel reason, taken from the title of the quick-action item the user picked and sent as
     * "reason".
     */
    String reason = "";
    private String order_date = "", order_item_id = "";
    /**
     * Chooses the container that openScheduleFragment replaces; read from UtilMethods once per
     * onCreateView.
     */
    Boolean isFromMa = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_checkout, container, false);
        // initView runs before the network calls so the list views they fill are already bound.
        initView(view);
        completedProceduresList = new ArrayList<>();

        // Class-wide defaults are set first; the instance created below then overrides its own
        // background and text colours.
        QuickAction.setDefaultColor(ResourcesCompat.getColor(getResources(),R.color.orange, null));
        QuickAction.setDefaultTextColor(Color.BLACK);
        //to create a quick action
        ActionItem item_up = new ActionItem(ID_DOWN, "Duplicate Order");
        ActionItem item_down = new ActionItem(ID_UP, "Patient Refused Treatment");
        ActionItem item_search = new ActionItem(ID_SEARCH, "Left For Future Visit");
        ActionItem item_info = new ActionItem(ID_INFO, "Patient left before completed");
        // One vertical menu is built per view and reused for every order row; onEvent only changes
        // which order it acts on.
        quickAction = new QuickAction(getContext(), QuickAction.VERTICAL);
        quickAction.setColorRes(R.color.gray);
        quickAction.setTextColorRes(R.color.white);
        quickAction.setEnabledDivider(true);
        quickAction.setTextColor(Color.WHITE);
        quickAction.addActionItem(item_up);
        quickAction.addActionItem(item_down);
        quickAction.addActionItem(item_search);
        quickAction.addActionItem(item_info);

        isFromMa = UtilMethods.getIsFromMAFlow(getContext());

        // The selected item's title becomes the cancel reason; when no network is available the
        // choice is dropped without any message.
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(ActionItem item) {
                reason = item.getTitle();
                if (UtilMethods.isNetworkAvailable(getContext()))
                    callCancelOrderAPI();
            }
        });
        // The first checkout call sends "Check Out", so patientCheckOutAPI shows no progress for
        // it and a server reply of "Check Out" does not lead to the appointment update.
        checkOutStatus = "Check Out";
        // All three requests are enqueued at once and finish in any order; each callback fills
        // only its own views.
        patientCheckOutAPI();
        callCompletedProcedureAPI();
        callOpenOrdersAPI();

        return view;
    }


    /**
     * Posts a cancel for the order chosen through onEvent, using the order fields and reason
     * stored in this fragment, and reloads the open orders when the server accepts it.
     */
    private void callCancelOrderAPI() {
        UtilMethods.showProgressBar(getContext());
        // Uses getClient() with no context, unlike the open-order and checkout calls, which use
        // getClient3(getContext()).
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        SharedPreferences prefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        String pid = prefs.getString(Util.PATIENTID, null);
        // Stores the patient's XID in the field xID.
        xID = prefs.getString(Util.PATIENTXID, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PatientID", pid);
            jsonObject.put("OrderID", order_id);
            jsonObject.put("reason", reason);
            jsonObject.put("ordername", order_name);
            jsonObject.put("OrderType", orderType);
            jsonObject.put("orderdate", order_date);
            jsonObject.put("OrderItemID", order_item_id);
            Log.e("getCancelOrderResponse", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON text; if a put failed, the fields added before it are still
        // sent.
        Call<GetCancelOrderResponse> call = apiService.getCancelOrderResponse(jsonObject.toString());
        call.enqueue(new Callback<GetCancelOrderResponse>() {
            @Override
            public void onResponse(Call<GetCancelOrderResponse> call, Response<GetCancelOrderResponse> response) {
                // Progress is dismissed whatever the outcome, and the server's HTTP message is
                // shown as a toast in both the success and the error branch.
                if (response != null) {
                    UtilMethods.loadingDismiss();
                    try {
                        if (response.isSuccessful()) {
                            UtilMethods.showToast(getContext(), response.message());
                            // A successful cancel reloads the list, so the cancelled order
                            // disappears if the server no longer returns it; that reload shows
                            // progress again.
                            callOpenOrdersAPI();
                            //refresh Orders Count
                        } else {
                            UtilMethods.showToast(getContext(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<GetCancelOrderResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Loads the patient's open orders, turns each one into "name date" text for the adapter, and
     * sizes the list to fit every row.
     */
    private void callOpenOrdersAPI() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences prefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        String pIDAS = prefs.getString(Util.PATIENTNUMBER, null);

        JSONObject jsonObject = new JSONObject();
        try {
            // Sends two patient identifiers: the stored patient number as ASPatientID and the
            // value from getAllScriptId as patientID.
            jsonObject.put("ASPatientID", pIDAS);
            jsonObject.put("patientID", UtilMethods.getAllScriptId(getContext()));
            jsonObject.put("statusChange", "CheckOut");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json order", jsonObject.toString());

        Call<GetProcedureListResponse> call = apiService.getProcedureList(jsonObject.toString());
        call.enqueue(new Callback<GetProcedureListResponse>() {
            @Override
            public void onResponse(Call<GetProcedureListResponse> call, Response<GetProcedureListResponse> response) {
                try {
                    if (response != null) {
                        // A missing body throws here; the catch below absorbs it and progress is
                        // still dismissed, leaving the previous list on screen. A false status
                        // does the same without the exception.
                        if (response.body().getStatus()) {
                            openOrdersListResponse = response.body().getOrders();
                            openOrdersList = new ArrayList<>();
                            for (int i = 0; i < openOrdersListResponse.size(); i++) {
                                // For example, an order named "X-Ray" dated "06/01" shows as
                                // "X-Ray 06/01"; the Order objects stay in openOrdersListResponse
                                // for onEvent.
                                openOrdersList.add(openOrdersListResponse.get(i).getOrderName() + " " + openOrdersListResponse.get(i).getOrderDate());
                            }
                            System.out.println(openOrdersList.size());
                            // The fragment is passed as the listener, so taps on a row's control
                            // come back to onEvent with that row's position.
                            OpenOrderListAdapter openOrderListAdapter = new OpenOrderListAdapter(getContext(), openOrdersList, PatientCheckoutFragment.this);
                            listViewOpenOrders.setAdapter(openOrderListAdapter);
                            openOrderListAdapter.notifyDataSetChanged();
                            // Called after setAdapter because the height is measured from the
                            // adapter's rows.
                            setListViewHeightBasedOnChildren(listViewOpenOrders);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<GetProcedureListResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Fetches completed procedures for the stored patient ID and shows them as a list of string
     * lists, with the list sized to fit its rows.
     */
    private void callCompletedProcedureAPI() {
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences prefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        String pid = prefs.getString(Util.PATIENTID, null);
        ProcedureRequest procedureRequest = new ProcedureRequest(pid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patientId", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request object is a ProcedureRequest built from the patient ID, not the JSON text.
        Call<GetCompletedProcedureResponse> call = apiService.getCompletedProcedureResponse(procedureRequest);
        call.enqueue(new Callback<GetCompletedProcedureResponse>() {
            @Override
            public void onResponse(Call<GetCompletedProcedureResponse> call, Response<GetCompletedProcedureResponse> response) {
                try {
                    if (response != null) {
                        // No progress is shown for this call, so a success or a caught exception
                        // (for example from a null body) changes nothing apart from the list.
                        if (response.body().isSuccess()) {
                            completedProcedureResponses = response.body().getJsonMemberReturn();
                            CompletedProcedureListAdapter completedProcedureListAdapter = new CompletedProcedureListAdapter(getContext(), completedProcedureResponses);
                            listViewCompletedProceduresList.setAdapter(completedProcedureListAdapter);
                            completedProcedureListAdapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(listViewCompletedProceduresList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetCompletedProcedureResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Creates and shows a new non-cancelable spinner only when none exists or the last one is
     * hidden, so repeated calls while it is showing do not stack dialogs.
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
     * Binds the views from the inflated layout, fills the patient header from preferences, and
     * routes the four buttons to onClick.
     */
    public void initView(View view) {
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnBack = view.findViewById(R.id.btnBack);
        btnSchedule = view.findViewById(R.id.btnSchedule);
        btnEndPatienCounter = view.findViewById(R.id.btnEndPatienCounter);
        listViewCompletedProceduresList = view.findViewById(R.id.listViewCompletedProceduresList);
        listViewOpenOrders = view.findViewById(R.id.listViewOpenOrders);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtTime = view.findViewById(R.id.txtTime);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtRoomName = view.findViewById(R.id.txtRoomName);
        layoutVitalsRecord = view.findViewById(R.id.layoutVitalsRecord);
        setPatientDetails();
        btnLogout2.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnSchedule.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
    }

    /**
     * Sets the list's height to the sum of its measured rows plus dividers, so the list shows
     * every row at once rather than a scrolling window.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter the list's height is left as it was.
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Measures rows at the list's current width with no width constraint; if the list has not
        // been laid out yet, that width is zero.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the recycled view, so an adapter that reuses
            // convertView measures all rows with one view.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Counts one divider more than there are rows. For example, 3 rows of 100 px with a 2 px
        // divider give 300 + 2 × 4 = 308 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        listView.setLayoutParams(params);
    }

    /**
     * Fills name, date of birth and room from the patient-details preferences; the name joins
     * first and last name with one space.
     */
    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        txtPatientName.setText(sharedPreferences.getString(Util.FNAME, null) + " " + sharedPreferences.getString(Util.LNAME, null));
        txtDOB.setText(sharedPreferences.getString(Util.DOB, null));
        txtRoomName.setText(sharedPreferences.getString(Util.SCANROOM, null));
        String todayDate = sharedPreferences.getString(Util.UPDATEDVITALSDATE, "");
        String todayTime = sharedPreferences.getString(Util.UPDATEDVITALSTIME, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogout2:
                // An admin value of "1" opens the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnBack:
                // Pops the "PatientCheckout" back-stack entry and every entry above it, returning
                // to the screen that was shown before it was added.
                getActivity().getSupportFragmentManager().popBackStack("PatientCheckout", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.btnSchedule:
                openScheduleFragment();
                break;
            case R.id.btnEndPatienCounter:
                // Opens a confirm dialog instead of checking out at once; the actual request is
                // sent only from that dialog's Confirm button.
                patientCheckOut();
                break;
        }
    }

    /**
     * Both branches add the ScheduleFragment under the back-stack name "Schedule" and differ only
     * in the container they replace, chosen by isFromMa.
     */
    public void openScheduleFragment() {
        if (isFromMa) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.home_screen_frame, new ScheduleFragment());
            ft.addToBackStack("Schedule");
            ft.commit();
        } else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.framePatienDetails, new ScheduleFragment());
            ft.addToBackStack("Schedule");
            ft.commit();
        }
    }

    /**
     * Posts the given JSON as text; a response is ignored, and a failure only logs and dismisses
     * progress.
     */
    private void getPatientScheduleAPIData(JSONObject jsonObject) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<GetPatientScheduleResponse> call = apiService.getPatientSchedule(jsonObject.toString());
        call.enqueue(new Callback<GetPatientScheduleResponse>() {
            @Override
            public void onResponse(Call<GetPatientScheduleResponse> call, Response<GetPatientScheduleResponse> response) {
            }

            @Override
            public void onFailure(Call<GetPatientScheduleResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Called by the open-order adapter; position must be valid for openOrdersListResponse, which
     * holds because both lists come from the same response.
     */
    @Override
    public void onEvent(int position, View v) {
        order_id = openOrdersListResponse.get(position).getOrderID();
        orderType = openOrdersListResponse.get(position).getOrderType();
        order_name = openOrdersListResponse.get(position).getOrderName();
        order_date = openOrdersListResponse.get(position).getOrderDate();
        order_item_id = openOrdersListResponse.get(position).getOrderItemID();
        // The menu is anchored to the tapped view, and its click listener sends the cancel with
        // the fields stored above.
        quickAction.show(v);
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping outside; Confirm
     * switches the status to "Completed" before resending the checkout, and Cancel only closes the
     * dialog.
     */
    private void patientCheckOut() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Epic Scanner");
        alertDialog.setMessage("Do you want to CheckOut ?");
        alertDialog.setPositiveButton(Html.fromHtml("<font color='#000000'>Confirm</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkOutStatus = "Completed";
                // Without a network connection the status is still set to "Completed", so a later
                // confirm sends it again.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    patientCheckOutAPI();
                }
            }
        });
        alertDialog.setNegativeButton(Html.fromHtml("<font color='#000000'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Sends the current checkOutStatus for this appointment; the appointment status update is
     * chained only when the server reports success with status "Completed".
     */
    private void patientCheckOutAPI() {
        if (checkOutStatus.equals("Completed")) {
            UtilMethods.showProgressBar(getContext());
        }
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences prefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("patientID", UtilMethods.getAllScriptId(getContext()));
            jsonObject.put("barcode", UtilMethods.getSavedRoomBarCode(getContext()));
            jsonObject.put("statusChange", checkOutStatus);
            // If no appointment ID is stored, "0" is sent.
            jsonObject.put("AppointmentID", prefs.getString(Util.APPOINTMENTID, "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<PatientCheckOutResponse> call = apiService.patientCheckOut(jsonObject.toString());
        call.enqueue(new Callback<PatientCheckOutResponse>() {
            @Override
            public void onResponse(Call<PatientCheckOutResponse> call, Response<PatientCheckOutResponse> response) {
                if (response.body() != null) {
                    try {
                        if (response.body().isSuccess()) {
                            // The server's status decides the next step, not checkOutStatus; any
                            // other status, such as "Check Out", only dismisses progress.
                            if (response.body().getStatus().equals("Completed")) {
                                // Sends "AC" to the appointment endpoint and passes the server's
                                // "Completed" on to update the local database record.
                                setAppointmentStatus(prefs.getString(Util.APPOINTMENTID, "0"), UtilMethods.getAllScriptId(getContext()), "AC", response.body().getStatus());
                            } else {
                                UtilMethods.loadingDismiss();
                            }
                        } else {
                            UtilMethods.showToast(getContext(), "Error");
                            UtilMethods.loadingDismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.showToast(getContext(), "Error");
                        UtilMethods.loadingDismiss();
                    }
                } else {
                    UtilMethods.loadingDismiss();
                    try {
                        // For a response without a body, the error body is parsed as JSON and its
                        // "message" field is shown; if that parse fails, the exception message is
                        // shown as a toast.
                        JSONObject jObjError = null;
                        jObjError = new JSONObject(response.errorBody().string());
                        UtilMethods.showToast(getContext(), jObjError.get("message").toString());
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientCheckOutResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                // Progress is dismissed only for the confirmed checkout, because the first "Check
                // Out" call never showed it.
                if (checkOutStatus.equals("Completed")) {
                    UtilMethods.loadingDismiss();
                }
            }
        });
    }

    /**
     * Final step of checkout: statusSend goes to the server as the appointment status, and
     * statusUpdate is written to the local schedule table for aptID.
     */
    private void setAppointmentStatus(String aptID, String pid, String statusSend, String statusUpdate) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", statusSend);
            jsonObject.put("appointmentID", aptID);
            jsonObject.put("patientID", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<Object> call = apiService.setAppointmentStatus(jsonObject.toString());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An HTTP error status only shows an error. Otherwise the steps run in this
                // order: dismiss, local update, clear the patient details, then open HomeActivity
                // with no patient selected.
                UtilMethods.loadingDismiss();
                if (!response.isSuccessful()) {
                    UtilMethods.showToast(getContext(), "Error");
                    return;
                }
                UtilMethods.showToast(getContext(), "Patient CheckedOut Succesfully");
                DatabaseClient.getInstance(getActivity()).getAppDatabase()
                        .scheduleManagementTodayDao().updateAppointmentStatus(statusUpdate, aptID);
                // Clearing the file means later reads of patient ID, names or appointment ID
                // return their defaults until new details are stored.
                getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE).edit().clear().commit();
                Intent i = new Intent(getContext(), HomeActivity.class);
                getContext().startActivity(i);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure leaves the patient details stored and stays on this screen, so
                // checkout can be confirmed again.
                UtilMethods.showToast(getContext(), "Error: " + t.getMessage());
                Log.e("Status Change Error", String.valueOf(t.getMessage()));
                Log.e("AppointmentStatus", "----onfailed---->" + t.getMessage());
                UtilMethods.loadingDismiss();
            }
        });
    }
}
