/*
 * Declares, for Retrofit, the HTTP endpoints the app calls. Each abstract method fixes a verb, a
 * relative path and how its arguments travel: query string, form fields, multipart parts, a path
 * segment or a converted body. Retrofit builds the implementation at runtime, and nothing here
 * holds state. The base URL, the converters that turn bodies into objects and the adapter that
 * allows Observable returns all come from the Retrofit instance that creates this interface. Most
 * methods return a Call, which sends nothing until the caller runs execute or enqueue; three
 * return an RxJava Observable. Several paths are declared more than once, differing only in which
 * parameters are sent or in the type the reply is decoded into.
 */
package jaltetix.epicpc.com.utils;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import jaltetix.epicpc.com.model.AddVOVUserRequest;
import jaltetix.epicpc.com.model.AppVersionModel;
import jaltetix.epicpc.com.model.CheckInMessageResponse;
import jaltetix.epicpc.com.model.CreateChat.Chat;
import jaltetix.epicpc.com.model.CreateChat.CreateChatResponse;
import jaltetix.epicpc.com.model.DocumentTypeModel;
import jaltetix.epicpc.com.model.DocumentsModel;
import jaltetix.epicpc.com.model.GetMsUsers.GetMsUsersResponse;
import jaltetix.epicpc.com.model.GetVitalsResponse;
import jaltetix.epicpc.com.model.GroupVideoResponse;
import jaltetix.epicpc.com.model.InviteVOVUserRequest;
import jaltetix.epicpc.com.model.Isabel.AgeGroupResponse;
import jaltetix.epicpc.com.model.Isabel.DiagnosesChecklistResponse;
import jaltetix.epicpc.com.model.Isabel.WhyDiagnosesResponse;
import jaltetix.epicpc.com.model.LogInRequestModel;
import jaltetix.epicpc.com.model.LoginQrResponse;
import jaltetix.epicpc.com.model.MAListResponse;
import jaltetix.epicpc.com.model.MAScList;
import jaltetix.epicpc.com.model.MsChatItem.MsUserChats;
import jaltetix.epicpc.com.model.MsChatList;
import jaltetix.epicpc.com.model.MsUser;
import jaltetix.epicpc.com.model.NewOrdersModel;
import jaltetix.epicpc.com.model.PatientBarCode;
import jaltetix.epicpc.com.model.PatientOrdersModel;
import jaltetix.epicpc.com.model.ProcedureCountModel;
import jaltetix.epicpc.com.model.ProcedureRequest;
import jaltetix.epicpc.com.model.SaveImageRequest;
import jaltetix.epicpc.com.model.ScheduleMgmtTodayResponseNewApi;
import jaltetix.epicpc.com.model.SearchUserResponse;
import jaltetix.epicpc.com.model.SendMsMessage.ChatMessage;
import jaltetix.epicpc.com.model.SendMsMessage.SendMsChatResponse;
import jaltetix.epicpc.com.model.UploadPatientDoc;
import jaltetix.epicpc.com.pojo.AccessTokenResponse;
import jaltetix.epicpc.com.pojo.AddAppointmentRequest;
import jaltetix.epicpc.com.pojo.AddAppointmentResponse;
import jaltetix.epicpc.com.pojo.AddCommentRequest;
import jaltetix.epicpc.com.pojo.AddCommentResponse;
import jaltetix.epicpc.com.pojo.AddCommentResponseForSharedVisit;
import jaltetix.epicpc.com.pojo.AddEquipmentResponse;
import jaltetix.epicpc.com.pojo.AddVOVUserResponse;
import jaltetix.epicpc.com.pojo.AllLocationsResponse;
import jaltetix.epicpc.com.pojo.AllUsersResponse;
import jaltetix.epicpc.com.pojo.AppVersionResponse;
import jaltetix.epicpc.com.pojo.AppointmentDetailsResponse;
import jaltetix.epicpc.com.pojo.AvailableRoomsResponse;
import jaltetix.epicpc.com.pojo.AvailableRoomsResponseFromMenu;
import jaltetix.epicpc.com.pojo.BugEnhancementResponse;
import jaltetix.epicpc.com.pojo.CheckInResponse;
import jaltetix.epicpc.com.pojo.CommentRequest;
import jaltetix.epicpc.com.pojo.CommentResponse;
import jaltetix.epicpc.com.pojo.CommonResponse;
import jaltetix.epicpc.com.pojo.CommunicationResponse;
import jaltetix.epicpc.com.pojo.ComplaintListResponse2;
import jaltetix.epicpc.com.pojo.ConfirmHistoryResponse;
import jaltetix.epicpc.com.pojo.DeleteComplaintResponse2;
import jaltetix.epicpc.com.pojo.EncounterResponse;
import jaltetix.epicpc.com.pojo.EndPatientEncounterResponse;
import jaltetix.epicpc.com.pojo.GetActivateDeviceResultResponse;
import jaltetix.epicpc.com.pojo.GetAppointmentDataResponse;
import jaltetix.epicpc.com.pojo.GetAvailableScheculeResponse2;
import jaltetix.epicpc.com.pojo.GetAvailableTimeBlocksResponse;
import jaltetix.epicpc.com.pojo.GetCancelOrderResponse;
import jaltetix.epicpc.com.pojo.GetCarriersResponse;
import jaltetix.epicpc.com.pojo.GetCompletedProcedureResponse;
import jaltetix.epicpc.com.pojo.GetConditionResponse;
import jaltetix.epicpc.com.pojo.GetEncounterIdResponse;
import jaltetix.epicpc.com.pojo.GetInsuranceDetailsResponse;
import jaltetix.epicpc.com.pojo.GetLabOrderResultRequest;
import jaltetix.epicpc.com.pojo.GetLabOrderResultResponse;
import jaltetix.epicpc.com.pojo.GetLabOrdersWithStatusResponse;
import jaltetix.epicpc.com.pojo.GetLastVisitResponse;
import jaltetix.epicpc.com.pojo.GetLocationResponse;
import jaltetix.epicpc.com.pojo.GetMedScanSupplyResponse;
import jaltetix.epicpc.com.pojo.GetMedicationResponse;
import jaltetix.epicpc.com.pojo.GetPatientScheduleResponse;
import jaltetix.epicpc.com.pojo.GetPractitionerInfoResponse;
import jaltetix.epicpc.com.pojo.GetPreferredDataResponse;
import jaltetix.epicpc.com.pojo.GetProcedureListResponse;
import jaltetix.epicpc.com.pojo.GetProviderResponse;
import jaltetix.epicpc.com.pojo.GetReviewHistoryResponse;
import jaltetix.epicpc.com.pojo.GetRoomStatusResponse;
import jaltetix.epicpc.com.pojo.GetThreadResponse;
import jaltetix.epicpc.com.pojo.GetVisitTypeListResponse;
import jaltetix.epicpc.com.pojo.IncognitoStatusRequest;
import jaltetix.epicpc.com.pojo.InviteParticipantResponse;
import jaltetix.epicpc.com.pojo.LatestReviewNoteResponse;
import jaltetix.epicpc.com.pojo.LocationResponse;
import jaltetix.epicpc.com.pojo.LoginResponse;
import jaltetix.epicpc.com.pojo.LoginResponseModel;
import jaltetix.epicpc.com.pojo.NewEncounterResponse;
import jaltetix.epicpc.com.pojo.NotificationReadResponse;
import jaltetix.epicpc.com.pojo.NotificationResponse;
import jaltetix.epicpc.com.pojo.ParticipantsListResponse;
import jaltetix.epicpc.com.pojo.PatientCheckInRequest;
import jaltetix.epicpc.com.pojo.PatientCheckInResponse;
import jaltetix.epicpc.com.pojo.PatientCheckInResponseNew;
import jaltetix.epicpc.com.pojo.PatientCheckOutResponse;
import jaltetix.epicpc.com.pojo.QuestionnaireResponse;
import jaltetix.epicpc.com.pojo.RemindRequest;
import jaltetix.epicpc.com.pojo.RemindResponse;
import jaltetix.epicpc.com.pojo.RemoveAllParticipantResponse;
import jaltetix.epicpc.com.pojo.RemoveVOVUserRequest;
import jaltetix.epicpc.com.pojo.RemoveVOVUserResponse;
import jaltetix.epicpc.com.pojo.RolesListResponse;
import jaltetix.epicpc.com.pojo.RoomApptStatusResponse;
import jaltetix.epicpc.com.pojo.RoomCleaningResponse;
import jaltetix.epicpc.com.pojo.SaveAllComplaintsStatusResponse;
import jaltetix.epicpc.com.pojo.SaveAppointmentResponse;
import jaltetix.epicpc.com.pojo.SaveBarcodeResponse;
import jaltetix.epicpc.com.pojo.SaveComplaintResponse;
import jaltetix.epicpc.com.pojo.SaveDocumentImageResponse;
import jaltetix.epicpc.com.pojo.SaveImageResponse;
import jaltetix.epicpc.com.pojo.SaveNotesResponseModel;
import jaltetix.epicpc.com.pojo.SaveOrderAndResultResponse;
import jaltetix.epicpc.com.pojo.SaveOrdersAndResultsRequest;
import jaltetix.epicpc.com.pojo.SaveProcedureResponse;
import jaltetix.epicpc.com.pojo.SaveVitalsRequest;
import jaltetix.epicpc.com.pojo.SaveVitalsResponse;
import jaltetix.epicpc.com.pojo.ScanEquipmentResponse;
import jaltetix.epicpc.com.pojo.ScanPatientResponse;
import jaltetix.epicpc.com.pojo.ScanRoomResponse;
import jaltetix.epicpc.com.pojo.ScannedOrdersCount;
import jaltetix.epicpc.com.pojo.ScheduleManagementTodayResponse;
import jaltetix.epicpc.com.pojo.SendFcmRequest;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceRequest;
import jaltetix.epicpc.com.pojo.SendNotificationToDeviceResponse;
import jaltetix.epicpc.com.pojo.ShareVisitAppointmentResponse;
import jaltetix.epicpc.com.pojo.StatusChangeRequest;
import jaltetix.epicpc.com.pojo.StatusChangeResponse;
import jaltetix.epicpc.com.pojo.SubcategoryListResponse;
import jaltetix.epicpc.com.pojo.SuperDocLocationResponse;
import jaltetix.epicpc.com.pojo.SuperDocQuickLaunchRequest;
import jaltetix.epicpc.com.pojo.SuperDocQuickLaunchResponse;
import jaltetix.epicpc.com.pojo.SymptomstListResponse;
import jaltetix.epicpc.com.pojo.UploadDriverLicenseResponse;
import jaltetix.epicpc.com.pojo.UploadInsuranceResponse;
import jaltetix.epicpc.com.pojo.VideoRequestStaffListResponse;
import jaltetix.epicpc.com.pojo.VovLocations;
import jaltetix.epicpc.com.pojo.VovSchedulesResponse3;
import jaltetix.epicpc.com.pojo.VovStaffListResponse;

