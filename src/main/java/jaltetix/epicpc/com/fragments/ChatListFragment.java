/*
 * Lists the signed-in staff member's chat threads from the backend, with the newest first. A
 * search box filters the threads, and tapping one opens it through ChatSDK and BridgeActivity. On
 * creation it reads the staff name, id, email and password from the login preferences and, if it
 * has an email and password, signs in to ChatSDK. The new-chat button opens a full-screen dialog
 * listing users from the backend, minus the current staff member and blank names, with a prefix
 * filter. Picking a user calls onItemClick, which closes the dialog. openNewChatList has to run
 * before getFireBaseUsersAPI, filter or onItemClick, because it is the only place that sets dialog
 * and rvNewChat.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.types.AccountDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.BridgeActivity;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.adapter.ChatListAdapter;
import jaltetix.epicpc.com.adapter.FireBaseUsersAdapter;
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
 * mList backs the thread list and its click handler. firebseUsersList keeps the full user list
 * from the last fetch, so filtering can always start again from it.
 */
public class ChatListFragment extends Fragment implements View.OnClickListener, FireBaseUsersAdapter.UserSelected {
    private RecyclerView mRecyclerView;
    private List<ResponseItem> mList = new ArrayList<>();
    private ChatListAdapter mAdapter;
    private Button btnLogout;
    private Button btnBack;


    private String staffName;
    private String staffId;
    private FireBaseUsersAdapter fireBaseUsersAdapter;
    private RecyclerView rvNewChat;
    private ImageButton new_chat_button;
    private List<UserResponse> firebseUsersList = new ArrayList<>();
    private Dialog dialog;
    private GetThreadResponse response;
    private EditText chatlist_search;
    String emailId;
    String password;

    public ChatListFragment() {
    }

    /**
     * Stores the given thread response; the create-view path loads threads itself through
     * chatSDKgetThreads.
     */
    public ChatListFragment(GetThreadResponse data) {
        response = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_chatList);
        btnLogout = view.findViewById(R.id.btnLogout);
        btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        // Values missing from the preferences come back as null. emailId is used for ChatSDK
        // sign-in, the thread request and the users adapter.
        SharedPreferences sharedPref = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        staffName = sharedPref.getString(Util.STAFFNAME, null);
        staffId = sharedPref.getString(Util.STAFFID, null);

