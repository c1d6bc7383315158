/*
 * Binds complaint items to a RecyclerView, one row per item, showing its secondary complaints text
 * and its creation time.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.ComplaintsItem;

public class ComplaintsAdapter extends RecyclerView.Adapter<ComplaintsAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference, so the caller's later changes appear after a notify call.
     */
    private List<ComplaintsItem> complaintsItems;

    public ComplaintsAdapter(Context context, List<ComplaintsItem> complaintsItems) {
        this.context = context;
        this.complaintsItems = complaintsItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.complaints_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled holder never keeps a previous complaint.
        holder.complintName.setText(complaintsItems.get(position).getSecondaryComplaints());
        holder.dateTime.setText(complaintsItems.get(position).getCreatedAt());
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the list held by reference.
        return complaintsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView complintName, dateTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            complintName = itemView.findViewById(R.id.complintName);
            dateTime = itemView.findViewById(R.id.dateTime);
        }
    }
}
