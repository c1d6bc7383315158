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
import jaltetix.epicpc.com.fragments.WelcomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class RowActionsTest extends AppTestBase {

    JsonObject appointment(int id) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("appointments")) {
            if (e.getAsJsonObject().get("AppointmentID").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /** North Clinic's schedule as the MA sees it. */
    WelcomeFragment northSchedule() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        WelcomeFragment f = ScheduleTest.openSchedule(home);
        ScheduleTest.pick(0);
        ScheduleTest.pick(1);
        return f;
    }

    static RecyclerView layout(WelcomeFragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.rvPatientSchedule);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The expanded row's detail line, below the patient's row. */
    static View details(WelcomeFragment f, String patient) {
        RecyclerView rv = layout(f);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tvPatientName);
            if (name != null && patient.equals(name.getText().toString())) return rv.getChildAt(i + 1);
        }
        throw new AssertionError("no row for " + patient);
    }

    /** The patient's row, expanded as a tap does. */
    static View row(WelcomeFragment f, String patient) {
        RecyclerView rv = layout(f);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            TextView name = v.findViewById(R.id.tvPatientName);
            if (name != null && patient.equals(name.getText().toString())) {
                v.performClick();
                settle();
                layout(f);
                return v;
            }
        }
        throw new AssertionError("no row for " + patient);
    }

    @Test
    public void proceedOpensEncountersWhenTheMaIsNotListedByUsername() {
        appointment(7001).addProperty("checkin_status", "1");
        WelcomeFragment f = northSchedule();
        row(f, "John Smith").findViewById(R.id.proceedButton).performClick();
        settle();
        assertEquals("Maria Miller", server.received("get_encounters").get(0).get("staff_name").getAsString());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("7001", server.received("patients/getEncounterID").get(0).get("apptId").getAsString());
    }

    @Test
    public void dictatedNoteIsSavedForThePatient() {
        WelcomeFragment f = northSchedule();
        row(f, "John Smith");
        View child = details(f, "John Smith");
        Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "speech";
        ri.activityInfo.name = "speech.Recognizer";
        shadowOf(f.getActivity().getPackageManager()).addResolveInfoForIntent(speech, ri);
        child.findViewById(R.id.image_speechToText).performClick();
        ShadowActivity.IntentForResult req = shadowOf(f.getActivity()).getNextStartedActivityForResult();
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("patient reports mild headache"));
        shadowOf(f.getActivity()).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        settle();
        DialogFragment note = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("PatientNoteConfirmationDialog");
        note.getDialog().findViewById(R.id.btn_confirm).performClick();
        settle();
        JsonObject saved = server.received("complaints/savenote").get(0);
        assertEquals("patient reports mild headache", saved.get("notes").getAsString());
        assertEquals("9001", saved.get("patientId").getAsString());   // the row's XID, as the app keys patients
    }

    @Test
    public void checkOutFromTheList() {
        appointment(7003).addProperty("checkin_status", "1");
        appointment(7003).addProperty("roomId", 2);
        WelcomeFragment f = northSchedule();
        row(f, "Liam Brown");
        details(f, "Liam Brown").findViewById(R.id.tvCheckout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        settle();
        assertEquals("Checked Out", appointment(7003).get("Status").getAsString());
    }
}
