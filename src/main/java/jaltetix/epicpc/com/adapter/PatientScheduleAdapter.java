/*
 * Drives the patient schedule list: each expandable group row shows one appointment, and its child
 * rows hold the details and action buttons. A group row's Proceed button looks up the encounter
 * id, then either loads encounters through the host fragment's callback (already checked in) or
 * checks the patient into the first free room. A child row's Assign button opens a dialog whose
 * room and MA spinners are filled by two asynchronous fetches, and submitting it fires up to three
 * independent calls (status, MA, room). Each successful call updates the in-memory item, the local
 * database row and the visible row. The adapter fields for ids, room name, encounter id and dialog
 * selections are shared by all rows, overwritten by whichever row or dialog was used last, and
 * read later by asynchronous callbacks. The host fragment must implement both
 * TriggerScheduleListener and the nested callback interface, because the constructor casts it to
 * each.
 */
package jaltetix.epicpc.com.adapter;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.AssignOptionListener;
import jaltetix.epicpc.com.Interface.OnSpeechToTextClick;
import jaltetix.epicpc.com.Interface.TriggerScheduleListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.activities.ScannerActivity;
import jaltetix.epicpc.com.fragments.ChangeRoomFragment;
import jaltetix.epicpc.com.fragments.DemographicInformationFragment;
import jaltetix.epicpc.com.fragments.MaAssignmentFragment;
import jaltetix.epicpc.com.fragments.ScheduleFragment;
import jaltetix.epicpc.com.model.MAListResponse;
import jaltetix.epicpc.com.pojo.AvailableRoomsResponse;
import jaltetix.epicpc.com.pojo.AvailableRoomsResponseFromMenu;
import jaltetix.epicpc.com.pojo.CheckInResponse;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.GetEncounterIdResponse;
import jaltetix.epicpc.com.pojo.PatientCheckOutResponse;
import jaltetix.epicpc.com.pojo.PatientScheduleChildItem;
import jaltetix.epicpc.com.pojo.PatientScheduleParentItem;
import jaltetix.epicpc.com.pojo.RoomCleaningResponse;
import jaltetix.epicpc.com.pojo.RoomsItemMenu;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Expandable list adapter whose groups are PatientScheduleParentItem objects; it also implements
 * AssignOptionListener, so openAssignMA and openAssignRoom can be called both from its own dialogs
 * and from outside through that interface.
 */
public class PatientScheduleAdapter extends ExpandableRecyclerViewAdapter<PatientScheduleAdapter.ParentPatientScheduleViewHolder, PatientScheduleAdapter.ChildPatientScheduleViewHolder> implements AssignOptionListener {

    /**
     * Used to inflate layouts, build dialogs, show toasts and reach shared preferences;
     * openAssignMA and openAssignRoom cast it to AppCompatActivity, so it must be one for those
     * paths.
     */
    Context context;
    /**
     * Host fragment: source of the fragment manager for openScheduleFragment, of the activity for
     * database access, and the result target of the room scanner.
     */
    private Fragment fragment;
    /**
     * Item captured by scanRoom, so that patientCheckInFromActivityResult can check in the same
     * appointment once the scan result comes back.
     */
    private PatientScheduleParentItem currParentItem;

    /**
     * patientId, appointmentId, practitionerId and locationId stay 0 until a group row is clicked
     * or a room scan is started; those two paths overwrite them with that row's values.
     */
    int patientId;
    /**
     * Set only through setRoomID, which the Proceed flow calls with the row's room id before
     * saving room data to preferences.
     */
    String roomID;
    int appointmentId;
    int practitionerId;
    int locationId;
    /**
     * Label chosen in the status spinner; it stays null until a status spinner reports a
     * selection, and submitValues and the Submit button read it.
     */
    private String selectedStatus;
    /**
     * Short code mapped from selectedStatus, where "No" marks the placeholder entry;
     * setAppointmentStatus skips the request for that code.
     */
    private String selectedAppointmentStatus;
    /**
     * Room and MA picked in the assign dialog; showOpionMenuDialog resets both to null each time
     * it opens, so choices from a previous dialog never reach submitValues.
     */
    private RoomsItemMenu selectedRoom;
    private MAListResponse selectedMA;
    ProgressDialog loading;
    /**
     * Overwritten by every child bind and by the Proceed flow, so it holds the room of whichever
     * of those ran last, not necessarily of the row being acted on.
     */
    String roomName;
    /**
     * Null until an encounter lookup succeeds; every later save of patient details into
     * preferences passes whatever value it holds at that moment.
     */
    String encounterId;
    private LayoutInflater inflater;
    /**
     * QR code of the room last picked in the assign dialog's room spinner; the dialog's Clean Room
     * button sends it and uses it to find the entry to mark Available.
     */
    private String cleanRoomBarcode;
    /**
     * Autocomplete field of the current import dialog; searchAPI writes its adapter from an
     * asynchronous callback, which is why it lives in a field.
     */
    AutoCompleteTextView searchName;
    /**
     * Patients returned by the last search, sorted by "first last"; the item click handler matches
     * the chosen text against this list.
     */
    private List<DataItem> namesItems;
    /**
     * Null means no search has filled the dropdown since the field was last emptied;
     * afterTextChanged only starts a search while it is null.
     */
    private ArrayAdapter<String> namesAdapter = null;
    /**
     * Set once a search is triggered, so later keystrokes do not start another call; cleared when
     * the field is emptied or tapped.
     */
    private boolean apiCall = false;
    /**
     * Id sent by the import-by-patient call; emptied every time the import dialog opens, and the
     * Import button refuses to run while it is empty.
     */
    private String selectPatientId = "";
    private Button startDate;
    /**
     * Working calendar and default year, month and day for openDatePicker; the picked date is
     * written into calendar before formatting.
     */
    private Calendar calendar;
    private int mYear, mMonth, mDay;
    private TextView patient_email;
    /**
     * Rooms shown in the assign dialog, with a "Select a room" placeholder at index 0 followed by
     * the server's list.
     */
    private List<RoomsItemMenu> roomsItemMenuList;
    /**
     * Holds the fetched MA list; it is cleared and refilled on each successful fetch, so it holds
     * only the latest response.
     */
    private List<MAListResponse> maResponseList = new ArrayList<>();
    /**
     * Spinners of the most recently opened assign dialog; kept as fields because the room and MA
     * fetches set their adapters and selections after the dialog is shown.
     */
    private Spinner assign_ma;
    private Spinner assign_room;
    private OnSpeechToTextClick speechToTextClickListener;
    /**
     * Host fragment seen through the nested callback interface, used to load encounters and
     * re-enable a row's button after a room change.
     */
    private callback callbackvar;
    private TriggerScheduleListener triggerScheduleListener;
    /**
     * Decide which of the three submit calls dismisses the shared progress bar: room takes
     * precedence, then status, then MA, so only one response closes it.
     */
    Boolean statusDismiss = false, roomDismiss = false, maDismiss = false;

    /**
     * Both casts run at construction, so a host fragment lacking TriggerScheduleListener or
     * callback fails here with ClassCastException rather than later in a click.
     */
    public PatientScheduleAdapter(Fragment fragment, List<PatientScheduleParentItem> groups, Context context, OnSpeechToTextClick speechToTextClick) {
        super(groups);
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(context);
        speechToTextClickListener = speechToTextClick;
        triggerScheduleListener = (TriggerScheduleListener) fragment;
        callbackvar = (callback) fragment;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;

    }

    /**
     * These getters expose the shared fields as last written by row clicks, scans, the Proceed
     * flow or encounter lookups; ids read 0 and encounterId null before any of those ran.
     */
    public String getRoomName() {
        return roomName;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getPatientId() {
        return patientId;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public int getPractitionerId() {
        return practitionerId;
    }

    public String getEncounterId() {
        return encounterId;
    }

    @Override
    public ParentPatientScheduleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.row_patient_schedule, parent, false);
        return new ParentPatientScheduleViewHolder(view);
    }

    /**
     * The group is always a PatientScheduleParentItem here because the constructor receives a list
     * of that type; the null check only guards the cast result.
     */
    @Override
    public void onBindGroupViewHolder(ParentPatientScheduleViewHolder holder, int flatPosition, ExpandableGroup group) {

        PatientScheduleParentItem parentItem = (PatientScheduleParentItem) group;

        if (parentItem != null) {
            holder.onBind(parentItem);
        }
    }

