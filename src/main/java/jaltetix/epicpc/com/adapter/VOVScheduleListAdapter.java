/*
 * Binds a list of video-visit appointments to RecyclerView rows and sends taps on each row's seven
 * action labels through onItems to alerts, dialogs, Retrofit calls, QR display, QR scanning and
 * fragment navigation. The hosting Fragment must implement CommentDialogListener, because the
 * record buttons hand control back to it and it later returns text through populateComment.
 * populateComment writes into whichever comment field the most recently opened invite or comments
 * dialog stored. scanRoom records the chosen row's patient, practitioner and appointment IDs so
 * the host can read them through the getter methods once the scan result arrives. Each network
 * call shows a progress indicator and dismisses it in both its response and failure callbacks.
 */
package jaltetix.epicpc.com.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.CommentDialogListener;
import jaltetix.epicpc.com.Interface.PopulateCommentListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.fragments.EditVOVFragment;
import jaltetix.epicpc.com.model.AddVOVUserRequest;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.AddCommentRequest;
import jaltetix.epicpc.com.pojo.AddCommentResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.Comment;
import jaltetix.epicpc.com.pojo.CommentRequest;
import jaltetix.epicpc.com.pojo.CommentResponse;
import jaltetix.epicpc.com.pojo.RemindRequest;
import jaltetix.epicpc.com.pojo.RemindResponse;
import jaltetix.epicpc.com.pojo.Schedule;
import jaltetix.epicpc.com.pojo.UsersItem;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class VOVScheduleListAdapter extends RecyclerView.Adapter<VOVScheduleListAdapter.ViewHolder> implements PopulateCommentListener {
    /**
     * State of the join dialog's three toggles. Its listeners write these fields and they are
     * copied into the VideoActivity bundle. They are reset when the dialog opens and again right
     * after bundling, so one dialog's choices do not carry over into the next.
     */
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    boolean incognSwitch = false;
    private Context context;
    private SharedPreferences prefs;
    private String emailId;
    /**
     * Details of an external (non-staff) participant taken from the invite form, which addUserAPI
     * reads when it is called with isSelectFromStaff false. The ID is always set to 0 before use.
     */
    private int externalParticipantId;
    private String externalParticipantEmail;
    private String externalParticipantName;
    private String externalParticipantPhone;
    /**
     * Only ever increased here, once for each external invite before its request is built. It is
     * sent with every invite request, staff or external, for the lifetime of this adapter
     * instance.
     */
    private int externalCount = 0;
    /**
     * Both lists are held by reference. The setters only swap the reference and do not notify the
     * RecyclerView themselves.
     */
    private List<Schedule> mScheduleList;
    private List<UsersItem> staffArrayList;
    private AutoCompleteTextView spinnerAddStaff;
    /**
     * Staff participant picked from the autocomplete list. It is cleared to 0/null each time the
     * invite dialog opens and filled only by an item click whose text matches a staff name.
     */
    private int participentId;
    private String participantName;
    private String participantEmail;
    private String participantPhone;
    /**
     * These point at the most recently created invite and comments dialogs and their comment
     * fields. populateComment and showResponseDialog act on whatever these hold at the time.
     */
    private Dialog addParticipentDialog;
    private EditText commentsEditText;
    private EditText commentsInviteEditText;
    private Dialog commentsDialog;
    private Fragment fragment;
    /**
     * IDs of the row whose Scan label was tapped last. They keep their values until the next scan
     * tap and are 0 before any scan.
     */
    private int patientId;
    private int practitionerId;
    private int appointmentId;
    private CommentDialogListener commentDialogListener;

    /**
     * The fragment is cast to CommentDialogListener, so a host that does not implement it fails
     * here with ClassCastException. The Context comes from the fragment, so the fragment must be
     * attached when the adapter is built.
     */
    public VOVScheduleListAdapter(Fragment context, List<Schedule> mdata, List<UsersItem> staffArrayList) {
        this.fragment = context;
        commentDialogListener = (CommentDialogListener) context;
        this.context = context.getContext();
        this.mScheduleList = mdata;
        this.staffArrayList = staffArrayList;
    }

    /**
     * Replaces the list used by getItemCount, onBindViewHolder and onItems. Positions bound before
     * the swap still index into whichever list is current when they are tapped.
     */
    public void setScheduleList(List<Schedule> mdata) {
        this.mScheduleList = mdata;
    }

    public void setStaffList(List<UsersItem> staffArrayList) {
        this.staffArrayList = staffArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.vov_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Parses the raw time with the legacy Date(String) constructor and reformats it in the
     * device's default time zone. The output has a two-digit month and day, a four-digit year and
     * a 12-hour clock with an AM/PM marker. Text that Date cannot parse throws, and
     * onBindViewHolder catches this and shows the raw string instead.
     */
    public static String getCurrentDate(final String time) throws Exception {
        final TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(timeZone);
        Date date1 = new Date(time);
        DateFormat format2 = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        format2.setTimeZone(timeZone);
        return format2.format(date1);
    }

    /**
     * Reads every value the actions might need before branching on the tapped view's ID. Because
     * the patient and practitioner IDs are unboxed up front, each action needs both to be
     * non-null. Remind, Edit and Join also need a non-null status.
     */
    private void onItems(View view, int position) {
        Schedule schedul = mScheduleList.get(position);
        Long apptID = mScheduleList.get(position).getAppointmentID();
        String patientName = mScheduleList.get(position).getFirstName();
        String patientLastName = mScheduleList.get(position).getPatientLastName();
        String fullName = mScheduleList.get(position).getFirstName() + " " + mScheduleList.get(position).getPatientLastName();
        String patientPhone = mScheduleList.get(position).getPhoneMobile();
        String patientEmail = mScheduleList.get(position).getEmail();
        String patientNumber = "";
        // The passcode is optional and becomes an empty string when missing, so the join bundle
        // always gets a non-null patient number.
        if (mScheduleList.get(position).getPasscode() != null) {
            patientNumber = mScheduleList.get(position).getPasscode().toString();
        }
        String locatioName = mScheduleList.get(position).getLocationName();
        String praticitionerName = mScheduleList.get(position).getPractitionerName();
        String apptTime = mScheduleList.get(position).getApptTime();
        String apptTimeNew = mScheduleList.get(position).getApptTime2();
        String status = mScheduleList.get(position).getStatus();
        int patientID = mScheduleList.get(position).getPatientID().intValue();
        int practitionerID = mScheduleList.get(position).getPractitionerID().intValue();
        switch (view.getId()) {
            case R.id.remindText:
                // Completed or cancelled appointments block Remind, Edit and Join with the same
                // alert. Comments, Scan, QR and Invite do not check status.
                if (status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Cancelled")) {
                    showAlert("Invalid Appointment", "Appointment cancelled or completed");
                } else {
                    remindOnClick(apptID);
                }
                break;
            case R.id.editText:
                //show edit
                if (status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Cancelled")) {
                    showAlert("Invalid Appointment", "Appointment cancelled or completed");
                } else {
                    openEditFragment(apptID, schedul);
                }
                break;

            case R.id.commentsText:
                //checking for network..
                if (UtilMethods.isNetworkAvailable(context)) {
                    callCommentAPI(apptID);
                }
                break;

            case R.id.joinText:
                if (status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Cancelled")) {
                    showAlert("Invalid Appointment", "Appointment cancelled or completed");
                } else {
                    //appointment time
                    String mApptTime = CalendarUtil.getTimeFromDateTimeString(apptTimeNew);
                    //current time
                    String currentTime = CalendarUtil.getCurrentTime();

                    // The difference is treated as milliseconds and converted to whole minutes by
                    // integer division, which truncates. For example, 2,700,000 ms gives 45
                    // minutes, which is over 30, so the early-join confirmation shows "45".
                    // 1,859,999 ms gives 30, so join opens directly. Any result of 30 or less,
                    // including a negative one, opens join without asking.
                    long diff = CalendarUtil.getTimeDifference(currentTime, mApptTime);
                    long diffMinutes = diff / (60 * 1000);
                    if (diffMinutes <= 30) {
                        openJoinVOV(fullName, apptID, patientEmail, patientPhone, patientNumber, locatioName, praticitionerName, apptTimeNew, status);
                    } else {
                        // Narrowed to int only for the %d message in the confirmation alert.
                        showJoinVovConfirmationAlert((int) diffMinutes, fullName, apptID, patientEmail, patientPhone, patientNumber, locatioName, praticitionerName, apptTimeNew, status);
                    }
                }
                break;

            case R.id.scanText:
                // The Long appointment ID is narrowed to int for the scan state, so the getter
                // exposes it as an int.
                scanRoom(patientID, practitionerID, apptID.intValue());
                break;

            case R.id.qrcodeText:
                // The QR payload is the appointment ID as a decimal string, and the practitioner
                // and time are passed as the caption.
                showAppointmentQR(apptID.toString(), praticitionerName, apptTimeNew);
                break;

            case R.id.inviteText:
                // Invite is allowed in any appointment status.
                showParticipantsInviteDialog(apptID, schedul);
                break;
        }
    }

    /**
     * Launches the ZXing scanner through the fragment, so the result goes to the fragment's
     * onActivityResult. The IDs are stored right after the launch on the same UI thread, so they
     * are already set before any result can come back.
     */
    private void scanRoom(int patient_id, int practitioner_id, int apptID) {

        IntentIntegrator.forSupportFragment(fragment)
                .setCaptureActivity(ScannerActivity.class)
                .initiateScan();

        patientId = patient_id;
        practitionerId = practitioner_id;
        appointmentId = apptID;
        Log.e("VOVScheduleListAdapter", "------- PatientID = " + patientId);
        Log.e("VOVScheduleListAdapter", "------- PractitionerID = " + practitionerId);
        Log.e("VOVScheduleListAdapter", "------- AppointmentID = " + appointmentId);
    }

    /**
     * The host reads these after a scan result to know which appointment the scan belongs to.
     */
    public int getSelectedPatientId() {
        return patientId;
    }

    public int getSelectedPractitionerId() {
        return practitionerId;
    }

    public int getSelectedAppointmentId() {
        return appointmentId;
    }

    /**
     * shows a QR code for the appointment
     *
     * @param url
     * @param practitioner
     * @param apptTime
     */
    private void showAppointmentQR(final String url, final String practitioner, final String apptTime) {
        // Subject is fixed and info puts the practitioner and the time on separate lines.
        String subet = "Appointment";
        String info = practitioner + "\n" + apptTime;
        UtilMethods.myQR_generator(context, subet, url, info, true);
    }

    /**
     * this is the dialog box of add participant
     *
     * @param apptID
     */
    private void showParticipantsInviteDialog(final Long apptID, Schedule appointment) {
        // Builds a new dialog on each tap and clears the staff selection, so a name picked in an
        // earlier dialog cannot be sent with this one.
        addParticipentDialog = new Dialog(context);
        participentId = 0;
        participantName = null;
        participantEmail = null;
        participantPhone = null;
        addParticipentDialog.setCanceledOnTouchOutside(false);
        addParticipentDialog.setContentView(R.layout.add_participent_dialog);
        Button buttonCancel = addParticipentDialog.findViewById(R.id.cancelButton);
        spinnerAddStaff = addParticipentDialog.findViewById(R.id.spinnerAddStaff);
        commentsInviteEditText = addParticipentDialog.findViewById(R.id.commentsEditText);
        // Suggestions start after three typed characters. The focus listener below can still open
        // the full dropdown as soon as the field gains focus.
        spinnerAddStaff.setThreshold(3);

        spinnerAddStaff.setDropDownBackgroundResource(R.color.black);
        spinnerAddStaff.setOnFocusChangeListener(focusChanged);
        ImageButton mRecordButton = addParticipentDialog.findViewById(R.id.record_btn);
        spinnerAddStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching uses the field's text rather than the click position, because the
                // dropdown shows a sorted copy of the names whose indexes do not line up with
                // staffArrayList. The loop has no break, so if names repeat the last matching
                // entry wins.
                for (int i = 0; i < staffArrayList.size(); i++) {
                    if (spinnerAddStaff.getText().toString().equalsIgnoreCase(staffArrayList.get(i).getName())) {
                        participentId = staffArrayList.get(i).getId();
                        participantName = staffArrayList.get(i).getName();
                        participantEmail = staffArrayList.get(i).getEmail();
                        participantPhone = staffArrayList.get(i).getMobile();
                    }
                }

            }
        });

        Button buttonInvite = addParticipentDialog.findViewById(R.id.inviteButton);
        mRecordButton.setOnClickListener(view -> {
            // true tells the listener this is the invite comment, so the returned text is appended
            // to commentsInviteEditText.
            commentDialogListener.onCommentListener(true, this);
        });
        // Must run after spinnerAddStaff is assigned above, since it sets the adapter on that
        // field.
        setStaffList();
        // Cancel only dismisses the dialog. The selection fields keep their values until the next
        // open resets them.
        buttonCancel.setOnClickListener(view -> addParticipentDialog.dismiss());
        final EditText nameEditText = addParticipentDialog.findViewById(R.id.nameEditText);
        final EditText emailEditText = addParticipentDialog.findViewById(R.id.emailEditText);
        final EditText numberEditText = addParticipentDialog.findViewById(R.id.phoneEditText);
        buttonInvite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When all three external fields are empty the invite is for staff, and it needs a
                // name chosen from the dropdown, since typing a name without picking it leaves
                // participantName null. If any external field has text, all three become required
                // and are checked in the order name, email, phone.
                if (TextUtils.isEmpty(nameEditText.getText().toString()) && TextUtils.isEmpty(numberEditText.getText().toString()) && TextUtils.isEmpty(emailEditText.getText().toString())) {
                    //some staff is selected
                    if (participantName == null) {
                        UtilMethods.showToast(context, "Please select staff");
                        return;
                    }
                    addUserAPI(apptID, appointment, true);

                } else {
                    if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                        UtilMethods.showToast(context, "Please enter name");
                        return;
                    } else if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                        UtilMethods.showToast(context, "Please enter email");
                        return;
                    } else if (TextUtils.isEmpty(numberEditText.getText().toString())) {
                        UtilMethods.showToast(context, "Please enter phone");
                        return;
                    } else {
                        externalParticipantId = 0;
                        externalParticipantEmail = emailEditText.getText().toString();
                        externalParticipantName = nameEditText.getText().toString();
                        externalParticipantPhone = numberEditText.getText().toString();

                        // When the staff field also has text, a staff invite is sent first and
                        // then the external one, as two separate requests. Either one succeeding
                        // dismisses the dialog.
                        if (spinnerAddStaff.getText().toString().length() > 0) {
                            addUserAPI(apptID, appointment, true);
                        }
                        //add external api
                        addUserAPI(apptID, appointment, false);
                    }

                }


            }
        });
        addParticipentDialog.show();
    }

    /**
     * this is to set staff in the dropsown list of add participant
     */
    private void setStaffList() {
        // Sorting only orders the display list, and selection maps back through the name match in
        // the item click listener. Any exception, such as a null staff list, is printed and leaves
        // the dropdown without an adapter.
        try {
            List<String> totalStaff = new ArrayList<>();
            for (int i = 0; i < staffArrayList.size(); i++) {
                totalStaff.add(staffArrayList.get(i).getName());
            }
            Collections.sort(totalStaff);
            ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(context, R.layout.search_spinner_text, totalStaff);
            spinnerAddStaff.setAdapter(listAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this si the api for adding staff in vov
     *
     * @param apptID
     * @param appointment
     * @param isSelectFromStaff
     */
    private void addUserAPI(final Long apptID, final Schedule appointment, final Boolean isSelectFromStaff) {
        // Builds single-element parallel lists, so index 0 of the ID, name, comment, email, phone
        // and type lists all describe the same participant. The inviter's email comes from login
        // preferences and defaults to an empty string.
        UtilMethods.showProgressBar(context);
        ApiInterface ai = ApiClient.getClient3(context).create(ApiInterface.class);
        String apptTim = appointment.getApptTime2();
        prefs = context.getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        emailId = prefs.getString(Util.EMAIL, "");
        InviteVOVUserRequest inviteUserReq;
        List<String> mNames = new ArrayList<>();
        List<String> mComments = new ArrayList<>();
        List<String> mEmails = new ArrayList<>();
        List<String> mPhones = new ArrayList<>();
        List<String> mUniqueIDs = new ArrayList<>();
        List<String> mExternalParticipents = new ArrayList<>();
        List<String> mParticipentsIdlist = new ArrayList<>();
        // The ID list is built before the branch, and each request kind carries its own
        // participant ID.
        mParticipentsIdlist.add(String.valueOf((isSelectFromStaff ? participentId : externalParticipantId)));

        if (isSelectFromStaff) {

            // The staff branch sends externalCount unchanged, so it reflects how many external
            // invites this adapter has sent so far.
            mNames.add(participantName);
            mComments.add("");
            mEmails.add(participantEmail);
            mPhones.add(participantPhone);
            mUniqueIDs.add("staff");
            mExternalParticipents.add("");
            AddVOVUserRequest addVOVUserRequest = new AddVOVUserRequest(apptID, participentId, apptTim, "staff", UtilMethods.getStaffName(context).trim(), participantName, emailId, participantEmail, UtilMethods.getStaffID(context));
            inviteUserReq = new InviteVOVUserRequest(apptID, mParticipentsIdlist, apptTim, mUniqueIDs, mNames, mComments, mEmails, UtilMethods.getStaffID(context), mPhones, "New", externalCount, mExternalParticipents);

        } else {
            // The external path always sends an empty comment, whatever is in the dialog's comment
            // field.
            mNames.add(externalParticipantName);
            mComments.add("");
            mEmails.add(externalParticipantEmail);
            mPhones.add(externalParticipantPhone);
            mUniqueIDs.add("external");
            mExternalParticipents.add("");
            // Incremented before the request is built, so this adapter's first external invite
            // sends 1, the second sends 2, and so on. A failed request does not undo the
            // increment.
            ++externalCount;

            AddVOVUserRequest addVOVUserRequest = new AddVOVUserRequest(apptID, externalParticipantId, apptTim, "external", UtilMethods.getStaffName(context).trim(), externalParticipantName, emailId, externalParticipantEmail, UtilMethods.getStaffID(context));
            inviteUserReq = new InviteVOVUserRequest(apptID, mParticipentsIdlist, apptTim, mUniqueIDs, mNames, mComments, mEmails, UtilMethods.getStaffID(context), mPhones, "New", externalCount, mExternalParticipents);
        }
        // Retrofit gives a null body for non-2xx replies, so those show the error toast. A body
        // whose success flag is false only hides the progress indicator and leaves the dialog open
        // with no message.
        ai.inviteVovUser(inviteUserReq).enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                UtilMethods.loadingDismiss();

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            UtilMethods.showToast(context, response.body().getMessage());
                            addParticipentDialog.dismiss();
                        }
                    } else {
                        UtilMethods.showToast(context, "Error : Unable to add");
                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {
                // Network or parse failure. The dialog stays open so the user can retry.
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context, "Error : Unable to add");
            }
        });

    }

    /**
     * this is showing alert when user taps join and appt time is more than 30 mins
     *
     * @param diff
     * @param fullName
     * @param apptID
     * @param patientEmail
     * @param patientPhone
     * @param patientNumber
     * @param locatioName
     * @param praticitionerName
     * @param apptTimeNew
     */
    private void showJoinVovConfirmationAlert(int diff, String fullName, Long apptID, String patientEmail, String patientPhone, String patientNumber, String locatioName, String praticitionerName, String apptTimeNew, String status) {
        // diff is the whole-minute gap from onItems. Yes opens the same join dialog used when
        // within 30 minutes, and the dialog is not cancelable, so the user has to choose Yes or
        // No.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Early for the Appointment");
        alertDialog.setMessage(String.format("You are %d minutes early for the Appointment. Join anyway?", diff));
        alertDialog.setPositiveButton("Yes", (dialog, which) -> openJoinVOV(fullName, apptID, patientEmail, patientPhone, patientNumber, locatioName, praticitionerName, apptTimeNew, status));
        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * to show alert on call block
     *
     * @param actionName
     * @param actionDescr
     */
    private void showAlert(String actionName, String actionDescr) {
        // Generic blocking alert with a single OK. It cannot be cancelled by Back or an outside
        // tap.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(actionName);
        alertDialog.setMessage(actionDescr);
        alertDialog.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * this is the call for comment api
     *
     * @param apptID
     */
    private void callCommentAPI(final Long apptID) {
        // Fetches existing comments first and opens the comments dialog only from the response. A
        // null body shows a toast. A failure just hides the progress indicator with no message.
        UtilMethods.showProgressBar(context);
        final List<Comment> mData = new ArrayList<>();
        ApiInterface ai = ApiClient.getClient3(context).create(ApiInterface.class);
        CommentRequest cr = new CommentRequest();
        cr.setAppointmentId(apptID);

        ai.fetchComment(cr).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                UtilMethods.loadingDismiss();
                try {
                    if (response.body() != null) {
                        // If the comment list is null, addAll throws and the catch below prints
                        // it, so no dialog appears.
                        mData.addAll(response.body().getComments());
                        openCommentDialog(mData, apptID);
                    } else {
                        UtilMethods.showToast(context, "Error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The schedule list must be non-null, because RecyclerView calls this on every layout
        // pass.
        return mScheduleList.size();
    }

    /**
     * this is the api call when user taps of remind
     *
     * @param apptID
     */
    private void remindOnClick(final Long apptID) {
        // Without network nothing is sent and no indicator shows. A non-null response shows the
        // server's completion message in the shared response dialog.
        if (UtilMethods.isNetworkAvailable(context)) {
            UtilMethods.showProgressBar(context);
            ApiInterface ai = ApiClient.getClient3(context).create(ApiInterface.class);
            RemindRequest remReq = new RemindRequest();
            remReq.setAptId(apptID);
            ai.remindAppointment(remReq).enqueue(new Callback<RemindResponse>() {
                @Override
                public void onResponse(Call<RemindResponse> call, Response<RemindResponse> response) {
                    UtilMethods.loadingDismiss();
                    try {
                        if (response.body() != null) {
                            showResponseDialog(response.body().getCompleteMsg());
                        } else {
                            UtilMethods.showToast(context, "Error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<RemindResponse> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                }
            });
        }
    }

    /**
     * the dialio when add comment is sucessfull or error
     *
     * @param mtitle
     */
    private void showResponseDialog(String mtitle) {
        // Shared result dialog for remind and add-comment. Its OK button also closes the last
        // comments dialog opened, if any, so a successful comment closes both dialogs at once.
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.vov_cancel_dialog, null);

        TextView txtTitle = dialogView.findViewById(R.id.dialogCanceledTitle);

        Button button = dialogView.findViewById(R.id.dialogCanceled_ok);

        dialogBuilder.setView(dialogView);
        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        txtTitle.setText(mtitle);
        button.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (commentsDialog != null) {
                commentsDialog.dismiss();
            }
        });
        // The transparent window background lets the inflated layout's own shape and background
        // show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * this si when user tap on join anf appt is in 30 mins
     *
     * @param patientName
     * @param apptId
     * @param patientEmail
     * @param patientPhone
     * @param patientNumber
     * @param location
     * @param practitioner
     * @param apptTime
     */
    private void openJoinVOV(String patientName, Long apptId, String patientEmail, String patientPhone, String patientNumber, String location, String practitioner, String apptTime, String status) {
        // The flags are fields shared across dialogs, so they are cleared here to match the
        // toggles' unchecked starting state.
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.vov_join_dialog, null);
        Button buttonJoin = dialogView.findViewById(R.id.dialogJoin_btn);
        ImageView incognImg = dialogView.findViewById(R.id.dialogJoin_icon_incog);
        TextView incognText = dialogView.findViewById(R.id.dialogJoin_tv_Incog);
        Switch incognToggle = dialogView.findViewById(R.id.dialogJoin_switch_incog);
        Switch audioToggle = dialogView.findViewById(R.id.dialogJoin_switch_voice);
        Switch videoToggle = dialogView.findViewById(R.id.dialogJoin_switch_video);
        // The incognito option is hidden only when status equals "Scheduled" exactly,
        // case-sensitive. While hidden, incognSwitch stays false.
        if (status.equals("Scheduled")) {
            incognImg.setVisibility(View.GONE);
            incognText.setVisibility(View.GONE);
            incognToggle.setVisibility(View.GONE);
        } else {
            incognImg.setVisibility(View.VISIBLE);
            incognText.setVisibility(View.VISIBLE);
            incognToggle.setVisibility(View.VISIBLE);
        }
        incognToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning incognito on forces audio and video off and locks them.
                // setChecked(false) fires their listeners, which also clear audioSwitch and
                // videoSwitch. Turning it off only unlocks them and leaves both unchecked.
                if (isChecked) {
                    incognSwitch = true;
                    audioToggle.setChecked(false);
                    audioToggle.setClickable(false);
                    videoToggle.setChecked(false);
                    videoToggle.setClickable(false);

                } else {

                    incognSwitch = false;

                    audioToggle.setClickable(true);
                    videoToggle.setClickable(true);
                }
            }
        });
        audioToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    audioSwitch = true;
                } else {
                    audioSwitch = false;
                }
            }
        });
        videoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoSwitch = true;
                } else {
                    videoSwitch = false;
                }
            }
        });
        dialogBuilder.setView(dialogView);
        androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();
        // The values are copied into the Bundle first and the flags are reset afterwards, so the
        // activity gets the chosen settings and the next dialog starts from false.
        buttonJoin.setOnClickListener(view -> {
            alertDialog.dismiss();
            Intent intent = new Intent(context, VideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Util.PATIENT_NAME, patientName);
            bundle.putLong(Util.AAPT_ID, apptId);
            bundle.putString(Util.PATIENT_EMAIL, patientEmail);
            bundle.putString(Util.PATIENT_PH_NUMBER, patientPhone);
            bundle.putString(Util.PATIENT_NUMBER, patientNumber);
            bundle.putString(Util.LOCATION, location);
            bundle.putString(Util.PRACTITIONER, practitioner);
            bundle.putString(Util.AAPT_TIME, apptTime);
            bundle.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
            bundle.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
            bundle.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
            bundle.putString(Util.APPT_STATUS, status);
            intent.putExtras(bundle);
            videoSwitch = false;
            audioSwitch = false;
            incognSwitch = false;
            context.startActivity(intent);

        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    private void openCommentDialog(List<Comment> mData, Long apptId) {
        // A full-screen themed dialog. requestFeature has to come before setContentView, otherwise
        // Android throws.
        commentsDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        commentsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        commentsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        commentsDialog.getWindow().setBackgroundDrawable(cd);
        commentsDialog.setCanceledOnTouchOutside(false);
        commentsDialog.show();
        commentsDialog.setContentView(R.layout.vov_comment_dialog);
        ImageView dialogClose = commentsDialog.findViewById(R.id.dialogCommentClose);
        ImageButton mRecordButton = commentsDialog.findViewById(R.id.record_btn);
        TextView dialogMsg = commentsDialog.findViewById(R.id.dialogEmptyMsg);
        Button dialogbuttonClose = commentsDialog.findViewById(R.id.dialogCommentCloseBtn);
        Button dialogbuttonAdd = commentsDialog.findViewById(R.id.addComment);
        commentsEditText = commentsDialog.findViewById(R.id.commentsEditText);
        ListView commentsList = commentsDialog.findViewById(R.id.dialogCommentList);
        TextView error = commentsDialog.findViewById(R.id.commentsErrorMessage);
        // An empty list shows the placeholder message in place of the list.
        if (mData.isEmpty()) {
            dialogMsg.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);
        } else {
            dialogMsg.setVisibility(View.GONE);
            commentsList.setVisibility(View.VISIBLE);
            CustomCommentListAdapter adapter = new CustomCommentListAdapter(context, mData);
            commentsList.setAdapter(adapter);
        }
        // Blank text shows the inline error and sends nothing. The list in this dialog is not
        // refreshed after a successful add, because the success dialog's OK closes this dialog
        // instead.
        dialogbuttonAdd.setOnClickListener(v -> {
            if (commentsEditText.getText().toString().isEmpty()) {
                error.setVisibility(View.VISIBLE);
            } else {
                //No error
                error.setVisibility(View.GONE);
                //checking for network..

                if (UtilMethods.isNetworkAvailable(context)) {
                    callAddCommentAPI(apptId.toString(), commentsEditText.getText().toString());
                }
            }
        });
        dialogClose.setOnClickListener(v -> {

            commentsDialog.dismiss();
        });
        dialogbuttonClose.setOnClickListener(v -> {

            commentsDialog.dismiss();
        });
        mRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false routes the listener's returned text to commentsEditText through
                // populateComment.
                commentDialogListener.onCommentListener(false, VOVScheduleListAdapter.this);
            }
        });
    }

    /**
     * this is the api when user taps on add comment
     *
     * @param appointmentID
     * @param comment
     */
    private void callAddCommentAPI(String appointmentID, String comment) {
        // The commenter's ID and name come from login preferences and default to null if they were
        // never stored. The three response outcomes each show their own message in the response
        // dialog, and a transport failure shows a toast.
        UtilMethods.showProgressBar(context);
        ApiInterface ai = ApiClient.getClient3(context).create(ApiInterface.class);
        SharedPreferences pref = context.getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        AddCommentRequest add = new AddCommentRequest();
        add.setAppointmentId(appointmentID);
        add.setComment(comment);
        add.setCommentedById(pref.getString(Util.STAFFID, null));
        add.setCommentedByName(pref.getString(Util.STAFFNAME, null));
        ai.addComment(add).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getSuccess()) {
                        //open dialog
                        showResponseDialog("Comments Added Successfully");
                    } else {
                        showResponseDialog("Comment could not be Added");
                    }
                } else {
                    showResponseDialog("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context, "Comment could not be Added");
            }
        });
    }

    /**
     * this is openeditfragment
     *
     * @param apptID
     * @param schedule
     */
    private void openEditFragment(Long apptID, Schedule schedule) {

        // Assumes the fragment's context is an AppCompatActivity, or the cast throws. The edit
        // screen replaces the home frame and is added to the back stack, so Back returns to the
        // list. The local fragment variable hides the field of the same name.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment receives both the ID and the whole Schedule, which is serialized into the
        // Bundle.
        bundle.putLong(Util.BUNDLE_APPOINTMENT_ID, apptID);
        bundle.putSerializable(Util.BUNDLE_APPOINTMENT_OBJECT, schedule);
        EditVOVFragment fragment = new EditVOVFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.home_screen_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each listener captures the position at bind time, so the adapter must be rebound after
        // the list changes. Otherwise a tap acts on whatever row now sits at that index.
        holder.remind.setOnClickListener(v -> onItems(v, position));
        holder.edit.setOnClickListener(v -> onItems(v, position));
        holder.comments.setOnClickListener(v -> onItems(v, position));
        holder.join.setOnClickListener(v -> onItems(v, position));
        holder.scan.setOnClickListener(v -> onItems(v, position));
        holder.qrcode.setOnClickListener(v -> onItems(v, position));
        holder.invite.setOnClickListener(v -> onItems(v, position));

        Schedule schedul = mScheduleList.get(position);

        // Formatting failures fall back to showing the raw API string.
        if (schedul.getApptTime2() != null) {
            try {
                holder.apptTime.setText(getCurrentDate(schedul.getApptTime2()));
            } catch (Exception e) {
                holder.apptTime.setText(schedul.getApptTime2());
            }
        }
        // Holders are reused, so a null field here leaves the text from the row this view showed
        // before.
        if (schedul.getStatus() != null) {
            holder.status.setText(schedul.getStatus());
        }
        if (schedul.getPatientFirstName() != null && schedul.getPatientLastName() != null) {
            String fullName = schedul.getPatientFirstName() + " " + schedul.getPatientLastName();
            holder.patientName.setText(fullName);
        }
        if (schedul.getPhoneMobile() != null) {
            holder.patientNumber.setText(schedul.getPhoneMobile());
        }
        if (schedul.getPractitionerName() != null) {
            holder.practitionerName.setText(schedul.getPractitionerName().toString());
        }
        if (schedul.getLocationName() != null) {
            holder.locationName.setText(schedul.getLocationName());
        }
    }

    @Override
    public void populateComment(Boolean isInviteComment, String text) {
        if (isInviteComment) {
            commentsInviteEditText.setText(commentsInviteEditText.getText().toString() + " " + text);
        } else {
            commentsEditText.setText(commentsEditText.getText().toString() + " " + text);
        }
    }

    /**
     * Shows the full dropdown as soon as the staff field gains focus, without waiting for the
     * three-character threshold. Field initializers run before the constructor body, so this
     * exists before any dialog uses it.
     */
    View.OnFocusChangeListener focusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (view.getId() == R.id.spinnerAddStaff) {
                spinnerAddStaff.showDropDown();
            }
        }
    };

    /**
     * this is the viewholder for vovlistitem.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //first part
        TextView remind, edit, comments, join, scan, qrcode, invite, apptTime, status, patientName, patientNumber, practitionerName, locationName;

        /**
         * Looks up every row view once per holder, so onBindViewHolder only sets text and
         * listeners.
         */
        ViewHolder(View itemView) {
            super(itemView);
            //first part
            remind = itemView.findViewById(R.id.remindText);
            edit = itemView.findViewById(R.id.editText);
            comments = itemView.findViewById(R.id.commentsText);
            join = itemView.findViewById(R.id.joinText);
            scan = itemView.findViewById(R.id.scanText);
            qrcode = itemView.findViewById(R.id.qrcodeText);
            invite = itemView.findViewById(R.id.inviteText);
            apptTime = itemView.findViewById(R.id.apptTime);
            status = itemView.findViewById(R.id.status);
            patientName = itemView.findViewById(R.id.patientName);
            patientNumber = itemView.findViewById(R.id.patientNumber);
            practitionerName = itemView.findViewById(R.id.practitionerName);
            locationName = itemView.findViewById(R.id.locationName);
        }
    }

}
