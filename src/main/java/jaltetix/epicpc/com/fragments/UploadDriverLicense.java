/*
 * Collects a driver license's number, holder name, expiry date (as separate month, day and year
 * fields) and front and back photos, then uploads them in a chain. Photos come from the camera or
 * the gallery through startActivityForResult, and only the front photo goes through on-device text
 * recognition to prefill the typed fields. Confirm runs validate, then uploads the front image,
 * then the back image, then the license details, each step started from the previous step's
 * success callback. selectedType links a picker launch to its result. The path fields decide
 * whether validation passes, while the URI fields supply the image data that is uploaded.
 */
package jaltetix.epicpc.com.fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.SaveImageRequest;
import jaltetix.epicpc.com.pojo.SaveImageResponse;
import jaltetix.epicpc.com.pojo.UploadDriverLicenseResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

public class UploadDriverLicense extends Fragment {

    /**
     * The three expiry fields hold month, day and four-digit year separately; validate, the text
     * parsing in onActivityResult and uploadDriverDetails all read or write them in MM, DD, YYYY
     * order.
     */
    private EditText editTextLicenseNumber;
    private EditText editTextLicenseName;
    private EditText editText_expiryDateMM;
    private EditText editText_expiryDateDD;
    private EditText editText_expiryDateYYYY;

    /**
     * These URIs, not the path fields, are what the confirm flow encodes and uploads. A camera
     * shot stores a file URI of the captured file, and a gallery pick stores the URI the picker
     * returned.
     */
    private Uri selectedFromFrontURI;
    private Uri selectedFromBackURI;

    private ImageView imageViewFontPhoto, imageViewBackPhoto;
    private TextView textViewValidationLicenseNumber, textViewValidationName, textViewValidationExpiryDate, textViewValidationFrontImage, textViewValidationBackImage;
    private ConstraintLayout layoutFrontPhoto, layoutBackPhoto;

    /**
     * currentPhotoPath is the file the camera writes into, and currentPhotoPathGallery is the
     * app's PNG copy of the last gallery image. selectedFrontPhotoPath and selectedBackPhotoPath
     * copy one of these when a result arrives and are what validate checks, so clearing them
     * blocks confirm until a new photo is chosen.
     */
    private String currentPhotoPath, currentPhotoPathGallery, selectedFrontPhotoPath, selectedBackPhotoPath;
    private final String FRONT = "front", BACK = "back";
    /**
     * Request codes passed to startActivityForResult. onActivityResult and createImageFile test
     * for the literals 1 and 2, so these values must stay 1 and 2.
     */
    private final int CAMERA = 1, GALLERY = 2;
    /**
     * Holds FRONT or BACK to mark which side a pending camera or gallery result belongs to. It is
     * set just before the picker launches and set to empty after each successful result and when a
     * photo is removed.
     */
    private String selectedType;

    private Bundle extras;
    /**
     * Stays empty unless the arguments carry allscriptId; it is sent as the first field of the
     * license-details request.
     */
    private String allScriptId = "";

