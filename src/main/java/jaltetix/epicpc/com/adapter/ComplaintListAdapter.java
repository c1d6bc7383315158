/*
 * Fills a ListView with complaint rows from a list of string maps, showing each map's "category"
 * and "sub_category" values. Taps on the delete and edit icons go to an EventListener with the row
 * index and the type string "delete" or "edit". The listener decides what to do.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jaltetix.epicpc.com.R;

public class ComplaintListAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> categoty;
    /**
     * Receives every delete and edit tap. It must be non-null before any icon is tapped.
     */
    EventListener listener;

    public ComplaintListAdapter(Context context, ArrayList<HashMap<String, String>> categoty, EventListener listener) {
        this.context=context;
        this.categoty=categoty;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categoty.size();
    }

    @Override
    public Object getItem(int i) {
        return categoty.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the row position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflation happens only when no recycled row view is passed in.
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.complaint_list_item,viewGroup,false);
        }
        TextView sub_category=view.findViewById(R.id.sub_category);
        TextView category=view.findViewById(R.id.category);
        ImageView delete=view.findViewById(R.id.deleteComplaint);
        ImageView edit=view.findViewById(R.id.editComplaint);
        // Values are read by the keys "category" and "sub_category", so maps must use exactly
        // these keys.
        category.setText(categoty.get(i).get("category"));
        sub_category.setText(categoty.get(i).get("sub_category"));
        // Listeners are reassigned on every call so that a recycled view reports its current index
        // i, not the one it was first built for.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDeleteComplaintAPI(i);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editComplaint(i);
            }
        });
        return view;
    }

    /**
     * Only forwards the position with the type "delete"; no work is done here.
     */
    public void callDeleteComplaintAPI(int position) {
        listener.onEvent(position, "delete");
    }
    public void editComplaint(int position) {
        // Forwards the position with the type "edit".
        listener.onEvent(position, "edit");
    }

    public interface EventListener{
        void onEvent(int position, String type);
    }
}
