/*
 * Static helpers shared by the app's screens keep session, patient, room, encounter and inventory
 * state in several SharedPreferences files, show dialogs, and make Retrofit calls built through
 * ApiClient. Lists of equipment, supplies and completed procedures are stored as one Gson JSON
 * string per list and read back into ArrayLists, with an empty list when nothing is stored. The
 * network helpers open the shared progress dialog before enqueueing and close it from their
 * callbacks, which then toast, update preferences or start an activity. Ending an encounter sends
 * a request to the server and clears the patient file only when the server reports success.
 * Logging out wipes Room tables on a background thread first, then clears preference files,
 * cancels background work and reopens the login screen as a fresh task.
 */
package jaltetix.epicpc.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.RoomDatabase.DatabaseClient;
import jaltetix.epicpc.com.activities.HomeActivity;
import jaltetix.epicpc.com.activities.LoginActivity;
import jaltetix.epicpc.com.adapter.AvailableUserAdapter;
import jaltetix.epicpc.com.adapter.CustomSpinnrAdapter;
import jaltetix.epicpc.com.pojo.ActiveDevicesList;
import jaltetix.epicpc.com.pojo.EndPatientEncounterResponse;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.pojo.GetActivateDeviceResultResponse;
import jaltetix.epicpc.com.pojo.SaveAllComplaintsStatusResponse;
import jaltetix.epicpc.com.pojo.Supplies;

import timber.log.Timber;

import static android.content.Context.MODE_PRIVATE;
import static jaltetix.epicpc.com.utils.Util.*;

/**
 * Every member is static. The only in-memory state is the loading field; everything else is read
 * from or written to SharedPreferences files named by string literals or by constants statically
 * imported from Util.
 */
public class UtilMethods {

    /**
     * One progress dialog shared by every caller. Each showProgressBar call replaces this
     * reference, so loadingDismiss can only reach the most recently shown dialog; show and dismiss
     * calls need to be paired one to one.
     */
    static ProgressDialog loading;

    /**
     * Builds and shows a fresh non-cancelable dialog, so the user cannot close it with back or an
     * outside touch and only loadingDismiss removes it. Any exception while building or showing it
     * is swallowed, and the caller gets no signal that nothing appeared.
     */
    public static void showProgressBar(Context context) {
        try {
            loading = new ProgressDialog(context, R.style.MyAlertDialogStyle);
            loading.setCancelable(false);
            loading.setMessage("Loading");

            // 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner rather than a progress
            // bar.
            loading.setProgressStyle(0);

            loading.show();
        } catch (Exception e) {

        }
    }

    /**
     * The null check covers a call made before any dialog was ever shown. Dismissing a dialog that
     * is already gone has no visible effect, and any exception is swallowed, so repeated calls
     * from several callback paths are tolerated.
     */
    public static void loadingDismiss() {
        try {
            if (loading != null) {
                loading.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Asks for confirmation before ending the encounter. Only the Confirm button starts
     * deletePatientFromSharedPreferences. Because the dialog is not cancelable, back presses and
     * outside touches are ignored and the user must pick one of the two buttons.
     */
    public static void endPatientCounter(final Activity context){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setTitle("Epic Scanner");
        builder1.setMessage("Do you want to end patient encounter?");
        // Html.fromHtml wraps the button label in a font tag so the label is drawn in the colour
        // given there instead of the theme's button colour.
        builder1.setPositiveButton(
                Html.fromHtml("<font color='#000000'>Confirm</font>"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        deletePatientFromSharedPreferences(context);
                    }
                });
        builder1.setNegativeButton(
                Html.fromHtml("<font color='#000000'>Cancel</font>"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder1.setCancelable(false);
        builder1.show();
    }
    /**
     * Returns false when there is no active network or when the active network is not connected,
     * and shows a long toast at the top of the screen as a side effect. Callers use the boolean
     * only as a gate and do not show their own message.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            Toast toast = Toast.makeText(context, "Internet Connection not available!!! Try again", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
            return false;
        }
        return true;
    }

    /**
     * The parameters do not map to keys of the same name: patientPatientXID is stored under
     * PATIENTID, which getPatientID returns, patientID goes under PATIENTNUMBER, and patientXID
     * under PATIENTXID. Everything lands in the PATIENTDETAILS file, which is cleared when an
     * encounter ends successfully.
     */
    public static void savePatientIntoSharedPreferences(Context context, String fName, String lName, String dob, String patientXID, String patientID, String updatedVitalsDate, String updatedVitalsTime, String patientPatientXID, String encounter_id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).edit();
        editor.putString(FNAME, fName);
        editor.putString(LNAME, lName);
        editor.putString(DOB, dob);
        editor.putString(PATIENTID, patientPatientXID);
        editor.putString(PATIENTNUMBER, patientID);
        editor.putString(UPDATEDVITALSDATE, updatedVitalsDate);
        editor.putString(UPDATEDVITALSTIME, updatedVitalsTime);
        editor.putString(PATIENTXID, patientXID);
        editor.putString(ENCOUNTER_ID, encounter_id);
        // commit writes synchronously and returns a success boolean, which is ignored here. All
        // fields are applied in this single commit.
        editor.commit();

    }


    /**
     * Uses its own ROOMCHANGEDATA file, separate from PATIENTDETAILS. Note that recordId is stored
     * under the PATIENT key.
     */
    public static void saveRoomChangeData(Context context, int recordId, int practitionerID, int appointmentID) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ROOMCHANGEDATA, MODE_PRIVATE).edit();
        editor.putInt(PRACTITIONERID, practitionerID);
        editor.putInt(APPOINTMENT, appointmentID);
        editor.putInt(PATIENT, recordId);
        editor.commit();
    }

    /**
     * The room fields share the PATIENTDETAILS file with the patient fields, so clearing that file
     * at the end of an encounter also drops the scanned room. getRoomName falls back to SCANROOM
     * from here.
     */
    public static void saveRoomDataIntoSharedPreferences(Context context,String roomNumber,String roomID,String appointmentId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).edit();
        editor.putString(SCANROOM, roomNumber);
        editor.putString(ROOMID, roomID);
        editor.putString(APPOINTMENTID, appointmentId);
        editor.commit();
    }

