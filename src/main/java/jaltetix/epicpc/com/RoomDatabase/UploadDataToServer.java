/*
 * Pushes appointments queued in the local database to the server, then follows each accepted one
 * with a reminder, a comment and an invitee request. callAddAppointmentAPI reads the rows from
 * scheduleAppointmentDao on an AsyncTask background thread and enqueues one Retrofit call per row.
 * Each response callback deletes or updates the local row, then calls notificationAPI,
 * callAddCommentAPI and callAddInviteeAPI. A response that reports no success deletes the row and
 * its invitees, while a failed call or empty body leaves them queued for the next run.
 * callingMultipleApis sends the same three follow-up requests together through RxJava zip and only
 * logs the combined result.
 */
package jaltetix.epicpc.com.RoomDatabase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentResponse;
import jaltetix.epicpc.com.pojo.AddCommentRequest;
import jaltetix.epicpc.com.pojo.AddCommentResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.RemindRequest;
import jaltetix.epicpc.com.pojo.RemindResponse;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.Util;
import jaltetix.epicpc.com.utils.UtilMethods;

public class UploadDataToServer {

    /**
     * Every database lookup, Retrofit client and SharedPreferences read goes through this context,
     * including those in callbacks that run after the calling method has returned.
     */
    public Context   context;
    /**
     * Reset to an empty list in onPreExecute, then replaced by the DAO result in doInBackground
     * only when the count query is above 0.
     */
    List<ScheduleAppointment> scheduleAppointmentList;

    // internal invitee list
    List<String> internalInviteeNameList;
    /**
     * The seven invitee lists are parallel, holding one entry per invitee at the same index. All
     * seven are recreated in each callback that has an appointment id, before being passed to
     * InviteVOVUserRequest.
     */
    List<String> internalInviteeEmailList;
    List<String> internalInviteePartIdList;
    List<String> internalInviteeLastNameList;
    List<String> internalInviteePhoneList;
    List<String> internalInviteeRecordList;
    List<String> internalInviteeTypeList;
    /**
     * These single-valued fields are overwritten on every pass of the invitee loop, so the request
     * carries the last invitee's values. Callbacks for different appointments share them too.
     */
    String logged_user_id;
    String meeting;
    int external;
    long appointment_id;
    String appointment_date;


    public UploadDataToServer(Context context){
        this.context   =  context;
    }

