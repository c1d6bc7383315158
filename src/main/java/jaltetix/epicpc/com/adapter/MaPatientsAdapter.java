/*
 * Lists scheduled patients for a medical assistant as RecyclerView rows. Each row shows the
 * patient's name, a reformatted birth date, the patient number and the count of ordered
 * procedures. Tapping a row branches on the schedule's room id. With a room, patient, appointment
 * and room details are written through UtilMethods into stored preferences, and then the owner's
 * containerClicked callback runs. Without a room, assignRoomAndProceed is called instead. The
 * adapter works on the caller's own schedules list and grows it through updateData.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.IncompleteProceduresFragment;
import jaltetix.epicpc.com.pojo.ScheduleListResponse;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * The Class MaPatientsAdapter defines the adapter for the MA patient schedules.
 */
public class MaPatientsAdapter extends RecyclerView.Adapter<MaPatientsAdapter.ViewHolder> {
    private List<ScheduleListResponse> schedules;
    private Context context;
    /**
     * Receives row taps. It is set from the fragment passed to the constructor, so that fragment
     * must implement this interface.
     */
    MaPatientsCallbacks maPatientsCallbacks;
    private String encounterId = "";
    private String roomID = "";

    public interface MaPatientsCallbacks {
        void containerClicked(ScheduleListResponse schedules);

        void assignRoomAndProceed(ScheduleListResponse schedules);

    }


    public MaPatientsAdapter(IncompleteProceduresFragment callbacks, Context context, List<ScheduleListResponse> schedules) {
        this.context = context;
        this.schedules = schedules;
        this.maPatientsCallbacks = callbacks;
    }

    /**
     * Appends to the existing list instead of replacing it, then redraws every row. Because the
     * list is the caller's own object, the caller sees the added items too.
     */
    public void updateData(List<ScheduleListResponse> schedule) {
        this.schedules.addAll(schedule);
        notifyDataSetChanged();
    }

    @Override
    public MaPatientsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ma_patient_row, parent, false);
        return new MaPatientsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MaPatientsAdapter.ViewHolder holder, final int position) {
        holder.tvPatientName.setText(schedules.get(position).getPatientFirstName() + " " + schedules.get(position).getPatientLastName());

        // SimpleDateFormat.parse reads only as much of the string as the pattern needs, so a birth
        // date with a trailing time still parses. A null or unparseable date leaves the field
        // blank.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetSdf = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = "";
        try {
            if (schedules.get(position).getPatientDOB() != null)
                formattedDate = targetSdf.format(sdf.parse(schedules.get(position).getPatientDOB()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvPatientDob.setText(formattedDate);
        holder.tvPatientNumber.setText(schedules.get(position).getPatientNumber());
        // The count is shown with the word Orders appended, so 3 becomes "3 Orders".
        holder.tvProceduresCount.setText(String.valueOf(schedules.get(position).getOrderedProceduresCount()) + " Orders");

        holder.llMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty room id sends the row to the assign-room branch.
                String roomBarcode = schedules.get(position).getRoomId() != null ? schedules.get(position).getRoomId() : "";
                if (!roomBarcode.equals("")) {

                    // These values are stored before the callback runs, so whatever
                    // containerClicked opens can read the current patient, appointment and room
                    // from preferences.
                    UtilMethods.setAllScriptId(context, schedules.get(position).getAllscriptId());
                    UtilMethods.setEhrId(context, schedules.get(position).getEhr_id());
                    UtilMethods.setMaName(context, schedules.get(position).getMa());
                    UtilMethods.setLocationName(context, schedules.get(position).getLocationName());
                    String dob = schedules.get(position).getPatientDOB() != null ? schedules.get(position).getPatientDOB() : "";
                    // Keeps only the part before the first space, so a birth date with a time
                    // attached is stored as the date alone. An empty string stays empty.
                    String[] dobO = dob.split(" ");
                    if (dobO != null && !dobO[0].isEmpty()) dob = dobO[0];
                    else dob = "";
                    UtilMethods.savePatientIntoSharedPreferences(context, schedules.get(position).getPatientFirstName()
                                    + " " + schedules.get(position).getPatientLastName(), "",
                            dob, schedules.get(position).getPatientID().toString(), schedules.get(position).getPatientNumber(),
                            "", "", schedules.get(position).getPatientXID().toString(), "");
                    // Expects a numeric appointment id string, because Integer.parseInt throws
                    // NumberFormatException otherwise.
                    UtilMethods.setAppointmentId(context, Integer.parseInt(schedules.get(position).getAppointmentID()));
                    UtilMethods.loadingDismiss();
                    String scheduleId = schedules.get(position).getRoomId() != null ? schedules.get(position).getRoomId() : "";
                    // Stores the room number, the room id and the appointment id as strings. A
                    // null room number becomes an empty string.
                    UtilMethods.saveRoomDataIntoSharedPreferences(context, schedules.get(position).getRoomNumber() != null ? schedules.get(position).getRoomNumber().toString() : "", scheduleId, schedules.get(position).getAppointmentID() + "");
                    UtilMethods.saveRoomBarcode(context, schedules.get(position).getRoomBarcode() != null ? schedules.get(position).getRoomBarcode() : "");
                    String name = schedules.get(position).getRoomNumber() != null ? schedules.get(position).getRoomNumber().toString() : "";
                    UtilMethods.setRoomName(context, name);

                    maPatientsCallbacks.containerClicked(schedules.get(position));
                } else {
                    /*Assign a room to this patient*/
                    maPatientsCallbacks.assignRoomAndProceed(schedules.get(position));
                }
            }
        });
    }

    /**
     * @return the schedules list size
     */
    @Override
    public int getItemCount() {
        return schedules.size();
    }

    /**
     * The Class ViewHolder is a holder for the adapter class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPatientName, tvPatientDob, tvPatientNumber, tvProceduresCount;
        LinearLayout llMainContainer;

        /**
         * Instantiates a new view holder.
         *
         * @param itemView
         *            the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvPatientName = itemView.findViewById(R.id.tv_patient_name);
            tvPatientDob = itemView.findViewById(R.id.tv_patient_dob);
            tvPatientNumber = itemView.findViewById(R.id.tv_patient_number);
            tvProceduresCount = itemView.findViewById(R.id.tv_procedures_count);
            llMainContainer = itemView.findViewById(R.id.ll_main);
        }
    }
}