    /**
     * Opens the MA assignment screen in place of the home frame, handing it the location name,
     * appointment id and the whole item; the back-stack entry lets Back return to the schedule.
     */
    @Override
    public void openAssignMA(PatientScheduleParentItem parentItem) {
        Bundle bundle = new Bundle();
        bundle.putString("LocationName", parentItem.getLocationName());
        bundle.putString("appointmentId", parentItem.getAppointmentId());
        bundle.putSerializable("item", parentItem);
        AppCompatActivity activity = (AppCompatActivity) context;
        MaAssignmentFragment hello = new MaAssignmentFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        hello.setArguments(bundle);
        transaction.replace(R.id.home_screen_frame, hello);
        transaction.addToBackStack(null);
        transaction.commit();
        // Logs the row's ids and name at error level so they show even with lower log levels
        // filtered.
        Log.e("Patient details", "-- Patient XID: " + parentItem.getPatientXid() + "-- Patient RoomName: " + parentItem.getRoomName() + "-- PatientName: " + parentItem.getsPatientName() + "-- PatientID: " + parentItem.getPatientId());
    }

    /**
     * Opens the room change screen; the row's patient, practitioner and appointment ids are first
     * stored in the room-change preferences, which the check-in call in roomAssign also reads.
     */
    @Override
    public void openAssignRoom(PatientScheduleParentItem parentItem) {
        // Integer.parseInt throws NumberFormatException if any of these id strings is null or not
        // numeric, before any navigation happens.
        UtilMethods.saveRoomChangeData(context, Integer.parseInt(parentItem.getPatientId()), Integer.parseInt(parentItem.getPractitionerId()), Integer.parseInt(parentItem.getAppointmentId()));
        Bundle bundle = new Bundle();
        bundle.putInt("locationId", Integer.parseInt(parentItem.getLocationId()));
        bundle.putString("roomName", parentItem.getRoomName());
        // The "barcode" argument carries the appointment id, not the room's barcode.
        bundle.putString("barcode", parentItem.getAppointmentId());
        bundle.putSerializable("item", parentItem);
        AppCompatActivity activity = (AppCompatActivity) context;
        ChangeRoomFragment hello = new ChangeRoomFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        hello.setArguments(bundle);
        transaction.replace(R.id.home_screen_frame, hello);
        transaction.addToBackStack(null);
        transaction.commit();
        Log.e("Patient details", "-- Patient XID: " + parentItem.getPatientXid() + "-- Patient RoomName: " + parentItem.getRoomName() + "-- PatientName: " + parentItem.getsPatientName() + "-- PatientID: " + parentItem.getPatientId());
    }

