/*
 * Lists question-and-answer pairs in a RecyclerView. A category heading and a divider view appear
 * above an item only when its category is non-empty.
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
import jaltetix.epicpc.com.pojo.QuestionsAnswers;

public class ChronicAdapter extends RecyclerView.Adapter<ChronicAdapter.ViewHolder> {

    private Context context;
    private List<QuestionsAnswers> chronicItems;

    public ChronicAdapter(Context context, List<QuestionsAnswers> chronicItems) {
        this.context = context;
        this.chronicItems = chronicItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_items,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChronicAdapter.ViewHolder holder, int position) {
        // A non-empty category shows the heading and divider; an empty one hides both with GONE,
        // so they take no space. Both branches set visibility because a recycled holder would
        // otherwise keep the previous row's state.
        if (!chronicItems.get(position).getCategory().equalsIgnoreCase("")){
            holder.heading.setText(chronicItems.get(position).getCategory());
            holder.heading.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        }else{
            holder.heading.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        }

        // Question and answer are rebound on every call, so recycled rows never show stale text.
        holder.question.setText(chronicItems.get(position).getQuestion());
        holder.answer.setText(chronicItems.get(position).getAnswer());

    }

    @Override
    public int getItemCount() {
        return chronicItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The heading shows the category text, and view is the divider toggled together with it.
         */
        TextView question,answer,heading;
        View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            heading = itemView.findViewById(R.id.heading);
            view = itemView.findViewById(R.id.view);
        }
    }
}
