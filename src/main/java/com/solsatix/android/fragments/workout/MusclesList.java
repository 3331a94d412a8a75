/*
 * Lets the user pick up to two muscle groups from tagged buttons, keeping the picks as integer
 * tags in the static selectedMuscles list. setContentView empties that list each time the screen
 * is built. It also inflates a gender-dependent layout into the parent frame and routes the seven
 * muscle buttons and the next button to onClick. onClick keeps each button's selected state in
 * step with the list. On next, it either opens the duration screen or stays put when the selection
 * is not enough.
 */
package com.solsatix.android.fragments.workout;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class MusclesList extends TitleFragmentMore implements View.OnClickListener {
    private View lastSelectedView;
    HomeActivity homeActivity;
    private IndeterminateTransparentProgressDialog progress;

    private View view;
    private int type = 0;
    private boolean isSelectionDone = false;
    private int maxSelection = 2;

    @Override
    public void setContentView(View rootView) {
        selectedMuscles.clear();
        // The no-op listener makes the container clickable, so taps on its empty areas are
        // consumed by it.
        rootView.findViewById(R.id.parent).setOnClickListener(v -> {
        });
        refreshOnResume = false;
        // A gender value of 2 selects the do_you_have_focus_w layout; any other value uses the
        // default one.
        int layoutId = HomeActivity.selfResponse.getUserdetail().getGender() == 2 ?
                R.layout.do_you_have_focus_w : R.layout.do_you_have_focus;
        this.view = rootView;
        FrameLayout parent = rootView.findViewById(R.id.parent);
        View child = LayoutInflater.from(getActivity()).inflate(layoutId, null, false);
        parent.addView(child);
        View infoBtn1 = rootView.findViewById(R.id.info_ic_1);
        View infoBtn2 = rootView.findViewById(R.id.info_ic_2);

        infoBtn1.setVisibility(View.VISIBLE);
        infoBtn2.setVisibility(View.VISIBLE);
        infoBtn1.setOnClickListener(v -> {
            Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string._legs_abs_info));
        });
        infoBtn2.setOnClickListener(v -> {
            Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string._legs_abs_info));
        });

        ((TextView) child.findViewById(R.id.textView28)).setText(getString(R.string.what_musles_you_want));
        homeActivity = (HomeActivity) getActivity();
        rootView.findViewById(R.id.btn_triceps).setOnClickListener(this);
        rootView.findViewById(R.id.btn_piceps).setOnClickListener(this);
        rootView.findViewById(R.id.my_abs).setOnClickListener(this);
        rootView.findViewById(R.id.my_leggs).setOnClickListener(this);
        rootView.findViewById(R.id.my_back).setOnClickListener(this);
        rootView.findViewById(R.id.my_butt).setOnClickListener(this);
        rootView.findViewById(R.id.my_chest).setOnClickListener(this);
        rootView.findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return getString(R.string.choose_your_muscles);
    }

    /**
     * Loads the first WorkoutPrograms tab, but only when a parent fragment exists; with no parent
     * it does nothing.
     */
    private void loadFragment() {
        GetWorkoutProgramePagerHome pager = (GetWorkoutProgramePagerHome) getParentFragment();
        if (pager != null) {
            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
        }
    }

    @Override
    public int getScreenIcon() {


        return -1;

    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.muscles_list;
    }


    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.next) {
            int TAG_OF_SELECTED_MUSCLES = 6;
            int TAG_OF_SELECTED_MUSCLES2 = 1;
            // The check runs on the list's string form, e.g. [3, 6]. A 6 or a 1 in that text lets
            // next proceed with one pick, so [6] passes. [3] falls through to the count check,
            // where 1 < 2 returns without moving on.
            String musclelist = selectedMuscles.toString();
            // Either of these muscles may be picked alone; otherwise a full selection is required
            if (musclelist.contains(String.valueOf(TAG_OF_SELECTED_MUSCLES)) || musclelist.contains(String.valueOf(TAG_OF_SELECTED_MUSCLES2))) {
                Log.i("bothmuscles", "arepresent");

            } else {
                if (getSelectionCount() < maxSelection) {
                    return;
                }
            }

            loadFragment(GetDurationForWorkout.getInstance(true));

        } else {
            isSelectionDone = true;
            if (v.isSelected()) {
                v.setSelected(false);
                // getTagFromView returns an Integer, so remove(Object) is chosen and the tag is
                // removed by value, not by index.
                selectedMuscles.remove(getTagFromView(v));
            } else {
                int selectionCount = getSelectionCount();
                // At the limit, the most recent pick is dropped to make room. With A then B
                // selected, tapping C unselects B, leaves [A, C] and makes C the last pick.
                // lastSelectedView is set by then, since the count only grows through this branch.
                if (selectionCount >= maxSelection) {
                    lastSelectedView.setSelected(false);
                    selectedMuscles.remove(getTagFromView(lastSelectedView));
                }
                v.setSelected(true);
                selectedMuscles.add(getTagFromView(v));
                lastSelectedView = v;
            }
        }

    }


    /**
     * Static, so the picks outlive this fragment instance; setContentView clears them so each
     * visit starts empty.
     */
    public static ArrayList<Integer> selectedMuscles = new ArrayList<>();

    public int getSelectionCount() {
        return selectedMuscles.size();
    }


    /**
     * Reads the button's string tag as an integer. A null, non-string or non-numeric tag is caught
     * and yields 0.
     */
    private Integer getTagFromView(View view) {
        try {
            return Integer.parseInt((String) view.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void submitQuestionsAnswers() {
    }
}
