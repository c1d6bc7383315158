/*
 * Binds a list of active devices to rows of item_available_user, one row per entry, showing each
 * device's room name and physical location. The list is used as given, so later changes appear
 * only after the owner calls a notify method.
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
import jaltetix.epicpc.com.pojo.ActiveDevicesList;

/**
 * Active devices in the admin logout dialog: room and location of each signed-in device.
 */
public class AvailableUserAdapter extends RecyclerView.Adapter<AvailableUserAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Its size is the item count.
     */
    private List<ActiveDevicesList> devices;

    public AvailableUserAdapter(Context context, List<ActiveDevicesList> devices) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_available_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are recycled, so both texts are set on every bind to overwrite the previous
        // device's values.
        holder.roomName.setText(devices.get(position).getRoom_name());
        holder.location.setText(devices.get(position).getPhysical_location());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView roomName, location;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.tvDeviceRoomName);
            location = itemView.findViewById(R.id.tvDeviceLocation);
        }
    }
}
