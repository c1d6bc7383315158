/*
 * Lists open-order names as a ListView adapter and passes taps on each name, with its position and
 * view, to the EventListener given in the constructor.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;

public class OpenOrderListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> openOrdersList;
    EventListener listener;

    public OpenOrderListAdapter(Context context, ArrayList<String> orderName,EventListener clickedItem) {
        this.context = context;
        this.openOrdersList = orderName;
        listener = clickedItem;
    }

    @Override
    public int getCount() {
        return openOrdersList.size();
    }

    @Override
    public Object getItem(int position) {
        return openOrdersList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is, and only its text and click listener are replaced.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.open_orders_list_items, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.textViewOpenOrderName);
        tv.setText(openOrdersList.get(position));

        // The listener sits on the text view, not on the whole row, so only taps on the name are
        // reported. The position captured here is the one the row was last bound with.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderClick(position,v);
            }
        });


        return convertView;
    }

    /**
     * Forwards straight to the listener passed in the constructor.
     */
    public void openOrderClick(int position, View v) {
        listener.onEvent(position, v);
    }

    public interface EventListener {
        void onEvent(int position, View v);
    }
}
