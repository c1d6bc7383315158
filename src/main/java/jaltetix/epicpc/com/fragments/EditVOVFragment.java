/*
 * Lets staff edit one existing appointment: it prefills a form from the Schedule passed in the
 * fragment arguments, lets the user pick a practitioner, location, date and time slot, and rebooks
 * on Update. Practitioners load first, and their callback fills the form; picking a practitioner
 * or a date fetches that day's time blocks for every location, which fill the location dropdown
 * and, filtered by the chosen location abbreviation, the slot wheel. Update resolves any missing
 * abbreviations, sets the old appointment to canceled and only after that reply books a new one,
 * then posts the comment, sends a reminder and adds a device calendar event. The three
 * abbreviation fields, firstLoad and the two slot lists are the state these steps share. Side
 * flows send reminders, invite staff or external participants, show and add comments, and append
 * speech-recognized text to comment fields.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.yanzhenjie.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.AvailableTimeSlotsAdapter;
import jaltetix.epicpc.com.adapter.CustomCommentListAdapter;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentResponse;
import jaltetix.epicpc.com.pojo.AddCommentRequest;
import jaltetix.epicpc.com.pojo.AddCommentResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.AppointmentDetails;
import jaltetix.epicpc.com.pojo.AvailableLoc;
import jaltetix.epicpc.com.pojo.Comment;
import jaltetix.epicpc.com.pojo.CommentRequest;
import jaltetix.epicpc.com.pojo.CommentResponse;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.GetAvailableScheculeResponse2;
import jaltetix.epicpc.com.pojo.GetAvailableTimeBlocksResponse;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.RemindRequest;
import jaltetix.epicpc.com.pojo.RemindResponse;
import jaltetix.epicpc.com.pojo.Schedule;
import jaltetix.epicpc.com.pojo.StatusChangeRequest;
import jaltetix.epicpc.com.pojo.StatusChangeResponse;
import jaltetix.epicpc.com.pojo.TimeBlock;
import jaltetix.epicpc.com.pojo.TimeBlockItem;
import jaltetix.epicpc.com.pojo.UsersItem;
import jaltetix.epicpc.com.pojo.Visittype;
import jaltetix.epicpc.com.pojo.VovStaffListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as its own click listener and item-selected listener, so onClick and onItemSelected
 * dispatch by view id across the buttons, text fields and dropdowns wired in initView.
 */
