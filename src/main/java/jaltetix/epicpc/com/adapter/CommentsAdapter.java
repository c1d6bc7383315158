/*
 * Binds comment items to a RecyclerView, one row per comment. Each row shows the comment text and
 * a second line built from the commenter id and the creation time.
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
import jaltetix.epicpc.com.pojo.CommentsItem;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference, so changes made by the caller show up after a notify call.
     */
    private List<CommentsItem> commentsItems;

    public CommentsAdapter(Context context, List<CommentsItem> commentsItems) {
        this.context = context;
        this.commentsItems = commentsItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.comments_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.commentText.setText(commentsItems.get(position).getComment());
        // The commenter id and creation time are joined by one space. Example: id "7" and time "T"
        // give "7 T".
        holder.dateTime.setText(commentsItems.get(position).getCommentedById()+" "+commentsItems.get(position).getCreatedAt());
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list held by reference.
        return commentsItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView commentText, dateTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.commentText);
            dateTime = itemView.findViewById(R.id.dateTime);
        }
    }

}
