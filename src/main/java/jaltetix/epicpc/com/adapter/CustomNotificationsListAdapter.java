/*
 * Adapts push notifications to a ListView, one item_custom_notifications_list row per entry with
 * its message and send time. Recycled rows are reused, and the position serves as the id.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.PushNotification;

/**
 * List adapter for the notifications popup: the message, then when it was sent.
 */
public class CustomNotificationsListAdapter extends BaseAdapter {
    /**
     * Held by reference, so new notifications appear once the owner calls notifyDataSetChanged.
     */
    private List<PushNotification> notifications;
    private LayoutInflater inflater;

    public CustomNotificationsListAdapter(Context context, List<PushNotification> notifications) {
        this.notifications = notifications;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int i) {
        return notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position as id, so ids shift if notifications are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflate only when no recycled row is passed in. Both texts are rewritten, so no old
        // message lingers.
        if (view == null) {
            view = inflater.inflate(R.layout.item_custom_notifications_list, viewGroup, false);
        }
        TextView message = view.findViewById(R.id.tvNotificationMessage);
        TextView date = view.findViewById(R.id.tvNotificationDate);
        message.setText(notifications.get(i).getMessage());
        // The send time is shown exactly as stored in the notification, with no formatting.
        date.setText(notifications.get(i).getCreatedAt());
        return view;
    }
}
