/*
 * Lists the free WODs held in WorkoutPrograms.workoutProgramsParent and opens one in full-screen
 * detail when tapped. Each view creation also sends a "content_free_wod" analytics event, and a
 * static helper reports whether the cached subscription allows a trial.
 */
package com.solsatix.android.fragments.workout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.R;
import com.solsatix.android.adapters.workout.FreeWodAdapter;

public class FreeWodList extends Fragment implements FreeWodAdapter.Item {

    RecyclerView freeWodPrograms;
    HomeActivity homeActivity;
    WorkoutPrograms workoutPrograms;

    LocalPreferences localPreferences;

    private View shadow;
    private TextView workoutTitle, workoutSubtitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainFrame = inflater.inflate(R.layout.simple_recycler_layout, container, false);
        homeActivity = (HomeActivity) getActivity();

        freeWodPrograms = mainFrame.findViewById(R.id.follow_list);
        freeWodPrograms.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The cast assumes this fragment is hosted as a child of WorkoutPrograms.
        workoutPrograms = (WorkoutPrograms) getParentFragment();

        // Data comes from a static on WorkoutPrograms, so it must already be loaded before this
        // view is created.
        FreeWodAdapter adapter = new FreeWodAdapter(getActivity(), this, WorkoutPrograms.workoutProgramsParent.getFreeWods());
        freeWodPrograms.setAdapter(adapter);

        // send firebase event
        homeActivity.sendFirebaseEvent("content_free_wod");

        return mainFrame;
    }

    /**
     * Reads the trial flag from the self response that HomeActivity returns for the given
     * activity.
     */
    public static boolean canGetFreeTrial(Activity act) {
        return HomeActivity.getSelfResponse(act).getSubscriptions().getTrial();
    }

    @Override
    public void onFreeWodClick(int position) {
        // The detail receives true and the list position as text, for example position 2 becomes
        // "2".
        homeActivity.loadFragmentFull(WodExerciseDetailBackup.getInstance(true, position + ""));

    }
}
