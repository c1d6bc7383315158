/*
 * Lists locations as expandable groups on the thoughtbot ExpandableRecyclerViewAdapter, where each
 * AllLocationsObj is a heading that opens into child rows with scan and view buttons. The library
 * maps flat positions to a group and child and calls the bind methods. ParentViewHolder restyles
 * the heading when it expands or collapses. ChildLocationViewHolder sends button presses to the
 * ScanBarcodeLabOrders fragment through LocationsCallback, passing the group's location id.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ScanBarcodeLabOrders;
import jaltetix.epicpc.com.pojo.AllLocationsObj;

public class LocationAdapterExpanded extends ExpandableRecyclerViewAdapter<LocationAdapterExpanded.ParentViewHolder,LocationAdapterExpanded.ChildLocationViewHolder> {

    private Context context;
    /**
     * Set from the fragment passed to the constructor, which must implement LocationsCallback for
     * that assignment to compile.
     */
    LocationsCallback callback;
    private LayoutInflater inflater;


    public LocationAdapterExpanded(ScanBarcodeLabOrders scanBarcodeLabOrders, Context context, List<AllLocationsObj> groups) {
        super(groups);
        this.context=context;
        inflater = LayoutInflater.from(context);
        callback=scanBarcodeLabOrders;
    }

    @Override
    public ParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkin_locations_row, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public ChildLocationViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_submenu, parent, false);
        return new ChildLocationViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildLocationViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The group itself, not its child at childIndex, is handed to the child row, so every
        // child of a group acts on that group's location id and name.
        holder.onBind((AllLocationsObj) group, childIndex, flatPosition);
    }

    @Override
    public void onBindGroupViewHolder(ParentViewHolder holder, int flatPosition, ExpandableGroup group) {
        AllLocationsObj notifications = (AllLocationsObj) group;
        // Headings bind only the location name; the null check skips binding when the cast group
        // is null.
        if (notifications != null) {
            holder.onBind(notifications);
        }
    }


    /**
     * Implemented by the host fragment; the scan action passes only the location id, while the
     * view action also passes the display name.
     */
    public interface LocationsCallback{
        void clickedOnLocationForScan(int locationId);
        void clickedOnLocationForView(int locationId, String locationName);
    }

    public class ParentViewHolder extends GroupViewHolder {
        TextView tvLocation;
        ConstraintLayout clMain;

        public ParentViewHolder(View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tv_location);
            clMain = itemView.findViewById(R.id.cl_main);
        }

        public void onBind(AllLocationsObj allLocationsObj) {
            tvLocation.setText(allLocationsObj.getLocationName());

        }

        @Override
        public void expand() {
            super.expand();
            // setBackground exists only from API 16, so older devices use the older
            // setBackgroundDrawable with the same drawable.
            if (Build.VERSION.SDK_INT < 16) {
                clMain.setBackgroundDrawable( ContextCompat.getDrawable(context,  R.drawable.roundedcornertop_black_button) );
            } else {
                clMain.setBackground( ContextCompat.getDrawable(context, R.drawable.roundedcornertop_black_button));
            }
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_loc,0);
        }

        @Override
        public void collapse() {
            super.collapse();
            if (Build.VERSION.SDK_INT < 16) {
                clMain.setBackgroundDrawable( ContextCompat.getDrawable(context,  R.drawable.rounded_corner_black) );
            } else {
                clMain.setBackground( ContextCompat.getDrawable(context, R.drawable.rounded_corner_black));
            }
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_loc,0);
        }
    }





    public class ChildLocationViewHolder extends ChildViewHolder {
        Button scanOrder;
        Button viewOrder;

        public ChildLocationViewHolder(View itemView) {
            super(itemView);
            scanOrder=itemView.findViewById(R.id.scan_order);
            viewOrder=itemView.findViewById(R.id.view_order);
        }

        /**
         * Listeners are replaced on each bind, so a recycled child row always reports the location
         * of the group it is currently bound to; childIndex and flatPosition are not used.
         */
        public void onBind(AllLocationsObj childItem, int childIndex, int flatPosition) {
            scanOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.clickedOnLocationForScan(childItem.getLocationid());
                }
            });

            viewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.clickedOnLocationForView(childItem.getLocationid(),childItem.getLocationName());
                }
            });
        }
    }
}
