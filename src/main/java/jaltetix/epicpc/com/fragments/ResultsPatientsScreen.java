/*
 * A fragment for finding a patient, browsing their orders and the documents attached to each
 * order, and uploading a new document for that patient. Typing at least five characters runs a
 * server name search that fills an autocomplete dropdown. Picking a name stores the patient id and
 * opens an upload dialog, whose view-details card loads the patient's orders into the list. Once
 * orders are shown, the same text field filters them locally instead of searching. Tapping an
 * order fetches its documents and splits them into PDFs and images. The fields selectPatientId,
 * selectedDocumentId, filePath and the dialog views tie these steps together.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.BuildConfig;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.CustomDocTypeAdapter;
import jaltetix.epicpc.com.adapter.OrderedDocsAdapter;
import jaltetix.epicpc.com.adapter.ResultsPatientOrdersAdapter;
import jaltetix.epicpc.com.model.DocTypes;
import jaltetix.epicpc.com.model.DocumentTypeModel;
import jaltetix.epicpc.com.model.Documents;
import jaltetix.epicpc.com.model.DocumentsModel;
import jaltetix.epicpc.com.model.Orders;
import jaltetix.epicpc.com.model.PatientOrdersModel;
import jaltetix.epicpc.com.model.UploadPatientDoc;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.DataItem;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.FileUtils;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * Hosts the search field, the order list and two dialogs, and receives row clicks from the order
 * adapter and the document adapter through the two callback interfaces.
 */
public class ResultsPatientsScreen extends Fragment implements View.OnClickListener, ResultsPatientOrdersAdapter.PatientsCallbacks, OrderedDocsAdapter.DocsCallbacks {

    RecyclerView rvPatientsSchedules;
    TextView tvNoSchedules;
    ResultsPatientOrdersAdapter patientsAdapter;
    Button btnBack;

    String username;
    /**
     * Full, unfiltered order list of the current patient. fetchPatientOrders refills it, and
     * filter reads it to build each filtered view. It is created in onActivityCreated, so it stays
     * null until then.
     */
    List<Orders> alOrder;
    /**
     * Recreated each time the upload dialog opens, then filled when the document-type request
     * answers.
     */
    private List<DocTypes> docTypesList;

    int page = 1;
    Boolean isLastPage = false, isLoading = true;

    TextView tv_search_patient;
    Button btnChangePatient;
    AutoCompleteTextView edittext;
    /**
     * A null value means no suggestions are loaded for the current typing session.
     * afterTextChanged only starts a server search while this is null.
     */
    private ArrayAdapter<String> namesAdapter = null;
    /**
     * Search results, sorted by "first last" name. The dropdown click handler finds the chosen
     * patient here by comparing names.
     */
    private List<DataItem> namesItems;

    /**
     * The upload dialog that is currently open. uploadDocument and the view-details card dismiss
     * it through this field.
     */
    Dialog dialog;
    CardView cvUpload;
    CardView cvCancel;
    /**
     * A TextView used as a dropdown toggle. A click shows or hides layoutDocList and shows the
     * chosen type's display name.
     */
    TextView spinnerDocType;
    LinearLayout layoutDocList;
    ListView list_types;
    View cancelSpinner;

    CardView cv_browse;
    TextView tv_file_attached;

    ImageView ib_upload_doc;
    /**
     * Gate so that only one search starts per typing session. It is set before the network check,
     * so an offline attempt still blocks later keystrokes until an empty field or a click re-arms
     * it.
     */
    private boolean apiCall = false;
    /**
     * Id of the selected patient, empty until one is picked. fetchPatientOrders passes it to
     * Integer.parseInt, so it must hold a decimal integer by then.
     */
    private String selectPatientId = "";
    private int MY_REQUEST_CODE_PERMISSION = 100;
    private int MY_RESULT_CODE_FILECHOOSER = 101;
    /**
     * Document type id chosen in the upload dialog, with -1 meaning none. The upload button
     * refuses to send while it is -1.
     */
    private int selectedDocumentId = -1;
    private String selectedDocumentName = "";

    /**
     * Absolute path of the file chosen for upload, or "" when none is chosen. onActivityResult
     * sets it, and uploadDocument reads it.
     */
    String filePath = "";