/**
 * A returned Call can be executed or enqueued only once; clone() gives a fresh copy for a retry,
 * and calling the method again builds a new request.
 */
public interface ApiInterface {

    /**
     * Sent as an application/x-www-form-urlencoded body; a null argument drops that field instead
     * of sending it, so a null never reaches the server as a value.
     */
    @FormUrlEncoded
    @POST("schedule_mgmt/updateAppointmentDetails")
    Call<Object> updateMADetails(@Field("appt_id") String appId,@Field("ma") String maName,@Field("ma_id") String maId,
                                 @Field("room") String room, @Field("status") String status);


    @POST("")
    Call<JSONObject> saveMedication(@Query("staffId") String staffId,@Query("patientId") String patientId,@Query("medicationId") String medicationId,@Query("medicationName") String medicationName);

    /**
     * Each RequestBody becomes one form-data part under the annotation's name, which is what the
     * server reads, not the Java parameter name; a null body is skipped, so that field is simply
     * missing from the upload.
     */
    @Multipart
    @POST("insurance_details")
    Call<UploadInsuranceResponse> uploadInsurance(@Part("allscripts_id") RequestBody API_KEY, @Part("coverage") RequestBody coverage, @Part("group_no") RequestBody groupNo,
                                                  @Part("group_name") RequestBody groupName,
                                                  @Part("carrier_ID") RequestBody carrier_ID, @Part("carrier_abbr") RequestBody carrier_abbr, @Part("carrier_name") RequestBody carrier_name,
                                                  @Part("effective_date") RequestBody effective_date, @Part("end_date") RequestBody end_date, @Part("relationship") RequestBody relationship,
                                                  @Part("subscriber_first_name") RequestBody subscriber_first_name, @Part("subscriber_last_name") RequestBody subscriber_last_name, @Part("subscriber_dob") RequestBody subscriber_dob, @Part("have_insurance") RequestBody have_insurance, @Part("certificate_No") RequestBody certificateNo);


    /**
     * A GET with both values in the query string; a null room omits that parameter from the URL.
     */
    @GET("video/access_token")
    Call<AccessTokenResponse> getAccessToken(@Query("client_name") String request, @Query("room") String customRoomName);

    /**
     * All four values go in the query string, so this POST carries an empty body.
     */
    @POST("driver_license")
    Call<UploadDriverLicenseResponse> uploadDriverLicense(@Query("allscripts_id") String req_1, @Query("license_number") String req_2, @Query("license_name") String req_3, @Query("expiration_date") String req_4);

    /**
     * Takes the same three parts as the next method, and both decode the reply as
     * GetInsuranceDetailsResponse; only the path differs.
     */
    @Multipart
    @POST("get_existing_insurance_details")
    Call<GetInsuranceDetailsResponse> getExistingInsuranceDetails(@Part("allscripts_id") RequestBody API_KEY, @Part("have_insurance") RequestBody have_insurance,@Part("coverage") RequestBody coverage);

