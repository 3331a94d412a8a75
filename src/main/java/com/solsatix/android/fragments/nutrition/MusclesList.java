/*
 * Lets the user pick up to two muscle groups, keyed by the integer tag on each button, and then
 * hands the list to WaitingAnimation. setContentView inflates a gender-specific body layout into
 * the parent frame and registers this fragment as the click handler for the seven muscle buttons
 * and the next button. onClick toggles the selection, replacing the most recent pick when the
 * limit is reached, and on next checks whether the selection is enough before moving on.
 */
package com.solsatix.android.fragments.nutrition;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.workout.GetWorkoutProgramePagerHome;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class MusclesList extends TitleFragmentMore implements View.OnClickListener {

    private int type = 0;
    private IndeterminateTransparentProgressDialog progress;
    private View view;
    private View lastSelectedView;
    HomeActivity homeActivity;
    private boolean isSelectionDone = false;
    private int maxSelection = 2;
    ArrayList<Integer> selectedMuscles = new ArrayList<>();

    @Override
    public void setContentView(final View myFragmentView) {
        refreshOnResume = false;
        int layout;

        // Gender value 2 picks the do_you_have_focus_w layout; any other value uses
        // do_you_have_focus.
        if (HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender() == 2) {
            layout = R.layout.do_you_have_focus_w;
        } else {
            layout = R.layout.do_you_have_focus;
        }

        view = myFragmentView;
        FrameLayout parent = myFragmentView.findViewById(R.id.parent);

        View childView = LayoutInflater.from(getActivity()).inflate(layout, null, false);
        // The child is added before the lookups below, so views defined in the inflated layout can
        // be found from myFragmentView.
        parent.addView(childView);


        View ic1 = myFragmentView.findViewById(R.id.info_ic_1);
        View ic2 = myFragmentView.findViewById(R.id.info_ic_2);
        ic1.setVisibility(View.VISIBLE);
        ic2.setVisibility(View.VISIBLE);
        ic1.setOnClickListener(v -> {
            Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string._legs_abs_info));
        });

        ic2.setOnClickListener(v -> {
            Utilities.showInfoDialog(getActivity(), getString(R.string.info), getString(R.string._legs_abs_info));
        });

        ((TextView) childView.findViewById(R.id.textView28)).setText(getString(R.string.what_musles_you_want));

        homeActivity = (HomeActivity) getActivity();
        myFragmentView.findViewById(R.id.btn_triceps).setOnClickListener(this);
        myFragmentView.findViewById(R.id.btn_piceps).setOnClickListener(this);
        myFragmentView.findViewById(R.id.my_abs).setOnClickListener(this);
        myFragmentView.findViewById(R.id.my_leggs).setOnClickListener(this);
        myFragmentView.findViewById(R.id.my_back).setOnClickListener(this);
        myFragmentView.findViewById(R.id.my_butt).setOnClickListener(this);
        myFragmentView.findViewById(R.id.my_chest).setOnClickListener(this);

        myFragmentView.findViewById(R.id.next).setOnClickListener(this);

    }

    /**
     * Opens WorkoutPrograms only when this fragment is nested in a parent fragment; with no parent
     * it does nothing.
     */
    private void loadFragment() {
        if (((GetWorkoutProgramePagerHome) getParentFragment()) != null) {

            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.muscles_list;
    }

    @Override
    public int getScreenIcon() {
        return 0;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.next) {
            isSelectionDone = true;
            if (v.isSelected()) {
                v.setSelected(false);
                // getTagFromView returns an Integer, so this calls remove(Object) and removes the
                // tag value, not the element at that index.
                selectedMuscles.remove(getTagFromView(v));
            } else {
                // Only maxSelection muscles may be chosen; drop the last one picked
                if (getSelectionCount() >= maxSelection) {
                    lastSelectedView.setSelected(false);
                    selectedMuscles.remove(getTagFromView(lastSelectedView));
                }
                v.setSelected(true);
                selectedMuscles.add(getTagFromView(v));
                lastSelectedView = v;
            }

        } else {
            // The test runs on the list's text form. For example, [1] passes with a single pick,
            // while [3] has size 1 < 2 and returns.
            String selectedMusclesList = selectedMuscles.toString();
            if (selectedMusclesList.contains("6") || selectedMusclesList.contains("1")) {
                Log.i("bothmuscles", "arepresent");
            } else {
                if (selectedMuscles.size() < maxSelection) {
                    return;
                }
            }

            // Calls the inherited loadFragment that takes a fragment, not the private no-argument
            // one above.
            loadFragment(WaitingAnimation.getInstance(selectedMuscles));
        }
    }

    public int getSelectionCount() {
        return selectedMuscles.size();
    }

    /**
     * Parses the view's String tag as an integer; a missing, non-String or non-numeric tag is
     * logged and gives 0.
     */
    private Integer getTagFromView(View view) {
        String selected = "";
        Integer primaryIndex = 0;
        try {
            selected = (String) view.getTag();
            primaryIndex = Integer.parseInt(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return primaryIndex;
    }

    private void submitQuestionsAnswers() {
    }
}
