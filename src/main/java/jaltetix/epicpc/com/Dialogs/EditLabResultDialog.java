/*
 * Shows a dialog for entering a result against one ordered lab test. When the dialog resumes it
 * fetches the order's result definition from the server and fills the name, note and read-only
 * range from the first order returned. The user picks severity, status and units from fixed lists,
 * types a value and can attach photos from the camera or gallery; each picture becomes a bitmap in
 * the horizontal preview list, and its URI is kept for later encoding. On save, a non-empty note
 * and, when photos exist, a JSON bundle of base64 images are staged in shared preferences, then
 * the result is posted and the listener is told on success. Saving sends nothing until the fetch
 * has stored an order.
 */
package jaltetix.epicpc.com.Dialogs;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.Interface.ImageUploadingListener;
import jaltetix.epicpc.com.Interface.OnLabOrderSavedSuccessfully;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.EditLabOrderImageAdapter;
import jaltetix.epicpc.com.model.OrderedLabOrders;
import jaltetix.epicpc.com.pojo.GetLabOrderResultRequest;
import jaltetix.epicpc.com.pojo.GetLabOrderResultResponse;
import jaltetix.epicpc.com.pojo.SaveOrderAndResultResponse;
import jaltetix.epicpc.com.pojo.SaveOrdersAndResultsRequest;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

/**
 * Holds the order being edited and the listener to notify; both come only from the two-argument
 * constructor, so the system's no-argument re-creation leaves them null.
 */
public class EditLabResultDialog extends DialogFragment implements ImageUploadingListener {
    /**
     * Request code for the camera; it has the same value as REQUEST_CAMERA, so any result started
     * with either code is routed to onCaptureImageResult.
     */
    private final int CAMERA = 1;

    /**
     * Request code for the gallery picker, matched in onActivityResult together with a non-null
     * result intent.
     */
    private final int GALLERY = 2;

    private EditLabOrderImageAdapter adapter;

    private TextView tvValidationValue;

    private EditText editTextTestName;
    private EditText editTextRange;
    private EditText editTextValue;

    EditText editTextTextMultiLine;

    /**
     * Set once a fetch returns an order, so later onResume calls skip the fetch and do not refill
     * the fields over the user's edits.
     */
    private boolean isLabOrderFetched = false;

    /**
     * Result definition from the server; it stays null until a fetch succeeds, and saveLabResults
     * returns at once while it is null.
     */
    private GetLabOrderResultResponse.Order order = null;

    private OnLabOrderSavedSuccessfully listener;

    /**
     * Bitmaps shown in the preview strip; the adapter is built on this same list, so each add is
     * followed by notifyDataSetChanged to redraw it.
     */
    private ArrayList<Bitmap> imagesList = new ArrayList<>();
    /**
     * Absolute file paths, added alongside each bitmap in imagesList.
     */
    private ArrayList<String> imagesPathList = new ArrayList<>();

    private Spinner spinnerSeverity;
    private Spinner spinnerStatus;
    private Spinner spinnerUnits;

    /**
     * Status label from the status spinner; validate only compares it with "Canceled", and it
     * stays empty until the spinner reports a selection.
     */
    String selectedStatus = "";

    private OrderedLabOrders labOrder;

    Button btnSave;


    public EditLabResultDialog(OrderedLabOrders labOrder, OnLabOrderSavedSuccessfully listener) {
        this.labOrder = labOrder;
        this.listener = listener;
    }

