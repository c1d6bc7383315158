/*
 * Shows document file names in a RecyclerView and reports a tap on a row to the owning
 * ResultsPatientsScreen through DocsCallbacks. Each row is bound from the shared documents list by
 * position, and the callback gets both the document and its index.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.fragments.ResultsPatientsScreen;
import jaltetix.epicpc.com.model.Documents;

public class OrderedDocsAdapter extends RecyclerView.Adapter<OrderedDocsAdapter.ViewHolder> {

    private Context context;
    private List<Documents> documents;
    private String roomID="", encounterId="";

    DocsCallbacks docsCallbacks;


    /**
     * Implemented by the screen that hosts this list, which receives the tapped document together
     * with its position.
     */
    public interface DocsCallbacks{
        public void documentClicked(Documents clickedDoc, int pos);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_docname;
        LinearLayout llMainContainer;

        public ViewHolder(View view) {

            super(view);
            tv_docname = view.findViewById(R.id.tv_doc_name);
            llMainContainer = view.findViewById(R.id.ll_main);


        }
    }

    /**
     * The results screen fragment is stored as the click callback, so it must implement
     * DocsCallbacks for this assignment to compile.
     */
    public OrderedDocsAdapter(ResultsPatientsScreen resultsPatientsScreen, Context context, List<Documents> documents_list) {
        this.context = context;
        this.documents = documents_list;
        this.docsCallbacks = resultsPatientsScreen;
    }

    @Override
    public OrderedDocsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.docs_row, parent, false);

        return new OrderedDocsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderedDocsAdapter.ViewHolder holder, final int position) {

        holder.tv_docname.setText(documents.get(position).getFileName());

        // The whole row container is clickable. The position captured at bind time is used to look
        // the document up again when it is tapped.
        holder.llMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                docsCallbacks.documentClicked(documents.get(position), position);

            }
        });


    }


    @Override
    public int getItemCount() {
        return documents.size();
    }


}
