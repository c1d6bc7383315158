/*
 * Shows a summary of the current procedure and saves it to a server. The summary covers patient,
 * room, procedure, staff, equipment and supplies, all read from SharedPreferences on each resume.
 * Saving hides the edit icons and rebinds both list adapters, which call back into convert(). That
 * draws the summary layout into a JPEG in the cache directory, Base64-encodes it and posts it with
 * the procedure data through Retrofit. The count field lets only the first capture after a reset
 * send a request, and responses, failures and the no-network case set it back to zero. A
 * successful save records the procedure as completed and opens ScanProcedureFragment.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.adapter.EquipmentAdapter;
import jaltetix.epicpc.com.adapter.SuppliesAdapter;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.pojo.SaveProcedureResponse;
import jaltetix.epicpc.com.pojo.Supplies;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Implements the IConverPdf callback of both EquipmentAdapter and SuppliesAdapter, so either
 * adapter can start the capture by calling convert() on this fragment.
 */
public class ProcedureSummaryFragment extends Fragment implements View.OnClickListener, EquipmentAdapter.IConverPdf, SuppliesAdapter.IConverPdf {
    Button btnSaveProcedure, btnBack, btnLogout2;
    TextView txtPatientName, txtDOB, txtRoomName, txtProcedureName, txtStaffName, txtcheckVitals;
    NonScrollListView layout_equipmentList, lstViewSupplies;
    ImageView editEquipment, editSupplies;
    ArrayList<String> completedProcedureList;
    EquipmentAdapter adapter;
    /**
     * filePath is the last file written; pdfStoredFile is the file whose bytes
     * convertPDFToByteArray reads and whose length becomes fileSize.
     */
    private File filePath, pdfStoredFile;
    /**
     * Source image that createPdf scales onto its single PDF page.
     */
    private Bitmap bitmap;
    LinearLayout procedureSummaryLayout, imageLayout;
    ProgressDialog loading;
    SuppliesAdapter suppliesAdapter;
    public ArrayList<Equipments> equipmentList;
    public ArrayList<Supplies> suppliesList;
    /**
     * Passed to setPatientDetails on each resume to decide whether the equipment and supplies rows
     * are built in edit mode.
     */
    boolean EquipmentEditflag = false, suppliesEditFlag = false;
    /**
     * Base64 text of the captured file, written into the "pdf" field of the save request.
     */
    private String pdfBase64;
    /**
     * Size of the captured file in whole kilobytes, sent as "fileSize".
     */
    private long fileSize;
    /**
     * Counts captures since the last reset; only the capture that raises it to 1 builds and sends
     * a request.
     */
    private int count = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is only inflated here; the texts and lists are filled in onResume, so they
        // are read again each time the fragment comes back from an edit screen.
        View v = inflater.inflate(R.layout.proceduresummary, container, false);

        btnBack = v.findViewById(R.id.btnBack);
        btnLogout2 = v.findViewById(R.id.btnLogout2);
        btnSaveProcedure = v.findViewById(R.id.btnSaveProcedure);

        txtPatientName = v.findViewById(R.id.txtPatientName);
        txtDOB = v.findViewById(R.id.txtDOB);
        txtRoomName = v.findViewById(R.id.txtRoomName);
        txtProcedureName = v.findViewById(R.id.txtProcedureName);
        txtStaffName = v.findViewById(R.id.txtStaffName);
        layout_equipmentList = v.findViewById(R.id.layout_equipmentList);
        lstViewSupplies = v.findViewById(R.id.lstViewSupplies);
        editEquipment = v.findViewById(R.id.editEquipment);
        editSupplies = v.findViewById(R.id.editSupplies);
        procedureSummaryLayout = v.findViewById(R.id.procedureSummaryLayout);
        // Uses the same id as procedureSummaryLayout, so imageLayout and procedureSummaryLayout
        // refer to one view, and the capture draws the whole summary layout.
        imageLayout = v.findViewById(R.id.procedureSummaryLayout);



        txtcheckVitals = v.findViewById(R.id.txtcheckVitals);

