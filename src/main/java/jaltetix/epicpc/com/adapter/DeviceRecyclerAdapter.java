/*
 * Lists Bluetooth devices in a RecyclerView, one name per row. When a row's name is tapped, the
 * device is first stored through DeviceInfoGetter.setInstance and then passed to the
 * DeviceSelectedListener, so the stored instance is already set when the listener runs. The device
 * list is held by reference and read by adapter position at bind time.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.DeviceInfoGetter;
import jaltetix.epicpc.com.Interface.DeviceSelectedListener;
import jaltetix.epicpc.com.R;

public class DeviceRecyclerAdapter extends RecyclerView.Adapter<DeviceRecyclerAdapter.DeviceViewHolder> {
    Context context;
    DeviceSelectedListener deviceSelectedListener;
    Activity activity;
    List<BluetoothDevice> deviceList;
    public DeviceRecyclerAdapter(DeviceSelectedListener deviceSelectedListener, Activity activity, List<BluetoothDevice> deviceList) {
        this.context = activity;
        this.deviceList = deviceList;
        this.activity = activity;
       this.deviceSelectedListener=deviceSelectedListener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_list_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
// The device is captured as final, so the click listener reports the device that was bound to this
// row.
final BluetoothDevice device=deviceList.get(holder.getAdapterPosition());
// BluetoothDevice.getName() can return null, for example when no name is known, so a placeholder
// label is shown.
if (device.getName()==null){
    holder.devicename.setText("unnamed device");
}else
    {
    holder.devicename.setText(device.getName());
        
}
holder.devicename.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // Store the device before notifying the listener, since the listener may rely on the
        // stored instance.
        new DeviceInfoGetter().setInstance(device);
        deviceSelectedListener.deviceSelected(device);       
    }
});
 }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Also serves as the tap target that selects the device.
         */
        TextView devicename;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            devicename = itemView.findViewById(R.id.devicename);
        }

        }
    }
