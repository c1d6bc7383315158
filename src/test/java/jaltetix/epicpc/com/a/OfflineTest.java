package jaltetix.epicpc.com.a;

import jaltetix.epicpc.com.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import jaltetix.epicpc.com.RoomDatabase.AppDatabase;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.RoomDatabase.InternalInvitee;
import jaltetix.epicpc.com.RoomDatabase.ScheduleAppointment;
import jaltetix.epicpc.com.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A13: an appointment booked offline is sent, with its invitees, when the connection returns. */
public class OfflineTest extends AppTestBase {

    private static void connectivity(HomeActivity home, boolean up) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    @Test
    public void queuedAppointmentIsSentWhenOnlineAgain() throws Exception {
        HomeActivity home = signIn("mmiller", "Ma#2024");
        connectivity(home, false);
        AppDatabase db = DatabaseClient.getInstance(home).getAppDatabase();
        ScheduleAppointment appt = new ScheduleAppointment();
        appt.setPatient_id("301");
        appt.setProvider("201");
        appt.setLocation("11");
        appt.setVisit_type("VOV");
        appt.setTime_slot("12/18/2026 10:00 AM");
        appt.setDuration("15");
        appt.setComment("Follow-up by video");
        appt.setAppointmentID("");
        int number = (int) db.scheduleAppointmentDao().insert(appt);
        InternalInvitee invitee = new InternalInvitee();
        invitee.firstname = "Dan";
        invitee.lastname = "Chen";
        invitee.email = "dchen@clinic.example";
        invitee.partId = "105";
        invitee.type = "staff";
        invitee.schedule_appointment_number = number;
        db.internalInviteeDao().insert(invitee);
        assertTrue(server.received("appointments/save").isEmpty());

        connectivity(home, true);
        Thread.sleep(300);
        settle();
        JsonObject sent = server.received("appointments/save").get(0);
        assertEquals("301", sent.get("patientId").getAsString());
        String aptId = server.received("add_comment").get(0).get("appointment_id").getAsString();
        JsonObject invite = server.received("add_vov_user").get(0);
        assertEquals(aptId, invite.get("appointment_id").getAsString());
        assertEquals("105", invite.getAsJsonArray("partId").get(0).getAsString());
        assertEquals(0, db.scheduleAppointmentDao().getScheduleApptCount());
        assertEquals(0, db.internalInviteeDao().getAll().size());
    }
}
