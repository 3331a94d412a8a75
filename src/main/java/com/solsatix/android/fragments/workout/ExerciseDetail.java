/*
 * Runs a workout session screen that steps through the exercises in the shared
 * ExcerciseOverView.publicExList and times each set, rest period and cardio block on a
 * DonutProgress ring. A self-rescheduling Handler chain in repeat() advances the ring five ticks
 * per second while stopIt is false. When a timed phase ends, the chain hands over between
 * startRest and doAfterCompleteRest; repetition sets instead stop the chain and show a spinning
 * ring until the user moves on. The fields currentExerciseIndex, selectedSetPosition, TOTAL_SETS,
 * currentP, completedSeconds and isUserResting are shared by all these methods and are reset
 * together on each phase change, and setTime reads them to render the remaining time or repetition
 * count. Finished sets are written to the local DatabaseHelper, and exercise completion and burnt
 * calories go to the server through Retrofit calls.
 */
package com.solsatix.android.fragments.workout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.GallAdapter;
import com.solsatix.android.database.DatabaseHelper;
import com.solsatix.android.fragments.unused.InspironDetailFragment;
import com.solsatix.android.models.ExerciseLogItem;
import com.solsatix.android.models.jsonmodels.Series_;
import com.solsatix.android.models.jsonmodels.Training;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GallAdapter.Item, so a gallery tap arrives in onClick(int) and opens a detail
 * fragment on top of this one.
 */
public class ExerciseDetail extends Fragment implements GallAdapter.Item {
    private View btnStart;
    ExerciseLogItem exerciseLogItem;

    private DonutProgress donutProgress;
    /**
     * Whole seconds elapsed in the current timed phase. It goes up once every five ticks of
     * currentP, and setTime subtracts it from the phase length.
     */
    int completedSeconds;
    private int type = 0;
    /**
     * Ticks elapsed in the current timed phase. It is compared against donutProgress.getMax(),
     * which holds the phase length in seconds times five.
     */
    private int currentP = 0;
    /**
     * Stops the repeat() chain when true. Each posted tick checks it, so setting it takes effect
     * at the next tick, not at once.
     */
    private boolean stopIt = true;
    private boolean isRest = false;
    private TextView previousExerciseName;
    private TextView exerciseName;
    private TextView nextExerciseName;
    private RotateAnimation rotateAnimation;
    private HomeActivity homeActivity;
    private TextView tvCurrentSetName;
    private ImageView vidThumb;
    private LinearLayout rebsComp;
    private TextView restTimeStatus;

    /**
     * Position of the running exercise in ExcerciseOverView.publicExList. Every list lookup in
     * this class uses it.
     */
    private int currentExerciseIndex = 0;
    private TextView exerciseTimeStatus;
    private TextView exerciseTimeUnit;
    private TextView restTimeUnit;
    private TextView nextLabel;
    private TextView previousLabel;
    /**
     * Zero-based index of the last set of the current exercise, that is, series size minus one. It
     * is recomputed whenever the exercise changes.
     */
    private int TOTAL_SETS = 0;
    DatabaseHelper databaseHelper;
    /**
     * Set by the first repeat() call and never cleared in this class. startNextExercise uses it to
     * start the chain only once.
     */
    private boolean isRepititionStart = false;
    private boolean allExercisesDone = false;
    private TextView restLabel;
    /**
     * True during a rest period. It makes setTime show the break countdown, and it makes the end
     * of the timer go to doAfterCompleteRest instead of startRest.
     */
    boolean isUserResting = false;
    /**
     * Zero-based index into getSeries() of the current exercise.
     */
    private int selectedSetPosition = 0;
    /**
     * Start time of the current set in milliseconds. saveSetStats stores it with each logged set.
     */
    long setStartTime = 0;

    /**
     * Packs day and index into the arguments bundle. onCreateView reads only "index".
     */
    public static ExerciseDetail getInstance(int day, int index) {
        Bundle args = new Bundle();
        ExerciseDetail fragment = new ExerciseDetail();
        args.putInt("day", day);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }


