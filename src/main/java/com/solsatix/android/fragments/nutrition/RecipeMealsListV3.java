/*
 * Shows the user's plan meals in a cycling pager and lets the user start the recipe currently
 * shown. onCreateView starts the meal fetch and, if HomeActivity.SELECTED_NUTRITION_ID is still
 * null, a today-target fetch that fills it in; the two requests run independently. Start posts the
 * shown recipe for its meal index under that goal id. On success it records the recipe in
 * RecipeList's static fields and loads the plan-detail waiting animation. Two icons open the plan
 * list and the grocery list.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.nutrition.RecipePlanV3Adapter;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.models.jsonmodels.NutritionPlanItemV3;
import com.solsatix.android.models.jsonmodels.NutritionTarget;
import com.solsatix.android.views.HorizontalInfiniteCycleViewPager;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeMealsListV3 extends Fragment {
    TextView title, date;
    /**
     * Filled only by getPlansMealList. The pager adapter and the Start and scroll handlers index
     * into it with getRealItem.
     */
    ArrayList<NutritionPlanItemV3> programsInfos;
HorizontalInfiniteCycleViewPager horizontalInfiniteCycleViewPager;
    private View viewGrocery;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recipe_detail_v3, container, false);

        programsInfos = new ArrayList<>();
        title = view.findViewById(R.id.meal_title);
        date = view.findViewById(R.id.today_date);

        date.setText(TodayTarget.getTodayDate(getActivity()));

        horizontalInfiniteCycleViewPager = view.findViewById(R.id.textView225);


        // Start does nothing until meals are loaded. If the goal id is still unknown, Start asks
        // for it again instead of posting, so the user has to tap once more after it arrives.
        view.findViewById(R.id.start).setOnClickListener(v -> {
            if (programsInfos.isEmpty())
                return;
            if (HomeActivity.SELECTED_NUTRITION_ID == null) {
                getNutritionId();
                return;
            }
            // Set before the post because saveRecipeAndLoadScreen sends MealsList.mealID as the
            // meal the recipe is saved for.
            MealsList.mealID = programsInfos.get(horizontalInfiniteCycleViewPager.getRealItem()).getMealIndex();

            NutritionPlanItemV3 data = programsInfos.get(horizontalInfiniteCycleViewPager.getRealItem());
            saveRecipeAndLoadScreen(data.getIdrecipe(), data.getTitle());
        });
        if (HomeActivity.SELECTED_NUTRITION_ID == null)
            getNutritionId();
        getPlansMealList();
        horizontalInfiniteCycleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The title follows the item that getRealItem reports, and it updates during
                // scrolling rather than only when a page settles.
                title.setText(programsInfos.get(horizontalInfiniteCycleViewPager.getRealItem()).getMeal());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view.findViewById(R.id.icon_change_plan).setOnClickListener(v -> {
            ((HomeActivity) getActivity()).loadFragment(new RecipePlansListV3());
        });
        viewGrocery = view.findViewById(R.id.ic_plan_grocery);
        viewGrocery.setOnClickListener(v -> {
            ((HomeActivity) getActivity()).loadFragment(new GroceryList());

        });

        return view;
    }


    /**
     * Offline calls return without a request. On a 200 response, the body is read as a JSON array
     * of NutritionPlanItemV3, appended to programsInfos, and a new adapter is attached each time.
     */
    private void getPlansMealList() {

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getV3NutritionPlanMeals("Bearer " + LoginActivity.user.getToken());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (getActivity() == null)
                    return;
                // progress is non-null only after saveRecipeAndLoadScreen has run; any dialog that
                // call left open is cancelled here too.
                if (progress != null)
                    progress.cancel();
                int statusCode = response.code();
                Log.i("alert", "" + response.code());
                if (statusCode == 200) {
                    try {

                        String s = response.body().string();
                        Log.i("serverdata", s);
                        Type listType = new TypeToken<List<NutritionPlanItemV3>>() {
                        }.getType();
                        ArrayList<NutritionPlanItemV3> dricksTracks = (new Gson().fromJson(s, listType));

                        programsInfos.addAll(dricksTracks);
                        RecipePlanV3Adapter adapter = new RecipePlanV3Adapter(null, getActivity(), programsInfos);
                        horizontalInfiniteCycleViewPager.setAdapter(adapter);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                // Transport failures are shown to the user; non-200 responses are ignored
                // silently.
                Utilities.showErrorDialog(getActivity(),t.getMessage());
                if (progress != null)
                    progress.cancel();
            }
        });
    }
    /**
     * From the recipe tab the nutrition goal id is not known yet; today's target gives it, as in
     * MealsList. Start and the grocery list send it.
     */
    private void getNutritionId() {
        // Only a 200 response stores the goal id. Other codes and failures leave it null, so the
        // next Start tap tries again.
        ApiClient.getClient().create(ApiInterface.class).getTodayTarget("Bearer " + LoginActivity.user.getToken()).enqueue(new Callback<NutritionTarget>() {
            @Override
            public void onResponse(Call<NutritionTarget> call, Response<NutritionTarget> response) {
                if (response.code() == 200)
                    HomeActivity.SELECTED_NUTRITION_ID = response.body().getIdnutritiongoal();
            }

            @Override
            public void onFailure(Call<NutritionTarget> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Shared by the save and list callbacks, which both cancel it.
     */
    private IndeterminateTransparentProgressDialog progress;

    /**
     * Posts the recipe for MealsList.mealID under the current goal id. On a 200 response it copies
     * the id and title into RecipeList's static fields before loading the waiting animation; other
     * codes log the error body and stay on this screen.
     */
    public void saveRecipeAndLoadScreen(String receiptId, String recipetitle) {

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("alert", "forgetPassword");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.postReceiptDetail("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID, receiptId, MealsList.mealID);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                if (response.code() == 200) {
                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    // String concatenation turns a null id into the text "null" rather than a null
                    // value.
                    RecipeList.selectedReceipt = "" + receiptId;
                    RecipeList.selectedReceiptTitle = recipetitle;
                    homeActivity.loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_VIEWING_PLAN_DETAIL));


                } else {

                    try {
                        Log.i("flaisefesaf", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
            }
        });
    }
}
