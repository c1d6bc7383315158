/*
 * Shows the rooms available at the location of a schedule item passed in the "item" argument, and
 * lets the user move that patient into one of them. initView reads the item and loads the room
 * list into roomList, which RoomsAdapter displays. When a room is tapped, the adapter calls
 * onRoomClick, which reloads the list and then continues into moveToPatientHistory. That method
 * fetches an encounter id, saves patient, appointment and room data to shared preferences, and
 * opens PatientDetailsActivity. A second path, getPatientInfoApiCall then parseResponse then
 * gotoPatientDetail, looks a patient up by barcode and stores the result the same way before
 * opening the same screen.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.PatientDetailsActivity;
import jaltetix.epicpc.com.adapter.RoomsAdapter;
import jaltetix.epicpc.com.model.PatientBarCode;
import jaltetix.epicpc.com.pojo.AvailableRoomsResponse;
import jaltetix.epicpc.com.pojo.GetEncounterIdResponse;
import jaltetix.epicpc.com.pojo.PatientScheduleParentItem;
import jaltetix.epicpc.com.pojo.RoomsItem;
import jaltetix.epicpc.com.pojo.ScanPatientResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Receives room taps through RoomsAdapter.IRoomChange. parentItem, locationId and roomName are set
 * once from the arguments and read by the later network callbacks.
 */
public class ChangeRoomFragment extends Fragment implements View.OnClickListener, RoomsAdapter.IRoomChange {

    Button btnLogout;
    Button btnBack;
    RecyclerView roomRecyclerView;
    TextView roomNameText,roomText;
    ProgressDialog loading;
    String roomName, barcode;
    List<RoomsItem> roomList;
    RoomsAdapter roomsAdapter;
    int locationId;
    PatientScheduleParentItem parentItem;
    Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_room, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        btnLogout = view.findViewById(R.id.btnLogout);
        btnBack = view.findViewById(R.id.btnBack);
        roomNameText = view.findViewById(R.id.roomName);
        roomText = view.findViewById(R.id.roomText);
        roomRecyclerView = view.findViewById(R.id.roomRecyclerView);

        btnBack.setOnClickListener(this);
        btnLogout.setOnClickListener(this);

        roomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        roomList = new ArrayList<>();
        roomsAdapter = new RoomsAdapter(getContext(), roomList, this);
        roomRecyclerView.setAdapter(roomsAdapter);

