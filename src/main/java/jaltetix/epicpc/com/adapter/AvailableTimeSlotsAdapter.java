/*
 * Supplies the views for a wheel picker from a list of comma-separated time-slot strings. Each
 * slot is coloured by its status flag and shows only the text before the first ']'. The wheel
 * reads getItemsCount for the size, then calls getItem for each index, which reuses a cell view
 * when one is passed in.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

import jaltetix.epicpc.com.R;

public class AvailableTimeSlotsAdapter implements WheelViewAdapter {

    private Context context;
    /**
     * Each entry is expected as "time,status", and the time part may carry a ']' followed by extra
     * text.
     */
    private List<String> timeList;

    public AvailableTimeSlotsAdapter(Context context, ArrayList<String> timeList) {
        this.context = context;
        this.timeList = timeList;
    }

    @Override
    public int getItemsCount() {
        return timeList.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A new view is inflated only when the wheel has no recycled one. Otherwise the old view
        // is rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.available_time_slot, parent, false);

        }
        // An entry without a comma leaves str with one element, so str[1] throws. Example: "10:00
        // AM],1" splits into "10:00 AM]" and "1".
        String[]str = timeList.get(index).split(",");
        String time = str[0];
        String status = str[1];
        Log.e("separated", "str ===>  "+time+" <==> "+status);
        TextView timeSlot = convertView.findViewById(R.id.timeSlot);
        // A status of "0" is shown in red and any other value in black. Both branches set the
        // colour because a reused view keeps its previous colour.
        if (status.equalsIgnoreCase("0")){
            timeSlot.setTextColor(ContextCompat.getColor(context,R.color.red_color));
        }else {
            timeSlot.setTextColor(ContextCompat.getColor(context,R.color.black));
        }
        // Only the text before the first ']' is displayed, so "10:00 AM]" shows as "10:00 AM".
        String[] str1 = time.split("]");
        String time1 = str1[0];
        Log.e("separated1", "str ===>  "+str1[0]+" <==> "+(str1.length > 1 ? str1[1] : ""));
        timeSlot.setText(time1);
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // No view is provided for empty positions.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}