        txtcheckVitals.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnSaveProcedure.setOnClickListener(this);
        editEquipment.setOnClickListener(this);
        editSupplies.setOnClickListener(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The icons are shown again here because adapterCallForPDF hides them before a capture.
        editEquipment.setVisibility(View.VISIBLE);
        editSupplies.setVisibility(View.VISIBLE);

        setPatientDetails(EquipmentEditflag, suppliesEditFlag);

    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManagers;
        Fragment fragment;
        FragmentTransaction fragmentTransaction;
        // Each case handles one clickable view registered in onCreateView.
        switch (v.getId()) {
            case R.id.btnBack:
                // Returns to the previous fragment on the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout2:
                // Staff whose admin flag is the string "1" get the device list; everyone else is
                // logged out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnSaveProcedure:
                // Starts the save: the adapters are rebound and the capture and upload follow
                // through convert().
                adapterCallForPDF();
                break;


            case R.id.editEquipment:
                fragmentManagers = getFragmentManager();

                Bundle bundle = new Bundle();
                // The edit screen receives an "editSupply" argument set to "true".
                bundle.putString("editSupply", "true");

                fragment = new AddEquipmentFragment();
                fragment.setArguments(bundle);
                fragmentTransaction = fragmentManagers.beginTransaction();
                // The MA flow flag selects the container: home_screen_frame when set,
                // framePatienDetails otherwise. addToBackStack lets Back return to this summary.
                fragmentTransaction.replace(UtilMethods.getIsFromMAFlow(getContext()) ? R.id.home_screen_frame : R.id.framePatienDetails, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case R.id.editSupplies:
                fragmentManagers = getFragmentManager();

                Bundle b1 = new Bundle();
                // The supplies screen receives an "editEquipment" argument set to "true".
                b1.putString("editEquipment", "true");

                fragment = new ScanSuppliesFragment();
                fragment.setArguments(b1);
                fragmentTransaction = fragmentManagers.beginTransaction();
                fragmentTransaction.replace(UtilMethods.getIsFromMAFlow(getContext()) ? R.id.home_screen_frame : R.id.framePatienDetails, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case R.id.txtcheckVitals:
                checkVitals();
                break;
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. The view's content is not
     * scaled, so parts outside width by height are cut off.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    /**
     * Captures the given view as a JPEG in the cache directory and, on the first capture since
     * count was reset, sends the save request. Without storage permission it asks for it instead.
     */
    public void createImage(View binding) {

        if (checkPermission()) {

            // The bitmap takes the view's current size, so the view must already be laid out;
            // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
            Bitmap measureAndLayoutBitmap = Bitmap.createBitmap(binding.getWidth(), binding.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(measureAndLayoutBitmap);
            binding.draw(canvas);
            filePath = new File(getContext().getCacheDir(), "file.jpeg");
            // Any earlier capture with the same name is removed before the new image is written.
            if (filePath.exists()) {
                filePath.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(filePath);
                // Quality 100 is the highest JPEG quality, so the file is as large as this format
                // makes it.
                measureAndLayoutBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Points the upload source at the JPEG just written; convertPDFToByteArray reads from
            // this field.
            pdfStoredFile = new File(getContext().getCacheDir(), "file.jpeg");

            // Both adapters can call convert(), so several captures may run for one save. With two
            // calls, the first raises count to 1 and sends the request; the second raises it to 2
            // and only rewrites the image.
            count++;

            if (count == 1){
                // Base64.DEFAULT breaks the text into lines and ends it with a newline; trim
                // removes only the leading and trailing whitespace.
                pdfBase64 = Base64.encodeToString(convertPDFToByteArray(), Base64.DEFAULT).trim();
                // Integer division rounds down to whole kilobytes: a 150000-byte file gives 146.
                fileSize = pdfStoredFile.length() / 1024;

                createRequestJsonObject();

            }
        } else {
            requestPermission();
        }
    }

    /**
     * Builds a one-page PDF the size of the summary layout, draws the bitmap field scaled to that
     * size and writes it to a fixed path on external storage. It then applies the same count check
     * as createImage before sending the request.
     */
    private void createPdf() {

        if (checkPermission()) {
            //  Initialize Variables
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            // The page takes the layout's on-screen pixel size, truncated to whole numbers below.
            float hight = procedureSummaryLayout.getHeight();
            float widht = procedureSummaryLayout.getWidth();

            int convertHighet = (int) hight, convertWidth = (int) widht;

            PdfDocument document = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();

            Paint paint = new Paint();
            // A default Paint is opaque black, so the whole page is filled black before the bitmap
            // covers it.
            canvas.drawPaint(paint);

            // The scaled copy replaces the bitmap field, so later calls start from the scaled
            // image.
            bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

            paint.setColor(Color.BLUE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            document.finishPage(page);
            // write the document content

            filePath = new File("/sdcard/pdffromlayout.pdf");

            try {
                // On an IOException a toast shows the error, and the document is still closed and
                // the file still used below.
                document.writeTo(new FileOutputStream(filePath));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            }
            // close the document
            document.close();
            pdfStoredFile = new File("/sdcard/pdffromlayout.pdf");

            count++;

            if (count == 1){
                pdfBase64 = Base64.encodeToString(convertPDFToByteArray(), Base64.DEFAULT).trim();
                fileSize = pdfStoredFile.length() / 1024;

                createRequestJsonObject();

            }

        } else {
            requestPermission();
        }

    }

    /**
     * Reports whether WRITE_EXTERNAL_STORAGE is granted; createImage and createPdf call it before
     * drawing anything.
     */
    private boolean checkPermission() {
        int add = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (add != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    private void requestPermission() {
        // If Android says a rationale should be shown, only a toast appears and no request is
        // made, so the user has to grant the permission in settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            // Request code 200 is the one onRequestPermissionsResult checks for.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (StoragePermission) {
                        createImage(imageLayout);
                    }
                }
                break;
        }
    }

    /**
     * Opens the PDF at the fixed external path in another app through the FileProvider authority
     * and grants it read access to the URI. Nothing happens if the file does not exist.
     */
    private void openGeneratedPDF() {

        File file = new File("/sdcard/pdffromlayout.pdf");
        pdfStoredFile = file;
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority string has to match a provider declared for this app, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(getActivity(), "jaltetix.epicpc.com.provider", file);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                // If no installed app handles application/pdf, a toast is shown instead.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens EnterVitalsFragment in the container chosen by the MA flow flag, with a back stack
     * entry.
     */
    private void checkVitals() {
        FragmentManager fragmentManagers = getFragmentManager();
        Fragment fragment = new EnterVitalsFragment();
        FragmentTransaction fragmentTransaction = fragmentManagers.beginTransaction();
        fragmentTransaction.replace(UtilMethods.getIsFromMAFlow(getContext()) ? R.id.home_screen_frame : R.id.framePatienDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Fills the header texts from the patient preferences and staff details, then rebuilds both
     * lists with the given edit flags.
     */
    private void setPatientDetails(boolean editFlag, boolean suppliesEditFlags) {

        SharedPreferences patientpref = getContext().getSharedPreferences(Util.PATIENTDETAILS, Activity.MODE_PRIVATE);
        SharedPreferences.Editor patienteditor = patientpref.edit();

        //Set patient Data.
        txtPatientName.setText(patientpref.getString(Util.FNAME, null) + " " + patientpref.getString(Util.LNAME, null));
        txtDOB.setText(patientpref.getString(Util.DOB, null));
        txtRoomName.setText(patientpref.getString(Util.SCANROOM, null));
        txtProcedureName.setText(patientpref.getString(Util.scanProcedure, null));
        txtStaffName.setText(UtilMethods.getStaffName(getContext()));

        setEquipmentName(editFlag, suppliesEditFlags);

    }

    /**
     * Reloads equipment and supplies from SharedPreferences on every call, so changes made on the
     * edit screens appear when the fragment resumes.
     */
    private void setEquipmentName(boolean editFlag, boolean suppliesEditFlags) {
        equipmentList = UtilMethods.getEquipmentsFromSharedPreferences(getActivity());
        suppliesList = UtilMethods.getSuppliesFromSharedPreferences(getActivity());

        // An empty list is shown as one "None" row built with edit mode off, so there is no edit
        // control on it.
        if (equipmentList.size() == 0) {
            ArrayList<Equipments> equipmentsArrayList = new ArrayList<>();
            Equipments equipments = new Equipments();
            equipments.setEquipmentId("None");
            equipments.setEquipmentName("None");
            equipmentsArrayList.add(equipments);
            adapter = new EquipmentAdapter(getActivity(), equipmentsArrayList, false, this);
            layout_equipmentList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The list height is set from its rows here so the single placeholder row gets
            // measured and shown.
            setListViewHeightBasedOnChildren(layout_equipmentList);
        } else {
            adapter = new EquipmentAdapter(getActivity(), equipmentList, editFlag, this);
            layout_equipmentList.setAdapter(adapter);
        }

        if (suppliesList.size() == 0) {
            ArrayList<Supplies> suppliesArrayList = new ArrayList<>();
            Supplies supplies = new Supplies();
            supplies.setSupplyName("None");
            suppliesArrayList.add(supplies);
            suppliesAdapter = new SuppliesAdapter(getActivity(), suppliesArrayList, false, this);
            lstViewSupplies.setAdapter(suppliesAdapter);
            suppliesAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(lstViewSupplies);
        } else {
            suppliesAdapter = new SuppliesAdapter(getActivity(), suppliesList, suppliesEditFlags, this);
            lstViewSupplies.setAdapter(suppliesAdapter);
            suppliesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the save request from the patient, login and list preferences plus the captured file,
     * and sends it when a network is available.
     */
    public void createRequestJsonObject() {

        JSONObject jsonObject = new JSONObject();
        try {

            SharedPreferences patientpref = getContext().getSharedPreferences(Util.PATIENTDETAILS, Activity.MODE_PRIVATE);
            SharedPreferences loginPrefs = getContext().getSharedPreferences(Util.LOGINSTATUS, Activity.MODE_PRIVATE);
            SharedPreferences.Editor patienteditor = patientpref.edit();

            // These locals shadow the fields, so the request uses a fresh read of the stored
            // lists, not the placeholder rows shown on screen. An empty list gives an empty JSON
            // array.
            ArrayList<Equipments> equipmentList = UtilMethods.getEquipmentsFromSharedPreferences(getContext());
            ArrayList<Supplies> suppliesList = UtilMethods.getSuppliesFromSharedPreferences(getContext());

            jsonObject.put("patientId", patientpref.getString(Util.PATIENTID, null));
            // Missing procedure and room ids are sent as "0", while a missing patient id is sent
            // as null.
            jsonObject.put("procedureId", patientpref.getString(Util.PROCEDUREID, "0"));
            jsonObject.put("roomId", patientpref.getString(Util.ROOMID, "0"));
            jsonObject.put("staffId", UtilMethods.getStaffID(getContext()));
            jsonObject.put("status", "Complete");

            JSONArray equipmentArray = new JSONArray();
            JSONArray suppliesArray = new JSONArray();
            for (int i = 0; i < equipmentList.size(); i++) {
                // Equipment is sent as an array of names only, without ids.
                equipmentArray.put(equipmentList.get(i).getEquipmentName());
            }
            for (int i = 0; i < suppliesList.size(); i++) {
                JSONObject supplyObject = new JSONObject();
                supplyObject.put("item_no", suppliesList.get(i).getSupplyId());
                supplyObject.put("item_desc", suppliesList.get(i).getSupplyName());
                supplyObject.put("qty", suppliesList.get(i).getSupplyCount());
                supplyObject.put("cost_ea", suppliesList.get(i).getCost_ea());
                supplyObject.put("trx_binloc", suppliesList.get(i).getTrx_binloc());
                supplyObject.put("trx_mfrlot", suppliesList.get(i).getTrx_mfrlot());
                suppliesArray.put(supplyObject);
            }

            jsonObject.put("equipments", equipmentArray);
            jsonObject.put("supplies", suppliesArray);
            jsonObject.put("pdf", pdfBase64);
            // The name and size describe the JPEG written by createImage, even though the field is
            // called "pdf".
            jsonObject.put("fileName", "file.jpeg");
            jsonObject.put("fileSize", fileSize);
            jsonObject.put("staffName", loginPrefs.getString(Util.STAFFNAME, null));

            Log.e("TAG", "Save request built, fileSize: " + fileSize);

            // With no network the request is not sent, a message is shown and count is reset.
            if (UtilMethods.isNetworkAvailable(getContext())) {
                callSaveProcedureAPI(jsonObject);
            } else {
                // The count is reset so that the next capture can send the request again.
                count = 0;
                UtilMethods.showToast(getContext(), "No network connection. Please try again.");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request body as a string through the client from ApiClient.getClient3 and handles
     * the answer asynchronously. A progress bar is shown until a response or failure comes back.
     */
    public void callSaveProcedureAPI(JSONObject requestBody) {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<SaveProcedureResponse> call = apiService.saveProcedure(requestBody.toString());
        call.enqueue(new Callback<SaveProcedureResponse>() {
            @Override
            public void onResponse(Call<SaveProcedureResponse> call, Response<SaveProcedureResponse> response) {

                UtilMethods.loadingDismiss();

                if (response != null) {
                    try {
                        // Success needs both a parsed body and getSuccess() returning true. The
                        // toast then shows getMessage1(), and the app moves on to the procedure
                        // list.
                        if (response != null && response.body() != null && response.body().getSuccess()) {
                            UtilMethods.showToast(getContext(), response.body().getMessage1());

                            callToProcedureListFragment();
                            count = 0;

                        } else {
                            // The count is reset on a rejected save too, so the user can press
                            // save again.
                            count = 0;
                            try {
                                // A failed response without a body is expected to carry a JSON
                                // error body with a "message" field. If parsing it fails, the
                                // exception text is shown instead.
                                if (response.body() != null) {
                                    // A body that reports failure is shown with getMessage(), not
                                    // getMessage1().
                                    UtilMethods.showToast(getContext(), response.body().getMessage());
                                } else {
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    UtilMethods.showToast(getContext(), jsonObject.get("message").toString());
                                }


                            } catch (Exception e) {
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.showToast(getContext(), e.toString());

                        callToProcedureListFragment();
                        count = 0;
                    }

                }
            }

            @Override
            public void onFailure(Call<SaveProcedureResponse> call, Throwable t) {
                // A network or conversion failure is only logged; the user sees the progress bar
                // close with no message.
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                count = 0;

            }
        });
    }

    /**
     * Adds the current procedure to the shared completed list, when that list exists, and stores
     * the list. It then shows ScanProcedureFragment on the back stack, in the MA flow's container
     * when the summary is in it.
     */
    private void callToProcedureListFragment() {
        SharedPreferences patientpref = getContext().getSharedPreferences(Util.PATIENTDETAILS, Activity.MODE_PRIVATE);
        SharedPreferences.Editor patienteditor = patientpref.edit();

        // When the shared list is null, the current procedure is not recorded, but the save and
        // navigation below still run.
        if (LoginActivity.completedProcedureList != null) {
            LoginActivity.completedProcedureList.add(patientpref.getString(Util.scanProcedure, null));
        }

        UtilMethods.saveCompletedProcedureListIntoSharedPreferences(getContext(), LoginActivity.completedProcedureList);

        boolean isMaFlow = UtilMethods.getIsFromMAFlow(getContext());

        FragmentManager fragmentManagers = getFragmentManager();
        Fragment fragment = null;

        fragment = new ScanProcedureFragment();
        FragmentTransaction fragmentTransaction = fragmentManagers.beginTransaction();
        // The new fragment is added to the back stack, so Back from the procedure list returns to
        // this summary.
        fragmentTransaction.replace(isMaFlow ? R.id.home_screen_frame : R.id.framePatienDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Sets a ListView's height to the total of its measured rows plus the dividers, so it can sit
     * inside a scrolling parent without scrolling itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // The width uses UNSPECIFIED mode, so each row is measured at the width it asks for, not
        // limited by the list's width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The row view returned by the adapter is passed back as the recycled view for the
            // next row, which saves inflating a new row each time.
            view = listAdapter.getView(i, view, listView);
            // Only the first row is given layout params; later rows are recycled from it and keep
            // them.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With 3 rows of 40 px and a 2 px divider, the height is 120 + 2 × 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void convert() {

        // Capture the summary layout once the pending UI updates have run.
        Handler handler = new Handler();
        // A zero delay still queues the capture behind work already posted to the main looper, so
        // the rows bound just before can be drawn first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each call captures again; the count check in createImage stops repeat calls from
                // sending more requests.
                createImage(imageLayout);
            }
        }, 0);

    }

    /**
     * Prepares the summary for capture by hiding the edit icons and switching both adapters into
     * their capture state.
     */
    private void adapterCallForPDF() {
        editEquipment.setVisibility(View.GONE);
        editSupplies.setVisibility(View.GONE);
        // The flags are set on the adapters and their rows bound again, so the capture starts
        // from convert(): both adapters were given this fragment as their IConverPdf callback.
        if (lstViewSupplies.getAdapter().getCount() == 0) {
            ((EquipmentAdapter) layout_equipmentList.getAdapter()).showdeletebutton = true;
        } else {
            ((EquipmentAdapter) layout_equipmentList.getAdapter()).btnDeleteEquipment.setVisibility(View.GONE);
        }
        ((SuppliesAdapter) lstViewSupplies.getAdapter()).showButton = true;
        ((EquipmentAdapter) layout_equipmentList.getAdapter()).notifyDataSetChanged();
        ((SuppliesAdapter) lstViewSupplies.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Reads the stored file into a byte array.
     *
     * @return the bytes read from the stored file
     */
    private byte[] convertPDFToByteArray() {
        // Reads pdfStoredFile through a 1 KB buffer and appends each chunk to an in-memory stream.
        FileInputStream fileInputStream = null;

        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            fileInputStream = new FileInputStream(pdfStoredFile);
            byte[] b = new byte[1024];
            int bytesRead = 0;
            // read returns -1 at end of file; each call may fill less than the buffer, so only
            // bytesRead bytes are written.
            while ((bytesRead = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, bytesRead);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed in finally whether or not the read succeeded; a failure
            // to close is only printed.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The output stream is created before anything that can throw, so it is never null here.
        return bos.toByteArray();
    }
}
