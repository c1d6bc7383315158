/*
 * Lets a staff member choose a location from a searchable list, scan a CODE_128 barcode with the
 * camera, pick a pickup slot and save the scan for that location; a second location action fetches
 * per-lab pickup counts and shows them in a dialog. The location list is loaded once from the
 * server into alLocationsData, and the initial load, the empty search and the filter each wrap
 * every location in a one-child group for LocationAdapterExpanded, which calls back through
 * LocationsCallback. Choosing a location to scan stores locIdSelected, hides the list and, once
 * camera permission is held, shows the scanner. The detector thread then opens one details dialog
 * per scan, gated by blShowedPopup until scan-again is tapped. Submitting sends the stored staff
 * id, locIdSelected, the lab type derived from barcode length and the current date.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.LocationAdapterExpanded;
import jaltetix.epicpc.com.pojo.AllLocationsObj;
import jaltetix.epicpc.com.pojo.AllLocationsResponse;
import jaltetix.epicpc.com.pojo.ScannedOrdersCount;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class ScanBarcodeLabOrders extends Fragment implements LocationAdapterExpanded.LocationsCallback {
    RecyclerView rcvLocations;
    ConstraintLayout clScanner;
    FrameLayout flScanner;
    Button btnBack, scanAgain;
    ZoomControls zoomControls;
    Dialog dialog;
    EditText edittext;
    /**
     * Gates the detector so that only one barcode dialog opens per scan; set when a barcode is
     * detected and cleared only by the scan-again button.
     */
    boolean blShowedPopup = false;
    LocationAdapterExpanded adapter;
    List<AllLocationsObj> alLocationsData;
    Activity activity;
    SurfaceView cameraView;
    CameraSource cameraSource;
    TextView barcodeInfo, tvData;
    /**
     * Location chosen for scanning, set by clickedOnLocationForScan and sent by submitScanResult;
     * it stays 0 until a location is picked.
     */
    int locIdSelected;
    /**
     * Pickup slot picked in the details dialog: reset to -1 each time the dialog opens, then 1 for
     * the morning button or 2 for the evening button.
     */
    private int pickupSlotValue;
    /**
     * Login preferences; the staff id sent with both server calls is read from here, falling back
     * to "0" when absent.
     */
    SharedPreferences prefs;

    /**
     * Leaves the activity field to whatever getActivity returns at construction; onCreateView
     * replaces a null value with requireActivity.
     */
    public ScanBarcodeLabOrders() {
        this.activity = getActivity();
    }

    /**
     * The given activity is used for UI-thread posting, the application context, the camera
     * builders and the permission check.
     */
    public ScanBarcodeLabOrders(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the camera source before the view goes away so the camera is freed; onCreateView
     * builds a new source each time the view is recreated.
     */
    @Override
    public void onDestroyView() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        super.onDestroyView();
    }

    /**
     * Inflates the scanner layout, binds views and starts the location load, then wires the search
     * box, scan-again, zoom, back navigation, camera surface and barcode processor. The list,
     * scanner and dialogs all hang off the views bound here, so every later callback assumes this
     * has run.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_scan_barcode, container, false);
        cameraView =  view.findViewById(R.id.camera_view);
        barcodeInfo =  view.findViewById(R.id.txtContent);
        btnBack =  view.findViewById(R.id.btnBack);

        zoomControls = view.findViewById(R.id.zoom_control);
        scanAgain = view.findViewById(R.id.cb_scan_again);
        flScanner = view.findViewById(R.id.fl_scanner);
        rcvLocations = view.findViewById(R.id.rcv_locations);
        clScanner = view.findViewById(R.id.cl_scanner);
        edittext = view.findViewById(R.id.edittext);

        // The activity must be set before this point because the layout manager, the detector and
        // camera builders and the surface callback all use it.
        if (activity == null) {
            activity = requireActivity();
        }
        rcvLocations.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));

        prefs = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        // The list stays empty until this asynchronous call returns; until then alLocationsData is
        // null and the search box has nothing to work on.
        getAllLocationsApi();

        // The zoom buttons start hidden and are shown only when the camera preview is touched.
        zoomControls.hide();
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty query rebuilds the full list, so clearing the box after typing
                    // restores every location; while the data is still null the box does nothing.
                    if (s.length() == 0 && alLocationsData != null) {
                        List<AllLocationsObj> locationsList = new ArrayList<AllLocationsObj>();
                        for (int i=0;i<=alLocationsData.size()-1;i++){
                            List<AllLocationsObj> list = new ArrayList<AllLocationsObj>();
                            list.add(alLocationsData.get(i));
                            // Each location becomes a group with an empty title whose only child
                            // is the location itself; copying the id, name and abbreviation onto
                            // the group lets the adapter read them from the group row.
                            AllLocationsObj groupObj = new AllLocationsObj("",list);
                            groupObj.setLocationid(alLocationsData.get(i).getLocationid());
                            groupObj.setLocationName(alLocationsData.get(i).getLocationName());
                            groupObj.setAbbreviation(alLocationsData.get(i).getAbbreviation());
                            locationsList.add(groupObj);
                        }
                        adapter = new LocationAdapterExpanded(ScanBarcodeLabOrders.this, activity.getApplicationContext(), locationsList);
                        rcvLocations.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        filter(s.toString());
                    }
                } catch (Exception e) {
                    // Any failure while rebuilding the list is shown as a toast instead of
                    // escaping the text watcher.
                    Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        scanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag re-arms the detector so the next barcode seen opens a new
                // dialog; the scanner frame is shown again at the same time.
                blShowedPopup = false;
                scanAgain.setVisibility(View.GONE);
                flScanner.setVisibility(View.VISIBLE);
            }
        });

        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                zoomControls.show();
                // Returning false leaves the touch unconsumed, so the view still handles it
                // normally.
                return false;
            }
        });
        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zoom-in scales the preview view, not the camera, adding 1 per tap: a scale of 1
                // becomes 2, then 3.
                float currentXScale = cameraView.getScaleX();
                float currentYScale = cameraView.getScaleY();

                cameraView.setScaleX(currentXScale + 1);
                cameraView.setScaleY(currentYScale + 1);

                zoomControls.hide();
            }
        });
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float currentXScale = cameraView.getScaleX();
                float currentYScale = cameraView.getScaleY();
                // At scale 1 zoom-out changes nothing and the controls stay visible; above it one
                // step is removed, for example 3 becomes 2, and the controls hide.
                if (currentXScale == 1.0f && currentYScale == 1.0f){
                    cameraView.setScaleX(currentXScale);
                    cameraView.setScaleY(currentYScale);
                } else {
                    cameraView.setScaleX(currentXScale - 1);
                    cameraView.setScaleY(currentYScale - 1);
                    zoomControls.hide();
                }

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back replaces the home frame with a new HomeFragment and adds it to the back
                // stack; if that throws, the activity's back stack is popped instead.
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.home_screen_frame, new HomeFragment(activity));
                    transaction.addToBackStack(null);
                    transaction.commit();

                }
                catch (Exception e){
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
        // Only CODE_128 barcodes are decoded, so other formats in view are never reported to the
        // processor.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.CODE_128).build();

        // Frames from the camera source are fed to this detector, whose processor is set below.
        cameraSource = new CameraSource.Builder(activity, barcodeDetector).build();
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                try
                {
                    // Without camera permission the preview is not started;
                    // clickedOnLocationForScan asks for the permission before it makes the scanner
                    // container visible.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED)
                    {
                        return;
                    }
                    cameraSource.start(cameraView.getHolder());

                }

                catch (IOException e)
                {
                    // A start failure is only logged, which leaves the preview blank.
                    Log.e("CAMERA SOURCE", String.valueOf(e.getMessage()));
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stopping here ends the preview when the surface goes; the source itself is
                // released only in onDestroyView.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release()
            {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // Check that at least one barcode was detected
                if (barcodes.size() != 0)
                {
                    Log.d("#BARCODE", "receiveDetections: "+ barcodes.valueAt(0).displayValue);

                    if (blShowedPopup == false) {
                        // The flag is set on the detector thread before posting so that later
                        // frames do not open another dialog.
                        blShowedPopup = true;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hiding the scanner frame takes the preview out of sight while
                                // the details dialog is up.
                                flScanner.setVisibility(View.GONE);
                                showBarcodeDetailsDialog(barcodes.valueAt(0).displayValue);
                            }
                        });
                    }

                    // Set the string value to the text UI
                    barcodeInfo.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            barcodeInfo.setText(barcodes.valueAt(0).displayValue);
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * Keeps locations whose name contains the query ignoring case, skipping null entries and null
     * names; for example "st" matches "West" and "Station". The matches are wrapped into groups
     * like the full list and replace the adapter, so no match gives an empty list. It does nothing
     * while alLocationsData is null, and it is reached only with non-empty text.
     */
    private void filter(String text) throws Exception {
        List<AllLocationsObj> filteredList = new ArrayList<>();
        if (alLocationsData != null) {
            for (int i = 0; i < alLocationsData.size(); i++){
                if (alLocationsData.get(i) != null && alLocationsData.get(i).getLocationName() != null){
                    if (alLocationsData.get(i).getLocationName().toLowerCase().contains(text.toLowerCase())) {
                        filteredList.add(alLocationsData.get(i));
                    }
                }
            }
            List<AllLocationsObj> locationsList = new ArrayList<AllLocationsObj>();
            for (int i=0;i<=filteredList.size()-1;i++){
                List<AllLocationsObj> list = new ArrayList<AllLocationsObj>();
                list.add(filteredList.get(i));
                AllLocationsObj groupObj = new AllLocationsObj("",list);
                groupObj.setLocationid(filteredList.get(i).getLocationid());
                groupObj.setLocationName(filteredList.get(i).getLocationName());
                groupObj.setAbbreviation(filteredList.get(i).getAbbreviation());
                locationsList.add(groupObj);
            }
            adapter = new LocationAdapterExpanded(this, activity.getApplicationContext(), locationsList);
            rcvLocations.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the progress bar and fetches all locations asynchronously; Retrofit delivers the
     * callbacks on the main thread on Android, so the adapter can be set directly. A null response
     * or body leaves the list as it was, and a failure only dismisses the progress bar and logs.
     */
    private void getAllLocationsApi() throws NullPointerException {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<AllLocationsResponse> call = apiInterface.getAllLocations();
        call.enqueue(new Callback<AllLocationsResponse>() {
            @Override
            public void onResponse(Call<AllLocationsResponse> call, Response<AllLocationsResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        // The raw list is kept for the search box, which filters it or rebuilds
                        // the full list from it.
                        alLocationsData = response.body().getLocations();
                        List<AllLocationsObj> locationsList = new ArrayList<AllLocationsObj>();
                        for (int i=0;i<=alLocationsData.size()-1;i++){
                            List<AllLocationsObj> list = new ArrayList<AllLocationsObj>();
                            list.add(alLocationsData.get(i));
                            AllLocationsObj groupObj = new AllLocationsObj("",list);
                            groupObj.setLocationid(alLocationsData.get(i).getLocationid());
                            groupObj.setLocationName(alLocationsData.get(i).getLocationName());
                            groupObj.setAbbreviation(alLocationsData.get(i).getAbbreviation());
                            locationsList.add(groupObj);
                        }
                        adapter = new LocationAdapterExpanded(ScanBarcodeLabOrders.this, activity.getApplicationContext(), locationsList);
                        rcvLocations.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFailure(Call<AllLocationsResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
            }
        });
    }

    /**
     * Builds a non-cancelable dialog for one scanned barcode, choosing lab type, basket image and
     * title from the barcode length: 6 characters gives type 1, 8 gives type 2 and any other
     * length gives type 3, so "12345678" is type 2 and "1234567" is type 3. The type is captured
     * for the submit button.
     */
    private void showBarcodeDetailsDialog(String barcode) {
        int type = -1;
        dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        // The no-title feature has to be requested before setContentView; Android throws if a
        // feature is requested after content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.barcode_details_dialog);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        Button btnClose = dialog.findViewById(R.id.btn_close);
        Button btnClose2 = dialog.findViewById(R.id.btn_close_2);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        ImageView ivBasket = dialog.findViewById(R.id.iv_basket);
        Button btnSubmit = dialog.findViewById(R.id.btn_submit);
        RadioButton rbMorning = dialog.findViewById(R.id.rb_morning);
        RadioButton rbEvening = dialog.findViewById(R.id.rb_evening);
        // Back presses and outside taps cannot dismiss it; only the close buttons or a successful
        // submit do.
        dialog.setCancelable(false);
        pickupSlotValue =-1;

        // The barcode length decides the lab type
        if (barcode.length() == 6) {
            type = 1;
            ivBasket.setImageResource(R.drawable.basket_red);
            tvTitle.setText("Labcorp");
        } else if (barcode.length() == 8) {
            type = 2;
            ivBasket.setImageResource(R.drawable.basket_yellow);
            tvTitle.setText("Acme Lab");
        } else {
            type = 3;
            ivBasket.setImageResource(R.drawable.basket_blue);
            tvTitle.setText("Beaumont");
        }

        tvContent.setText(barcode);
        // Picking either slot is the only place in this code that enables the submit button.
        rbMorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickupSlotValue =1;
                btnSubmit.setEnabled(true);
            }
        });
        rbEvening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickupSlotValue =2;
                btnSubmit.setEnabled(true);
            }
        });
        // Closing hides the scanner and shows scan-again but leaves blShowedPopup set, so no new
        // dialog opens until scan-again is tapped.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flScanner.setVisibility(View.GONE);
                        scanAgain.setVisibility(View.VISIBLE);
                    }
                });

                dialog.dismiss();
            }
        });

        btnClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        flScanner.setVisibility(View.GONE);
                        scanAgain.setVisibility(View.VISIBLE);
                    }
                });

                dialog.dismiss();
            }
        });
        // type is assigned in several branches, so an effectively final copy is needed for the
        // click listener to capture it.
        int typeId =type;

        // Submit does not close the dialog itself; submitScanResult dismisses it only when the
        // server reports success.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitScanResult(typeId);
                    }
                });

            }
        });

        dialog.show();
        // Sizing is applied to the dialog window once it has been shown.
        setDialogDimensions(dialog);
    }

    /**
     * Fills a non-cancelable dialog with the location name and three per-lab pickup counts, each
     * shown as "Pickup - " followed by the number, for example "Pickup - 4"; the total count is
     * not displayed.
     */
    private void showScannedCountDialog(ScannedOrdersCount scannedOrdersCount, String selecetdlocname) {
        Dialog countdialog = new Dialog(getActivity());
        Window window = countdialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        countdialog.setContentView(R.layout.laborders_count_dialog);

        TextView tvLocationName = countdialog.findViewById(R.id.tv_location_name);
        Button btnClose = countdialog.findViewById(R.id.btn_close);
        Button btnClose2 = countdialog.findViewById(R.id.btn_close_2);
        TextView tvLabcorpPickupCount = countdialog.findViewById(R.id.tv_labcorp_pickupcount);
        TextView tvEpicPickupCount = countdialog.findViewById(R.id.tv_epic_pickupcount);
        TextView tvBeaumontPickupCount = countdialog.findViewById(R.id.tv_beaumont_pickupcount);

        countdialog.setCancelable(false);

        tvLocationName.setText(selecetdlocname);
        tvLabcorpPickupCount.setText("Pickup - "+scannedOrdersCount.getLabcorp());
        tvBeaumontPickupCount.setText("Pickup - "+scannedOrdersCount.getBeaumont());
        tvEpicPickupCount.setText("Pickup - "+scannedOrdersCount.getEpic());

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdialog.dismiss();
            }
        });

        btnClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdialog.dismiss();
            }
        });

        countdialog.show();
        setDialogDimensions(countdialog);
    }

    /**
     * Saves one scan with the staff id, locIdSelected, the lab type and the current date. On
     * success it closes the details dialog, shows the server message and offers scan-again. On an
     * unsuccessful reply it shows the message and keeps the dialog open for another try. A missing
     * "success" or "message" key throws inside the try and becomes a toast, and a network failure
     * only dismisses the progress bar, so the dialog stays open.
     */
    private void submitScanResult(int type) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.saveScanOrder(prefs.getString(Util.STAFFID, "0"), locIdSelected, type, CalendarUtil.getCurrentDateScanOrder());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        try {
                            if (response.body().get("success").getAsBoolean()) {
                                dialog.dismiss();
                                UtilMethods.showToast(activity.getApplicationContext(), response.body().get("message").getAsString());
                                flScanner.setVisibility(View.GONE);
                                scanAgain.setVisibility(View.VISIBLE);
                            } else {
                                UtilMethods.showToast(activity.getApplicationContext(), response.body().get("message").getAsString());
                            }
                        } catch (Exception e) {
                            Toast.makeText(getContext(), " " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Sets a dialog to 90% of the display's width and height, cast down to whole pixels: a 1080 by
     * 1920 display gives 972 by 1728.
     */
    private void setDialogDimensions(Dialog configureRoomDialog) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        int dialogWidth = (int) (deviceWidth * 0.9f);
        int dialogHeight = (int) (deviceHeight * 0.9f);
        configureRoomDialog.getWindow().setLayout(dialogWidth, dialogHeight);
    }

    /**
     * Stores the location, hides the list and search box, then either shows the scanner or asks
     * for camera permission with request code 100, which onRequestPermissionsResult matches. The
     * comparison with -1 tests for PackageManager.PERMISSION_DENIED.
     */
    @Override
    public void clickedOnLocationForScan(int locId) {
        locIdSelected = locId;
        rcvLocations.setVisibility(View.GONE);
        edittext.setVisibility(View.GONE);
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == -1) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        } else {
            clScanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view action for a location fetches and shows its pickup counts instead of opening the
     * scanner.
     */
    @Override
    public void clickedOnLocationForView(int locId, String selecetdlocname) {
        getScannedCount(locId, selecetdlocname);
    }

    /**
     * Fetches pickup counts for a location and always ends by showing the count dialog: a success
     * copies the server's counts, while an unsuccessful reply, a null response or body, an
     * exception or a network failure all show a dialog with every count at 0.
     */
    private void getScannedCount(int locationId, String locName) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<ScannedOrdersCount> call = apiInterface.getScannedOrderCounts(prefs.getString(Util.STAFFID, "0"), locationId);
        call.enqueue(new Callback<ScannedOrdersCount>() {
            @Override
            public void onResponse(Call<ScannedOrdersCount> call, Response<ScannedOrdersCount> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        try {
                            if (response.body().isSuccess()) {
                                // The four counts, total included, are copied into a fresh object
                                // before being shown.
                                ScannedOrdersCount responseData = new ScannedOrdersCount();
                                responseData.setTotal_count(response.body().getTotal_count());
                                responseData.setLabcorp(response.body().getLabcorp());
                                responseData.setEpic(response.body().getEpic());
                                responseData.setBeaumont(response.body().getBeaumont());

                                showScannedCountDialog(responseData, locName);
                            } else {
                                ScannedOrdersCount responseData = new ScannedOrdersCount();
                                responseData.setTotal_count(0);
                                responseData.setLabcorp(0);
                                responseData.setEpic(0);
                                responseData.setBeaumont(0);

                                showScannedCountDialog(responseData, locName);
                            }
                        } catch (Exception e) {
                            // The error toast is followed by a zero-count dialog, so the user
                            // still sees the location.
                            Toast.makeText(getContext(), " " + e.getMessage(), Toast.LENGTH_LONG).show();
                            ScannedOrdersCount responseData = new ScannedOrdersCount();
                            responseData.setTotal_count(0);
                            responseData.setLabcorp(0);
                            responseData.setEpic(0);
                            responseData.setBeaumont(0);

                            showScannedCountDialog(responseData, locName);
                        }
                    } else {
                        ScannedOrdersCount responseData = new ScannedOrdersCount();
                        responseData.setTotal_count(0);
                        responseData.setLabcorp(0);
                        responseData.setEpic(0);
                        responseData.setBeaumont(0);

                        showScannedCountDialog(responseData, locName);
                    }
                } else {
                    ScannedOrdersCount responseData = new ScannedOrdersCount();
                    responseData.setTotal_count(0);
                    responseData.setLabcorp(0);
                    responseData.setEpic(0);
                    responseData.setBeaumont(0);

                    showScannedCountDialog(responseData, locName);
                }
            }

            @Override
            public void onFailure(Call<ScannedOrdersCount> call, Throwable t) {
                UtilMethods.loadingDismiss();
                ScannedOrdersCount responseData = new ScannedOrdersCount();
                responseData.setTotal_count(0);
                responseData.setLabcorp(0);
                responseData.setEpic(0);
                responseData.setBeaumont(0);

                showScannedCountDialog(responseData, locName);
            }
        });
    }

    /**
     * Handles only request code 100 from clickedOnLocationForScan. A grant shows the scanner; a
     * denial, or an empty result when the request was cancelled, brings back the list and search
     * box that were hidden when the location was picked.
     */
    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clScanner.setVisibility(View.VISIBLE);
            } else {
                rcvLocations.setVisibility(View.VISIBLE);
                edittext.setVisibility(View.VISIBLE);
            }
        }
    }
}
