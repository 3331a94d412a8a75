/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes to its backend: auth,
 * profile, social feed, events, messaging, workout and nutrition plans, and payments. Retrofit
 * builds an implementation at runtime, and each method maps its arguments onto one request through
 * annotations. Most methods take the Authorization header value from the caller, so the calling
 * code holds the token and passes it in. Typed responses are filled by the converter set on the
 * Retrofit instance, while ResponseBody, JsonObject and Void results leave parsing to the caller
 * or drop the body. Methods share no state, and no call has to come before another within this
 * interface.
 */
package com.solsatix.android.ws;

import com.solsatix.android.fragments.workout.WorkoutPerformance;
import com.solsatix.android.fragments.workout.WorkoutPerformanceSessionResult;
import com.solsatix.android.models.ConversationParent;
import com.solsatix.android.models.Models;
import com.solsatix.android.models.jsonmodels.ChartData;
import com.solsatix.android.models.jsonmodels.CommentParent;
import com.solsatix.android.models.jsonmodels.EventItem;
import com.solsatix.android.models.jsonmodels.EventParent;
import com.solsatix.android.models.jsonmodels.ExerciseParent;
import com.solsatix.android.models.jsonmodels.GoalDetailObj;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.models.jsonmodels.InspironParent;
import com.solsatix.android.models.jsonmodels.Item;
import com.solsatix.android.models.jsonmodels.LoginResponce;
import com.solsatix.android.models.jsonmodels.MealDetail;
import com.solsatix.android.models.jsonmodels.MealItemDetail;
import com.solsatix.android.models.jsonmodels.MessageChild;
import com.solsatix.android.models.jsonmodels.MessageListParent;
import com.solsatix.android.models.jsonmodels.MoreinfoParent;
import com.solsatix.android.models.jsonmodels.MultipleFollowParent;
import com.solsatix.android.models.jsonmodels.NotificationParent;
import com.solsatix.android.models.jsonmodels.NutritionParentObj;
import com.solsatix.android.models.jsonmodels.NutritionProductsParent;
import com.solsatix.android.models.jsonmodels.NutritionTarget;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.models.jsonmodels.PackageBuyResponse;
import com.solsatix.android.models.jsonmodels.ParentInterest;
import com.solsatix.android.models.jsonmodels.PartnersParent;
import com.solsatix.android.models.jsonmodels.PerformanceSessionDetails;
import com.solsatix.android.models.jsonmodels.PostsParent;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.models.jsonmodels.ReceiptParent;
import com.solsatix.android.models.jsonmodels.RecipePlanDetail;
import com.solsatix.android.models.jsonmodels.ResumeScreenDetails;
import com.solsatix.android.models.jsonmodels.ScanResult;
import com.solsatix.android.models.jsonmodels.SelfResponse;
import com.solsatix.android.models.jsonmodels.SplashParent;
import com.solsatix.android.models.jsonmodels.Subscriptions;
import com.solsatix.android.models.jsonmodels.WodExercise;
import com.solsatix.android.models.jsonmodels.WorkoutPlanDetailV3;
import com.solsatix.android.models.jsonmodels.WorkoutPlanV3;
import com.solsatix.android.responses.GoogleAuthResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Obtained through Retrofit.create; every method returns an unexecuted Call, so nothing goes over
 * the network until execute or enqueue is called, and a Call can run only once, so a retry needs
 * clone().
 */
public interface ApiInterface {
    /**
     * Takes no Authorization parameter, and the relative path is resolved against the base URL the
     * Retrofit instance was built with; the raw body is returned unparsed.
     */
    @GET("config-host.example")
    Call<ResponseBody> getBaseURL();

    /**
     * Form-encoded, so the body is username=...&password=... with both values percent-encoded;
     * there is no Authorization parameter here, and the parsed result is a LoginResponce.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponce> login(@Field("username") String username, @Field("password") String password);

    /**
     * The JsonObject is written as the request body by the configured converter; the method takes
     * no Authorization header.
     */
    @POST("google-auth/login")
    Call<GoogleAuthResponse> loginWithGoogle(@Body JsonObject jsonObject);

    /**
     * The caller passes the complete header value; nothing in this method adds a scheme prefix or
     * reads a stored token.
     */
    @GET("auth/refresh-token")
    Call<LoginResponce> refreshToken(@Header("Authorization") String authHeader);

    /**
     * Sends the current and new password as two form fields, current_password and password, next
     * to the caller's Authorization header.
     */
    @FormUrlEncoded
    @POST("auth/change-password")
    Call<ResponseBody> changePassword(@Header("Authorization") String authHeader,
                                      @Field("current_password") String currentPassword,
                                      @Field("password") String password);

    /**
     * A single form field named code; the response is raw, so the caller decides what counts as a
     * valid promo code.
     */
    @FormUrlEncoded
    @POST("v1/promo/apply-code")
    Call<ResponseBody> validatePromoCode(@Header("Authorization") String authHeader, @Field("code") String code);

