/*
 * Runs one video call. onCreate reads the extras, fills the title, binds the participant list and,
 * if the network is up, requests a token for the appointment's room. The token callback connects
 * with this activity as the Room.Listener. The connect and participant callbacks then rebuild the
 * shared participants list that the adapter draws. room holds the connection from Video.connect
 * until hangUp or onDestroy disconnects it and clears the field.
 */
package jaltetix.epicpc.com.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.twilio.video.ConnectOptions;
import com.twilio.video.Participant;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.ParticipantsSpinnerAdapter;
import jaltetix.epicpc.com.pojo.AccessTokenResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * The video call screen the join dialogs open. The extras name the appointment (Util.AAPT_ID, whose
 * id is the room name), the patient and the switches; the screen fetches an access token for the
 * signed-in staff member, joins the room, lists its participants and hangs up on the button.
 */
public class VideoActivity extends AppCompatActivity implements Room.Listener {

    private static final String TAG = "VideoActivity";

    private Room room;
    private TextView txtStatus;
    /**
     * Final and handed to the adapter by reference, so it is always changed in place and followed
     * by notifyDataSetChanged.
     */
    private final List<Participant> participants = new ArrayList<>();
    private ParticipantsSpinnerAdapter participantsAdapter;
    /**
     * Read once from the INCOGN_SWITCH extra and passed to the adapter on each participant
     * rebuild.
     */
    private boolean incognito;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // getExtras is null when the intent carries no extras. An empty Bundle makes every lookup
        // below fall back to its default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Missing id defaults to 0, which becomes the room name "0" below.
        long apptId = extras.getLong(Util.AAPT_ID, 0);
        incognito = extras.getBoolean(Util.INCOGN_SWITCH, false);

        TextView txtTitle = findViewById(R.id.txt_video_title);
        txtStatus = findViewById(R.id.txt_video_status);
        ListView listParticipants = findViewById(R.id.list_video_participants);
        Button btnHangUp = findViewById(R.id.btn_video_hang_up);

        String patientName = extras.getString(Util.PATIENT_NAME, "");
        String practitioner = extras.getString(Util.PRACTITIONER, "");
        String apptTime = extras.getString(Util.AAPT_TIME, "");
        txtTitle.setText(getString(R.string.video_title, patientName == null ? "" : patientName,
                practitioner == null ? "" : practitioner, apptTime == null ? "" : apptTime));
        txtStatus.setText(R.string.video_connecting);

        participantsAdapter = new ParticipantsSpinnerAdapter(this, participants);
        listParticipants.setAdapter(participantsAdapter);

        btnHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });

        // Without a network the screen only shows the failure status. No token is requested and
        // nothing retries.
        if (UtilMethods.isNetworkAvailable(this)) {
            getAccessToken(String.valueOf(apptId));
        } else {
            txtStatus.setText(R.string.video_failed);
        }
    }

    private void getAccessToken(final String roomName) {
        // The token is requested for the signed-in staff name and this room name.
        ApiInterface apiInterface = ApiClient.getClient3(this).create(ApiInterface.class);
        apiInterface.getAccessToken(UtilMethods.getStaffName(this), roomName).enqueue(new Callback<AccessTokenResponse>() {
            @Override
            public void onResponse(Call<AccessTokenResponse> call, Response<AccessTokenResponse> response) {
                // The reply can arrive after the user has left. Returning here keeps a closing
                // screen from joining the room.
                if (isFinishing()) {
                    return;
                }
                // A missing body (for example an HTTP error reply) and a body without a token both
                // count as failure.
                if (response.body() != null && response.body().getToken() != null) {
                    connectToRoom(response.body().getToken(), roomName);
                } else {
                    txtStatus.setText(R.string.video_failed);
                }
            }

            @Override
            public void onFailure(Call<AccessTokenResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
                txtStatus.setText(R.string.video_failed);
            }
        });
    }

    private void connectToRoom(String token, String roomName) {
        ConnectOptions connectOptions = new ConnectOptions.Builder(token)
                .roomName(roomName)
                .build();
        // Connecting is asynchronous. The Room is stored at once so hangUp or onDestroy can
        // disconnect it even before onConnected fires.
        room = Video.connect(this, connectOptions, this);
    }

    private void showParticipants(Room room) {
        // Rebuilt from scratch each time: the local participant first when present, then every
        // remote one. The local device is therefore at index 0 whenever it is present.
        participants.clear();
        if (room.getLocalParticipant() != null) {
            participants.add(room.getLocalParticipant());
        }
        participants.addAll(room.getRemoteParticipants());
        // Passes 0, the local participant's index, only when incognito is on and a local
        // participant was added. Otherwise it passes -1.
        participantsAdapter.getIncognStatus(incognito && room.getLocalParticipant() != null ? 0 : -1);
        participantsAdapter.notifyDataSetChanged();
    }

    private void hangUp() {
        // The null check lets hang-up before a token arrives, or a second tap, simply finish the
        // screen.
        if (room != null) {
            room.disconnect();
            room = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers leaving without the hang-up button. Because hangUp clears room, the room is not
        // disconnected twice.
        if (room != null) {
            room.disconnect();
            room = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(Room room) {
        txtStatus.setText(getString(R.string.video_connected, room.getName()));
        showParticipants(room);
    }

    @Override
    public void onConnectFailure(Room room, TwilioException twilioException) {
        txtStatus.setText(R.string.video_failed);
    }

    @Override
    public void onDisconnected(Room room, TwilioException twilioException) {
        // Clears the shared list in place and notifies the adapter, so no participants from the
        // ended call stay listed.
        participants.clear();
        participantsAdapter.notifyDataSetChanged();
        txtStatus.setText(R.string.video_disconnected);
    }

    @Override
    public void onParticipantConnected(Room room, RemoteParticipant remoteParticipant) {
        // Rebuilds the whole list from the room rather than adding or removing one entry.
        showParticipants(room);
    }

    @Override
    public void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant) {
        showParticipants(room);
    }
}
