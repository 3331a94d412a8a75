/*
 * A fragment that shows the meals of the current nutrition-plan day and can switch to the
 * following day. setContentView sets up the list and loads HomeActivity.CurrentDay. The next-day
 * button calls getTodayPlan with CurrentDay + 1. On a 200 response the meals are collected in a
 * fixed order into the static mealsList. Clicking a row opens DetailOfAMeal with that meal's title
 * and list position.
 */
package com.solsatix.android.fragments.nutrition;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.MealsListAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.jsonmodels.Meal;
import com.solsatix.android.models.jsonmodels.NutritionParentObj;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.SeparatorDecoration;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodayPlan extends TitleFragmentMore implements MealsListAdapter.Item {

    private MealsListAdapter adapter;
    /**
     * Static, so the list is shared by every instance. Positions passed to DetailOfAMeal refer to
     * this list.
     */
    public static ArrayList<Meal> mealsList;
    RecyclerView follow_list;
    private IndeterminateTransparentProgressDialog progress;
    private View nextDayButton;
    private int type = 0;

    @Override
    public void setContentView(View v) {
        nextDayButton = v.findViewById(R.id.todayplan);
        v.findViewById(R.id.todayplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next day is always computed from HomeActivity.CurrentDay, not from the day
                // currently shown.
                getTodayPlan(HomeActivity.CurrentDay + 1);
            }
        });
        refreshOnResume = false;
        follow_list = v.findViewById(R.id.follow_list);
        backButton.setVisibility(View.GONE);
        screen_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(linearLayoutManager);
        follow_list.addItemDecoration(new SeparatorDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.appDarkGray), 1f));
        // A fresh list is created each time the view is set up, replacing whatever a previous
        // instance left.
        mealsList = new ArrayList<>();
        super.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        follow_list.setAdapter(adapter);
        follow_list.setHasFixedSize(true);

        getTodayPlan(HomeActivity.CurrentDay);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_recycler_layout12;
    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        // The day number is appended directly to the localized label with no separator.
        return getString(R.string.dayno) + "" + HomeActivity.CurrentDay;
    }

    @Override
    public void onClick(int position) {
        loadFragment(DetailOfAMeal.getInstance(mealsList.get(position).getTitle(), position));
    }

    /**
     * Requests the plan for dayNo of the plan in HomeActivity.SELECTED_NUTRITION_ID, using the
     * logged-in user's token. With no network it returns silently.
     */
    private void getTodayPlan(int dayNo) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<NutritionParentObj> call = apiService.getNutritionOfADay(
                "Bearer " + LoginActivity.user.getToken(),
                HomeActivity.SELECTED_NUTRITION_ID, dayNo
        );

        call.enqueue(new Callback<NutritionParentObj>() {
            @Override
            public void onResponse(Call<NutritionParentObj> call, Response<NutritionParentObj> response) {

                progress.cancel();

                int code = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                if (code == 200) {
                    try {
                        // Only a day after CurrentDay hides the next-day button, so the switch can
                        // happen once. The title then shows tomorrow's date and the day number.
                        if (dayNo > HomeActivity.CurrentDay) {
                            nextDayButton.setVisibility(View.GONE);
                            TextView textView = contentView.findViewById(R.id.title);
                            textView.setText(getTodayDate() + " " + "(" + getString(R.string.day) + "" + (HomeActivity.CurrentDay + 1) + ")");
                        }
                        NutritionParentObj obj = response.body();
                        String json = new Gson().toJson(obj);
                        if (json == null) {
                            Log.i("rselaifjsef", json);
                            return;
                        }
                        // Meals are added in the order breakfast, morning snack, lunch, afternoon
                        // snack, dinner, skipping missing ones. List positions therefore depend on
                        // which meals the day has.
                        mealsList.clear();
                        if (obj.getMeals().getBreakfast() != null)
                            mealsList.add(obj.getMeals().getBreakfast());
                        if (obj.getMeals().getMorningSnack() != null)
                            mealsList.add(obj.getMeals().getMorningSnack());
                        if (obj.getMeals().getLunch() != null)
                            mealsList.add(obj.getMeals().getLunch());
                        if (obj.getMeals().getAfternoonSnack() != null)
                            mealsList.add(obj.getMeals().getAfternoonSnack());
                        if (obj.getMeals().getDinner() != null)
                            mealsList.add(obj.getMeals().getDinner());

                        Log.i("ljfeasfasf", mealsList.size() + "jyg");
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while building the list is shown to the user as an error
                        // dialog.
                        Utilities.showErrorDialog(getActivity(), e.getMessage());
                    }
                } else {
                    try {
                        // For non-200 codes, the error body text goes to the shared handler. A
                        // failure reading the body is only printed.
                        String res = response.errorBody().string();
                        Log.i("lifesaf", res);
                        Utilities.handleErrorResponse(getActivity(), code, res, null);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<NutritionParentObj> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();

            }
        });

    }

    // returns tomorrow's date as "day month"
    private String getTodayDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            // A lenient Calendar rolls past the month end, so 31 January plus one becomes 1
            // February.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            Date date = calendar.getTime();
            // Date.toString uses the form "EEE MMM dd HH:mm:ss zzz yyyy", so index 2 is the day
            // and index 1 the month. For example, "Tue Mar 05 ..." gives "05 Mar". On any
            // exception, an empty string is returned.
            String splitter[] = date.toString().split(" ");
            return splitter[2] + " " + splitter[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
