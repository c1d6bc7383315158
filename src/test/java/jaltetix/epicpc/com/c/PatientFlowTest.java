package jaltetix.epicpc.com.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.IsabelActivity;
import jaltetix.epicpc.com.activities.IsabelChecklistActivity;
import jaltetix.epicpc.com.activities.PatientDetailsActivity;
import jaltetix.epicpc.com.fragments.DemographicInformationFragment;
import jaltetix.epicpc.com.fragments.IntakeProcedureFragment;
import jaltetix.epicpc.com.fragments.PatientCheckoutFragment;
import jaltetix.epicpc.com.fragments.PatientIntakeFragment;
import jaltetix.epicpc.com.utils.UtilMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PatientFlowTest extends AppTestBase {

    // WorkManager stays initialised from the previous test in the same class, and FileProvider keeps
    // the previous test's file roots.
    @Override
    public void startServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.startServer();
    }

    /** Patient 301 (John Smith, EHR 5001), appointment 7001, chosen as the schedule row does. */
    PatientDetailsActivity openPatient() {
        signIn("mmiller", "Ma#2024");
        Activity any = Robolectric.buildActivity(Activity.class).get();
        UtilMethods.savePatientIntoSharedPreferences(any, "John", "Smith", "1980-03-14", "5001", "PN0001", "", "", "301", "9001");
        UtilMethods.setAppointmentId(any, 7001);
        UtilMethods.setAllScriptId(any, "5001");
        UtilMethods.saveRoomDataIntoSharedPreferences(any, "Exam 1", "1", "7001");
        PatientDetailsActivity a = Robolectric.buildActivity(PatientDetailsActivity.class).setup().get();
        settle();
        return a;
    }

    static Fragment shown(PatientDetailsActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.framePatienDetails);
    }

    static void scan(PatientDetailsActivity a, String code) {
        a.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        settle();
    }

    @Test
    public void c1ScanRoomOpensIntake() {
        PatientDetailsActivity a = openPatient();
        scan(a, "ROOMNFM00001");
        assertTrue(shown(a) instanceof IntakeProcedureFragment);
        assertEquals("John Smith", ((TextView) a.findViewById(R.id.txtPatientName)).getText().toString());
        assertEquals("ROOMNFM00001", server.received("rooms/scan").get(0).get("barcode").getAsString());
    }

    @Test
    public void unknownRoomBarcodeIsRefused() {
        PatientDetailsActivity a = openPatient();
        scan(a, "NOSUCHROOM");
        assertTrue(!(shown(a) instanceof IntakeProcedureFragment));
        assertEquals("No room has barcode NOSUCHROOM", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Scans room Exam 1 and opens the intake menu. */
    PatientDetailsActivity openIntake() {
        PatientDetailsActivity a = openPatient();
        scan(a, "ROOMNFM00001");
        a.findViewById(R.id.btnPatientIntake).performClick();
        settle();
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void c2QuestionnaireShownAndNoteSaved() {
        PatientDetailsActivity a = openPatient();
        RecyclerView chronic = a.findViewById(R.id.chrinicRecyclerView);
        assertTrue(chronic.getAdapter().getItemCount() > 0);
        a.findViewById(R.id.image_note_click).performClick();
        settle();
        type(a, R.id.editNotes, "Patient reports dizziness");
        a.findViewById(R.id.btnSaveNotesImages).performClick();
        settle();
        assertEquals("Notes and Images have been Saved", ShadowToast.getTextOfLatestToast());
        JsonObject note = server.received("complaints/savenote").get(0);
        assertTrue(note.toString().contains("Patient reports dizziness"));
    }

    @Test
    public void c3c4VitalsSavedByHandShowOnIntakeMenu() {
        PatientDetailsActivity a = openIntake();
        assertEquals(View.GONE, a.findViewById(R.id.layoutVitalsRecord).getVisibility());
        a.findViewById(R.id.btnEnterVitls).performClick();
        settle();
        type(a, R.id.EdtTxtHighBP, "120");
        type(a, R.id.editTxtLowBP, "80");
        type(a, R.id.EditTxtPulse, "72");
        a.findViewById(R.id.saveBtn).performClick();
        settle();
        assertTrue(shown(a) instanceof PatientIntakeFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutVitalsRecord).getVisibility());
        assertEquals("Re-Record Vitals", ((TextView) a.findViewById(R.id.btnEnterVitls)).getText().toString());
        JsonObject v = server.data().getAsJsonArray("vitals").get(server.data().getAsJsonArray("vitals").size() - 1).getAsJsonObject();
        assertEquals("120", v.get("SystolicBP").getAsString());
        assertEquals("80", v.get("DiastolicBP").getAsString());
    }

    @Test
    public void c4PulseOutOfRangeIsRefused() {
        PatientDetailsActivity a = openIntake();
        a.findViewById(R.id.btnEnterVitls).performClick();
        settle();
        type(a, R.id.EditTxtPulse, "300");
        a.findViewById(R.id.saveBtn).performClick();
        settle();
        assertEquals("Entered pulse exceeded the expected range", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.received("vitals/save").size());
    }

    PatientDetailsActivity openComplaints() {
        PatientDetailsActivity a = openIntake();
        a.findViewById(R.id.btnChiefComplaint).performClick();
        settle();
        return a;
    }

    @Test
    public void c6ComplaintListedDeletedAndUploaded() {
        PatientDetailsActivity a = openComplaints();
        ListView list = a.findViewById(R.id.lstViewComplaints);
        assertEquals(1, list.getAdapter().getCount());
        a.findViewById(R.id.btnUploadComplaint).performClick();
        settle();
        assertEquals("Complaints Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data().getAsJsonArray("complaints").get(0).getAsJsonObject().get("updateAllscript").getAsInt());
        list.getAdapter().getView(0, null, list).findViewById(R.id.deleteComplaint).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, server.data().getAsJsonArray("complaints").size());
    }

    static void choose(Activity a, int spinnerId, String item) {
        Spinner sp = a.findViewById(spinnerId);
        for (int i = 0; i < sp.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(sp.getAdapter().getItem(i)))) sp.setSelection(i);
        }
        settle();
    }

    @Test
    public void c7ComplaintAddedThroughSummary() {
        PatientDetailsActivity a = openComplaints();
        a.findViewById(R.id.btnCompleteComplnt).performClick();
        settle();
        choose(a, R.id.spinnerSymptoms, "Fever");
        type(a, R.id.edtTxtDuration, "2");
        type(a, R.id.editTextNotes, "since Monday");
        a.findViewById(R.id.btnCompleteComplnt).performClick();
        settle();
        a.findViewById(R.id.btnCompleteComplaint).performClick();
        settle();
        assertEquals(2, ((ListView) a.findViewById(R.id.lstViewComplaints)).getAdapter().getCount());
        JsonObject c = server.data().getAsJsonArray("complaints").get(1).getAsJsonObject();
        assertEquals("Fever", c.get("chief_complaint_name").getAsString());
        assertTrue(c.get("notes").getAsString().contains("since Monday"));
    }

    @Test
    public void c8IsabelChecklistFromComplaintSummary() {
        PatientDetailsActivity a = openComplaints();
        a.findViewById(R.id.btnCompleteComplnt).performClick();
        settle();
        choose(a, R.id.spinnerSymptoms, "Fever");
        a.findViewById(R.id.btnCompleteComplnt).performClick();
        settle();
        a.findViewById(R.id.isabel_start_btn).performClick();
        IsabelActivity isabel = Robolectric.buildActivity(IsabelActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        settle();
        isabel.findViewById(R.id.male_btn).performClick();
        type(isabel, R.id.add_symptoms_text, "cough");
        isabel.findViewById(R.id.add_btn).performClick();
        type(isabel, R.id.add_symptoms_text, "fever");
        isabel.findViewById(R.id.add_btn).performClick();
        isabel.findViewById(R.id.fetch_api).performClick();
        settle();
        IsabelChecklistActivity list = Robolectric.buildActivity(IsabelChecklistActivity.class, shadowOf(isabel).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView rv = list.findViewById(R.id.checklist_recyclerview);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        assertTrue(rv.getAdapter().getItemCount() >= 2);
        String q = server.received("ranked_differential_diagnoses").get(0).get("querytext").getAsString();
        assertTrue(q.contains("cough") && q.contains("fever"));
    }

    @Test
    public void c9HistoryConfirmedWithNoteShownNextTime() {
        PatientDetailsActivity a = openIntake();
        a.findViewById(R.id.btnReviewHistory).performClick();
        settle();
        assertTrue(((ListView) a.findViewById(R.id.listViewProblmList)).getAdapter().getCount() > 0);
        type(a, R.id.editTextNotes, "No changes since last visit");
        a.findViewById(R.id.btnConfirmHistory).performClick();
        settle();
        assertEquals("History confirmed", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a) instanceof PatientIntakeFragment);
        a.findViewById(R.id.btnReviewHistory).performClick();
        settle();
        assertEquals("No changes since last visit", ((TextView) a.findViewById(R.id.editTextNotes)).getText().toString());
    }

    @Test
    public void c12EndEncounterFromIntakeMenu() {
        PatientDetailsActivity a = openPatient();
        scan(a, "ROOMNFM00001");
        a.findViewById(R.id.btnEndPatienCounter).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Encounter ended", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, UtilMethods.getPatientID(a));
        assertTrue(server.data().getAsJsonArray("encounters").get(0).getAsJsonObject().has("ended"));
    }

    @Test
    public void c13CheckOutFromIntakeMenuAndBackPopsByName() {
        PatientDetailsActivity a = openPatient();
        scan(a, "ROOMNFM00001");
        a.findViewById(R.id.btnSchedule).performClick();
        settle();
        assertTrue(shown(a) instanceof PatientCheckoutFragment);
        a.findViewById(R.id.btnBack).performClick();
        settle();
        assertTrue(shown(a) instanceof IntakeProcedureFragment);
        a.findViewById(R.id.btnSchedule).performClick();
        settle();
        a.findViewById(R.id.btnEndPatienCounter).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Patient CheckedOut Succesfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.received("patients/checkOut").get(server.received("patients/checkOut").size() - 1);
        assertEquals("Completed", sent.get("statusChange").getAsString());
        assertEquals("7001", sent.get("AppointmentID").getAsString());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void c13CheckoutListsOrdersAndCancelsOneWithReason() {
        server.data().add("procedures", com.google.gson.JsonParser.parseString(
                "[{\"id\":1,\"patientId\":\"301\",\"name\":\"Flu Shot\",\"status\":\"Completed\"}]"));
        PatientDetailsActivity a = openPatient();
        scan(a, "ROOMNFM00001");
        a.findViewById(R.id.btnSchedule).performClick();
        settle();
        ListView done = a.findViewById(R.id.listViewCompletedProceduresList);
        assertEquals("Flu Shot  Completed", ((TextView) done.getAdapter().getView(0, null, done).findViewById(R.id.procedureName)).getText().toString());
        ListView open = a.findViewById(R.id.listViewOpenOrders);
        assertEquals(2, open.getAdapter().getCount());
        assertEquals("CBC 01/10/2025", open.getAdapter().getItem(0));
        open.measure(0, 0);
        open.layout(0, 0, 1000, 1000);
        open.getChildAt(0).findViewById(R.id.textViewOpenOrderName).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof TextView && "Patient Refused Treatment".equals(((TextView) menu.getChildAt(i)).getText().toString())) menu.getChildAt(i).performClick();
        settle();
        JsonObject sent = server.received("order/cancel").get(0);
        assertEquals("6001", sent.get("OrderID").getAsString());
        assertEquals("Patient Refused Treatment", sent.get("reason").getAsString());
        assertEquals("Cancelled", server.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("Status").getAsString());
        assertEquals(1, open.getAdapter().getCount());
        assertEquals("ECG 01/10/2025", open.getAdapter().getItem(0));
    }

    /** Demographic information for patient 301 in the home frame, as the schedule row opens it; picks {@code doc}. */
    Fragment openDocument(HomeActivity home, String doc) {
        Bundle b = new Bundle();
        b.putString("allscriptId", "5001");
        b.putString("patientName", "John Smith");
        b.putString("patientDOB", "1980-03-14");
        b.putString("patientID", "301");
        DemographicInformationFragment f = new DemographicInformationFragment();
        f.setArguments(b);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.home_screen_frame, f).addToBackStack(null).commit();
        settle();
        home.findViewById(R.id.textView_documentType).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout_list);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView t = items.getChildAt(i).findViewById(R.id.textView_listItem);
            if (t.getText().toString().equals(doc)) t.performClick();
        }
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_screen_frame);
    }

    /** Takes a photo as the camera does: writes the picture to the file the app handed over, then RESULT_OK. */
    static void photo(Activity a, Fragment f, int side) throws Exception {
        a.findViewById(side).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        File[] files = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = files[0];
        for (File x : files) if (x.lastModified() >= newest.lastModified() && x.length() == 0) newest = x;
        try (FileOutputStream out = new FileOutputStream(newest)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.onActivityResult(1, Activity.RESULT_OK, null);
        settle();
    }

    @Test
    public void c10DriverLicenceTypedByHandUploadsWithPhotos() throws Exception {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Fragment f = openDocument(home, "Driver License");
        photo(home, f, R.id.linearLayout_frontPhoto);
        photo(home, f, R.id.linearLayout_backPhoto);
        type(home, R.id.editText_licenseNumber, "D1234567");
        type(home, R.id.editText_licenseName, "JOHN SMITH");
        type(home, R.id.editText_expiryDateMM, "12");
        type(home, R.id.editText_expiryDateDD, "31");
        type(home, R.id.editText_expiryDateYYYY, "2030");
        home.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(2, server.received("SaveImage").size());
        JsonObject dl = server.data().getAsJsonArray("driver_licenses").get(0).getAsJsonObject();
        assertEquals("D1234567", dl.get("license_number").getAsString());
        assertEquals("12/31/2030", dl.get("expiration_date").getAsString());
    }

    @Test
    public void c5CheckMeReadingsFillVitalsForm() throws Exception {
        PatientDetailsActivity a = openIntake();
        a.findViewById(R.id.btnEnterVitls).performClick();
        settle();
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter bt = a.getSystemService(BluetoothManager.class).getAdapter();
        bt.enable();
        a.findViewById(R.id.btnBP).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.connect_device_btn).performClick();
        d.findViewById(R.id.connect_device_btn).performClick();
        d.findViewById(R.id.bluetooth_check).performClick();
        d.findViewById(R.id.connect_device_btn).performClick();
        BluetoothDevice dev = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(dev).setName("CheckMe Pro");
        ScanCallback cb = shadowOf(bt.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(dev, null, -50, 0));
        RecyclerView list = d.findViewById(R.id.device_list);
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).findViewById(R.id.devicename).performClick();
        long end = System.currentTimeMillis() + 10000;
        EditText high = a.findViewById(R.id.EdtTxtHighBP);
        while (high.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(((TextView) d.findViewById(R.id.no_results)).getText() + " ox=" + ((EditText) a.findViewById(R.id.EdtTxtPulseOx)).getText()
                + " t=" + ((EditText) a.findViewById(R.id.EditTxtTemperature)).getText(), "120", high.getText().toString());
        assertEquals("80", ((EditText) a.findViewById(R.id.editTxtLowBP)).getText().toString());
        assertEquals("72", ((EditText) a.findViewById(R.id.EditTxtPulse)).getText().toString());
        assertTrue(((ViewGroup) a.findViewById(R.id.wave_dummy_layout)).getChildCount() > 0);
    }

    @Test
    public void c11InsuranceFromExistingPolicyUploadsWithPhotos() throws Exception {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Fragment f = openDocument(home, "Insurance");
        ((android.widget.CheckBox) home.findViewById(R.id.checkbox_yes)).setChecked(true);
        settle();
        assertEquals("G100", ((EditText) home.findViewById(R.id.editText_groupNumber)).getText().toString());
        photo(home, f, R.id.layout_takeFrontPhoto);
        photo(home, f, R.id.layout_takeBackPhoto);
        type(home, R.id.editText_groupName, "Acme Holdings");
        type(home, R.id.editText_endDateMM, "12");
        type(home, R.id.editText_endDateDD, "31");
        type(home, R.id.editText_endDateYYYY, "2027");
        home.findViewById(R.id.btn_confirm).performClick();
        settle();
        StringBuilder why = new StringBuilder();
        for (int id : new int[] {R.id.tv_validationSelectCoverage, R.id.tv_validationSelectCheckbox, R.id.tv_validationSelectCarrier, R.id.tv_validationGroupNo, R.id.tv_validationGroupName, R.id.tv_validationEffectiveDate, R.id.tv_validationEndDate, R.id.tv_validationRelationship, R.id.tv_validationFrontImage, R.id.tv_validationBackImage})
            if (home.findViewById(id).getVisibility() == View.VISIBLE) why.append(a2s(home, id));
        assertEquals(why.toString(), 2, server.received("SaveImage").size());
        JsonObject sent = server.received("insurance_details").get(server.received("insurance_details").size() - 1);
        assertEquals("Acme Holdings", sent.get("group_name").getAsString());
    }

    static String a2s(Activity a, int id) { return a.getResources().getResourceEntryName(id) + "=" + ((TextView) a.findViewById(id)).getText() + "; "; }
}
