/*
 * Lists the MA staff at the location of the appointment passed in, and leaves selection handling
 * to MAAdapter. The schedule item arrives as the serializable "item" argument and supplies the
 * location name, appointment id and patient id. An adapter over an empty list is attached first.
 * getMaList then fetches all MAs, keeps those whose location name matches, sorts them and attaches
 * a new adapter holding the result.
 */
package jaltetix.epicpc.com.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.MAAdapter;
import jaltetix.epicpc.com.model.MAResponse;
import jaltetix.epicpc.com.model.MAResponseList;
import jaltetix.epicpc.com.model.MAScList;
import jaltetix.epicpc.com.pojo.PatientScheduleParentItem;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class MaAssignmentFragment extends Fragment {

    private List<MAResponse> maResponseList;
    private RecyclerView mArecyclerView;
    private MAAdapter maAdapter;
    private PatientScheduleParentItem parentItem;
    private String locationName;
    private  Button backbtn;
    private String appointmentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ma_assignment, container, false);

        mArecyclerView = view.findViewById(R.id.mArecyclerView);
        maResponseList = new ArrayList<>();

        // Without arguments, parentItem, locationName and appointmentId stay null.
        if(getArguments()!=null){
            parentItem = (PatientScheduleParentItem) getArguments().getSerializable("item");
            locationName = parentItem.getLocationName();
            appointmentId = parentItem.getAppointmentId();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mArecyclerView.setLayoutManager(layoutManager);

        try {
            // Attached with the still-empty list so the RecyclerView has an adapter before the
            // network result arrives. Any exception here, such as one from a null parentItem, is
            // swallowed.
            maAdapter = new MAAdapter(getContext(), maResponseList, appointmentId, getActivity(),getActivity().getSupportFragmentManager(), parentItem.getPatientId());
            mArecyclerView.setAdapter(maAdapter);
        }catch (Exception e){}

        backbtn = view.findViewById(R.id.btnBack);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        getMaList();

        return view;
    }

    private void getMaList() {
        UtilMethods.showProgressBar(getContext());
        ApiInterface api = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        final Call<MAScList> call2 = api.getMAList();

        call2.enqueue(new Callback<MAScList>() {
            @Override
            public void onResponse(Call<MAScList> call, Response<MAScList> response) {
                UtilMethods.loadingDismiss();
                if (response.isSuccessful() && response != null) {
                    MAResponseList maResponse = new MAResponseList();
                    maResponse.setMaResponseList(response.body().getMaResponseList());
                    // Cleared before refilling so a repeated fetch does not duplicate entries.
                    maResponseList.clear();
                    for(MAResponse maList : maResponse.getMaResponseList()){
                       try{
                           // An exact, case-sensitive match: with locationName "North" and entries
                           // at North, South and North, two remain. An entry whose location name
                           // is null throws and is skipped.
                           if (maList.getLocationName().equals(locationName)){
                               maResponseList.add(maList);
                           }
                       }catch (Exception e){}
                       }

                    try {
                        // Uses MAResponse's natural ordering, so the order shown is whatever its
                        // compareTo defines.
                        Collections.sort(maResponseList);
                        // A fresh adapter is set instead of notifying the old one, so the whole
                        // displayed list is replaced.
                        maAdapter = new MAAdapter(getContext(), maResponseList, appointmentId, getActivity(),getActivity().getSupportFragmentManager(), parentItem.getPatientId());
                        mArecyclerView.setAdapter(maAdapter);
                    }catch (Exception e){
                        Log.e("Response error", "" + e.getMessage(), e);
                    }
                }
            }

            @Override
            public void onFailure(Call<MAScList> call, Throwable t) {
                // On failure the list stays empty, and only a log entry records the error.
                UtilMethods.loadingDismiss();
                Log.e("Response error", "" + t.getMessage());
            }
        });
    }
}
