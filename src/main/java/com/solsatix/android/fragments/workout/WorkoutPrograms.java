/*
 * Shows the workout home screen by fetching the user's program plan from the API, greeting the
 * user by hour of day and then filling a four-tab ViewPager or, when the plan questions are
 * unanswered, showing a no-program screen. The static factories pick between this fragment and
 * nutrition screens, and they, setContentView and getTitle set HomeActivity.isFromWorktout, which
 * getProfileInfo reads later to choose which questionnaire to open. setContentView binds the views
 * and starts getProgrammesList, whose callback fills them in. The plan response, the pager and
 * several flags sit in public static fields, so they stay reachable from outside after the request
 * completes.
 */
package com.solsatix.android.fragments.workout;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.FreeWodAdapter;
import com.solsatix.android.adapters.workout.HorizontalPagerAdapter;
import com.solsatix.android.adapters.workout.PopularWorkoutsProgramsAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.nutrition.NutritionParentTabs;
import com.solsatix.android.fragments.nutrition.QuestionsPager;
import com.solsatix.android.fragments.nutrition.TodayTarget;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.models.jsonmodels.ProgramItem;
import com.solsatix.android.models.jsonmodels.SelfResponse;
import com.solsatix.android.models.jsonmodels.WorkoutDays;
import com.solsatix.android.models.jsonmodels.WorkoutPlanV3;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutPrograms extends TitleFragmentMore implements HorizontalPagerAdapter.HomeInterface, FreeWodAdapter.Item, PopularWorkoutsProgramsAdapter.Item {

    /**
     * Matched against WorkoutDays.getPlace() in updateDaysList to pick which days entry the popup
     * menu edits.
     */
    public static final int WORKOUT_GYM = 1;
    public static final int WORKOUT_HOME = 2;
    /**
     * Stored under the "type" argument key; TYPE_NUTRITION makes the factories return
     * NutritionParentTabs instead of this fragment.
     */
    public static final int TYPE_WORKOUT = 0;
    public static final int TYPE_NUTRITION = 1;
    public static final int TYPE_WORKOUT_PERFORMANCE = 8;
    /**
     * Reset to false at the start of every setContentView.
     */
    public static boolean gymProgramCreated;
    /**
     * Copied from the plan response's answer-given flag on each successful list call.
     */
    public static boolean WORKOUT_ANSWER_GIVEN;
    /**
     * Read by WorkoutProtocol to open the exercise detail for the chosen workout.
     */
    public static String SELECTED_WORKOUT_ID;
    /**
     * Holds the last successful plan response; replaced on every 200 reply.
     */
    public static WorkoutPlanV3 workoutProgramsParent;
    public static boolean homeProgramCreated;
    /**
     * Assigned in setContentView and given its adapter in the list callback; selectThirdTab
     * depends on both having happened.
     */
    public static ViewPager viewPager;
    /**
     * Only ever set to true here (when the plan has at least one workout), so once set it stays
     * true for later instances in the same process.
     */
    public static boolean firstProgramsCreated;
    HomeActivity homeActivity;
    ImageView noProgramBG;
    View noProgram, getAProgram, titleBar;
    LocalPreferences localPreferences;
    private View shadow;
    /**
     * Defaults to TYPE_WORKOUT, then overwritten from the arguments in onCreate and again in
     * setContentView.
     */
    private int type = TYPE_WORKOUT;
    private TextView workoutTitle, workoutSubtitle;
    private IndeterminateTransparentProgressDialog progress;
    TabLayout tabLayout;
    TextView txt_tracks;


    /**
     * For TYPE_NUTRITION it clears isFromWorktout and returns NutritionParentTabs; otherwise it
     * returns this fragment with the type in the bundle, e.g. getInstance(TYPE_WORKOUT) yields a
     * WorkoutPrograms whose "type" is 0.
     */
    public static Fragment getInstance(int type) {
        WorkoutPrograms workout = new WorkoutPrograms();
        Bundle bundle = new Bundle();
        if (type == TYPE_NUTRITION) {
            HomeActivity.isFromWorktout = false;

            return new NutritionParentTabs();
        }
        bundle.putInt("type", type);
        workout.setArguments(bundle);
        return workout;
    }

    /**
     * Same choice as the single-argument factory, but first shows the rating dialog when asked to,
     * whichever fragment is returned.
     */
    public static Fragment getInstance(int type, Activity activity, boolean shouldShowRateDialog) {
        if (shouldShowRateDialog)
            Utilities.showRatingDialog(activity, false);
        WorkoutPrograms workout = new WorkoutPrograms();
        Bundle bundle = new Bundle();
        if (type == TYPE_NUTRITION) {
            HomeActivity.isFromWorktout = false;
            return new NutritionParentTabs();
        }

        bundle.putInt("type", type);
        workout.setArguments(bundle);
        return workout;
    }

    /**
     * Delegates entirely to TodayTarget.
     */
    public static Fragment getInstance(boolean nutritionOnly) {
        return TodayTarget.getInstance(nutritionOnly);
    }


    /**
     * Reads the trial flag from the cached self response's subscriptions.
     */
    public static boolean canGetFreeTrial(final Activity activity) {

        return HomeActivity.getSelfResponse(activity).getSubscriptions().getTrial();
    }

    /**
     * Shows a progress dialog, fetches the profile for the given id with the bearer token, and on
     * 200 stores it in HomeActivity.myBio before opening the workout questionnaire pager or
     * QuestionsPager, depending on isFromWorktout. The activity passed in is cast to HomeActivity
     * on success, so it must be one.
     */
    public static void getProfileInfo(final Activity activity, int id) {
        final IndeterminateTransparentProgressDialog progress = IndeterminateTransparentProgressDialog.show(activity);
        Log.i("fesfaaf", id + "");
        // Without a network the dialog is closed at once and no request is made.
        if (!Utilities.isNetworkAvailable(activity)) {
            progress.cancel();
            return;
        }
        Log.i("fesafasfasefase", "getProfileInfo");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<OtherUser> call = apiService.getOtherProfile("Bearer " + LoginActivity.user.getToken(), id);
        call.enqueue(new Callback<OtherUser>() {
            @Override
            public void onResponse(Call<OtherUser> call, Response<OtherUser> response) {
                if (activity == null)
                    return;
                progress.cancel();
                Log.i("respoces", response.code() + "");
                int statusCode = response.code();
                Log.i("fsdfasafadf", response.code() + "");
                if (statusCode == 200) {
                    HomeActivity homeActivity = (HomeActivity) activity;
                    homeActivity.myBio = response.body();
                    Log.i("fsefseaf", new Gson().toJson(HomeActivity.getSelfResponse(activity).getSubscriptions()));
                    if (HomeActivity.isFromWorktout)
                        homeActivity.loadFragment(new GetWorkoutProgramePagerHome());
                    else
                        homeActivity.loadFragment(new QuestionsPager());
                } else {
                    // Reading the error body can throw, so it is wrapped; any other status goes to
                    // the shared error handler.
                    try {
                        Utilities.handleErrorResponse(activity, statusCode, response.errorBody().string(), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OtherUser> call, Throwable t) {
                // Shows the failure message as a long toast, then closes the dialog.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
                progress.cancel();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so this fragment must be built through a
        // factory that sets the bundle.
        type = getArguments().getInt("type");

    }


    /**
     * enqueue in getProgrammesList returns at once; its callback runs later on the main thread,
     * after this method has bound workoutTitle, viewPager, noProgram and the other views the
     * callback uses.
     */
    @Override
    public void setContentView(View view) {
        gymProgramCreated = false;
        homeProgramCreated = false;
        homeActivity = (HomeActivity) getActivity();
        titleBar = contentView.findViewById(R.id.header_fragment);
        shadow = contentView.findViewById(R.id.shadow);
        localPreferences = new LocalPreferences(getActivity());
        final ImageView changeDays = contentView.findViewById(R.id.search);
        getProgrammesList();
        changeDays.setVisibility(View.VISIBLE);
        // Non-premium users get a dollar icon that opens the package list for their gender;
        // premium users get the change-days icon that opens the gym/home days popup.
        if (!homeActivity.isWorkoutPremium()) {
            changeDays.setImageResource(R.drawable.ic_dollar);
            changeDays.setBackground(getResources().getDrawable(R.drawable.orange_circle4));
        } else
            changeDays.setImageResource(R.drawable.ic_change_days);
        changeDays.setOnClickListener(v -> {
            if (!homeActivity.isWorkoutPremium())
                loadFragment(AllPackagesList2.getInstance(homeActivity.getUserGender(getActivity())));
            else
                updateDaysList();
        });
        // Makes a later getProfileInfo call open the workout questionnaire rather than
        // QuestionsPager.
        HomeActivity.isFromWorktout = true;
        contentView.findViewById(R.id.back).setVisibility(View.GONE);

        // Both shared flags are reset on each view setup; getNewProgram sets
        // IS_USER_USING_FREE_TRIAL back to true when a trial is used.
        HomeActivity.isChangeAllowed = false;
        type = getArguments().getInt("type");
        HomeActivity.IS_USER_USING_FREE_TRIAL = false;
        noProgram = view.findViewById(R.id.no_program);
        noProgramBG = noProgram.findViewById(R.id.no_progam_bg);

        workoutTitle = view.findViewById(R.id.workout_title);
        workoutSubtitle = view.findViewById(R.id.workout_subtitle);
        getAProgram = view.findViewById(R.id.get_a_program);
        // Requests the user's own profile using the id from the cached self response, which leads
        // into the questionnaire.
        getAProgram.setOnClickListener(v -> {
            getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
        });
        txt_tracks = view.findViewById(R.id.txt_tracks);

        view.findViewById(R.id.txt_tracks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                homeActivity.loadFragmentFull(new WorkoutPerformance());


            }
        });
        View parentGym = view.findViewById(R.id.view_parent_gym);
        ((TextView) parentGym.findViewById(R.id.work_type)).
                setText(getString(R.string.program_title_gym));
        viewPager = view.findViewById(R.id.viewpager);

        // Linked before the adapter exists; tab titles appear once the list callback sets the
        // adapter and its getPageTitle supplies them.
        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * Offers a new free program when the paid subscription for this type is active, otherwise
     * sends the user to the package list.
     */
    private void trialExpired() {
        if (canCreateFreeProgram()) {
            Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.trial_expire_free_program), new Utilities.DialogClick() {
                @Override
                public void onPositiveClick() {
                    getNewProgram();
                }
            });
        } else {
            Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.trial_expire), new Utilities.DialogClick() {
                @Override
                public void onPositiveClick() {
                    doAfterCompletingTrial();
                }
            });
        }

    }

    /**
     * Requires a registered email first; with one but no trial available, the method does nothing.
     */
    private void getNewProgram() {
        if (!HomeActivity.isEmailRegistered()) {
            Utilities.showEmailNotRegisterDialog(getActivity());
        } else
        if (canGetFreeTrial(getActivity())) //free program
        {
            HomeActivity.IS_USER_USING_FREE_TRIAL = true;
            getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
        }
    }

    /**
     * True when either the paid or trial subscription matches the screen type, e.g. TYPE_WORKOUT
     * with workout false and workout_trial true gives true.
     */
    public boolean canCreateProgramWithoutPayment() {
        new Gson().toJson(HomeActivity.getSelfResponse(getActivity()).getSubscriptions());
        if (type == TYPE_NUTRITION) {
            if (HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getNutrition() ||
                    HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getNutrition_trial())
                return true;
        } else {
            if (HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getWorkout() ||
                    HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getWorkout_trial())
                return true;
        }

        return false;
    }

    /**
     * Unlike canCreateProgramWithoutPayment, trials don't count here; && binds tighter than ||, so
     * each type is paired with its own flag and any other type, such as TYPE_WORKOUT_PERFORMANCE,
     * gives false.
     */
    private boolean canCreateFreeProgram() {
        if (type == TYPE_NUTRITION && HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getNutrition() ||
                type == TYPE_WORKOUT && HomeActivity.getSelfResponse(getActivity()).getSubscriptions().getWorkout())
            return true;

        return false;
    }

    /**
     * Shows a single-button dialog whose click does nothing further.
     */
    private void renew() {
        Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.cant_go_any_further), new Utilities.DialogClick() {
            @Override
            public void onPositiveClick() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.principle_plan_list;
    }

    @Override
    public int getScreenIcon() {
        return -1;
    }

    /**
     * Besides returning the title, it sets isFromWorktout to match the type.
     */
    @Override
    public String getTitle() {
        if (type == TYPE_NUTRITION) {
            HomeActivity.isFromWorktout = false;
            return getString(R.string.nutrition);
        } else {
            HomeActivity.isFromWorktout = true;
            return getString(R.string.work_out);
        }
    }

    /**
     * Without a network it returns before showing any dialog, so nothing on screen changes.
     */
    private void getProgrammesList() {
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "loginProcessWithRetrofit");
        // Kept in the field so the callbacks can close this same dialog.
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<WorkoutPlanV3> call = apiService.getProgramesV3List("Bearer " + LoginActivity.user.getToken());
        call.enqueue(new Callback<WorkoutPlanV3>() {
            @Override
            public void onResponse(Call<WorkoutPlanV3> call, Response<WorkoutPlanV3> response) {
                if (progress != null)
                    progress.cancel();
                int statusCode = response.code();

                if (statusCode == 200) {
                    // Stops when the fragment has been detached, since the code below needs
                    // resources and the views.
                    if (getActivity() == null)
                        return;
                    Log.i("getProgramesV3List", response.body().toString());

                    workoutProgramsParent = response.body();
                    Calendar c = Calendar.getInstance();
                    int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
                    String username = "";
                    // Falls back to an empty name if the static self response isn't available.
                    try {
                        username = HomeActivity.selfResponse.getUsername();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String greeting;
                    // Hours 18–23 get the evening greeting, 13–17 hello, and 0–12 morning; e.g. 12
                    // gives morning because the hello branch needs an hour above 12, while 13
                    // gives hello.
                    if (timeOfDay >= 18 && timeOfDay < 24)
                        greeting = getString(R.string.good_evening) + " " + username;
                    else if (timeOfDay > 12 && timeOfDay < 18)
                        greeting = getString(R.string.hello) + " " + username;
                    else
                        greeting = getString(R.string.good_morning) + " " + username;

                    workoutTitle.setText(greeting);
                    workoutSubtitle.setText(workoutProgramsParent.getSubtitle());
                    WORKOUT_ANSWER_GIVEN = workoutProgramsParent.getAsnwerGiven();


                    // With answers given, tab 1 (my plans) is selected when a program exists,
                    // otherwise tab 2 (popular programs); e.g. an empty workouts list in a fresh
                    // process lands on tab 2.
                    if (workoutProgramsParent.getAsnwerGiven()) {
                        noProgramBG.setVisibility(View.GONE);
                        if (workoutProgramsParent.getWorkouts().size() > 0)
                            firstProgramsCreated = true;
                        viewPager.setAdapter(new WorkoutPrograms.ViewPagerAdapter(getChildFragmentManager()));

                        if (firstProgramsCreated)
                            viewPager.setCurrentItem(1);
                        else//move to popular workouts by default if no program is created
                            viewPager.setCurrentItem(2);
                    } else {
                        // With no answers, the pager is left without an adapter and the no-program
                        // screen replaces the header and shadow, using a gender-specific image.
                        noProgram.setVisibility(View.VISIBLE);
                        shadow.setVisibility(View.GONE);
                        titleBar.setVisibility(View.GONE);
                        if (homeActivity.isUserWoman(getActivity()))
                            noProgramBG.setImageResource(R.drawable.no_program_women);
                        else
                            noProgramBG.setImageResource(R.drawable.no_program_men);


                    }

                } else {
                    try {
                        String errorResponse = response.errorBody().string();
                        Log.i("lifesaf", errorResponse);

                        Utilities.handleErrorResponse(getActivity(), statusCode, errorResponse, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkoutPlanV3> call, Throwable t) {
                // The dialog is closed after the error message is shown.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();


            }
        });
    }


    /**
     * A program counts as completed once its current day passes its day count, e.g. day 31 of 30
     * returns true and offers a new program.
     */
    private boolean isProgramCompleted(ProgramItem programItem) {
        Log.i("feasfasf", programItem.getDays() + "");
        if (programItem.getDay() > programItem.getDays()) {
            Utilities.showWarningSuccessDialogSingle(getActivity(), getString(R.string.program_completed), new Utilities.DialogClick() {
                @Override
                public void onPositiveClick() {
                    getNewProgram();
                }
            });
            return true;
        } else
            return false;
    }

    private void doAfterCompletingTrial() {
        loadFragment(new AllPackagesList2());
    }

    @Override
    public void onPopularProgramDetail(int position, boolean fromToday) {
        homeActivity.loadFragment(WorkoutProgramInfos.getInstance(position + "", false, fromToday, true));
    }

    @Override
    public void onProgramOpen(int programId) {

    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    /**
     * Fetches a fresh self response, then shows a popup anchored to the header's right icon; the
     * gym item maps to WORKOUT_GYM and any other item to WORKOUT_HOME, and the first days entry
     * with that place opens in EditWorkoutDays. With no matching entry nothing opens.
     */
    public void updateDaysList() {//gym and home days
        try {
            progress = IndeterminateTransparentProgressDialog.show(getActivity());
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Log.i("sfasefasfasfsaefasef", "getSelfresponse");

            Call<SelfResponse> call = apiService.getSelfresponse("Bearer " + LoginActivity.user.getToken());
            call.enqueue(new Callback<SelfResponse>() {
                @Override
                public void onResponse(Call<SelfResponse> call, Response<SelfResponse> response) {
                    if (progress != null)
                        progress.cancel();
                    try {
                        int statusCode = response.code();
                        Log.i("alert******", response.code() + "");
                        Log.i("faefafafsaefaf", response.message() + "");
                        if (statusCode == 200) {
                            // Non-200 replies fall through without a popup; any exception in
                            // building it is only logged.
                            final List<WorkoutDays> workoutDays = response.body().getWorkoutDaysList();

                            PopupMenu menu = new PopupMenu(getActivity(), rightIcon);
                            menu.setOnMenuItemClickListener(item -> {
                                Log.i("fesfa", "sfaes");
                                int selectedLevel = item.getItemId() == R.id.edit_gym_days ? WORKOUT_GYM : WORKOUT_HOME;
                                for (WorkoutDays workoutDays1 : workoutDays)
                                    if (workoutDays1.getPlace() == selectedLevel) {

                                        homeActivity.loadFragmentR(EditWorkoutDays.getInstance(workoutDays1));
                                        break;
                                    }
                                // Returning false leaves the click unconsumed for other handlers.
                                return false;
                            });
                            menu.getMenuInflater().inflate(R.menu.gym_home_days_menu, menu.getMenu());
                            menu.show();
                        }

                    } catch (Exception ex) {
                        Log.i("sdfs", ex.getMessage());
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SelfResponse> call, Throwable t) {
                    if (progress != null)
                        progress.cancel();
                    call.cancel();
                    Log.i("eror###", String.valueOf(t.getMessage()));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Smoothly scrolls to the popular-programs tab; the pager and its adapter must already be set
     * by the list callback.
     */
    public void selectThirdTab() {
        viewPager.setCurrentItem(2, true);
    }

    @Override
    public void onFreeWodClick(int position) {

    }

    /**
     * Builds a fresh tab fragment for each position: 0 free WODs, 1 my plans, 2 popular programs,
     * and anything else performance.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Loaded from the outer fragment's resources when the adapter is created, so it can only
         * be built while the fragment is attached; it must hold at least four titles for
         * getPageTitle.
         */
        String title[] = getResources().getStringArray(R.array.workout_tabs);

        public ViewPagerAdapter(FragmentManager Fm) {
            super(Fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("sdfsdfs", position + "");
            if (position == 0)
                return new FreeWodList();
            else if (position == 1)
                return new MyWorkoutPlans();
            else if (position == 2)
                return new PopularProgramsList();
            else
                return new WorkoutPerformance();
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager drop and rebuild every page whenever the adapter reports a data
            // change.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return title[position];
        }

        @Override
        public int getCount() {

            return 4;
        }
    }
}
