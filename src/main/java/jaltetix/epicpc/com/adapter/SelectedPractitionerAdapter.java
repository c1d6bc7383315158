/*
 * Lists the practitioners chosen so far, showing each full name with a delete button. The adapter
 * never removes items itself. A delete tap passes the row position to OnPractionerRemoveListener
 * and then tells RecyclerView that the row was removed. The listener therefore has to remove the
 * item from the same list object this adapter holds, because getItemCount reads that list.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;

public class SelectedPractitionerAdapter extends RecyclerView.Adapter<SelectedPractitionerAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so removals the listener makes through the shared list are what
     * getItemCount sees.
     */
    private ArrayList<GetPractitionerInfoResponse.Return> selectedPractitionerList;
    private SelectedPractitionerAdapter.OnPractionerRemoveListener onPractionerRemoveListener;

    public SelectedPractitionerAdapter(Context context, ArrayList<GetPractitionerInfoResponse.Return> selectedPractitionerList, OnPractionerRemoveListener onPractionerRemoveListener) {
        this.context = context;
        this.selectedPractitionerList = selectedPractitionerList;
        this.onPractionerRemoveListener = onPractionerRemoveListener;
    }

    @NonNull
    @Override
    public SelectedPractitionerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_selected_practitioner_item, parent, false);
        return new SelectedPractitionerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_practioner_name.setText(selectedPractitionerList.get(position).getFullNaE());

        holder.ib_delete_practitioner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first, so the list is already shorter when the removal
                // notifications run.
                onPractionerRemoveListener.onPractionerRemoveListener(position);
                notifyItemRemoved(position);
                // Rows from the removed index onward are rebound, so each of their click handlers
                // captures its new position. For example, removing index 1 of four items rebinds
                // the rows now at 1 and 2.
                notifyItemRangeChanged(position, selectedPractitionerList.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedPractitionerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_practioner_name;
        ImageButton ib_delete_practitioner;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_practioner_name = itemView.findViewById(R.id.tv_practioner_name);
            ib_delete_practitioner = itemView.findViewById(R.id.ib_delete_practitioner);

        }
    }

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface OnPractionerRemoveListener {
        void onPractionerRemoveListener(int position);
    }
}
