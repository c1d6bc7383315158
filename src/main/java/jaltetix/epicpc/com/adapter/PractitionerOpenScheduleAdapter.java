/*
 * Lists available time blocks for one clinician in a ListView, showing the clinician's name, start
 * time and date with a checkbox on each row. Checkbox state lives in a Boolean array parallel to
 * the block list and starts all false. A tap passes that array and the row position to the
 * fragment given as the listener; the adapter itself never writes to the array after construction.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ScheduleFragment;
import jaltetix.epicpc.com.pojo.GetAvailaibleScheduleResponse;
import jaltetix.epicpc.com.pojo.TimeBlockItem;

public class PractitionerOpenScheduleAdapter extends BaseAdapter {

    List<GetAvailaibleScheduleResponse.Return> items;
    String clinicianName;
    Context context;
    OnClickListner onClickListner;
    List<TimeBlockItem> timeBlockItems;
    /**
     * One checked flag per time block, indexed by list position and sized when the adapter is
     * built.
     */
    Boolean[] array;


    public interface OnClickListner {
        void onCheckedCheckBox(Boolean[] booleans, int pos);
    }


    public PractitionerOpenScheduleAdapter(Context context, String clinicianName, List<TimeBlockItem> timeBlockItems, ScheduleFragment fragment) {
        this.context = context;
        this.clinicianName = clinicianName;
        this.timeBlockItems = timeBlockItems;
        this.onClickListner = fragment;
        array = new Boolean[timeBlockItems.size()];
        for (int i = 0; i < timeBlockItems.size(); i++) {
            array[i] = false;
        }
    }

    @Override
    public int getCount() {
        return timeBlockItems.size();
    }

    @Override
    public Object getItem(int position) {
        return timeBlockItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused and only a missing one is inflated. The text and checkbox
        // are therefore rewritten on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.practitioner_schedule_list_item, parent, false);

        TextView txtClinician = convertView.findViewById(R.id.textViewClinician);
        TextView tv_time = convertView.findViewById(R.id.textViewTime);
        TextView tv_date = convertView.findViewById(R.id.textViewDate);

        txtClinician.setText(clinicianName);
        CheckBox checkBox = convertView.findViewById(R.id.checkBoxPractitionerSchedule);

        String[] dateTime = timeBlockItems.get(position).getDatetime().split(" ");
        tv_time.setText(timeBlockItems.get(position).getStartTime());
        tv_date.setText(timeBlockItems.get(position).getAvailableDate());

        // The checkbox is redrawn from the array so that a reused view shows this row's state
        // rather than the previous row's. A tap only reports to the listener and does not change
        // the array here.
        checkBox.setChecked(array[position]);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListner.onCheckedCheckBox(array, position);
            }
        });

        return convertView;
    }


}
