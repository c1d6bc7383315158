/*
 * Shows a form where the user picks a type (Bug or Enhancement) and a module from two spinners,
 * types a description and submits it to the server. A tap on the submit button first checks the
 * network, then bugEnhancementAPI shows or hides an error label for each field. Only when all
 * three fields pass does it call logBugEnhancementAPI, which reads the staff id from the
 * login-status preferences and enqueues an asynchronous Retrofit request. A progress indicator is
 * shown before the request and dismissed in both callbacks. Back pops the fragment back stack, and
 * logout either shows the device list for admin "1" or logs the user out.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.BugEnhancementResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class RaiseBugFragment extends Fragment implements AdapterView.OnItemSelectedListener,View.OnClickListener{

    Spinner spinnerType,spinnerModule;
    EditText descriptionText;
    Button bugEnhancementButton,btnBack,btnLogout;
    /**
     * Index 0 of each array is a placeholder prompt, and bugEnhancementAPI compares the selected
     * text against it, so renaming the first entry must be matched there.
     */
    String[] type = {"Select Type","Bug","Enhancement"};
    String[] module = {"Select Module","CheckIn" ,"Schedule","Complaint","Review History","Vitals","Procedure"};
    ArrayAdapter typeAdapter,moduleAdapter;
    TextView typeErrorMessage,moduleErrorMessage,discriptionErrorMessage;
    ProgressDialog loading;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_raise_bug, container, false);
        initView(view);

        return view;
    }


    private void initView(View view) {
        spinnerType = view.findViewById(R.id.spinnerType);
        spinnerModule = view.findViewById(R.id.spinnerModule);
        descriptionText= view.findViewById(R.id.descriptionText);
        bugEnhancementButton= view.findViewById(R.id.bugEnhancementButton);
        typeErrorMessage = view.findViewById(R.id.typeErrorMessage);
        moduleErrorMessage = view.findViewById(R.id.moduleErrorMessage);
        btnBack = view.findViewById(R.id.btnBack);
        btnLogout = view.findViewById(R.id.btnLogout);
        discriptionErrorMessage= view.findViewById(R.id.discriptionErrorMessage);

        // The collapsed spinner uses the app's own text layout, while the opened list uses the
        // platform dropdown row.
        typeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.symptoms_text_layout, type);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(typeAdapter);

        moduleAdapter = new ArrayAdapter<String>(getActivity(), R.layout.symptoms_text_layout, module);
        moduleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerModule.setAdapter(moduleAdapter);


        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        btnLogout.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        bugEnhancementButton.setOnClickListener(this);

    }

    /**
     * Selections are read straight from the spinners at submit time, so these callbacks have
     * nothing to do.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * The request is sent as: the staff id from the login preferences (null if none is stored),
     * the selected type and module text, the fixed string "Patient", and the description as typed,
     * without trimming.
     */
    private void logBugEnhancementAPI() {
        UtilMethods.showProgressBar(getContext());
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, 0);
        ApiInterface api = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        Call<BugEnhancementResponse> call = api.logBugEnhancement(sharedPreferences.getString(Util.STAFFID,null),
                spinnerType.getSelectedItem().toString(),spinnerModule.getSelectedItem().toString(),
                "Patient",descriptionText.getText().toString());
        call.enqueue(new Callback<BugEnhancementResponse>() {
            @Override
            public void onResponse(Call<BugEnhancementResponse> call, Response<BugEnhancementResponse> response) {

                // Dismissing first closes the indicator on every response. A body with isSuccess
                // false shows nothing, and a null body, as Retrofit gives for non-2xx responses,
                // shows a generic toast.
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            UtilMethods.showToast(getContext(), response.body().getMessage());
                        }
                    } else {
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                }
            }
            @Override
            public void onFailure(Call<BugEnhancementResponse> call, Throwable t) {
                // A network or conversion failure only closes the indicator, and the user sees no
                // message.
                UtilMethods.loadingDismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btnLogout:
                // getAdmin's string result must be exactly "1" for the device list to open; any
                // other value logs out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;
            case R.id.bugEnhancementButton:
            // When the network is unavailable, the tap sends nothing from here.
            if (UtilMethods.isNetworkAvailable(getContext())){
                bugEnhancementAPI();
            }
                break;
        }
    }

    private void bugEnhancementAPI() {

        // The three checks are independent, so every label is updated in one pass. For example,
        // type "Bug", module "Select Module" and description "  " show the module and description
        // labels, hide the type label, and send no request.
        if (spinnerType.getSelectedItem().toString().equals("Select Type")) {
            typeErrorMessage.setVisibility(View.VISIBLE);
        } else {
            typeErrorMessage.setVisibility(View.GONE);
        }
        if (spinnerModule.getSelectedItem().toString().equals("Select Module")) {
            moduleErrorMessage.setVisibility(View.VISIBLE);
        } else {
            moduleErrorMessage.setVisibility(View.GONE);
        }
        if (descriptionText.getText().toString().trim().equals("")) {
            discriptionErrorMessage.setVisibility(View.VISIBLE);
        } else {
            discriptionErrorMessage.setVisibility(View.GONE);
        }

        // The same three tests are repeated here so that the request goes out only when all of
        // them pass.
        if (!spinnerType.getSelectedItem().toString().equals("Select Type") &&
                !spinnerModule.getSelectedItem().toString().equals("Select Module")&&
                !descriptionText.getText().toString().trim().equals("")) {
            logBugEnhancementAPI();
        }
    }
}
