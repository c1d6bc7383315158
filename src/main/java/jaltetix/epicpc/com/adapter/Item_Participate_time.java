/*
 * Lists the selected practitioners, each with a tappable time field. A tap gathers that
 * practitioner's time blocks into strings of the form "date - start]duration,available" and shows
 * them on a WheelView in a dialog. Pressing OK parses the chosen string down to "date - start" and
 * shows it in the row. It also stores the value in pickedTimes under the practitioner's
 * abbreviation and reports it to OnDateTimeSelectedListener. selectedTimeSlot and duration are
 * shared by all rows and all dialogs.
 */
package jaltetix.epicpc.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse.Return;
import jaltetix.epicpc.com.pojo.TimeBlock;

public class Item_Participate_time extends RecyclerView.Adapter<Item_Participate_time.Item_Partiipate_item_holder> {
    Context context;
    Activity activity;
    ArrayList<Return> selectedPractitioner =new ArrayList<>();
    /**
     * This holds the last parsed slot from any dialog, so it can still hold a value from an
     * earlier row when a new dialog opens.
     */
    private String selectedTimeSlot;
    /**
     * The click handler builds a local list with the same name, which shadows this field.
     */
    private ArrayList<String> timeSlotsList = new ArrayList<>();

    private OnDateTimeSelectedListener onDateTimeSelectedListener;
    private List<TimeBlock> alllPractitionerTimeBlockList = new ArrayList<>();
    /**
     * The part after "]" in the last slot picked on the wheel. For "DATE - 09:00]30,1", the comma
     * split leaves "DATE - 09:00]30", and the "]" split gives "DATE - 09:00" and "30".
     */
    private String duration = "";
    // Picked time text per practitioner abbreviation, restored when a row is bound.
    private final Map<String, String> pickedTimes = new HashMap<>();

    public Item_Participate_time(Context context, Activity activity, OnDateTimeSelectedListener onDateTimeSelectedListener, ArrayList<Return> selectedPractitioner,
                                 ArrayList<String> timeSlotsList,
                                 List<TimeBlock> alllPractitionerTimeBlockList) {
        this.context = context;
        this.activity = activity;
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
        this.selectedPractitioner = selectedPractitioner;
        this.alllPractitionerTimeBlockList = alllPractitionerTimeBlockList;
        this.timeSlotsList = timeSlotsList;
    }


    /**
     * This empties the lists it currently holds, adopts the new list references and redraws.
     * pickedTimes is kept, so earlier picks reappear for practitioners with the same abbreviation.
     */
    public void updateList(ArrayList<Return> selectedPractitioner,
                           ArrayList<String> timeSlotsList,List<TimeBlock> alllPractitionerTimeBlockList) {
        this.selectedPractitioner.clear();
        this.timeSlotsList.clear();
        this.alllPractitionerTimeBlockList.clear();
        this.selectedPractitioner = selectedPractitioner;
        this.alllPractitionerTimeBlockList = alllPractitionerTimeBlockList;
        this.timeSlotsList = timeSlotsList;
        notifyDataSetChanged();
    }