    /**
     * Posts to the same path as uploadInsurance but with just three of its parts, so the server
     * sees a shorter form on the same endpoint.
     */
    @Multipart
    @POST("insurance_details")
    Call<GetInsuranceDetailsResponse> getInsuranceDetails(@Part("allscripts_id") RequestBody API_KEY, @Part("have_insurance") RequestBody have_insurance,@Part("coverage") RequestBody coverage);


    /**
     * Every value is a String in the query. group_users_ids and group_ids each carry one pre-built
     * string, so any list must be joined by the caller and is then URL-encoded as a single value.
     */
    @POST("appointments/groupvideo_save")
    Call<GroupVideoResponse> startGroupVideo(@Query("date") String date, @Query("group_users_ids") String users, @Query("group_ids") String groups, @Query("topic_comment") String topic, @Query("duration") String duration, @Query("logged_user_id") String logged_user_id);


    /**
     * Sent as a form body. The three methods that follow differ in encoding: getAppVersion uses
     * the query string, addAppointmentToEHR a converted JSON body, and getLatestAppVersion a form
     * field.
     */
    @FormUrlEncoded
    @POST("qrlogin")
    Call<LoginQrResponse> doLoginQRCode(@Field("user_id") String userId);
    // QR code login


    @GET("version")
    Call<AppVersionResponse> getAppVersion(@Query("type") String type);
    // App latest version


    @Headers("Content-Type:application/json")
    @POST("appointments/saveAppointment")
    Call<AddAppointmentResponse> addAppointmentToEHR(@Body AddAppointmentRequest addAppointmentRequest);
    // Add appointment details to allscripts EHR



    @FormUrlEncoded
    @POST("appversion")
    Call<AppVersionModel> getLatestAppVersion(@Field("apptype") String apptype);



    /**
     * The checkout payload is a String built by the caller, and the header labels it JSON. How
     * that String is written to the wire depends on the converter factories registered on the
     * Retrofit instance. Several methods below take a String body in the same way.
     */
    @Headers("Content-Type:application/json")
    @POST("patients/checkOut")
    Call<PatientCheckOutResponse> patientCheckOut(@Body String jsonObject);
   // Patient checkout



    @GET("patients/checkin")
    Call<PatientCheckInResponse> patientCheckin(@Query("patientId") String patientId);
   // Patient Checkin




    @Headers("Content-Type:application/json")
    @POST("appointments/save")
    Call<AddAppointmentResponse> addAppointment(@Body AddAppointmentRequest addAppointmentRequest);
    // Add an appointment properly with API




    @POST("appointments/save")
    Call<AddAppointmentResponse> addAppointmentCustom(@Query("patientId") String patientId, @Query("location") String location, @Query("datetime") String datetime, @Query("practitioner") String practitioner, @Query("visitType") String visitType,  @Query("duration") String duration, @Query("creator_id") String creator_id);
    // Add an appointment with details passed as query parameters




    @Headers("Content-Type:application/json")
    @POST("appointments/saveShared")
    Call<ShareVisitAppointmentResponse> addASharedppointment(@Query("patientId") String patientId, @Query("location") String location, @Query("visitType") String visitType, @Query("include_caremanager") int include_caremanager, @QueryMap Map<String, String> appointmentDateTimeQuery, @QueryMap Map<String, String> providerAndPracticeQuery);
   // Add shared appointment


    @Headers("Content-Type:application/json")
    @POST("appointments/getAvailableSchedule")
    Call<GetAvailableScheculeResponse2> getAvailaibleScheduleResponse(@Body String getAvailaibleScheduleRequest);
    // Get practitioner available schedule




    @Headers("Content-Type:application/json")
    @POST("appointments/getLastVisit")
    Call<GetLastVisitResponse> getLastVisitResponse(@Body String getLastVisitRequest);
   // Get last visit



    @Headers("Content-Type:application/json")
    @POST("appointments/getScheduleByPatient")
    Call<GetPatientScheduleResponse> getPatientSchedule(@Body String getPatientScheduleRequest);
   // Get patient schedule



    @Headers("Content-Type:application/json")
    @POST("appointments/save")
    Call<SaveAppointmentResponse> getSavePatientScheduleResponse(@Body String getSavePatientScheduleRequest);
   // Add an appointment



    @Headers("Content-Type:application/json")
    @POST("appointments/save")
    Call<AddAppointmentResponse> getSavePatientScheduleResponseCustom(@Query("patientId") String patientId, @Query("location") String location, @Query("datetime") String datetime, @Query("practitioner") String practitioner, @Query("visitType") String visitType,  @Query("duration") String duration, @Query("creator_id") String creator_id, @Query("department") String department);
   // Add an appointment with details passed as query parameters



    @Headers("Content-Type:application/json")
    @POST("patients/endPatientEncounter")
    Call<EndPatientEncounterResponse> getEndPatientEncounterResponse(@Body String endPatientEncounterRequest);
    // End patient encounter



    @GET("patients/medications")
    Call<GetMedicationResponse> getMedicationsList(@Query("ASPatientID") String ASPatientID);

    /**
     * Uses the same ASPatientID query name as getMedicationsList just above, so one patient id
     * serves both lookups.
     */
    @GET("patients/conditions")
    Call<GetConditionResponse> getConditionsList(@Query("ASPatientID") String ASPatientID);


    /**
     * Both the barcode and the token travel in the URL as query values, URL-encoded by Retrofit.
     */
    @GET("getitemdesc")
    Call<GetMedScanSupplyResponse> getScanMedSupplies(@Query("barcode") String barcode, @Query("token") String token);
    // Scan Supply Information



    @GET("active_visit_types")
    Call<GetVisitTypeListResponse> getVisitTypeList(@Query("abbreviation") String Affiliates);
    // List of visit types


    @GET("active_location")
    Call<GetLocationResponse> getLocationList(@Query("abbreviation") String Affiliates);
    // List of location



    @GET("active_practitioners")
    Call<GetPractitionerInfoResponse> getPractitionerList();



    /**
     * Takes no parameters, so every call fetches the whole carrier list the server returns.
     */
    @GET("getCarriers")
    Call<GetCarriersResponse> getCarriers();


    /**
     * Overloaded with the next method. Calling this one, or calling the other with a null vov,
     * yields the same request, because Retrofit omits null query values.
     */
    @GET("physical_locations")
    Call<LocationResponse> getLocations();


    /**
     * vov is an Integer rather than an int, so passing null leaves it out of the URL entirely.
     */
    @GET("physical_locations")
    Call<LocationResponse> getLocations(@Query("vov") Integer vov);



