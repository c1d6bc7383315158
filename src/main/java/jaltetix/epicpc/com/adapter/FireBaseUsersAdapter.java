/*
 * Lists users in a RecyclerView, and tapping a row starts a chat with that user through the chat
 * SDK. A tap builds a local User for the selected uid and sets the current user's name and email.
 * It then creates a thread between the two users, and on success opens the chat screen and calls
 * UserSelected.onItemClick(). setUsersList swaps in a new list sorted by display name.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.utils.DisposableList;
import co.chatsdk.firebase.FirebaseThreadHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.UserResponse;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

public class FireBaseUsersAdapter extends RecyclerView.Adapter<FireBaseUsersAdapter.ViewHolder> {
    private List<UserResponse> responseItems;
    private UserSelected userSelected;
    private Context context;
    /**
     * Holds the subscription made by each showChat call.
     */
    protected DisposableList disposableList = new DisposableList();
    private co.chatsdk.core.dao.Thread newthread;
    private User secondUser;
    /**
     * Email written onto the current chat user before each thread is created.
     */
    private String email;

    public FireBaseUsersAdapter(Context context, List<UserResponse> responseItems, UserSelected userSelected, String email) {
        this.context = context;
        this.responseItems = responseItems;
        this.userSelected = userSelected;
        this.email = email;
    }

    /**
     * This sorts the given list in place and treats a null name as a single space, so [Bob, null,
     * Amy] becomes [null, Amy, Bob]. It does not notify the RecyclerView, so the caller must
     * refresh the view.
     */
    public void setUsersList(List<UserResponse> responseItems) {
        this.responseItems = responseItems;
        Collections.sort(responseItems, (response, t1) ->
                (response.getDisplayName() != null ? response.getDisplayName() : " ").compareTo(t1.getDisplayName() != null ? t1.getDisplayName() : " "));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.firebase_user, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final UserResponse item = responseItems.get(position);

        // The text is cleared for a row with no name, or for the signed-in staff member, whose name is
        // matched trimmed and ignoring case.
        if (item.getDisplayName() != null && item.getDisplayName() != " " && !UtilMethods.getStaffName(context).trim().equalsIgnoreCase(item.getDisplayName())) {
            viewHolder.userName.setText(item.getDisplayName());
        } else {
            viewHolder.userName.setText("");
        }

        // The click handler captures the row's UserResponse at bind time.
        viewHolder.new_user_ayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChat(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return responseItems.size();
    }

    //work for chat sdk with firebase
    private void showChat(UserResponse item) {

        // The row's email and name are copied onto the local User object before it is used in the
        // thread.
        secondUser = getUserWithEntityID(item.getUid());
        secondUser.setEmail(item.getEmail());
        secondUser.setName(item.getDisplayName());

        // The signed-in side is renamed to the stored staff name and given the constructor's email
        // before both users are passed on.
        ChatSDK.currentUser().setName(UtilMethods.getStaffName(context));
        ChatSDK.currentUser().setEmail(email);

        ArrayList<User> usersList = new ArrayList<>();
        usersList.add(ChatSDK.currentUser());
        usersList.add(secondUser);
        FirebaseThreadHandler firebaseThreadHandler = new FirebaseThreadHandler();
        firebaseThreadHandler.getUsers(usersList);

        // The thread is created with an empty name. The result is observed on the main thread
        // because the success path starts an activity and calls back into the UI. On error only a
        // log line is written, so no chat opens and onItemClick is not called.
        disposableList.add(ChatSDK.thread().createThread("", secondUser, ChatSDK.currentUser())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> Timber.tag("DOFINALLY").e("createThread: "))
                .subscribe((newthread) -> {
                    // Keeps the most recently created thread in a field.
                    this.newthread = newthread;
                    Timber.tag("SUBSCRIBE_CREATE").e("createThread: " + newthread.getUsers().get(0).getName());

                    ChatSDK.ui().startChatActivityForID(context, newthread.getEntityID(), item.getDisplayName());

                    userSelected.onItemClick();

                }, e -> {
                    Timber.tag("ERROR_ERROR").e("createThread: %s", e.getMessage());

                }));
    }

    //will return the user with the given entity id
    private User getUserWithEntityID(String entityID) {
        // The entity is looked up or created in the local database by uid.
        User user = ChatSDK.db().fetchOrCreateEntityWithEntityID(User.class, entityID);

        // The userOn call is subscribed but not waited for, so the method returns the user before
        // that call finishes.
        ChatSDK.core().userOn(user).subscribe(() -> {
            Timber.tag("SUCCESS_GETTINGUSER").e(user.getName());
        }, e -> {
            Timber.tag("ERROR_GETTING_USERID").e(e.getLocalizedMessage());

        });
        return user;
    }

    // view holder for setting user data
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public LinearLayout new_user_ayout;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            new_user_ayout = itemView.findViewById(R.id.new_user_ayout);
        }
    }

    // callback when a chat with the selected user is opened
    public interface UserSelected {
        void onItemClick();
    }
}
