/*
 * Shows a searchable dialog of carriers. The list starts full, and each edit to the search box
 * rebuilds a filtered list from the full one, matching names case-insensitively. The inner adapter
 * draws only that filtered list. Tapping a row hands that carrier to the listener and then closes
 * the dialog.
 */
package jaltetix.epicpc.com;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jaltetix.epicpc.com.Interface.OnCarrierSelectedListener;
import jaltetix.epicpc.com.pojo.GetCarriersResponse.Carrier;

public class CarrierListDialog extends Dialog {
    private ArrayList<Carrier> carrierList;
    /**
     * Backing list for the adapter, separate from carrierList so filtering never loses entries; it
     * holds whatever the last filter matched.
     */
    private ArrayList<Carrier> filteredCarrierList = new ArrayList<>();
    private OnCarrierSelectedListener listener;

    private SearchItemAdapter adapter;

    public CarrierListDialog(@NonNull Context context, ArrayList<Carrier> carrierList, OnCarrierSelectedListener listener) {
        super(context);
        this.carrierList = carrierList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_carrier);

        EditText editTextSearch = findViewById(R.id.editText_search);
        // Filled before the adapter is attached so the dialog opens showing every carrier before
        // anything is typed.
        filteredCarrierList.addAll(carrierList);
        adapter = new SearchItemAdapter(this);

        RecyclerView recyclerViewSearch = findViewById(R.id.recyclerView_search);
        recyclerViewSearch.setAdapter(adapter);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getContext()));

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including deletions, so the rows always reflect the whole
                // current text of the box.
                applyFilter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Starts from the full carrierList each time rather than narrowing the previous result, so
     * removing characters widens the match again. Both sides are lowercased, so typing "AT"
     * becomes "at" and matches a name like "Cat Freight". A carrier whose getName() is null makes
     * toLowerCase throw.
     */
    private void applyFilter(String text) {
        filteredCarrierList.clear();
        for (Carrier carrier : carrierList) {
            if (carrier.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredCarrierList.add(carrier);
            }
        }
        // The list was replaced wholesale, so every row is redrawn rather than tracking single
        // inserts or removals.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the enclosing dialog's filteredCarrierList directly and keeps the dialog only to
     * dismiss it after a pick.
     */
    class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.ViewHolder> {
        private CarrierListDialog carrierListDialog;

        public SearchItemAdapter(CarrierListDialog carrierListDialog) {
            this.carrierListDialog = carrierListDialog;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_search_item, null, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position indexes filteredCarrierList, which is in range because getItemCount
            // reports that same list's size.
            final Carrier carrier = filteredCarrierList.get(position);
            holder.textViewCarrier.setText(carrier.getName());
            if (!carrier.equals("No records found")) {
                holder.textViewCarrier.setOnClickListener(view -> {
                    // The listener gets the carrier before the dialog closes, so it can still act
                    // while the dialog is showing.
                    listener.onCarrierSelected(carrier);
                    carrierListDialog.dismiss();
                });
            }
        }

        @Override
        public int getItemCount() {
            return filteredCarrierList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textViewCarrier;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textViewCarrier = itemView.findViewById(R.id.textView_searchItem);
            }
        }
    }
}
