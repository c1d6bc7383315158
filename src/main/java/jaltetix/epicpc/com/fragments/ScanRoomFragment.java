/*
 * Shows the questionnaire answers for the current appointment in three tabs, together with the
 * patient's name, birth date and room taken from stored preferences. onCreateView binds the views,
 * builds the list fields and the adapters that share them, and starts getQuestionnaire; its
 * callback fills those lists in place and tells the adapters to redraw. onClick switches which
 * list or empty-state label is visible, and it handles navigation. The notes and next buttons
 * first post an "AS" appointment status when the network is available, then move on without
 * waiting for the reply. Back restarts HomeActivity as a fresh task.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.ButtonClick;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.adapter.ChronicAdapter;
import jaltetix.epicpc.com.adapter.CommentsAdapter;
import jaltetix.epicpc.com.adapter.ComplaintsAdapter;
import jaltetix.epicpc.com.adapter.EditRoomsAdapter;
import jaltetix.epicpc.com.pojo.ChronicItem;
import jaltetix.epicpc.com.pojo.CommentsItem;
import jaltetix.epicpc.com.pojo.ComplaintsItem;
import jaltetix.epicpc.com.pojo.NonchronicItem;
import jaltetix.epicpc.com.pojo.QuestionnaireResponse;
import jaltetix.epicpc.com.pojo.QuestionsAnswers;
import jaltetix.epicpc.com.pojo.RoomsItem;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Implements IRoomChange so that EditRoomsAdapter can pass a picked room name back through
 * onRoomClick.
 */
