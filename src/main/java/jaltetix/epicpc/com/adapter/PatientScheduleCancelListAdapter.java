/*
 * Lists cancelled appointments in a ListView, with each row showing the patient's full name and
 * the appointment date-time string as received. Row views are recycled and refilled on every
 * getView call.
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

public class PatientScheduleCancelListAdapter extends BaseAdapter {

    Context context;
    List<GetPatientScheduleResponse.Cancel> cancelScheduleList;

    public PatientScheduleCancelListAdapter(Context context, List<GetPatientScheduleResponse.Cancel> cancel) {
        this.context = context;
        this.cancelScheduleList = cancel;
    }

    @Override
    public int getCount() {
        return cancelScheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return cancelScheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when the ListView has none to recycle. Otherwise the existing
        // views are overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_schedule_list_item, parent, false);
        }


        // The view with the clinician id holds the patient's name here, and the date-time view
        // holds the appointment time.
        TextView name = convertView.findViewById(R.id.textViewClinician);
        TextView site = convertView.findViewById(R.id.textViewDateTime);

        // First and last name are joined with a single space. A null part is printed as the text
        // "null".
        name.setText(cancelScheduleList.get(position).getPatientFirstName()+" "+cancelScheduleList.get(position).getPatientLastName());
        site.setText(cancelScheduleList.get(position).getAppointmentDateTime());

        return convertView;
    }

}
