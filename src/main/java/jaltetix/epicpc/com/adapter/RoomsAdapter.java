/*
 * Shows a list of rooms whose row layout depends on each room's status, and turns a tap on a row
 * into a network call. A row whose status string equals "Available" uses the available layout, and
 * a tap on it checks the patient in to that room. Any other status uses the unavailable layout,
 * and a tap opens a yes/no dialog that asks the server to mark the room clean. Check-in reads the
 * patient, practitioner and appointment ids from shared preferences and, on success, passes the
 * room name and the returned id to the IRoomChange callback. Both calls show the progress
 * indicator from UtilMethods and dismiss it in their response and failure handlers.
 */
package jaltetix.epicpc.com.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.CheckInResponse;
import jaltetix.epicpc.com.pojo.RoomCleaningResponse;
import jaltetix.epicpc.com.pojo.RoomsItem;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class RoomsAdapter extends RecyclerView.Adapter<RoomsAdapter.ViewHolder> {
    /**
     * View type codes. getItemViewType returns them, onCreateViewHolder uses them to pick the
     * layout, and the row click handler uses them to pick the action.
     */
    private static final int ROOM_AVAILABLE = 1;
    private static final int ROOM_UNAVAILABLE = 2;
    private Context context;
    private List<RoomsItem> listRooms;
    /**
     * Stays true for three seconds after a success toast is shown, so several successful check-ins
     * in that window produce only one toast.
     */
    private boolean alreadyDisplay = false;
    ProgressDialog loading;
    /**
     * Receives the room name and returned id after each successful check-in.
     */
    IRoomChange iRoomChange;

    /**
     * The list is kept by reference, so changes the caller makes to it appear only after a notify
     * call on this adapter.
     */
    public RoomsAdapter(Context context, List<RoomsItem> roomsItemList, IRoomChange iRoomChange) {
        this.context = context;
        listRooms = roomsItemList;
        this.iRoomChange = iRoomChange;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the status "Available" gets
        // available_rooms. Every other value, ROOM_UNAVAILABLE included, falls to the else branch.
        if (viewType == ROOM_AVAILABLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.available_rooms, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.unavailable_rooms, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.roomName.setText(listRooms.get(position).getRoomName());
        holder.roomChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Available rows check in; other rows offer cleaning. The row is read through
                // holder.getAdapterPosition() at click time, so it reflects moves made after
                // binding.
                if (holder.getItemViewType() == ROOM_AVAILABLE) {
                    // With no network this tap does nothing, and no message is shown from here.
                    if (UtilMethods.isNetworkAvailable(context)) {
                        patientCheckIn(
                                listRooms.get(holder.getAdapterPosition()).getId(),
                                listRooms.get(holder.getAdapterPosition()).getRoomName()
                        );
                    }
                } else {
                    // The room's QR code string becomes the barcode that the cleaning request
                    // sends.
                    showOpionDialog(listRooms.get(holder.getAdapterPosition()).getQrcode(), holder);
                }
            }
        });
        // Shows the raw isActive string, the same value that chose this row's view type.
        holder.statusText.setText(listRooms.get(position).getIsActive());
    }

    private void showOpionDialog(String barcode, ViewHolder holder) {
        // The room object is captured now, so the response handler can find its current index with
        // indexOf even if rows move while the request is in flight.
        final RoomsItem room = listRooms.get(holder.getAdapterPosition());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.room_clean_option, null);
        Button yesBtn = customView.findViewById(R.id.yes);
        Button noBtn = customView.findViewById(R.id.no);
        builder.setView(customView);
        final AlertDialog dialog = builder.create();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilMethods.isNetworkAvailable(context)) {
                    UtilMethods.showProgressBar(context);
                    // The service is built again on each tap from the client that
                    // ApiClient.getClient3 returns.
                    ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
                    // The dialog closes before the request is queued, so only the progress
                    // indicator shows while waiting.
                    dialog.dismiss();
                    // Asks the server to set the room identified by this barcode to "Available".
                    apiInterface.scanRoomClean(barcode, "Available").enqueue(new Callback<RoomCleaningResponse>() {
                        @Override
                        public void onResponse(Call<RoomCleaningResponse> call, Response<RoomCleaningResponse> response) {
                            UtilMethods.loadingDismiss();
                            if (response.isSuccessful()) {
                                Toast.makeText(context, "Room clean successful", Toast.LENGTH_SHORT).show();
                                // Setting the local status and notifying this row makes
                                // getItemViewType return ROOM_AVAILABLE for it. The row is then
                                // rebound with the available layout, and the next tap on it checks
                                // in instead.
                                room.setIsActive("Available");
                                int index = listRooms.indexOf(room);
                                // indexOf returns -1 when the list no longer holds this exact
                                // object, for example after the list was replaced, and then no row
                                // is refreshed.
                                if (index != -1) {
                                    notifyItemChanged(index);
                                }
                            } else {
                                Toast.makeText(context, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RoomCleaningResponse> call, Throwable t) {
                            UtilMethods.loadingDismiss();
                            Log.e("Room Clean error", String.valueOf(t.getMessage()));
                            Toast.makeText(context, "Error cleaning room: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void patientCheckIn(int roomId, String roomName) {
        // The indicator shown here is dismissed in both onResponse and onFailure.
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        SharedPreferences sharedPreferences = context.getSharedPreferences(Util.ROOMCHANGEDATA, Context.MODE_PRIVATE);
        // Any preference that was never saved is sent as 0. The last argument is always the
        // constant 1.
        apiInterface
                .checkInResponse(
                        roomId,
                        sharedPreferences.getInt(Util.PATIENT, 0),
                        sharedPreferences.getInt(Util.PRACTITIONERID, 0),
                        sharedPreferences.getInt(Util.APPOINTMENT, 0),
                        1
                ).enqueue(new Callback<CheckInResponse>() {
            @Override
            public void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response) {
                UtilMethods.loadingDismiss();
                // A response with a null body shows "Error Body". A body whose isSuccess is false
                // produces nothing visible.
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            if (!alreadyDisplay) {
                                Toast.makeText(context, "Room Changed Successfully", Toast.LENGTH_SHORT).show();
                                alreadyDisplay = true;
                                // After 3000 ms the flag clears, so a later success shows the
                                // toast again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        alreadyDisplay = false;
                                    }
                                }, 3000);
                            }
                            Log.e("PatiendXID", response.body().getXID());
                            // The callback runs on every success, even when the toast was
                            // suppressed.
                            iRoomChange.onRoomClick(roomName, response.body().getXID());
                        }
                    } else {
                        UtilMethods.showToast(context, "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckInResponse> call, Throwable t) {
                // A failed call only dismisses the indicator, and the user gets no message.
                UtilMethods.loadingDismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listRooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison is exact and case-sensitive. For example, "available" yields
        // ROOM_UNAVAILABLE.
        if (listRooms.get(position).getIsActive().equals("Available")) {
            return ROOM_AVAILABLE;
        } else {
            return ROOM_UNAVAILABLE;
        }
    }

    /**
     * Callback that receives the room name and the id returned by a successful check-in.
     */
    public interface IRoomChange {
        void onRoomClick(String roomName, String patientXId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView roomName;
        TextView statusText;
        LinearLayout roomChangeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.roomName);
            statusText = itemView.findViewById(R.id.statusText);
            roomChangeLayout = itemView.findViewById(R.id.roomChangeLayout);
        }
    }
}
