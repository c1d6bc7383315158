/*
 * Shows encounter rows with id, caregiver, start date, diagnoses, location and appointment date. A
 * tap on a row reports that encounter's id to the owning fragment through EncounterCallback. The
 * adapter owns its list. updateInitialAdapter replaces the contents and sets the appointment date
 * shown on every row linked to an appointment. updateAdapter appends another batch. Both refresh
 * the whole list.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.IncompleteProceduresFragment;
import jaltetix.epicpc.com.fragments.WelcomeFragment;
import jaltetix.epicpc.com.pojo.Encounters;

public class EncountersAdapter extends RecyclerView.Adapter<EncountersAdapter.ViewHolder> {
    private Context context;
    private List<Encounters> encounters;
    /**
     * A single date applied to every row that has an appointment id. It stays null until
     * updateInitialAdapter runs.
     */
    String apptDt;

    public interface EncounterCallback {
        void clickedEncounter(String encounterId);
    }

    /**
     * Set from the fragment passed to either constructor. Receives the encounter id of a tapped
     * row.
     */
    EncounterCallback callback;

    /**
     * The assignment to callback compiles only because this fragment type is an EncounterCallback.
     * The IncompleteProceduresFragment constructor relies on the same thing.
     */
    public EncountersAdapter(WelcomeFragment fragment, Context context) {
        this.context = context;
        // The adapter's own list. Callers' lists are copied into it with addAll and never stored.
        this.encounters = new ArrayList<>();
        this.callback = fragment;
    }

    public EncountersAdapter(IncompleteProceduresFragment fragment, Context context) {
        this.context = context;
        this.encounters = new ArrayList<>();
        this.callback = fragment;
    }

    /**
     * Clears the list and reloads it from the given encounters. apptDt replaces the date shown on
     * every linked row.
     */
    public void updateInitialAdapter(List<Encounters> encounters, String apptDt) {
        this.apptDt = apptDt;
        this.encounters.clear();
        this.encounters.addAll(encounters);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing or changing apptDt. New rows therefore show the date from the last
     * initial load.
     */
    public void updateAdapter(List<Encounters> encounters) {
        this.encounters.addAll(encounters);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.encounter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvEncounter.setText(encounters.get(position).getEncounterId());
        holder.tvCareGiver.setText(encounters.get(position).getCaregiverName());
        holder.tvDateTime.setText(encounters.get(position).getEnounterStartDate());
        holder.tvDiagnoses.setText(encounters.get(position).getEncounterDiagnoses());
        holder.locName.setText(encounters.get(position).getLocationName());
        // An appointment id that is null, empty or "0" counts as no appointment. For example, "0"
        // shows the fallback text and "125" shows apptDt.
        if (encounters.get(position).getAppointmentID()!=null && !encounters.get(position).getAppointmentID().isEmpty() && !encounters.get(position).getAppointmentID().equalsIgnoreCase("") && !encounters.get(position).getAppointmentID().equalsIgnoreCase("0")) {
            holder.apptDate.setText(apptDt);
        } else {
            holder.apptDate.setText("Not associated with appointment");
        }

        // The listener captures the bind-time position and reads the encounter from the list when
        // tapped.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clickedEncounter(encounters.get(position).getEncounterId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return encounters.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEncounter, tvDateTime, tvCareGiver, tvDiagnoses, locName, apptDate;
        LinearLayout llMain;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEncounter = itemView.findViewById(R.id.tv_encounter);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvCareGiver = itemView.findViewById(R.id.caregiver_name);
            tvDiagnoses = itemView.findViewById(R.id.tv_diagnoses);
            llMain = itemView.findViewById(R.id.ll_main);
            locName = itemView.findViewById(R.id.location_name);
            apptDate = itemView.findViewById(R.id.appt_date);
        }
    }
}