    /**
     * Reaches get_locations_list, while getLocationsForQuickLaunch reaches getLocationsList. Both
     * decode into SuperDocLocationResponse, so the two replies must share that shape.
     */
    @GET("get_locations_list")
    Call<SuperDocLocationResponse> getSuperDocLocations();


    /**
     * The JSON Content-Type header is sent on a GET that has no body.
     */
    @GET("getLocationsList")
    @Headers("Content-Type:application/json")
    Call<SuperDocLocationResponse> getLocationsForQuickLaunch();


    /**
     * The configured converter serializes the request object into the POST body.
     */
    @POST("SuperDocQuickLaunch")
    Call<SuperDocQuickLaunchResponse> generateAppointmentID(@Body SuperDocQuickLaunchRequest superDocQuickLaunchRequest);


    /**
     * Removing one participant sends a body object here, while removeAllParticipants below passes
     * room and participant in the query string.
     */
    @POST("video/remove_participant")
    Call<RemoveVOVUserResponse> removeVovUser(@Body RemoveVOVUserRequest removeVOVUserRequest);


    /**
     * add_vov_user is declared three times. This call sends an AddVOVUserRequest body,
     * inviteVovUser sends an InviteVOVUserRequest body, and a third method is the Observable form
     * of the invite. On the wire they differ only in body content.
     */
    @POST("add_vov_user")
    Call<AddVOVUserResponse> addVovUser(@Body AddVOVUserRequest addVOVUserRequest);


    /**
     * Same path and reply type as addVovUser; only the serialized body differs.
     */
    @POST("add_vov_user")
    Call<AddVOVUserResponse> inviteVovUser(@Body InviteVOVUserRequest inviteVOVUserRequest);


    /**
     * Returning Observable needs an RxJava call adapter factory on the Retrofit instance, or
     * Retrofit rejects the method when building its call. Nothing is sent until subscription, and
     * each new subscription sends the invite again.
     */
    @POST("add_vov_user")
    Observable<AddVOVUserResponse> inviteVovUserObservable(@Body InviteVOVUserRequest inviteVOVUserRequest);



    /**
     * Posts appointment_id in the query and decodes QuestionnaireResponse. fetchComment posts a
     * CommentRequest body to the same path and decodes CommentResponse.
     */
    @POST("appointment_comments")
    Call<QuestionnaireResponse> getQuestionnaire(@Query("appointment_id") int appointment_id);


    @Headers("Content-Type:application/json")
    @POST("appointment_comments")
    Call<CommentResponse> fetchComment(@Body CommentRequest commentRequest);


    /**
     * addComment and addCommentObservable send the same body to the same path; the Observable form
     * suits callers that chain on RxJava.
     */
    @Headers("Content-Type:application/json")
    @POST("add_comment")
    Call<AddCommentResponse> addComment(@Body AddCommentRequest addCommentRequest);


    /**
     * As with inviteVovUserObservable, nothing is posted until the Observable is subscribed, and
     * each subscription posts the comment again.
     */
    @Headers("Content-Type:application/json")
    @POST("add_comment")
    Observable<AddCommentResponse> addCommentObservable(@Body AddCommentRequest addCommentRequest);


    /**
     * Also hits add_comment, but every value travels in the query string and the reply is read as
     * AddCommentResponseForSharedVisit. The JSON header is declared although no body parameter
     * exists.
     */
    @Headers("Content-Type:application/json")
    @POST("add_comment")
    Call<AddCommentResponseForSharedVisit> addCommentSharedVisit(@Query("appointment_id") String appointment_id, @Query("comment") String comment, @Query("commented_by_id") String commented_by_id, @Query("commented_by_name") String commented_by_name);



    /**
     * Every parameter is a boxed Integer, so a null is left out of the URL rather than sent as
     * zero.
     */
    @POST("schedule_management/checkin")
    Call<CheckInResponse> checkInResponse(@Query("room") Integer room, @Query("pid") Integer pid, @Query("prid") Integer prid, @Query("aptid") Integer aptid, @Query("clear") Integer clear);



    /**
     * The three import calls decode into Object, so callers must cast the reply. If the reply is
     * decoded by Gson, Object yields nested maps, lists, strings and doubles rather than a typed
     * model.
     */
    @Headers("Content-Type:application/json")
    @POST("appointments/getAppointmentByChangeDTTM")
    Call<Object> importSchedulesByDate(@Query("startDate") String startDate);

    /**
     * Posts patientId in the query to getScheduleByPatient, the same path getPatientSchedule uses
     * with a String body.
     */
    @Headers("Content-Type:application/json")
    @POST("appointments/getScheduleByPatient")
    Call<Object> importSchedulesByPatient(@Query("patientId") String patientId);


    /**
     * Targets getSchedulesByPatientId, a different path from the method above despite taking the
     * same parameter.
     */
    @Headers("Content-Type:application/json")
    @POST("appointments/getSchedulesByPatientId")
    Call<Object> importSchedulesByPatientId(@Query("patientId") String patientId);


    /**
     * remindAppointment and the Observable variant below send the same RemindRequest body to
     * notify.
     */
    @Headers("Content-Type:application/json")
    @POST("notify")
    Call<RemindResponse> remindAppointment(@Body RemindRequest remindRequest);


    /**
     * The reminder is posted once for each subscription to the returned Observable, not when this
     * method is called.
     */
    @Headers("Content-Type:application/json")
    @POST("notify")
    Observable<RemindResponse> remindAppointmentObservable(@Body RemindRequest remindRequest);



    /**
     * The deletion payload is a caller-built String body, handled by the converter as described at
     * patientCheckOut.
     */
    @Headers("Content-Type:application/json")
    @POST("complaints/delete")
    Call<DeleteComplaintResponse2> deleteComplaint(@Body String deleteComplaintRequestModel);



    /**
     * Thirteen query values, including free-text notes, are URL-encoded into the address of this
     * POST. Null values are dropped, so omitted fields never appear in the request.
     */
    @POST("complaints/save")
    Call<SaveComplaintResponse> completeComplaint(@Query("ID") String complainID, @Query("staffId") String staffId, @Query("patientId") String patientId, @Query("roomId") String roomId, @Query("symptomId") String symptomId, @Query("subCategoryId") String subCategoryId, @Query("onSet") String onSet, @Query("duration") String duration, @Query("course") String course, @Query("severity") String severity, @Query("notes") String notes,  @Query("encounterID") String encounterID, @Query("appointment_id") String appointment_id);


    /**
     * The note is free text carried in the query string and URL-encoded by Retrofit; the body
     * stays empty.
     */
    @POST("confirmHistory/save")
    Call<ConfirmHistoryResponse> confirmHistory(@Query("staffId") String staffId,@Query("patientId") String patientId,
                                                @Query("roomId") String roomId,@Query("note") String note);


    /**
     * The getSaveAllComplaintsStatus GET that follows uses the same patientId and encounter_id
     * query names as this call.
     */
    @POST("complaints/savenote")
    Call<SaveNotesResponseModel> saveNote(@Query("patientId") String patientId, @Query("notes") String notes, @Query("type") String type, @Query("procedureId") String procedureId, @Query("fromSource") String fromSource, @Query("encounter_id") String encounter_id);
    // Save notes