    @Override
    public ChildPatientScheduleViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_sub_patient_schedule, parent, false);
        return new ChildPatientScheduleViewHolder(view);
    }

    /**
     * childIndex is the position inside this group's item list, so the child is looked up through
     * its parent and both are passed to the holder.
     */
    @Override
    public void onBindChildViewHolder(ChildPatientScheduleViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        final PatientScheduleParentItem parentItem = (PatientScheduleParentItem) group;
        holder.onBind(parentItem.getItems().get(childIndex), parentItem);
    }


    /**
     * Lighter option dialog: buttons open the MA or room screens and clean the row's room, while
     * the status spinner only stores its label in selectedStatus and closes the dialog on a real
     * choice.
     */
    private void showOpionDialog(PatientScheduleParentItem parentItem, String roomсhange) {
        AlertDialog.Builder optiondialog = new AlertDialog.Builder(context);
        final AlertDialog dialog;
        // Maps each visible status label to the code the server expects; the HashMap gives no
        // order, so the separate list below fixes the order shown in the spinner.
        final HashMap<String, String> appointmentStatus = new HashMap<>();
        appointmentStatus.put("Select appointment status", "No");
        appointmentStatus.put("Acknowledged", "A");
        appointmentStatus.put("Bumped", "B");
        appointmentStatus.put("Confirmed", "C");
        appointmentStatus.put("Cancelled", "X");
        appointmentStatus.put("No Show", "N");
        appointmentStatus.put("Wait Listed", "W");
        appointmentStatus.put("Scheduled", "S");
        appointmentStatus.put("Started", "AS");
        appointmentStatus.put("Completed", "AC");
        // Spinner order: index 0 is the placeholder, and lookups into the map use these exact
        // strings, so a label added here must also be added to the map.
        final List<String> items = new ArrayList<>();
        items.add("Select appointment status");
        items.add("Acknowledged");
        items.add("Bumped");
        items.add("Confirmed");
        items.add("Cancelled");
        items.add("No Show");
        items.add("Wait Listed");
        items.add("Scheduled");
        items.add("Started");
        items.add("Completed");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.assign_option_selection, null);
        Button assign_ma = layout.findViewById(R.id.assign_ma);
        Button assign_room = layout.findViewById(R.id.assign_room);
        Button clean_room = layout.findViewById(R.id.clean_room);
        Spinner spinnerStatus = layout.findViewById(R.id.spinnerStatus);

        optiondialog.setView(layout);
        dialog = optiondialog.create();

        // The caller decides the room button's label.
        assign_room.setText(roomсhange);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.symptoms_text_layout, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapter);

        // A Spinner reports its initial position 0 once laid out, which maps to "No", so the
        // dialog stays open until the user picks a real status.
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatus = (String) parent.getSelectedItem();
                String type_code = appointmentStatus.get(parent.getSelectedItem());
                if (!type_code.equals("No")) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        /* Clean Room Handler */
        clean_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilMethods.isNetworkAvailable(context)) {
                    UtilMethods.showProgressBar(context);
                    ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
                    Call<RoomCleaningResponse> roomCleaningResponseCall = apiInterface.scanRoomClean(parentItem.getBarCode(), "Available");
                    roomCleaningResponseCall.enqueue(new Callback<RoomCleaningResponse>() {
                        @Override
                        public void onResponse(Call<RoomCleaningResponse> call, Response<RoomCleaningResponse> response) {
                            UtilMethods.loadingDismiss();
                            if (response.isSuccessful()) {
                                Toast.makeText(context, "Room clean successful", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RoomCleaningResponse> call, Throwable t) {
                            UtilMethods.loadingDismiss();
                            Log.e("Room Clean error", String.valueOf(t.getMessage()));
                            Toast.makeText(context, "Error cleaning room: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // Button listeners attached after show still take effect, since clicks only arrive once
        // the dialog is on screen.
        assign_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAssignMA(parentItem);
                dialog.dismiss();
            }
        });

        assign_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAssignRoom(parentItem);
                dialog.dismiss();
            }
        });
    }

    /**
     * Main assign dialog for a child row: pos is that row's adapter position, and Submit sends
     * whichever of status, room and MA hold a real choice through submitValues.
     */
    private void showOpionMenuDialog(PatientScheduleParentItem parentItem, String roomсhange, int pos, PatientScheduleChildItem childItem) {
        AlertDialog.Builder optiondialog = new AlertDialog.Builder(context);
        final AlertDialog dialog;
        // Same label-to-code table and order as in showOpionDialog; the two copies must stay in
        // step.
        final HashMap<String, String> appointmentStatus = new HashMap<>();
        appointmentStatus.put("Select appointment status", "No");
        appointmentStatus.put("Acknowledged", "A");
        appointmentStatus.put("Bumped", "B");
        appointmentStatus.put("Confirmed", "C");
        appointmentStatus.put("Cancelled", "X");
        appointmentStatus.put("No Show", "N");
        appointmentStatus.put("Wait Listed", "W");
        appointmentStatus.put("Scheduled", "S");
        appointmentStatus.put("Started", "AS");
        appointmentStatus.put("Completed", "AC");
        final List<String> items = new ArrayList<>();
        items.add("Select appointment status");
        items.add("Acknowledged");
        items.add("Bumped");
        items.add("Confirmed");
        items.add("Cancelled");
        items.add("No Show");
        items.add("Wait Listed");
        items.add("Scheduled");
        items.add("Started");
        items.add("Completed");

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.assign_option_selection_menu, null);
        // Clearing the shared selections means each dialog starts with no room or MA, and the
        // spinner listeners refill them as the asynchronous fetches set selections.
        selectedRoom = null;
        selectedMA = null;
        // The spinners are stored in the adapter fields so getAvalaibleRoomsFromMenu and getMaList
        // can fill this dialog's spinners when their responses arrive.
        assign_ma = layout.findViewById(R.id.assign_ma);
        assign_room = layout.findViewById(R.id.assign_room);
        Button clean_room = layout.findViewById(R.id.clean_room);
        Button cancel_btn = layout.findViewById(R.id.cancel_btn);
        Button submit_btn = layout.findViewById(R.id.submit_btn);
        Spinner spinnerStatus = layout.findViewById(R.id.spinnerStatus);

        optiondialog.setView(layout);
        dialog = optiondialog.create();
        /* Cancel button handler */
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        /* Submit button handler */
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedStatus is filled by the status listener, which fires for the Started
                // entry preselected below; example: status Started with the room spinner still on
                // "Select a room" shows the toast.
                if (selectedStatus.equalsIgnoreCase("started") && (selectedRoom == null || selectedRoom.getRoomName().equals("") || selectedRoom.getRoomName().equals("Select a room"))) {
                    Toast.makeText(context, "Please Select Room First!", Toast.LENGTH_SHORT).show();
                } else {
                    submitValues(parentItem, pos, childItem);
                    dialog.dismiss();
                }
            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.symptoms_text_layout, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerStatus.setAdapter(adapter);
        // Submit is enabled when any of the three spinners holds a real value: a real status here,
        // otherwise a real MA or room, but only once both of those have reported a selection.
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatus = (String) parent.getSelectedItem();
                // The label is mapped to its code here; submitValues later sends this code, not
                // the label.
                selectedAppointmentStatus = appointmentStatus.get(parent.getSelectedItem());
                if (!selectedStatus.equals("Select appointment status")) {
                    submit_btn.setEnabled(true);
                    submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_textview));
                } else if (selectedMA != null && selectedRoom != null) {
                    if (!selectedMA.getName().equals("Select a MA") || !selectedRoom.getRoomName().equals("Select a room")) {
                        submit_btn.setEnabled(true);
                        submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_textview));
                    } else {
                        submit_btn.setEnabled(false);
                        submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey_white));
                    }
                } else {
                    submit_btn.setEnabled(false);
                    submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey_white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Preselects Started, which is index 8 in the list above (after the placeholder and seven
        // other labels), so a Submit without touching the spinner sends status code "AS".
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equalsIgnoreCase("started")) {
                    spinnerStatus.setSelection(i);
                    break;
                }
            }
        }
        // Records the picked room in the shared field and its QR code for the Clean Room button; a
        // real room alone is enough to enable Submit.
        assign_room.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The local variable shadows the field, so the field is written explicitly through
                // PatientScheduleAdapter.this.
                RoomsItemMenu selectedRoom = (RoomsItemMenu) parent.getSelectedItem();
                PatientScheduleAdapter.this.selectedRoom = selectedRoom;
                cleanRoomBarcode = selectedRoom.getQrcode();
                if (!PatientScheduleAdapter.this.selectedRoom.getRoomName().equals("Select a room")) {
                    submit_btn.setEnabled(true);
                    submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_textview));
                } else if (selectedMA != null && selectedStatus != null) {
                    if (!selectedMA.getName().equals("Select a MA") || !selectedStatus.equals("Select appointment status")) {
                        submit_btn.setEnabled(true);
                        submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_textview));
                    } else {
                        submit_btn.setEnabled(false);
                        submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey_white));
                    }
                } else {
                    submit_btn.setEnabled(false);
                    submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey_white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Log.e("AppoinRoom", "-- start---1->");
        // Mirrors the room listener: a real MA enables Submit, otherwise it depends on room and
        // status having reported real values.
        assign_ma.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MAListResponse selectedMA = (MAListResponse) parent.getSelectedItem();
                PatientScheduleAdapter.this.selectedMA = selectedMA;
                if (!selectedMA.getName().equals("Select a MA")) {
                    submit_btn.setEnabled(true);
                    submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_textview));
                } else if (selectedRoom != null && selectedStatus != null) {
                    if (!selectedRoom.getRoomName().equals("Select a room") || !selectedStatus.equals("Select appointment status")) {
                        submit_btn.setEnabled(true);
                        submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_textview));
                    } else {
                        submit_btn.setEnabled(false);
                        submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey_white));
                    }
                } else {
                    submit_btn.setEnabled(false);
                    submit_btn.setBackgroundTintList(context.getResources().getColorStateList(R.color.grey_white));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        /* Clean Room Handler */
        clean_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilMethods.isNetworkAvailable(context)) {
                    UtilMethods.showProgressBar(context);
                    ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
                    Call<RoomCleaningResponse> roomCleaningResponseCall = apiInterface.scanRoomClean(cleanRoomBarcode, "Available");
                    roomCleaningResponseCall.enqueue(new Callback<RoomCleaningResponse>() {
                        @Override
                        public void onResponse(Call<RoomCleaningResponse> call, Response<RoomCleaningResponse> response) {
                            UtilMethods.loadingDismiss();
                            if (response.isSuccessful()) {
                                Toast.makeText(context, "Room clean successful", Toast.LENGTH_SHORT).show();
                                for (RoomsItemMenu roomsItemMenu : roomsItemMenuList) {
                                    // An entry whose QR code is null would throw on equals; the
                                    // catch skips it and the loop carries on with the rest.
                                    try {
                                        if (roomsItemMenu.getQrcode().equals(cleanRoomBarcode)) {
                                            roomsItemMenu.setIsActive("Available");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                // ArrayAdapter labels each RoomsItemMenu through its toString, so
                                // the text shown comes from that class.
                                ArrayAdapter<RoomsItemMenu> adapter = new ArrayAdapter<RoomsItemMenu>(context, R.layout.symptoms_text_layout, roomsItemMenuList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                assign_room.setAdapter(adapter);
                            } else {
                                Toast.makeText(context, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RoomCleaningResponse> call, Throwable t) {
                            UtilMethods.loadingDismiss();
                            Log.e("Room Clean error", String.valueOf(t.getMessage()));
                            Toast.makeText(context, "Error cleaning room: " + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        Log.e("AppoinRoom", "--api start--2-->");
        // Not cancellable by Back or outside touch, so only Cancel or Submit closes it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Log.e("AppoinRoom", "--start---->");
        // Both fetches start after the dialog is shown and fill the spinners whenever they answer,
        // so the spinners may briefly be empty.
        getAvalaibleRoomsFromMenu(parentItem);
        getMaList(parentItem);
    }

    /**
     * Asks before checking out; Yes sends the checkout only when the network is available, and the
     * dialog closes either way.
     */
    private void showCheckOutConfirmationDialog(PatientScheduleParentItem parentItem) {
        AlertDialog.Builder optiondialog = new AlertDialog.Builder(context);
        final AlertDialog dialog;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.checkout_confirmation_dialog, null);
        Button yes_btn = layout.findViewById(R.id.yes_btn);
        Button no_btn = layout.findViewById(R.id.no_btn);

        optiondialog.setView(layout);
        dialog = optiondialog.create();

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilMethods.isNetworkAvailable(context)) {
                    patientCheckOutAPI(parentItem);
                }
                dialog.dismiss();
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Import dialog opened from outside: Import fetches schedules for the patient picked from the
     * search field, and the date button imports today's schedules without a picker.
     */
    public void showImportDialog() {
        AlertDialog.Builder optiondialog = new AlertDialog.Builder(context);
        final AlertDialog dialog;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.import_appointment_dialog, null);
        selectPatientId = "";
        Button import_btn = layout.findViewById(R.id.import_btn);
        Button cancel_btn = layout.findViewById(R.id.cancel_btn);
        searchName = layout.findViewById(R.id.searchName);
        startDate = layout.findViewById(R.id.startDate);
        patient_email = layout.findViewById(R.id.patient_email);

        optiondialog.setView(layout);
        dialog = optiondialog.create();


        // Search is driven by typing: once the text reaches 5 characters one search starts, and
        // later keystrokes only feed the re-search check inside searchAPI.
        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Runs before the change, so an empty field followed by typing resets both flags
                // and the next qualifying text starts a fresh search.
                if (s.toString().trim().length() == 0) {
                    namesAdapter = null;
                    apiCall = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "Smith" reaches 5 characters and starts one search; typing
                // "Smithe" next does nothing here because apiCall is already true.
                if (s.length() >= 5 && !apiCall) {
                    apiCall = true;
                    // apiCall is set even when offline, so no search starts until the flag is
                    // cleared by emptying or tapping the field.
                    if (UtilMethods.isNetworkAvailable(context) && namesAdapter == null) {
                        searchAPI(s.toString());
                    }
                }
            }
        });

        // Tapping clears apiCall, but afterTextChanged also needs namesAdapter to be null, which
        // happens only after the field is emptied.
        searchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiCall = false;
            }
        });
        /* Search name auto complete handler */
        searchName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < namesItems.size(); i++) {
                    if (searchName.getText().toString().equalsIgnoreCase(namesItems.get(i).getFirstName() + " " + namesItems.get(i).getLastName())) {
                        // A patient without additional info or without a patient number cannot be
                        // imported; a message dialog explains this and selectPatientId stays
                        // unchanged.
                        if (namesItems.get(i).getPatientAdditionalInfo() != null) {
                            if (namesItems.get(i).getPatientAdditionalInfo().getPatientNumber() != null) {
                                setSelectPatientId(i);
                            } else {
                                showPatientIdDialog();
                            }
                        } else {
                            showPatientIdDialog();
                        }
                    }
                }
            }
        });
        /* Import Button handler */
        import_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Import by patient requires a non-empty selectPatientId, which is cleared each
                // time the dialog opens.
                if (selectPatientId.length() > 0) {
                    importScheduleApi(true);
                    dialog.dismiss();
                } else {
                    UtilMethods.showToast(context, "Please select a patient to import");
                }
            }
        });
        /* Start Date Button handler */
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importScheduleApi(false);
                dialog.dismiss();
            }
        });
        /* Cancel Button handler */
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Searches patients by the typed text, sorts them by "first last", shows them as autocomplete
     * suggestions, and repeats with the current text if the user typed more meanwhile.
     */
    private void searchAPI(String searchText) {
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<CommunicationResponse> searchResponseCall = apiInterface.searchContact(searchText, "Patient");
        searchResponseCall.enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                // A response without a body shows "No results" and leaves the previous suggestions
                // and namesItems as they were.
                if (response != null && response.body() != null) {
                    namesItems = response.body().getData();
                    // Sort fetched patient list
                    try {
                        Comparator<DataItem> c3 = (o1, o2) ->
                                (o1.getFirstName() + " " + o1.getLastName()).compareTo(o2.getFirstName() + " " + o2.getLastName());
                        Collections.sort(namesItems, c3);
                    } catch (Exception e) {
                    }
                    List<String> nameList = new ArrayList<>();
                    // Clearing the old adapter drops stale suggestions before a new adapter
                    // replaces it.
                    if (namesAdapter != null) {
                        namesAdapter.clear();
                    }
                    for (int i = 0; i < namesItems.size(); i++) {
                        // Null names become empty strings so the suggestion never contains the
                        // text "null"; example: first null, last "Lee" shows " Lee".
                        String firstName = "";
                        String lastName = "";
                        if (namesItems.get(i).getFirstName() != null) {
                            firstName = namesItems.get(i).getFirstName();
                        }
                        if (namesItems.get(i).getLastName() != null) {
                            lastName = namesItems.get(i).getLastName();
                        }
                        nameList.add(firstName + " " + lastName);
                    }
                    namesAdapter = new ArrayAdapter<String>(context, R.layout.search_spinner_text, nameList);
                    searchName.setAdapter(namesAdapter);
                    searchName.setDropDownBackgroundResource(R.color.black);
                    searchName.showDropDown();
                    // Example: the search ran for "Smith" while the field now reads "Smithson", so
                    // a second search runs with "Smithson"; this repeats until a response arrives
                    // with no newer text.
                    if (searchName.getText().length() > searchText.length()) {
                        // Search again using the present text
                        if (UtilMethods.isNetworkAvailable(context)) {
                            searchAPI(searchName.getText().toString());
                        }
                    }
                } else {
                    UtilMethods.showToast(context, "No results ");
                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Not cancellable by Back or outside touch, so only the Ok button closes the message.
     */
    private void showPatientIdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Patient record in EHR has not been created for this patient yet.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void setSelectPatientId(int index) {
        DataItem patientDetail = namesItems.get(index);
        // selectPatientId is set only when the additional-info id is present, otherwise it keeps
        // its earlier value. The field is cleared when an import dialog opens. The text is written
        // whenever the id exists, but the view is made visible only when both email and first name
        // are non-null.
        if (patientDetail.getPatientAdditionalInfo() != null && patientDetail.getPatientAdditionalInfo().getAllscriptsId() != null) {
            selectPatientId = patientDetail.getPatientAdditionalInfo().getAllscriptsId();
            if (patientDetail.getEmail() != null && patientDetail.getFirstName() != null) {
                patient_email.setVisibility(View.VISIBLE);
            }
            patient_email.setText(patientDetail.getFirstName() + " " + patientDetail.getLastName() + "\n" + patientDetail.getEmail());
        }
    }

    /**
     * Sends the checkout as a JSON body; on success it clears the stored patient details only when
     * the server reports Completed, then always offers to schedule a new appointment.
     */
    private void patientCheckOutAPI(PatientScheduleParentItem parentItem) {
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        // Request body parameters
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from put is only printed, so the request still goes out with
            // whatever keys were added before it.
            jsonObject.put("patientID", parentItem.getAllscriptId());
            jsonObject.put("barcode", parentItem.getBarCode());
            jsonObject.put("statusChange", "Check Out");
            jsonObject.put("AppointmentID", parentItem.getAppointmentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<PatientCheckOutResponse> checkOutResponseCall = apiInterface.patientCheckOut(jsonObject.toString());
        checkOutResponseCall.enqueue(new Callback<PatientCheckOutResponse>() {
            @Override
            public void onResponse(Call<PatientCheckOutResponse> call, Response<PatientCheckOutResponse> response) {
                UtilMethods.loadingDismiss();
                // A null body means a non-2xx response here; its error body is parsed as JSON and
                // its "message" value is shown.
                if (response.body() != null) {
                    try {
                        if (response.body().isSuccess()) {
                            if (response.body().getStatus().equals("Completed")) {
                                UtilMethods.showToast(context, "Patient checked out successfully");
                                SharedPreferences sharedPreferences = context.getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.clear().commit();

                            }
                            showScheduleAppointmentDialog(parentItem);
                        } else {
                            UtilMethods.showToast(context, "Error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.showToast(context, "Error");
                    }
                } else {
                    try {
                        // The error body can be read only once, and any failure to read or parse
                        // it shows the exception message instead.
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        UtilMethods.showToast(context, jsonObj.get("message").toString());
                    } catch (Exception e) {
                        Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientCheckOutResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context, t.toString());
            }
        });
    }

    /**
     * Two import modes share the progress bar: by patient with selectPatientId, or by date with
     * today's date formatted as MM/dd/yyyy in the US locale.
     */
    private void importScheduleApi(Boolean importByPatient) {
        UtilMethods.showProgressBar(context);
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);

        if (importByPatient) {
            Call<Object> importScheduleResponseCall = apiInterface.importSchedulesByPatientId(selectPatientId);
            importScheduleResponseCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    UtilMethods.loadingDismiss();
                    // Only a successful response reports and asks the schedule fragment to reload;
                    // other status codes just dismiss the progress bar silently.
                    if (response.isSuccessful()) {
                        UtilMethods.showToast(context, "Patient schedules imported");
                        // Let the schedule fragment reload after import
                        triggerScheduleListener.triggerImport();
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(context, "Error: " + t.getMessage());
                }
            });
        } else {
            final Calendar c = Calendar.getInstance();
            // Formatting with Locale.US keeps the digits and separators fixed whatever the device
            // language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String date = dateFormat.format(c.getTime());
            Call<Object> importScheduleResponseCall = apiInterface.importSchedulesByDate(date);
            importScheduleResponseCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    UtilMethods.loadingDismiss();
                    if (response.isSuccessful()) {
                        UtilMethods.showToast(context, "Schedules imported for the date " + date);
                        // Let the schedule fragment reload after import
                        triggerScheduleListener.triggerImport();
                    }
                }

                // A failure in date mode is only logged, unlike patient mode, which also shows a
                // toast.
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                    Log.d("APIFail", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Shows a date picker opening on today and writes the picked date into txtDate as MM/dd/yyyy.
     */
    private void openDatePicker(final TextView txtDate) {
        final Calendar c = Calendar.getInstance();
        // The working calendar is recreated each time, so only the year, month and day change
        // while the time of day stays the moment of opening.
        calendar = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        txtDate.setText(dateFormat.format(calendar.getTime()));
                    }
                }, mYear, mMonth, mDay);
        // The minimum date is one second in the past, so today stays selectable while every
        // earlier day is disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * After checkout, stores the patient's details so the schedule screen can use them, then asks
     * whether to book a new appointment; No discards those details and reloads the list.
     */
    private void showScheduleAppointmentDialog(PatientScheduleParentItem parentItem) {
        // Save the selected patient details into shared preferences
        UtilMethods.savePatientIntoSharedPreferences(context, parentItem.getsPatientName(), "", parentItem.getsDate(), parentItem.getPatientId().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXid().toString(), encounterId);
        AlertDialog.Builder optiondialog = new AlertDialog.Builder(context);
        final AlertDialog dialog;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.schedule_appointment_dialog, null);
        Button yes_btn = layout.findViewById(R.id.yes_btn);
        Button no_btn = layout.findViewById(R.id.no_btn);

        optiondialog.setView(layout);
        dialog = optiondialog.create();

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheduleFragment();
                dialog.dismiss();
            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                SharedPreferences sharedPreferences = context.getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear().commit();
                triggerScheduleListener.triggerImport();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable by Back or outside touch, so the user must pick Yes or No and one of the
        // two follow-ups always runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Uses the host fragment's manager to replace the home frame; the "Schedule" back-stack name
     * lets the screen be popped by name.
     */
    public void openScheduleFragment() {
        FragmentManager fm = fragment.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ScheduleFragment scheduleFragment = new ScheduleFragment();
        ft.replace(R.id.home_screen_frame, scheduleFragment);
        ft.addToBackStack("Schedule");
        ft.commit();
    }

    /**
     * Shows one progress bar, picks which call will dismiss it, then fires the status, MA and room
     * requests independently; each updates its own part of the item when it answers.
     */
    private void submitValues(PatientScheduleParentItem parentItem, int pos, PatientScheduleChildItem childItem) {
        UtilMethods.showProgressBar(context);

        // Precedence example: room and MA both chosen sets roomDismiss, so only the room response
        // closes the bar; with no room but a status, the status response closes it; with only an
        // MA, the MA response does.
        if (selectedRoom == null || selectedRoom.getId() == 0) {
            roomDismiss = false;
            if (selectedStatus.equalsIgnoreCase("") || selectedStatus.equalsIgnoreCase("Select appointment status")) {
                statusDismiss = false;
                if (selectedMA == null || selectedMA.getId() == 0) {
                    maDismiss = false;
                } else {
                    maDismiss = true;
                }
            } else {
                statusDismiss = true;
            }

        } else {
            roomDismiss = true;
        }

        try {
            Log.e("AppointmentStatus", "----api call---->");
            // Status is sent only for a real label; the placeholder or an empty label is skipped.
            if (!selectedStatus.equalsIgnoreCase("") && !selectedStatus.equalsIgnoreCase("Select appointment status")) {
                setAppointmentStatus(context, String.valueOf(parentItem.getAppointmentId()), String.valueOf(parentItem.getPatientId()), selectedAppointmentStatus, parentItem, childItem, pos);
            }
        } catch (NullPointerException e) {
            Log.e("AppointmentStatus", "------execption-->");
            Log.e("Status", "not selected!");
        }
        try {
            Log.e("MAASSIGN", "------api call-->");
            // Any non-null MA is passed on; maAssign itself skips id 0, the value used here to
            // mean no MA.
            if (selectedMA != null) {
                maAssign(selectedMA.getId(), selectedMA.getUsername(), selectedMA.getUsername(), pos, parentItem, childItem);
            }
        } catch (NullPointerException e) {
            Log.e("MAASSIGN", "------exception-->");
            Log.e("MA", "not selected!");
        }
        try {
            Log.e("Room", "-----api call-----" + selectedRoom.getId());
            // Only a real room with a non-zero id triggers the check-in request.
            if (selectedRoom != null && selectedRoom.getId() != 0) {
                roomAssign(selectedRoom.getId(), parentItem, selectedRoom.getRoomName(), pos, parentItem, childItem);
            }
        } catch (NullPointerException e) {
            Log.e("Room", "not selected!");
            notifyItemChanged(pos);
        }
    }

    /**
     * Sends the status code for the appointment; on success it stores the label on the item and in
     * the local database, then refreshes the row above the child.
     */
    private void setAppointmentStatus(Context context, String id, String patientID, String status, PatientScheduleParentItem parentItem, PatientScheduleChildItem childItem, int pos) {

        // The placeholder code "No" means nothing to send, and then no callback runs to dismiss
        // the progress bar.
        if (!selectedAppointmentStatus.equals("No")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", status);
                jsonObject.put("appointmentID", id);
                jsonObject.put("patientID", patientID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiClient.getClient3(context).create(ApiInterface.class).setAppointmentStatus(jsonObject.toString()).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    Log.e("AppointmentStatus", "----onsuccess---->" + response.isSuccessful());
                    if (response.isSuccessful()) {
                        Log.d("Appointment Status", "set to " + status);
                        Toast.makeText(PatientScheduleAdapter.this.context, "Appointment status changed!", Toast.LENGTH_SHORT).show();
                        parentItem.setStatus(selectedStatus);
                        // The local row is keyed by the id parameter.
                        DatabaseClient.getInstance(PatientScheduleAdapter.this.fragment.getActivity()).getAppDatabase().scheduleManagementTodayDao().updateAppointmentStatus(selectedStatus, id);
                        // pos is the child row's adapter position, so pos - 1 is the row just
                        // above it, which is the group row when the child is the group's first.
                        notifyItemChanged(pos - 1);
                    }
                    // Only the call chosen by submitValues dismisses the bar, so the progress
                    // stays until that call answers.
                    if (statusDismiss) {
                        UtilMethods.loadingDismiss();
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Toast.makeText(PatientScheduleAdapter.this.context, "Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.e("Status Change Error", String.valueOf(t.getMessage()));
                    Log.e("AppointmentStatus", "----onfailed---->" + t.getMessage());
                    if (statusDismiss) {
                        UtilMethods.loadingDismiss();
                    }
                }
            });
        }
    }

    /**
     * Assigns the chosen MA to the appointment; on success it marks the MA patient list for
     * reload, remembers this MA for today, and updates the item, database and child row.
     */
    private void maAssign(int id, String ma, String name, int pos, PatientScheduleParentItem parentItem, PatientScheduleChildItem childItem) {
        if (id != 0) {
            // Uses the appointment id of parentItem. The username is sent as the name, and
            // "Select Room" and "" are fixed arguments.
            ApiClient.getClient3(context).create(ApiInterface.class).updateMADetails(String.valueOf(parentItem.getAppointmentId()), name, String.valueOf(id), "Select Room", "").enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    Log.e("MAASSIGN", "------api call-->" + response.isSuccessful());
                    if (response.isSuccessful()) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences(Util.LOCATION_DEFAULT, Context.MODE_PRIVATE);
                        // Flag to recognize when to reload MA assigned patient list
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Setting this flag to false makes the next screen that checks it reload
                        // the MA's patient list.
                        editor.putBoolean(Util.ISMAPAtientsLoaded, false);
                        editor.apply();

                        SharedPreferences sharePrefs = context.getSharedPreferences(Util.MADETAILS, Context.MODE_PRIVATE);
                        SharedPreferences.Editor shareprefe = sharePrefs.edit();
                        // The date is stored as yyyy-MM-dd and compared with today's date in
                        // getMaList, so the remembered MA preselects only on the same day.
                        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        shareprefe.putString(Util.MASELECTEDDATE, currentDate);
                        shareprefe.putString(Util.MASELECTEDFORDAY, selectedMA.getUsername());
                        shareprefe.apply();
                        Toast.makeText(PatientScheduleAdapter.this.context, "MA assigned!", Toast.LENGTH_SHORT).show();

                        // The username passed as ma is what the row shows and what getMaList later
                        // matches against usernames.
                        childItem.setMa(ma);
                        parentItem.setMa(ma);
                        DatabaseClient.getInstance(PatientScheduleAdapter.this.fragment.getActivity()).getAppDatabase().scheduleManagementTodayDao().updateMa(ma, String.valueOf(parentItem.getAppointmentId()));
                        notifyItemChanged(pos);

                    } else {
                        Toast.makeText(context, "ErrorBody", Toast.LENGTH_SHORT).show();
                    }
                    if (maDismiss) {
                        UtilMethods.loadingDismiss();
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Log.e("MAASSIGN", "------on failed-->" + t.getMessage());
                    if (maDismiss) {
                        UtilMethods.loadingDismiss();
                    }
                }
            });
        }
    }

    /**
     * Assigns an MA by the adapter's appointmentId field, which holds the last clicked or scanned
     * row's id rather than parentItem's.
     */
    private void maAssignEpicDB(String ma, int pos, PatientScheduleParentItem parentItem, PatientScheduleChildItem childItem) {
        ApiClient.getClient3(context).create(ApiInterface.class).setMedicalAssistantEpicDB(String.valueOf(appointmentId), ma).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        Toast.makeText(context, "MA assigned!", Toast.LENGTH_SHORT).show();
                        childItem.setMa(ma);
                        parentItem.setMa(ma);
                        DatabaseClient.getInstance(PatientScheduleAdapter.this.fragment.getActivity()).getAppDatabase().scheduleManagementTodayDao().updateMa(ma, String.valueOf(appointmentId));
                        notifyItemChanged(pos - 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Checks the patient into the chosen room: the row's ids go into the room-change preferences
     * first and are read back as the request arguments, with 0 if a key is missing.
     */
    private void roomAssign(int id, PatientScheduleParentItem parentItem, String roomName, int pos, PatientScheduleParentItem item, PatientScheduleChildItem childItem) {

        UtilMethods.saveRoomChangeData(context, Integer.parseInt(parentItem.getPatientId()), Integer.parseInt(parentItem.getPractitionerId()), Integer.parseInt(parentItem.getAppointmentId()));
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        SharedPreferences roomChangeData = context.getSharedPreferences(Util.ROOMCHANGEDATA, Context.MODE_PRIVATE);
        // The final argument 1 is sent as a fixed value on every room check-in.
        Call<CheckInResponse> call = apiInterface.checkInResponse(id, roomChangeData.getInt(Util.PATIENT, 0), roomChangeData.getInt(Util.PRACTITIONERID, 0), roomChangeData.getInt(Util.APPOINTMENT, 0), 1);
        call.enqueue(new Callback<CheckInResponse>() {
            @Override
            public void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response) {
                Log.e("Room", "-----api success-----" + response.message());
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            Log.e("Room", "-----api done-----" + response.body().getMessage());
                            Toast.makeText(PatientScheduleAdapter.this.context, "Room Changed Successfully", Toast.LENGTH_SHORT).show();
                            // A missing barcode becomes an empty string, so the item and the
                            // database never receive null for it.
                            String resroom_barcode = "";
                            if (response.body().getRoom_barcode() != null) {
                                resroom_barcode = response.body().getRoom_barcode();
                            }

                            // The item is marked checked in with "1", which makes its group row
                            // show Proceed on the next bind.
                            childItem.setsRoom(roomName);
                            parentItem.setRoomId(String.valueOf(id));
                            parentItem.setRoomName(roomName);
                            parentItem.setCheckInStatus("1");
                            parentItem.setBarCode(resroom_barcode);

                            // Update Room details of the item in local database
                            DatabaseClient.getInstance(PatientScheduleAdapter.this.fragment.getActivity()).getAppDatabase().scheduleManagementTodayDao().updateAppointmentRoom(id, roomName, String.valueOf(parentItem.getAppointmentId()), "1", resroom_barcode);
                            // Refreshes the group row, toggles the group's expansion, then after
                            // 50 ms asks the host to re-enable that row's button once the changes
                            // have been applied.
                            notifyItemChanged(pos - 1);
                            toggleGroup(pos);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callbackvar.toggleButtonEnable(pos - 1);
                                }
                            }, 50);
                        }
                    } else {
                        UtilMethods.showToast(PatientScheduleAdapter.this.context, "Error Body");
                    }
                }
                // Any answer, success or not, dismisses the progress bar when room was chosen to
                // own it.
                if (roomDismiss) {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<CheckInResponse> call, Throwable t) {
                Log.e("Room", "-----api failed-----" + t.getMessage());
                if (roomDismiss) {
                    UtilMethods.loadingDismiss();

                }
            }
        });

    }

    /**
     * Fills the assign dialog's room spinner with a placeholder plus the location's rooms and
     * selects the row's current room if it is in the list.
     */
    private void getAvalaibleRoomsFromMenu(PatientScheduleParentItem parentItem) {
        Log.e("AppoinRoom", "--api start---->");
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        final List<String> items = new ArrayList<>();
        items.add("Select appointment status");
        // Integer.valueOf throws NumberFormatException if the location id is not numeric, before
        // the call is made.
        Call<AvailableRoomsResponseFromMenu> call = apiInterface.getAvailableRoomsFromMenu(Integer.valueOf(parentItem.getLocationId()));
        call.enqueue(new Callback<AvailableRoomsResponseFromMenu>() {
            @Override
            public void onResponse(Call<AvailableRoomsResponseFromMenu> call, Response<AvailableRoomsResponseFromMenu> response) {
                Log.e("Appoin Room", "--onresponse---->");
                if (response != null) {
                    if (response.body() != null) {
                        Log.e("Appoin Room", "-----response---->" + response.body().isSuccess());
                        // A fresh list replaces the previous one, so the Clean Room handler always
                        // searches the rooms of the latest fetch.
                        roomsItemMenuList = new ArrayList<>();
                        RoomsItemMenu selectRoom = new RoomsItemMenu();
                        selectRoom.setRoomName("Select a room");
                        selectRoom.setIsActive("");
                        roomsItemMenuList.add(selectRoom);
                        roomsItemMenuList.addAll(response.body().getRooms());
                        ArrayAdapter<RoomsItemMenu> adapter = new ArrayAdapter<RoomsItemMenu>(context, R.layout.symptoms_text_layout, roomsItemMenuList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        assign_room.setAdapter(adapter);

                        // Rooms match by name case-insensitively; with no current room the spinner
                        // stays on the placeholder at index 0.
                        if (parentItem.getRoomName() != null && !parentItem.getRoomName().equalsIgnoreCase("")) {
                            for (int i = 0; i < roomsItemMenuList.size(); i++) {
                                if (roomsItemMenuList.get(i).getRoomName().equalsIgnoreCase(parentItem.getRoomName())) {
                                    assign_room.setSelection(i);
                                    break;
                                }
                            }
                        }
                    } else {
                        UtilMethods.showToast(PatientScheduleAdapter.this.context, "Error Body");
                        UtilMethods.loadingDismiss();
                    }

                } else {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<AvailableRoomsResponseFromMenu> call, Throwable t) {
                Log.e("Appoin Room", "--onfailed---->");
                UtilMethods.loadingDismiss();

            }
        });

    }

    /* Method to fetch the available rooms and assign it to the patient */
    private void getAvalaibleRooms(PatientScheduleParentItem parentItem) {
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<AvailableRoomsResponse> call = apiInterface.getAvailableRooms(Integer.valueOf(parentItem.getLocationId()));
        call.enqueue(new Callback<AvailableRoomsResponse>() {
            @Override
            public void onResponse(Call<AvailableRoomsResponse> call, Response<AvailableRoomsResponse> response) {
                if (response != null) {
                    if (response.body() != null) {
                        // An empty room list ends the flow with "No Room Available" and closes the
                        // progress bar opened by Proceed.
                        if (response.body().getRooms().size() > 0) {
                            int roomID = response.body().getRooms().get(0).getId();
                            String roomName = response.body().getRooms().get(0).getRoomName();
                            patientCheckIn(roomID, roomName, parentItem);
                        } else {
                            UtilMethods.loadingDismiss();
                            UtilMethods.showToast(context, "No Room Available");
                        }
                    } else {
                        UtilMethods.showToast(context, "Error Body");
                        UtilMethods.loadingDismiss();
                    }
                } else {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<AvailableRoomsResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /*  Method to fetch the Medical Assistant list from the server and populate the adapter */
    private void getMaList(PatientScheduleParentItem parentItem) {
        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<List<MAListResponse>> call = apiInterface.getMaListFromServer("medassistant");

        call.enqueue(new Callback<List<MAListResponse>>() {
            @Override
            public void onResponse(Call<List<MAListResponse>> call, Response<List<MAListResponse>> response) {
                Log.e("MAResponse", "IN..." + response.body());
                if (response.isSuccessful() && response != null) {
                    maResponseList.clear();
                    maResponseList.addAll(response.body());
                    try {
                        // Sorting uses MAListResponse's own ordering; any exception during sort or
                        // spinner setup is swallowed and the spinner keeps whatever it had.
                        Collections.sort(maResponseList);
                        List<MAListResponse> item = new ArrayList<>();
                        MAListResponse select = new MAListResponse();
                        select.setName("Select a MA");
                        item.add(select);
                        item.addAll(maResponseList);
                        ArrayAdapter<MAListResponse> ma_adapter = new ArrayAdapter<MAListResponse>(context, R.layout.symptoms_text_layout, item);
                        ma_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        assign_ma.setAdapter(ma_adapter);
                        if (item.size() > 0) {
                            // Usernames match case-insensitively; example: the row's MA "jdoe"
                            // selects the entry whose username is "JDoe".
                            if (parentItem.getMa() != null && !parentItem.getMa().equalsIgnoreCase("")) {
                                for (int i = 0; i < item.size(); i++) {
                                    if (parentItem.getMa().equalsIgnoreCase(item.get(i).getUsername())) {
                                        assign_ma.setSelection(i);
                                        break;
                                    }
                                }
                            } else {
                                SharedPreferences sharePrefs = context.getSharedPreferences(Util.MADETAILS, Context.MODE_PRIVATE);
                                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                // Falls back to the MA stored by maAssign, but only if it was
                                // stored on today's yyyy-MM-dd date.
                                if (sharePrefs.getString(Util.MASELECTEDDATE, "").equals(currentDate)) {
                                    String maName = sharePrefs.getString(Util.MASELECTEDFORDAY, "");
                                    for (int i = 0; i < item.size(); i++) {
                                        if (maName.equalsIgnoreCase(item.get(i).getUsername())) {
                                            assign_ma.setSelection(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<List<MAListResponse>> call, Throwable t) {
                Log.e("Response error", "" + t.getMessage());
            }
        });
    }

    /**
     * Checks the patient into the given room and, on success, stores patient details, room name
     * and location id in preferences for the following screens.
     */
    private void patientCheckIn(int room_id, String room_name, PatientScheduleParentItem parentItem) {

        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        // The ids are the row's own, as a later click on another row changes the adapter's fields.
        Call<CheckInResponse> call = apiInterface.checkInResponse(room_id, Integer.parseInt(parentItem.getPatientId()), Integer.parseInt(parentItem.getPractitionerId()), Integer.parseInt(parentItem.getAppointmentId()), 1);
        call.enqueue(new Callback<CheckInResponse>() {
            @Override
            public void onResponse(Call<CheckInResponse> call, Response<CheckInResponse> response) {
                // The progress bar is dismissed first, so every answer closes it whatever its
                // content.
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            UtilMethods.showToast(context, response.body().getMessage());
                            UtilMethods.savePatientIntoSharedPreferences(context, parentItem.getsPatientName(), "", parentItem.getsDate(), parentItem.getPatientId().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXid().toString(), encounterId);
                            UtilMethods.setRoomName(context, room_name);
                            UtilMethods.setLocationId(context, Integer.parseInt(parentItem.getLocationId()));
                        }
                    } else {
                        UtilMethods.showToast(context, "Error Body");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckInResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Looks up the encounter id using the adapter's appointmentId field and stores it with the
     * patient's details when found.
     */
    private void getEncounterId(String patientXID, PatientScheduleParentItem parentItem) {

        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<GetEncounterIdResponse> call = apiInterface.getEncounterId(String.valueOf(appointmentId), patientXID);
        call.enqueue(new Callback<GetEncounterIdResponse>() {
            @Override
            public void onResponse(Call<GetEncounterIdResponse> call, Response<GetEncounterIdResponse> response) {

                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            encounterId = response.body().getXID().toString();
                            UtilMethods.savePatientIntoSharedPreferences(context, parentItem.getsPatientName(), "", parentItem.getsDate(),
                                    parentItem.getPatientId().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXid().toString(), encounterId);
                        }
                    } else {
                        UtilMethods.showToast(context, "EncounterId Not Found");
                    }
                } else {
                    UtilMethods.showToast(context, "Error");
                }
            }

            @Override
            public void onFailure(Call<GetEncounterIdResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context, "Error");
            }
        });
    }

    /**
     * Group row: shows the appointment summary, runs the Proceed flow, and offers QR display and
     * room scanning; its click also records the row's ids in the adapter.
     */
    public class ParentPatientScheduleViewHolder extends GroupViewHolder {

        private TextView tvPatientName;
        private TextView tvDocName;
        private TextView tvDate;
        private TextView tvApp;
        private TextView tvWaitingRoom;
        private Button proceedButton;
        private ConstraintLayout parentView;
        private ImageView myQR;
        private ImageView scanQR;
        PatientScheduleParentItem item;

        public ParentPatientScheduleViewHolder(final View itemView) {
            super(itemView);
            tvPatientName = itemView.findViewById(R.id.tvPatientName);
            tvDocName = itemView.findViewById(R.id.tvDocName);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvApp = itemView.findViewById(R.id.tvApp);
            tvWaitingRoom = itemView.findViewById(R.id.tvWaitingRoom);
            parentView = itemView.findViewById(R.id.parentView);
            proceedButton = itemView.findViewById(R.id.proceedButton);
            myQR = itemView.findViewById(R.id.myQR);
            scanQR = itemView.findViewById(R.id.scanQR);
        }

        /**
         * Stores the item for later clicks and expand or collapse, then fills the texts;
         * yyyy-MM-dd dates are shown as MM/dd/yyyy, and any other form is shown as is.
         */
        public void onBind(final PatientScheduleParentItem parentItem) {
            item = parentItem;
            tvPatientName.setText(parentItem.getsPatientName());
            tvDocName.setText(parentItem.getsDocName());
            // A date that fails to parse, or any exception such as a null date, falls back to
            // showing the raw text.
            try {
                if (parentItem.getsDate().contains("-")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = format.parse(parentItem.getsDate());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        String dateString = dateFormat.format(date);
                        tvDate.setText(dateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tvDate.setText(parentItem.getsDate());
                    }
                } else {
                    tvDate.setText(parentItem.getsDate());
                }
            } catch (Exception e) {
                tvDate.setText(parentItem.getsDate());
            }
            tvApp.setText(parentItem.getsApp());
            tvWaitingRoom.setText(parentItem.getStatus());

            // "1" means checked in and labels the button Proceed; "0" hides it; other values leave
            // the button as this recycled view last had it.
            if (parentItem.getCheckInStatus().equalsIgnoreCase("1")) {
                proceedButton.setText("Proceed");
            } else if (parentItem.getCheckInStatus().equalsIgnoreCase("0")) {
                proceedButton.setVisibility(View.INVISIBLE);
            }

            parentItem.getStatus().equalsIgnoreCase("Completed");

            /*Proceed button handler*/
            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilMethods.isNetworkAvailable(context)) {

                        UtilMethods.showProgressBar(context);
                        UtilMethods.setAllScriptId(context, parentItem.getAllscriptId());

                        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);
                        // The lookup uses this row's appointment id.
                        Call<GetEncounterIdResponse> call = apiInterface.getEncounterId(String.valueOf(parentItem.getAppointmentId()), parentItem.getPatientXid().toString());
                        call.enqueue(new Callback<GetEncounterIdResponse>() {
                            @Override
                            public void onResponse(Call<GetEncounterIdResponse> call, Response<GetEncounterIdResponse> response) {

                                if (response != null) {
                                    if (response.body() != null) {
                                        // On a body with isSuccess false, the progress bar is
                                        // dismissed and a message is shown.
                                        if (response.body().isSuccess()) {
                                            encounterId = response.body().getXID().toString();
                                            UtilMethods.setEhrId(context, parentItem.getPatientXid());
                                            UtilMethods.setMaName(context, parentItem.getMa());
                                            UtilMethods.setLocationName(context, parentItem.getLocationName());
                                            UtilMethods.savePatientIntoSharedPreferences(context, parentItem.getsPatientName(), "", parentItem.getsDate(),
                                                    parentItem.getPatientId().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXid().toString(), encounterId);
                                            UtilMethods.setAppointmentId(context, Integer.parseInt(item.getAppointmentId()));
                                            /*  If the patient is already checked in, load the encounters.
                                                Otherwise check the patient in to the first available room */
                                            if (proceedButton.getText().equals("Proceed")) {
                                                // Room id and name come from this row, then the room
                                                // data, barcode and non-MA flow flag are stored
                                                // before the host loads encounters for the
                                                // appointment date.
                                                setRoomID(parentItem.getRoomId());
                                                roomName = parentItem.getRoomName();
                                                Log.e("PatientScheduleAdapter"
                                                        , "---- Room Name : " + roomName + " --- Room ID : " + roomID + " --- Appointment ID : " + appointmentId + " --- Patient ID : " + parentItem.getPatientId() + " --- PatientXID: " + parentItem.getPatientXid());
                                                // roomName was just taken from this row's item.
                                                UtilMethods.saveRoomDataIntoSharedPreferences(context, roomName, roomID, parentItem.getAppointmentId());
                                                UtilMethods.saveRoomBarcode(context, parentItem.getBarCode());
                                                UtilMethods.setIsFromMAFlow(context, false);
                                                UtilMethods.setRoomName(context, roomName);
                                                callbackvar.loadEncounters(parentItem.getAppointmentDate());
                                            } else {
                                                // The progress bar stays open here;
                                                // getAvalaibleRooms and patientCheckIn dismiss it
                                                // when they answer.
                                                getAvalaibleRooms(parentItem);
                                            }
                                        } else {
                                            UtilMethods.loadingDismiss();
                                            UtilMethods.showToast(context, "EncounterId Not Found");
                                        }
                                    } else {
                                        UtilMethods.loadingDismiss();
                                        UtilMethods.showToast(context, "EncounterId Not Found");

                                    }
                                } else {
                                    UtilMethods.loadingDismiss();
                                    UtilMethods.showToast(context, "Error");

                                }
                            }

                            @Override
                            public void onFailure(Call<GetEncounterIdResponse> call, Throwable t) {
                                UtilMethods.loadingDismiss();
                                UtilMethods.showToast(context, "Error");
                            }
                        });
                    } else {
                        UtilMethods.showToast(context, "No Network");
                    }
                }
            });

            // Shows a QR code for the appointment id, labelled with the doctor's name on its own
            // line above the date and time, or with date and time alone when there is no doctor.
            myQR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getsDocName() != null && !item.getsDocName().isEmpty()) {
                        UtilMethods.myQR_generator(context, "Appointment", item.getAppointmentId().toString(), item.getsDocName() + "\n" + item.getAppointmentDate() + " " + item.getsApp(), true);
                    } else {
                        UtilMethods.myQR_generator(context, "Appointment", item.getAppointmentId().toString(), item.getAppointmentDate() + " " + item.getsApp(), true);
                    }
                }
            });

            scanQR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanRoom(item);
                }
            });

        }

        /**
         * Starts the scanner with the host fragment as the result target, and stores this row's
         * ids and item so the scan result can be applied to the right appointment.
         */
        private void scanRoom(PatientScheduleParentItem parentItem) {
            IntentIntegrator.forSupportFragment(fragment).setCaptureActivity(ScannerActivity.class).initiateScan();
            // These fields are written right after the scan is started; the scan result arrives
            // later, so they are set before it is handled.
            patientId = Integer.parseInt(parentItem.getPatientId());
            appointmentId = Integer.parseInt(parentItem.getAppointmentId());
            practitionerId = Integer.parseInt(parentItem.getPractitionerId());
            currParentItem = parentItem;
            Log.e("VOVScheduleListAdapter", "------- PatientID = " + patientId);
            Log.e("VOVScheduleListAdapter", "------- PractitionerID = " + practitionerId);
            Log.e("VOVScheduleListAdapter", "------- AppointmentID = " + appointmentId);
            // Save the selected patient details into shared preferences
            UtilMethods.savePatientIntoSharedPreferences(context, parentItem.getsPatientName(), "", parentItem.getsDate(), parentItem.getPatientId().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXid().toString(), encounterId);
            // Stores the shared roomName as it stands, which is the room of the last bound child
            // or Proceed click.
            UtilMethods.setRoomName(context, roomName);
            UtilMethods.setLocationId(context, Integer.parseInt(parentItem.getLocationId()));
        }

        /**
         * Sets the group background to its expanded or collapsed look.
         */
        public void itemSelected(boolean isExpanded) {
            Log.e("isExpanded", "" + isExpanded);
            if (isExpanded) {
                parentView.setBackgroundResource(R.drawable.bg_expandable_list_parent);
            } else {
                parentView.setBackgroundResource(R.drawable.bg_spinner_subcategory);
            }
        }

        /**
         * On expand, shows Proceed, moves the arrow, clears the status text and stores the
         * preferred time; Proceed is hidden again for completed or not-checked-in appointments.
         */
        @Override
        public void expand() {
            super.expand();
            parentView.setBackgroundResource(R.drawable.bg_expandable_list_parent);
            proceedButton.setVisibility(View.VISIBLE);
            tvWaitingRoom.setText("");
            String prefTime = this.item.getPreferredTime();
            Log.e("PatientScheduleAdapter", "---- the item value is : " + this.item.getStatus() + " checkIn Status : " + this.item.getCheckInStatus() + " --- Preferred Time : " + prefTime);
            UtilMethods.setPrefTime(context, prefTime);
            tvWaitingRoom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.closearrow, 0);
            // && binds tighter than ||, so this reads as (item not null and Completed) or (item
            // not null and check-in "0").
            if (item != null && item.getStatus().equals("Completed") || (item != null && item.getCheckInStatus().equalsIgnoreCase("0"))) {
                proceedButton.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * On collapse, hides Proceed and puts the status back in place of the blank left by
         * expand.
         */
        @Override
        public void collapse() {
            super.collapse();
            parentView.setBackgroundResource(R.drawable.bg_spinner_subcategory);

            proceedButton.setVisibility(View.INVISIBLE);
            tvWaitingRoom.setVisibility(View.VISIBLE);
            if (item != null) {
                tvWaitingRoom.setText(item.getStatus());
            }
            tvWaitingRoom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.openarrow, 0);
        }

        /**
         * The superclass handles the expand toggle; the row's ids are then copied into the adapter
         * fields that the getters and scanRoom-dependent calls read.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (item != null) {
                // Integer.parseInt throws NumberFormatException if any id is null or not numeric.
                patientId = Integer.parseInt(item.getPatientId());
                appointmentId = Integer.parseInt(item.getAppointmentId());
                practitionerId = Integer.parseInt(item.getPractitionerId());
                locationId = Integer.parseInt(item.getLocationId());
            }
        }
    }

    /**
     * Child row: shows appointment details and holds the checkout, assign, demographics and
     * speech-to-text actions.
     */
    public class ChildPatientScheduleViewHolder extends ChildViewHolder {

        private TextView tvAppointmentType;
        private TextView tvAttending;
        private TextView tvApptTime;
        private TextView tvArrivalTime;
        private TextView tvCheckin;
        private TextView tvPractitioner;
        private TextView tvCheckout;
        private TextView tvRoom;
        private Button tvCheckout_btn;
        private Button changeRoom;
        private Button demographicInfo;
        private ImageView imageSpeechToText;

        public ChildPatientScheduleViewHolder(final View itemView) {
            super(itemView);
            tvAppointmentType = itemView.findViewById(R.id.tvAppointmentType);
            tvAttending = itemView.findViewById(R.id.tvAttending);
            tvApptTime = itemView.findViewById(R.id.tvApptTime);
            tvArrivalTime = itemView.findViewById(R.id.tvArrivalTime);
            tvCheckin = itemView.findViewById(R.id.tvCheckin);
            tvPractitioner = itemView.findViewById(R.id.tvPractitioner);
            tvCheckout = itemView.findViewById(R.id.tvCheckout);
            tvCheckout_btn = itemView.findViewById(R.id.tvCheckout_btn);
            tvRoom = itemView.findViewById(R.id.tvRoom);
            changeRoom = itemView.findViewById(R.id.changeRoom);
            demographicInfo = itemView.findViewById(R.id.demographic_info);
            imageSpeechToText = itemView.findViewById(R.id.image_speechToText);
        }

        /**
         * Checkout display: checked in and out shows the checkout time; checked in only shows the
         * checkout button; not checked in hides both.
         */
        public void onBind(final PatientScheduleChildItem childItem, final PatientScheduleParentItem parentItem) {
            tvAppointmentType.setText(childItem.getsAppointmentType());
            tvAttending.setText(childItem.getMa());
            tvApptTime.setText(childItem.getsApptTime());
            tvArrivalTime.setText(childItem.getsArrivalTime());
            tvCheckin.setText(childItem.getsCheckin());
            tvPractitioner.setText(childItem.getPractitionerName());
            if (childItem.getsCheckin().length() > 0) {
                if (childItem.getsCheckout().length() > 0) {
                    tvCheckout.setVisibility(View.VISIBLE);
                    tvCheckout_btn.setVisibility(View.GONE);
                    tvCheckout.setText(childItem.getsCheckout());
                } else {
                    tvCheckout.setVisibility(View.GONE);
                    tvCheckout_btn.setVisibility(View.VISIBLE);
                    tvCheckout_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            } else {
                tvCheckout.setVisibility(View.GONE);
                tvCheckout_btn.setVisibility(View.GONE);
            }
            // Set on every bind, so the checkout button always opens the confirmation for this
            // row's parent.
            tvCheckout_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckOutConfirmationDialog(parentItem);
                }
            });
            tvRoom.setText(childItem.getsRoom());
            // Each bind overwrites the shared roomName, so it ends up holding the room of the last
            // child bound.
            roomName = childItem.getsRoom();
            // Both check-in states show the same Assign button; other values leave it as this
            // recycled view had it, and a completed appointment hides it.
            if (parentItem.getCheckInStatus().equalsIgnoreCase("1")) {
                changeRoom.setVisibility(View.VISIBLE);
                changeRoom.setText("Assign");
            } else if (parentItem.getCheckInStatus().equalsIgnoreCase("0")) {
                changeRoom.setVisibility(View.VISIBLE);
                changeRoom.setText("Assign");
            }

            if (parentItem.getStatus().equalsIgnoreCase("Completed")) {
                changeRoom.setVisibility(View.GONE);
            }
            changeRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition gives this child's flat position, which the dialog passes
                    // on as pos for refreshing rows after each submit call.
                    if (parentItem.getCheckInStatus().equalsIgnoreCase("0")) {
                        showOpionMenuDialog(parentItem, "Select Room", getAdapterPosition(), childItem);
                    } else {
                        showOpionMenuDialog(parentItem, "Change Room", getAdapterPosition(), childItem);
                    }
                }
            });

            // Opens demographics for this row's patient in place of the home frame, with a
            // back-stack entry so Back returns.
            demographicInfo.setOnClickListener(view -> {
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("allscriptId", parentItem.getAllscriptId());
                bundle.putString("clientId", parentItem.getsCI());
                bundle.putString("patientName", parentItem.getsPatientName());
                bundle.putString("patientDOB", parentItem.getsDate());
                bundle.putString("patientID", parentItem.getPatientId());
                DemographicInformationFragment demographicInformationFragment = new DemographicInformationFragment();
                demographicInformationFragment.setArguments(bundle);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.home_screen_frame, demographicInformationFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            });

            // Patient details are saved first so whatever handles the speech-to-text click can
            // read them from preferences.
            imageSpeechToText.setOnClickListener(view -> {
                UtilMethods.savePatientIntoSharedPreferences(context, parentItem.getsPatientName(), "", parentItem.getsDate(), parentItem.getPatientId().toString(), parentItem.getPatientNumber(), "", "", parentItem.getPatientXid().toString(), encounterId);
                speechToTextClickListener.onClickSpeechToText();
            });
        }
    }

    /**
     * Implemented by the host fragment: loadEncounters receives the appointment date from the
     * Proceed flow, and toggleButtonEnable receives the group row's position after a room change.
     */
    public interface callback {
        void loadEncounters(String parentdate);

        void toggleButtonEnable(int pos);
    }

    /**
     * Applies a scanned room to the item stored by the last scanRoom call; it requires that a scan
     * was started first, otherwise currParentItem is null.
     */
    public void patientCheckInFromActivityResult(int room_id, String room_name) {
        patientCheckIn(room_id, room_name, currParentItem);
    }

}