    /**
     * Returns as soon as the task starts; uploads finish later in Retrofit callbacks, and nothing
     * reports completion back to the caller.
     */
    public void callAddAppointmentAPI() {

        class InsertSchedule extends AsyncTask<Void, Void, Void> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Runs before doInBackground, so the field is an empty list rather than null once
                // the task has started.
                scheduleAppointmentList = new ArrayList<>();

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d("UploadDataToServer:", "callAddAppointmentAPI:onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // The count check skips the full row query when nothing is queued; with 0 rows the
                // task returns without building any request.
                if(DatabaseClient.getInstance(context).getAppDatabase().scheduleAppointmentDao().getScheduleApptCount()>0){
                    scheduleAppointmentList = DatabaseClient.getInstance(context).getAppDatabase().scheduleAppointmentDao().getAll();

                    // Each row gets its own call, and enqueue does not block. All requests are
                    // therefore in flight at once, and their callbacks can arrive in any order.
                    for (ScheduleAppointment scheduleAppointment : scheduleAppointmentList) {



                        // The request object only gathers the row's values; the call below unpacks
                        // them into separate arguments.
                        AddAppointmentRequest addAppointmentRequest = new AddAppointmentRequest();

                        addAppointmentRequest.setPatientId(scheduleAppointment.getPatient_id());
                        addAppointmentRequest.setDatetime(scheduleAppointment.getTime_slot());
                        addAppointmentRequest.setPractitioner(scheduleAppointment.getProvider());
                        addAppointmentRequest.setDuration(scheduleAppointment.getDuration());
                        addAppointmentRequest.setLocation(scheduleAppointment.getLocation());
                        addAppointmentRequest.setVisitType(scheduleAppointment.getVisit_type());


                        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);

                        Call<AddAppointmentResponse> call = apiInterface.addAppointmentCustom(addAppointmentRequest.getPatientId(),
                                addAppointmentRequest.getLocation(), addAppointmentRequest.getDatetime(),
                                addAppointmentRequest.getPractitioner(), addAppointmentRequest.getVisitType(),
                                addAppointmentRequest.getDuration(), addAppointmentRequest.getCreator_id());

                        // Retrofit runs onResponse or onFailure later, after doInBackground has
                        // returned; on Android these callbacks arrive on the main thread by
                        // default.
                        call.enqueue(new Callback<AddAppointmentResponse>() {
                            @Override
                            public void onResponse(Call<AddAppointmentResponse> call, Response<AddAppointmentResponse> response) {

                                // A null body, as Retrofit gives for a non-2xx status, skips all
                                // handling, so the row and its invitees stay queued for a later
                                // run.
                                if (response != null && response.body() != null) {
                                    if (response.body().getSuccess()) {

                                        // The local row number links the appointment to its
                                        // invitee rows, and callAddInviteeAPI reuses it to delete
                                        // them once the invitees are accepted.
                                        int internal_invitee_appt_id = scheduleAppointment.getNumber();
                                        // Invitees are read before the row is deleted, which
                                        // cascades to them.
                                        List<InternalInvitee> internalInviteeList = DatabaseClient.getInstance(context).getAppDatabase().internalInviteeDao().getAllRows(internal_invitee_appt_id);
                                        // The local row is deleted only when the body carries a
                                        // return value and a confirmation with an appointment id;
                                        // otherwise it stays queued.
                                        if(response.body().getReturn() != null && response.body().getConfirmationDetails() != null && response.body().getConfirmationDetails().getAptId()!=null){
                                            DatabaseClient.getInstance(context).getAppDatabase().scheduleAppointmentDao().deleteSChedule(scheduleAppointment.getNumber());

                                        }


                                        // Without confirmation details there is no server id, so
                                        // the reminder, comment and invitee steps are all skipped.
                                        if (response.body().getConfirmationDetails() == null)
                                            return;
                                        // The server's appointment id and date come from the
                                        // confirmation. The id must parse as a long for the
                                        // reminder and invitee steps below.
                                        String appt_id = response.body().getConfirmationDetails().getAptId();
                                        String appt_date = response.body().getConfirmationDetails().getDate();
                                        // local database
                                        DatabaseClient.getInstance(context).getAppDatabase().scheduleAppointmentDao().updateApptId(scheduleAppointment.getNumber(), response.body().getConfirmationDetails().getAptId());
                                            // send reminders (notifications)
                                            // add comments and send involved internal and external invitees

                                        if(appt_id != null && !appt_id.isEmpty()) {


                                            // Long.valueOf throws NumberFormatException on a
                                            // non-numeric id, which ends this callback before the
                                            // comment and invitee calls are made.
                                            notificationAPI(Long.valueOf(response.body().getConfirmationDetails().getAptId()));
                                            // The queued row is passed along so the comment text
                                            // comes from the same ScheduleAppointment.
                                            callAddCommentAPI(appt_id,scheduleAppointment);
                                            // query internal invitees
                                            if (internalInviteeList != null) {
                                                // create lists

                                                internalInviteeNameList = new ArrayList<>();
                                                internalInviteeEmailList = new ArrayList<>();
                                                internalInviteeLastNameList = new ArrayList<>();
                                                internalInviteePhoneList = new ArrayList<>();
                                                internalInviteeRecordList = new ArrayList<>();
                                                internalInviteeTypeList = new ArrayList<>();
                                                internalInviteePartIdList = new ArrayList<>();
                                                // Example: with two invitees, each list ends with
                                                // two entries in invitee order, while
                                                // logged_user_id, meeting and external hold the
                                                // second invitee's values. With an empty list, the
                                                // loop leaves the scalar fields as an earlier
                                                // callback or the defaults set them.
                                                for (int i = 0; i < internalInviteeList.size(); i++) {
                                                    internalInviteePartIdList.add(internalInviteeList.get(i).partId);
                                                    internalInviteeNameList.add(internalInviteeList.get(i).firstname);
                                                    internalInviteeEmailList.add(internalInviteeList.get(i).email);
                                                    internalInviteeLastNameList.add(internalInviteeList.get(i).lastname);
                                                    internalInviteePhoneList.add(internalInviteeList.get(i).mobile);
                                                    internalInviteeRecordList.add(internalInviteeList.get(i).records);
                                                    internalInviteeTypeList.add(internalInviteeList.get(i).type);
                                                    logged_user_id = internalInviteeList.get(i).logged_user_id;
                                                    meeting = internalInviteeList.get(i).meeting;
                                                    external = internalInviteeList.get(i).getExternal();
                                                    // Long.valueOf has already parsed the same text
                                                    // above, so this parse cannot fail once the loop is
                                                    // reached.
                                                    appointment_id = Long.parseLong(appt_id);
                                                    appointment_date = appt_date;
                                                }

                                                // Several adjacent constructor parameters are
                                                // List<String>, so swapping two of them would still
                                                // compile but send the wrong data.
                                                InviteVOVUserRequest inviteVOVUserRequest = new InviteVOVUserRequest(appointment_id, internalInviteePartIdList, appointment_date, internalInviteeTypeList, internalInviteeNameList, internalInviteeLastNameList, internalInviteeEmailList, logged_user_id, internalInviteePhoneList, meeting, external, internalInviteeRecordList);
                                                // The local row number is passed so the invitee rows
                                                // can be deleted once the server accepts them.
                                                callAddInviteeAPI(inviteVOVUserRequest,internal_invitee_appt_id);

                                            }

                                        }

                                    } else {

                                        // An explicit unsuccessful response removes the row and
                                        // its invitees locally, so a rejected appointment is not
                                        // sent again.
                                        DatabaseClient.getInstance(context).getAppDatabase().scheduleAppointmentDao().deleteSChedule(scheduleAppointment.getNumber());
                                        DatabaseClient.getInstance(context).getAppDatabase().internalInviteeDao().deleteInvitee(scheduleAppointment.getNumber());


                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<AddAppointmentResponse> call, Throwable t) {

                                // The row is left untouched, so the next callAddAppointmentAPI run
                                // sends it again.
                                Log.e("UploadDataToServer", "callAddAppointmentAPI:failed");
                            }
                        });

                    }
                }
                // Returns before any callback has run, so onPostExecute logs when queuing is done
                // rather than when the uploads finish.
                return null;
            }
        }

        // A new task is created per call because an AsyncTask instance can be executed only once.
        InsertSchedule schedule = new InsertSchedule();
        schedule.execute();
    }

