/*
 * Collects a patient's gender, age group, travel region, pregnancy status and a set of symptoms,
 * then requests a diagnosis checklist from the Isabel service and opens IsabelChecklistActivity
 * with the result. Symptoms arrive as a comma-separated intent extra or through an autocomplete
 * field. Each symptom is stored once, by its lowercase text, in symptomsSet and shown as a
 * removable chip. Spinner listeners and the gender buttons write into fields (sex, dob, region,
 * pregnant, ageIndexVal) that callChecklistApi later sends. arrangeQueryParameter checks gender,
 * then age, then symptoms before sending. The response is passed through
 * DiagnosesChecklistTransferClass, which the checklist screen reads.
 */
package jaltetix.epicpc.com.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.Isabel.AgeGroup;
import jaltetix.epicpc.com.model.Isabel.AgeGroupResponse;
import jaltetix.epicpc.com.model.Isabel.DiagnosesChecklistResponse;
import jaltetix.epicpc.com.model.Isabel.DiagnosesChecklistTransferClass;
import jaltetix.epicpc.com.model.Isabel.GetAgeGroupResponse;
import jaltetix.epicpc.com.model.Isabel.GetPredictiveTextResponse;
import jaltetix.epicpc.com.model.Isabel.GetPregnancyResponse;
import jaltetix.epicpc.com.model.Isabel.GetRegionResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class IsabelActivity extends AppCompatActivity implements View.OnClickListener {

    private AutoCompleteTextView add_symptoms_text;
    private Button add_btn,male_btn,female_btn;
    private RelativeLayout pregnant_layout;
    private TextView pregnant_text;
    private FlexboxLayout flex_box_layout;
    private MaterialSpinner age_spinner,region_spinner,pregnant_spinner;
    private Button callApi;
    /**
     * Set from the selected age group's getCanConceive flag. Together with GENDER_SELECTED it
     * decides whether the pregnancy row is shown.
     */
    private Boolean canConceive = false;
    private String epicSymptoms;

    private HashSet<String> symptomsSet = new HashSet<>();

    List<String> visiblePredictiveTextList;
    private static final int MALE = 1;
    public static final int FEMALE = 2;
    /**
     * Static, so the value is shared by every instance of this activity and outlives a single
     * screen. It stays 0 until a gender button is pressed.
     */
    private static int GENDER_SELECTED;
    /**
     * Fixed request parameters sent with each checklist call. dob is replaced in setUpAgeSpinner
     * by the birth date with its dashes removed.
     */
    private String flag = "sortbyRW_advanced",sex = "",web_service = "json",dob="";
    private int specialties = 28;
    public static final int NORTH_AMERICA = 12;
    /**
     * NORTH_AMERICA is used both as the default region code and as the region spinner index. The
     * region listener sends the chosen position as the code.
     */
    private int region = NORTH_AMERICA;
    /**
     * querytext is rebuilt by symptomsAdded just before each request. pregnant holds "", "n" or
     * "y", as set by the pregnancy spinner.
     */
    private String querytext = "",pregnant="",suggest = "Suggest+Differential+Diagnosis";
    /**
     * ageIndexVal 0 means no age group is chosen, and arrangeQueryParameter refuses to send in
     * that state.
     */
    private int searchType = 0,ageIndexVal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isabel);
        // The extra is split into symptom chips by addTheSymptomsFromEpic, the last step of
        // onCreate.
        epicSymptoms = getIntent().getStringExtra("epic symptoms");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        callApi = findViewById(R.id.fetch_api);
        callApi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the click does nothing, and no message is shown.
                if (UtilMethods.isNetworkAvailable(IsabelActivity.this)) {
                    arrangeQueryParameter();
                }
            }
        });

        age_spinner = findViewById(R.id.age_spinner);
        region_spinner = findViewById(R.id.region_spinner);
        male_btn = findViewById(R.id.male_btn);
        female_btn = findViewById(R.id.female_btn);
        pregnant_text = findViewById(R.id.pregnant_text);
        pregnant_layout = findViewById(R.id.pregnant_layout);
        pregnant_spinner = findViewById(R.id.pregnant_spinner);
        flex_box_layout = findViewById(R.id.flex_box_layout);
        add_symptoms_text = findViewById(R.id.add_symptoms_text);
        add_btn = findViewById(R.id.add_btn);

        add_symptoms_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions are only rebuilt once the text has at least three characters.
                // Shorter input leaves the previous adapter in place.
                if (s.length()>=3) {
                    showPredictiveText(s.toString());
                }
            }
        });

        male_btn.setOnClickListener(this);
        female_btn.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        // Picking a suggestion adds it straight away as a chip; addView skips it if the same
        // symptom is already present.
        add_symptoms_text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("ItemSelected", parent.getItemAtPosition(position).toString());
                String symptoms_selected = parent.getItemAtPosition(position).toString();
                addView(symptoms_selected);
            }
        });

        // The age spinner runs before the region and pregnancy spinners are set up. A stored birth
        // date may therefore preselect an age group and change pregnancy visibility here.
        setUpAgeSpinner();
        setUpRegionSpinner();
        setUpPregnantSpinner();

        addTheSymptomsFromEpic(epicSymptoms);
    }

    /**
     * Checks run in order (gender, age, symptoms), and only the first missing item is reported. On
     * success the button is dimmed and disabled until callChecklistApi's callback re-enables it or
     * leaves the screen, so a second request cannot be started meanwhile.
     */
    private void arrangeQueryParameter() {
        if (sex.equals("")) {
            Toast.makeText(IsabelActivity.this,"Please select the patient's gender", Toast.LENGTH_SHORT).show();
        } else if (ageIndexVal==0) {
            Toast.makeText(IsabelActivity.this,"Please select the patient's age", Toast.LENGTH_SHORT).show();
        } else if (!symptomsAdded()) {
            Toast.makeText(IsabelActivity.this,"Please add a few clinical features to continue", Toast.LENGTH_SHORT).show();
        } else {
            callApi.setText("Getting Checklist...");
            callApi.setAlpha(0.5f);
            callApi.setEnabled(false);
            callChecklistApi();
        }
    }

    /**
     * Joins the set with commas, e.g. {"chest pain", "fever"} gives "chest pain,fever"; the query
     * is encoded once, when sent. HashSet order is unspecified, so the order can vary. An empty set
     * returns false and leaves querytext unchanged.
     */
    private boolean symptomsAdded() {
        if (symptomsSet!=null&&symptomsSet.size()>0) {
            querytext = "";
            for (String symptom : symptomsSet) {
                if (querytext.length()<1) {
                    querytext = symptom;
                } else {
                    querytext += ","+symptom;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Matching is a case-sensitive substring test, not a prefix test: "ever" matches "fever", but
     * "Fev" does not. Each call builds a new list and adapter, then forces the dropdown open.
     */
    private void showPredictiveText(String startingText) {
        List<String> diagnosesList = GetPredictiveTextResponse.getList(this).getPredictiveText();
        visiblePredictiveTextList = new ArrayList<>();
        if (diagnosesList!=null) {
            for (String diagnosis : diagnosesList) {
                if (diagnosis.contains(startingText)) {
                    visiblePredictiveTextList.add(diagnosis);
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.search_spinner_text,visiblePredictiveTextList);
        add_symptoms_text.setAdapter(adapter);
        add_symptoms_text.setDropDownBackgroundResource(R.color.black);
        add_symptoms_text.showDropDown();
    }

    /**
     * Position 0 clears pregnant so the parameter is sent empty; positions 1 and 2 send "n" and
     * "y". Any position above 2 leaves the previous value.
     */
    private void setUpPregnantSpinner() {
        pregnant_spinner.setTextColor(getResources().getColor(R.color.white));
        pregnant_spinner.setArrowColor(getResources().getColor(R.color.white));
        pregnant_spinner.setBackgroundColor(getResources().getColor(R.color.black_bg));
        List<String> pregnantList = GetPregnancyResponse.getList(this).getPregnancies().getPregnancy();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,pregnantList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pregnant_spinner.setAdapter(adapter);

        pregnant_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if (position!=0) {
                    pregnant_spinner.setTextColor(getResources().getColor(R.color.white));
                }
                switch (position) {
                    case 0 : {
                        pregnant = "";
                        break;}

                    case 1 : {
                        pregnant = "n";
                        break;}

                    case 2 : {
                        pregnant = "y";
                        break;}
                }
            }
        });
    }

    /**
     * Index NORTH_AMERICA is preselected. Choosing position 0 falls back to that code, and any
     * other position is sent as the region code itself, so picking position 5 sends region=5.
     */
    private void setUpRegionSpinner() {
        region_spinner.setTextColor(getResources().getColor(R.color.white));
        region_spinner.setArrowColor(getResources().getColor(R.color.white));
        region_spinner.setBackgroundColor(getResources().getColor(R.color.black_bg));
        List<String> regionList = GetRegionResponse.getList(this).getTravelHistory().getRegion();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,regionList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        region_spinner.setAdapter(adapter);
        region_spinner.setSelectedIndex(NORTH_AMERICA);
        region_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if (position!=0) {
                    region_spinner.setTextColor(getResources().getColor(R.color.white));
                    region = position;
                } else {
                    region = NORTH_AMERICA;
                }
            }
        });
    }

    /**
     * Each comma-separated piece goes through addView, which drops duplicates regardless of case.
     * Pieces are not trimmed, so " fever" and "fever" count as two different symptoms.
     */
    private void addTheSymptomsFromEpic(String epicSymptoms) {
        if (!epicSymptoms.contains(",")){
            addView(epicSymptoms);
        } else {
            String[] symptomsArray = epicSymptoms.split(",");
            for (String symptom : symptomsArray){
                addView(symptom);
            }
        }

    }

    /**
     * When a stored birth date exists, the matching age group is selected and onAgeItemSelected is
     * called directly, because the listener is only attached afterwards. dob keeps only the
     * digits, e.g. "1990-04-15" becomes "19900415". getAgeItemIndex still gets the dashed form.
     */
    private void setUpAgeSpinner() {
        age_spinner.setTextColor(getResources().getColor(R.color.white));
        age_spinner.setArrowColor(getResources().getColor(R.color.white));
        age_spinner.setBackgroundColor(getResources().getColor(R.color.black_bg));
        final List<AgeGroup> spinnerList = GetAgeGroupResponse.getList(this).getAgeGroups().getAgeGroup();
        ArrayAdapter<AgeGroup> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,spinnerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        age_spinner.setAdapter(adapter);
        String dobFromServer = UtilMethods.getPatientDOB(this);
        Log.e("Patient DOB",String.valueOf(dobFromServer));
        if (dobFromServer!=null) {
            this.dob = dobFromServer;
            dob = dobFromServer.replaceAll("-","");
            int selectedIndex = getAgeItemIndex(dobFromServer);
            ageIndexVal = selectedIndex;
            age_spinner.setSelectedIndex(selectedIndex);
            onAgeItemSelected(selectedIndex, spinnerList);
        }

        // User changes update ageIndexVal and re-evaluate pregnancy visibility for the new age
        // group.
        age_spinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                ageIndexVal = position;
                onAgeItemSelected(position, spinnerList);
            }
        });

    }

    // Maps a "YYYY-MM-DD" date of birth to the matching age group spinner index
    private int getAgeItemIndex(String dobFromServer) {
        String[] dobArray = dobFromServer.split("-");
        String yrStr = dobArray[0];
        int year = Integer.parseInt(yrStr);
        Log.e("Year",year+"");
        String monthStr = dobArray[1];
        int month = Integer.parseInt(monthStr);
        Log.e("Month",month+"");
        String dateStr = dobArray[2];
        int date = Integer.parseInt(dateStr);
        Log.e("Date",date+"");
        String ageStr = calculateAge(year, month, date);
        // calculateAge returns "years:months:days", which is split back into three numbers.
        String[] ageAray = ageStr.split(":");
        String yearStr = ageAray[0];
        String monStr = ageAray[1];
        String dtStr = ageAray[2];

        int year1 = Integer.parseInt(yearStr);
        int month1 = Integer.parseInt(monStr);
        int date1 = Integer.parseInt(dtStr);

        // Under one year: less than a month and under 29 days gives 1, otherwise 2. After that,
        // the upper year bounds 5, 12, 29, 39, 49 and 64 give 3, 4, 6, 7, 8 and 9. For example,
        // age 45 gives 8 and age 70 gives 10.
        int index = 1;

        if (year1<1) {
            if (month1<1&&date1<29) {
                index = 1;
            } else {
                index = 2;
            }

        } else if (year1<=5) {
            index = 3;
        } else if (year1<=12) {
            index = 4;
        } else if (year1<=29) {
            index = 6;
        } else if (year1<=39) {
            index = 7;
        } else if (year1<=49) {
            index = 8;
        } else if (year1<=64) {
            index = 9;
        } else {
            index = 10;
        }

        return index;
    }

    /**
     * The age group's flag is compared as the string "true". The pregnancy row is shown only when
     * the age group can conceive and the female button was chosen. With no gender chosen yet its
     * visibility is left as it is. A group that cannot conceive clears the pregnancy answer and
     * resets its spinner.
     */
    private void onAgeItemSelected(int position, List<AgeGroup> spinnerList) {
        if (spinnerList.get(position).getCanConceive().equals("true")) {
            canConceive = true;
        } else {
            canConceive = false;
        }

        if (canConceive) {
            if (GENDER_SELECTED>0) {
                if (GENDER_SELECTED == FEMALE) {
                    pregnant_layout.setVisibility(View.VISIBLE);
                    pregnant_text.setVisibility(View.VISIBLE);
                } else {
                    pregnant_layout.setVisibility(View.GONE);
                    pregnant_text.setVisibility(View.GONE);
                }
            }

        } else {
            pregnant = "";
            pregnant_spinner.setSelectedIndex(0);
            pregnant_layout.setVisibility(View.GONE);
            pregnant_text.setVisibility(View.GONE);
        }
    }

    // Returns the age as "years:months:days"
    public static String calculateAge(int originalYear, int originalMonth, int originalDay) {

        // All three parts start at 0 and are returned as they stand if any step throws.
        int calculatedYear = 0, calculatedMonth = 0, calculatedDate = 0;
        Calendar today = null;
        try {


            Calendar dob = Calendar.getInstance();


            // Calendar months are 0-based, so the month is shifted down here and birthMonth below
            // adds one back, on the same 1-based scale as currentMonth.
            dob.set(originalYear, originalMonth - 1, originalDay);
            long currentTime = System.currentTimeMillis();
            today = Calendar.getInstance();


            calculatedYear = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            int currentMonth = today.get(Calendar.MONTH) + 1;//today.get is zero based

            int birthMonth = dob.get(Calendar.MONTH) + 1;
            Log.e("Current Month",currentMonth+"");
            Log.e("Current BirthMonth",birthMonth+"");
            // Example: birth month 8, day 20, with today in month 3, day 10. The gap -5 becomes
            // 12-8+3=7, and one year is taken off. Because day 10 is before day 20, the months
            // drop to 6.
            calculatedMonth = currentMonth - birthMonth;


            if (calculatedMonth < 0) {

                calculatedMonth = 12 - birthMonth + currentMonth;
                calculatedYear -= 1;
                if (today.get(Calendar.DATE) < dob.get(Calendar.DATE)) {

                    calculatedMonth = calculatedMonth - 1;

                }

            } else if (calculatedMonth == 0 && today.get(Calendar.DATE) < dob.get(Calendar.DATE)) {

                // Same month but the birthday not yet reached: the age is 11 full months past one
                // year fewer.
                calculatedMonth = 11;
                calculatedYear -= 1;

            }
            if (today.get(Calendar.DATE) > dob.get(Calendar.DATE)) {

                calculatedDate = today.get(Calendar.DATE) - dob.get(Calendar.DATE);

            } else if (today.get(Calendar.DATE) < dob.get(Calendar.DATE)) {// Must decrease month
                int todaysDate = today.get(Calendar.DATE);
                // today is moved back one month so getActualMaximum gives the previous month's
                // length. Example: a 30-day month, birth day 25 and today day 5 gives 30-25+5=10
                // days.
                today.add(Calendar.MONTH, -1);
                int lastDatePreviousMonth = today.getActualMaximum(Calendar.DATE);
                calculatedDate = (lastDatePreviousMonth - dob.get(Calendar.DATE)) + todaysDate;

            } else {

                if (calculatedMonth == 12) {

                    calculatedYear += 1;
                    calculatedMonth = 0;
                    calculatedDate = 0;
                } else {
                    calculatedDate = 0;
                }

            }


            // A later current month with the birth day not yet reached loses one more month.
            // Example: birth month 2, day 20, with today in month 5, day 10, gives 3-1=2 months.
            if (currentMonth > birthMonth) {
                if (dob.get(Calendar.DATE) > today.get(Calendar.DATE)) {
                    calculatedMonth = calculatedMonth - 1;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (calculatedYear + ":" + calculatedMonth + ":" + calculatedDate);
    }

    /**
     * Sends the fields gathered by the form. The body is stored in DiagnosesChecklistTransferClass
     * before IsabelChecklistActivity starts, because that screen reads it from there in onCreate.
     * Both error paths restore the button so the user can try again.
     */
    public void callChecklistApi() {
        Call<DiagnosesChecklistResponse> checklistCall = ApiClient.getIsabelSymptomsClient(this).create(ApiInterface.class)
                .getChecklist(specialties,dob,sex,pregnant,region,querytext,suggest,flag,searchType,web_service);
        checklistCall.enqueue(new Callback<DiagnosesChecklistResponse>() {
            @Override
            public void onResponse(Call<DiagnosesChecklistResponse> call, Response<DiagnosesChecklistResponse> response) {
                try {

                    // An unsuccessful HTTP status is reported as an error; otherwise the body is
                    // stored as is for the next screen.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("HTTP " + response.code());
                    }
                    DiagnosesChecklistResponse checklistResponse = response.body();
                    DiagnosesChecklistTransferClass.setDiagnosesChecklistResponse(checklistResponse);

                    // Finishing removes this form from the back stack once the checklist screen
                    // opens.
                    startActivity(new Intent(IsabelActivity.this,IsabelChecklistActivity.class));
                    IsabelActivity.this.finish();
                } catch (Exception ex) {
                    Toast.makeText(IsabelActivity.this,"Error: "+ex.getMessage(),Toast.LENGTH_SHORT).show();
                    callApi.setText("Get Checklist");
                    callApi.setAlpha(1f);
                    callApi.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<DiagnosesChecklistResponse> call, Throwable t) {
                Log.e("MyTag", "requestFailed", t);
                Toast.makeText(IsabelActivity.this,"Error: "+t.getMessage(),Toast.LENGTH_SHORT).show();
                callApi.setText("Get Checklist");
                callApi.setAlpha(1f);
                callApi.setEnabled(true);
            }
        });
    }

    /**
     * Requests the English age groups as JSON, using the API key from resources. It only logs the
     * first group's name, and failures are ignored.
     */
    public void callApi() {
        Call<AgeGroupResponse> call = ApiClient.getIsabelSymptomsClient(this).create(ApiInterface.class)
                .getAgeGroups("english","json",this.getResources().getString(R.string.isabel_api_key));
        call.enqueue(new Callback<AgeGroupResponse>() {
            @Override
            public void onResponse(Call<AgeGroupResponse> call, Response<AgeGroupResponse> response) {
                AgeGroupResponse age = response.body();
                Log.e("Response","Name: "+age.getAgeGroups().getAgeGroup().get(0).getName());
            }

            @Override
            public void onFailure(Call<AgeGroupResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Duplicates are detected on lowercase text, but the chip shows the text as typed. The chip's
     * remove button deletes both the chip and its set entry, so the same symptom can be added
     * again. A duplicate only clears the input field.
     */
    private void addView(final String text) {
        if (!symptomsSet.contains(text.toLowerCase())) {
            symptomsSet.add(text.toLowerCase());
            final View flexBoxItemView = getLayoutInflater().inflate(R.layout.flex_item_layout, null, false);
            TextView tv = flexBoxItemView.findViewById(R.id.symptom_txt);
            Button btn = flexBoxItemView.findViewById(R.id.remove_btn);
            tv.setText(text);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeView(flexBoxItemView);
                    symptomsSet.remove(text.toLowerCase());
                }
            });
            flex_box_layout.addView(flexBoxItemView);
        } else {
            add_symptoms_text.setText("");
        }

    }

    private void removeView(View flexBoxItemView) {
        flex_box_layout.removeView(flexBoxItemView);
    }

    /**
     * The female and male buttons set sex to "f" or "m" on every API level. The scale, colour and
     * pregnancy-row changes only happen on Lollipop or later.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.female_btn: {
                GENDER_SELECTED = FEMALE;
                sex = "f";
                Log.e("Isabel","female btn clicked");
                if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                    female_btn.animate().scaleX(1.15f).scaleY(1.15f);
                    male_btn.animate().scaleX(0.85f).scaleY(0.85f);
                    female_btn.setTextColor(getResources().getColor(R.color.white));
                    male_btn.setTextColor(getResources().getColor(R.color.light_gray));

                    if (canConceive) {
                        pregnant_layout.setVisibility(View.VISIBLE);
                        pregnant_text.setVisibility(View.VISIBLE);
                    } else {
                        pregnant_layout.setVisibility(View.GONE);
                        pregnant_text.setVisibility(View.GONE);
                    }
                }

                break;
            }

            case R.id.male_btn: {
                Log.e("Isabel","male btn clicked");
                GENDER_SELECTED = MALE;
                sex = "m";
                // Choosing male always clears any pregnancy answer, so it is not sent.
                pregnant = "";
                pregnant_spinner.setSelectedIndex(0);

                if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                    male_btn.animate().scaleX(1.15f).scaleY(1.15f);
                    female_btn.animate().scaleX(0.85f).scaleY(0.85f);
                    male_btn.setTextColor(getResources().getColor(R.color.white));
                    female_btn.setTextColor(getResources().getColor(R.color.light_gray));
                    pregnant_layout.setVisibility(View.GONE);
                    pregnant_text.setVisibility(View.GONE);
                }

                break;
            }

            case R.id.add_btn: {
                String symptoms_selected = add_symptoms_text.getText().toString();
                // Typed text of at least three characters becomes a chip, and the field is then
                // cleared. Shorter text is ignored.
                if (symptoms_selected.length()>=3) {
                    addView(symptoms_selected);
                    add_symptoms_text.setText("");
                }
                break;
            }
        }

    }
}
