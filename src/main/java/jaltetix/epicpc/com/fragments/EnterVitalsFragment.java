/*
 * Lets staff record a patient's vitals on a form, fill some fields from a Bluetooth LE measuring
 * device, save them to the server and list earlier readings. Tapping the BP, pulse or SpO2 button
 * opens a non-cancelable dialog with three instruction pages, then scans for devices whose name
 * contains "check". Picking a device hands the connection to DeviceInfoHandler, whose callbacks
 * fill the form in a chain: spot check or oxygen, then temperature, ECG and blood pressure. Saving
 * checks each non-empty field against a range, sends the request through Retrofit and, without
 * waiting for the reply, queues an ECG image capture to SaveImageService. History is fetched from
 * the date held in currentCal and shown as text rows in a list sized to its content, while patient
 * id, name and birth date come from the PATIENTDETAILS shared preferences.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvelor.checkme.ble.format.EcgWaveInfo;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.DeviceInfoHandler;
import jaltetix.epicpc.com.Interface.BleDeviceConnectionListener;
import jaltetix.epicpc.com.Interface.DeviceInfoValueListener;
import jaltetix.epicpc.com.Interface.DeviceSelectedListener;
import jaltetix.epicpc.com.Interface.ImageUploadingListener;
import jaltetix.epicpc.com.Interface.WaveItemSelectedListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.SendLogToServer;
import jaltetix.epicpc.com.WaveView;
import jaltetix.epicpc.com.adapter.CustomAdapter;
import jaltetix.epicpc.com.adapter.DeviceRecyclerAdapter;
import jaltetix.epicpc.com.adapter.WaveAdapter;
import jaltetix.epicpc.com.ble.bean.BPBean;
import jaltetix.epicpc.com.ble.bean.DlcBean;
import jaltetix.epicpc.com.ble.bean.OxyBean;
import jaltetix.epicpc.com.ble.bean.TmpBean;
import jaltetix.epicpc.com.ble.utils.Constant;
import jaltetix.epicpc.com.model.GetVitalsResponse;
import jaltetix.epicpc.com.pojo.GetReviewHistoryResponse;
import jaltetix.epicpc.com.pojo.Person;
import jaltetix.epicpc.com.pojo.SaveNotesResponseModel;
import jaltetix.epicpc.com.pojo.SaveVitalsRequest;
import jaltetix.epicpc.com.pojo.SaveVitalsResponse;
import jaltetix.epicpc.com.services.SaveImageService;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * The fragment implements every listener it needs, so it is passed directly as the click handler,
 * the date callback, the device-picker callback, the BLE connection and value listener and the
 * image-upload listener. The BLE callbacks that change views post that work to the UI thread with
 * runOnUiThread.
 */
public class EnterVitalsFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, BleDeviceConnectionListener, DeviceInfoValueListener, DeviceSelectedListener, WaveItemSelectedListener, ImageUploadingListener {

    public Button btnBack;
    public Button getVitalsBtn;
    public Button saveBtn;
    public Button btnLogout2;
    public Button datePickBtn;
    public EditText EdtTxtHighBP;
    public EditText EditTxtPulse;
    public EditText EdtTxtPulseOx;
    public EditText editTxtLowBP;
    public EditText editTxtWeight;
    public EditText EditTxtHeight;
    public EditText EditTxtHeightInches;
    public EditText EditTxtHeadCircmfrnce;
    public EditText EditTxtTemperature;
    public Button btnPulseOx;
    public Button btnPulse;
    public Button btnBP;
    public Button btnWeight;
    public Button btnHeight;
    public EditText editTxtMM;
    public EditText edtTxtDD;
    public EditText edtTxtYYYY;
    public EditText editTxtweightKg;
    /**
     * Start of the history range that getVitals sends. initialiseCalendar sets it three calendar
     * months before now, and onDateSet overwrites its year, month and day but keeps the time of
     * day.
     */
    Calendar currentCal;
    private BluetoothLeScanner bluetoothLeScanner;
    private LinearLayout wavelayout, wave_dummy_layout;
    private LinearLayout waveGroup;
    private WaveAdapter waveAdapter;
    private RecyclerView ecg_list;
    private WaveView dummyWaveView, dummyWaveViewTwo, dummyWaveViewThree, dummyWaveViewFour;
    private RelativeLayout select_image_layout;
    private TextView p1, p2, p3, p4, p5, p6, selected_title;

    /*New Dialog Design*/
    private DeviceRecyclerAdapter leDeviceListAdapter;
    private View customLayout;
    private AlertDialog dialog;
    private Button connect_device_btn, enter_manually_btn;
    /**
     * Index of the connection dialog's instruction page, from 1 to 3. Nothing resets it, so once
     * the pages have been stepped through, reopening the dialog goes straight to page 3 with its
     * checkbox and disabled connect button.
     */
    private int currentEvvelorMenuId = 1; //1- daily check , 2 - spo2, 3- temperature
    private ImageView or_divider;
    private ProgressBar loading_vital_progress;
    private TextView titleEvvelor;
    private RecyclerView device_list;
    /**
     * Set by deviceSelected and cleared when a new scan starts. While true, the scan timeout leaves
     * the dialog as it is.
     */
    private boolean deviceSelected = false;
    private CheckBox bluetooth_check;
    private TextView bluetooth_check_txt;

    /*** BLE Connection**/
    BluetoothManager bluetoothManager;
    /**
     * Device picked most recently in the dialog, set by deviceSelected.
     */
    BluetoothDevice selectDevice = null;
    BluetoothAdapter bluetoothAdapter = null;
    /**
     * Devices shown in the dialog list. scanLeDevice clears it before each scan and the scan
     * callback appends each new match, so results from one scan are not mixed with those of the
     * previous scan.
     */
    List<BluetoothDevice> list = new ArrayList<>();
    /* Ending time for the device scan in milliseconds*/
    private static final long SCAN_PERIOD = 10000;
    /**
     * True from startScan until the timeout runs. A call to scanLeDevice while it is true stops
     * the scan instead of starting another.
     */
    private boolean scanning = false;

    /**
     * Drives the device connection and the reading chain. startBluetoothConnection replaces it for
     * each connection, and each value callback calls its next step.
     */
    private DeviceInfoHandler deviceInfoHandler;
    /**
     * Rows the user has picked in itemClicked; whether a clicked row is in this set decides
     * between removing it and adding it.
     */
    private HashSet<RelativeLayout> waveViews = new HashSet<>();
    private final int REQUEST_CODE_ASK_PERMISSIONS=123;
    private final int REQUEST_CODE_ASK_PERMISSIONS_WRITE=124;
    private final int REQUEST_CODE_ASK_PERMISSIONS_READ=125;

