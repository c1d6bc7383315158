/*
 * Shows a diagnosis checklist in a RecyclerView and picks one of three row layouts from each
 * diagnosis's weightage percentage. Tapping the name opens the diagnosis's knowledge-window URL in
 * a viewing app. The "where to" button toggles a detail panel. When the panel opens and the
 * network is up, the button fetches why-diagnosis data with Retrofit and fills the panel. Each
 * response first checks isBoundTo, so a holder that RecyclerView has since rebound to another
 * diagnosis is not filled with this answer.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.Isabel.Diagnosis;
import jaltetix.epicpc.com.model.Isabel.WhyDiagnosesResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class IsabelChecklistAdapter extends RecyclerView.Adapter<IsabelChecklistAdapter.ViewHolder> {
    private List<Diagnosis> diagnosisList = new ArrayList<>();
    private Activity activity;
    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int CRITICAL_ITEM = 1;
    private static final int MODERATE_ITEM = 2;
    private static final int MILD_ITEM = 3;

    public IsabelChecklistAdapter(Activity activity, List<Diagnosis> diagnosisList) {
        this.activity = activity;
        this.diagnosisList = diagnosisList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any code other than the three known ones falls back to the critical layout.
        if(viewType == CRITICAL_ITEM){
            View view = activity.getLayoutInflater().inflate(R.layout.isabel_checklistitem_critical, viewGroup, false);
            return new ViewHolder(view);
        }else if(viewType == MODERATE_ITEM){
            View view = activity.getLayoutInflater().inflate(R.layout.isabel_checklistitem_moderate, viewGroup, false);
            return new ViewHolder(view);
        }else if(viewType == MILD_ITEM){
            View view = activity.getLayoutInflater().inflate(R.layout.isabel_checklistitem_mild, viewGroup, false);
            return new ViewHolder(view);
        }else{
            View view = activity.getLayoutInflater().inflate(R.layout.isabel_checklistitem_critical, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Diagnosis diagnosis =  diagnosisList.get(position);
        holder.checklist_item.setText(diagnosis.getDiagnosisName());
        // Holders are recycled, so the panel, spinner and texts are reset on every bind. Without
        // this, a new row could show the previous row's expanded details.
        holder.where_to_layout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.where_to_item_content.setText("");
        holder.where_to_item_ps.setText("");

        // The flag icon is shown only for diagnoses marked as red flags.
        if(diagnosis.getRedFlag()){
            holder.flag_symbol.setVisibility(View.VISIBLE);
        }else{
            holder.flag_symbol.setVisibility(View.GONE);
        }

        holder.checklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL string is parsed into a Uri, and ACTION_VIEW lets whichever app handles
                // it open the page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(diagnosis.getKnowledgeWindowUrl()));
                activity.startActivity(browserIntent);
            }
        });

        holder.where_to_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggles the panel. Each time it opens, a new request is sent, and hiding
                // the panel does not cancel a request already in progress.
                if(holder.where_to_layout.getVisibility()==View.VISIBLE)
                {
                    holder.where_to_layout.setVisibility(View.GONE);
                }
                else {

                    holder.where_to_layout.setVisibility(View.VISIBLE);

                    // Without a network the panel opens with only the spinner and empty texts, and
                    // it stays that way until it is hidden.
                    if(UtilMethods.isNetworkAvailable(activity))
                    {
                        Log.e("URL",""+diagnosis.getWhyDiagnosisUrl());
                        ApiInterface apiService = ApiClient.getIsabelChecklistClient(activity).create(ApiInterface.class);
                        Call<WhyDiagnosesResponse> call = apiService.getWhyDiagnosis(diagnosis.getWhyDiagnosisUrl());
                        call.enqueue(new Callback<WhyDiagnosesResponse>() {

                            @Override
                            public void onResponse(Call<WhyDiagnosesResponse> call, Response<WhyDiagnosesResponse> response) {
                                // If the holder has moved on to another diagnosis, the response is
                                // dropped.
                                if(!isBoundTo(holder, diagnosis)) return;
                                // A response that fails or has an empty body changes nothing, so
                                // the spinner keeps spinning.
                                if(response.isSuccessful()) {
                                    if (response.body() != null) {

                                        // Any exception while reading the body, such as a missing
                                        // nested object, shows the failure text instead.
                                        try {
                                            holder.progressBar.setVisibility(View.GONE);
                                            WhyDiagnosesResponse whyDiagnosesResponse = response.body();
                                            holder.where_to_item_content.setText("We matched the terms: "+whyDiagnosesResponse.getWhyDiagnosis().getMatchedTerms());
                                            // The weightage is shown as received, for example
                                            // "72%".
                                            holder.where_to_item_ps.setText("Degree of match between query entered and Isabel database (Not clinical probability): "+diagnosis.getWeightage());

                                        }
                                        catch(Exception e)
                                        {
                                            holder.progressBar.setVisibility(View.GONE);
                                            holder.where_to_item_content.setText("Unable to fetch this data.");
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<WhyDiagnosesResponse> call, Throwable t) {
                                // The same binding check keeps a failure message from landing on a
                                // row that has been reused.
                                if(!isBoundTo(holder, diagnosis)) return;
                                holder.progressBar.setVisibility(View.GONE);
                                holder.where_to_item_content.setText("Unable to fetch this data.");
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return diagnosisList.size();
    }

    /**
     * This checks three things: the holder still has a valid adapter position, that position is
     * within the list, and the entry there is the same Diagnosis object, compared by identity. If
     * a holder has been rebound from position 2 to position 9, the object at 9 differs, so the
     * result is false.
     */
    private boolean isBoundTo(ViewHolder holder, Diagnosis diagnosis) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < diagnosisList.size() && diagnosisList.get(pos) == diagnosis;
    }



    @Override
    public int getItemViewType(int position) {
        // The "%" is stripped and the rest is parsed as an int, so "72%" gives 72 and the critical
        // layout, "40%" gives moderate, and "39%" gives mild. A non-integer value such as "72.5"
        // makes parseInt throw NumberFormatException.
        int percent = Integer.parseInt(diagnosisList.get(position).getWeightage().replace("%",""));
        if(percent >= 65){
            return CRITICAL_ITEM;
        }else if(percent >= 40 && percent < 65){
            return MODERATE_ITEM;
        }else{
            return MILD_ITEM;
        }
    }

    /**
     * Caches the row's views so the bind and the request callbacks can reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView checklist_item;
        private Button where_to_btn;
        private Button flag_symbol;
        private RelativeLayout where_to_layout;
        private ProgressBar progressBar;
        private TextView where_to_item_content;
        private TextView where_to_item_ps;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checklist_item = itemView.findViewById(R.id.checklist_item);
            where_to_btn = itemView.findViewById(R.id.where_to_btn);
            where_to_layout = itemView.findViewById(R.id.where_to_layout);
            progressBar = itemView.findViewById(R.id.loading_where_to);
            where_to_item_content = itemView.findViewById(R.id.where_to_item_content);
            where_to_item_ps = itemView.findViewById(R.id.where_to_item_ps);
            flag_symbol = itemView.findViewById(R.id.flag_symbol);
        }
    }
}