    TextView stopAnyTime;
    TextView restButton;
    View videoLink;
    View progressLayout, restStatusParent, exerciseStatusParent;
    LinearLayout controleLine;
    View setsParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Global flag that a workout is running. It is cleared by onDestroy and by the close
        // dialog.
        HomeActivity.isWorkoutProgressing = true;
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        final View view = inflater.inflate(R.layout.exercise_detail, container, false);
        previousExerciseName = view.findViewById(R.id.prev_exercise_name);
        setsParent = view.findViewById(R.id.fsparent);
        restLabel = view.findViewById(R.id.rest_label);
        exerciseTimeStatus = view.findViewById(R.id.exercise_time_status);
        exerciseTimeUnit = view.findViewById(R.id.exercise_time_unit);
        nextLabel = view.findViewById(R.id.next_lable);
        videoLink = view.findViewById(R.id.videolink);
        stopAnyTime = view.findViewById(R.id.stop_any_time);
        previousLabel = view.findViewById(R.id.prev_lable);
        restTimeUnit = view.findViewById(R.id.tv_unit);
        homeActivity = ((HomeActivity) getActivity());
        // getArguments() is null unless the fragment was built through getInstance, and then this
        // line throws.
        currentExerciseIndex = getArguments().getInt("index");
        exerciseStatusParent = view.findViewById(R.id.exercise_status_parent);
        restStatusParent = view.findViewById(R.id.rest_statu_parent);
        nextExerciseName = view.findViewById(R.id.next_exercise_name);
        donutProgress = view.findViewById(R.id.textView9);
        donutProgress.setProgress(0);
        completedSeconds = 0;
        restTimeStatus = view.findViewById(R.id.txt_counter);

