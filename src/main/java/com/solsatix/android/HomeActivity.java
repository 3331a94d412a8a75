/*
 * Runs the app's main screen: a four-tab bar whose tabs swap fragments into big_container, plus a
 * full_container overlay for screens shown above the tabs. onCreate wires Play Billing events and
 * the tabs, then updateSelfInfo(true) fetches the user's own profile and only on success routes
 * the launch intent through loadDefaultScreens, while onNewIntent routes a new intent at once.
 * Screens reach back in through public callback fields and static selection fields. The activity
 * posts questionnaire answers, free-trial requests and purchase data to the backend with Retrofit,
 * and request callbacks cancel the busy dialog kept in the single progress field.
 */
package com.solsatix.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.solsatix.android.dialogs.ProgramInvitationAccepted;
import com.solsatix.android.dialogs.ProgramInvitationReceived;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.general.EditGoal;
import com.solsatix.android.fragments.general.SelectHeightWeightNutrition;
import com.solsatix.android.fragments.nutrition.MealsList;
import com.solsatix.android.fragments.nutrition.NutritionProductsList;
import com.solsatix.android.fragments.nutrition.RecipeMealsListV3;
import com.solsatix.android.fragments.nutrition.RecipePlanDetailV3;
import com.solsatix.android.fragments.nutrition.RecipePlansListV3;
import com.solsatix.android.fragments.nutrition.TodayPlan;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.profile.EditProfileFragment;
import com.solsatix.android.fragments.unused.ChatDetailScreen;
import com.solsatix.android.fragments.unused.InviteFriendScreen;
import com.solsatix.android.fragments.unused.NotificationFragment;
import com.solsatix.android.fragments.unused.PackageInfoPagerHome;
import com.solsatix.android.fragments.unused.PaymentSuccessScreen;
import com.solsatix.android.fragments.workout.CoachOrCustomWorkout;
import com.solsatix.android.fragments.workout.WorkoutProgramInfos;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.models.jsonmodels.Item;
import com.solsatix.android.models.jsonmodels.Meal;
import com.solsatix.android.models.jsonmodels.MessageChild;
import com.solsatix.android.models.jsonmodels.NutritionParentObj;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.models.jsonmodels.PackageBuyResponse;
import com.solsatix.android.models.jsonmodels.PerformanceSessionDetails;
import com.solsatix.android.models.jsonmodels.PerformanceSessionStatusSave;
import com.solsatix.android.models.jsonmodels.Question;
import com.solsatix.android.models.jsonmodels.SelfResponse;
import com.solsatix.android.models.jsonmodels.Solid;
import com.solsatix.android.models.jsonmodels.Subscriptions;
import com.solsatix.android.services.BillingClientLifecycle;
import com.solsatix.android.services.BillingViewModel;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.stripe.android.GooglePayConfig;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionConfig;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.model.PaymentMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {
    /**
     * Tag given to each fragment this class places in full_container (loadFragmentFull and
     * loadDefaultFullFragment), which is how removeOldFragmentFirst finds the one to drop.
     */
    private static final String TAG_FRAGMENT = "full_fragment_tag";
    public static final String IS_FROM_NOTIFICATIN = "is_from_notif";
    /**
     * Boolean intent extra read by loadDefaultScreens only when no itemId is present; true opens
     * WorkoutPrograms.getInstance(0) on tab 0 instead of going through loadExerciseScreen.
     */
    public static final String IS_BUY_PROGRAM = "is_buy";
    public static final String CONTENT_ACTION_NUTRITION_SECOND_TAB = "content_action_nutrition_second_tab";
    public static final String CONTENT_ACTION_BARCODE_CLICK = "content_action_barcode_click";
    public static final String CONTENT_ACTION_RECIPE_CLICK = "content_action_recipe_click";

    public static final String CONTENT_VIEW_EXERCISE = "content_free_wod";
    public static final String CONTENT_VIEW_BARCODE = "content_view_barcode";
    /**
     * Sent as-is by getEphemeralKey, which newScaALLERT calls right after queueing its renewal
     * request.
     */
    public static final String STRIPE_API_VERSION = "2020-03-02";
    public NutritionValidation subOrigin;

    /**
     * Static state lives for the whole process rather than one activity instance, so values chosen
     * on one screen stay visible to later screens and to a recreated HomeActivity until something
     * overwrites them.
     */
    public static PerformanceSessionDetails sessionDetails = new PerformanceSessionDetails();

    /**
     * Passed unchanged as the last argument of the free-trial request in useFreeTrial.
     */
    public static int WORK_PLACE = 1;
    public static boolean isWorkoutProgressing = false;
    public static int SELECTED_EXERCISE_ID = 0;
    public static String IS_LOAD_SELECTION = "is_load_selection";
    public static int SELECTED_WORKOUT_ID = -1;
    public static boolean isChangeAllowed = false;
    /**
     * Read in useFreeTrial to pick programMode 2 over 1 and to post workout rather than nutrition
     * answers, and in uploadPaymentInfo to decide whether a selected workout program gets created.
     */
    public static boolean isFromWorktout = false;
    public static boolean IS_USER_USING_FREE_TRIAL = true;
    public static String selectedResponseId = "";
    public static ArrayList<Integer> wodIdsSelection = new ArrayList<>();

    /**
     * Filled from the "day" extra of time_to_workout, time_to_eat and validate_your_meal intents;
     * loadMealsList sends it with SELECTED_NUTRITION_ID to fetch that day's meals.
     */
    public static int CurrentDay;
    public static int Protocol = 1;
    public static int TotalWorkDays;

    public static PerformanceSessionStatusSave sessionSaveDetails = new PerformanceSessionStatusSave();
    /**
     * Compared against "9", "10" and "11" in postAnswersToServer; the empty default matches none
     * of them, so the generic workout animation plays.
     */
    public static String PROGRAM_ID_SELECTED = "";
    public static String SELECTED_NUTRITION_PLAN_ID;
    public static String NUTRITION_CURRENT_PROGRAM_TITLE;
    /**
     * Nutrition id sent by loadRequiredFragment and loadMealsList; notification intents set it
     * from their itemId extra. When it is null, loadRequiredFragment's string concatenation sends
     * the text "null".
     */
    public static Integer SELECTED_NUTRITION_ID;

    /**
     * Display width in pixels, written in onCreate from the default display's metrics; it stays 0
     * until the first HomeActivity has been created.
     */
    public static int screenWidth = 0;

    /**
     * origin and subOrigin are public NutritionValidation slots; this class never assigns or calls
     * either of them.
     */
    public NutritionValidation origin;

    public interface NutritionValidation {
        public void onOrigonValidate();

        public void onSubValidate();
    }

    /**
     * Target of the loadH, loadHi, loadA, loadAi, loadM and loadMi click handlers, each of which
     * forwards to exactly one method here; transition must be set before any of those views can be
     * tapped.
     */
    public interface LoadTransition {
        public void onLoadHecto();

        public void onLoadHectoInfo();

        public void onLoadAndo();

        public void onLoadAndoInfo();

        public void onLoadMesso();

        public void onLoadMessoInfo();
    }

    /**
     * onActivityResult passes every result here, whatever its request or result code, after the
     * crop check; implementers must filter by requestCode themselves, and since no resultCode is
     * passed, a cancelled result can only be told apart through data.
     */
    public interface OnStripeResult {
        public void onStripeResult(int requestCode, Intent data);
    }

    // in place of onBackPress
    public interface BackInterface {
        public void onBackPreesed();
    }

    public interface updateTodayTarget {
        public void onTodayTargetUpdate();
    }

    /**
     * Run by onRequestPermissionsResult after request code 666 comes back with at least one grant
     * result.
     */
    public interface DoIt {
        public void justDoIt();
    }

    public NextPagerInterface apiInterface;

    /**
     * When non-null, onBackPressed hands every back press to it and skips all of its own handling,
     * including the double-press exit and back-stack pops.
     */
    public BackInterface backInterface;

    public updateTodayTarget updateTodayTarget;

    private ImageView imgFeed, imgProfile, imgWork, imgRecipe;

    private TextView txtFeed, txtProfile, txtWork, txtRecipe;

    /**
     * Assigned only in loadExerciseScreen's no-program branch; until that branch runs it is null.
     */
    public View fullContainer;

    public DoIt doIt;

    /**
     * True when the profile returned by getSelfResponse has a gender code equal to 2.
     */
    public boolean isUserWoman(Activity activity) {
        return getSelfResponse(activity).getUserdetail().getGender() == 2;
    }

    public String selectedInterests;

    public static SelfResponse selfResponse;
    /**
     * Reads only the static field, not the LocalPreferences copy, so it stays false until
     * selfResponse has been assigned, for example by a successful updateSelfInfo, and also when
     * the status is 0.
     */
    public static boolean isEmailRegistered() {
        if(selfResponse != null && selfResponse.getStatus() != 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Google Pay client created in onCreate against the test wallet environment.
     */
    public PaymentsClient paymentsClient;
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 202;
    private PaymentSession paymentSession;
    /**
     * Set true at the end of setupPaymentSession; the profile tab hides the tab 2 dot only while
     * it is true.
     */
    private boolean canCreatePayment;

    private Notification notification;
    private NotificationManager notificationManager;

    /**
     * Own profile stored by setupProfileInfo just before it opens SelectHeightWeightNutrition;
     * null until that request succeeds.
     */
    public OtherUser myBio;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Prefers the in-memory static profile and otherwise falls back to the copy last saved in
     * LocalPreferences, which updateSelfInfo, postNutritionAnswers and uploadPaymentInfo all
     * write, so a value can be had before the network answers when one was saved earlier.
     */
    public static SelfResponse getSelfResponse(Context context) {
        if(selfResponse != null) {
            return selfResponse;
        } else {
            return new LocalPreferences(context).getSelftResponce();
        }
    }

    /**
     * A new intent delivered to the running activity is routed straight away with whatever profile
     * is cached, without refetching it as onCreate does; getIntent() keeps returning the old
     * intent because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadDefaultScreens(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_news_feed2);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // ViewModelProviders.of(this) scopes the ViewModel to this activity, so anything obtaining
        // BillingViewModel through the same owner shares this instance, including its packageID.
        this.billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);


        // The billing client is held by the application object, so it outlives this activity;
        // observing with this as owner stops delivery once the activity is destroyed.
        BillingClientLifecycle billingClientLifecycle = ((DreamCommuniyApplication) getApplication()).getBillingClientLifecycle();
        this.billingClientLifecycle = billingClientLifecycle;
        // A null or empty purchase list is only logged; any other list goes to registerPurchases
        // for upload.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, purchases -> {
            if (purchases == null || purchases.size() == 0) {
                Log.i("purchaseUpdateEvent", "Nothing Purchased");
            } else {
                registerPurchases(purchases);
            }
        });

        // Non-null BillingFlowParams posted to buyEvent start the billing flow on this activity;
        // null posts are ignored.
        this.billingViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams params) {
                if (params != null) {
                    Log.i("launching_flow","flasefasf");

                    HomeActivity.this.billingClientLifecycle.launchBillingFlow(HomeActivity.this, params);
                }
            }
        });
        // Read once per onCreate; the static screenWidth keeps whichever value was written last.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        screenWidth = displaymetrics.widthPixels;
        // Cleared on each new start, since the static field otherwise keeps an id from an earlier
        // instance in the same process. A rotation keeps it for the screens it restores.
        if (savedInstanceState == null) SELECTED_NUTRITION_ID = null;
        // Runs before the tab views are bound because it needs no views, and it runs whether or
        // not the profile request later succeeds.
        sendPushNotificationToken();
        declareViews();
        // items starts empty on every creation; this class only creates the list and never fills
        // it.
        items = new ArrayList<>();


        // Profile tab: does nothing until the profile fetch has stored selfResponse, then opens
        // EditProfileFragment for the user's own id and highlights tab 3. With canCreatePayment
        // set it clears the tab 2 dot first, even when it then returns early.
        findViewById(R.id.btn_my_profile).setOnClickListener(v -> {
            if (canCreatePayment) {
                notifTab2.setVisibility(View.INVISIBLE);
            }
            if (selfResponse == null) {
                return;
            }
            Fragment fragment = EditProfileFragment.getInstance(getSelfResponse(this).getId());
            loadDefaultFragment(fragment);
            setSelectedTab(3);


        });
        // Recipe tab: also waits for selfResponse, and clears secondsTabSelected so that a later
        // purchase with a chosen plan is saved through saveSelectedRecipe with its dialog.
        findViewById(R.id.btn_my_recipes).setOnClickListener(v -> {
            if (selfResponse == null) {
                return;
            }
            Fragment fragment = null;
            if (selfResponse.getNutritionPlanId() != null) {
                //v3 program added earlier
                fragment = new RecipeMealsListV3();
            } else {
                //used for new users who have not selected the recipe yet
                fragment = new RecipePlansListV3();
            }
            loadDefaultFragment(fragment);
            secondsTabSelected = false;
            setSelectedTab(2);


        });

        // Marks the feed tab as the purchase origin, so a later purchase saves a chosen plan with
        // saveNutritionPlan, then loadRequiredScreen (with none chosen it goes straight there).
        findViewById(R.id.feed).setOnClickListener(view -> {
            if (selfResponse == null) {
                return;
            }
            notifTab1.setVisibility(View.INVISIBLE);
            secondsTabSelected=true;
            Fragment fragment1 = WorkoutPrograms.getInstance(1);
            loadDefaultFragment(fragment1);
            setSelectedTab(1);
        });

        // Unlike the other tabs this one does not wait for selfResponse; it opens WorkoutPrograms
        // with 0, the same screen loadExerciseScreen uses, and highlights tab 0.
        findViewById(R.id.tab_new_feed).setOnClickListener(view -> {
            notifTab0.setVisibility(View.INVISIBLE);
            Fragment fragment1 = WorkoutPrograms.getInstance(0);
            loadDefaultFragment(fragment1);
            setSelectedTab(0);
        });

        // Starts the profile fetch with the progress dialog; its success path, not onCreate,
        // performs the first routing of the launch intent.
        updateSelfInfo(true);
        // Applied now from the stored language and again once the profile arrives, so resources
        // loaded in between already use it.
        setLanguage(Utilities.getLanguage());
        // Stripe needs its publishable key set before any PaymentSession is built, which
        // initializePaymentConfig depends on.
        PaymentConfiguration.init(
                this,
                getString(R.string.stripe_public_key)
        );

        paymentsClient =
                Wallet.getPaymentsClient(this,
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                                .build());

        // Building GooglePayConfig reads that Stripe configuration; any exception is only printed,
        // so the activity still finishes starting.
        try {
            GooglePayConfig gPayConfig = new GooglePayConfig(this);
            Log.i("stripetoks",gPayConfig.getTokenizationSpecification().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Question> questions = new ArrayList<>();

    private BillingClientLifecycle billingClientLifecycle;
    private BillingViewModel billingViewModel;

    /**
     * Only the first purchase of the list is uploaded; a list holding several purchases sends just
     * index 0.
     */
    private void registerPurchases(List<Purchase> purchases) {
        uploadPaymentInfo(purchases.get(0));


    }

    /**
     * Answers kept here for useFreeTrial, which posts them once the trial is granted; it has to be
     * set before that call or the chained post sends null.
     */
    public JsonObject programsAnswersJson;


    public Double totalRequiredCalories = 0.0, totalConsumedCalories = 0.0;

    /**
     * Set by the first back press with an empty back stack and cleared by a Handler 2000 ms later;
     * a second press inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Routes an intent to a screen and tab. An itemId other than -1 marks a notification payload
     * whose type picks the screen; without one, IS_BUY_PROGRAM chooses between the programs list
     * and loadExerciseScreen. Called from updateSelfInfo once the profile arrives and from
     * onNewIntent.
     */
    private void loadDefaultScreens(Intent intent) {
        Log.i("lisjefas", "ijsefsaefa");
        if (intent.getIntExtra("itemId", -1) != -1) {
            Log.i("sfeafafeas", "gasgafsefa");

            String type = intent.getStringExtra("type");
            int id = intent.getIntExtra("itemId", -1);
            // type must be present whenever itemId is, since a switch on a null String throws
            // NullPointerException; an unknown type changes nothing, not even the tab highlight.
            switch (type) {
                case "message":
                    getMessageDetail(id);
                    setSelectedTab(2);
                    break;

                case "changefocus":
                    Fragment fragment2 = new EditGoal();
                    loadDefaultFragment(fragment2);
                    setSelectedTab(0);
                    break;

                case "user":
                    loadDefaultFragment(EditProfileFragment.getInstance(id));
                    setSelectedTab(3);
                    break;

                case "event":
                    NotificationFragment.loadEvent(this, id, true);
                    setSelectedTab(0);
                    break;

                case "feed":
                    loadDefaultFragment(WorkoutPrograms.getInstance(1));
                    setSelectedTab(1);
                    break;

                // The "day" extra must hold a decimal integer string, or Integer.parseInt throws;
                // the id read again with default 0 is the same itemId already checked above.
                case "time_to_workout":
                    CurrentDay = Integer.parseInt(intent.getStringExtra("day"));
                    SELECTED_EXERCISE_ID = intent.getIntExtra("itemId", 0);
                    loadDefaultFragment(CoachOrCustomWorkout.getInstance(true));

                    setSelectedTab(0);
                    break;


                // Sets the nutrition id and day, then lets loadRequiredFragment ask the server
                // whether the meal has content before choosing between the products list and
                // MealsList; tab 1 is highlighted at once, before that answer arrives.
                case "time_to_eat":
                    CurrentDay = Integer.parseInt(intent.getStringExtra("day"));
                    SELECTED_NUTRITION_ID = intent.getIntExtra("itemId", 0);
                    loadRequiredFragment();

                    setSelectedTab(1);
                    break;


                // The subscription id is captured for the dialog; the renewal request runs only
                // when the user presses the dialog's positive button.
                case "new_sca_alert":
                    String subsCriptionID = intent.getStringExtra("sub");
                    Utilities.showWarningSuccessDialog(this, getString(R.string.payment_renew_required), new Utilities.DialogClick() {
                        @Override
                        public void onPositiveClick() {
                            newScaALLERT(subsCriptionID);
                        }
                    });
                    break;

                // The two invitation types only show dialogs and change neither the fragment nor
                // the tab; the received dialog also gets itemId, which defaults to -1.
                case "gold_subscription":
                    String senderName = intent.getStringExtra("senderName");
                    String senderPhoto = intent.getStringExtra("senderPhoto");
                    Log.i("fsefasef3", senderName + "asd");

                    new ProgramInvitationReceived(this, senderPhoto, senderName, intent.getIntExtra("itemId", -1)).show();
                    break;
                case "gold_subscription_acceptance":
                    senderName = intent.getStringExtra("senderName");
                    senderPhoto = intent.getStringExtra("senderPhoto");

                    new ProgramInvitationAccepted(this, senderPhoto, senderName).show();

                    break;

                case "inspiration":
                    NotificationFragment.loadInspiration(this, id, true);
                    setSelectedTab(1);

                    break;

                // Same extras as time_to_eat, but skips the server check and opens MealsList
                // directly.
                case "validate_your_meal":
                    CurrentDay = Integer.parseInt(intent.getStringExtra("day"));
                    SELECTED_NUTRITION_ID = intent.getIntExtra("itemId", 0);
                    Fragment fragment = MealsList.getInstance();
                    loadDefaultFragment(fragment);

                    setSelectedTab(1);

                    break;

                // Fetches the own profile first; setupProfileInfo then opens the height and weight
                // screen on tab 0.
                case "change_weight":
                    setupProfileInfo();
                    break;
            }
        } else {
            // Without a notification id, a true IS_BUY_PROGRAM shows the programs list; otherwise
            // loadExerciseScreen picks a screen by whether the profile has a program.
            boolean isFromRecipeDetail = intent.getBooleanExtra(IS_BUY_PROGRAM, false);
            if (isFromRecipeDetail) {
                Log.i("lsijfsleif", "lisjfesfs");
                Fragment f = WorkoutPrograms.getInstance(0);
                loadDefaultFragment(f);
                setSelectedTab(0);

            } else {
                loadExerciseScreen();
            }
        }
    }


    /**
     * Posts the subscription id to the renewal endpoint, showing a success dialog on 200 and the
     * server's error otherwise, then requests an ephemeral key. Both requests are in flight
     * together and both cancel the same shared progress dialog.
     */
    private void newScaALLERT(String subscriptionID) {
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // LoginActivity.user must already be set; its token goes in a Bearer header, as in every
        // request of this class except sendPushNotificationToken, which reads the token through
        // LoginActivity.getInstance.
        Call<ResponseBody> call = apiService.rewnewPaymentOnNotification("Bearer " + LoginActivity.user.getToken(), subscriptionID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int responceCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (responceCode == 200) {
                    try {
                        Utilities.showSuccessDialog(HomeActivity.this, getString(R.string.payment_received_successfully));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String er = response.errorBody().string();
                        Log.i("lifesaf", er);
                        Utilities.handleErrorResponse(HomeActivity.this, responceCode, er, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });
        getEphemeralKey(STRIPE_API_VERSION);
    }

    /**
     * With a program on the profile, the programs list fills big_container; without one,
     * full_container is shown above the tabs with the package info pager. Tab 0 is highlighted in
     * both cases.
     */
    private void loadExerciseScreen() {
        if (getSelfResponse(this).getHasProgram()) {
            Fragment fragment;
            fragment = WorkoutPrograms.getInstance(0);
            loadDefaultFragment(fragment);
        } else {
            fullContainer = findViewById(R.id.full_container);
            findViewById(R.id.full_container).setVisibility(View.VISIBLE);
            Fragment fragment2 = PackageInfoPagerHome.getInstance(false);
            loadDefaultFullFragment(fragment2);
        }
        setSelectedTab(0);
    }

    /**
     * Fetches one day's meals for SELECTED_NUTRITION_ID and CurrentDay, stores them in
     * TodayPlan.mealsList in meal-time order and opens the products list; mealName picks which
     * index counts as selected.
     */
    private void loadMealsList(String mealName) {
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(this);


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<NutritionParentObj> call = apiService.getNutritionOfADay("Bearer " + LoginActivity.user.getToken(), SELECTED_NUTRITION_ID, CurrentDay);
        call.enqueue(new Callback<NutritionParentObj>() {
            @Override
            public void onResponse(Call<NutritionParentObj> call, Response<NutritionParentObj> response) {
                progress.cancel();
                int responceCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (responceCode == 200) {
                    try {
                        NutritionParentObj nutritionParentObj = response.body();
                        String json = new Gson().toJson(nutritionParentObj);
                        if (json == null) {
                            Log.i("rselaifjsef", json);
                            return;
                        }
                        ArrayList<Meal> list = new ArrayList<>();
                        int selectedMeal = 0;
                        // Each meal present is appended and, when its key matches mealName, its
                        // index remembered. Example: no breakfast, a morning snack and lunch with
                        // mealName "lunch" gives [snack, lunch] and index 1; an unmatched name
                        // keeps index 0.
                        if (nutritionParentObj.getMeals().getBreakfast() != null) {
                            list.add(nutritionParentObj.getMeals().getBreakfast());
                            if (mealName.equals("breakfast")) {
                                selectedMeal = list.size() - 1;
                            }
                        }

                        if (nutritionParentObj.getMeals().getMorningSnack() != null) {
                            list.add(nutritionParentObj.getMeals().getMorningSnack());
                            if (mealName.equals("morning_snack")) {
                                selectedMeal = list.size() - 1;
                            }
                        }

                        if (nutritionParentObj.getMeals().getLunch() != null) {
                            list.add(nutritionParentObj.getMeals().getLunch());
                            if (mealName.equals("lunch")) {
                                selectedMeal = list.size() - 1;
                            }
                        }
                        if (nutritionParentObj.getMeals().getAfternoonSnack() != null) {
                            list.add(nutritionParentObj.getMeals().getAfternoonSnack());
                            if (mealName.equals("afternoon_snack")) {
                                selectedMeal = list.size() - 1;
                            }
                        }
                        if (nutritionParentObj.getMeals().getDinner() != null) {
                            list.add(nutritionParentObj.getMeals().getDinner());
                            if (mealName.equals("dinner")) {
                                selectedMeal = list.size() - 1;
                            }
                        }
                        Log.i("ljfeasfasf", list.size() + "jyg");

                        // When every meal is null the list is empty, list.get(0) throws, and the
                        // catch below prints it, so no screen opens.
                        TodayPlan.mealsList = list;
                        Meal meal = list.get(selectedMeal);
                        loadDefaultFragment(NutritionProductsList.getInstance(true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String er = response.errorBody().string();
                        Log.i("lifesaf", er);
                        Utilities.handleErrorResponse(HomeActivity.this, responceCode, er, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<NutritionParentObj> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });
    }

    /**
     * Fetches one message and, on 200, opens the chat with its sender, whose id must parse as an
     * int; other codes and network failures leave the current screen as it is.
     */
    private void getMessageDetail(int id) {
        if (!Utilities.isNetworkAvailable(this))
            return;
        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<MessageChild> call = apiInterface.getSingleMessageDetail("Bearer " + LoginActivity.user.getToken(), id);
            call.enqueue(new Callback<MessageChild>() {
                @Override
                public void onResponse(Call<MessageChild> call, Response<MessageChild> response) {
                    Log.i("lisjefasf", response.code() + "");
                    if (response.code() == 200) {
                        MessageChild chat = response.body();
                        loadDefaultFragment(ChatDetailScreen.getInstance(Integer.parseInt(chat.getSenderId()), chat.getSenderName()));
                    }
                }

                @Override
                public void onFailure(Call<MessageChild> call, Throwable t) {
                    call.cancel();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the four tab icons and labels and the three notification dots; setSelectedTab and the
     * dot methods need it to have run, which onCreate does before any tab can be clicked.
     */
    private void declareViews() {
        imgRecipe = findViewById(R.id.img_profile1);
        imgWork = findViewById(R.id.imageView18);
        imgFeed = findViewById(R.id.img_feed);
        imgProfile = findViewById(R.id.img_profile);
        txtWork = findViewById(R.id.txt_work);
        txtRecipe = findViewById(R.id.txt_profile1);
        txtFeed = findViewById(R.id.txt_feed);
        txtProfile = findViewById(R.id.txt_profile);

        notifTab0 = findViewById(R.id.notif_0);
        notifTab1 = findViewById(R.id.notif_1);
        notifTab2 = findViewById(R.id.notif_2);
    }

    public ArrayList<InspironItem> inspironList;

    public ArrayList<Item> items;
    public LoadTransition transition;

    public MainActivity.Crop crop;
    public OnStripeResult onStripeResult;

    /**
     * Order: a registered backInterface wins; otherwise the chat-open flag is cleared, an empty
     * back stack needs two presses within 2000 ms to exit, and a non-empty one pops its top entry.
     */
    @Override
    public void onBackPressed() {
        if (backInterface != null) {
            backInterface.onBackPreesed();
        } else {
            ChatDetailScreen.isChatDetailOpeneed = false;
            Log.i("laijfesa", getSupportFragmentManager().getBackStackEntryCount() + "");
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                } else {
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, R.string.back_btn_warning, Toast.LENGTH_LONG).show();
                    // The reset is posted to the main thread's looper; until it runs, a second
                    // press exits.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {
                // The pop happens only while the activity is not destroyed; the full_container
                // check below runs either way.
                if (!isDestroyed())
                    super.onBackPressed();
                // With no screen left in full_container, the tab's screen beneath shows again.
                Fragment full = getSupportFragmentManager().findFragmentById(R.id.full_container);
                if (full == null || !full.isAdded())
                    findViewById(R.id.full_container).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces whatever is in big_container without a back-stack entry, so back cannot return to
     * the previous tab screen. commitAllowingStateLoss lets network callbacks call it after the
     * state was saved, at the cost of the change being lost if the activity is restored.
     */
    public void loadDefaultFragment(Fragment fragment2) {
        if (fragment2 == null) {
            return;
        }
        Log.i("ijsafaf", getSupportFragmentManager().getBackStackEntryCount() + "sdfas");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.big_container, fragment2, "detailFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Adds on top of big_container instead of replacing, so the screen underneath stays attached,
     * and records a back-stack entry for back to pop. Plain commit throws IllegalStateException
     * when called after the state was saved.
     */
    public void loadFragment(Fragment fragment2) {
        if (fragment2 == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.addToBackStack("sdfs");
        fragmentTransaction.add(R.id.big_container, fragment2, "detailFragment");
        fragmentTransaction.commit();


    }

    /**
     * Removes the previous full_container screen, shows the container and adds the new fragment
     * with a back-stack entry. The removal is its own commit queued first, so the two run in
     * order. A null fragment still leaves the container visible.
     */
    public void loadFragmentFull(Fragment fragment2) {
        removeOldFragmentFirst();
        findViewById(R.id.full_container).setVisibility(View.VISIBLE);
        if (fragment2 == null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.addToBackStack("sdfs");
        fragmentTransaction.add(R.id.full_container, fragment2, TAG_FRAGMENT);
        fragmentTransaction.commit();


    }

    /**
     * Like loadFragment but replaces the big_container screen, so back pops the replacement and
     * restores the previous one.
     */
    public void loadFragmentR(Fragment fragment2) {
        if (fragment2 == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.addToBackStack("sdfs");
        fragmentTransaction.replace(R.id.big_container, fragment2, "detailFragment");
        fragmentTransaction.commit();


    }

    /**
     * Identical to loadFragmentR except for its back-stack name and tag, so the fragment cannot be
     * found under the detail tag the other big_container loaders use.
     */
    public void loadFragment2(Fragment fragment2) {
        if (fragment2 == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.addToBackStack("sadfsfe");
        fragmentTransaction.replace(R.id.big_container, fragment2, "fseaffsa");
        fragmentTransaction.commit();


    }

    /**
     * Animated replace with no back-stack entry; unlike loadDefaultFragment it uses plain commit,
     * which throws when called after the state was saved.
     */
    public void loadFragmentWithoutBacktrack(Fragment fragment2) {
        if (fragment2 == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.replace(R.id.big_container, fragment2, "detailFragment");
        fragmentTransaction.commit();
    }

    /**
     * These six methods have the signature that layout onClick attributes require, and each
     * forwards to one LoadTransition method; with transition null they throw NullPointerException.
     */
    public void loadH(View view) {
        transition.onLoadHecto();
    }

    public void loadA(View view) {
        transition.onLoadAndo();
    }

    public void loadM(View view) {
        transition.onLoadMesso();
    }

    public void loadAi(View view) {
        transition.onLoadAndoInfo();
    }

    public void loadMi(View view) {
        transition.onLoadMessoInfo();
    }

    public void loadHi(View view) {
        transition.onLoadHectoInfo();
    }

    public void loadSearch() {
    }


    /**
     * Highlights one tab in orange and resets the other three to black: 0 is the workout icon, 1
     * feed, 2 recipe, 3 profile. Any other position leaves the bar unchanged.
     */
    private void setSelectedTab(int position) {
        if (position == 0) {
            imgWork.setImageResource(R.drawable.ic_workout_selected);
            txtWork.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
            imgFeed.setImageResource(R.drawable.ic_feed_unselected);
            txtFeed.setTextColor(Color.BLACK);
            imgProfile.setImageResource(R.drawable.ic_profile_unselected);
            txtProfile.setTextColor(Color.BLACK);
            imgRecipe.setImageResource(R.drawable.ic_recipe_tab_unslcted);
            txtRecipe.setTextColor(Color.BLACK);

        } else if (position == 1) {
            imgProfile.setImageResource(R.drawable.ic_profile_unselected);
            txtProfile.setTextColor(Color.BLACK);
            imgFeed.setImageResource(R.drawable.ic_feed_selected);
            txtFeed.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
            imgWork.setImageResource(R.drawable.ic_work_unslcted);
            txtWork.setTextColor(Color.BLACK);
            imgRecipe.setImageResource(R.drawable.ic_recipe_tab_unslcted);
            txtRecipe.setTextColor(Color.BLACK);

        } else if (position == 2) {
            imgFeed.setImageResource(R.drawable.ic_feed_unselected);
            txtFeed.setTextColor(Color.BLACK);

            imgRecipe.setImageResource(R.drawable.ic_recipe_tab_selected);
            txtRecipe.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
            imgProfile.setImageResource(R.drawable.ic_profile_unselected);
            txtProfile.setTextColor(Color.BLACK);
            imgWork.setImageResource(R.drawable.ic_work_unslcted);
            txtWork.setTextColor(Color.BLACK);

        } else if (position == 3) {
            imgProfile.setImageResource(R.drawable.ic_profile_selected);
            txtProfile.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
            imgRecipe.setImageResource(R.drawable.ic_recipe_tab_unslcted);
            txtRecipe.setTextColor(Color.BLACK);
            imgWork.setImageResource(R.drawable.ic_work_unslcted);
            txtWork.setTextColor(Color.BLACK);
            imgFeed.setImageResource(R.drawable.ic_feed_unselected);
            txtFeed.setTextColor(Color.BLACK);

        }
    }

    /**
     * Turns on the OneSignal subscription and sends its player id together with the login token
     * and app token. When OneSignal has no player id yet it returns without sending; this class
     * calls it only from onCreate, so the id is sent at most once per creation. Any exception is
     * printed and swallowed.
     */
    public void sendPushNotificationToken() {
        try {
            Log.i("alert******", "Send Image WithRetrofit");
            OneSignal.setSubscription(true);
            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            String userId = status.getSubscriptionStatus().getUserId();
            if (userId == null) {
                Log.i("fselfiasjef", "feijsafa");
                return;

            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Log.i("fsaefaef", userId);
            String token = LoginActivity.getInstance(this).getToken();

            // On 200 the body is read and logged; other codes are ignored.
            Call<ResponseBody> call = apiService.sendPlayerID("Bearer " + LoginActivity.getInstance(this).getToken(),
                    LoginActivity.getInstance(this).getUser().getApptoken(),
                    userId);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        int responceCode = response.code();
                        Log.i("asfeasfeasfeafsa", response.code() + "");
                        if (responceCode == 200) {
                            Log.i("faefafafsaefaf", response.message() + "");
                            Log.i("resfesfs", response.body().string());
                        }
                    } catch (Exception e) {
                        Log.i("sdfs", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    call.cancel();
                    Log.i("eror###", String.valueOf(t.getMessage()));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crop callbacks see only successful results with request code 69; the Stripe listener then
     * sees every result, that one included.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the image crop request code
        if (crop != null && resultCode == RESULT_OK && requestCode == 69) {
            crop.onImageCrop(requestCode, resultCode, data);
        }
        if (onStripeResult != null)
            onStripeResult.onStripeResult(requestCode, data);
    }


    /**
     * The crop field above is typed MainActivity.Crop, not this nested interface.
     */
    public interface Crop {
        public void onImageCrop(int requestCode, int requestResLt, Intent data);
    }

    /**
     * Fetches the own profile; on 200 saves it to LocalPreferences and the static selfResponse.
     * With isb true it also shows and cancels the dialog and, on success, reapplies the language
     * and routes the current intent; other codes and failures change nothing visible.
     */
    public void updateSelfInfo(boolean isb) {
        try {
            if (isb) {
                progress = IndeterminateTransparentProgressDialog.show(this);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<SelfResponse> call = apiService.getSelfresponse("Bearer " + LoginActivity.user.getToken());
            boolean finalIsb = isb;
            call.enqueue(new Callback<SelfResponse>() {
                @Override
                public void onResponse(Call<SelfResponse> call, Response<SelfResponse> response) {
                    if (finalIsb && progress != null) {
                        progress.cancel();
                    }
                    try {
                        int responceCode = response.code();
                        Log.i("alert******", response.code() + "");
                        Log.i("faefafafsaefaf", response.message() + "");

                        if (responceCode == 200) {
                            new LocalPreferences(HomeActivity.this).saveSelfResponce(response.body());
                            selfResponse = response.body();


                            // Routing waits for this point so the tab handlers and
                            // loadExerciseScreen, which read the profile, find it set.
                            if (finalIsb) {
                                setLanguage(Utilities.getLanguage());
                                loadDefaultScreens(getIntent());

                            }

                        }
                    } catch (Exception e) {
                        Log.i("sdfs", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SelfResponse> call, Throwable t) {
                    if (finalIsb && progress != null) {
                        progress.cancel();
                    }
                    call.cancel();
                    Log.i("eror###", String.valueOf(t.getMessage()));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int newGoal;


    /**
     * Builds a Locale from the code, makes it the JVM default and pushes it into the base
     * context's resources. Only resources read afterwards change; views already on screen keep
     * their text, since nothing here recreates them.
     */
    public void setLanguage(String code) {
        Log.i("fasdfadf", code);
        Locale mylocale = new Locale(code);
        Locale.setDefault(mylocale);
        Configuration config = new Configuration();
        config.locale = mylocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Listener called first on each local broadcast, before any tab dot changes.
     */
    public interface NotifyNotifiation {
        public void onReceiveNotification();
    }

    ImageView notifTab0, notifTab1, notifTab2;
    public NotifyNotifiation notifyNotifiation = null;

    /**
     * After the listener, maps the broadcast type to a dot: changefocus, time_to_eat and
     * change_weight to tab 0, inspiration and feed to tab 1, user and message to tab 2. Other
     * types show no dot, and a null type throws NullPointerException at the switch.
     */
    private BroadcastReceiver msgNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("lfijseafas", "lfasefas");
            // Listener errors are printed so the tab dots still update.
            try {
                if (notifyNotifiation != null) {
                    notifyNotifiation.onReceiveNotification();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String type = intent.getStringExtra("type");
            Log.i("lfijseafas", type);
            switch (type) {
                case "changefocus":
                    notifyTab0();
                    break;

                case "time_to_eat":
                    notifyTab0();
                    break;
                case "change_weight":
                    notifyTab0();
                    break;

                case "inspiration":
                    notifyTab1();
                    break;
                case "feed":
                    notifyTab1();
                    break;
                case "user":
                    notifyTab2();
                    break;
                case "message":
                    notifyTab2();
                    break;
            }
        }
    };


    /**
     * Registered only while resumed, since onPause unregisters it; broadcasts sent while another
     * activity is in front are not received and leave no dot.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Register to receive messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(msgNotification, new IntentFilter("com.example.developer.dreamscommunity.notifications_notify"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgNotification);
    }

    /**
     * notifTab0 is hidden again by the tab_new_feed click, notifTab1 by the feed tab, notifTab2 by
     * the profile tab while canCreatePayment is true, and all three by onReadNotification.
     */
    void notifyTab0() {
        notifTab0.setVisibility(View.VISIBLE);
    }

    void notifyTab1() {
        notifTab1.setVisibility(View.VISIBLE);
    }

    void notifyTab2() {
        notifTab2.setVisibility(View.VISIBLE);
    }

    /**
     * True at start and after the feed tab, false after the recipe tab; uploadPaymentInfo reads it
     * to choose how a chosen recipe plan is saved.
     */
    public boolean secondsTabSelected = true;

    public void onReadNotification() {
        notifTab0.setVisibility(View.INVISIBLE);
        notifTab1.setVisibility(View.INVISIBLE);
        notifTab2.setVisibility(View.INVISIBLE);
    }

    /**
     * One field holds the busy dialog for all requests; each new request overwrites it, so when
     * requests overlap each callback cancels the most recently shown dialog. It is null until the
     * first dialog is shown.
     */
    private IndeterminateTransparentProgressDialog progress = null;

    /**
     * Posts questionnaire answers, to the create-program endpoint when createProgram is true and
     * to the plain one otherwise. A 200 pushes the waiting animation, a 403 shows the server's
     * message and reloads the programs list on confirm, and other codes go to
     * Utilities.handleErrorResponse.
     */
    public void postAnswersToServer(JsonObject questions, boolean isPremiumProgramPurchase, boolean createProgram) {
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.i("lijsefa", questions + "");
        Call<ResponseBody> call;
        if (createProgram) {
            call = apiService.postExerciseAnswersAndCreateProgram("Bearer " + LoginActivity.user.getToken(), questions);
        } else {
            call = apiService.postExerciseAnswers("Bearer " + LoginActivity.user.getToken(), questions);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                final int responceCode = response.code();
                Log.i("alert", response.code() + "");
                if (responceCode == 200) {
                    // For program ids 9, 10 and 11 the parsed id itself is passed as the animation
                    // kind; any other id, the empty default included, uses
                    // ANIMATION_CREATING_WODKROUT_PROGRAM. Example: "10" passes 10.
                    if (PROGRAM_ID_SELECTED.equals("9")
                            || PROGRAM_ID_SELECTED.equals("10")
                            || PROGRAM_ID_SELECTED.equals("11")) {
                        loadFragment(WaitingAnimation.getInstance(Integer.parseInt(PROGRAM_ID_SELECTED), isPremiumProgramPurchase));

                    } else
                    loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_CREATING_WODKROUT_PROGRAM, isPremiumProgramPurchase));

                } else if (responceCode == 403) {
                    // The 403 body must be JSON with a message field; when parsing fails the
                    // exception is printed and no dialog appears.
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Utilities.showWarningSuccessDialog(HomeActivity.this, jsonObject.getString("message"), new Utilities.DialogClick() {
                            @Override
                            public void onPositiveClick() {
                                Fragment fragment = WorkoutPrograms.getInstance(0);
                                loadDefaultFragment(fragment);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String er = response.errorBody().string();
                        Log.i("lifesaf", er);
                        Utilities.handleErrorResponse(HomeActivity.this, responceCode, er, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });
    }

    /**
     * Posts nutrition answers. On 200 the static profile, which must be set, is marked as having
     * answered nutrition and saved before the nutrition waiting animation is pushed; a 403 offers
     * the tab 1 programs list, and other codes go to the shared error handler.
     */
    public void postNutritionAnswers(JsonObject questions, boolean isPremiumProgramPurchase) {
        Log.i("thevaluresare", questions.toString());
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("fasfeas", questions.toString());
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.postAnswers("Bearer " + LoginActivity.user.getToken(), questions);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                final int responceCode = response.code();
                Log.i("alert", response.code() + "");
                if (responceCode == 200) {
                    selfResponse.setHasAnsweredNutrition(true);
                    new LocalPreferences(getApplicationContext()).saveSelfResponce(selfResponse);
                    loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_CREATING_NUTRITION_PROGRAM, isPremiumProgramPurchase));
                } else if (responceCode == 403) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Utilities.showWarningSuccessDialog(HomeActivity.this, jsonObject.getString("message"), new Utilities.DialogClick() {
                            @Override
                            public void onPositiveClick() {
                                Fragment fragment = WorkoutPrograms.getInstance(1);
                                loadDefaultFragment(fragment);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        String er = response.errorBody().string();
                        Log.i("lifesaf", er + responceCode);
                        Utilities.handleErrorResponse(HomeActivity.this, responceCode, er, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });

    }


    /**
     * Uses the own id from the profile, fetches that user's full profile into myBio and only then
     * opens SelectHeightWeightNutrition on tab 0; error codes go to the handler and network
     * failures to a toast.
     */
    private void setupProfileInfo() {
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("fesafasfasefase", "getProfileInfo");

        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<OtherUser> call = apiService.getOtherProfile("Bearer " + LoginActivity.user.getToken(), getSelfResponse(this).getId());
        call.enqueue(new Callback<OtherUser>() {
            @Override
            public void onResponse(Call<OtherUser> call, Response<OtherUser> response) {
                if (HomeActivity.this == null) return;
                progress.cancel();
                Log.i("respoces", response.code() + "");
                int responceCode = response.code();

                Log.i("fsdfasafadf", response.code() + "");
                if (responceCode == 200) {
                    myBio = response.body();
                    Fragment fragment2 = SelectHeightWeightNutrition.getInstance();
                    loadDefaultFragment(fragment2);
                    setSelectedTab(0);

                } else {
                    try {
                        String er = response.errorBody().string();
                        Utilities.handleErrorResponse(HomeActivity.this, responceCode, er, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtherUser> call, Throwable t) {
                Toast.makeText(HomeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                progress.cancel();

            }
        });
    }

    /**
     * Requests a free trial with programMode 2 when isFromWorktout is set and 1 otherwise, plus
     * WORK_PLACE. On 200 the returned subscriptions go into the profile and programsAnswersJson is
     * posted down the matching workout or nutrition path, with isPremiumProgramPurchase false and,
     * for workouts, createProgram false.
     */
    public void useFreeTrial() {
        int programMode = 1;
        if (isFromWorktout) {
            programMode = 2;
        }
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("fesafasfasefase", "getProfileInfo");

        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Subscriptions> call = apiService.getFreeTrial("Bearer " + LoginActivity.user.getToken(), programMode, WORK_PLACE);
        call.enqueue(new Callback<Subscriptions>() {
            @Override
            public void onResponse(Call<Subscriptions> call, Response<Subscriptions> response) {
                if (HomeActivity.this == null) return;
                progress.cancel();
                Log.i("respoces", response.code() + "");
                int responceCode = response.code();

                Log.i("fsdfasafadf", response.code() + "");
                Log.i("esafasef", new Gson().toJson(response.body()));
                if (responceCode == 200) {

                    // The subscriptions are set on the in-memory object only; this step does not
                    // save them to LocalPreferences.
                    HomeActivity.getSelfResponse(HomeActivity.this).setSubscriptions(response.body());
                    if (HomeActivity.isFromWorktout) {
                        postAnswersToServer(programsAnswersJson, false, false);
                    } else {
                        postNutritionAnswers(programsAnswersJson, false);
                    }
                } else {
                    try {
                        String er = response.errorBody().string();
                        Utilities.handleErrorResponse(HomeActivity.this, responceCode, er, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Subscriptions> call, Throwable t) {
                Toast.makeText(HomeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                progress.cancel();

            }
        });
    }

    /**
     * Shows full_container and replaces its content with the fragment, tagged for
     * removeOldFragmentFirst and with no back-stack entry, so back does not remove it;
     * commitAllowingStateLoss makes it usable from network callbacks.
     */
    public void loadDefaultFullFragment(Fragment fragment2) {
        findViewById(R.id.full_container).setVisibility(View.VISIBLE);
        if (fragment2 == null) {
            return;
        }
        Log.i("ijsafaf", getSupportFragmentManager().getBackStackEntryCount() + "sdfas");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.full_container, fragment2, TAG_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only request code 666 with a non-empty result array runs doIt; the grant values themselves
     * are not inspected, so justDoIt also runs after a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 666) {
            if (doIt != null)
                doIt.justDoIt();
        }
    }

    /**
     * Hides full_container before removing its tagged fragment, so the tab screen in big_container
     * shows again at once.
     */
    public void removeBigView() {
        findViewById(R.id.full_container).setVisibility(View.GONE);
        removeOldFragmentFirst();
    }

    /**
     * Asks for the selected nutrition item's meal detail, with MealsList.mealID, and opens
     * NutritionProductsList when the meal has any solid or liquid entries, MealsList otherwise.
     * Non-200 codes, network failures and parse errors also fall back to MealsList, so once the
     * network check passes some screen opens.
     */
    private void loadRequiredFragment() {
        if (!Utilities.isNetworkAvailable(this)) {

            return;
        }

        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.i("themeailid", MealsList.mealID + "");
        Call<ResponseBody> call = apiService.getNutritionDetail("Bearer " + LoginActivity.user.getToken(), SELECTED_NUTRITION_ID + "", MealsList.mealID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                final int responceCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (responceCode == 200) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        boolean containsData = jsonObject.has("meal");
                        Log.i("thedatais", jsonObject + "::" + containsData);


                        // A body lacking the meal object or either array throws JSONException here
                        // and lands in the catch, which opens MealsList.
                        String data = jsonObject.getJSONObject("meal").getJSONArray("solid") + "";
                        String dataX = jsonObject.getJSONObject("meal").getJSONArray("liquid") + "";

                        Gson gson = new Gson();
                        List<Solid> solids = gson.fromJson(data,
                                new TypeToken<List<Solid>>() {
                                }.getType());
                        List<Solid> liquid = gson.fromJson(dataX,
                                new TypeToken<List<Solid>>() {
                                }.getType());
                        // Example: 2 solids and 0 liquids give 2, so the products list opens; 0
                        // and 0 give MealsList.
                        int totalData = solids.size() + liquid.size();
                        Log.i("feafseafae", totalData + "");
                        if (totalData > 0) {
                            //meal has atleast been added once
                            loadDefaultFragment(NutritionProductsList.getInstance(true));
                        } else {
                            loadDefaultFragment(MealsList.getInstance());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadDefaultFragment(MealsList.getInstance());
                    }
                } else {
                    loadDefaultFragment(MealsList.getInstance());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                loadDefaultFragment(MealsList.getInstance());
            }
        });
    }


    /**
     * Both premium checks read the subscriptions of the profile getSelfResponse returns, so that
     * profile and its subscriptions must be present.
     */
    public boolean isNutritionPremium() {
        if (getSelfResponse(this).getSubscriptions().getNutrition()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isWorkoutPremium() {
        if (getSelfResponse(this).getSubscriptions().getWorkout()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same gender code that isUserWoman compares with 2.
     */
    public int getUserGender(Activity mainActivity) {
        return getSelfResponse(mainActivity).getUserdetail().getGender();

    }

    /**
     * Removes the one fragment tagged TAG_FRAGMENT, if any; commit runs asynchronously, so the
     * fragment can still be found until the queued transaction executes, and errors are only
     * printed.
     */
    public void removeOldFragmentFirst() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //set payment info to server

    public void uploadPaymentInfo(Purchase purchase) {
        // A packageID of -1 means no purchase awaits upload, so nothing is sent. The server gets
        // the app package name, purchase token, product id and package id; on 200 packageID goes
        // back to -1 so a repeated update for the same purchase is not sent again, and a true
        // status stores the new subscriptions before routing. Non-200 responses only close the
        // dialog.
        if (billingViewModel.packageID == -1) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("packageName", purchase.getPackageName());
        jsonObject.addProperty("token", (purchase).getPurchaseToken());
        jsonObject.addProperty("subscriptionId", purchase.getSku());
        jsonObject.addProperty("idpackage", billingViewModel.packageID);

        Log.i("thevaluesfae", jsonObject.toString());


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PackageBuyResponse> call = apiService.submitPaymentToServer("Bearer " + LoginActivity.user.getToken(), jsonObject);
        call.enqueue(new Callback<PackageBuyResponse>() {
            @Override
            public void onResponse(Call<PackageBuyResponse> call, Response<PackageBuyResponse> response) {
                progress.cancel();
                final int responceCode = response.code();
                Log.i("alert", response.code() + "");
                if (responceCode == 200) {
                    Log.i("sfjlaeifajsef", responceCode + ":::");
                    try {
                        // Reset before any parsing, so even an exception further down leaves no
                        // pending package.
                        billingViewModel.packageID = -1;
                        // save selfrespomse
                        SelfResponse selfResponse = getSelfResponse(HomeActivity.this);
                        PackageBuyResponse packageBuyResponse = response.body();
                        if (packageBuyResponse.getStatus()==true) {
                            Log.i("thevalues", new Gson().toJson(packageBuyResponse));
                            selfResponse.setSubscriptions(packageBuyResponse.getSubscriptions());
                            new LocalPreferences(HomeActivity.this).saveSelfResponce(selfResponse);
                            HomeActivity.selfResponse.setSubscriptions(packageBuyResponse.getSubscriptions());
                            // When a nutrition plan was picked, its id is parsed as an int and
                            // stored locally.
                            if (RecipePlanDetailV3.SELECTED_NUTRITION_PLAN_ID != null) {
                                HomeActivity.selfResponse.setNutritionPlanId(Integer.parseInt(RecipePlanDetailV3.SELECTED_NUTRITION_PLAN_ID));

                            }

                            // Post-purchase routing. A selected workout program with
                            // isFromWorktout creates the program. Otherwise a chosen recipe plan is
                            // saved first, silently (saveNutritionPlan) when secondsTabSelected and
                            // with a dialog (saveSelectedRecipe) when not; either then opens
                            // loadRequiredScreen once. With none chosen it opens directly.
                            if (WorkoutProgramInfos.programIDSelected != null && isFromWorktout) {
                                selectWorkoutAndLoadScreens();
                            } else {
                                //save requested recipe to profile
                                if (RecipePlanDetailV3.SELECTED_NUTRITION_PLAN_ID == null) {
                                    loadRequiredScreen();
                                } else if (secondsTabSelected) {
                                    saveNutritionPlan();
                                } else {
                                    saveSelectedRecipe();

                                }


                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<PackageBuyResponse> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });
    }

    /**
     * Saves the chosen plan without a dialog of its own, then calls loadRequiredScreen whatever
     * the response code; on network failure it only cancels the shared dialog and no screen opens.
     */
    private void saveNutritionPlan() {
        Log.i("alert", "forgetPassword");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.saveNutritionV3Plan("Bearer " + LoginActivity.user.getToken(), RecipePlanDetailV3.SELECTED_NUTRITION_PLAN_ID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int responceCode = response.code();
                loadRequiredScreen();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();

            }
        });
    }


    /**
     * Sends the API version to get an ephemeral key; the response is only logged, and both
     * outcomes cancel the shared dialog.
     */
    public void getEphemeralKey(String stripeApiVersion) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getEphemeralKey("Bearer " + LoginActivity.user.getToken(), stripeApiVersion);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                final int responceCode = response.code();
                Log.i("alert", response.code() + "");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });
    }


    /**
     * Builds a PaymentSession from a default config, not from createPaymentSessionConfig, and
     * initializes it; needs PaymentConfiguration to be set, which onCreate does.
     */
    void initializePaymentConfig() {
        PaymentSessionConfig config = new PaymentSessionConfig.Builder().build();
        paymentSession = new PaymentSession(this, config);
        setupPaymentSession();
    }

    /**
     * The listener keeps the selected payment method only in a local and ignores errors and
     * communication state; canCreatePayment becomes true right after init returns.
     */
    private void setupPaymentSession() {
        paymentSession.init(new PaymentSession.PaymentSessionListener() {
            @Override
            public void onPaymentSessionDataChanged(@NonNull PaymentSessionData data) {
                PaymentMethod method = data.getPaymentMethod();
            }

            @Override
            public void onError(int errorCode, @NonNull String errorMessage) {
            }

            @Override
            public void onCommunicatingStateChanged(boolean isCommunicating) {
            }
        });

        canCreatePayment = true;
    }

    /**
     * Card-only session that requires shipping methods but not shipping info, allows only FR as a
     * shipping country and offers Google Pay.
     */
    private PaymentSessionConfig createPaymentSessionConfig() {
        return new PaymentSessionConfig.Builder()
                .setShippingInfoRequired(false)
                .setShippingMethodsRequired(true)
                .setPaymentMethodTypes(Arrays.asList(PaymentMethod.Type.Card))
                .setAllowedShippingCountryCodes(new HashSet<>(Arrays.asList("FR")))
                .setShouldShowGooglePay(true)
                .build();
    }

    /**
     * Creates the selected workout program through the second-program endpoint when
     * WorkoutPrograms.firstProgramsCreated is set and the first-program one otherwise. Only a 200
     * goes on to loadRequiredScreen; other codes just close the dialog.
     */
    private void selectWorkoutAndLoadScreens() {
        if (!Utilities.isNetworkAvailable(this)) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call;
        Log.i("reqvalse", WorkoutPrograms.firstProgramsCreated + "");
        if (WorkoutPrograms.firstProgramsCreated) {
            //for creating second program
            call = apiService.createSecondProgram("Bearer " + LoginActivity.user.getToken(), WorkoutProgramInfos.programIDSelected);
        } else {
            //for creating first program
            call = apiService.createFirstProgram("Bearer " + LoginActivity.user.getToken(), WorkoutProgramInfos.programIDSelected);

        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                final int responceCode = response.code();
                if (responceCode == 200) {
                    try {
                        loadRequiredScreen();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(HomeActivity.this, t.getMessage());
                progress.cancel();

            }
        });
    }

    /**
     * AllPackagesList2.packageItemV3 must be set; type 5 puts InviteFriendScreen into
     * big_container, and any other type shows PaymentSuccessScreen over the tabs in
     * full_container.
     */
    private void loadRequiredScreen() {
        if (AllPackagesList2.packageItemV3.getType() == 5) {
            Fragment inviteFriendScreen = new InviteFriendScreen();
            loadDefaultFragment(inviteFriendScreen);
        } else {
            loadFragmentFull(new PaymentSuccessScreen());
        }
    }

    /**
     * Same save as saveNutritionPlan, but with its own dialog and a toast on network failure; any
     * response, success or error, moves on to loadRequiredScreen.
     */
    private void saveSelectedRecipe() {
        progress = IndeterminateTransparentProgressDialog.show(this);
        Log.i("alert", "forgetPassword");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.saveNutritionV3Plan("Bearer " + LoginActivity.user.getToken(), RecipePlanDetailV3.SELECTED_NUTRITION_PLAN_ID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int responceCode = response.code();
                loadRequiredScreen();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                Toast.makeText(HomeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Logs a select_content analytics event with actionName as its content parameter;
     * mFirebaseAnalytics is set in onCreate, so this must run after it.
     */
    public void sendFirebaseEvent(String actionName) {
        Bundle bundle = new Bundle();
        bundle.putString("content", actionName);
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    /**
     * Logs a purchase event whose content parameter is the package id as text, so 12 becomes "12".
     */
    public void sendPurchaseEvent(int packageID) {
        Bundle bundle = new Bundle();
        bundle.putString("content", packageID + "");
        mFirebaseAnalytics.logEvent("purchase", bundle);
    }

}
