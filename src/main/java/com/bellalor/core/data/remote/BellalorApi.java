/*
 * Declares the backend's HTTP contract as a Retrofit service interface: each method pairs one verb
 * and path with a request shape and a response model, and a Retrofit instance built elsewhere
 * turns the interface into a working client. Calling a method only builds a Call; nothing is sent
 * until the caller runs execute or enqueue, and a Call runs once unless cloned. Relative paths
 * resolve against the client's base URL, while a path with a leading slash resolves against the
 * host root. Boxed or String query values are dropped from the URL when null, but primitive int,
 * double and boolean parameters are always sent. Several paths are mapped more than once with
 * different bodies or response types, so the same endpoint can be read into different models.
 */
package com.bellalor.core.data.remote;

import com.bellalor.core.data.remote.model.jsonapi.contacts.ContactsResponse;
import com.bellalor.core.data.remote.model.jsonapi.metro.MetroResponse;
import com.bellalor.core.data.remote.model.jsonapi.notifications.NotificationsResponse;
import com.bellalor.core.data.remote.model.request.ApplicationRequest;
import com.bellalor.core.data.remote.model.request.ApplicationStatusRequest;
import com.bellalor.core.data.remote.model.request.AuthProviderRequest;
import com.bellalor.core.data.remote.model.request.CandidateIdRequest;
import com.bellalor.core.data.remote.model.request.CardPaymentsRequest;
import com.bellalor.core.data.remote.model.request.ChatBotAnswerRequest;
import com.bellalor.core.data.remote.model.request.CloseJobRequest;
import com.bellalor.core.data.remote.model.request.CommentRequest;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.request.CreateOrderRequest;
import com.bellalor.core.data.remote.model.request.JobAndCandidateIdRequest;
import com.bellalor.core.data.remote.model.request.MailIdOauthRequest;
import com.bellalor.core.data.remote.model.request.NotificationRequest;
import com.bellalor.core.data.remote.model.request.OrderPurchasesRequest;
import com.bellalor.core.data.remote.model.request.PayDataRequest;
import com.bellalor.core.data.remote.model.request.PhoneRequest;
import com.bellalor.core.data.remote.model.request.PushTokenRequest;
import com.bellalor.core.data.remote.model.request.PushTokenWithTypeRequest;
import com.bellalor.core.data.remote.model.request.RecruiterUserAndCompanyRequest;
import com.bellalor.core.data.remote.model.request.RecruiterUserRequest;
import com.bellalor.core.data.remote.model.request.RegistrationByPhoneRequest;
import com.bellalor.core.data.remote.model.request.RegistrationRequest;
import com.bellalor.core.data.remote.model.request.ReportRequest;
import com.bellalor.core.data.remote.model.request.ResumeHighlightRequest;
import com.bellalor.core.data.remote.model.request.SaveSearchRequest;
import com.bellalor.core.data.remote.model.request.SupportTicketRequest;
import com.bellalor.core.data.remote.model.request.UserRequest;
import com.bellalor.core.data.remote.model.request.VerificationCodeRequest;
import com.bellalor.core.data.remote.model.request.TorvaViaOauthRequest;
import com.bellalor.core.data.remote.model.response.AlreadyContactedResponse;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidateResponse;
import com.bellalor.core.data.remote.model.response.ApplicationForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.ApplicationsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.ApplicationsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.AuthProviderResponse;
import com.bellalor.core.data.remote.model.response.AuthResponse;
import com.bellalor.core.data.remote.model.response.AvatarResponse;
import com.bellalor.core.data.remote.model.response.BackgroundResponse;
import com.bellalor.core.data.remote.model.response.CandidateForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.CandidateOrRecruiterForAnotherRoleResponse;
import com.bellalor.core.data.remote.model.response.CandidateViewsResponse;
import com.bellalor.core.data.remote.model.response.CandidatesForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;
import com.bellalor.core.data.remote.model.response.CertificatesCodeResponse;
import com.bellalor.core.data.remote.model.response.ChatBotQuestionsResponse;
import com.bellalor.core.data.remote.model.response.CheckLocationByFiasIdResponse;
import com.bellalor.core.data.remote.model.response.CommentForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.CompanyJobsResponse;
import com.bellalor.core.data.remote.model.response.CompanyPageResponse;
import com.bellalor.core.data.remote.model.response.CompanySubscriptionResponse;
import com.bellalor.core.data.remote.model.response.ContactStat;
import com.bellalor.core.data.remote.model.response.CreateOrderResponse;
import com.bellalor.core.data.remote.model.response.FavoriteCompaniesResponse;
import com.bellalor.core.data.remote.model.response.FavoriteJobIdsResponse;
import com.bellalor.core.data.remote.model.response.FavoriteJobsResponse;
import com.bellalor.core.data.remote.model.response.FeaturesResponse;
import com.bellalor.core.data.remote.model.response.GeocoderData;
import com.bellalor.core.data.remote.model.response.GhostBlogResponse;
import com.bellalor.core.data.remote.model.response.GroupPacketsResponse;
import com.bellalor.core.data.remote.model.response.HiddenRecruitersResponse;
import com.bellalor.core.data.remote.model.response.HideJobResponse;
import com.bellalor.core.data.remote.model.response.HideRecruiterJobsResponse;
import com.bellalor.core.data.remote.model.response.JobResponse;
import com.bellalor.core.data.remote.model.response.JobSearchResponse;
import com.bellalor.core.data.remote.model.response.JobSearchesResponse;
import com.bellalor.core.data.remote.model.response.JobsForCandidateResponse;
import com.bellalor.core.data.remote.model.response.JobsForRecruiterResponse;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.data.remote.model.response.OnboardingStatResponse;
import com.bellalor.core.data.remote.model.response.PaidActionsStatusResponse;
import com.bellalor.core.data.remote.model.response.PayStatusResponse;
import com.bellalor.core.data.remote.model.response.PlaceCallResponse;
import com.bellalor.core.data.remote.model.response.ProfessionsResponse;
import com.bellalor.core.data.remote.model.response.ReasonsResponse;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterBankCardsResponse;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.data.remote.model.response.RecruiterPhoneResponse;
import com.bellalor.core.data.remote.model.response.RecruiterPromoCodes;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.RegionsResponse;
import com.bellalor.core.data.remote.model.response.RegistrationResponse;
import com.bellalor.core.data.remote.model.response.ReportResponse;
import com.bellalor.core.data.remote.model.response.ResumeHighlightResponse;
import com.bellalor.core.data.remote.model.response.StatusResponse;
import com.bellalor.core.data.remote.model.response.UnregisteredDeviceResponse;
import com.bellalor.core.data.remote.model.response.VacancyAppliedActionsResponse;
import com.bellalor.core.data.remote.model.response.VerificationCodeResponse;
import com.bellalor.core.data.remote.model.response.ViewCount;
import com.bellalor.core.data.remote.model.response.ViewsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.DialogsResponse;
import com.bellalor.core.data.remote.model.response.dialogs.Message;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public interface BellalorApi {

    /**
     * registerByPhone and registerByPhoneNumber take the same RegistrationByPhoneRequest but hit
     * different endpoints and parse different models; POST on auth/session here pairs with
     * logout's DELETE on the same path.
     */
    @POST("auth/session")
    Call<AuthResponse> registerByPhone(@Body RegistrationByPhoneRequest request);

    /**
     * Call<Void> discards any response body, so the caller can judge the outcome only from the
     * HTTP status.
     */
    @DELETE("auth/session")
    Call<Void> logout();

    /**
     * The returned VerificationCodeResponse is a separate model from the AuthResponse that
     * register and registerByPhone parse.
     */
    @POST("auth/verification_code")
    Call<VerificationCodeResponse> sendVerificationCode(@Body VerificationCodeRequest request);

    @POST("auth/registration")
    Call<AuthResponse> register(@Body RegistrationRequest request);

    /**
     * Sends the combined user-and-company request and parses no model, so success is read from the
     * status alone.
     */
    @POST("recruiters/registration")
    Call<Void> registerRecruiter(@Body RecruiterUserAndCompanyRequest request);

    /**
     * registerByPhoneNumber addresses one provider by name under the same v5/providers collection;
     * its authProvider string is URL-encoded into the path segment.
     */
    @POST("v5/providers")
    Call<AuthProviderResponse> loginWithProvider(@Body AuthProviderRequest request);

    @PUT("v5/providers/{auth_provider}")
    Call<RegistrationResponse> registerByPhoneNumber(@Path("auth_provider") String authProvider, @Body RegistrationByPhoneRequest request);

    /**
     * Posts a token with its type to the unregistered devices collection and parses a model back,
     * while sendPushToken PUTs a token to a device id placed in the path and parses nothing.
     */
    @POST("v5/unregistered_devices")
    Call<UnregisteredDeviceResponse> registerPushToken(@Body PushTokenWithTypeRequest request);

    @PUT("v5/devices/{device_id}")
    Call<Void> sendPushToken(@Path("device_id") String deviceId, @Body PushTokenRequest request);

    /**
     * Three methods GET v5/user with an id query and differ only in the model they parse; a null
     * id is left out of the URL entirely rather than sent empty.
     */
    @GET("v5/user")
    Call<MyCandidateOrRecruiterResponse> getMyCandidateOrRecruiter(@Query("id") String id);

    /**
     * updateRecruiterUser and updateUser both PUT v5/user and parse the same model; only the body
     * class differs, so which fields go out depends on which method the caller picks.
     */
    @PUT("v5/user")
    Call<MyCandidateOrRecruiterResponse> updateRecruiterUser(@Body RecruiterUserRequest request);

    @PUT("v5/user")
    Call<MyCandidateOrRecruiterResponse> updateUser(@Body UserRequest request);

    /**
     * Same GET v5/user as getMyCandidateOrRecruiter; only the declared response type differs, so the same
     * endpoint is parsed into a different model.
     */
    @GET("v5/user")
    Call<CandidateOrRecruiterForAnotherRoleResponse> getCandidateOrRecruiter(@Query("id") String id);

    /**
     * A third reading of GET v5/user, this time into the recruiter-side candidate model.
     */
    @GET("v5/user")
    Call<CandidateForRecruiterResponse> getCandidate(@Query("id") String id);

    /**
     * Every boxed or String filter is optional and is omitted when null, so "no filter" is
     * expressed with null; an empty string would still be sent as key_word= with no value. The
     * driving_license_categories[] list repeats once per element, e.g. ["B","C"] gives
     * driving_license_categories[]=B&driving_license_categories[]=C, and an empty list adds
     * nothing. page and perPage are primitives, so they go on every request.
     */
    @GET("v5/user/search")
    Call<CandidatesForRecruiterResponse> getCandidatesForRecruiter(@Query("key_word") String searchQuery,
                                                          @Query("lat") Double lat,
                                                          @Query("long") Double lng,
                                                          @Query("distance_to") Integer distance_to,
                                                          @Query("month_of_experience") Integer experience,
                                                          @Query("online") String online,
                                                          @Query("sex") String gender,
                                                          @Query("nationality_id") String nationalityId,
                                                          @Query("age_from") Integer ageFrom,
                                                          @Query("age_to") Integer ageTo,
                                                          @Query("has_avatar") String hasPhoto,
                                                          @Query("has_videoresume") String hasVideo,
                                                          @Query("medical_record") String medicalRecord,
                                                          @Query("has_comment") String hasComment,
                                                          @Query("show_bought") String showBought,
                                                          @Query("driving_license_categories[]") List<String> driving_license_categories,
                                                          @Query("search_session_id") String searchSessionId,
                                                          @Query("page") int page,
                                                          @Query("per_page") int perPage);

    /**
     * Carries neither an id nor a body, unlike the GET mappings of v5/user, which pass an id
     * query.
     */
    @DELETE("v5/user")
    Call<Void> deleteUser();

    /**
     * jobId replaces {id} and is URL-encoded, so an id containing a slash stays a single path
     * segment instead of adding one.
     */
    @GET("v5/jobs/{id}")
    Call<JobResponse> getJob(@Path("id") String jobId);

    /**
     * Same null-omission rule as the candidate search, and here page and per_page are boxed too,
     * so they can also be left out. Each map_grid corner uses two parameters with the same name;
     * Retrofit appends them in declaration order, so lat precedes lng, e.g. 55.9 and 37.4 give
     * map_grid[top_left][]=55.9&map_grid[top_left][]=37.4. A pair with one null value sends a
     * single entry. regions_ids[] and companies_ids[] repeat per element, and metro repeats
     * without brackets as metro=a&metro=b.
     */
    @GET("v5/jobs/search")
    Call<JobsForCandidateResponse> searchJobs(@Query("category_id") String categoryId,
                                              @Query("category_slug") String categorySlug,
                                              @Query("key_word") String searchQuery,
                                              @Query("distance_to") Integer distance_to,
                                              @Query("sort") String sort,
                                              @Query("parttime") String parttime,
                                              @Query("remote") String remote,
                                              @Query("watch") String watch,
                                              @Query("side_job") String sideJob,
                                              @Query("no_experience") String noExperience,
                                              @Query("available_for_minors") String availableForMinors,
                                              @Query("disabilities") String disabilities,
                                              @Query("salary_period") String salaryPeriod,
                                              @Query("salary_from") Integer salaryFrom,
                                              @Query("regions_ids[]") List<String> regionsIds,
                                              @Query("companies_ids[]") List<String> companiesIds,
                                              @Query("metro") List<String> metroStations,
                                              @Query("city_name") String cityName,
                                              @Query("lat") Double lat,
                                              @Query("long") Double lng,
                                              @Query("job_search") String jobSearch,
                                              @Query("job_selection_id") String jobSelectionId,
                                              @Query("collapse_field") String collapseField,
                                              @Query("map_grid[top_left][]") String gridTopLeftLat,
                                              @Query("map_grid[top_left][]") String gridTopLeftLng,
                                              @Query("map_grid[bottom_right][]") String gridBottomRightLat,
                                              @Query("map_grid[bottom_right][]") String gridBottomRightLng,
                                              @Query("jobs_on_map") Boolean jobsOnMap,
                                              @Query("geohash") String geohash,
                                              @Query("seed") String seed,
                                              @Query("page") Integer page,
                                              @Query("per_page") Integer per_page);

    /**
     * getSimilarJobs and getRelatedJobs take identical parameters and parse the same model,
     * differing only in the path suffix; lat and long drop out when null, while page and perPage
     * are always sent.
     */
    @GET("v5/jobs/{id}/similar")
    Call<JobsForCandidateResponse> getSimilarJobs(@Path("id") String jobId, @Query("lat") Double lat, @Query("long") Double lng,
                                                  @Query("page") int page, @Query("per_page") int perPage);

    @GET("v5/jobs/{id}/related")
    Call<JobsForCandidateResponse> getRelatedJobs(@Path("id") String jobId, @Query("lat") Double lat, @Query("long") Double lng,
                                                  @Query("page") int page, @Query("per_page") int perPage);

    /**
     * POST with no body; the parsed ViewCount model is the same one markCandidateViewed returns.
     */
    @POST("v5/jobs/{id}/view")
    Call<ViewCount> countJobView(@Path("id") String jobId);

    /**
     * A null filter_status omits the filter[status] parameter, while page and per_page are always
     * included.
     */
    @GET("v5/jobs/{id}/applied_actions")
    Call<VacancyAppliedActionsResponse> getVacancyAppliedActions(@Path("id") String id, @Query("filter[status]") String filter_status, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * All six filters are boxed, so any subset may be sent; chosenForSphere, when set, goes out as
     * the text true or false.
     */
    @GET("v5/professions")
    Call<ProfessionsResponse> getProfessions(@Query("query") String query,
                                             @Query("category_id") String category_id,
                                             @Query("profession_sphere_id") String professionSphereId,
                                             @Query("chosen_for_sphere") Boolean chosenForSphere,
                                             @Query("popular") Integer popular,
                                             @Query("limit") Integer limit);

    /**
     * A null order sends a bare v5/regions request.
     */
    @GET("v5/regions")
    Call<RegionsResponse> getRegions(@Query("order") String order);

    @GET("v5/nationalities")
    Call<Nationalities> getNationalities();


    /**
     * getCategories and getDailyCategories parse into the same CategoriesResponse, so one model
     * serves both the full and the popular list.
     */
    @GET("v5/categories")
    Call<CategoriesResponse> getCategories();

    @GET("v5/categories/popular")
    Call<CategoriesResponse> getDailyCategories();

    /**
     * The leading slash makes this path absolute: it resolves against the host root and ignores
     * any path prefix in the base URL. Both coordinates are primitive doubles and are always sent,
     * e.g. 55.75 and 37.62 give /geocoder?lat=55.75&long=37.62.
     */
    @GET("/geocoder")
    Call<GeocoderData> reverseGeocode(@Query("lat") double lat, @Query("long") double lng);

    /**
     * Placeholders are matched by name, not position: the path puts height before width while the
     * parameters list width first. With x=10, y=20, width=300, height=200 the URL is
     * v5/avatar/10/20/200/300.jpg. The image goes as the raw RequestBody, whose media type the
     * caller chooses.
     */
    @POST("v5/avatar/{x}/{y}/{height}/{width}.jpg")
    Call<AvatarResponse> uploadAvatar(@Path("x") int x, @Path("y") int y, @Path("width") int width, @Path("height") int height,
                                      @Body RequestBody file);

    /**
     * Same name-matched crop path as uploadAvatar, so width and height again land in swapped order
     * relative to the parameter list.
     */
    @POST("v5/background/{x}/{y}/{height}/{width}.jpg")
    Call<BackgroundResponse> uploadBackground(@Path("x") int x, @Path("y") int y, @Path("width") int width, @Path("height") int height,
                                              @Body RequestBody file);

    /**
     * Prefixes the crop path with the job id; with jobId "5" and the same numbers as uploadAvatar
     * the URL ends in 5/10/20/200/300.jpg.
     */
    @POST("v5/background_job/{job_id}/{x}/{y}/{height}/{width}.jpg")
    Call<BackgroundResponse> uploadJobBackground(@Path("job_id") String jobId, @Path("x") int x, @Path("y") int y,
                                              @Path("width") int width, @Path("height") int height, @Body RequestBody file);

    @Multipart
    @POST("v5/users/{id}/video")
    Call<Void> uploadVideoResume(@Path("id") String id, @Part MultipartBody.Part file);

    /**
     * Removal goes through a POST to a delete_video sub-path rather than a DELETE, and parses
     * nothing.
     */
    @POST("v5/users/{id}/delete_video")
    Call<Void> deleteVideoResume(@Path("id") String id);

    /**
     * createJob and updateJob share CreateJobRequest and RecruiterJobResponse; creation POSTs to
     * the collection, while update PUTs to the id in the path.
     */
    @POST("v5/recruiter_jobs")
    Call<RecruiterJobResponse> createJob(@Body CreateJobRequest createJobRequest);

    @PUT("v5/recruiter_jobs/{id}")
    Call<RecruiterJobResponse> updateJob(@Path("id") String id, @Body CreateJobRequest createJobRequest);

    @GET("v5/recruiter_jobs/{id}")
    Call<RecruiterJobResponse> getRecruiterJob(@Path("id") String jobId);

    /**
     * The fixed status=active stays in the path and the dynamic queries are appended after it,
     * e.g. user_id=7, a null query, page=1, per_page=20 give
     * v5/jobs?status=active&user_id=7&page=1&per_page=20.
     */
    @GET("v5/jobs?status=active")
    Call<JobsForRecruiterResponse> getRecruiterJobs(@Query("user_id") String user_id, @Query("query") String query, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * A null scope is omitted; page and per_page are always sent.
     */
    @GET("v5/recruiter_jobs")
    Call<JobsForRecruiterResponse> getJobsForRecruiter(@Query("scope") String scope, @Query("page") int page, @Query("per_page") int per_page);

    /**
     * Posts only the nested ApplicationRequest.Application, not the full request;
     * sendChatBotAnswer posts to the answer sub-path and both parse ChatBotQuestionsResponse.
     */
    @POST("v5/jobs/{id}/application_form")
    Call<ChatBotQuestionsResponse> requestChatBotQuestions(@Path("id") String id, @Body ApplicationRequest.Application application);

    @POST("v5/jobs/{id}/application_form/answer")
    Call<ChatBotQuestionsResponse> sendChatBotAnswer(@Path("id") String id, @Body ChatBotAnswerRequest chatBotAnswerRequest);

    /**
     * Sends the whole ApplicationRequest wrapper, whereas requestChatBotQuestions and
     * applyAfterCall send only its inner Application.
     */
    @POST("v5/applications")
    Call<ApplicationForCandidateResponse> applyToVacancy(@Body ApplicationRequest applicationRequest);

    /**
     * include_archived is a primitive boolean, so it is always sent as true or false;
     * candidate_id, job_id and status drop out when null.
     */
    @GET("v5/applications")
    Call<ApplicationsForCandidateResponse> searchApplications(@Query("candidate_id") String candidateId,
                                                           @Query("job_id") String jobId,
                                                           @Query("status") String status,
                                                           @Query("include_archived") boolean include_archived,
                                                           @Query("page") int page,
                                                           @Query("per_page") int per_page);

    /**
     * Both status[] values are fixed in the path, so only unread and read applications are
     * requested; getInvites uses the same path with status[]=invited fixed instead.
     */
    @GET("v5/applications?status[]=unread&status[]=read")
    Call<ApplicationsForCandidateResponse> getApplications(@Query("candidate_id") String candidateId,
                                                                 @Query("page") int page,
                                                                 @Query("per_page") int per_page);

    /**
     * The invites tab: the applications a recruiter turned into an invitation (status invited).
     */
    @GET("v5/applications?status[]=invited")
    Call<ApplicationsForCandidateResponse> getInvites(@Query("candidate_id") String candidateId,
                                                      @Query("page") int page,
                                                      @Query("per_page") int per_page);

    /**
     * Archived applications use their own sub-path instead of a status filter, with the same
     * candidate and paging parameters.
     */
    @GET("v5/applications/archived")
    Call<ApplicationsForCandidateResponse> getArchivedApplications(@Query("candidate_id") String candidateId,
                                                                   @Query("page") int page,
                                                                   @Query("per_page") int per_page);
    /**
     * include_archived is fixed to true here, whereas searchApplications takes it as a required
     * primitive boolean that is always sent.
     */
    @GET("v5/applications?include_archived=true")
    Call<ApplicationsForCandidateResponse> getApplicationsForCandidate(@Query("candidate_id") String candidateId,
                                                           @Query("job_id") String jobId,
                                                           @Query("page") int page,
                                                           @Query("per_page") int per_page);

    /**
     * The ids travel only as repeated ids[] query parameters; the POST carries an empty body.
     * markCandidateApplicationsRead uses the same path with a JSON body instead.
     */
    @POST("v5/applications/make_all_read")
    Call<ApplicationsForCandidateResponse> markApplicationsRead(@Query("ids[]") List<String> notificationIds);

    /**
     * POST with no body; the id in the path picks the application to archive.
     */
    @POST("v5/applications/{id}/archive")
    Call<ApplicationForCandidateResponse> archiveApplication(@Path("id") String applicationId);

    /**
     * PUT with no body; the id in the path selects which messages are marked, and a
     * DialogsResponse is parsed back.
     */
    @PUT("v5/messages/{id}/read")
    Call<DialogsResponse> markMessagesRead(@Path("id") String id);

    /**
     * Sends the job and candidate ids together and parses a single Message rather than a dialog
     * list.
     */
    @POST("v5/messages/job")
    Call<Message> postJobLink(@Body JobAndCandidateIdRequest jobAndCandidateIdRequest);

    /**
     * per_page and message_id are both optional; with both null the request is just
     * v5/messages/{id}.
     */
    @GET("v5/messages/{id}")
    Call<DialogsResponse> getMessagesDialogs(@Path("id") String id, @Query("per_page") Integer per_page, @Query("message_id") String mesId);

    /**
     * A null scope is dropped, while page and perPage are always sent.
     */
    @GET("v5/messages")
    Call<DialogsResponse> getMessages(@Query("scope") String scope,
                                      @Query("page") int page,
                                      @Query("per_page") int perPage);

    /**
     * Both parameters are primitives, so start_id=0 is still sent explicitly rather than omitted.
     */
    @GET("v5/chat/contacts")
    Call<ContactsResponse> getContacts(@Query("limit") int limit, @Query("start_id") int startId);

    /**
     * Parses the recruiter-side application model, while markApplicationsRead on the same path
     * parses the candidate-side list.
     */
    @POST("v5/applications/make_all_read")
    Call<ApplicationForRecruiterResponse> markCandidateApplicationsRead(@Body CandidateIdRequest candidateIdRequest);

    /**
     * Fixed include_archived=true and filtered=false come first and the dynamic filters follow;
     * status[] and driving_license_categories[] repeat per list element. Unlike the other
     * application lists, paging uses start_id with no page or per_page, and a null start_id omits
     * it.
     */
    @GET("v5/applications/recruiter_applications?include_archived=true&filtered=false")
    Call<ApplicationsForRecruiterResponse> getApplicationsForRecruiter(@Query("job_id") String jobId,
                                                                    @Query("status[]") List<String> statuses,
                                                                    @Query("application_filtered") String filterHidden,
                                                                    @Query("rejected_by_filter") String rejectedByFilter,
                                                                    @Query("month_of_experience") Integer experience,
                                                                    @Query("sex") String gender,
                                                                    @Query("nationality_id") String nationalityId,
                                                                    @Query("age_from") Integer ageFrom,
                                                                    @Query("age_to") Integer ageTo,
                                                                    @Query("has_avatar") String hasPhoto,
                                                                    @Query("has_videoresume") String hasVideo,
                                                                    @Query("medical_record") String medicalRecord,
                                                                    @Query("has_comment") String hasComment,
                                                                    @Query("driving_license_categories[]") List<String> driving_license_categories,
                                                                    @Query("start_id") String startId);
    /**
     * Parses the recruiter-side model even though the path sits beside the candidate-side
     * application endpoints.
     */
    @GET("v5/applications/{id}")
    Call<ApplicationForRecruiterResponse> getApplication(@Path("id") String id);

    /**
     * A status change is a POST to the proceed sub-path carrying an ApplicationStatusRequest.
     */
    @POST("v5/applications/{id}/proceed")
    Call<ApplicationForRecruiterResponse> updateApplicationStatus(@Path("id") String applicationId, @Body ApplicationStatusRequest applicationStatusRequest);

    /**
     * The candidate id goes in the path and the comment text in the body.
     */
    @POST("v5/users/{candidate_id}/comment")
    Call<CommentForRecruiterResponse> addComment(@Path("candidate_id") String id, @Body CommentRequest commentRequest);

    /**
     * The user id in the path selects whose recruiter status is returned.
     */
    @GET("v5/users/{id}/recruiter_status")
    Call<RecruiterStatusResponse> getRecruiterStatus(@Path("id") String id);

    /**
     * Paged with page and per_page, both always sent.
     */
    @GET("v5/users/profile_views")
    Call<ViewsResponse> getViews(@Query("page") int page, @Query("per_page") int per_page);

    @GET("v5/users/{id}/contact_stats")
    Call<ContactStat> getContactStat(@Path("id") String id);

    @FormUrlEncoded
    @POST("v5/users/{id}/view")
    Call<ViewCount> markCandidateViewed(@Path("id") String userId, @Field("application_id") String applicationId);

    /**
     * The id in the path selects the contact record being checked.
     */
    @GET("v5/contacts/{id}")
    Call<AlreadyContactedResponse> getAlreadyContacted(@Path("id") String id);

    /**
     * The Accept header applies to this request only; ResponseBody hands back the raw bytes
     * unparsed, and the caller has to close it to release the connection.
     */
    @GET("v5/users/{id}/resume")
    @Headers({"Accept:*/*"})
    Call<ResponseBody> downloadCandidatePdf(@Path("id") String id);

    /**
     * A null jobId omits the job filter; page and per_page are always sent.
     */
    @GET("v5/views")
    Call<CandidateViewsResponse> getCandidateViews(@Query("job_id") String jobId,
                                           @Query("page") int page,
                                           @Query("per_page") int per_page);

    /**
     * createPaidActions and massBuyPaidActions send the same PayDataRequest and parse the same
     * status model, differing only in the path.
     */
    @POST("v5/paid_actions")
    Call<PaidActionsStatusResponse> createPaidActions(@Body PayDataRequest payDataRequest);

    @POST("v5/paid_actions/mass_buy")
    Call<PaidActionsStatusResponse> massBuyPaidActions(@Body PayDataRequest payDataRequest);

    /**
     * page, per_page and padding are all primitives and always sent; getFavoriteCompanies takes
     * the same trio.
     */
    @GET("v5/job_searches")
    Call<JobSearchesResponse> getJobSearches(@Query("page") int page, @Query("per_page") int per_page, @Query("padding") int padding);

    /**
     * Reads one saved search by the id placed in the path.
     */
    @GET("v5/job_searches/{id}")
    Call<JobSearchResponse> getJobSearch(@Path("id") String job_search_id);

    /**
     * POST with no body, parsing back the updated search model.
     */
    @POST("v5/job_searches/{id}/view")
    Call<JobSearchResponse> countJobSearchView(@Path("id") String job_search_id);

    /**
     * Creates a saved search from a SaveSearchRequest; the returned model is the same one
     * getJobSearch reads.
     */
    @POST("v5/job_searches")
    Call<JobSearchResponse> createJobSearch(@Body SaveSearchRequest saveSearchRequest);

    /**
     * Parses nothing, so success is read from the status alone.
     */
    @DELETE("v5/job_searches/{id}")
    Call<Void> deleteJobSearch(@Path("id") String job_search_id);

    /**
     * PUT with no body; the server flips the setting, so the caller sends no target value.
     */
    @PUT("v5/job_searches/{id}/switch_notifications")
    Call<JobSearchResponse> toggleJobSearchNotifications(@Path("id") String job_search_id);

    /**
     * Takes no parameters and parses the recruiter's balance model.
     */
    @GET("v5/packets/balance")
    Call<RecruiterBalance> getRecruiterBalance();

    /**
     * Takes no parameters and parses the recruiter's promo codes.
     */
    @GET("v5/promo_codes")
    Call<RecruiterPromoCodes> getPromoCodes();

    /**
     * payment_method[] repeats per element, limit is a primitive and always sent, and the other
     * filters drop out when null; paging relies on start_id and limit instead of page numbers.
     */
    @GET("v5/packets")
    Call<GroupPacketsResponse> getPackets(@Query("payment_method[]") List<String> payment_method,
                                          @Query("packet_type") String packet_type,
                                          @Query("status") String status,
                                          @Query("fias_id") String fias_id,
                                          @Query("start_id") String startId,
                                          @Query("limit") int limit);

    /**
     * createOrder, getOrder and purchaseOrder all parse CreateOrderResponse, so an order's state
     * is read through one model at every step.
     */
    @POST("v5/orders")
    Call<CreateOrderResponse> createOrder(@Body CreateOrderRequest createOrderRequest);

    @GET("v5/orders/{id}")
    Call<CreateOrderResponse> getOrder(@Path("id") String id);

    @POST("v5/order_purchases")
    Call<CreateOrderResponse> purchaseOrder(@Body OrderPurchasesRequest orderPurchasesRequest);

    /**
     * payMmr and payBundleMmr share CardPaymentsRequest and PayStatusResponse and differ only in
     * the path.
     */
    @POST("v5/card_payments/mmr")
    Call<PayStatusResponse> payMmr(@Body CardPaymentsRequest cardPaymentsRequest);

    @POST("v5/card_payments/bundle_mmr")
    Call<PayStatusResponse> payBundleMmr(@Body CardPaymentsRequest cardPaymentsRequest);

    /**
     * POST with no body that still parses PayStatusResponse, the model the card payment calls
     * return.
     */
    @POST("v5/acceptance/accept")
    Call<PayStatusResponse> acceptTerms();

    /**
     * Confirms the call detector ("auto identifier") for the signed-in recruiter; POST with no body.
     */
    @POST("v5/recruiters/auto_identifier/confirm")
    Call<Void> confirmAutoIdentifier();

    /**
     * The card id fills the path and nothing is parsed back.
     */
    @DELETE("v5/bank_cards/{card_id}")
    Call<Void> deleteCard(@Path("card_id") String bankCardId);

    /**
     * Takes no parameters and parses the list of saved bank cards.
     */
    @GET("v5/bank_cards")
    Call<RecruiterBankCardsResponse> getBankCards();

    /**
     * Posts a PhoneRequest and parses the recruiter phone model.
     */
    @POST("v5/phones")
    Call<RecruiterPhoneResponse> requestPhone(@Body PhoneRequest phoneRequest);

    /**
     * Same path as applyAfterCall; this variant sends no body.
     */
    @POST("v5/users/{id}/place_call")
    Call<PlaceCallResponse> placeCall(@Path("id") String profile_id);

    /**
     * Posts an Application body and parses ApplicationForCandidateResponse, while placeCall on the
     * same path parses PlaceCallResponse; the model follows which method is called.
     */
    @POST("v5/users/{id}/place_call")
    Call<ApplicationForCandidateResponse> applyAfterCall(@Path("id") String profile_id, @Body ApplicationRequest.Application application);

    /**
     * sendReport and sendSupportTicket post different request types but both parse ReportResponse.
     */
    @POST("v5/reports")
    Call<ReportResponse> sendReport(@Body ReportRequest reportRequest);

    @POST("v5/support/ticket")
    Call<ReportResponse> sendSupportTicket(@Body SupportTicketRequest reportRequest);

    /**
     * Complaint reasons and support topics both parse ReasonsResponse; getSupportReasons omits
     * topic_type when it is null.
     */
    @GET("v5/reports/reasons")
    Call<ReasonsResponse> getComplaintReasons();
    @GET("v5/support/topics")
    Call<ReasonsResponse> getSupportReasons(@Query("topic_type") String topicType);

    /**
     * Returns only favorite ids, while getFavoriteJobs adds the fixed full=1 and paging to get
     * whole jobs.
     */
    @GET("v5/favorite_jobs")
    Call<FavoriteJobIdsResponse> getFavoriteJobIds();

    @GET("v5/favorite_jobs?full=1")
    Call<FavoriteJobsResponse> getFavoriteJobs(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * Adding sends job_id as a form field, while removal puts the id in the path of a DELETE.
     */
    @FormUrlEncoded
    @POST("v5/favorite_jobs")
    Call<StatusResponse> addFavoriteJob(@Field("job_id") String job_id);

    @DELETE("v5/favorite_jobs/{job_id}")
    Call<Void> removeFavoriteJob(@Path("job_id") String job_id);

    //Hidden Jobs
    @FormUrlEncoded
    @POST("v5/hidden_jobs/hide")
    Call<HideJobResponse> markJobHidden(@Field("job_id") String job_id);

    /**
     * job_id travels as a form field, and the same HideJobResponse model comes back for both
     * hiding and unhiding.
     */
    @FormUrlEncoded
    @POST("v5/hidden_jobs/unhide")
    Call<HideJobResponse> unhideJobAgain(@Field("job_id") String job_id);

    //Hidden recruiters
    @GET("v5/hidden_recruiters")
    Call<HiddenRecruitersResponse> getHiddenRecruiters(@Query("page") int page, @Query("per_page") int per_page);

    /**
     * recruiter_id goes in a form body; a null value is skipped, leaving the form empty.
     */
    @FormUrlEncoded
    @POST("v5/hidden_recruiters/hide")
    Call<HideRecruiterJobsResponse> hideRecruiter(@Field("recruiter_id") String recruiter_id);

    /**
     * Mirrors hideRecruiter on the unhide path and parses the same model.
     */
    @FormUrlEncoded
    @POST("v5/hidden_recruiters/unhide")
    Call<HideRecruiterJobsResponse> unhideRecruiter(@Field("recruiter_id") String recruiter_id);

    /**
     * company_path is a query parameter here, not a path segment, and getCompanyJobs follows the
     * same convention.
     */
    @GET("v5/company_pages")
    Call<CompanyPageResponse> getCompanyPage(@Query("company_path") String company_path);

    @GET("v5/company_pages/company_jobs")
    Call<CompanyJobsResponse> getCompanyJobs(@Query("company_path") String company_path, @Query("page") int page, @Query("per_page") int perPage);

    /**
     * rate is a primitive int, so it is always sent as a form field alongside company_path.
     */
    @FormUrlEncoded
    @POST("v5/company_pages/rate")
    Call<Void> rateCompany(@Field("company_path") String company_path, @Field("rate") int rate);

    /**
     * Subscribing sends company_path as a form field, while unsubscribeFromCompany, companyViewed
     * and toggleCompanyNotifications put the value passed as companyPath into the {id} path
     * segment.
     */
    @FormUrlEncoded
    @POST("v5/company_subscriptions")
    Call<CompanySubscriptionResponse> subscribeToCompany(@Field("company_path") String company_path);

    @DELETE("v5/company_subscriptions/{id}")
    Call<CompanySubscriptionResponse> unsubscribeFromCompany(@Path("id") String companyPath);

    /**
     * page, per_page and padding are primitives and always sent.
     */
    @GET("v5/company_subscriptions")
    Call<FavoriteCompaniesResponse> getFavoriteCompanies(@Query("page") int page, @Query("per_page") int per_page, @Query("padding") int padding);

    @POST("v5/company_subscriptions/{id}/view")
    Call<CompanySubscriptionResponse> companyViewed(@Path("id") String companyPath);

    @PUT("v5/company_subscriptions/{id}/toggle_notifications")
    Call<CompanySubscriptionResponse> toggleCompanyNotifications(@Path("id") String companyPath);

    // Ghost
    @GET("ghost/posts")
    Call<GhostBlogResponse> getBlogPosts(@Query("kind") String kind);

    /**
     * Takes no parameters and parses the onboarding statistics model.
     */
    @GET("v5/stats")
    Call<OnboardingStatResponse> getOnboardingStat();

    /**
     * torvaViaOauth and mailIdOauth both post a callback request and parse AuthResponse, the same
     * model register returns.
     */
    @POST("v5/oauth/vk_connect/callback")
    Call<AuthResponse> torvaViaOauth(@Body TorvaViaOauthRequest connectOauthRequest);

    @POST("v5/oauth/mail/callback")
    Call<AuthResponse> mailIdOauth(@Body MailIdOauthRequest connectOauthRequest);

    /**
     * Closing is a PUT carrying a CloseJobRequest body; nothing is parsed back.
     */
    @PUT("v5/jobs/{id}/close")
    Call<Void> closeJob(@Path("id") String jobId, @Body CloseJobRequest closeJobRequest);

    /**
     * Takes no parameters and parses the feature list model.
     */
    @GET("v5/features")
    Call<FeaturesResponse> getFeatures();


    /**
     * The path has no v5 prefix but no leading slash either, so it still resolves under the base
     * URL; a null deliveryType omits the filter.
     */
    @GET("notifications/v1/settings")
    Call<NotificationsResponse> getNotifications(@Query("delivery_type") String deliveryType);

    /**
     * PATCH sends the whole NotificationRequest to update_all and parses the refreshed settings.
     */
    @PATCH("notifications/v1/settings/update_all")
    Call<NotificationsResponse> updateNotificationSettings(@Body NotificationRequest notificationRequest);


    /**
     * The response is parsed as a list, so the body is read as an array of stations; each of the
     * three filters drops out when null.
     */
    @GET("geo/metro")
    Call<List<MetroResponse>> getMetroStations(@Query("lat") Double lat, @Query("long") Double lng, @Query("city_name") String cityName);

    /**
     * Posts a ResumeHighlightRequest and parses the highlight result model.
     */
    @POST("v5/users/highlight")
    Call<ResumeHighlightResponse> highlightResume(@Body ResumeHighlightRequest resumeHighlightRequest);


    /**
     * POST with neither parameters nor body, and nothing parsed back.
     */
    @POST("v5/users/change_user_type")
    Call<Void> changeUserType();


    /**
     * A null fias_id sends a bare v5/plans/prices request.
     */
    @GET("v5/plans/prices")
    Call<RecruiterVasPrices> getVasPrices(@Query("fias_id") String fias_id);

    /**
     * Annotation order has no effect; the code is sent as a form field and skipped when null.
     */
    @POST("v5/users/certificates_code")
    @FormUrlEncoded
    Call<CertificatesCodeResponse> submitCertificatesCode(@Field("code") String code);

    /**
     * All four parameters are boxed or String, so any of them may be left out by passing null.
     */
    @GET("v5/locations/check")
    Call<CheckLocationByFiasIdResponse> checkLocation(@Query("lat") Double lat, @Query("long") Double lng, @Query("address") String address, @Query("fias_id") String fias_id);

}
