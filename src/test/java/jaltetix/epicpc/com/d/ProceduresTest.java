package jaltetix.epicpc.com.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.fragments.AddEquipmentFragment;
import jaltetix.epicpc.com.fragments.ScanEquipmentFragment;
import jaltetix.epicpc.com.fragments.ScanSuppliesFragment;
import jaltetix.epicpc.com.fragments.ScanProcedureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProceduresTest extends AppTestBase {

    private JsonObject appt(int id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("appointments"))
            if (e.getAsJsonObject().get("AppointmentID").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no appointment " + id);
    }

    private RecyclerView openMaList(HomeActivity home) {
        home.findViewById(R.id.incomplete_procedures_layout).performClick();
        settle();
        return home.findViewById(R.id.rvIncompleteProcedureSchedules);
    }

    private void clickRow(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.ll_main).performClick();
        settle();
    }

    private Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_screen_frame);
    }

    /** MA with a roomed patient: row, encounter picker, order screen. */
    private ScanProcedureFragment openOrders(HomeActivity home) {
        RecyclerView list = openEncounters(home).findViewById(R.id.rcv_encounters_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_main).performClick();
        settle();
        return (ScanProcedureFragment) current(home);
    }

    private Dialog openEncounters(HomeActivity home) {
        appt(7001).addProperty("roomId", 1);
        clickRow(openMaList(home), 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void maListPagesWithoutRepeats() {
        com.google.gson.JsonArray appts = server.data().getAsJsonArray("appointments");
        for (int i = 0; i < 14; i++) {
            JsonObject a = appt(7001).deepCopy();
            a.addProperty("AppointmentID", 7201 + i);
            appts.add(a);
        }
        HomeActivity home = signIn("mmiller", "Ma#2024");
        RecyclerView rv = openMaList(home);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 100000);
        rv.scrollToPosition(9);
        rv.layout(0, 0, 1000, 100000);
        settle();
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    @Test
    public void roomlessPatientGetsRoomCleanedAndAssigned() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        clickRow(openMaList(home), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.assign_room)).setSelection(1);
        settle();
        dialog.findViewById(R.id.clean_room).performClick();
        settle();
        ((Spinner) dialog.findViewById(R.id.assign_room)).setSelection(1);
        settle();
        assertEquals("ROOMNFM00001", server.received("rooms/changeStatus").get(0).get("barcode").getAsString());
        dialog.findViewById(R.id.submit_btn).performClick();
        settle();
        assertEquals("1", server.received("schedule_management/checkin").get(0).get("room").getAsString());
        assertEquals(1, appt(7001).get("roomId").getAsInt());
        assertTrue(current(home) instanceof ScanProcedureFragment);
    }

    @Test
    public void scannedOrderCodeStartsItsProcedure() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        ScanProcedureFragment f = openOrders(home);
        Intent scan = new Intent().putExtra("SCAN_RESULT", "{\"barcode\":\"6003\"}");
        f.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan);
        settle();
        assertTrue(current(home) instanceof ScanEquipmentFragment);
    }

    @Test
    public void unknownOrderCodeIsRefused() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        ScanProcedureFragment f = openOrders(home);
        f.onActivityResult(IntentIntegrator.REQUEST_CODE, 2, new Intent().putExtra("MANUALBARCODE", "9999"));
        settle();
        assertEquals("Procedure not available", ShadowToast.getTextOfLatestToast());
        assertTrue(current(home) instanceof ScanProcedureFragment);
    }

    @Test
    public void lastCompletedLabOrdersShown() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        openOrders(home);
        home.findViewById(R.id.showLastLabBtn).performClick();
        settle();
        assertEquals("Hide Last Completed Lab orders", ((TextView) home.findViewById(R.id.showLastLabBtn)).getText().toString());
    }

    @Test
    public void baPicksLocationThenMaThenSeesItsPatients() {
        HomeActivity home = signIn("bbaker", "Ba#2024");
        home.findViewById(R.id.incomplete_procedures_ba_layout).performClick();
        settle();
        Dialog loc = ShadowDialog.getLatestDialog();
        android.widget.ListView wheel = (android.widget.ListView) ((android.view.ViewGroup) loc.findViewById(R.id.timeListView)).getChildAt(0);
        wheel.performItemClick(null, 1, 1);
        loc.findViewById(R.id.dialog_ok).performClick();
        settle();
        assertEquals("North Family Medicine", server.received("getmedicalassistants").get(0).get("location").getAsString());
        RecyclerView mas = home.findViewById(R.id.rvIncompleteProcedureSchedules);
        mas.measure(0, 0);
        mas.layout(0, 0, 1000, 10000);
        assertEquals("Maria Miller", ((TextView) mas.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ma_name)).getText().toString());
        clickRow(mas, 0);
        assertEquals("102", server.received("schedule_mgmt/getSchedulesByToday").get(0).get("ma_id").getAsString());
        RecyclerView patients = home.findViewById(R.id.rvIncompleteProcedureSchedules);
        assertTrue(patients.getAdapter().getItemCount() > 0);
    }

    @Test
    public void newEncounterIsCreatedAndListed() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        Dialog enc = openEncounters(home);
        RecyclerView list = enc.findViewById(R.id.rcv_encounters_list);
        int before = list.getAdapter().getItemCount();
        enc.findViewById(R.id.bt_create_enc).performClick();
        enc.findViewById(R.id.rb_association).performClick();
        enc.findViewById(R.id.cb_create_enc).performClick();
        settle();
        JsonObject sent = server.received("create_encounter").get(0);
        assertEquals("7001", sent.get("appt_id").getAsString());
        assertEquals("1", sent.get("enc_type").getAsString());
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void ordersByCategoryAndRefresh() throws Exception {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        openOrders(home);
        android.widget.ListView procs = home.findViewById(R.id.listViewProceduresList);
        int before = procs.getAdapter().getCount();
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("lab_orders"))
            if ("Procedure".equalsIgnoreCase(e.getAsJsonObject().get("ordertype").getAsString())) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("orderid", "6999");
                o.addProperty("orderstatus", "Ordered");
                server.data().getAsJsonArray("lab_orders").add(o);
                break;
            }
        java.lang.reflect.Field l = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) l.get(home.findViewById(R.id.srl_procedures))).onRefresh();
        settle();
        assertEquals(before + 1, ((android.widget.ListView) home.findViewById(R.id.listViewProceduresList)).getAdapter().getCount());
    }

    @Test
    public void labOrderCancelledWithReason() throws Exception {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        ScanProcedureFragment f = openOrders(home);
        RecyclerView labs = home.findViewById(R.id.listViewLabOrdersList);
        labs.measure(0, 0);
        labs.layout(0, 0, 1000, 10000);
        for (int i = 0; i < labs.getAdapter().getItemCount(); i++) {
            TextView row = labs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView_labOrder);
            if (row.getText().toString().contains("CBC")) { row.performLongClick(); break; }
        }
        java.lang.reflect.Field qa = ScanProcedureFragment.class.getDeclaredField("quickAction");
        qa.setAccessible(true);
        java.lang.reflect.Field pw = qa.get(f).getClass().getDeclaredField("popup");
        pw.setAccessible(true);
        android.view.ViewGroup menu = (android.view.ViewGroup) ((android.widget.PopupWindow) pw.get(qa.get(f))).getContentView();
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof TextView && "Patient Refused Treatment".equals(((TextView) menu.getChildAt(i)).getText().toString()))
                menu.getChildAt(i).performClick();
        settle();
        assertEquals("6001", server.received("order/cancel").get(0).get("OrderID").getAsString());
        JsonObject order = server.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("Cancelled", order.get("Status").getAsString());
        assertEquals("Patient Refused Treatment", order.get("reason").getAsString());
    }

    private Intent scanned(String code) {
        return new Intent().putExtra("SCAN_RESULT", code);
    }

    /** Order 6003 scanned, then equipment EQ0001 scanned on the equipment screen. */
    private AddEquipmentFragment addEquipment(HomeActivity home) {
        ScanProcedureFragment f = openOrders(home);
        f.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned("{\"barcode\":\"6003\"}"));
        settle();
        current(home).onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned("{\"barcode\":\"EQ0001\"}"));
        settle();
        return (AddEquipmentFragment) current(home);
    }

    @Test
    public void scannedEquipmentIsRecorded() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        addEquipment(home);
        assertEquals("EQ0001", server.received("equipments/scan").get(0).get("barcode").getAsString());
        android.widget.ListView list = home.findViewById(R.id.layout_equipmentList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ECG Machine", ((jaltetix.epicpc.com.pojo.Equipments) list.getAdapter().getItem(0)).getEquipmentName());
    }

    @Test
    public void scannedSupplyIsRecordedWithQuantity() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        AddEquipmentFragment f = addEquipment(home);
        home.findViewById(R.id.btnScanSupplies).performClick();
        f.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scanned("SUP0001"));
        settle();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.btnPlus).performClick();
        count.findViewById(R.id.btnPlus).performClick();
        String qty = ((TextView) count.findViewById(R.id.editTxtSupplyCount)).getText().toString();
        count.findViewById(R.id.btnExptQuntity).performClick();
        settle();
        assertTrue(current(home) instanceof ScanSuppliesFragment);
        java.util.List<jaltetix.epicpc.com.pojo.Supplies> saved = jaltetix.epicpc.com.utils.UtilMethods.getSuppliesFromSharedPreferences(home);
        assertEquals(qty, saved.get(0).getSupplyCount());
    }

    /** The processor ScanBarcodeLabOrders gave its detector, found from the camera source it built. */
    private static Object field(Object o, Class<?> type, int depth) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (java.lang.reflect.Field fl : c.getDeclaredFields()) {
                if (fl.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(fl.getModifiers())) continue;
                fl.setAccessible(true);
                Object v = fl.get(o);
                if (v == null) continue;
                if (type.isInstance(v)) return v;
                if (depth > 0 && v.getClass().getName().startsWith("com.google.android.gms")) {
                    Object r = field(v, type, depth - 1);
                    if (r != null) return r;
                }
            }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void labBarcodePickupLoggedAndCounted() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        HomeActivity home = signIn("mmiller", "Ma#2024");
        home.findViewById(R.id.scan_lab_barcode_layout).performClick();
        settle();
        RecyclerView locs = home.findViewById(R.id.rcv_locations);
        locs.measure(0, 0);
        locs.layout(0, 0, 1000, 10000);
        assertEquals(2, locs.getAdapter().getItemCount());
        locs.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        locs.measure(0, 0);
        locs.layout(0, 0, 1000, 10000);
        locs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.scan_order).performClick();
        Object source = field(current(home), com.google.android.gms.vision.CameraSource.class, 0);
        com.google.android.gms.vision.Detector<com.google.android.gms.vision.barcode.Barcode> detector =
                (com.google.android.gms.vision.Detector<com.google.android.gms.vision.barcode.Barcode>) field(source, com.google.android.gms.vision.Detector.class, 2);
        com.google.android.gms.vision.Detector.Processor<com.google.android.gms.vision.barcode.Barcode> processor =
                (com.google.android.gms.vision.Detector.Processor<com.google.android.gms.vision.barcode.Barcode>) field(detector, com.google.android.gms.vision.Detector.Processor.class, 0);
        android.util.SparseArray<com.google.android.gms.vision.barcode.Barcode> found = new android.util.SparseArray<>();
        com.google.android.gms.vision.barcode.Barcode code = new com.google.android.gms.vision.barcode.Barcode();
        code.displayValue = "123456";
        found.put(0, code);
        processor.receiveDetections(new com.google.android.gms.vision.Detector.Detections<>(found, new com.google.android.gms.vision.Frame.Metadata(), true));
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Labcorp", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        d.findViewById(R.id.rb_morning).performClick();
        d.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("1", server.received("save_scan_order").get(0).get("type").getAsString());
        locs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_order).performClick();
        settle();
        assertEquals("Pickup - 1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_labcorp_pickupcount)).getText().toString());
    }

    /** Results tile, "Smith" typed, John Smith picked from the suggestions. */
    private Dialog pickResultsPatient(HomeActivity home) {
        home.findViewById(R.id.results_layout).performClick();
        settle();
        android.widget.AutoCompleteTextView search = home.findViewById(R.id.edittext);
        search.setText("Smith");
        settle();
        search.setText("John Smith");
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.cv_viewdetails) != null) return d;
        throw new AssertionError("no upload dialog");
    }

    @Test
    public void resultsShowPatientOrdersAndDocuments() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        pickResultsPatient(home).findViewById(R.id.cv_viewdetails).performClick();
        settle();
        assertEquals("5001", server.received("getOrderforSchedule").get(0).get("patientID").getAsString());
        RecyclerView orders = home.findViewById(R.id.rvPatientsSchedules);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 10000);
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            android.view.View row = orders.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().contains("Lipid")) row.findViewById(R.id.iv_attachments).performClick();
        }
        settle();
        assertEquals("6002", server.received("getImages").get(0).get("orderid").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rv_docs) != null);
    }

    @Test
    public void documentUploadedForPatient() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = signIn("mmiller", "Ma#2024");
        Dialog up = pickResultsPatient(home);
        up.findViewById(R.id.spinnerDocType).performClick();
        ((android.widget.ListView) up.findViewById(R.id.list_types)).performItemClick(null, 0, 0);
        up.findViewById(R.id.cv_browse).performClick();
        java.io.File pdf = new java.io.File(home.getCacheDir(), "lab.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));
        assertEquals("lab.pdf", ((TextView) up.findViewById(R.id.tv_file_attached)).getText().toString());
        up.findViewById(R.id.cb_upload).performClick();
        settle();
        JsonObject sent = server.received("upload_order_doc").get(0);
        assertEquals("5001", sent.get("patient_id").getAsString());
        assertEquals("Document uploaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void procedureSavedWithItsEquipment() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = signIn("mmiller", "Ma#2024");
        addEquipment(home);
        home.findViewById(R.id.btnDoneProcedure).performClick();
        settle();
        home.findViewById(R.id.btnSaveProcedure).performClick();
        android.view.View frame = home.getWindow().getDecorView();
        frame.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1080, 1920);
        settle();
        JsonObject saved = server.received("procedures/save").get(0);
        assertTrue(saved.toString().contains("ECG Machine"));
        assertEquals("Complete", server.data().getAsJsonArray("procedures").get(server.data().getAsJsonArray("procedures").size() - 1).getAsJsonObject().get("status").getAsString());
    }

    /** Keeps the work JobIntentService hands to JobScheduler, as the system would deliver it. */
    @org.robolectric.annotation.Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends org.robolectric.shadows.ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final java.util.List<android.app.job.JobWorkItem> work = new java.util.ArrayList<>();
        @org.robolectric.annotation.Implementation
        public int enqueue(android.app.job.JobInfo job, android.app.job.JobWorkItem item) {
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Jobs.class)
    public void labResultNoteAndPhotoReachServer() throws Exception {
        Jobs.work.clear();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        HomeActivity home = signIn("mmiller", "Ma#2024");
        ScanProcedureFragment f = openOrders(home);
        RecyclerView labs = home.findViewById(R.id.listViewLabOrdersList);
        labs.measure(0, 0);
        labs.layout(0, 0, 1000, 10000);
        for (int i = 0; i < labs.getAdapter().getItemCount(); i++) {
            TextView row = labs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView_labOrder);
            if (row.getText().toString().contains("CBC")) { row.performClick(); break; }
        }
        settle();
        Dialog edit = ((androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("EditLabResultDialog")).getDialog();
        ((TextView) edit.findViewById(R.id.editText_value)).setText("13.5");
        ((TextView) edit.findViewById(R.id.editTextTextMultiLine)).setText("Sample hemolysed");
        edit.findViewById(R.id.imageView_addImages).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction())) shot = shadowOf(home).getNextStartedActivityForResult();
        android.net.Uri out = shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertTrue(shot.intent.toString(), out != null);
        try (java.io.OutputStream o = home.getContentResolver().openOutputStream(out)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        edit.findViewById(R.id.btn_save).performClick();
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("13.5", server.received("saveordersandresults").get(0).get("resultvalue").getAsString());
        assertEquals("Sample hemolysed", server.received("complaints/savenote").get(0).get("notes").getAsString());
        assertEquals(1, Jobs.work.size());
        java.lang.reflect.Method handle = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(Robolectric.buildService(jaltetix.epicpc.com.services.SaveImageService.class).create().get(), Jobs.work.get(0).getIntent());
        settle();
        assertTrue(server.received("procedures/SaveDocumentImage").get(0).get("image").getAsString().length() > 0);
    }
}
