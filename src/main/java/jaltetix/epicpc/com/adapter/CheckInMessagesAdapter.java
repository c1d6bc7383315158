/*
 * Shows check-in messages in a RecyclerView. The first https address in a message is rendered as
 * an HTML link, and row taps are reported to a MessagesCallback. updateMessagesPayload appends new
 * messages to the list the adapter was given and redraws every row. On a tap, the row pulls a link
 * out of the message text and passes it, with the message sid, to the callback. It checks a fixed
 * host prefix first, then any https address, then any http address.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ChekinMessages;
import jaltetix.epicpc.com.model.CheckInMessagesModel;

public class CheckInMessagesAdapter extends RecyclerView.Adapter<CheckInMessagesAdapter.ViewHolder> {

    private Context context;
    private List<CheckInMessagesModel> messages;
    /**
     * Receives the sid and extracted link when a message row containing an address is tapped.
     */
    MessagesCallback callback;

    public interface MessagesCallback {
        void clickedOnMessage(String sid, String link);
    }


    /**
     * The fragment is stored as the MessagesCallback, so ChekinMessages must implement that
     * interface.
     */
    public CheckInMessagesAdapter(ChekinMessages callback, Context context, List<CheckInMessagesModel> messages) {

        this.context = context;
        this.messages = messages;
        this.callback = callback;
    }

    //update adapter
    public void updateMessagesPayload(List<CheckInMessagesModel> messagesPayload) {
        // Appends to the same list instance passed to the constructor, so the caller's list grows
        // too. Nothing is deduplicated.
        messages.addAll(messagesPayload);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkin_messages_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (messages.get(position).getMessage().contains("https://")) {
            String ulrLink = messages.get(position).getMessage().substring(messages.get(position).getMessage().indexOf("https://")).split("\\s")[0];
            // Newlines become <br> because HTML rendering collapses plain line breaks.
            String trailingText = messages.get(position).getMessage().substring(messages.get(position).getMessage().indexOf("https://") + ulrLink.length()).replace("\n", "<br>");

            String messageBody = messages.get(position).getMessage().substring(0, messages.get(position).getMessage().indexOf("https://")).replace("\n", "<br>") + "<br><font color='#0000EE'><a href='" + ulrLink + "'>" + ulrLink + "</a></font>" + trailingText;
            Spanned sp = Html.fromHtml(messageBody);
            holder.tvMessage.setText(sp);
        } else {
            // Messages without an https address are shown as plain text. An http-only address is
            // therefore not styled, although tapping the row still reports it.
            holder.tvMessage.setText(messages.get(position).getMessage()) ;
        }

        holder.tvDate.setText(messages.get(position).getDatetime());

        holder.clMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without any http or https address do nothing when tapped.
                if (messages.get(position).getMessage().contains("https://")
                        || (messages.get(position).getMessage().contains("http://"))) {
                    if (messages.get(position).getMessage().contains("https://phreesia.me/")) {
                        // Text after the first occurrence of the fixed prefix, cut at whitespace,
                        // is appended back onto the prefix to rebuild the full link.
                        String[] str = messages.get(position).getMessage().split("https://phreesia.me/");
                        callback.clickedOnMessage(messages.get(position).getSid(), "https://phreesia.me/" + str[1].split("\\s")[0]);
                    } else if (messages.get(position).getMessage().contains("https://")) {
                        String[] str = messages.get(position).getMessage().split("https://");
                        callback.clickedOnMessage(messages.get(position).getSid(), "https://" + str[1].split("\\s")[0]);
                    } else if (messages.get(position).getMessage().contains("http://")) {
                        String[] str = messages.get(position).getMessage().split("http://");
                        callback.clickedOnMessage(messages.get(position).getSid(), "http://" + str[1].split("\\s")[0]);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        TextView tvDate;
        ConstraintLayout clMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvDate = itemView.findViewById(R.id.tv_date);
            clMain = itemView.findViewById(R.id.cl_main);
        }
    }
}
