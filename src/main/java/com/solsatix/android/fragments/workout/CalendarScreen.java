/*
 * Lays out one cell per day of the selected program in a seven-column grid, and lets the user open
 * the exercises of the current day or of the next. setContentView makes sure the shared program
 * list WorkoutPrograms.workoutProgramsParent is present, fetching and caching it when it is null.
 * showDays then copies the matching program's day count into HomeActivity.TotalWorkDays before
 * getItems builds the cells from it and HomeActivity.CurrentDay. onClick maps a grid position back
 * to a day number against the same CurrentDay.
 */
package com.solsatix.android.fragments.workout;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.CalendarAdapter;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.models.CalendarItem;
import com.solsatix.android.models.jsonmodels.WorkoutPlanV3;
import com.solsatix.android.models.jsonmodels.WorkoutV3Program;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The calendar of the program HomeActivity.SELECTED_EXERCISE_ID, built like V3ProgramDescription:
 * past days, today, tomorrow and the days after. Today or tomorrow opens that day's exercises.
 */
public class CalendarScreen extends TitleFragment implements CalendarAdapter.Item {
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_screen;
    }

    @Override
    public void setContentView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        // Seven columns, so each grid row holds one week of days.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        // The number of days comes from the program list, fetched here when the workout home has
        // not loaded it (the coached session is opened from a notification).
        if (WorkoutPrograms.workoutProgramsParent != null) {
            showDays(WorkoutPrograms.workoutProgramsParent);
        } else if (Utilities.isNetworkAvailable(getActivity())) {
            // With no network and no cached list, nothing is fetched and the grid stays without an
            // adapter.
            ApiClient.getClient().create(ApiInterface.class).getProgramesV3List("Bearer " + LoginActivity.user.getToken())
                    .enqueue(new Callback<WorkoutPlanV3>() {
                        @Override
                        public void onResponse(Call<WorkoutPlanV3> call, Response<WorkoutPlanV3> response) {
                            // A response that arrives after the fragment has left its activity, or
                            // any status other than 200, is dropped without touching the views or
                            // the shared cache.
                            if (getActivity() == null || response.code() != 200) return;
                            // Cached in the shared static, so later openings of this screen skip
                            // the request.
                            WorkoutPrograms.workoutProgramsParent = response.body();
                            showDays(response.body());
                        }

                        @Override
                        public void onFailure(Call<WorkoutPlanV3> call, Throwable t) {
                            Utilities.showErrorDialog(getActivity(), t.getMessage());
                        }
                    });
        }
    }

    private void showDays(WorkoutPlanV3 plans) {
        // Only a matching program changes TotalWorkDays; when none matches, the value left from
        // before is kept and drives getItems.
        for (WorkoutV3Program program : plans.getWorkouts()) {
            if (program.getIdworkout() != null && program.getIdworkout() == HomeActivity.SELECTED_EXERCISE_ID) {
                HomeActivity.TotalWorkDays = program.getDays();
            }
        }
        // A new adapter is built on each call, with this fragment as its click target.
        recyclerView.setAdapter(new CalendarAdapter(getActivity(), this, getItems()));
    }

    private ArrayList<CalendarItem> getItems() {
        ArrayList<CalendarItem> items = new ArrayList<>();
        // Days run from 1 to TotalWorkDays inclusive; with 5 days and CurrentDay 3, the first flag
        // is true for days 1 and 2, day 3 is today, day 4 is tomorrow and day 5 is neither.
        for (int i = 1; i <= HomeActivity.TotalWorkDays; i++) {
            CalendarItem item = new CalendarItem(i < HomeActivity.CurrentDay, i);
            item.setToday(i == HomeActivity.CurrentDay);
            item.setTomorrow(i == HomeActivity.CurrentDay + 1);
            items.add(item);
        }
        return items;
    }

    /**
     * The adapter's position is 0-based, the days 1-based.
     */
    @Override
    public void onClick(int position) {
        int day = position + 1;
        // With CurrentDay 3, position 2 (day 3) and position 3 (day 4) open the overview; a tap on
        // any other cell is ignored.
        if (day == HomeActivity.CurrentDay || day == HomeActivity.CurrentDay + 1) {
            loadFragment(ExcerciseOverView.getInstance(day, true));
        }
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.overview);
    }
}
