/*
 * Asks the same gym-or-home question on a different layout with its own back button. Its
 * background image switches to a woman's image when the activity reports a woman user, and it is
 * hidden when nested in a GetWorkoutProgramePagerHome. The choice, the reset and Continue behave
 * as in WorkoutPlace, but SELECTED_WORKOUT_TYPE here is a separate static field of this class.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;

public class WorkoutPlaceBackup  extends Fragment {

    public static final int PLACE_HOME = 2;

    public static final int PLACE_GYM = 1;


    /**
     * Separate from WorkoutPlace's field of the same name; -1 means none, 1 gym and 2 home.
     */
    public static  int SELECTED_WORKOUT_TYPE=-1;

    GetWorkoutProgramePagerHome getWorkoutProgramePagerHome;
    public NextPagerInterface nextPagerInterface;
    private int type=0;
    private View gim,home;
    boolean selectionDone=false;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.question_screen3,container,false);
        View back = v.findViewById(R.id.back);
        back.setOnClickListener(v1 -> getActivity().onBackPressed());
        getWorkoutProgramePagerHome = (GetWorkoutProgramePagerHome) getParentFragment();
        final HomeActivity activity = (HomeActivity) getActivity();
        // Reset on every build, so Continue needs a fresh tap each time the screen is shown.
        SELECTED_WORKOUT_TYPE=-1;
        ImageView bg_img = v.findViewById(R.id.bg_img);

        // The null check covers a fragment that is not attached to an activity.
        if (activity != null && activity.isUserWoman(getActivity()))
        {
            bg_img.setImageResource(R.drawable.question_woman);
        }

        if(getWorkoutProgramePagerHome!=null)
        {
            // INVISIBLE keeps the image's space in the layout, so the other views stay where they
            // are when nested.
            bg_img.setVisibility(View.INVISIBLE);
        }

        gim =  v.findViewById(R.id.a);
        home =  v.findViewById(R.id.b);


        // Selecting one option clears the other, so at most one is marked.
        gim.setOnClickListener(v1 -> {
            v1.setSelected(true);
            home.setSelected(false);
            SELECTED_WORKOUT_TYPE = PLACE_GYM;
            selectionDone=true;
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                SELECTED_WORKOUT_TYPE = PLACE_HOME;
                gim.setSelected(false);
                selectionDone=true;
            }
        });

        v.findViewById(R.id.next).setOnClickListener(v1 -> {
            // With nothing chosen the tap does nothing.
            if(SELECTED_WORKOUT_TYPE!=-1)
            {
                // Navigation exceptions are printed and swallowed, which leaves the user on this
                // screen.
                try {
                    if(getWorkoutProgramePagerHome!=null) {
                        getWorkoutProgramePagerHome.setNext();
                    }
                    else
                    {
                        activity.loadFragment(new MusclesList());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return v;
    }

    /**
     * Adds the fragment instead of replacing, so the current one stays beneath, and the back-stack
     * entry lets back remove the new one.
     */
    private void loadFragment( Fragment fragment){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.big_container, fragment, "detailFragment");
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
    }
}