    @GET("complaints/save_allscript")
    Call<SaveAllComplaintsStatusResponse> getSaveAllComplaintsStatus(@Query("patientId") String patientId, @Query("encounter_id") String encounter_id);


    /**
     * The request is a caller-built String body, passed to the converter as described at
     * patientCheckOut.
     */
    @Headers("Content-Type:application/json")
    @POST("orders")
    Call<GetProcedureListResponse> getProcedureList(@Body String getProcedureListRequest);


    /**
     * Like getProcedureList, this takes a caller-built String body under the JSON header, but it
     * posts to labsOrders.
     */
    @Headers("Content-Type:application/json")
    @POST("labsOrders")
    Call<GetLabOrdersWithStatusResponse> getLabOrdersWithStatus(@Body String getLabOrdersWithStatusRequest);


    /**
     * appointment_id is the only input and goes in the query; the JSON header is declared without
     * a body.
     */
    @Headers("Content-Type:application/json")
    @POST("get_appointment_details")
    Call<AppointmentDetailsResponse> getAppointmentDetails(@Query("appointment_id") String appointment_id);
    // Get details of shared visit appointment as a patient


    @POST("rooms/scan")
    Call<ScanRoomResponse> getRoomInfo(@Query("barcode") String barcode, @Query("staffId") String  staffId, @Query("patientId") String  patientId, @Query("assistant") String assistant);


    /**
     * roomId is a primitive int, so a value is always sent, under the query name RoomID with its
     * capitals exactly as written.
     */
    @POST("getRoomAppointmentStatus")
    Call<RoomApptStatusResponse> getRoomApptStatus(@Query("RoomID") int roomId);


    /**
     * The PatientBarCode object becomes the JSON body, whereas saveBarcode and getScanEquipments
     * below take caller-built String bodies.
     */
    @Headers("Content-Type:application/json")
    @POST("patients/scan")
    Call<ScanPatientResponse> getPatient(@Body PatientBarCode patientBarCode);
    //Scan Patients barcode



    @Headers("Content-Type:application/json")
    @POST("patients/savebarcode")
    Call<SaveBarcodeResponse> saveBarcode(@Body String saveBarcodeRequest);
    // Save Supply Information


    @Headers("Content-Type:application/json")
    @POST("equipments/scan")
    Call<ScanEquipmentResponse> getScanEquipments(@Body String scanEquipmentRequestModel);
    // Scan Equipments


    @POST("add_equipment.php")
    Call<AddEquipmentResponse> AddEquipment(@Query("procedureId") String procedureId, @Query("equipmentName") String equipmentName, @Query("staffId") String staffId);


    /**
     * Both barcode and statusChange go in the query of an otherwise empty POST.
     */
    @POST("rooms/changeStatus")
    Call<RoomCleaningResponse> scanRoomClean(@Query("barcode") String barcode,@Query("statusChange") String statusChange);
    // Change room status



    @GET("reviewHistory")
    Call<GetReviewHistoryResponse> getReviewHistoryList(@Query("patientId") String PatientId);
    // Get review history


    @GET("latestReview")
    Call<LatestReviewNoteResponse> latestReviewNote(@Query("patientId") String patientId);


    /**
     * saveProcedure and saveDocumentImage below take String bodies, while
     * getCompletedProcedureResponse takes a ProcedureRequest object for the converter to
     * serialize.
     */
    @Headers("Content-Type:application/json")
    @POST("procedures/save")
    Call<SaveProcedureResponse> saveProcedure(@Body String saveProcedureRequest);
    // Save a complete procedure


    @Headers("Content-Type:application/json")
    @POST("procedures/SaveDocumentImage")
    Call<SaveDocumentImageResponse> saveDocumentImage(@Body String saveDocumentImageRequest);


    @Headers("Content-Type:application/json")
    @POST("procedures/getCompleteProcedure")
    Call<GetCompletedProcedureResponse> getCompletedProcedureResponse(@Body ProcedureRequest procedureRequest);


    /**
     * The JSON header rides on a GET whose only input is the patient id in the query.
     */
    @GET("patients/preferred")
    @Headers("Content-Type:application/json")
    Call<GetPreferredDataResponse> getPreferredDataResponse(@Query("patientId") String patientId);
    // Get preferred data


    @GET("getProvidersByPhysicalLocId")
    @Headers("Content-Type:application/json")
    Call<GetProviderResponse> getProvideeByPhysicalLocID(@Query("physical_location_id") int physical_location_id);
    // Get providers for a particular physical location


    @GET("getImages")
    Call<DocumentsModel> getOrderDocuments(@Query("allscriptsid") String allscriptsid, @Query("orderid") String orderid);
    // Get order documents


    @GET("schedule_overview/documenttypes")
    Call<DocumentTypeModel> getDocumentTypes();


    /**
     * Reads the full symptom list. getSubcategoryList below narrows the lookup by passing a
     * symptomId in the query.
     */
    @GET("getSymptomstList")
    Call<SymptomstListResponse> getSymptomstList();
    // Get symptoms list


    @GET("getSubcategoryList")
    Call<SubcategoryListResponse> getSubcategoryList(@Query("symptomId") String symptomId);
    // Get sub-category list


    @POST("neworders")
    Call<NewOrdersModel> getOrdersFromEHR(@Query("ehr_id") String ehr_id);
    // Get orders from EHR


    @GET("getOrderforSchedule")
    Call<PatientOrdersModel> getOrdersForPatient(@Query("patientID") int patientID);


    /**
     * The JSON header is sent on a GET without a body; staff_name travels with patientId and
     * appt_Id in the query.
     */
    @Headers("Content-Type:application/json")
    @GET("get_encounters")
    Call<EncounterResponse> getEncounterList(@Query("patientId") String patientId, @Query("staff_name") String staff_name, @Query("appt_Id") String appt_Id);
   // Get all appointment encounters


    @POST("patients/getEncounterID")
    Call<GetEncounterIdResponse> getEncounterId(@Query("apptId") String apptId, @Query("XID") String XID);



    /**
     * The reply is decoded into Object, as with the import calls above, so callers must cast it.
     */
    @Headers("Content-Type:application/json")
    @POST("schedule_management/updateAppointmentStatus")
    Call<Object> setAppointmentStatus(@Body String setAppointmentStatusRequest);


    /**
     * Takes three query filters; a null one is omitted from the URL.
     */
    @GET("complaints/list")
    Call<ComplaintListResponse2> getComplainttList(@Query("patientId") String patientId, @Query("encounterID") String encounterID, @Query("appointment_id") String appointment_id);
    // complaint list


    @POST("patientRoomStatus")
    Call<PatientCheckInResponseNew> doPatientCheckIn(@Body PatientCheckInRequest patientCheckInRequest);