    /**
     * The int id is formatted in decimal into the path, so id 42 gives .../notifications/42.
     */
    @GET(" v1/notifications/{id}")
    Call<ResponseBody> readANotification(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Returns the profile of the user whose id fills the path, parsed as an OtherUser.
     */
    @GET("v1/users/{id}")
    Call<OtherUser> getOtherProfile(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The stripeVersion argument goes out as the api_version query parameter, and the key is
     * returned as a raw body.
     */
    @GET("v1/payment/stripe/ephemeral-key")
    Call<ResponseBody> getEphemeralKey(@Header("Authorization") String authHeader, @Query("api_version") String stripeVersion);

    /**
     * The Java names differ from the wire names: the argument code is sent as the form field type,
     * and id as place.
     */
    @FormUrlEncoded
    @POST("v1/payment/trial")
    Call<Subscriptions> getFreeTrial(@Header("Authorization") String authHeader, @Field("type") int code, @Field("place") int id);

    /**
     * Paginated by the page query value, so id 9 and page 2 request v1/users/followers/9?page=2.
     */
    @GET("v1/users/followers/{id}")
    Call<PartnersParent> getFollowersList(@Header("Authorization") String authHeader, @Path("id") int id, @Query("page") int page);

    /**
     * Paginated list of the user's partners with no name filter.
     */
    @GET("v1/users/partners/{id}")
    Call<PartnersParent> getFriendsList(@Header("Authorization") String authHeader, @Path("id") int id, @Query("page") int page);
    /**
     * Adds a query filter; Retrofit drops a null query value, so passing null for name sends the
     * same request as the overload without it.
     */
    @GET("v1/users/partners/{id}")
    Call<PartnersParent> getFriendsList(@Header("Authorization") String authHeader, @Path("id") int id, @Query("page") int page,@Query("query") String name);

    /**
     * Unlike getFriendsList, the id goes in the query string rather than the path.
     */
    @GET("v1/events/partners")
    Call<PartnersParent> getFriendsListEdit(@Header("Authorization") String authHeader, @Query("id") int id, @Query("page") int page);
    /**
     * Same as the overload above plus a query filter, which is left out when name is null.
     */
    @GET("v1/events/partners")
    Call<PartnersParent> getFriendsListEdit(@Header("Authorization") String authHeader, @Query("id") int id, @Query("page") int page, @Query("query") String name);

    /**
     * The path id picks one invoice, which comes back as a raw body.
     */
    @GET("v1/payment/invoice/{id}")
    Call<ResponseBody> getSubscriptionDetail(@Header("Authorization") String authHeader, @Path("id") int id);
    /**
     * Lists the subscriptions behind the caller's token as a raw body.
     */
    @GET("v1/payment/subscriptions")
    Call<ResponseBody> getSubscriptionList(@Header("Authorization") String authHeader);
    /**
     * Returns the available event types unparsed.
     */
    @GET("v1/event/types")
    Call<ResponseBody> getEventTypes(@Header("Authorization") String authHeader);

    /**
     * The partners list is repeated as one partners[] field for each element, so [3, 7] gives two
     * entries (brackets percent-encoded in the body) and an empty list sends none. Any String
     * field left null is omitted from the body.
     */
    @FormUrlEncoded
    @POST("v1/events")
    Call<ResponseBody> createAEvent(@Header("Authorization") String authHeader,
                                    @Field("max_people") String max_people,
                                    @Field("title") String title, @Field("type") int type,
                                    @Field("city") String city,
                                    @Field("country") String country, @Field("date") String date,
                                    @Field("private") String isprivate,
                                    @Field("official") String official,
                                    @Field("partners[]") ArrayList<Integer> partners,
                                    @Field("image") String image,
                                    @Field("description") String description, @Field("latitude") String latitude,
                                    @Field("longitude") String longitude, @Field("address") String address);

    /**
     * Reports the post named in the path, with type as an int form field and reason as free text.
     */
    @FormUrlEncoded
    @POST("v1/posts/{id}/report")
    Call<ResponseBody> reportAbuse(@Header("Authorization") String authHeader,
                                   @Path("id") int id,
                                   @Field("type") int type, @Field("reason") String reason);

    /**
     * Fetches a client token as a raw body for the caller to read.
     */
    @GET("v1/payment/client/token")
    Call<ResponseBody> getBraintreeTokken(@Header("Authorization") String authHeader);
    /**
     * Returns the helper URLs parsed as a SplashParent.
     */
    @GET("helper/splash")
    Call<SplashParent> getHelperUrls(@Header("Authorization") String authHeader);

    /**
     * The subscription id goes in the path and the JsonObject becomes the request body; the result
     * is parsed as Subscriptions.
     */
    @POST("v1/payment/cancel/{id}")
    Call<Subscriptions> cancelSubscription(@Header("Authorization") String authHeader,
                                           @Path("id") int id, @Body JsonObject jsonObject);

    @PUT("v1/payment/invitation/accept/{id}")
    Call<ResponseBody> acceptInvitation(@Header("Authorization") String authHeader,
                                        @Path("id") int id);
    /**
     * Posts the answers as a JSON body; compare the call below, which goes to a different
     * endpoint.
     */
    @POST("v3/workout/save-questions")
    Call<ResponseBody> postExerciseAnswers(@Header("Authorization") String authHeader, @Body JsonObject jsonObject);
    /**
     * Same kind of JSON body as postExerciseAnswers but sent to create-plan, and the raw response
     * is returned.
     */
    @POST("v3/workout/create-plan")
    Call<ResponseBody> postExerciseAnswersAndCreateProgram(@Header("Authorization") String authHeader, @Body JsonObject jsonObject);

    /**
     * Each id in the list becomes a repeated idwod[] field, so one rating and note apply to every
     * listed WOD in a single request.
     */
    @FormUrlEncoded
    @POST("v2/wod/rating")
    Call<ResponseBody> postWodRating(@Header("Authorization") String authHeader,@Field("idwod[]") ArrayList<Integer> ids ,
                                     @Field("rating") String rating,
                                     @Field("note") String note);

    /**
     * Sends the answers as a JSON body built by the caller.
     */
    @POST("v2/nutrition/answers/save")
    Call<ResponseBody> postAnswers(@Header("Authorization") String authHeader, @Body JsonObject jsonObject);

    /**
     * Returns the continent list unparsed.
     */
    @GET("v1/continents")
    Call<ResponseBody> getContinents(@Header("Authorization") String authHeader);

    /**
     * The fixed filters are part of the relative URL, and Retrofit appends the page parameter
     * after them, so page 2 ends in per-page=10&page=2.
     */
    @GET("v1/events?&going=1&per-page=10")
    Call<EventParent> eventsIamGoingTo(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * Fetches one event by path id, parsed as an EventItem.
     */
    @GET("v1/events/{id}")
    Call<EventItem> eventDetail(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Filters by the author query parameter taken from myID, together with the fixed page size.
     */
    @GET("v1/events?per-page=10")
    Call<EventParent> eventsCreateByMe(@Header("Authorization") String authHeader, @Query("author") int myID, @Query("page") int page);

    /**
     * Keeps official=1 fixed in the URL and varies only the page.
     */
    @GET("v1/events?&official=1&per-page=10")
    Call<EventParent> getAllOfficialEvents(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * Same as the official list but with community=1 fixed in the URL.
     */
    @GET("v1/events?&community=1&per-page=10")
    Call<EventParent> getCommunityEvents(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * Combines the fixed going=1 filter with an author query value, so both conditions reach the
     * server in one request.
     */
    @GET("v1/events?&going=1&per-page=10")
    Call<EventParent> getMyEvents(@Header("Authorization") String authHeader, @Query("author") int i, @Query("page") int page);

    /**
     * No filter beyond the page size; the overload below adds a keyword.
     */
    @GET("v1/events?per-page=10")
    Call<EventParent> allEvents(@Header("Authorization") String authHeader, @Query("page") int page);
    /**
     * The keyword query parameter is omitted when serchString is null, which makes this the same
     * request as the overload above.
     */
    @GET("v1/events?per-page=10")
    Call<EventParent> allEvents(@Header("Authorization") String authHeader, @Query("page") int page, @Query("keyword") String serchString);

    /**
     * Status, sort and page size are fixed in the URL, and the post id fills the path.
     */
    @GET("v1/feed/comments/post/{id}?per-page=10&page=1&status=1&sort=-idfeedcomment")
    Call<CommentParent> getCommments(@Header("Authorization") String authHeader, @Path("id") int id, @Query("page") int page);

    /**
     * Mirrors getCommments for inspirations, with its own fixed sort key.
     */
    @GET("v1/inspiration/comments/post/{id}?per-page=10&page=1&status=1&sort=-idinspirationcomment")
    Call<CommentParent> getCommmentsInspiration(@Header("Authorization") String authHeader, @Path("id") int id, @Query("page") int page);

    /**
     * Both path segments are ints, so program 4 and day 2 give v1/nutrition/4/session/2.
     */
    @GET("v1/nutrition/{id}/session/{day}")
    Call<NutritionParentObj> getNutritionOfADay(@Header("Authorization") String authHeader, @Path("id") int id, @Path("day") int day);

    /**
     * Returns the session's exercises for the given workout and day, parsed as an ExerciseParent.
     */
    @GET("v2/workout/{id}/session/{day}")
    Call<ExerciseParent> getExercisesList(@Header("Authorization") String authHeader, @Path("id") int id, @Path("day") int day);

    /**
     * Same template as getExercisesList with a literal /next/1 suffix; only id and day vary.
     */
    @GET("v2/workout/{id}/session/{day}/next/1")
    Call<ExerciseParent> getNextExercisesList(@Header("Authorization") String authHeader, @Path("id") int id, @Path("day") int day);

    /**
     * Calories go as a String form field, so the caller chooses the number format; id and day are
     * sent as decimal ints.
     */
    @FormUrlEncoded
    @POST("v2/workout/save")
    Call<ResponseBody> saveExerciseLogsToServer(@Header("Authorization") String authHeader, @Field("idworkout") int id, @Field("day") int day, @Field("calories") String calories);

    /**
     * Sends the workout id as an int.
     */
    @FormUrlEncoded
    @POST("v2/wod/save")
    Call<ResponseBody> saveWodExerciseLogsToServer(@Header("Authorization") String authHeader, @Field("idworkout") int id, @Field("category") int cat, @Field("day") int day, @Field("calories") String calories);

    /**
     * Differs from the overload above only in taking the id as a String; both send the form field
     * idworkout, so 12 and "12" give the same body.
     */
    @FormUrlEncoded
    @POST("v2/wod/save")
    Call<ResponseBody> saveWodExerciseLogsToServer(@Header("Authorization") String authHeader, @Field("idworkout") String id, @Field("category") int cat, @Field("day") int day, @Field("calories") String calories);



    /**
     * Targets the v2 list endpoint with a repeated muscles[] field for each id and the category as
     * a form field.
     */
    @FormUrlEncoded
    @POST("v2/wod/list/{id}")
    Call<ResponseBody> getWodWorkout(@Header("Authorization") String authHeader, @Path("id") int id, @Field("muscles[]") ArrayList<Integer> musclesId, @Field("category") int category);

    /**
     * Targets the v3 session endpoint instead, with a String id in the path and only the category
     * in the body.
     */
    @FormUrlEncoded
    @POST("v3/workout/{id}/session")
    Call<ResponseBody> getWodWorkout(@Header("Authorization") String authHeader, @Path("id") String id, @Field("category") int category);

    /**
     * Adds a protocol field; since an int cannot be null, the field cannot be left out here, and
     * the overload above is the way to send none.
     */
    @FormUrlEncoded
    @POST("v3/workout/{id}/session")
    Call<ResponseBody> getWodWorkout(@Header("Authorization") String authHeader,
                                     @Path("id") String id,
                                     @Field("category") int category,
                                     @Field("protocol") int protocol);

    /**
     * Sends location, category and one muscles[] entry for each id in the list.
     */
    @FormUrlEncoded
    @POST("v3/workout/simulator")
    Call<ResponseBody> getWorkoutSimulator(@Header("Authorization") String authHeader,
                                           @Field("location") int location,
                                           @Field("category") int category,
                                           @Field("muscles[]") ArrayList<Integer> musclesId);

    /**
     * Same as the overload above plus a protocol field, which is always sent because it is a
     * primitive.
     */
    @FormUrlEncoded
    @POST("v3/workout/simulator")
    Call<ResponseBody> getWorkoutSimulator(@Header("Authorization") String authHeader,
                                           @Field("location") int location,
                                           @Field("category") int category,
                                           @Field("muscles[]") ArrayList<Integer> musclesId,
                                           @Field("protocol") int protocol);

    /**
     * Each of the PUT v1/users/{id} methods writes only the fields it declares, so this request
     * carries just height and weight.
     */
    @FormUrlEncoded
    @PUT("v1/users/{id}")
    Call<ResponseBody> saveHeightWeight(@Header("Authorization") String authHeader,
                                        @Path("id") int id,
                                        @Field("height") int height,
                                        @Field("weight") int weight);

    /**
     * Same resource as saveHeightWeight, adding origin and morphotype to the body.
     */
    @FormUrlEncoded
    @PUT("v1/users/{id}")
    Call<ResponseBody> saveBioInfo(@Header("Authorization") String authHeader,
                                   @Path("id") int id,
                                   @Field("height") int height,
                                   @Field("weight") int weight,
                                   @Field("origin") int origin,
                                   @Field("morphotype") int morphotype);

    /**
     * Null Strings are dropped from a form body, so passing null for photo leaves the photo field
     * out of the request.
     */
    @FormUrlEncoded
    @PUT("v1/users/{id}")
    Call<ResponseBody> editShortInfo(@Header("Authorization") String authHeader,
                                     @Path("id") int id,
                                     @Field("fullname") String fullname,
                                     @Field("description") String description,
                                     @Field("photo") String photo);

    /**
     * Takes the same fields as createAEvent but with the path id placed second; annotations bind
     * by name, so argument order only has to match this signature.
     */
    @FormUrlEncoded
    @PUT("v1/events/{id}")
    Call<ResponseBody> updateAnEvent(@Header("Authorization") String authHeader,
                                    @Field("max_people") String max_people, @Path("id") int id,
                                    @Field("title") String title, @Field("type") int type,
                                    @Field("city") String city,
                                    @Field("country") String country, @Field("date") String date,
                                    @Field("private") String isprivate,
                                    @Field("official") String official,
                                    @Field("partners[]") ArrayList<Integer> partners,
                                    @Field("image") String image,
                                    @Field("description") String description, @Field("latitude") String latitude,
                                    @Field("longitude") String longitude, @Field("address") String address);

    /**
     * The WOD id goes in the path and the logs go as a JSON body in a PUT.
     */
    @PUT("v3/wods/{id}")
    Call<ResponseBody> saveFreeWodExerciseLogsToServer(@Header("Authorization") String authHeader,
                                                       @Path("id") int id, @Body JsonObject jsonObject);

    /**
     * Posts the caller's JsonObject as the status payload and returns the raw response.
     */
    @POST("v3/workout/session-wod/status")
    Call<ResponseBody> saveWODStats(@Header("Authorization") String authHeader,
                                    @Body JsonObject jsonObject);

    /**
     * The v2 grocery list, keyed by an int program id.
     */
    @GET("v2/nutrition/{programId}/grocery")
    Call<ResponseBody> getGroceryList(@Header("Authorization") String authHeader, @Path("programId") int programId);

    /**
     * Returns the grocery timespan options as a raw body.
     */
    @GET("v3/nutritionplan/grocery-timespans")
    Call<ResponseBody> getGroceryOtions(@Header("Authorization") String authHeader);

    /**
     * The v3 counterpart of getGroceryList, taking the program id as a String.
     */
    @GET("v3/nutritionplan/{programId}/grocery")
    Call<ResponseBody> getGroceryForPlan(@Header("Authorization") String authHeader, @Path("programId") String programId);

    /**
     * A GET whose raw body is returned; reading it is left to the caller.
     */
    @GET("v1/data/request")
    Call<ResponseBody> download(@Header("Authorization") String authHeader);
    /**
     * Returns the language list unparsed.
     */
    @GET("v1/lang")
    Call<ResponseBody> listLanguages(@Header("Authorization") String authHeader);

    /**
     * Fetches one post by path id and parses it as an Item.
     */
    @GET("v1/posts/{id}")
    Call<Item> postDetail(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Fetches one inspiration by path id and parses it as an InspironItem.
     */
    @GET("v1/inspirations/{id}")
    Call<InspironItem> inspirationDetail(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The recipe id, rating and note all go as String form fields.
     */
    @FormUrlEncoded
    @POST("v2/nutrition/recipe/rating")
    Call<ResponseBody> postNutritionRating(@Header("Authorization") String authHeader, @Field("idrecipe") String idRecipe,
                                           @Field("rating") String rating,
                                           @Field("note") String note);

    /**
     * Returns the meal list for the program id as a raw body.
     */
    @GET("v2/nutrition/meals/{id}")
    Call<ResponseBody> getMealsList(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The meal path value is a String and is URL-encoded when inserted into the path.
     */
    @GET("v1/d/nutrition/meal/{meal}")
    Call<MealDetail> getMealsDetail(@Header("Authorization") String authHeader, @Path("meal") String meal);

    /**
     * Returns the nutrition questions unparsed.
     */
    @GET("v2/nutrition/questions")
    Call<ResponseBody> getNutritionQuestions(@Header("Authorization") String authHeader);

    /**
     * Three int query values, so goal 1, location 2, gender 0 give ?goal=1&location=2&gender=0.
     */
    @GET("v2/workout/goal-detail")
    Call<GoalDetailObj> getGoalDetail(@Header("Authorization") String authHeader, @Query("goal") int goal, @Query("location") int location, @Query("gender") int gender);

    /**
     * Like getGoalDetail but without the location parameter.
     */
    @GET("v2/nutrition/goal-detail")
    Call<GoalDetailObj> getNutritionGoalDetail(@Header("Authorization") String authHeader, @Query("goal") int goal, @Query("gender") int gender);

    /**
     * The sort String is sent as given and is dropped when null; the page size is fixed at 10.
     */
    @GET("v1/inspirations/feed?&per-page=10")
    Call<InspironParent> getAllInspirations(@Header("Authorization") String authHeader, @Query("page") int page, @Query("sort") String sort);

    /**
     * Parsed as a ResumeScreenDetails; takes no parameters beyond the header.
     */
    @GET("v3/workout/resume-screen")
    Call<ResumeScreenDetails> getResumeScreenDetails(@Header("Authorization") String authHeader);
    /**
     * The response type is a class nested in a fragment, so the converter fills that class
     * directly.
     */
    @GET("v3/performance/tracks")
    Call<WorkoutPerformance.PerformanceDetailModel> getPerformanceDetails(@Header("Authorization") String authHeader);
    /**
     * The trackId fills the path, and the result is parsed into the fragment's nested
     * TrackResultDetails class.
     */
    @GET("v3/performance/tracks/{trackId}")
    Call<WorkoutPerformanceSessionResult.TrackResultDetails> getPerformanceTrackResultDetails(@Header("Authorization") String authHeader,@Path("trackId") int trackId);

    /**
     * The same trackId shape as the call above but under a session path, with a different response
     * type.
     */
    @GET("v3/performance/session/{trackId}")
    Call<PerformanceSessionDetails> getPerformanceTrackSessionDetails(@Header("Authorization") String authHeader,@Path("trackId") int trackId);


    /**
     * Posts the session status as a JSON body.
     */
    @POST("v3/performance/session")
    Call<ResponseBody> savePerformanceSessionStatus(@Header("Authorization") String authHeader, @Body JsonObject jsonObject);

    /**
     * Returns a Gson JsonObject tree, leaving field access to the caller.
     */
    @GET("v3/workout/recommended")
    Call<JsonObject> getRecommendedProgramDetail(@Header("Authorization") String authHeader);

    /**
     * Returns a JsonObject tree, as the workout variant above does.
     */
    @GET("v3/nutritionplan/recommended")
    Call<JsonObject> getRecommendedProgramDetailNutrition(@Header("Authorization") String authHeader);

    /**
     * Shares this URL template with getTodayItems below, but takes a String id and returns the raw
     * body.
     */
    @GET("v2/nutrition/{id}/session/{meal}")
    Call<ResponseBody> getNutritionDetail(@Header("Authorization") String authHeader, @Path("id") String id, @Path("meal") String meal);

    /**
     * Parsed as a WorkoutPlanV3; takes only the header.
     */
    @GET("v3/workout")
    Call<WorkoutPlanV3> getProgramesV3List(@Header("Authorization") String authHeader);

    /**
     * Boxed Integer parameters allow null, and a null page or location is left out of the query
     * string.
     */
    @GET("v3/workout/sessions/wods")
    Call<MoreinfoParent> getMoreInfoItems(@Header("Authorization") String authHeader, @Query("page") Integer page,
                                          @Query("location") Integer location, @Query("sort") String sort);

    /**
     * The same endpoint without location, for callers that never filter by it.
     */
    @GET("v3/workout/sessions/wods")
    Call<MoreinfoParent> getMoreInfoItems(@Header("Authorization") String authHeader, @Query("page") Integer page,
                                          @Query("sort") String sort);

    /**
     * The plan id goes in the path as a String, and the result is a WorkoutPlanDetailV3.
     */
    @GET("v3/workoutplan/{id}")
    Call<WorkoutPlanDetailV3> getWorkProgramDetailV3(@Header("Authorization") String authHeader, @Path("id") String id);

    /**
     * Returns the info screens for a workout plan as a raw body.
     */
    @GET("v3/workoutplan/{id}/screens")
    Call<ResponseBody> getWorkoutPlanInfoScreen(@Header("Authorization") String authHeader,@Path("id") int id);

    /**
     * The nutrition-plan counterpart of getWorkoutPlanInfoScreen.
     */
    @GET("v3/nutritionplan/{id}/screens")
    Call<ResponseBody> getWorkoutPlanInfoScreenNutrition(@Header("Authorization") String authHeader,@Path("id") int id);
    /**
     * Lists the nutrition plans as a raw body.
     */
    @GET("v3/nutritionplan")
    Call<ResponseBody> getRecipePlans(@Header("Authorization") String authHeader);
    /**
     * Fetches one nutrition plan by String id, parsed as a RecipePlanDetail.
     */
    @GET("v3/nutritionplan/{id}")
    Call<RecipePlanDetail> getRecipePlansDetail(@Header("Authorization") String authHeader, @Path("id") String id);

    /**
     * Sends no time parameter; the overload-like call below adds one.
     */
    @GET("v3/nutritionplan/{id}/grocery")
    Call<ResponseBody> getPlansGroceryAll(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Same URL as getPlansGroceryAll plus a time query value, which is always sent because it is
     * an int.
     */
    @GET("v3/nutritionplan/{id}/grocery")
    Call<ResponseBody> getPlansGrocery(@Header("Authorization") String authHeader, @Path("id") int id, @Query("time") int time);
    /**
     * Has no body parameter, so the POST goes out with an empty body.
     */
    @POST("v3/nutritionplan/{id}/save")
    Call<ResponseBody> saveNutritionV3Plan(@Header("Authorization") String authHeader, @Path("id") String id);
    /**
     * Returns the v3 plan meals as a raw body.
     */
    @GET("v3/nutritionplan/meals")
    Call<ResponseBody> getV3NutritionPlanMeals(@Header("Authorization") String authHeader);

    /**
     * The package type is an int path segment.
     */
    @GET("v3/payments/{type}")
    Call<ResponseBody> getPackagesListV3(@Header("Authorization") String authHeader, @Path("type") int type);

    /**
     * Filters plans by the location query value.
     */
    @GET("v3/workoutplans")
    Call<ResponseBody> getProgramsToSelect(@Header("Authorization") String authHeader, @Query("location") int location);

    /**
     * The String id fills the path, and no body is sent.
     */
    @POST("v3/workout/plan/{id}/first")
    Call<ResponseBody> createFirstProgram(@Header("Authorization") String authHeader, @Path("id") String id);

    /**
     * Same shape as createFirstProgram with the /second suffix.
     */
    @POST("v3/workout/plan/{id}/second")
    Call<ResponseBody> createSecondProgram(@Header("Authorization") String authHeader, @Path("id") String id);

    /**
     * Path values are URL-encoded by default, so a slash inside type would arrive as %2F rather
     * than as a new path segment.
     */
    @GET("v2/{type}")
    Call<ResponseBody> getProgramesList(@Header("Authorization") String authHeader, @Path("type") String type);

    /**
     * Values are bound by placeholder name, not by order, so type "workout" and id 5 give
     * v1/workout/set-default/5.
     */
    @POST("v1/{type}/set-default/{id}")
    Call<ResponseBody> setActiveProgram(@Header("Authorization") String authHeader,@Path("id") int id, @Path("type") String type);


    /**
     * The argument named id fills {workoutId} and day fills {day}.
     */
    @GET("v2/workout/{workoutId}/session-summary/{day}")
    Call<ResponseBody> getSelectedMuscles(@Header("Authorization") String authHeader,@Path("workoutId") int id, @Path("day") int day);

    /**
     * The Java names differ from their use: id carries the muscles[] list and day fills the {id}
     * path segment, while cardio is sent as true or false.
     */
    @FormUrlEncoded
    @POST("v2/workout/{id}/selected-muscle-session")
    Call<ExerciseParent> getSelectedMusclesWorkout(@Header("Authorization") String authHeader, @Field("muscles[]") ArrayList<Integer> id, @Field("cardio") boolean cardio, @Path("id") int day);

    /**
     * Combines the page, sort and author filters with a fixed page size of 10.
     */
    @GET("v1/posts?&per-page=10")
    Call<PostsParent> getAllPostsOfAUser(@Header("Authorization") String authHeader, @Query("page") int page, @Query("sort") String sort, @Query("author") int uid);

    /**
     * The meal name is a path segment between the program id and /products.
     */
    @GET("v2/nutrition/{id}/{meal}/products")
    Call<NutritionProductsParent> getNutritionItems(@Header("Authorization") String authHeader, @Path("id") int id, @Path("meal") String meal);

    /**
     * Uses the same template as getNutritionDetail, but with an int id and a typed
     * NutritionProductsParent result.
     */
    @GET("v2/nutrition/{id}/session/{meal}")
    Call<NutritionProductsParent> getTodayItems(@Header("Authorization") String authHeader, @Path("id") int id, @Path("meal") String meal);

    /**
     * Returns the interests selected by the user in the path, as a raw body.
     */
    @GET("v1/interests/user/{id}")
    Call<ResponseBody> getSelectedInterests(@Header("Authorization") String authHeader,@Path("id") int id);

    /**
     * Retrofit treats a Content-Type header parameter as the body's media type, so the value
     * passed here replaces the one the converter would set for the Models body.
     */
    @POST("v1/interests/set")
    Call<ResponseBody> setInterests(@Header("Authorization") String authHeader, @Header("Content-Type") String header, @Body Models models);

    /**
     * Feed page with a sort value and a fixed page size of 10.
     */
    @GET("v1/posts/feed?&per-page=10")
    Call<PostsParent> getAllPosts(@Header("Authorization") String authHeader, @Query("page") int i, @Query("sort") String s);
    /**
     * Adds a keyword query parameter that is left out when null.
     */
    @GET("v1/posts/feed?&per-page=10")
    Call<PostsParent> getAllPosts(@Header("Authorization") String authHeader, @Query("page") int i, @Query("sort") String s,@Query("keyword") String serchString);

    /**
     * Paginated interest list, parsed as a ParentInterest.
     */
    @GET("v1/interests/list")
    Call<ParentInterest> getInterests(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * A GET on the same path that saveOptionsForMeals posts to, so the two read and write the same
     * resource.
     */
    @GET("v2/nutrition/{programId}/meals")
    Call<Question> getOptionsForMeals(@Header("Authorization") String authHeader,@Path("programId") int id);
    /**
     * The meal query value is omitted when null.
     */
    @GET("v2/nutrition/list-all-products")
    Call<ResponseBody> getAddOnProductsList(@Header("Authorization") String authHeader, @Query("meal") String meal);

    /**
     * Each meal id becomes a repeated meals[] field.
     */
    @FormUrlEncoded
    @POST("v2/nutrition/{programId}/meals")
    Call<ResponseBody> saveOptionsForMeals(@Header("Authorization") String authHeader,@Path("programId") int id,@Field("meals[]") ArrayList<Integer> mealIds);
    /**
     * Takes no Authorization parameter.
     */
    @GET("client_token")
    Call<ResponseBody> getClientToken();

    /**
     * The read side of the allergy pair; saveOptionsForAllergies posts to the same path.
     */
    @GET("v2/nutrition/user-allergies")
    Call<Question> getOptionsOFAlergies(@Header("Authorization") String authHeader);

    /**
     * The list named mealIds carries the allergy ids, sent as repeated allergies[] fields.
     */
    @FormUrlEncoded
    @POST("v2/nutrition/user-allergies")
    Call<ResponseBody> saveOptionsForAllergies(@Header("Authorization") String authHeader,@Field("allergies[]")  ArrayList<Integer> mealIds);
    /**
     * Sent as a POST with a JSON body despite its get prefix, and the String type fills the {meal}
     * segment.
     */
    @POST("v2/nutrition/meal/{meal}")
    Call<ResponseBody> getInfoOfProducts(@Header("Authorization") String authHeader,@Path("meal") String type,@Body JsonObject jsonObject);

    /**
     * Same JSON-body shape as getInfoOfProducts but under /{meal}/products.
     */
    @POST("v2/nutrition/{meal}/products")
    Call<ResponseBody> saveMealSelection(@Header("Authorization") String authHeader,@Path("meal") String type,@Body JsonObject jsonObject);

    /**
     * Posts the chosen add-on as a JSON body.
     */
    @POST("v2/nutrition/product")
    Call<ResponseBody> saveSelectedAddon(@Header("Authorization") String authHeader,@Body JsonObject jsonObject);

    /**
     * The argument named allergies fills {id}, and mealSelection fills {meal}.
     */
    @GET("v2/nutrition/product/{id}/meal/{meal}/extra")
    Call<MealItemDetail> getInfoOfProduct(@Header("Authorization") String authHeader, @Path("id") int allergies, @Path("meal") String mealSelection);

    /**
     * The scanned code is URL-encoded into the path, so characters such as spaces or slashes are
     * escaped.
     */
    @GET("v2/nutrition/scanned-item/{code}")
    Call<ScanResult> getScannResult(@Header("Authorization") String authHeader, @Path("code") String code);

    /**
     * A PUT on the user resource with a String id that writes only the goal field.
     */
    @FormUrlEncoded
    @PUT("v1/users/{id}")
    Call<ResponseBody> setGoal(@Header("Authorization") String authHeader, @Path("id") String id, @Field("goal") String s);

    /**
     * The String argument fills {cate} unchanged apart from path encoding.
     */
    @GET("v2/nutrition/recipes/{cate}/categories")
    Call<ResponseBody> getReceiptCategories(@Header("Authorization") String authHeader,@Path("cate") String receiptsIDs);

    /**
     * A null query String drops the query parameter, leaving only the type id, page and fixed page
     * size.
     */
    @GET("v2/nutrition/recipes/type/{id}?per-page=10")
    Call<ReceiptParent> getReceiptAllList(@Header("Authorization") String authHeader,@Path("id") int cat,@Query("page") int page,@Query("query") String query);

    /**
     * Like getReceiptAllList with an extra meal path segment before /type.
     */
    @GET("v2/nutrition/recipes/{meal}/type/{id}?per-page=10")
    Call<ReceiptParent> getReceiptList(@Header("Authorization") String authHeader, @Path("meal") String mealName, @Path("id") int cat, @Query("page") int page, @Query("query") String query);

    /**
     * GET and postReceiptDetail below share this URL template and differ only in HTTP method.
     */
    @GET("v2/nutrition/{id}/recipe/{recipeid}/meal/{mealID}")
    Call<ResponseBody> getReceiptDetail(@Header("Authorization") String authHeader, @Path("id") int id, @Path("recipeid") String recepiID,@Path("mealID") String mealID);

    /**
     * Removes the recipe from the meal named in the path.
     */
    @DELETE("v2/nutrition/recipe/{recipeid}/meal/{meal}")
    Call<ResponseBody> deleteReceiptProduct(@Header("Authorization") String authHeader, @Path("recipeid") int recepiID,@Path("meal") String mealID);

    /**
     * The boolean is sent as external=true or external=false.
     */
    @DELETE("v2/nutrition/product/{id}")
    Call<ResponseBody> deleteNutritionProduct(@Header("Authorization") String authHeader, @Path("id") int id,@Query("external") boolean mealID);

    /**
     * Each recipe id becomes a repeated recipes[] field.
     */
    @FormUrlEncoded
    @POST("v2/nutrition/{programId}/recipes")
    Call<ResponseBody> saveReceiptSelection(@Header("Authorization") String authHeader,@Path("programId") int id,@Field("recipes[]") ArrayList<Integer> mealIds);

    /**
     * The POST twin of getReceiptDetail, sent with an empty body.
     */
    @POST("v2/nutrition/{id}/recipe/{recipeid}/meal/{mealID}")
    Call<ResponseBody> postReceiptDetail(@Header("Authorization") String authHeader, @Path("id") int id, @Path("recipeid") String recepiID,@Path("mealID") String mealID);

    /**
     * Fetches one free WOD by String id as a raw body.
     */
    @GET("v3/wods/{id}")
    Call<ResponseBody> getFreeWod(@Header("Authorization") String authHeader,@Path("id") String id);

    /**
     * Sends the partner id as a form field and the message text URL-encoded.
     */
    @FormUrlEncoded
    @POST("v1/conversations/message")
    Call<ResponseBody> sendMessage(@Header("Authorization") String authHeader, @Field("partner") int id, @Field("message") String message);

    /**
     * Sort and page size are fixed in the URL, and only the page varies.
     */
    @GET("v1/notifications?per-page=10&sort=-created")
    Call<NotificationParent> getNotificationList(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * Returns the caller's own profile, parsed as a SelfResponse.
     */
    @GET("v1/users/self")
    Call<SelfResponse> getSelfresponse(@Header("Authorization") String authHeader);

    /**
     * Builds exactly the same request as listAllPeople below.
     */
    @GET("v1/users/list?per-page=10")
    Call<MultipleFollowParent> getPeopleToFollow(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * Same endpoint and parameters as getPeopleToFollow.
     */
    @GET("v1/users/list?per-page=10")
    Call<MultipleFollowParent> listAllPeople(@Header("Authorization") String authHeader, @Query("page") int i);

    /**
     * Search uses v1/users rather than v1/users/list, with a keyword that is left out when null.
     */
    @GET("v1/users?per-page=10")
    Call<MultipleFollowParent> searchPeople(@Header("Authorization") String authHeader, @Query("page") int i, @Query("keyword") String serchString);

    /**
     * Uses the same explicit Content-Type pattern as setInterests, with a Models body.
     */
    @POST("v1/users/follow/multiple")
    Call<ResponseBody> addFollowersList(@Header("Authorization") String authHeader, @Header("Content-Type") String header, @Body Models models);

    /**
     * Sends the email address as a single form field.
     */
    @FormUrlEncoded
    @POST("v1/payment/invite/partner")
    Call<ResponseBody> sendFriendEmail(@Header("Authorization") String authHeader, @Field("email") String s);

    /**
     * Has no body parameter, so the POST is sent with an empty body.
     */
    @POST("v1/notifications/mark/all")
    Call<ResponseBody> readAll(@Header("Authorization") String authHeader);

    /**
     * Paginated conversation list, parsed as a ConversationParent.
     */
    @GET("v1/conversations")
    Call<ConversationParent> getConversationList(@Header("Authorization") String authHeader, @Query("page") int page);

    /**
     * Fetches one message by path id, parsed as a MessageChild.
     */
    @GET("v1/conversations/message/{id}")
    Call<MessageChild> getSingleMessageDetail(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Returns the carousel as a raw body.
     */
    @GET("v2/carousel")
    Call<ResponseBody> getCarausel(@Header("Authorization") String authHeader);

    /**
     * The help carousel, also returned raw.
     */
    @GET("v2/carousel/help")
    Call<ResponseBody> getCarauselHelp(@Header("Authorization") String authHeader);

    /**
     * Reads the settings that setConfidentialInformation writes to the same path.
     */
    @GET("auth/confidentiality")
    Call<ResponseBody> getConfidentialInformation(@Header("Authorization") String authHeader);

    /**
     * Each boolean is sent as true or false, and all five are sent on every call because
     * primitives cannot be null.
     */
    @FormUrlEncoded
    @POST("auth/confidentiality")
    Call<ResponseBody> setConfidentialInformation(@Header("Authorization") String authHeader,
                                                  @Field("name") boolean name,
                                                  @Field("bio") boolean bio,
                                                  @Field("goals") boolean goals,
                                                  @Field("allergies") boolean allergies,
                                                  @Field("sports") boolean sports);

    /**
     * Returns the document as a raw body, so the caller decides how to render it.
     */
    @GET("helper/privacy-policy")
    Call<ResponseBody> getPrivacyPolicty(@Header("Authorization") String authHeader);

    /**
     * Same pattern as getPrivacyPolicty.
     */
    @GET("helper/tos")
    Call<ResponseBody> getTermsAndService(@Header("Authorization") String authHeader);

    /**
     * Same pattern as getPrivacyPolicty.
     */
    @GET("helper/legal-notice")
    Call<ResponseBody> getLegalNotice(@Header("Authorization") String authHeader);

    /**
     * Returns the weekly food items for the program id as a raw body.
     */
    @GET("v1/nutrition/{id}/items")
    Call<ResponseBody> getWeeklyFoodItems(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Each day becomes a repeated days[] field, so an empty list sends no day entries.
     */
    @FormUrlEncoded
    @POST("v2/workout/{id}/change/days")
    Call<ResponseBody> editWorkoutDays(@Header("Authorization") String authHeader, @Path("id") int id, @Field("days[]") ArrayList<Integer> days);

    /**
     * Parsed as a NutritionTarget; takes only the header.
     */
    @GET("v2/nutrition/program")
    Call<NutritionTarget> getTodayTarget(@Header("Authorization") String authHeader);

    /**
     * Marks the set named by the path id, with an empty body.
     */
    @POST("v1/workout/mark-done/set/{id}")
    Call<ResponseBody> setExerciseCompleted(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Three int form fields; the Java names wUnit and hunit map to weight_unit and height_unit.
     */
    @FormUrlEncoded
    @POST("auth/preferences")
    Call<ResponseBody> saveUnitSettings(@Header("Authorization") String authHeader,
                           @Field("weight_unit") int wUnit,
                           @Field("height_unit") int hunit,
                           @Field("lang") int lang);

    /**
     * Takes no Authorization parameter; the part supplies its own name, filename and content type.
     */
    @Multipart
    @POST("auth/image")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part part);

    /**
     * Both values are String form fields, sent as given.
     */
    @FormUrlEncoded
    @POST("v1/payment/sca-validated")
    Call<ResponseBody> confirm3DAuth(@Header("Authorization") String authHeader,
                                     @Field("subscriptionId") String subscriptionId,
                                     @Field("paymentIntentStatus") String paymentIntentStatus);

    /**
     * The only card overload that sends isNewCard.
     */
    @FormUrlEncoded
    @POST("v1/payment/card")
    Call<ResponseBody> sendStripeToken(@Header("Authorization") String authHeader, @Field("token") String token,
                          @Field("idpackage") int idpackage, @Field("isNewCard") boolean isNewCard, @Field("code") String code);

    /**
     * Leaves out isNewCard entirely rather than sending a default.
     */
    @FormUrlEncoded
    @POST("v1/payment/card")
    Call<ResponseBody> sendStripeToken(@Header("Authorization") String authHeader, @Field("token") String token,
                                       @Field("idpackage") int idpackage,@Field("code") String code);

    /**
     * The token argument is sent under the field name payment_method_nonce.
     */
    @FormUrlEncoded
    @POST("v1/payment/paypal")
    Call<ResponseBody> sendPaypallToken(@Header("Authorization") String authHeader, @Field("payment_method_nonce") String token,
                           @Field("idpackage") int idpackage,@Field("code") String code);

    /**
     * Returns the package list as a raw body.
     */
    @GET("v1/payment")
    Call<ResponseBody> getPackagesList(@Header("Authorization") String authHeader);

    /**
     * Parsed as a ChartData; takes only the header.
     */
    @GET("v3/user/stats")
    Call<ChartData> getChartData(@Header("Authorization") String authHeader);


    /**
     * The post key goes in a form field named feed, not in the path.
     */
    @FormUrlEncoded
    @POST("v1/feed/comments")
    Call<ResponseBody> postComment(@Header("Authorization") String authHeader, @Field("feed") String key, @Field("content") String content);

    /**
     * A null image is omitted from the form body, which leaves a text-only request.
     */
    @FormUrlEncoded
    @POST("v1/posts")
    Call<ResponseBody> createNewPost(@Header("Authorization") String authHeader, @Field("content") String content, @Field("image") String image);

    /**
     * The content argument is sent as caption.
     */
    @FormUrlEncoded
    @POST("v1/inspirations")
    Call<ResponseBody> createInspiration(@Header("Authorization") String authHeader, @Field("caption") String content, @Field("image") String image);

    /**
     * Same shape as postComment, with the key sent as inspiration.
     */
    @FormUrlEncoded
    @POST("v1/inspiration/comments")
    Call<ResponseBody> postCommentInspirations(@Header("Authorization") String authHeader, @Field("inspiration") String key, @Field("content") String content);

    /**
     * likeAPost and unLikeAPost use one path and differ only by POST versus DELETE.
     */
    @POST("v1/posts/like/{id}")
    Call<ResponseBody> likeAPost(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The POST half of the inspiration like pair; unLikeAinspirations deletes on the same path.
     */
    @POST("v1/inspirations/like/{id}")
    Call<ResponseBody> likeAinspirations(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The DELETE half of the like pair above.
     */
    @DELETE("v1/posts/like/{id}")
    Call<ResponseBody> unLikeAPost(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Deletes the post named by the path id.
     */
    @DELETE("v1/posts/{id}")
    Call<ResponseBody> deletePost(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Deletes the event named by the path id.
     */
    @DELETE("v1/events/{id}")
    Call<ResponseBody> deleteAnEvent(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The DELETE half of the inspiration like pair.
     */
    @DELETE("v1/inspirations/like/{id}")
    Call<ResponseBody> unLikeAinspirations(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Deletes the inspiration named by the path id.
     */
    @DELETE("v1/inspirations/{id}")
    Call<ResponseBody> deleteInspiration(@Header("Authorization") String authHeader, @Path("id") int id);


    /**
     * Paired with unShareAPost, which uses the same path with DELETE.
     */
    @POST("v1/posts/share/{id}")
    Call<ResponseBody> shareAPost(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Paired with unShareAinspirations on the same path.
     */
    @POST("v1/inspirations/share/{id}")
    Call<ResponseBody> shareAinspirations(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Sent with an empty body.
     */
    @POST("v1/payment/renew")
    Call<ResponseBody> renewPayment(@Header("Authorization") String authHeader);
    /**
     * The String id fills the path, and the response is returned raw.
     */
    @GET("v1/payment/stripe/subscription/{id}/secret")
    Call<ResponseBody> rewnewPaymentOnNotification(@Header("Authorization") String authHeader,@Path("id") String id);

    @GET("v1/payment/renew-subscription")
    Call<NutritionTarget> renewSubscriptions(@Header("Authorization") String authHeader, @Body JsonObject jsonObject);

    /**
     * The JsonObject is posted as the body, and the reply is parsed as a PackageBuyResponse.
     */
    @POST("v1/payment/verify-subscription")
    Call<PackageBuyResponse> submitPaymentToServer(@Header("Authorization") String authHeader, @Body JsonObject jsonObject);

    /**
     * The DELETE half of the post share pair.
     */
    @DELETE("v1/posts/share/{id}")
    Call<ResponseBody> unShareAPost(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The DELETE half of the inspiration share pair.
     */
    @DELETE("v1/inspirations/share/{id}")
    Call<ResponseBody> unShareAinspirations(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * followAPerson and unfollowAPerson share this path and differ only by method.
     */
    @POST("v1/users/follow/{id}")
    Call<ResponseBody> followAPerson(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * The DELETE half of the follow pair.
     */
    @DELETE("v1/users/follow/{id}")
    Call<ResponseBody> unfollowAPerson(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Sent as a POST with an empty body.
     */
    @POST("auth/logout")
    Call<ResponseBody> logout(@Header("Authorization") String authHeader);

    /**
     * Unlike uploadImage, this upload carries the Authorization header.
     */
    @Multipart
    @POST("v1/posts/image")
    Call<ResponseBody> uploadFeedImage(@Header("Authorization") String authHeader, @Part MultipartBody.Part part);

    /**
     * Same multipart shape as uploadFeedImage.
     */
    @Multipart
    @POST("v1/inspirations/image")
    Call<ResponseBody> uploadInspiron(@Header("Authorization") String authHeader, @Part MultipartBody.Part part);

    /**
     * Same multipart shape as uploadFeedImage.
     */
    @Multipart
    @POST("v1/events/image")
    Call<ResponseBody> uploadEventImage(@Header("Authorization") String authHeader, @Part MultipartBody.Part part);

    /**
     * The sort is fixed in the URL, and the page is appended after it.
     */
    @GET("v1/conversations/user/{id}?sort=-created")
    Call<MessageListParent> getMessageList(@Header("Authorization") String authHeader,
                                           @Path("id") int id,
                                           @Query("page") int page);

    /**
     * Takes no Authorization parameter and sends only the email field.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Call<ResponseBody> forgetPassword(@Field("email") String email);

    /**
     * Returns new messages for the conversation user id as a raw body.
     */
    @GET("v1/conversations/user/{id}/new")
    Call<ResponseBody> getNewMessages(@Header("Authorization") String authHeader,
                                      @Path("id") int id);

    /**
     * The DELETE half of the going pair; goingToEvent posts to the same path.
     */
    @DELETE("v1/events/going/{id}")
    Call<ResponseBody> UngoingToEvent(@Header("Authorization") String authHeader, @Path("id") int id);

    /**
     * Sent with an empty body.
     */
    @POST("v1/events/going/{id}")
    Call<ResponseBody> goingToEvent(@Header("Authorization") String authHeader, @Path("id") int id);


    /**
     * Both filters are boxed Integers, so a null type or value is left out of the query string.
     */
    @GET("v3/workout/exercises/{id}/alternates")
    Call<ResponseBody> getAlternativeListing(@Header("Authorization") String authHeader, @Path("id") int id,
                                             @Query("type") Integer type,
                                             @Query("value") Integer value);


    /**
     * The int argument named android is sent as apptoken.
     */
    @FormUrlEncoded
    @POST("auth/playerid")
    Call<ResponseBody> sendPlayerID(@Header("Authorization") String authHeader, @Field("apptoken") int android, @Field("playerid") String playerId);

    // Signup

    @Multipart
    @POST("auth/signup")
    Call<LoginResponce> signup(@Part("city") RequestBody city,
                         @Part("country") RequestBody country,
                         @Part("fullname") RequestBody fullname,
                         @Part("description") RequestBody description,
                         @Part("username") RequestBody username,
                         @Part("email") RequestBody email,
                         @Part("password") RequestBody password,
                         @Part("dob") RequestBody dob,
                         @Part("gender") RequestBody gender,
                         @Part("photo") RequestBody photos,
                         @Part("latitude") RequestBody latitude,
                         @Part("longitude") RequestBody longitude);

    /**
     * Call<Void> discards the response body, so only status and headers reach the caller.
     */
    @POST("google-auth/info")
    Call<Void> updateInfoGoogleLogin(@Header("Authorization") String token, @Body JsonObject jsonObject);

    /**
     * Also returns Void, so any body the server sends is dropped.
     */
    @POST("v3/performance/answer/save")
    Call<Void> savePushPullUpsAnswer(@Header("Authorization") String token, @Body JsonObject jsonObject);

    /**
     * Parsed as a WodExercise; sends no idworkout query parameter.
     */
    @POST("v3/workout/wod/{id}/feedback")
    Call<WodExercise> updateWodONFeedback(@Header("Authorization") String token, @Path("id") int id, @Body JsonObject jsonObject);

    /**
     * Adds the int idworkout query parameter, which is always sent.
     */
    @POST("v3/workout/wod/{id}/feedback")
    Call<WodExercise> updateWodONFeedback(@Header("Authorization") String token, @Path("id") int id, @Query("idworkout") int workOutId, @Body JsonObject jsonObject);
}
