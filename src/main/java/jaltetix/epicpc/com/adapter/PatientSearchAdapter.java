/*
 * Shows a list of scheduled appointments, narrows it by free-text search, and starts a video visit
 * for a chosen row. Tapping a row's join button fetches that appointment's details from the server
 * when the network is up. If the fetch succeeds, the start time is compared with now: either the
 * join dialog opens at once, or an "early" confirmation is shown first. The join dialog collects
 * audio, video and incognito choices in three adapter-level flags, then passes them with the
 * appointment data to VideoActivity. searchPatient swaps the shown list between the full list and
 * a filtered copy, and after each non-empty search it tells the listener whether anything matched.
 */
package jaltetix.epicpc.com.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.CreateAppointmentButtonToggleListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.VideoActivity;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.ApptDetails;
import jaltetix.epicpc.com.pojo.ScheduleListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.CalendarUtil;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class PatientSearchAdapter extends RecyclerView.Adapter<PatientSearchAdapter.PatientViewHolder> {
    /**
     * Rows currently displayed. getItemCount and onBindViewHolder read this list, and
     * searchPatient replaces it with either original or a new filtered list.
     */
    List<ScheduleListResponse> schedules = new ArrayList<>();
    /**
     * Unfiltered list that every search runs against. An empty query puts it back into schedules.
     */
    List<ScheduleListResponse> original = new ArrayList<>();
    Context context;
    /**
     * Choices made in the join dialog. The switch listeners in openJoinVOV write them, and the
     * Join button copies them into the intent. They are reset when the dialog opens and again
     * after the bundle is filled.
     */
    boolean videoSwitch = false;
    boolean audioSwitch = false;
    boolean incognSwitch = false;
    /**
     * Called after each non-empty search: View.GONE when at least one row matches, View.VISIBLE
     * when none do. It is not called when the query is cleared.
     */
    CreateAppointmentButtonToggleListener createAppointmentButtonToggleListener;


    /**
     * Both schedules and original start as the very same list object the caller passed. The list
     * is shared, not copied, until a search assigns a new list to schedules.
     */
    public PatientSearchAdapter(Context context, List<ScheduleListResponse> schedules,CreateAppointmentButtonToggleListener createAppointmentButtonToggleListener) {
        this.context = context;
        this.schedules = schedules;
        this.original = schedules;
        this.createAppointmentButtonToggleListener=createAppointmentButtonToggleListener;
    }

    @Override
    public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.patient_search_item, parent, false);

        PatientViewHolder patientViewHolder = new PatientViewHolder(v);
        return patientViewHolder;

    }

    @Override
    public void onBindViewHolder(PatientViewHolder holder, int position) {

        // The row is read from schedules, so after a search the positions index the filtered list,
        // not original.
        int i = holder.getAdapterPosition();
        final ScheduleListResponse scheduleListResponse = schedules.get(i);

        // Room number and MA text are written only when present; a null value leaves the text view
        // as it is.
        if (scheduleListResponse.getRoomNumber() != null) {
            holder.itemRoomName.setText(String.valueOf(scheduleListResponse.getRoomNumber()));
        }
        holder.itemDoctorName.setText(String.valueOf(scheduleListResponse.getPractitionerName()));
        holder.itemPatientName.setText(String.valueOf(scheduleListResponse.getPatientFirstName() + " " + scheduleListResponse.getPatientLastName()));
        if (scheduleListResponse.getMa() != null) {
            holder.itemma_name.setText("" + scheduleListResponse.getMa());
        }
        holder.itemTime.setText(String.valueOf(scheduleListResponse.getApptTime2()));
        holder.dob.setText(scheduleListResponse.getPatientDOB());
        holder.mrn.setText(scheduleListResponse.getPatientNumber());
        // Each row's button captures its own appointment. With no network the tap does nothing.
        holder.itemJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UtilMethods.isNetworkAvailable(context)) {
                    callAppointmentDetailsAPI(scheduleListResponse.getAppointmentID());
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return schedules.size();
    }


    public class PatientViewHolder extends RecyclerView.ViewHolder {

        TextView itemRoomName;
        TextView itemDoctorName;
        TextView itemPatientName;
        TextView itemma_name;
        TextView itemTime;
        TextView dob, mrn;
        Button itemJoinBtn;

        public PatientViewHolder(View itemView) {
            super(itemView);

            itemRoomName =  itemView.findViewById(R.id.itemRoomName);
            itemDoctorName =  itemView.findViewById(R.id.itemDoctorName);
            itemPatientName =  itemView.findViewById(R.id.itemPatientName);
            itemma_name =  itemView.findViewById(R.id.itemma_name);
            itemTime =  itemView.findViewById(R.id.itemTime);
            itemJoinBtn =  itemView.findViewById(R.id.itemJoinBtn);
            mrn =  itemView.findViewById(R.id.mrn);
            dob =  itemView.findViewById(R.id.dob);

        }
    }





    /**
     * Filters original into a new list, case-insensitively. An entry is kept if the query is a
     * substring of "first last", appointment time, practitioner name, DOB, patient number or room
     * number. For example, "smi" keeps John Smith through "john smith". An empty query restores
     * the full list instead.
     */
    public void searchPatient(final String text) {
        if (text.length() < 1) {
            schedules = original;
        } else {
            List<ScheduleListResponse> list = new ArrayList<>();
            list.clear();
            int count = original.size();
            for (int i = 0; i < count; i++) {
                ScheduleListResponse tempList = original.get(i);
                String dbFirstName = tempList.getPatientFirstName().toLowerCase() + " " + tempList.getPatientLastName().toLowerCase();
                String dbTime = "";
                String dbPractName = "";
                String dbPatDob = "";
                String dbPatNo = "";
                String dbRoomNo = "";
                // Each optional field is read inside its own try, so a field that throws while
                // being read stays as an empty string. That field then matches nothing except an
                // empty query, and the other fields are still checked.
                try {
                    dbTime = tempList.getApptTime2().toLowerCase();
                } catch (Exception e) {
                }
                try {
                    dbPractName = tempList.getPractitionerName().toLowerCase();
                } catch (Exception e) {
                }
                try {
                    dbPatDob = tempList.getPatientDOB().toLowerCase();
                } catch (Exception e) {
                }
                try {
                    dbPatNo = tempList.getPatientNumber().toLowerCase();
                } catch (Exception e) {
                }
                try {
                    dbRoomNo = String.valueOf(tempList.getRoomNumber()).toLowerCase();
                } catch (Exception e) {
                }
                if (dbFirstName.contains(text.toLowerCase()) || "".contains(text.toLowerCase())
                        || dbTime.contains(text.toLowerCase()) || dbPractName.contains(text.toLowerCase())
                        || dbPatDob.contains(text.toLowerCase()) || dbPatNo.contains(text.toLowerCase())
                        || dbRoomNo.contains(text.toLowerCase())) {
                    list.add(tempList);
                } else if(text.contains(",")) {
                    String dbFirstNameSearch = "";
                    String dbLastNameSearch = "";
                    // split drops trailing empty pieces, so "smith," gives a one-element array and
                    // reading index 1 throws. The catch then leaves the second term as "", which
                    // every name contains, so only "smith" has to match one of the names.
                    String[] newSearchStr = text.split(",");
                    dbFirstNameSearch = newSearchStr.length > 0 ? newSearchStr[0].trim().toLowerCase() : "";
                    try {
                        dbLastNameSearch = newSearchStr[1].trim().toLowerCase();
                    } catch (Exception e) {
                    }
                    if ((tempList.getPatientFirstName().toLowerCase().contains(dbFirstNameSearch) && tempList.getPatientLastName().toLowerCase().contains(dbLastNameSearch))
                    || (tempList.getPatientLastName().toLowerCase().contains(dbFirstNameSearch) && tempList.getPatientFirstName().toLowerCase().contains(dbLastNameSearch))) {
                        list.add(tempList);
                    }
                }
            }
            // Zero matches makes the listener's button visible, and any match hides it.
            if (list.size() > 0)
                createAppointmentButtonToggleListener.createAppointmentButtonToggle(View.GONE);
            else
                createAppointmentButtonToggleListener.createAppointmentButtonToggle(View.VISIBLE);
            schedules = list;

        }
        // Runs for both branches, so clearing the query also redraws the full list.
        notifyDataSetChanged();

    }


    /**
     * Shows a progress indicator and fetches the appointment asynchronously through Retrofit; both
     * callbacks dismiss the indicator. The join flow continues only when the body reports success
     * and carries non-null details. Any other response, or a failure, just closes the indicator
     * without a message.
     */
    public void callAppointmentDetailsAPI(String apptID) {

        UtilMethods.showProgressBar(context);
        ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<AppointmentDetailsResponse> call = apiService.getAppointmentDetails(apptID);
        call.enqueue(new Callback<AppointmentDetailsResponse>() {
            @Override
            public void onResponse(Call<AppointmentDetailsResponse> call, Response<AppointmentDetailsResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null && response.body().getSuccess()) {
                    ApptDetails apptDetails = response.body().getAppointmentDetails();
                    if (apptDetails != null) {
                        Log.e("HomeFragment", "------ Appointment Details : " + apptDetails.toString());
                        joinVOVFromRoomList(apptDetails);
                    }

                }

            }

            @Override
            public void onFailure(Call<AppointmentDetailsResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Gathers the appointment fields the join dialog needs and decides whether to warn that the
     * user is early. The passcode is sent as the patient number and becomes "" when null.
     */
    private void joinVOVFromRoomList(final ApptDetails apptDetails) {
        Long apptID = apptDetails.getAppointmentID();
        String patientName = apptDetails.getPatientFirstName() + " " + apptDetails.getPatientLastName();
        String patientPhoneNo = apptDetails.getPhoneMobile();
        String patientEmailID = apptDetails.getEmail();
        String patientNumber = apptDetails.getPasscode() != null ? apptDetails.getPasscode() : "";
        String location = apptDetails.getLocationName();
        String practitioner = apptDetails.getPractitionerName();
        String apptTime = apptDetails.getApptTime2();
        String apptStatus = apptDetails.getStatus();
        String appointmentStartTime = CalendarUtil.getTimeFromDateTimeString(apptTime);
        long dateDifference = CalendarUtil.getTimeDifference(CalendarUtil.getCurrentTime(), appointmentStartTime);
        // The millisecond difference is divided by 60,000 and truncated to whole minutes. For
        // example, 1,830,000 ms becomes 30, which still opens the dialog directly, while 1,860,000
        // ms becomes 31 and asks for confirmation. Results of 30 or less, including negative ones,
        // skip the confirmation.
        long differenceMinutes = dateDifference / (60 * 1000);
        if (differenceMinutes <= 30) {
            openJoinVOV(patientName, apptID, patientEmailID, patientPhoneNo, patientNumber, location, practitioner, apptTime, apptStatus);
        } else {
            // Cast to int because the message formats the minutes with %d.
            showJoinVovConfirmationAlert((int) differenceMinutes, patientName, apptID, patientEmailID, patientPhoneNo, patientNumber, location, practitioner, apptTime, apptStatus);
        }

    }

    /**
     * Modal message box with a single OK button. Because it cannot be cancelled, the user has to
     * press OK to close it.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Tells the user how many minutes early they are. "Yes" goes on to the same join dialog as an
     * on-time join, and "No" only closes this box. Because it cannot be cancelled, one of the two
     * must be chosen.
     */
    private void showJoinVovConfirmationAlert(int differenceMinutes, final String patientName, final Long apptID, final String email, final String phoneNumber, final String patientNumber, final String location, final String practitioner, final String apptTime, final String status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Early for the Appointment");
        alertDialog.setMessage(String.format("You are %d minutes early for the Appointment. Join anyway?", differenceMinutes));
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openJoinVOV(patientName, apptID, email, phoneNumber, patientNumber, location, practitioner, apptTime, status);
            }
        });
        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Builds the join dialog from vov_join_dialog, wires the three option switches to the adapter
     * flags, and launches VideoActivity when Join is pressed.
     */
    private void openJoinVOV(final String patientName, final Long apptId, final String email, final String phoneNumber, final String patientNumber, final String location, final String practitioner, final String apptTime, final String status) {

        AlertDialog.Builder p_dialog_builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root_view = inflater.inflate(R.layout.vov_join_dialog, null);
        // Cleared first so choices from an earlier dialog do not carry into this one.
        videoSwitch = false;
        audioSwitch = false;
        incognSwitch = false;

        final Button btn_join = root_view.findViewById(R.id.dialogJoin_btn);
        final ImageView iv_incog = root_view.findViewById(R.id.dialogJoin_icon_incog);
        final TextView tv_incog = root_view.findViewById(R.id.dialogJoin_tv_Incog);
        final Switch switch_incog = root_view.findViewById(R.id.dialogJoin_switch_incog);
        final Switch switch_voice = root_view.findViewById(R.id.dialogJoin_switch_voice);
        final Switch switch_video = root_view.findViewById(R.id.dialogJoin_switch_video);

        // The incognito row is hidden only when the status equals "Scheduled" exactly, case
        // included. Any other status shows it.
        if (status.equals("Scheduled")) {
            iv_incog.setVisibility(View.GONE);
            tv_incog.setVisibility(View.GONE);
            switch_incog.setVisibility(View.GONE);
        } else {
            iv_incog.setVisibility(View.VISIBLE);
            tv_incog.setVisibility(View.VISIBLE);
            switch_incog.setVisibility(View.VISIBLE);
        }

        switch_incog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning incognito on unchecks voice and video and makes them unclickable.
                // setChecked(false) fires their own listeners, so audioSwitch and videoSwitch also
                // drop to false. Turning incognito off makes them clickable again but leaves them
                // unchecked.
                if (isChecked) {
                    incognSwitch = true;
                    switch_voice.setChecked(false);
                    switch_voice.setClickable(false);
                    switch_video.setChecked(false);
                    switch_video.setClickable(false);
                } else {
                    incognSwitch = false;
                    switch_voice.setClickable(true);
                    switch_video.setClickable(true);
                }
            }
        });
        switch_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    audioSwitch = true;
                } else {
                    audioSwitch = false;
                }
            }
        });
        switch_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoSwitch = true;
                } else {
                    videoSwitch = false;
                }
            }
        });

        p_dialog_builder.setView(root_view);
        final AlertDialog dialog_join = p_dialog_builder.create();
        // The appointment ID in text form also serves as the physical room name. For example, ID
        // 1234 gives room "1234".
        final String apptIdStr = String.valueOf(apptId);
        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the activity starts. The bundle takes a snapshot of
                // the current flag values, so resetting them afterwards does not change what
                // VideoActivity receives.
                dialog_join.dismiss();
                Intent intent = new Intent(context, VideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Util.PATIENT_NAME, patientName);
                bundle.putLong(Util.AAPT_ID, apptId);
                Log.e("Appointment ID", apptId + " Sent to Video call activity");
                bundle.putString(Util.PATIENT_EMAIL, email);
                bundle.putString(Util.PATIENT_PH_NUMBER, phoneNumber);
                bundle.putString(Util.PATIENT_NUMBER, patientNumber);
                bundle.putString(Util.LOCATION, location);
                bundle.putString(Util.PRACTITIONER, practitioner);
                bundle.putString(Util.AAPT_TIME, apptTime);
                bundle.putBoolean(Util.AUDIO_SWITCH, audioSwitch);
                bundle.putBoolean(Util.VIDEO_SWITCH, videoSwitch);
                bundle.putBoolean(Util.INCOGN_SWITCH, incognSwitch);
                bundle.putString(Util.APPT_STATUS, status);
                bundle.putString(Util.ROOM_NAME_PHYSICAL, apptIdStr);
                intent.putExtras(bundle);
                videoSwitch = false;
                audioSwitch = false;
                incognSwitch = false;
                context.startActivity(intent);
            }
        });
        // A transparent window background lets the inflated layout's own background show. Touching
        // outside does not close the dialog.
        dialog_join.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_join.setCanceledOnTouchOutside(false);
        dialog_join.show();

    }


}