    /**
     * Four methods named for VOV schedules follow. The first two share a path and parameter order,
     * and the second adds a vov flag.
     */
    @GET("get_vov_schedules")
    Call<VovSchedulesResponse3> getVOVSchedules(@Query("from") String fromApptDate, @Query("to") String toApptDate, @Query("StaffId") String staffId, @Query("location") String location, @Query("practitioner") String logged_user_id, @Query("platform") String platform);

    /**
     * The extra vov is a primitive int, so every call includes it, zero included.
     */
    @GET("get_vov_schedules")
    Call<VovSchedulesResponse3> getVOVSchedules(@Query("from") String fromApptDate, @Query("to") String toApptDate, @Query("StaffId") String staffId, @Query("location") String location, @Query("practitioner") String logged_user_id, @Query("platform") String platform, @Query("vov") int vov);

    /**
     * Shares its name with the method below, but it goes to get_vov_schedules, not
     * get_vov_schedules_new, and takes practitioner first. Java picks the overload by argument
     * count and types, so a call with six Strings lands here.
     */
    @GET("get_vov_schedules")
    Call<VovSchedulesResponse3> getVOVSchedulesNew(@Query("practitioner") String practitioner, @Query("from") String fromApptDate, @Query("to") String toApptDate, @Query("location") String location, @Query("platform") String platform, @Query("StaffId") String staffId);

    /**
     * A call with seven arguments ending in an int selects this overload, the only one of the four
     * that uses get_vov_schedules_new.
     */
    @GET("get_vov_schedules_new")
    Call<VovSchedulesResponse3> getVOVSchedulesNew(@Query("from") String fromApptDate, @Query("to") String toApptDate, @Query("StaffId") String staffId, @Query("location") String location, @Query("practitioner") String practitioner, @Query("platform") String platform, @Query("vov") int vov);



    /**
     * Sends the search term and type in the query; the reply type is shared with searchPatient
     * below.
     */
    @GET("contact/search_contact_and_users")
    @Headers("Content-Type:application/json")
    Call<CommunicationResponse> searchContact(@Query("term") String term, @Query("type") String type);


    /**
     * Sends only the term, to a different search path, and decodes the reply as
     * SearchUserResponse.
     */
    @GET("contact/search_patients_users")
    @Headers("Content-Type:application/json")
    Call<SearchUserResponse> searchPatientByName(@Query("term") String term);


    /**
     * Uses a different path from searchPatientByName, but decodes into the CommunicationResponse
     * type that searchContact uses.
     */
    @GET("patient_search")
    @Headers("Content-Type:application/json")
    Call<CommunicationResponse> searchPatient(@Query("term") String term);




    /**
     * getVideoRequestStaffList also reads staff_list and decodes it into
     * VideoRequestStaffListResponse, so both types must fit the same reply.
     */
    @GET("staff_list")
    Call<VovStaffListResponse> getStaffList();



    /**
     * The no-argument overload hits get_vov_locations. The overload below takes a staff id, hits
     * get_vov_schedules_new and still decodes into VovLocations.
     */
    @GET("get_vov_locations")
    Call<VovLocations> getVOVLocations();



    /**
     * A null staffId drops the only parameter, leaving a bare GET on get_vov_schedules_new.
     */
    @GET("get_vov_schedules_new")
    Call<VovLocations> getVOVLocations(@Query("StaffId") String staffId);



    /**
     * The Java parameter named from is sent under the query name participant.
     */
    @POST("video/remove_all")
    Call<RemoveAllParticipantResponse> removeAllParticipants(@Query("room") String room, @Query("participant") String from);



    /**
     * Every detail of the bug log, free-text desc included, is URL-encoded into the query. The
     * JSON header stands on a POST that has no body.
     */
    @Headers("Content-Type:application/json")
    @POST("log/mob_create")
    Call<BugEnhancementResponse> logBugEnhancement(@Query("id") String id, @Query("type") String type, @Query("module") String module, @Query("browser") String browser, @Query("desc") String desc);
    // Log details about the app bug to the server



