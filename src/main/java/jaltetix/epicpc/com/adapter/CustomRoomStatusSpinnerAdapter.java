/*
 * Shows one checkbox row per room-status string and keeps track of which statuses are ticked. Each
 * status is lowercased and used as a key into both selectedStatus and the STATUS map of display
 * labels. A status with no label shows its original text. Every tick change updates the set and
 * passes the whole selection, together with the label map, to the listener so it can re-filter.
 * Because the set lives outside the row views, getView restores each checkbox from the set rather
 * than from a recycled view.
 */
package jaltetix.epicpc.com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jaltetix.epicpc.com.R;

public class CustomRoomStatusSpinnerAdapter extends BaseAdapter {
    private List<String> roomStatusList;
    private Context context;
    private OnRoomStatusCheckedChangeListener listener;
    /**
     * Lowercased keys of the statuses that are currently ticked. The listener receives this same
     * set instance on every change.
     */
    private Set<String> selectedStatus = new HashSet<>();
    /**
     * Statuses that have been bound at least once, so the automatic first-time check happens only
     * once per status.
     */
    private Set<String> boundStatus = new HashSet<>();

    public HashMap<String, String> getSTATUS() {
        return STATUS;
    }

    /**
     * Maps a lowercase status key to its display label. Keys must be lowercase, because getView
     * looks them up with status.toLowerCase().
     */
    private HashMap<String, String> STATUS=new HashMap<>();

    public CustomRoomStatusSpinnerAdapter(List<String> roomStatusList, Context context, OnRoomStatusCheckedChangeListener mlistener) {
        this.roomStatusList = roomStatusList;
        this.context = context;
        listener = mlistener;
        STATUS.clear();
        STATUS.put("available", "Available");
        STATUS.put("reserved", "Reserved");
        STATUS.put("intake", "Patient Check-in");
        STATUS.put("cleaning", "To be cleaned");
        STATUS.put("dnd", "Do not Disturb");
        STATUS.put("check out", "Check Out");

    }


    private Set<String> getSelectedStatus() {
        return selectedStatus;
    }

    @Override
    public int getCount() {
        return roomStatusList.size();
    }

    @Override
    public Object getItem(int position) {
        return roomStatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("Assert")
    @Override
    public View getView(@SuppressLint("RecyclerView") int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.superdoc_item_roomstatus, parent, false);
        }
        CheckBox chb = convertView.findViewById(R.id.item_check);
        TextView txtStatus = convertView.findViewById(R.id.item_Status);
        View divider = convertView.findViewById(R.id.item_divider);
        final String status = roomStatusList.get(position).toLowerCase();
        // Removes the previous row's listener before setChecked. Otherwise restoring a recycled
        // checkbox would fire a change for a different status.
        chb.setOnCheckedChangeListener(null);
        chb.setChecked(selectedStatus.contains(status));
        // A new listener is attached on each bind and captures this row's status, so a tick always
        // updates the row that is shown now.
        chb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                selectedStatus.add(status);
            else
                selectedStatus.remove(status);
            Log.e("RoomStatusAdapter", "---- selected Status size : " + selectedStatus.size());
            listener.filterListChange(getSelectedStatus(),  STATUS);
        });
        // The listener is attached first, so checking a row on its first bind adds its status and
        // notifies the listener. Every row therefore starts out selected; later binds keep the
        // user's choice.
        if (boundStatus.add(status))
            chb.setChecked(true);
        // For example, "Cleaning" becomes the key "cleaning" and is shown as "To be cleaned".
        // "Blocked" is not in the map, so it is shown as "Blocked".
        txtStatus.setText(STATUS.containsKey(status) ? STATUS.get(status) : roomStatusList.get(position));
        // Tapping the label toggles the checkbox. That change goes through the listener above, so
        // the set and the callback stay in step.
        txtStatus.setOnClickListener(v ->
                chb.setChecked(!chb.isChecked())
        );
        // The last row hides its divider. The else branch shows it again, because a recycled view
        // may have been the last row before.
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public interface OnRoomStatusCheckedChangeListener {
        /**
         * Receives the live selection set and the key-to-label map after every tick change.
         */
        void filterListChange(final Set<String> selectedStatus, final HashMap<String, String> status);
    }
}
