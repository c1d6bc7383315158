/*
 * Shows the diagnosis checklist that IsabelActivity stored in DiagnosesChecklistTransferClass as a
 * vertical list. Two toggle buttons switch between all diagnoses and only the red-flagged ones.
 * Each switch restyles both buttons and sets a new IsabelChecklistAdapter. The list is read from
 * the shared holder on every switch, so it must be set before this screen starts.
 */
package jaltetix.epicpc.com.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.IsabelChecklistAdapter;
import jaltetix.epicpc.com.model.Isabel.DiagnosesChecklistTransferClass;
import jaltetix.epicpc.com.model.Isabel.Diagnosis;

public class IsabelChecklistActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView checklist_recyclerview;
    private IsabelChecklistAdapter isabelChecklistAdapter;
    private Button show_all_btn,red_flag_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isabel_checklist);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        checklist_recyclerview = findViewById(R.id.checklist_recyclerview);
        show_all_btn = findViewById(R.id.show_all_btn);
        red_flag_btn = findViewById(R.id.red_flag_btn);
        show_all_btn.setOnClickListener(this);
        red_flag_btn.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(false);
        checklist_recyclerview.setLayoutManager(layoutManager);

        // The screen opens on the full list with the "show all" button highlighted.
        showAllList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_all_btn : {
                showAllList();
                break;
            }

            case R.id.red_flag_btn : {
                redFlagList();
                break;
            }
        }
    }

    /**
     * The selected button is enlarged and filled, and the other is shrunk to 0.85 scale over 150
     * ms. Red-flag diagnoses are copied into a new list, which leaves the stored list unchanged
     * for a later "show all".
     */
    private void redFlagList() {
        red_flag_btn.setBackground(getResources().getDrawable(R.color.yellow_textview));
        red_flag_btn.setTextColor(getResources().getColor(R.color.black_bg));
        red_flag_btn.animate().scaleX(1f).scaleY(1f).setDuration(150);
        show_all_btn.setBackground(getResources().getDrawable(R.color.black_bg));
        show_all_btn.setTextColor(getResources().getColor(R.color.yellow_textview));
        show_all_btn.animate().scaleX(0.85f).scaleY(0.85f).setDuration(150);

        List<Diagnosis> checklistList = DiagnosesChecklistTransferClass.getDiagnosesChecklistResponse().getDiagnosesChecklist().getDiagnoses();
        List<Diagnosis> newList = new ArrayList<>();
        for (Diagnosis diagnosis : checklistList) {
            if (diagnosis.getRedFlag()) {
                newList.add(diagnosis);
            }
        }
        isabelChecklistAdapter = new IsabelChecklistAdapter(this,newList);
        checklist_recyclerview.setAdapter(isabelChecklistAdapter);
    }

    /**
     * The stored list is passed to the adapter as is, without filtering. The button animation here
     * runs for 300 ms.
     */
    private void showAllList() {
        show_all_btn.setBackground(getResources().getDrawable(R.color.yellow_textview));
        show_all_btn.setTextColor(getResources().getColor(R.color.black_bg));
        show_all_btn.animate().scaleX(1f).scaleY(1f).setDuration(300);
        red_flag_btn.setBackground(getResources().getDrawable(R.color.black_bg));
        red_flag_btn.setTextColor(getResources().getColor(R.color.yellow_textview));
        red_flag_btn.animate().scaleX(0.85f).scaleY(0.85f).setDuration(300);

        List<Diagnosis> checklistList = DiagnosesChecklistTransferClass.getDiagnosesChecklistResponse().getDiagnosesChecklist().getDiagnoses();
        isabelChecklistAdapter = new IsabelChecklistAdapter(this, checklistList);
        checklist_recyclerview.setAdapter(isabelChecklistAdapter);
    }
}
