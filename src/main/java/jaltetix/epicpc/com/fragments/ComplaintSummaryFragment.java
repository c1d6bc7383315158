/*
 * Shows a summary of one symptom, passed in the fragment arguments under the key "symptom",
 * together with the patient name from the PATIENTDETAILS shared preferences, and lets the user
 * submit it as a completed complaint. onCreateView binds the views and then calls
 * setPatientDetails, which caches the symptom and encounterID fields that onClick later reads.
 * Completing sends a Retrofit call that runs asynchronously. On success it replaces the screen
 * with a new ComplaintFragment, in a container chosen by isFromMa. The other buttons go back, end
 * the patient counter, log out or list devices, or open IsabelActivity.
 */
package jaltetix.epicpc.com.fragments;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.IsabelActivity;
import jaltetix.epicpc.com.pojo.SaveComplaintResponse;
import jaltetix.epicpc.com.pojo.Symptom;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class ComplaintSummaryFragment extends Fragment implements View.OnClickListener {
    TextView txtPatientName,txtSymptomSummary;
    Button btnAddSymptoms;
    Button btnCompleteComplaint;
    Button btnBack;
    Button btnEndPatienCounter;
    ProgressDialog loading;
    Symptom symptom;
    String encounterID;
    Boolean isFromMa = false;
    Button btnLogout2;

    Button isabel_start_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.complaint_screen_second,container,false);
        txtPatientName=view.findViewById(R.id.txtPatientName);
        txtSymptomSummary=view.findViewById(R.id.txtSymptomSummary);
        btnAddSymptoms=view.findViewById(R.id.btnAddSymptoms);
        btnCompleteComplaint=view.findViewById(R.id.btnCompleteComplaint);
        btnEndPatienCounter=view.findViewById(R.id.btnEndPatienCounter);
        // for isabel
        isabel_start_btn =view.findViewById(R.id.isabel_start_btn);

        // Read once when the view is created; the success callback uses it to choose which
        // container receives the next ComplaintFragment.
        isFromMa = UtilMethods.getIsFromMAFlow(getContext());
        btnAddSymptoms.setOnClickListener(this);
        btnCompleteComplaint.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        // for isabel
        isabel_start_btn.setOnClickListener(this);

        btnBack=view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        // Must run after the views are bound because it writes to them, and before any click,
        // since it sets the symptom and encounterID fields that the complete button sends.
        setPatientDetails();
        return view;
    }

    private void setPatientDetails() {
        SharedPreferences preferences=getContext().getSharedPreferences(Util.PATIENTDETAILS,MODE_PRIVATE);
        preferences.edit();
        txtPatientName.setText(preferences.getString(Util.FNAME,null)+" "+preferences.getString(Util.LNAME,null));
        encounterID=preferences.getString(Util.ENCOUNTER_ID,null);
        // Arguments must exist and hold a Serializable Symptom under "symptom"; otherwise the next
        // line fails with a null reference.
        symptom=(Symptom)getArguments().getSerializable("symptom");
        // An empty subcategory is left out of the chain. For example, symptom "Cough" with onset
        // "Today" gives "Cough>Onset: Today>Duration: ...", while subcategory "Dry" gives
        // "Cough>Dry>Onset: Today>...".
        if(symptom.getSubcategoryItem().equals(""))
        {
            txtSymptomSummary.setText(symptom.getSymptomItem()+">Onset: "
                    +symptom.getOnSetItem()+">Duration: "
                    +symptom.getDuration()+">Course: "
                    +symptom.getCourse()+">Severity: "+
                    symptom.getSeverity());
        }
        else{
            txtSymptomSummary.setText(symptom.getSymptomItem()+
                    ">"+symptom.getSubcategoryItem()+">Onset: "
                    +symptom.getOnSetItem()+">Duration: "
                    +symptom.getDuration()+">Course: "
                    +symptom.getCourse()+">Severity: "+
                    symptom.getSeverity());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // for isabel
            case R.id.isabel_start_btn:
                startIsabelDiagnostics();
                break;

            case R.id.btnCompleteComplaint:
                SharedPreferences preferences=getContext().getSharedPreferences(Util.PATIENTDETAILS,MODE_PRIVATE);
                // Any id missing from preferences is sent as the string "0".
                String patientId=preferences.getString(Util.PATIENTID,"0");
                String appointmentId=preferences.getString(Util.APPOINTMENTID,"0");
                String roomId=preferences.getString(Util.ROOMID,"0");
                String symptomId=symptom.getSymptomId();
                ArrayList<Integer> subCategoryId=symptom.getSubCategoryId();
                String onset=symptom.getOnSetItem();
                String duration=symptom.getDuration();
                String course=symptom.getCourse();
                String severity=symptom.getSeverity();
                String notes = symptom.getNotes();
                String complaintId = symptom.getComplaintId();
                // With no network the click does nothing, and no message is shown.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    //call the api for complete complaint
                    completeComplaintAPICall(complaintId,UtilMethods.getStaffID(getContext()),patientId,roomId,symptomId,subCategoryId,onset,duration,course,severity,notes,encounterID,appointmentId);
                }

                break;
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
            case R.id.btnLogout2:
                // When the stored admin flag is "1", the device list is shown instead of logging
                // out.
                if(UtilMethods.getAdmin(getActivity()).equals("1")){
                    UtilMethods.showAllDevice(getActivity());
                }else {
                    UtilMethods.logOut(getActivity());
                }
                break;
        }

    }
    public void completeComplaintAPICall(String complaintId,String staffId,String patientId,String roomId,String symptomsId,ArrayList<Integer> subcategoryId,String onset,String duration,String course,String severity,String notes,String encounterID,String appointment_id)
    {
        // The progress indicator shown here is dismissed in both onResponse and onFailure, so
        // every outcome of the call clears it.
        UtilMethods.showProgressBar(getContext());
        // The reply may come after the user has left this screen, so it works with the app's context.
        final Context appContext = getContext().getApplicationContext();

        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Log.d("subcategoryId",subcategoryId.toString());
        Log.e("Notes before Sending",notes);
        // The subcategory ids go as the list's string form, so ids 3 and 7 are sent as "[3, 7]".
        Call<SaveComplaintResponse> call = apiService.completeComplaint(complaintId,staffId,patientId,roomId,symptomsId,subcategoryId.toString(),onset,duration,course,severity,notes,encounterID,appointment_id);
        call.enqueue(new Callback<SaveComplaintResponse>() {
            @Override
            public void onResponse(Call<SaveComplaintResponse> call, Response<SaveComplaintResponse> response) {
                UtilMethods.loadingDismiss();
                if(response!=null)
                {
                    try {

                        // Success needs both a parsed body and a true success flag; anything else
                        // falls to the error branch below.
                        if (response.body() != null && response.body().getSuccess()) {
                            // These run before the isAdded check and use the application context,
                            // so the upload flag is cleared and the toast appears even if the user
                            // has already left this screen.
                            UtilMethods.setComplainsUploaded(appContext,false);
                            UtilMethods.showToast(appContext,response.body().getMessage());
                            // Once the fragment is detached there is no fragment manager to
                            // navigate with, so the method stops after the toast.
                            if (!isAdded()) return;
                            // Both branches add to the back stack, so Back from the new
                            // ComplaintFragment returns to this summary.
                            if(isFromMa)
                            {
                                FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.home_screen_frame,new ComplaintFragment());
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();

                            }
                            else{
                                FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.framePatienDetails,new ComplaintFragment());
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();

                            }
                        }

                        else {
                            try {
                                // Reads the "message" field from the JSON error body. Any failure,
                                // such as a missing body or no such field, shows the exception's
                                // message instead.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                String errorMsg = jsonObject.get("message").toString();
                                UtilMethods.showToast(appContext,errorMsg);
                            } catch (Exception e) {
                                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        // Any exception thrown in the success branch, including during the
                        // fragment transaction, is shown as a toast and not rethrown.
                        UtilMethods.showToast(appContext,ex.toString());
                    }

                }

            }

            @Override
            public void onFailure(Call<SaveComplaintResponse> call, Throwable t) {
                // A transport failure is only logged; the user sees no message.
                UtilMethods.loadingDismiss();
                Log.e("Failure",t.toString());

            }
        });

    }

    // for isabel
    private void startIsabelDiagnostics(){
        // The subcategory text is the only symptom data passed to IsabelActivity, under the extra
        // key "epic symptoms"; it is an empty string when the symptom has no subcategory.
        Intent intent = new Intent(getActivity(), IsabelActivity.class);
        intent.putExtra("epic symptoms",symptom.getSubcategoryItem());
        getActivity().startActivity(intent);
    }
}