    /**
     * Filled by getDocuments: PDFs go to alDocs, which feeds the list, and every other file goes
     * to alImages, which feeds the image viewer.
     */
    List<Documents> alDocs;
    List<Documents> alImages;

    OrderedDocsAdapter docsAdapter;

    ImageView ivImageLoaded;
    ImageView ivPrev;
    ImageView ivNext;
    /**
     * Position in alImages of the image shown in the viewer. Only the viewer's close button resets
     * it to 0.
     */
    int imageIndex = 0;

    Activity activity;

    /**
     * Keeps the given activity for later use. The fragment's own code reaches its host through
     * getActivity and requireActivity.
     */
    public ResultsPatientsScreen(Activity activity) {
        this.activity = activity;
    }

    public ResultsPatientsScreen() {
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the search, list and button views, then wires the two modes of the screen. While
        // ib_upload_doc is hidden the field searches patients on the server, and while it is
        // visible the field filters orders.
        View V = inflater.inflate(R.layout.results_patients_page, container, false);

        rvPatientsSchedules = V.findViewById(R.id.rvPatientsSchedules);
        tvNoSchedules = V.findViewById(R.id.tv_no_schedules);
        btnBack = V.findViewById(R.id.btnBack);
        edittext = V.findViewById(R.id.edittext);
        ib_upload_doc = V.findViewById(R.id.ib_upload_doc);
        tv_search_patient = V.findViewById(R.id.tv_search_patient);
        btnChangePatient = V.findViewById(R.id.btnChangePatient);

        // Rows of the order list do not change the list's own size, so the RecyclerView can skip
        // re-measuring itself when the adapter changes.
        rvPatientsSchedules.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPatientsSchedules.setLayoutManager(layoutManager);

        btnBack.setOnClickListener(this);

        // Opening the dialog with true hides the view-details option, because the orders are
        // already on screen.
        ib_upload_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUploadDetailsDialog(true);
            }
        });

        // Returns to search mode. Hiding ib_upload_doc is what switches the text watcher back from
        // local filtering to server search.
        btnChangePatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvPatientsSchedules.setVisibility(View.GONE);
                tv_search_patient.setVisibility(View.VISIBLE);
                btnChangePatient.setVisibility(View.GONE);
                ib_upload_doc.setVisibility(View.GONE);
            }
        });

        edittext.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s is the text before the edit. When it is empty, as in typing "s" into a
                // cleared field, the suggestions and the gate are reset so the fifth character
                // starts a fresh search.
                if (ib_upload_doc.getVisibility() == View.GONE) {
                    if (s.toString().trim().length() == 0) {
                        namesAdapter = null;
                        apiCall = false;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // While searching for a patient, query the server; once orders are shown, filter them locally
                if (ib_upload_doc.getVisibility() == View.GONE) {
                    // No server search starts below five characters. For example, "smit" does
                    // nothing, and "smith" sends one request if the gate and adapter allow it.
                    if (editable.length() >= 5) {
                        if (!apiCall) {
                            apiCall = true;
                            if (UtilMethods.isNetworkAvailable(getContext())) {
                                // A search runs only when no suggestion adapter exists yet.
                                // Refinement after that is handled by the follow-up search in
                                // searchAPI's response.
                                if (namesAdapter == null)
                                    searchAPI(editable.toString());
                            }
                        }

                    }
                } else {
                    // In orders mode each edit rebuilds the list from alOrder, and an empty text
                    // shows all orders.
                    filter(editable.toString());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the field re-arms the gate. A new search still also needs
                // namesAdapter to be null.
                apiCall = false;
            }
        });
        edittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Matches the chosen text against each result, built the same way searchAPI builds
                // the dropdown strings, with null parts treated as "". Every result whose name
                // matches is handled, so two patients with the same display name each trigger
                // their own branch.
                for (int j = 0; j < namesItems.size(); j++) {
                    if (edittext.getText().toString().equals((namesItems.get(j).getFirstName() != null ? namesItems.get(j).getFirstName() : "") + " " + (namesItems.get(j).getLastName() != null ? namesItems.get(j).getLastName() : ""))) {
                        // A patient with no additional info, or with no patient number in it, gets
                        // the explanatory dialog instead of being selected.
                        if (namesItems.get(j).getPatientAdditionalInfo() != null) {
                            if (namesItems.get(j).getPatientAdditionalInfo().getPatientNumber() != null) {
                                setSelectPatientId(j);
                            } else {
                                showPatientIdDialog();
                            }
                        } else {
                            showPatientIdDialog();
                        }
                    }
                }

            }
        });
        return V;
    }

    /**
     * Non-cancelable notice with a single Ok button that only closes it. The selection is left
     * unchanged.
     */
    private void showPatientIdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Patient record in EHR has not been created for this patient yet.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores the id from the patient's additional info and opens the upload dialog with its
     * view-details option. When that id is null, nothing happens and no message is shown.
     */
    private void setSelectPatientId(int j) {
        DataItem dt = namesItems.get(j);
        if (dt.getPatientAdditionalInfo() != null) {
            if (dt.getPatientAdditionalInfo().getAllscriptsId() != null){
                selectPatientId = dt.getPatientAdditionalInfo().getAllscriptsId();
                showUploadDetailsDialog(false);
            }
        }
    }

    /**
     * Keeps an order when the typed text appears anywhere in its name, status or id, ignoring
     * case. For example, "lip" keeps an order named "Lipid Panel" and an order whose id contains
     * "lip". With no matches, the list is hidden and the no-results text is shown.
     */
    private void filter(String text) {

        List<Orders> ordersList = new ArrayList<>();

        if(alOrder != null) {
            for (int k = 0; k < alOrder.size(); k++) {

                // The startsWith and endsWith checks are covered by contains, so contains alone
                // decides the result. These getters are called on every order, so each order needs
                // non-null name, status and id here.
                if (alOrder.get(k).getOrdername().toLowerCase().startsWith(text.toLowerCase()) ||
                                alOrder.get(k).getOrdername().toLowerCase().endsWith(text.toLowerCase()) ||
                                alOrder.get(k).getOrdername().toLowerCase().contains(text.toLowerCase()) ||
                                alOrder.get(k).getOrderstatus().toLowerCase().startsWith(text.toLowerCase()) ||
                                alOrder.get(k).getOrderstatus().toLowerCase().endsWith(text.toLowerCase()) ||
                                alOrder.get(k).getOrderstatus().toLowerCase().contains(text.toLowerCase()) ||
                                alOrder.get(k).getOrderid().toLowerCase().startsWith(text.toLowerCase()) ||
                                alOrder.get(k).getOrderid().toLowerCase().endsWith(text.toLowerCase()) ||
                                alOrder.get(k).getOrderid().toLowerCase().contains(text.toLowerCase())
                ) {
                    ordersList.add(alOrder.get(k));
                }

            }

            if (ordersList.size() > 0) {

                // Builds a new adapter over the filtered copy, leaving alOrder itself unchanged
                // for the next keystroke.
                patientsAdapter = new ResultsPatientOrdersAdapter(this, getContext(), ordersList);
                rvPatientsSchedules.setAdapter(patientsAdapter);
                rvPatientsSchedules.setVisibility(View.VISIBLE);
                tvNoSchedules.setVisibility(View.GONE);
            } else {
                rvPatientsSchedules.setVisibility(View.GONE);
                tvNoSchedules.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Calls the patient search endpoint with the typed text and turns the results into dropdown
     * suggestions. Both success and failure dismiss the progress bar.
     */
    private void searchAPI(String search) {
        UtilMethods.showProgressBar(getContext());

        Call<CommunicationResponse> callApi = ApiClient.getClient3(getContext()).create(ApiInterface.class).searchPatient(search);

        callApi.enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                if (response != null) {
                    if (response.body() != null) {

                        namesItems = response.body().getData();

                        try {
                            // Sorts by the concatenated "first last" string. Any exception from
                            // sorting is swallowed, and the list then stays in server order.
                            Comparator<DataItem> dataItemComparator = (o1, o2)
                                    -> (o1.getFirstName()+ " "+o1.getLastName()).compareTo(o2.getFirstName()+ " "+ o2.getLastName());
                            Collections.sort(namesItems, dataItemComparator);
                        } catch (Exception e) {

                        }

                        List<String> namelist = new ArrayList<>();

                        // Empties the old adapter before it is replaced, so any still-attached
                        // dropdown shows no stale names.
                        if (namesAdapter != null)
                            namesAdapter.clear();

                        for (int i = 0; i < namesItems.size(); i++) {

                            String fName = namesItems.get(i).getFirstName() != null ? namesItems.get(i).getFirstName() : "";
                            String lName = namesItems.get(i).getLastName() != null ? namesItems.get(i).getLastName() : "";

                            namelist.add(fName + " " + lName);
                        }


                        // Replacing the adapter makes namesAdapter non-null, which blocks further
                        // searches from afterTextChanged until the field is cleared.
                        namesAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_spinner_text, namelist);
                        edittext.setAdapter(namesAdapter);
                        edittext.setDropDownBackgroundResource(R.color.black);
                        edittext.showDropDown();

                        // The user kept typing while the request was running: search again with the longer text
                        if (edittext.getText().length() > search.length()) {
                            if (UtilMethods.isNetworkAvailable(getContext())) {
                                searchAPI(edittext.getText().toString());
                            }
                        }

                    } else {
                        UtilMethods.showToast(getContext(), "No results ");
                    }
                } else {
                    UtilMethods.showToast(getContext(), "No results ");
                }
                // Dismissed after the response is handled, including after a follow-up search has
                // shown its own progress bar.
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lists are created here rather than in onCreateView. filter guards against alOrder being
        // null before this point.
        alOrder = new ArrayList<>();
        username = UtilMethods.getLoggedInUsername(getActivity());

        alDocs = new ArrayList<>();
        alImages = new ArrayList<>();
    }

    /**
     * Shows the list when there is at least one order, and shows the no-results text otherwise.
     */
    private void setPatientsAdapter(List<Orders> alSchedulesList) {
        if (alSchedulesList.size() > 0) {
            patientsAdapter = new ResultsPatientOrdersAdapter(this, getContext(), alSchedulesList);
            rvPatientsSchedules.setAdapter(patientsAdapter);
            rvPatientsSchedules.setVisibility(View.VISIBLE);
            tvNoSchedules.setVisibility(View.GONE);
        } else {
            rvPatientsSchedules.setVisibility(View.GONE);
            tvNoSchedules.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces alOrder with the orders of selectPatientId and switches the screen to orders mode.
     * A failure only logs and leaves the list as it was.
     */
    private void fetchPatientOrders() {

        alOrder.clear();

        UtilMethods.showProgressBar(getContext());

        // Integer.parseInt throws NumberFormatException when selectPatientId is empty or not
        // numeric, before any request is sent.
        Call<PatientOrdersModel> callApi = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getOrdersForPatient(Integer.parseInt(selectPatientId));

        callApi.enqueue(new Callback<PatientOrdersModel>() {
            @Override
            public void onResponse(Call<PatientOrdersModel> call, Response<PatientOrdersModel> response) {
                UtilMethods.loadingDismiss();
                tv_search_patient.setVisibility(View.GONE);
                // Clearing the field while still in search mode gives a text shorter than five
                // characters, so no search is triggered.
                edittext.setText("");
                if (namesAdapter != null)
                    namesAdapter.clear();

                if (response != null) {
                    if (response.body() != null) {

                        // Showing ib_upload_doc switches the text watcher to local filtering of
                        // alOrder.
                        ib_upload_doc.setVisibility(View.VISIBLE);
                        btnChangePatient.setVisibility(View.VISIBLE);

                        alOrder.addAll(response.body().getOrders());
                        setPatientsAdapter(alOrder);

                    } else {
                        // Without a body, alOrder has already been cleared, so the list shows the
                        // no-results text.
                        setPatientsAdapter(alOrder);
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    setPatientsAdapter(alOrder);
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<PatientOrdersModel> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Leaves the screen by popping the fragment back stack.
        if (view.getId() == R.id.btnBack) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void containerClicked(Orders orders) {
        Log.d("MEDIA DATA","Order id --> "+orders.getOrderid()+" & patientid --> "+selectPatientId);
        getDocuments(orders);
    }

    /**
     * Fetches the documents of the order by its patient id and order id, splits them by file
     * extension, and opens the documents dialog.
     */
    public void getDocuments(final Orders orders) {

        UtilMethods.showProgressBar(getContext());

        Call<DocumentsModel> callApi = ApiClient.getClient3(getActivity()).create(ApiInterface.class).getOrderDocuments(orders.getAllscriptsid(), orders.getOrderid());

        callApi.enqueue(new Callback<DocumentsModel>() {
            @Override
            public void onResponse(Call<DocumentsModel> call, Response<DocumentsModel> response) {
                UtilMethods.loadingDismiss();
                tv_search_patient.setVisibility(View.GONE);
                if (response != null) {
                    if (response.body() != null) {

                        ib_upload_doc.setVisibility(View.VISIBLE);
                        btnChangePatient.setVisibility(View.VISIBLE);

                        alDocs.clear();
                        alImages.clear();

                        // PDFs go to the document list, every other file is shown as an image
                        for (int i = 0; i <= (response.body().getDocuments().size() - 1); i++) {
                            String[] filepath = response.body().getDocuments().get(i).getFileName().split("\\.");

                            if (filepath[filepath.length - 1].equalsIgnoreCase("pdf")) {
                                alDocs.add(response.body().getDocuments().get(i));
                            } else {
                                alImages.add(response.body().getDocuments().get(i));
                            }
                        }
                        // The images are read from the alImages field by the dialog, so they are
                        // not passed in.
                        showDocsDialog(alDocs);
                    } else {
                        UtilMethods.showToast(getContext(), "ErrorBody");
                    }
                } else {
                    UtilMethods.showToast(getContext(), "No Response");
                }
            }

            @Override
            public void onFailure(Call<DocumentsModel> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.e(">>APIfail", t.toString());
                UtilMethods.showToast(getContext(), t.toString());
            }
        });
    }

    /**
     * Builds the upload dialog and clears any previous type, name and file choice. With
     * isFromDetails false it also offers the view-details card, which loads the selected patient's
     * orders.
     */
    private void showUploadDetailsDialog(boolean isFromDetails) {

        selectedDocumentId = -1;
        selectedDocumentName = "";
        filePath = "";

        dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upload_vieworder);
        dialog.show();

        // These views are stored in fields because the listeners, setDocTypesListDataSet and
        // onActivityResult all reach them after this method returns.
        CardView cv_viewDetails = dialog.findViewById(R.id.cv_viewdetails);
        cvCancel = dialog.findViewById(R.id.cb_cancel);
        cvUpload = dialog.findViewById(R.id.cb_upload);
        LinearLayout ll_or = dialog.findViewById(R.id.ll_or);
        spinnerDocType = dialog.findViewById(R.id.spinnerDocType);
        layoutDocList = dialog.findViewById(R.id.layoutDocList);
        list_types = dialog.findViewById(R.id.list_types);
        cancelSpinner = dialog.findViewById(R.id.cancelSpinner);

        cv_browse = dialog.findViewById(R.id.cv_browse);
        tv_file_attached = dialog.findViewById(R.id.tv_file_attached);


        dialog.setCancelable(false);

        // The type list starts closed, and the buttons start fully enabled.
        layoutDocList.setVisibility(View.GONE);

        cv_browse.setAlpha(1);
        cv_browse.setEnabled(true);
        cvCancel.setAlpha(1);
        cvCancel.setEnabled(true);
        cvUpload.setAlpha(1);
        cvUpload.setEnabled(true);

        if (isFromDetails){
            cv_viewDetails.setVisibility(View.GONE);
            ll_or.setVisibility(View.GONE);
        }
        cancelSpinner.setVisibility(View.GONE);
        cancelSpinner.setVisibility(View.GONE);

        // Closing the list with the cancel view restores the buttons that were disabled while it
        // was open.
        cancelSpinner.setOnClickListener(v -> {
            if (layoutDocList.getVisibility() == View.VISIBLE){
                layoutDocList.setVisibility(View.GONE);
                v.setVisibility(View.GONE);

                cv_browse.setAlpha(1);
                cv_browse.setEnabled(true);
                cvCancel.setAlpha(1);
                cvCancel.setEnabled(true);
                cvUpload.setAlpha(1);
                cvUpload.setEnabled(true);
            }
        });

        // The request answers asynchronously on the main thread after this method returns, so
        // docTypesList is created below before the callback fills it.
        setDocumentTypes();

        cv_viewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchPatientOrders();
                dialog.dismiss();
            }
        });

        cv_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askPermissionAndBrowseFile();
            }
        });
        // Toggles the type list. While it is open, browse, cancel and upload are dimmed to 0.2
        // alpha and disabled, so only a type can be picked.
        spinnerDocType.setOnClickListener(v -> {
            boolean is_visible = layoutDocList.getVisibility() == View.VISIBLE;
            if (is_visible){
                layoutDocList.setVisibility(View.GONE);
                cancelSpinner.setVisibility(View.GONE);

                spinnerDocType.setAlpha(.5f);

                cv_browse.setAlpha(1);
                cv_browse.setEnabled(true);
                cvCancel.setAlpha(1);
                cvCancel.setEnabled(true);
                cvUpload.setAlpha(1);
                cvUpload.setEnabled(true);
            }else{
                layoutDocList.setVisibility(View.VISIBLE);
                cancelSpinner.setVisibility(View.VISIBLE);

                spinnerDocType.setAlpha(1);

                cv_browse.setAlpha(.2f);
                cv_browse.setEnabled(false);
                cvCancel.setAlpha(.2f);
                cvCancel.setEnabled(false);
                cvUpload.setAlpha(.2f);
                cvUpload.setEnabled(false);
            }
        });

        docTypesList = new ArrayList<>();

        cvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type is checked first, then a file. For example, with a type chosen but
                // filePath still "", only the file prompt is shown.
                if (selectedDocumentId == -1)
                    UtilMethods.showToast(getContext(), "Please select document type");
                else if (filePath.equals(""))
                    UtilMethods.showToast(getContext(), "Please select file to upload");
                else
                    uploadDocument(isFromDetails);

            }
        });
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Sized after show(), so the 90% by 65% layout applies to the window that is already
        // displayed.
        setDialogDimensions(dialog);
    }

    /**
     * Lists the PDFs and shows the images one at a time, with arrows. Each image URL is
     * DOCUMENTS_URL followed by the document path.
     */
    private void showDocsDialog(List<Documents> alDocs) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_documents);
        dialog.show();

        ivImageLoaded = dialog.findViewById(R.id.iv_image_loaded);
        RecyclerView rv_docs = dialog.findViewById(R.id.rv_docs);
        ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
        ivPrev = dialog.findViewById(R.id.iv_prev);
        ivNext = dialog.findViewById(R.id.iv_next);

        dialog.setCancelable(false);

        rv_docs.setLayoutManager(new LinearLayoutManager(getContext()));
        docsAdapter = new OrderedDocsAdapter(this, getContext(), alDocs);
        rv_docs.setAdapter(docsAdapter);

        // Starts with no previous arrow, and shows the next arrow only when there is a second
        // image. imageIndex is not reset here, so it still holds its last value.
        if (alImages.size() > 0) {
            ivImageLoaded.setVisibility(View.VISIBLE);
            ivPrev.setVisibility(View.GONE);

            if (alImages.size() > 1) {
                ivNext.setVisibility(View.VISIBLE);
            } else {
                ivNext.setVisibility(View.GONE);
            }

            Glide.with(this)
                    .load(BuildConfig.DOCUMENTS_URL + alImages.get(imageIndex).getPath())
                    .placeholder(R.drawable.ic_launcher_logo)
                    .error(R.drawable.ic_launcher_logo)
                    .into(ivImageLoaded);
        } else {
            ivImageLoaded.setVisibility(View.GONE);
            ivPrev.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
        }

        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageIndex = 0;
                dialog.dismiss();
            }
        });

        ivPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on the first image, so the index never goes below 0.
                if (imageIndex == 0)
                    return;

                imageIndex = imageIndex - 1;

                Glide.with(ResultsPatientsScreen.this)
                        .load(BuildConfig.DOCUMENTS_URL + alImages.get(imageIndex).getPath())
                        .placeholder(R.drawable.ic_launcher_logo)
                        .error(R.drawable.ic_launcher_logo)
                        .into(ivImageLoaded);

                // On the first image the previous arrow is hidden, and the next arrow is shown
                // when there are more images.
                if (imageIndex == 0) {
                    ivPrev.setVisibility(View.GONE);
                    if (alImages.size() > 1)
                        ivNext.setVisibility(View.VISIBLE);
                } else {
                    ivPrev.setVisibility(View.VISIBLE);
                    ivNext.setVisibility(View.VISIBLE);
                }
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing on the last image. For example, with 3 images and index 2, tapping
                // next has no effect.
                if (imageIndex == alImages.size() - 1)
                    return;

                imageIndex = imageIndex + 1;
                Glide.with(ResultsPatientsScreen.this)
                        .load(BuildConfig.DOCUMENTS_URL + alImages.get(imageIndex).getPath())
                        .placeholder(R.drawable.ic_launcher_logo)
                        .error(R.drawable.ic_launcher_logo)
                        .into(ivImageLoaded);

                // For example, with 3 images at index 1, next moves to 2, which is size minus 1,
                // so the next arrow hides and the previous arrow shows.
                if (imageIndex == alImages.size() - 1) {
                    ivNext.setVisibility(View.GONE);
                    ivPrev.setVisibility(View.VISIBLE);
                } else {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrev.setVisibility(View.VISIBLE);
                }
            }
        });
        setDialogDimensions(dialog);
    }

    /**
     * On API 23 and above without read permission, it asks for permission and returns.
     * onRequestPermissionsResult opens the file chooser once permission is granted.
     */
    private void askPermissionAndBrowseFile() {
        // With Android Level >= 23, you have to ask the user
        // for permission to Read/Write data on the device.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE );
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // If don't have permission so prompt the user.
                this.requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_REQUEST_CODE_PERMISSION
                );
                return;
            }
        }
        doBrowseFile();
    }

    /**
     * Loads the document types for the upload dialog's list. A failed call, or a response without
     * success or types, leaves the list empty with no message.
     */
    private void setDocumentTypes() {

        UtilMethods.showProgressBar(getContext());

        Call<DocumentTypeModel> callApi = ApiClient.getClient3(getContext()).create(ApiInterface.class).getDocumentTypes();

        callApi.enqueue(new Callback<DocumentTypeModel>() {
            @Override
            public void onResponse(Call<DocumentTypeModel> call, Response<DocumentTypeModel> response) {
                UtilMethods.loadingDismiss();

                if (response != null) {
                    if (response.body() != null && response.body().getSuccess() && response.body().getTypes() != null) {
                        docTypesList.clear();
                        docTypesList.addAll(response.body().getTypes());

                        if (docTypesList != null)
                            setDocTypesListDataSet(docTypesList);
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentTypeModel> call, Throwable t) {
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Fills the type list and handles a pick. It stores the type's id and display name, closes the
     * list and restores the buttons.
     */
    private void setDocTypesListDataSet(final List<DocTypes> docTypesList) {

        CustomDocTypeAdapter docTypesAdapter = new CustomDocTypeAdapter(docTypesList, getContext());
        list_types.setAdapter(docTypesAdapter);

        list_types.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Doc types", "------- Item clicked : " + position);

                // Tapping the type that is already selected changes nothing, and the list stays
                // open.
                if (selectedDocumentId != docTypesList.get(position).getDocument_ID()) {
                    spinnerDocType.setText(docTypesList.get(position).getDisplayName());
                    selectedDocumentId = docTypesList.get(position).getDocument_ID();
                    selectedDocumentName = docTypesList.get(position).getDisplayName();

                    layoutDocList.setVisibility(View.GONE);
                    cancelSpinner.setVisibility(View.GONE);

                    cv_browse.setAlpha(1);
                    cv_browse.setEnabled(true);
                    cvCancel.setAlpha(1);
                    cvCancel.setEnabled(true);
                    cvUpload.setAlpha(1);
                    cvUpload.setEnabled(true);
                }

            }
        });

    }

    /**
     * Asks for any type, then narrows it with EXTRA_MIME_TYPES to images and PDFs.
     * CATEGORY_OPENABLE limits results to content the app can open as a stream.
     */
    private void doBrowseFile() {
        String[] mimeTypess = {"image/*", "application/pdf"};

        Intent chooseFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFileIntent.setType("*/*");
        chooseFileIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypess);

        // Only return URIs that can be opened with ContentResolver
        chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);

        chooseFileIntent = Intent.createChooser(chooseFileIntent, "Choose a file");
        startActivityForResult(chooseFileIntent, MY_RESULT_CODE_FILECHOOSER);
    }
    // When you have the request results
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100 is the value of MY_REQUEST_CODE_PERMISSION used by askPermissionAndBrowseFile.
            case 100: {

                // Note: If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted.
                    Log.i("LOG_TAG", "Permission granted!");
                    Toast.makeText(getContext(), "Permission granted!", Toast.LENGTH_SHORT).show();

                    doBrowseFile();

                } else {
                    // Permission denied.
                    Log.i("LOG_TAG", "Permission denied!");
                    Toast.makeText(getContext(), "Permission denied!", Toast.LENGTH_SHORT).show();

                }
            }
        }

    }
    /**
     * Turns the chosen content URI into a file path for uploadDocument. When resolving the path
     * throws, filePath keeps its previous value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 - IMAGE_FILE_CHOOSER
        if (requestCode ==  MY_RESULT_CODE_FILECHOOSER && resultCode == Activity.RESULT_OK && data != null) {
            Uri fileUri = data.getData();
            Log.i("LOG_TAG", "Uri: " + fileUri);
            try {
                filePath = FileUtils.getPath(getContext(), fileUri);
            } catch (Exception e) {
                Log.e("LOG_TAG", "Error: " + e);
                Toast.makeText(getContext(), "Error: " + e, Toast.LENGTH_SHORT).show();
            }

            // Shows only the file name in the upload dialog. The full path stays in filePath.
            File file = new File(filePath);
            tv_file_attached.setText(file.getName());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sizes a dialog relative to the screen. For example, a 1080 by 1920 display gives a window of
     * 972 by 1248 pixels.
     */
    private void setDialogDimensions(Dialog dialog){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        dialog.getWindow().setLayout((int)(width*0.9f), (int)(height*0.65f));
    }

    /**
     * Width is always 90%, and height grows with the document count: 1 gives 55%, 2 gives 60%, 3
     * gives 65%, 4 gives 70%, and any other count gives 80%.
     */
    private void setDocsDialogDimensions(Dialog dialog, int document_size){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        int float_width = 0;
        int float_height = 0;

        if (document_size == 1){
            float_width = (int)(width*0.9f);
            float_height = (int)(height*0.55f);
        }else if (document_size == 2){
            float_width = (int)(width*0.9f);
            float_height = (int)(height*0.6f);
        }else if (document_size == 3){
            float_width = (int)(width*0.9f);
            float_height = (int)(height*0.65f);
        }else if (document_size == 4){
            float_width = (int)(width*0.9f);
            float_height = (int)(height*0.7f);
        }else{
            float_width = (int)(width*0.9f);
            float_height = (int)(height*0.8f);
        }

        dialog.getWindow().setLayout(float_width, float_height);
    }

    /**
     * Sends a multipart request with the patient id, the type's display name as file_name, the
     * type id, and the file under the part name "file".
     */
    private void uploadDocument(boolean isFromDetails) {
        RequestBody patient_id = RequestBody.create(MediaType.parse("text/plain"), selectPatientId);
        RequestBody file_name = RequestBody.create(MediaType.parse("text/plain"), selectedDocumentName);
        RequestBody document_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(selectedDocumentId));

        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part file_content = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        ApiInterface apiService = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);

        UtilMethods.showProgressBar(requireActivity());

        Call<UploadPatientDoc> call = apiService.uploadPatientDoc(patient_id, file_name, document_id, file_content);
        call.enqueue(new Callback<UploadPatientDoc>() {
            @Override
            public void onResponse(Call<UploadPatientDoc> call, Response<UploadPatientDoc> response) {
                UtilMethods.loadingDismiss();

                // Only a response with a message resets the choice and closes the dialog. Any
                // other response leaves the dialog open with its selections kept.
                if (response != null && response.body() != null && response.body().getMessage() != null) {
                    UtilMethods.showToast(getContext(), response.body().getMessage());
                    selectedDocumentId = -1;
                    filePath = "";
                    // Opened from the selected patient, the orders are reloaded so the list
                    // appears. From the orders screen, only the dialog closes.
                    if (!isFromDetails){
                        fetchPatientOrders();
                        dialog.dismiss();
                    }else
                        dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UploadPatientDoc> call, Throwable t) {
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(getContext(), t.getMessage());
                Timber.d(t.toString());
            }
        });
    }

    /**
     * Opens the PDF's full URL with an ACTION_VIEW intent, so the system picks an app to show it.
     */
    @Override
    public void documentClicked(Documents docs, int adapterPosition) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.DOCUMENTS_URL + docs.getPath())));

    }
}