    /**
     * Inflates the layout only; every view lookup happens in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_driving_license, container, false);

    }

    /**
     * Wires up all views and listeners through getView, so it depends on onCreateView having
     * returned the inflated layout.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments must return a bundle here, because this containsKey call and the later
        // patientID and patientName lookups in the upload methods all dereference it.
        extras = getArguments();

        if (extras.containsKey("allscriptId")) {
            allScriptId = extras.getString("allscriptId");
        }

        editTextLicenseNumber = getView().findViewById(R.id.editText_licenseNumber);
        editTextLicenseName = getView().findViewById(R.id.editText_licenseName);
        editText_expiryDateMM = getView().findViewById(R.id.editText_expiryDateMM);
        editText_expiryDateDD = getView().findViewById(R.id.editText_expiryDateDD);
        editText_expiryDateYYYY = getView().findViewById(R.id.editText_expiryDateYYYY);
        imageViewFontPhoto = getView().findViewById(R.id.imageView_frontPhoto);
        imageViewBackPhoto = getView().findViewById(R.id.imageView_backPhoto);

        layoutFrontPhoto = getView().findViewById(R.id.layout_frontPhoto);
        layoutBackPhoto = getView().findViewById(R.id.layout_backPhoto);

        // Photo previews and all validation messages start hidden; only onActivityResult and
        // validate show them.
        layoutFrontPhoto.setVisibility(View.GONE);
        layoutBackPhoto.setVisibility(View.GONE);
        imageViewFontPhoto.setVisibility(View.GONE);
        imageViewBackPhoto.setVisibility(View.GONE);

        textViewValidationLicenseNumber = getView().findViewById(R.id.tv_validationLicenseNumber);
        textViewValidationName = getView().findViewById(R.id.tv_validationName);
        textViewValidationExpiryDate = getView().findViewById(R.id.tv_validationExpiryDate);
        textViewValidationFrontImage = getView().findViewById(R.id.tv_validationFrontImage);
        textViewValidationBackImage = getView().findViewById(R.id.tv_validationBackImage);

        textViewValidationLicenseNumber.setVisibility(View.GONE);
        textViewValidationName.setVisibility(View.GONE);
        textViewValidationExpiryDate.setVisibility(View.GONE);
        textViewValidationFrontImage.setVisibility(View.GONE);
        textViewValidationBackImage.setVisibility(View.GONE);

        getView().findViewById(R.id.linearLayout_frontPhoto).setOnClickListener(v -> selectImage(FRONT));
        getView().findViewById(R.id.linearLayout_backPhoto).setOnClickListener(v -> selectImage(BACK));
        // Validation runs first. If it passes but no network is found, the tap does nothing
        // visible. Otherwise the chain starts with the front image, and uploadImagesUri continues
        // on its own to the back image and then to the license details.
        getView().findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (validate()) {
                if (UtilMethods.isNetworkAvailable(getContext()))
                    uploadImagesUri(selectedFromFrontURI, FRONT);
            }
        });
        // Removing a photo clears only its path and preview; the matching URI field keeps its old
        // value. Because validate requires the path, confirm cannot reach the upload until a new
        // photo is picked.
        getView().findViewById(R.id.imgView_closeBtnFront).setOnClickListener(v -> {
            imageViewFontPhoto.setImageDrawable(null);
            selectedFrontPhotoPath = null;
            selectedType = "";
            layoutFrontPhoto.setVisibility(View.GONE);
        });
        getView().findViewById(R.id.imgView_closeBtnBack).setOnClickListener(v -> {
            imageViewBackPhoto.setImageDrawable(null);
            selectedBackPhotoPath = null;
            selectedType = "";
            layoutBackPhoto.setVisibility(View.GONE);
        });

        getView().findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager().popBackStack();

        });
        getView().findViewById(R.id.btnBack).setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager().popBackStack();

        });


        // The three watchers check each date part as it is typed and move focus forward once the
        // part can no longer grow into a larger valid value.
        editText_expiryDateMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, as after deleting, returns early so parseInt never receives an empty
                // string.
                if (s.toString().isEmpty()) return;
                // Months 1 to 12 are accepted. Only 1 keeps focus here, since 10, 11 or 12 may
                // still follow; 2 and above move focus to the day field. Typing "0" shows the
                // error, then "05" parses to 5 and moves on.
                if (Integer.parseInt(s.toString()) > 0 && Integer.parseInt(s.toString()) < 13) {
                    if (Integer.parseInt(s.toString()) > 1) {
                        editText_expiryDateMM.clearFocus();
                        editText_expiryDateDD.requestFocus();
                        editText_expiryDateDD.setCursorVisible(true);
                    }
                    textViewValidationExpiryDate.setVisibility(View.GONE);
                } else {
                    textViewValidationExpiryDate.setText("Enter valid month");
                    textViewValidationExpiryDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_expiryDateDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) return;
                // Days 1 to 31 are accepted. Values 1 to 4 keep focus so a second digit can
                // follow, and 5 and above jump to the year field. For example "3" stays, then "31"
                // moves.
                if (Integer.parseInt(s.toString()) > 0 && Integer.parseInt(s.toString()) < 32) {
                    if (Integer.parseInt(s.toString()) > 4) {
                        editText_expiryDateDD.clearFocus();
                        editText_expiryDateYYYY.requestFocus();
                        editText_expiryDateYYYY.setCursorVisible(true);
                    }
                    textViewValidationExpiryDate.setVisibility(View.GONE);
                } else {
                    textViewValidationExpiryDate.setText("Enter valid date");
                    textViewValidationExpiryDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_expiryDateYYYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) return;

                // Only a four-digit value from 1000 to 9999 clears focus and the message. Partial
                // input such as "202" shows "Enter valid year" until the fourth digit arrives.
                if (Integer.parseInt(s.toString()) > 999 && Integer.parseInt(s.toString()) < 10000) {
                    editText_expiryDateYYYY.clearFocus();
                    textViewValidationExpiryDate.setVisibility(View.GONE);
                } else {
                    textViewValidationExpiryDate.setText("Enter valid year");
                    textViewValidationExpiryDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks every field, sets each message's visibility, and returns false if any check fails.
     * All date messages share one TextView, so when several date checks fail the last one set is
     * shown. For example, an empty month and an empty year with a valid day show "Enter year".
     */
    private boolean validate() {

        String licenseNumber = editTextLicenseNumber.getText().toString();
        String licenseName = editTextLicenseName.getText().toString();
        boolean isValid = true;

        if (licenseNumber.isEmpty()) {
            isValid = false;
            textViewValidationLicenseNumber.setVisibility(View.VISIBLE);
        } else {
            textViewValidationLicenseNumber.setVisibility(View.GONE);
        }

        if (licenseName.isEmpty()) {
            isValid = false;
            textViewValidationName.setVisibility(View.VISIBLE);
        } else {
            textViewValidationName.setVisibility(View.GONE);
        }

        if (selectedFrontPhotoPath == null || selectedFrontPhotoPath.isEmpty()) {
            isValid = false;
            textViewValidationFrontImage.setVisibility(View.VISIBLE);
        } else {
            textViewValidationFrontImage.setVisibility(View.GONE);
        }

        if (selectedBackPhotoPath == null || selectedBackPhotoPath.isEmpty()) {
            isValid = false;
            textViewValidationBackImage.setVisibility(View.VISIBLE);
        } else {
            textViewValidationBackImage.setVisibility(View.GONE);
        }

        if (editText_expiryDateMM.getText().toString().isEmpty()) {
            isValid = false;
            textViewValidationExpiryDate.setText("Enter month");
            textViewValidationExpiryDate.setVisibility(View.VISIBLE);
        }
        if (!editText_expiryDateMM.getText().toString().isEmpty() && (Integer.parseInt(editText_expiryDateMM.getText().toString()) > 12 || Integer.parseInt(editText_expiryDateMM.getText().toString()) < 1)) {
            isValid = false;
            textViewValidationExpiryDate.setText("Enter valid month");
            textViewValidationExpiryDate.setVisibility(View.VISIBLE);
        }
        if (editText_expiryDateDD.getText().toString().isEmpty()) {
            isValid = false;
            textViewValidationExpiryDate.setText("Enter date");
            textViewValidationExpiryDate.setVisibility(View.VISIBLE);
        }
        if (!editText_expiryDateDD.getText().toString().isEmpty() && (Integer.parseInt(editText_expiryDateDD.getText().toString()) > 31 || Integer.parseInt(editText_expiryDateDD.getText().toString()) < 1)) {
            isValid = false;
            textViewValidationExpiryDate.setText("Enter valid date");
            textViewValidationExpiryDate.setVisibility(View.VISIBLE);
        }
        if (editText_expiryDateYYYY.getText().toString().isEmpty()) {
            isValid = false;
            textViewValidationExpiryDate.setText("Enter year");
            textViewValidationExpiryDate.setVisibility(View.VISIBLE);
        }
        // This range check rejects only years below 999 or above 9999.
        if (!editText_expiryDateYYYY.getText().toString().isEmpty() && (Integer.parseInt(editText_expiryDateYYYY.getText().toString()) < 999 || Integer.parseInt(editText_expiryDateYYYY.getText().toString()) > 9999)) {
            isValid = false;
            textViewValidationExpiryDate.setText("Enter valid year");
            textViewValidationExpiryDate.setVisibility(View.VISIBLE);
        }
        // The composed date reaches UtilMethods.isValidDate only when the month and day are both 2
        // or higher and the year is 1000 to 9998. For 08, 15 and 2027 the string becomes
        // "08/15/2027". When the month or day equals 1, this step is skipped and the earlier range
        // checks decide.
        if (!editText_expiryDateMM.getText().toString().isEmpty() && Integer.parseInt(editText_expiryDateMM.getText().toString()) < 13 && Integer.parseInt(editText_expiryDateMM.getText().toString()) > 1 &&
                !editText_expiryDateDD.getText().toString().isEmpty() && Integer.parseInt(editText_expiryDateDD.getText().toString()) < 32 && Integer.parseInt(editText_expiryDateDD.getText().toString()) > 1 &&
                !editText_expiryDateYYYY.getText().toString().isEmpty() && Integer.parseInt(editText_expiryDateYYYY.getText().toString()) > 999 && Integer.parseInt(editText_expiryDateYYYY.getText().toString()) < 9999) {

            String strDate = editText_expiryDateMM.getText().toString() + "/" + editText_expiryDateDD.getText().toString() + "/" + editText_expiryDateYYYY.getText().toString();

            Log.d("TAG_vital", "saveVitalsNew: strDate - " + strDate);

            boolean isValidDate = UtilMethods.isValidDate(strDate);

            if (!isValidDate) {
                isValid = false;
                textViewValidationExpiryDate.setText("Enter valid date");
                textViewValidationExpiryDate.setVisibility(View.VISIBLE);
                // An invalid date returns at once; the checks above have already updated the other
                // messages.
                return isValid;
            } else {
                textViewValidationExpiryDate.setVisibility(View.GONE);
            }
        }
        return isValid;
    }