        restTimeStatus.setVisibility(View.INVISIBLE);
        exerciseName = view.findViewById(R.id.fss);
        tvCurrentSetName = view.findViewById(R.id.fs);
        stopAnyTime.setVisibility(View.INVISIBLE);
        // The index must be valid in the shared list, or get() throws IndexOutOfBoundsException.
        exerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise());
        // Shows the next name only if another exercise follows. For example, with 5 exercises,
        // index 3 gives 5 - 3 = 2 and shows index 4, while index 4 gives 1 and hides it.
        if (ExcerciseOverView.publicExList.size() - currentExerciseIndex > 1) {
            nextExerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex + 1).getExercise());
            nextExerciseName.setVisibility(View.VISIBLE);
        } else {
            nextExerciseName.setVisibility(View.INVISIBLE);
        }
        rebsComp = view.findViewById(R.id.rabs_com);
        progressLayout = view.findViewById(R.id.circle);
        donutProgress.setProgress(10);
        donutProgress.setMax(100);
        btnStart = view.findViewById(R.id.btn_start);
        // Repeats the startup steps at the end of this method. The button is hidden before the
        // user can see it.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUserResting = false;
                restStatusParent.setVisibility(View.GONE);
                exerciseStatusParent.setVisibility(View.VISIBLE);
                v.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
                controleLine.setVisibility(View.VISIBLE);
                restTimeStatus.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.INVISIBLE);
                stopAnyTime.setVisibility(View.VISIBLE);

                showExerciseAfterTutorial();
                setTime();
                videoLink.setVisibility(View.VISIBLE);
                videoLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).getVideos() != null
                                && ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
                        }
                    }
                });

            }
        });
        // Finishes the current set by hand. Tabata, time-based and finished workouts are ignored,
        // so only repetition and cardio exercises pass. The rest or countdown then restarts from
        // zero and the tick chain is resumed.
        view.findViewById(R.id.next_set_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCurrentExercise().isTabata()) {
                    return;
                }
                if (isCurrentExerciseTimeBase()) {
                    return;
                }
                if (allExercisesDone) {
                    return;
                }

                if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isTimeBaseExercise()) {
                    timeBaseExerciseAdjust();
                } else {
                    try {
                        // Any exception from startRest is swallowed and only logged, and the
                        // counters below are reset anyway.
                        startRest();
                    } catch (Exception ex) {
                        Log.i("laifjeslifjas", ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio() + "::" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise());
                    }
                }

                currentP = 0;
                donutProgress.setProgress(0);
                completedSeconds = 0;
                completedSeconds = 0;
                restTimeStatus.setVisibility(View.VISIBLE);

                if (!ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
                    controleLine.setVisibility(View.INVISIBLE);
                } else {
                    controleLine.setVisibility(View.VISIBLE);
                }
                progressLayout.setVisibility(View.VISIBLE);
                // The chain has to be marked as running before repeat(), because repeat() returns
                // at once while stopIt is true.
                stopIt = false;


                repeat();
            }
        });

        // Steps back one set after confirmation. Time-based and tabata exercises are excluded.
        view.findViewById(R.id.imageView7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrentExerciseTimeBase() || getCurrentExercise().isTabata()) {
                    return;
                }
                Utilities.showSuccessDialogWorkout(getActivity(), getString(R.string.are_you_sure_previous), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {

                        currentP = 0;
                        donutProgress.setProgress(0);
                        completedSeconds = 0;
                        // setPreviousSet stops at set 0, so on the first set only the counters are
                        // reset.
                        setPreviousSet();
                        completedSeconds = 0;
                        setReaminngTime();
                    }
                });
            }
        });

        restButton = view.findViewById(R.id.rest_btn);
        // Skips the rest after confirmation. While resting, or on a cardio exercise, it jumps
        // straight to the post-rest step. During a repetition set it ends the set and enters rest
        // instead.
        restButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showSuccessDialogWorkout(getActivity(), getString(R.string.are_you_sure_to_skip_rest), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {
                        if (isUserResting || ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
                            doAfterCompleteRest();
                            return;
                        }
                        startRest();
                    }
                });
            }
        });
        // The button listeners above and the startup steps below use this view, so it must be
        // looked up before showExerciseAfterTutorial runs at the end of this method.
        controleLine = view.findViewById(R.id.control_line);

        // The label starts at the first set. TOTAL_SETS holds the last index, so 4 sets give "1/4"
        // and TOTAL_SETS 3.
        tvCurrentSetName.setText("1/" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size());
        TOTAL_SETS = ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size() - 1;


        view.findViewById(R.id.close_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showSuccessDialogWorkout(getActivity(), getString(R.string.are_you_sure_to_quite), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {
                        // Stops the tick chain before leaving, so no tick runs against the
                        // replaced screen.
                        stopIt = true;
                        HomeActivity.isWorkoutProgressing = false;
                        homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
                    }
                });

            }
        });
        view.findViewById(R.id.action_next_ex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showSuccessDialogWorkout(getActivity(), getString(R.string.are_you_wants_skip_exercis), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {

                        // On the last exercise there is nothing to skip to, so skipping ends the
                        // whole workout.
                        if (currentExerciseIndex == ExcerciseOverView.publicExList.size() - 1) {
                            controleLine.setVisibility(View.VISIBLE);
                            restButton.setVisibility(View.INVISIBLE);
                            donutProgress.setFinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.white));
                            donutProgress.setFinishedStrokeWidth(Utilities.dpToPx(getActivity(), 10));
                            allExercisesDone = true;
                            exercisesAreFinished();
                            return;
                        }
                        isUserResting = false;
                        restStatusParent.setVisibility(View.GONE);
                        exerciseStatusParent.setVisibility(View.VISIBLE);
                        startNextExercise();
                        setTime();

                    }
                });
            }
        });

        // startPreviousExcercise does nothing at index 0, but the display refresh and restart
        // below still run.
        view.findViewById(R.id.action_pevios_ex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.showSuccessDialogWorkout(getActivity(), getString(R.string.are_you_wants_to_resume_prevous), new Utilities.DialogClick() {
                    @Override
                    public void onPositiveClick() {

                        startPreviousExcercise();
                        setTime();
                        // After stepping back, a timed exercise resets its countdown, and a new
                        // loop starts only if none is running. A repetition exercise stops the loop and spins.
                        if (isCurrentExerciseTimeBase()) {
                            timeBaseExerciseAdjust();
                        }
                        if (!isCurrentExerciseTimeBase()) {
                            stopIt = true;
                            startRapExerciseProgress();
                        }

                    }
                });
            }
        });


        // Starts the first exercise as soon as the view is built. These are the same steps as the
        // start button, which stays hidden.
        isUserResting = false;
        restStatusParent.setVisibility(View.GONE);
        exerciseStatusParent.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        controleLine.setVisibility(View.VISIBLE);
        restTimeStatus.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.INVISIBLE);
        stopAnyTime.setVisibility(View.VISIBLE);

        showExerciseAfterTutorial();
        setTime();
        videoLink.setVisibility(View.VISIBLE);
        videoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExcerciseOverView.publicExList.get(currentExerciseIndex).getVideos() != null
                        && ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
                }
            }
        });
        return view;
    }

    /**
     * Shows the congratulation dialog, returns to the program list and halts the chain. Calories
     * are uploaded only when ExcerciseOverView.BURNT_CALORIES is non-null.
     */
    private void exercisesAreFinished() {
        Utilities.showSuccessDialog(getActivity(), getString(R.string.work_comp_cong));
        homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
        stopIt = true;
        if (ExcerciseOverView.BURNT_CALORIES != null) {
            saveWodResultOnServer();
        }

    }

    /**
     * Sends the burnt calories for the selected program and day, with the logged-in user's token
     * as a Bearer header. The call is asynchronous: the response code is only logged, and failures
     * are ignored.
     */
    private void saveWodResultOnServer() {

        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = mApiInterface.saveExerciseLogsToServer("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_EXERCISE_ID, HomeActivity.CurrentDay, ExcerciseOverView.BURNT_CALORIES);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("feasfa", "" + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Records the set start time, then picks the mode. Cardio, or a first set with a non-zero
     * time, is timed; anything else is a repetition exercise. The return value is always true, and
     * callers ignore it.
     */
    private boolean showExerciseAfterTutorial() {
        setStartTime = System.currentTimeMillis();
        Log.i("lisjfesa", ExcerciseOverView.publicExList.get(currentExerciseIndex).getImage());
        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio() || ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().get(0).getTime() != 0) {
            timeBaseExerciseAdjust();
        }
        else {
            resumeRapExercise();
        }
        return true;
    }

    /**
     * Resets the counters and sizes the ring for a countdown. Example: a 30-second set gives max
     * 150 ticks, which at 200 ms per tick lasts 30 seconds. Cardio uses the time of the whole
     * exercise instead of the current set.
     */
    private void timeBaseExerciseAdjust() {
        stopAnyTime.setVisibility(View.INVISIBLE);
        controleLine.setVisibility(View.INVISIBLE);
        exerciseStatusParent.setVisibility(View.VISIBLE);
        restStatusParent.setVisibility(View.GONE);
        currentP = 0;
        completedSeconds = 0;
        isUserResting = false;
        donutProgress.setFinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.white));
        donutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.unfinish_color));
        Log.i("fasefsafasef", ExcerciseOverView.publicExList.get(currentExerciseIndex).getTime() + "");

        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
            donutProgress.setMax(ExcerciseOverView.publicExList.get(currentExerciseIndex).getTime() * 5);
        } else {
            donutProgress.setMax(ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().get(selectedSetPosition).getTime() * 5);
        }
        setTime();
        stopRapsAnimatio();
        Log.i("thestopval", stopIt + "");
        // A new chain starts only when none is running. Otherwise two chains would each add a tick
        // every 200 ms and the countdown would run twice as fast.
        if (stopIt) {
            stopIt = false;
            repeat();
        }
        controleLine.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the rest phase. The ring is recoloured and its max set to the current set's
     * break in seconds times five. isUserResting is set so the end of the timer leads to
     * doAfterCompleteRest. startRest does not start the chain itself; it relies on a chain already
     * running or on the caller.
     */
    private void startRest() {
        videoLink.setVisibility(View.INVISIBLE);
        setHeaderForRest();
        stopAnyTime.setVisibility(View.GONE);
        currentP = 0;
        completedSeconds = 0;
        Log.i("lifjeasefa", ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise());
        restButton.setVisibility(View.VISIBLE);
        controleLine.setVisibility(View.INVISIBLE);
        donutProgress.setFinishedStrokeWidth(Utilities.dpToPx(getActivity(), 8));
        donutProgress.setUnfinishedStrokeWidth(Utilities.dpToPx(getActivity(), 10));
        donutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.unfinish_color));
        donutProgress.setFinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.rest_color));
        donutProgress.setMax(ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().get(selectedSetPosition).getBreak() * 5);
        setTime();
        isUserResting = true;
        stopRapsAnimatio();
        restStatusParent.setVisibility(View.VISIBLE);
        exerciseStatusParent.setVisibility(View.GONE);
    }

    /**
     * Hides the exercise name, set counter and previous name, and shows the rest label in their
     * place.
     */
    private void setHeaderForRest() {
        restLabel.setVisibility(View.VISIBLE);
        exerciseName.setVisibility(View.INVISIBLE);
        setsParent.setVisibility(View.INVISIBLE);
        previousExerciseName.setVisibility(View.INVISIBLE);
        previousLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Refreshes the header for the current exercise. It also marks the exercise with status "1"
     * and reports it to the server, so every call counts as the exercise being reached.
     */
    private void setHeaderForExercise() {
        tvCurrentSetName.setText((selectedSetPosition + 1) + "/" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size());
        ExcerciseOverView.publicExList.get(currentExerciseIndex).setStatus("1");
        setExerciseComplete(ExcerciseOverView.publicExList.get(currentExerciseIndex).getId());
        if (!ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio())
            exerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise());
        if (ExcerciseOverView.publicExList.size() - currentExerciseIndex > 1) {
            nextExerciseName.setVisibility(View.VISIBLE);
            nextExerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex + 1).getExercise());
        } else {
            nextExerciseName.setVisibility(View.INVISIBLE);
        }
        // At index 0, get(-1) throws, and the catch leaves the previous name blank.
        try {
            previousExerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex - 1).getExercise());
        } catch (Exception ex) {
            previousExerciseName.setText("");
        }
        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isTabata()) {
            tvCurrentSetName.setText("1/1");
        } else {
            tvCurrentSetName.setText((selectedSetPosition + 1) + "/" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size());

        }
        TOTAL_SETS = ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size() - 1;
        exerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise());




        restLabel.setVisibility(View.INVISIBLE);
        exerciseName.setVisibility(View.VISIBLE);
        setsParent.setVisibility(View.VISIBLE);
        previousExerciseName.setVisibility(View.VISIBLE);
        previousLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Moves back one exercise and restarts at its first set. The exercise being left is marked
     * back to status "0". At index 0 nothing changes.
     */
    private void startPreviousExcercise() {
        if (currentExerciseIndex == 0) {
            return;
        }
        selectedSetPosition = 0;

        ExcerciseOverView.publicExList.get(currentExerciseIndex).setStatus("0");

        currentExerciseIndex--;


        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isTabata()) {
            tvCurrentSetName.setText("1/1");
        } else {
            tvCurrentSetName.setText((selectedSetPosition + 1) + "/" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size());
        }

        // Cardio names get their total duration appended in brackets.
        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
            String timeFormatted = Utilities.getHumenReadableDuration(getActivity(), ExcerciseOverView.publicExList.get(currentExerciseIndex).getTime());
            exerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise() + "( " + timeFormatted + ")");
        } else {
            exerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex).getExercise());
        }

        if (currentExerciseIndex == 0) {
            previousExerciseName.setText("");
        } else {
            previousExerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex - 1).getExercise());
        }
        // Index + 1 always exists here, because it was the valid current index before the
        // decrement.
        nextExerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex + 1).getExercise());
        nextExerciseName.setVisibility(View.VISIBLE);
        TOTAL_SETS = ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size() - 1;
    }

    /**
     * Runs when a rest ends, a cardio timer ends, or the rest is skipped. It logs the finished
     * set, then finishes the workout, moves to the next exercise or advances to the next set.
     */
    private void doAfterCompleteRest() {
        videoLink.setVisibility(View.VISIBLE);
        // The last set of the last exercise is logged, then ends the workout without anything
        // being advanced.
        if (getCurrentExercise().getSeries().size() == (selectedSetPosition + 1) && currentExerciseIndex == ExcerciseOverView.publicExList.size() - 1) {
            saveSetStats();
            controleLine.setVisibility(View.VISIBLE);
            restButton.setVisibility(View.INVISIBLE);
            donutProgress.setFinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.white));
            donutProgress.setFinishedStrokeWidth(Utilities.dpToPx(getActivity(), 10));
            allExercisesDone = true;
            exercisesAreFinished();
            return;
        }
        saveSetStats();
        // The next set's logged duration is measured from this moment.
        setStartTime = System.currentTimeMillis();
        restButton.setVisibility(View.INVISIBLE);
        setHeaderForExercise();
        isUserResting = false;
        restStatusParent.setVisibility(View.GONE);
        exerciseStatusParent.setVisibility(View.VISIBLE);
        // Any cardio exercise ends the whole workout here, whatever its position in the list.
        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
            Log.i("sleifaesf", "sefljeisa");
            exercisesAreFinished();
            return;

        }

        // The last set of an exercise moves on to the next exercise. The first branch above has
        // already handled the last exercise, so a next exercise exists here.
        if (selectedSetPosition == TOTAL_SETS) {
            startNextExercise();
        } else {
            donutProgress.setFinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.white));
            donutProgress.setProgress(0);
            if (!ExcerciseOverView.publicExList.get(currentExerciseIndex).isTimeBaseExercise()) {
                resumeRapExercise();

            }
            currentP = 0;
            setNextExerciseSet(true);
        }
        setTime();
    }

    /**
     * Writes the finished set to the local database with its repetitions, 1-based set number and
     * start and end times. Sets whose repetition text is "0" are not logged at all. Text that does
     * not parse as a number is logged with 0 repetitions.
     */
    private void saveSetStats() {
        ExerciseLogItem exerciseLogItem = new ExerciseLogItem();
        Training training = getCurrentExercise();

        exerciseLogItem.setExeId(training.getIdexercise());
        if ((training.getSeries().get(selectedSetPosition).getRepetition()).equals("0"))
            return;
        int rabs = 0;
        try {
            rabs = Integer.parseInt(training.getSeries().get(selectedSetPosition).getRepetition());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        exerciseLogItem.setRabs(rabs);
        exerciseLogItem.setEndTime(System.currentTimeMillis());
        exerciseLogItem.setSetPos((selectedSetPosition + 1));
        exerciseLogItem.setStartTime(setStartTime);
        databaseHelper.insertItem(exerciseLogItem);

    }

    /**
     * Formats rounded progress as minutes and seconds with a fixed zero minute. For example, 7.4
     * gives "0:07" and 42.6 gives "0:43".
     */
    private String getCompletedTime(float progress) {
        int rounded = Math.round(progress);

        if (rounded < 10)
            return "0:0" + rounded;
        else
            return "0:" + rounded;

    }

    /**
     * Adds the fragment on top of the current one instead of replacing it, and puts it on the back
     * stack, so Back returns to this screen.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.parent_fragment, fragment, "detailFragment");
        ft.addToBackStack("");
        ft.commit();
    }

    @Override
    public void onClick(int position) {
        loadFragment(new InspironDetailFragment());
    }

    /**
     * Each call posts one tick, and the tick calls repeat() again, which makes a chain that lasts
     * until stopIt is set. The Handler is bound to the calling thread's looper, so ticks run on
     * the UI thread.
     */
    private void repeat() {
        if (stopIt) {
            return;
        }
        isRepititionStart = true;
        Handler handler = new Handler();
        // Ticks every 200 ms; five ticks make one second
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                // A detached fragment has no activity, so the chain stops itself instead of
                // touching views.
                if (activity == null) {
                    stopIt = true;
                    return;
                }
                try {
                    if (!stopIt) {
                        currentP++;
                        donutProgress.setProgress(currentP);

                        // Example: a 10-second rest has max 50. completedSeconds rises at ticks 5,
                        // 10 and so on up to 50, so the display counts down from 10 to 0.
                        if (currentP % 5 == 0)
                            completedSeconds++;
                        setReaminngTime();

                        // When the phase is complete, a rest or cardio phase goes to the post-rest
                        // step, and a finished timed set goes to rest. Both paths reset currentP
                        // to 0, so the same chain goes on counting the new phase.
                        if (currentP == donutProgress.getMax()) {

                            playWhistleSound(getActivity());
                            if (isUserResting || ExcerciseOverView.publicExList.get(currentExerciseIndex).isCardio()) {
                                playWhistleSound(getActivity());
                                doAfterCompleteRest();
                            } else {
                                startRest();
                            }
                        }
                        isRest = isRest == false;
                        repeat();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        }, 200);
    }


    private void setReaminngTime() {


        setTime();
    }

    /**
     * For repetition exercises, this stops the tick chain and shows the spinning ring, since there
     * is no time to count down. The rest button is hidden either way.
     */
    private void resumeRapExercise() {
        stopAnyTime.setVisibility(View.VISIBLE);
        if (!ExcerciseOverView.publicExList.get(currentExerciseIndex).isTimeBaseExercise()) {
            stopIt = true;
            controleLine.setVisibility(View.VISIBLE);
            restTimeStatus.setVisibility(View.INVISIBLE);
            startRapExerciseProgress();
        }
        restButton.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopIt = false;
    }

    /**
     * Resets the ring and moves to the next set when incrementSet is true. Example: 3 sets give
     * TOTAL_SETS 2, so from set 1 it goes to set 2 and shows "3/3". At the last set the index
     * stays where it is. Time-based exercises restart their countdown; other exercises halt the
     * chain.
     */
    private void setNextExerciseSet(boolean incrementSet) {
        donutProgress.setProgress(0);
        if (currentExerciseIndex == 0) {
            previousExerciseName.setText("");
        } else {
            previousExerciseName.setText(ExcerciseOverView.publicExList.get(currentExerciseIndex - 1).getExercise());
        }
        if (selectedSetPosition != TOTAL_SETS) {
            if (incrementSet)
                selectedSetPosition++;
            if (getCurrentExercise().isTabata()) {
                tvCurrentSetName.setText("1/1");
            } else {
                tvCurrentSetName.setText((selectedSetPosition + 1) + "/" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size());
            }
        }
        if (ExcerciseOverView.publicExList.get(currentExerciseIndex).isTimeBaseExercise()) {
            timeBaseExerciseAdjust();
            restButton.setVisibility(View.INVISIBLE);

        } else {
            stopIt = true;
        }
    }

    /**
     * Only the set index and its label change. The index never goes below 0, and the counters are
     * reset by the caller.
     */
    private void setPreviousSet() {
        if (selectedSetPosition != 0) {
            selectedSetPosition--;

            tvCurrentSetName.setText((selectedSetPosition + 1) + "/" + ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().size());
        }
    }

    /**
     * Moves to the first set of the following exercise without a bounds check. Callers check that
     * one exists first. The set is reset before setHeaderForExercise so the label reads "1/n", and
     * setNextExerciseSet(false) keeps it at that first set.
     */
    private boolean startNextExercise() {
        currentExerciseIndex++;
        selectedSetPosition = 0;

        setHeaderForExercise();
        isUserResting = false;
        restStatusParent.setVisibility(View.GONE);
        exerciseStatusParent.setVisibility(View.VISIBLE);
        setTime();

        if (!ExcerciseOverView.publicExList.get(currentExerciseIndex).isTimeBaseExercise()) {
            controleLine.setVisibility(View.VISIBLE);

        } else {
            controleLine.setVisibility(View.GONE);

        }


        setNextExerciseSet(false);
        // The chain is started here only if it has never run in this fragment.
        if (!isRepititionStart) {
            repeat();
        }

        return true;


    }


    /**
     * Reports an exercise as completed to the server, authorised with the user's token. It returns
     * quietly if the fragment is detached. The enqueued call runs asynchronously, and its result
     * is ignored.
     */
    private void setExerciseComplete(final int newProgramId) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);

                Call<ResponseBody> call = mApiInterface.setExerciseCompleted("Bearer " + LoginActivity.user.getToken(), newProgramId);

                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        });
    }

    /**
     * Splits seconds into "m:ss" text and a unit string. For example, 75 gives "1:15" with the
     * minute unit, 45 gives "0:45" with seconds, and 5 gives "0:05". If context is null, getString
     * throws inside the try, and both entries come back null.
     */
    public static String[] getTimeInMinSeconds(Context context, int seconds) {
        String[] result = new String[2];
        String secondsFinal;
        String minuteUnit;
        try {
            long min = TimeUnit.SECONDS.toMinutes(seconds);
            long sec = seconds - (min * 60);
            secondsFinal = sec + "";
            if (sec < 10 && sec >= 0) {
                secondsFinal = "0" + secondsFinal;
            }
            if (min < 1) {
                minuteUnit = context.getString(R.string.seconds);
            } else if (min == 1) {
                minuteUnit = context.getString(R.string.minute);
            } else {
                minuteUnit = context.getString(R.string.minutes);
            }
            result[0] = min + ":" + secondsFinal;
            result[1] = minuteUnit;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Shows a repetition set as an almost empty ring that turns once every 5000 ms around its
     * centre, with no end. It also hides the countdown text, since repetition sets have no timer.
     */
    private void startRapExerciseProgress() {
        Log.i("bsdfsafe", "fesaf");
        donutProgress.setFinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.white));
        donutProgress.setUnfinishedStrokeColor(ContextCompat.getColor(getActivity(), R.color.unfinish_color));
        donutProgress.setFinishedStrokeWidth(Utilities.dpToPx(getActivity(), 10));
        donutProgress.setMax(100);
        donutProgress.setProgress(1);
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        donutProgress.startAnimation(rotateAnimation);
        restTimeStatus.setVisibility(View.GONE);

    }

    /**
     * Stops the repetition spinner if one was ever created and shows the countdown text again.
     */
    private void stopRapsAnimatio() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        restTimeStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the current phase. A repetition set that is not resting shows its repetition count
     * and returns. Otherwise it shows the remaining seconds: the break while resting, else the
     * cardio or set time, minus completedSeconds. Example: a 90-second set with 15 seconds done
     * shows "1:15" with the minute unit.
     */
    private void setTime() {
        Training training = ExcerciseOverView.publicExList.get(currentExerciseIndex);
        Series_ series = ExcerciseOverView.publicExList.get(currentExerciseIndex).getSeries().get(selectedSetPosition);
        if (!isUserResting && series.getTime() == 0 && !training.isCardio()) {
            Log.i("lijsefa", "lifjesa00" + training.isCardio() + training.getExercise());
            exerciseTimeStatus.setText("" + series.getRepetition());
            exerciseTimeUnit.setText(getString(R.string.repititions));
            return;
        }
        TextView exTimeUnit;
        TextView exTimeStatus;
        int seconds;
        if (isUserResting) {
            seconds = series.getBreak() - completedSeconds;
            exTimeStatus = restTimeStatus;
            exTimeUnit = restTimeUnit;

        } else {
            exTimeStatus = exerciseTimeStatus;
            exTimeUnit = exerciseTimeUnit;
            seconds = (training.isCardio() ? training.getTime() : series.getTime()) - completedSeconds;
        }
        String[] stringArray = getTimeInMinSeconds(getActivity(), seconds);
        exTimeStatus.setText(stringArray[0]);
        exTimeUnit.setText(stringArray[1]);

    }

    /**
     * Delegates to shortVibrate, and any exception thrown on the way is only printed.
     */
    public static void playWhistleSound(Activity activity) {
        try {
            shortVibrate(activity);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A null activity or a missing vibrator service throws inside the try, and the exception is
     * printed instead of propagating. API 26 and above use VibrationEffect; older versions use the
     * plain duration overload.
     */
    public static void shortVibrate(Activity activity) {
        try {
            // Get instance of Vibrator from current Context
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            // Vibrate for 300 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(300);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the flag set in onCreateView.
        HomeActivity.isWorkoutProgressing = false;
    }

    /**
     * True only for non-cardio exercises whose first set has a positive time. Cardio counts as
     * false even though it is timed, and only set 0 is checked.
     */
    boolean isCurrentExerciseTimeBase() {
        if (getCurrentExercise().isCardio() || getCurrentExercise().getSeries().get(0).getTime() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Reads the shared list at the current index, and throws if the index is out of range.
     */
    Training getCurrentExercise() {
        return ExcerciseOverView.publicExList.get(currentExerciseIndex);
    }

}
