/*
 * Asks where the user works out, gym or home, using a shared question layout whose third option is
 * hidden. A tap records the choice in the static SELECTED_WORKOUT_TYPE, which is reset to -1 each
 * time the view is built, and Continue only acts once a choice exists. Inside a
 * GetWorkoutProgramePagerHome parent it advances that pager; standalone it shows a background and
 * opens MusclesList through the activity.
 */
package com.solsatix.android.fragments.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.NextPagerInterface;
import com.solsatix.android.R;

public class WorkoutPlace  extends Fragment {

    public static final int PLACE_HOME = 2;

    public static final int PLACE_GYM = 1;


    /**
     * Static and public, so the choice outlives this fragment and is readable from any class. -1
     * means nothing chosen, 1 gym and 2 home.
     */
    public static  int SELECTED_WORKOUT_TYPE=-1;

    GetWorkoutProgramePagerHome getWorkoutProgramePagerHome;
    public NextPagerInterface nextPagerInterface;
    private int type=0;
    private TextView gym,home;
    boolean selectionDone=false;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.question_screen4,container,false);
        v.findViewById(R.id.c).setVisibility(View.GONE);
        final TextView txt_wokr = v.findViewById(R.id.id_question_title);
        txt_wokr.setText(getString(R.string.where_workout));
        // Null when the fragment is not nested, and that result decides both the background and
        // where Continue leads.
        getWorkoutProgramePagerHome = (GetWorkoutProgramePagerHome) getParentFragment();
        if(getWorkoutProgramePagerHome==null)
        {
            v.findViewById(R.id.bg_screen).setVisibility(View.VISIBLE);
        }
        final HomeActivity activity = (HomeActivity) getActivity();
        // Reset on every build, so a choice from an earlier visit never lets Continue pass by
        // itself.
        SELECTED_WORKOUT_TYPE=-1;
        gym =  v.findViewById(R.id.a);
        home =  v.findViewById(R.id.b);



        gym.setText(getString(R.string.txt_gym));
        home.setText(getString(R.string.txt_home));

        // Selecting one option clears the other, so at most one is marked.
        gym.setOnClickListener(v1 -> {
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
                gym.setSelected(false);
                selectionDone=true;
            }
        });

        v.findViewById(R.id.continues).setOnClickListener(v1 -> {
            // With nothing chosen the tap does nothing.
            if(SELECTED_WORKOUT_TYPE!=-1)
            {
                // Any exception from navigation is printed and swallowed, which leaves the user on
                // this screen.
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
