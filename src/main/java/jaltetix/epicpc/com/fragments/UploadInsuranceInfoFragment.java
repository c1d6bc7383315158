/*
 * Collects a patient's insurance card details on an Android screen and sends them to the server in
 * three chained network calls. The form can be prefilled in two ways: from the most recent policy
 * the server returns, or from lines of text that the Google Vision text recognizer reads off the
 * front card photo. Those lines appear as chips that the user copies into fields. Photos come from
 * the camera or the gallery through startActivityForResult, and selectedType remembers which side
 * is being filled until onActivityResult uses it. On confirm, validate must pass; then the front
 * image upload, the back image upload and uploadInsuranceDetails run in turn, each started from
 * the previous call's response.
 */
package jaltetix.epicpc.com.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.CarrierListDialog;
import jaltetix.epicpc.com.Interface.OnCarrierSelectedListener;
import jaltetix.epicpc.com.Interface.OnDialogListItemClick;
import jaltetix.epicpc.com.ListDialog;
import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.SaveImageRequest;
import jaltetix.epicpc.com.pojo.GetCarriersResponse;
import jaltetix.epicpc.com.pojo.GetInsuranceDetailsResponse;
import jaltetix.epicpc.com.pojo.SaveImageResponse;
import jaltetix.epicpc.com.pojo.UploadInsuranceResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

import timber.log.Timber;

/**
 * Keeps all form state in fields of the fragment: the carrier list and chosen carrier, the photo
 * path and URI for each side, and the pending selectedType. onActivityCreated binds every view and
 * listener, and the other methods read those view fields, so it must run before any of them is
 * called.
 */
public class UploadInsuranceInfoFragment extends Fragment {

    private ConstraintLayout layoutFrontPhoto,layoutBackPhoto;
    private CheckBox checkBoxYes, checkBoxNo;
    private ImageView imageViewFontPhoto,imageViewBackPhoto;
    private LinearLayout linearLayoutOther;
    private TextView
            textViewCoverage,
            textViewCarrier, textViewRelationship,
            tv_validationSelectCoverage, tv_validationSelectCheckbox, tv_validationSelectCarrier,
            tv_validationSubscriberName, tv_validationGroupNo, tv_validationGroupName,
            tv_validationEffectiveDate, tv_validationEndDate, tv_validationSubscribrId,
            tv_validationRelationship,
            tv_validationFirstName, tv_validationLastName, tv_validationDOB, tv_validationGender,
            tv_validationFrontImage, tv_validationBackImage;

    private ArrayList<String> coverageItem,
            relationShipItem;
    private FlexboxLayout flex_box_layout;
    private EditText editTextSubscriberName, editTextGroupNumber,
            editTextGroupName, editText_effectiveDateDD,
            editText_effectiveDateMM, editText_effectiveDateYYYY,
            editText_endDateDD, editText_endDateMM,
            editText_endDateYYYY, editText_DOBMM,
            editText_DOBDD, editText_DOBYYYY,
            editTextSubscriberID, editTextSubscriberFirstName,
            editTextSubscriberLastName, editTextSubscriberGender;
    /**
     * createImageFile sets currentPhotoPath for camera captures and currentPhotoPathGallery for
     * the PNG copy of a gallery pick. onActivityResult then copies one of them into the path field
     * for the front or back side.
     */
    private String currentPhotoPath, currentPhotoPathGallery;
    private Bundle extras;
    /**
     * FRONT and BACK are passed as the type through selectImage, the result handler and the upload
     * methods. The upload callbacks compare the type with FRONT using ==, which compares
     * references, so callers must pass these fields themselves and not equal strings built
     * elsewhere.
     */
    private final String FRONT = "front";
    private final String BACK = "back";
    /**
     * CAMERA and GALLERY are the request codes for startActivityForResult. They are also the
     * selector handed to createImageFile, where the value 1 stores the new path as the camera path
     * and any other value stores it as the gallery path.
     */
    private final int CAMERA = 1,GALLERY = 2;
    /**
     * selectedType holds FRONT or BACK from the moment the camera or gallery is launched until
     * onActivityResult, which resets it to an empty string after any successful result. The two
     * selected...PhotoPath fields are what validate checks to decide whether a side has a photo.
     * The two URIs are what uploadImagesUri actually reads and encodes.
     */
    private String selectedType, selectedFrontPhotoPath,selectedBackPhotoPath;
    private Uri selectedFromFrontURI, selectedFromBackURI;


    /**
     * Filled asynchronously by getCarrierList. The carrier dialog shows whatever has arrived so
     * far, and uploadInsuranceDetails searches this list by name when no carrier object was
     * picked.
     */
    private ArrayList<GetCarriersResponse.Carrier> carriersList = new ArrayList<>();
    /**
     * Set only by the carrier dialog's listener or by the name lookup in uploadInsuranceDetails.
     * showPolicyDetails and resetData set it back to null, so a carrier that is only shown as text
     * must be matched again before upload.
     */
    private GetCarriersResponse.Carrier selectedCarrier = null;

    /**
     * Patient identifier read from the "allscriptId" argument and sent with the previous-insurance
     * lookup and the insurance upload. It stays empty when the key is absent. The image uploads
     * read the "patientID" argument instead.
     */
    private String allScriptId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurace_details, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before any view work because the Yes checkbox handler may call
        // getPreviousInsuranceDetails, which sends allScriptId.
        extras = getArguments();
        if(extras.containsKey("allscriptId")){
            allScriptId = extras.getString("allscriptId");
        }

        textViewCoverage = getView().findViewById(R.id.textView_coverage);
        textViewRelationship = getView().findViewById(R.id.textView_relationship);
        linearLayoutOther = getView().findViewById(R.id.linearLayout_other);
        // The "other" block holds the subscriber's first name, last name, DOB and gender. It
        // starts hidden. It is shown when "Other" is picked in the relationship dialog, or, in
        // showPolicyDetails, when the stored relationship is anything but "self".
        linearLayoutOther.setVisibility(View.GONE);

        imageViewFontPhoto = getView().findViewById(R.id.imageView_frontPhoto);
        imageViewBackPhoto = getView().findViewById(R.id.imageView_backPhoto);
        layoutFrontPhoto = getView().findViewById(R.id.layout_frontPhoto);
        layoutBackPhoto = getView().findViewById(R.id.layout_backPhoto);
        // Both photo preview areas start hidden. onActivityResult shows a side once its picture
        // arrives, and that side's close button hides it again.
        layoutFrontPhoto.setVisibility(View.GONE);
        layoutBackPhoto.setVisibility(View.GONE);
        imageViewFontPhoto.setVisibility(View.GONE);
        imageViewBackPhoto.setVisibility(View.GONE);

        flex_box_layout = getView().findViewById(R.id.flex_box_layout);

        editTextSubscriberName = getView().findViewById(R.id.editText_subscriberName);
        editTextGroupNumber = getView().findViewById(R.id.editText_groupNumber);
        editTextGroupName = getView().findViewById(R.id.editText_groupName);
        editText_effectiveDateMM = getView().findViewById(R.id.editText_effectiveDateMM);
        editText_effectiveDateDD = getView().findViewById(R.id.editText_effectiveDateDD);
        editText_effectiveDateYYYY = getView().findViewById(R.id.editText_effectiveDateYYYY);
        editText_endDateDD = getView().findViewById(R.id.editText_endDateDD);
        editText_endDateMM = getView().findViewById(R.id.editText_endDateMM);
        editText_endDateYYYY = getView().findViewById(R.id.editText_endDateYYYY);
        editText_DOBMM = getView().findViewById(R.id.editText_DOBMM);
        editText_DOBDD = getView().findViewById(R.id.editText_DOBDD);
        editText_DOBYYYY = getView().findViewById(R.id.editText_DOBYYYY);
        editTextSubscriberID = getView().findViewById(R.id.editText_subscriberID);
        editTextSubscriberFirstName = getView().findViewById(R.id.editText_subscriberFirstName);
        editTextSubscriberLastName = getView().findViewById(R.id.editText_subscriberLastName);
        editTextSubscriberGender = getView().findViewById(R.id.editText_subscriberGender);

        tv_validationSelectCoverage = getView().findViewById(R.id.tv_validationSelectCoverage);
        tv_validationSelectCheckbox = getView().findViewById(R.id.tv_validationSelectCheckbox);
        tv_validationSelectCarrier = getView().findViewById(R.id.tv_validationSelectCarrier);
        tv_validationSubscriberName = getView().findViewById(R.id.tv_validationSubscriberName);
        tv_validationGroupNo = getView().findViewById(R.id.tv_validationGroupNo);
        tv_validationGroupName = getView().findViewById(R.id.tv_validationGroupName);
        tv_validationEffectiveDate = getView().findViewById(R.id.tv_validationEffectiveDate);
        tv_validationEndDate = getView().findViewById(R.id.tv_validationEndDate);
        tv_validationSubscribrId = getView().findViewById(R.id.tv_validationSubscribrId);
        tv_validationRelationship = getView().findViewById(R.id.tv_validationRelationship);
        tv_validationFirstName = getView().findViewById(R.id.tv_validationFirstName);
        tv_validationLastName = getView().findViewById(R.id.tv_validationLastName);
        tv_validationDOB = getView().findViewById(R.id.tv_validationDOB);
        tv_validationGender = getView().findViewById(R.id.tv_validationGender);

