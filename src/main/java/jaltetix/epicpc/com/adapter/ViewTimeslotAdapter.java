/*
 * Shows available time slots as RecyclerView rows. updateList takes over the caller's list,
 * getItemCount follows its size, and onBindViewHolder rewrites each entry as "date (time)" in the
 * row's text view.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;

public class ViewTimeslotAdapter extends RecyclerView.Adapter<ViewTimeslotAdapter.Item_Partiipate_item_holder> {
    Context context;
    Activity activity;
    ArrayList<GetPractitionerInfoResponse.Return> selectedPractitioner = new ArrayList<>();
    private String selectedTimeSlot;
    private ArrayList<String> timeSlotsList = new ArrayList<>();


    private String duration = "";

    public ViewTimeslotAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to it appear
     * after the next notify. The old list is emptied only when a different object arrives, because
     * clearing the same object would wipe the incoming data.
     */
    public void updateList(ArrayList<String> mAvailableDateTimeList) {
        if (timeSlotsList != mAvailableDateTimeList) {
            timeSlotsList.clear();
        }
        timeSlotsList = mAvailableDateTimeList;
        notifyDataSetChanged();
    }

    @Override
    public Item_Partiipate_item_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so full-width, wrap-height LinearLayout params are
        // set on it by hand.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_view_datetime, null, false);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ViewTimeslotAdapter.Item_Partiipate_item_holder(rootView);
    }

    @Override
    public void onBindViewHolder(final Item_Partiipate_item_holder holder, final int position) {
        // Entries are "<time>  <date>", separated by two spaces
        String[] dateTimeString = timeSlotsList.get(position).split("  ");
        // For "10:00  Mon 5" the split gives ["10:00", "Mon 5"] and the row reads "Mon 5 (10:00)";
        // an entry with no double space stays whole and shows the fallback text.
        if (dateTimeString.length > 1)
            holder.datetime.setText(dateTimeString[1] + " (" + dateTimeString[0] + ")");
        else holder.datetime.setText("no timeslot available");
    }

    @Override
    public int getItemCount() {
        return timeSlotsList.size();
    }

    class Item_Partiipate_item_holder extends RecyclerView.ViewHolder {
        TextView datetime;

        public Item_Partiipate_item_holder(View itemView) {
            super(itemView);
            datetime = itemView.findViewById(R.id.tv_datetime);
        }
    }

}