        chatlist_search=view.findViewById(R.id.chatlist_search);
        new_chat_button = view.findViewById(R.id.new_chat_button);
        new_chat_button.setOnClickListener(this);
         emailId = sharedPref.getString(Util.EMAIL, null);
         password = sharedPref.getString(Util.PASSWORD, null);
        // ChatSDK sign-in is tried only when both an email and a password are stored. The thread
        // list below is fetched either way.
        if (emailId != null && password != null) {
            authenticateWithDetails(AccountDetails.username(emailId, password));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChatListAdapter(getContext(), mList);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChat(mList.get(position));
            }
        });
        // One users adapter is created here and attached to every new-chat dialog, so a dialog
        // starts out showing the list the previous one left behind.
        fireBaseUsersAdapter = new FireBaseUsersAdapter(getContext(), firebseUsersList, this, emailId);
        mRecyclerView.setAdapter(mAdapter);
        chatSDKgetThreads();

        setupSearchView();

        return view;
    }

    /**
     * The result is handled on the main thread. Success calls afterLogin, and errors are only
     * logged under "THROW", with no retry.
     */
    private void authenticateWithDetails(AccountDetails details) {
        ChatSDK.auth().authenticate(details)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(this::afterLogin, throwable -> {
                    Timber.tag("THROW").e("authenticateWithDetails: %s", throwable.getLocalizedMessage());
                });
    }

    private void afterLogin() {

    }

    private void chatSDKgetThreads(){

        UtilMethods.showProgressBar(getContext());
        Context context=getContext();
        ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<GetThreadResponse> call = apiService.getAllThreads(emailId);
        call.enqueue(new Callback<GetThreadResponse>() {
            @Override
            public void onResponse(Call<GetThreadResponse> call, Response<GetThreadResponse> response) {
                UtilMethods.loadingDismiss();
                // A missing or empty thread list leaves mList as it was. Results replace
                // whatever mList already holds.
                if (response != null && response.body() != null && response.body().getResponse() != null && response.body().getResponse().size() > 0) {
                    mList.clear();
                    mList.addAll(response.body().getResponse());
                    // Sorts oldest first and then reverses. For example, dates 100, 300 and 200
                    // sort to 100, 200, 300 and end as 300, 200, 100. Collections.sort is stable,
                    // so threads with equal dates keep their arrival order until the reverse flips
                    // them.
                    Comparator<ResponseItem> customComparator = (item1, item2) -> {
                        int diff = Long.compare(item1.getLastMessageDate(), item2.getLastMessageDate());
                        return  diff;
                    };

                    // newest conversation first
                    Collections.sort(mList, customComparator);
                    Collections.reverse(mList);

                    mAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<GetThreadResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();

            }
        });
    }

    /**
     * Replaces mList with the response's own list and builds a new adapter. The click listener
     * reads the mList field when a row is clicked, so it follows the new list.
     */
    private void setChatListAdapter(GetThreadResponse response) {
        this.response = response;
        mList = response.getResponse();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ChatListAdapter(getContext(), mList);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChat(mList.get(position));
            }
        });

        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Opens the ChatSDK chat for the thread key and then starts BridgeActivity with the same key
     * under "threadEntityId". Both are launched, and BridgeActivity starts last.
     */
    private void showChat(ResponseItem responseItem) {
        ChatSDK.ui().startChatActivityForID(getContext(),responseItem.getThreadKey(),"");
        Log.e("ThreadKEy","------------thread key : "+responseItem.getThreadKey());
        Intent intent=new Intent(getContext(),BridgeActivity.class);
        intent.putExtra("threadEntityId",responseItem.getThreadKey());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogout:
                // An admin flag of "1" shows the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }else {
                    logOut();
                }
                break;
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.new_chat_button:
                // The button view is passed along so the users request can later hide the keyboard
                // using its window token.
                openNewChatList(view);
                break;
        }
    }

    /**
     * Marks the staff member as logged out, clears the stored preferences and finishes this
     * activity. It then opens LoginActivity with CLEAR_TASK and NEW_TASK, so going back does not
     * return to the chat screens.
     */
    public void logOut() {
        UtilMethods.setIsLogin(getActivity(), false, staffId, staffName);
        UtilMethods.clerSharedPreferences(getContext());
        getActivity().finish();
        Intent in = new Intent(getContext(), LoginActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    private void getFireBaseUsersAPI(View view) {
        UtilMethods.showProgressBar(getContext());


        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<AllUsersResponse> call = apiService.getFirebaseUsers();
        call.enqueue(new Callback<AllUsersResponse>() {
            @Override
            public void onResponse(Call<AllUsersResponse> call, Response<AllUsersResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    // If the fragment is no longer attached by the time the response arrives, the
                    // list is left as it was; the progress bar was already dismissed above.
                    if (getContext() == null) {
                        return;
                    }

                    firebseUsersList.clear();
                    firebseUsersList.addAll(response.body().getResponse());
                    // Removes entries whose name matches the staff name (trimmed, ignoring case),
                    // is null, or is a single space. After a removal, i is stepped back so the
                    // entry that moved into slot i is checked too. For example, with [self, B],
                    // self is removed, i goes to -1 and then 0, and B is checked. equalsIgnoreCase
                    // returns false for a null name, so the null test that follows still runs.
                    for (int i=0;i<firebseUsersList.size();i++){
                        if(UtilMethods.getStaffName(getContext()).trim().equalsIgnoreCase(firebseUsersList.get(i).getDisplayName())||firebseUsersList.get(i).getDisplayName()==null|| " ".equals(firebseUsersList.get(i).getDisplayName())){
                            firebseUsersList.remove(i);
                            i--;
                        }
                    }
                    ((FireBaseUsersAdapter) rvNewChat.getAdapter()).setUsersList(firebseUsersList);
                    rvNewChat.getAdapter().notifyDataSetChanged();
                    //hide keyboard
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * Builds a new full-screen dialog every time and points the dialog and rvNewChat fields at it.
     * Users are fetched only when the network is available; otherwise the shared adapter shows
     * whatever it last held.
     */
    private void openNewChatList(View view) {

        dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
                // Every edit refilters, and any exception from the filter is shown as a short
                // toast instead of being thrown.
                try {
                    filter(s.toString());
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        });
        rvNewChat = dialog.findViewById(R.id.rvNewChat);
        rvNewChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewChat.setAdapter(fireBaseUsersAdapter);
        if (UtilMethods.isNetworkAvailable(getContext())) {
            getFireBaseUsersAPI(view);
        }

    }

    /**
     * Matches display names by case-insensitive prefix against the full fetched list, skipping
     * null entries and null names. For example, "jo" matches "John" and "Joanne" but not "Mojo".
     * Empty text matches every named user, which restores the whole list.
     */
    private void filter(String text) throws Exception {

        List<UserResponse> userList = new ArrayList<>();

        if (firebseUsersList != null) {
            for (int i = 0; i < firebseUsersList.size(); i++) {
                if (firebseUsersList.get(i) != null && firebseUsersList.get(i).getDisplayName() != null && firebseUsersList.get(i).getDisplayName().toLowerCase().startsWith(text.toLowerCase()))
                    userList.add(firebseUsersList.get(i));
            }
            ((FireBaseUsersAdapter) rvNewChat.getAdapter()).setUsersList(userList);
            rvNewChat.getAdapter().notifyDataSetChanged();
        }
    }

    private void setupSearchView() {

        chatlist_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering of threads is done by ChatListAdapter's own Filter on each keystroke;
                // before the adapter exists, typing has no effect.
                if (mAdapter != null) {
                    Log.e("Tag", "Text Changed.......");
                    mAdapter.getFilter().filter(charSequence);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Called by FireBaseUsersAdapter when a user is picked; it closes the dialog most recently
     * opened by openNewChatList.
     */
    @Override
    public void onItemClick() {
        dialog.dismiss();
    }

}
