/*
 * Shows a loading animation picked by a type code for four seconds, then moves on to the screen
 * that type leads to. The getInstance factories put the type, an optional boolean and an optional
 * muscle list into the arguments, which onCreateView reads to choose the drawable and caption. A
 * background thread sleeps and then calls proceedFurther, which switches to the UI thread and, per
 * type, pops this screen and loads the next fragment through HomeActivity. Workout-program types
 * first fetch the program list in createProgram and, depending on the reply, either call
 * showResumeScreen or reset the back stack to a start or program-list screen.
 */
package com.solsatix.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.fragments.nutrition.NutritionProductsList;
import com.solsatix.android.fragments.nutrition.RecipeDetail;
import com.solsatix.android.fragments.workout.GetWorkoutProgramePagerHome;
import com.solsatix.android.fragments.workout.StartRecommendedOrLater;
import com.solsatix.android.fragments.workout.WodExerciseDetailBackup;
import com.solsatix.android.fragments.workout.WorkoutPerformance;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.WorkoutPlanV3;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitingAnimation extends Fragment {

    /**
     * Type codes travel in the "type" argument. Codes 9 to 11 have no constants here but are
     * handled in proceedFurther and createProgram beside these.
     */
    public static final int ANIMATION_CREATING_RECIPES = 2;
    public static final int ANIMATION_CREATING_WODKROUT_PROGRAM = 3;
    public static final int ANIMATION_CREATING_NUTRITION_PROGRAM = 4;
    public static final int ANIMATION_CREATING_NUTRITION_MEAL = 5;
    public static final int ANIMATION_CREATING_ADD_ON_PRODUCT = 6;
    public static final int ANIMATION_VIEWING_PLAN_DETAIL = 7;
    public static final int ANIMATION_CREATING_WODKROUT_PERFORMANCE_PROGRAM = 8;
    /**
     * This constant is private, so outside callers reach it only through the muscle-list factory.
     */
    private static final int ANIMATION_CREATING_WOD = 1;
    ImageView img;
    HomeActivity homeActivity;
    int type;

    private TextView gym, goal, weight, firstname, lastname, paragraph, bottomText;
    Button discover_program;
    private ArrayList<Integer> musclesSelection;
    private boolean isPremiumProgramPurchase;
    ImageView image_resume_screen;
    View resume_screen;


    public static WaitingAnimation getInstance(int type) {
        WaitingAnimation fragment = new WaitingAnimation();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the boolean under "bolval". The other factories leave it out, so onCreateView reads
     * false for them.
     */
    public static WaitingAnimation getInstance(int type, boolean isPremiumProgramPurchase) {
        WaitingAnimation fragment = new WaitingAnimation();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("bolval", isPremiumProgramPurchase);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Always sets the type to ANIMATION_CREATING_WOD. The list travels under "values" and is
     * passed to WodExerciseDetailBackup once the wait ends.
     */
    public static WaitingAnimation getInstance(ArrayList<Integer> musclesSelection) {
        WaitingAnimation fragment = new WaitingAnimation();
        Bundle bundle = new Bundle();
        bundle.putInt("type", ANIMATION_CREATING_WOD);
        bundle.putIntegerArrayList("values", musclesSelection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.waiting_animation, container, false);
        img = rootView.findViewById(R.id.img);
        bottomText = rootView.findViewById(R.id.textView74);
        gym = rootView.findViewById(R.id.txt_gym_value);
        goal = rootView.findViewById(R.id.txt_goal_value);
        weight = rootView.findViewById(R.id.txt_weight_value);
        firstname = rootView.findViewById(R.id.txt_first_name_value);
        lastname = rootView.findViewById(R.id.txt_last_name_value);
        paragraph = rootView.findViewById(R.id.txt_first_second_paragraph_value);

        discover_program = rootView.findViewById(R.id.discover_program);

        image_resume_screen = rootView.findViewById(R.id.image_resume_screen);
        resume_screen = rootView.findViewById(R.id.resume_screen);

        // Both reads need a factory to have been used, since getArguments is null for an instance
        // made with the bare constructor.
        isPremiumProgramPurchase = getArguments().getBoolean("bolval", false);
        type = getArguments().getInt("type");

        // For example, type 7 shares the recipe drawable and caption with type 2, and type 8
        // shares type 3's. Any code without its own case, including 9 to 11, falls to default,
        // which also shows the type 3 image.
        switch (type) {
            case ANIMATION_CREATING_WOD:
                img.setImageResource(R.drawable.anim_type_1);
                break;

            case ANIMATION_VIEWING_PLAN_DETAIL:
            case ANIMATION_CREATING_RECIPES:
                img.setImageResource(R.drawable.anim_type_2);
                bottomText.setText(getResources().getString(R.string.anim_type_2_txt));
                break;

            case ANIMATION_CREATING_WODKROUT_PROGRAM:
            case ANIMATION_CREATING_WODKROUT_PERFORMANCE_PROGRAM:
                img.setImageResource(R.drawable.anim_type_3);
                bottomText.setText(getString(R.string.anim_type_3_txt));
                break;

            case ANIMATION_CREATING_NUTRITION_PROGRAM:
                img.setImageResource(R.drawable.anim_type_4);
                bottomText.setText(getResources().getString(R.string.anim_type_4_txt));
                // Only the nutrition-program caption is recoloured black.
                bottomText.setTextColor(getResources().getColor(R.color.black));
                break;

            case ANIMATION_CREATING_NUTRITION_MEAL:
                img.setImageResource(R.drawable.anim_type_5);
                bottomText.setText(getResources().getString(R.string.anim_type_5_txt));
                break;

            case ANIMATION_CREATING_ADD_ON_PRODUCT:
                img.setImageResource(R.drawable.anim_type_6);
                bottomText.setText(getResources().getString(R.string.anim_type_6_txt));
                break;

            default:
                img.setImageResource(R.drawable.anim_type_3);
                bottomText.setText(getString(R.string.anim_type_3_txt));
                break;
        }

        homeActivity = (HomeActivity) getActivity();
        musclesSelection = getArguments().getIntegerArrayList("values");

        // Sleeps 4000 ms off the UI thread so the animation can play. If the fragment has lost its
        // activity by then, nothing follows; an interrupt only shortens the wait.
        new Thread(() -> {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (getActivity() == null) return;
            proceedFurther();
        }).start();
        return rootView;
    }

    private void proceedFurther() {
        // The null check is repeated inside the Runnable because the fragment can detach between
        // posting and running.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (getActivity() == null) return;
                Log.e("WAITING_ANIMATION", "coming from Type Variable : " + type);
                // Most branches call onBackPressed first to drop this animation and then load the
                // next screen. The type 3 branch does not; every path through createProgram clears
                // the whole back stack instead.
                if (type == ANIMATION_CREATING_WOD) {
                    getActivity().onBackPressed();
                    homeActivity.loadFragmentFull(WodExerciseDetailBackup.getInstance(musclesSelection));
                } else if (type == ANIMATION_CREATING_RECIPES) {

                    // Before the recipe screen opens, a listener registered on HomeActivity, if
                    // there is one, is told that today's target changed.
                    if (homeActivity.updateTodayTarget != null) {
                        homeActivity.updateTodayTarget.onTodayTargetUpdate();
                    }

                    getActivity().onBackPressed();
                    homeActivity.loadFragment(RecipeDetail.getInstance(true));

                } else if (type == ANIMATION_CREATING_WODKROUT_PERFORMANCE_PROGRAM) {

                    getActivity().onBackPressed();
                    // The player of the session's WOD opens once: through showResumeScreen when the
                    // user has completed zero sessions. HomeActivity.sessionDetails must be set.
                    if(HomeActivity.sessionDetails.getSessionsCompleted()==0)
                        showResumeScreen();
                    else
                        homeActivity.loadFragmentFull(WodExerciseDetailBackup.getInstance(true, true, "" + HomeActivity.sessionDetails.getSession().getIdwod()));

                } else if (type == 9 || type == 10 || type == 11) {
                    getActivity().onBackPressed();
                    createProgram();
                } else if (type == ANIMATION_CREATING_WODKROUT_PROGRAM) {
                    createProgram();
                } else if (type == ANIMATION_CREATING_NUTRITION_PROGRAM) {
                    try {
                        // Pops the whole back stack, including its first entry, so
                        // StartRecommendedOrLater becomes the base screen. Any exception is only
                        // printed.
                        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        homeActivity.loadDefaultFragment(StartRecommendedOrLater.getInstance(false));
                        homeActivity.secondsTabSelected = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == ANIMATION_CREATING_NUTRITION_MEAL || type == ANIMATION_CREATING_ADD_ON_PRODUCT) {

                    if (homeActivity.updateTodayTarget != null) {
                        homeActivity.updateTodayTarget.onTodayTargetUpdate();
                    }
                    getActivity().onBackPressed();
                    homeActivity.loadFragment(new NutritionProductsList());

                } else if (type == ANIMATION_VIEWING_PLAN_DETAIL) {
                    getActivity().onBackPressed();

                    Log.i("feafesa", "fasefasefase");
                    homeActivity.loadFragment(RecipeDetail.getInstance(false));
                }
            }
        });
    }

    private void createProgram() {

        // Requests the WorkoutPlanV3 list with the logged-in user's bearer token. On Android,
        // Retrofit's enqueue runs the call in the background and delivers the callback on the main
        // thread, where the fragment transactions below happen.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<WorkoutPlanV3> call = apiService.getProgramesV3List("Bearer " + LoginActivity.user.getToken());
        call.enqueue(new Callback<WorkoutPlanV3>() {
            @Override
            public void onResponse(Call<WorkoutPlanV3> call, Response<WorkoutPlanV3> response) {

                // For example, type 3 with a 200 reply listing zero workouts goes to
                // showResumeScreen, while the same reply for type 9 takes the else branch, as does
                // any non-200 reply. body() is only read once the code is 200.
                if (response.code() == 200 && response.body().getWorkouts().size() == 0 && type != 9 && type != 10 && type != 11) {
                    showResumeScreen();
                } else {
                    try {
                        // Types 9 to 11 have left the back stack by now, so the activity is taken
                        // from the field.
                        homeActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        // For a first program, types 9 to 11 go to WorkoutPerformance and other
                        // types to StartRecommendedOrLater. Otherwise every type gets
                        // WorkoutPrograms.getInstance(0).
                        if (GetWorkoutProgramePagerHome.IS_FIRST_PROGRAM) {

                            if (type == 9 || type == 10 || type == 11)
                                homeActivity.loadDefaultFragment(new WorkoutPerformance(true));
                            else
                                homeActivity.loadDefaultFragment(StartRecommendedOrLater.getInstance(true));

                        } else {
                            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<WorkoutPlanV3> call, Throwable t) {

                try {
                    // A failed request clears the stack and uses the same IS_FIRST_PROGRAM choice,
                    // but here types 9 to 11 land on StartRecommendedOrLater rather than
                    // WorkoutPerformance.
                    homeActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    if (GetWorkoutProgramePagerHome.IS_FIRST_PROGRAM) {
                        homeActivity.loadDefaultFragment(StartRecommendedOrLater.getInstance(true));
                    } else {
                        homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Type 8 opens the session's WOD full screen from HomeActivity.sessionDetails. Every other
     * caller gets the stack reset with the same IS_FIRST_PROGRAM choice as createProgram.
     */
    private void showResumeScreen() {
        if(type == ANIMATION_CREATING_WODKROUT_PERFORMANCE_PROGRAM){
            homeActivity.loadFragmentFull(WodExerciseDetailBackup.getInstance(true,true,"" + HomeActivity.sessionDetails.getSession().getIdwod()));
        }
        else {
            try {
                // This branch is reached only for type 3 through createProgram. It takes the
                // fragment manager from getActivity, and any exception it raises is caught and
                // printed.
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (GetWorkoutProgramePagerHome.IS_FIRST_PROGRAM) {
                    homeActivity.loadDefaultFragment(StartRecommendedOrLater.getInstance(true));
                } else {
                    homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