        tv_validationFrontImage = getView().findViewById(R.id.tv_validationFrontImage);
        tv_validationBackImage = getView().findViewById(R.id.tv_validationBackImage);

        // Every validation message starts hidden. validate and the date TextWatchers show and hide
        // them later.
        tv_validationSelectCoverage.setVisibility(View.GONE);
        tv_validationSelectCheckbox.setVisibility(View.GONE);
        tv_validationGroupNo.setVisibility(View.GONE);
        tv_validationGroupName.setVisibility(View.GONE);
        tv_validationSelectCarrier.setVisibility(View.GONE);
        tv_validationSubscriberName.setVisibility(View.GONE);
        tv_validationEffectiveDate.setVisibility(View.GONE);
        tv_validationEndDate.setVisibility(View.GONE);
        tv_validationSubscribrId.setVisibility(View.GONE);
        tv_validationRelationship.setVisibility(View.GONE);
        tv_validationFirstName.setVisibility(View.GONE);
        tv_validationLastName.setVisibility(View.GONE);
        tv_validationDOB.setVisibility(View.GONE);
        tv_validationGender.setVisibility(View.GONE);
        tv_validationFrontImage.setVisibility(View.GONE);
        tv_validationBackImage.setVisibility(View.GONE);

        //////////Coverage List /////////
        coverageItem = new ArrayList<>();
        // These label strings, spelling included, must match the switch statements in
        // uploadInsuranceDetails and showPolicyDetails, which translate them to and from the codes
        // P, S, T and X. A label that matches no case is sent as an empty coverage code.
        coverageItem.add("Primary");
        coverageItem.add("Secondary");
        coverageItem.add("Teritary");
        coverageItem.add("Other");

        // The coverage dialog only writes the chosen label into the text view. validate treats the
        // placeholder text "Select Coverage" as no choice, and any other text as chosen.
        OnDialogListItemClick coverageClick = selected -> textViewCoverage.setText(selected);
        ListDialog coverageDialog =  new ListDialog(requireActivity(),coverageClick,coverageItem);
        coverageDialog.setCancelable(true);

        textViewCoverage.setOnClickListener(view ->
                coverageDialog.show());


        //////////RelationShip List /////////
        relationShipItem = new ArrayList<>();
        relationShipItem.add("Self");
        relationShipItem.add("Other");

        // Choosing "Other" shows the subscriber block and any other choice hides it. validate
        // checks the subscriber fields only when the relationship text equals "other", ignoring
        // case, so fields that are hidden are never required.
        OnDialogListItemClick relationshipClick = selected -> {
            textViewRelationship.setText(selected);
            if(selected.equalsIgnoreCase("Other")){
                linearLayoutOther.setVisibility(View.VISIBLE);
            }
            else{
                linearLayoutOther.setVisibility(View.GONE);
            }
        };
        ListDialog relationshipDialog =  new ListDialog(requireActivity(),relationshipClick,relationShipItem);
        relationshipDialog.setCancelable(true);

        textViewRelationship.setOnClickListener(view ->
                relationshipDialog.show());


