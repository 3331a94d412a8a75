/*
 * Lays out the program's workout days as a seven-column calendar grid and opens an exercise
 * overview when the user taps today or tomorrow. setContentView builds the day list from
 * HomeActivity.CurrentDay and HomeActivity.TotalWorkDays. It hands that list to a CalendarAdapter
 * with this fragment as the click receiver, and the adapter reports taps back through onClick. Two
 * Retrofit helpers send the stored login token as a Bearer header: one calls logout, the other
 * fetches another user's profile into otherUser.
 */
package com.solsatix.android.fragments.workout;

import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.workout.CalendarAdapter;
import com.solsatix.android.fragments.TitleFragment;
import com.solsatix.android.models.CalendarItem;
import com.solsatix.android.models.jsonmodels.OtherUser;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class V3ProgramDescription extends TitleFragment  implements CalendarAdapter.Item  {
    /**
     * Shown by getProfileInfo when a request starts and cancelled in both of its callbacks.
     */
    private IndeterminateTransparentProgressDialog progress;

        RecyclerView recyclerView, follow_list;
    private Spinner spinner;
    private int type = 0;
    /**
     * Set only by a profile response with status 200; it stays null until then and is left
     * unchanged by any other status.
     */
    private OtherUser otherUser;

    @Override
    protected int getLayoutId() {
        return R.layout.workout_program_detail_v3;
    }

    @Override
    public void setContentView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        // Seven columns put every seven consecutive days on one row, so day 8 starts the second
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.setAdapter(new CalendarAdapter(getActivity(), this, getItems()));
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.overview);
    }

    @Override
    public void onClick(int newDayPosition) {
        // Adapter positions start at 0 while days start at 1, so position 2 becomes day 3. With
        // CurrentDay 3, position 2 opens day 3 and position 3 opens day 4, while positions 0, 1 or
        // 4 open nothing.
        newDayPosition = newDayPosition + 1;
        if (newDayPosition == HomeActivity.CurrentDay) {
            loadFragment(ExcerciseOverView.getInstance(HomeActivity.CurrentDay, true));
        } else if (newDayPosition - HomeActivity.CurrentDay == 1)
            loadFragment(ExcerciseOverView.getInstance(HomeActivity.CurrentDay + 1, true));

    }

    /**
     * Builds one item per day from 1 to TotalWorkDays, passing true as the first argument for days
     * before CurrentDay and marking today and the next day. With CurrentDay 3 and five days, days
     * 1 and 2 get true, 3 is today, 4 is tomorrow and 5 is plain. A TotalWorkDays of 0 or less
     * yields an empty list.
     */
    private ArrayList<CalendarItem> getItems() {
        ArrayList<CalendarItem> items = new ArrayList<>();
        for (int i = 1; i <= HomeActivity.TotalWorkDays; i++) {
            if (i < HomeActivity.CurrentDay) {
                items.add(new CalendarItem(true, i));
            } else if (i == HomeActivity.CurrentDay) {
                CalendarItem item = new CalendarItem(false, i);
                item.setToday(true);
                items.add(item);
            } else if (i == HomeActivity.CurrentDay + 1) {
                CalendarItem item = new CalendarItem(false, i);
                item.setTomorrow(true);
                items.add(item);
            } else
                items.add(new CalendarItem(false, i));

        }
        return items;
    }
    private void logOutFromServer() {

        // Reads the token from the static LoginActivity.user, so login must have filled that user
        // before this runs.
        Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).logout("Bearer " + LoginActivity.user.getToken());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the status code is logged; nothing else reacts to the result.
                int code = response.code();
                Log.i("fasfafefafh", "" + code);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());

            }
        });
    }
    private void getProfileInfo(int id) {

        // Without network the method returns before showing the progress dialog, so there is no
        // dialog left to cancel.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("fesafasfasefase","getProfileInfo");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Call<OtherUser> call = ApiClient.getClient().create(ApiInterface.class).getOtherProfile("Bearer " + LoginActivity.user.getToken(),id);
        call.enqueue(new Callback<OtherUser>() {
            @Override
            public void onResponse(Call<OtherUser> call, Response<OtherUser> response) {

                // Returns when the fragment is no longer attached to an activity, before touching
                // the dialog or otherUser.
                if(getActivity()==null){
                    return;
                }
                progress.cancel();

                Log.i("respoces", "" + response.code());
                int code = response.code();
                Log.i("fsdfasafadf", "" + response.code());
                if (code == 200) {

                    otherUser = response.body();
                }


            }

            @Override
            public void onFailure(Call<OtherUser> call, Throwable t) {
             if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_LONG).show();
                progress.cancel();

            }
        });
    }

}
