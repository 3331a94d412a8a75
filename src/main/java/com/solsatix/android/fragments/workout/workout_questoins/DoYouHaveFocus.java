/*
 * Lets the user pick up to three body areas to focus on, toggling each area view's selected state
 * and tracking the picked view ids in selection. The parent workout pager's exerciseFocus holds
 * the code of one picked area, normally the first, and is cleared once nothing is picked. Next
 * moves on through nextPagerInterface with step 5, but only after at least one area is picked and
 * only when the interface has been set. The layout is chosen by the stored gender value, and both
 * layout variants need the same view ids because every listener is attached by id.
 */
package com.solsatix.android.fragments.workout.workout_questoins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;
import com.solsatix.android.fragments.workout.GetWorkoutProgramePagerHome;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;

import java.util.ArrayList;

public class DoYouHaveFocus extends Fragment implements View.OnClickListener {

    TextView nextBtn;
    HomeActivity homeActivity;
    GetWorkoutProgramePagerHome getWorkoutProgramePagerHome;
    private View view;
    private IndeterminateTransparentProgressDialog progress;
    private int type = 0;
    public NextPagerInterface nextPagerInterface;
    private boolean isSelectionDone = false;
    ArrayList<Integer> selection = new ArrayList<>();
    private static final int MAX_COUNT = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int gender = HomeActivity.getSelfResponse(getActivity()).getUserdetail().getGender();
        if (gender == 2)
            view = inflater.inflate(R.layout.do_you_have_focus_w, container, false);
        else
            view = inflater.inflate(R.layout.do_you_have_focus, container, false);

        homeActivity = (HomeActivity) getActivity();
        view.findViewById(R.id.btn_triceps).setOnClickListener(this);
        view.findViewById(R.id.btn_piceps).setOnClickListener(this);
        view.findViewById(R.id.my_abs).setOnClickListener(this);
        view.findViewById(R.id.my_leggs).setOnClickListener(this);
        view.findViewById(R.id.my_back).setOnClickListener(this);
        view.findViewById(R.id.my_butt).setOnClickListener(this);
        view.findViewById(R.id.my_chest).setOnClickListener(this);
        view.findViewById(R.id.next).setOnClickListener(this);
        nextBtn=view.findViewById(R.id.next);
        getWorkoutProgramePagerHome = (GetWorkoutProgramePagerHome) getParentFragment();

        return view;
    }

    /**
     * Opens the workout programs screen with argument 0 in the home activity, and does so only
     * when this fragment sits inside the workout pager.
     */
    private void loadFragment() {
        GetWorkoutProgramePagerHome workoutHome = (GetWorkoutProgramePagerHome) getParentFragment();
        if (workoutHome != null) {
            homeActivity.loadDefaultFragment(WorkoutPrograms.getInstance(0));
        }
    }

    @Override
    public void onClick(View v) {
        // The id is kept boxed so that selection.remove(id) removes the matching id object; with
        // an int, Java would call remove by index instead.
        Integer id = v.getId();

        if (id == R.id.next) {
            if (isSelectionDone) {
                if (nextPagerInterface != null) {
                    nextPagerInterface.setNext(5);
                }
            }
        } else {
            // A second tap on a picked area unpicks it and returns without touching the other
            // areas.
            if(v.isSelected()){
                v.setSelected(false);
                selection.remove(id);
                // exerciseFocus is cleared when the last area is deselected. While others remain,
                // it takes the code of the first remaining area.
                if(selection.size()==0)
                {
                    isSelectionDone=false;
                    getWorkoutProgramePagerHome.exerciseFocus = null;
                }
                else
                {
                    getWorkoutProgramePagerHome.exerciseFocus = focusCode(selection.get(0));
                }
                return;
            }
            // When three areas are already picked, the new one replaces the second entry; for
            // example, [abs, legs, back] plus chest becomes [abs, chest, back], and legs then
            // loses its highlight in disableAllRestButtons because it is no longer listed.
            if(selection.size()>=3){
                // we have enough items
                selection.set(1,id);
            }else{
                selection.add(id);
            }
            isSelectionDone = true;
            disableAllRestButtons();
            id = v.getId();
            v.setSelected(true);
            // exerciseFocus is set only while it is empty, so it keeps the code of the first pick;
            // picking legs and then back leaves "1", and unpicking legs afterwards switches it to
            // "4".
            if (getWorkoutProgramePagerHome.exerciseFocus != null)
                return;
            getWorkoutProgramePagerHome.exerciseFocus = focusCode(id);
        }

    }

    /**
     * Maps each area view id to its focus code string; any other id yields null.
     */
    private String focusCode(int areaId) {
        switch (areaId) {
            case R.id.btn_piceps:
                return "2";
            case R.id.my_leggs:
                return "1";
            case R.id.my_back:
                return "4";
            case R.id.my_abs:
                return "6";
            case R.id.my_chest:
                return "5";
            case R.id.my_butt:
                return "3";
            case R.id.btn_triceps:
                return "7";
            default:
                return null;
        }
    }

    private void disableAllRestButtons() {
        ArrayList<Integer> ids=new ArrayList<>();
        ids.add(R.id.btn_piceps);
        ids.add(R.id.my_abs);
        ids.add(R.id.my_leggs);
        ids.add(R.id.my_back);
        ids.add(R.id.my_butt);
        ids.add(R.id.my_chest);
        ids.add(R.id.btn_triceps);
        // Only areas missing from selection are cleared, so every listed area stays highlighted;
        // the Next view is not part of this sweep.
        for (int viewID : ids) {
           if(selection.indexOf(viewID)==-1 )
               view.findViewById(viewID).setSelected(false);
        }
    }


}