        // Without arguments, parentItem stays null while the next lines still read it, so the
        // fragment has to be created with an "item" argument.
        if (getArguments()!=null){
            Bundle bundle = getArguments();
            parentItem = (PatientScheduleParentItem) bundle.getSerializable("item");
            // The item holds the location id as a string; a value that is not numeric throws
            // NumberFormatException here.
            locationId = Integer.parseInt(parentItem.getLocationId());
            roomName =parentItem.getRoomName();
            barcode =parentItem.getBarCode();
            if(roomName!=null)
            {
                roomNameText.setText(roomName);
            }

        }
        // The activity is kept in a field so that moveToPatientHistory and the barcode callbacks
        // have one Context for preferences, toasts and starting activities.
        context=getActivity();
        getAvailableRooms(false,roomName,parentItem.getPatientXid());
    }
    /**
     * Loads the rooms for locationId. When isRoomSelect is true, the response also continues the
     * room change for roomName and XID. The load on open passes false, so it only fills the list.
     */
    private void getAvailableRooms(final boolean isRoomSelect,final String roomName,String XID)
    {
        UtilMethods.showProgressBar(getContext());


        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<JsonObject> call = apiService.getAvailableRoomsnew(locationId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UtilMethods.loadingDismiss();
                if (response!=null)
                {
                    if (response.body()!=null)
                    {
                        try {

                                // The JSON body is read directly first: "success" picks between
                                // parsing a room list and showing the server's "rooms" value as a
                                // single string.
                                if (response.body().get("success").getAsBoolean()) {
                                    // The list is cleared and refilled in place rather than
                                    // reassigned, so RoomsAdapter keeps the reference it was given
                                    // in initView, and the lookup in moveToPatientHistory sees the
                                    // same rows.
                                    roomList.clear();
                                    AvailableRoomsResponse pojo = new Gson().fromJson(response.body().toString(), AvailableRoomsResponse.class);
                                    roomList.addAll(pojo.getRooms());
                                    roomsAdapter.notifyDataSetChanged();
                                } else {
                                    roomText.setText(response.body().get("rooms").getAsString());
                                }
                                // The room change continues even when "success" was false. In that
                                // case roomList keeps its earlier rows, and the room id lookup
                                // uses them.
                                if (isRoomSelect)
                                {
                                    moveToPatientHistory(roomName,XID);
                                }

                        }catch (Exception e)
                        {
                            Toast.makeText(getContext(), " "+e.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    }
                }


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only hides the progress bar, so a room tapped during that
                // request is not applied.
                UtilMethods.loadingDismiss();

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            // An admin flag of "1" opens the device list instead of logging out.
            case R.id.btnLogout:
                if (UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }else {
                    UtilMethods.logOut(getActivity());
                }
                break;
        }
    }


    /**
     * The tapped name is shown right away. When offline, no request is made and nothing else
     * happens, although the label already shows the new name.
     */
    @Override
    public void onRoomClick(String roomName,String XID) {
            roomNameText.setText(roomName);

                if (UtilMethods.isNetworkAvailable(getContext()))
                {
                    getAvailableRooms(true,roomName,XID);
                }


    }
    /**
     * Does nothing while offline. The AllScript id is stored before the request, so it is saved
     * even if the encounter lookup fails.
     */
    private void  moveToPatientHistory(String newRoomName,String patientXID)
    {

        if (UtilMethods.isNetworkAvailable(context))
        {
            UtilMethods.showProgressBar(context);
           UtilMethods.setAllScriptId(context,parentItem.getAllscriptId());


            ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
            Call<GetEncounterIdResponse> call=apiService.getEncounterId(parentItem.getAppointmentId(),patientXID);
            call.enqueue(new Callback<GetEncounterIdResponse>() {
                @Override
                public void onResponse(Call<GetEncounterIdResponse> call, Response<GetEncounterIdResponse> response) {
                    UtilMethods.loadingDismiss();
                    if (response!=null)
                    {
                        if (response.body()!=null)
                        {
                            if (response.body().isSuccess())
                            {
                                // The encounter id comes from the response's XID field and is
                                // saved with the patient. Fields the schedule item does not have
                                // are stored as empty strings.
                                String EncounterId=response.body().getXID().toString();
                                UtilMethods.savePatientIntoSharedPreferences(context,parentItem.getsPatientName(),"", parentItem.getsDate(), parentItem.getPatientId().toString(), parentItem.getPatientNumber(),
                                        "","",patientXID,EncounterId);
                                UtilMethods.setAppointmentId(context,Integer.parseInt(parentItem.getAppointmentId()));
                                String roomId=parentItem.getRoomId();
                                // Starts from the item's current room id and replaces it with the
                                // id of each listed room whose name matches, so the last match
                                // wins. For example, if the list holds "Exam 2" with id 7, tapping
                                // "Exam 2" gives roomId "7"; a name not in the list keeps the old
                                // id.
                                for (RoomsItem room : roomList) if (room.getRoomName().equals(newRoomName)) roomId=String.valueOf(room.getId());
                                // In this callback, roomName refers to the field set from the
                                // arguments, so the log shows both the original room and
                                // newRoomName.
                                Log.e("ChangeRoomFragment","---- Room Name : "+newRoomName+"---- Currently Stored Room: "+ roomName +" --- Room ID : "+ roomId+" --- Appointment ID : "
                                        +parentItem.getAppointmentId()+" --- Patient ID : "+parentItem.getPatientId()+" --- PatientXID: "+patientXID);
                                // The name comes from the tap, the room id from the listed room of
                                // that name, and the appointment id from the schedule item.
                                UtilMethods.saveRoomDataIntoSharedPreferences(context,newRoomName,roomId,parentItem.getAppointmentId()+"");
                                UtilMethods.setRoomName(context,newRoomName);
                                Intent in = new Intent(context, PatientDetailsActivity.class);
                                context.startActivity(in);



                            }else
                            {
                                // A body with success false and a missing body both show the same
                                // message; only a null response shows "Error".
                                UtilMethods.showToast(context,"EncounterId Not Found");
                            }
                        }else
                        {
                            UtilMethods.showToast(context,"EncounterId Not Found");
                        }
                    }else
                    {
                        UtilMethods.showToast(context,"Error");
                    }

                }

                @Override
                public void onFailure(Call<GetEncounterIdResponse> call, Throwable t) {
                    UtilMethods.loadingDismiss();
                    UtilMethods.showToast(context,"Error");
                }
            });

        }
    }
    /**
     * Sends barcode and staffId as a PatientBarCode. Any exception thrown while handling the body,
     * including a null body, is reported as "Invalid Barcode", and so is a network failure.
     */
    private void getPatientInfoApiCall(final String barcode, String staffId) {

        UtilMethods.showProgressBar(context);
        ApiInterface apiService = ApiClient.getClient3(context).create(ApiInterface.class);
        PatientBarCode patientBarCode = new PatientBarCode(barcode, staffId);
        JSONObject obj = new JSONObject();

        try {
            obj.put("barcode", barcode);
            obj.put("staffId", staffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ScanPatientResponse> call = apiService.getPatient(patientBarCode);
        call.enqueue(new Callback<ScanPatientResponse>() {
            @Override
            public void onResponse(Call<ScanPatientResponse> call, Response<ScanPatientResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    try {
                        parseResponse(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.showToast(context,"Invalid Barcode");
                    }

                }
            }

            @Override
            public void onFailure(Call<ScanPatientResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context,"Invalid Barcode");
            }
        });

    }
    /**
     * Changes the date of birth from the slash form to the dash form using the two patterns. It
     * saves the patient with the XID as both the id and the XID, then stores the AllScript id
     * before opening the details screen.
     */
    private void parseResponse(ScanPatientResponse response) {


        ScanPatientResponse.PatientInfo patientInfo = response.getPatientInfo();
        String patientXId = patientInfo.getXID().toString();
        String dob1 = patientInfo.getDob();
        SimpleDateFormat inputDate = new SimpleDateFormat("mm/dd/yyyy");
        SimpleDateFormat outputDAte = new SimpleDateFormat("mm-dd-yyyy");
        Date date = null;
        try {
            date = inputDate.parse(dob1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dob = outputDAte.format(date);

        UtilMethods.savePatientIntoSharedPreferences(context, patientInfo.getFirstName(), patientInfo.getLastName(),
                dob, patientXId, patientInfo.getPatientNumber(), response.getUpdatedvitalDate(), response.getUpdatedvitalTime(),patientInfo.getXID().toString(),patientInfo.getEncounterID().toString());
        UtilMethods.setAllScriptId(context, response.getPatientInfo().getAllScriptId());
        gotoPatientDetail();
        Log.e("patientId","patientId"+patientInfo.getXID());

    }
    /**
     * Unlike moveToPatientHistory, this starts the activity through the fragment rather than
     * through the stored context.
     */
    public void gotoPatientDetail() {
        Intent in = new Intent(context, PatientDetailsActivity.class);
        startActivity(in);
    }
}