public class ScanRoomFragment extends Fragment implements View.OnClickListener, EditRoomsAdapter.IRoomChange{
    private RecyclerView chrinicRecyclerView, nonchrinicRecyclerView, complaintscRecyclerView, commentscRecyclerView, editRoomsRecyclerView;
    TextView roomName;
    TextView txtPatientName,txtDOB ;
    Button btnBack,btnLogout2;
    Button btnSchedule,scanRoomBtn,image_note_click;
    int locationId;
    List<RoomsItem> roomList;
    List<ChronicItem> chronicList;
    List<NonchronicItem> nonChronicList;
    List<ComplaintsItem> complaintsList;
    List<CommentsItem> commentsList;
    /**
     * Backing list for chronicAdapter: chronic rows first, then non-chronic rows, with a group
     * label only on the first row of each group.
     */
    List<QuestionsAnswers> questionsAnswersList;
    ChronicAdapter chronicAdapter;
    CommentsAdapter commentsAdapter;
    ComplaintsAdapter complaintsAdapter;
    EditRoomsAdapter editRoomsAdapter;
    TextView chronic, comments, complaints;
    TextView no_chronic_data, no_complaints_data, no_comments_data;
    /**
     * May be null; in that case scanRoomBtn does nothing, and no status update is posted either.
     */
    ButtonClick btnClickHandler;
    Dialog dialog;
    private RecyclerView mRecyclerView;
    /**
     * Read once in onCreateView; it decides which container the notes fragment replaces.
     */
    Boolean isFromMa = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanroom, container, false);
        chronic = view.findViewById(R.id.chronic);
        comments = view.findViewById(R.id.comments);
        complaints = view.findViewById(R.id.complaints);
        chronic.setOnClickListener(this);
        comments.setOnClickListener(this);
        complaints.setOnClickListener(this);
        // Read before any click can happen, so every navigation from this screen sees the same
        // flow flag.
        isFromMa = UtilMethods.getIsFromMAFlow(getContext());
        no_chronic_data = view.findViewById(R.id.no_chronic_data);
        no_complaints_data = view.findViewById(R.id.no_complaints_data);
        no_comments_data = view.findViewById(R.id.no_comments_data);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        scanRoomBtn = view.findViewById(R.id.scanRoomBtn);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        image_note_click = view.findViewById(R.id.image_note_click);
        roomName = view.findViewById(R.id.roomName);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        scanRoomBtn.setOnClickListener(this);
        image_note_click.setOnClickListener(this);

        // These lists are created before the adapters because each adapter is handed one of them.
        // The questionnaire callback appends to these same objects rather than assigning new
        // lists, which is what lets notifyDataSetChanged show the new rows.
        roomList = new ArrayList<>();
        chronicList = new ArrayList<>();
        nonChronicList = new ArrayList<>();
        complaintsList = new ArrayList<>();
        commentsList = new ArrayList<>();
        questionsAnswersList = new ArrayList<>();
        editRoomsAdapter = new EditRoomsAdapter(getContext(), roomList,this);
        // The chronic tab's adapter gets questionsAnswersList, the merged chronic and non-chronic
        // rows, not chronicList.
        chronicAdapter = new ChronicAdapter(getContext(), questionsAnswersList);
        chrinicRecyclerView = view.findViewById(R.id.chrinicRecyclerView);
        chrinicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chrinicRecyclerView.setAdapter(chronicAdapter);

        complaintsAdapter = new ComplaintsAdapter(getContext(),complaintsList);
        complaintscRecyclerView = view.findViewById(R.id.complaintscRecyclerView);
        complaintscRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        complaintscRecyclerView.setAdapter(complaintsAdapter);

        commentsAdapter = new CommentsAdapter(getContext(),commentsList);
        commentscRecyclerView = view.findViewById(R.id.commentscRecyclerView);
        commentscRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentscRecyclerView.setAdapter(commentsAdapter);
        // The request is asynchronous, so all lists are still empty here. A tab click before the
        // reply arrives shows that tab's empty label.
        getQuestionnaire();
        setPatientDetails();

        return view;
    }

    /**
     * Fills the header from the PATIENTDETAILS preferences. The name is first and last name joined
     * by a space, so a missing part leaves just the other part plus a space: FNAME "Ann" with no
     * LNAME gives "Ann ". If there is no stored room name, the layout's default text stays.
     */
    private void setPatientDetails() {
        SharedPreferences preferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        txtPatientName.setText(preferences.getString(Util.FNAME, "") + " " + preferences.getString(Util.LNAME, ""));

        // A null default marks a missing key, so the birth date view keeps its layout text instead
        // of being set to an empty value.
        String DOB = preferences.getString(Util.DOB, null);
        if(DOB!=null) {
            txtDOB.setText(DOB);
        }

        if(UtilMethods.getRoomName(getContext())!=null)
            roomName.setText(UtilMethods.getRoomName(getContext()));

    }
    @Override
    public void onClick(View v) {
        // Each tab case sets all six list and empty-label views explicitly, so nothing from the
        // previously selected tab stays visible.
        switch (v.getId()) {
            case R.id.btnBack:
                CallToScanPatient();
                break;
            // Only the exact string "1" from getAdmin takes the device-list path; any other value
            // logs the user out.
            case R.id.btnLogout2:

                /*
                 * if is Admin then show all clinic devices
                 * */

                    if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                        UtilMethods.showAllDevice(getActivity());

                    } else {
                        UtilMethods.logOut(getActivity());
                    }

                break;
            case R.id.chronic:
                // The check is on questionsAnswersList, so the combined list is shown when at
                // least one chronic or non-chronic row exists.
                if (questionsAnswersList.size() > 0) {
                    chrinicRecyclerView.setVisibility(View.VISIBLE);
                    commentscRecyclerView.setVisibility(View.GONE);
                    complaintscRecyclerView.setVisibility(View.GONE);
                    no_chronic_data.setVisibility(View.GONE);
                    no_complaints_data.setVisibility(View.GONE);
                    no_comments_data.setVisibility(View.GONE);
                }
                else {
                    // No list is shown; only the chronic empty label is made visible.
                    chrinicRecyclerView.setVisibility(View.GONE);
                    commentscRecyclerView.setVisibility(View.GONE);
                    complaintscRecyclerView.setVisibility(View.GONE);
                    no_complaints_data.setVisibility(View.GONE);
                    no_comments_data.setVisibility(View.GONE);
                    no_chronic_data.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.comments:
                // Same pattern as the chronic tab, but the check is on commentsList.
                if (commentsList.size() > 0) {
                    chrinicRecyclerView.setVisibility(View.GONE);
                    commentscRecyclerView.setVisibility(View.VISIBLE);
                    complaintscRecyclerView.setVisibility(View.GONE);
                    no_chronic_data.setVisibility(View.GONE);
                    no_complaints_data.setVisibility(View.GONE);
                    no_comments_data.setVisibility(View.GONE);
                } else {
                    chrinicRecyclerView.setVisibility(View.GONE);
                    commentscRecyclerView.setVisibility(View.GONE);
                    complaintscRecyclerView.setVisibility(View.GONE);
                    no_comments_data.setVisibility(View.VISIBLE);
                    no_chronic_data.setVisibility(View.GONE);
                    no_complaints_data.setVisibility(View.GONE);
                }
                break;
            case R.id.complaints:
                // Same pattern again, checked against complaintsList.
                if (complaintsList.size() > 0) {
                    chrinicRecyclerView.setVisibility(View.GONE);
                    commentscRecyclerView.setVisibility(View.GONE);
                    complaintscRecyclerView.setVisibility(View.VISIBLE);
                    no_chronic_data.setVisibility(View.GONE);
                    no_complaints_data.setVisibility(View.GONE);
                    no_comments_data.setVisibility(View.GONE);
                } else {
                    chrinicRecyclerView.setVisibility(View.GONE);
                    commentscRecyclerView.setVisibility(View.GONE);
                    complaintscRecyclerView.setVisibility(View.GONE);
                    no_complaints_data.setVisibility(View.VISIBLE);
                    no_chronic_data.setVisibility(View.GONE);
                    no_comments_data.setVisibility(View.GONE);
                }
                break;
            case R.id.image_note_click:

                // The status post is fire-and-forget and only sent when online. The notes screen
                // opens below whether or not the post was sent or succeeded.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    setAppointmentStatus(getContext(), String.valueOf(UtilMethods.getAppointmentId(getContext())), String.valueOf(UtilMethods.getPatientID(getContext())), "AS");
                }

                AddNotesImagesFragment fragment = new AddNotesImagesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type","patient");
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragment.setArguments(bundle);
                // The MA flow swaps the fragment into home_screen_frame, otherwise into
                // framePatienDetails. Both paths add the transaction to the back stack so Back
                // returns here. commitAllowingStateLoss lets the commit go through even after the
                // activity's state has been saved, at the risk of the transaction being lost if
                // that state is restored.
                if (isFromMa) {
                    fragmentTransaction.replace(R.id.home_screen_frame, fragment);

                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    fragmentTransaction.replace(R.id.framePatienDetails, fragment);

                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case R.id.scanRoomBtn:
                // Without a handler the whole click is ignored, so the status post below is also
                // skipped.
                if (btnClickHandler != null) {


                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        setAppointmentStatus(getContext(), String.valueOf(UtilMethods.getAppointmentId(getContext())), String.valueOf(UtilMethods.getPatientID(getContext())), "AS");
                    }

                    // Called right after the request is queued, so the next step runs before the
                    // status reply arrives.
                    btnClickHandler.onNextClicked();
                }
                break;

        }
    }

    /**
     * Sends the status as a JSON string with three string fields. For example, status "AS",
     * appointment 12 and patient 34 give {"status":"AS","appointmentID":"12","patientID":"34"}.
     * The result is only logged; the caller never learns whether it worked.
     */
    private void setAppointmentStatus(Context ctx, String aptID, String pid, String status) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("status", status);
            jsonObject.put("appointmentID", aptID);
            jsonObject.put("patientID", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiInterface apiInterface = ApiClient.getClient3(ctx).create(ApiInterface.class);
        // The body is passed as the serialized JSON text from toString(), not as the JSONObject
        // itself.
        Call<Object> call = apiInterface.setAppointmentStatus(jsonObject.toString());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only a successful response is logged; an error response is ignored silently.
                if (response.isSuccessful()) {
                    Log.d("Appointment Status", "set to " + status);

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });

    }

    /**
     * Shows a progress bar and loads the questionnaire for the stored appointment id. Both
     * callbacks dismiss the bar, so it goes away on failure as well as success.
     */
    private void getQuestionnaire() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        Call<QuestionnaireResponse> call = apiInterface.getQuestionnaire(UtilMethods.getAppointmentId(getContext()));
        call.enqueue(new Callback<QuestionnaireResponse>() {
            @Override
            public void onResponse(Call<QuestionnaireResponse> call, Response<QuestionnaireResponse> response) {
                // Dismissed before the body checks, so the spinner also closes when the response
                // has no body.
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {

                        // The lists are not cleared first, so each reply is appended to whatever
                        // the lists already hold. onCreateView creates fresh lists before each
                        // call.
                        chronicList.addAll(response.body().getChronic());
                        nonChronicList.addAll(response.body().getNonchronic());
                        complaintsList.addAll(response.body().getComplaints());
                        commentsList.addAll(response.body().getComments());

                        // Builds the merged rows, labelling only the first chronic row. For
                        // example, two chronic rows and one non-chronic row whose category is
                        // "Diet" produce the labels "Chronic", "" and "Diet".
                        for (int i = 0; i < chronicList.size(); i++) {
                            QuestionsAnswers questionsAnswers;
                            if (i == 0) {
                                questionsAnswers = new QuestionsAnswers(chronicList.get(i).getQuestion(), chronicList.get(i).getAnswer(), "Chronic");
                            } else {
                                questionsAnswers = new QuestionsAnswers(chronicList.get(i).getQuestion(), chronicList.get(i).getAnswer(), "");
                            }
                            questionsAnswersList.add(questionsAnswers);
                        }
                        for (int i = 0; i < nonChronicList.size(); i++) {
                            QuestionsAnswers questionsAnswers;
                            if (i == 0) {
                                // Only the first non-chronic row's category is used as a label, so
                                // all later non-chronic rows appear under that one heading
                                // whatever their own category is.
                                questionsAnswers = new QuestionsAnswers(nonChronicList.get(i).getQuestion(), nonChronicList.get(i).getAnswer(), nonChronicList.get(i).getCategory());
                            } else {
                                questionsAnswers = new QuestionsAnswers(nonChronicList.get(i).getQuestion(), nonChronicList.get(i).getAnswer(), "");
                            }
                            questionsAnswersList.add(questionsAnswers);
                        }

                        // The lists changed in place, so a full redraw of each adapter picks up
                        // the new rows.
                        chronicAdapter.notifyDataSetChanged();
                        commentsAdapter.notifyDataSetChanged();
                        complaintsAdapter.notifyDataSetChanged();

                        // Only the chronic tab gets its empty state set here. The complaints and
                        // comments empty labels appear only when their tab is clicked.
                        if (questionsAnswersList.size() <= 0){
                            no_chronic_data.setVisibility(View.VISIBLE);
                            chrinicRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionnaireResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    private void editRooms() {
        dialog = new Dialog(getContext());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_rooms_list_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if(dialog!=null){
            dialog.show();
        }

        editRoomsRecyclerView = dialog.findViewById(R.id.editRoomsRecyclerView);
        editRoomsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        editRoomsRecyclerView.setAdapter(editRoomsAdapter);
    }

    //back to scan patient screen

    private void CallToScanPatient()
    {

        // Sets the shared Util.IsBack marker to "Room" and adds a ScanRoom extra, then starts
        // HomeActivity. NEW_TASK together with CLEAR_TASK clears the existing task, so the new
        // HomeActivity becomes its only activity. The current activity is also finished.
        Util.IsBack = "Room";
        Intent homeintent = new Intent(getActivity(), HomeActivity.class);
        homeintent.putExtra("ScanRoom", true);
        homeintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeintent);
        getActivity().finish();
    }
    @Override
    public void onRoomClick(String roomname) {
        roomName.setText(roomname);
        UtilMethods.setRoomName(getContext(), roomname);
        dialog.dismiss();
    }


    /**
     * Must be called before the next button is pressed; until then that button does nothing.
     */
    public void setBtnClickHandler(ButtonClick btnClickHandler) {
        this.btnClickHandler = btnClickHandler;
    }
}
