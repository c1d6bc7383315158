package jaltetix.epicpc.com.e;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.fragments.ScheduleFragment;
import jaltetix.epicpc.com.utils.UtilMethods;

import org.junit.Test;

public class ScheduleNextTest extends AppTestBase {

    static void select(HomeActivity home, int spinner, String text) {
        Spinner s = home.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).contains(text)) {
                s.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + s.getCount() + " rows");
    }

    /** E1: after check-out the next visit is booked with slot, visit type and comment. */
    @Test
    public void nextVisitIsBookedWithComment() {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        // What the schedule list's "schedule next appointment" Yes does (PatientScheduleAdapter).
        UtilMethods.savePatientIntoSharedPreferences(home, "Ava Taylor", "", "", "306", "PN0006", "", "", "5006", "");
        home.getSupportFragmentManager().beginTransaction().replace(R.id.home_screen_frame, new ScheduleFragment())
                .addToBackStack("Schedule").commit();
        settle();
        select(home, R.id.spinnerPractitioner, "David");
        select(home, R.id.spinnerLocation, "North Family Medicine");
        select(home, R.id.spinnerVisitType, "Office");
        select(home, R.id.spinnerTimeSlot, "AM");
        ((EditText) home.findViewById(R.id.editcomment)).setText("Bring glucose log");
        home.findViewById(R.id.btnScheduleSaveClose).performClick();
        settle();
        JsonObject sent = server.received("appointments/save").get(0);
        assertEquals("PN0006", sent.get("patientId").getAsString());
        assertEquals("DCHEN", sent.get("practitioner").getAsString());
        assertEquals("Bring glucose log", server.received("add_comment").get(0).get("comment").getAsString());
    }
}