    /**
     * Renders a view at its current laid-out size into a new ARGB_8888 bitmap: first the
     * background drawable, or a transparent fill when there is none, then the view and its
     * children on top. The view must already be measured and laid out, because Bitmap.createBitmap
     * rejects a width or height of zero. A 720 by 300 view gives a 720 by 300 bitmap of 864,000
     * bytes at four bytes per pixel.
     */
    public static Bitmap getWaveViewBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return returnedBitmap;
    }


    SharedPreferences prefs;
    ProgressDialog loading;
    TextView txtPatientName, txtDOB, loading_vitals_text;

    NonScrollListView listViewProblmList;
    TableRow headcircumferenceField;
    /**
     * Plain-text summary built at the start of saveVitalsNew. SDIAPI sends it as the NOTES extra
     * and callSaveNoteAPI as the note body, so it stays empty until saveVitalsNew first runs.
     */
    private String vitalsNotes = "";
    /**
     * Encounter read once when the view is created and sent with every save request.
     * callSaveNoteAPI reads the selected encounter again when it runs.
     */
    private String encounterId;
    /**
     * Created in onCreateView only on Lollipop and later and null on older versions. Every
     * startScan and stopScan call is guarded by the same version check.
     */
    ScanCallback leScanCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds the form, routes clicks to this fragment's onClick, fills the patient details,
        // adds watchers to the three date fields, and sets up the Bluetooth adapter and the scan
        // callback. setPatientDetails must run after txtPatientName, txtDOB and
        // headcircumferenceField are bound, because it writes to all three.
        View view = inflater.inflate(R.layout.entervitals, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        getVitalsBtn = view.findViewById(R.id.getVitalsBtn);

        wavelayout = view.findViewById(R.id.wavelayout);
        ecg_list = view.findViewById(R.id.ecg_list);
        encounterId=UtilMethods.getSelectedEncounter(getContext());
        // Shows the selected encounter id as a toast each time the view is created.
        UtilMethods.showToast(getContext(),encounterId);

        p1 = view.findViewById(R.id.p1);
        p2 = view.findViewById(R.id.p2);
        p3 = view.findViewById(R.id.p3);
        p4 = view.findViewById(R.id.p4);
        p5 = view.findViewById(R.id.p5);
        p6 = view.findViewById(R.id.p6);

        waveGroup = new LinearLayout(getContext());
        waveGroup.setOrientation(LinearLayout.VERTICAL);

        select_image_layout=view.findViewById(R.id.select_image_layout);
        wave_dummy_layout=view.findViewById(R.id.wave_dummy_layout);
        selected_title=view.findViewById(R.id.selected_title);

        prefs = getContext().getSharedPreferences(
                Util.PATIENTDETAILS, Context.MODE_PRIVATE);

        headcircumferenceField = view.findViewById(R.id.headcircumferenceField);

        saveBtn = view.findViewById(R.id.saveBtn);
        datePickBtn = view.findViewById(R.id.datePickBtn);

        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        getVitalsBtn.setOnClickListener(this);
        datePickBtn.setOnClickListener(this);
        btnBP = view.findViewById(R.id.btnBP);
        btnPulse = view.findViewById(R.id.btnPulse);
        btnPulseOx = view.findViewById(R.id.btnPulseOx);
        btnBP.setOnClickListener(this);
        btnPulse.setOnClickListener(this);
        btnPulseOx.setOnClickListener(this);


        EditTxtHeightInches = view.findViewById(R.id.EditTxtHeightInches);
        editTxtLowBP = view.findViewById(R.id.editTxtLowBP);
        EdtTxtHighBP = view.findViewById(R.id.EdtTxtHighBP);
        EdtTxtPulseOx = view.findViewById(R.id.EdtTxtPulseOx);
        EditTxtPulse = view.findViewById(R.id.EditTxtPulse);
        editTxtWeight = view.findViewById(R.id.editTxtWeight);
        EditTxtHeight = view.findViewById(R.id.EditTxtHeight);
        EditTxtHeight = view.findViewById(R.id.EditTxtHeight);
        EditTxtHeadCircmfrnce = view.findViewById(R.id.EditTxtHeadCircmfrnce);
        EditTxtTemperature = view.findViewById(R.id.EditTxtTemperature);
        loading_vitals_text = view.findViewById(R.id.loading_vitals_text);




        editTxtMM = view.findViewById(R.id.editTxtMM);
        edtTxtDD = view.findViewById(R.id.EdtTxtDD);
        edtTxtYYYY = view.findViewById(R.id.EdtTxtYYYY);
        editTxtweightKg = view.findViewById(R.id.editTxtweightKg);


        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);


        setPatientDetails();
        String procedureId = getContext().getSharedPreferences(
                Util.PATIENTDETAILS, Context.MODE_PRIVATE).getString(Util.PATIENTID, null);

        /*Default from date for the vitals history is three months back*/

        initialiseCalendar();



        /*Validating the month field as it is typed and moving focus to the day field*/
        editTxtMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, left after deleting, is skipped before parsing. Values from 1 to 12
                // pass. A 2 to 9 cannot start a two-digit month, so it moves focus to the day at
                // once, while a 1 waits for a possible second digit; typing 1 and then 2 gives 12,
                // which also moves on. A leading 0 is out of range and shows the toast, and 01
                // then stays in this field.
                if (s.toString().isEmpty()) return;
                int inputInt = Integer.parseInt(s.toString());
                if (inputInt <= 0 || inputInt >= 13) {
                    UtilMethods.showToast(getContext(), "Enter valid month");
                } else {
                    if (inputInt > 1) {
                        editTxtMM.clearFocus();
                        edtTxtDD.requestFocus();
                        edtTxtDD.setCursorVisible(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtTxtDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values from 1 to 31 pass. A first digit of 1 to 4 waits for a second digit
                // before focus moves to the year; a 5 to 9, or any two-digit day such as 15, moves
                // on at once. A 0 or a day above 31 only shows the toast and keeps focus here.
                if (s.toString().isEmpty()) return;
                int inputInt = Integer.parseInt(s.toString());
                if (inputInt <= 0 || inputInt >= 32) {
                    UtilMethods.showToast(getContext(), "Enter valid date");
                } else {
                    if (inputInt > 4) {
                        edtTxtDD.clearFocus();
                        edtTxtYYYY.requestFocus();
                        edtTxtYYYY.setCursorVisible(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtTxtYYYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is checked until four characters are present, so a partly typed year
                // gives no toast. A value from 1000 to 9999 clears focus; anything else, such as a
                // year typed with a leading zero, shows the toast.
                if (s.toString().isEmpty() || s.toString().length() < 4) return;
                int inputInt = Integer.parseInt(s.toString());
                if (inputInt <= 999 || inputInt >= 10000) {
                    UtilMethods.showToast(getContext(), "Enter valid year");
                } else {
                    edtTxtYYYY.clearFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        /*BLE-Bluetooth*/
        deviceInfoHandler = new DeviceInfoHandler();
        // From API 23 the manager is fetched by class, and on older versions the static default
        // adapter is used. In both cases bluetoothAdapter is null on hardware without Bluetooth,
        // and startReadingValues checks for that first.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bluetoothManager = getActivity().getSystemService(BluetoothManager.class);
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each result is logged and is kept only if it has a name, is not already listed and
            // its name contains "check" in any letter case. Each accepted device rebuilds the
            // adapter over the shared list and shows the list view, so a scan with three matches
            // builds three adapters.
            leScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    Log.e("Device", result.getDevice().getName() + "");
                    BluetoothDevice device = result.getDevice();
                    if (device.getName() != null) {
                        if (!list.contains(device)) {
                            if (device.getName().toLowerCase().contains("check")) {
                                list.add(device);
                                device_list.setVisibility(View.VISIBLE);
                                leDeviceListAdapter = new DeviceRecyclerAdapter(EnterVitalsFragment.this, getActivity(), list);
                                device_list.setAdapter(leDeviceListAdapter);
                            }
                        }
                    }
                }
            };
        } else {
            Toast.makeText(getActivity(), "Update your android OS", Toast.LENGTH_LONG).show();
        }

        Constant.initVar(getContext());

        return view;
    }

    /**
     * Builds and shows a dialog that can only be closed by its own buttons or by the BLE callbacks
     * that dismiss it. Its views are stored in fields because scanLeDevice,
     * startBluetoothConnection and the value callbacks later change their text and visibility.
     * Each opening inflates a new layout and replaces those field references.
     */
    private void openEvvelorConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customLayout = inflater.inflate(R.layout.evvelor_connection_dialog, null);

        ImageView inst_img = customLayout.findViewById(R.id.inst_img);
        device_list = customLayout.findViewById(R.id.device_list);
        device_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        TextView steps = customLayout.findViewById(R.id.steps);

        titleEvvelor = customLayout.findViewById(R.id.no_results);
        or_divider = customLayout.findViewById(R.id.or_divider);
        connect_device_btn = customLayout.findViewById(R.id.connect_device_btn);
        enter_manually_btn = customLayout.findViewById(R.id.enter_manually_btn);
        loading_vital_progress = customLayout.findViewById(R.id.loading_vital_progress);
        bluetooth_check_txt = customLayout.findViewById(R.id.bluetooth_check_txt);
        bluetooth_check = customLayout.findViewById(R.id.bluetooth_check);

        // Ticking the box enables the connect button at full opacity, and unticking disables it at
        // half opacity. switchDialogView shows the box only on page 3.
        bluetooth_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean box=bluetooth_check.isChecked();
                connect_device_btn.setEnabled(box);
                if(!box)
                    connect_device_btn.setAlpha(.5f);
                else
                    connect_device_btn.setAlpha(1f);
            }
        });

        builder.setView(customLayout);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Shows the page held in the field, which is already 3 if the pages were stepped through
        // in an earlier opening.
        switchDialogView(currentEvvelorMenuId, inst_img, steps, connect_device_btn);

        connect_device_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*1 - daily check , 2 - spo2, 3- temperature*/
                if (currentEvvelorMenuId < 3) {
                    // Pages 1 and 2 step forward. On page 3 the same button starts Bluetooth
                    // reading instead, and it keeps doing so on later taps, for example after a
                    // permission prompt or after a scan has ended.
                    currentEvvelorMenuId++;
                    switchDialogView(currentEvvelorMenuId, inst_img, steps, connect_device_btn);
                } else startReadingValues(inst_img, steps, connect_device_btn, enter_manually_btn, titleEvvelor, or_divider, loading_vital_progress);
            }
        });

        enter_manually_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog and leaves the form for manual entry; values already read from
                // the device stay in their fields.
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks, in this order, that Bluetooth exists, that it is on and that runtime permissions are
     * granted, switching the dialog to its scanning state before the permission check. A missing
     * permission restores the buttons with the connect button labelled Scan Device, so a later tap
     * retries the whole path. Only when every check passes on Lollipop or later does it fetch the
     * LE scanner and call scanLeDevice.
     */
    private void startReadingValues(ImageView inst_img, TextView steps, Button connect_device_btn, Button enter_manually_btn, TextView titleEvvelor, ImageView or_divider, ProgressBar loading_vital_progress) {

        if (bluetoothAdapter == null) {
            Toast.makeText(getActivity(), "Bluetooth is not available on this device", Toast.LENGTH_LONG).show();
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Asks the system to turn Bluetooth on and does not scan. The dialog still shows page
            // 3, so the user taps connect again once Bluetooth is on.
            startActivityForResult(enableBtIntent, 0);

        } else {

            titleEvvelor.setVisibility(View.VISIBLE);
            inst_img.setVisibility(View.GONE);
            steps.setVisibility(View.GONE);
            connect_device_btn.setVisibility(View.GONE);
            titleEvvelor.setText("Scanning for checkMe device...");
            or_divider.setVisibility(View.GONE);
            enter_manually_btn.setVisibility(View.GONE);
            loading_vital_progress.setVisibility(View.VISIBLE);
            device_list.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fine location, storage write and storage read are checked together; if any one
                // is missing, all three are requested under one request code.
                int permission= ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                int permissionWrite=ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionRead=ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

                if (permission!= PackageManager.PERMISSION_GRANTED||permissionWrite!=PackageManager.PERMISSION_GRANTED|| permissionRead!=PackageManager.PERMISSION_GRANTED){
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},REQUEST_CODE_ASK_PERMISSIONS);
                    titleEvvelor.setVisibility(View.GONE);
                    connect_device_btn.setVisibility(View.VISIBLE);
                    connect_device_btn.setText("Scan Device");
                    or_divider.setVisibility(View.VISIBLE);
                    enter_manually_btn.setVisibility(View.VISIBLE);
                    loading_vital_progress.setVisibility(View.GONE);
                    return;
                }
            } else {
                // Below API 23 permissions are granted at install time, so only a reminder toast
                // is shown and the flow continues.
                Toast.makeText(getActivity(), "Make sure you have given permission for location", Toast.LENGTH_SHORT).show();
            }

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Toast.makeText(getActivity(), "Update your android OS", Toast.LENGTH_LONG).show();
                enter_manually_btn.setVisibility(View.VISIBLE);
                loading_vital_progress.setVisibility(View.GONE);
                titleEvvelor.setText("");
            } else {
                bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                scanLeDevice(connect_device_btn, or_divider, loading_vital_progress, enter_manually_btn, titleEvvelor);
            }
        }
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets currentCal to the current time minus three calendar months. The date picker and
     * getVitals both read currentCal, so this must run before either of them is used.
     */
    public void initialiseCalendar() {
        currentCal = Calendar.getInstance();
        currentCal.add(Calendar.MONTH, -3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout2:
                // An admin flag of "1" opens the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.datePickBtn:
                // The picker opens on the current start date and cannot go past today. Calendar
                // months are zero-based, as DatePickerDialog expects, so they pass through
                // unchanged; the chosen date arrives in onDateSet.
                int mYear = currentCal.get(Calendar.YEAR);
                int mMonth = currentCal.get(Calendar.MONTH);
                int mDay = currentCal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        this, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

                datePickerDialog.show();
                break;
            case R.id.getVitalsBtn:
                getVitals();
                break;
            case R.id.btnBP:
            case R.id.btnPulse:
            case R.id.btnPulseOx:
                openEvvelorConnectionDialog();
                break;
            case R.id.saveBtn:
                // When all thirteen fields are empty there is nothing to save, so the screen just
                // closes. Any one filled field, even a single part of the LMP date, sends the form
                // through saveVitalsNew and its checks.
                if (editTxtLowBP.getText().toString().length() == 0
                        && EdtTxtHighBP.getText().toString().length() == 0
                        && EdtTxtPulseOx.getText().toString().length() == 0
                        && EditTxtTemperature.getText().toString().length() == 0
                        && EditTxtHeightInches.getText().toString().length() == 0
                        && EditTxtHeight.getText().toString().length() == 0
                        && editTxtWeight.getText().toString().length() == 0
                        && EditTxtHeadCircmfrnce.getText().toString().length() == 0
                        && EditTxtPulse.getText().toString().length() == 0
                        && editTxtweightKg.getText().toString().length() == 0
                        && editTxtMM.getText().toString().length() == 0
                        && edtTxtDD.getText().toString().length() == 0
                        && edtTxtYYYY.getText().toString().length() == 0
                ) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    saveVitalsNew();
                }

                break;
        }

    }

    /**
     * Clears the previous results, shows an empty list and then toggles scanning. When no scan is
     * running it resets deviceSelected, posts a 10-second timeout on a Handler tied to the calling
     * thread's looper and starts the scan. When a scan is running it stops the scan at once; the
     * timeout posted earlier is not removed and still runs later.
     */
    private void scanLeDevice(Button connect_device_btn, ImageView or_divider, ProgressBar loading_vital_progress, Button enter_manually_btn, TextView titleEvvelor) {
        Log.e("Scanning", "looking for devices");
        list.clear();
        leDeviceListAdapter = new DeviceRecyclerAdapter(EnterVitalsFragment.this, getActivity(), list);
        device_list.setAdapter(leDeviceListAdapter);

        if (bluetoothLeScanner != null) {
            if (!scanning) {
                deviceSelected = false;
                // Stops scanning after a pre-defined scan period.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanning = false;

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            bluetoothLeScanner.stopScan(leScanCallback);
                            // Skipped once deviceSelected has run, because
                            // startBluetoothConnection has already put the dialog in its
                            // connecting state and restoring the buttons would cover it. Otherwise
                            // the devices found, possibly none, stay listed for picking, and the
                            // connect button reads Scan device so another scan can run.
                            if(!deviceSelected){
                                connect_device_btn.setVisibility(View.VISIBLE);
                                connect_device_btn.setText("Scan device");
                                loading_vital_progress.setVisibility(View.GONE);
                                or_divider.setVisibility(View.VISIBLE);
                                enter_manually_btn.setVisibility(View.VISIBLE);
                                device_list.setVisibility(View.VISIBLE);
                                titleEvvelor.setText("Scanned Device list");
                            }
                        } else {
                            Toast.makeText(getActivity(), "Please update your android OS", Toast.LENGTH_LONG).show();
                        }

                    }
                }, SCAN_PERIOD);

                // Set before startScan so that a second call within the 10 seconds takes the stop
                // branch.
                scanning = true;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bluetoothLeScanner.startScan(leScanCallback);
                } else {
                    Toast.makeText(getActivity(), "Please update your android OS", Toast.LENGTH_LONG).show();
                }
            } else {
                scanning = false;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bluetoothLeScanner.stopScan(leScanCallback);
                } else {
                    Toast.makeText(getActivity(), "Please update your android OS", Toast.LENGTH_LONG).show();
                }
            }

        } else {
            Log.e("bluetoothLeScanner", "bluetoothLeScanner is null");
        }

    }

    /**
     * Shows the first and last name joined by a space, and the birth date string, from
     * PATIENTDETAILS. A missing name part appears as the text null, because String concatenation
     * prints null references that way. The birth date then decides whether the head circumference
     * row is shown.
     */
    private void setPatientDetails() {
        SharedPreferences sp = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        txtPatientName.setText(sp.getString(Util.FNAME, null) + " " + sp.getString(Util.LNAME, null));
        txtDOB.setText(sp.getString(Util.DOB, null));
        calculateAgeDiffrence(sp.getString(Util.DOB, null));

    }

    private void saveVitals() {
        String patientId = getContext().getSharedPreferences(Util.PATIENTDETAILS,
                Context.MODE_PRIVATE).getString(Util.PATIENTID, null);
        String highbp, lowbp, pulse, pulseox, weight, weightKg, temperature, height, heightInch, headcircumference, staffID;
        highbp = EdtTxtHighBP.getText().toString();
        lowbp = editTxtLowBP.getText().toString();
        pulse = EditTxtPulse.getText().toString();
        pulseox = EdtTxtPulseOx.getText().toString();
        weight = editTxtWeight.getText().toString();
        weightKg = editTxtweightKg.getText().toString();
        temperature = EditTxtTemperature.getText().toString();
        height = EditTxtHeight.getText().toString();
        heightInch = EditTxtHeightInches.getText().toString();
        headcircumference = EditTxtHeadCircmfrnce.getText().toString();
        staffID = UtilMethods.getStaffID(getContext());


        //validate temperature
        if (EditTxtTemperature.getText().toString().length() != 0) {
            double tempvalue = Double.parseDouble(EditTxtTemperature.getText().toString());
            if (tempvalue <= 10) {
                UtilMethods.showToast(getContext(), "Temperature value should be above 10");
            } else {

                // Prepare a JSON object
                JSONObject vitalsJSON = new JSONObject();
                try {
                    vitalsJSON.put("patientId", patientId);
                    vitalsJSON.put("staffId", staffID);
                    vitalsJSON.put("bpLow", lowbp);
                    vitalsJSON.put("bpHigh", highbp);
                    vitalsJSON.put("pulseOx", pulseox);
                    vitalsJSON.put("pulse", pulse);
                    vitalsJSON.put("pulse", pulse);
                    vitalsJSON.put("weight", weight);
                    vitalsJSON.put("height_feet", height);
                    vitalsJSON.put("height_inch", heightInch);
                    vitalsJSON.put("height_unit", "us");
                    vitalsJSON.put("headCircumference", headcircumference);
                    vitalsJSON.put("temp", temperature);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else {

            // Prepare a JSON object
            JSONObject vitalsJSON = new JSONObject();
            try {
                vitalsJSON.put("patientId", patientId);
                vitalsJSON.put("staffId", staffID);
                vitalsJSON.put("bpLow", lowbp);
                vitalsJSON.put("bpHigh", highbp);
                vitalsJSON.put("pulseOx", pulseox);
                vitalsJSON.put("pulse", pulse);
                vitalsJSON.put("pulse", pulse);
                vitalsJSON.put("weight", weight);
                vitalsJSON.put("height_feet", height);
                vitalsJSON.put("height_inch", heightInch);
                vitalsJSON.put("height_unit", "us");
                vitalsJSON.put("headCircumference", headcircumference);
                vitalsJSON.put("temp", temperature);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Sets the instruction image and text for page 1, 2 or 3; any other number leaves the dialog
     * as it is. Only page 3 changes the connect button: it becomes Connect to Device, disabled at
     * half opacity until the Bluetooth checkbox, made visible here, is ticked.
     */
    private void switchDialogView(int currentEvvelorMenuId, ImageView inst_img, TextView steps, Button connect_device_btn) {
        switch (currentEvvelorMenuId) {
            case 1:
                inst_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_daily_check_removebg_preview));
                steps.setText("1. Turn on the CheckMe device\n\n2. Click the ECG option.\n\n3. Hold the device in the position show above for 20 seconds to record the ECG.");
                break;

            case 2:
                inst_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_oxygen_evvelor_removebg_preview));
                steps.setText("4. In the main screen, tap the pulse Oximeter icon\n\n5. Click the daily check option, and choose the user as guest\n\n6. Hold the device in the position to record the vitals.");
                break;
            case 3:
                inst_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_temperature_evvelor_removebg_preview));
                steps.setText("7. On the main screen, tap the thermometer icon\n\n8. Put the thermometer sensor on your temple as shown in the image above.\n\n9. Press the home button once. Then move the thermometer around the temple for around 3 seconds, to get the reading.\n");
                connect_device_btn.setText("Connect to Device");
                connect_device_btn.setAlpha(.5f);
                connect_device_btn.setEnabled(false);
                bluetooth_check.setVisibility(View.VISIBLE);
                bluetooth_check_txt.setVisibility(View.VISIBLE);
                break;
        }
    }








    /**
     * Sends the request asynchronously behind a shared progress indicator and, on each path shown
     * here, re-enables the save button that saveVitalsNew disabled. Success means a body whose
     * status is true; the fragment then records the save time in preferences and leaves the
     * screen. Otherwise the error body is parsed into a toast.
     */
    private void callSaveVitalsAPI(final SaveVitalsRequest saveVitals) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<SaveVitalsResponse> call = apiInterface.SaveVitalInfo(saveVitals);
        call.enqueue(new Callback<SaveVitalsResponse>() {
            @Override
            public void onResponse(Call<SaveVitalsResponse> call, Response<SaveVitalsResponse> response) {
                if (response != null) {
                    UtilMethods.loadingDismiss();
                    try {
                        saveBtn.setEnabled(true);
                        saveBtn.setClickable(true);
                        saveBtn.setFocusable(true);
                        saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.roundedcorner_yellow_button));

                        saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.roundedcorner_yellow_button));
                        if (response.body() != null && response.body().getStatus()) {
                            UtilMethods.showToast(getContext(), "vitals saved sucessfully");
                            putVitalsRecordInshredPreferences();
                            gotoScanProcedure();
                        } else {

                            JSONObject errorObject = null;
                            try {
                                errorObject = new JSONObject(response.errorBody().string());
                                // The server sends response in one of two shapes: a string holding
                                // a JSON array, whose first element's Error message is shown, or
                                // an object that maps field names to arrays of messages.
                                if (errorObject.getString("response").startsWith("[")) {
                                    JSONArray jArray = new JSONArray(errorObject.getString("response"));
                                    JSONObject jObj = new JSONObject(jArray.get(0).toString());
                                    UtilMethods.showToast(getContext(), jObj.getString("Error"));
                                } else {

                                    // Field-wise validation errors, each field holding an array of messages
                                    JSONObject mainObject = errorObject.getJSONObject("response");

                                    // Known request fields in display order. Only the first
                                    // message of each field present is shown, one per line. Only
                                    // index 0, patientId, is added without a leading newline, so
                                    // errors on bpLow and temp alone give a newline, the bpLow
                                    // message, a newline and the temp message.
                                    ArrayList<String> list = new ArrayList<String>();
                                    list.add("patientId");
                                    list.add("staffId");
                                    list.add("bpLow");
                                    list.add("bpHigh");
                                    list.add("pulseOx");
                                    list.add("pulse");
                                    list.add("weight");
                                    list.add("weight_kg");
                                    list.add("height_feet");
                                    list.add("height_inch");
                                    list.add("headCircumference");
                                    list.add("temp");
                                    list.add("LMP_date");
                                    list.add("height_unit");

                                    String message = "";
                                    for (int i = 0; i <= list.size() - 1; i++) {
                                        if (mainObject.has(list.get(i))) {
                                            JSONArray jArray = mainObject.getJSONArray(list.get(i));
                                            if (jArray != null) {
                                                if (i == 0)
                                                    message += jArray.getString(0);
                                                else
                                                    message += "\n" + jArray.getString(0);
                                            }
                                        }
                                    }
                                    UtilMethods.showToast(getContext(), message);
                                }
                            } catch (Exception msg) {
                                // A missing error body, or a reply in neither shape, ends here
                                // with the parser's exception message as a toast.
                                Toast.makeText(getContext(), msg.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        UtilMethods.loadingDismiss();
                        UtilMethods.showToast(getContext(), "Please Try Again");
                    }
                }else{
                    saveBtn.setEnabled(true);
                    saveBtn.setClickable(true);
                    saveBtn.setFocusable(true);
                    saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.roundedcorner_yellow_button));
                }
            }

            @Override
            public void onFailure(Call<SaveVitalsResponse> call, Throwable t) {

                saveBtn.setEnabled(true);
                saveBtn.setClickable(true);
                saveBtn.setFocusable(true);
                saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.roundedcorner_yellow_button));
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Requests the patient's vitals from the currentCal date onward, formatted MM/dd/yyyy, and
     * rebuilds the history list from the reply. One Vitals header comes first, and each vital adds
     * twelve text rows: date, separator, systolic, diastolic, temperature with unit, pulse, pulse
     * pattern, respiration rate, respiration pattern, height, weight and LMP date. Two vitals
     * therefore give 25 rows.
     */
    private void getVitals() {
        loading_vitals_text.setText("Loading vitals history...");
        loading_vitals_text.setVisibility(View.VISIBLE);

        // Holds the PATIENTID preference value, which is sent as the first argument of the history
        // call.
        String procedureId = getContext().getSharedPreferences(Util.PATIENTDETAILS,
                Context.MODE_PRIVATE).getString(Util.PATIENTID, null);
        String staffid = UtilMethods.getStaffID(getContext());
        String token = UtilMethods.getToken(getContext());
        String script_id = UtilMethods.getAllScriptId(getContext());
        String appname = getContext().getResources().getString(R.string.app_name);

        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Date passedDate = currentCal.getTime();
        SimpleDateFormat myDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String fromDate = myDateFormat.format(passedDate);

        Call<GetVitalsResponse> call = apiInterface.getVitalsInfo(procedureId, fromDate);
        call.enqueue(new Callback<GetVitalsResponse>() {
            @Override
            public void onResponse(Call<GetVitalsResponse> call, Response<GetVitalsResponse> response) {

                if (response != null) {
                    try {
                        ArrayList<Object> p = new ArrayList<Object>();

                        int vitalInfoSize = 0;

                        try {
                            // A null body or a null vitals list throws NullPointerException, which
                            // is caught below, so the list is still rebuilt with just the Vitals
                            // header. Collections.sort uses the natural order that the Vital class
                            // defines.
                            List<GetVitalsResponse.Vital> vitalInfo = response.body().getVitals();
                            Collections.sort(vitalInfo);

                            p.add("Vitals");
                            for (int i = 0; i < vitalInfo.size(); i++) {
                                vitalInfoSize += 1;

                                Person person = new Person();
                                person.setListName("\n" + vitalInfo.get(i).getDate());
                                p.add(person);

                                person = new Person();
                                person.setListName("-------------------");
                                p.add(person);

                                person = new Person();
                                person.setListName("SystolicBP: " + vitalInfo.get(i).getSystolicBP());
                                p.add(person);

                                person = new Person();
                                person.setListName("DiastolicBP: " + vitalInfo.get(i).getDiastolicBP());
                                p.add(person);

                                person = new Person();
                                person.setListName("Temperature: " + vitalInfo.get(i).getTemperature() + " " + vitalInfo.get(i).getTemperatureUnits());
                                p.add(person);


                                person = new Person();
                                person.setListName("Pulse: " + vitalInfo.get(i).getPulse());
                                p.add(person);

                                person = new Person();
                                person.setListName("PulsePattern: " + vitalInfo.get(i).getPulsePattern());
                                p.add(person);


                                person = new Person();
                                person.setListName("RespirationRate: " + vitalInfo.get(i).getRespirationRate());
                                p.add(person);

                                person = new Person();
                                person.setListName("RespirationPattern: " + vitalInfo.get(i).getRespirationPattern());
                                p.add(person);

                                person = new Person();
                                person.setListName("Height: " + vitalInfo.get(i).getHeight() + " " + vitalInfo.get(i).getHeightUnits());
                                p.add(person);

                                person = new Person();
                                person.setListName("Weight: " + vitalInfo.get(i).getWeight() + " " + vitalInfo.get(i).getWeightUnits());
                                p.add(person);

                                person = new Person();
                                person.setListName("LMPDate: " + vitalInfo.get(i).getLMPDate());
                                p.add(person);
                            }

                        } catch (NullPointerException e) {
                            loading_vitals_text.setText("Vitals history does'nt exist");
                        }
                        UtilMethods.loadingDismiss();

                        // vitalInfoSize counts the vitals processed; zero means an empty or
                        // missing list, and the no-history message stays shown.
                        if (vitalInfoSize>0) {
                            loading_vitals_text.setVisibility(View.GONE);
                        } else {
                            loading_vitals_text.setText("Vitals history does'nt exist");
                        }


                        /*Showing values in UI*/
                        CustomAdapter customAdapter = new CustomAdapter(getContext(), p);
                        // The list view is looked up again through getView(), which returns null
                        // once the fragment's view is destroyed; the outer catch then shows the
                        // no-history message.
                        listViewProblmList = getView().findViewById(R.id.listViewProblmList);
                        listViewProblmList.setAdapter(customAdapter);
                        customAdapter.notifyDataSetChanged();
                        // The list is a NonScrollListView, so its height is set to the total
                        // height of its rows to show every entry.
                        setListViewHeightBasedOnChildren(listViewProblmList);
                        /*Ending -- Showing values in UI*/
                    } catch (Exception msg) {
                        msg.printStackTrace();
                        UtilMethods.loadingDismiss();
                        loading_vitals_text.setText("Vitals history does'nt exist");
                    }

                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<GetVitalsResponse> call, Throwable t) {
                t.printStackTrace();
                UtilMethods.loadingDismiss();
                loading_vitals_text.setText("Vitals history does'nt exist");

            }
        });
    }


    /**
     * Pops this fragment off the back stack and returns to the previous screen.
     */
    public void gotoScanProcedure() {
        getActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * Parses the birth date and today's date as MM/dd/yyyy, formatting today first so both fall at
     * midnight, and shows the head circumference row for ages of 18 or less. Years are whole days
     * divided by 365 with leap days ignored: 6,570 days gives 18 and shows the row, while 6,935
     * days gives 19 and leaves the row as the layout set it. A null or unparsable birth date
     * changes nothing, and Math.abs makes a future date count the same as a past one.
     */
    public void calculateAgeDiffrence(String dob) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date strDate;
        Date presentDate = new Date();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("MM/dd/yyyy");
        String currentDate = dateFormat.format(presentDate);


        try {
            if (null != dob) {
                strDate = sdf.parse(dob);
                presentDate = sdf.parse(currentDate);
            } else {
                strDate = null;
                presentDate = null;
            }


        } catch (ParseException e) {
            strDate = null;
            presentDate = null;
            e.printStackTrace();
        }

        if (strDate != null && presentDate != null) {
            long diff = Math.abs(strDate.getTime() - presentDate.getTime());
            long diff1 = (diff / (1000 * 60 * 60 * 24)) / 365;

            //set age
            if (diff1 <= 18) {
                headcircumferenceField.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Saves the date as dd-MMM-yyyy in the default locale. The time uses the 24-hour field (0 to
     * 23) and unpadded parts, e.g. 3:5:7. commit() writes synchronously before the
     * screen closes.
     */
    public void putVitalsRecordInshredPreferences(){


        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String currentDate = sdf.format(currentTime);

        //update current date and time
        SharedPreferences.Editor spe = getContext().getSharedPreferences(
                Util.PATIENTDETAILS, Context.MODE_PRIVATE).edit();

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String currentTimeSP = hour + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);


        spe.putString(Util.UPDATEDVITALSTIME, currentTimeSP);
        spe.putString(Util.UPDATEDVITALSDATE, currentDate);


        spe.commit();

    }


    /**
     * Fetches the review history for a patient and fills the same list that getVitals uses. Each
     * entry becomes one row of description : detail, grouped under a date header and a separator,
     * and only the first three distinct display dates are kept after sorting.
     */
    public void getReviewPatientHistoryAPICall(String patientId) {
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<GetReviewHistoryResponse> call = apiInterface.getReviewHistoryList(patientId);
        call.enqueue(new Callback<GetReviewHistoryResponse>() {
            @Override
            public void onResponse(Call<GetReviewHistoryResponse> call, Response<GetReviewHistoryResponse> response) {
                if (response != null) {
                    try {
                        ArrayList<Object> p = new ArrayList<Object>();

                        int vitalInfoSize = 0;

                        try {
                            List<GetReviewHistoryResponse.Vital> vitalInfo = response.body().getResponse().getVitals();
                            Collections.sort(vitalInfo);

                            String date = "";
                            int datecount = 0;

                            p.add("Vitals");
                            // Only the entries of the first three distinct dates are listed
                            for (int i = 0; i < vitalInfo.size(); i++) {
                                vitalInfoSize += 1;

                                // datecount counts the distinct dates seen so far. For entries
                                // dated A, A, B, C, D, D: A raises it to 1 and adds a header, B to
                                // 2 and C to 3. D raises it to 4, so neither a header nor the
                                // entry is added, and the next entry reaches the else branch and
                                // breaks. vitalInfoSize counts that first D entry too. Each date
                                // is only compared with the one before it.
                                if (datecount <= 3) {

                                    Person person = new Person();
                                    person.setListName(vitalInfo.get(i).getDescription() + " : " + vitalInfo.get(i).getDetail());
                                    if (!date.equals(vitalInfo.get(i).getDisplaydate())) {
                                        if (++datecount <= 3) {
                                            date = vitalInfo.get(i).getDisplaydate();
                                            Person header = new Person();
                                            header.setListName("\n" + vitalInfo.get(i).getDisplaydate());
                                            p.add(header);

                                            Person separator = new Person();
                                            separator.setListName("-------------------");
                                            p.add(separator);
                                        }
                                    }

                                    if (datecount <= 3)
                                        p.add(person);

                                } else {
                                    break;
                                }
                            }

                        } catch (NullPointerException e) {
                            loading_vitals_text.setText("Vitals history does'nt exist");
                        }
                        UtilMethods.loadingDismiss();

                        if (vitalInfoSize > 0) {
                            loading_vitals_text.setVisibility(View.GONE);
                        } else {
                            loading_vitals_text.setText("Vitals history does'nt exist");
                        }


                        /*Showing values in UI*/
                        CustomAdapter customAdapter = new CustomAdapter(getContext(), p);
                        listViewProblmList = getView().findViewById(R.id.listViewProblmList);
                        listViewProblmList.setAdapter(customAdapter);
                        customAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(listViewProblmList);
                        /*Ending -- Showing values in UI*/
                    } catch (Exception msg) {
                        msg.printStackTrace();
                        UtilMethods.loadingDismiss();
                        loading_vitals_text.setText("Vitals history does'nt exist");
                    }

                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<GetReviewHistoryResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**** Set ListView Height based on Children****/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Measures every row at the list's current width with unspecified height, then sets the
        // list height to that sum plus one divider between each pair of rows, so the whole list
        // shows without scrolling. For example, three rows of 50 px with 2 px dividers give 150 +
        // 2 × 2 = 154 px. A list with no adapter is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            Log.e("ListAdapter", "It is null");
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may return the
            // same object each time; its measured height is added before the next call.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        Log.e("ListAdapter height", "" + params.height);

    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Stores the picked day in currentCal without fetching anything; the next getVitals uses
        // it as the start date. The month is zero-based on both sides, and the button text shows
        // it one-based as MM/dd/yyyy.
        currentCal.set(Calendar.YEAR, year);
        currentCal.set(Calendar.MONTH, month);
        currentCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date d = currentCal.getTime();
        SimpleDateFormat myDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String formattedStartDate = myDateFormat.format(d);
        datePickBtn.setText("From " + formattedStartDate);
    }

    @Override
    public void onConnectionSuccessful() {
        // Starts the reading chain on the UI thread once the device is connected. The handler's
        // later value callbacks come back to this fragment.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(),"Connection Successful", Toast.LENGTH_SHORT).show();
                deviceInfoHandler.startReadingUser();
            }
        });
    }

    @Override
    public void onConnectionFailed(Boolean isConnected) {
        // Dismisses the connection dialog so the user can try again from a button or type the
        // values; the fields keep whatever was already read.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), "Unable to connect to the device\nRestart device bluetooth and connect again", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
    }



    /**
     * Reads every field, builds the vitalsNotes text, checks the values and then sends them. Each
     * non-empty numeric field is checked in this order: temperature, systolic, diastolic, pulse,
     * SpO2, weight and weight in kg. The first value outside its range shows a toast and ends the
     * save, and empty fields go to SaveVitalsRequest as empty strings.
     */
    private void saveVitalsNew() {
        String patientId = getContext().getSharedPreferences(Util.PATIENTDETAILS,
                Context.MODE_PRIVATE).getString(Util.PATIENTID, null);
        String highbp, lowbp, pulse, pulseox, weight, weightKg,
                temperature, height, heightInch, headcircumference, staffID, month, date, year;
        // Built before the checks, so a save that is rejected still replaces the notes text. Head
        // circumference and the LMP date are not included.
        vitalsNotes = "Vitals\n---------\n";
        highbp = EdtTxtHighBP.getText().toString();
        vitalsNotes = vitalsNotes + "highBp: " + highbp + "\n";

        lowbp = editTxtLowBP.getText().toString();
        vitalsNotes = vitalsNotes + "lowBp: " + lowbp + "\n";

        pulse = EditTxtPulse.getText().toString();
        vitalsNotes = vitalsNotes + "pulse: " + pulse + "\n";

        pulseox = EdtTxtPulseOx.getText().toString();
        vitalsNotes = vitalsNotes + "pulseOx: " + pulseox + "\n";

        weight = editTxtWeight.getText().toString();
        vitalsNotes = vitalsNotes + "weight: " + weight + "\n";

        weightKg = editTxtweightKg.getText().toString();
        vitalsNotes = vitalsNotes + "weightKg: " + weightKg + "\n";

        temperature = EditTxtTemperature.getText().toString();
        vitalsNotes = vitalsNotes + "temperature: " + temperature + "\n";

        height = EditTxtHeight.getText().toString();
        vitalsNotes = vitalsNotes + "height_feet: " + height + "\n";

        heightInch = EditTxtHeightInches.getText().toString();
        vitalsNotes = vitalsNotes + "height_inch: " + heightInch + "\n";
        vitalsNotes = vitalsNotes + "height_unit: us\n";

        headcircumference = EditTxtHeadCircmfrnce.getText().toString();
        staffID = UtilMethods.getStaffID(getContext());
        month = editTxtMM.getText().toString();
        date = edtTxtDD.getText().toString();
        year = edtTxtYYYY.getText().toString();

        //validate temperature
        if (EditTxtTemperature.getText().toString().length() != 0) {
            double tempvalue = Double.parseDouble(EditTxtTemperature.getText().toString());
            // The range is 93 to 106 inclusive, parsed as a double, so 98.6 passes while 92.9 and
            // 106.1 are rejected.
            if (tempvalue < 93) {
                UtilMethods.showToast(getContext(), "Entered Temperature is below the expected range");
                return;
            } else if (tempvalue > 106) {
                UtilMethods.showToast(getContext(), "Entered Temperature exceeded the expected range");
                return;
            }

        }

        //sbp
        if (EdtTxtHighBP.getText().toString().length() != 0) {
            // Accepts 20 to 300 inclusive for EdtTxtHighBP.
            double sbpvalue = Double.parseDouble(EdtTxtHighBP.getText().toString());
            if (sbpvalue < 20) {
                UtilMethods.showToast(getContext(), "Entered SBP is below the expected range");
                return;
            } else if (sbpvalue > 300) {
                UtilMethods.showToast(getContext(), "Entered SBP exceeded the expected range");
                return;
            }
        }

        //dbp
        if (editTxtLowBP.getText().toString().length() != 0) {
            // Accepts 20 to 200 inclusive for editTxtLowBP.
            double dbpvalue = Double.parseDouble(editTxtLowBP.getText().toString());
            if (dbpvalue < 20) {
                UtilMethods.showToast(getContext(), "Entered DBP is below the expected range");
                return;
            } else if (dbpvalue > 200) {
                UtilMethods.showToast(getContext(), "Entered DBP exceeded the expected range");
                return;
            }
        }

        //pulse
        if (EditTxtPulse.getText().toString().length() != 0) {
            // The range is 20 to 250 inclusive: 250 passes and 251 shows the exceeded toast.
            double pulsevl = Double.parseDouble(EditTxtPulse.getText().toString());
            if (pulsevl < 20) {
                UtilMethods.showToast(getContext(), "Entered pulse is below the expected range");
                return;
            } else if (pulsevl > 250) {
                UtilMethods.showToast(getContext(), "Entered pulse exceeded the expected range");
                return;
            }
        }

        //pulseOx
        if (EdtTxtPulseOx.getText().toString().length() != 0) {
            // The range is 0 to 100 inclusive, so 0 is accepted; only negative values or values
            // above 100 stop the save.
            double pulseoxvl = Double.parseDouble(EdtTxtPulseOx.getText().toString());
            if (pulseoxvl < 0) {
                UtilMethods.showToast(getContext(), "Entered pulseOX is below the expected range");
                return;
            } else if (pulseoxvl > 100) {
                UtilMethods.showToast(getContext(), "Entered pulseOX exceeded the expected range");
                return;
            }
        }

        //weight
        if (editTxtWeight.getText().toString().length() != 0) {
            // The range is 0 to 600 inclusive for this field; the kg field below allows 0 to 300.
            double weightvl = Double.parseDouble(editTxtWeight.getText().toString());
            if (weightvl < 0) {
                UtilMethods.showToast(getContext(), "Entered weight is below the expected range");
                return;
            } else if (weightvl > 600) {
                UtilMethods.showToast(getContext(), "Entered weight exceeded the expected range");
                return;
            }
        }

        //weightkg
        if (editTxtweightKg.getText().toString().length() != 0) {
            double weightKgvl = Double.parseDouble(editTxtweightKg.getText().toString());
            if (weightKgvl < 0) {
                UtilMethods.showToast(getContext(), "Entered weight in kg is below the expected range");
                return;
            } else if (weightKgvl > 300) {
                UtilMethods.showToast(getContext(), "Entered weight in kg exceeded the expected range");
                return;
            }
        }

        String LMPDate = "";
        String strDate = "";
        // Typing any one part of the LMP date makes all three parts required. Each part is checked
        // for emptiness and then for range, in month, day, year order.
        if (!month.isEmpty() || !date.isEmpty() || !year.isEmpty()) {
            if (editTxtMM.getText().toString().isEmpty()) {
                UtilMethods.showToast(getContext(), "Enter month");
                return;
            } else if (!editTxtMM.getText().toString().isEmpty() && Integer.parseInt(editTxtMM.getText().toString()) > 12 || Integer.parseInt(editTxtMM.getText().toString()) < 1) {
                UtilMethods.showToast(getContext(), "Enter valid month");
                return;
            }

            if (edtTxtDD.getText().toString().isEmpty()) {
                UtilMethods.showToast(getContext(), "Enter date");
                return;
            } else if (!edtTxtDD.getText().toString().isEmpty() && Integer.parseInt(edtTxtDD.getText().toString()) > 31 || Integer.parseInt(edtTxtDD.getText().toString()) < 1) {
                UtilMethods.showToast(getContext(), "Enter valid date");
                return;
            }

            if (edtTxtYYYY.getText().toString().isEmpty()) {
                UtilMethods.showToast(getContext(), "Enter year");
                return;
            } else if (!edtTxtYYYY.getText().toString().isEmpty() && Integer.parseInt(edtTxtYYYY.getText().toString()) < 999 || Integer.parseInt(edtTxtYYYY.getText().toString()) > 9999) {
                UtilMethods.showToast(getContext(), "Enter valid year");
                return;
            }


            // Repeats the range checks as positive conditions; reaching the innermost branch means
            // all three parts are in range.
            if (!editTxtMM.getText().toString().isEmpty() && Integer.parseInt(editTxtMM.getText().toString()) < 13 && Integer.parseInt(editTxtMM.getText().toString()) >= 1) {
                if (!edtTxtDD.getText().toString().isEmpty() && Integer.parseInt(edtTxtDD.getText().toString()) < 32 && Integer.parseInt(edtTxtDD.getText().toString()) >= 1) {
                    if (!edtTxtYYYY.getText().toString().isEmpty() && Integer.parseInt(edtTxtYYYY.getText().toString()) > 999 && Integer.parseInt(edtTxtYYYY.getText().toString()) < 9999) {
                        // The parts are joined as typed, without zero padding: a month of 3 and a
                        // day of 7 give 3/7/ followed by the year, while 03 and 07 stay padded.
                        // UtilMethods.isValidDate then decides whether the date is kept.
                        strDate = "" + editTxtMM.getText().toString() + "/" + edtTxtDD.getText().toString() + "/" + edtTxtYYYY.getText().toString();
                        Log.d("TAG_vital", "saveVitalsNew: strDate - " + strDate);
                        if (!UtilMethods.isValidDate(strDate)) {
                            UtilMethods.showToast(getContext(), "Enter valid date");
                            return;
                        } else {
                            LMPDate = strDate;
                            Log.d("TAG_vital", "saveVitalsNew: LMPDate - " + LMPDate);
                        }
                    }
                }
            }

        }

        Timber.d("saveVitalsNew: LMPDate - " + LMPDate);

        // The LMP date is sent with dashes instead of slashes, or as an empty string when no date
        // part was typed. The encounter id read in onCreateView is the last argument.
        SaveVitalsRequest saveVitals = new SaveVitalsRequest(patientId, staffID, lowbp, highbp, pulseox, pulse, weight,
                weightKg, height, heightInch, "us", headcircumference, temperature, LMPDate.replace("/", "-"),encounterId);

        // With no network connection the method ends here, sending no request and showing no
        // message. Otherwise the save button is disabled until callSaveVitalsAPI re-enables it,
        // and SDIAPI queues the ECG capture without waiting for the save result.
        if (UtilMethods.isNetworkAvailable(getContext())) {
            saveBtn.setEnabled(false);
            saveBtn.setClickable(false);
            saveBtn.setFocusable(false);
            saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.disabled_rounded_corner));

            callSaveVitalsAPI(saveVitals);
            SDIAPI();
        }
    }

    @Override
    public void activateValueButton() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                }catch (Exception ignored){

                }
            }
        });
    }

    @Override
    public void setDeviceInfo(String deviceInfo) {

    }

    @Override
    public void setDlcInfo(DlcBean dlcInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EditTxtPulse.setText(""+dlcInfo.getHr());
                EdtTxtPulseOx.setText(""+dlcInfo.getOxy());

                deviceInfoHandler.getTempInfo();
            }
        });
    }

    @Override
    public void setBPInfo(BPBean bpInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EdtTxtHighBP.setText("" + bpInfo.getSys());
                editTxtLowBP.setText("" + bpInfo.getDia());
                try {
                    dialog.dismiss();
                }catch (Exception ignored){

                }
            }
        });
    }

    @Override
    public void setOxygenInfo(OxyBean oxgenInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EdtTxtPulseOx.setText(""+oxgenInfo.getOxy());
                deviceInfoHandler.getTempInfo();
            }
        });
    }

    @Override
    public void setTempInfo(TmpBean tmpInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EditTxtTemperature.setText(String.valueOf(tmpInfo.getTmp() * 9 / 5f + 32));
                deviceInfoHandler.getEcgInfo();
            }
        });
    }

    @Override
    public void setRealValButton(String val) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleEvvelor.setText(val);
            }
        });
    }

    @Override
    public void setRealDLCButton(String val) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleEvvelor.setText(val);
            }
        });
    }

    @Override
    public void setRealBPButton(String val) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleEvvelor.setText(val);
            }
        });
    }

    @Override
    public void setRealTEMPButton(String val) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleEvvelor.setText(val);
            }
        });
    }

    @Override
    public void deviceSelected(BluetoothDevice selectedDevice) {
        deviceSelected=true;
        selectDevice = selectedDevice;
         startBluetoothConnection(selectedDevice);
    }

    /**
     * Switches the dialog to its connecting state, then replaces deviceInfoHandler with a new one,
     * so later chain calls such as getTempInfo go to the handler for this connection. This
     * fragment is passed in both listener positions that startConnection takes.
     */
    private void startBluetoothConnection(BluetoothDevice selectedDevice) {
        /*setting loader*/
        titleEvvelor.setText("Connecting to the device...");
        titleEvvelor.setVisibility(View.VISIBLE);
        enter_manually_btn.setVisibility(View.GONE);
        or_divider.setVisibility(View.GONE);
        loading_vital_progress.setVisibility(View.VISIBLE);
        connect_device_btn.setVisibility(View.GONE);
        device_list.setVisibility(View.GONE);

        /*Connectiing to the device*/
        deviceInfoHandler = new DeviceInfoHandler();
        deviceInfoHandler.startConnection(getContext(), this, selectedDevice, this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Sends the log to the server under the EnterVitals tag each time the fragment pauses.
        SendLogToServer.sendToServer("EnterVitals");
    }

    @Override
    public void setEcgInfo(EcgWaveInfo ecgWaveInfo) {
        /*Updating the values*/
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EditTxtPulse.setText(String.valueOf(ecgWaveInfo.getHr()));
                p1.setText("Hr: " + String.valueOf(ecgWaveInfo.getHr()));
                p2.setText("Otc: " + String.valueOf(ecgWaveInfo.getQtc()));
                p3.setText("Ot: " + String.valueOf(ecgWaveInfo.getQt()));
                p4.setText("St: " + String.valueOf(ecgWaveInfo.getSt()));
                p5.setText("Pvcs: " + String.valueOf(ecgWaveInfo.getPvcs()));
                p6.setText("Qrs: " + String.valueOf(ecgWaveInfo.getQrs()));

                wavelayout.setVisibility(View.VISIBLE);
                wave_dummy_layout.setVisibility(View.VISIBLE);
                select_image_layout.setVisibility(View.VISIBLE);

                populateWaves(ecgWaveInfo);

                deviceInfoHandler.getBpInfo();
            }
        });
    }

    /**
     * Adds one 110 px high row for each lead in getWaveList, each row holding a WaveView fed with
     * getWave(i). Nothing here clears earlier rows, so a second ECG reading adds its rows below
     * the first ones.
     */
    private void populateWaves(EcgWaveInfo ecgWaveInfo) {
        /*Adding waveViews based on ecgWaveInfo length*/
        for (int i = 0; i < ecgWaveInfo.getWaveList().length; i++) {
            RelativeLayout wave_template = new RelativeLayout(getContext());
            wave_template.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110));
            wave_template.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            WaveView waveView = new WaveView(getContext());
            waveView.setData(ecgWaveInfo.getWave(i));
            wave_template.addView(waveView);
            wave_dummy_layout.addView(wave_template);
        }
    }

    /**
     * Shows the wave area and fills it with 1000 rows of the same seven-point sample.
     */
    private void populateWavesDummy() {
        wave_dummy_layout.setVisibility(View.VISIBLE);
        wavelayout.setVisibility(View.VISIBLE);
        select_image_layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < 1000; i++) {
            RelativeLayout wave_template = new RelativeLayout(getContext());
            wave_template.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110));
            wave_template.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            WaveView waveView = new WaveView(getContext());
            int data[] = {1, 2, 3, 6, 7, 8, 0};
            waveView.setData(data);
            wave_template.addView(waveView);
            wave_dummy_layout.addView(wave_template);
        }
    }


    @Override
    public int itemClicked(RelativeLayout item) {
        /*Already selected: remove it from the selection*/
        if (waveViews.contains(item)) {
            removeWaveView(item);
            return View.GONE;

        } else {
            /*Not selected yet: add it, at most three waves*/
            if (waveViews.size() < 3) {
                addWaveView(item);
                return View.VISIBLE;
            } else {
                Toast.makeText(getContext(), "You can select a maximum of 3 waves only", Toast.LENGTH_LONG).show();
                return View.GONE;

            }
        }
    }

    private void addWaveView(RelativeLayout waveView) {
        // addView throws IllegalStateException when the row already has a parent; the catch
        // ignores it and the layout stays unchanged.
        try {
            wave_dummy_layout.addView(waveView);
        } catch (Exception ex) {
        }
    }

    private void removeWaveView(RelativeLayout waveView) {
        try {
            wave_dummy_layout.removeView(waveView);
        } catch (Exception ex) {
        }
    }

    /**
     * Compresses to JPEG at quality 20 out of 100 and returns Base64 with DEFAULT flags, which
     * insert a line break every 76 characters. SDIAPI decodes the string again to report the size
     * in bytes.
     */
    private String encodeImage(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG,20,stream);
        byte[] bytes = stream.toByteArray();
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

    /**
     * Saves the bitmap to the device media store under the title EcgWave and returns its content
     * URI. MediaStore.Images.Media.insertImage returns null when the insert fails, and Uri.parse
     * then throws NullPointerException.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "EcgWave", null);
        return Uri.parse(path);
    }


    /**
     * Posts vitalsNotes as a patient note of kind Vital, with the patient id, the procedure id
     * (default "0") and the encounter selected at call time. A body with success true shows a
     * confirmation, a null body shows Error, and a network failure shows the exception text.
     */
    private void callSaveNoteAPI() {
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Timber.e(prefs.getString(Util.PATIENTID, null));
        Timber.e(prefs.getString(Util.PROCEDUREID, "0"));
        Call<SaveNotesResponseModel> call = apiInterface.saveNote(prefs.getString(Util.PATIENTID, null),
                vitalsNotes, "patient", prefs.getString(Util.PROCEDUREID, "0"), "Vital",
                UtilMethods.getSelectedEncounter(getContext()));

        call.enqueue(new Callback<SaveNotesResponseModel>() {
            @Override
            public void onResponse(Call<SaveNotesResponseModel> call, Response<SaveNotesResponseModel> response) {
                if (response != null) {
                    if (response.body() != null) {
                        try {
                            if (response.body().getSuccess()) {
                                UtilMethods.showToast(getContext(), "Notes and Images have been Saved");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                            } catch (Exception ignored) {
                            }
                        }

                    } else {
                        UtilMethods.showToast(getContext(), "Error");
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveNotesResponseModel> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.showToast(getContext(), t.toString());
            }
        });
    }

    /**
     * Captures wavelayout as a bitmap, also saves it to the media store, and queues
     * SaveImageService with vitalsNotes and a payload shaped {"IMAGES":[...]}, passing this
     * fragment as the upload listener. The single array element is the image object's toString(),
     * so the array holds a JSON string, not a nested object. fileSize is the length of the decoded
     * JPEG in bytes.
     */
    private void SDIAPI(){
        try {

            Log.e("SDPAPI", "Save Document Image SERVICE IS started");
            JSONObject imageFileJson = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject imagesObject = new JSONObject();

            SharedPreferences prefs = getContext().getSharedPreferences(
                    Util.PATIENTDETAILS, Context.MODE_PRIVATE);

            try {
                wave_dummy_layout.setVisibility(View.VISIBLE);
                Bitmap bitmap = getWaveViewBitmap(wavelayout);
                String encodedImage = encodeImage(bitmap);

                Uri imagepath = getImageUri(getContext(), bitmap);
                String file = imagepath.getPath();


                imageFileJson.put("patientId", prefs.getString(Util.PATIENTID, null));
                imageFileJson.put("image", encodedImage);
                imageFileJson.put("fileName", "file.jpg");
                imageFileJson.put("fileSize", Base64.decode(encodedImage, Base64.DEFAULT).length);
                imageFileJson.put("type", "Northwind Clinic ECG");
                imageFileJson.put("procedureId", prefs.getString(Util.PROCEDUREID, "0"));
                jsonArray.put(imageFileJson.toString());
                imagesObject.put("IMAGES", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(getContext(), SaveImageService.class);
            intent.putExtra("NOTES", vitalsNotes);
            intent.putExtra("SDI_JSON", imagesObject.toString());


            // Any exception other than JSONException, such as one from capturing a view that has
            // no size yet, is swallowed by the outer catch and nothing is queued. After a
            // JSONException the intent is still queued with whatever payload was built.
            SaveImageService.enqueueWork(getContext(), intent,this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Renders every adapter item off screen, not only the visible ones, and stacks them top to
     * bottom on a white bitmap as wide as the RecyclerView. Each item is bound, measured at the
     * view's exact width with free height, laid out and drawn into its drawing cache. Three items
     * of 120 px give a 360 px bitmap with items at y 0, 120 and 240, and each cached bitmap is
     * recycled after drawing. Without an adapter it returns null.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {

                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);

            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }

        }
        return bigBitmap;
    }


    /**
     * Same upload as SDIAPI but captures select_image_layout, and only when that layout has at
     * least one child. Errors are logged under SDPI Error.
     */
    private void SDIAPIDummy(){
        try {
            if(select_image_layout.getChildCount()>0) {
                Log.e("SDPAPI", "Save Document Image SERVICE IS started");
                JSONObject imageFileJson = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject imagesObject = new JSONObject();

                SharedPreferences prefs = getContext().getSharedPreferences(
                        Util.PATIENTDETAILS, Context.MODE_PRIVATE);

                try {
                    Bitmap bitmapDummy = getWaveViewBitmap(select_image_layout);
                    String image_encoded = encodeImage(bitmapDummy);

                    Uri imagepath = getImageUri(getContext(), bitmapDummy);
                    String file = imagepath.getPath();
                    imageFileJson.put("patientId", prefs.getString(Util.PATIENTID, null));
                    imageFileJson.put("image", image_encoded);
                    imageFileJson.put("fileName", "file.jpg");
                    imageFileJson.put("fileSize", Base64.decode(image_encoded, Base64.DEFAULT).length);
                    imageFileJson.put("type", "Northwind Clinic ECG");
                    imageFileJson.put("procedureId", prefs.getString(Util.PROCEDUREID, "0"));
                    jsonArray.put(imageFileJson.toString());
                    imagesObject.put("IMAGES", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(getContext(), SaveImageService.class);
                intent.putExtra("NOTES", vitalsNotes);
                intent.putExtra("SDI_JSON", imagesObject.toString());

                SaveImageService.enqueueWork(getContext(), intent, this);
            }
        }catch (Exception exFinal){
            Log.e("SDPI Error",String.valueOf(exFinal.getMessage()));
        }
    }


    @Override
    public void imagesUploaded() {

    }


    @Override
    public void enableUploading() {
    }

    @Override
    public void disableUploading() {
    }

    public void dummyVitalsCalle(SaveVitalsRequest saveVitals){
    }
}
