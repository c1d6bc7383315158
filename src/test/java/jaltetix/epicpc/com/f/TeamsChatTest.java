package jaltetix.epicpc.com.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import jaltetix.epicpc.com.AppTestBase;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.MsChatActivity;
import jaltetix.epicpc.com.fragments.MSTeamsChatListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeamsChatTest extends AppTestBase {
    static final String CHAT = "19:chat-101-102@unq.gbl.spaces";

    MsChatActivity openChat() {
        HomeActivity home = signIn("aadmin", "Admin#2024");
        MSTeamsChatListFragment f = CommunicationTest.teamsSignedIn(home);
        RecyclerView chats = CommunicationTest.laidOut(f.getView().findViewById(R.id.recycler_chatList));
        chats.getChildAt(0).findViewById(R.id.layout).performClick();
        MsChatActivity chat = Robolectric.buildActivity(MsChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        return chat;
    }

    static RecyclerView messages(MsChatActivity chat) {
        return CommunicationTest.laidOut(chat.findViewById(R.id.recycler_messages));
    }

    @Test
    public void readPageBackAndSend() {
        MsChatActivity chat = openChat();
        assertEquals("Maria Miller", ((TextView) chat.findViewById(R.id.chatnametextid)).getText().toString());
        messages(chat);
        settle();
        boolean paged = false;
        for (JsonObject q : server.received("graph/beta/me/chats/" + CHAT + "/messages")) paged |= "5".equals(q.has("$skiptoken") ? q.get("$skiptoken").getAsString() : null);
        assertTrue("the next page was fetched from the nextLink", paged);
        assertTrue(messages(chat).getAdapter().getItemCount() >= 10);

        chat.onSendPressed("Room 4 is free");
        settle();
        com.google.gson.JsonArray stored = server.data().getAsJsonArray("ms_messages");
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("Room 4 is free", last.getAsJsonObject("body").get("content").getAsString());
        assertEquals("ms-101", last.getAsJsonObject("from").getAsJsonObject("user").get("id").getAsString());
    }

    @Test
    public void selectedMessagesGoToPatientChartAsNote() {
        MsChatActivity chat = openChat();
        chat.readMessageApiCycle(false);
        RecyclerView rv = messages(chat);
        rv.getChildAt(0).findViewById(R.id.message_root_layout).performLongClick();
        chat.findViewById(R.id.sendNote).performClick();
        AutoCompleteTextView name = CommunicationTest.inDialog(R.id.searchName);
        name.setText("Emma ");
        settle();
        name.setText("Emma Jones");
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        CommunicationTest.inDialog(R.id.dialog_createSchedule).performClick();
        settle();
        JsonObject note = server.received("api/complaints/savenote").get(0);
        assertEquals("302", note.get("patientId").getAsString());
        assertEquals("Message 12", note.get("notes").getAsString());
        assertEquals("TeamChat", note.get("fromSource").getAsString());
    }
}