    /** Used when the system re-creates the dialog after a rotation or a restore; it then closes. */
    public EditLabResultDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created dialog has no order or listener to work for.
        if (labOrder == null) dismiss();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_edit_lab_order, container, false);
    }

    /**
     * Labels for the three spinners; the severity labels must match the cases in saveLabResults,
     * because a label with no case sends an empty flag.
     */
    private String[] severityArray = {"Normal", "Abnormal", "Panic high", "High", "Low", "Panic low"};
    private String[] statusArray = {"Ordered", "Preliminary", "Partial", "Final", "Pending", "Canceled", "Erroneous"};
    private String[] unitsArray = {"MCG/DL", "MG/DL", "G/DL", "MEQ/L", "U/L", "IU/L", "%", "(CALC)", "THOUS/MCL", "MILL/MCL", "CELLS/MCL"};

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvValidationValue = getView().findViewById(R.id.tv_validationValue);

        // The validation message starts hidden and is shown only when validate fails.
        tvValidationValue.setVisibility(View.GONE);

        editTextTestName = getView().findViewById(R.id.editText_testName);
        editTextRange = getView().findViewById(R.id.editText_range);
        editTextValue = getView().findViewById(R.id.editText_value);
        editTextTextMultiLine = getView().findViewById(R.id.editTextTextMultiLine);
        btnSave = getView().findViewById(R.id.btn_save);


        // The add-image icon opens the camera/gallery chooser.
        getView().findViewById(R.id.imageView_addImages).setOnClickListener(view -> {
                selectImage();
        });

        RecyclerView imagesRecyclerView = getView().findViewById(R.id.recyclerView_labOrdersImage);

        // Both the adapter and the capture handlers use imagesList, so new pictures appear without
        // rebuilding the adapter.
        adapter = new EditLabOrderImageAdapter(imagesList);
        imagesRecyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the image previews out as a single scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        imagesRecyclerView.setLayoutManager(linearLayoutManager);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item_textview, severityArray);
        ArrayAdapter<String> arrayAdapterStatus = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item_textview, statusArray);
        ArrayAdapter<String> arrayAdapterUnits = new ArrayAdapter<>(requireActivity(), R.layout.spinner_item_textview, unitsArray);

        spinnerStatus = getView().findViewById(R.id.spinner_status);
        spinnerUnits = getView().findViewById(R.id.spinner_units);
        spinnerSeverity = getView().findViewById(R.id.spinner_severity);

        spinnerStatus.setAdapter(arrayAdapterStatus);
        spinnerUnits.setAdapter(arrayAdapterUnits);
        spinnerSeverity.setAdapter(arrayAdapter);

        spinnerStatus.setPopupBackgroundResource(R.color.grey_343434);
        spinnerUnits.setPopupBackgroundResource(R.color.grey_343434);
        spinnerSeverity.setPopupBackgroundResource(R.color.grey_343434);

        // Cancel closes the dialog; an exception, such as one thrown when no dialog is attached,
        // is ignored.
        getView().findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            try {
                getDialog().dismiss();
            } catch (Exception e) {
            }
        });

        // With photos attached the value is not validated; without photos, validate must pass, and
        // the staged-document keys are reset to false and empty strings, replacing any bundle a
        // previous save staged.
        btnSave.setOnClickListener(view -> {

            // A non-blank note is saved under UPLOADNOTE and LabNotesData whatever happens to the
            // result upload below.
            if (!editTextTextMultiLine.getText().toString().trim().equals("")) {
                SharedPreferences pref = getContext().getSharedPreferences(Util.UPLOADLABNOTE, 0);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean(Util.UPLOADNOTE, true);
                editor.putString(Util.LabNotesData, editTextTextMultiLine.getText().toString().trim());
                editor.apply();
            }

            if (imagesList.size()>0){
                Log.e("Image","selected!!!!!");
                // Both branches do nothing when the network check fails, and no message is shown.
                if (UtilMethods.isNetworkAvailable(getContext())) {
                    // uploadImages only stages the image bundle in preferences; the network call
                    // is made by saveLabResults.
                    uploadImages();
                    saveLabResults();
                }
            }else {
                Log.e("Image","no image selected!!!!!");
                if (validate()) {
                    if (UtilMethods.isNetworkAvailable(getContext())) {
                        SharedPreferences pref1 = getContext().getSharedPreferences(Util.UPLOADDOCDETAILS, 0);
                        SharedPreferences.Editor editor1 = pref1.edit();
                        editor1.putBoolean(Util.ISDOCSADDED, false);
                        editor1.putString(Util.LABORDERNAMESELECTEC, "");
                        editor1.putString(Util.IMAGESDATA, "");
                        editor1.apply();
                        saveLabResults();
                    }
                }
            }
        });

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes statusArray directly because the status adapter was built
                // from that array in the same order.
                selectedStatus = statusArray[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }



    /**
     * Reads the file with a single read call into a buffer 100 bytes larger than the file and
     * encodes only the bytes that call returned; an IOException is printed and the empty string is
     * returned.
     */
    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);
            byte[] buffer = new byte[(int) file.length() + 100];
            try (FileInputStream inputStream = new FileInputStream(file)) {
                int length = inputStream.read(buffer);
                base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * Returns a new bitmap turned by degree with filtering and recycles the input, so callers must
     * use only the returned bitmap; a 90-degree turn makes a 400×300 image 300×400.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Asks the server for the result definition of this patient and order item, showing the
     * progress bar until either callback hides it.
     */
    private void getLabOrderResults() {
        ApiInterface apiService = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);
        UtilMethods.showProgressBar(requireActivity());
        GetLabOrderResultRequest request = new GetLabOrderResultRequest(labOrder.getPatientid(),labOrder.getOrderItemID());
        Call<GetLabOrderResultResponse> call = apiService.getLabOrderResultSet(request);
        call.enqueue(new Callback<GetLabOrderResultResponse>() {
            @Override
            public void onResponse(Call<GetLabOrderResultResponse> call, Response<GetLabOrderResultResponse> response) {
                UtilMethods.loadingDismiss();
                // Requires a successful body with at least one order, and only the first order is
                // shown; any other outcome leaves isLabOrderFetched false, so the next onResume
                // fetches again.
                if (response != null && response.body() != null && response.body().isSuccess() && response.body().getOrders().size() > 0) {
                    isLabOrderFetched = true;
                    Log.d("onResponse", response.body().toString());
                    showLabOrderResult(response.body().getOrders().get(0));

                }
            }

            @Override
            public void onFailure(Call<GetLabOrderResultResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
            }
        });
    }

    String orderName;
    /**
     * Stores the fetched order for saveLabResults and fills the form from it; orderName is kept
     * for the staged image bundle.
     */
    private void showLabOrderResult(GetLabOrderResultResponse.Order order) {

        this.order = order;
        editTextTestName.setText(order.getOrdername());
        String maName = UtilMethods.getMaName(getContext());
        // The note is seeded as "<MA name> - <order name>", so an order named CBC with MA name X
        // gives "X - CBC".
        editTextTextMultiLine.setText(maName+" - "+order.getOrdername());
        orderName = order.getOrdername();
        // The range is shown as low, a dash, then high, e.g. 3.5 and 5.0 give "3.5-5.0".
        editTextRange.setText(order.getRangeLow() + "-" + order.getRangeHigh());
        // A null key listener blocks typing while the range stays visible.
        editTextRange.setKeyListener(null);

        // The save button is enabled and turned yellow only when the range text is not empty;
        // otherwise it is disabled and grey.
        if (editTextRange.getText().toString().equals("") || editTextRange.getText().toString().isEmpty()){
            btnSave.setEnabled(false);
            btnSave.setBackgroundResource(R.drawable.roundedcorner_grey_button);
        }else {
            btnSave.setEnabled(true);
            btnSave.setBackgroundResource(R.drawable.roundedcorner_yellow_button);
        }

    }

    String encodedImage;
    @Override
    public void onResume() {
        super.onResume();
        // A re-created dialog has no labOrder, so it never fetches.
        if (!isLabOrderFetched && labOrder != null)
            getLabOrderResults();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Makes the dialog span the full window width while its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void disableUploading() {

    }

    @Override
    public void enableUploading() {

    }

    @Override
    public void imagesUploaded() {

    }

    File destination;

    /**
     * Builds a JSON object whose IMAGES key holds one string entry per URI in mArrayUri and stores
     * it, with the order name and order id, under UPLOADDOCDETAILS with ISDOCSADDED set true.
     */
    private void uploadImages() {

        JSONObject imageObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject imagesJson = new JSONObject();

        SharedPreferences pref = getContext().getSharedPreferences(Util.PATIENTDETAILS, 0);

        try {
            for (int i = 0; i < mArrayUri.size(); i++) {
                String path = mArrayUri.get(i).getPath();

                // Each image is re-read through the content resolver and re-encoded as a
                // low-quality JPEG before it is added.
                encodedImage = encodeImage(mArrayUri.get(i));
                File mediaStorageDir = new File(path);

                // The patient id comes from the PATIENTDETAILS preferences and is null when that
                // key is absent.
                imageObject.put("patientId", pref.getString(Util.PATIENTID, null));

                imageObject.put("image", encodedImage != null? encodedImage: "");

                imageObject.put("fileName", "file.jpg");
                // fileSize is the byte count of the re-encoded image data that is staged.
                imageObject.put("fileSize", Base64.decode(encodedImage, Base64.DEFAULT).length);
                imageObject.put("type", "EPIC Team Lab");
                // procedureId links each staged image to this lab order's id.
                imageObject.put("procedureId", labOrder.getOrderid());

                // The object is appended as a string, so each entry is a snapshot with that
                // image's fields even though one JSONObject is reused across iterations.
                jsonArray.put(imageObject.toString());
            }

            imagesJson.put("IMAGES", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // apply writes these keys in the background; they are read back from the same preferences
        // file by name.
        SharedPreferences pref1 = getContext().getSharedPreferences(Util.UPLOADDOCDETAILS, 0);
        SharedPreferences.Editor editor1 = pref1.edit();
        editor1.putBoolean(Util.ISDOCSADDED, true);
        editor1.putString(Util.LABORDERNAMESELECTEC, orderName);
        editor1.putString(Util.LABORDERIDOLD, labOrder.getOrderid());
        editor1.putString(Util.IMAGESDATA, imagesJson.toString());
        editor1.apply();
    }

    private void openGallery() {
        // ACTION_PICK over external images returns a content URI in the result intent, which
        // onActivityResult queries for its ID.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    /**
     * Creates a temporary PNG in the app's pictures folder, recording its path as
     * currentPhotoPath, and asks the camera app to write into it through a FileProvider URI.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            photoFile = createImageFile(CAMERA);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The authority string must match a FileProvider declared in the app manifest, or
        // getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(requireActivity(), "jaltetix.epicpc.com.fileprovider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        startActivityForResult(takePictureIntent, CAMERA);
    }

    /**
     * Decodes the image at the URI through the content resolver, re-compresses it as JPEG at
     * quality 20 and returns it in base64 with Base64.DEFAULT, which inserts line breaks every 76
     * characters.
     */
    private String encodeImage(Uri imageUri) {
        InputStream iStream = null;
        try {
            iStream = getContext().getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(iStream);
        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();

        String encodedImage = Base64.encodeToString(bytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Offers camera, gallery or cancel; each choice checks the permissions it needs and, if one is
     * denied, requests CAMERA, READ and WRITE storage together with code 100.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {

                    // checkSelfPermission returns only granted or denied, so "not denied" means
                    // the permission is granted.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
                            && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                            && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        imageCapture(intent);
                    } else {
                        // The answer arrives in onRequestPermissionsResult under request code 100.
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else if (options[item].equals("Choose from Gallery")) {

                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                            && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                        openGallery();
                    } else {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

                    }

                } else if (options[item].equals("Cancel")) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        builder.show();
    }

    Bitmap bitmap;
    private String currentPhotoPath, currentPhotoPathGallery;
    File photoFile;

    /**
     * Does nothing without a context or a camera app; otherwise it points the camera at a numbered
     * file in the app's pictures folder and waits for the result.
     */
    private void imageCapture(Intent pictureIntent) {
        if (getContext() == null) {
            return;
        }
        // Ensure that there's a camera activity to handle the intent
        if (pictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = createImageFileAddNotes(getContext(), i);

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        "jaltetix.epicpc.com.fileprovider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // REQUEST_CAMERA is 1, and onActivityResult routes code 1 to onCaptureImageResult,
                // which reads the file at imagePath set just above.
                startActivityForResult(pictureIntent,
                        REQUEST_CAMERA);
            }
        }
    }


    /**
     * Loads the captured file named by imagePath, rotates it on devices without telephony, records
     * its URI for upload and shows it in the preview list.
     */
    private void onCaptureImageResult() {


        bitmap = BitmapFactory.decodeFile(imagePath);

        // PHONE_TYPE_NONE means the device has no phone radio, which this code treats as a tablet.
        TelephonyManager manager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));

        //Check whether device is phone or tab and rotate the picture accordingly.
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            // rotateImage recycles the decoded bitmap, so only the rotated copy is kept.
            bitmap = rotateImage(bitmap, 90);

        }


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // The file at imagePath is the one the camera wrote; its file URI is what uploadImages
        // later encodes.
        destination = new File(imagePath);

        yourUri = Uri.fromFile(destination);
        mArrayUri.add(yourUri);

        try {
            imagesList.add(bitmap);
            imagesPathList.add(destination.getAbsolutePath());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counter names the next capture file, so the first capture is "1capture.jpg" and the
        // second "2capture.jpg" and earlier files are not overwritten.
        i++;
    }


    /**
     * Creates an empty temporary PNG in the app's pictures folder named "PNG_", a yyyyMMdd_HHmmss
     * timestamp, "_", a generated suffix and ".png", and records its path by photo type.
     */
    private File createImageFile(int photoType) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_" + timeStamp + "_";
        File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        // CAMERA (1) fills currentPhotoPath; any other type, as the gallery's 2, fills
        // currentPhotoPathGallery.
        if (photoType == CAMERA){
            currentPhotoPath = image.getAbsolutePath();
        } else {
            currentPhotoPathGallery = image.getAbsolutePath();
        }

        return image;
    }


    String IMAGE_FILE_NAME = "capture.jpg";

    String imagePath;

    /**
     * Capture counter used in camera file names; it starts at 1 and rises after each handled
     * capture.
     */
    int i = 1;

    /**
     * Only builds and stores the path; no file is created here, since the camera app writes it.
     * With photoType 3 the path ends in "/3capture.jpg".
     */
    public File createImageFileAddNotes(Context context, int photoType) {
        imagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + File.separator + photoType + IMAGE_FILE_NAME;
        return new File(imagePath);
    }

    Uri yourUri;
    /**
     * URIs of all captured and picked images, in the order added; uploadImages encodes from this
     * list, not from imagesList.
     */
    ArrayList<Uri> mArrayUri = new ArrayList<>();
    private int REQUEST_CAMERA = 1,SELECT_FILE = 1;

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult();
            } else if (requestCode == GALLERY && data != null) {
                Uri selectedImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;;
                Uri uri = data.getData();
                // The picked URI is queried for its MediaStore _ID, and the bitmap is read from
                // the external-images content URI with that ID appended, e.g. ID 42 gives that URI
                // followed by "/42".
                Cursor c = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns._ID }, null, null, null);
                c.moveToFirst();
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
                selectedImageUri = Uri.withAppendedPath(selectedImageUri, "" + id);
                // The original picked URI, not the rebuilt one, is what uploadImages reads later.
                mArrayUri.add(uri);

                try {
                    Bitmap bitmap;
                    try (ParcelFileDescriptor pfd = requireActivity().getContentResolver().openFileDescriptor(selectedImageUri, "r")) {
                        bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                    }

                    // Type 2 makes a PNG copy of the picked image in the app's pictures folder and
                    // records it as currentPhotoPathGallery.
                    File file = createImageFile(2);

                    OutputStream fOutputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOutputStream);

                    imagesList.add(bitmap);
                    imagesPathList.add(file.getAbsolutePath());
                    adapter.notifyDataSetChanged();

                    fOutputStream.flush();
                    fOutputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The cursor is closed after the bitmap work.
                c.close();
            }
            Log.d("TAG_imageSelected", "onActivityResult: currentPhotoPath  - "+currentPhotoPath);
            Log.d("TAG_imageSelected", "onActivityResult: currentPhotoPathGallery  - "+currentPhotoPathGallery);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code used by both permission requests in selectImage.
        if (requestCode == 100) {
            // The result array is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only grantResults[0], the CAMERA entry listed first in both requests, is
                // checked, and a grant opens the camera even when the gallery option made the
                // request.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCapture(intent);
            }
        }
    }



    /**
     * Posts the entered result once an order has been fetched, closing the dialog and notifying
     * the listener when the server reports success.
     */
    private void saveLabResults() {
        if (order == null) {
            return;
        }
        ApiInterface apiService = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);
        UtilMethods.showProgressBar(requireActivity());


        String strFlag = "";
        // Maps the severity label to the short flag sent to the server, e.g. "Panic high" gives
        // "PH" and "Low" gives "L".
        switch (spinnerSeverity.getSelectedItem().toString()) {
            case "Normal":
                strFlag = "N";
                break;
            case "Abnormal":
                strFlag = "A";
                break;
            case "Panic high":
                strFlag = "PH";
                break;
            case "High":
                strFlag = "H";
                break;
            case "Low":
                strFlag = "L";
                break;
            case "Panic low":
                strFlag = "PL";
                break;
        }


        // The timestamp is device local time, month first, with a 24-hour clock.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());

        Log.d("TAG_request_1", "saveLabResults: labOrder.getPatientID().toString() - "+labOrder.getPatientid().toString());
        Log.d("TAG_request_1", "saveLabResults: PatientID - "+"PatientID");
        Log.d("TAG_request_1", "saveLabResults: order.getOrderResultCode() - "+order.getOrderResultCode());
        Log.d("TAG_request_1", "saveLabResults: editTextValue.getText().toString() - "+editTextValue.getText().toString());
        Log.d("TAG_request_1", "saveLabResults: EPIC POC Device - "+"EPIC POC Device");
        Log.d("TAG_request_1", "saveLabResults: spinnerUnits.getSelectedItem().toString() - "+spinnerUnits.getSelectedItem().toString());
        Log.d("TAG_request_1", "saveLabResults: strFlag - "+strFlag);
        Log.d("TAG_request_1", "saveLabResults: order.getRangeHigh() - "+order.getRangeHigh());
        Log.d("TAG_request_1", "saveLabResults: order.getRangeLow() - "+order.getRangeLow());
        Log.d("TAG_request_1", "saveLabResults: currentDateandTime - "+currentDateandTime);

        // The arguments are patient id, result code, typed value, an empty string, units label,
        // flag, range high, range low, timestamp, selected encounter and order id, in that order.
        SaveOrdersAndResultsRequest request = new SaveOrdersAndResultsRequest(
                labOrder.getPatientid().toString(),
                order.getOrderResultCode(),
                editTextValue.getText().toString(),
                "",
                spinnerUnits.getSelectedItem().toString(),
                strFlag,
                order.getRangeHigh(),
                order.getRangeLow(),
                currentDateandTime,
                UtilMethods.getSelectedEncounter(getContext()),labOrder.getOrderid());

        Log.d("TAG_request_1", "saveLabResults: labOrder.getPatientID().toString() - "+labOrder.getPatientid().toString());
        Log.d("TAG_request_1", "saveLabResults: PatientID - "+"PatientID");
        Log.d("TAG_request_1", "saveLabResults: order.getOrderResultCode() - "+order.getOrderResultCode());
        Log.d("TAG_request_1", "saveLabResults: editTextValue.getText().toString() - "+editTextValue.getText().toString());
        Log.d("TAG_request_1", "saveLabResults: EPIC POC Device - "+"EPIC POC Device");
        Log.d("TAG_request_1", "saveLabResults: spinnerUnits.getSelectedItem().toString() - "+spinnerUnits.getSelectedItem().toString());
        Log.d("TAG_request_1", "saveLabResults: strFlag - "+strFlag);
        Log.d("TAG_request_1", "saveLabResults: order.getRangeHigh() - "+order.getRangeHigh());

        Call<SaveOrderAndResultResponse> call = apiService.saveOrderAndResultSet(request);
        call.enqueue(new Callback<SaveOrderAndResultResponse>() {
            @Override
            public void onResponse(Call<SaveOrderAndResultResponse> call, Response<SaveOrderAndResultResponse> response) {
                UtilMethods.loadingDismiss();
                Log.d("TAG_request_1", "onResponse");
                // A response without a success body only hides the progress bar, leaving the
                // dialog open with no message.
                if (response != null && response.body() != null && response.body().isSuccess()) {
                    listener.onLabOrderSaved("Lab results saved successfully");
                    try {
                        getDialog().dismiss();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveOrderAndResultResponse> call, Throwable t) {
                Log.d("TAG_request_1", "onFailure - "+t.getMessage());
                UtilMethods.loadingDismiss();
                // Failures show the error message in a long toast and keep the dialog open for
                // another try.
                Toast.makeText(requireActivity(), "Failed to save results " + t.getMessage(), Toast.LENGTH_LONG).show();
                Log.d("Failure", t.toString());
            }
        });
    }

    /**
     * Shows or hides the validation message and returns whether saving may go on: a "Canceled"
     * status passes even with no value; otherwise a non-empty value is required, so status "Final"
     * with an empty value shows the message and returns false.
     */
    private boolean validate(){
        boolean isValidated = false;

        if (selectedStatus.equals("Canceled")){
            tvValidationValue.setVisibility(View.GONE);
            isValidated = true;
        }else if (editTextValue.getText().toString().isEmpty()){
            tvValidationValue.setVisibility(View.VISIBLE);
            isValidated = false;
        }else {
            tvValidationValue.setVisibility(View.GONE);
            isValidated = true;
        }

        return isValidated;

    }
}
