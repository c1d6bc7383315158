/*
 * Shows a checkable list of users, each row with the name, its first character and a checkbox for
 * the item's selected flag. A checkbox tap first reports the new checked state and the user to
 * UpdateUserListListener. It then stores that state on the item at the row's current position, so
 * a recycled row shows the right state when rebound. setUserList swaps in a different list and
 * redraws every row.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltetix.epicpc.com.Interface.UpdateUserListListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.UsersItemCheck;

public class VideoCallRequestStaffResponseAdapter extends RecyclerView.Adapter<VideoCallRequestStaffResponseAdapter.UserViewHolder> {
    /**
     * The empty list is replaced by the constructor argument.
     */
    private List<UsersItemCheck> usersItemCheckList = new ArrayList<>();
    private Context context;
    private UpdateUserListListener updateUserListener;

    public VideoCallRequestStaffResponseAdapter(List<UsersItemCheck> usersItemCheckList, Context context, UpdateUserListListener updateUserListener) {
        this.usersItemCheckList = usersItemCheckList;
        this.context = context;
        this.updateUserListener = updateUserListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_check_list_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // Reads the item through the holder's adapter position, which during a normal bind equals
        // position.
        final UsersItemCheck usersItemCheck = usersItemCheckList.get(holder.getAdapterPosition());
        // The state is set before the listener is attached. An OnClickListener fires only on user
        // taps, so this programmatic setChecked reports nothing.
        holder.select_user_check.setChecked(usersItemCheck.isSelected());
        holder.userName.setText(usersItemCheck.getName());
        // Shows only the first character of the name.
        holder.initialName.setText(usersItemCheck.getName().substring(0, 1));
        holder.select_user_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the item captured at bind time, and calls the listener before the local
                // flag changes.
                updateUserListener.updateUserList(holder.select_user_check.isChecked(), usersItemCheck);
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the layout is pending. In that
                // case the flag is not stored, but the listener has already been told.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    usersItemCheckList.get(adapterPosition).setSelected(holder.select_user_check.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return usersItemCheckList.size();
    }

    /**
     * Replaces the reference and leaves the previous list object unchanged.
     */
    public void setUserList(List<UsersItemCheck> userList) {
        this.usersItemCheckList = userList;
        notifyDataSetChanged();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        private TextView initialName, userName;
        private CheckBox select_user_check;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            initialName = itemView.findViewById(R.id.initialName);
            userName = itemView.findViewById(R.id.userName);
            select_user_check = itemView.findViewById(R.id.select_user_check);
        }
    }
}