    /**
     * Sends a reminder keyed by the server appointment id; its outcome is not reported back to
     * callAddAppointmentAPI.
     */
    private void notificationAPI(Long apptID) {

        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);

        RemindRequest remindRequest = new RemindRequest();
        remindRequest.setAptId(apptID);

        Call<RemindResponse> remindCall = apiInterface.remindAppointment(remindRequest);
        remindCall.enqueue(new Callback<RemindResponse>() {
            @Override
            public void onResponse(Call<RemindResponse> call, Response<RemindResponse> response) {
                try {

                    // A present body counts as success and needs no further action; a missing body
                    // shows an "Error" toast through UtilMethods.showToast with the stored
                    // context.
                    if (response.body() != null) {
                    } else {
                        UtilMethods.showToast(context, "Error");
                    }

                } catch (Exception e) {
                    // Any exception raised while handling the response is printed and swallowed
                    // here.
                    e.printStackTrace();
                }
            }

            // A failed reminder call does nothing, and the reminder is not retried.
            @Override
            public void onFailure(Call<RemindResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the queued row's comment against the server appointment id; the result is ignored
     * however the call ends.
     */
    private void callAddCommentAPI( String appointmentID,ScheduleAppointment scheduleAppointment) {

        class AddComment extends AsyncTask<Void, Void, Void> {

            ApiInterface apiService;
            SharedPreferences prefs;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs before doInBackground, so the client and preferences are ready
                // when the request is built.
                apiService = ApiClient.getClient3(context).create(ApiInterface.class);
                prefs = context.getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.d("UploadDataToServer:", "callAddAppointmentAPI:onPostExecute");
            }

            @Override
            protected Void doInBackground(Void... voids) {
                AddCommentRequest commentRequest = new AddCommentRequest();
                commentRequest.setAppointmentId(appointmentID);
                commentRequest.setComment(scheduleAppointment.getComment());
                // Staff id and name come from the LOGINSTATUS preferences, and each is null when
                // its key has never been stored.
                commentRequest.setCommentedById(prefs.getString(Util.STAFFID, null));
                commentRequest.setCommentedByName(prefs.getString(Util.STAFFNAME, null));

                Call<AddCommentResponse> commentCall = apiService.addComment(commentRequest);

                // enqueue returns at once, so doInBackground ends before the comment response
                // arrives.
                commentCall.enqueue(new Callback<AddCommentResponse>() {
                    @Override
                    public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<AddCommentResponse> call, Throwable t) {

                    }
                });

                return null;
            }
        }

        AddComment addComment = new AddComment();
        addComment.execute();
    }

    /**
     * Only a successful body deletes the local invitee rows for the given row number; any other
     * outcome leaves them in place.
     */
    private void callAddInviteeAPI(InviteVOVUserRequest inviteVOVUserRequest, int internal_invitee_appt_id) {


        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);

        Call<AddVOVUserResponse> call = apiInterface.inviteVovUser(inviteVOVUserRequest);
        call.enqueue(new Callback<AddVOVUserResponse>() {
            @Override
            public void onResponse(Call<AddVOVUserResponse> call, Response<AddVOVUserResponse> response) {

                if (response != null && response.body() != null) {
                    if (response.body().isSuccess())
                        DatabaseClient.getInstance(context).getAppDatabase().internalInviteeDao().deleteInvitee(internal_invitee_appt_id);
                }

            }

            @Override
            public void onFailure(Call<AddVOVUserResponse> call, Throwable t) {

            }
        });


    }

