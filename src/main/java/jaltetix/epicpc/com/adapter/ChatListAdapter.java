/*
 * Shows a searchable list of chat conversations in a RecyclerView and opens a chat screen when a
 * row's layout is tapped. Rows are bound from filteredItemList. It starts as the very list held in
 * mItemList, and getFilter swaps it for either that full list (empty query) or the items whose
 * first other user's name contains the query, ignoring case. Tapping the row layout looks up the
 * first other user by entity ID through ChatSDK and creates a thread with that user and the
 * current user. It then launches the chat activity on the main thread. A click on the whole item
 * view goes to an optional AdapterView.OnItemClickListener instead.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.core.utils.DisposableList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.OtherUsersItem;
import jaltetix.epicpc.com.pojo.ResponseItem;

import timber.log.Timber;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatItemViewHolder> implements Filterable {

    /**
     * Optional listener that receives clicks on the whole item view, through onItemHolderClick.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<ResponseItem> mItemList;
    /**
     * The list actually shown. Positions in onBindViewHolder and getItemCount refer to this list,
     * not to mItemList.
     */
    private List<ResponseItem> filteredItemList;
    /**
     * Collects the thread-creation subscriptions started in showChat.
     */
    protected DisposableList disposableList = new DisposableList();
    private User secondUser;
    co.chatsdk.core.dao.Thread newthread;
    String emailId, password;

    public ChatListAdapter(Context context, @NonNull List<ResponseItem> list) {
        this.context = context;
        mItemList = list;
        // Both fields point to the same list until a filter result replaces filteredItemList.
        filteredItemList = list;
    }

    @NonNull
    @Override
    public ChatItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_list_item, parent, false);
        return new ChatItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatItemViewHolder holder, int position) {
        ResponseItem item = filteredItemList.get(position);

        // Only the first entry of getOtherUsers is used, so that list must be non-empty. A null or
        // empty name is skipped.
        if (item.getOtherUsers().get(0).getName() != null && !item.getOtherUsers().get(0).getName().isEmpty()) {
            holder.mName.setText(item.getOtherUsers().get(0).getName());
            // The badge shows the first character of the name. The emptiness check above keeps
            // substring(0, 1) in range.
            holder.initialName.setText(item.getOtherUsers().get(0).getName().substring(0, 1));
        }
        String lstMsgText = item.getLastMessageText();
        String dateReceived;
        if (lstMsgText != null && !lstMsgText.isEmpty()) {
            holder.lstMsg.setText(lstMsgText);
        } else {
            // A placeholder is shown when there is no last-message text. Both branches set the
            // text so a recycled holder never keeps an old message.
            holder.lstMsg.setText("....");
        }
        // getLastMessageDate is passed as milliseconds since the epoch, as Date(long) expects.
        dateReceived = formatDate(item.getLastMessageDate());
        holder.lstDate.setText(dateReceived);

        // This listener sits on the inner layout and opens the chat. The click listener set on
        // itemView in the holder reports to mOnItemClickListener instead.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChat(filteredItemList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Any exception while reading the size is reported as zero rows.
        try {
            return filteredItemList.size();
        }catch (Exception e){
            return 0;
        }

    }

    public class ChatItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ChatListAdapter mAdapter;
        public TextView mName, lstMsg, lstDate, initialName;
        public LinearLayout layout;

        public ChatItemViewHolder(View itemView, ChatListAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
            mName = itemView.findViewById(R.id.chat_list_name);
            lstMsg = itemView.findViewById(R.id.chat_list_lastmsg);
            lstDate = itemView.findViewById(R.id.chat_list_lstDate);
            initialName = itemView.findViewById(R.id.initialName);
            layout = itemView.findViewById(R.id.layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mAdapter.onItemHolderClick(this);
        }
    }

    private void showChat(ResponseItem model) {

        // Only the first other user of the conversation is used as the chat partner.
        secondUser = getUserWithEntityID(model.getOtherUsers().get(0).getUID());
        // Creates or fetches a thread with an empty name between the partner and the logged-in
        // user. Results are delivered on the main thread so the activity can be started from the
        // callback.
        disposableList.add(ChatSDK.thread().createThread("", secondUser, ChatSDK.currentUser())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    Timber.tag("DOFINALLY").e("createThread: ");
                })
                .subscribe(thread -> {
                    // The thread is kept in newthread; other code in this class does not read it.
                    newthread = thread;
                    Timber.tag("SUBSCRIBE_CREATE").e("createThread: " + thread.getUsers().get(0).getName());
                    // The chat opens by the thread's entity ID, with the partner's name passed
                    // alongside.
                    ChatSDK.ui().startChatActivityForID(context, thread.getEntityID(), model.getOtherUsers().get(0).getName());
                    return;
                }, throwable -> {
                    // Failures are only logged, so the tap has no visible effect.
                    Timber.tag("ERROR_ERROR").e("createThread: %s", throwable.getMessage());
                }));
    }


    public User getUserWithEntityID(String loginKey) {
        // Returns the locally stored user with this entity ID, creating an empty record if none
        // exists.
        User user = ChatSDK.db().fetchOrCreateEntityWithEntityID(User.class, loginKey);
        // userOn runs asynchronously. The user object is returned straight away, so its fields may
        // still be unfilled when showChat uses it.
        ChatSDK.core().userOn(user)
                .subscribe(() -> {
                    Timber.tag("SUCCESS_GETTINGUSER").e(user.getName());
                }, throwable -> Timber.tag("ERROR_GETTING_USERID").e(throwable.getLocalizedMessage()));
        return user;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query restores the full, unfiltered list.
                if (charString.isEmpty()) {
                    filterResults.values = mItemList;
                } else {
                    List<ResponseItem> filteredList = new ArrayList<>();
                    for (ResponseItem moviesmodel : mItemList) {

                        // An item whose first other user is missing or has a null name throws here
                        // and is silently left out of the results.
                        try {
                            // Matching is a case-insensitive substring test. Example: query "AN"
                            // matches "Dan" because "dan" contains "an".
                            if (moviesmodel.getOtherUsers().get(0).getName().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(moviesmodel);
                            }
                        } catch (Exception e) {
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            //Invoked in the UI thread to publish the filtering results in the user interface.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new result list and redraws every row.
                filteredItemList = (List<ResponseItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private void onItemHolderClick(ChatItemViewHolder itemHolder) {

        if (mOnItemClickListener != null) {
            // No AdapterView exists here, so null is passed as the parent, together with the
            // holder's current adapter position.
            mOnItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    private String formatDate(long time) {
        // The pattern gives day, month and year separated by colons, then the 24-hour time with
        // seconds, in the device's time zone.
        String date =
                android.text.format.DateFormat.format("dd:MM:yyyy HH:mm:ss",
                        new Date(time)).toString();
        Log.e("Tag", "The date is :" + time + "  ------  " + date);
        return date;
    }
}