        textViewCarrier = getView().findViewById(R.id.textView_carrier);
        // Opens the dialog over carriersList as it stands at that moment, which is still empty if
        // getCarrierList has not answered yet.
        textViewCarrier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCarrierSelectionDialog(textViewCarrier);
            }
        });

        getView().findViewById(R.id.layout_takeFrontPhoto).setOnClickListener(view -> selectImage(FRONT));

        getView().findViewById(R.id.layout_takeBackPhoto).setOnClickListener(view-> selectImage(BACK));
        // The carrier request starts as soon as the photo listeners are in place, so the list is
        // normally loaded before the user opens the carrier dialog.
        getCarrierList();

        checkBoxYes = getView().findViewById(R.id.checkbox_yes);
        checkBoxNo = getView().findViewById(R.id.checkbox_no);

        // The two checkboxes act as a radio pair: checking one unchecks the other. Checking Yes
        // fetches the latest stored policy only when the network is available. Without a network
        // nothing is filled and no message is shown.
        checkBoxYes.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                checkBoxNo.setChecked(false);
                if(UtilMethods.isNetworkAvailable(getContext()))
                    getPreviousInsuranceDetails();
            }
        });

        // Checking No clears the form through resetData. Unchecking a box does nothing, so the
        // user can end with neither box ticked, and validate then reports it.
        checkBoxNo.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                checkBoxYes.setChecked(false);
                resetData();
            }
        });

        // Nothing is uploaded if validate fails or if no network is found at the moment of the
        // click. Only the front image upload starts here. The back image and the insurance details
        // are started one by one from the response callbacks.
        getView().findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            if(validate()){
                // The front image is uploaded first, then the back image, then the insurance details
                if(UtilMethods.isNetworkAvailable(getContext()))
                    uploadImagesUri(selectedFromFrontURI, FRONT);
            }
        });

        // Clearing a side drops its path, which makes validate fail for that side. The stored URI
        // stays until a new picture for that side replaces it.
        getView().findViewById(R.id.imgView_closeBtnFront).setOnClickListener(view -> {
            imageViewFontPhoto.setImageDrawable(null);
            selectedFrontPhotoPath = null;
            selectedType = "";
            layoutFrontPhoto.setVisibility(View.GONE);
        });

        getView().findViewById(R.id.imgView_closeBtnBack).setOnClickListener(view -> {
            imageViewBackPhoto.setImageDrawable(null);
            selectedBackPhotoPath = null;
            selectedType = "";
            layoutBackPhoto.setVisibility(View.GONE);
        });

        // Cancel and the back button both pop the fragment back stack without saving anything.
        getView().findViewById(R.id.btn_cancel).setOnClickListener(view->requireActivity().getSupportFragmentManager().popBackStack());
        getView().findViewById(R.id.btnBack).setOnClickListener(view->requireActivity().getSupportFragmentManager().popBackStack());

        // The effective date, end date and DOB each use three watchers of the same shape. Each one
        // parses the typed digits, shows or hides its group's message, and moves focus to the next
        // part once the value can no longer grow. A field that becomes empty returns early and
        // leaves the message as it was.
        editText_effectiveDateMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iMonth = Integer.parseInt(charSequence.toString());
                // A month of 1 keeps focus because 10, 11 and 12 begin with it. Typing any digit
                // from 2 to 9 moves to the day field at once, and typing 1 then 2 gives 12, which
                // also moves on. A value of 0, or 13 and above, shows "Enter valid month".
                if(iMonth>0&&iMonth<13){
                    if(iMonth>1){
                        editText_effectiveDateMM.clearFocus();
                        editText_effectiveDateDD.requestFocus();
                        editText_effectiveDateDD.setCursorVisible(true);
                    }
                    tv_validationEffectiveDate.setVisibility(View.GONE);
                }
                else{
                    tv_validationEffectiveDate.setText("Enter valid month");
                    tv_validationEffectiveDate.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_effectiveDateDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iDD = Integer.parseInt(charSequence.toString());
                // Days 1 to 4 keep focus so a second digit can follow, and days 5 to 31 move on to
                // the year. For example, typing 3 stays, typing 31 then moves on, and typing 32
                // shows "Enter valid date".
                if(iDD>0&&iDD<32){
                    if(iDD>4){
                        editText_effectiveDateDD.clearFocus();
                        editText_effectiveDateYYYY.requestFocus();
                        editText_effectiveDateYYYY.setCursorVisible(true);
                    }
                    tv_validationEffectiveDate.setVisibility(View.GONE);

                }
                else{
                    tv_validationEffectiveDate.setText("Enter valid date");
                    tv_validationEffectiveDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_effectiveDateYYYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iYYYY = Integer.parseInt(charSequence.toString());
                // Any value below 1000 shows "Enter valid year", so the message is visible while
                // the first three digits are typed and disappears on the fourth. A four-digit year
                // then sends focus to the end date month.
                if(iYYYY>999&&iYYYY<10000){

                    editText_effectiveDateYYYY.clearFocus();
                    editText_endDateMM.requestFocus();
                    tv_validationEffectiveDate.setVisibility(View.GONE);

                }
                else{
                    tv_validationEffectiveDate.setText("Enter valid year");
                    tv_validationEffectiveDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_endDateMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iMonth = Integer.parseInt(charSequence.toString());
                // Same month rule as the effective date month, shown in the end date message.
                if(iMonth>0&&iMonth<13){
                    if(iMonth>1){
                        editText_endDateMM.clearFocus();
                        editText_endDateDD.requestFocus();
                        editText_endDateDD.setCursorVisible(true);
                    }
                    tv_validationEndDate.setVisibility(View.GONE);

                }
                else{
                    tv_validationEndDate.setText("Enter valid month");
                    tv_validationEndDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_endDateDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iDD = Integer.parseInt(charSequence.toString());
                // Same day rule as the effective date day. A day of 5 or more jumps to the end
                // date year.
                if(iDD>0&&iDD<32){
                    if(iDD>4){
                        editText_endDateDD.clearFocus();
                        editText_endDateYYYY.requestFocus();
                        editText_endDateYYYY.setCursorVisible(true);
                    }
                    tv_validationEndDate.setVisibility(View.GONE);

                }
                else{
                    tv_validationEndDate.setText("Enter valid date");
                    tv_validationEndDate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_endDateYYYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iYYYY = Integer.parseInt(charSequence.toString());
                // A four-digit end year moves focus to the subscriber ID field, the next input
                // after the end date.
                if(iYYYY>999&&iYYYY<10000){
                    editText_endDateYYYY.clearFocus();
                    editTextSubscriberID.requestFocus();
                    tv_validationEndDate.setVisibility(View.GONE);

                }
                else{
                    tv_validationEndDate.setText("Enter valid year");
                    tv_validationEndDate.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_DOBMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iMonth = Integer.parseInt(charSequence.toString());
                // Same month rule, applied to the date of birth.
                if(iMonth>0&&iMonth<13){
                    if(iMonth>1){
                        editText_DOBMM.clearFocus();
                        editText_DOBDD.requestFocus();
                        editText_DOBDD.setCursorVisible(true);
                    }
                    tv_validationDOB.setVisibility(View.GONE);

                }
                else{
                    tv_validationDOB.setText("Enter valid month");
                    tv_validationDOB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_DOBDD.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iDD = Integer.parseInt(charSequence.toString());
                // Same day rule, applied to the date of birth.
                if(iDD>0&&iDD<32){
                    if(iDD>4){
                        editText_DOBDD.clearFocus();
                        editText_DOBYYYY.requestFocus();
                        editText_DOBYYYY.setCursorVisible(true);
                    }
                    tv_validationDOB.setVisibility(View.GONE);

                }
                else{
                    tv_validationDOB.setText("Enter valid date");
                    tv_validationDOB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editText_DOBYYYY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().isEmpty())
                    return;
                int iYYYY = Integer.parseInt(charSequence.toString());
                // The birth year is the last date part, so a four-digit value only clears focus
                // and hides the message, without moving to another field.
                if(iYYYY>999&&iYYYY<10000){

                    editText_DOBYYYY.clearFocus();
                    tv_validationDOB.setVisibility(View.GONE);

                }
                else{
                    tv_validationDOB.setText("Enter valid year");
                    tv_validationDOB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /* Checks all form fields, including MM/DD/YYYY parts of the effective date, end date and DOB,
    * and shows the matching validation messages */
    private boolean validate(){
        // Every check runs even after an earlier one fails, so that all relevant messages are
        // refreshed in one pass. The result is true only if no check set alright to false.
        boolean alright = true;
        String coverageName = textViewCoverage.getText().toString();
        String groupNumber = editTextGroupNumber.getText().toString();
        String groupName = editTextGroupName.getText().toString();
        String carrierName = textViewCarrier.getText().toString();
        String subscriberFirstName = editTextSubscriberFirstName.getText().toString();
        String subscriberLastName = editTextSubscriberLastName.getText().toString();
        String subscriberGender = editTextSubscriberGender.getText().toString();
        // Dropdown fields are read as their displayed text. Carrier, coverage and relationship
        // count as unset only when they still show the exact placeholder text that resetData
        // writes. Any other text counts as chosen, including a carrier name from a previous policy
        // that has not yet been matched to carriersList.
        String relationshipName = textViewRelationship.getText().toString();

        //Group Number
        if (groupNumber.isEmpty()) {
            tv_validationGroupNo.setVisibility(View.VISIBLE);
            alright = false;
        }
        else tv_validationGroupNo.setVisibility(View.GONE);

        //Group Name
        if (groupName.isEmpty()) {
            tv_validationGroupName.setVisibility(View.VISIBLE);
            alright = false;
        }
        else tv_validationGroupName.setVisibility(View.GONE);

        //Subscriber First Name, Last Name & DOB
        if (relationshipName.equalsIgnoreCase("other")) {
            //First Name
            if (subscriberFirstName.isEmpty()) {
                tv_validationFirstName.setVisibility(View.VISIBLE);
                alright = false;
            }
            else tv_validationFirstName.setVisibility(View.GONE);

            //Last Name
            if (subscriberLastName.isEmpty()) {
                tv_validationLastName.setVisibility(View.VISIBLE);
                alright = false;
            }
            else tv_validationLastName.setVisibility(View.GONE);

            //gender
            if(subscriberGender.isEmpty() ){
                tv_validationGender.setVisibility(View.VISIBLE);
                alright = false;
            }
            else tv_validationGender.setVisibility(View.GONE);

            //DOB
            if(editText_DOBMM.getText().toString().isEmpty()) {
                tv_validationDOB.setText("Enter month");
                tv_validationDOB.setVisibility(View.VISIBLE);
                alright = false;
            }
            // Within one date group, several checks write to the same message view, so the last
            // failing check decides the text shown. For example, a bad month followed by an empty
            // year ends with "Enter year". Inside validate, the group's message is hidden again
            // only by the combined check further down.
            if(!editText_DOBMM.getText().toString().isEmpty() && ((Integer.parseInt(editText_DOBMM.getText().toString())> 12) || Integer.parseInt(editText_DOBMM.getText().toString()) < 1 )) {
                tv_validationDOB.setText("Enter valid month");
                tv_validationDOB.setVisibility(View.VISIBLE);
                alright = false;
            }

            if(editText_DOBDD.getText().toString().isEmpty()) {
                tv_validationDOB.setText("Enter date");
                tv_validationDOB.setVisibility(View.VISIBLE);
                alright = false;
            }
            if(!editText_DOBDD.getText().toString().isEmpty() && ((Integer.parseInt(editText_DOBDD.getText().toString()) > 31) || Integer.parseInt(editText_DOBDD.getText().toString()) < 1 )) {
                tv_validationDOB.setText("Enter valid date");
                tv_validationDOB.setVisibility(View.VISIBLE);
                alright = false;
            }

            if(editText_DOBYYYY.getText().toString().isEmpty()){
                tv_validationDOB.setText("Enter year");
                tv_validationDOB.setVisibility(View.VISIBLE);
                alright = false;
            }
            if((!editText_DOBYYYY.getText().toString().isEmpty()) && ((Integer.parseInt(editText_DOBYYYY.getText().toString()) < 999) || Integer.parseInt(editText_DOBYYYY.getText().toString()) > 9999 )) {
                tv_validationDOB.setText("Enter valid year");
                tv_validationDOB.setVisibility(View.VISIBLE);
                alright = false;
            }


            // Only when all three parts are present and inside the combined bounds is the full
            // date checked. If any part fails, the messages set above stay as they are.
            if( !editText_DOBMM.getText().toString().isEmpty()
                    && (Integer.parseInt(editText_DOBMM.getText().toString())< 13 &&  Integer.parseInt(editText_DOBMM.getText().toString()) > 1 )
                    && (!editText_DOBDD.getText().toString().isEmpty())
                    && ((Integer.parseInt(editText_DOBDD.getText().toString())< 32) && (Integer.parseInt(editText_DOBDD.getText().toString()) > 1))
                    && (!editText_DOBYYYY.getText().toString().isEmpty())
                    && ((Integer.parseInt(editText_DOBYYYY.getText().toString())> 999) && (Integer.parseInt(editText_DOBYYYY.getText().toString()) < 9999))){
                // The parts are joined with slashes in the order month, day, year, keeping any
                // leading zeros the user typed. UtilMethods.isValidDate then decides whether the
                // joined text is a real date.
                String strDate = editText_DOBMM.getText().toString() +"/"
                        + editText_DOBDD.getText().toString() +"/"
                        + editText_DOBYYYY.getText().toString();
                Log.d("TAG_vital", "saveVitalsNew: strDate - " + strDate);
                if (! (UtilMethods.isValidDate(strDate)) ) {
                    tv_validationDOB.setText("Enter valid date");
                    tv_validationDOB.setVisibility(View.VISIBLE);
                    alright = false;
                }
                else tv_validationDOB.setVisibility(View.GONE);

            }
        }
        //Vlaidating Carrier Name
        if (carrierName.equalsIgnoreCase("Select Carrier")) {
            tv_validationSelectCarrier.setVisibility(View.VISIBLE);
            alright = false;
        }
        else tv_validationSelectCarrier.setVisibility(View.GONE);
        //Vlaidating Coverage Name
        if (coverageName.equalsIgnoreCase("Select Coverage")) {
            tv_validationSelectCoverage.setVisibility(View.VISIBLE);
            alright = false;
        }
        else tv_validationSelectCoverage.setVisibility(View.GONE);

        //Validating Effective Date

        if(editText_effectiveDateMM.getText().toString().isEmpty()) {
            tv_validationEffectiveDate.setText("Enter month");
            tv_validationEffectiveDate.setVisibility(View.VISIBLE);
            alright = false;
        }
        if(!editText_effectiveDateMM.getText().toString().isEmpty() && ((Integer.parseInt(editText_effectiveDateMM.getText().toString())> 12) || Integer.parseInt(editText_effectiveDateMM.getText().toString()) < 1 )) {
            tv_validationEffectiveDate.setText("Enter valid month");
            tv_validationEffectiveDate.setVisibility(View.VISIBLE);
            alright = false;
        }

        if(editText_effectiveDateDD.getText().toString().isEmpty()) {
            tv_validationEffectiveDate.setText("Enter date");
            tv_validationEffectiveDate.setVisibility(View.VISIBLE);
            alright = false;
        }
        if(!editText_effectiveDateDD.getText().toString().isEmpty() && ((Integer.parseInt(editText_effectiveDateDD.getText().toString()) > 31) || Integer.parseInt(editText_effectiveDateDD.getText().toString()) < 1 )) {
            tv_validationEffectiveDate.setText("Enter valid date");
            tv_validationEffectiveDate.setVisibility(View.VISIBLE);
            alright = false;
        }

        if(editText_effectiveDateYYYY.getText().toString().isEmpty()){
            tv_validationEffectiveDate.setText("Enter year");
            tv_validationEffectiveDate.setVisibility(View.VISIBLE);
            alright = false;
        }
        if(!editText_effectiveDateYYYY.getText().toString().isEmpty() && ((Integer.parseInt(editText_effectiveDateYYYY.getText().toString()) < 999) || Integer.parseInt(editText_effectiveDateYYYY.getText().toString()) > 9999 )) {
            tv_validationEffectiveDate.setText("Enter valid year");
            tv_validationEffectiveDate.setVisibility(View.VISIBLE);
            alright = false;
        }

        // Same combined check as for the DOB. Only this check hides the effective date message
        // within validate.
        if( !editText_effectiveDateMM.getText().toString().isEmpty()
                && (Integer.parseInt(editText_effectiveDateMM.getText().toString())< 13 &&  Integer.parseInt(editText_effectiveDateMM.getText().toString()) > 1)
                && (!editText_effectiveDateDD.getText().toString().isEmpty())
                && ((Integer.parseInt(editText_effectiveDateDD.getText().toString())< 32) && (Integer.parseInt(editText_effectiveDateDD.getText().toString()) > 1))
                && (!editText_effectiveDateYYYY.getText().toString().isEmpty())
                && ((Integer.parseInt(editText_effectiveDateYYYY.getText().toString())> 999) && (Integer.parseInt(editText_effectiveDateYYYY.getText().toString()) < 9999))){
            String strDate = editText_effectiveDateMM.getText().toString() +"/"
                    + editText_effectiveDateDD.getText().toString() +"/"
                    + editText_effectiveDateYYYY.getText().toString();
            Log.d("TAG_vital", "saveVitalsNew: strDate - " + strDate);
            if (! (UtilMethods.isValidDate(strDate)) ) {
                tv_validationEffectiveDate.setText("Enter valid date");
                tv_validationEffectiveDate.setVisibility(View.VISIBLE);
                alright = false;
            }
            else tv_validationEffectiveDate.setVisibility(View.GONE);

        }
        //Validating End Date
        if(editText_endDateMM.getText().toString().isEmpty()) {
            tv_validationEndDate.setText("Enter month");
            tv_validationEndDate.setVisibility(View.VISIBLE);
            alright = false;
        }
        if(!editText_endDateMM.getText().toString().isEmpty() && ((Integer.parseInt(editText_endDateMM.getText().toString())> 12) || Integer.parseInt(editText_endDateMM.getText().toString()) < 1 )) {
            tv_validationEndDate.setText("Enter valid month");
            tv_validationEndDate.setVisibility(View.VISIBLE);
            alright = false;
        }

        if(editText_endDateDD.getText().toString().isEmpty()) {
            tv_validationEndDate.setText("Enter date");
            tv_validationEndDate.setVisibility(View.VISIBLE);
            alright = false;
        }
        if(!editText_endDateDD.getText().toString().isEmpty() && ((Integer.parseInt(editText_endDateDD.getText().toString()) > 31) || Integer.parseInt(editText_endDateDD.getText().toString()) < 1 )) {
            tv_validationEndDate.setText("Enter valid date");
            tv_validationEndDate.setVisibility(View.VISIBLE);
            alright = false;
        }

        if(editText_endDateYYYY.getText().toString().isEmpty()){
            tv_validationEndDate.setText("Enter year");
            tv_validationEndDate.setVisibility(View.VISIBLE);
            alright = false;
        }
        if(!editText_endDateYYYY.getText().toString().isEmpty() && ((Integer.parseInt(editText_endDateYYYY.getText().toString()) < 999) || Integer.parseInt(editText_endDateYYYY.getText().toString()) > 9999 )) {
            tv_validationEndDate.setText("Enter valid year");
            tv_validationEndDate.setVisibility(View.VISIBLE);
            alright = false;
        }

        if( !editText_endDateMM.getText().toString().isEmpty()
                && (Integer.parseInt(editText_endDateMM.getText().toString())< 13 &&  Integer.parseInt(editText_endDateMM.getText().toString()) > 1 )
                && (!editText_endDateDD.getText().toString().isEmpty())
                && ((Integer.parseInt(editText_endDateDD.getText().toString())< 32) && (Integer.parseInt(editText_endDateDD.getText().toString()) > 1))
                && (!editText_endDateYYYY.getText().toString().isEmpty())
                && ((Integer.parseInt(editText_endDateYYYY.getText().toString())> 999) && (Integer.parseInt(editText_endDateYYYY.getText().toString()) < 9999))){
            String strDate = editText_endDateMM.getText().toString() +"/"
                    + editText_endDateDD.getText().toString() +"/"
                    + editText_endDateYYYY.getText().toString();
            Log.d("TAG_vital", "saveVitalsNew: strDate - " + strDate);
            if (! (UtilMethods.isValidDate(strDate)) ) {
                tv_validationEndDate.setText("Enter valid date");
                tv_validationEndDate.setVisibility(View.VISIBLE);
                alright = false;
            }
            else tv_validationEndDate.setVisibility(View.GONE);

        }

        // The relationship is required whether or not the subscriber block is visible. "Self" or
        // "Other" both pass this check.
        if(relationshipName.equalsIgnoreCase("Select Relationship")){
            tv_validationRelationship.setVisibility(View.VISIBLE);
            alright = false;
        }
        else tv_validationRelationship.setVisibility(View.GONE);

        //Validating CheckBox
        if(!(checkBoxNo.isChecked() || checkBoxYes.isChecked())){
            tv_validationSelectCheckbox.setVisibility(View.VISIBLE);
            alright = false;
        }
        else tv_validationSelectCheckbox.setVisibility(View.GONE);

        // Front/Back images
        if(selectedFrontPhotoPath!=null &&!selectedFrontPhotoPath.isEmpty())
            tv_validationFrontImage.setVisibility(View.GONE);
        else{
            tv_validationFrontImage.setVisibility(View.VISIBLE);
            alright = false;
        }
        // Both sides need a non-empty path, which onActivityResult sets when it shows a picture
        // for that side. A side whose close button was pressed fails here even if its URI is still
        // set.
        if(selectedBackPhotoPath!=null &&!selectedBackPhotoPath.isEmpty())
            tv_validationBackImage.setVisibility(View.GONE);
        else{
            tv_validationBackImage.setVisibility(View.VISIBLE);
            alright = false;
        }
        return alright;
    }

    /**
     * Parses with a strict MM/dd/yyyy format and returns false on ParseException. Because leniency
     * is off, a month of 13 or a day of 32 fails instead of rolling over into the next year or
     * month.
     */
    private boolean isValidDate(String dateToValidate){
        SimpleDateFormat  sdf = new SimpleDateFormat("MM/dd/yyyy");
        boolean valid = true;
        sdf.setLenient (false);

        try{
            sdf.parse (dateToValidate);
        }catch(ParseException e){
            valid = false;
        }
        return valid;
    }

    /**
     * Sends the patient id, the literal "Yes" and an empty status as text/plain parts. The
     * progress bar shown here is dismissed in both callbacks. Only a successful body with at least
     * one policy changes the form; every other outcome leaves it as it was.
     */
    private void getPreviousInsuranceDetails() {
        ApiInterface ai = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);

        RequestBody allscriptId = RequestBody.create(MediaType.parse("text/plain"), allScriptId);
        RequestBody yes = RequestBody.create(MediaType.parse("text/plain"), "Yes");
        RequestBody status = RequestBody.create(MediaType.parse("text/plain"), "");
        Call<GetInsuranceDetailsResponse> call = ai.getExistingInsuranceDetails(allscriptId, yes, status);
        UtilMethods.showProgressBar(requireActivity());
        call.enqueue(new Callback<GetInsuranceDetailsResponse>() {
            @Override
            public void onResponse(Call<GetInsuranceDetailsResponse> call, Response<GetInsuranceDetailsResponse> response) {

                UtilMethods.loadingDismiss();

                // show the details of the latest policy
                if(response!=null&&response.body()!=null&&response.body().getSuccess()
                        && response.body().getPolicy()!=null&&!response.body().getPolicy().isEmpty()) {
                    List<GetInsuranceDetailsResponse.Policy> policyslist = response.body().getPolicy();
                    // Sorts by policyID as integers, highest first, so the policy with the largest
                    // id is shown. For example, ids "7", "12" and "3" sort as 12, 7, 3, whereas a
                    // descending string sort would put "7" first.
                    Collections.sort(policyslist,(o1, o2) -> Integer.valueOf(o2.getPolicyID()).compareTo(Integer.valueOf(o1.getPolicyID())));
                    showPolicyDetails(policyslist.get(0));
                }
            }

            @Override
            public void onFailure(Call<GetInsuranceDetailsResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
            }
        });
    }

    /**
     * Clears the text fields and puts the three dropdowns back to their placeholder text, which
     * validate treats as unset. The DOB fields, the photos and the OCR chips are left as they are.
     * Emptying a date field makes its watcher return early, so no message appears.
     */
    private void resetData() {
        editTextSubscriberName.setText("");
        editTextGroupNumber.setText("");
        editTextGroupName.setText("");
        editTextSubscriberID.setText("");
        editTextSubscriberFirstName.setText("");
        editTextSubscriberLastName.setText("");
        editTextSubscriberGender.setText("");
        editText_effectiveDateYYYY.setText("");
        editText_effectiveDateMM.setText("");
        editText_effectiveDateDD.setText("");
        editText_endDateYYYY.setText("");
        editText_endDateMM.setText("");
        editText_endDateDD.setText("");
        selectedCarrier = null;
        textViewCarrier.setText("Select Carrier");
        textViewCoverage.setText("Select Coverage");
        textViewRelationship.setText("Select Relationship");
        linearLayoutOther.setVisibility(View.GONE);

    }
    private boolean containsFields(String match, String response){
        List<String> listSearchableTerms = new ArrayList<>();
        listSearchableTerms.add("Member Name");
        listSearchableTerms.add("Member ID");
        listSearchableTerms.add("Group No.");
        listSearchableTerms.add("Benefit Plan");
        listSearchableTerms.add("Member Name");
        listSearchableTerms.add("Member Name");


    return false;
    }
    /**
     * Fills the form from one stored policy. The subscriber name field gets the first name, a
     * space and the last name. Gender is cleared because the policy does not supply it.
     */
    private void showPolicyDetails(GetInsuranceDetailsResponse.Policy policy) {
        Timber.d("showPolicyDetails: %s", policy.getPolicyID());
        editTextSubscriberName.setText(policy.getSubscriberFirstName() + " "+policy.getSubscriberLastName());
        editTextGroupNumber.setText(policy.getGroupNo());
        editTextGroupName.setText(policy.getGroupName());
        editTextSubscriberID.setText(policy.getSubscriberContactId());
        editTextSubscriberFirstName.setText(policy.getSubscriberFirstName());
        editTextSubscriberLastName.setText(policy.getSubscriberLastName());
        editTextSubscriberGender.setText("");

        //Set Carrrier, Coverage dropdown
        String carrierName = policy.getCarrierName();
        // After this, the carrier is only text on screen. uploadInsuranceDetails must find it in
        // carriersList by exact name before the insurance details can be sent.
        selectedCarrier = null;
        textViewCarrier.setText(carrierName);
        //to decide the value to set in the coverage dropdown
        String strCoverage = policy.getCoverage();
        String strCoverageName="";
        // Maps the stored coverage code back to its dialog label. A code other than P, S, T or X
        // leaves the label empty, which validate accepts because it only rejects "Select
        // Coverage".
        switch(strCoverage){
            case "P":
                strCoverageName = "Primary";
                break;
            case "S":
                strCoverageName = "Secondary";
                break;
            case "T":
                strCoverageName = "Teritary";
                break;
            case "X":
                strCoverageName = "Other";
                break;
        }
        if(policy.getRelationship().equalsIgnoreCase("self"))
            linearLayoutOther.setVisibility(View.GONE);
        else
            linearLayoutOther.setVisibility(View.VISIBLE);
        textViewCoverage.setText(strCoverageName);

        // getDDMMYYYFromString splits the stored dates. Its values have no leading zeros, so a
        // March birthday gives "3" in the month field. Setting each field also fires that field's
        // TextWatcher, which may move focus between the date parts. If a string cannot be parsed,
        // its three fields are emptied.
        HashMap<String,String> hmDOB = getDDMMYYYFromString(policy.getSubscriberDOB());
        if(hmDOB!=null){
            editText_DOBMM.setText((hmDOB.get("MM")).trim());
            editText_DOBDD.setText((hmDOB.get("DD")).trim());
            editText_DOBYYYY.setText((hmDOB.get("YYYY")).trim());
        }
        else{
            editText_DOBMM.setText("");
            editText_DOBDD.setText("");
            editText_DOBYYYY.setText("");
        }
        // The end date is not filled from the policy, so any end date the user has already typed
        // stays.
        HashMap<String,String> hmEffectiveDate = getDDMMYYYFromString(policy.getEffectiveDate());
        if(hmEffectiveDate!=null){
            editText_effectiveDateMM.setText((hmEffectiveDate.get("MM")).trim());
            editText_effectiveDateDD.setText((hmEffectiveDate.get("DD")).trim());
            editText_effectiveDateYYYY.setText((hmEffectiveDate.get("YYYY")).trim());
        }
        else{
            editText_effectiveDateMM.setText("");
            editText_effectiveDateDD.setText("");
            editText_effectiveDateYYYY.setText("");
        }

        // The relationship is copied as stored. validate's "other" check and
        // uploadInsuranceDetails' "self" check both ignore case, so stored values in any letter
        // case still behave the same way.
        textViewRelationship.setText(policy.getRelationship());
    }
    /**
     * On a successful response, appends the server's carriers to carriersList. A response that is
     * unsuccessful or has no body, and any failure, only dismisses the progress bar, and a failure
     * is also logged.
     */
    private void getCarrierList(){
        ApiInterface ai = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);

        UtilMethods.showProgressBar(requireActivity());
        Call<GetCarriersResponse> call = ai.getCarriers();
        call.enqueue(new Callback<GetCarriersResponse>() {
            @Override
            public void onResponse(Call<GetCarriersResponse> call, Response<GetCarriersResponse> response) {
                UtilMethods.loadingDismiss();
                if (response == null || response.body() == null || !response.body().getSuccess()) {
                    return;
                }
                carriersList.addAll(response.body().getCarriers());
            }

            @Override
            public void onFailure(Call<GetCarriersResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
            }
        });
    }
    private void showCarrierSelectionDialog(TextView textView_carrier) {

        // The listener stores the whole carrier object and not just its name, so
        // uploadInsuranceDetails can send its id, name and abbreviation without a lookup.
        OnCarrierSelectedListener listener = new OnCarrierSelectedListener() {
            @Override
            public void onCarrierSelected(GetCarriersResponse.Carrier carrier) {
                selectedCarrier = carrier;
                textView_carrier.setText(carrier.getName());
                Timber.d("onCarrierSelected: %s", carrier.getName());
                Timber.d("onCarrierSelected: %s", carrier.getCarrierID());
                Timber.d("onCarrierSelected: %s", carrier.getAbbreviation());
            }
        };
        CarrierListDialog carrierListDialog = new CarrierListDialog(requireActivity(),carriersList,listener);
        carrierListDialog.setCancelable(true);
        carrierListDialog.show();
    }

    /**
     * Shows a chooser with three items. Each picture branch first checks the runtime permission it
     * needs, where -1 equals PackageManager.PERMISSION_DENIED. When a permission is missing, the
     * request is made with code 100 and no picker opens from this dialog.
     */
    private void selectImage(String type) {
        final CharSequence[] options = { "Take Photo", "Choose from Gallery", "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("Add Photo!");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    int permissionCheck = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA);
                    if (permissionCheck == -1) {// Permission not given
                        ActivityCompat.requestPermissions(requireActivity(), new String[] { Manifest.permission.CAMERA }, 100);
                    }
                    else {// Permission Given
                        openCamera(type);
                    }

                }
                else if (options[item].equals("Choose from Gallery")) {
                    int permissionCheckRead = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionCheckWrite = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheckRead == -1 || permissionCheckWrite == -1) {// Permission not given
                        ActivityCompat.requestPermissions(requireActivity(), new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 100);
                    }
                    else { // Permission Given
                        openGallery(type);
                    }
                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Records the side before launching, so onActivityResult knows which preview and path to fill.
     * The picked image is later read back through its MediaStore id.
     */
    private void openGallery(String type) {
        selectedType = type;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY);
    }

    /**
     * The camera writes its output into the file created here, reached through a content URI from
     * FileProvider. getUriForFile resolves only if the authority string matches a provider the app
     * declares. createImageFile sets currentPhotoPath as a side effect, and onActivityResult reads
     * it back.
     */
    private void openCamera(String type) {
        selectedType = type;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile(CAMERA);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Uri photoURI = FileProvider.getUriForFile(requireActivity(), "jaltetix.epicpc.com.fileprovider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, CAMERA);
    }

    /**
     * Creates a new empty file in the app-specific external pictures directory. The name is
     * "PNG_", then a yyyyMMdd_HHmmss timestamp, then the random digits that createTempFile adds,
     * ending in ".png". The flag only decides which path field records the file.
     */
    private File createImageFile(int icamera) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PNG_" + timeStamp + "_";
        File storageDir = requireActivity().getExternalFilesDir (Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".png", storageDir);

        if(icamera == 1)
            currentPhotoPath = image.getAbsolutePath();
        else
            currentPhotoPathGallery = image.getAbsolutePath();
        return image;
    }


    /**
     * Returns true only when Character.isDigit accepts every character, which includes non-ASCII
     * digits. "12345" gives true, "12-34" gives false, and null gives false. It is used to judge
     * OCR group numbers and the date parts copied from a chip.
     */
    public static boolean onlyDigit(String str){
        if(str != null && str != "") {
            int len = str.length();
            for(int i=0; i<len; i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results skip everything, including the reset of selectedType at the
        // end.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA) {
                // The camera saved the picture to the file passed as EXTRA_OUTPUT, so it is
                // decoded from currentPhotoPath and not from the result intent. Any exception in
                // this branch is caught and printed, and the side then stays as it was before.
                File imgFile = new File(currentPhotoPath);
                try {

                    BitmapFactory.Options options = new BitmapFactory.Options();

                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
                    // Only the front photo is run through text recognition. The back photo is just
                    // shown, and its path and URI are recorded.
                    if (selectedType.equals(FRONT)){
                        imageViewFontPhoto.setImageBitmap(myBitmap);
                        imageViewFontPhoto.setVisibility(View.VISIBLE);
                        layoutFrontPhoto.setVisibility(View.VISIBLE);
                        selectedFrontPhotoPath = currentPhotoPath;
                        selectedFromFrontURI = Uri.fromFile(imgFile);

                        // A recognizer is built for each photo and released after use. When it is
                        // not operational, the photo is still accepted, but no chips or fields are
                        // filled.
                        TextRecognizer textRecognizer
                                = new TextRecognizer.Builder(getActivity().getApplicationContext()).build();
                        if (!textRecognizer.isOperational()) {
                            Log.e("ERROR", "Text Recognition is not working");
                        }
                        else {
                            Frame frame
                                    = new Frame.Builder().setBitmap(myBitmap).build();

                            SparseArray<TextBlock> textRecognitions
                                    = textRecognizer.detect(frame);

                            TextBlock textBlock;
                            List<String> valuesFetched = new ArrayList<>();

                            for (int i = 0;
                                 i < textRecognitions.size(); i++) {
                                textBlock = textRecognitions
                                        .valueAt(i);
                                textBlock.getValue();
                                // One recognized block can hold several lines, so each block is
                                // split on newlines and the lines are added to one flat list in
                                // the order the recognizer returned the blocks.
                                String[] parts = textBlock.getValue().split("\n");
                                for(int j=0;j<parts.length;j++){
                                    valuesFetched.add(parts[j]);
                                }
                            }
                            Log.e("Values Fetched","-------------------");
                            int count=0;
                            flex_box_layout.removeAllViews();
                            int subscriberNamePosition = -1;
                            int subscriberIDPosition = -1;
                            int groupNoPosition = -1;
                            // One pass both records where labels are and fills the fields. A field
                            // is written on the iterations after its label is found, from the
                            // index just past the label. For the lines "Member Name", "A B",
                            // "Group No.", "Plan", "x", "4455": at "Group No." (index 2) the next
                            // line "Plan" is not all digits, so the position becomes 2 + 3 = 5,
                            // and the group number field receives "4455".
                            for (int i = 0;
                                 i < valuesFetched.size(); i++) {
                                count++;
                                Log.e(""+count,""+valuesFetched.get(i));
                                if(subscriberNamePosition!=-1){
                                    editTextSubscriberName.setText(valuesFetched.get(subscriberNamePosition));
                                }
                                if(subscriberIDPosition!=-1){
                                    editTextSubscriberID.setText(valuesFetched.get(subscriberIDPosition));
                                }
                                if(groupNoPosition!=-1){
                                    editTextGroupNumber.setText(valuesFetched.get(groupNoPosition));

                                }
                                // Only the first "Member Name" line counts. A later "Member ID" or
                                // "Group No." label replaces the position recorded for the earlier
                                // one.
                                if(subscriberNamePosition==-1&&valuesFetched.get(i).equals("Member Name")){
                                    subscriberNamePosition = i+1;
                                }
                                if(valuesFetched.get(i).equals("Member ID")){
                                    subscriberIDPosition = i+1;
                                }
                                if(valuesFetched.get(i).equals("Group No.")){
                                    groupNoPosition = i+1;
                                    if(!onlyDigit(valuesFetched.get(groupNoPosition))){
                                        groupNoPosition = i+3;
                                    }

                                }
                                // Every line, label or not, becomes a chip, so the user can copy
                                // any of them into any field.
                                addView(valuesFetched.get(i));
                            }
                        }
                        textRecognizer.release();
                    }
                    else{
                        imageViewBackPhoto.setImageBitmap(myBitmap);
                        imageViewBackPhoto.setVisibility(View.VISIBLE);
                        layoutBackPhoto.setVisibility(View.VISIBLE);
                        selectedBackPhotoPath = currentPhotoPath;
                        selectedFromBackURI = Uri.fromFile(imgFile);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == GALLERY && data != null){
                // The picked URI is queried for its MediaStore _ID, and the image is opened
                // through a URI rebuilt from EXTERNAL_CONTENT_URI and that id. The progress bar
                // shown here is dismissed after the try block whether or not decoding succeeded.
                UtilMethods.showProgressBar(requireActivity());
                Uri selectedImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Uri selectedFromGalleyURI = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media._ID };
                Cursor imageCursor = getActivity().getContentResolver().query(selectedFromGalleyURI, filePathColumn, null, null, null);
                imageCursor.moveToFirst();

                long iId = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                selectedImage = Uri.withAppendedPath(selectedImage, iId + "" );
                try {

                    Bitmap image;
                    try (ParcelFileDescriptor parcelFileDescriptor = requireActivity().getContentResolver().openFileDescriptor(selectedImage, "r")) {
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    }

                    // keep a PNG copy of the picked image in the app's pictures folder
                    File saveImageFile = createImageFile(GALLERY);
                    // The copy is written as a lossless PNG; the PNG encoder ignores the quality
                    // value of 100. Its path is kept in currentPhotoPathGallery and only serves as
                    // the side's path for validate. The uploads use the picked URI itself.
                    try (FileOutputStream fosObj = new FileOutputStream(saveImageFile)) {
                        image.compress(Bitmap.CompressFormat.PNG, 100, fosObj);
                        fosObj.flush();
                    }

                    if (selectedType.equals(FRONT)){
                        imageViewFontPhoto.setImageBitmap(image);
                        imageViewFontPhoto.setVisibility(View.VISIBLE);
                        layoutFrontPhoto.setVisibility(View.VISIBLE);
                        selectedFrontPhotoPath = currentPhotoPathGallery;
                        // The front URI is the gallery item itself, which uploadImagesUri reopens
                        // through the content resolver at upload time.
                        selectedFromFrontURI = selectedFromGalleyURI;

                        TextRecognizer textRecognizer
                                = new TextRecognizer.Builder(getActivity().getApplicationContext()).build();
                        if (!textRecognizer.isOperational()) {
                            Log.e("ERROR", "Text Recognition is not working");
                        }
                        else {
                            Frame frame
                                    = new Frame.Builder().setBitmap(image).build();

                            SparseArray<TextBlock> textRecognitions
                                    = textRecognizer.detect(frame);

                            TextBlock textBlock;
                            List<String> valuesFetched = new ArrayList<>();

                            for (int i = 0;
                                 i < textRecognitions.size(); i++) {
                                textBlock = textRecognitions
                                        .valueAt(i);
                                textBlock.getValue();
                                String[] parts = textBlock.getValue().split("\n");
                                for(int j=0;j<parts.length;j++){
                                    valuesFetched.add(parts[j]);
                                }
                            }
                            Log.e("Values Fetched","-------------------");
                            int count=0;
                            flex_box_layout.removeAllViews();
                            int subscriberNamePosition = -1;
                            int subscriberIDPosition = -1;
                            int groupNoPosition = -1;
                            for (int i = 0;
                                 i < valuesFetched.size(); i++) {
                                count++;
                                Log.e(""+count,""+valuesFetched.get(i));
                                if(subscriberNamePosition!=-1){
                                    editTextSubscriberName.setText(valuesFetched.get(subscriberNamePosition));
                                }
                                if(subscriberIDPosition!=-1){
                                    editTextSubscriberID.setText(valuesFetched.get(subscriberIDPosition));
                                }
                                // The group number index is checked against the list size, so a
                                // "Group No." label near the end of the list leaves the group
                                // number field unchanged.
                                if(groupNoPosition!=-1&&groupNoPosition<valuesFetched.size()){
                                    editTextGroupNumber.setText(valuesFetched.get(groupNoPosition));

                                }
                                if(subscriberNamePosition==-1&&valuesFetched.get(i).equals("Member Name")){
                                    subscriberNamePosition = i+1;
                                }
                                if(valuesFetched.get(i).equals("Member ID")){
                                    subscriberIDPosition = i+1;
                                }
                                if(valuesFetched.get(i).equals("Group No.")){
                                    groupNoPosition = i+1;
                                    if(groupNoPosition<valuesFetched.size()&&!onlyDigit(valuesFetched.get(groupNoPosition))){
                                        groupNoPosition = i+3;
                                    }
                                }
                                addView(valuesFetched.get(i));
                            }
                        }
                        textRecognizer.release();
                    }
                    else{
                        imageViewBackPhoto.setImageBitmap(image);
                        imageViewBackPhoto.setVisibility(View.VISIBLE);
                        layoutBackPhoto.setVisibility(View.VISIBLE);
                        selectedBackPhotoPath = currentPhotoPathGallery;
                        selectedFromBackURI = selectedFromGalleyURI;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageCursor.close();
                UtilMethods.loadingDismiss();

            }
            // Reset so the next result cannot reuse an old side. openCamera and openGallery set it
            // again before each launch.
            selectedType = "";
        }
    }

    /**
     * Each chip is inflated without a parent and added to the flex box, which wraps the chips
     * across lines. The copy button keeps this line's text for showFieldDialog.
     */
    private void addView(String value) {

        View flex_item_ocr_layout = getLayoutInflater().inflate(R.layout.flex_item_ocr_layout,null,false);

        TextView ocr_txt = flex_item_ocr_layout.findViewById(R.id.ocr_txt);
        Button copy_btn = flex_item_ocr_layout.findViewById(R.id.copy_btn);
        ocr_txt.setText(value);
        copy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFieldDialog(value);
            }
        });
        flex_box_layout.addView(flex_item_ocr_layout);

    }

    /**
     * Offers one button for each target field. Each button copies the chip text into its field and
     * closes the dialog. The effective date is the only target that parses the text first.
     */
    private void showFieldDialog(String value) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.field_confirmation_dialog, null);
        Button subscriber_name = dialogView.findViewById(R.id.subscriber_name);
        Button group_no = dialogView.findViewById(R.id.group_no);
        Button group_name = dialogView.findViewById(R.id.group_name);
        Button effective_date = dialogView.findViewById(R.id.dialog_effective_date);
        Button subscriber_id = dialogView.findViewById(R.id.subscriber_id);
        Button subscriber_first_name = dialogView.findViewById(R.id.subscriber_first_name);
        Button subscriber_last_name = dialogView.findViewById(R.id.subscriber_last_name);
        Button subscriber_dob = dialogView.findViewById(R.id.subscriber_dob);
        Button subscriber_gender = dialogView.findViewById(R.id.subscriber_gender);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();

        subscriber_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextSubscriberName.setText(value);
                Toast.makeText(getContext(), "Subscriber Name is added!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        group_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextGroupNumber.setText(value);
                Toast.makeText(getContext(), "Group Number is added!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        group_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextGroupName.setText(value);
                Toast.makeText(getContext(), "Group Name is added!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        effective_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat sdf = null;
                String string =value;
                // A recognized line that starts with "Effective Date" followed by the date keeps
                // only the date: the replace removes the label and one space, and trim removes
                // what is left around it.
                if(string.contains("Effective Date"))
                    string = value.replace("Effective Date ","");

                string = string.trim();
                sdf = new SimpleDateFormat("MM/dd/yyyy");

                try {
                    // The parse uses the default lenient setting and reads from the start of the
                    // text, so it can accept text that is not strictly MM/dd/yyyy. The split and
                    // the onlyDigit checks that follow reject parts containing any other character
                    // by throwing ParseException into the same catch, which shows the "enter
                    // manually" toast.
                    Date d = sdf.parse(string);

                    // These three values are only logged. Date.getYear counts from 1900 and
                    // getMonth counts from 0, hence the offsets.
                    String strDay = String.valueOf(d.getDate());
                    String strMM = String.valueOf(d.getMonth() + 1);
                    String strYear = String.valueOf(d.getYear() + 1900);
                    String parts[] = string.split("/");
                    if(!onlyDigit(parts[0]) || !onlyDigit(parts[1]) || !onlyDigit(parts[2]))
                        throw new ParseException(string, 0);


                    Log.e("Date Cal", strMM + "/" + strDay + "/" + strYear);
                    // The fields are filled from the split text, not from the parsed Date. So
                    // "Effective Date 02/05/2021" gives MM "02", DD "05", YYYY "2021" with the
                    // padding kept. The parse and a digit check on the parts decide whether it is accepted.
                    editText_effectiveDateDD.setText(parts[1]);
                    editText_effectiveDateMM.setText(parts[0]);
                    editText_effectiveDateYYYY.setText(parts[2]);
                    Toast.makeText(getContext(), "Effective date is added!", Toast.LENGTH_SHORT).show();
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Cannot parse the value. \nPlease enter the Effective Date manually!", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
        subscriber_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextSubscriberID.setText(value);
                Toast.makeText(getContext(), "Subscriber Id is added!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();

            }
        });
        // The first name, last name and gender buttons copy the text as it is and close the dialog
        // without a toast. The name, number and ID buttons above do show one.
        subscriber_first_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextSubscriberFirstName.setText(value);
                dialog.dismiss();
            }
        });
        subscriber_last_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextSubscriberLastName.setText(value);
                 dialog.dismiss();

            }
        });
        subscriber_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the DOB fields are not filled from the scanned value
                 dialog.dismiss();
            }
        });
        subscriber_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextSubscriberGender.setText(value);
                                dialog.dismiss();

            }
        });

        // A transparent window background lets only the inflated layout's own background show. A
        // touch outside the dialog or the back button closes it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();



    }

    // Opens the camera once the requested permission has been granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the request code of both permission requests in selectImage. When the first
        // result is granted, the camera opens for the side in selectedType.
        if (requestCode == 100) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera(selectedType);
            }
        }
    }

    /**
     * Uploads the raw bytes of the file at path as Base64, with a document id constant chosen by
     * side. The patient id and user id come from the "patientID" and "patientName" arguments. A
     * response with a non-null message dismisses the progress bar and, for the front side, starts
     * the same upload for the back path.
     */
    private void uploadImages(String path, String type){
        ApiInterface ai = ApiClient.getClient3(getContext()).create(ApiInterface.class);
        String DocumentID = "";
        if(type.equals(FRONT))
            DocumentID = "HEROFLICID";
        else
            DocumentID = "HEROBLICID";

        String allScriptId = extras.containsKey("patientID")?extras.getString("patientID"):"";
        String userId = extras.containsKey("patientName")?extras.getString("patientName"):"";
        String description = "";

        UtilMethods.showProgressBar(requireActivity());

        Call<SaveImageResponse> call = ai.saveImage(new SaveImageRequest(allScriptId,userId,description,DocumentID,getBase64FromPath(path)));
        call.enqueue(new Callback<SaveImageResponse>() {
            @Override
            public void onResponse(Call<SaveImageResponse> call, Response<SaveImageResponse> response) {

                UtilMethods.loadingDismiss();
                if (response == null || response.body() == null || response.body().getMessage() == null) {
                    return;
                }
                Timber.d("onResponse: %s", response.body().getMessage());
                // This == compares the type with the FRONT field by reference.
                if(type == FRONT){
                    if(UtilMethods.isNetworkAvailable(getContext()))
                        uploadImages(selectedBackPhotoPath, BACK);
                    else if(UtilMethods.isNetworkAvailable(getContext()))
                        uploadInsuranceDetails();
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
     * Uploads one side with a document id constant chosen by side, using the image as re-encoded
     * by encodeImage. A front response with a non-null message starts the back upload, and the
     * back response starts uploadInsuranceDetails, each only if the network is available. A null
     * body or message, or a failure, ends the chain once the progress bar is dismissed; a failure
     * is only logged.
     */
    private void uploadImagesUri(Uri uri, String type){
        ApiInterface ai = ApiClient.getClientSaveImage().create(ApiInterface.class);
        String DocumentID = "";
        if(type.equals(FRONT))
            DocumentID = "HEROFPHOTOID";
        else
            DocumentID = "HEROBPHOTOID";


        // The image requests send the "patientID" argument as the id and the "patientName"
        // argument as the user id, each empty when missing. The insurance calls use allScriptId
        // instead.
        String allScriptId = extras.containsKey("patientID")?extras.getString("patientID"):"";
        String userId = extras.containsKey("patientName")?extras.getString("patientName"):"";
        String description = "";

        UtilMethods.showProgressBar(requireActivity());

        Call<SaveImageResponse> call = ai.saveImage(new SaveImageRequest(allScriptId,userId,description,DocumentID, encodeImage(uri)));
        call.enqueue(new Callback<SaveImageResponse>() {
            @Override
            public void onResponse(Call<SaveImageResponse> call, Response<SaveImageResponse> response) {

                UtilMethods.loadingDismiss();
                if (response == null || response.body() == null || response.body().getMessage() == null) {
                    return;
                }
                Timber.d("onResponse: %s", response.body().getMessage());
                if(type == FRONT){
                    if(UtilMethods.isNetworkAvailable(getContext()))
                        uploadImagesUri(selectedFromBackURI, BACK);
                }
                else{
                    if(UtilMethods.isNetworkAvailable(getContext()))
                        uploadInsuranceDetails();
                }
            }

            @Override
            public void onFailure(Call<SaveImageResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();

                Log.e("Image Upload Error", String.valueOf(t.getMessage()));
                Timber.e(t.toString());
            }
        });
    }
    /**
     * Decodes the whole image into memory, then re-encodes it as a JPEG at quality 20 before
     * Base64, so the upload size depends on that compressed JPEG and not on the original file. The
     * input stream is closed before compression because the bitmap no longer needs it.
     */
    private String encodeImage(Uri path)
    {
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Base64.DEFAULT inserts a line break every 76 characters, so the string sent to the
        // server contains newlines.
        bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Reads the file with a single read into a buffer 100 bytes larger than the file, then encodes
     * only the number of bytes that read reported. On IOException the result stays an empty
     * string.
     */
    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);

            byte[] buffer = new byte[(int) file.length() + 100];
            int length;
            try (FileInputStream fis = new FileInputStream(file)) {
                length = fis.read(buffer);
            }
            base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    /* Parses a date string and returns its parts in a HashMap under the keys
    * DD, MM and YYYY, or null if the string cannot be parsed */
    private HashMap<String,String> getDDMMYYYFromString(String strDate) {
        HashMap<String,String> hmapDDMMYYYY = null;
        Date dt = null;
        // The patterns are tried in order: month-day-year with dashes, then with slashes, then
        // day/abbreviated month name/year with a time. The first one that parses wins. Each parse
        // is lenient by default and reads from the start of the text, ignoring anything after a
        // matching prefix.
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat spf1 = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat spf2 = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
        try {
            dt = spf.parse(strDate);
        }
        catch(Exception ex){
            try{
                dt = spf1.parse(strDate);
            }
            catch(Exception ex1){
                try{
                    dt = spf2.parse(strDate);
                }
                catch(Exception ex2){
                    dt = null;
                }
            }
        }
        if(dt!=null) {
            // The values come from a Calendar, so the month is made 1-based. None of them are
            // zero-padded: the fifth day of the third month gives DD "5" and MM "3".
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);

            hmapDDMMYYYY = new HashMap<>();
            hmapDDMMYYYY.put("DD",String.valueOf(cal.get(Calendar.DATE)));
            hmapDDMMYYYY.put("MM",String.valueOf(cal.get(Calendar.MONTH)+1));
            hmapDDMMYYYY.put("YYYY",String.valueOf(cal.get(Calendar.YEAR)));
        }
        return hmapDDMMYYYY;
    }

    /**
     * Reads the current form values, resolves the carrier, adjusts the subscriber fields for the
     * relationship, converts the coverage label to its code, and sends everything as text/plain
     * multipart fields. Dates are sent as the field text joined with slashes, month first, keeping
     * any padding the user typed.
     */
    private void uploadInsuranceDetails() {
        String groupNumber = editTextGroupNumber.getText().toString();
        String groupName = editTextGroupName.getText().toString();
        String subscriberFirstName = editTextSubscriberFirstName.getText().toString();
        String subscriberId = editTextSubscriberID.getText().toString();
        String subscriberLastName = editTextSubscriberLastName.getText().toString();
        String carrierName = textViewCarrier.getText().toString();
        String coverage = textViewCoverage.getText().toString();
        String strDOB = editText_DOBMM.getText().toString() +"/"+ editText_DOBDD.getText().toString() +"/"+ editText_DOBYYYY.getText().toString();
        String strEffectiveDate = editText_effectiveDateMM.getText().toString() +"/"+ editText_effectiveDateDD.getText().toString() +"/"+ editText_effectiveDateYYYY.getText().toString();
        String strRelationship = textViewRelationship.getText().toString();

        // A carrier shown from a previous policy is matched by exact, case-sensitive name. If
        // several carriers share that name, the last one in the list is used. If none matches, the
        // user is asked to select a carrier and nothing is sent.
        if(selectedCarrier == null) { // carrier shown from a previous policy was not picked from the dialog
            for(GetCarriersResponse.Carrier carrier:carriersList){
                if(carrier.getName().equals(carrierName))
                    selectedCarrier = carrier;
            }
        }
        if(selectedCarrier == null) {
            showResponseSuccessOrNot("Please select a carrier");
            return;
        }
        // For "self", the subscriber name and DOB parts are sent empty, even if the hidden fields
        // still hold text.
        if(strRelationship.equalsIgnoreCase("self")){
            subscriberFirstName = "";
            subscriberLastName = "";
            strDOB = "";
        }
        // The labels map to the one-letter codes P, S, T and X, the reverse of the mapping in
        // showPolicyDetails. Any other text, including an empty label, is sent as an empty code.
        switch (coverage){
            case "Primary":
                coverage = "P";
                break;
            case "Secondary":
                coverage = "S";
                break;
            case "Teritary":
                coverage = "T";
                break;
            case "Other":
                coverage = "X";
                break;
            default:
                coverage = "";
                break;

        }
        String strEndDate = editText_endDateMM.getText().toString() +"/"+ editText_endDateDD.getText().toString() +"/"+ editText_endDateYYYY.getText().toString();

        RequestBody allScriptId = RequestBody.create(MediaType.parse("text/plain"), this.allScriptId);
        RequestBody strCoverage = RequestBody.create(MediaType.parse("text/plain"), coverage);
        RequestBody GroupNo = RequestBody.create(MediaType.parse("text/plain"), groupNumber);
        RequestBody groupName1 = RequestBody.create(MediaType.parse("text/plain"), groupName);
        RequestBody CarrieriD = RequestBody.create(MediaType.parse("text/plain"), selectedCarrier.getCarrierID());
        RequestBody CarrierName = RequestBody.create(MediaType.parse("text/plain"), selectedCarrier.getName());
        RequestBody CarrierAbbreviation = RequestBody.create(MediaType.parse("text/plain"), selectedCarrier.getAbbreviation());
        RequestBody EffectiveDate = RequestBody.create(MediaType.parse("text/plain"), strEffectiveDate);
        RequestBody EndDate = RequestBody.create(MediaType.parse("text/plain"), strEndDate);
        RequestBody Relationship1 = RequestBody.create(MediaType.parse("text/plain"), strRelationship);
        RequestBody SubscriberFirstName = RequestBody.create(MediaType.parse("text/plain"), subscriberFirstName);
        RequestBody SubscriberLastName = RequestBody.create(MediaType.parse("text/plain"), subscriberLastName);
        RequestBody SubscriberDOB = RequestBody.create(MediaType.parse("text/plain"), strDOB);
        // ExistInsurance is sent as "No", and the subscriber ID field is sent as the contact id.
        RequestBody ExistInsurance = RequestBody.create(MediaType.parse("text/plain"), "No");
        RequestBody contactId = RequestBody.create(MediaType.parse("text/plain"), subscriberId);

        Log.d("TAG_1", "uploadInsurance allScriptId - " + this.allScriptId);
        Log.d("TAG_1", "uploadInsurance strCoverage - " + coverage);
        Log.d("TAG_1", "uploadInsurance groupNumber - " + groupNumber);
        Log.d("TAG_1", "uploadInsurance groupName - " + groupName);
        Log.d("TAG_1", "uploadInsurance selectedCarrier.getCarrierID() - " + selectedCarrier.getCarrierID());
        Log.d("TAG_1", "uploadInsurance selectedCarrier.getName() - " + selectedCarrier.getName());
        Log.d("TAG_1", "uploadInsurance selectedCarrier.getAbbreviation() - " + selectedCarrier.getAbbreviation());
        Log.d("TAG_1", "uploadInsurance effectiveDate - " + strEffectiveDate);
        Log.d("TAG_1", "uploadInsurance relationship - " + strRelationship);
        Log.d("TAG_1", "uploadInsurance subscriberFirstName - " + subscriberFirstName);
        Log.d("TAG_1", "uploadInsurance subscriberLastName - " + subscriberLastName);
        Log.d("TAG_1", "uploadInsurance DOB - " + strDOB);


        ApiInterface ai = ApiClient.getClient3(requireActivity()).create(ApiInterface.class);
        UtilMethods.showProgressBar(requireActivity());
        // The argument order must follow the parameter order of ApiInterface.uploadInsurance. Here
        // the abbreviation comes before the carrier name.
        Call<UploadInsuranceResponse> call = ai.uploadInsurance(
                allScriptId, strCoverage,
                GroupNo, groupName1,
                CarrieriD, CarrierAbbreviation,
                CarrierName, EffectiveDate,
                EndDate, Relationship1,
                SubscriberFirstName, SubscriberLastName,
                SubscriberDOB, ExistInsurance,
                contactId);

        call.enqueue(new Callback<UploadInsuranceResponse>() {
            @Override
            public void onResponse(Call<UploadInsuranceResponse> call, Response<UploadInsuranceResponse> response) {
                UtilMethods.loadingDismiss();
                // A null body or message only dismisses the progress bar. Otherwise the success
                // flag chooses between the fixed success text and the server's message.
                // showResponseSuccessOrNot compares with that exact success text to decide whether
                // to close the screen.
                if (response == null || response.body() == null || response.body().getMessage() == null) {
                    return;
                }
                if(response.body().getSuccess()){
                    showResponseSuccessOrNot("Insurance details saved Successfully");
                }
                else{
                    showResponseSuccessOrNot(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UploadInsuranceResponse> call, Throwable t) {
                UtilMethods.loadingDismiss();
                // A network failure shows the exception message as the dialog title, so the screen
                // stays open and the user can try again.
                showResponseSuccessOrNot(t.getMessage());
                Timber.d(t.toString());
            }
        });
    }
    /**
     * Shows the message as the dialog title with a single Ok button. Ok leaves the screen only for
     * the success text, compared ignoring case. For any other message it just closes the dialog,
     * so the user can correct the form.
     */
    private void showResponseSuccessOrNot(String messgae){
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                requireActivity());
        builder.setTitle(messgae);
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(messgae.equalsIgnoreCase("Insurance details saved Successfully"))
                    requireActivity().getSupportFragmentManager().popBackStack();
                else
                    dialogInterface.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
