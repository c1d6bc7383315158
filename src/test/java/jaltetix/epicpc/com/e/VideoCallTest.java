package jaltetix.epicpc.com.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VideoCallTest extends AppTestBase {

    /** SuperDoc in the given mode with North Family Medicine chosen. */
    private HomeActivity north(String mode) {
        HomeActivity home = signIn("aadmin", "Admin#2024");
        home.findViewById(R.id.superDoc_layout).performClick();
        settle();
        VovOverviewTest.pick(mode);
        ListView locations = home.findViewById(R.id.list_location);
        for (int i = 0; i < locations.getAdapter().getCount(); i++) {
            if (VovOverviewTest.textOf(locations.getAdapter().getView(i, null, locations)).contains("North Family Medicine")) {
                locations.performItemClick(null, i, i);
            }
        }
        settle();
        return home;
    }

    /** E10: SuperDoc user mode, one staff member checked, call started. */
    @Test
    public void groupCallInvitesRingsAndOpensTheCall() {
        Map<String, Object> token = new HashMap<>();
        token.put("id", "102");
        token.put("token", "fcm-102");
        FirebaseDatabase.getInstance().getReference("DeviceToken").child("102").updateChildren(token);
        HomeActivity home = signIn("aadmin", "Admin#2024");
        home.findViewById(R.id.superDoc_layout).performClick();
        settle();
        VovOverviewTest.pick("User");
        RecyclerView staff = home.findViewById(R.id.recyclerRoomStatus);
        staff.measure(0, 0);
        staff.layout(0, 0, 1000, 4000);
        for (int i = 0; i < staff.getChildCount(); i++) {
            if (VovOverviewTest.textOf(staff.getChildAt(i)).contains("Maria Miller")) {
                staff.getChildAt(i).findViewById(R.id.select_user_check).performClick();
            }
        }
        home.findViewById(R.id.continue_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_video_call).performClick();
        settle();

        assertEquals("102", server.received("appointments/groupvideo_save").get(0).get("group_users_ids").getAsString());
        assertEquals("Alice Admin", server.received("add_vov_user_invite").get(0).get("invitor_name").getAsString());
        assertEquals(1, server.received("add_vov_user").size());
        List<JsonObject> pushes = server.pushes();
        assertEquals("fcm-102", pushes.get(0).get("to").getAsString());
        assertEquals("ringer", pushes.get(0).getAsJsonObject("data").get("type").getAsString());
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
    }

    /** E11: the call screen joins the appointment's room and hangs up. */
    @Test
    public void callScreenJoinsTheRoomAndHangsUp() {
        signIn("dchen", "Doc#2024");
        Intent i = new Intent().putExtra(Util.AAPT_ID, 7002L).putExtra(Util.PATIENT_NAME, "Pat");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, i).setup().get();
        settle();
        assertEquals("7002", server.received("video/access_token").get(0).get("room").getAsString());
        assertEquals("Connected to room 7002", ((TextView) video.findViewById(R.id.txt_video_status)).getText().toString());
        assertEquals(1, ((ListView) video.findViewById(R.id.list_video_participants)).getAdapter().getCount());
        video.findViewById(R.id.btn_video_hang_up).performClick();
        assertTrue(video.isFinishing());
    }

    /** E10: Continue with nobody checked starts no call. */
    @Test
    public void groupCallNeedsAParticipant() {
        HomeActivity home = signIn("aadmin", "Admin#2024");
        home.findViewById(R.id.superDoc_layout).performClick();
        settle();
        VovOverviewTest.pick("User");
        home.findViewById(R.id.continue_btn).performClick();
        settle();
        assertEquals("Select at least one participant to start a video call", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.received("appointments/groupvideo_save").size());
    }

    /** E8: patient mode lists today's North Family Medicine visits; a search narrows them; Join opens the call. */
    @Test
    public void patientModeListsSearchesAndJoins() {
        HomeActivity home = north("Patient");
        RecyclerView visits = home.findViewById(R.id.recyclerRoomStatus);
        assertEquals(4, visits.getAdapter().getItemCount());
        ((TextView) home.findViewById(R.id.searchRooms)).setText("Olivia");
        assertEquals(1, visits.getAdapter().getItemCount());
        visits.measure(0, 0);
        visits.layout(0, 0, 1000, 4000);
        visits.getChildAt(0).findViewById(R.id.itemJoinBtn).performClick();
        settle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d.findViewById(R.id.dialogJoin_btn) == null) { // more than 30 minutes early: "Join anyway?"
            ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            d = ShadowDialog.getLatestDialog();
        }
        d.findViewById(R.id.dialogJoin_btn).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(7004L, call.getLongExtra(Util.AAPT_ID, 0));
    }

    /** E8: Create, "Olivia" typed and her row picked, David Chen picked: a visit is saved for her now. */
    @Test
    public void patientModeCreatesAVisit() {
        HomeActivity home = north("Patient");
        home.findViewById(R.id.create_btn).performClick();
        settle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.AutoCompleteTextView name = d.findViewById(R.id.searchName), pr = d.findViewById(R.id.searchPractitioner);
        name.setText("Olivia");
        settle();
        name.setText(name.getAdapter().getItem(0).toString());
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pr.setText("David Chen");
        pr.getOnItemClickListener().onItemClick(null, null, 0, 0);
        d.findViewById(R.id.create_appt).performClick();
        settle();
        JsonObject sent = server.received("appointments/save").get(0);
        assertEquals("PN0004 NFM DCHEN", sent.get("patientId").getAsString() + " " + sent.get("location").getAsString() + " " + sent.get("practitioner").getAsString());
        com.google.gson.JsonArray all = server.data().getAsJsonArray("appointments");
        assertEquals("304 201 1", all.get(all.size() - 1).getAsJsonObject().get("patientID") + " " + all.get(all.size() - 1).getAsJsonObject().get("Practitioner_ID").getAsString() + " " + all.get(all.size() - 1).getAsJsonObject().get("physical_location").getAsString());
    }

    /** E9: unticking "To be cleaned" narrows the board; Join on a free room starts a visit there. */
    @Test
    public void roomModeFiltersAndStartsAVisit() {
        HomeActivity home = north("Room");
        RecyclerView rooms = home.findViewById(R.id.recyclerRoomStatus);
        settle();
        assertEquals(4, rooms.getAdapter().getItemCount());
        ListView statuses = home.findViewById(R.id.list_roomStatus);
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) {
            android.view.View v = statuses.getAdapter().getView(i, null, statuses);
            if (VovOverviewTest.textOf(v).contains("To be cleaned")) ((android.widget.CheckBox) v.findViewById(R.id.item_check)).setChecked(false);
        }
        assertEquals(3, rooms.getAdapter().getItemCount());
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1000, 4000);
        rooms.getChildAt(0).findViewById(R.id.itemJoinBtn).performClick();
        settle();
        JsonObject q = server.received("SuperDocQuickLaunch").get(0);
        assertEquals("1 101", q.get("roomId") + " " + q.get("staffId"));
        assertEquals(1, server.received("sendNotificationToDevice").size());
    }
}
