/*
 * Lets the user pick a contact category, search contacts by typed name, and show the chosen
 * contact's details. On view creation it inflates the layout and wires listeners in initView. When
 * the network is up, it also loads roles to fill the category spinner. Typing five or more
 * characters, or changing the category while that much text is present, calls searchAPI, whose
 * results fill the autocomplete dropdown; picking an entry copies that record into the detail
 * views through setFields. The loading dialog is shared state: showProgress opens it before each
 * request and the request callbacks dismiss it.
 */
package jaltetix.epicpc.com.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.pojo.RolesItem;
import jaltetix.epicpc.com.pojo.RolesListResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class CommunicationFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    Button btnBack, closeButton;
    String emailidProp, passwordprop;
    /**
     * Set once a search starts from typing, so further keystrokes send no more requests; a click
     * on the search field clears it so the next edit can search again.
     */
    private boolean apiCall = false;
    RelativeLayout search;
    Spinner spinnerContact;
    List<RolesItem> rolesItems;
    ArrayAdapter<String> namesAdapter;
    /**
     * Contact records of the latest search; namesList holds their display names at the same
     * indices, which lets a picked name's index select its record.
     */
    List<DataItem> namesItems;
    List<String> namesList;
    TextView firstName, middleName, mobile_number, phone_number, emailId;
    ImageView message_image, call_image1, call_image2, chat_icon, mail_icon;
    SharedPreferences preferences;
    AutoCompleteTextView search_patient;
    Button logoutBtn;
    ProgressDialog loading;
    Thread newthread;

    public CommunicationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication, container, false);
        initView(view);
        // Reads the saved login email and password from the same preferences file that initView
        // opens.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        emailidProp = sharedPreferences.getString(Util.EMAIL, null);
        passwordprop = sharedPreferences.getString(Util.PASSWORD, null);
        // Without a network neither the dialog nor the roles request starts.
        if (UtilMethods.isNetworkAvailable(getActivity())) {
            showProgress();
            getRolesAPICall();
        }
        return view;
    }

    /**
     * Each call dismisses any dialog still showing, then creates a new non-cancelable dialog and
     * keeps it in loading, so only the API callbacks can dismiss it.
     */
    private void showProgress() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = new ProgressDialog(getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading");
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loading.show();
    }

    private void initView(View view) {
        logoutBtn = view.findViewById(R.id.btnLogout2);
        btnBack = view.findViewById(R.id.btnBack);
        search = view.findViewById(R.id.search);
        spinnerContact = view.findViewById(R.id.spinnerContact);
        search_patient = view.findViewById(R.id.search_patient);
        firstName = view.findViewById(R.id.firstName);
        middleName = view.findViewById(R.id.middleName);
        mobile_number = view.findViewById(R.id.mobile_number);
        phone_number = view.findViewById(R.id.phone_number);
        emailId = view.findViewById(R.id.emailId);
        message_image = view.findViewById(R.id.message_image);
        call_image1 = view.findViewById(R.id.call_image1);
        call_image2 = view.findViewById(R.id.call_image2);
        chat_icon = view.findViewById(R.id.chat_icon);
        mail_icon = view.findViewById(R.id.mail_icon);
        closeButton = view.findViewById(R.id.closeButton);
        preferences = getContext().getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        search.setOnClickListener(this);
        // Both the search field and the spinner report selections here, but onItemSelected acts
        // only on the spinner's id.
        search_patient.setOnItemSelectedListener(this);
        spinnerContact.setOnItemSelectedListener(this);
        search_patient.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        chat_icon.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        search_patient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                for (int i = 0; i < namesList.size(); i++) {
                    // Compares by reference, not by equals: the dropdown's items are the same
                    // String objects the adapter was built from in searchAPI, so the loop finds
                    // the index in namesList that also indexes namesItems.
                    if (namesList.get(i) == item) {
                        setFields(i);
                        break;
                    }
                }
            }
        });
        search_patient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int numberOfCharacters = editable.length();
                // Example: typing "Smith" reaches five characters and starts one search; "Smit"
                // does not, and "Smithe" sends nothing more while apiCall stays true.
                if (numberOfCharacters >= 5) {
                    if (!apiCall) {
                        apiCall = true;
                        if (UtilMethods.isNetworkAvailable(getActivity())) {
                            showProgress();
                            // The view passed on is the fragment's root from initView, whose
                            // window token is later used to hide the keyboard.
                            searchAPI(editable.toString(), view);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogout2:
                // An admin flag of "1" opens the device list instead of logging out.
                if (UtilMethods.getAdmin(getActivity()).equals("1")) {
                    UtilMethods.showAllDevice(getActivity());
                } else {
                    UtilMethods.logOut(getActivity());
                }
                break;

            case R.id.btnBack:
                // Back and close both pop this fragment off the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.closeButton:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.search_patient:
                // Re-arms the typing trigger so the next edit of five or more characters searches
                // again.
                apiCall = false;
                break;
        }
    }

    /**
     * Fetches the role list and builds the category spinner from it; it runs once per view
     * creation when online.
     */
    private void getRolesAPICall() {

        ApiClient.getClient3(getActivity()).create(ApiInterface.class).getRoles().enqueue(new Callback<RolesListResponse>() {
            @Override
            public void onResponse(Call<RolesListResponse> call, Response<RolesListResponse> response) {
                if (response != null) {
                    // Dismissed before the body check so an empty body still clears the dialog
                    // that showProgress opened.
                    loading.dismiss();
                    if (response.body() != null) {
                        rolesItems = new ArrayList<>();
                        rolesItems = response.body().getRoles();
                        List<String> spinnerArray = new ArrayList<String>();
                        // Five fixed categories come first, then each role name in server order;
                        // with roles Nurse and Doctor the spinner reads All, Patient, Lead,
                        // Contact, Care Circle, Nurse, Doctor.
                        spinnerArray.add("All");
                        spinnerArray.add("Patient");
                        spinnerArray.add("Lead");
                        spinnerArray.add("Contact");
                        spinnerArray.add("Care Circle");
                        for (int i = 0; i < rolesItems.size(); i++) {
                            spinnerArray.add(rolesItems.get(i).getName());
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                getContext(), R.layout.symptoms_text_layout, spinnerArray);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerContact.setAdapter(adapter);
                    } else
                        UtilMethods.showToast(getContext(), "Roles are  not available ");
                } else
                    UtilMethods.showToast(getContext(), "Roles are  not available ");
            }

            @Override
            public void onFailure(Call<RolesListResponse> call, Throwable t) {
                // On failure only the dialog is closed; the spinner keeps whatever adapter it had.
                loading.dismiss();
            }
        });
    }

    /**
     * Sends the typed text with the selected category, then replaces the autocomplete suggestions
     * with the result names and opens the dropdown.
     */
    private void searchAPI(String searchString, View view) {

        // The selected item's text is the category sent with the query. Without the adapter from
        // getRolesAPICall, the default first label "All" is sent.
        String category = spinnerContact.getSelectedItem() != null ? spinnerContact.getSelectedItem().toString() : "All";
        ApiClient.getClient3(getActivity()).create(ApiInterface.class).searchContact(searchString, category).enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                if (response != null) {
                    loading.dismiss();
                    namesItems = new ArrayList<>();
                    if (response.body() != null) {

                        namesItems = response.body().getData();
                        List<String> spinnerArray = new ArrayList<String>();

                        // Empties the previous adapter's items before a new adapter replaces it.
                        if (namesAdapter != null)
                            namesAdapter.clear();

                        for (int i = 0; i < namesItems.size(); i++) {
                            String name1 = "", name2 = "";
                            if (namesItems.get(i).getFirstName() != null) {
                                name1 = namesItems.get(i).getFirstName();
                            }
                            if (namesItems.get(i).getLastName() != null)
                                name2 = namesItems.get(i).getLastName();
                            // Null name parts become empty strings, so first name "Ann" with no
                            // last name lists as "Ann " and a record with neither lists as a
                            // single space.
                            spinnerArray.add(name1 + " " + name2);
                        }
                        // The same list backs the adapter, and namesList and namesItems stay
                        // index-aligned for onItemClick.
                        namesList = spinnerArray;
                        namesAdapter = new ArrayAdapter<String>(
                                getActivity(), R.layout.search_spinner_text, spinnerArray);
                        search_patient.setAdapter(namesAdapter);
                        search_patient.showDropDown();
                        // Hides the keyboard so it does not cover the dropdown just opened.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else
                        UtilMethods.showToast(getContext(), "No results ");
                } else
                    UtilMethods.showToast(getContext(), "No results ");
            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the category spinner triggers a search here; selections reported by the search
        // field are ignored.
        if (parent.getId() == R.id.spinnerContact) {
            // Re-runs the current query under the new category when it has at least five
            // characters; the apiCall flag is neither checked nor set on this path.
            if (search_patient.getText().toString().length() >= 5) {
                if (UtilMethods.isNetworkAvailable(getActivity())) {
                    showProgress();
                    searchAPI(search_patient.getText().toString(), view);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Copies the record at the given namesItems index into the detail views and shows the contact
     * action icons.
     */
    private void setFields(int position) {
        // Each field is written only when non-null, so a null value leaves the text of the
        // previously shown contact in place.
        if (namesItems.get(position).getFirstName() != null) {
            firstName.setText(namesItems.get(position).getFirstName());
        }
        if (namesItems.get(position).getMiddleName() != null) {
            middleName.setText(namesItems.get(position).getMiddleName());
        }

        if (namesItems.get(position).getPhoneMobile() != null) {
            mobile_number.setText(namesItems.get(position).getPhoneMobile());
        }
        if (namesItems.get(position).getEmail() != null) {
            emailId.setText(namesItems.get(position).getEmail().toString());
        }
        message_image.setVisibility(View.VISIBLE);
        call_image1.setVisibility(View.VISIBLE);
        call_image2.setVisibility(View.VISIBLE);
        chat_icon.setVisibility(View.VISIBLE);
        mail_icon.setVisibility(View.VISIBLE);
    }
}
