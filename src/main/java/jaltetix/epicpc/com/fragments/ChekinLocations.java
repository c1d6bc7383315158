/*
 * Shows a searchable list of check-in locations and opens the messages screen when one is picked.
 * onCreateView binds the views and back button, then setLocationData loads the single fixed
 * location into alLocationsData, attaches a LocationsAdapter and installs a text watcher. Each
 * edit of the search box builds a new adapter over fresh copies of the entries: all of them when
 * the box is empty, otherwise those whose name matches. alLocationsData is the master list that
 * every rebuild reads from. The adapter reports taps through clickedOnLocation, which swaps in
 * ChekinMessages.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.LocationsAdapter;
import jaltetix.epicpc.com.model.CheckinLocationsModel;

public class ChekinLocations extends Fragment implements LocationsAdapter.LocationsCallback {

    RecyclerView rcvLocations;
    Button btnBack;
    EditText edittext;
    LocationsAdapter adapter;

    /**
     * Master list of locations; only setLocationData writes it, so clearing the search can always
     * restore the full set.
     */
    List<CheckinLocationsModel> alLocationsData = new ArrayList<>();
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_checkin_locations, container, false);

        btnBack = view.findViewById(R.id.btnBack);
        rcvLocations = view.findViewById(R.id.rcv_locations);
        edittext = view.findViewById(R.id.edittext);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top back-stack entry, returning to the screen that added this fragment.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        setLocationData();

        return view;
    }

    private void setLocationData(){
        // Fragment fields outlive its view while it sits on the back stack, and onCreateView calls
        // this again when the view is recreated, so clearing first stops the fixed entry being
        // added twice.
        alLocationsData.clear();

        // The list is built locally from one hard-coded entry rather than loaded from elsewhere.
        CheckinLocationsModel checkinLocationsModel = new CheckinLocationsModel();
        checkinLocationsModel.setLocationid(999);
        checkinLocationsModel.setAbbreviation("ST_CLAIR");
        checkinLocationsModel.setLocationName("St clair shores");

        alLocationsData.add(checkinLocationsModel);

        // requireContext is safe here because this runs from onCreateView, while the fragment is
        // attached.
        rcvLocations.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new LocationsAdapter(this, requireContext(), alLocationsData);
        rcvLocations.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Each recreated view has a new EditText, so each view gets exactly one watcher.
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() == 0) {
                        // Empty search: show a copy of the full list
                        List<CheckinLocationsModel> alLocationsData_filter;
                        alLocationsData_filter = new ArrayList<>();
                        List<CheckinLocationsModel> locations = new ArrayList<>();


                        // Entries are copied field by field (id, name, abbreviation) into new
                        // models, so the adapter never holds the master objects.
                        for (int i = 0; i <= alLocationsData.size() - 1; i++) {
                            locations = new ArrayList<>();
                            locations.add(alLocationsData.get(i));
                            CheckinLocationsModel locationCopy = new CheckinLocationsModel();
                            locationCopy.setLocationid(alLocationsData.get(i).getLocationid());
                            locationCopy.setLocationName(alLocationsData.get(i).getLocationName());
                            locationCopy.setAbbreviation(alLocationsData.get(i).getAbbreviation());
                            alLocationsData_filter.add(locationCopy);
                        }
                        // A new adapter replaces the old one on every edit instead of updating it
                        // in place.
                        adapter = new LocationsAdapter(ChekinLocations.this, requireContext(), alLocationsData_filter);
                        rcvLocations.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        filter(s.toString());
                    }

                } catch (Exception ex) {
                    // Any exception while rebuilding the list is reported to the user as a short
                    // toast with its message instead of being thrown out of the watcher.
                    Toast.makeText(getContext(), "Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Matches are found by substring, ignoring case, then copied like the empty-search path. For
     * example, "Clair" becomes "clair", which "st clair shores" contains, so the one entry stays;
     * "xyz" yields an empty adapter with no rows. Null entries and entries with null names are
     * skipped.
     */
    private void filter(String text) throws Exception {

        List<CheckinLocationsModel> alLocations_temp = new ArrayList();
        List<CheckinLocationsModel> AlLocations_filter;
        AlLocations_filter = new ArrayList<>();
        List<CheckinLocationsModel> tempModel = new ArrayList<>();


        if (alLocationsData != null) {
            // Case-insensitive match on the location name
            for (int i = 0; i < alLocationsData.size(); i++) {
                if (alLocationsData.get(i) != null && alLocationsData.get(i).getLocationName() != null)
                    if (alLocationsData.get(i).getLocationName().toLowerCase().contains(text.toLowerCase())) {
                        alLocations_temp.add(alLocationsData.get(i));
                    }
            }

            for (int i = 0; i <= alLocations_temp.size() - 1; i++) {
                tempModel = new ArrayList<>();
                tempModel.add(alLocations_temp.get(i));
                CheckinLocationsModel locationCopy = new CheckinLocationsModel();

                locationCopy.setLocationid(alLocations_temp.get(i).getLocationid());
                locationCopy.setLocationName(alLocations_temp.get(i).getLocationName());
                locationCopy.setAbbreviation(alLocations_temp.get(i).getAbbreviation());
                AlLocations_filter.add(locationCopy);
            }
            adapter = new LocationsAdapter(ChekinLocations.this, requireContext(), AlLocations_filter);
            rcvLocations.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void clickedOnLocation(int locId) {
        // Replaces whatever is shown in home_screen_frame with a new messages screen;
        // addToBackStack lets the back button or popBackStack return here.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.home_screen_frame, new ChekinMessages());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
