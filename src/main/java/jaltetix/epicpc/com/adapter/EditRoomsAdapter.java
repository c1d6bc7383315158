/*
 * Lists rooms with their name, status text and an icon: green when the status is "Available", the
 * to-be-cleaned icon otherwise. Tapping a room moves the current patient into it. An available
 * room goes straight to patientCheckIn. Any other room first asks for confirmation, then marks the
 * room Available through scanRoomClean using its QR code, and continues to check-in only after an
 * HTTP success. Check-in reads the patient, practitioner and appointment ids from the
 * ROOMCHANGEDATA preferences, and on a successful body it calls IRoomChange.onRoomClick with the
 * room name. Each network step shows the progress bar and dismisses it in its callbacks.
 */
package jaltetix.epicpc.com.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class EditRoomsAdapter extends RecyclerView.Adapter<EditRoomsAdapter.ViewHolder> {
    private Context context;
    private List<RoomsItem> listRooms;
    /**
     * Told the name of the room after a check-in succeeds.
     */
    IRoomChange iRoomChange;

    public EditRoomsAdapter(Context context, List<RoomsItem> listRooms, IRoomChange iRoomChange) {
        this.context = context;
        this.listRooms = listRooms;
        this.iRoomChange = iRoomChange;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_rooms_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.roomName.setText(listRooms.get(position).getRoomName());
        holder.statusText.setText(listRooms.get(position).getIsActive());
        // The comparison ignores case, so "available" and "AVAILABLE" also get the green icon.
        // Every other status gets the to-be-cleaned icon.
        if (listRooms.get(position).getIsActive().equalsIgnoreCase("Available")) {
            holder.roomStatus.setImageResource(R.mipmap.green_circle);
        } else {
            holder.roomStatus.setImageResource(R.mipmap.to_be_cleaned);
        }
        // The click reads listRooms at the position captured when this row was bound.
        holder.roomChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listRooms.get(position).getIsActive().equalsIgnoreCase("Available")) {
                    // Without a network connection the tap does nothing and shows no message.
                    if (UtilMethods.isNetworkAvailable(context)) {
                        patientCheckIn(listRooms.get(position).getId(), listRooms.get(position).getRoomName());
                    }
                } else {
                    // Rooms that are not available have to be marked Available before check-in, so
                    // the user confirms that step first.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Room To be Cleaned");
                    builder.setMessage("Do you want to clean the room and assign ?");
                    // The button text is wrapped in an HTML font tag to draw it in black.
                    builder.setPositiveButton(Html.fromHtml("<font color='#000000'>Yes</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (UtilMethods.isNetworkAvailable(context)) {
                                callChangeStatusAPI(listRooms.get(position).getQrcode(), listRooms.get(position).getId(), listRooms.get(position).getRoomName());
                            }
                        }
                    });
                    builder.setNegativeButton(Html.fromHtml("<font color='#000000'>No</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog is not cancelable, so it closes only through Yes or No.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });

    }

    /**
     * Sends the room's QR code with the status "Available". On HTTP success it chains into
     * patientCheckIn with the same id and name.
     */
    private void callChangeStatusAPI(String barcodeCode, int id, String roomName) {
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<RoomCleaningResponse> call = apiInterface.scanRoomClean(barcodeCode, "Available");
        call.enqueue(new Callback<RoomCleaningResponse>() {
            @Override
            public void onResponse(Call<RoomCleaningResponse> call, Response<RoomCleaningResponse> response) {
                // A successful HTTP response continues to check-in, whatever its body. An HTTP
                // error shows a message and stops.
                if (response != null && response.isSuccessful()) {
                    try {
                        UtilMethods.loadingDismiss();
                        // The progress bar is dismissed first because patientCheckIn shows its
                        // own.
                        patientCheckIn(id, roomName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        // If check-in throws while it is being started, the exception text is
                        // shown to the user.
                        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(context, "Room status could not be changed");
                }
            }

            @Override
            public void onFailure(Call<RoomCleaningResponse> call, Throwable throwable) {
                UtilMethods.loadingDismiss();
                // onFailure covers requests that never produce an HTTP response, such as
                // connection or parsing errors. All of them show this same message.
                UtilMethods.showToast(context, "Invalid Barcode");
            }
        });
    }

    /**
     * Assigns the room to the current patient and appointment. On a successful body it shows a
     * toast and calls iRoomChange.
     */
    private void patientCheckIn(int roomId, String roomName) {
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences(Util.ROOMCHANGEDATA, 0);
        // If a key was never saved, 0 is sent for that id.
        Call<CheckInResponse> call = apiInterface.checkInResponse(roomId, sp.getInt(Util.PATIENT, 0), sp.getInt(Util.PRACTITIONERID, 0), sp.getInt(Util.APPOINTMENT, 0), 1);
        call.enqueue(new Callback<CheckInResponse>() {
            @Override
            public void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response) {
                // Dismissed before any branch, so the progress bar never stays up after a
                // response.
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        // When the body reports success as false, nothing is shown and iRoomChange
                        // is not called.
                        if (response.body().isSuccess()) {
                            UtilMethods.showToast(context, "Room Changed Successfully");
                            iRoomChange.onRoomClick(roomName);
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors reach
                        // this branch.
                        UtilMethods.showToast(context, "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckInResponse> call, Throwable t) {
                // A failed check-in hides the progress bar and shows a message.
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context, "Room change failed");
            }
        });
    }

    @Override
    public int getItemCount() {
        return listRooms.size();
    }

    /**
     * Implemented by the screen that hosts the list, which reacts once the room change has
     * succeeded.
     */
    public interface IRoomChange {
        void onRoomClick(String roomName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView roomName, statusText;
        ImageView roomStatus;
        LinearLayout roomChangeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.roomName);
            roomStatus = itemView.findViewById(R.id.roomStatus);
            statusText = itemView.findViewById(R.id.statusText);
            roomChangeLayout = itemView.findViewById(R.id.roomChangeLayout);
        }
    }
}
