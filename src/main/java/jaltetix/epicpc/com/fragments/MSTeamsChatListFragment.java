/*
 * Shows the signed-in user's chat list using MSAL single-account sign-in and Retrofit calls. It
 * also filters that list locally as the user types, opens a full-screen dialog to search users for
 * a new chat, and handles logout. onCreateView wires the views and creates the MSAL app
 * asynchronously; both its onCreated callback and onResume call loadAccount, which sets mAccount
 * and calls updateUI. With an account present, updateUI starts the chain getCurrentMsUser then
 * getMsChatList, which fills msChatList and valueList and replaces mAdapter. The sign-in button
 * runs interactive sign-in, whose success stores the token and calls updateUI again, while the
 * apiCall flag keeps user searches from overlapping.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.AccountDetails;

import com.google.firebase.database.FirebaseDatabase;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.BridgeActivity;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.adapter.FireBaseUsersAdapter;
import jaltetix.epicpc.com.adapter.MsTeamsChatListAdapter;
import jaltetix.epicpc.com.adapter.MsTeamsSearchUsersAdapter;
import jaltetix.epicpc.com.model.GetMsUsers.GetMsUsersResponse;
import jaltetix.epicpc.com.model.Member;
import jaltetix.epicpc.com.model.MsChatList;
import jaltetix.epicpc.com.model.MsUser;
import jaltetix.epicpc.com.model.Value;
import jaltetix.epicpc.com.pojo.AllUsersResponse;
import jaltetix.epicpc.com.pojo.GetThreadResponse;
import jaltetix.epicpc.com.pojo.ResponseItem;
import jaltetix.epicpc.com.pojo.UserResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * Hosts the chat list and the new-chat dialog; as the adapter's UserSelected listener it closes
 * that dialog when a user is picked.
 */
public class MSTeamsChatListFragment extends Fragment implements View.OnClickListener, FireBaseUsersAdapter.UserSelected {

    private RecyclerView rvNewChat;

    private FireBaseUsersAdapter fireBaseUsersAdapter;
    private MsTeamsSearchUsersAdapter msTeamsSearchUsersAdapter;
    /**
     * Stays null until getMsUsersAPI or msFilter gets a reply, so the search adapter built in
     * onCreateView starts with a null response.
     */
    private GetMsUsersResponse msUsersResponse;
    /**
     * Set only by openNewChatList; onItemClick dismisses it, so a dialog must have been opened
     * first.
     */
    private Dialog dialog;
    private RelativeLayout sign_in_layout;
    Button sign_in_btn;
    private ProgressBar loading_chatLists;
    private TextView loading_txt;
    private Button btnBack, btnLogout;
    private String staffName,staffId;
    private ImageButton new_chat_button;
    String emailId,password;
    private RecyclerView mRecyclerView;
    private MsTeamsChatListAdapter mAdapter;
    private String TAG = "ChatFrag";
    /**
     * Null means no signed-in account; updateUI uses this to choose between the sign-in panel and
     * loading the chat list.
     */
    private IAccount mAccount;
    /* Azure AD Variables */
    private ISingleAccountPublicClientApplication mSingleAccountApp;
    private EditText chatlist_search;

    /**
     * msChatList holds the last unfiltered server reply, and filteredChatList is rebuilt on each
     * keystroke, so clearing the search box can restore msChatList unchanged.
     */
    private MsChatList msChatList = new MsChatList(), filteredChatList =new MsChatList();
    /**
     * The chats from the last chat-list reply; chatListSearchFilter reads only this list.
     */
    private List<Value> valueList = new ArrayList<>();
    /**
     * True while a msFilter request is in flight; text changes made during that time send no
     * request and are not queued.
     */
    Boolean apiCall = false;

    /**
     * Threads collected by chatSDKgetThreads, kept newest first.
     */
    private List<ResponseItem> mList = new ArrayList<>();
    private List<UserResponse> firebseUsersList = new ArrayList<>();
    private GetThreadResponse response;

    public MSTeamsChatListFragment() {
        // Required empty public constructor
    }


