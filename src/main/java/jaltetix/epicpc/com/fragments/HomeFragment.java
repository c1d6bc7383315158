/*
 * Drives the app's home screen: onCreateView binds the tiles and buttons, shows or hides them by
 * the user's role flags, schedules an hourly token-refresh job and starts loading notifications.
 * Every click goes through onClick, which replaces the content of home_screen_frame with another
 * fragment on the back stack, starts an activity, or opens a dialog. Notifications fetched with
 * Retrofit land in notificationsList, which is shared by the notification popup, its item clicks
 * and the clear-all call. Tapping a notification fetches appointment details and, after a time
 * check, opens a join dialog that launches VideoActivity. Room-cleaning scans return through
 * onActivityResult and end in a status API call.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.utils.DisposableList;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.FilterScheduleList;
import jaltetix.epicpc.com.Interface.CommunicationSelectionListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.TokenRefresherApi;
import jaltetix.epicpc.com.activities.LocationsFragment;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.activities.VideoCallRequestActivity;
import jaltetix.epicpc.com.adapter.CustomNotificationsListAdapter;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.ApptDetails;
import jaltetix.epicpc.com.pojo.NotificationReadResponse;
import jaltetix.epicpc.com.pojo.NotificationResponse;
import jaltetix.epicpc.com.pojo.PushNotification;
import jaltetix.epicpc.com.pojo.RoomCleaningResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * Also acts as the FilterScheduleList that forwards filter text to the patient-intake screen, and
 * as the CommunicationSelectionListener that the communication mode screen calls back with the
 * chosen mode.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, FilterScheduleList, CommunicationSelectionListener{
    Button logoutBtn;
    Button helpButton;
    Button  raiseBugButton,detailsIcon,notificationIcon;
    /**
     * Home-screen tiles; onCreateView wires each one to onClick and sets some of them to GONE
     * according to the user's role.
     */
    LinearLayout communication_layout,vov_layout,results_layout,superDoc_layout, patient_intake_layout, room_cleaned_layout, checkin_layout,incomplete_procedures_layout ,incomplete_procedures_ba_layout, scanbarcode;
    ImageView myQR_generator;
    /**
     * Read from UtilMethods in onCreateView; staffID and staffName are later passed to the
     * personal QR generator.
     */
    String staffName, staffID, role, super_doc;
    String emailId, password;
    /**
     * Child screens built once per view creation with homeActivity; the navigation methods reuse
     * these same instances rather than creating new ones on each click.
     */
    WelcomeFragment welcomeFragment;
    IncompleteProceduresFragment incompleteProceduresFragment;
    IncompleteProceduresBAFragment incompleteProceduresBAFragment;
    ScanBarcodeLabOrders scanBarcodeLabOrders;
    LocationsFragment locationsFragment;
    Activity homeActivity;
    /**
     * Rebuilt each time the notification popup opens and kept in a field so that
     * clearNotifications can refresh the list view after a successful clear.
     */
    private CustomNotificationsListAdapter customNotificationsListAdapter;
    /**
     * Kept in a field because clearNotifications hides it once the server call succeeds, outside
     * the popup method that found it.
     */
    private TextView deleteAll;
    /**
     * Made visible by fetchAllNotifications when the server reports unread messages; nothing in
     * this class hides it again.
     */
    View notificationBadge;
    protected DisposableList disposableList = new DisposableList();
    /**
     * Mode labels that openCommunicationFragment compares exactly (case-sensitive) against the
     * value chosen on the selection screen.
     */
    private static final String MS_TEAMS = "MS teams";
    private static final String FIREBASE = "Firebase";

    co.chatsdk.core.dao.Thread newthread;
    private User secondUser;
    /**
     * Join-dialog choices, written by the switch listeners in openJoinVOV and copied into the
     * VideoActivity bundle; they are fields, so every join dialog shares them.
     */
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    boolean incognSwitch = false;

    public HomeFragment(){
        homeActivity = getActivity();
    }
    /**
     * Stores the activity that onCreateView hands to each child fragment it constructs.
     */
    public HomeFragment(Activity mActivity){
        homeActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Each view looked up here is stored in a field so that onClick, setMRUI and the role
        // checks below can reach it.
        logoutBtn = view.findViewById(R.id.btnLogout);
        helpButton = view.findViewById(R.id.helpButton);
        communication_layout = view.findViewById(R.id.communication_layout);
        vov_layout=view.findViewById(R.id.vov_layout);
        results_layout=view.findViewById(R.id.results_layout);
        superDoc_layout=view.findViewById(R.id.superDoc_layout);
        myQR_generator = view.findViewById(R.id.myQR_generator);
        checkin_layout = view.findViewById(R.id.checkin_layout);
        patient_intake_layout = view.findViewById(R.id.patient_intake_layout);
        room_cleaned_layout = view.findViewById(R.id.room_cleaned_layout);
        incomplete_procedures_layout = view.findViewById(R.id.incomplete_procedures_layout);
        incomplete_procedures_ba_layout = view.findViewById(R.id.incomplete_procedures_ba_layout);
        scanbarcode = view.findViewById(R.id.scan_lab_barcode_layout);
        raiseBugButton = view.findViewById(R.id.raiseBugButton);
        detailsIcon = view.findViewById(R.id.detailsIcon);
        notificationIcon = view.findViewById(R.id.notificationIcon);
        notificationBadge = view.findViewById(R.id.notificationBadge);
        room_cleaned_layout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        communication_layout.setOnClickListener(this);
        checkin_layout.setOnClickListener(this);
        patient_intake_layout.setOnClickListener(this);
        incomplete_procedures_layout.setOnClickListener(this);
        incomplete_procedures_ba_layout.setOnClickListener(this);
        scanbarcode.setOnClickListener(this);
        raiseBugButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        detailsIcon.setOnClickListener(this);
        notificationIcon.setOnClickListener(this);
        vov_layout.setOnClickListener(this);
        results_layout.setOnClickListener(this);
        superDoc_layout.setOnClickListener(this);
        myQR_generator.setOnClickListener(this);
        // The MR layout is applied before the MA/BA checks below, so those checks can still make
        // an incomplete-procedures tile visible for a user who also holds one of those roles.
        if(UtilMethods.getIsMRRole(getActivity())) {
            setMRUI();
        }
        welcomeFragment = new WelcomeFragment(homeActivity);
        incompleteProceduresFragment = new IncompleteProceduresFragment(homeActivity);
        incompleteProceduresBAFragment = new IncompleteProceduresBAFragment(homeActivity);
        scanBarcodeLabOrders = new ScanBarcodeLabOrders(homeActivity);
        locationsFragment = new LocationsFragment(homeActivity);

        // The stored email and password are only read into fields here.
        SharedPreferences loginStatus = getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE);
        emailId = loginStatus.getString(Util.EMAILID, null);
        password = loginStatus.getString(Util.PASSWORD, null);
        staffID = UtilMethods.getUserStaffId(getContext());
        role = UtilMethods.getRole(getContext());
        staffName = UtilMethods.getStaffName(getContext());
        super_doc = UtilMethods.getSuperDoc(getContext());
        // Called on every view creation; the unique work name together with the KEEP policy keeps
        // an existing schedule in place instead of restarting it.
        setupWorker();
        Log.e("HomeFragment", "-------------StaffID : "+staffID+" Staff Name : "+staffName+" Role : "+role+" SuperDoc : "+super_doc);
        // The four branches cover each combination of the two flags: both roles show both tiles, a
        // single role shows only its own tile, and no role hides both.
        Boolean ismarole = UtilMethods.getIsMARole(getActivity());
        Boolean isbarole = UtilMethods.getIsBARole(getActivity());

        if(ismarole && isbarole){
            incomplete_procedures_layout.setVisibility(View.VISIBLE);
            incomplete_procedures_ba_layout.setVisibility(View.VISIBLE);
        }else if(ismarole){
            incomplete_procedures_layout.setVisibility(View.VISIBLE);
            incomplete_procedures_ba_layout.setVisibility(View.GONE);
        }else if(isbarole){
            incomplete_procedures_ba_layout.setVisibility(View.VISIBLE);
            incomplete_procedures_layout.setVisibility(View.GONE);
        }else{
            incomplete_procedures_layout.setVisibility(View.GONE);
            incomplete_procedures_ba_layout.setVisibility(View.GONE);
        }

        //Function to get the notifications from the server
        fetchAllNotifications();
        return view;
    }

    //This method is for changing UI for MR User
    private void setMRUI() {
        // Hides every feature tile; the logout, help, bug, details and notification buttons are
        // left as they are.
        vov_layout.setVisibility(View.GONE);
        results_layout.setVisibility(View.GONE);
        communication_layout.setVisibility(View.GONE);
        superDoc_layout.setVisibility(View.GONE);
        patient_intake_layout.setVisibility(View.GONE);
        room_cleaned_layout.setVisibility(View.GONE);
        incomplete_procedures_ba_layout.setVisibility(View.GONE);
        incomplete_procedures_layout.setVisibility(View.GONE);
        scanbarcode.setVisibility(View.GONE);
        myQR_generator.setVisibility(View.GONE);
    }


    private void setupWorker() {
        // The job runs only while a network connection is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // Repeats TokenRefresherApi once per hour.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(TokenRefresherApi.class, 1,
                TimeUnit.HOURS).setConstraints(constraints).build();
        // "PWR" is the unique work name; with KEEP, a second enqueue while the work already exists
        // is ignored.
        WorkManager.getInstance(getContext()).enqueueUniquePeriodicWork("PWR", ExistingPeriodicWorkPolicy.KEEP,
                periodicWorkRequest);
    }

    //Function for calling the API to fetch all the notifications from the server
    private void fetchAllNotifications() {
        // Asks the notifications endpoint for the messages of the logged-in user's mail ID and
        // stores them in notificationsList for the popup.
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        String mailID = UtilMethods.getUserMailId(getContext());
        Call<NotificationResponse> notificationResponseCall = apiInterface.fetchNotifications(mailID);
        notificationResponseCall.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // Retrofit on Android delivers this callback on the main thread, so the badge and
                // the shared list can be changed here directly.
                if(response != null && response.body() != null){
                    //Show the Notification Dot at right top
                    if(response.body().getMessageUnReadCount() != null && response.body().getMessageUnReadCount() > 0){
                        notificationBadge.setVisibility(View.VISIBLE);
                        Log.e("HomeFragment","--- Notification Response : "+response.body().getPushNotification().toString());
                    }
                    // The list is replaced only on a successful response that has at least one
                    // notification; an empty or failed result keeps whatever the list already
                    // held.
                    if(response.body().getSuccess()){
                        if(response.body().getPushNotification() != null && response.body().getPushNotification().size() > 0){
                            notificationsList.clear();
                            notificationsList.addAll(response.body().getPushNotification());
                            // The server's order is reversed before display.
                            Collections.reverse(notificationsList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // A failed request is only logged; the badge and the list stay unchanged.
                Log.d("Failure", t.toString());
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's ID; every view wired in onCreateView has a case, and
        // most cases just call a navigation or dialog method.
        switch (view.getId()) {
            case R.id.btnLogout:
                // An admin value of "1" opens the device list instead of logging out directly.
                if(UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.helpButton:
                help();
                break;
            case R.id.room_cleaned_layout:
                // forSupportFragment routes the scan result back to this fragment's
                // onActivityResult, where callChangeStatusAPI takes over; ScannerActivity is used
                // as the capture screen.
                IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
                intentIntegrator.setCaptureActivity(ScannerActivity.class);
                intentIntegrator.initiateScan();
                break;
            case R.id.checkin_layout:
                checkinLocationFragment();
                break;
            case R.id.patient_intake_layout:
                patientIntakeFragment();
                break;
            case R.id.incomplete_procedures_layout:
                incompleteProceduresFragment();
                break;
            case R.id.scan_lab_barcode_layout:
                scanBarcodeFragment();
                break;
            case R.id.raiseBugButton:
                raiseBugFragment();
                break;
            case R.id.communication_layout:
                communicationFragment();
                break;
            case R.id.detailsIcon:
                showDialog();
                break;
            case R.id.notificationIcon:
                showNotificationsPopUp();
                break;
            case R.id.vov_layout:
                videoScreen();
                break;
            case R.id.results_layout:
                resultsScreen();
                break;
            case R.id.myQR_generator:
                // A fixed label, passed together with the staff ID and name to generate the user's
                // own QR code.
                final String data = "StaffId";
                UtilMethods.myQR_generator(getContext(), data, staffID, staffName, false);
                break;
            case R.id.superDoc_layout: superDoc(); break;
            case R.id.incomplete_procedures_ba_layout:
                incompleteProceduresBAFragment();
                break;
        }
    }
    //Launches the SuperDoc Fragment
    private void superDoc() {
        Log.e("HomeFragment"," ----------------- superDoc() clicked ");
        // As with the other screens below, the new fragment replaces the content of
        // home_screen_frame and the transaction is added to the back stack, so pressing back
        // returns to this home screen.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SuperDocFragment superDocFragment = new SuperDocFragment();
        transaction.replace(R.id.home_screen_frame, superDocFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Shared state: fetchAllNotifications fills it, the popup's adapter displays this same list
     * object, item clicks index into it, and clearNotifications empties it.
     */
    ArrayList<PushNotification> notificationsList = new ArrayList<>();

    private void showNotificationsPopUp() {
        // Opens a full-screen dialog that reflects notificationsList as it stands at this moment;
        // a fetch that finishes later does not refresh a dialog that is already open.
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.notification_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        ImageView close_icon = dialog.findViewById(R.id.dialogNotificationClose);
        deleteAll = dialog.findViewById(R.id.deleteAll);

        //Setting up the message if there is no notifications in the list of Server
        TextView emptyMsg = dialog.findViewById(R.id.dialogEmptyMsg);
        Button notificationCloseButton = dialog.findViewById(R.id.dialogNotificationCloseBtn);
        ListView notificationsListView = dialog.findViewById(R.id.dialogNotificationList);
        // The adapter wraps the shared list itself, so clearing that list and calling
        // notifyDataSetChanged empties the view.
        customNotificationsListAdapter = new CustomNotificationsListAdapter(getContext(), notificationsList);

        // With no notifications, the list and the delete-all action are hidden and the empty
        // message is shown; otherwise the reverse happens and the adapter is attached.
        if (notificationsList.isEmpty()) {
            deleteAll.setVisibility(View.GONE);
            emptyMsg.setVisibility(View.VISIBLE);
            notificationsListView.setVisibility(View.GONE);
        } else {
            deleteAll.setVisibility(View.VISIBLE);
            emptyMsg.setVisibility(View.GONE);
            notificationsListView.setVisibility(View.VISIBLE);
            notificationsListView.setAdapter(customNotificationsListAdapter);
        }

        //Item Click to fetch the corresponding appointment details
        notificationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("HomeFragment","------- Item Clicked -- Position : "+position);
                // The clicked position indexes straight into the shared list, which matches the
                // adapter's rows because both use the same object.
                if(notificationsList != null && !notificationsList.isEmpty()){
                    PushNotification notification = notificationsList.get(position);
                    if(notification != null){
                        String apptID = notification.getAppointmentId();
                        Log.e("HomeFragment"," ------ Appointment ID : "+apptID);
                        //Call Appointment Details API
                        if(UtilMethods.isNetworkAvailable(getContext())){
                            callAppointmentDetailsAPI(apptID);
                        }
                    }
                }
            }
        });

        close_icon.setOnClickListener(view -> dialog.dismiss());
        notificationCloseButton.setOnClickListener(view -> dialog.dismiss());
        // Clearing is attempted only when the network is available; otherwise the tap has no
        // effect.
        deleteAll.setOnClickListener(view -> {
            if(UtilMethods.isNetworkAvailable(getContext())){
                clearNotifications();
            }
        });
    }

    //method to call the appointment details API
    private void callAppointmentDetailsAPI(String appointmentID){
        // The progress indicator is dismissed in both callbacks, so it never stays on screen after
        // a reply or a failure.
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<AppointmentDetailsResponse> call = apiInterface.getAppointmentDetails(appointmentID);
        call.enqueue(new Callback<AppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<AppointmentDetailsResponse> call, Response<AppointmentDetailsResponse> response) {
                UtilMethods.loadingDismiss();
                // Only a successful response with non-null details moves on to the join flow; any
                // other outcome ends silently.
                if((response != null && response.body() != null) && response.body().getSuccess()){
                    ApptDetails apptDetails = response.body().getAppointmentDetails();
                    if(apptDetails != null){
                        Log.e("HomeFragment","------ Appointment Details : "+apptDetails.toString());
                        joinVOVFromNotification(apptDetails);
                    }
                }
            }
            @Override
            public void onFailure(Call<AppointmentDetailsResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    //Opening VOV Screen after getting Details
    private void joinVOVFromNotification(ApptDetails apptstatus) {
        // Gathers the appointment fields that openJoinVOV passes on to VideoActivity.
        Long apptId = apptstatus.getAppointmentID();
        String patientName = apptstatus.getPatientFirstName() + " " + apptstatus.getPatientLastName();
        String patientPhone = apptstatus.getPhoneMobile();
        String patientEmail = apptstatus.getEmail();
        String passcode;
        // A missing passcode is replaced by an empty string, so the bundle always holds a String.
        if (apptstatus.getPasscode() != null){
            passcode = apptstatus.getPasscode();
        }else {
            passcode = "";
        }

        String locationName = apptstatus.getLocationName();
        String practitioner = apptstatus.getPractitionerName();
        String apptTime2 = apptstatus.getApptTime2();
        String apiStatus = apptstatus.getStatus();
        Log.e("HomeFragment","------- VOV Status : "+apiStatus);

        // Completed and Cancelled are matched case-insensitively, and either one blocks joining
        // with an alert.
        if (apiStatus.equalsIgnoreCase("Completed") || apiStatus.equalsIgnoreCase("Cancelled")) {
            showAlert("Invalid Appointment", "Appointment cancelled or completed");
        } else {
            // Both values are times of day in the same string form, and CalendarUtil computes the
            // gap between them in milliseconds.
            String appointmentTime = CalendarUtil.getTimeFromDateTimeString(apptTime2);

            //Putting the current time in am/pm format
            String currentTime = CalendarUtil.getCurrentTime();

            long timeDifferenceInMills =  CalendarUtil.getTimeDifference(currentTime, appointmentTime);
            // Integer division drops partial minutes: 1,850,000 ms becomes 30 minutes and opens
            // the join dialog directly, while 1,860,000 ms becomes 31 and asks for confirmation
            // first.
            int differenceMinutes = (int) (timeDifferenceInMills / (1000 * 60));
            if(differenceMinutes <= 30){
                openJoinVOV(patientName,apptId,patientEmail,patientPhone,passcode,locationName,practitioner,apptTime2,apiStatus);

            }else {
                showJoinVovConfirmationAlert(differenceMinutes,patientName,apptId,patientEmail,patientPhone,passcode,locationName,practitioner,apptTime2,apiStatus);
            }
        }
    }
    /**
     * The fifth parameter receives the passcode from joinVOVFromNotification and is stored under
     * Util.PATIENT_NUMBER. The shared switch flags are reset here so that a new dialog never
     * starts with choices left over from the previous one.
     */
    private void openJoinVOV(String patientName, Long apptId, String patientEmail, String patient_ph_number, String patientnumber, String locationName, String practitioner, String apptTime2, String apiStatus) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;
        LayoutInflater dialogLayout = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = dialogLayout.inflate(R.layout.vov_join_dialog, null);
        Button join_vov_btn = dialogView.findViewById(R.id.dialogJoin_btn);
        ImageView join_vov_incog_icon = dialogView.findViewById(R.id.dialogJoin_icon_incog);
        TextView join_vov_incog_text = dialogView.findViewById(R.id.dialogJoin_tv_Incog);
        Switch join_vov_incog_switch = dialogView.findViewById(R.id.dialogJoin_switch_incog);
        Switch join_vov_switch_voice = dialogView.findViewById(R.id.dialogJoin_switch_voice);
        Switch join_vov_switch_video = dialogView.findViewById(R.id.dialogJoin_switch_video);
        // This comparison is exact and case-sensitive; any status other than "Scheduled" shows the
        // incognito controls.
        if(apiStatus.equals("Scheduled")) {
            join_vov_incog_icon.setVisibility(View.GONE);
            join_vov_incog_text.setVisibility(View.GONE);
            join_vov_incog_switch.setVisibility(View.GONE);
        }
        else {
            join_vov_incog_icon.setVisibility(View.VISIBLE);
            join_vov_incog_text.setVisibility(View.VISIBLE);
            join_vov_incog_switch.setVisibility(View.VISIBLE);
        }
        join_vov_incog_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//incognito on(if true)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning incognito on unchecks and locks the voice and video switches; their own
                // listeners then fire and set audioSwitch and videoSwitch to false. Turning it off
                // only unlocks them and leaves both unchecked.
                if (b) {
                    incognSwitch = true;
                    join_vov_switch_voice.setChecked(false);
                    join_vov_switch_voice.setClickable(false);
                    join_vov_switch_video.setChecked(false);
                    join_vov_switch_video.setClickable(false);
                } else {
                    incognSwitch = false;
                    join_vov_switch_voice.setClickable(true);
                    join_vov_switch_video.setClickable(true);
                }
            }
        });
        join_vov_switch_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirrors the switch state into audioSwitch, which the join button copies into the
                // bundle.
                if (b) {
                    audioSwitch = true;
                } else {
                    audioSwitch = false;
                }
            }
        });
        join_vov_switch_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Mirrors the switch state into videoSwitch in the same way.
                if (b) {
                    videoSwitch = true;
                } else {
                    videoSwitch = false;
                }
            }
        });
        alertDialogBuilder.setView(dialogView);

        AlertDialog dialog = alertDialogBuilder.create();

        // The dialog has no standard buttons; this join button dismisses it and starts
        // VideoActivity with the appointment data and the three switch choices.
        join_vov_btn.setOnClickListener(view -> {
            dialog.dismiss();
            Intent in = new Intent(getContext(), VideoActivity.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putString(Util.PATIENT_NAME, patientName);
            dataBundle.putLong(Util.AAPT_ID, apptId);
            dataBundle.putString(Util.PATIENT_EMAIL, patientEmail);
            dataBundle.putString(Util.PATIENT_PH_NUMBER, patient_ph_number);
            dataBundle.putString(Util.PATIENT_NUMBER, patientnumber);
            dataBundle.putString(Util.LOCATION, locationName);
            dataBundle.putString(Util.PRACTITIONER, practitioner);
            dataBundle.putString(Util.AAPT_TIME, apptTime2);
            dataBundle.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
            dataBundle.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
            dataBundle.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
            dataBundle.putString(Util.APPT_STATUS, apiStatus);
            in.putExtras(dataBundle);
            // The flags are fields shared by every join dialog, so they are reset after their
            // values are copied into the bundle. They are also reset when a join dialog opens.
            videoSwitch = false;
            audioSwitch = false;
            incognSwitch = false;
            getContext().startActivity(in);
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }
    /**
     * Offered when the appointment is more than 30 minutes away; the computed gap appears in the
     * text, so 45 gives "You are 45 minutes early for the Appointment. Join anyway?".
     */
    private void showJoinVovConfirmationAlert(int differenceMinutes,String patientName, Long apptId, String patientEmail, String patient_ph_number, String patientnumber, String locationName, String practitioner, String apptTime2, String apiStatus){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Early for the Appointment");
        alertDialog.setMessage(String.format("You are %d minutes early for the Appointment. Join anyway?", differenceMinutes));

        // Yes opens the same join dialog as the on-time path, with the arguments passed through
        // unchanged.
        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            //Join VOV Directly
            openJoinVOV(patientName,apptId,patientEmail,patient_ph_number,patientnumber,locationName,practitioner,apptTime2,apiStatus);
        });

        alertDialog.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });

        // The dialog cannot be cancelled, so the user has to answer Yes or No.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    //display error dialog
    private void showAlert (String title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Sends the IDs of every listed notification to the server in one call and, on success,
     * empties the local list.
     */
    private void clearNotifications() {
        UtilMethods.showProgressBar(getContext());

        List <String> messageIdList = new ArrayList<String>();
        String messageIds = "";

        // The join is rebuilt on each pass and the last pass leaves the full list: IDs 7, 9 and 12
        // give "7,9,12". With an empty list the loop never runs and an empty string is sent.
        for(int i =0; i< notificationsList.size() ;i++){
            messageIdList.add(notificationsList.get(i).getMessageId().toString());
            messageIds = TextUtils.join(",", messageIdList);
        }

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<NotificationReadResponse> call = apiInterface.getNotificationreadResponse(messageIds);
        call.enqueue(new Callback<NotificationReadResponse>() {
            @Override
            public void onResponse(Call<NotificationReadResponse> call, Response<NotificationReadResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    // The list and the view are cleared only when the server reports success; on a
                    // failed response or a network error the notifications stay on screen.
                    if (response.body().isSuccess()) {
                        //Clear the list and adapter & update the UI
                        notificationsList.clear();
                        customNotificationsListAdapter.notifyDataSetChanged();
                        deleteAll.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<NotificationReadResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    private void videoScreen(){
        // A new VOVFragment is created on every click, unlike the tiles that reuse instances built
        // in onCreateView.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        VOVFragment vovFragment = new VOVFragment(homeActivity);
        transaction.replace(R.id.home_screen_frame, vovFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void resultsScreen(){

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // A fresh results screen is created on every click and given homeActivity.
        ResultsPatientsScreen resultsPatientsScreen = new ResultsPatientsScreen(homeActivity);
        transaction.replace(R.id.home_screen_frame, resultsPatientsScreen);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * Opens a fixed meeting address with ACTION_VIEW; if no app can handle it, the caught
     * exception leaves the screen unchanged.
     */
    private void videoCall() {
        Intent appintent;
        appintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://us04web.zoom.us/j/0000000000"));
        try {
            getActivity().startActivity(appintent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    private void help() {

        // The click handler compares against these exact labels, so renaming an option here also
        // means changing the comparisons below.
        final CharSequence[] options = {"You Tube", "Open PDF"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select one");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The first option opens a video link; with no app to handle it the exception is
                // swallowed and nothing happens.
                if (options[which].equals("You Tube")) {
                    Intent appintent;
                    appintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/EjvJSp8Hmtc"));
                    try {
                        getActivity().startActivity(appintent);
                    } catch (ActivityNotFoundException ex) {
                    }
                } else if (options[which].equals("Open PDF")) {

                    // The second option opens a PDF link with whichever app handles ACTION_VIEW
                    // for that address.
                    Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
                    openPdfIntent.setData(Uri.parse("https://help.example/ScanningAppDoc.pdf"));
                    startActivity(openPdfIntent);
                }
            }
        });
        builder.show();
    }

    /**
     * A new bug-report screen is shown in the home frame and can be left with the back button.
     */
    private void raiseBugFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        RaiseBugFragment raiseBugFragment = new RaiseBugFragment();
        transaction.replace(R.id.home_screen_frame, raiseBugFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Passes this fragment as the listener, so the selection screen hands its choice back through
     * openCommunicationFragment.
     */
    private void communicationFragment() {
        FragmentTransaction transactionMSTeams = getFragmentManager().beginTransaction();
        CommunicationModeSelectionFragment communication = new CommunicationModeSelectionFragment(this);
        transactionMSTeams.replace(R.id.home_screen_frame, communication);
        transactionMSTeams.addToBackStack(null);
        transactionMSTeams.commit();
    }

    /**
     * Fetches the chat user with this entity ID from the local ChatSDK database, creating it if
     * absent, then subscribes to userOn for it. The outcome of that subscription is only logged;
     * the returned object is always the one fetched or created here.
     */
    public  User getUserWithEntityID (String id){
        User user = ChatSDK.db().fetchOrCreateEntityWithEntityID(User.class, id);
        ChatSDK.core().userOn(user).subscribe(() ->{
            Timber.tag("SUCCESS_GETTINGUSER").e(user.getName());

        }, throwable -> {
            Timber.tag("ERROR_GETTING_USERID").e(throwable.getLocalizedMessage());
        });

        return user;
    }

    private void checkinFragment() {
        // Shows a new patient check-in welcome screen in the home frame.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        PatientCheckinWelcomeFragment patientCheckinWelcomeFragment = new PatientCheckinWelcomeFragment();
        transaction.replace(R.id.home_screen_frame, patientCheckinWelcomeFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The check-in tile leads here, to the check-in locations list.
     */
    private void checkinLocationFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        ChekinLocations chekinLocations = new ChekinLocations();
        transaction.replace(R.id.home_screen_frame, chekinLocations);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reuses the welcomeFragment built in onCreateView, the same instance that filterList forwards
     * text to.
     */
    private void patientIntakeFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_screen_frame, welcomeFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void incompleteProceduresFragment() {
        // Clears the from-list-screen flag kept by UtilMethods before showing the reused
        // incomplete-procedures screen; scanBarcodeFragment and locationsFragment do the same.
        UtilMethods.setIsFromListScreen(getContext(), false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_screen_frame, incompleteProceduresFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reuses the lab-order scanning screen built in onCreateView.
     */
    private void scanBarcodeFragment(){
        UtilMethods.setIsFromListScreen(getContext(),false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_screen_frame, scanBarcodeLabOrders);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reuses the locations screen built in onCreateView.
     */
    private void locationsFragment() {
        UtilMethods.setIsFromListScreen(getContext(), false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_screen_frame, locationsFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Unlike the MA variant, this path leaves the from-list-screen flag as it is.
     */
    private void incompleteProceduresBAFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.home_screen_frame, incompleteProceduresBAFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null result means the request code belongs to the ZXing scan; anything else goes
        // to the default handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {

            if (result.getContents() != null) {
                try {
                    // JSON contents with a "barcode" key give that value, so {"barcode":"ABC"}
                    // yields ABC. Plain text, or JSON without the key, raises JSONException, and
                    // the raw contents are used instead.
                    JSONObject jsonObject = new JSONObject(result.getContents());
                    String barcode = jsonObject.getString("barcode");
                    callChangeStatusAPI(barcode);
                } catch (JSONException e) {
                    String barcode = result.getContents();
                    callChangeStatusAPI(barcode);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilMethods.showToast(getContext(), "Invalid Barcode");
                }
            } else if (result.getContents() == null && resultCode < 0) {
                UtilMethods.showToast(getContext(), "Result Not Found");
            } else if (resultCode == 2) {
                String manualBarcode = data.getStringExtra("MANUALBARCODE");
                callChangeStatusAPI(manualBarcode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shortens the barcode, then reports the room as "Available" through scanRoomClean and shows
     * the outcome as a toast.
     */
    private void callChangeStatusAPI(String barcode) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        // A 17-character code keeps its first 13 characters, and any other length keeps its first
        // 12. A code shorter than 12 makes substring throw, the empty catch ignores it, and the
        // code is sent unchanged.
        int size = barcode.length();

        try {
            if (size == 17)
                barcode = barcode.substring(0, 13);
            else
                barcode = barcode.substring(0, 12);
        } catch (Exception e) {
        }

        String appointmentStatus = "Available";
        apiInterface.scanRoomClean(barcode,appointmentStatus).enqueue(new Callback<RoomCleaningResponse>() {
            @Override
            public void onResponse(Call<RoomCleaningResponse> call, Response<RoomCleaningResponse> response) {
                if (response != null) {
                    try {

                        UtilMethods.loadingDismiss();

                        // A 2xx reply shows the body's own result: a success toast, or the
                        // server's message. A non-2xx reply shows the HTTP status message.
                        if (response.isSuccessful()) {

                            if (response.body().isSuccess()) {
                                UtilMethods.showToast(getContext(), "Room cleaning successful");
                            } else {
                                UtilMethods.showToast(getContext(), response.body().getMessage());
                            }
                        } else {
                            UtilMethods.showToast(getContext(), "Room Cleaning unsuccessful" + '\n' + " " + response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<RoomCleaningResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), "Invalid Barcode");
            }
        });

    }

    /**
     * Opens a full-screen info dialog that shows the app's version name and its first-install
     * date; only the close button has a handler.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.update_dialog_ialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.show();

        EditText editText = dialog.findViewById(R.id.enterManualyText);
        Button button = dialog.findViewById(R.id.manualyEnterButton);
        ImageView closeButton = dialog.findViewById(R.id.close_button);
        TextView currentDate = dialog.findViewById(R.id.currentDate);
        TextView versionName = dialog.findViewById(R.id.version_name);

        PackageInfo pInfo = null;
        try {
            // Looks up this app's own package; if that lookup throws, both labels are left unset.
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            versionName.setText(" Version Number : " + pInfo.versionName);
            currentDate.setText(" Date : " + getDate(pInfo.firstInstallTime));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Formats epoch milliseconds with the pattern MM/dd/yyyy in the device's default time zone.
     */
    private String getDate(long time) {
        Date date = new Date(time);
        String strDateFormat = "MM/dd/yyyy";
        return DateFormat.format(strDateFormat, date).toString();
    }

    /**
     * Search text from the host reaches the same welcomeFragment instance that the patient-intake
     * tile shows.
     */
    @Override
    public void filterList(String text) {
        welcomeFragment.filterList(text);
    }

    @Override
    public void openCommunicationFragment(String selectedMode) {
        // Either mode label opens its chat list in the home frame with back-stack support; any
        // other string starts VideoCallRequestActivity instead, so a label that differs only in
        // case falls through to that branch.
        if (selectedMode.equals(MS_TEAMS)) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            MSTeamsChatListFragment msTeamsChatListFragment = new MSTeamsChatListFragment();
            transaction.replace(R.id.home_screen_frame, msTeamsChatListFragment);
            transaction.addToBackStack(null);
            transaction.commit();

        } else if (selectedMode.equals(FIREBASE)) {
            //Direct Firebase Chat
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            ChatListFragment firebaseChatFragment = new ChatListFragment();
            transaction.replace(R.id.home_screen_frame, firebaseChatFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            //Any other mode opens the video call request screen
            Intent videoCallIntent = new Intent(getContext(), VideoCallRequestActivity.class);
            getContext().startActivity(videoCallIntent);
        }
    }

}