    /**
     * Sends the invitee, comment and reminder requests in parallel and waits for all three; unlike
     * the callback path, it reads and writes no local rows.
     */
    public void callingMultipleApis(InviteVOVUserRequest inviteVOVUserRequest,String appointmentID,ScheduleAppointment scheduleAppointment ) {

        ApiInterface apiInterface = ApiClient.getClient3(context).create(ApiInterface.class);

        SharedPreferences prefs = context.getSharedPreferences(Util.LOGINSTATUS, Context.MODE_PRIVATE);
        RemindRequest remindRequest = new RemindRequest();
        // Long.valueOf throws NumberFormatException here if appointmentID is not numeric, before
        // any request is built.
        remindRequest.setAptId(Long.valueOf(appointmentID));

        AddCommentRequest commentRequest = new AddCommentRequest();
        commentRequest.setAppointmentId(appointmentID);
        commentRequest.setComment(scheduleAppointment.getComment());
        commentRequest.setCommentedById(prefs.getString(Util.STAFFID, null));
        commentRequest.setCommentedByName(prefs.getString(Util.STAFFNAME, null));

        Observable<AddVOVUserResponse> responseVOV = apiInterface.inviteVovUserObservable(inviteVOVUserRequest);
        Observable<AddCommentResponse> addCommentResponseObservable = apiInterface.addCommentObservable(commentRequest);
        Observable<RemindResponse> remindResponseObservable = apiInterface.remindAppointmentObservable(remindRequest);

        // Each source subscribes on the io scheduler, so the three calls run concurrently. zip
        // emits once every source has produced its first item, and an error from any source goes
        // to onError instead.
        Observable.zip(responseVOV.subscribeOn(Schedulers.io()), addCommentResponseObservable.subscribeOn(Schedulers.io()), remindResponseObservable.subscribeOn(Schedulers.io()), new Function3<AddVOVUserResponse, AddCommentResponse, RemindResponse, List<String>>() {
            @Override
            public List<String> apply(AddVOVUserResponse addVOVUserResponse, AddCommentResponse addCommentResponse, RemindResponse remindResponse) {

                // Result order is fixed: invitee, then comment, then reminder response, each
                // serialized to JSON by Gson.
                List<String> result = new ArrayList<>();
                Gson gson = new Gson();
                String voVUserResponseString = gson.toJson(addVOVUserResponse);
                String commentResponseString = gson.toJson(addCommentResponse);
                String remindResponseString = gson.toJson(remindResponse);


                result.add(voVUserResponseString);
                result.add(commentResponseString);
                result.add(remindResponseString);
                return result;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> s) {



                        // Indexes 0 to 2 follow the order set in apply, so each log line matches
                        // one response.
                        Log.d("Rxjav","s is the list with all the data");
                        Log.d("Rxjav",s.get(0));
                        Log.d("Rxjav",s.get(1));
                        Log.d("Rxjav",s.get(2));

                    }

                    @Override
                    public void onError(Throwable e) {


                        // String.valueOf turns a null message into the text "null", since
                        // Android's Log rejects a null message.
                        Log.e("Rxjav",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