    /**
     * Stores a thread response passed in by the caller; when Android re-creates a fragment it uses
     * the empty constructor, so response is null then.
     */
    public MSTeamsChatListFragment(GetThreadResponse response) {
        this();
        this.response = response;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the MSAL app exists this returns at once, so the first account check comes from
        // onCreated; later resumes re-check the account and, if one is present, fetch the chat
        // list again.
        loadAccount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_msteams_chat_list, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_chatList);
        sign_in_layout = view.findViewById(R.id.sign_in_layout);
        loading_txt = view.findViewById(R.id.loading_txt);
        sign_in_btn = view.findViewById(R.id.sign_in_btn);
        btnLogout = view.findViewById(R.id.btnLogout);
        btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // Staff name and id are captured here because logOut needs them after it clears these
        // preferences.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        staffName = sharedPreferences.getString(Util.STAFFNAME, null);
        staffId = sharedPreferences.getString(Util.STAFFID,null);
        chatlist_search = view.findViewById(R.id.chatlist_search);
        new_chat_button = view.findViewById(R.id.new_chat_button);
        new_chat_button.setOnClickListener(this);
        sign_in_btn.setOnClickListener(this);
        loading_chatLists = view.findViewById(R.id.loading_chatLists);
        new_chat_button = view.findViewById(R.id.new_chat_button);
        new_chat_button.setOnClickListener(this);
        // Every edit of the search box either filters valueList or puts back the full msChatList.
        chatlist_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    Log.e("beforeTextChanged",""+s.toString());
                }
                catch (Exception ex) {
                    Toast.makeText(getContext(), "beforeTextChanged Error: "+ex.getMessage()+"\n\n"+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = "";
                try {
                    Log.e("onTextChanged",""+s.toString());
                    // Reads the field rather than s; both hold the same text at this point.
                    keyword = chatlist_search.getText().toString();
                }
                catch (Exception ex) {
                    Toast.makeText(getContext(), "onTextChanged Error: "+ex.getMessage()+"\n\n"+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }

                try {
                    // A non-empty keyword is lower-cased before filtering, because the filter
                    // compares against lower-cased names and topics. For example, typing "Ann"
                    // filters with "ann", and deleting back to "" shows the whole list again.
                    if (keyword.length() >= 1) {
                        try {
                            chatListSearchFilter(keyword.toLowerCase());
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(getContext(), "chatListSearchFilter Error: "+ex.getMessage()+"\n\n"+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        // A new layout manager and adapter are set rather than reusing mAdapter,
                        // so the list shows msChatList again exactly as last fetched.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new MsTeamsChatListAdapter(getContext(), msChatList);
                        mRecyclerView.setAdapter(mAdapter);
                        loading_chatLists.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex) {
                    Toast.makeText(getContext(), "function Error: "+ex.getMessage()+"\n\n"+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    Log.e("afterTextChanged",""+s.toString());
                }
                catch (Exception ex) {
                    Toast.makeText(getContext(), "afterTextChanged Error: "+ex.getMessage()+"\n\n"+ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // emailId is the key chatSDKgetThreads sends to getAllThreads.
        emailId = sharedPreferences.getString(Util.EMAIL, null);
        password = sharedPreferences.getString(Util.PASSWORD, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MsTeamsChatListAdapter(getContext(), msChatList);
        // msUsersResponse is still null here; the dialog's user requests later fill this adapter
        // through setUserList.
        msTeamsSearchUsersAdapter = new MsTeamsSearchUsersAdapter(getContext(), msUsersResponse);
        mRecyclerView.setAdapter(mAdapter);
        // Tests the FLAG_DEBUGGABLE bit of the app flags: debug builds load one raw auth config
        // and release builds load the other.
        final boolean isDebuggable = (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        int authConfigId = isDebuggable ? R.raw.auth_config_single_account : R.raw.auth_config_single_account_release;

        // Creates a PublicClientApplication object from the debug or release auth config
        PublicClientApplication.createSingleAccountPublicClientApplication(getContext(), authConfigId,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        mSingleAccountApp = application;
                        // The account check runs here because onResume may have run before the app
                        // object existed.
                        loadAccount();
                    }

                    @Override
                    public void onError(MsalException exception) {
                        Log.e("Error:",""+exception.getMessage());
                        // On creation failure the message is written under Manifest/MS as the
                        // single key Debug; updateChildren changes only that key and leaves
                        // sibling keys as they are.
                        HashMap<String, Object> updatedValues = new HashMap<>();
                        updatedValues.put("Debug", ""+exception.getMessage());

                        FirebaseDatabase.getInstance()
                                .getReference("Manifest")
                                .child("MS")
                                .updateChildren(updatedValues);
                        Toast.makeText(getContext(), ""+exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        return view;
    }

    /**
     * Keeps a chat when the keyword appears in its searchable name. Group and meeting chats match
     * on their topic, or, when the topic is null, on any member's display name. One-on-one chats
     * match on the member who is not the current user, and all other chat types are left out. A
     * chat with a null type throws here, and the caller shows that error as a toast.
     */
    private void chatListSearchFilter(String keyword) throws Exception {
        Log.e("chatListSearchFilter","Triggered Value size: "+valueList.size());
        List<Value> filterValues = new ArrayList<>();
        filterValues.clear();
        filteredChatList = new MsChatList();
        for (Value value : valueList) {
            if (value.getChatType().equals("group") || value.getChatType().equals("meeting")) {
                if (value.getTopic() != null) {
                    if (value.getTopic().toLowerCase().contains(keyword)) {
                        filterValues.add(value);
                    }
                }
                else {
                    // A null or unreadable member list only drops this chat from the results
                    // instead of stopping the whole search.
                    try {
                        if (value.getMembers().size() > 0) {
                            for (Member member : value.getMembers()) {
                                if (member.getDisplayName() != null &&
                                        member.getDisplayName().toLowerCase().contains(keyword)) {
                                    filterValues.add(value);
                                    // Stops after the first matching member so a group is added
                                    // only once even if several members match.
                                    break;
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                    }
                }
            }
            else if (value.getChatType().equals("oneOnOne")) {
                // The stored user id tells which member is the other person. For example, with
                // members [me, Ann Lee] and keyword "ann", member 0 is me, so member 1's "ann lee"
                // is tested and matches.
                if (!value.getMembers().get(0).getUserId().equals(UtilMethods.getMsUserId(getContext()))) {
                    if (value.getMembers().get(0).getDisplayName() != null &&
                            value.getMembers().get(0).getDisplayName().toLowerCase().contains(keyword)) {
                        filterValues.add(value);
                    }
                }
                else {
                    // A one-on-one chat that lists only the current user throws on index 1 and is
                    // simply left out.
                    try {
                        if (value.getMembers().get(1).getDisplayName() != null &&
                                value.getMembers().get(1).getDisplayName().toLowerCase().contains(keyword)) {
                            filterValues.add(value);
                        }
                    }
                    catch (Exception ex) {
                    }
                }
            }
        }

        // Only filteredChatList receives the matches; msChatList is left as it was, so an empty
        // keyword can restore it.
        filteredChatList.setValue(filterValues);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MsTeamsChatListAdapter(getContext(), filteredChatList);
        mRecyclerView.setAdapter(mAdapter);
        loading_chatLists.setVisibility(View.GONE);

    }


    /**
     * Asks MSAL for the cached signed-in account without any prompt, and the result then drives
     * updateUI.
     */
    private void loadAccount() {
        if (mSingleAccountApp == null) {
            return;
        }

        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(@Nullable IAccount activeAccount) {
                // You can use the account data to update your UI or your app database.
                mAccount = activeAccount;
                // A null activeAccount makes updateUI show the sign-in button.
                updateUI();
            }

            @Override
            public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {
                // Only a sign-out is reported here, with a toast; the UI is not refreshed in this
                // callback.
                if (currentAccount == null) {
                    showToastOnSignOut();
                }
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                Log.e("Error:",""+exception.getMessage());
                Toast.makeText(getContext(), ""+exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * With an account, hides the sign-in panel and starts the user and chat-list requests. Without
     * one, hides the loading text and shows the sign-in button.
     */
    private void updateUI() {
        if (mAccount != null) {
            sign_in_layout.setVisibility(View.GONE);
            getCurrentMsUser();
        }
        else {
            loading_txt.setVisibility(View.GONE);
            sign_in_btn.setVisibility(View.VISIBLE);
            sign_in_layout.setVisibility(View.VISIBLE);
        }

    }

    private void showToastOnSignOut() {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), "Signed Out.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Resource ids are compared at runtime, so each case must match an id whose listener was
        // set in onCreateView.
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout:{
                // For an admin flag of "1" the device list is shown instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                }
                else {
                    logOut();
                }
            }
            break;
            case R.id.new_chat_button:
                openNewChatList(view);
                break;
            case R.id.sign_in_btn: {

                if (mSingleAccountApp == null) {
                    // A tap before MSAL is ready is ignored, with no message.
                    return;
                }

                // Passes a null login hint, so the user picks or types an account in the
                // interactive prompt.
                mSingleAccountApp.signIn(getActivity(), null, getScopes(), getAuthInteractiveCallback());
            }
            break;


        }
    }

    @NonNull
    private String[] getScopes() {
        // Splitting on single spaces gives the five scopes that the sign-in asks for.
        return "user.read Chat.ReadBasic Chat.Read Chat.ReadWrite People.Read".split(" ");
    }

    @NonNull
    private AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                /* Successfully got a token, use it to call a protected resource - MSAL */
                Log.e(TAG, "Successfully authenticated");
                // The token is stored before updateUI, because updateUI is what starts the
                // requests to the MS client.
                UtilMethods.setMsToken(getContext(), authenticationResult.getAccessToken());
                mAccount = authenticationResult.getAccount();
                updateUI();
            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: " + exception.toString());
                Toast.makeText(getContext(), ""+exception.getMessage(), Toast.LENGTH_LONG).show();

                // Both exception kinds are only told apart here; the toast above is the one
                // reaction to any failure.
                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the auth server */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.");
            }
        };
    }

    /**
     * Fetches the current user to get and store its id, which getMsChatList and both user filters
     * read later, and only then loads the chats.
     */
    private void getCurrentMsUser() {

        ApiInterface apiInterface = ApiClient.getMsClient(getContext()).create(ApiInterface.class);
        Call<MsUser> call = apiInterface.getMsUser();
        call.enqueue(new Callback<MsUser>() {
            @Override
            public void onResponse(Call<MsUser> call, Response<MsUser> response) {
                try {
                    // A null body throws here, and the catch treats that as an expired session.
                    Log.e("Ms User ID", ""+response.body().getId());
                    UtilMethods.setMsUserId(getContext(), response.body().getId());
                    loading_chatLists.setVisibility(View.VISIBLE);
                    getMsChatList();
                }
                catch (Exception ex) {
                    loading_chatLists.setVisibility(View.GONE);
                    // Signs out with false so no second "Signed Out." toast appears; the account
                    // is cleared and the sign-in button comes back.
                    logOutMsUser(false);
                    try {
                        Toast.makeText(getContext(), "Session Expired. Please sign in again.", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception exx) {
                    }
                }


            }

            @Override
            public void onFailure(Call<MsUser> call, Throwable t) {
                try {
                    // A network failure keeps the account and changes no view; the user only sees
                    // the message.
                    Toast.makeText(getContext(), "Error connecting to MS Teams. Close and reopen the app", Toast.LENGTH_LONG).show();
                }
                catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Loads the chats for the stored user id, saves them as both the display list and the filter
     * source, and shows them.
     */
    public void getMsChatList() {
        ApiInterface apiInterface = ApiClient.getMsClient(getContext()).create(ApiInterface.class);
        Call<MsChatList> call = apiInterface.getMsChatList(UtilMethods.getMsUserId(getContext()));
        call.enqueue(new Callback<MsChatList>() {
            @Override
            public void onResponse(Call<MsChatList> call, Response<MsChatList> response) {
                try {
                    // When the body is null, msChatList.getValue() throws, and that case is
                    // handled in the catch by signing out with a toast.
                    msChatList = response.body();
                    valueList = msChatList.getValue();

                    if (response.body() != null) {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new MsTeamsChatListAdapter(getContext(), msChatList);
                        mRecyclerView.setAdapter(mAdapter);
                        loading_chatLists.setVisibility(View.GONE);
                    }
                    else {
                        loading_chatLists.setVisibility(View.GONE);
                        logOutMsUser(false);
                        try {
                            Toast.makeText(getContext(), "Session Expired. Please sign in again.", Toast.LENGTH_SHORT).show();
                        }
                        catch (Exception ex) {
                        }
                    }
                }
                catch (Exception ex) {
                    loading_chatLists.setVisibility(View.GONE);
                    logOutMsUser(false);
                    try {
                        Toast.makeText(getContext(), "Session Expired. Please sign in again.", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception exx) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MsChatList> call, Throwable t) {
                // Unlike a bad reply, a network failure only hides the spinner and keeps the
                // session.
                loading_chatLists.setVisibility(View.GONE);
                try {
                    Toast.makeText(getContext(), "Error connecting to MS Teams. Close and reopen the app", Toast.LENGTH_LONG).show();
                }
                catch (Exception ex) {
                }
            }
        });
    }

    /**
     * The order matters. The MSAL sign-out is started first and finishes on its own; then the app
     * login state is reset using the staff id and name captured earlier. Preferences are cleared
     * only after that, and the activity finishes while LoginActivity starts with NEW_TASK and
     * CLEAR_TASK, so back cannot return here.
     */
    public void logOut() {

        logOutMsUser(true);

        UtilMethods.setIsLogin(getActivity(), false, staffId,staffName);

        UtilMethods.clerSharedPreferences(getContext());
        getActivity().finish();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The login flag only decides whether the "Signed Out." toast is shown; a sign-out error
     * changes nothing.
     */
    public void logOutMsUser(Boolean login) {
        if (mSingleAccountApp == null) {
            return;
        }

        mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                mAccount = null;
                // Clearing mAccount first makes updateUI show the sign-in panel.
                updateUI();
                if (login)
                    showToastOnSignOut();
            }

            @Override
            public void onError(@NonNull MsalException exception) {
            }
        });
    }

    /**
     * Loads the user list from the getClient3 service, drops the current staff name and entries
     * with blank names, and hands the rest to the FireBaseUsersAdapter that rvNewChat must hold.
     */
    private void getFireBaseUsersAPI(View view) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<AllUsersResponse> call = apiInterface.getFirebaseUsers();
        call.enqueue(new Callback<AllUsersResponse>() {
            @Override
            public void onResponse(Call<AllUsersResponse> call, Response<AllUsersResponse> response) {
                // The progress dialog is dismissed before the body is checked, so it closes even
                // on an empty reply.
                UtilMethods.loadingDismiss();

                if (response != null && response.body() != null) {
                    firebseUsersList.clear();
                    firebseUsersList.addAll(response.body().getResponse());
                    for (int i = 0; i < firebseUsersList.size(); i++) {
                        if (UtilMethods.getStaffName(getContext()).trim().equalsIgnoreCase(firebseUsersList.get(i).getDisplayName())
                                || firebseUsersList.get(i).getDisplayName() == null ||
                                firebseUsersList.get(i).getDisplayName() == " ") {
                            firebseUsersList.remove(i);
                        }
                    }
                    ((FireBaseUsersAdapter) rvNewChat.getAdapter()).setUsersList(firebseUsersList);
                    rvNewChat.getAdapter().notifyDataSetChanged();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the window token of the view passed in.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }

            @Override
            public void onFailure(Call<AllUsersResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }


    /**
     * Loads the full user list for the new-chat dialog. Ids ending in "==" and the current user's
     * own id are dropped before the list reaches the search adapter. For example, ids ["a1", "me",
     * "x=="] with stored id "me" leave ["a1"].
     */
    private void getMsUsersAPI(View view) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getMsClient(getContext()).create(ApiInterface.class);
        Call<GetMsUsersResponse> call = apiInterface.getMsUsersList();
        call.enqueue(new Callback<GetMsUsersResponse>() {
            @Override
            public void onResponse(Call<GetMsUsersResponse> call, Response<GetMsUsersResponse> response) {
                UtilMethods.loadingDismiss();

                if (response != null && response.body() != null) {
                    msUsersResponse = response.body();
                    List<jaltetix.epicpc.com.model.GetMsUsers.Value> msUsersList = msUsersResponse.getValue();
                    List<jaltetix.epicpc.com.model.GetMsUsers.Value> emptyList = new ArrayList<>();
                    for (jaltetix.epicpc.com.model.GetMsUsers.Value uid : msUsersList) {
                        if (uid.getId().endsWith("==") || uid.getId().equals(UtilMethods.getMsUserId(getContext())))
                            continue;
                        else {
                            emptyList.add(uid);
                        }
                    }
                    // The filtered list replaces the reply's value, so the adapter and later
                    // readers of msUsersResponse see only the kept users.
                    msUsersResponse.setValue(emptyList);
                    ((MsTeamsSearchUsersAdapter) rvNewChat.getAdapter()).setUserList(msUsersResponse);
                    rvNewChat.getAdapter().notifyDataSetChanged();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }

            @Override
            public void onFailure(Call<GetMsUsersResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                try {
                    Toast.makeText(getContext(), "Error connecting to MS Teams. Close and reopen the app", Toast.LENGTH_LONG).show();
                }
                catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Opens the full-screen new-chat dialog. It wires the close button and a search box that
     * queries users as the text changes, then loads the full user list into the shared search
     * adapter.
     */
    private void openNewChatList(View view) {
        dialog = new Dialog(getContext(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // requestFeature must come before setContentView, or Android throws when the feature is
        // requested.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.new_chat_list);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (dialog != null) {
            dialog.show();
        }
        EditText searchUser = dialog.findViewById(R.id.searchUser);
        ImageView closeButton = dialog.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(view1 -> {
            dialog.dismiss();
        });
        searchUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sends no request, so the list keeps the last results shown.
                if (s.toString().length() > 0) {
                    // While a search is pending the new text is not sent; only the next edit after
                    // the reply starts another search.
                    if (!apiCall) {
                        if (UtilMethods.isNetworkAvailable(getContext()))
                            msFilter(s.toString());
                    }
                }
            }
        });

        // rvNewChat is looked up again for each new dialog, so the request callbacks update the
        // list in the dialog that is currently open.
        rvNewChat = dialog.findViewById(R.id.rvNewChat);
        rvNewChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewChat.setAdapter(msTeamsSearchUsersAdapter);
        // The view passed on is the one whose window token getMsUsersAPI uses to hide the
        // keyboard.
        if (UtilMethods.isNetworkAvailable(getContext()))
            getMsUsersAPI(view);


    }

    private void afterLogin() {
    }

    /**
     * Case-insensitive prefix match on display names over firebseUsersList, skipping null users
     * and null names; for example "jo" matches "John" but not "Mojo". The result goes to the
     * FireBaseUsersAdapter that rvNewChat must hold.
     */
    private void filter(String text) {
        List<UserResponse> list = new ArrayList<>();
        if (firebseUsersList != null) {
            for (int i = 0; i < firebseUsersList.size(); i++) {
                if (firebseUsersList.get(i) != null) {
                    if ((firebseUsersList.get(i).getDisplayName() != null)) {
                        if (firebseUsersList.get(i).getDisplayName().toLowerCase().startsWith(text.toLowerCase())) {
                            list.add(firebseUsersList.get(i));
                        }
                    }
                }
            }
            ((FireBaseUsersAdapter) rvNewChat.getAdapter()).setUsersList(list);
            rvNewChat.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sends the typed text as a server-side user search and shows the results after the same
     * exclusions as getMsUsersAPI: ids ending in "==" and the current user.
     */
    private void msFilter(String text) {
        // Set before the request is queued, and cleared in both callbacks, so the flag clears on
        // success, on a null reply and on a network failure alike.
        apiCall = true;
        ApiInterface apiInterface = ApiClient.getMsClient(getContext()).create(ApiInterface.class);
        Call<GetMsUsersResponse> call = apiInterface.getMsUsersList(text);
        call.enqueue(new Callback<GetMsUsersResponse>() {
            @Override
            public void onResponse(Call<GetMsUsersResponse> call, Response<GetMsUsersResponse> response) {
                apiCall = false;
                // A missing response or a null body both show the same connection message and
                // leave the current list in place.
                if (response != null) {
                    if (response.body() != null) {
                        msUsersResponse = response.body();
                        List<jaltetix.epicpc.com.model.GetMsUsers.Value> msUsersList = msUsersResponse.getValue();
                        List<jaltetix.epicpc.com.model.GetMsUsers.Value> emptyList = new ArrayList<>();
                        for (jaltetix.epicpc.com.model.GetMsUsers.Value uid : msUsersList) {
                            if (uid.getId().endsWith("==") || uid.getId().equals(UtilMethods.getMsUserId(getContext())))
                                continue;
                            else {
                                emptyList.add(uid);
                            }
                        }
                        msUsersResponse.setValue(emptyList);
                        ((MsTeamsSearchUsersAdapter) rvNewChat.getAdapter()).setUserList(msUsersResponse);
                        rvNewChat.getAdapter().notifyDataSetChanged();
                    }
                    else {
                        try {
                            Toast.makeText(getContext(), "Error connecting to MS Teams. Close and reopen the app", Toast.LENGTH_LONG).show();
                        }
                        catch (Exception ex) {

                        }
                    }
                }
                else {
                    try {
                        Toast.makeText(getContext(), "Error connecting to MS Teams. Close and reopen the app", Toast.LENGTH_LONG).show();
                    }
                    catch (Exception ex) {

                    }
                }

            }

            @Override
            public void onFailure(Call<GetMsUsersResponse> call, Throwable t) {
                apiCall = false;
                try {
                    Toast.makeText(getContext(), "Error connecting to MS Teams. Close and reopen the app", Toast.LENGTH_LONG).show();
                }
                catch (Exception ex) {

                }
            }
        });
    }

    /**
     * Called by the adapter when a user is picked; it assumes openNewChatList has created the
     * dialog.
     */
    @Override
    public void onItemClick() {
        dialog.dismiss();
    }

    /**
     * Fetches the threads stored for emailId and appends them to mList; the list is not cleared
     * first, so each call adds to it.
     */
    private void chatSDKgetThreads() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<GetThreadResponse> call = apiInterface.getAllThreads(emailId);
        call.enqueue(new Callback<GetThreadResponse>() {
            @Override
            public void onResponse(Call<GetThreadResponse> call, Response<GetThreadResponse> response) {
                UtilMethods.loadingDismiss();

                if (response != null && response.body() != null && response.body().getResponse() != null) {
                    if (response.body().getResponse().size() > 0) {

                        mList.addAll(response.body().getResponse());
                        // Sorting ascending by last message date and then reversing gives newest
                        // first; for example dates 5, 9, 2 sort to 2, 5, 9 and end as 9, 5, 2.
                        Comparator<ResponseItem> performanceComparator = (s1, s2) -> {
                            return Long.compare(s1.getLastMessageDate(), s2.getLastMessageDate());
                        };
                        Collections.sort(mList, performanceComparator);
                        Collections.reverse(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<GetThreadResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Opens the ChatSDK chat screen for the thread key, then starts BridgeActivity with the same
     * key under "threadEntityId". NEW_TASK is added to the bridge intent.
     */
    private void showChat(ResponseItem responseItem) {
        ChatSDK.ui().startChatActivityForID(getContext(), responseItem.getThreadKey(), "");

        Log.e("ThreadKEy", "------------thread key : " + responseItem.getThreadKey());
        Intent in = new Intent(getContext(), BridgeActivity.class);
        in.putExtra("threadEntityId", responseItem.getThreadKey());
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    /**
     * Runs ChatSDK authentication with the given details and observes the result on the main
     * thread. Success calls afterLogin, and an error is only logged under the THROW tag.
     */
    private void authenticateWithDetails(AccountDetails details) {
        ChatSDK.auth().authenticate(details)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                })
                .subscribe(this::afterLogin,
                        e -> {
                            Timber.tag("THROW").e("authenticateWithDetails: %s", e.getLocalizedMessage());
                        });
    }


}
