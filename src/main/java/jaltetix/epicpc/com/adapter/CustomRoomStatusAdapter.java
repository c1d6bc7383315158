/*
 * Shows one row per room with its status, time, practitioner, care coordinator and patient, and
 * narrows the rows by status set and by search keyword. Three lists work together: the full list
 * from updateList, the status-filtered subset that searches start from, and the list actually
 * displayed. Tapping Join on a row starts a chain of asynchronous calls: room appointment status,
 * then a generated appointment id if none exists, then a device notification, then appointment
 * details. The details then open an early-join check and a join dialog, which launches
 * VideoActivity and sends an invite. Adapter fields carry state between these steps, such as the
 * tapped room name, the switch choices and the appointment time.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.model.Datum;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.model.SearchUserResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.ApptDetails;
import jaltetix.epicpc.com.pojo.GetRoomStatusResponse;
import jaltetix.epicpc.com.pojo.RoomApptStatusResponse;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceRequest;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceResponse;
import jaltetix.epicpc.com.pojo.SuperDocQuickLaunchRequest;
import jaltetix.epicpc.com.pojo.SuperDocQuickLaunchResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * RecyclerView adapter over GetRoomStatusResponse rows; it also owns the dialogs and network calls
 * started from a row's Join button.
 */
public class CustomRoomStatusAdapter extends RecyclerView.Adapter<CustomRoomStatusAdapter.ViewHolder> {

    /**
     * Used for inflating dialogs, building API clients, showing toasts and starting VideoActivity,
     * so it must be a context that can show dialogs.
     */
    private Context context;
    /**
     * Results of the last patient-name search; searchUserDialog's item click reads it to find the
     * chosen person.
     */
    private List<Datum> userList;
    /**
     * Dropdown adapter for the name search; null means no results are loaded, and afterTextChanged
     * only searches while it is null.
     */
    ArrayAdapter<String> namesAdapter = null;
    /**
     * Name and id of the person chosen in the search dialog; also copied into externalName and
     * externalID.
     */
    String sendToName;
    String sendToID;
    /**
     * Views of the most recently built pick-user dialog, assigned by searchUserDialog and used by
     * its listeners, setUserDate and searchAPI.
     */
    Button continue_btn;
    ProgressBar sending_progress;
    AlertDialog alertDialog;
    private AutoCompleteTextView searchName;

    /**
     * Room name of the row whose Join button was last tapped; openJoinVOV copies it into the
     * VideoActivity bundle.
     */
    private String roomNamePHYSICAL= "";
    /**
     * Current state of the join dialog's video, voice and incognito switches; openJoinVOV resets
     * all three before and after use.
     */
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    boolean incognSwitch = false;
    private String patientFirstName = "";
    /**
     * Filled when a user is picked in the search dialog; addUserAPI sends externalMail as the
     * username, and it stays null until a pick happens.
     */
    String externalName, externalMail, externalID, externalPhone;
    /**
     * Appointment time stored when Join is pressed in the join dialog, read by addUserAPI for the
     * invite request.
     */
    private String mApptTime;


    /**
     * Set once a search fires, so typing more characters does not start another search from the
     * text watcher; it is cleared when the text before a change is blank.
     */
    private boolean apiCall = false;

    /**
     * Rows currently displayed; search and filter rewrite it in place.
     */
    private List<GetRoomStatusResponse> roomStatusList = new ArrayList<>();
    /**
     * Full list from the last updateList call, held by reference rather than copied; filterRooms
     * always starts from it.
     */
    private List<GetRoomStatusResponse> savedRoomStatusList = new ArrayList<>();
    /**
     * Rows left by the current status filter; searchRooms always starts from it, so a new keyword
     * replaces the previous search instead of narrowing it further.
     */
    private List<GetRoomStatusResponse> savedStatusFilteredList = new ArrayList<>();

