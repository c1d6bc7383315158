package jaltetix.epicpc.com.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.PatientDetailsActivity;
import jaltetix.epicpc.com.adapter.PatientScheduleAdapter;
import jaltetix.epicpc.com.fragments.WelcomeFragment;
import jaltetix.epicpc.com.pojo.PatientScheduleParentItem;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class RoomAndImportTest extends AppTestBase {

    HomeActivity home;

    WelcomeFragment northSchedule() {
        home = signIn("mmiller", "Ma#2024");
        WelcomeFragment f = ScheduleTest.openSchedule(home);
        ScheduleTest.pick(0);
        ScheduleTest.pick(1);
        return f;
    }

    JsonObject find(String table, String key, int id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    static void choose(Spinner s, int i) {
        s.setSelection(i);
        s.getOnItemSelectedListener().onItemSelected(s, null, i, i);
    }

    @Test
    public void rowShowsAppointmentQr() {
        WelcomeFragment f = northSchedule();
        RowActionsTest.row(f, "John Smith").findViewById(R.id.myQR).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("7001", ((TextView) d.findViewById(R.id.dialogQRText)).getText().toString());
    }

    @Test
    public void scannedRoomChecksInNotifiesAndOffersJoin() {
        WelcomeFragment f = northSchedule();
        RowActionsTest.row(f, "John Smith").findViewById(R.id.scanQR).performClick();
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "Exam 2|2"));
        settle();
        assertEquals(2, find("appointments", "AppointmentID", 7001).get("roomId").getAsInt());
        assertEquals("7001", server.received("sendNotificationToDevice").get(0).get("appointmentId").getAsString());
        android.app.AlertDialog join = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(join.isShowing());
        join.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(PatientDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void assignRoomMaAndStatusFromRow() {
        WelcomeFragment f = northSchedule();
        RowActionsTest.row(f, "John Smith");
        RowActionsTest.details(f, "John Smith").findViewById(R.id.changeRoom).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        choose(d.findViewById(R.id.assign_room), 3);          // Exam 3
        Spinner ma = d.findViewById(R.id.assign_ma);
        for (int i = 0; i < ma.getAdapter().getCount(); i++)
            if ("mmoore".equals(((jaltetix.epicpc.com.model.MAListResponse) ma.getAdapter().getItem(i)).getUsername())) choose(ma, i);
        choose(d.findViewById(R.id.spinnerStatus), 3);        // Confirmed
        d.findViewById(R.id.submit_btn).performClick();
        settle();
        JsonObject a = find("appointments", "AppointmentID", 7001);
        assertEquals(3, a.get("roomId").getAsInt());
        assertEquals("106", a.get("ma_id").getAsString());
        assertEquals("C", a.get("Status").getAsString());
    }

    @Test
    public void rowMenuCleansTheChosenRoom() {
        WelcomeFragment f = northSchedule();
        RowActionsTest.row(f, "John Smith");
        RowActionsTest.details(f, "John Smith").findViewById(R.id.changeRoom).performClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        choose(d.findViewById(R.id.assign_room), 3);          // Exam 3
        d.findViewById(R.id.clean_room).performClick();
        settle();
        assertEquals("ROOMNFM00003", server.received("rooms/changeStatus").get(0).get("barcode").getAsString());
        assertEquals(1, find("rooms", "id", 3).get("status").getAsInt());
    }

    @Test
    public void importTodaysAppointmentsByDate() {
        WelcomeFragment f = northSchedule();
        f.getView().findViewById(R.id.btnImport).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.startDate).performClick();
        settle();
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        assertEquals(today, server.received("appointments/getAppointmentByChangeDTTM").get(0).get("startDate").getAsString());
        assertEquals(2, server.received("schedule_management/todayLocationSchedules").size());
        assertEquals(4, ScheduleTest.rows(f));
    }

    @Test
    public void importAppointmentsByPatient() {
        WelcomeFragment f = northSchedule();
        f.getView().findViewById(R.id.btnImport).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        android.widget.AutoCompleteTextView name = d.findViewById(R.id.searchName);
        name.setText("Emma ");
        settle();
        name.setText((String) name.getAdapter().getItem(0));
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Emma Jones\nemma.jones@mail.example", ((TextView) d.findViewById(R.id.patient_email)).getText().toString());
        d.findViewById(R.id.import_btn).performClick();
        settle();
        assertEquals("5002", server.received("appointments/getSchedulesByPatientId").get(0).get("patientId").getAsString());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Patient schedules imported"));
        assertEquals(2, server.received("schedule_management/todayLocationSchedules").size());
        assertEquals(4, ScheduleTest.rows(f));
    }

    @Test
    public void changeRoomCleansThenMovesPatient() throws Exception {
        find("rooms", "id", 2).addProperty("status", 3);      // Exam 2 needs cleaning
        WelcomeFragment f = northSchedule();
        RecyclerView rv = RowActionsTest.layout(f);
        RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(0));
        java.lang.reflect.Field item = h.getClass().getDeclaredField("item");
        item.setAccessible(true);
        ((PatientScheduleAdapter) rv.getAdapter()).openAssignRoom((PatientScheduleParentItem) item.get(h));   // John Smith
        settle();
        RecyclerView rooms = home.findViewById(R.id.roomRecyclerView);
        roomRow(rooms, "Exam 2").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertEquals(1, find("rooms", "id", 2).get("status").getAsInt());
        roomRow(rooms, "Exam 2").performClick();
        settle();
        assertEquals(2, find("appointments", "AppointmentID", 7001).get("roomId").getAsInt());
        assertEquals("Exam 2", UtilMethods.getRoomName(home));
        assertEquals("2", home.getSharedPreferences(Util.PATIENTDETAILS, 0).getString(Util.ROOMID, ""));
        assertEquals(PatientDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static View roomRow(RecyclerView rv, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.roomName)).getText().toString())) return v.findViewById(R.id.roomChangeLayout);
        }
        throw new AssertionError("no room " + name);
    }
}
