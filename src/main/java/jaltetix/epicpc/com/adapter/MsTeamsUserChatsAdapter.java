/*
 * Shows the messages of a chat as a RecyclerView list and lets the user pick messages with long
 * press and tap. Each message is bound into one of two row layouts, chosen by whether the sender's
 * id matches the signed-in user's id. Selected messages are kept in the shared chatIds map, which
 * is handed to the activity on every change, while the selectionMode flag controls what taps do.
 * Attaching and detaching position 0 turns the activity's read-message cycle on and off. addChats
 * appends a further page at the end, and addLatestChatMessage puts a new message at position 0.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jaltetix.epicpc.com.Interface.MsChatScrollPositionListener;
import jaltetix.epicpc.com.Interface.SelectedMessageListener;
import jaltetix.epicpc.com.Interface.SelectionModeListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.MsChatActivity;
import jaltetix.epicpc.com.model.MsChatItem.MsUserChats;
import jaltetix.epicpc.com.model.MsChatItem.Value;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MsTeamsUserChatsAdapter extends RecyclerView.Adapter<MsTeamsUserChatsAdapter.ChatItemViewHolder> {

    /**
     * Selected messages, keyed by message id, with the body content as the value. The same map
     * instance is passed to onMessageSelected after every change and is emptied by
     * endSelectionMode.
     */
    HashMap<String,String>chatIds = new HashMap<>();
    private Context context;
    private MsUserChats mItemList;
    List<Value> valueList = new ArrayList<>();
    private MsChatScrollPositionListener msChatScrollPositionListener;
    /**
     * Becomes true on the first long press and goes back to false only in endSelectionMode. While
     * it is true, a tap toggles a message and the read cycle is not restarted when position 0
     * attaches.
     */
    private Boolean selectionMode = false;
   private SelectionModeListener selectionModeListener;
    private SelectedMessageListener selectedMessageListener;
    private static int SENT = 1;
    private static int RECEIVED = 2;

    /**
     * The activity passed in must be an MsChatActivity that also implements SelectionModeListener
     * and SelectedMessageListener, or these casts throw ClassCastException. All three listeners
     * end up as the same object.
     */
    public MsTeamsUserChatsAdapter(Activity context, MsUserChats mItemList) {
        this.context = context;
        this.mItemList = mItemList;
        this.msChatScrollPositionListener = (MsChatActivity) context;
        selectionModeListener = (SelectionModeListener) msChatScrollPositionListener;
        this.selectedMessageListener = (SelectedMessageListener)context;
        this.valueList = mItemList.getValue();
    }

    @Override
    public ChatItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == RECEIVED){
            View view = LayoutInflater.from(context).inflate(R.layout.view_message_reply, parent, false);
            return new ChatItemViewHolder(view, this);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_message_me, parent, false);
            return new ChatItemViewHolder(view, this);
        }
    }


    @Override
    public void onBindViewHolder(ChatItemViewHolder holder, final int position) {

        // The row data is read through the holder's current adapter position, not the position
        // parameter.
        Value item = valueList.get(holder.getAdapterPosition());
        String chatID = item.getId();

        // Message bodies are rendered as HTML. If rendering throws, the raw content string is
        // shown instead.
        try {
            holder.lstMsg.setText(Html.fromHtml(item.getBody().getContent()));
        } catch (Exception e1) {
            holder.lstMsg.setText(item.getBody().getContent());
        }

        String msDateTime = item.getLastModifiedDateTime();

        // Below API 26 the java.time classes are not used, so the raw timestamp string is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Instant.from needs an offset or zone in the text. A timestamp without one throws
                // here and falls back to the raw string in the catch block.
                TemporalAccessor ta = DateTimeFormatter.ISO_DATE_TIME.parse(msDateTime);
                Instant i = Instant.from(ta);
                Date d = Date.from(i);
                // The result reads as short day name, comma, day, short month, four-digit year,
                // then 12-hour time with an am/pm marker, in the device's default locale and time
                // zone.
                SimpleDateFormat outFormat = new SimpleDateFormat("EEE, d MMM yyyy hh:mm aaa");
                String goal = outFormat.format(d);
                holder.lstDate.setText(goal);
            }catch (Exception e)
            {
                holder.lstDate.setText(item.getLastModifiedDateTime());
            }
        } else
            {
            holder.lstDate.setText(item.getLastModifiedDateTime());
        }


        // Only messages from other users set a sender name, since the signed-in user's own
        // messages use the other layout.
        if(!item.getFrom().getUser().getId().equals(UtilMethods.getMsUserId(context))) {
            holder.sender_name.setText(item.getFrom().getUser().getDisplayName());
        }

        // Highlighting comes from chatIds on every bind, so a recycled row shows the selection
        // state of the message it now holds.
        if(chatIds.containsKey(chatID))
        {
            holder.content.setBackgroundResource(R.color.gray);
        }
        else{
            holder.content.setBackgroundResource(0);
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Only the first long press does anything: it pauses the read cycle, selects this
                // message and enters selection mode. Later long presses are consumed without
                // effect, and returning true stops the tap handler from also running.
                if(!selectionMode) {
                    msChatScrollPositionListener.readMessageApiCycle(false);
                    chatIds.put(chatID, item.getBody().getContent());
                    selectedMessageListener.onMessageSelected(chatIds);
                    holder.content.setBackgroundResource(R.color.gray);
                    Log.e("Add Msg",""+item.getBody().getContent());
                    selectionModeListener.setSelectionMode(true);
                    selectionMode = true;

                }
                return true;
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside selection mode a tap does nothing. Inside it, each tap toggles this
                // message in chatIds and sends the updated map to the listener.
                if(selectionMode) {
                    selectionModeListener.setSelectionMode(true);
                    Log.e("Tapped Message",""+item.getBody().getContent());

                    if(!chatIds.containsKey(chatID) ) {
                        chatIds.put(chatID,item.getBody().getContent());
                        selectedMessageListener.onMessageSelected(chatIds);
                        holder.content.setBackgroundResource(R.color.gray);
                    } else {
                        Log.e("Chat ID", ""+chatIds.get(chatID));
                        chatIds.remove(chatID);
                        selectedMessageListener.onMessageSelected(chatIds);
                        holder.content.setBackgroundResource(0);
                    }
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return valueList.size();
    }


    public class ChatItemViewHolder extends RecyclerView.ViewHolder {

        public TextView lstMsg, lstDate;
        public MsTeamsUserChatsAdapter mAdapter;
        private RelativeLayout content;
        private TextView sender_name;

        public ChatItemViewHolder(View itemView, MsTeamsUserChatsAdapter adapter) {

            super(itemView);
            this.mAdapter = adapter;

            lstMsg = itemView.findViewById(R.id.text_content);
            lstDate = itemView.findViewById(R.id.text_time);
            content = itemView.findViewById(R.id.message_root_layout);
            sender_name = itemView.findViewById(R.id.sender_name);
            
        }
    }


    @Override
    public void onViewAttachedToWindow(ChatItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every row that attaches reports its position to the activity.
        msChatScrollPositionListener.scrollTo(holder.getAdapterPosition());
        // Position 0 holds the newest message, because addLatestChatMessage inserts there. The
        // read cycle is resumed only when that row attaches while no selection is in progress.
        if(holder.getAdapterPosition() == 0 && !selectionMode) {
            msChatScrollPositionListener.readMessageApiCycle(true);
        }
    }


    @Override
    public void onViewDetachedFromWindow(ChatItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching the newest row always pauses the read cycle, whether or not a selection is in
        // progress.
        if(holder.getAdapterPosition() == 0) {
            msChatScrollPositionListener.readMessageApiCycle(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns SENT when the sender's id equals the stored user id and RECEIVED otherwise.
        // onCreateViewHolder inflates the layout from this value.
        if (valueList.get(position).getFrom().getUser().getId().equals(UtilMethods.getMsUserId(context))) {
            return SENT;
        }

        return RECEIVED;
    }



    public void addChats(MsUserChats msUserChats) {
        // The next-page link is replaced by the one from the newly loaded page.
        mItemList.setOdataNextLink(msUserChats.getOdataNextLink());
        List<Value> existingList = mItemList.getValue();
        int currentSize = existingList.size();
        existingList.addAll(msUserChats.getValue());
        mItemList.setValue(existingList);
        valueList = existingList;
        // Only the appended range is announced. For example, 20 existing messages plus 10 loaded
        // gives notifyItemRangeInserted(20, 10).
        notifyItemRangeInserted(currentSize, existingList.size() - currentSize);
    }
    /**
     * Builds a new list with the incoming message first and the existing messages after it, then
     * announces a single insert at 0 and asks the activity to scroll.
     */
    public void addLatestChatMessage(Value value) {
        List<Value> existingList =  mItemList.getValue();
        List<Value> newList = new ArrayList<>();
        newList.add(value);
        newList.addAll(existingList);
        valueList = newList;
        mItemList.setValue(newList);
        notifyItemInserted(0);
        msChatScrollPositionListener.sendScrollTo();
    }

    /**
     * Clears every selection and rebinds all rows, so each row's highlight is redrawn from the
     * now-empty map.
     */
    public void endSelectionMode(){
        selectionMode = false;
        chatIds.clear();
        notifyDataSetChanged();
    }
}
