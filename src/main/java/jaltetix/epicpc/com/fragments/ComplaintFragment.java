/*
 * Shows the current patient's complaints for one encounter and lets staff add, edit, delete and
 * upload them. onCreateView wires the buttons and reads the patient's name, date of birth, room,
 * patient id and encounter id from the patient-details shared preferences. onResume then fetches
 * the complaint list from the server, so the list reloads each time the screen comes back to the
 * foreground, including after Back from the add or edit screen. Each complaint becomes a string
 * map in complaintList; the adapter renders these maps, and row positions reported through onEvent
 * index back into the same list for editing and deleting. A delete that the server reports as
 * successful refetches the list through the same request.
 */
package jaltetix.epicpc.com.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.activities.WelcomeActivity;
import jaltetix.epicpc.com.adapter.ComplaintListAdapter;
import jaltetix.epicpc.com.pojo.ComplaintListResponse2;
import jaltetix.epicpc.com.pojo.DeleteComplaintResponse2;
import jaltetix.epicpc.com.pojo.Symptom;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.NonScrollListView;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Acts as its own click listener for the five buttons and as the adapter's EventListener, which
 * reports a row position and an action type for each row action.
 */
public class ComplaintFragment extends Fragment implements View.OnClickListener, ComplaintListAdapter.EventListener {

    Button btnBack, btnLogout2, btnCompleteComplnt, btnEndPatienCounter, btnUploadComplaint;
    TextView txtPatientName, txtDOB, txtRoomName;
    /**
     * After each load, its height is set to the summed height of its rows by
     * setListViewHeightBasedOnChildren.
     */
    NonScrollListView lstViewComplaints;
    ProgressDialog loading;
    /**
     * Rebuilt on each fetch that parses, and null until the first one does. Row positions from the
     * adapter index into it, so it must keep the order the current adapter was built from.
     */
    private ArrayList<HashMap<String, String>> complaintList;
    /**
     * Loaded in setPatientDetails and sent with the upload request.
     */
    String patientId = "";
    /**
     * Loaded in setPatientDetails, which runs in onCreateView, so it is set before onResume
     * triggers the fetch that sends it.
     */
    String encounterID;
    /**
     * Chooses the container that receives the add or edit screen: home_screen_frame when true,
     * framePatienDetails otherwise.
     */
    Boolean isFromMa = false;

    public ComplaintFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.complaint_screen, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout2 = view.findViewById(R.id.btnLogout2);
        btnCompleteComplnt = view.findViewById(R.id.btnCompleteComplnt);
        btnUploadComplaint = view.findViewById(R.id.btnUploadComplaint);
        btnEndPatienCounter = view.findViewById(R.id.btnEndPatienCounter);
        lstViewComplaints = view.findViewById(R.id.lstViewComplaints);
        txtPatientName = view.findViewById(R.id.txtPatientName);
        txtDOB = view.findViewById(R.id.txtDOB);
        txtRoomName = view.findViewById(R.id.txtRoomName);
        // Read once per view creation; the navigation in gotoAddComplaintPage depends on it.
        isFromMa = UtilMethods.getIsFromMAFlow(getContext());

        btnBack.setOnClickListener(this);
        btnLogout2.setOnClickListener(this);
        btnCompleteComplnt.setOnClickListener(this);
        btnEndPatienCounter.setOnClickListener(this);
        btnUploadComplaint.setOnClickListener(this);


        // Runs before onResume, so encounterID is already loaded when getComplaintListList sends
        // it.
        setPatientDetails();

