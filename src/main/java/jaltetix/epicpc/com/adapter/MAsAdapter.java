/*
 * Shows medical assistants as a RecyclerView list with each one's name and email. A tap on a row's
 * main container hands that row's MAListResponse to the IncompleteProceduresBAFragment through
 * MaCallbacks. The adapter does nothing else with the selection itself.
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

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.IncompleteProceduresBAFragment;
import jaltetix.epicpc.com.model.MAListResponse;

public class MAsAdapter extends RecyclerView.Adapter<MAsAdapter.ViewHolder> {
    private String encounterId="";
    private String roomID="";

    private Context context;
    private List<MAListResponse> maList;
    MaCallbacks maCallbacks;

    public MAsAdapter(IncompleteProceduresBAFragment incompleteProceduresBAFragment, Context context, List<MAListResponse> list) {
        this.context = context;
        this.maList = list;
        // The fragment is stored as the callback, which compiles only if it implements
        // MaCallbacks.
        maCallbacks = incompleteProceduresBAFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mawithcount_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvMaName.setText(maList.get(position).getName());
        holder.tvMaMail.setText(maList.get(position).getEmail());

        // The listener captures the bind-time position and reads the list at that index when
        // tapped, so it gets whatever item sits there at tap time.
        holder.llMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maCallbacks.maClicked(maList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return maList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView  tvMaName, tvMaMail, tvProceduresCount;
        LinearLayout llMainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMaName = itemView.findViewById(R.id.tv_ma_name);
            tvMaMail = itemView.findViewById(R.id.tv_ma_email);
            llMainContainer = itemView.findViewById(R.id.ll_main);
        }
    }

    /**
     * Implemented by the host fragment, which decides what selecting an assistant does.
     */
    public interface MaCallbacks{
        void maClicked(MAListResponse maListResponse);
    }
}
