/*
 * Read-only list of practitioner full names, one row per entry. It starts empty until updateList
 * supplies a list. updateList takes the caller's list as its own and redraws every row, and
 * binding only sets the name text.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;

public class ViewPractitionersAdapter extends RecyclerView.Adapter<ViewPractitionersAdapter.Item_Partiipate_item_holder> {

    private String selectedTimeSlot;
    Context context;
    Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 until the first updateList call.
     */
    ArrayList<GetPractitionerInfoResponse.Return> selectedPractitioner = new ArrayList<>();

    private ArrayList<String> timeSlotsList = new ArrayList<>();
    private String duration = "";

    public void updateList(ArrayList<GetPractitionerInfoResponse.Return> selectedPractitioner) {
        // clear() acts on the previous list object. A caller still holding that object, without
        // passing it back in, sees it empty.
        if (this.selectedPractitioner != selectedPractitioner) {
            this.selectedPractitioner.clear();
        }
        // From here on the adapter and the caller share one list object, and the caller's later
        // changes appear after the next notify.
        this.selectedPractitioner = selectedPractitioner;
        notifyDataSetChanged();
    }

    /**
     * The context is used to inflate rows. The activity is only stored.
     */
    public ViewPractitionersAdapter(Context c, Activity a) {
        this.context = c;
        this.activity = a;
    }

    @NonNull
    @Override
    public Item_Partiipate_item_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, so they are set
        // explicitly below: rows fill the width and wrap their height.
        View v = LayoutInflater.from(context).inflate(R.layout.item_view_practioner, null, false);

        v.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        return new Item_Partiipate_item_holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPractitionersAdapter.Item_Partiipate_item_holder holder, final int position) {
        holder.practionerName.setText(selectedPractitioner.get(position).getFullNaE());
    }

    @Override
    public int getItemCount() {
        return selectedPractitioner.size();
    }

    class Item_Partiipate_item_holder extends RecyclerView.ViewHolder {

        TextView practionerName;

        public Item_Partiipate_item_holder(@NonNull View itemView) {
            super(itemView);

            practionerName = itemView.findViewById(R.id.tvpractitioner);
        }
    }

}