    @Override
    public Item_Partiipate_item_holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so the XML layout params are not applied, and the
        // next line sets full width and wrap height by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_participate_item, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new Item_Partiipate_item_holder(view);
    }

    @Override
    public void onBindViewHolder(final Item_Partiipate_item_holder item_partiipate_item_holder, final int position) {

        item_partiipate_item_holder.practionerName.setText(selectedPractitioner.get(position).getFullNaE());
        // Holders are recycled, so each bind restores the stored pick, or else the text the layout
        // started with.
        String pickedTime = pickedTimes.get(selectedPractitioner.get(position).getAbbreviation());
        item_partiipate_item_holder.txtViewTime.setText(pickedTime != null ? pickedTime : item_partiipate_item_holder.defaultTime);

        item_partiipate_item_holder.timeSlotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> timeSlotsList = new ArrayList<>();

                // With no time blocks at all, a tap does nothing. If there are blocks but none
                // belong to this practitioner, the dialog opens with an empty list and shows the
                // no-results text.
                if (alllPractitionerTimeBlockList.size()>0){

                    for (int i = 0; i < alllPractitionerTimeBlockList.size(); i++) {
                        // A block belongs to a practitioner when getResource_s matches the
                        // abbreviation, ignoring case.
                        if (selectedPractitioner.get(position).getAbbreviation().equalsIgnoreCase(alllPractitionerTimeBlockList.get(i).getResource_s())) {
                            timeSlotsList.add(alllPractitionerTimeBlockList.get(i).getAvailableDate()+" - "+alllPractitionerTimeBlockList.get(i).getStartTime()+"]"+alllPractitionerTimeBlockList.get(i)
                                    .getSchDuration()+","+
                                    alllPractitionerTimeBlockList.get(i).getAvailable());
                        }
                    }
                    openTimeSlots(item_partiipate_item_holder, timeSlotsList,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedPractitioner.size();
    }

    private void openTimeSlots(final Item_Partiipate_item_holder item_partiipate_item_holder, final ArrayList<String> timeSlotsList, final int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.time_slots_dialog, null);
        Button dialog_ok = dialogView.findViewById(R.id.dialog_ok);

        TextView txtNoResults = dialogView.findViewById(R.id.no_results);

        final WheelView timeListView = dialogView.findViewById(R.id.timeListView);


        timeListView.setCenterFilter(activity.getResources().getDrawable(R.drawable.wheel_center));
        // This is a one-element array so the lambdas can write to it. It holds the slot chosen on
        // the wheel in this dialog, and it stays empty if the wheel is never moved.
        String[] mStringArray = {""};
        if (timeSlotsList.size() > 0) {
            timeListView.setVisibility(View.VISIBLE);
            txtNoResults.setVisibility(View.GONE);

            timeListView.setAdapter(new AvailableTimeSlotsAdapter(activity, timeSlotsList));

            // This fires only when the wheel moves, so the first slot shown by default is not
            // recorded here. The OK handler falls back to it instead.
            timeListView.addChangingListener((wheel, oldValue, newValue) -> {

                selectedTimeSlot = timeSlotsList.get(newValue);
                selectedTimeSlot = selectedTimeSlot.split(",")[0];
                String[]arr=selectedTimeSlot.split("]");
                selectedTimeSlot =arr[0];

                mStringArray[0] = arr[0];
                duration = arr[1];
                Log.e("duration", "IN.." + mStringArray[0]);
            });
        } else {
            timeListView.setVisibility(View.GONE);
            txtNoResults.setVisibility(View.VISIBLE);
            selectedTimeSlot = "";
            mStringArray[0] = "";
        }
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        // ColorDrawable(0) is fully transparent, so only the dialog layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCanceledOnTouchOutside(false);

        // The dialog always closes. With an empty list nothing else happens. Otherwise the wheel's
        // choice is used, or the first slot, parsed the same way, if the wheel was not moved in
        // this dialog, even when selectedTimeSlot still holds an older value.
        dialog_ok.setOnClickListener(v -> {

            alertDialog.dismiss();
            if (!timeSlotsList.isEmpty()) {
                if (!TextUtils.isEmpty(selectedTimeSlot)) {
                    if (!mStringArray[0].equals("")) {
                        item_partiipate_item_holder.txtViewTime.setText(selectedTimeSlot);
                    } else {

                        selectedTimeSlot = timeSlotsList.get(0);
                        selectedTimeSlot = selectedTimeSlot.split(",")[0];
                        String[]arry=selectedTimeSlot.split("]");
                        selectedTimeSlot =arry[0];
                        item_partiipate_item_holder.txtViewTime.setText(selectedTimeSlot);
                    }
                } else {
                    selectedTimeSlot = timeSlotsList.get(0);
                    selectedTimeSlot = selectedTimeSlot.split(",")[0];
                    String[]arry=selectedTimeSlot.split("]");
                    selectedTimeSlot =arry[0];
                    item_partiipate_item_holder.txtViewTime.setText(selectedTimeSlot);
                }
                // The pick is stored so it survives recycling and is restored on the next bind.
                pickedTimes.put(selectedPractitioner.get(position).getAbbreviation(), selectedTimeSlot);
                // The listener receives the row position and the abbreviation plus time, joined by
                // two spaces, for example "ABC  DATE - 09:00".
                onDateTimeSelectedListener.onDateTimeSelected(position,selectedPractitioner.get(position).getAbbreviation()+"  "+ selectedTimeSlot);


            }


        });


        alertDialog.show();

    }


    /**
     * Row views for one practitioner, plus the time field's initial text.
     */
    class Item_Partiipate_item_holder extends RecyclerView.ViewHolder {

        TextView practionerName, txtViewTime;
        LinearLayout timeSlotLayout;
        CharSequence defaultTime;

        public Item_Partiipate_item_holder(View itemView) {
            super(itemView);

            practionerName = itemView.findViewById(R.id.rv_item_participate_name);
            txtViewTime = itemView.findViewById(R.id.txtViewTime);
            // Read before any text is set, this is the layout's own placeholder, used when no time
            // has been picked.
            defaultTime = txtViewTime.getText();
            timeSlotLayout =  itemView.findViewById(R.id.timeSlotLayout);

        }


    }


    /**
     * Called after OK with the row position and the abbreviation-and-time string.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(int position,String practitionerNameTime);
    }
}
