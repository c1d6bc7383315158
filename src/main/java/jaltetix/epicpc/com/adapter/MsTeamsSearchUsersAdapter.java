/*
 * Lists Microsoft Teams users from a search result, reusing the chat list item layout with the
 * date hidden. Tapping a user creates a one-on-one chat between the signed-in user and that user,
 * then opens MsChatActivity on the new chat. Items are read from filteredItemList, which starts as
 * the constructor's list and is replaced through setUserList. Chat creation runs asynchronously
 * and reports failures with toasts.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.MsChatActivity;
import jaltetix.epicpc.com.model.CreateChat.Chat;
import jaltetix.epicpc.com.model.CreateChat.CreateChatResponse;
import jaltetix.epicpc.com.model.CreateChat.Member;
import jaltetix.epicpc.com.model.GetMsUsers.GetMsUsersResponse;
import jaltetix.epicpc.com.model.GetMsUsers.Value;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MsTeamsSearchUsersAdapter extends RecyclerView.Adapter<MsTeamsSearchUsersAdapter.ChatItemViewHolder> {

    //region General members

    private Context context;
    /**
     * Keeps the list passed to the constructor; setUserList changes only filteredItemList.
     */
    private GetMsUsersResponse mItemList;
    private User secondUser;
    private String chatName;
    private GetMsUsersResponse filteredItemList;

    //endregion

    //region Constructors

    public MsTeamsSearchUsersAdapter(Context context, GetMsUsersResponse mItemList) {
        this.context = context;
        this.mItemList = mItemList;
        this.filteredItemList = mItemList;
    }

    //endregion

    //region Listeners

    private AdapterView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //endregion

    //region Overridden members

    @Override
    public ChatItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.chat_list_item, parent, false);
        return new ChatItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final ChatItemViewHolder holder, int position) {

        final Value item = filteredItemList.getValue().get((holder.getAdapterPosition()));
        chatName = "";

        // The date column is hidden because user rows have no last-updated time.
        holder.lstDate.setVisibility(View.GONE);
        holder.mName.setText(item.getDisplayName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection the tap does nothing.
                if (UtilMethods.isNetworkAvailable(context)) {
                    List<Member> listMembers = new ArrayList<>();

                    // Each member is a user conversation member bound by a reference built from a
                    // user id. The first member is the signed-in user and the second is the tapped
                    // user.
                    Member member1 = new Member();
                    member1.setOdataType("#microsoft.graph.aadUserConversationMember");
                    List<String> listRole1 = new ArrayList<>();
                    listRole1.add("owner");
                    member1.setRoles(listRole1);
                    member1.setUserOdataBind("https://graph.microsoft.com/beta/users('" + UtilMethods.getMsUserId(context) + "')");

                    Member member2 = new Member();
                    member2.setOdataType("#microsoft.graph.aadUserConversationMember");
                    // Both members share the same role list, so both are owners.
                    member2.setRoles(listRole1);
                    member2.setUserOdataBind("https://graph.microsoft.com/beta/users('" + item.getId() + "')");

                    listMembers.add(member1);
                    listMembers.add(member2);

                    Chat chat = new Chat();
                    chat.setMembers(listMembers);
                    // Requests a oneOnOne chat with these two members. The response carries the
                    // chat id that is passed to MsChatActivity.
                    chat.setChatType("oneOnOne");

                    ApiInterface apiInterface = ApiClient.getMsClient(context).create(ApiInterface.class);
                    Call<CreateChatResponse> call = apiInterface.getCreateChat(chat);

                    call.enqueue(new Callback<CreateChatResponse>() {
                        @Override
                        public void onResponse(Call<CreateChatResponse> call, Response<CreateChatResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    CreateChatResponse createChatResponse = response.body();
                                    Intent intent = new Intent(context, MsChatActivity.class);
                                    intent.putExtra("chatId", createChatResponse.getId());
                                    // The chat name is the tapped user's display name as shown in
                                    // the row.
                                    intent.putExtra("chatName", holder.mName.getText().toString());
                                    context.startActivity(intent);
                                }
                            } else {
                                // A reason phrase of "Forbidden" gets a specific message about
                                // organization membership. Any other failure status shows its
                                // reason phrase unchanged.
                                if(response.message().equals("Forbidden")){
                                    Toast.makeText(context, "Unable to create a new chat with the user. Make sure that the user belongs to the same organization", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        // Failures show a short message to the user.
                        @Override
                        public void onFailure(Call<CreateChatResponse> call, Throwable t) {
                            Toast.makeText(context, "Unable to create a new chat. Please check your connection and try again", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        // The initial is the first character of the display name, so the name must be non-null and
        // non-empty.
        holder.initialName.setText(item.getDisplayName().substring(0, 1));
    }

    @Override
    public int getItemCount() {
        // A null list or null value list is reported as zero rows.
        try {
            return filteredItemList.getValue().size();
        } catch (Exception ex) {
            return 0;
        }
    }

    //endregion

    //region Holder class

    public class ChatItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MsTeamsSearchUsersAdapter mAdapter;
        public TextView mName, lstMsg, lstDate, initialName;
        public LinearLayout layout;

        public ChatItemViewHolder(View itemView, MsTeamsSearchUsersAdapter adapter) {
            super(itemView);
            this.mAdapter = adapter;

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

    /**
     * Passes a null AdapterView because the RecyclerView is not one. Does nothing when no listener
     * is set.
     */
    private void onItemHolderClick(ChatItemViewHolder holder) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    //endregion

    //region Helper methods

    private String formatDate(String lastMessageDate) {
        // Parses the string with the legacy Date(String) constructor and formats it as
        // day:month:year hours:minutes:seconds. Both the input and the result are logged at error
        // level before returning.
        String date = DateFormat.format("dd:MM:yyyy HH:mm:ss", new Date(lastMessageDate)).toString();
        Log.e("Tag", "The date is :" + lastMessageDate + "  ------  " + date);
        return date;
    }

    /*This method is used to set user list*/
    public void setUserList(GetMsUsersResponse userList) {
        // Replaces the shown list without notifying observers, so rows update only after the
        // caller triggers a notify call.
        filteredItemList = userList;
    }

    //endregion
}
