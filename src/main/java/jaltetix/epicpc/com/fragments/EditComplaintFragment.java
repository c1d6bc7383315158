/*
 * A form for entering or editing one patient complaint: a symptom category, several subcategories,
 * onset, duration, course, severity and free-text notes. When arguments are present it runs in
 * edit mode and pre-fills the form from the Symptom stored under "complaint"; otherwise it starts
 * blank in add mode. Categories and subcategories are fetched asynchronously with Retrofit;
 * choosing a category triggers the subcategory fetch, and the multi-select listener records the
 * ticked subcategories in an array whose positions match the subcategory list. On completion a new
 * Symptom with ids, names and a composed notes string is passed under "symptom" to
 * ComplaintSummaryFragment.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixrerix.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.SubcategoryListResponse;
import jaltetix.epicpc.com.pojo.Symptom;
import jaltetix.epicpc.com.pojo.SymptomstListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Listens to its own buttons and to the item selections of its single-choice spinners, and keeps
 * form state in fields shared by onCreateView and both network callbacks.
 */
public class EditComplaintFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Button btnBack,btnLogout2, btnCompleteComplnt, btnEndPatienCounter;
    /**
     * Static, so each new instance's onCreateView rebinds them to its own views.
     */
    public static Spinner spinnerSymptoms, spinnerOnSet, spinnerDuration, spinnerCourse, spinnerSeverity;
    /**
     * Filled only in edit mode from the incoming Symptom; course, onSet and severity become ""
     * rather than null so the switches below can compare them.
     */
    String symptomId, course, duration, onSet, notes, severity, complaintId;
    /**
     * Subcategory ids of the complaint being edited, used to pre-tick matching rows once the
     * subcategory list arrives.
     */
    private ArrayList<Integer> subCategoryIdList;
    /**
     * Sorted subcategories of the current category; index i lines up with adapter1 item i and
     * selectedCategory[i].
     */
    List<SubcategoryListResponse.Return> subCategoryList;
    /**
     * Sorted categories; positions match the symptom spinner's adapter, so onItemSelected can
     * index it by spinner position.
     */
    List<SymptomstListResponse.Return> categoryList;
    /**
     * Static ids: symtopmId is set whenever a category is chosen and is what the summary receives
     * as the symptom id.
     */
    public static String subCategoryId, symtopmId;
    //editText Notes
    EditText edtTxtDuration,editTextNotes;
    /**
     * Backs the subcategory multi-spinner; the selection listener reads names from it by position.
     */
    private ArrayAdapter<String> adapter1;
    /**
     * "Add" until arguments are found; both network callbacks branch on it to decide whether to
     * restore earlier selections.
     */
    private String type="Add";
    ProgressDialog loading;
    /**
     * In edit mode this ends up holding the complaint's category; when it is "CWE" or "CDM" no
     * subcategories are pre-ticked.
     */
    String symptomItem="";
    /**
     * Chooses which container the summary fragment replaces.
     */
    Boolean isFromMa=false;
    TextView textScreenName;
    MultiSpinner spinnerSubcategory;
    /**
     * Tick state per subcategory, parallel to subCategoryList; null means no subcategories are
     * available or chosen.
     */
    boolean selectedCategory[];
    /**
     * Inflates the form, binds views and listeners, fills the fixed option spinners, then in edit
     * mode maps the stored text values back to spinner positions; these positions depend on the
     * list order used in the set...Data methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_complaint, container, false);

        textScreenName = view.findViewById(R.id.textScreenName);
        btnEndPatienCounter = view.findViewById(R.id.btnEndPatienCounter);
        spinnerSymptoms = view.findViewById(R.id.spinnerSymptoms);
        spinnerSubcategory = view.findViewById(R.id.spinnerSubcategory);
        // Makes the multi-spinner's summary text white.
        spinnerSubcategory.setTextColor(Color.parseColor("#FFFFFF"));
        edtTxtDuration=view.findViewById(R.id.edtTxtDuration);
        spinnerOnSet = view.findViewById(R.id.spinnerOnSet);
        spinnerDuration = view.findViewById(R.id.spinnerDuration);
        spinnerCourse = view.findViewById(R.id.spinnerCourse);
        spinnerSeverity = view.findViewById(R.id.spinnerSeverity);
        editTextNotes=view.findViewById(R.id.editTextNotes);
        // Read once per view creation; used later when navigating to the summary.
        isFromMa = UtilMethods.getIsFromMAFlow(getContext());

        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnCompleteComplnt = view.findViewById(R.id.btnCompleteComplnt);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnCompleteComplnt.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);

        spinnerSymptoms.setOnItemSelectedListener(this);
        spinnerOnSet.setOnItemSelectedListener(this);
        spinnerDuration.setOnItemSelectedListener(this);
        spinnerCourse.setOnItemSelectedListener(this);
        spinnerSeverity.setOnItemSelectedListener(this);

        // Any arguments bundle switches the form to edit mode.
        if (getArguments() != null) {
            type = "Edit";
            textScreenName.setText("Edit Complaint");
            // The bundle is expected to carry a Symptom under "complaint".
            Symptom sumary = (Symptom) getArguments().getSerializable("complaint");
            symptomId = sumary.getSymptomId();
            symptomItem = sumary.getSymptomItem();
            subCategoryIdList = sumary.getSubCategoryId();

            // A null course throws inside the try and is turned into "", as is an empty one.
            try {
                course=sumary.getCourse();
                if (course.length()<1){
                    course="";
                }
            }catch (NullPointerException e){
                course="";
            }
            duration = sumary.getDuration();
            // Two slots so the catch below can still write data[1] when duration is null and split
            // never runs.
            String [] data=new String[2];
            try {
                 // A stored "3 days" splits into ["3","days"]: the number goes into the text field
                 // and the unit picks the spinner position below.
                 data=duration.split(" ");

                edtTxtDuration.setText(data[0]);
                // If the first token is itself a unit, such as a stored "days" with no number, the
                // number field is blanked instead.
                if (edtTxtDuration.getText().toString().equals("minutes") || edtTxtDuration.getText().toString().equals("hours") || edtTxtDuration.getText().toString().equals("days") || edtTxtDuration.getText().toString().equals("weeks") || edtTxtDuration.getText().toString().equals("months") || edtTxtDuration.getText().toString().equals("years")){
                    edtTxtDuration.setText(" ");
                }

            }catch (NullPointerException e){
                // Null duration: data[1] " " falls to the default case below, leaving the duration
                // spinner on its blank entry.
                data[1]=" ";
                edtTxtDuration.setText("");
            }
            try {
                onSet = sumary.getOnSetItem();
                if (onSet.length()<1){
                    onSet="";
                }
            }catch (NullPointerException e) {
                onSet="";
            }
            // A notes value of exactly " Notes :" counts as empty.
            if (sumary.getNotes().equals(" Notes :")){
                notes="";
            }else {
                notes = sumary.getNotes();
            }
            try {
                severity=sumary.getSeverity();
                if (severity.length()<1){
                    severity="";
                }
            }catch (NullPointerException e){
                severity="";
            }
            complaintId=sumary.getComplaintId();
            // Replaces the symptom item read above with the complaint's category; the subcategory
            // callback compares this value.
            symptomItem=sumary.getCategory();
            // Starts the category fetch; the fixed spinners are filled synchronously so the
            // selections set below apply immediately.
            setSymptomData();
            setOnSetData();
            setDurationData();
            setCourseData();
            setSeverityData();
            // Empty onset selects the blank entry, "slowly" selects position 2, and any other
            // value falls to position 1 ("quickly").
            if (onSet.equals("")){
                spinnerOnSet.setSelection(0);
            }else if (onSet.equals("slowly")){
                spinnerOnSet.setSelection(2);
            }else {
                spinnerOnSet.setSelection(1);
            }
            // Positions follow setDurationData: blank 0, minutes 1, hours 2, days 3, weeks 4,
            // months 5, years 6; a duration without a space leaves data with one element, so
            // data[1] throws here and the exception is caught and printed.
            try {
                switch (data[1]) {
                    case "hours":
                        spinnerDuration.setSelection(2);
                        break;
                    case "minutes":
                        spinnerDuration.setSelection(1);
                        break;
                    case "days":
                        spinnerDuration.setSelection(3);
                        break;
                    case "weeks":
                        spinnerDuration.setSelection(4);
                        break;
                    case "months":
                        spinnerDuration.setSelection(5);
                        break;
                    case "years":
                        spinnerDuration.setSelection(6);
                        break;
                    default:
                        spinnerDuration.setSelection(0);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Positions follow setSeverityData; an unknown value selects the blank entry.
            switch (severity){
                case "mild":
                    spinnerSeverity.setSelection(1);
                    break;
                case "moderate":
                    spinnerSeverity.setSelection(2);
                    break;
                case "severe":
                    spinnerSeverity.setSelection(3);
                    break;
                default:
                    spinnerSeverity.setSelection(0);
                    break;
                    
            }
            // Positions follow setCourseData; an unknown value selects the blank entry.
            switch (course) {
                case "same":
                    spinnerCourse.setSelection(1);
                    break;
                case "improving":
                    spinnerCourse.setSelection(2);
                    break;
                case "worsening":
                    spinnerCourse.setSelection(3);
                    break;
                default:
                    spinnerCourse.setSelection(0);
                    break;
                    
            }
            editTextNotes.setText(notes);

        }else{
            // Add mode: the same fixed lists are loaded and categories are requested from the
            // server.
            setSymptomData();
            setOnSetData();
            setDurationData();
            setCourseData();
            setSeverityData();
            getSymptomstListAPICall();

        }


        return view;
    }

    /**
     * The blank first entry at position 0 means "not chosen" and is what unknown stored values map
     * to in edit mode.
     */
    private void setSeverityData() {
        List<String> tempArr = new ArrayList<>();
        tempArr.add("");
        tempArr.add("mild");
        tempArr.add("moderate");
        tempArr.add("severe");


        ArrayAdapter<String> etadapter1 = new ArrayAdapter<String>(getContext(),
                R.layout.symptoms_text_layout,tempArr);
        etadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSeverity.setAdapter(etadapter1);
    }

    /**
     * Order matters: onCreateView selects same, improving and worsening by positions 1 to 3.
     */
    private void setCourseData() {
        List<String> tempArr = new ArrayList<>();
        tempArr.add("");
        tempArr.add("same");
        tempArr.add("improving");
        tempArr.add("worsening");

        ArrayAdapter<String> etadapter1 = new ArrayAdapter<String>(getContext(),
                R.layout.symptoms_text_layout,tempArr);
        etadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCourse.setAdapter(etadapter1);
    }

    /**
     * Edit mode picks position 2 for "slowly" and position 1 for every other non-empty onset.
     */
    private void setOnSetData() {
        List<String> tempArr = new ArrayList<>();
        tempArr.add("");
        tempArr.add("quickly");
        tempArr.add("slowly");

        ArrayAdapter<String> etadapter1 = new ArrayAdapter<String>(getContext(),
                R.layout.symptoms_text_layout,tempArr);
        etadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOnSet.setAdapter(etadapter1);
    }

    /**
     * Its selected text is appended after the number typed in edtTxtDuration to form values such
     * as "3 days".
     */
    private void setDurationData() {
        List<String> tempArr = new ArrayList<>();
        tempArr.add("");
        tempArr.add("minutes");
        tempArr.add("hours");
        tempArr.add("days");
        tempArr.add("weeks");
        tempArr.add("months");
        tempArr.add("years");


        ArrayAdapter<String> etadapter1 = new ArrayAdapter<String>(getContext(),
                R.layout.symptoms_text_layout,tempArr);
        etadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDuration.setAdapter(etadapter1);
    }

    /**
     * Only starts the network fetch; the symptom spinner is filled later in the response callback.
     */
    private void setSymptomData() {
        getSymptomstListAPICall();
    }

    /**
     * Back pops this fragment; logout shows the device list when the stored admin flag is "1" and
     * logs out otherwise; complete builds the summary; end ends the patient encounter.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout2:
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnCompleteComplnt:
                callToConmpleteComplaint();
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
        }
    }

    //Method to getSymptomList from server
    public void getSymptomstListAPICall() {

        // Shows the shared progress bar, then fetches categories; Retrofit delivers the callbacks
        // on the main thread, so they can touch views directly.
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<SymptomstListResponse> call = apiService.getSymptomstList();
        call.enqueue(new Callback<SymptomstListResponse>() {
            @Override
            public void onResponse(Call<SymptomstListResponse> call, Response<SymptomstListResponse> response) {
                if (response != null) {
                    try {
                        // A null body throws here and is handled by the catch below, which shows a
                        // toast only while the fragment still has a context.
                        categoryList = response.body().getReturn();
                        // Sorts by the response items' natural ordering, so spinner positions
                        // follow that order and not the server's.
                        Collections.sort(categoryList);

                        if (type.equals("Edit")) {
                            // Stays -1 if no category id, compared as a string, matches the edited
                            // symptomId.
                            int index=-1;
                            //To show type of category in spinner
                            List<String> tempArr = new ArrayList<String>();
                            for (int i = 0; i < categoryList.size(); i++) {
                                tempArr.add(categoryList.get(i).getName());
                                if (categoryList.get(i).getID().toString().equals(symptomId)){
                                    index=i;
                                }
                            }
                            //Set data in category spinner
                            ArrayAdapter<String> etadapter1 = new ArrayAdapter<String>(getContext(),
                                    R.layout.symptoms_text_layout, tempArr);
                            etadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Setting the adapter and selection makes the spinner report a
                            // selected position, and onItemSelected then requests that category's
                            // subcategories.
                            spinnerSymptoms.setAdapter(etadapter1);
                            spinnerSymptoms.setSelection(index);
                            UtilMethods.loadingDismiss();
                        } else {
                            //to  show type of category in spinner
                            List<String> tempArr = new ArrayList<String>();
                            for (int i = 0; i < categoryList.size(); i++) {
                                tempArr.add(categoryList.get(i).getName());
                            }
                            //set data in category spinner
                            ArrayAdapter<String> etadapter1 = new ArrayAdapter<String>(getContext(),
                                    R.layout.symptoms_text_layout, tempArr);
                            etadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // In add mode the spinner reports its first position as selected,
                            // which loads that category's subcategories.
                            spinnerSymptoms.setAdapter(etadapter1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                        if (getContext() != null) {
                            UtilMethods.showToast(getContext(), "Unable to load symptoms");
                        }
                    }

                }
                // Called on every response path, including the ones that already dismissed it.
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<SymptomstListResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Creates a new non-cancelable spinner dialog only when none is currently showing, and keeps
     * it in loading.
     */
    private void showProgressbar(){
        if (loading == null ||  !loading.isShowing()) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
            loading.setMessage("Loading");
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
        }
    }
    //Method to get subcategory list from server
    public void getSubcategoryListAPICall(String symptomsID) {
        // Fetches subcategories for one category id and rebuilds the multi-spinner; in edit mode
        // it also restores which ones were ticked.
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<SubcategoryListResponse> call = apiService.getSubcategoryList(symptomsID);
        call.enqueue(new Callback<SubcategoryListResponse>() {
            @Override
            public void onResponse(Call<SubcategoryListResponse> call, Response<SubcategoryListResponse> response) {
                if (response != null) {
                    try {
                        if (subCategoryList != null) {
                            // Empties the previous list before it is replaced by the new response.
                            subCategoryList.clear();
                        }
                        subCategoryList = response.body().getReturn();
                        Collections.sort(subCategoryList);
                        if (type.equals("Edit")) {


                            // An empty list shows "None", disables the spinner and nulls
                            // selectedCategory so no subcategories are sent on completion.
                            if (subCategoryList.size()>0) {
                                spinnerSubcategory.setVisibility(View.VISIBLE);
                                spinnerSubcategory.setClickable(true);
                                //set the default spinner
                                HashMap<Integer, String> selectedSubCategory = new HashMap<Integer, String>();
                                if(!symptomItem.equals("CWE") && !symptomItem.equals("CDM")) {
                                    for (Integer id : subCategoryIdList) {
                                        selectedSubCategory.put(id, "");
                                    }
                                }

                                //To show subcategories in spinner
                                if (adapter1 != null) {
                                    adapter1.clear();
                                }
                                adapter1 = new ArrayAdapter(getContext(),
                                        R.layout.spinner_item);
                                // Starts all false, so for "CWE" and "CDM" nothing is pre-ticked.
                                // Example: list ids [4,7,9] with stored ids [7] gives
                                // [false,true,false].
                                boolean selection[] = new boolean[subCategoryList.size()];

                                for (int i = 0; i < subCategoryList.size(); i++) {
                                    adapter1.add(subCategoryList.get(i).getName());
                                    if(!symptomItem.equals("CWE") && !symptomItem.equals("CDM")) {
                                        if (selectedSubCategory.containsKey(subCategoryList.get(i).getID())) {
                                            selection[i] = true;
                                        }else
                                            selection[i] = false;
                                    }
                                }
                                // Stored as well as shown, so completing without touching the
                                // spinner still sends the restored ticks.
                                selectedCategory = selection;
                                spinnerSubcategory.setAdapter(adapter1, false,onSelectedListener);
                                spinnerSubcategory.setSelected(selection);
                                spinnerSubcategory.setTextColor(Color.parseColor("#FFFFFF"));
                                spinnerSubcategory.setTextSize(16);


                            }else {
                                spinnerSubcategory.setText("None");
                                spinnerSubcategory.setClickable(false);
                                selectedCategory = null;
                            }

                        } else {
                            // Add mode: only the names are loaded; selectedCategory was already
                            // cleared when the category changed.
                            if (adapter1 != null) {
                                adapter1.clear();
                            }
                            adapter1 = new ArrayAdapter(getContext(),
                                    R.layout.spinner_item);
                            for (int i = 0; i < subCategoryList.size(); i++) {
                                adapter1.add(subCategoryList.get(i).getName());
                            }
                            spinnerSubcategory.setAdapter(adapter1, false, onSelectedListener);
                        }
                        UtilMethods.loadingDismiss();
                    } catch (Exception e) {
                        UtilMethods.loadingDismiss();
                        // On a failed parse, no subcategories are kept selected.
                        selectedCategory = null;
                        if (getContext() != null) {
                            UtilMethods.showToast(getContext(), "Unable to load subcategories");
                        }
                    }
                }

                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<SubcategoryListResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e("Failure", t.toString());

            }
        });
    }
    /**
     * Records the tick array and shows the ticked names comma-joined, such as [true,false,true]
     * over A, B, C giving "A,C"; the array indices must match adapter1's items.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {

        @Override
        public void onItemsSelected(boolean[] selected) {
            selectedCategory = selected;
            StringBuilder builder = new StringBuilder("");
            for(int i = 0; i < selected.length; i++){
                if(selected[i] == true) {
                    if(builder.toString().equals(""))
                    builder.append(adapter1.getItem(i));
                    else{
                        builder.append(",");
                        builder.append(adapter1.getItem(i));
                    }
                }
            }
            spinnerSubcategory.setText(builder);

        }
    };

    /**
     * Choosing a category requests its subcategories and records its id; the category list must
     * already be loaded, since the position indexes categoryList.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerSymptoms:
                // In add mode a new category discards the previous subcategory choice; in edit
                // mode the subcategory callback rebuilds the ticks itself.
                if (!type.equals("Edit")) {
                    if (subCategoryList != null) {
                        subCategoryList.clear();
                        subCategoryId = "";
                        selectedCategory = null;
                    }
                }

                getSubcategoryListAPICall(String.valueOf(categoryList.get(position).getID()));
                symtopmId = String.valueOf(categoryList.get(position).getID());
                break;
            case R.id.spinnerSubcategory:
                // Only warns when the symptom spinner has no child views, then still reads the
                // subcategory at this position.
                if (spinnerSymptoms.getChildCount() == 0) {
                    UtilMethods.showToast(getContext(), "select symptoms first");
                }
                subCategoryId = String.valueOf(subCategoryList.get(position).getID());
                // Hides the row's checkbox and whitens its label in the selected row view.
                View checkbox=view.findViewById(R.id.checkboxSymptom);
                checkbox.setVisibility(View.GONE);
                TextView textView=view.findViewById(R.id.txtSymptom);
                textView.setTextColor(Color.parseColor("#ffffff"));
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void callToConmpleteComplaint() {
        // Stops with a toast when no category is selected.
        if (spinnerSymptoms.getSelectedItem() == null) {
            UtilMethods.showToast(getContext(), "select symptoms first");
            return;
        }
        // Number text plus a space plus the unit: "3" and "days" give "3 days"; both blank give a
        // single space.
        String duration=edtTxtDuration.getText().toString()+" "+spinnerDuration.getSelectedItem().toString();
        callToCompaintSummaryFragment(symtopmId, subCategoryId, spinnerSymptoms.getSelectedItem().toString(), "0"
                , spinnerOnSet.getSelectedItem().toString(), duration, spinnerCourse.getSelectedItem().toString(), spinnerSeverity.getSelectedItem().toString(), editTextNotes.getText().toString());
    }

    //Method to move to next Fragment
    public void callToCompaintSummaryFragment(String symtopmId, String subCategoryId, String spinnerSymptoms, String spinnerSubcategory,
                                              String spinnerOnSet, String spinnerDuration, String spinnerCourse, String spinnerSeverity,
                                              String editTextNotes) {

        // Builds the Symptom for the summary screen; for "CWE" and "CDM" no subcategories are
        // sent, otherwise the ticked ones are collected by index from subCategoryList.
        ArrayList<Integer> catIds=new ArrayList<>();
        // These two categories skip subcategories entirely, so the id list stays empty and the
        // subcategory name is "".
        if(spinnerSymptoms.equals("CWE") || spinnerSymptoms.equals("CDM")){
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            ComplaintSummaryFragment fragment = new ComplaintSummaryFragment();
            Symptom sumry = new Symptom();
            sumry.setSymptomId(symtopmId);
            sumry.setSubCategoryId(catIds);
            sumry.setSymptomItem(spinnerSymptoms);
            sumry.setSubcategoryItem("");
            sumry.setComplaintId(complaintId);
            sumry.setOnSetItem(spinnerOnSet);
            sumry.setDuration(spinnerDuration);
            sumry.setCourse(spinnerCourse);
            sumry.setSeverity(spinnerSeverity);
            String notes="";
            // A part is added only when longer than one character, so a lone space such as an
            // empty duration is left out. Example: Cough, slowly, "3 days" gives "Symptom :Cough,
            // OnSet :slowly, Duration :3 days".
            if (spinnerSymptoms.trim()!=null && spinnerSymptoms.length()>1) {
                notes = "Symptom :" + spinnerSymptoms;
            }
            if (spinnerOnSet.trim()!=null && spinnerOnSet.length()>1) {
                notes = notes + ", OnSet :" + spinnerOnSet;
            }
            if (spinnerDuration.trim()!=null && spinnerDuration.length()>1) {
                notes = notes + ", Duration :" + spinnerDuration;
            }
            if (spinnerCourse.trim()!=null && spinnerCourse.length()>1) {
                notes = notes + ", Course:" + spinnerCourse;
            }
            if (spinnerSeverity.trim()!=null && spinnerSeverity.length()>1) {
                notes = notes + ", Severity :" + spinnerSeverity;
            }
            if (editTextNotes.trim()!=null && editTextNotes.length()>1) {
                notes = notes + ", \n Notes :" + editTextNotes;
            }
            sumry.setNotes(notes);
            Log.e("Notes",notes);
            Bundle bundle = new Bundle();
            bundle.putSerializable("symptom", sumry);
            fragment.setArguments(bundle);
            // The summary replaces a different container depending on the flow flag; adding to the
            // back stack lets Back return to this form.
            if (isFromMa){
                fragmentTransaction.replace(R.id.home_screen_frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }else {
                fragmentTransaction.replace(R.id.framePatienDetails, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }else {
            String subItemName="";

            // With no tick array nothing is collected, so the summary receives an empty id list
            // and an empty subcategory name.
            if (selectedCategory!=null) {

                for (int i = 0; i < selectedCategory.length; i++) {

                        if (selectedCategory[i]) {
                               if (catIds.size()==0){
                                   // Assigns the method's parameter, which shadows the static
                                   // field, so the static subCategoryId is not changed here.
                                   subCategoryId=subCategoryList.get(i).getID().toString();
                                   catIds.add(subCategoryList.get(i).getID());
                               }else {
                                   subCategoryId=subCategoryId+","+subCategoryList.get(i).getID().toString();
                                   catIds.add(subCategoryList.get(i).getID());
                               }


                            // Example: ticks [true,false,true] over ids 4, 7, 9 named A, B, C give
                            // catIds [4,9] and subItemName "A,C".
                            if (subItemName.equals("")) subItemName = subCategoryList.get(i).getName();
                            else {
                                subItemName = subItemName + "," + subCategoryList.get(i).getName();
                            }

                        }

                }
            }

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            ComplaintSummaryFragment fragment = new ComplaintSummaryFragment();
            Symptom sumry = new Symptom();
            sumry.setSymptomId(symtopmId);
            sumry.setSubCategoryId(catIds);
            sumry.setSymptomItem(spinnerSymptoms);
            sumry.setSubcategoryItem(subItemName);
            sumry.setComplaintId(complaintId);
            sumry.setOnSetItem(spinnerOnSet);
            sumry.setDuration(spinnerDuration);
            sumry.setCourse(spinnerCourse);
            sumry.setSeverity(spinnerSeverity);
            String notes="";
            if (spinnerSymptoms.trim()!=null && spinnerSymptoms.length()>1) {
                notes = "Symptom :" + spinnerSymptoms;
            }
            // Subcategory names are included in the notes only when there is more than one
            // character of them.
            if (subItemName.trim()!=null && subItemName.length()>1) {
                notes = notes + ",Sub Category :" + subItemName;
            }
            if (spinnerOnSet.trim()!=null && spinnerOnSet.length()>1) {
                notes = notes + ", OnSet :" + spinnerOnSet;
            }
            if (spinnerDuration.trim()!=null && spinnerDuration.length()>1) {
                notes = notes + ", Duration :" + spinnerDuration;
            }
            if (spinnerCourse.trim()!=null && spinnerCourse.length()>1) {
                notes = notes + ", Course:" + spinnerCourse;
            }
            if (spinnerSeverity.trim()!=null && spinnerSeverity.length()>1) {
                notes = notes + ", Severity :" + spinnerSeverity;
            }
            if (editTextNotes.trim()!=null && editTextNotes.length()>1) {
                notes = notes + ", \n Notes :" + editTextNotes;
            }
            sumry.setNotes(notes);
            Log.e("Notes",notes);
            Bundle bundle = new Bundle();
            bundle.putSerializable("symptom", sumry);
            fragment.setArguments(bundle);
            // Same container choice as the branch above: the home frame in the flow selected by
            // the flag, the patient details frame otherwise.
            if (isFromMa){
                fragmentTransaction.replace(R.id.home_screen_frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }else {
                fragmentTransaction.replace(R.id.framePatienDetails, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

        }
    }


}
