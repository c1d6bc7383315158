/*
 * Shows one chat's messages in a reversed list and polls the message endpoint about once a second
 * while polling is on. It loads older pages on swipe or scroll, sends typed messages and shows
 * each one locally at once, and can save selected messages as a note for a patient picked through
 * a name search dialog. onCreate wires the views and starts getUserChats; each successful poll
 * rebuilds the adapter and posts pollAgain. The listener callbacks (scrollTo, readMessageApiCycle,
 * setSelectionMode, onMessageSelected) act on shared state: pageLink, readyToLoad,
 * fetchingMessages and readMessageApiToggle. onDestroy turns polling off and drops any scheduled
 * poll.
 */
package jaltetix.epicpc.com.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.chatsdk.core.audio.Recording;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.ui.chat.TextInputDelegate;
import co.chatsdk.ui.chat.TextInputView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.MsChatScrollPositionListener;
import jaltetix.epicpc.com.Interface.SelectedMessageListener;
import jaltetix.epicpc.com.Interface.SelectionModeListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.MsTeamsUserChatsAdapter;
import jaltetix.epicpc.com.model.Datum;
import jaltetix.epicpc.com.model.MsChatItem.Body;
import jaltetix.epicpc.com.model.MsChatItem.From;
import jaltetix.epicpc.com.model.MsChatItem.MsUserChats;
import jaltetix.epicpc.com.model.MsChatItem.User;
import jaltetix.epicpc.com.model.MsChatItem.Value;
import jaltetix.epicpc.com.model.SearchUserResponse;
import jaltetix.epicpc.com.model.SendMsMessage.ChatMessage;
import jaltetix.epicpc.com.model.SendMsMessage.ItemBody;
import jaltetix.epicpc.com.model.SendMsMessage.SendMsChatResponse;
import jaltetix.epicpc.com.pojo.SaveNotesResponseModel;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MsChatActivity extends AppCompatActivity
        implements MsChatScrollPositionListener, TextInputDelegate,
        SelectionModeListener, SelectedMessageListener {

    /**
     * recycler_messages uses a reverse layout, so position 0 is the newest message and is drawn at
     * the bottom.
     */
    RecyclerView recycler_messages, rvNewChat;

    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Null until the first successful poll, then replaced by a new instance built from the first
     * page on every later poll while polling is on.
     */
    MsTeamsUserChatsAdapter msTeamsUserChatsAdapter;
    protected TextInputView textInputView;
    /**
     * Taken from the "chatId" intent extra; both the fetch and the send requests are addressed to
     * it.
     */
    String chatId;

    private String chatName;

    private TextView chatnametextid;

    private ImageButton backbuttonid;

    int scrollPosition = 0;

    /**
     * userChats holds the latest first-page response, and scrollTo measures its paging threshold
     * against that page's size.
     */
    private MsUserChats userChats, oldChats = new MsUserChats();

    /**
     * Cleared by scrollTo when it asks for an older page and set again when that request answers
     * or fails, so only one page request runs at a time.
     */
    private boolean readyToLoad = true;

    // Note Dialog
    private AlertDialog alertDialog;
    private Dialog dialog;
    private AutoCompleteTextView searchName;
    private Button dialogCreateSchedule;
    private ProgressBar sending_progress;

    private String sendToName, sendToID;

    private TextView name, dob, email;

    /**
     * Next-page link from the last response; each poll resets it to the first page's link, so
     * paging starts again from there.
     */
    private String pageLink;

    /**
     * readMessageApiToggle decides whether a finished poll schedules the next one;
     * fetchingMessages is true while a poll is in flight or waiting on pollHandler.
     */
    private Boolean readMessageApiToggle = true, fetchingMessages = false;
    /**
     * Built on the main thread during construction, so pollAgain runs there, as Retrofit's Android
     * callbacks do, and these flags are only touched from one thread.
     */
    private final Handler pollHandler = new Handler();
    // Polls for new messages again once fetchingMessages is released.
    private final Runnable pollAgain = () -> {
        fetchingMessages = false;
        getUserChats();
    };
    private ConstraintLayout selectOption;
    private ImageButton exitSelection;

    /**
     * Mirrors whether the selection bar is shown; onBackPressed uses it to choose between leaving
     * selection mode and closing.
     */
    private Boolean selectionToggle = false;

    private TextView sendNote;

    /**
     * Text of the selected messages joined by newlines; saveNote sends it as the note body.
     */
    private String messageToBeSent = "";

    private LinearLayout selectedUser;

    /**
     * namesAdapter stays null until a search has answered. Together with apiCall, it allows only
     * one search from the text watcher per query, until the field is emptied.
     */
    private ArrayAdapter<String> namesAdapter = null;

    private List<Datum> userList;

    private boolean apiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ms_chat);
        recycler_messages = findViewById(R.id.recycler_messages);
        mSwipeRefresh = findViewById(R.id.layout_swipe_to_refresh);
        textInputView = findViewById(R.id.view_message_text_input);
        textInputView.setDelegate(this);
        // The input view offers audio mode only when ChatSDK reports an audio message handler.
        textInputView.setAudioModeEnabled(ChatSDK.audioMessage() != null);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        chatnametextid = findViewById(R.id.chatnametextid);
        backbuttonid = findViewById(R.id.backbuttonid);
        selectOption = findViewById(R.id.selectOption);
        exitSelection = findViewById(R.id.exitSelection);
        sendNote = findViewById(R.id.sendNote);


        // set on click listener
        exitSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionMode(false);
            }
        });


        sendNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUserDialog();
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Reversed so that new messages stay at the bottom and sendScrollTo can reach the newest
        // with position 0.
        manager.setReverseLayout(true);
        recycler_messages.setLayoutManager(manager);

        oldChats.setValue(new ArrayList<>());

        // get chat Id
        Intent intent = this.getIntent();
        chatId = intent.getStringExtra("chatId");
        chatName = intent.getStringExtra("chatName");
        chatnametextid.setText(chatName);

        backbuttonid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Swiping loads an older page instead of refreshing the newest one; without a network the
        // spinner is simply stopped.
        mSwipeRefresh.setOnRefreshListener(() -> {
            try {
                if (UtilMethods.isNetworkAvailable(this)) {
                    getPagedUserChats();
                } else {
                    mSwipeRefresh.setRefreshing(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mSwipeRefresh.setRefreshing(false);
            }
        });

        // The first fetch starts the poll loop, which keeps going until readMessageApiToggle is
        // false.
        getUserChats();

    }

    /**
     * Builds a new dialog on every call and reassigns the shared view fields, so the callbacks of
     * searchAPI and saveNote always act on the latest dialog.
     */
    private void searchUserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.search_user_dialog, null);

        dialogCreateSchedule = layout.findViewById(R.id.dialog_createSchedule);
        sending_progress = layout.findViewById(R.id.sending_progress);
        searchName = layout.findViewById(R.id.searchName);
        selectedUser = layout.findViewById(R.id.selectedUser);
        name = layout.findViewById(R.id.name);
        email = layout.findViewById(R.id.email);
        dob = layout.findViewById(R.id.dob);

        // The send button starts disabled and dimmed; setUserDate enables it only after a name has
        // been picked from the list.
        dialogCreateSchedule.setVisibility(View.VISIBLE);
        dialogCreateSchedule.setEnabled(false);
        dialogCreateSchedule.setAlpha(.25f);

        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(true);

        // Without a network the click does nothing. Otherwise the save starts and the dialog stops
        // closing on outside touches until saveNote's callback dismisses it.
        dialogCreateSchedule.setOnClickListener(view -> {
            // Save Note
            if (UtilMethods.isNetworkAvailable(this)) {
                saveNote(sendToID);
                sending_progress.setVisibility(View.VISIBLE);
                alertDialog.setCanceledOnTouchOutside(false);
            }
        });

        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text before the edit. An empty field being typed into
                // resets the search state, so clearing the field and typing a new name allows a
                // new search.
                if (s.toString().trim().length() == 0) {
                    namesAdapter = null;
                    apiCall = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches once, when the text first reaches five characters. For example, typing
                // "Smith" calls searchAPI("Smith"); later keystrokes don't trigger another search
                // here, but searchAPI repeats the search itself if the text has grown meanwhile.
                if (s.length() >= 5 && !apiCall) {
                    apiCall = true;
                    if (UtilMethods.isNetworkAvailable(MsChatActivity.this) && namesAdapter == null) {
                        searchAPI(s.toString());
                    }
                }
            }
        });

        searchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Matches the picked text against "first last" without case, with null name parts
                // taken as empty text. The loop stops at the first hit, so when several entries
                // share a name, the first one supplies sendToID.
                for (int j = 0; j < userList.size(); j++) {
                    if (searchName.getText().toString().equalsIgnoreCase((userList.get(j).getFirstname() != null ? userList.get(j).getFirstname() : "") + " " + (userList.get(j).getLastname() != null ? userList.get(j).getLastname() : ""))) {
                        sendToName = userList.get(j).getFirstname();
                        sendToID = userList.get(j).getId();

                        selectedUser.setVisibility(View.VISIBLE);
                        name.setText("First Name: " + sendToName + "     Last Name: " + userList.get(j).getLastname());
                        email.setText("Email: " + userList.get(j).getEmail());
                        dob.setText("Date of Birth: " + userList.get(j).getDob() + "     MRN: " + userList.get(j).getMrn());
                        setUserDate(sendToName, sendToID);
                        break;
                    }
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Looks up patients by name and fills the dropdown. Every failure path, including an
     * unsuccessful body, ends in the same "No results" toast.
     */
    private void searchAPI(String query) {
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        apiInterface.searchPatientByName(query
        ).enqueue(new Callback<SearchUserResponse>() {
            @Override
            public void onResponse(Call<SearchUserResponse> call, Response<SearchUserResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Use Datum & Set addapter here
                            userList = response.body().getData();

                            // sort array list by user name
                            try {
                                // Sorts by the case-sensitive string "first last"; a null part
                                // concatenates as the word null. Any exception leaves the list in
                                // server order.
                                Comparator<Datum> compareByName = (Datum o1, Datum o2) -> (o1.getFirstname() + " " + o1.getLastname())
                                        .compareTo(o2.getFirstname() + " " + o2.getLastname());
                                Collections.sort(userList, compareByName);
                            } catch (Exception e) {

                            }

                            // Display strings put empty text in place of null name parts, which
                            // matches how the item click listener compares the picked text.
                            List<String> namesList = new ArrayList<>();

                            if (namesAdapter != null)
                                namesAdapter.clear();

                            for (int i = 0; i < userList.size(); i++) {
                                String firstName = "", lastName = "";

                                if (userList.get(i).getFirstname() != null) {
                                    firstName = userList.get(i).getFirstname();
                                }

                                if (userList.get(i).getLastname() != null) {
                                    lastName = userList.get(i).getLastname();
                                }
                                namesList.add(firstName + " " + lastName);
                            }

                            // A new adapter is set on every answer, so the dropdown always
                            // reflects the latest query.
                            namesAdapter = new ArrayAdapter<>(MsChatActivity.this, R.layout.search_spinner_text, namesList);
                            searchName.setAdapter(namesAdapter);
                            searchName.setDropDownBackgroundResource(R.color.black);
                            searchName.showDropDown();

                            // Recall API
                            if (searchName.getText().length() > query.length()) {
                                if (UtilMethods.isNetworkAvailable(MsChatActivity.this)) {
                                    searchAPI(searchName.getText().toString());
                                }
                            }

                        } else {
                            UtilMethods.showToast(MsChatActivity.this, "No results ");
                        }
                    } else {
                        UtilMethods.showToast(MsChatActivity.this, "No results ");
                    }
                } else {
                    UtilMethods.showToast(MsChatActivity.this, "No results ");
                }
            }

            @Override
            public void onFailure(Call<SearchUserResponse> call, Throwable t) {
                UtilMethods.showToast(MsChatActivity.this, "No results ");
            }
        });
    }

    /**
     * Posts messageToBeSent for the given patient with fixed type and source values. On any
     * response the dialog closes and selection mode ends, whether or not the save succeeded.
     */
    private void saveNote(String patientID) {
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        apiInterface.saveNote(patientID, messageToBeSent, "patient", "0", "TeamChat", ""
        ).enqueue(new Callback<SaveNotesResponseModel>() {
            @Override
            public void onResponse(Call<SaveNotesResponseModel> call, Response<SaveNotesResponseModel> response) {
                sending_progress.setVisibility(View.GONE);
                alertDialog.dismiss();
                setSelectionMode(false);

                // A null response closes the dialog without any toast.
                if (response != null) {
                    if (response.body() != null) {
                        try {
                            if (response.body().getSuccess()) {
                                UtilMethods.showToast(MsChatActivity.this, "Notes have been saved");
                            } else {
                                UtilMethods.showToast(MsChatActivity.this, "Note saving is unsuccessful");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilMethods.showToast(MsChatActivity.this, "Exception while saving note");
                        }
                    } else {
                        UtilMethods.showToast(MsChatActivity.this, "Error while saving note");
                    }
                }
            }

            // A failure closes the dialog but leaves selection mode on, so the same messages can
            // be sent again.
            @Override
            public void onFailure(Call<SaveNotesResponseModel> call, Throwable t) {
                sending_progress.setVisibility(View.GONE);
                alertDialog.dismiss();
                UtilMethods.showToast(MsChatActivity.this, "Note saving failed");
            }
        });
    }

    /**
     * Labels the send button with the chosen first name and enables it; patientId is not used here
     * because the click listener reads sendToID.
     */
    public void setUserDate(String name, String patientId) {
        dialogCreateSchedule.setText("Send Note to " + name);
        dialogCreateSchedule.setEnabled(true);
        dialogCreateSchedule.setAlpha(1f);
    }


    private void getPagedUserChats() throws Exception {
        ApiInterface apiInterface = ApiClient.getMsClient(this).create(ApiInterface.class);
        // The next link is requested as given. When the last page has been reached, pageLink is
        // null and this line throws; both callers catch the exception and stop the refresh indicator.
        apiInterface.getNextUserChats(pageLink
        ).enqueue(new Callback<MsUserChats>() {
            @Override
            public void onResponse(Call<MsUserChats> call, Response<MsUserChats> response) {
                if (response != null) {
                    try {
                        pageLink = response.body().getOdataNextLink();

                        // Older messages are appended to the current adapter. The next poll builds
                        // a new adapter from the first page, so these additions last only until
                        // then.
                        msTeamsUserChatsAdapter.addChats(response.body());
                        mSwipeRefresh.setRefreshing(false);
                        // Paging is re-armed here, after a response has been handled, and on failure.
                        readyToLoad = true;
                    } catch (Exception e) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<MsUserChats> call, Throwable t) {
                mSwipeRefresh.setRefreshing(false);
                readyToLoad = true;
            }
        });
    }

    private void getUserChats() {
        // Stays true while a fetch is in flight or scheduled, so readMessageApiCycle does not
        // start a second loop. If the call fails, polling is retried after a second, or the flag
        // is reset when polling is off.
        fetchingMessages = true;
        ApiInterface apiInterface = ApiClient.getMsClient(this).create(ApiInterface.class);
        apiInterface.getUserChats(chatId
        ).enqueue(new Callback<MsUserChats>() {
            @Override
            public void onResponse(Call<MsUserChats> call, Response<MsUserChats> response) {
                try {


                    // A missing body makes the next line throw; the catch then closes the
                    // activity.
                    userChats = response.body();
                    pageLink = userChats.getOdataNextLink();

                    // When polling has been turned off, the answer updates userChats and pageLink
                    // but is not shown, and the loop ends here.
                    if (readMessageApiToggle) {
                        msTeamsUserChatsAdapter = new MsTeamsUserChatsAdapter(MsChatActivity.this, userChats);
                        recycler_messages.setAdapter(msTeamsUserChatsAdapter);
                        mSwipeRefresh.setRefreshing(false);

                        // poll for new messages again after a second
                        pollHandler.postDelayed(pollAgain, 1000);
                    } else
                        fetchingMessages = false;


                    // Logs the next-page link, written with string concatenation so that a null
                    // link does not throw.
                    Log.e("Next Page Link", "" + pageLink);
                } catch (Exception e) {
                    Log.e("Errrrrror", String.valueOf(e.getMessage()));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MsUserChats> call, Throwable t) {
                // try again after a second while polling is on
                if (readMessageApiToggle) {
                    pollHandler.postDelayed(pollAgain, 1000);
                } else
                    fetchingMessages = false;
            }
        });
    }

    /**
     * Sends text to chatId; a successful send triggers a fresh fetch unless one is already
     * running or scheduled.
     */
    private void sendUserChat(String text) {
        JSONObject jsonObject = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.put("content", "Message from api");
            jsonObject.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body carries only the typed text; jsonObject above is not part of the
        // request.
        ChatMessage chatMessage = new ChatMessage();
        ItemBody itemBody = new ItemBody();
        itemBody.content = text;

        chatMessage.body = itemBody;
        ApiInterface apiInterface = ApiClient.getMsClient(this).create(ApiInterface.class);
        apiInterface.sendUserChat(chatId, chatMessage
        ).enqueue(new Callback<SendMsChatResponse>() {
            @Override
            public void onResponse(Call<SendMsChatResponse> call, Response<SendMsChatResponse> response) {
                // Refetches only after a successful send and only when no poll is running or
                // scheduled; otherwise the next scheduled poll brings the message in.
                if (response.isSuccessful() && !fetchingMessages) {
                    getUserChats();
                }
            }

            @Override
            public void onFailure(Call<SendMsChatResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Requests an older page when pos comes within ten items of the first page's end. For example,
     * with 50 messages, pos 40 triggers a load. userChats keeps only the first page, so after that
     * any scrollTo at 40 or beyond asks for a page whenever readyToLoad is set.
     */
    @Override
    public void scrollTo(int pos) {
        scrollPosition = pos;
        try {
            // A null userChats, before the first poll answers, throws here and the catch only
            // stops the spinner.
            if (pos >= userChats.getValue().size() - 10 && readyToLoad) {
                readyToLoad = false;
                if (UtilMethods.isNetworkAvailable(this)) {
                    getPagedUserChats();
                }
            }
        } catch (Exception e) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void sendScrollTo() {
        recycler_messages.smoothScrollToPosition(0);
    }

    /**
     * Turning polling on starts a fetch only when none is running or scheduled, so there are never
     * two loops. Turning it off lets the current loop run its last fetch and then stop.
     */
    @Override
    public void readMessageApiCycle(Boolean toggle) {
        readMessageApiToggle = toggle;
        if (!fetchingMessages && toggle)
            getUserChats();
    }

    @Override
    public void startTyping() {

    }

    @Override
    public void onSendPressed(String text) {
        // Empty text sends nothing, but the field is cleared in either case.
        if (!TextUtils.isEmpty(text)) {
            sendUserChat(text);

            // A local copy marked "Now" is shown at once, sent from the current user's id. The
            // next poll replaces it with the server's list.
            Value value = new Value();
            value.setLastModifiedDateTime("Now");

            From from = new From();
            User user = new User();
            user.setId(UtilMethods.getMsUserId(this));
            from.setUser(user);
            value.setFrom(from);

            Body body = new Body();
            body.setContent(text);
            value.setBody(body);

            // The adapter exists only after the first chat fetch has succeeded.
            if (msTeamsUserChatsAdapter != null)
                msTeamsUserChatsAdapter.addLatestChatMessage(value);
        }

        textInputView.clearText();
    }

    @Override
    public void showOptions() {

    }

    @Override
    public void onKeyboardShow() {

    }

    @Override
    public void onKeyboardHide() {

    }

    @Override
    public void sendAudio(Recording recording) {

    }

    @Override
    public void stopTyping() {

    }

    @Override
    public void hideOptions() {

    }

    /**
     * Shows or hides the selection bar; turning selection off also ends selection in the adapter.
     */
    @Override
    public void setSelectionMode(Boolean toggle) {
        if (toggle) {
            selectOption.setVisibility(View.VISIBLE);
        } else {
            selectOption.setVisibility(View.INVISIBLE);
            msTeamsUserChatsAdapter.endSelectionMode();
        }
        selectionToggle = toggle;
    }

    /**
     * With selection active, back leaves selection mode and stays here; otherwise it closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (!selectionToggle)
            finish();
        else {
            selectionToggle = false;
            selectOption.setVisibility(View.INVISIBLE);
            msTeamsUserChatsAdapter.endSelectionMode();
        }
    }

    @Override
    protected void onDestroy() {
        // The toggle is cleared first so that calls still in flight don't schedule another poll.
        // removeCallbacksAndMessages then drops any poll already waiting.
        readMessageApiToggle = false;
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Rebuilds the note text from the whole map on each call, joining the values in HashMap order,
     * which need not match the message order. For example, two entries "Hi" and "Ok" give "Hi\nOk"
     * or "Ok\nHi"; an empty map gives "".
     */
    @Override
    public void onMessageSelected(HashMap<String, String> selectedMessageHash) {
        messageToBeSent = "";
        for (Map.Entry<String, String> entry : selectedMessageHash.entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
            if (messageToBeSent.length() < 1)
                messageToBeSent = entry.getValue();
            else
                messageToBeSent = messageToBeSent + "\n" + entry.getValue();
        }
    }
}
