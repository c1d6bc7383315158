/*
 * Shows lab orders as one flat RecyclerView list in which section headings and orders share the
 * same list of OrderedLabOrders. getItemViewType decides the type of each row: an order name equal
 * to one of the six status constants makes a title row, and any other name makes a clickable field
 * row. onCreateViewHolder and onBindViewHolder both switch on that type. Taps and long presses on
 * field rows are forwarded, with the row's OrderedLabOrders, to the OnClickOfLabOrder given to the
 * constructor.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import jaltetix.epicpc.com.Interface.OnClickOfLabOrder;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.OrderedLabOrders;
import jaltetix.epicpc.com.pojo.LabOrdersNameStatusId;
import jaltetix.epicpc.com.utils.Util;

public class LabOrdersWithStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Status names that mark heading rows; matching is an exact String.equals on the order name,
     * so a difference in case or spacing makes the row an ordinary field.
     */
    private String[] statusArray = {Util.ORDERED,Util.PENDING,Util.CANCELED,Util.PRELIMINARY,Util.PARTIAL,Util.FINAL};
    private ArrayList<OrderedLabOrders> finalList ;
    private ArrayList<LabOrdersNameStatusId> finalListold ;
    private OnClickOfLabOrder onClickOfLabOrder;

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder returns null for any other
     * value, but getItemViewType only ever yields these two.
     */
    private final int ITEM_TITLE = 1;
    private final int ITEM_FIELD = 2;

    public LabOrdersWithStatusAdapter(ArrayList<OrderedLabOrders> list, OnClickOfLabOrder onClickOfLabOrder, Context context) {
        this.context = context;
        // The list is kept by reference, so callers that change it must notify this adapter before
        // the next layout.
        this.finalList = list;
        this.onClickOfLabOrder = onClickOfLabOrder;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case ITEM_TITLE:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lab_orders_title, parent, false);
                holder = new ViewHolderTitle(v1);
                break;

            case ITEM_FIELD:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lab_orders, parent, false);
                holder = new ViewHolderField(v2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches show only the order name; headings differ from fields only by layout and
        // by having no listeners.
        OrderedLabOrders obj = finalList.get(position);
        switch (getItemViewType(position)) {

            case ITEM_TITLE:
                ViewHolderTitle vh1 = (ViewHolderTitle) holder;
                vh1.itemTextView.setText(obj.getOrdername());
                break;

            case ITEM_FIELD:
                ViewHolderField vh2 = (ViewHolderField) holder;
                vh2.itemTextView.setText(obj.getOrdername());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return finalList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: rows named Util.ORDERED, A, Util.FINAL, B, where A and B match no status, give
        // types 1, 2, 1, 2, and only the A and B rows respond to taps.
        if (Arrays.asList(statusArray).contains(finalList.get(position).getOrdername())) {
            return ITEM_TITLE;
        } else {
            return ITEM_FIELD;
        }
    }

    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        public TextView itemTextView;

        public ViewHolderTitle(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.textView_labOrder);
        }

    }

    public class ViewHolderField extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView itemTextView;

        public ViewHolderField(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.textView_labOrder);
            // Listeners sit on the text view rather than the whole row, so taps elsewhere in the
            // row layout are not handled here.
            itemTextView.setOnClickListener(this);
            itemTextView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d("TAG_2", "onClick: ");
            // getAdapterPosition looks the row up at tap time, so the callback receives the item
            // currently at that row even if rows moved after binding.
            onClickOfLabOrder.onLabOrderClicked(finalList.get(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View v) {
            Log.d("TAG_2", "onLongClick: ");
            onClickOfLabOrder.onLabOrderLongClicked(finalList.get(getAdapterPosition()),v);
            // Returning false reports the long press as not consumed.
            return false;
        }
    }
}