        return view;
    }


    /**
     * Requests the complaints for the stored patient id, encounterID and appointment id, turns
     * each one into a string map, enables the upload button depending on whether any came back,
     * and binds a fresh adapter. The appointment id defaults to "0" when none is stored.
     */
    public void getComplaintListList() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface apiService =
                ApiClient.getClient3(getContext()).create(ApiInterface.class);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);

        Call<ComplaintListResponse2> call = apiService.getComplainttList(
                sharedPreferences.getString(Util.PATIENTID, null),
                encounterID,
                sharedPreferences.getString(Util.APPOINTMENTID, "0"));

        // The callback runs after the request completes. The progress indicator shown above is
        // dismissed on both the response path and the failure path.
        call.enqueue(new Callback<ComplaintListResponse2>() {
            @Override
            public void onResponse(Call<ComplaintListResponse2> call, Response<ComplaintListResponse2> response) {
                if (response != null) {
                    // Any exception while parsing or binding, such as one from a null body, is
                    // caught and printed. If it happens before setAdapter, the previous adapter
                    // stays on screen, and the progress indicator is still dismissed below.
                    try {
                        complaintList = new ArrayList<>();
                        complaintList.clear();

                        for (int i = 0; i < response.body().getComplaints().size(); i++) {
                            // These keys are what the edit redirection reads back later: category,
                            // complaintId, chiefComplaintId, subCategoryId, notes, onSet,
                            // duration, course and severity.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("category", response.body().getComplaints().get(i).getChiefComplaintName());
                            hashMap.put("complaintId", String.valueOf(response.body().getComplaints().get(i).getID()));
                            hashMap.put("chiefComplaintId", String.valueOf(response.body().getComplaints().get(i).getChiefComplaintId()));
                            hashMap.put("complaintId", String.valueOf(response.body().getComplaints().get(i).getID()));

                            // sub_category is stored only when secondary complaints are present,
                            // so otherwise the key is absent.
                            if (response.body().getComplaints().get(i).getSecondaryComplaints() != null) {
                                hashMap.put("sub_category", response.body().getComplaints().get(i).getSecondaryComplaints().toString());
                            }

                            hashMap.put("subCategoryId", response.body().getComplaints().get(i).getSecondaryComplaintId());
                            hashMap.put("duration", response.body().getComplaints().get(i).getDuration());
                            // Only the second line of multi-line notes is kept. For example,
                            // "Header\nPain at night\nMore" stores "Pain at night". Single-line
                            // notes are stored whole, and null notes leave the key absent.
                            String notes = response.body().getComplaints().get(i).getNotes();
                            if (notes != null) {
                                String[] strArray = notes.split("\n");
                                if (strArray.length > 1) {
                                    hashMap.put("notes", strArray[1]);
                                } else {
                                    hashMap.put("notes", response.body().getComplaints().get(i).getNotes());
                                }

                            }
                            hashMap.put("onSet", response.body().getComplaints().get(i).getOnSet());
                            hashMap.put("course", response.body().getComplaints().get(i).getCourse());
                            hashMap.put("severity", response.body().getComplaints().get(i).getSeverity());

                            complaintList.add(hashMap);
                        }

                        // The upload button is enabled with the yellow background only when at
                        // least one complaint came back. An empty list disables it and shows the
                        // disabled background.
                        if (complaintList.size() > 0) {
                            btnUploadComplaint.setEnabled(true);
                            btnUploadComplaint.setClickable(true);
                            btnUploadComplaint.setFocusable(true);
                            btnUploadComplaint.setBackground(getContext().getResources().getDrawable(R.drawable.roundedcorner_yellow_button));
                        } else {
                            btnUploadComplaint.setEnabled(false);
                            btnUploadComplaint.setClickable(false);
                            btnUploadComplaint.setFocusable(false);
                            btnUploadComplaint.setBackground(getContext().getResources().getDrawable(R.drawable.disabled_rounded_corner));
                        }

                        // The adapter gets this fragment as its event listener, so delete and edit
                        // taps on a row reach onEvent with that row's position.
                        ComplaintListAdapter adapter = new ComplaintListAdapter(getContext(), complaintList, ComplaintFragment.this);
                        lstViewComplaints.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Must follow setAdapter, because the height calculation reads the list's
                        // adapter.
                        setListViewHeightBasedOnChildren(lstViewComplaints);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed whether or not parsing succeeded.
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<ComplaintListResponse2> call, Throwable t) {
                // Log error here since request failed
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
            }
        });
    }

    private void showProgressbar() {
        if (loading == null || !loading.isShowing()) {
            loading = new ProgressDialog(getContext());
            loading.setCancelable(false);
            loading.setMessage("Loading");
            loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loading.show();
        }
    }


    /**
     * Dispatches on the id of the clicked view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCompleteComplnt:
                // The position is not used for Add, which opens the add screen.
                gotoAddComplaintPage("Add", 0);
                break;
            case R.id.btnEndPatienCounter:
                UtilMethods.endPatientCounter(getActivity());
                break;
            case R.id.btnLogout2:
                // When the stored admin flag is "1", the device list is shown instead of logging
                // out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.btnBack:
                // Pops the back stack down to and including the entry named Complaint, removing
                // this screen and everything above it.
                getActivity().getSupportFragmentManager().popBackStack("Complaint", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.btnUploadComplaint:
                // The upload runs only with a network connection; otherwise the tap does nothing.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    UtilMethods.getAllComplaintSaveStatus(patientId, "complaints", getContext());
                }
                break;
        }
    }


    /**
     * Add places an AddComplaintFragment in the chosen container. Any other type opens an
     * EditComplaintFragment. For Edit, that fragment also receives, under the key complaint, a
     * Symptom built from the row at position.
     */
    private void gotoAddComplaintPage(String typeForRedirection, int position) {
        if (typeForRedirection.equals("Add")) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            AddComplaintFragment addComplaintFragment = new AddComplaintFragment();
            Bundle bundle;

            if (typeForRedirection.equals("Edit")) {
                HashMap<String, String> hashMap = complaintList.get(position);
                Symptom symptom = new Symptom();

                String subcategory = hashMap.get("subCategoryId");
                String replaceString = subcategory.replace("[", "");
                String finalString = replaceString.replace("]", "");
                List<String> subcategoryItems = new ArrayList<String>(Arrays.asList(finalString.split(",")));
                ArrayList<Integer> subcategory2 = new ArrayList<>();
                for (String item : subcategoryItems) {
                    subcategory2.add(Integer.parseInt(item.trim()));
                }

                symptom.setComplaintId(hashMap.get("complaintId"));
                symptom.setSymptomId(hashMap.get("chiefComplaintId"));
                symptom.setSubCategoryId(subcategory2);
                symptom.setOnSetItem(hashMap.get("onSet"));
                symptom.setDuration(hashMap.get("duration"));
                symptom.setCourse(hashMap.get("course"));
                symptom.setSeverity(hashMap.get("severity"));
                String strSymptom = hashMap.get("notes");
                String[] strArraySym = strSymptom.split(":");
                if (strArraySym.length > 1) {
                    symptom.setNotes(strArraySym[1]);
                } else {
                    symptom.setNotes(hashMap.get("notes"));
                }

                symptom.setCategory(hashMap.get("category"));
                bundle = new Bundle();
                bundle.putSerializable("complaint", symptom);
                addComplaintFragment.setArguments(bundle);
            }
            // Both branches replace the container's content and add the transaction to the back
            // stack. Back therefore returns here, and onResume reloads the list.
            if (isFromMa) {
                fragmentTransaction.replace(R.id.home_screen_frame, addComplaintFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.replace(R.id.framePatienDetails, addComplaintFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            EditComplaintFragment editComplaintFragment = new EditComplaintFragment();
            Bundle bundle;

            if (typeForRedirection.equals("Edit")) {
                HashMap<String, String> hashMap = complaintList.get(position);
                Symptom symptom = new Symptom();

                // Bracket characters are stripped and the rest is split on commas. For example,
                // "[3, 7]" gives "3" and " 7", which are trimmed and parsed to 3 and 7. A missing
                // value becomes an empty string.
                String subcategory = hashMap.get("subCategoryId");
                String replaceString = subcategory == null ? "" : subcategory.replace("[", "");
                String finalString = replaceString.replace("]", "");
                List<String> subcategoryItems = new ArrayList<String>(Arrays.asList(finalString.split(",")));
                ArrayList<Integer> subcategory2 = new ArrayList<>();
                // Rows whose category is CWE or CDM skip sub-category parsing, and their Symptom
                // gets no sub-category list. All other rows get the parsed ids.
                if (!hashMap.get("category").equals("CWE") && !hashMap.get("category").equals("CDM")) {
                    for (String item : subcategoryItems) {
                        // Each item is parsed on its own, so one unparseable entry is skipped
                        // while the rest are kept. An example is the single empty string that an
                        // empty or missing value splits into.
                        try {
                            subcategory2.add(Integer.parseInt(item.trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    symptom.setComplaintId(hashMap.get("complaintId"));
                    symptom.setSymptomId(hashMap.get("chiefComplaintId"));
                    symptom.setSubCategoryId(subcategory2);
                    symptom.setOnSetItem(hashMap.get("onSet"));
                    symptom.setDuration(hashMap.get("duration"));
                    symptom.setCourse(hashMap.get("course"));
                    symptom.setSeverity(hashMap.get("severity"));
                    String strSymptom = hashMap.get("notes");
                    // When the notes contain a colon, only the text between the first and second
                    // colon is kept; for example, "Notes: sharp pain" gives " sharp pain". Without
                    // a colon the whole value is used, and null notes stay null.
                    String[] strArraySym = strSymptom == null ? new String[0] : strSymptom.split(":");
                    if (strArraySym.length > 1) {
                        symptom.setNotes(strArraySym[1]);
                    } else {
                        symptom.setNotes(hashMap.get("notes"));
                    }

                    symptom.setCategory(hashMap.get("category"));
                    bundle = new Bundle();
                    bundle.putSerializable("complaint", symptom);
                    editComplaintFragment.setArguments(bundle);
                } else {
                    symptom.setComplaintId(hashMap.get("complaintId"));
                    symptom.setSymptomId(hashMap.get("chiefComplaintId"));
                    symptom.setOnSetItem(hashMap.get("onSet"));
                    symptom.setDuration(hashMap.get("duration"));
                    symptom.setCourse(hashMap.get("course"));
                    symptom.setSeverity(hashMap.get("severity"));
                    String strSymptom = hashMap.get("notes");
                    String[] strArraySym = strSymptom == null ? new String[0] : strSymptom.split(":");
                    if (strArraySym.length > 1) {
                        symptom.setNotes(strArraySym[1]);
                    } else {
                        symptom.setNotes(hashMap.get("notes"));
                    }

                    symptom.setCategory(hashMap.get("category"));
                    bundle = new Bundle();
                    bundle.putSerializable("complaint", symptom);
                    editComplaintFragment.setArguments(bundle);
                }
            }

            // The same container choice as the add path, based on isFromMa.
            if (isFromMa) {
                fragmentTransaction.replace(R.id.home_screen_frame, editComplaintFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.replace(R.id.framePatienDetails, editComplaintFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }


    /**
     * Fills the header from the patient-details preferences. The name is the first and last name
     * joined by a space, and string concatenation renders a missing part as the text "null".
     */
    private void setPatientDetails() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        txtPatientName.setText(sharedPreferences.getString(Util.FNAME, null) + " " + sharedPreferences.getString(Util.LNAME, null));
        // Cached in fields here, for the fetch and for the upload.
        encounterID = sharedPreferences.getString(Util.ENCOUNTER_ID, null);
        txtDOB.setText(sharedPreferences.getString(Util.DOB, null));
        txtRoomName.setText(sharedPreferences.getString(Util.SCANROOM, null));
        patientId = sharedPreferences.getString(Util.PATIENTID, null);
    }

    /**
     * Measures every row at the list's current width and sets the list's height to their sum plus
     * the dividers between rows, so a list inside a scrolling parent lays out all of its rows. For
     * example, three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px. Does nothing
     * when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row view is passed back as the convert view for the next row, so the adapter
            // may reuse one view for measuring.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            // An unspecified height lets each row report its full natural height.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Fetching here rather than in onCreateView refreshes the list on every return to this screen,
     * including after Back from the add or edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getComplaintListList();
    }

    /**
     * Handles row actions from the adapter. "delete" asks the user to confirm the deletion, and
     * any other type asks them to confirm an edit. Without a network connection nothing happens.
     */
    @Override
    public void onEvent(int position, String type) {
        if (UtilMethods.isNetworkAvailable(getContext())) {
            if (type.equals("delete")) {
                deleteConfirmationDialog(position);
            } else {
                editConfirmationDialog(position);
            }
        }
    }


    private void endPatientEncounter() {
        UtilMethods.deletePatientFromSharedPreferences(getActivity());
        getActivity().finish();
        startActivity(new Intent(getActivity(), WelcomeActivity.class));
    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so the user must choose Confirm or
     * Cancel. Confirm deletes the row at position.
     */
    private void deleteConfirmationDialog(int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Epic Scanner");
        dialog.setMessage("Do you want to delete complaint?");
        dialog.setPositiveButton(Html.fromHtml("<font color='#000000'>Confirm</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteComplaint(position);
            }
        });
        dialog.setNegativeButton(Html.fromHtml("<font color='#000000'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Confirm opens the edit screen for the row at position through gotoAddComplaintPage with
     * "Edit"; Cancel only closes the dialog.
     */
    private void editConfirmationDialog(int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("Epic Scanner");
        dialog.setMessage("Do you want to edit complaint?");
        dialog.setPositiveButton(Html.fromHtml("<font color='#000000'>Confirm</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoAddComplaintPage("Edit", position);

            }
        });
        dialog.setNegativeButton(Html.fromHtml("<font color='#000000'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sends the row's complaintId and the staff id as a JSON string body. When the reply reports
     * success, the list is refetched, which rebuilds complaintList so that row positions match the
     * server data again.
     */
    private void deleteComplaint(int position) {
        String complaintId = complaintList.get(position).get("complaintId");
        JsonObject postParam = new JsonObject();

        JSONObject jsonBody = new JSONObject();
        // A JSONException while building the body is only printed, and the request is still sent
        // with whatever fields were set.
        try {
            jsonBody.put("complaintId", complaintId);
            jsonBody.put("staffId", UtilMethods.getStaffID(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilMethods.showProgressBar(getContext());

        ApiInterface apiService =
                ApiClient.getClient3(getContext()).create(ApiInterface.class);

        Call<DeleteComplaintResponse2> call = apiService.deleteComplaint(jsonBody.toString());

        call.enqueue(new Callback<DeleteComplaintResponse2>() {
            @Override
            public void onResponse(Call<DeleteComplaintResponse2> call, Response<DeleteComplaintResponse2> response) {
                if (response != null) {
                    try {
                        // The server's message is shown whether or not the delete succeeded.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The progress indicator is dismissed before any reload, and the
                        // reload shows its own progress indicator.
                        UtilMethods.loadingDismiss();
                        if (response.body().isSuccess()) {
                            getComplaintListList();
                        }

                    } catch (Exception e) {
                        // Any exception, such as one from a null body, is printed, and the
                        // progress indicator is dismissed here as well.
                        e.printStackTrace();
                        UtilMethods.loadingDismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteComplaintResponse2> call, Throwable t) {
                // Log error here since request failed
                Log.e("Failure", t.toString());
                // On a network failure the list is left unchanged; only the progress indicator is
                // dismissed.
                UtilMethods.loadingDismiss();
            }
        });
    }


}
