/*
 * Lists a patient's orders with name, status, order date and last-modified date. An attachment
 * icon appears only for orders that have at least one document. Tapping that icon passes the row's
 * order to the ResultsPatientsScreen given to the constructor, through the PatientsCallbacks
 * interface it implements.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ResultsPatientsScreen;
import jaltetix.epicpc.com.model.Orders;

public class ResultsPatientOrdersAdapter extends RecyclerView.Adapter<ResultsPatientOrdersAdapter.ViewHolder> {


    private List<Orders> orders;
    private Context context;
    private String encounterId="",roomID="";
    PatientsCallbacks patientsCallbacks;


    public ResultsPatientOrdersAdapter(ResultsPatientsScreen resultsPatientScreen, Context context, List<Orders> orders) {
        this.context = context;
        this.orders = orders;
        this.patientsCallbacks = resultsPatientScreen;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.results_patient_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvName.setText(orders.get(position).getOrdername());

        // Both date strings are split on spaces and must have at least three parts; fewer makes
        // the indexing below throw ArrayIndexOutOfBoundsException.
        String[] orderdatetime = orders.get(position).getOrderdate().split(" ");
        String[] modifieddatetime = orders.get(position).getLastmodifieddttm().split(" ");

        holder.tvStatus.setText(orders.get(position).getOrderstatus());
        // A value with parts "A B C" is shown as "A" on the first line and "B C" on the second.
        // Any parts after the third are dropped.
        holder.tvorderDt.setText(orderdatetime[0] + "\n" + orderdatetime[1] + " " + orderdatetime[2]);
        holder.tvcollectedDt.setText(modifieddatetime[0] + "\n" + modifieddatetime[1] + " " + modifieddatetime[2]);

        // Visibility is set in both branches because holders are recycled. Without the else, an
        // icon shown for an earlier row could remain on a row with no documents.
        if (orders.get(position).getDoc_count() > 0) {
            holder.iv_attachments.setVisibility(View.VISIBLE);
        } else {
            holder.iv_attachments.setVisibility(View.GONE);
        }

        holder.iv_attachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                patientsCallbacks.containerClicked(orders.get(position));
            }
        });


    }

    /**
     * Implemented by the results screen to open the documents of the tapped order.
     */
    public interface PatientsCallbacks {
        void containerClicked(Orders orders);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvStatus;
        TextView tvorderDt;
        TextView tvcollectedDt;
        ImageView iv_attachments;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvorderDt = itemView.findViewById(R.id.tv_orderdt);
            tvcollectedDt = itemView.findViewById(R.id.tv_collectdt);
            iv_attachments = itemView.findViewById(R.id.iv_attachments);


        }
    }
}
