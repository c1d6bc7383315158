/*
 * Fills a ListView with completed procedures. Each row joins the first two strings of an inner
 * list.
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

public class CompletedProcedureListAdapter extends BaseAdapter {
    Context context;
    List<List<String>> completedProceduresList;

    public CompletedProcedureListAdapter(Context context, List<List<String>> completedProceduresList) {
        this.context=context;
        this.completedProceduresList=completedProceduresList;
    }

    @Override
    public int getCount() {
        return completedProceduresList.size();
    }

    @Override
    public Object getItem(int i) {
        return completedProceduresList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is the row position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.completed_procedure_list_item,viewGroup,false);
        }
        TextView procedureName=view.findViewById(R.id.procedureName);
        // Each inner list needs at least two entries, joined by two spaces. Example: ["A", "B"]
        // displays "A  B".
        procedureName.setText(completedProceduresList.get(i).get(0)+"  "+completedProceduresList.get(i).get(1));
        return view;
    }
}
