/*
 * Lets the user pick a document type from a two-entry ListDialog and then opens the matching
 * upload screen. The listener given to the dialog writes the chosen name into the text view, reads
 * it back to pick UploadInsuranceInfoFragment or UploadDriverLicense, and pushes that screen into
 * home_screen_frame on the back stack. All wiring happens in onActivityCreated because it needs
 * getView to be non-null.
 */
package jaltetix.epicpc.com.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Objects;

import jaltetix.epicpc.com.Interface.OnDialogListItemClick;
import jaltetix.epicpc.com.ListDialog;
import jaltetix.epicpc.com.R;

public class DemographicInformationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demographic_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ArrayList<String> documentNamesList = new ArrayList<>();
        documentNamesList.add("Insurance");
        documentNamesList.add("Driver License");

        TextView textView_documentType = getView().findViewById(R.id.textView_documentType);

        // Called by ListDialog with the name of the tapped entry.
        OnDialogListItemClick onDialogListItemClick = (documentType -> {
            textView_documentType.setText(documentType);

            Fragment selectedFragment;

            // The choice is read back from the text view. Matching ignores case, so "insurance"
            // and "Insurance" both open the insurance screen.
            String strDocumentType = textView_documentType.getText().toString();

            if(strDocumentType.equalsIgnoreCase("Insurance")){
                selectedFragment = new UploadInsuranceInfoFragment();
            }
            else if(strDocumentType.equalsIgnoreCase("Driver License")){
                selectedFragment = new UploadDriverLicense();
            }
            else{
                // Any other name shows a toast and stays on this screen.
                Toast.makeText(requireActivity(), "Please select document type", Toast.LENGTH_LONG).show();
                return;
            }

            Bundle bundle = new Bundle();
            // The next screen receives this fragment's own argument Bundle, or an empty one when
            // there are none.
            selectedFragment.setArguments(getArguments() != null ? getArguments() : bundle);

           FragmentTransaction fragmentTransaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.home_screen_frame, selectedFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        // One dialog is built here and reused for every tap on the document type field.
        Dialog dialog = new ListDialog(getActivity(), onDialogListItemClick, documentNamesList);
        dialog.setCancelable(true);

        textView_documentType.setOnClickListener(view -> {
           dialog.show();
        });

        // Back pops the last back-stack entry, returning to whatever screen opened this one.
        getView().findViewById(R.id.btnBack).setOnClickListener(view -> {
            FragmentActivity activity = Objects.requireNonNull(getActivity());
            activity.getSupportFragmentManager().popBackStack();
        });
    }

}
