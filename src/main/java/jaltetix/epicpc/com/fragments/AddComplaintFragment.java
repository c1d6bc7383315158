/*
 * Collects one patient complaint and hands it to ComplaintSummaryFragment as a Symptom.
 * onCreateView binds the views and fills the fixed-choice spinners synchronously, then requests
 * the symptom list from the server. Choosing a symptom requests its subcategories. Ticks in the
 * subcategory MultiSpinner are kept in selectedCategory, which is read only when the complaint is
 * completed. Notes can be typed, or dictated through the speech recognizer and appended via
 * onActivityResult. symtopmId, subCategoryId and several spinners are static, so they are shared
 * by every instance of this fragment.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixrerix.widget.MultiSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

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
 * Acts both as the click listener for its buttons and as the item-selected listener for its
 * single-choice spinners, so each callback dispatches on the id of the view that fired it.
 */
public class AddComplaintFragment extends Fragment
        implements View.OnClickListener,AdapterView.OnItemSelectedListener  {

    Button btnBack,btnLogout2,btnCompleteComplnt;

    /**
     * Static, so it outlives the fragment's view. Its adapter holds symptom names in the same
     * sorted order as categoryList, so a spinner position indexes both.
     */
    public static Spinner spinnerSymptoms;
    MultiSpinner spinnerSubcategory;
    public static Spinner spinnerOnSet,spinnerDuration,spinnerCourse,spinnerSeverity;
    EditText edtTxtDuration,editTextNotes;
    ImageButton record_btn;

    private ArrayAdapter<String> adapter1;

    /**
     * Sorted before the spinner is filled, so the index of each entry equals its spinner position.
     */
    List<SymptomstListResponse.Return> categoryList;
    /**
     * Index-aligned with adapter1's entries and with the selectedCategory flags after a successful
     * subcategory response.
     */
    List<SubcategoryListResponse.Return> subCategoryList;

    ProgressDialog loading;

    /**
     * Request code that onActivityResult matches to recognise speech-recognizer results.
     */
    private final int SPEECH_REQUEST = 1001;
    Button btnEndPatienCounter;
    private String type = "Add";
    /**
     * Set whenever a symptom is selected, and passed on as the Symptom's id when the complaint is
     * completed.
     */
    public static String symtopmId;
    public static String subCategoryId;
    /**
     * Read once in onCreateView; it decides which container the summary fragment replaces.
     */
    Boolean isMaFlow=false;
   /**
    * Recreated on every completion, so ids never accumulate across repeated submits.
    */
   private ArrayList<Integer> subCategoryIdList;

    /**
     * One flag per subcategory position, as reported by the MultiSpinner. It stays null until the
     * user makes a selection, and is reset to null when a different symptom is chosen while an
     * older list exists.
     */
    boolean[] selectedCategory;

    /**
     * Stores the flags for later use and rebuilds the spinner's label from adapter1, so the flags
     * must line up with adapter1's entries.
     */
    private MultiSpinner.MultiSpinnerListener onSelectedListener = new MultiSpinner.MultiSpinnerListener() {
        @Override
        public void onItemsSelected(boolean[] selected) {
            // Show the chosen subcategories as comma-separated text
            selectedCategory=selected;

            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < selected.length; i++) {
                if (selected[i] == true) {
                    // The first ticked name is written without a leading comma. For items A, B, C
                    // with flags {true,false,true}, the label becomes "A,C".
                    if (stringBuilder.toString().equals("")){
                        stringBuilder.append(adapter1.getItem(i));
                    }else {
                        stringBuilder.append(",");
                        stringBuilder.append(adapter1.getItem(i));
                    }
                }
            }
            spinnerSubcategory.setText(stringBuilder);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.add_complaint, container, false);

        btnEndPatienCounter= rootView.findViewById(R.id.btnEndPatienCounter);
        spinnerSymptoms=rootView.findViewById(R.id.spinnerSymptoms);
        spinnerSubcategory=rootView.findViewById(R.id.spinnerSubcategory);

        spinnerSubcategory.setTextColor(Color.parseColor("#FFFFFF"));
        spinnerOnSet =rootView.findViewById(R.id.spinnerOnSet);
        spinnerDuration =rootView.findViewById(R.id.spinnerDuration);
        spinnerCourse =rootView.findViewById(R.id.spinnerCourse);
        spinnerSeverity =rootView.findViewById(R.id.spinnerSeverity);

        editTextNotes=rootView.findViewById(R.id.editTextNotes);
        edtTxtDuration=rootView.findViewById(R.id.edtTxtDuration);

        // A snapshot taken at view creation; a later change to the stored flag is not seen until
        // the view is rebuilt.
        isMaFlow=UtilMethods.getIsFromMAFlow(getContext());

        btnBack=rootView.findViewById(R.id.btnBack);
        btnLogout2=rootView.findViewById(R.id.btnLogout2);
        btnCompleteComplnt=rootView.findViewById(R.id.btnCompleteComplnt);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnCompleteComplnt.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);


        record_btn=rootView.findViewById(R.id.record_btn);

        // Setting an adapter on these spinners makes Android report the initial selection. For
        // spinnerSymptoms, that report starts the subcategory request for the first symptom.
        spinnerSymptoms.setOnItemSelectedListener(this);
        spinnerOnSet.setOnItemSelectedListener(this);
        spinnerDuration.setOnItemSelectedListener(this);
        spinnerCourse.setOnItemSelectedListener(this);
        spinnerSeverity.setOnItemSelectedListener(this);

       record_btn.setOnClickListener(this);

        // Only the symptom list is asynchronous. The other four spinners are filled immediately
        // from fixed lists.
        setSymptomData();
        setOnSetData();
        setDurationData();
        setCourseData();
        setSeverityData();



        return rootView;
    }

    private void setSeverityData() {
        ArrayList<String> severityData=new ArrayList<String>();
        // The empty first entry is the default selection. Because the summary skips values of one
        // character or less, leaving it selected omits severity from the notes.
        severityData.add("");
        severityData.add("mild");
        severityData.add("moderate");
        severityData.add("severe");
        ArrayAdapter <String>adapter=new ArrayAdapter<String>(getContext(),R.layout.symptoms_text_layout,severityData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSeverity.setAdapter(adapter);
    }

    private void setCourseData() {
        ArrayList<String> courseData=new ArrayList<String>();
        courseData.add("");
        courseData.add("same");
        courseData.add("improving");
        courseData.add("worsening");
        ArrayAdapter <String>adapter=new ArrayAdapter<String>(getContext(),R.layout.symptoms_text_layout,courseData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCourse.setAdapter(adapter);
    }

    private void setOnSetData() {
        ArrayList<String> onsetData=new ArrayList<String>();
        onsetData.add("");
        onsetData.add("quickly");
        onsetData.add("slowly");
        ArrayAdapter <String>adapter=new ArrayAdapter<String>(getContext(),R.layout.symptoms_text_layout,onsetData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOnSet.setAdapter(adapter);
    }

    private void setDurationData() {

        // Units only; the number comes from edtTxtDuration and the two are joined in
        // callToConmpleteComplaint.
        ArrayList<String> listData=new ArrayList<String>();
        listData.add("");
        listData.add("minutes");
        listData.add("hours");
        listData.add("days");
        listData.add("weeks");
        listData.add("months");
        listData.add("years");
        ArrayAdapter <String>adapter=new ArrayAdapter<String>(getContext(),R.layout.symptoms_text_layout,listData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDuration.setAdapter(adapter);

    }

    private void setSymptomData() {
        getSymptomstListAPICall();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnLogout2:
                // An admin flag of "1" shows the device list; any other value logs the user out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnBack:
               getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnCompleteComplnt:
                callToConmpleteComplaint();
                break;


            case R.id.record_btn:
                recordAudio();
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
        }
    }



    private void recordAudio() {

        // Free-form dictation in the device's default locale, passed as a language tag such as
        // "en-US".
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        // Checks that some activity can handle the intent before starting it, because starting an
        // unresolvable intent throws ActivityNotFoundException.
        if(intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, SPEECH_REQUEST);
        } else{
            Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    private void callToConmpleteComplaint() {

        // No selected item means the symptom list is empty or has not loaded yet.
        if (spinnerSymptoms.getSelectedItem()==null){
            UtilMethods.showToast(getContext(),"select symptoms first");
            return;
        }
        String duration=edtTxtDuration.getText().toString();
        String durationAndSpinnerValue=duration+" "+spinnerDuration.getSelectedItem().toString();
        String durationValue="";
        // The unit is kept only when a number was typed. "3" with "days" gives "3 days", while an
        // empty number gives "" whatever unit is chosen.
        if (duration.equals("")){
            durationValue="";
        }else {
            durationValue=durationAndSpinnerValue;
        }
        // Passed in the subcategoryItem position; the subcategory names are rebuilt from
        // selectedCategory inside callToCompaintSummaryFragment.
        String value="0";
        String notes=editTextNotes.getText().toString();

        callToCompaintSummaryFragment(symtopmId,subCategoryId,spinnerSymptoms.getSelectedItem().toString(),value,spinnerOnSet.getSelectedItem().toString(),durationValue,spinnerCourse.getSelectedItem().toString(),spinnerSeverity.getSelectedItem().toString(),notes);

    }


    private void populateValueToTextBox(Intent data) {
        if(data != null)
        {
            // The recognizer's first, best-ranked match is appended after the existing notes with
            // a space. Existing "pain" plus "since morning" gives "pain since morning"; empty
            // notes give a leading space.
            String previousString = editTextNotes.getText().toString();
            ArrayList<String> matches = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (matches == null || matches.isEmpty()) {
                return;
            }
            String text = matches.get(0);
            text=previousString+" "+text;
            editTextNotes.setText(text);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. A cancelled recognizer normally returns null data, which
        // populateValueToTextBox ignores.
        if(requestCode == SPEECH_REQUEST) {
            populateValueToTextBox(data);
        }
    }

    /**
     * Fetches all symptoms and fills spinnerSymptoms. Retrofit delivers these callbacks on
     * Android's main thread, so touching views inside them is allowed.
     */
    public void getSymptomstListAPICall() {

        UtilMethods.showProgressBar(getContext());

        Call<SymptomstListResponse> call;

        ApiInterface api = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        call = api.getSymptomstList();

        call.enqueue(new Callback<SymptomstListResponse>() {
            @Override
            public void onResponse(Call<SymptomstListResponse> call, Response<SymptomstListResponse> response) {

                if (response!=null){
                    try {
                        // A non-success HTTP response has a null body, so this throws and falls
                        // into the catch below, which shows a toast.
                        categoryList=response.body().getReturn();

                        // Relies on the Return type's Comparable ordering. Sorting must happen
                        // before the names are copied, or spinner positions would not match
                        // categoryList indexes.
                        Collections.sort(categoryList);
                        // Creating adapter for spinner
                        ArrayList<String> categoryName=new ArrayList<String>();
                        for (int i=0;i<categoryList.size();i++){
                            categoryName.add(categoryList.get(i).getName());
                        }

                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),R.layout.symptoms_text_layout, categoryName);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Installing the adapter selects position 0, which fires onItemSelected
                        // and chains into getSubcategoryListAPICall for the first symptom.
                        spinnerSymptoms.setAdapter(dataAdapter);
                        // An empty list produces no selection, so no subcategory call follows to
                        // end the loader. It is dismissed here instead.
                        if (categoryName.isEmpty()){
                            UtilMethods.loadingDismiss();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        UtilMethods.showToast(getContext(),"Unable to load symptoms");
                        // The loader is dismissed only on failure paths or an empty list here. On
                        // success it stays until the subcategory call finishes.
                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<SymptomstListResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }



    private void showProgressbar() {
        if (loading == null || !loading.isShowing()) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
            loading.setMessage("Loading");
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
        }
    }

    /**
     * Loads the subcategories of one symptom id. It either fills the MultiSpinner, or shows "None"
     * and disables it when there are none or the response cannot be read.
     */
    public void getSubcategoryListAPICall(String symptomId) {

        Call<SubcategoryListResponse> call;

        ApiInterface api = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        call = api.getSubcategoryList(symptomId);

        call.enqueue(new Callback<SubcategoryListResponse>() {
            @Override
            public void onResponse(Call<SubcategoryListResponse> call, Response<SubcategoryListResponse> response) {

                if (response!=null){
                    try {

                        // Empties the previous list object before the reference is replaced, so
                        // anything still holding the old list sees it empty.
                        if (subCategoryList !=null){
                            subCategoryList.clear();
                        }
                        subCategoryList=response.body().getReturn();

                        Collections.sort(subCategoryList);
                        // Creating adapter for spinner


                        if (adapter1 !=null){
                            // Clearing the old adapter removes stale names even when the new list
                            // is empty and no new adapter is built.
                            adapter1.clear();
                        }

                        // A fresh adapter is built from the sorted names and handed to the
                        // MultiSpinner together with onSelectedListener, which keeps
                        // selectedCategory aligned with subCategoryList.
                        if (subCategoryList.size()>0){
                            spinnerSubcategory.setVisibility(View.VISIBLE);
                            spinnerSubcategory.setClickable(true);
                            adapter1 = new ArrayAdapter<String>(getContext(), R.layout.spinner_item);
                            for (int i = 0; i < subCategoryList.size(); i++) {
                                adapter1.add(subCategoryList.get(i).getName());
                            }
                            spinnerSubcategory.setAdapter(adapter1, false, onSelectedListener);


                        }else {
                            // With no subcategories, the label reads "None" and taps are disabled,
                            // so selectedCategory is not set for this symptom.
                            spinnerSubcategory.setText("None");
                            spinnerSubcategory.setClickable(false);
                        }

                        UtilMethods.loadingDismiss();
                    }catch (Exception e){
                        // Reached, for example, when the response body is null. The spinner gets
                        // the same "None" state as an empty list.
                        spinnerSubcategory.setText("None");
                        spinnerSubcategory.setClickable(false);
                        UtilMethods.showToast(getContext(),"Unable to load subcategories");
                        UtilMethods.loadingDismiss();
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
     * i is the chosen position and indexes the list that backs the reporting spinner.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()){

            case R.id.spinnerSubcategory:

                if (spinnerSymptoms.getChildCount()==0){
                    UtilMethods.showToast(getContext(),"select symptoms first");
                }
                subCategoryId=String.valueOf(subCategoryList.get(i).getID());
                view.findViewById(R.id.checkboxSymptom).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.txtSymptom))
                        .setTextColor(Color.parseColor("#ffffff"));
                break;

            case R.id.spinnerSymptoms:

                // Changing the symptom discards the old subcategory state before the new request,
                // so completion cannot map old flags onto the new list.
                if (subCategoryList!=null){
                    subCategoryList.clear();
                    subCategoryId="";
                    selectedCategory=null;
                }
                // The position indexes the sorted categoryList, which matches the spinner order
                // built in getSymptomstListAPICall.
                getSubcategoryListAPICall(String.valueOf(categoryList.get(i).getID()));
                symtopmId=String.valueOf(categoryList.get(i).getID());
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Builds a Symptom and a one-line summary, then opens ComplaintSummaryFragment. A field is
     * added to the summary only when it is longer than one character, so blank spinner entries and
     * one-letter notes are left out.
     */
    public void callToCompaintSummaryFragment(String symptomId,String subCategoryId,String symptomItem,String subcategoryItem,String onSetItem,String duration,String course,String severity,String notes){
        String nodes="";
        String subCategoryName="";
        subCategoryIdList=new ArrayList<Integer>();
        // CWE and CDM symptoms are summarised without subcategories
        if (symptomItem.equals("CWE")||symptomItem.equals("CDM")){
            // This branch attaches an empty subcategory id list and an empty subcategory name,
            // whatever is ticked.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ComplaintSummaryFragment fragment = new ComplaintSummaryFragment();
            Symptom symptom=new Symptom();
            symptom.setSymptomId(symptomId);
            symptom.setSubCategoryId(subCategoryIdList);
            symptom.setSymptomItem(symptomItem);
            symptom.setSubcategoryItem("");
            symptom.setOnSetItem(onSetItem);
            symptom.setDuration(duration);
            symptom.setCourse(course);
            symptom.setSeverity(severity);
            // Example: Fever, quickly, "3 days", blank course, mild, no notes gives "Symptom
            // :Fever, OnSet :quickly, Duration :3 days, Severity :mild".
            if (symptomItem.trim() != null && symptomItem.length()> 1){
                nodes=nodes+ "Symptom :"+symptomItem;
            }
            if (onSetItem.trim() != null && onSetItem.length()> 1){
                nodes=nodes+ ", OnSet :"+onSetItem;
            }
            if (duration.trim() != null && duration.length()> 1){
                nodes=nodes+ ", Duration :"+duration;
            }
            if (course.trim() != null && course.length()> 1){
                nodes=nodes+ ", Course:"+course;
            }
            if (severity.trim() != null && severity.length()> 1){
                nodes=nodes+ ", Severity :"+severity;
            }

            if (notes.trim() != null && notes.length()> 1){
                nodes=nodes+ ", \n Notes :"+notes;
            }
            // The Symptom's notes field receives the built summary, not only the raw text from
            // editTextNotes.
            symptom.setNotes(nodes);
            Log.e("Notes", notes);

            Bundle bundle = new Bundle();
            // The receiving fragment reads the Symptom back from its arguments under the key
            // "symptom", so Symptom must be Serializable.
            bundle.putSerializable("symptom", symptom);
            fragment.setArguments(bundle);
            // The flag picks which container to replace. The transaction is added to the back
            // stack, so Back returns to this form.
            if (isMaFlow){
                ft.replace(R.id.home_screen_frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }else {
                ft.replace(R.id.framePatienDetails, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        }else {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ComplaintSummaryFragment fragment = new ComplaintSummaryFragment();
            Symptom symptom=new Symptom();
            symptom.setSymptomId(symptomId);

            // Each ticked index is looked up in subCategoryList, so the flags must still refer to
            // the current list. For a sorted list A(id 4), B(id 9), C(id 2) with flags
            // {true,false,true}, the ids become [4,2] and the name becomes "A,C".
            if (selectedCategory !=null){
                String subCategoryIds="";
                for (int i=0;i<selectedCategory.length;i++){
                    if (selectedCategory[i]){
                        if (subCategoryIdList.size()==0){
                            subCategoryIds=subCategoryList.get(i).getID().toString();
                            subCategoryIdList.add(subCategoryList.get(i).getID());
                        }else {
                            subCategoryIds=subCategoryIds+","+subCategoryList.get(i).getID().toString();
                            subCategoryIdList.add(subCategoryList.get(i).getID());
                        }
                        if (subCategoryName.equals("")){
                            subCategoryName=subCategoryList.get(i).getName();
                        }else {
                            subCategoryName=subCategoryName+","+subCategoryList.get(i).getName();
                        }

                    }
                }
            }

            // Without any ticks, both the id list and the name stay empty, and the summary has no
            // Sub Category part.
            symptom.setSubCategoryId(subCategoryIdList);
            symptom.setSymptomItem(symptomItem);
            symptom.setSubcategoryItem(subCategoryName);
            symptom.setOnSetItem(onSetItem);
            symptom.setDuration(duration);
            symptom.setCourse(course);
            symptom.setSeverity(severity);
            if (symptomItem.trim() != null && symptomItem.length()> 1){
                nodes=nodes+ "Symptom :"+symptomItem;
            }
            if (subCategoryName.trim() != null && subCategoryName.length()> 1){
                // Unlike the other parts, this one is joined with a comma and no following space.
                nodes=nodes+ ",Sub Category :"+subCategoryName;
            }
            if (onSetItem.trim() != null && onSetItem.length()> 1){
                nodes=nodes+ ", OnSet :"+onSetItem;
            }
            if (duration.trim() != null && duration.length()> 1){
                nodes=nodes+ ", Duration :"+duration;
            }
            if (course.trim() != null && course.length()> 1){
                nodes=nodes+ ", Course:"+course;
            }
            if (severity.trim() != null && severity.length()> 1){
                nodes=nodes+ ", Severity :"+severity;
            }
            if (notes.trim() != null && notes.length()> 1){
                nodes=nodes+ ", \n Notes :"+notes;
            }

            // Same summary layout as the other branch, with the subcategory names placed after the
            // symptom.
            symptom.setNotes(nodes);
            Log.e("Notes", notes);

            Bundle bundle = new Bundle();
            bundle.putSerializable("symptom", symptom);
            fragment.setArguments(bundle);

            // Same container choice and back-stack behaviour as the CWE/CDM branch.
            if (isMaFlow)
                {
                ft.replace(R.id.home_screen_frame, fragment);
                ft.addToBackStack(null);
                ft.commit();
                } else{
                ft.replace(R.id.framePatienDetails, fragment);
                ft.addToBackStack(null);
                ft.commit();
                }
        }
    }
}
