/*
 * Lets a staff user pick colleagues from a server-supplied staff list and start a group video call
 * with them. The staff list loads over REST, is filtered by the search box, and selection changes
 * come back from the adapter through updateUserList into selectedUserList. Continue opens a dialog
 * of removable name chips with a topic field. Start creates the appointment, invites each
 * participant, sends a ringer push to their device tokens and opens VideoActivity. Device tokens
 * come from a realtime-database listener that is attached in onResume and detached in onPause, and
 * topic and valueDate are set early and reused by the later steps.
 */
package jaltetix.epicpc.com.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.UpdateUserListListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.VideoCallRequestStaffResponseAdapter;
import jaltetix.epicpc.com.model.DeviceToken;
import jaltetix.epicpc.com.model.GroupVideoResponse;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.InviteParticipantResponse;
import jaltetix.epicpc.com.pojo.UsersItemCheck;
import jaltetix.epicpc.com.pojo.VideoRequestStaffListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Implements UpdateUserListListener so the adapter can report each checkbox toggle back through
 * updateUserList.
 */
public class VideoCallRequestActivity extends AppCompatActivity implements UpdateUserListListener {
    private EditText user_search;
    private RecyclerView users_recycler_view;
    private VideoCallRequestStaffResponseAdapter videoCallRequestStaffResponseAdapter;
    /**
     * Holds the server staff list minus the logged-in user; search only hands filtered copies to
     * the adapter, so this list keeps every entry for restoring the full view.
     */
    private List<UsersItemCheck> staffArrayList = new ArrayList<UsersItemCheck>();
    /**
     * Users in the order they were ticked; it drives the dialog chips, the comma-joined
     * participant ids, the per-user invites and the token lookups.
     */
    private List<UsersItemCheck> selectedUserList = new ArrayList<UsersItemCheck>();
    private Button continue_btn,btn_clear;
    private List<DeviceToken> deviceTokenList = new ArrayList<DeviceToken>();
    /**
     * Maps a user id string to its device token; filterTokenIds can only ring users whose entry
     * has arrived here before it runs.
     */
    private HashMap<String, String> deviceTokenMap = new HashMap<String, String>();
    /**
     * Tracks whether selectedUserList is non-empty; it gates the continue button, whose alpha is
     * set to 1 when enabled and 0.75 when not.
     */
    private boolean canContinue = false;
    /**
     * Rebuilt on every showVideoDialog; both a chip's remove button and createAppointment dismiss
     * it.
     */
    private AlertDialog dialog;
    private FlexboxLayout flex_box_layout;
    /**
     * Defaults to "Video Chat" and is only replaced when the topic field is non-empty, so a topic
     * typed earlier stays in effect if the dialog is reopened and left blank.
     */
    private String topic = "Video Chat";
    /**
     * Set in createAppointment and reused by the invites, the ringer payload and VideoActivity, so
     * it is only meaningful after createAppointment has run.
     */
    private String valueDate = "";
    private EditText topic_txt;
    private List<InviteVOVUserRequest> inviteVOVUserRequests = new ArrayList<>();
    /**
     * Kept together with tokenVal so onPause can remove the exact listener that onResume added.
     */
    private DatabaseReference tokenRef;
    private ValueEventListener tokenVal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_request);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        users_recycler_view = findViewById(R.id.users_recycler_view);
        continue_btn = findViewById(R.id.continue_btn);
        user_search = findViewById(R.id.user_search);
        btn_clear = findViewById(R.id.btn_clear);
        users_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts over the still-empty list; getStaffListAPI later swaps in the real
        // data through setUserList.
        videoCallRequestStaffResponseAdapter = new VideoCallRequestStaffResponseAdapter(staffArrayList, this, this);
        users_recycler_view.setAdapter(videoCallRequestStaffResponseAdapter);
        // The fetch is asynchronous, so the click and text listeners below are in place well
        // before the results arrive.
        getStaffListAPI();

        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(canContinue)
                    sendVideoCallNotification();
                else
                    Toast.makeText(VideoCallRequestActivity.this,"Select at least one participant to start a video call",Toast.LENGTH_SHORT).show();

            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with "", which matches every name and
                // restores the full list.
                user_search.setText("");
            }
        });

        user_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String search = editable.toString();
                filterUserList(search);

            }
        });
    }

    /**
     * Case-insensitive substring match: "an" keeps "Ann" and "Dana" but drops "Bob". The selected
     * flags live on the shared item objects, so ticks survive filtering.
     */
    private void filterUserList(String search) {
        List<UsersItemCheck> filterList = new ArrayList<>();
        for (UsersItemCheck staff : staffArrayList) {
            if(staff.getName().toLowerCase().contains(search.toLowerCase())){
                filterList.add(staff);
            }
        }
        videoCallRequestStaffResponseAdapter.setUserList(filterList);
    }

    private void sendVideoCallNotification() {
        // Only opens the confirmation dialog; the call and the notification start from the
        // dialog's start button.
        showVideoDialog();
    }

    private void getStaffListAPI() {
        // The spinner shown here is dismissed in both callbacks; a response with no body leaves
        // the list empty.
        UtilMethods.showProgressBar(this);
        staffArrayList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        apiInterface.getVideoRequestStaffList().enqueue(new Callback<VideoRequestStaffListResponse>() {
            @Override
            public void onResponse(Call<VideoRequestStaffListResponse> call, Response<VideoRequestStaffListResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    staffArrayList = new ArrayList<>();
                    staffArrayList = response.body().getUsers();
                    // remove logged staff user from the list
                    for (int i = 0; i < staffArrayList.size(); i++) {
                        if(UtilMethods.getStaffName(VideoCallRequestActivity.this).trim().equalsIgnoreCase(staffArrayList.get(i).getName())){
                            staffArrayList.remove(i);
                        }
                    }
                    videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
                }

            }

            @Override
            public void onFailure(Call<VideoRequestStaffListResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
            }
        });
    }

    @Override
    public void updateUserList(boolean isSelected, UsersItemCheck usersItem) {
        // A tick enables continue at once, while an untick disables it only when nothing remains
        // selected.
        if (isSelected) {
            // add the selected user to the list
            selectedUserList.add(usersItem);
            continue_btn.setAlpha(1f);
            canContinue = true;
        } else {
            // remove the unselected user from the list
            selectedUserList.remove(usersItem);
            if(selectedUserList.size() < 1){
                canContinue = false;
                continue_btn.setAlpha(0.75f);
            }
        }
    }

    /**
     * Builds one chip for a selected user in the dialog; its remove button undoes the selection
     * for that user without going through the adapter's callback.
     */
    private void addView(final UsersItemCheck usersItemCheck) {
        // generate one view and its data
        final View flexBoxItemView = getLayoutInflater().inflate(R.layout.flex_item_layout, null, false);
        TextView symptomView = flexBoxItemView.findViewById(R.id.symptom_txt);
        Button button = flexBoxItemView.findViewById(R.id.remove_btn);
        symptomView.setText(usersItemCheck.getName());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove the user
                removeView(flexBoxItemView);
                // remove user from the list
                selectedUserList.remove(usersItemCheck);
                // Removing the last chip closes the dialog, because a call cannot start with no
                // participants.
                if(selectedUserList.size() < 1){
                    canContinue = false;
                    continue_btn.setAlpha(0.75f);
                    dialog.dismiss();
                }
                // Finds the same user by id in the full list and clears its flag, then resets the
                // adapter so the checkbox shows unticked when the dialog closes.
                for (int i = 0; i < staffArrayList.size(); i++) {
                    if (staffArrayList.get(i).getId() == usersItemCheck.getId()) {
                        // set as not selected to refresh the user list in search view
                        staffArrayList.get(i).setSelected(false);
                        videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
                        break;
                    }
                }
            }
        });
        flex_box_layout.addView(flexBoxItemView);
    }

    private void showVideoDialog() {
        // Resets the list view to every staff member and clears the search, so the selection is
        // seen unfiltered after the dialog.
        videoCallRequestStaffResponseAdapter.setUserList(staffArrayList);
        user_search.setText("");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.selected_user_layout, null);

        // Must be assigned before loadSelectedUsers runs, because addView inserts chips into this
        // layout.
        flex_box_layout = view.findViewById(R.id.flex_box_layout);
        topic_txt = view.findViewById(R.id.topic_txt);
        Button start_call = view.findViewById(R.id.start_video_call);

        builder.setView(view);
        dialog = builder.create();
        // If the network check fails, the click does nothing and the dialog stays open, so the
        // user can retry.
        start_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start a new video call
                if (topic_txt.getText().toString().length() > 0)
                    topic = topic_txt.getText().toString();
                if (UtilMethods.isNetworkAvailable(VideoCallRequestActivity.this)) {
                    createAppointment();
                }
            }
        });
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Runs after show, adding one chip per selected user into the freshly inflated layout.
        loadSelectedUsers();
    }

    private void loadSelectedUsers() {
        for (UsersItemCheck usersItem : selectedUserList) {
            addView(usersItem);
        }
    }

    private void createAppointment() {
        // The dialog is closed and the spinner shown before the request; the spinner stays up
        // until the ringer step or a failure dismisses it.
        dialog.dismiss();
        UtilMethods.showProgressBar(this);
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        Date currentTime = Calendar.getInstance().getTime();
        // Month/day/year with a 12-hour clock and an AM/PM marker; the same string is later sent
        // to the server and passed to VideoActivity.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        valueDate = dateFormat.format(currentTime);
        // Joins the selected ids with commas: ids 12, 7 and 30 give "12", then "12,7", then
        // "12,7,30".
        String participants = "";
        for (UsersItemCheck usersItem : selectedUserList) {
            if (participants.length() < 1)
                participants = String.valueOf(usersItem.getId());
            else
                participants = participants + "," + String.valueOf(usersItem.getId());
        }
        // call api to start the video call
        apiInterface.startGroupVideo(valueDate, participants, "", topic, "0:10", UtilMethods.getStaffID(this)).enqueue(new Callback<GroupVideoResponse>() {
            @Override
            public void onResponse(Call<GroupVideoResponse> call, Response<GroupVideoResponse> response) {
                if (response.isSuccessful() && response != null) {
                    // filter out the token IDs of the selected users
                    filterTokenIds(response.body());
                } else {
                    UtilMethods.loadingDismiss();
                    Toast.makeText(VideoCallRequestActivity.this, "Unable to start the call. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GroupVideoResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Toast.makeText(VideoCallRequestActivity.this, "Unable to start the call. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
        UtilMethods.getUserStaffId(this);
    }

    /**
     * Every snapshot of the "DeviceToken" node adds each child as a DeviceToken keyed by its id; a
     * child that fails to convert is logged and skipped, later values for the same id overwrite
     * earlier ones, and entries are never removed.
     */
    private void getFirebaseDeviceToken() {
        tokenRef = FirebaseDatabase.getInstance().getReference("DeviceToken");
        tokenVal = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        try {
                            DeviceToken deviceToken = postSnapshot.getValue(DeviceToken.class);
                            deviceTokenMap.put(deviceToken.getId(), deviceToken.getToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("VideoCallRequestAct", "------------- Corrupt data from firebase db");
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        tokenRef.addValueEventListener(tokenVal);
    }

    /**
     * For each selected user, builds an invite record, fires inviteParticipant without waiting for
     * it, and looks up the user's token. A single ringer call then goes to all tokens found. The
     * invite results are only logged, so they never block or cancel the call.
     */
    private void filterTokenIds(GroupVideoResponse groupVideoResponse) {
        // create a list of token IDs
        List<String> deviceTokenIDList = new ArrayList<>();
        List<String> participantsIds = new ArrayList<>();
        List<String> participantName = new ArrayList<>();
        List<String> particiapntsEmail = new ArrayList<>();
        List<String> participantWpNumber = new ArrayList<>();
        List<String> participantDetailst = new ArrayList<>();
        List<String> role = new ArrayList<>();
        List<String> extras = new ArrayList<>();


        for (UsersItemCheck usersItem : selectedUserList) {
            // get token ID for each user
            String userId = String.valueOf(usersItem.getId());
            // The lists are recreated for each user, so every invite record carries only that one
            // user's id, name, email, number and role.
            participantsIds = new ArrayList<>();
            participantName = new ArrayList<>();
            particiapntsEmail = new ArrayList<>();
            participantWpNumber = new ArrayList<>();
            role = new ArrayList<>();
            participantDetailst = new ArrayList<>();
            extras = new ArrayList<>();
            String userIdforInvite = String.valueOf(usersItem.getId());
            String userNameforInvite = usersItem.getName();
            String userEmailforInvite = usersItem.getEmail();
            String userContactforInvite = usersItem.getMobile();

            participantsIds.add(userIdforInvite);
            participantName.add(userNameforInvite);
            participantDetailst.add("");
            particiapntsEmail.add(userEmailforInvite);
            Log.e("Email", "" + userEmailforInvite);
            // If the user has no mobile number, replace throws, the exception is swallowed, and
            // the number list stays empty for that invite.
            try {
                participantWpNumber.add(userContactforInvite.replace("-", ""));
            } catch (Exception ex) {
            }
            role.add("staff");
            extras.add("");
            inviteVOVUserRequests.add(new InviteVOVUserRequest(groupVideoResponse.getConfirmationDetails().getAptId(), participantsIds, groupVideoResponse.getConfirmationDetails().getTime(),
                    role, participantName, participantDetailst, particiapntsEmail, UtilMethods.getUserStaffId(VideoCallRequestActivity.this), participantWpNumber,
                    "New", 0, extras));

            ApiInterface apiService = ApiClient.getClient3(VideoCallRequestActivity.this).create(ApiInterface.class);
            // The invite sends the appointment id, the invitee's id, name and email, the "staff"
            // role, and the inviting staff member's name, email and id.
            apiService.inviteParticipant(String.valueOf(groupVideoResponse.getConfirmationDetails().getAptId()), userIdforInvite, valueDate, "staff", "",
                    UtilMethods.getStaffName(VideoCallRequestActivity.this), userNameforInvite, UtilMethods.getUserMailId(VideoCallRequestActivity.this),
                    userEmailforInvite, UtilMethods.getUserStaffId(VideoCallRequestActivity.this)).enqueue(new Callback<InviteParticipantResponse>() {
                @Override
                public void onResponse(Call<InviteParticipantResponse> callItem, Response<InviteParticipantResponse> response) {
                    Log.d("Call", "called invite-VideoCallRequestActivity");
                    Log.d("InviteParticipant-success", response.message());
                }

                @Override
                public void onFailure(Call<InviteParticipantResponse> callItem, Throwable t) {
                    Log.d("InviteParticipant-failure", String.valueOf(t.getMessage()));
                }
            });

            // Users with no token in the map are skipped silently; if no user has a token, the
            // ringer request still goes out with an empty id list.
            if (deviceTokenMap.containsKey(userId)) {
                deviceTokenIDList.add(deviceTokenMap.get(userId));
            }
        }
        // notify the selected users
        sendRingerNotification(deviceTokenIDList, groupVideoResponse.getConfirmationDetails().getAptId());
    }

    private void fetchTokenIds(GroupVideoResponse groupVideoResponse) {
        List<String> registered_User_token = new ArrayList<>();
        for (int i = 0; i < selectedUserList.size(); i++) {
            final int finalI = i;
            FirebaseDatabase.getInstance().getReference("DeviceToken").child(String.valueOf(selectedUserList.get(i).getId()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                String deviceToken = dataSnapshot.getValue(String.class);
                                registered_User_token.add(deviceToken);
                                Log.e("Device Token", deviceToken);
                            }
                            // on fetching last record send notification
                            if (finalI == selectedUserList.size() - 1)
                                sendRingerNotification(registered_User_token, groupVideoResponse.getConfirmationDetails().getAptId());
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
        }
    }

    /**
     * Posts {"data":{type, topic, by, apptId, valueDate},"registration_ids":[tokens]} through the
     * Firebase client. Only an HTTP success moves on to the video screen; any other result
     * dismisses the spinner and shows a toast.
     */
    private void sendRingerNotification(List<String> deviceToken, int id) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("type", "ringer");
            dataJson.put("topic", topic);
            dataJson.put("by", UtilMethods.getStaffName(VideoCallRequestActivity.this).trim());
            dataJson.put("apptId", String.valueOf(id));
            dataJson.put("valueDate", valueDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token list becomes a JSON array in the order the users were selected.
        JSONArray jsonArray = new JSONArray(deviceToken);
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("data", dataJson);
            jsonObject2.put("registration_ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface apiInterface = ApiClient.getFirebaseClient(this).create(ApiInterface.class);
        apiInterface.sendRingerNotification(jsonObject2.toString()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only the HTTP status is checked here; the response body is not inspected before
                // the video screen opens.
                if(response.isSuccessful()) {
                    // start video activity
                    startVideoActivity(new Long(id));
                }else{
                    UtilMethods.loadingDismiss();
                    Toast.makeText(VideoCallRequestActivity.this,"Unable to start the call as user is not logged onto any device.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Toast.makeText(VideoCallRequestActivity.this,"Unable to start the call as user is not logged onto any device.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Dismisses the spinner and opens VideoActivity for the new appointment, with blank patient
     * fields, the creation time as AAPT_TIME, all switches off and status "Started". It then
     * finishes this screen, so Back does not return to the selection.
     */
    public void startVideoActivity(Long apptId) {
        UtilMethods.loadingDismiss();
        Intent intent = new Intent(VideoCallRequestActivity.this, VideoActivity.class);
        Bundle intent_data = new Bundle();
        intent_data.putString(Util.PATIENT_NAME, "");
        intent_data.putLong(Util.AAPT_ID, apptId);
        intent_data.putString(Util.PATIENT_EMAIL, "");
        intent_data.putString(Util.PATIENT_PH_NUMBER, "");
        intent_data.putString(Util.PATIENT_NUMBER, "");
        intent_data.putString(Util.LOCATION, "");
        intent_data.putString(Util.PRACTITIONER, "");
        intent_data.putString(Util.AAPT_TIME, valueDate);
        intent_data.putBoolean(Util.AUDIO_SWITCH, false);
        intent_data.putBoolean(Util.VIDEO_SWITCH, false);
        intent_data.putBoolean(Util.INCOGN_SWITCH, false);
        intent_data.putString(Util.APPT_STATUS, "Started");
        intent.putExtras(intent_data);
        startActivity(intent);
        finish();
    }

    private void removeView(View view) {
        flex_box_layout.removeView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on every resume and the map is kept between resumes, so tokens
        // received earlier remain available.
        getFirebaseDeviceToken();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // Removes the listener added in onResume so the token snapshots stop while paused; any
            // exception from removal is swallowed.
            tokenRef.removeEventListener(tokenVal);
        }catch (Exception ex){
        }
    }
}
