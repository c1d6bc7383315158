/*
 * Shows three buttons for choosing a communication mode and reports the choice as a fixed label
 * (Firebase, MS teams or Meeting) through a CommunicationSelectionListener. The listener comes
 * from the one-argument constructor or, failing that, is looked up in onAttach. onCreateView wires
 * the buttons to onClick, which maps each button id to its label.
 */
package jaltetix.epicpc.com.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jaltetix.epicpc.com.Interface.CommunicationSelectionListener;
import jaltetix.epicpc.com.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class CommunicationModeSelectionFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by the one-argument constructor. After the no-argument constructor it is taken from the
     * parent fragment or host context in onAttach, when either implements the interface.
     */
    private CommunicationSelectionListener communicationSelectionListener;
    /**
     * Labels passed to openCommunicationFragment; the receiver gets these exact strings.
     */
    private static final String FIREBASE = "Firebase";
    private static final String MS_TEAMS = "MS teams";
    private static final String MEETING = "Meeting";

    private Button firebase_layout;
    private Button ms_teams_layout;
    private Button start_meeting;

    public CommunicationModeSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * The listener given here lives only in this instance field, so a fragment that Android
     * recreates through the no-argument constructor relies on onAttach to find one.
     */
    public CommunicationModeSelectionFragment(CommunicationSelectionListener communicationSelectionListener) {
        this.communicationSelectionListener = communicationSelectionListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener already set by the constructor is kept; otherwise the parent fragment is
        // preferred over the host context.
        if (communicationSelectionListener == null) {
            if (getParentFragment() instanceof CommunicationSelectionListener) {
                communicationSelectionListener = (CommunicationSelectionListener) getParentFragment();
            } else if (context instanceof CommunicationSelectionListener) {
                communicationSelectionListener = (CommunicationSelectionListener) context;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication_mode_selection, container, false);

        ms_teams_layout = view.findViewById(R.id.ms_teams_layout);
        firebase_layout = view.findViewById(R.id.firebase_layout);
        start_meeting = view.findViewById(R.id.start_meeting);

        ms_teams_layout.setOnClickListener(this);
        firebase_layout.setOnClickListener(this);
        start_meeting.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Each button id maps to one mode label; other ids do nothing.
        switch (view.getId()) {
            case R.id.firebase_layout:
                openFbCom();
                break;

            case R.id.ms_teams_layout:
                openMSCom();
                break;

            case R.id.start_meeting:
                openStartMeeting();
                break;

        }
    }

    /**
     * Calls the listener directly, so one must have been found by the time a button is clicked.
     */
    private void openFbCom() {
        communicationSelectionListener.openCommunicationFragment(FIREBASE);
    }

    private void openMSCom() {
        communicationSelectionListener.openCommunicationFragment(MS_TEAMS);
    }

    private void openStartMeeting() {
        communicationSelectionListener.openCommunicationFragment(MEETING);
    }
}
