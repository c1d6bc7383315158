/*
 * Shows check-in locations as a flat RecyclerView list, one row per CheckinLocationsModel showing
 * its name. A tap on a row's main layout passes that location's id to the ChekinLocations fragment
 * through LocationsCallback.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ChekinLocations;
import jaltetix.epicpc.com.model.CheckinLocationsModel;

public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.ViewHolder> {

    private Context context;
    private List<CheckinLocationsModel> locations;
    LocationsCallback callback;

    public LocationsAdapter(ChekinLocations chekinLocations, Context context, List<CheckinLocationsModel> checkinLocationsModels) {
        this.context = context;
        this.locations = checkinLocationsModels;
        // The fragment is stored as the callback, which compiles only if ChekinLocations
        // implements LocationsCallback.
        this.callback = chekinLocations;
    }

    @NonNull
    @Override
    public LocationsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkin_locations_row, parent, false);
        return new LocationsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationsAdapter.ViewHolder holder, int position) {
        holder.tvLocation.setText(locations.get(position).getLocationName());

        // The listener captures the bind-time position and looks the location up again when
        // tapped, so it reads whatever the list holds at that index at tap time.
        holder.clMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clickedOnLocation(locations.get(position).getLocationid());
            }
        });
    }


    @Override
    public int getItemCount() {
        return locations.size();
    }

    public interface LocationsCallback{
        void clickedOnLocation(int locationId);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLocation;
        ConstraintLayout clMain;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tv_location);
            clMain = itemView.findViewById(R.id.cl_main);
            // Clears all four compound drawables of the name text, so these rows show no icon
            // beside the name; the expandable location list sets arrows on the same view of this
            // layout.
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        }
    }


}
