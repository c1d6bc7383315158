/*
 * Collects a free-text note and any number of images, then saves them. onCreateView reads "type"
 * and the patient name, and routes the three buttons to onClick. Adding an image runs selectImage,
 * then either openCamera (at once, or after onRequestPermissionsResult) or the gallery picker;
 * onActivityResult appends the resulting Uri to mArrayUri, the same list the grid adapter shows.
 * save checks input and network and queues every image as one JSON string. It then either leaves
 * at once when there is no text, or posts the note and leaves only on a successful reply.
 */
package jaltetix.epicpc.com.fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jaltetix.epicpc.com.Interface.ImageUploadingListener;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.adapter.GalleryAdapter;
import jaltetix.epicpc.com.pojo.SaveNotesResponseModel;
import jaltetix.epicpc.com.services.SaveImageService;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notes and images for the current patient (argument "type" = "patient") or procedure
 * ("procedure"). Save sends the note through complaints/savenote and hands the images to
 * SaveImageService, then returns to the previous screen.
 */
public class AddNotesImagesFragment extends Fragment implements View.OnClickListener, ImageUploadingListener {
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick; the
     * camera permission request uses 100 instead.
     */
    private static final int CAMERA = 1, GALLERY = 2;

    /**
     * Stays "patient" when there are no arguments or no "type" key. Only "procedure" changes the
     * title, but the raw value is sent with the note and put in every image entry.
     */
    private String type = "patient";
    private EditText editNotes;
    private GalleryAdapter galleryAdapter;
    /**
     * The same list object is handed to galleryAdapter, so adding here and then calling
     * notifyDataSetChanged is how the grid picks up new images.
     */
    private ArrayList<Uri> mArrayUri = new ArrayList<>();
    /**
     * Set before the camera starts and read back in onActivityResult, because the capture is
     * written to this file rather than returned in the result intent.
     */
    private File photoFile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_notes_images, container, false);
        if (getArguments() != null) {
            type = getArguments().getString("type", "patient");
        }
        // The patient name, patient id and procedure id all come from these preferences; a missing
        // name part shows as an empty string around the space.
        SharedPreferences prefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        TextView txtPatientName = view.findViewById(R.id.txtNotesPatientName);
        txtPatientName.setText(prefs.getString(Util.FNAME, "") + " " + prefs.getString(Util.LNAME, ""));
        TextView txtTitle = view.findViewById(R.id.txtNotesTitle);
        txtTitle.setText(type.equals("procedure") ? R.string.add_procedure_notes_images : R.string.add_patient_notes_images);
        editNotes = view.findViewById(R.id.editNotes);
        GridView gvImages = view.findViewById(R.id.gvNotesImages);
        galleryAdapter = new GalleryAdapter(getContext(), mArrayUri, true);
        gvImages.setAdapter(galleryAdapter);
        Button btnAddImage = view.findViewById(R.id.btnAddImage);
        Button btnSave = view.findViewById(R.id.btnSaveNotesImages);
        Button btnCancel = view.findViewById(R.id.btnCancelNotesImages);
        btnAddImage.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddImage:
                selectImage();
                break;
            case R.id.btnSaveNotesImages:
                save();
                break;
            case R.id.btnCancelNotesImages:
                // Cancel leaves without saving, so typed text and picked images are dropped.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    private void selectImage() {
        // The chosen index maps to this array: 0 opens the camera, 1 opens the gallery, and
        // anything else only closes the dialog.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        new AlertDialog.Builder(getContext())
                .setTitle("Add Photo!")
                .setItems(options, (dialog, item) -> {
                    if (item == 0) {
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            openCamera();
                        } else {
                            // Without permission, the camera is opened later from
                            // onRequestPermissionsResult, which matches the same request code 100.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    } else if (item == 1) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
                    } else {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp gives each capture its own file in the app's external pictures
        // folder, so earlier photos already in mArrayUri are not overwritten.
        photoFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "note_" + System.currentTimeMillis() + ".jpg");
        // The camera app receives a content Uri through FileProvider, and this authority must
        // match the provider declared for the app. mArrayUri later stores a plain file Uri for the
        // same file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "jaltetix.epicpc.com.fileprovider", photoFile));
        startActivityForResult(intent, CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from an interrupted request, opens nothing and shows no
        // message.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick adds nothing and leaves the grid as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The photo was written to photoFile, so its Uri is added; when photoFile is null, the
        // result is dropped.
        if (requestCode == CAMERA && photoFile != null) {
            mArrayUri.add(Uri.fromFile(photoFile));
        } else if (requestCode == GALLERY && data != null && data.getData() != null) {
            // A gallery pick keeps the provider's content Uri; the image bytes are read only
            // later, when saving.
            mArrayUri.add(data.getData());
        }
        galleryAdapter.notifyDataSetChanged();
    }

    private void save() {
        String notes = editNotes.getText().toString().trim();
        // A note or at least one image is required; text that is only whitespace counts as no
        // note.
        if (notes.isEmpty() && mArrayUri.isEmpty()) {
            UtilMethods.showToast(getContext(), "Please add a note or an image");
            return;
        }
        // When offline, save stops here and the screen stays open; any message comes from
        // isNetworkAvailable itself.
        if (!UtilMethods.isNetworkAvailable(getContext())) {
            return;
        }
        SharedPreferences prefs = getContext().getSharedPreferences(Util.PATIENTDETAILS, Context.MODE_PRIVATE);
        // Falls back to "0" when no procedure id is stored, and that value goes both into the note
        // call and into every image entry.
        String procedureId = prefs.getString(Util.PROCEDUREID, "0");
        if (!mArrayUri.isEmpty()) {
            Intent intent = new Intent(getContext(), SaveImageService.class);
            intent.putExtra("NOTES", notes);
            // All images are decoded and encoded here, on the thread that handles the tap, before
            // anything is queued.
            intent.putExtra("SDI_JSON", buildImagesJson(prefs.getString(Util.PATIENTID, null), procedureId));
            // Queued before the note is posted and regardless of its outcome, so the image work
            // starts even if the note call later fails.
            SaveImageService.enqueueWork(getContext().getApplicationContext(), intent, this);
        }
        // An image-only save leaves at once, without waiting for any upload result.
        if (notes.isEmpty()) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        UtilMethods.showProgressBar(getContext());
        // Captured up front so the callback's toasts still have a context after the fragment is
        // detached.
        Context appContext = getContext().getApplicationContext();
        ApiInterface apiInterface = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        Call<SaveNotesResponseModel> call = apiInterface.saveNote(prefs.getString(Util.PATIENTID, null), notes, type,
                procedureId, "", UtilMethods.getSelectedEncounter(getContext()));
        call.enqueue(new Callback<SaveNotesResponseModel>() {
            @Override
            public void onResponse(Call<SaveNotesResponseModel> call, Response<SaveNotesResponseModel> response) {
                UtilMethods.loadingDismiss();
                // Only an explicit success flag counts. A null body shows the generic Error toast
                // and keeps the screen open.
                if (response.body() != null && response.body().getSuccess()) {
                    UtilMethods.showToast(appContext, "Notes and Images have been Saved");
                    // Skips popping the back stack when the fragment has already been removed,
                    // where getActivity would be null.
                    if (isAdded()) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    UtilMethods.showToast(appContext, "Error");
                }
            }

            @Override
            public void onFailure(Call<SaveNotesResponseModel> call, Throwable t) {
                // On a network failure, the spinner is dismissed and the raw exception text is
                // shown.
                UtilMethods.loadingDismiss();
                Log.e("Failure", t.toString());
                UtilMethods.showToast(appContext, t.toString());
            }
        });
    }

    /**
     * The SDI_JSON form SaveImageService reads: {"IMAGES": [json string of one image, ...]}.
     */
    private String buildImagesJson(String patientId, String procedureId) {
        // Each image object is serialised to a string before going into the array, so IMAGES holds
        // JSON strings, not nested objects.
        JSONArray jsonArray = new JSONArray();
        JSONObject imagesJson = new JSONObject();
        try {
            for (int i = 0; i < mArrayUri.size(); i++) {
                String encodedImage = encodeImage(mArrayUri.get(i));
                // Unreadable images are skipped with a toast but keep their position number, so
                // names can have gaps: file1.jpg and file3.jpg when image 2 fails.
                if (encodedImage.isEmpty()) {
                    UtilMethods.showToast(getContext(), "Image " + (i + 1) + " could not be read and was not saved");
                    continue;
                }
                JSONObject imageObject = new JSONObject();
                imageObject.put("patientId", patientId);
                imageObject.put("image", encodedImage);
                imageObject.put("fileName", "file" + (i + 1) + ".jpg");
                // Estimates the byte size from the Base64 length, since 4 characters carry 3
                // bytes: 400 characters gives 400 * 3 / 4 = 300.
                imageObject.put("fileSize", encodedImage.length() * 3 / 4);
                imageObject.put("type", type);
                imageObject.put("procedureId", procedureId);
                jsonArray.put(imageObject.toString());
            }
            imagesJson.put("IMAGES", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imagesJson.toString();
    }

    /**
     * Decodes the whole image into memory, re-encodes it as JPEG at quality 50, then Base64. Data
     * that cannot be decoded gives a null bitmap, whose NullPointerException is caught like a read
     * error, and the method returns an empty string.
     */
    private String encodeImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * These upload callbacks do nothing here; save never waits on them.
     */
    @Override
    public void enableUploading() {

    }

    @Override
    public void disableUploading() {

    }

    @Override
    public void imagesUploaded() {

    }
}