    public CustomRoomStatusAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.room_status_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (roomStatusList != null) {
            holder.bind(roomStatusList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return roomStatusList != null ? roomStatusList.size() : 0;
    }

    /**
     * Replaces the data and drops any active search or status filter, so the displayed list and
     * the filtered base both become the full list.
     */
    public void updateList(ArrayList<GetRoomStatusResponse> itemsList) {
        if (roomStatusList != null) {
            roomStatusList.clear();
            roomStatusList.addAll(itemsList);
            // Keeps the caller's list object itself, so later changes the caller makes to it
            // appear in the next filterRooms.
            savedRoomStatusList = itemsList;
            savedStatusFilteredList.clear();
            savedStatusFilteredList.addAll(itemsList);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the displayed rows from savedStatusFilteredList; an empty keyword shows that whole
     * set again. In patient mode only the joined first and last name is tested. Otherwise care
     * coordinator, name, room and practitioner are tested, plus a "last, first" form. All matches
     * are case-insensitive substring tests.
     */
    public void searchRooms(final String keyword, boolean isPatientSelected) {
        Log.e("CustomRoomStatusAdapter", "searchRooms: "+keyword );
        List<GetRoomStatusResponse> newItemsList = new ArrayList<>();
        if (keyword.isEmpty()) {
            newItemsList.addAll(savedStatusFilteredList);
        } else {
            for (GetRoomStatusResponse vo : savedStatusFilteredList) {
                String entity_id = vo.getCarecoordinator();
                // Names are joined with no separator, so Ann and Lee give "annlee": "nle" matches,
                // but "ann lee" does not. A null part joins as the text "null".
                String entity_name = vo.getFirstName() + vo.getLastName();
                String room_name = vo.getRoomName();
                String l_practitioner_name = vo.getPractitionerName() != null ? vo.getPractitionerName().toLowerCase() : null;
                String coordinatorToLow = entity_id != null ? entity_id.toLowerCase() : null;
                // The empty-string default lets contains run without a null check; the coordinator
                // is the only value tested both this way and through coordinatorToLow.
                String l_entity_id = entity_id != null ? entity_id.toLowerCase() : "";
                String l_entity_name = entity_name.toLowerCase();
                // Room name, and in the comma branch first and last name, are lowercased without
                // null checks, so rows are expected to carry them.
                String l_room_name = room_name.toLowerCase();
                if(isPatientSelected) {
                    if (l_entity_name.contains(keyword.toLowerCase())) {
                        newItemsList.add(vo);
                    }
                } else {
                    if (l_entity_id.contains(keyword.toLowerCase())
                            || l_entity_name.contains(keyword.toLowerCase())
                            || l_room_name.contains(keyword.toLowerCase())
                            || (l_practitioner_name != null && l_practitioner_name.contains(keyword.toLowerCase()))
                            || (coordinatorToLow != null && coordinatorToLow.contains(keyword.toLowerCase())) ) {
                        newItemsList.add(vo);
                    }
                    String first_name = vo.getFirstName();
                    String last_name = vo.getLastName();

                    // Lets "Lee, Ann" match in either order: fname "lee" and lname "ann" are
                    // tested against last and first name, and also swapped.
                    if (keyword.contains(",")) {
                        String fname = "";
                        String lname = "";
                        String[] args = keyword.split(",");
                        fname = args.length > 0 ? args[0].trim().toLowerCase() : "";
                        try {
                            // "lee," splits to a single element because split drops trailing empty
                            // strings, so args[1] throws. lname then stays "", which every name
                            // contains, leaving only the first part tested.
                            lname = args[1].trim().toLowerCase();
                        } catch (Exception e) {

                        }

                        if ((first_name.toLowerCase().contains(fname) && last_name.toLowerCase().contains(lname))
                                || (last_name.toLowerCase().contains(fname) && first_name.toLowerCase().contains(lname))) {
                            newItemsList.add(vo);
                        }
                    }
                }
            }
        }
        // Only the displayed list changes; the saved lists stay intact for the next search or
        // filter.
        roomStatusList.clear();
        roomStatusList.addAll(newItemsList);
        notifyDataSetChanged();
    }


    /**
     * Keeps rows from the full list whose lowercased status is in the set, so set entries must be
     * lowercase, such as "available" or "check out". Filters never compound. An empty set shows no
     * rows at all rather than every row.
     */
    public void filterRooms(final Set<String> filterStatus) {

        Log.e("CustomRoomStatusAdapter", "filterList: "+filterStatus.size() );
        List<GetRoomStatusResponse> newItemsList = new ArrayList<>();
        if(filterStatus.size() > 0) {

            for (GetRoomStatusResponse vo : savedRoomStatusList) {
                String entity_status = vo.getStatus();
                String l_entity_status = entity_status.toLowerCase();
                if(filterStatus.contains(l_entity_status)) {
                    newItemsList.add(vo);
                }
            }
        }

        roomStatusList.clear();
        roomStatusList.addAll(newItemsList);
        // Resets the search base to the new filter result; any keyword typed before is no longer
        // applied to what is shown.
        savedStatusFilteredList.clear();
        savedStatusFilteredList.addAll(newItemsList);
        notifyDataSetChanged();

    }

    /**
     * Pulls the fields needed for the call out of the appointment details and decides how to open
     * the join dialog. If the appointment is 30 minutes away or less, including any negative
     * value, the join dialog opens directly; otherwise the early-join confirmation asks first.
     */
    private void joinVOVFromRoomList(final ApptDetails apptDetails) {
        Long apptID = apptDetails.getAppointmentID();
        String mPatientName = apptDetails.getPatientFirstName() + " " + apptDetails.getPatientLastName();
        String patientPhNumber = apptDetails.getPhoneMobile();
        String mPatEmail = apptDetails.getEmail();
        // A null passcode becomes "" so the bundle never carries null for the patient number.
        String patientNumber = apptDetails.getPasscode() != null? apptDetails.getPasscode() : "";
        String mLocation = apptDetails.getLocationName();
        String mPractitioner = apptDetails.getPractitionerName();
        // This local shadows the mApptTime field; the field is only set later, when Join is
        // pressed in openJoinVOV.
        String mApptTime = apptDetails.getApptTime2();
        String status = apptDetails.getStatus();
        String currentTime = CalendarUtil.getCurrentTime();
        String scheduleTime = CalendarUtil.getTimeFromDateTimeString(mApptTime);
        long time_difference = CalendarUtil.getTimeDifference(currentTime, scheduleTime);
        // minutes until the scheduled time
        long difference = time_difference / (1000 * 60);

        // Integer division truncates: 1,859,000 ms gives 30 minutes and opens directly, while
        // 2,700,000 ms gives 45 and shows "45 minutes early".
        if (difference <= 30) {
            openJoinVOV(mPatientName, apptID, mPatEmail, patientPhNumber, patientNumber, mLocation, mPractitioner,
                    mApptTime, status);
        } else {
            showJoinVovConfirmationAlert((int) difference, mPatientName, apptID, mPatEmail, patientPhNumber,
                    patientNumber, mLocation, mPractitioner, mApptTime, status);
        }

    }

    /**
     * Reduces "MM/dd/yyyy hh:mm aa" to "hh:mm aa". Empty input or text that fails to parse comes
     * back unchanged; null input throws at isEmpty.
     */
    private String getTime(String mDateTime) {
        if (mDateTime.isEmpty())
            return mDateTime;
        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy hh:mm aa");
        SimpleDateFormat output = new SimpleDateFormat("hh:mm aa");
        String datetimeStr = mDateTime;
        try {
            Date d = input.parse(datetimeStr);
            datetimeStr = output.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetimeStr;
    }

    /**
     * Last network step before joining: it keeps the progress indicator up while fetching. Only a
     * successful body with non-null details moves on to joinVOVFromRoomList; any other outcome
     * just dismisses the indicator.
     */
    private void callAppointmentDetailsAPI(String appointmentId) {

        UtilMethods.showProgressBar(context);
        ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<AppointmentDetailsResponse> call2 = apiService.getAppointmentDetails(appointmentId);
        call2.enqueue(new Callback<AppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<AppointmentDetailsResponse> call, Response<AppointmentDetailsResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null && response.body().getSuccess()) {
                    ApptDetails apptDetails = response.body().getAppointmentDetails();
                    if ( apptDetails != null) {
                        Log.e("HomeFragment", "------ Appointment Details : "+apptDetails.toString());
                        joinVOVFromRoomList(apptDetails);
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
     * Builds the join dialog with voice, video and incognito switches. Pressing its Join button
     * packs the appointment data and switch states into a bundle, sends the invite, and starts
     * VideoActivity.
     */
    private void openJoinVOV(String mPatientName, Long apptID, String mPatEmail, String patientPhNumber,
                             String patientNumber, String mLocation, String mPractitioner, String mApptTime, String status) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.vov_join_dialog, null);
        // Resets the switch fields so choices made in an earlier dialog do not carry into this
        // one.
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;

        Button resendBtn = dialogView.findViewById(R.id.dialogJoin_btn);

        ImageView incogBtn_icon = dialogView.findViewById(R.id.dialogJoin_icon_incog);
        TextView incogBtn_tv = dialogView.findViewById(R.id.dialogJoin_tv_Incog);
        Switch incogSwitch_btn = dialogView.findViewById(R.id.dialogJoin_switch_incog);

        Switch voiceSwitch_btn = dialogView.findViewById(R.id.dialogJoin_switch_voice);
        Switch videoSwitch_btn = dialogView.findViewById(R.id.dialogJoin_switch_video);

        // Exact, case-sensitive match: incognito is offered for every status except "Scheduled".
        if (status.equals("Scheduled")) {
            incogBtn_icon.setVisibility(View.GONE);
            incogBtn_tv.setVisibility(View.GONE);
            incogSwitch_btn.setVisibility(View.GONE);
        } else {
            incogBtn_icon.setVisibility(View.VISIBLE);
            incogBtn_tv.setVisibility(View.VISIBLE);
            incogSwitch_btn.setVisibility(View.VISIBLE);
        }

        // Turning incognito on unchecks and locks voice and video. Their own listeners then fire,
        // so audioSwitch and videoSwitch drop to false as well. Turning it off unlocks them but
        // leaves them unchecked.
        incogSwitch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    incognSwitch = true;
                    voiceSwitch_btn.setChecked(false);
                    voiceSwitch_btn.setClickable(false);
                    videoSwitch_btn.setChecked(false);
                    videoSwitch_btn.setClickable(false);
                } else {
                    incognSwitch = false;
                    voiceSwitch_btn.setClickable(true);
                    videoSwitch_btn.setClickable(true);
                }
            }
        });

        voiceSwitch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked)
                    audioSwitch = true;
                else audioSwitch = false;
            }
        });

        videoSwitch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    videoSwitch = true;
                else videoSwitch = false;
            }
        });

        dialogBuilder.setView(dialogView);
        final android.app.AlertDialog alertDialog = dialogBuilder.create();
        // Captures the room name now, so a later Join tap on another row cannot change what this
        // dialog sends.
        final String roomNamePHYSICAL = this.roomNamePHYSICAL;
        
        // The bundle is filled from this dialog's parameters and the switch fields as they stand
        // at the moment of the click.
        resendBtn.setOnClickListener((v) -> {
            alertDialog.dismiss();
            Intent intent = new Intent(context, VideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(Util.PATIENT_NAME, mPatientName);
            bundle.putLong(Util.AAPT_ID, apptID);
            Log.e("Appointment ID", "" + apptID + " Sent to Video call activity");
            bundle.putString(Util.PATIENT_EMAIL, mPatEmail);
            bundle.putString(Util.PATIENT_PH_NUMBER, patientPhNumber);
            bundle.putString(Util.PATIENT_NUMBER, patientNumber);
            bundle.putString(Util.LOCATION, mLocation);
            bundle.putString(Util.PRACTITIONER,  mPractitioner);
            bundle.putString(Util.AAPT_TIME, mApptTime);
            bundle.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
            bundle.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
            bundle.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
            bundle.putString(Util.APPT_STATUS,status);
            bundle.putString(Util.ROOM_NAME_PHYSICAL, roomNamePHYSICAL);
            // Inside a lambda "this" is the adapter, so this sets the field addUserAPI reads; it
            // must happen before addUserAPI is called.
            this.mApptTime = mApptTime;
            // Asynchronous; VideoActivity starts without waiting for the invite result.
            addUserAPI(apptID);

            intent.putExtras(bundle);
            // Cleared only after the values are in the bundle, ready for the next dialog.
            videoSwitch = false;
            audioSwitch =false;
            incognSwitch= false;
            context.startActivity(intent);
        });


        // getWindow is available once create has run; the transparent background lets the dialog
        // layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Sends an invite request for the appointment with one-entry parallel lists describing the
     * signed-in staff member as role "staff". The username comes from externalMail. The
     * appointment time comes from the mApptTime field set just before the call. A successful
     * response toasts the server message, a null body toasts an error, and a failure is ignored.
     */
    private void addUserAPI(Long apptID) {
        ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
        List<String> name_firstname_list = new ArrayList<>();
        List<String> name_suffix_list = new ArrayList<>();
        List<String> username_list = new ArrayList<>();
        List<String> name_middleinitial_list = new ArrayList<>();
        List<String> name_surname_list = new ArrayList<>();
        List<String> participant_role_list = new ArrayList<>();
        List<String> userstaffid_list = new ArrayList<>();

        // Each list holds exactly one entry at the same index, so entry 0 of every list describes
        // the same participant.
        name_firstname_list.add(UtilMethods.getStaffName(context));
        name_suffix_list.add("");
        username_list.add(externalMail);
        name_middleinitial_list.add("");
        participant_role_list.add("staff");
        name_surname_list.add("");
        userstaffid_list.add(String.valueOf(UtilMethods.getStaffID(context)));
        Log.e("Name","" +externalName);
        Log.e("Mail","" +externalMail);
        InviteVOVUserRequest request = new InviteVOVUserRequest(apptID, userstaffid_list, mApptTime, participant_role_list, name_firstname_list, name_suffix_list,
                username_list, UtilMethods.getStaffID(context), name_middleinitial_list, "New", 0, name_surname_list);
        Call<AddVOVUserResponse> call = apiService.inviteVovUser(request);
        call.enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess())
                            UtilMethods.showToast(context, response.body().getMessage());
                    } else {
                        UtilMethods.showToast(context, "Error : Unable to add");
                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {
            }
        });
    }

    /**
     * User-picker dialog. Continue stays disabled and dimmed at 0.25 alpha until a dropdown pick
     * matches a search result. Continue then opens the join dialog for the same appointment and
     * closes the picker.
     */
    private void searchUserDialog(String mPatientName, Long apptID, String mPatEmail, String patientPhNumber,
                                  String patientNumber, String mLocation, String mPractitioner, String mApptTime, String status) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.pick_user_dialog, null);
        continue_btn = dialogView.findViewById(R.id.continue_btn);
        sending_progress = dialogView.findViewById(R.id.sending_progress);
        searchName = dialogView.findViewById(R.id.searchName);
        LinearLayout selectedUser = dialogView.findViewById(R.id.selectedUser);
        TextView name = dialogView.findViewById(R.id.name);
        TextView email = dialogView.findViewById(R.id.email);
        TextView dob = dialogView.findViewById(R.id.dob);
        continue_btn.setVisibility(View.VISIBLE);
        continue_btn.setEnabled(false);
        continue_btn.setAlpha(0.25f);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(true);
        continue_btn.setOnClickListener((v) -> {
                    openJoinVOV(mPatientName, apptID, mPatEmail, patientPhNumber, patientNumber, mLocation,
                            mPractitioner, mApptTime, status);
                    alertDialog.dismiss();
                }
        );
        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the change, so the reset happens on the first keystroke
                // after the field was empty, allowing a fresh search.
                if (s.toString().trim().length() == 0) {
                    namesAdapter = null;
                    apiCall = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable query) {

                // Searches once the text reaches 5 characters: typing "smith" fires at "h".
                // Further typing does not fire again from here; searchAPI re-queries itself if the
                // text grew meanwhile.
                if (query.length() >= 5 && !apiCall) {
                    apiCall = true;
                    if (UtilMethods.isNetworkAvailable(context) && namesAdapter == null)
                        searchAPI(query.toString());
                }
            }
        });
        searchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches the chosen text against "first last" of each result, ignoring case. The
                // loop does not stop, so with two identical names the last one fills the views and
                // fields.
                for (int i = 0; i < userList.size(); i++) {
                    if (searchName.getText().toString().equalsIgnoreCase(userList.get(i).getFirstname() + " " + userList.get(i).getLastname())) {
                        sendToName = userList.get(i).getFirstname();
                        sendToID = userList.get(i).getId();
                        selectedUser.setVisibility(View.VISIBLE);
                        externalName = sendToName + " " + userList.get(i).getLastname();
                        externalID = sendToID;
                        externalMail = userList.get(i).getEmail();
                        name.setText("First Name: " + sendToName + "     Last Name: " + userList.get(i).getLastname());
                        email.setText("Email: " + userList.get(i).getEmail());
                        dob.setText("Date of Birth: " + userList.get(i).getDob() + "     MRN: " + userList.get(i).getMrn());
                        setUserDate(sendToName, sendToID);
                    }
                }
            }

        });
        alertDialog.show();

    }

    /**
     * Both parameters are ignored; it only enables Continue and restores full opacity.
     */
    public void setUserDate(String sendToName, String sendToID) {
        continue_btn.setEnabled(true);
        continue_btn.setAlpha(1f);
    }

    /**
     * Searches patients by name and fills the dropdown. A successful response replaces userList,
     * sorts it by "first last", and builds display strings with null names as "". Any non-success
     * or failure toasts "No results ".
     */
    private void searchAPI(String query) {

        ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<SearchUserResponse> call2 = apiService.searchPatientByName(query);
        call2.enqueue(new Callback<SearchUserResponse>() {
            @Override
            public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            userList = response.body().getData();
                            try {
                                // Any exception while sorting is swallowed, and the list is used
                                // as received.
                                Collections.sort(userList, (o1, o2) -> (o1.getFirstname() + " " + o1.getLastname()).compareTo(o2.getFirstname() + " " + o2.getLastname()));
                            } catch (Exception e) {

                            }
                            ArrayList<String> searchArrList = new ArrayList<>();

                            if (namesAdapter != null) {
                                namesAdapter.clear();
                            }
                            for (int i = 0; i < userList.size(); i++) {
                                String str_firstname = "";
                                String str_lastname = "";
                                str_firstname = userList.get(i).getFirstname() != null ? userList.get(i).getFirstname() : "";
                                str_lastname = userList.get(i).getLastname() != null ? userList.get(i).getLastname() : "";
                                searchArrList.add(str_firstname + " " + str_lastname);
                            }
                            // A new adapter is built on every response; setting it makes
                            // namesAdapter non-null, which stops the text watcher from searching
                            // until the field is cleared.
                            namesAdapter = new ArrayAdapter<>(context, R.layout.search_spinner_text, searchArrList);
                            searchName.setAdapter(namesAdapter);
                            searchName.setDropDownBackgroundResource(R.color.black);
                            searchName.showDropDown();
                            // If the user kept typing while this request was running, it searches
                            // again with the longer text, repeating until results catch up with
                            // the field.
                            if ((searchName.getText().length() > query.length()) && UtilMethods.isNetworkAvailable(context)) {

                                searchAPI(searchName.getText().toString());
                            }
                        } else {
                            UtilMethods.showToast(context, "No results ");
                        }

                    } else {
                        UtilMethods.showToast(context, "No results ");
                    }
                } else {
                    UtilMethods.showToast(context, "No results ");
                }

            }

            @Override
            public void onFailure(Call<SearchUserResponse> call, Throwable t) {
                UtilMethods.showToast(context, "No results ");
            }
        });

    }

    /**
     * Non-cancelable early-join prompt showing whole minutes; Yes opens the join dialog with the
     * same data, No just closes.
     */
    private void showJoinVovConfirmationAlert(int difference, String mPatientName, Long apptID, String mPatEmail, String patientPhNumber,
                                              String patientNumber, String mLocation, String mPractitioner, String mApptTime, String status) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Early for the Appointment");
        builder.setMessage(String.format("You are %d minutes early for the Appointment. Join anyway?", difference));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openJoinVOV(mPatientName, apptID, mPatEmail, patientPhNumber, patientNumber, mLocation,
                        mPractitioner, mApptTime, status);
            }
        });
        builder.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Generic message box with a single OK button; back and outside taps do not close it.
     */
    private void showAlert(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Non-static inner class, so it can reach adapter fields and methods such as roomNamePHYSICAL
     * and callAppointmentDetailsAPI.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemStatus;
        private TextView itemRoomName;
        private TextView itemTime;
        private TextView itemDoctorName;
        private TextView itemma_name;
        private TextView itemPatientName;
        private Group group;
        private Button itemJoinBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemStatus = itemView.findViewById(R.id.itemStatus);
            itemRoomName = itemView.findViewById(R.id.itemRoomName);
            itemTime = itemView.findViewById(R.id.itemTime);
            itemDoctorName = itemView.findViewById(R.id.itemDoctorName);
            itemPatientName = itemView.findViewById(R.id.itemPatientName);
            group = itemView.findViewById(R.id.group);
            itemJoinBtn = itemView.findViewById(R.id.itemJoinBtn);
            itemma_name = itemView.findViewById(R.id.itemma_name);
        }

        /**
         * Maps the lowercased status to an icon, the visibility of the detail group and the Join
         * button. "donotdisturb" hides Join; the other listed statuses show it. An unlisted status
         * changes none of these three views, so they keep whatever an earlier row left on this
         * recycled holder.
         */
        public void bind(GetRoomStatusResponse roomStatusResponse) {
            if (roomStatusResponse.getStatus().toLowerCase().equals("available")) {
                itemStatus.setImageResource(R.mipmap.status_ready);
                group.setVisibility(View.GONE);
                itemJoinBtn.setVisibility(View.VISIBLE);
            } else if (roomStatusResponse.getStatus().toLowerCase().equals("reserved") || roomStatusResponse.getStatus().toLowerCase().equals("check out")) {
                itemStatus.setImageResource(R.mipmap.status_not_ready);
                group.setVisibility(View.VISIBLE);
                itemJoinBtn.setVisibility(View.VISIBLE);
            } else if (roomStatusResponse.getStatus().toLowerCase().equals("intake")) {
                itemStatus.setImageResource(R.mipmap.status_join_call);
                group.setVisibility(View.VISIBLE);
                itemJoinBtn.setVisibility(View.VISIBLE);
            } else if (roomStatusResponse.getStatus().toLowerCase().equals("cleaning")) {
                itemStatus.setImageResource(R.mipmap.status_to_be_cleaned);
                group.setVisibility(View.GONE);
                itemJoinBtn.setVisibility(View.VISIBLE);
            } else if (roomStatusResponse.getStatus().toLowerCase().equals("donotdisturb")) {
                itemStatus.setImageResource(R.mipmap.status_dnd);
                group.setVisibility(View.VISIBLE);
                itemJoinBtn.setVisibility(View.GONE);
            }
            itemRoomName.setText(roomStatusResponse.getRoomName());
            // getTime expects "MM/dd/yyyy hh:mm aa"; a start date in another format is shown as
            // received.
            itemTime.setText(getTime(roomStatusResponse.getStartDate()));

            if (roomStatusResponse.getPractitionerName() != null) {
                itemDoctorName.setText(roomStatusResponse.getPractitionerName().toString());
            } else {
                itemDoctorName.setText("");
            }
            if (roomStatusResponse.getCarecoordinator() != null) {
                itemma_name.setText(roomStatusResponse.getCarecoordinator().toString());
            } else {
                itemma_name.setText("");
            }

            // A missing name part shows as "null" because of string concatenation.
            itemPatientName.setText(roomStatusResponse.getFirstName() + " " + roomStatusResponse.getLastName());

            // Each bind sets a new listener, so the click always uses this row's current item.
            // Patient name and room name go into adapter fields before the asynchronous chain
            // starts.
            itemJoinBtn.setOnClickListener((view) -> {
                // Call the API over here and generate a appointment id for the particular room number and launch the device
                try {
                    patientFirstName = roomStatusResponse.getFirstName();
                } catch (Exception e){}

               roomNamePHYSICAL = roomStatusResponse.getRoomName();
               callGetRoomAppointmentStatusAPI(roomStatusResponse.getRoomNumber());

            });
        }

        /**
         * First step of the join chain. A successful response with a non-empty id other than "0"
         * goes straight to the device notification, so "1042" notifies with 1042. Null, empty, "0"
         * or an unsuccessful flag generates a new appointment id. A null body or a failure only
         * dismisses the progress indicator.
         */
        private void callGetRoomAppointmentStatusAPI(final int roomNumber) {
            UtilMethods.showProgressBar(context);
            ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
            Call<RoomApptStatusResponse> call2 = apiService.getRoomApptStatus(roomNumber);
            call2.enqueue(new Callback<RoomApptStatusResponse>() {
                @Override
                public void onResponse(Call<RoomApptStatusResponse> call, Response<RoomApptStatusResponse> response) {

                    UtilMethods.loadingDismiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess()) {
                            String temp = response.body().getAppointmentID();
                            Log.e("CustomRoomStatusAdapter", " the appointment id is : " + temp);
                            if (temp != null && !temp.isEmpty()) {
                                if (temp.equals("0")) {
                                    callGenerateApptID_API(roomNumber);
                                } else {
                                    callsendNotificationToDeviceAPI(roomNumber, Integer.parseInt(temp));
                                }
                            } else {
                                callGenerateApptID_API(roomNumber);
                            }
                        } else {
                            callGenerateApptID_API(roomNumber);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RoomApptStatusResponse> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                }
            });
        }

        /**
         * Asks the server for a new appointment id for the room, sending an empty appointment id
         * and the staff id parsed from its string form. On success it passes the id on to the
         * device notification.
         */
        private void callGenerateApptID_API(Integer roomID) {
            UtilMethods.showProgressBar(context);
            ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
            SuperDocQuickLaunchRequest request = new SuperDocQuickLaunchRequest();
            request.setAppointmentId("");
            request.setRoomId(Long.parseLong(roomID.toString()));
            request.setStaffId(Long.parseLong(UtilMethods.getStaffID(context)));
            Call<SuperDocQuickLaunchResponse> call2 = apiService.generateAppointmentID(request);
            call2.enqueue(new Callback<SuperDocQuickLaunchResponse>() {
                @Override
                public void onResponse(Call<SuperDocQuickLaunchResponse> call, Response<SuperDocQuickLaunchResponse> response) {
                    UtilMethods.loadingDismiss();
                    if (response != null && response.body() != null && response.body().getSuccess()) {
                        Long temp = response.body().getResponse().getAppointmentID();
                        Log.e("CustomRoomStatusAdapter", " the appointment id is : " + temp);
                        if(temp != null) {
                            // The long id is narrowed through its text to an int; ids above
                            // 2147483647 make parseInt throw.
                            callsendNotificationToDeviceAPI(roomID,Integer.parseInt(temp+""));
                        }
                    }
                }

                @Override
                public void onFailure(Call<SuperDocQuickLaunchResponse> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                }
            });
        }

        /**
         * Notifies the room's device of the appointment. Success goes on to fetch details and
         * join; an unsuccessful flag asks whether to join anyway; a null body toasts "Error Body".
         */
        private void callsendNotificationToDeviceAPI(int roomID, int appointmentID) {
            UtilMethods.showProgressBar(context);
            ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
            SendNotificationToDeviceRequest body = new SendNotificationToDeviceRequest();
            body.setAppointmentId(Long.parseLong(appointmentID + ""));
            body.setRoomId(Long.parseLong(roomID + ""));
            Call<SendNotificationToDeviceResponse> call2 = apiService.sendNotificationToDevice(body);
            call2.enqueue(new Callback<SendNotificationToDeviceResponse>() {
                @Override
                public void onResponse(Call<SendNotificationToDeviceResponse> call, Response<SendNotificationToDeviceResponse> response) {
                    UtilMethods.loadingDismiss();
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                callAppointmentDetailsAPI("" + appointmentID);
                            } else {
                                showPopUpDialog(appointmentID + "", response.body().getMessage());
                            }
                        } else {
                            UtilMethods.showToast(context, "Error Body");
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
         * Shown when the device notification is refused. The dialog text is fixed, and Yes
         * continues the same join chain with the given appointment id.
         */
        private void showPopUpDialog(final String appointmentId, final String message) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle("Join Appointment");
            builder.setMessage("The device to this room has not been configured.\nDo you still want to join this meeting?");
            builder.setPositiveButton("Yes", (dialog, which) -> {
                callAppointmentDetailsAPI(appointmentId);
            });
            builder.setNegativeButton("No", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setCancelable(false);
            builder.show();
        }

    }
}
