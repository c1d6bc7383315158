/*
 * Lists upcoming appointments in a ListView, using the same row layout as the past and cancelled
 * lists but with richer text. When the optional fields are present, each text view gets a
 * multi-line block of titled sections, each title underlined with dashes. Otherwise it falls back
 * to the plain name and date-time used by the other schedule lists.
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

public class PatientScheduleUpcomingListAdapter extends BaseAdapter {

    Context context;
    /**
     * Despite its name, this list holds the upcoming appointments.
     */
    List<GetPatientScheduleResponse.Upcoming> pastScheduleList;

    public PatientScheduleUpcomingListAdapter(Context context, List<GetPatientScheduleResponse.Upcoming> practitioner) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.patient_schedule_list_item, parent, false);
        }


        TextView name = convertView.findViewById(R.id.textViewClinician);
        TextView site = convertView.findViewById(R.id.textViewDateTime);
        try {
            // The name view becomes a titled block with the patient name and the APP provider only
            // when providers are present. Without them it shows just the name.
            if (pastScheduleList.get(position).getAPPproviders() != null) {
                name.setText("\nPatient Name\n----------\n" + pastScheduleList.get(position).getPatientFirstName() + " " + pastScheduleList.get(position).getPatientLastName() +"\n"+ "\nAPP Provider\n----------\n" + pastScheduleList.get(position).getAPPproviders());
            } else {
                name.setText(pastScheduleList.get(position).getPatientFirstName() + " " + pastScheduleList.get(position).getPatientLastName());
            }
        }catch (Exception e) {
            name.setText(pastScheduleList.get(position).getPatientFirstName() + " " + pastScheduleList.get(position).getPatientLastName());
        }

        try {
            // Location and appointment type must both be non-null for the date, location and type
            // sections. If either is missing, only the raw date-time is shown.
            if (pastScheduleList.get(position).getLocation() != null && pastScheduleList.get(position).getAppointmentType() != null) {
                site.setText("\nDate Time\n----------\n" + pastScheduleList.get(position).getAppointmentDateTime() + "\n\nLocation\n----------\n" + pastScheduleList.get(position).getLocation()+ "\n\nAppointment Type\n----------\n" + pastScheduleList.get(position).getAppointmentType());
            } else {
                site.setText(pastScheduleList.get(position).getAppointmentDateTime());
            }
        }catch (Exception e) {
            site.setText(pastScheduleList.get(position).getAppointmentDateTime());
        }


        return convertView;
    }

}