    /**
     * Removes only the three room keys written by saveRoomDataIntoSharedPreferences, leaving the
     * patient fields in the same file untouched.
     */
    public static void removeRoomFromSharedPreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).edit();
        editor.remove(SCANROOM);
        editor.remove(ROOMID);
        editor.remove(APPOINTMENTID);
        editor.commit();
    }

    /**
     * Ends the encounter on the server and clears the local patient file only on confirmed
     * success. The request body holds encounterID, taken from the PATIENTDETAILS file, and
     * patientID, taken from getAllScriptId. The success, server-refusal, HTTP-error and
     * transport-failure branches all dismiss the shared dialog, show a toast and open
     * HomeActivity. Patient data is kept whenever the server did not report success.
     */
    public static void deletePatientFromSharedPreferences(final Context context){
        UtilMethods.showProgressBar(context);
        SharedPreferences prefs1 = context.getSharedPreferences(PATIENTDETAILS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();
        JSONObject jsonObject=new JSONObject();
        try {
            // This reads the ENCOUNTER_ID copy kept in PATIENTDETAILS, not the one in loginStatus
            // returned by getEncounterID. When no value is stored, the Android org.json put with a
            // null value leaves the key out of the body.
            jsonObject.put("encounterID",prefs1.getString(ENCOUNTER_ID,null));
            jsonObject.put("patientID",UtilMethods.getAllScriptId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiInterface apiInterfaceGetActivePatient = ApiClient.getClient3(context).create(ApiInterface.class);
        // The body is sent as the JSON text in a String, not as a serialized object.
        Call<EndPatientEncounterResponse> call = apiInterfaceGetActivePatient.getEndPatientEncounterResponse(jsonObject.toString());
        call.enqueue(new Callback<EndPatientEncounterResponse>() {
            @Override
            public void onResponse(Call<EndPatientEncounterResponse> call, Response<EndPatientEncounterResponse> response) {
                // The dialog is dismissed before the body is inspected, so every branch below runs
                // with the spinner already gone.
                if (response.isSuccessful()) {
                    UtilMethods.loadingDismiss();
                    try {
                        if (response.body().getSuccess()) {
                            // The patient number must be read here, before the clear below empties
                            // PATIENTDETAILS. If complaints were not flagged as uploaded, the
                            // upload is fired with an empty screen value, so it runs with no
                            // dialog, no toast and no flag update, and its result is not awaited.
                            Boolean isComplaintUploaded = isComplainsUploaded(context);
                            if (!isComplaintUploaded) {
                                SharedPreferences prefPatient = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE);
                                String patientNumber = prefPatient.getString(PATIENTID, null);
                                UtilMethods.getAllComplaintSaveStatus(patientNumber, "", context);
                            }
                            UtilMethods.showToast(context, response.body().getMessage());
                            // Clears the whole PATIENTDETAILS file. That includes the room and
                            // procedure keys saved there, not just the patient fields.
                            prefs1.edit().clear().commit();
                            Intent i = new Intent(context, HomeActivity.class);
                            context.startActivity(i);
                        } else {
                            UtilMethods.showToast(context, response.body().getMessage());
                            Intent i = new Intent(context, HomeActivity.class);
                            context.startActivity(i);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        UtilMethods.showToast(context, response.body().getMessage());
                        Intent i = new Intent(context, HomeActivity.class);
                        context.startActivity(i);
                    }
                } else {
                    UtilMethods.loadingDismiss();
                    // an unsuccessful response carries no body
                    UtilMethods.showToast(context, response.body() != null ? response.body().getMessage() : "Failed");
                    Intent i = new Intent(context, HomeActivity.class);
                    context.startActivity(i);
                }

            }

            // Transport failure, such as no connection or a timeout. The stored patient is left
            // intact and only a generic message is shown.
            @Override
            public void onFailure(Call<EndPatientEncounterResponse> call, Throwable t) {
                Log.e("Failure", t.toString());
                UtilMethods.loadingDismiss();
                UtilMethods.showToast(context, "Failed");
                Intent i = new Intent(context, HomeActivity.class);
                context.startActivity(i);
            }
        });

    }


    /**
     * The flag lives in its own uploadComplaint file and defaults to false when it has never been
     * written.
     */
    public static boolean isComplainsUploaded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("uploadComplaint", MODE_PRIVATE);
        return prefs.getBoolean(iS_COMPLAINT_UPLOADED, false);
    }

    public static void setComplainsUploaded(Context context,boolean isComplaint) {
        SharedPreferences.Editor editor = context.getSharedPreferences("uploadComplaint", MODE_PRIVATE).edit();
        editor.putBoolean(iS_COMPLAINT_UPLOADED, isComplaint);
        editor.commit();
    }

    /**
     * The screen argument switches the user-facing behaviour. With "complaints" the call shows the
     * progress dialog, a success toast and sets the uploaded flag. Any other value runs silently.
     * The screen argument must not be null, because equals is called on it. The encounter id comes
     * from getSelectedEncounter, not from the patient file.
     */
    public static void getAllComplaintSaveStatus(String patientId, final String screen, final Context context) {
        if(screen.equals("complaints")){
            UtilMethods.showProgressBar(context);
        }

        ApiInterface apiInterfaceAllcomaplint = ApiClient.getClient3(context).create(ApiInterface.class);
        Call<SaveAllComplaintsStatusResponse> call = apiInterfaceAllcomaplint.getSaveAllComplaintsStatus(patientId, UtilMethods.getSelectedEncounter(context));
        call.enqueue(new Callback<SaveAllComplaintsStatusResponse>() {
            @Override
            public void onResponse(Call<SaveAllComplaintsStatusResponse> call, Response<SaveAllComplaintsStatusResponse> response) {

                // Retrofit leaves body null for non-2xx responses, so this effectively requires a
                // successful response that parsed. response itself is never null in a Retrofit
                // callback.
                if (response != null && response.body() != null && screen.equals("complaints")) {
                    UtilMethods.showToast(context, "Complaints Uploaded Successfully");
                    UtilMethods.setComplainsUploaded(context,true);
                }
                // The dialog is dismissed whether or not a body arrived, matching the condition
                // under which it was shown.
                if (screen.equals("complaints")) {
                    UtilMethods.loadingDismiss();
                }
            }

            @Override
            public void onFailure(Call<SaveAllComplaintsStatusResponse> call, Throwable t) {
                if(screen.equals("complaints")) {
                    UtilMethods.loadingDismiss();
                }
            }
        });

    }

    public static void showToast(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }

    /**
     * Converts text in the pattern yyyy-MM-dd HH:mm:ss to MM/dd/yyyy and drops the time. When
     * parsing fails, the original string is returned unchanged instead of null. The default
     * lenient parser rolls out-of-range fields over, and it ignores any text after a matched
     * prefix.
     */
    public static String changeDateFormate(String dateString)  {

        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outFormat = new SimpleDateFormat("MM/dd/yyyy");


         Date date = null;
        try {
            date = inFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
            // date stays null only when parse threw, so this fallback is the failure path.
            String goal = date != null ? outFormat.format(date) : dateString;

        return goal;
    }

    /**
     * Returns false when the flag is absent, which includes the state after clerSharedPreferences
     * empties loginStatus.
     */
    public static boolean isLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean("isLogin", false);
    }

    /**
     * The flag, staff id and staff name are written in one commit, so readers see them change
     * together.
     */
    public static void setIsLogin(Context context, boolean isLogin, String staffId, String staffName) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putBoolean(ISLOGIN, isLogin);
        editor.putString(STAFFID, staffId);
        editor.putString(STAFFNAME, staffName);
        editor.commit();
    }

    /**
     * userName is stored under the EMAIL key and emailId under EMAILID, which is the value
     * getUserMailId returns.
     */
    public static void setemailPassword(Context context,  String emailId, String userName, String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();

        editor.putString(EMAILID, emailId);
        editor.putString(EMAIL, userName);
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    //set logged in user token
    public static void setToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();

        // getToken reads this back and returns an empty string when it is absent.
        editor.putString(BEARERTOKEN, token);
        editor.commit();
    }

    /**
     * Uses a separate key from the bearer token in the same loginStatus file, so the two tokens
     * are set and read independently.
     */
    public static void setMsToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(MS_BEARERTOKEN, token);
        editor.commit();
    }
   /**
    * Any exception while reading is swallowed and turned into an empty string, so callers cannot
    * tell a missing token from a failed read.
    */
   public static String getToken(Context context) {
        String token="";
        try {
             SharedPreferences pref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
             token = pref.getString(BEARERTOKEN, "");
        }catch (Exception e){}
        return token;
    }

    /**
     * Unlike getToken, this has no exception guard. An empty string means no token is stored.
     */
    public static String getMsToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        String token = pref.getString(MS_BEARERTOKEN, "");

        return token;
    }

    public static String getUserMailId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        String mailId = pref.getString(EMAILID, "");

        return mailId;
    }
    public static String getUserPass(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        String pass = pref.getString(PASSWORD, "");
        return pass;
    }
    /**
     * Lives in loginStatus, so clerSharedPreferences removes it on logout.
     */
    public static void setMsUserId(Context context, String user_id) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(MS_USER_ID, user_id);
        editor.commit();
    }

    public static String getMsUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        String MSuser_id = pref.getString(MS_USER_ID, "");
        return MSuser_id;
    }
    /**
     * Reads the same STAFFID key as getStaffID but defaults to an empty string, where getStaffID
     * defaults to "0".
     */
    public static String getUserStaffId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        String id = pref.getString(STAFFID, "");
        return id;
    }


    public static void setRoomName(Context context, String roomName) {
        SharedPreferences.Editor editor = context.getSharedPreferences("roomName", MODE_PRIVATE).edit();
        editor.putString(ROOMNAME, roomName);
        editor.commit();
    }

    /**
     * Two-level fallback: the roomName file first, then SCANROOM from PATIENTDETAILS, then an
     * empty string. The fallback read is evaluated even when ROOMNAME exists. For example, if
     * setRoomName was never called and saveRoomDataIntoSharedPreferences stored room number "12",
     * this returns "12".
     */
    public static String getRoomName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("roomName", MODE_PRIVATE);
        String name = pref.getString(ROOMNAME, context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).getString(SCANROOM, ""));
        return name;
    }

    /**
     * The Integer argument is unboxed by putInt, so passing null throws NullPointerException.
     */
    public static void setAppointmentId(Context context, Integer id) {
        SharedPreferences.Editor editor = context.getSharedPreferences("appointmentId", MODE_PRIVATE).edit();
        editor.putInt(APPTID, id);
        editor.commit();
    }

    /**
     * Returns 0 when no appointment has been saved.
     */
    public static int getAppointmentId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("appointmentId", MODE_PRIVATE);
        int id = pref.getInt(APPTID, 0);
        return id;
    }

    public static void setLocationId(Context context, int id) {
        SharedPreferences.Editor editor = context.getSharedPreferences("location", MODE_PRIVATE).edit();
        editor.putInt(LOCATION_ID, id);
        editor.commit();
    }

    /**
     * The default is 1, not 0, so callers cannot tell a stored 1 from an unset value.
     */
    public static int getlocationId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("location", MODE_PRIVATE);
        int id = pref.getInt(LOCATION_ID, 1);
        return id;
    }

    /**
     * Stored in loginStatus, so it is wiped along with the rest of the session by
     * clerSharedPreferences.
     */
    public static void setRole(Context context, String user_type) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(ROLE, user_type);
        editor.commit();
    }

    public static String getRole(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(ROLE, "");
    }


    /**
     * MAROLE, BAROLE and MRROLE are independent booleans, each defaulting to false. Nothing here
     * keeps them mutually exclusive.
     */
    public static void setIsMARole(Context context, Boolean isMA_Role) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putBoolean(MAROLE, isMA_Role);
        editor.commit();
    }

    public static Boolean getIsMARole(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean(MAROLE, false);
    }

    public static void setIsBARole(Context context, Boolean isBA_Role) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putBoolean(BAROLE, isBA_Role);
        editor.commit();
    }

    public static Boolean getIsBARole(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean(BAROLE, false);
    }
    public static void setIsMRRole(Context context, Boolean isMR_Role) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putBoolean(MRROLE, isMR_Role);
        editor.commit();
    }

    public static Boolean getIsMRRole(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean(MRROLE, false);
    }

    public static void setLoggedInUsername(Context context, String loggedInUsername) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(LOGGENIN_USERNAME, loggedInUsername);
        editor.commit();
    }

    public static String getLoggedInUsername(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(LOGGENIN_USERNAME, "");
    }

    public static void setAdmin(Context context, String admin) {

        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(ADMIN, admin);
        editor.commit();
    }

    public static String getAdmin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(ADMIN, "");
    }

    public static void setSuperDoc(Context context, String super_doc) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(SUPER_DOC, super_doc);
        editor.commit();
    }

    public static String getSuperDoc(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(SUPER_DOC, "");
    }

    /**
     * Writes ENCOUNTER_ID into loginStatus. This is a different file from the PATIENTDETAILS copy
     * that savePatientIntoSharedPreferences writes and the end-encounter request reads, so the two
     * values can differ.
     */
    public static void setEncounterID(Context context, String encounterID) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(ENCOUNTER_ID, encounterID);
        editor.commit();
    }

    public static String getEncounterID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(ENCOUNTER_ID, "");
    }

    /**
     * Kept under STAFFIDBYLIST, separate from the logged-in staff id under STAFFID.
     */
    public static void setStaffIdFromList(Context context, String staffID) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putString(STAFFIDBYLIST, staffID);
        editor.commit();
    }

    public static String getStaffIdFromList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(STAFFIDBYLIST, "");
    }

    public static void setIsFromListScreen(Context context, Boolean isFromListScreen) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putBoolean(ISFROMMALIST, isFromListScreen);
        editor.commit();
    }

    public static Boolean getIsFromListScreen(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean(ISFROMMALIST, false);
    }


    public static void setIsFromMAFlow(Context context, Boolean isFromMAFlow) {
        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.putBoolean(ISMAFLOW, isFromMAFlow);
        editor.commit();
    }

    public static Boolean getIsFromMAFlow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getBoolean(ISMAFLOW, false);
    }


    /**
     * Removes only the ISLOGIN entry and the entry whose key equals the username argument from
     * loginStatus. Tokens, roles and other session keys remain. The full teardown of tables and
     * preference files is done by logOut.
     */
    public static void Logout(Context context, String username, boolean isLogin) {

        SharedPreferences.Editor editor = context.getSharedPreferences("loginStatus", MODE_PRIVATE).edit();
        editor.remove(ISLOGIN);
        editor.remove(username);
        editor.commit();


    }

    /**
     * The procedure is stored in PATIENTDETAILS, so it is also dropped when a successful end of
     * encounter clears that file.
     */
    public static void saveScanProcedureDataIntoSharedPreferences(Context context, String procedure, String procedureId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).edit();
        editor.putString(scanProcedure, procedure);
        editor.putString(PROCEDUREID, procedureId);
        editor.commit();
    }
    /**
     * Removes only the two procedure keys and keeps the rest of the patient file.
     */
    public static void removeScanProcedureFromSharedPreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).edit();
        editor.remove(scanProcedure);
        editor.remove(PROCEDUREID);
        editor.commit();
    }

    //save scanned equipment object
    public static void saveScanEquipmentDataIntoSharedPreferences(Context context,String equipment) {
        // Stored as a plain string in PATIENTDETAILS, so it disappears with the patient. The full
        // equipment list kept in MyPreferences is not affected.
        SharedPreferences.Editor editor = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE).edit();
        editor.putString(EQUIPMENTNAME, equipment);
        editor.commit();
    }

    //save all equipments
    public static void SaveEquipmentIntosharedPreferences(Context context, ArrayList<Equipments> equipments) {

        // The whole list becomes one JSON array string under "Equipments". A null list serializes
        // as the text null, which getEquipmentsFromSharedPreferences later turns back into a null
        // list.
        SharedPreferences sharedPreferences  = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String chats = gson.toJson(equipments);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // The removal is committed on its own, then the put is committed by the same editor. The
        // final state is the new JSON under the key, but it takes two disk writes.
        prefsEditor.remove("Equipments").commit();
        prefsEditor.putString("Equipments", chats);
        prefsEditor.commit();
    }

    /**
     * Clears the entire MyPreferences file, not just the Equipments key.
     */
    public static void removeEquipments(Context context) {

        SharedPreferences pref = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    /**
     * An absent or empty stored string yields a new empty list. Otherwise Gson rebuilds the list
     * from the TypeToken, which keeps the Equipments element type that a raw ArrayList.class would
     * lose.
     */
    public static ArrayList<Equipments> getEquipmentsFromSharedPreferences(Context context){
        ArrayList<Equipments> equipmentsArrayList=new ArrayList<>();
        SharedPreferences mPrefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("Equipments", "");
        if (json.isEmpty()) {
            return equipmentsArrayList;
        } else {
            Type type = new TypeToken<ArrayList<Equipments>>() {
            }.getType();
            equipmentsArrayList = gson.fromJson(json, type);
            return equipmentsArrayList;
        }
    }

    /**
     * Defaults to "0" rather than an empty string when no staff id is stored.
     */
    public static String getStaffID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(STAFFID, "0");
    }

    public static String getPatientDOB(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(DOB, null);
    }

    /**
     * Returns the value stored under PATIENTID, which is the patientPatientXID argument of
     * savePatientIntoSharedPreferences, or null when no patient is saved.
     */
    public static String getPatientID(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(PATIENTID, null);
    }

    /**
     * Returns null when no staff name is stored, and sendRingerNotification dereferences this
     * result.
     */
    public static String getStaffName(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return prefs.getString(STAFFNAME, null);
    }

    /**
     * Holds a single supply: each call overwrites all five fields. The file name Supply is
     * distinct from Supplies, which holds the JSON list.
     */
    public static void addSupplyData(Context context, String itemNo, String item_Desc, String costEa, String trxMfrlot, String trxBinloc) {

        SharedPreferences.Editor editor = context.getSharedPreferences("Supply", MODE_PRIVATE).edit();
        editor.putString("item_no", itemNo);
        editor.putString("item_desc", item_Desc);
        editor.putString("cost_ea", costEa);
        editor.putString("trx_mfrlot", trxMfrlot);
        editor.putString("trx_binloc", trxBinloc);

        editor.commit();

    }

    /**
     * Same remove-then-put pattern as the equipment list, in its own CompletedProcedure file.
     */
    public static void saveCompletedProcedureListIntoSharedPreferences(Context context, ArrayList<String> completedProcedure) {

        SharedPreferences mPrefs = context.getSharedPreferences("CompletedProcedure", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(completedProcedure);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove("CompletedProcedure").commit();
        editor.putString("CompletedProcedure", json);
        editor.commit();

    }

    public static void removeCompletedProcedureListFromSharedPreferences(Context context){
        SharedPreferences pref = context.getSharedPreferences("CompletedProcedure", MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    /**
     * An empty stored string returns an empty list, and the text null returns null, as with the
     * other list readers.
     */
    public static ArrayList<String> getCompletedProcedureListFromSharedPreferences(Context context){
        ArrayList<String>  procedureArrayList=new ArrayList<>();
        SharedPreferences mPrefs = context.getSharedPreferences("CompletedProcedure", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("CompletedProcedure", "");
        if (json.isEmpty()) {
            return procedureArrayList;
        } else {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            procedureArrayList = gson.fromJson(json, type);
            return procedureArrayList;
        }
    }

    /**
     * The supplies list is serialized with Gson into the Supplies file. The earlier value is
     * removed and committed before the new one is put and committed.
     */
    public static void SaveSuppliesIntoSharedPreferences(Context context, ArrayList<Supplies> supplies) {

        SharedPreferences sharedPreferences  = context.getSharedPreferences("Supplies", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String chats = gson.toJson(supplies);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.remove("Supplies").commit();
        prefsEditor.putString("Supplies", chats);
        prefsEditor.commit();
    }

    public static void removeSuppliesFromSharedPreferences(Context context) {

        SharedPreferences pref = context.getSharedPreferences("Supplies", MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    /**
     * Mirrors getEquipmentsFromSharedPreferences for the supplies list: an empty string gives an
     * empty list, otherwise Gson rebuilds it with the TypeToken.
     */
    public static ArrayList<Supplies> getSuppliesFromSharedPreferences(Context context){
        ArrayList<Supplies> suppliesArrayList=new ArrayList<>();
        SharedPreferences mPrefs = context.getSharedPreferences("Supplies", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString("Supplies", "");
        if (json.isEmpty()) {
            return suppliesArrayList;
        } else {
            Type type = new TypeToken<ArrayList<Supplies>>() {
            }.getType();
            suppliesArrayList = gson.fromJson(json, type);
            return suppliesArrayList;
        }
    }

    /**
     * Empties seven preference files one after another, each with its own commit: Supplies,
     * Supply, loginStatus, MyPreferences, PATIENTDETAILS and the two named by Util constants.
     * Files not listed here, such as allScriptId, ehrid, madata and saveSelectedEncounter, are
     * left as they are.
     */
    public static void clerSharedPreferences(Context context) {

        SharedPreferences suppliesPref = context.getSharedPreferences("Supplies", MODE_PRIVATE);
        suppliesPref.edit().clear().commit();

        SharedPreferences suppliesPrefData = context.getSharedPreferences("Supply", MODE_PRIVATE);
        suppliesPrefData.edit().clear().commit();


        SharedPreferences loginStatusPref = context.getSharedPreferences("loginStatus", MODE_PRIVATE);
        loginStatusPref.edit().clear().commit();

        SharedPreferences eqPref = context.getSharedPreferences("MyPreferences", MODE_PRIVATE);
        eqPref.edit().clear().commit();

        SharedPreferences patientPref = context.getSharedPreferences(PATIENTDETAILS, MODE_PRIVATE);
        patientPref.edit().clear().commit();

        SharedPreferences schedulePref = context.getSharedPreferences(SCHEDULE_OVERVIEW, MODE_PRIVATE);
        schedulePref.edit().clear().commit();

        SharedPreferences locationDefaultPref = context.getSharedPreferences(LOCATION_DEFAULT, MODE_PRIVATE);
        locationDefaultPref.edit().clear().commit();
    }

    public static void setAllScriptId(Context context, String allScriptId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("allScriptId", MODE_PRIVATE).edit();
        editor.putString(ALLSCRIPTID, allScriptId);
        editor.commit();
    }

    /**
     * Returns an empty string when unset. The end-encounter request sends this value as its
     * patientID.
     */
    public static String getAllScriptId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("allScriptId", MODE_PRIVATE);
        String ehrid = pref.getString(ALLSCRIPTID, "");
        return ehrid;
    }


    public static void setEhrId(Context context, String ehrid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ehrid", MODE_PRIVATE).edit();
        editor.putString(EHRID, ehrid);
        editor.commit();
    }

    /**
     * Returns an empty string when no id has been stored in the ehrid file.
     */
    public static String getEhrId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("ehrid", MODE_PRIVATE);
        String ehrid = pref.getString(EHRID, "");
        return ehrid;
    }



    public static void setMaName(Context context, String maname) {
        SharedPreferences.Editor editor = context.getSharedPreferences("madata", MODE_PRIVATE).edit();
        editor.putString(MANAME, maname);
        editor.commit();
    }

    /**
     * Stored in its own madata file, which clerSharedPreferences does not empty.
     */
    public static String getMaName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("madata", MODE_PRIVATE);
        String maname = pref.getString(MANAME, "");
        return maname;
    }

    public static void setLocationName(Context context, String locationname) {
        SharedPreferences.Editor editor = context.getSharedPreferences("location_name", MODE_PRIVATE).edit();
        editor.putString(APPT_LOCATION, locationname);
        editor.commit();
    }

    public static String getLocationName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("location_name", MODE_PRIVATE);
        String locationname = pref.getString(APPT_LOCATION, "");
        return locationname;
    }

    /**
     * The room barcode has its own file, separate from the room fields kept in PATIENTDETAILS.
     */
    public static void saveRoomBarcode(Context context, String roombarcode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("saveRoomBarcode", MODE_PRIVATE).edit();
        editor.putString(ROOMBARCODE, roombarcode);
        editor.commit();
    }

    public static String getSavedRoomBarCode(Context context){
        SharedPreferences pref = context.getSharedPreferences("saveRoomBarcode", MODE_PRIVATE);
        String roombarcode = pref.getString(ROOMBARCODE, "");
        return roombarcode;
    }


    /**
     * getAllComplaintSaveStatus reads this value as the encounter argument of its request.
     */
    public static void saveSelectedEncounter(Context context, String encounterId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("saveSelectedEncounter", MODE_PRIVATE).edit();
        editor.putString(SAVESELECTEDENCOUNTERID, encounterId);
        editor.commit();
    }

    public static String getSelectedEncounter(Context context) {
        SharedPreferences pref = context.getSharedPreferences("saveSelectedEncounter", MODE_PRIVATE);
        String encounterId = pref.getString(SAVESELECTEDENCOUNTERID, "");
        return encounterId;
    }



    //Qr generating dialog
    public static void myQR_generator(Context context,final String fieldId,final String qrText,final String title,final boolean showText)
    {
        // The dialog is built fresh on every call. Only the close button dismisses it, since
        // outside touches are turned off.
        Log.e("HomeFragment" ," ----------------- myQR_generator() clicked ");

        //   ----------- show QR
        Dialog dialog = new Dialog(context);
        // The window feature has to be requested before setContentView. Android rejects
        // requestFeature once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.show_qr_dialog);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        ImageView closeButton = dialog.findViewById(R.id.dialogQRClose);
        ImageView showQR = dialog.findViewById(R.id.dialogQRShow);
        TextView QR_text = dialog.findViewById(R.id.dialogQRText);
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        closeButton.setOnClickListener(view -> dialog.dismiss());
        // The QR payload is a one-field JSON object, not the raw text. For example, fieldId
        // "roomId" with qrText "R1" encodes {"roomId":"R1"}, so a scanner must parse JSON to read
        // the value.
        JSONObject json = new JSONObject();
        try {
            json.put(fieldId ,qrText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        Log.e("UtilMethods" , "----------Json Object : " + jsonString);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Encodes a 250 by 250 module matrix, and BarcodeEncoder turns it into a bitmap. On
            // WriterException the image view simply stays empty.
            BitMatrix bitMatrix = multiFormatWriter.encode(jsonString, BarcodeFormat.QR_CODE, 250, 250);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmapPush = barcodeEncoder.createBitmap(bitMatrix);
            showQR.setImageBitmap(bitmapPush);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The caption shows the raw qrText, not the JSON that was encoded.
        if(showText) {
            QR_text.setVisibility(View.VISIBLE);
            QR_text.setText(qrText);
        }
        else
        {
            QR_text.setVisibility(View.GONE);
            QR_text.setText("");
        }
        dialogTitle.setText(title);

        dialog.show();
    }

    /**
     * Uses key "RoomID" in the Barcode file. This is unrelated to the ROOMID key that
     * saveRoomDataIntoSharedPreferences writes in PATIENTDETAILS.
     */
    public static void setRoomID(Context context , String data){
        SharedPreferences.Editor editor = context.getSharedPreferences("Barcode", MODE_PRIVATE).edit();
        editor.putString("RoomID", data);
        editor.commit();
    }
    public static String getRoomID(Context context){
        SharedPreferences pref = context.getSharedPreferences("Barcode", MODE_PRIVATE);
        String data = pref.getString("RoomID", "");
        return data;
    }

    /**
     * The preferred time is stored in the PatientSchedule file and getPrefTime returns an empty
     * string when unset.
     */
    public static void setPrefTime(Context context, String prefTime){
        SharedPreferences.Editor editor = context.getSharedPreferences("PatientSchedule", MODE_PRIVATE).edit();
        editor.putString(PREFERRED_TIME, prefTime);
        editor.commit();
    }
    public static String getPrefTime(Context context){
        SharedPreferences pref = context.getSharedPreferences("PatientSchedule", MODE_PRIVATE);
        String prefTime = pref.getString(PREFERRED_TIME, "");
        return prefTime;
    }

    // date validation
    public static boolean isValidDate(String strDate) {
        // Non-lenient parsing rejects impossible fields, such as month 13 or day 32, instead of
        // rolling them over. Single-digit month or day values are still accepted, and so is
        // trailing text after a valid date.
        SimpleDateFormat sdfrmt = new SimpleDateFormat("MM/dd/yyyy");
        sdfrmt.setLenient(false);
        try {
            sdfrmt.parse(strDate);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
    /**
     * Builds the admin device dialog. A list shows the active devices, a spinner filters them by
     * physical location, and three actions are offered: log out only this device locally, push a
     * logout to the devices of the chosen location, or push it to every listed device. It also
     * dismisses the shared progress dialog that showAllDevice opened.
     */
    public static void showLogoutDialog(Context mContext, ArrayList<ActiveDevicesList> resultResponses) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.logout_dialog, null);
        RecyclerView rvUsersList = view.findViewById(R.id.rvUserList);
        rvUsersList.setLayoutManager(new LinearLayoutManager(mContext));
        setupAdapter(mContext, resultResponses, rvUsersList);

        LinearLayout logout = view.findViewById(R.id.logoutFromThisDevice);
        LinearLayout allLogout = view.findViewById(R.id.logoutAllDevice);
        TextView logoutsend = view.findViewById(R.id.logoutLocation);
        Spinner filter = view.findViewById(R.id.spinner);
        ArrayList<String> location = new ArrayList<>();
        // Only devices with a non-null, non-empty location contribute to the spinner; devices
        // without one can still be reached through the logout-all action.
        for (int i = 0; i < resultResponses.size(); i++) {
            ActiveDevicesList list = resultResponses.get(i);
            if (list.getPhysical_location() != null
                    && !list.getPhysical_location().equals("")
                    && !list.getPhysical_location().isEmpty()) {
                location.add(list.getPhysical_location());
            }
        }

        UtilMethods.loadingDismiss();
        // The HashSet removes duplicate locations but loses their order. The placeholder is then
        // put at index 0, so position 0 always means no filter. For example, A, B, A becomes the
        // placeholder followed by A and B in an unspecified order.
        Set<String> noDups = new HashSet<String>(location);
        location.clear();
        location.addAll(noDups);
        location.add(0, "Select Location");

        CustomSpinnrAdapter filterAdapter = new CustomSpinnrAdapter(mContext, location);
        filter.setAdapter(filterAdapter);

        // temp is shared by the spinner listener and the location logout button and holds the
        // currently filtered devices. It is empty whenever the placeholder is selected.
        ArrayList<ActiveDevicesList> temp = new ArrayList<>();
        filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real location rebuilds temp from devices whose location equals it exactly. The
                // placeholder clears temp and shows the full list again.
                if (!location.get(position).equals("Select Location")) {
                    temp.clear();
                    for (ActiveDevicesList roomExam : resultResponses) {
                        if (roomExam.getPhysical_location() != null && !roomExam.getPhysical_location().isEmpty()) {
                            if (roomExam.getPhysical_location().equals(location.get(position))) {
                                temp.add(roomExam);
                            }
                        }
                    }
                    // A new adapter is set on each selection instead of updating the existing one.
                    setupAdapter(mContext, temp, rvUsersList);
                } else {
                    temp.clear();
                    setupAdapter(mContext, resultResponses, rvUsersList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        logoutsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // temp is non-empty exactly when a real location is selected, because every
                // spinner entry came from at least one device; otherwise the user is told to pick
                // a location.
                if(temp.size()>0) {
                    List<String> list = new ArrayList<>();
                    for (ActiveDevicesList deviceID : temp) {
                        // The device ids become the registration_ids of the push request built by
                        // sendRingerNotification.
                        list.add(deviceID.getDevice_ID());
                    }
                    if (isNetworkAvailable(mContext)) {
                        sendRingerNotification(mContext, "Admin Logout from your device", list);
                    }
                }else
                {
                    Toast.makeText(mContext, "Select Location First!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out only the local device through logOut; no push notification is sent.
                logOut(mContext);

            }
        });
        allLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Targets every device from the server list, ignoring the spinner filter.
                List<String> list = new ArrayList<>();
                for (ActiveDevicesList deviceID : resultResponses) {
                    String room_name = String.valueOf(deviceID.getRoom_name());
                    list.add(deviceID.getDevice_ID());
                }
                if (isNetworkAvailable(mContext)) {
                    sendRingerNotification(mContext, "Admin Logout from your device", list);
                }
            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    /**
     * Replaces the list's adapter with a new one over the given list. Nested scrolling is turned
     * off so the list scrolls together with the dialog content.
     */
    private static void setupAdapter(Context mContext, ArrayList<ActiveDevicesList> resultResponses, RecyclerView rvUsersList) {
        AvailableUserAdapter adapter = new AvailableUserAdapter(mContext, resultResponses);
        rvUsersList.setAdapter(adapter);
        rvUsersList.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts a data-only push message through the Firebase client. The body has the shape
     * {"data":{"type":"logout","message":...,"by":staff
     * name,"valueDate":time},"registration_ids":[device ids]}. The outcome is only logged, and
     * both callbacks dismiss the progress dialog.
     */
    public static void sendRingerNotification(Context mContext, String message, List<String> registered_user_token) {
        UtilMethods.showProgressBar(mContext);
        Date date = Calendar.getInstance().getTime();
        // The timestamp uses a 12-hour clock with an AM/PM marker, in the device's default locale
        // and time zone.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        String valueDate = dateFormat.format(date);
        JSONObject object = new JSONObject();
        try {
            object.put("type", "logout");
            object.put("message", message);
            // This needs a stored staff name: getStaffName returns null otherwise, and the
            // resulting NullPointerException is not a JSONException, so this catch does not handle
            // it.
            object.put("by", getStaffName(mContext).trim());
            object.put("valueDate",valueDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each device id becomes a string element of the JSON array.
        JSONArray jsonArray = new JSONArray(registered_user_token);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", object);
            jsonObject.put("registration_ids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface apiInterfaceRingerNotification = ApiClient.getFirebaseClient(mContext).create(ApiInterface.class);
        Call<Object> ringerNotificationCall = apiInterfaceRingerNotification.sendRingerNotification(jsonObject.toString());
        ringerNotificationCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    Log.e("RingerNotification", "Notification Sent!!");
                }
                UtilMethods.loadingDismiss();
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
              UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * Fetches the active device list and opens the logout dialog with it. A non-2xx response or a
     * null body closes the spinner and does nothing else, and a transport failure is only logged.
     */
    public static void showAllDevice(Context mContext) {
        UtilMethods.showProgressBar(mContext);
        ApiInterface apiInterface = ApiClient.getClient3(mContext).create(ApiInterface.class);
        Call<GetActivateDeviceResultResponse> call = apiInterface.getActivateDeviceSet();
        call.enqueue(new Callback<GetActivateDeviceResultResponse>() {
            @Override
            public void onResponse(Call<GetActivateDeviceResultResponse> call, Response<GetActivateDeviceResultResponse> response) {
                UtilMethods.loadingDismiss();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // If the server omits the list, showLogoutDialog fails on the null list;
                        // that exception is caught below and only logged.
                        ArrayList<ActiveDevicesList> resultResponses = response.body().getActive_devices();
                        showLogoutDialog(mContext, resultResponses);
                    } catch (Exception e) {
                        Timber.e("Exception ==> " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetActivateDeviceResultResponse> call, Throwable t) {
                Timber.e("onFailure ==> " + t.getMessage());
                UtilMethods.loadingDismiss();
            }
        });
    }

    /**
     * The order is fixed by AsyncTask. onPreExecute shows the spinner on the main thread,
     * doInBackground clears the Room tables off the main thread, and onPostExecute finishes the
     * logout back on the main thread. The preferences are therefore cleared only after every table
     * delete has run.
     */
    public static void logOut(Context mContext) {
        class Logout extends AsyncTask<Void, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
               UtilMethods.showProgressBar(mContext);
            }

            /**
             * The Room deletes run here because Room refuses database work on the main thread by
             * default. They run one after another in this order.
             */
            @Override
            protected Void doInBackground(Void... voids) {
                //Room Table to delete All Data
                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .scheduleManagementTodayDao()
                        .deleteAllTodaySchedules();
                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .scheduleManagementTodayDao()
                        .deleteAllLocPracLoaded();
                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .scheduleManagementTodayDao()
                        .deleteAllMaOfBAFlow();
                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .scheduleManagementTodayDao()
                        .deleteAllPatientsOfMA();

                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .internalInviteeDao()
                        .deleteAllInvitees();

                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .physicalLocationDao()
                        .deleteAllLocations();

                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .scheduleAppointmentDao()
                        .deleteAllAppointedLocalSchedules();
                DatabaseClient.getInstance(mContext).getAppDatabase()
                        .vovSchedulesDao()
                        .deleteAllSchedules();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                UtilMethods.loadingDismiss();

                SharedPreferences sharedPreferences = mContext.getSharedPreferences(LOGINSTATUS, MODE_PRIVATE);
                // clerSharedPreferences runs right after and empties loginStatus, so the values
                // written here do not survive; isLogin reads false afterwards because the key is
                // absent.
                UtilMethods.setIsLogin(mContext, false, sharedPreferences.getString(USERNAME, null), sharedPreferences.getString(STAFFID, null));
                UtilMethods.clerSharedPreferences(mContext);
                //Cancel the background communication related tasks
                WorkManager.getInstance(mContext).cancelUniqueWork("PWR");
                // NEW_TASK lets a non-Activity context start the activity. CLEAR_TASK removes the
                // existing back stack, so back cannot return to a logged-in screen.
                Intent logout = new Intent(mContext, LoginActivity.class);
                logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(logout);


            }
        }
        // AsyncTask.execute must be called on the main thread, and each Logout instance can be
        // executed only once, so every call creates a new one.
        Logout logout = new Logout();
        logout.execute();
    }
}