    /**
     * Offers camera, gallery or cancel for the given side. If the needed permission is missing,
     * this tap only requests it with code 100 and the picker does not open;
     * onRequestPermissionsResult handles the follow-up. Choices are matched by their display text,
     * so the strings in options and in onClick must stay equal.
     */
    private void selectImage(String type) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("Add Photo!");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(requireActivity(),
                                new String[]{Manifest.permission.CAMERA}, 100);
                    } else {
                        openCamera(type);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(requireActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    } else {
                        openGallery(type);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Records the side before launching so onActivityResult knows which preview and path to fill.
     */
    private void openGallery(String type) {
        selectedType = type;

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    /**
     * The camera app writes the full-size image into the file created here, which is passed
     * through EXTRA_OUTPUT as a FileProvider content URI. The authority string must match a
     * FileProvider declared for the app. selectedType and currentPhotoPath are both set before
     * launch and read back in onActivityResult.
     */
    private void openCamera(String type) {
        selectedType = type;

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            photoFile = createImageFile(CAMERA);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Uri photoURI = FileProvider.getUriForFile(requireActivity(),
                "jaltetix.epicpc.com.fileprovider",
                photoFile);

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(cameraIntent, CAMERA);
    }

    /**
     * Creates an empty file in the app-specific external pictures directory, named PNG_ plus the
     * yyyyMMdd_HHmmss time, an underscore, a random part chosen by createTempFile, and .png. Type
     * 1 (CAMERA) records the path in currentPhotoPath, and any other type records it in
     * currentPhotoPathGallery.
     */
    private File createImageFile(int type) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_" + timeStamp + "_";
        File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                storageDir      /* directory */
        );

        if (type == 1) {
            currentPhotoPath = image.getAbsolutePath();
        } else {
            currentPhotoPathGallery = image.getAbsolutePath();

        }
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves all state untouched, including selectedType.
        if (resultCode == RESULT_OK) {

            // For a camera result the image is read back from currentPhotoPath rather than from
            // data, because with EXTRA_OUTPUT the camera writes into that file. Any exception in
            // decoding or in the text parsing below is caught and only printed, so some fields may
            // already have been filled when it happens.
            if (requestCode == 1) {
                File imgFile = new File(currentPhotoPath);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);

                    if (selectedType.equals(FRONT)) {
                        imageViewFontPhoto.setImageBitmap(bitmap);
                        imageViewFontPhoto.setVisibility(View.VISIBLE);
                        layoutFrontPhoto.setVisibility(View.VISIBLE);
                        selectedFrontPhotoPath = currentPhotoPath;
                        selectedFromFrontURI = Uri.fromFile(imgFile);

                        // Only the front image is scanned. A new recognizer is built for each
                        // result, and when it is not operational the photo is still accepted and
                        // the fields stay as typed.
                        TextRecognizer textRecognizer = new TextRecognizer.Builder(getActivity().getApplicationContext()).build();
                        if (!textRecognizer.isOperational()) {
                            Log.e("ERROR", "Text Recognition is not working");
                        } else {
                            Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                            SparseArray<TextBlock> items = textRecognizer.detect(frame);
                            boolean isId = false;

                            // Blocks are read in SparseArray order. A block containing "EXP"
                            // supplies the expiry date and sets isId, so the next block without
                            // "EXP" supplies the name from its first line and clears isId.
                            // Otherwise a block with "DD " or "DD:" supplies the license number.
                            // While isId is set, the number check is skipped for that block.
                            for (int i = 0; i < items.size(); i++) {
                                TextBlock myItem = items.valueAt(i);
                                myItem.getValue();
                                Log.e("Driving License", i + ": " + myItem.getValue());

                                if (isId) {

                                    if (!myItem.getValue().contains("EXP")) {
                                        String[] arr = myItem.getValue().split("\n");
                                        editTextLicenseName.setText(arr[0]);
                                        isId = false;
                                    }
                                } else {
                                    if (myItem.getValue().contains("EXP")) {
                                        // Takes the text after the first "EXP" up to the first
                                        // line break, trims it, and splits it on hyphens. For "EXP
                                        // 08-15-2027\nMORE" this gives "08", "15" and "2027" for
                                        // month, day and year. Setting these fields also fires the
                                        // text watchers above.
                                        String[] arr = myItem.getValue().split("EXP");
                                        String idNO = arr[1];
                                        String[] split = idNO.split("\n");
                                        String splitHere = split[0].trim();
                                        String[] finalSplitData = splitHere.split("-");
                                        editText_expiryDateMM.setText(finalSplitData[0]);
                                        editText_expiryDateDD.setText(finalSplitData[1]);
                                        editText_expiryDateYYYY.setText(finalSplitData[2]);


                                        // The same date string is parsed with MM-dd-yyyy only so
                                        // its parts can be logged. A ParseException is printed and
                                        // leaves the fields as set above.
                                        String strDate = split[0].trim();
                                        DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
                                        // you can change format of date
                                        Date date = null;
                                        try {
                                            date = formatter.parse(strDate);
                                            Log.i("Date Cal", date.getDate() + "/" + (date.getMonth() + 1) + "/" + (date.getYear() + 1900));

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        isId = true;

                                    }

                                    // Both forms take the second token: "DD 12345" split on spaces
                                    // and "DD:12345" split on the colon both give "12345". Since
                                    // only that token is used, "DD 123 45" yields "123".
                                    if (myItem.getValue().contains("DD ") || myItem.getValue().contains("DD:")) {
                                        // get  ID No

                                        if (myItem.getValue().contains("DD ")) {
                                            String[] arr = myItem.getValue().split(" ");
                                            editTextLicenseNumber.setText(arr[1]);

                                        } else {
                                            String[] arr = myItem.getValue().split(":");
                                            editTextLicenseNumber.setText(arr[1]);
                                        }
                                    }


                                }

                            }
                        }
                    } else {
                        // The back image is only previewed and recorded; no text recognition runs
                        // on it.
                        imageViewBackPhoto.setImageBitmap(bitmap);
                        imageViewBackPhoto.setVisibility(View.VISIBLE);
                        layoutBackPhoto.setVisibility(View.VISIBLE);
                        selectedBackPhotoPath = currentPhotoPath;
                        selectedFromBackURI = Uri.fromFile(imgFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media._ID};
                    Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
                    c.moveToFirst();

                    Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    Uri imageUri = Uri.withAppendedPath(uriExternal, id + "");

                    try {
                        Bitmap bitmap;
                        // Try-with-resources closes the descriptor as soon as the bitmap is
                        // decoded.
                        try (ParcelFileDescriptor pfd = requireActivity().getContentResolver().openFileDescriptor(imageUri, "r")) {
                            bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                        }
                        // The decoded bitmap is re-encoded as PNG at quality 100 into a new app
                        // file. That file's path, currentPhotoPathGallery, becomes the selected
                        // path, while the selected URI stays the picker's URI. The stream is
                        // flushed and closed only after the preview and text-parsing steps below.
                        File file = createImageFile(GALLERY);
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                        if (selectedType.equals(FRONT)) {
                            imageViewFontPhoto.setImageBitmap(bitmap);
                            imageViewFontPhoto.setVisibility(View.VISIBLE);
                            layoutFrontPhoto.setVisibility(View.VISIBLE);
                            selectedFrontPhotoPath = currentPhotoPathGallery;
                            selectedFromFrontURI = selectedImage;

                            // Front gallery images go through the same recognizer and block
                            // parsing as camera shots.
                            TextRecognizer textRecognizer = new TextRecognizer.Builder(getActivity().getApplicationContext()).build();
                            if (!textRecognizer.isOperational()) {
                                Log.e("ERROR", "Text Recognition is not working");
                            } else {
                                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                                SparseArray<TextBlock> items = textRecognizer.detect(frame);
                                boolean isId = false;

                                for (int i = 0; i < items.size(); i++) {
                                    TextBlock myItem = items.valueAt(i);
                                    myItem.getValue();
                                    Log.e("Driving License", i + ": " + myItem.getValue());

                                    if (isId) {

                                        if (!myItem.getValue().contains("EXP")) {
                                            String[] arr = myItem.getValue().split("\n");
                                            editTextLicenseName.setText(arr[0]);
                                            isId = false;
                                        }
                                    } else {
                                        if (myItem.getValue().contains("EXP")) {
                                            String[] arr = myItem.getValue().split("EXP");
                                            String idNO = arr[1];
                                            String[] split = idNO.split("\n");
                                            String splitHere = split[0].trim();
                                            String[] finalSplitData = splitHere.split("-");
                                            editText_expiryDateMM.setText(finalSplitData[0]);
                                            editText_expiryDateDD.setText(finalSplitData[1]);
                                            editText_expiryDateYYYY.setText(finalSplitData[2]);


                                            String strDate = split[0].trim();
                                            DateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
                                            // you can change format of date
                                            Date date = null;
                                            try {
                                                date = formatter.parse(strDate);
                                                Log.i("Date Cal", date.getDate() + "/" + (date.getMonth() + 1) + "/" + (date.getYear() + 1900));

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            isId = true;

                                        }

                                        if (myItem.getValue().contains("DD ") || myItem.getValue().contains("DD:")) {
                                            // get  ID No

                                            if (myItem.getValue().contains("DD ")) {
                                                String[] arr = myItem.getValue().split(" ");
                                                editTextLicenseNumber.setText(arr[1]);

                                            } else {
                                                String[] arr = myItem.getValue().split(":");
                                                editTextLicenseNumber.setText(arr[1]);
                                            }
                                        }


                                    }

                                }
                            }
                        } else {
                            imageViewBackPhoto.setImageBitmap(bitmap);
                            imageViewBackPhoto.setVisibility(View.VISIBLE);
                            layoutBackPhoto.setVisibility(View.VISIBLE);
                            selectedBackPhotoPath = currentPhotoPathGallery;
                            selectedFromBackURI = selectedImage;
                        }

                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The cursor is closed after the image work, including when an IOException was
                    // caught above.
                    c.close();

                }
            }

            // Cleared so that a later result arriving without a fresh picker launch does not reuse
            // this side.
            selectedType = "";
            Log.d("TAG_imageSelected", "onActivityResult: currentPhotoPath  - " + currentPhotoPath);
            Log.d("TAG_imageSelected", "onActivityResult: currentPhotoPathGallery  - " + currentPhotoPathGallery);
            Log.d("TAG_imageSelected", "onActivityResult: selectedFrontPhotoPath  - " + selectedFrontPhotoPath);
            Log.d("TAG_imageSelected", "onActivityResult: selectedBackPhotoPath  - " + selectedBackPhotoPath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera and gallery permission requests both use code 100. When the first requested
        // permission is granted, this branch opens the camera with whatever selectedType currently
        // holds.
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera(selectedType);
            }
        }
    }

    /**
     * Path-based upload: it reads the file at selectedUrl as raw bytes through getBase64FromPath
     * and sends the fields through saveImageDemographic. On a response with a message, a FRONT
     * call continues with the back path and a BACK call continues with uploadDriverDetails; a
     * failure only dismisses the progress bar and logs.
     */
    private void uploadImages(String selectedUrl, String type) {
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        // Front and back images are stored under different photo ID strings; any type other than
        // FRONT gets the back ID.
        String photoId = "";
        if (type.equals(FRONT)) {
            photoId = "HEROFPHOTOID";
        } else {
            photoId = "HEROBPHOTOID";
        }

        // Patient ID and name come from the fragment arguments and are sent as empty strings when
        // absent.
        String patientId = "";
        if (extras.containsKey("patientID")) {
            patientId = extras.getString("patientID");
        }
        String patientName = "";
        if (extras.containsKey("patientName")) {
            patientName = extras.getString("patientName");
        }


        UtilMethods.showProgressBar(requireActivity());
        SaveImageRequest request = new SaveImageRequest(patientId, patientName, "", photoId, getBase64FromPath(selectedUrl));
        Call<SaveImageResponse> call = apiService.saveImageDemographic(patientId, patientName, "", photoId, getBase64FromPath(selectedUrl));
        call.enqueue(new Callback<SaveImageResponse>() {
            @Override
            public void onResponse(Call<SaveImageResponse> call, Response<SaveImageResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getMessage() != null) {
                        Timber.d("onResponse: %s", response.body().getMessage());
                        if (type == FRONT) {

                            if (UtilMethods.isNetworkAvailable(getContext())) {
                                uploadImages(selectedBackPhotoPath, BACK);
                            }
                        } else if (UtilMethods.isNetworkAvailable(getContext())) {
                            uploadDriverDetails();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveImageResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Timber.d(t.toString());
            }
        });

    }

    /**
     * Sends one image as a SaveImageRequest body, then continues the chain from its own callback:
     * front leads to back, and back leads to uploadDriverDetails. The progress bar is shown for
     * each call and dismissed in both callbacks. A null body, a null message, or no network at the
     * next step ends the chain with no message shown to the user.
     */
    private void uploadImagesUri(Uri selectedUrl, String type) {
        ApiInterface apiService = ApiClient.getClient3(getContext()).create(ApiInterface.class);

        String photoId = "";
        if (type.equals(FRONT)) {
            photoId = "HEROFPHOTOID";
        } else {
            photoId = "HEROBPHOTOID";
        }

        String patientId = "";
        if (extras.containsKey("patientID")) {
            patientId = extras.getString("patientID");
        }
        String patientName = "";
        if (extras.containsKey("patientName")) {
            patientName = extras.getString("patientName");
        }


        UtilMethods.showProgressBar(requireActivity());
        // The third constructor argument is always an empty string in this call.
        SaveImageRequest request = new SaveImageRequest(patientId, patientName, "", photoId, encodeImage(selectedUrl));
        Call<SaveImageResponse> call = apiService.saveImage(request);
        call.enqueue(new Callback<SaveImageResponse>() {
            @Override
            public void onResponse(Call<SaveImageResponse> call, Response<SaveImageResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getMessage() != null) {
                        Timber.d("onResponse: %s", response.body().getMessage());
                        // type is compared by reference. It matches because the confirm handler
                        // passes the FRONT field itself, and the chained call passes the BACK
                        // field.
                        if (type == FRONT) {

                            if (UtilMethods.isNetworkAvailable(getContext())) {
                                uploadImagesUri(selectedFromBackURI, BACK);
                            }
                        } else if (UtilMethods.isNetworkAvailable(getContext())) {
                            uploadDriverDetails();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SaveImageResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                // A failed image upload is only logged; the chain stops and no dialog appears,
                // unlike a failure in uploadDriverDetails.
                Log.e("Image Upload Error", String.valueOf(t.getMessage()));
                Timber.e(t.toString());
            }
        });

    }

    /**
     * Decodes the image at the given content or file URI, then re-compresses it as JPEG at quality
     * 20 before Base64 encoding, so the payload is far smaller than a lossless copy.
     * Base64.DEFAULT inserts line breaks into the encoded text.
     */
    private String encodeImage(Uri path) {
        InputStream imageStream = null;
        try {
            imageStream = getContext().getContentResolver().openInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bm = BitmapFactory.decodeStream(imageStream);
        if (imageStream != null) {
            try {
                imageStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream bYtE = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 20, bYtE);
        byte[] byteArray = bYtE.toByteArray();
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * The last step, run after both images succeed, sends allScriptId with the typed license
     * number, name and expiry date. The date is rebuilt as MM/DD/YYYY, for example "08/15/2027".
     * Success shows a fixed message whose dialog closes the screen. A refusal from the server or a
     * network failure shows the returned message and keeps the screen open.
     */
    private void uploadDriverDetails() {

        String licenseNumber = editTextLicenseNumber.getText().toString();
        String licenseName = editTextLicenseName.getText().toString();
        String expiryDate = editText_expiryDateMM.getText().toString() + "/" + editText_expiryDateDD.getText().toString() + "/" + editText_expiryDateYYYY.getText().toString();

        Log.d("TAG_1", "uploadDriverDetails: allScriptId - " + allScriptId);
        Log.d("TAG_1", "uploadDriverDetails: ehrIdPart 95692");
        Log.d("TAG_1", "uploadDriverDetails: licenseNo - " + licenseNumber);
        Log.d("TAG_1", "uploadDriverDetails: licenseName - " + licenseName);
        Log.d("TAG_1", "uploadDriverDetails: expiryDate - " + expiryDate);

        RequestBody ehrId = RequestBody.create(MediaType.parse("text/plain"), allScriptId);
        RequestBody licenseNo = RequestBody.create(MediaType.parse("text/plain"), licenseNumber);
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), licenseName);
        RequestBody expDate = RequestBody.create(MediaType.parse("text/plain"), expiryDate);
        ApiInterface apiService = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);
        UtilMethods.showProgressBar(requireActivity());
        Call<UploadDriverLicenseResponse> call = apiService.uploadDriverLicense(allScriptId,
                licenseNumber,
                licenseName,
                expiryDate);
        call.enqueue(new Callback<UploadDriverLicenseResponse>() {
            @Override
            public void onResponse(Call<UploadDriverLicenseResponse> call, Response<UploadDriverLicenseResponse> response) {
                UtilMethods.loadingDismiss();
                if (response != null && response.body() != null) {
                    if (response.body().getMessage() != null) {
                        // A body whose message is null produces no dialog, even when success is
                        // true.
                        if (response.body().getSuccess()) {
                            showResponseSuccessOrNot("Driver license details saved Successfully");
                        } else {
                            showResponseSuccessOrNot(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadDriverLicenseResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                showResponseSuccessOrNot(t.getMessage());
                Timber.d(t.toString());
            }
        });
    }

    /**
     * The Ok button compares the message with the fixed success text, ignoring case. Only that
     * text pops the back stack; any other message just dismisses the dialog. The dialog is
     * cancelable, and cancelling it leaves the screen in place.
     */
    private void showResponseSuccessOrNot(String message) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(message);

        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (message.equalsIgnoreCase("Driver license details saved Successfully")) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reads the file with a single read call into a buffer 100 bytes larger than its length, then
     * encodes only the bytes that call returned. Any IOException, including a missing file, is
     * printed and yields an empty string. The method is static, so it touches no fragment state.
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


}
