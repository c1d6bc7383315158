/*
 * Adapts a comment list to a ListView. Rows are reused when the list passes one back, and
 * item_custom_comment_list is inflated otherwise. Each row's position doubles as its id.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.Comment;

/**
 * List adapter for an appointment's comments: the text, then who wrote it and when.
 */
public class CustomCommentListAdapter extends BaseAdapter {
    private List<Comment> comments;
    private LayoutInflater inflater;

    public CustomCommentListAdapter(Context context, List<Comment> comments) {
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift when the list is reordered or items are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row arrives in view. Inflating only when it is null keeps scrolling cheap,
        // and both texts are rewritten below either way.
        if (view == null) {
            view = inflater.inflate(R.layout.item_custom_comment_list, viewGroup, false);
        }
        TextView commentText = view.findViewById(R.id.tvCommentText);
        TextView commentBy = view.findViewById(R.id.tvCommentBy);
        commentText.setText(comments.get(i).getComment());
        // Joined with one space. For example, name "Dr X" and time "10:30" give "Dr X 10:30".
        commentBy.setText(comments.get(i).getCommentedByName() + " " + comments.get(i).getCreatedAt());
        return view;
    }
}
