/*
 * Lists past appointments in a ListView, with each row showing the patient's full name and the
 * appointment date-time string as received. Row views are recycled and refilled on every getView
 * call.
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
import jaltetix.epicpc.com.pojo.GetPatientScheduleResponse;

public class PatientSchedulePastListAdapter extends BaseAdapter {

    Context context;
    List<GetPatientScheduleResponse.Past> pastScheduleList;

    public PatientSchedulePastListAdapter(Context context, List<GetPatientScheduleResponse.Past> practitioner) {
        this.context = context;
        this.pastScheduleList = practitioner;
    }

    @Override
    public int getCount() {
        return pastScheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return pastScheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new row is inflated only when the ListView has none to recycle. Otherwise the
            // existing views are overwritten.
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_schedule_list_item, parent, false);
        }


        TextView name = convertView.findViewById(R.id.textViewClinician);
        TextView site = convertView.findViewById(R.id.textViewDateTime);

        // First and last name are joined with a single space, and the date-time text is shown
        // unformatted.
        name.setText(pastScheduleList.get(position).getPatientFirstName()+" "+pastScheduleList.get(position).getPatientLastName());
        site.setText(pastScheduleList.get(position).getAppointmentDateTime());

        return convertView;
    }

}
