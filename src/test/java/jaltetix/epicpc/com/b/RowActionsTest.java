package jaltetix.epicpc.com.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.PatientDetailsActivity;
import jaltetix.epicpc.com.fragments.WelcomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RowActionsTest extends AppTestBase {

    JsonObject appointment(int id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("appointments")) {
            if (e.getAsJsonObject().get("AppointmentID").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    HomeActivity home;

    /** North Clinic's schedule as the MA sees it. */
    WelcomeFragment northSchedule() {
        home = signIn("mmiller", "Ma#2024");
        WelcomeFragment f = ScheduleTest.openSchedule(home);
        ScheduleTest.pick(0);
        ScheduleTest.pick(1);
        return f;
    }

    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static RecyclerView layout(WelcomeFragment f) {
        return layout((RecyclerView) f.getView().findViewById(R.id.rvPatientSchedule));
    }

    /** The patient's row as shown (collapsed or not). */
    static View shownRow(WelcomeFragment f, String patient) {
        RecyclerView rv = layout(f);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvPatientName);
            if (name != null && patient.equals(name.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row for " + patient);
    }

    /** The expanded row's detail line, below the patient's row. */
    static View details(WelcomeFragment f, String patient) {
        RecyclerView rv = layout(f);
        return rv.getChildAt(rv.indexOfChild(shownRow(f, patient)) + 1);
    }

    /** The patient's row, expanded as a tap does. */
    static View row(WelcomeFragment f, String patient) {
        click(shownRow(f, patient));
        return shownRow(f, patient);
    }

    /** Scan on the patient's row, the scanner answering with {@code code}. */
    static void scanRoomOnRow(WelcomeFragment f, String patient, String code) {
        click(shownRow(f, patient).findViewById(R.id.scanQR));
        answer(f.getActivity(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** The MA checks the patient in by scanning a room on the row, then pulls the list to refresh. */
    public static void checkInByRoomScan(WelcomeFragment f, String patient, String room) {
        scanRoomOnRow(f, patient, room);
        shadowOf(f.getActivity()).clearNextStartedActivities();
        ScheduleTest.pullToRefresh(f);
    }

    /** Proceed on a checked-in patient whose visit has no encounter yet: one is made for it, a second created and picked opens the patient's screen. */
    @Test
    public void proceedCreatesAndPicksAnEncounter() {
        WelcomeFragment f = northSchedule();
        checkInByRoomScan(f, "Liam Brown", "Exam 3|1");
        click(row(f, "Liam Brown").findViewById(R.id.proceedButton));
        assertEquals("7003", server.received("patients/getEncounterID").get(0).get("apptId").getAsString());
        assertEquals("5003", server.received("get_encounters").get(0).get("patientId").getAsString());
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView encounters = layout((RecyclerView) d.findViewById(R.id.rcv_encounters_list));
        assertEquals(1, encounters.getChildCount());   // the visit's own, made when Proceed asked for it
        click(d.findViewById(R.id.bt_create_enc));
        click(d.findViewById(R.id.rb_association));
        click(d.findViewById(R.id.cb_create_enc));
        com.google.gson.JsonArray all = server.data().getAsJsonArray("encounters");
        JsonObject created = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("5003 7003", created.get("patient_id").getAsString() + " " + created.get("AppointmentID").getAsString());
        layout(encounters);
        View last = encounters.getChildAt(1);
        assertEquals(created.get("EncounterID").getAsString(), ((TextView) last.findViewById(R.id.tv_encounter)).getText().toString());
        click(last.findViewById(R.id.ll_main));
        assertEquals("Encounter selected is :: " + created.get("EncounterID").getAsString(), ShadowToast.getTextOfLatestToast());
        assertEquals(PatientDetailsActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** With two rows expanded, Proceed on the one expanded first looks up and keeps that row's visit. */
    @Test
    public void proceedOnEarlierExpandedRowUsesItsOwnVisit() {
        WelcomeFragment f = northSchedule();
        checkInByRoomScan(f, "Liam Brown", "Exam 3|1");
        checkInByRoomScan(f, "John Smith", "Exam 1|1");
        row(f, "Liam Brown");
        row(f, "John Smith");
        click(shownRow(f, "Liam Brown").findViewById(R.id.proceedButton));
        assertEquals("7003", server.received("patients/getEncounterID").get(0).get("apptId").getAsString());
        assertEquals("7003", f.getContext().getSharedPreferences(jaltetix.epicpc.com.utils.Util.PATIENTDETAILS, 0).getString(jaltetix.epicpc.com.utils.Util.APPOINTMENTID, ""));
    }

    /** Speech to text on the patient's expanded row, the recognizer hearing {@code words}. */
    static void dictate(WelcomeFragment f, String patient, String words) {
        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "speech";
        ri.activityInfo.name = "speech.Recognizer";
        shadowOf(f.getActivity().getPackageManager()).addResolveInfoForIntent(speech, ri);
        click(details(f, patient).findViewById(R.id.image_speechToText));
        ShadowActivity.IntentForResult req = shadowOf(f.getActivity()).getNextStartedActivityForResult();
        ArrayList<String> heard = new ArrayList<>(Arrays.asList(words));
        shadowOf(f.getActivity()).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        settle();
    }

    /** A two-word-plus note dictated on a row with no encounter is filed under that patient's EHR id. */
    @Test
    public void dictatedNoteIsSavedForThePatient() {
        WelcomeFragment f = northSchedule();
        row(f, "Liam Brown");
        dictate(f, "Liam Brown", "patient reports mild headache");
        DialogFragment note = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("PatientNoteConfirmationDialog");
        click(note.getDialog().findViewById(R.id.btn_confirm));
        assertEquals("Patient note has been Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("5003", server.received("complaints/savenote").get(0).get("patientId").getAsString());
        JsonObject saved = server.data().getAsJsonArray("notes").get(0).getAsJsonObject();
        assertEquals("303 patient reports mild headache", saved.get("patientId").getAsString() + " " + saved.get("notes").getAsString());
    }

    /** The phone turned while a dictated note waits for confirmation: the app carries on, the note dialog closed. */
    @Test
    public void turnedWithNoteDialogOpenKeepsTheSchedule() {
        WelcomeFragment f = northSchedule();
        row(f, "Liam Brown");
        dictate(f, "Liam Brown", "patient reports mild headache");
        HomeActivity turned = turn(home);
        settle();
        assertEquals(androidx.lifecycle.Lifecycle.State.RESUMED, turned.getLifecycle().getCurrentState());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.editNotes) != null));
    }

    /** A checked-in patient checked out from the list; the app offers the next visit, and the list shows the new status. */
    @Test
    public void checkOutFromTheList() {
        WelcomeFragment f = northSchedule();
        checkInByRoomScan(f, "Liam Brown", "Exam 2|2");
        row(f, "Liam Brown");
        click(details(f, "Liam Brown").findViewById(R.id.tvCheckout_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn));
        assertEquals("Check Out", appointment(7003).get("Status").getAsString());
        assertEquals("ROOMNFM00002", server.received("patients/checkOut").get(0).get("barcode").getAsString());   // the row's room barcode
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next.isShowing());
        click(next.findViewById(R.id.no_btn));
        assertEquals("Check Out", ((TextView) shownRow(f, "Liam Brown").findViewById(R.id.tvWaitingRoom)).getText().toString());
    }
}