public class EditVOVFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Request codes for speech input: EDIT_COMMENT, ADD_COMMENT and PREVIOUS_COMMENT make
     * onActivityResult append the recognized text to the main comment field, the invite dialog's
     * comment field and the comment dialog's field respectively.
     */
    private static final int EDIT_COMMENT = 3001;
    private static final int ADD_COMMENT = 4001;
    /**
     * Set only when a name is picked from the invite dialog's staff dropdown; addUserAPI reads
     * them for a staff invite, so they keep the last picked staff member across dialog openings
     * and stay null if none was ever picked.
     */
    private int participentId;
    private String participantName;
    private String participantEmail;
    private String participantPhone;
    private static final int PREVIOUS_COMMENT = 9001;
    /**
     * Copied from the invite dialog's name, email and phone fields just before an external invite;
     * externalParticipantId is reset to 0 each time and sent in the roles list.
     */
    private String externalParticipantName;
    private String externalParticipantEmail;
    private int externalParticipantId;
    private String externalParticipantPhone;
    private EditText commentsEditText;
    private ImageButton record_btn;
    /**
     * Rebuilt on every open of the invite dialog; the success callback in addUserAPI dismisses
     * whichever instance is current.
     */
    Dialog addParticipentDialog;
    private AutoCompleteTextView spinnerAddStaff;
    private AutoCompleteTextView spinnerPractitioner;
    /**
     * Belongs to the invite dialog, so it is null until that dialog is first opened; ADD_COMMENT
     * speech results are appended to it.
     */
    EditText addParticipantComment;
    private Button infoButton;
    private TextView patientNumber;
    private AutoCompleteTextView spinnerLocation;
    private TextView location;
    private TextView patientEmail;
    private TextView patient_id;
    private TextView practitionerName;
    private TextView careCoordinatorName;
    private Button btnBack;
    private Button btnLogout;
    private Button btnCancel;
    private Button btnUpdate;
    private AutoCompleteTextView searchName;
    private TextView textViewStartDate;
    private TextView txtViewTime;
    private Button participantsAddButton;
    private Button participantsAlertButton;
    /**
     * Shared with the date picker callback, which sets year, month and day on it; openDatePicker
     * takes today's date from a separate Calendar.
     */
    private Calendar calendar;
    /**
     * Today as MM/dd/yyyy, shown in the date field until setDateTime overwrites it with the
     * appointment's own date.
     */
    private String currentDate;

    /**
     * Field inside the comments dialog; reassigned each time that dialog opens and targeted by
     * PREVIOUS_COMMENT speech results.
     */
    private EditText commentsDialogEditText;
    private TextView previousComments;
    /**
     * Kept so the OK button of showResponseDialog can also close the comments dialog once a
     * comment has been posted.
     */
    private Dialog commentsDialog;

    /**
     * Gate for the patient name search: set when a search starts from afterTextChanged and cleared
     * when the field is emptied or tapped, so typing past five characters sends one request rather
     * than one per keystroke.
     */
    private boolean apiCall = false;
    /**
     * Counts external invites sent from this fragment instance and is passed in every invite
     * request; nothing resets it, so it only grows.
     */
    private int externalCount = 0;

    private SharedPreferences prefs;
    private String emailId;

    /**
     * Sorted by full name in getPractitionerAPICall, so its indices match the practitioner
     * dropdown positions that onItemSelected uses.
     */
    private List<GetPractitionerInfoResponse.Return> practitionerInfoList ;
    /**
     * Replaced by each time-block response; its order matches the location dropdown built from it
     * in getAvailableTimeSlots.
     */
    private List<AvailableLoc> locationList ;
    /**
     * Time blocks across all locations for the chosen practitioner and date;
     * setTimeSlotsForSelectedLocation filters it by locationAbbreviation.
     */
    private List<TimeBlock> allLocationsTimeBlocksList;
    /**
     * Null until the response of getStaffListAPI arrives; setStaffList and the invite dropdown's
     * click listener read it.
     */
    private List<UsersItem> staffArrayList;
    /**
     * Replaced with the details returned after rebooking, and reused when the calendar permission
     * answer arrives so the event can still be created.
     */
    private AppointmentDetails appointmentDetails = new AppointmentDetails();
    /**
     * Id of the appointment being edited, taken from the fragment arguments; used for the alert,
     * invites and the cancel status change.
     */
    private Long mApptId;
    /**
     * Today's date parts, read by openDatePicker so the picker opens on today.
     */
    private int mYear, mMonth, mDay;
    private int mHour,mMinute;
    private int CalendarHour, CalendarMinute;
    private String format;
    private TimePickerDialog timepickerdialog;
    /**
     * Patient search results in the same order as the name dropdown's entries; setFields indexes
     * into it.
     */
    List<DataItem> namesItems;
    /**
     * Raw slot string chosen on the wheel, in the form start]duration,available; trimmed to the
     * start time when OK is pressed.
     */
    private String selectedTimeSlot;
    /**
     * Slots for the chosen location in the form start]duration,available, built by
     * setTimeSlotsForSelectedLocation and shown by openTimeSlots.
     */
    private ArrayList<String> timeSlotsList;
    /**
     * True until setLocationData runs once; while true, each slot rebuild also restores the
     * appointment's own location name in the location field.
     */
    private boolean firstLoad = true;
    /**
     * The appointment passed in the arguments; source of the prefilled form, the info screen, the
     * comment thread id and the invite date.
     */
    private Schedule appointment;
    /**
     * Null means no result list from the current typing is showing; afterTextChanged only searches
     * while it is null, and emptying the name field resets it.
     */
    private ArrayAdapter<String> namesAdapter =null;

    /**
     * Reads the appointment id and object from the arguments before initView, because initView
     * starts the practitioner request whose callback fills the form from the appointment;
     * getArguments must be non-null here. The staff list request runs alongside so the invite
     * dialog has names to offer.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_edit_v_o_v, container, false);
        // Created before initView so the slot filter and the slot dialog can run before any
        // time-block response has arrived.
        timeSlotsList = new ArrayList<>();
        allLocationsTimeBlocksList = new ArrayList<>();
        // Bundle.getLong yields 0 when the key is absent, so a missing id is sent to the server as
        // 0.
        mApptId = getArguments().getLong(Util.BUNDLE_APPOINTMENT_ID);
        appointment = (Schedule) getArguments().getSerializable(Util.BUNDLE_APPOINTMENT_OBJECT);
        initView(view);

        getStaffListAPI();
        return view;
    }

    /**
     * Finds the views, points every clickable one at this fragment, shows today's date, starts the
     * practitioner request and attaches the name search watcher; it runs once per created view.
     */
    private void initView(View view) {
        infoButton = view.findViewById(R.id.infoButton);
        infoButton.setOnClickListener(this);

        participantsAddButton = view.findViewById(R.id.participantsAddButton);
        participantsAddButton.setOnClickListener(this);

        participantsAlertButton = view.findViewById(R.id.participantsAlertButton);
        participantsAlertButton.setOnClickListener(this);

        record_btn = view.findViewById(R.id.record_btn);

        searchName = view.findViewById(R.id.searchName);
        btnLogout = view.findViewById(R.id.btnLogout);
        btnBack = view.findViewById(R.id.btnBack);
        btnCancel = view.findViewById(R.id.buttonCancel);
        btnUpdate = view.findViewById(R.id.buttonUpdate);


        textViewStartDate = view.findViewById(R.id.textViewStartDate);
        txtViewTime = view.findViewById(R.id.txtViewTime);
        spinnerPractitioner = view.findViewById(R.id.spinnerPractitioner);
        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        previousComments = view.findViewById(R.id.previousComments);
        spinnerPractitioner.setOnItemSelectedListener(this);
        spinnerPractitioner.setOnClickListener(this);
        spinnerLocation.setOnItemSelectedListener(this);
        spinnerLocation.setOnClickListener(this);
        searchName.setOnItemSelectedListener(this);
        searchName.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        previousComments.setOnClickListener(this);
        record_btn.setOnClickListener(this);



        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        // Only a placeholder: the practitioner callback later replaces it with the appointment's
        // date through setDateTime.
        currentDate = sdf.format(new Date());

        calendar = Calendar.getInstance();
        textViewStartDate.setText(currentDate);
        textViewStartDate.setOnClickListener(this);
        txtViewTime.setOnClickListener(this);

        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // this method returns, so the listeners set below are in place before populateExistingData
        // runs.
        getPractitionerAPICall();

        // A threshold of 1 lets a single typed character open the suggestion list.
        spinnerPractitioner.setThreshold(1);
        spinnerLocation.setThreshold(1);

        // Matches the chosen text against full names instead of trusting the position, because the
        // position refers to the filtered suggestion list rather than practitionerInfoList; a
        // match stores the abbreviation and, when online, loads that practitioner's time blocks.
        spinnerPractitioner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for(int i = 0;i<practitionerInfoList.size();i++){
                    if(spinnerPractitioner.getText().toString().equalsIgnoreCase(practitionerInfoList.get(i).getFullNaE())){
                        practitionerAbbrevation = practitionerInfoList.get(i).getAbbreviation();
                        if(UtilMethods.isNetworkAvailable(getContext()))
                            getAvailableTimeSlots(practitionerInfoList.get(i).getAbbreviation());
                    }
                }
            }
        });

        // Matches the chosen text against location names; the visit type is taken from the first
        // entry, so each location is expected to list at least one visit type.
        spinnerLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for(int i = 0;i<locationList.size();i++){
                    if(spinnerLocation.getText().toString().equalsIgnoreCase(locationList.get(i).getLocName())){
                        locationAbbreviation = locationList.get(i).getLocAbbr();
                        visitTypeAbbreviation = locationList.get(i).getVisittype().get(0).getAbbreviation();
                        // Rebuilds the slot list for the new location and resets the time field to
                        // Slots, so a time from another location cannot remain shown.
                        setTimeSlotsForSelectedLocation();
                    }
                }
            }
        });
        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        patientNumber = view.findViewById(R.id.patientNumber);
        location = view.findViewById(R.id.location);
        patientEmail = view.findViewById(R.id.patientEmail);
        patient_id = view.findViewById(R.id.patient_id);
        practitionerName = view.findViewById(R.id.practitionerName);
        careCoordinatorName = view.findViewById(R.id.practitionerName2);
        commentsEditText = view.findViewById(R.id.commentsEditText);

        // Compares the chosen text with first name, a space and last name; when several results
        // share a name, setFields runs for each and the last match fills the form.
        searchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                for(int i = 0;i<namesItems.size();i++){
                    if(searchName.getText().toString().equalsIgnoreCase(namesItems.get(i).getFirstName() + " " + namesItems.get(i).getLastName())) {
                        setFields(i);
                    }
                }
            }
        });

        searchName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // beforeTextChanged sees the old text, so an empty old text means typing starts
                // from scratch: the old adapter is dropped and a new search is allowed.
                if(charSequence.toString().trim().length()==0){
                    namesAdapter = null;
                    apiCall = false;
                }
            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                // Searches start only at five or more characters; for example typing smith
                // triggers a search at the h, and a sixth letter is then held back by apiCall.
                if (!(editable.length()>= 5)) return;
                if(apiCall){//Added to prevent the API from making the request multiple time on long text
                    return;
                }
                apiCall = true;
                String link=editable.toString();

                // A search is sent only while namesAdapter is null and the fragment is visible, so
                // a shown result list is not replaced by every further keystroke.
                if(UtilMethods.isNetworkAvailable(getActivity())){
                    if(namesAdapter == null&& isVisible())
                        searchAPI(link,view);
                }
            }
        });
    }

    /**
     * Copies phone, city, email and patient number from the chosen search result into the form,
     * leaving a field as it was when its value is null; getPatientAdditionalInfo must return
     * non-null.
     */
    private void setFields(int position){
        DataItem response = namesItems.get(position);
        if(response.getPhoneHome()!=null)
            patientNumber.setText(response.getPhoneHome());
        if(response.getPrimaryAddressCity()!=null)
            location.setText(response.getPrimaryAddressCity());
        if(response.getEmail()!=null)
            patientEmail.setText(response.getEmail().toString());
        if(response.getPatientAdditionalInfo().getPatientNumber()!=null)
            patient_id.setText(response.getPatientAdditionalInfo().getPatientNumber());
    }

    /**
     * Prefills the form from the appointment passed in; it runs from the practitioner callback so
     * setPractitionerData can match against the loaded list. Null values become empty strings,
     * except the comment.
     */
    private void populateExistingData(){
        // A null first or last name blanks the whole name instead of showing half of it.
        searchName.setText((appointment.getFirstName() != null && appointment.getLastName()!= null)?appointment.getFirstName() +" "+ appointment.getLastName():"");
        patientNumber.setText((appointment.getPhoneMobile() != null) ? appointment.getPhoneMobile():"");
        patient_id.setText((appointment.getPatientNumber() != null) ? appointment.getPatientNumber():"");
        patientEmail.setText((appointment.getEmail() != null) ? appointment.getEmail():"");
        location.setText((appointment.getLocationName() != null) ? appointment.getLocationName():"");
        practitionerName.setText((appointment.getPractitionerName() != null) ? appointment.getPractitionerName():"");

        careCoordinatorName.setText((appointment.getName() != null) ? appointment.getName().toString():"");
        // The practitioner goes first so practitionerAbbrevation is set from the matching entry
        // before the date and time are written.
        setPractitionerData();
        setDateTime();

        commentsEditText.setText(appointment.getComment());
    }
    
    /**
     * Parses apptTime2 with the pattern MM/dd/yyyy hh:mm a in the US locale; when parsing fails
     * the Date created beforehand keeps the current moment, so today's date and time are shown
     * instead.
     */
    private void setDateTime(){
        String apptTime2 = appointment.getApptTime2();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        Date date = new Date();
        try {
            date = format.parse(apptTime2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setAppointmentDateTime(date);
    }

    private void setAppointmentTime(Date appointmentDateTime) {


        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String s = sdf.format(appointmentDateTime.getTime());



        txtViewTime.setText(s + "");
    }

    /**
     * Splits one Date into the date field as MM/dd/yyyy and the time field as a 12-hour hh:mm a
     * value, so both fields match what the slot and date pickers write.
     */
    private void setAppointmentDateTime(Date appointmentDateTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        String s = sdf.format(appointmentDateTime);
        textViewStartDate.setText(s + "");

        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
        String s1 = sdf1.format(appointmentDateTime.getTime());
        txtViewTime.setText(s1 + "");

    }

    /**
     * Looks up the appointment's practitioner by id in the loaded list; on a match it stores the
     * abbreviation, fills practitioner and location text and returns. With no list or no match it
     * opens the practitioner dropdown for a manual pick and fills only the location. The location
     * abbreviation stays empty either way, so Update resolves it through
     * getAbbreviationsAndReschedule.
     */
    private void setPractitionerData(){
        if(practitionerInfoList!=null && practitionerInfoList.size()>0){
            for(int i = 0;i<practitionerInfoList.size();i++){
                if(appointment.getPractitionerID() == practitionerInfoList.get(i).getPractitioner_ID()){
                    practitionerAbbrevation = practitionerInfoList.get(i).getAbbreviation();
                    spinnerPractitioner.setText(appointment.getPractitionerName().trim());
                    spinnerLocation.setText(appointment.getLocationName().trim());
                    return;
                }
            }

        }
        spinnerPractitioner.showDropDown();
        spinnerLocation.setText(appointment.getLocationName().trim());
    }

    /**
     * Runs from setTimeSlotsForSelectedLocation only while firstLoad is true; it writes the
     * appointment's location name back into the location field when the fresh list holds it,
     * compared trimmed and case-insensitively, then clears firstLoad so later slot rebuilds leave
     * the field alone.
     */
    private void setLocationData(){
        if(locationList!=null && locationList.size()>0){
            for(int i = 0;i<locationList.size();i++){
                if(appointment.getLocationName().trim().equalsIgnoreCase(locationList.get(i).getLocName().trim())){
                    spinnerLocation.setText(locationList.get(i).getLocName().trim());
                }
            }
        }
        firstLoad = false;
    }

    /**
     * Dispatches every click by view id; taps on the date, time, dropdown and name fields are
     * routed here too, not only button presses.
     */
    @Override public void onClick(View view ) {

        switch (view.getId()){
            case R.id.btnLogout:
                if(UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }else{
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.buttonCancel:
                onCancelClicked();
                break;
            case R.id.buttonUpdate:
                // Update is refused with a toast unless isFormValid passes, which also rejects the
                // Slots placeholder left after a practitioner, location or date change.
                if(!isFormValid()){
                    Toast.makeText(getContext(),"Please enter all the mandatory fields", Toast.LENGTH_LONG).show();
                    return;
                }
                onUpdateClicked();
                break;
            case R.id.textViewStartDate:
                openDatePicker(textViewStartDate);
                break;
            case R.id.txtViewTime:
                // The slot wheel opens only after a location abbreviation is known; before a
                // location is resolved, tapping the time does nothing.
                if(!locationAbbreviation.isEmpty())
                    openTimeSlots();
                break;
            case R.id.spinnerPractitioner:
                spinnerPractitioner.showDropDown();
                break;
            case R.id.spinnerLocation:
                spinnerLocation.showDropDown();
                break;
            case R.id.previousComments:
                if(UtilMethods.isNetworkAvailable(getContext())){
                    // Loads the comment thread for the appointment id held by the Schedule, which
                    // the comment dialog then posts new comments to.
                    callCommentAPI(appointment.getAppointmentID());
                }
                break;
            case R.id.searchName:

                // Tapping the name field lifts the search gate so the next edit reaching five or
                // more characters can search again.
                apiCall = false;
                break;
            case R.id.infoButton:
                showInfoScreen();
                break;
            case R.id.participantsAddButton:
                showParticipantsInviteDialog();
                break;
            case R.id.participantsAlertButton:
                sendAlert();
                break;
            case R.id.record_btn:
                recordAudio("edit");
                break;
        }
    }

    /**
     * Starts the platform speech recognizer in free-form mode for the device language; the type
     * picks the request code and therefore which field receives the text. Any type other than
     * invite, edit or prev does nothing.
     */
    private void recordAudio(String type){
        if(type.equals("invite")){

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

            // resolveActivity returns null when no installed app handles the intent, and starting
            // it anyway would throw ActivityNotFoundException, so a toast is shown instead.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, ADD_COMMENT);
            } else {
                Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
            }
        }else if(type.equals("edit")){
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, EDIT_COMMENT);
            } else {
                Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
            }
        }else if(type.equals("prev")){
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, PREVIOUS_COMMENT);
            } else {
                Toast.makeText(getContext(), "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Appends the top recognition result after a space to the field chosen by request code; a
     * cancelled recognizer returns null data, which throws inside the try and leaves the field
     * unchanged.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==EDIT_COMMENT){
            try {
                // Example: a field holding needs plus a result of follow up becomes needs follow
                // up; an empty field gets a leading space.
                String editTextValue2 = commentsEditText.getText().toString();
                ArrayList<String> result2 = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                commentsEditText.setText(editTextValue2 + " " + result2.get(0));
            } catch (Exception e) {
                // no speech result to append
            }
        }else{
            try {
                // Only ADD_COMMENT and PREVIOUS_COMMENT are handled in this branch; any other
                // request code leaves every field untouched.
                if(requestCode==ADD_COMMENT){
                    String editTextValue2 = addParticipantComment.getText().toString();
                    ArrayList<String> result2 = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    addParticipantComment.setText(editTextValue2 + " " + result2.get(0));
                }else if(requestCode==PREVIOUS_COMMENT){
                    String editTextValue2 = commentsDialogEditText.getText().toString();
                    ArrayList<String> result2 = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    commentsDialogEditText.setText(editTextValue2 + " " + result2.get(0));
                }
            } catch (NullPointerException e) {
                // no speech result to append
            }
        }
    }

    /**
     * Sends an alert for the edited appointment, using the id taken from the fragment arguments.
     */
    private void sendAlert(){
        remindOnClick(mApptId);
    }

    /**
     * Posts a RemindRequest for the id and shows the server's completion message in the response
     * dialog; offline, nothing is sent. The progress indicator shown first is dismissed in both
     * callbacks.
     */
    private void remindOnClick(final Long apptID) {
        if(UtilMethods.isNetworkAvailable(getContext())){
            UtilMethods.showProgressBar(getContext());
            ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
            RemindRequest remindRequest = new RemindRequest();
            remindRequest.setAptId(apptID);
            Call<RemindResponse> call = apiInterface.remindAppointment(remindRequest);
            call.enqueue(new Callback<RemindResponse>() {
                @Override public void onResponse(Call<RemindResponse> call, Response<RemindResponse> response) {
                    UtilMethods.loadingDismiss();
                    try {
                        if (response.body() != null) {
                            showResponseDialog(response.body().getCompleteMsg());
                        } else {
                            UtilMethods.showToast(getContext(), "Error");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<RemindResponse> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                }
            });
        }
    }

    /**
     * Builds a fresh invite dialog on each open. Staff are picked from a dropdown filled from
     * staffArrayList, while externals are typed into name, email and phone fields. Invite sends a
     * staff invite when all three external fields are empty; otherwise it requires all three and
     * sends an external invite, preceded by a staff invite when the staff field has text.
     */
    private void showParticipantsInviteDialog(){
        addParticipentDialog = new Dialog(getContext());
        addParticipentDialog.setCanceledOnTouchOutside(false);
        addParticipentDialog.setContentView(R.layout.add_participent_dialog);
        ImageButton talktotext = addParticipentDialog.findViewById(R.id.record_btn);
        Button cancel = addParticipentDialog.findViewById(R.id.cancelButton);
        spinnerAddStaff = addParticipentDialog.findViewById(R.id.spinnerAddStaff);
        addParticipantComment = addParticipentDialog.findViewById(R.id.commentsEditText);
        // Suggestions appear after three typed characters; the focus listener also opens the list
        // when focus changes.
        spinnerAddStaff.setThreshold(3);

        spinnerAddStaff.setDropDownBackgroundResource(R.color.black);
        spinnerAddStaff.setOnFocusChangeListener(focusChanged);
        // Matches the picked text against staff names and copies id, name, email and mobile into
        // the participant fields that addUserAPI sends for a staff invite.
        spinnerAddStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for(int i = 0;i<staffArrayList.size();i++){
                    if(spinnerAddStaff.getText().toString().equalsIgnoreCase(staffArrayList.get(i).getName())){
                        participentId = staffArrayList.get(i).getId();
                        participantName = staffArrayList.get(i).getName();
                        participantEmail = staffArrayList.get(i).getEmail();
                        participantPhone = staffArrayList.get(i).getMobile();

                    }
                }
            }
        });
        Button invite = addParticipentDialog.findViewById(R.id.inviteButton);
        // Depends on staffArrayList from getStaffListAPI; if the dialog opens before that
        // response, the exception is caught in setStaffList and the dropdown stays empty.
        setStaffList();
        
        cancel.setOnClickListener(view ->  addParticipentDialog.dismiss());
        EditText externalNameEditText = addParticipentDialog.findViewById(R.id.nameEditText);
        EditText externalEmailEditText = addParticipentDialog.findViewById(R.id.emailEditText);
        EditText externalPhoneEditText = addParticipentDialog.findViewById(R.id.phoneEditText);
        
        invite.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // All three external fields empty means a staff-only invite, sent with whatever
                // participant fields were last picked.
                if(TextUtils.isEmpty(externalNameEditText.getText().toString()) && TextUtils.isEmpty(externalPhoneEditText.getText().toString()) && TextUtils.isEmpty(externalEmailEditText.getText().toString())){
                    addUserAPI(mApptId,appointment, true);
                }else {
                    // Checks run name, then email, then phone, so only the first missing field is
                    // reported per tap.
                    if(TextUtils.isEmpty(externalNameEditText.getText().toString())){
                        UtilMethods.showToast(getContext(),"Please enter name");
                        return;
                    }else if(TextUtils.isEmpty(externalEmailEditText.getText().toString())){
                        UtilMethods.showToast(getContext(),"Please enter email");
                        return;
                    } else if(TextUtils.isEmpty(externalPhoneEditText.getText().toString())){
                        UtilMethods.showToast(getContext(),"Please enter phone");
                        return;
                    }

                    // External invites carry id 0 in the roles list that addUserAPI builds.
                    externalParticipantId = 0;
                    externalParticipantEmail = externalEmailEditText.getText().toString();
                    externalParticipantName = externalNameEditText.getText().toString();
                    externalParticipantPhone = externalPhoneEditText.getText().toString();
                    
                    // Two requests go out when both a staff name and external details are present:
                    // the staff invite first, then the external one; either success callback can
                    // dismiss the dialog.
                    if(spinnerAddStaff.getText().toString().length()>0)
                        addUserAPI(mApptId,appointment, true);

                    addUserAPI(mApptId,appointment, false);
                }
            }
        });
        talktotext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                recordAudio("invite");
            }
        });
        addParticipentDialog.show();
    }

    /**
     * Fills the staff dropdown with names sorted alphabetically; only the string copy is sorted,
     * which is enough because picks are matched back by name rather than position.
     */
    private void setStaffList(){
        try {
            ArrayList<String> arrayList= new ArrayList<>();
            for(int i = 0; i<staffArrayList.size();i++){
                arrayList.add(staffArrayList.get(i).getName());
            }

            Collections.sort(arrayList);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.search_spinner_text,arrayList);
            spinnerAddStaff.setAdapter(spinnerArrayAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends one invite for the appointment, either the picked staff member or the typed external
     * person, each field wrapped in a one-element list. The appointment time comes from
     * getApptTime, the inviter from UtilMethods.getStaffID and the status is the literal New. On
     * success the server message is toasted and the invite dialog dismissed; a missing body toasts
     * an error and leaves the dialog open.
     */
    private void addUserAPI(final Long apptID, final Schedule response, final Boolean isStaff){
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        String datetime = response.getApptTime();
        prefs = getActivity().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        emailId = prefs.getString(Util.EMAIL, "");
        List<String> usernames = new ArrayList<>();
        List<String> userNotes = new ArrayList<>();
        List<String> emails = new ArrayList<>();
        List<String> userTypes = new ArrayList<>();
        List<String> roles = new ArrayList<>();
        List<String> userPhones = new ArrayList<>();
        List<String> participation_status_list = new ArrayList<>();
        // The picked staff id goes into roles for a staff invite, 0 for an external one.
        String X_USER_ID = "" + (isStaff ? participentId : externalParticipantId);
        roles.add(X_USER_ID);
        if(isStaff){
            usernames.add(participantName);
            userNotes.add("");
            emails.add(participantEmail);
            userPhones.add(participantPhone);
            userTypes.add("staff");
            participation_status_list.add("");
        }else{
            usernames.add(externalParticipantName);
            userNotes.add("");
            emails.add(externalParticipantEmail);
            userPhones.add(externalParticipantPhone);
            userTypes.add("external");
            participation_status_list.add("");
            // Raised before sending, so the count passed includes this invite: the first external
            // invite of a session sends 1, the second sends 2.
            externalCount = externalCount +1;
        }
            InviteVOVUserRequest inviteVOVUserRequest = new InviteVOVUserRequest(apptID,roles, datetime,userTypes,usernames,userNotes,emails,UtilMethods.getStaffID(getContext()),userPhones,"New",externalCount,participation_status_list);

        Call<AddVOVUserResponse> call = apiInterface.inviteVovUser(inviteVOVUserRequest);
        call.enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            UtilMethods.showToast(getContext(), response.body().getMessage());
                            addParticipentDialog.dismiss();
                        }
                    }else{
                        UtilMethods.showToast(getContext(), "Error : Unable to add");
                        UtilMethods.loadingDismiss();

                    }
                }
            }

            @Override
            public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Loads the staff list for the invite dropdown and removes the entry whose name equals the
     * logged-in staff name, trimmed and compared case-insensitively, so the current user is not
     * offered. The removal runs only while the fragment is visible, and failures are only logged.
     */
    private void getStaffListAPI() {
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<VovStaffListResponse> call = apiInterface.getStaffList();
        call.enqueue(new Callback<VovStaffListResponse>() {
            @Override
            public void onResponse(Call<VovStaffListResponse> call, Response<VovStaffListResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        staffArrayList = new ArrayList<>();
                        staffArrayList = response.body().getUsers();
                        for(int i = 0; i< staffArrayList.size();i++){
                            if(isVisible()){
                                if((UtilMethods.getStaffName(requireContext()).trim()).equalsIgnoreCase(staffArrayList.get(i).getName())){
                                    staffArrayList.remove(i);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VovStaffListResponse> call, Throwable t) {
                Log.d("Failure",t.toString());
            }
        });
    }

    /**
     * Shows a full-screen read-only dialog with the patient, practitioner, location and apptTime2
     * of the appointment as passed in, not the values currently edited in the form; null values
     * show as empty.
     */
    private void showInfoScreen(){

        Dialog editVOVDialog = new Dialog(getContext(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        editVOVDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        editVOVDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        editVOVDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        editVOVDialog.setCanceledOnTouchOutside(false);
        editVOVDialog.setContentView(R.layout.edit_vov_details_info_dialog);
        ImageView closeImage = editVOVDialog.findViewById(R.id.dialogBtnClose);
        Button cancelButton = editVOVDialog.findViewById(R.id.dialog_Cancel);
        TextView timeSlotTV = editVOVDialog.findViewById(R.id.dialogTimeSlot);
        TextView practitionerTV = editVOVDialog.findViewById(R.id.dialogPractitioner);
        TextView locationTV = editVOVDialog.findViewById(R.id.dialogLocation);
        TextView patientEmailTV = editVOVDialog.findViewById(R.id.patientEmail);
        TextView patientPhoneTV = editVOVDialog.findViewById(R.id.patientPhone);
        TextView patientNumberTV = editVOVDialog.findViewById(R.id.patientNumberID);
        TextView patientNameTV = editVOVDialog.findViewById(R.id.patientName);

        if(appointment!=null){
            patientNameTV.setText((appointment.getFirstName() != null && appointment.getLastName()!= null)?
                    appointment.getFirstName() +" "+ appointment.getLastName() : "");
            patientNumberTV.setText((appointment.getPatientNumber() != null) ? appointment.getPatientNumber() : "");
            patientPhoneTV.setText((appointment.getPhoneMobile() != null) ? appointment.getPhoneMobile(): "");
            patientEmailTV.setText((appointment.getEmail() != null) ? appointment.getEmail() : "");
            locationTV.setText((appointment.getLocationName() != null) ? appointment.getLocationName() : "");
            practitionerTV.setText((appointment.getPractitionerName() != null) ? appointment.getPractitionerName(): "");    
            timeSlotTV.setText(appointment.getApptTime2());            
        }

        closeImage.setOnClickListener(view -> editVOVDialog.dismiss());
        cancelButton.setOnClickListener(view -> editVOVDialog.dismiss());
        editVOVDialog.show();

    }

    /**
     * Fetches the comments for an appointment and opens the comment dialog with them, using a list
     * built fresh for each call. A null body toasts Error, and an exception while handling the
     * reply, such as a null comment list, is caught and logged with no dialog shown.
     */
    private void callCommentAPI(final Long apptID){
        UtilMethods.showProgressBar(getContext());
        List<Comment> mList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setAppointmentId(apptID);
        Call<CommentResponse> call = apiInterface.fetchComment(commentRequest);
        call.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                UtilMethods.loadingDismiss();
                try {
                    if (response.body() != null) {

                        mList.addAll(response.body().getComments());
                        openCommentDialog(mList,apptID);
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Shows a full-screen dialog listing the comments, or an empty-state message when there are
     * none, with a field and button to add a new comment to apptId; speech input can fill that
     * field.
     */
    private void openCommentDialog(final List<Comment> mData, final Long apptId) {
        commentsDialog = new Dialog(getContext(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Window.requestFeature has to run before any content is set on the dialog, or Android
        // throws, so it comes ahead of show and setContentView.
        commentsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        commentsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        commentsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commentsDialog.setCanceledOnTouchOutside(false);
        commentsDialog.show();
        commentsDialog.setContentView(R.layout.vov_comment_dialog);
        ImageView closeImage = commentsDialog.findViewById(R.id.dialogCommentClose);
        TextView emptyDialogMsgHandler = commentsDialog.findViewById(R.id.dialogEmptyMsg);
        Button cancel_Btn = commentsDialog.findViewById(R.id.dialogCommentCloseBtn);
        Button addComment = commentsDialog.findViewById(R.id.addComment);
        // Stored in a field rather than a local so PREVIOUS_COMMENT speech results in
        // onActivityResult can reach it.
        commentsDialogEditText = commentsDialog.findViewById(R.id.commentsEditText);
        ListView commentList = commentsDialog.findViewById(R.id.dialogCommentList);
        TextView commentsErrorMessage = commentsDialog.findViewById(R.id.commentsErrorMessage);
        ImageButton record_btn = commentsDialog.findViewById(R.id.record_btn);
        record_btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                recordAudio("prev");
            }
        });

        // An empty thread hides the list and shows the empty message instead, so the adapter is
        // created only when there is data.
        if(mData.isEmpty()){
            emptyDialogMsgHandler.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
        }else{
            emptyDialogMsgHandler.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
            CustomCommentListAdapter adapter = new CustomCommentListAdapter(getContext(),mData);
            commentList.setAdapter(adapter);
        }

        addComment.setOnClickListener(view -> {

            // An empty comment shows the error line and sends nothing; after a successful post,
            // the OK button of showResponseDialog also closes this dialog through commentsDialog.
            if(commentsDialogEditText.getText().toString().isEmpty()){
                commentsErrorMessage.setVisibility(View.VISIBLE);
            }else{
                commentsErrorMessage.setVisibility(View.GONE);
                if(UtilMethods.isNetworkAvailable(getContext())){
                    callAddCommentAPI(apptId.toString(), commentsDialogEditText.getText().toString());
                }
            }
        });
        closeImage.setOnClickListener(view -> commentsDialog.dismiss());
        cancel_Btn.setOnClickListener(view -> commentsDialog.dismiss());



    }


    private void getTImeSlots(){
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("resourceId",practitionerAbbrevation);
            reqObj.put("location",locationAbbreviation);
            reqObj.put("visittype","Lab/Xray");
            reqObj.put("startdate",textViewStartDate.getText().toString());
            reqObj.put("enddate",textViewStartDate.getText().toString());
            reqObj.put("duration"," ");



        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilMethods.showProgressBar(getContext());
       ApiClient.getClient3(getContext()).create(ApiInterface.class).getAvailaibleScheduleResponse(reqObj.toString()).enqueue(new Callback<GetAvailableScheculeResponse2>() {
           @Override public void onResponse(Call<GetAvailableScheculeResponse2> call, Response<GetAvailableScheculeResponse2> response) {
               if(response!=null){
                   if(response.body()!=null){
                       ArrayList<String> timeList = new ArrayList<>();
                       for(TimeBlockItem item :response.body().getJsonMemberReturn().getTimeBlock()){
                           timeList.add(item.getStartTime());
                       }
                       UtilMethods.loadingDismiss();
                   }
               }
           }

           @Override public void onFailure(Call<GetAvailableScheculeResponse2> call, Throwable t) {
               UtilMethods.loadingDismiss();
           }
       });
    }

    /**
     * Shows the slots for the chosen location on a wheel, or a no-results message when there are
     * none; OK writes the chosen start time into the time field, or Slots when the list was empty.
     */
    private void openTimeSlots(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.time_slots_dialog,null);
        Button timerOk = dialogView.findViewById(R.id.dialog_ok);
        TextView noResultTV = dialogView.findViewById(R.id.no_results);
        WheelView timeListView = dialogView.findViewById(R.id.timeListView);
        timeListView.setCenterFilter(getResources().getDrawable(R.drawable.wheel_center));
        if(timeSlotsList.size()>0){
            timeListView.setVisibility(View.VISIBLE);
            noResultTV.setVisibility(View.GONE);
            AvailableTimeSlotsAdapter availableTimeSlotsAdapter = new AvailableTimeSlotsAdapter(getContext(),timeSlotsList);
            timeListView.setAdapter(availableTimeSlotsAdapter);
            // Preselects the first slot so OK without scrolling still picks one; the listener then
            // tracks the wheel's new index.
            selectedTimeSlot = timeSlotsList.get(0);
            timeListView.addChangingListener((wheel, oldValue, newValue) -> selectedTimeSlot =  timeSlotsList.get(newValue));
        }else{
            timeListView.setVisibility(View.GONE);
            noResultTV.setVisibility(View.VISIBLE);
            selectedTimeSlot ="";
        }

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        timerOk.setOnClickListener(v -> {
            alertDialog.dismiss();
            if(!TextUtils.isEmpty(selectedTimeSlot)){
                // Strips the extra parts by splitting on a comma, then on ]: for example 10:30
                // AM]15,1 becomes 10:30 AM]15 and then 10:30 AM.
                selectedTimeSlot = selectedTimeSlot.split(",")[0];
                selectedTimeSlot = selectedTimeSlot.split("]")[0];
                txtViewTime.setText(selectedTimeSlot);
            }else{
                txtViewTime.setText("Slots");
            }
        });

        alertDialog.show();
    }

    /**
     * Checks that each field has text and that the time is a slot, not the "Slots" placeholder.
     */
    private boolean isFormValid(){
        return
                !searchName.getText().toString().isEmpty() &&
                !spinnerPractitioner.getText().toString().isEmpty() &&
                !spinnerLocation.getText().toString().isEmpty() &&
                !textViewStartDate.getText().toString().isEmpty() &&
                !txtViewTime.getText().toString().isEmpty() &&
                !txtViewTime.getText().toString().equals("Slots") ;
    }

    /**
     * Asks for confirmation first; Yes sends the cancel status change, and the reply dialog's OK
     * then pops this fragment off the back stack. Offline, Yes only closes the prompt.
     */
    private void onCancelClicked(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View confirmDialog =  getLayoutInflater().inflate(R.layout.vov_cancel_confirm_dialog, null);
        Button cancelBtn = confirmDialog.findViewById(R.id.dialogCancel_cancel);
        Button yesBtn = confirmDialog.findViewById(R.id.dialogCancel_confirm);
        builder.setView(confirmDialog);
        final AlertDialog alertDialog = builder.create();
        cancelBtn.setOnClickListener(view -> alertDialog.dismiss());
        yesBtn.setOnClickListener(view -> {
            alertDialog.dismiss();
            if(UtilMethods.isNetworkAvailable(getContext())){
                makeCancelRequest("cancel");
            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Sets the edited appointment to Util.EDITFRAGMENT_STATUS_CANCELED. With type cancel, the
     * reply message is shown and OK leaves the screen. With any other type, update in practice, a
     * reply with a body leads to a new booking built from the form, so an update is a cancel
     * followed by a fresh booking, and the booking starts only after the cancel reply arrives.
     */
    private void makeCancelRequest(final String type){
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        StatusChangeRequest statusChangeRequest = new StatusChangeRequest();
        statusChangeRequest.setAppointmentId(mApptId);
        statusChangeRequest.setStatus(Util.EDITFRAGMENT_STATUS_CANCELED);
        Call<StatusChangeResponse> call = apiInterface.changeStatusVOV(statusChangeRequest);
        call.enqueue(new Callback<StatusChangeResponse>() {
            @Override
            public void onResponse(Call<StatusChangeResponse> call, Response<StatusChangeResponse> response) {
                UtilMethods.loadingDismiss();
                try {
                    if (response.body() != null) {
                        // The type string decides what follows the same status change; only the
                        // exact value cancel leads to the canceled dialog.
                        if(type.equals("cancel")){
                            showCanceledDialog(response.body().getMessage());
                        }else{
                            AddAppointmentRequest addAppointmentRequest = new AddAppointmentRequest();
                            addAppointmentRequest.setPatientId(patient_id.getText().toString());
                            addAppointmentRequest.setLocation(locationAbbreviation);
                            addAppointmentRequest.setPractitioner(practitionerAbbrevation);
                            // Joins the date field and time field with one space, giving
                            // MM/dd/yyyy followed by the slot's start time.
                            addAppointmentRequest.setDatetime(textViewStartDate.getText().toString() + " " + txtViewTime.getText().toString());
                            addAppointmentRequest.setVisitType(visitTypeAbbreviation);
                            addAppointmentRequest.setCreator_id(UtilMethods.getStaffID(getContext()));
                            callAddAppointmentAPI(addAppointmentRequest);
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StatusChangeResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });

    }

    /**
     * Books the new appointment with the request's fields passed one by one. On success it sends
     * an alert for the new id, posts the form comment to the new appointment when there is one or
     * else shows the updated message, and then tries to add a calendar event from the returned
     * details. A success flag of false shows the server message; a failure or missing body shows
     * Something went wrong.
     */
    private void callAddAppointmentAPI(final AddAppointmentRequest addAppointmentRequest){
        UtilMethods.showProgressBar(getContext());
        ApiInterface addAppointment = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        Call<AddAppointmentResponse> addAppointmentResponseCall = addAppointment.addAppointmentCustom(
                addAppointmentRequest.getPatientId(),
                addAppointmentRequest.getLocation(),
                addAppointmentRequest.getDatetime(),
                addAppointmentRequest.getPractitioner(),
                addAppointmentRequest.getVisitType(),
                addAppointmentRequest.getDuration(),
                addAppointmentRequest.getCreator_id()
        );

        addAppointmentResponseCall.enqueue(new Callback<AddAppointmentResponse>() {
            @Override
            public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {
                UtilMethods.loadingDismiss();
                if(response!=null && response.body()!=null){

                    if(response.body().getSuccess()){
                        // Uses the id from the confirmation, not mApptId, because the alert and
                        // comment belong to the newly booked appointment.
                        notificationAPI(Long.valueOf(response.body().getConfirmationDetails().getAptId()));
                        AddAppointmentResponse addAppointmentResponse = response.body();
                        String appointmentID = addAppointmentResponse.getConfirmationDetails().getAptId();
                        // With a comment present, the comment result dialog appears in place of
                        // the plain update message.
                        String commentString = commentsEditText.getText().toString();
                        if(!commentString.isEmpty()){
                            callAddCommentAPI(appointmentID,commentString);
                        }else{
                            showResponseDialog("Appointment Updated Successfully");
                        }
                        // Stored in the field so onRequestPermissionsResult can retry the calendar
                        // entry after the user answers the permission prompt.
                        appointmentDetails = addAppointmentResponse.getAppointmentDetails();
                        createCalendarReminder(appointmentDetails);
                    }else {
                        showResponseDialog(response.body().getMessage());
                    }

                }else{

                    showResponseDialog("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                showResponseDialog("Something went wrong");
            }
        });
    }

    /**
     * Sends the same alert request as remindOnClick but shows no progress indicator and stays
     * silent on success; only a missing body toasts Error.
     */
    private void notificationAPI(final Long apptID) {
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        RemindRequest remindRequest = new RemindRequest();
        remindRequest.setAptId(apptID);
        Call<RemindResponse> call = apiInterface.remindAppointment(remindRequest);
        call.enqueue(new Callback<RemindResponse>() {
            @Override
            public void onResponse(Call<RemindResponse> call, Response<RemindResponse> response) {
                try {
                    if (response.body() != null) {
                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RemindResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Shows a message with one OK button; OK also closes the comments dialog if one was ever
     * opened, which is how a posted comment closes its dialog.
     */
    private void showResponseDialog(String mtitle){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.vov_cancel_dialog,null);
        TextView title = dialogView.findViewById(R.id.dialogCanceledTitle);
        Button ok = dialogView.findViewById(R.id.dialogCanceled_ok);
        builder1.setView(dialogView);
        final AlertDialog alertDialog = builder1.create();
        title.setText(mtitle);
        ok.setOnClickListener(view -> {
                alertDialog.dismiss();
                if(commentsDialog!=null)
                    commentsDialog.dismiss();
            });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Posts a comment in the name of the logged-in staff member, whose id and name come from the
     * login preferences and are null when not stored; every outcome ends in showResponseDialog,
     * network failures including the throwable's message.
     */
    private void callAddCommentAPI(final String appointmentID, final String comment){
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        AddCommentRequest addCommentRequest = new AddCommentRequest();
        addCommentRequest.setAppointmentId(appointmentID);
        addCommentRequest.setComment(comment);
        SharedPreferences  prefs = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        addCommentRequest.setCommentedById(prefs.getString(Util.STAFFID, null));
        addCommentRequest.setCommentedByName(prefs.getString(Util.STAFFNAME, null));

        Call<AddCommentResponse> responseCall = apiInterface.addComment(addCommentRequest);
        responseCall.enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                UtilMethods.loadingDismiss();
                if(response!=null && response.body()!=null){
                    if(response.body().getSuccess()){
                        showResponseDialog("Comments Updated Successfully");
                    }else{
                        showResponseDialog("Comment could not be Added");
                    }
                }else{
                    showResponseDialog("Something went wrong");
                }
            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                showResponseDialog("Something went wrong "+ t.getMessage());
            }
        });

    }
    /**
     * Works like showResponseDialog, but OK leaves the edit screen by popping the back stack.
     */
    private void showCanceledDialog(String mtitle){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
        View dialogView =  getLayoutInflater().inflate(R.layout.vov_cancel_dialog, null);
        TextView title = dialogView.findViewById(R.id.dialogCanceledTitle);
        Button ok = dialogView.findViewById(R.id.dialogCanceled_ok);
        builder1.setView(dialogView);
        final AlertDialog alertDialog = builder1.create();
        title.setText(mtitle);
        ok.setOnClickListener(view -> {
                alertDialog.dismiss();
                getActivity().getSupportFragmentManager().popBackStack();
            });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * If any of the three abbreviations is still empty, as after prefill where only the
     * practitioner is matched, they are looked up from a fresh time-block query first; otherwise
     * the cancel-and-rebook runs directly. Offline, nothing is sent.
     */
    private void onUpdateClicked(){
        if(TextUtils.isEmpty(practitionerAbbrevation) || TextUtils.isEmpty(locationAbbreviation) ||
                TextUtils.isEmpty(visitTypeAbbreviation)){
            if(UtilMethods.isNetworkAvailable(getContext())){
                getAbbreviationsAndReschedule();
            }
        }else{
            if(UtilMethods.isNetworkAvailable(getContext())){
                makeCancelRequest("update");
            }
        }
    }

    /**
     * Abbreviations sent when rebooking and used for slot lookups; an empty string means not yet
     * known. A practitioner selection clears the location and visit type values until a location
     * is picked again.
     */
    String practitionerAbbrevation = "";
    String locationAbbreviation = "";
    String visitTypeAbbreviation = "";


    /**
     * Queries time blocks for the stored practitioner and the shown date across all locations,
     * finds the location whose name equals the location field case-insensitively, and takes its
     * abbreviation and first visit type. The rebooking starts only when both were found; otherwise
     * the user sees no further step.
     */
    private void getAbbreviationsAndReschedule(){
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getAvailableTimeBlocksAll(practitionerAbbrevation,textViewStartDate.getText().toString(),textViewStartDate.getText().toString(),"").enqueue(new Callback<GetAvailableTimeBlocksResponse>() {
            @Override
            public void onResponse(Call<GetAvailableTimeBlocksResponse> call, Response<GetAvailableTimeBlocksResponse> response) {
                UtilMethods.loadingDismiss();
                if(response.body()!=null){
                    if(response.body().getSuccess()){
                        // Replacing locationList here also changes what the location dropdown's
                        // positions refer to in onItemSelected.
                        locationList = response.body().getAvailableLoc();
                        for(AvailableLoc loc : locationList){
                            if(spinnerLocation.getText().toString().equalsIgnoreCase(loc.getLocName())){
                                locationAbbreviation = loc.getLocAbbr();
                                visitTypeAbbreviation = loc.getVisittype().get(0).getAbbreviation();
                                break;
                            }
                        }
                        Log.e("Abbreviations:",locationAbbreviation+"--"+visitTypeAbbreviation);

                        if(!TextUtils.isEmpty(locationAbbreviation) && !TextUtils.isEmpty(visitTypeAbbreviation)){
                            makeCancelRequest("update");
                        }

                    }else{
                        // A body with success false toasts the HTTP status message of the
                        // response.
                        UtilMethods.showToast(getContext(),response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAvailableTimeBlocksResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(),"Something went wrong!");
            }
        });
    }

    /**
     * Loads practitioners, sorts them by full name and fills the practitioner dropdown in that
     * order. populateExistingData runs after any response, including one whose body could not be
     * handled, so the form is prefilled whether or not the list loaded; it does not run when the
     * request itself fails.
     */
    private void getPractitionerAPICall(){
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getPractitionerList().enqueue(new Callback<GetPractitionerInfoResponse>() {
            @Override
            public void onResponse(Call<GetPractitionerInfoResponse> call, Response<GetPractitionerInfoResponse> response) {
                if(response!=null){
                    practitionerInfoList = new ArrayList<>();
                    try{
                        practitionerInfoList = response.body().getReturn();
                        // Compares full names with String.compareTo, which is case-sensitive, so
                        // names starting with capitals sort ahead of lowercase ones.
                        Comparator<GetPractitionerInfoResponse.Return> compareById = (o1, o2) -> o1.getFullNaE().compareTo( o2.getFullNaE());
                        Collections.sort(practitionerInfoList, compareById);
                        ArrayList<String> practitionerList = new ArrayList<>();
                        for(int i = 0; i<practitionerInfoList.size();i++){
                            practitionerList.add(practitionerInfoList.get(i).getFullNaE());

                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                getContext(), R.layout.search_spinner_text,practitionerList);
                        spinnerPractitioner.setAdapter(spinnerArrayAdapter);
                        spinnerPractitioner.setDropDownBackgroundResource(R.color.black);
                        UtilMethods.loadingDismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }
                populateExistingData();
            }

            @Override
            public void onFailure(Call<GetPractitionerInfoResponse> call, Throwable t) {

                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Fetches one day's time blocks for the practitioner at every location, using the date field
     * for both start and end. The reply replaces locationList and the location dropdown, clears
     * the location text, stores all blocks and rebuilds the slots for whatever
     * locationAbbreviation currently holds; on first load setLocationData then restores the
     * appointment's location name.
     */
    private void getAvailableTimeSlots(String practitionerAbbrev){
        UtilMethods.showProgressBar(getContext());
        ApiClient.getClient3(getContext()).create(ApiInterface.class).getAvailableTimeBlocksAll(practitionerAbbrev,textViewStartDate.getText().toString(),textViewStartDate.getText().toString(),"").enqueue(new Callback<GetAvailableTimeBlocksResponse>() {
            @Override
            public void onResponse(Call<GetAvailableTimeBlocksResponse> call, Response<GetAvailableTimeBlocksResponse> response) {
                UtilMethods.loadingDismiss();
                if(response.body()!=null){
                    locationList = response.body().getAvailableLoc();
                    ArrayList<String> locationsArray = new ArrayList<>();
                    for(int i = 0; i< locationList.size(); i++){
                        locationsArray.add(locationList.get(i).getLocName());
                    }
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                            getContext(), R.layout.search_spinner_text,locationsArray);
                    spinnerLocation.setAdapter(spinnerArrayAdapter);
                    spinnerLocation.setDropDownBackgroundResource(R.color.black);
                    // All locations' blocks are kept together so a later location pick can filter
                    // them without another request.
                    allLocationsTimeBlocksList = response.body().getReturnBlock().getTimeBlock();
                    // The location text is cleared because the previous choice may not exist for
                    // this practitioner or date.
                    spinnerLocation.setText("");
                    setTimeSlotsForSelectedLocation();
                }
            }

            @Override
            public void onFailure(Call<GetAvailableTimeBlocksResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(),"Something went wrong!");
            }
        });
    }

    /**
     * Clears the slots and shows Slots, then keeps blocks whose location equals
     * locationAbbreviation case-insensitively, encoding each as start]duration,available; for
     * example a block starting at 09:00 AM with duration 15 and available 1 becomes 09:00 AM]15,1.
     * An empty abbreviation or empty block list leaves no slots.
     */
    private void setTimeSlotsForSelectedLocation(){
        timeSlotsList.clear();
        txtViewTime.setText("Slots");

        if(!allLocationsTimeBlocksList.isEmpty() && !TextUtils.isEmpty(locationAbbreviation)){
            for(TimeBlock block : allLocationsTimeBlocksList){
                if(block.getSchedLoc().equalsIgnoreCase(locationAbbreviation)){
                    timeSlotsList.add(block.getStartTime()+"]"+block.getSchDuration()+","+block.getAvailable());
                }
            }
        }

        if(firstLoad)
            setLocationData();
    }

    /**
     * Adds the calendar entry only when both calendar permissions are already granted; otherwise
     * calendarPermissionsGranted may prompt, and the answer is handled in
     * onRequestPermissionsResult, which calls this method again.
     */
    private void createCalendarReminder(AppointmentDetails appointmentDetails){
        if(calendarPermissionsGranted()){
            addReminderInCalendar(appointmentDetails);
        }

    }

    /**
     * Returns true only when read and write calendar permissions are both granted. When exactly
     * one of them is granted, no prompt is shown and false is returned, so no event is added.
     */
    private boolean calendarPermissionsGranted(){
        int readPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR);

        // Only asks when neither calendar permission is granted
        if (readPermission != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){
            if(isVisible())
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);
            return false;
        }

        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 1 matches the calendar prompt; after the answer it retries with the stored
     * details, which prompts again only if both permissions are still denied.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            createCalendarReminder(appointmentDetails);
        }
    }

    /**
     * Parses the appointment date, creates a 10-minute event starting then, takes the new event id
     * from the last segment of the returned URI and attaches a 15-minute alert; for example a 2:00
     * PM start ends at 2:10 PM and alerts at 1:45 PM.
     */
    private void addReminderInCalendar(AppointmentDetails appointmentDetails){
        TimeZone timeZone = TimeZone.getDefault();

        Calendar beginTime = getAppointmentTime(timeZone, appointmentDetails.getDate());

        long startMillis = beginTime.getTimeInMillis();
        long endMillis = startMillis + TimeUnit.MINUTES.toMillis(10);

        Uri uri = createEvent(appointmentDetails, timeZone, startMillis, endMillis);

        // The calendar provider's insert returns a content URI ending in the new row id, so its
        // last segment parses as the event id.
        String eventID = uri.getLastPathSegment();

        long ID = Long.parseLong(eventID);

        //set reminder
        addReminder(ID);
    }

    /**
     * Parses MM/dd/yyyy hh:mm a into a Calendar in the given zone; clear followed by setTime
     * replaces every field. When parsing fails the Date created beforehand holds the current
     * moment, so the event lands at the time of booking.
     */
    private Calendar getAppointmentTime(TimeZone timeZone, String startTime){
        Calendar time = Calendar.getInstance(timeZone);
        time.clear();
        String time1 = startTime;
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        Date anotherDate1 = new Date();
        try {
            anotherDate1 = format.parse(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.setTime(anotherDate1);
        return  time;
    }

    /**
     * Adds an alert-style reminder 15 minutes before the event; a database error is caught and
     * logged, leaving the event without a reminder.
     */
    private void addReminder(long ID){
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID,ID);
        reminders.put(CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT);
        reminders.put(CalendarContract.Reminders.MINUTES, 15);
        try {
            getContext().getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);
        }catch (SQLiteException e){
            e.printStackTrace();
        }
    }

    /**
     * Inserts a timed, non-all-day event in the calendar chosen by
     * CalendarUtil.getPrimaryCalendarId, titled with the visit type and described with the
     * practitioner, and flagged as having an alarm to match the reminder added next.
     */
    private Uri createEvent(AppointmentDetails appointmentDetails, TimeZone timeZone, long startMillis, long endMillis){
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, CalendarUtil.getPrimaryCalendarId(getContext()));
        values.put(CalendarContract.Events.TITLE, appointmentDetails.getVisitType());
        values.put(CalendarContract.Events.DESCRIPTION, "Appointment with " + appointmentDetails.getPractitioner());
        values.put(CalendarContract.Events.ALL_DAY, 0);
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        values.put(CalendarContract.Events.HAS_ALARM, 1);

        return getContext().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /**
     * Queries contacts of type Patient for the typed text, sorts the results by first plus last
     * name, shows them in the name dropdown and hides the keyboard. If the field has grown past
     * the searched text by the time the reply arrives, it searches again with the current text, so
     * the chain ends once a reply finds the text no longer than its query.
     */
    private void searchAPI(String link, final View view){//Searches patients by name
        ApiInterface apiService =
                ApiClient.getClient3(getActivity()).create(ApiInterface.class);
        Call<CommunicationResponse> call = apiService.searchContact(link,"Patient");

        call.enqueue(new Callback<CommunicationResponse>() {

            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                if(response!=null){
                    // Reset first so a reply without a body leaves an empty list rather than the
                    // previous results.
                    namesItems = new ArrayList<>();
                    if(response.body()!=null){
                        namesItems = response.body().getData();
                        Comparator<DataItem> compareById = (o1, o2) -> (o1.getFirstName() + " " + o1.getLastName()).compareTo(o2.getFirstName() + " " + o2.getLastName());
                        Collections.sort(namesItems, compareById);
                        ArrayList<String> names = new ArrayList<>();
                        // The old adapter is emptied before a new one replaces it, dropping stale
                        // suggestions from the previous query.
                        if(namesAdapter!=null)
                                namesAdapter.clear();
                        for(int i =0 ;i<namesItems.size();i++){
                            
                            // Null name parts show as empty, so a result with only a last name
                            // reads as a space followed by the surname.
                            String firstName = namesItems.get(i).getFirstName()!=null?namesItems.get(i).getFirstName():"";
                            String lastName = namesItems.get(i).getLastName()!=null?namesItems.get(i).getLastName():"";
                            names.add(firstName +" " +lastName);
                        }
                        
                        // The visibility checks guard the requireActivity calls, which throw when
                        // the fragment is no longer attached.
                        if(isVisible()){
                            namesAdapter = new ArrayAdapter<>(requireActivity(),R.layout.search_spinner_text,names);
                            searchName.setAdapter(namesAdapter);
                            searchName.setDropDownBackgroundResource(R.color.black);
                            searchName.showDropDown();
                        }
                        
                        // Example: a search sent for smith whose reply arrives after the user
                        // typed smithson searches again with smithson.
                        if(searchName.getText().length()>link.length()){
                            if(UtilMethods.isNetworkAvailable(getContext())){
                                searchAPI(searchName.getText().toString(),view);
                            }
                        }
                        if(isVisible()){
                            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }else{
                        UtilMethods.showToast(getContext(),"No results ");

                    }
                }else{
                    UtilMethods.showToast(getContext(),"No results ");
                }

            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {

            }
        });
    }

    private void openTimePicker(){
        calendar = Calendar.getInstance();
        CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
        CalendarMinute = calendar.get(Calendar.MINUTE);
        timepickerdialog = new TimePickerDialog(getContext(),
                (view, hourOfDay, minute) -> {
                    if (hourOfDay == 0) {
                        hourOfDay += 12;
                        format = "AM";
                    } else if (hourOfDay == 12) {
                        format = "PM";
                    } else if (hourOfDay > 12) {
                        hourOfDay -= 12;
                        format = "PM";
                    } else {
                        format = "AM";
                    }
                    txtViewTime.setText(hourOfDay + ":" + minute + " " + format);
                }, CalendarHour, CalendarMinute, false);
        timepickerdialog.show();
    }

    /**
     * Opens a date picker on today with earlier days disabled, the minimum being one second before
     * now. Picking a day writes it to the given field, clears the practitioner text, reloads time
     * blocks for the stored practitioner abbreviation and resets the time to Slots, since slots
     * belong to a single day.
     */
    private void openDatePicker(final TextView txt) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateFormat ="MM/dd/yyyy";
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(dateFormat, Locale.US);
            txt.setText(simpleDateFormat.format(calendar.getTime()));
            spinnerPractitioner.setText("");
            if(!TextUtils.isEmpty(practitionerAbbrevation)&&UtilMethods.isNetworkAvailable(getContext())){
                getAvailableTimeSlots(practitionerAbbrevation);
            }
            txtViewTime.setText("Slots");
        }, mYear, mMonth, mDay);
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        picker.show();
    }

    /**
     * Attached to the invite dialog's staff field; the id check limits the dropdown call to that
     * field, and hasFocus is not consulted.
     */
    View.OnFocusChangeListener focusChanged = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.spinnerAddStaff)

                spinnerAddStaff.showDropDown();

            // This pops the dropdown when the field's focus changes
        }
    };

    /**
     * Handles selection by position for the location and practitioner dropdowns, indexing
     * locationList and practitionerInfoList directly, so those lists must line up with the
     * adapters built from them.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()){
            case R.id.spinnerLocation:
                txtViewTime.setText("Slots");
                // The first visit type of the picked location becomes the one sent when rebooking.
                locationAbbreviation = locationList.get(position).getLocAbbr();
                visitTypeAbbreviation = locationList.get(position).getVisittype().get(0).getAbbreviation();
                setTimeSlotsForSelectedLocation();
                break;
            case R.id.spinnerPractitioner:
                if(!firstLoad)
                    txtViewTime.setText("");
                // A practitioner pick stores the new abbreviation, starts loading its time blocks,
                // and clears the location and visit type abbreviations so no slot from the
                // previous practitioner's location stays usable.
                practitionerAbbrevation = practitionerInfoList.get(position ).getAbbreviation();
                if(UtilMethods.isNetworkAvailable(getContext())){
                    getAvailableTimeSlots(practitionerInfoList.get(position).getAbbreviation());
                }
                txtViewTime.setText("Slots");
                locationAbbreviation = "";
                visitTypeAbbreviation = "";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