    @FormUrlEncoded
    @POST("loginLdap")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password, @Field("barcode") String barcode);
    // LDAP login




    @Headers("Content-Type:application/json")
    @POST("login")
    Call<LoginResponseModel> loginFOrToken(@Body LogInRequestModel logInRequestModel);



    /**
     * The email id travels in the query of this POST, and the body stays empty.
     */
    @POST("fetchnotification")
    Call<NotificationResponse> fetchNotifications(@Query("email_id") String email_id);




    /**
     * Five methods post to todayLocationSchedules, filtering by location, provider, medical
     * assistant id, patient name, or location and provider together. The server receives only the
     * query names passed.
     */
    @POST("schedule_management/todayLocationSchedules")
    Call<ScheduleManagementTodayResponse> getScheduleManagementTodayByLocation(@Query("physical_location_id") int physical_location_id);



    /**
     * provider_id is a String here but an int in getScheduleManagementTodayByLocationProvider;
     * either way Retrofit writes it into the URL as text.
     */
    @POST("schedule_management/todayLocationSchedules")
    Call<ScheduleManagementTodayResponse>  getScheduleManagementTodayByProvider(@Query("provider_id") String provider_id);




    /**
     * Same path as the two methods above, filtered here by ma_id alone.
     */
    @POST("schedule_management/todayLocationSchedules")
    Call<ScheduleManagementTodayResponse> getIncompleteProceduresPatientsForMA(@Query("ma_id") String ma_id);



    @GET("schedule_management/get-active-devices")
    Call<GetActivateDeviceResultResponse> getActivateDeviceSet();


    /**
     * The reply is decoded as a JSON array into List<MAListResponse>; location is the only form
     * field.
     */
    @FormUrlEncoded
    @POST("getmedicalassistants")
    Call<List<MAListResponse>> getMaForBAFlow(@Field("location") String location);


    /**
     * Takes no parameters, so the POST body is empty; the reply is again a JSON array of
     * MAListResponse.
     */
    @POST("getmaswithcount")
    Call<List<MAListResponse>> getMAsWithCount();


    @GET("schedule_management/ma-list")
    Call<MAScList> getMAList();


    /**
     * aptid and ma go in the query under the JSON header, and the reply is decoded into Object.
     */
    @Headers("Content-Type:application/json")
    @POST("schedule_management/medicalAssisstant")
    Call<Object> setMedicalAssistantEpicDB(@Query("aptid") String aptiId, @Query("ma") String username);



    /**
     * Three methods post the same id to room/available. This one keeps the raw Gson JsonObject,
     * while the next two decode the same reply into AvailableRoomsResponse or
     * AvailableRoomsResponseFromMenu.
     */
    @POST("room/available")
    Call<JsonObject> getAvailableRoomsnew(@Query("id")Integer id);




    @POST("room/available")
    Call<AvailableRoomsResponse> getAvailableRooms(@Query("id") Integer id);




    @POST("room/available")
    Call<AvailableRoomsResponseFromMenu> getAvailableRoomsFromMenu(@Query("id") Integer id);




    /**
     * The reply is a JSON array, read into an ArrayList of GetRoomStatusResponse entries.
     */
    @GET("rooms/get_room_current_status")
    Call<ArrayList<GetRoomStatusResponse>> getRoomStatus(@Query("location") String location);




    /**
     * The IncognitoStatusRequest object is serialized as the body by the configured converter.
     */
    @POST("incognito_status")
    Call<CommonResponse> setIncognitoStatus(@Body IncognitoStatusRequest incognitoStatusRequest);



    /**
     * The status change travels as a serialized StatusChangeRequest body under the JSON header.
     */
    @Headers("Content-Type:application/json")
    @POST("vov_status_change")
    Call<StatusChangeResponse> changeStatusVOV(@Body StatusChangeRequest statusChangeRequest);



    /**
     * Sends ten form fields; any null value is omitted, so the server sees only the fields that
     * were set.
     */
    @FormUrlEncoded
    @POST("add_vov_user_invite")
    Call<InviteParticipantResponse> inviteParticipant(@Field("appointment_id") String appointment_id, @Field("participant_id") String participant_id, @Field("appointment_date") String appointment_date, @Field("type") String type, @Field("msg") String msg, @Field("invitor_name") String invitor_name, @Field("participant_name") String participant_name, @Field("from_email") String from_email, @Field("to_email") String to_email, @Field("logged_user_id") String logged_user_id);
   // Invite others to join a visit



    @POST("participant_list")
    Call<ParticipantsListResponse> getParticipants(@Query("apt_id") String appt_id);




    /**
     * sid is sent in the query, and the reply is kept as a raw JsonObject.
     */
    @POST("delete-checkin-phreesia-link-message")
    Call<JsonObject> deletePhreesiaMessage(@Query("sid") String sid);


    /**
     * Requests the first page without any page parameter; the next method adds one.
     */
    @GET("get-checkin-twilio-sms-list")
    @Headers("Content-Type:application/json")
    Call<CheckInMessageResponse> getPhreesiaMessages();


    /**
     * page is a String, so a null page produces the same request as the method above.
     */
    @GET("get-checkin-twilio-sms-list")
    @Headers("Content-Type:application/json")
    Call<CheckInMessageResponse> getPhreesiaMessagesNextOrPrevPages(@Query("page") String page);



    /**
     * The email goes in the query string of a POST with an empty body.
     */
    @POST("getThreadsByUser")
    Call<GetThreadResponse> getAllThreads(@Query("email") String email);


    @POST("getOtherFirebaseUsers")
    Call<AllUsersResponse> getFirebaseUsers();



    /**
     * The role slug is URL-encoded and placed in the path in place of {roleslug}; the reply is a
     * JSON array.
     */
    @POST("userslist/{roleslug}")
    Call<List<MAListResponse>> getMaListFromServer(@Path("roleslug") String roleslug);



    @GET("roles/all")
    @Headers("Content-Type:application/json")
    Call<RolesListResponse> getRoles();



    /**
     * This method and getTodaysAllScheduledPatients send identical requests and decode the same
     * type.
     */
    @GET("schedule_management/today")
    Call<ScheduleManagementTodayResponse> getScheduleManagementToday();


    @GET("schedule_management/today")
    Call<ScheduleManagementTodayResponse> getTodaysAllScheduledPatients();



    /**
     * Location and provider are both primitive ints, so both always appear in the query.
     */
    @POST("schedule_management/todayLocationSchedules")
    Call<ScheduleManagementTodayResponse>  getScheduleManagementTodayByLocationProvider(@Query("physical_location_id") int physical_location_id,@Query("provider_id") int providerId);



    /**
     * Three paged variants follow. Each passes one filter plus an int page that is always sent.
     */
    @POST("schedule_mgmt/getSchedulesByToday")
    Call<ScheduleMgmtTodayResponseNewApi> getTodaySchedulesByLocation(@Query("physical_location_id") int physical_location_id,@Query("page")  int page);


    @POST("schedule_mgmt/getSchedulesByToday")
    Call<ScheduleMgmtTodayResponseNewApi> getTodaySchedulesByProvider(@Query("provider_id") String providerId,@Query("page") int page);


    @POST("schedule_mgmt/getSchedulesByToday")
    Call<ScheduleMgmtTodayResponseNewApi> getTodaySchedulesPatientsForMA(@Query("ma_id") String ma_id,@Query("page") int page);

    /**
     * Filters today's schedules by patient_name, sent in the query.
     */
    @POST("schedule_management/todayLocationSchedules")
    Call<ScheduleManagementTodayResponse> searchTodaySchedules(@Query("patient_name") String patient_name);



    /**
     * ids is a single string, so several ids must already be joined by the caller.
     */
    @POST("NotificationReadUpdate")
    Call<NotificationReadResponse> getNotificationreadResponse(@Query("ids") String ids);



    /**
     * The SendFcmRequest object is serialized as the body by the configured converter.
     */
    @POST("savevovfcmtoken")
    Call<CommonResponse> sendFcmToken(@Body SendFcmRequest sendFcmRequest);




    @GET("staff_list")
    Call<VideoRequestStaffListResponse> getVideoRequestStaffList();



    @POST("sendNotificationToDevice")
    Call<SendNotificationToDeviceResponse> sendNotificationToDevice(@Body SendNotificationToDeviceRequest sendNotificationToDeviceRequest);



    /**
     * ehr_id goes in the query of this POST.
     */
    @POST("getschdulebypatientnumber")
    Call<ProcedureCountModel> getProceduresCount(@Query("ehr_id") String ehr_id);





    /**
     * location_id and type are ints and are always sent; the reply is kept as a raw JsonObject.
     */
    @POST("save_scan_order")
    Call<JsonObject> saveScanOrder(@Query("user_id") String user_id, @Query("location_id") int location_id, @Query("type") int type, @Query("scan_date") String scan_date);




    /**
     * Keyed by the same user_id and location_id query names that saveScanOrder sends.
     */
    @GET("show_count")
    Call<ScannedOrdersCount> getScannedOrderCounts(@Query("user_id") String user_id, @Query("location_id") int location_id);




    /**
     * The GetLabOrderResultRequest object becomes the body through the configured converter.
     */
    @POST("getordersResultSet")
    Call<GetLabOrderResultResponse> getLabOrderResultSet(@Body GetLabOrderResultRequest getLabOrderResultRequest);





    @POST("saveordersandresults")
    Call<SaveOrderAndResultResponse> saveOrderAndResultSet(@Body SaveOrdersAndResultsRequest saveOrdersAndResultsRequest);





    /**
     * The cancel request is a caller-built String body under the JSON header.
     */
    @Headers("Content-Type:application/json")
    @POST("order/cancel")
    Call<GetCancelOrderResponse> getCancelOrderResponse(@Body String getCancelORderRequest);



    /**
     * getAvailableTimeBlocks and getAvailableTimeBlocksAll take the same four query values and
     * decode the same type; only the path differs.
     */
    @POST("appointments/getAvailableTimeBlocks")
    Call<GetAvailableTimeBlocksResponse> getAvailableTimeBlocks(@Query("resourceId") String resourceId, @Query("startdate") String startdate, @Query("enddate") String enddate, @Query("location") String location);



    @POST("appointments/getAvailableTimeBlocksAll")
    Call<GetAvailableTimeBlocksResponse> getAvailableTimeBlocksAll(@Query("resourceId") String resourceId, @Query("startdate") String startdate, @Query("enddate") String enddate, @Query("location") String location);





    /**
     * The map entries are appended as query parameters before startdate, enddate and location.
     * Retrofit rejects a null key or value in the map with an IllegalArgumentException.
     */
    @GET("appointments/getAvailableTimeBlocksAllShared")
    Call<GetAvailableTimeBlocksResponse> getAvailableTimeBlocksAllShared(@QueryMap Map<String, String> resolvedUserAffiliationsQuery, @Query("startdate") String startdate, @Query("enddate") String enddate, @Query("location") String location);


    @GET("appointments/getAppointmentData")
    Call<GetAppointmentDataResponse> getAppointmentData(@Query("patient_id") String patientId);



    /**
     * The message is a caller-built String body under the JSON header, and the reply is read into
     * Object.
     */
    @Headers("Content-Type:application/json")
    @POST("fcm/send")
    Call<Object> sendRingerNotification(@Body String requestMsg);




    /**
     * TRACKINGSTATUS_ID is an int, so a status value is always sent alongside AppointmentID.
     */
    @POST("SETMA")
    Call<Object> setMA(@Query("AppointmentID") String appId, @Query("TRACKINGSTATUS_ID") int status);





    /**
     * The three RequestBody parts are named by their annotations. The last, unnamed part must be a
     * MultipartBody.Part that carries its own name and file data.
     */
    @Multipart
    @POST("upload_order_doc")
    Call<UploadPatientDoc> uploadPatientDoc(@Part("patient_id") RequestBody patient_id, @Part("document_name") RequestBody document_name,
                                            @Part("document_id") RequestBody document_id, @Part MultipartBody.Part doc_image);



    /**
     * SaveImage is reached two ways: with a JSON body here, or as form fields in
     * saveImageDemographic below.
     */
    @Headers("Content-Type:application/json")
    @POST("SaveImage")
    Call<SaveImageResponse> saveImage(@Body SaveImageRequest saveImageRequest);


    /**
     * picData is sent as a form field of type String, so the image must already be in text form
     * when passed in.
     */
    @FormUrlEncoded
    @POST("SaveImage")
    Call<SaveImageResponse> saveImageDemographic(@Field("patientID") String patientID, @Field("patientName") String patientName, @Field("DOB") String DOB, @Field("photoType") String photoType, @Field("picData") String picData);


    /**
     * enc_type is an int and always sent; appt_id and patientId are dropped when null.
     */
    @GET("create_encounter")
    @Headers("Content-Type:application/json")
    Call<NewEncounterResponse> createEncounter(@Query("appt_id") String appConn_id, @Query("enc_type") int enc_type, @Query("patientId") String patient_allscript_id);


    @GET("get_all_table_locations")
    Call<AllLocationsResponse> getAllLocations();


    /**
     * The vitals are sent as a serialized SaveVitalsRequest body under the JSON header.
     */
    @Headers("Content-Type:application/json")
    @POST("vitals/save")
    Call<SaveVitalsResponse> SaveVitalInfo(@Body SaveVitalsRequest saveVitalsRequest);


    /**
     * patientId and date both travel in the query of this GET.
     */
    @GET("getVitals")
    Call<GetVitalsResponse> getVitalsInfo(@Query("patientId") String patientId, @Query("date") String date);


    /**
     * All three values, authorization included, ride in the query string of this GET.
     */
    @GET("age_groups")
    @Headers("Content-Type:application/json")
    Call<AgeGroupResponse> getAgeGroups(@Query("language") String language, @Query("web_service") String web_service, @Query("authorization") String authorization);


    /**
     * The int parameters specialties, region and searchType are always sent; the String ones are
     * dropped when null.
     */
    @GET("ranked_differential_diagnoses")
    @Headers("Content-Type:application/json")
    Call<DiagnosesChecklistResponse> getChecklist(@Query("specialties") int specialties, @Query("dob") String dob, @Query("sex") String sex, @Query("pregnant") String pregnant, @Query("region") int region, @Query("querytext") String querytext, @Query("suggest") String suggest, @Query("flag") String flag, @Query("searchType") int searchType, @Query("web_service") String web_service);


    /**
     * The whole address comes from the caller. A relative url is resolved against the base URL,
     * and an absolute one replaces it.
     */
    @GET
    @Headers("Content-Type:application/json")
    Call<WhyDiagnosesResponse> getWhyDiagnosis(@Url String url);


    /**
     * Creates a chat from the Chat body. Like the other beta and v1.0 paths below, it resolves
     * against the Retrofit instance's base URL.
     */
    @POST("beta/chats")
    Call<CreateChatResponse> getCreateChat(@Body Chat chat);


    /**
     * The path carries a fixed query string that is kept on every request. The {current_user_id}
     * placeholder sits in the path part, where Retrofit permits replacement.
     */
    @GET("beta/users/{current_user_id}/chats?$expand=members")
    Call<MsChatList> getMsChatList(@Path("current_user_id") String currentUserId);


    /**
     * Takes no parameters; the reply is decoded into MsUser.
     */
    @GET("v1.0/me")
    Call<MsUser> getMsUser();


    /**
     * This overload lists people without a filter. The next one adds search, and a null search
     * gives the same request as this one.
     */
    @GET("v1.0/me/people")
    Call<GetMsUsersResponse> getMsUsersList();


    @GET("v1.0/me/people")
    Call<GetMsUsersResponse> getMsUsersList(@Query("search") String search);


    /**
     * Takes a full next-page address, resolved as described at getWhyDiagnosis. The reply is
     * decoded into the same MsUserChats type as getUserChats.
     */
    @GET
    Call<MsUserChats> getNextUserChats(@Url String path);


    /**
     * chatId is URL-encoded into the path in place of {chat_id}.
     */
    @GET("beta/me/chats/{chat_id}/messages")
    Call<MsUserChats> getUserChats(@Path("chat_id") String chatId);


    /**
     * Uses the same path as getUserChats, but this POST with a ChatMessage body sends a message
     * instead of reading them.
     */
    @POST("beta/me/chats/{chat_id}/messages")
    Call<SendMsChatResponse> sendUserChat(@Path("chat_id") String chatId, @Body ChatMessage chatMessage);

}
