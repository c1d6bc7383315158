/*
 * Shows the signed-in user's Microsoft Teams chats as rows with a title, an initial, a
 * last-updated time and the last message. Binding picks the title by chat type and formats the
 * time. It then starts an asynchronous request for the latest message of each row, guarded by a
 * view tag so late replies do not land on recycled rows. Tapping the row layout opens
 * MsChatActivity with the chat id and the displayed name. Tapping elsewhere on the item forwards
 * to an optional AdapterView.OnItemClickListener.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.MsChatActivity;
import jaltetix.epicpc.com.model.Member;
import jaltetix.epicpc.com.model.MsChatItem.MsUserChats;
import jaltetix.epicpc.com.model.MsChatList;
import jaltetix.epicpc.com.model.Value;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MsTeamsChatListAdapter extends RecyclerView.Adapter<MsTeamsChatListAdapter.ChatItemViewHolder> {

    //region General members

    private Context context;
    /**
     * Holds the chats shown. getItemCount reads its value list, so a null list or null value list
     * shows zero rows.
     */
    private MsChatList filteredItemList;
    /**
     * Overwritten on every bind, so it holds only the name of the most recently bound row.
     */
    private String chatName;

    //endregion

    //region Constructors

    public MsTeamsChatListAdapter(Context context, MsChatList mItemList) {
        this.context = context;
        this.filteredItemList = mItemList;
    }

    //endregion

    //region Listeners

    private AdapterView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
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

        // Reads the holder's current adapter position instead of the position argument.
        final Value item = filteredItemList.getValue().get((holder.getAdapterPosition()));
        chatName = "";
        // Group and meeting chats use the topic when there is one. Without a topic, the initial is
        // "G" and the name is the members' display names joined with ", ", skipping nulls. For
        // example, members named A, null and B give "A, B".
        if (item.getChatType().equals("group") || item.getChatType().equals("meeting")) {
            if (item.getTopic() != null) {
                holder.mName.setText(item.getTopic());
                chatName = item.getTopic();
                // The initial is the first character of the topic, so the topic must be non-empty.
                holder.initialName.setText(item.getTopic().substring(0, 1));
            } else {
                holder.initialName.setText("G");
                String teamMembersName = "";
                for (Member member : item.getMembers()) {
                    if (member.getDisplayName() != null) {
                        if(teamMembersName.length() > 0){
                            teamMembersName = teamMembersName + ", " + member.getDisplayName();
                        } else {
                            teamMembersName = member.getDisplayName();
                        }
                    }
                }
                holder.mName.setText(teamMembersName);
            }
        } else if (item.getChatType().equals("oneOnOne")) {
            // For one-on-one chats, the row names whichever of the first two members is not the
            // signed-in user. This expects at least two members. A null display name leaves the
            // row's name and initial blank.
            holder.mName.setText("");
            holder.initialName.setText("");
            if (!item.getMembers().get(0).getUserId().equals(UtilMethods.getMsUserId(context))) {
                if (item.getMembers().get(0).getDisplayName() != null) {
                    holder.mName.setText(item.getMembers().get(0).getDisplayName());
                    chatName = item.getMembers().get(0).getDisplayName();
                    holder.initialName.setText(item.getMembers().get(0).getDisplayName().substring(0, 1));
                }
            } else {
                if (item.getMembers().get(1).getDisplayName() != null) {
                    holder.mName.setText(item.getMembers().get(1).getDisplayName());
                    chatName = item.getMembers().get(1).getDisplayName();
                    holder.initialName.setText(item.getMembers().get(1).getDisplayName().substring(0, 1));
                }
            }
        }

        /*Set date and time*/
        String resultDateTime = item.getLastUpdatedDateTime();
        // java.time is used only on API 26 and up. Older devices, and any parse failure, show the
        // raw timestamp string. Instant.from needs an offset or zone in the parsed value, so a
        // timestamp without one falls to the catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Instant formattedDate = Instant.from(DateTimeFormatter.ISO_DATE_TIME.parse(resultDateTime));
                Date date = Date.from(formattedDate);
                // Formats in the device's default time zone and locale as weekday, day, short
                // month, year and 12-hour time with an AM/PM marker.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy hh:mm aaa");
                String strDate = simpleDateFormat.format(date);
                holder.lstDate.setText(strDate);
            } catch (Exception e) {
                holder.lstDate.setText(resultDateTime);
            }
        } else {
            holder.lstDate.setText(resultDateTime);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MsChatActivity.class);
                intent.putExtra("chatId", item.getId());
                // The chat name comes from the displayed text, so a group chat without a topic
                // opens under the joined member names.
                intent.putExtra("chatName", holder.mName.getText().toString());
                context.startActivity(intent);
            }
        });

        /*Get Last Message*/
        holder.lstMsg.setText("");
        holder.lstMsg.setTag(item.getId());
        // When offline, the last message stays blank.
        if (UtilMethods.isNetworkAvailable(context)) {
            getLastMessage(holder.lstMsg, item.getId());
        }
    }

    /**
     * Requests the chat's messages and shows the first one returned. The text is written only if
     * the call succeeded and the TextView's tag still equals this chat id, because the view may
     * have been rebound to another chat while the call was pending. Failures are ignored.
     */
    private void getLastMessage(TextView lstMsg, String getId) {

        ApiInterface apiInterface = ApiClient.getMsClient(context).create(ApiInterface.class);
        Call<MsUserChats> call = apiInterface.getUserChats(getId);

        call.enqueue(new Callback<MsUserChats>() {
            @Override
            public void onResponse(Call<MsUserChats> call, Response<MsUserChats> response) {
                if (response.isSuccessful() && getId.equals(lstMsg.getTag())) {
                    if (response.body() != null) {
                        MsUserChats userChats = response.body();
                        List<jaltetix.epicpc.com.model.MsChatItem.Value> values = userChats.getValue();

                        // The first element is treated as the latest message. An empty list leaves
                        // the text blank.
                        if (values.size() > 0) {

                            try {
                                String htmlContent = values.get(0).getBody().getContent();
                                // The message body is HTML and is rendered as styled text. If
                                // rendering throws, the raw content is shown instead.
                                lstMsg.setText(Html.fromHtml(htmlContent));
                            } catch (Exception ex) {
                                String content = values.get(0).getBody().getContent();
                                lstMsg.setText(content);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MsUserChats> call, Throwable t) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list or null value list throws here and is reported as zero items.
        try {
            return filteredItemList.getValue().size();
        } catch (Exception ex) {
            return 0;
        }
    }

    //endregion

    //region Holder class

    public class ChatItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public MsTeamsChatListAdapter mAdapter;
        public TextView mName, lstMsg, lstDate, initialName;
        public LinearLayout layout;

        public ChatItemViewHolder(View itemView, MsTeamsChatListAdapter adapter) {
            super(itemView);
            this.mAdapter = adapter;

            mName = itemView.findViewById(R.id.chat_list_name);
            lstMsg = itemView.findViewById(R.id.chat_list_lastmsg);
            lstDate = itemView.findViewById(R.id.chat_list_lstDate);
            initialName = itemView.findViewById(R.id.initialName);
            layout = itemView.findViewById(R.id.layout);
            // The whole item forwards taps to onItemHolderClick, while the inner layout has its
            // own listener set in onBindViewHolder.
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
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    //endregion
}
