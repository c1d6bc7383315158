/*
 * Lists medical assistant options for one appointment and assigns the one tapped. A tap runs
 * maAssign only when the network is available. It shows a progress bar and sends the tracking
 * status id. Only when that request succeeds does it start two more requests at once: one records
 * the MA text, dismisses the progress bar, shows a toast and pops the fragment back stack, and the
 * other sets the appointment status to "A". Every failure path of the first two requests dismisses
 * the progress bar.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.MAResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MAAdapter extends RecyclerView.Adapter<MAAdapter.ViewHolder> {
    private Context context;
    private List<MAResponse> listMa;
    /**
     * The appointment and patient ids stay fixed for the adapter's life and are sent with the
     * requests it makes.
     */
    private String appointment_ID;
    private Activity activity;
    private FragmentManager fragmentManager;
    private String patientID;

    public MAAdapter(Context context, List<MAResponse> listMa, String appointment_ID, Activity activity, FragmentManager fragmentManager, String patientID) {
        this.context = context;
        this.listMa = listMa;
        this.appointment_ID = appointment_ID;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.patientID = patientID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.available_ma, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tracking status text is both the label shown and the MA value later sent by
        // maAssignEpicDB.
        holder.maName.setText(listMa.get(position).getTrackingstatusText());
        holder.maChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap does nothing and gives no feedback.
                if (UtilMethods.isNetworkAvailable(context)) 
                {
                    maAssign(listMa.get(position).getTrackingstatusId(), listMa.get(position).getTrackingstatusText());
                }
            }
        });
    }

    /**
     * Order of calls: setMA must succeed before the record and status requests run; if it fails or
     * errors, only the progress bar is dismissed and nothing else is sent.
     */
    private void maAssign(int trackingstatusId, final String ma) {
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<Object> call=apiInterface.setMA(appointment_ID,trackingstatusId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()){
                    // These two requests run in parallel and can finish in either order; the back
                    // stack pop in maAssignEpicDB does not wait for the status request.
                    maAssignEpicDB(ma);
                    setAppointmentStatus(context,appointment_ID,patientID,"A");
                }else{
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Sends status, appointmentID and patientID together as one JSON string; a success is only
     * logged and nothing is shown to the user.
     */
    private void setAppointmentStatus(Context ctx, String aptID, String pid, String status) {

        JSONObject object = new JSONObject();
        try {
            object.put("status",status);
            object.put("appointmentID",aptID);
            object.put("patientID",pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiInterface apiInterface= ApiClient.getClient3(ctx).create(ApiInterface.class);
        Call<Object> call=apiInterface.setAppointmentStatus(object.toString());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()){
                    Log.d("Appointment Status","set to "+status);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }


    private void maAssignEpicDB(String ma) {
        ApiInterface apiInterface=ApiClient.getClient3(context).create(ApiInterface.class);
        Call<Object> call=apiInterface.setMedicalAssistantEpicDB(appointment_ID,ma);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The progress bar is dismissed before the result is checked, so it closes whether
                // or not the request succeeded.
                UtilMethods.loadingDismiss();
                if (response!=null){
                    if (response.isSuccessful()){
                        Toast.makeText(activity, "MA assigned!", Toast.LENGTH_SHORT).show();
                        // After a successful save the fragment manager's back stack is popped,
                        // returning to the previous entry.
                        fragmentManager.popBackStack();
                    }else{
                        UtilMethods.loadingDismiss();
                    }
                }else{
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listMa.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView maName;
        LinearLayout maChangeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            maName=itemView.findViewById(R.id.maName);
            maChangeLayout=itemView.findViewById(R.id.maChangeLayout);
        }
    }
}
