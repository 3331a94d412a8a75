/*
 * Shows the user's selected meals for the current nutrition goal and routes a tapped meal to its
 * product list or to a screen for building or picking one. setContentView wires the header icons,
 * the meal menu and a one-time help overlay, then starts loading. If
 * HomeActivity.SELECTED_NUTRITION_ID is still null, getTodayPlan fetches today's goal id and
 * chains into getMealsList; otherwise getMealsList runs directly. getMealsList fills mealsList,
 * which the adapter shares. Tapping a row stores the meal in static fields, and
 * loadRequiredFragment asks the server whether that meal has any solid or liquid items before
 * choosing the next screen.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.MealsListAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.MealItem;
import com.solsatix.android.models.jsonmodels.NutritionTarget;
import com.solsatix.android.models.jsonmodels.Solid;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealsList extends TitleFragmentMore implements MealsListAdapter.Item {

    /**
     * Shared by reference with the adapter; setContentView replaces it before the adapter is
     * built, and getMealsList only appends to it and then notifies the adapter.
     */
    public ArrayList<MealItem> mealsList = new ArrayList<>();

    private static String IS_FROM_NEWS = "is_from_notif";
    private static String IS_FROM_RECIPES = "is_from_recipes";

    RecyclerView follow_list;
    LocalPreferences localPreferences;
    /**
     * Static so the chosen meal outlives this fragment instance; onClick sets all three before
     * loadRequiredFragment sends mealID to the server.
     */
    public static String mealID;
    public static boolean isSelectedMealCreated = true;
    public static String mealName;
    private IndeterminateTransparentProgressDialog progress;
    private MealsListAdapter adapter;
    boolean isFromRecipe = false;
    private View noProgram;
    private ShowcaseView showcaseView;

    View top;
    private View shadow;

    /**
     * Always sets an arguments bundle, so the header icon handlers take their non-null branch and
     * open WorkoutPrograms. IS_FROM_RECIPES is left unset, so getTitle reads false and shows the
     * create-meal title.
     */
    public static MealsList getInstance() {
        MealsList newsFeed = new MealsList();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_NEWS, true);
        newsFeed.setArguments(bundle);
        return newsFeed;
    }

    /**
     * Passing true switches the title to the recipe one, and makes an empty meal open
     * RecipeCategories instead of the custom item picker.
     */
    public static MealsList getInstance(boolean data) {
        MealsList newsFeed = new MealsList();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_RECIPES, data);
        newsFeed.setArguments(bundle);
        return newsFeed;
    }
    @Override
    protected int getLayoutId() {
        return com.solsatix.android.R.layout.simple_recycler_layout12;
    }

    @Override
    public void setContentView(View myFragmentView) {

        top = contentView.findViewById(R.id.header_fragment);
        shadow = contentView.findViewById(R.id.shadow);
        // The header and shadow stay hidden until getMealsList gets a 200 response, or stay hidden
        // when showNoAnswerView runs.
        top.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        localPreferences = new LocalPreferences(getActivity());
        noProgram = myFragmentView.findViewById(R.id.no_program);
        refreshOnResume = true;
        if (getArguments() != null) {
            isFromRecipe = getArguments().getBoolean(IS_FROM_RECIPES);
        }
        follow_list = myFragmentView.findViewById(R.id.follow_list);
        backButton.setVisibility(View.GONE);
        screen_icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (getArguments() == null) {
                    getActivity().onBackPressed();
                } else {
                    newsFeedActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));

                }

            }
        });

        rightIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (getArguments() == null) {
                    getActivity().onBackPressed();
                } else {
                    newsFeedActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));

                }

            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(mLayoutManager);
        mealsList = new ArrayList<>();
        // A View keeps only one click listener, so this replaces the argument-dependent listener
        // set above; a tap on rightIcon goes back.
        rightIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                getActivity().onBackPressed();
            }
        });
        adapter = new MealsListAdapter(getActivity(), this, mealsList);
        follow_list.setAdapter(adapter);
        follow_list.setHasFixedSize(true);
        ImageView searchIcon = contentView.findViewById(R.id.search);

        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setImageResource(R.drawable.ic_meal_menu);

        // The help overlay appears only until the user dismisses it once, because its click
        // handler stores the shown flag.
        if (!localPreferences.isMealInfoHelpShown()) {
            showcaseView = showHelpOnViewSingle(true,R.id.search,getString(com.solsatix.android.R.string.meal_help),new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showcaseView.hide();
                    localPreferences.isMealInfoHelpShown(true);
                }
            });
        }

        searchIcon.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(getActivity(), view);

            popup.getMenuInflater()
                    .inflate(R.menu.meal_menu, popup.getMenu());
            // Any item other than edit_meal opens AllergySelection.
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.edit_meal) {
                    loadFragment(new MealSelection());
                } else {
                    loadFragment(new AllergySelection());
                }
                return true;
            });
            popup.show();
        });

        // The goal id is static in HomeActivity, so after getTodayPlan has stored it once, later
        // visits skip that request.
        if (HomeActivity.SELECTED_NUTRITION_ID == null) {
            getTodayPlan();
        } else
            getMealsList();

    }

    private void showNoAnswerView() {
        top.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
        noProgram.setVisibility(View.VISIBLE);
        ImageView imageNoAnswer = noProgram.findViewById(R.id.no_progam_bg);
        imageNoAnswer.setImageResource(R.drawable.no_program_recipe);

        noProgram.findViewById(R.id.get_a_program).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.isFromWorktout = false;
                WorkoutPrograms.getProfileInfo(getActivity(), HomeActivity.getSelfResponse(getActivity()).getId());
            }
        });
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

        // Reads the arguments itself, so the title is right whether or not setContentView has
        // already set isFromRecipe.
        if (getArguments() != null) {
            isFromRecipe = getArguments().getBoolean(IS_FROM_RECIPES);
        }

        if (isFromRecipe) {
            return getString(R.string.my_recipt);
        } else {
            return getString(R.string.create_my_meal);
        }
    }

    @Override
    public void onClick(int pos) {
        // pos is an adapter position into mealsList, the same list the adapter displays.
        mealID = mealsList.get(pos).getMealIndex();
        HomeActivity homeAct = (HomeActivity) getActivity();
        mealName = mealsList.get(pos).getLabel();
        isSelectedMealCreated = mealsList.get(pos).isMealCreated();
        loadRequiredFragment();
    }

    private void getMealsList() {

        // Returns with no request and no progress dialog when the fragment is detached or offline,
        // leaving the list empty.
        if (getActivity() == null)
            return;

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.i("feafasef", "" + HomeActivity.SELECTED_NUTRITION_ID);
        Call<ResponseBody> call = apiService.getMealsList("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (progress != null)
                    progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                if (statusCode == 200) {
                    try {
                        String finalResponse = response.body().string();
                        top.setVisibility(View.VISIBLE);
                        shadow.setVisibility(View.VISIBLE);
                        List<MealItem> feeds = new Gson().fromJson(finalResponse, new TypeToken<List<MealItem>>() {
                        }.getType());
                        Log.i("meallist", "" + feeds.size());

                        // Only items the server marks as selected are shown. For example, with 5
                        // items returned and 2 selected, 2 rows are appended.
                        for (MealItem item : feeds) {
                            if (item.getIsSelected()) {
                                mealsList.add(item);
                                item.isMealCreated();
                            }
                        }
                        adapter.notifyDataSetChanged();


                    } catch (IOException e) {
                        e.printStackTrace();
                        Utilities.showErrorDialog(getActivity(), e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }

        });
    }

    /**
     * Runs when the chosen meal has no items or its detail cannot be parsed.
     */
    private void loadNoProgramScreen() {
        if (isFromRecipe) {
            loadFragment(new RecipeCategories());
        } else {
            loadFragment(CustomeMealsItemSelection.getInstance(false));
        }
    }

    /**
     * Needs mealID and HomeActivity.SELECTED_NUTRITION_ID to be set first, which onClick and the
     * loading chain ensure.
     */
    private void loadRequiredFragment() {

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.i("themeailid", HomeActivity.SELECTED_NUTRITION_ID + mealID);
        Call<ResponseBody> call = apiService.getNutritionDetail("Bearer " + LoginActivity.user.getToken(), "" + HomeActivity.SELECTED_NUTRITION_ID, mealID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (progress != null)
                    progress.cancel();
                int statusCode = response.code();
                Log.i("efasfeafes", "" + response.code());
                if (statusCode == 200) {
                    try {
                        String finalResponse = response.body().string();
                        JSONObject jsonObject = new JSONObject(finalResponse);
                        // isMealExist is only logged. If "meal" is absent, getJSONObject throws,
                        // and the catch below falls back to loadNoProgramScreen.
                        boolean isMealExist = jsonObject.has("meal");
                        Log.i("thedatais", jsonObject + "::" + isMealExist);
                        JSONObject mealReponse = jsonObject.getJSONObject("meal");
                        JSONArray solidAry = mealReponse.getJSONArray("solid");
                        JSONArray liquidAry = mealReponse.getJSONArray("liquid");
                        Gson gson = new Gson();
                        ArrayList<Solid> solids = gson.fromJson(solidAry.toString(), new TypeToken<List<Solid>>() {
                        }.getType());
                        ArrayList<Solid> liquid = gson.fromJson(liquidAry.toString(), new TypeToken<List<Solid>>() {
                        }.getType());
                        // Solids and liquids count together. For example, 2 solids and 0 liquids
                        // give 2, which opens NutritionProductsList, while 0 and 0 gives 0, which
                        // opens the no-program screen.
                        int count = solids.size() + liquid.size();
                        Log.i("feafseafae", "" + count);

                        if (count > 0) {
                            loadFragment(new NutritionProductsList());
                        } else {
                            loadNoProgramScreen();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadNoProgramScreen();
                    }
                } else {
                    // On a non-200 status the error body goes to Utilities.handleErrorResponse; if
                    // reading it fails, the user sees nothing.
                    try {
                        String finalResponse = response.errorBody().string();
                        Log.i("lifesaf", finalResponse);
                        Utilities.handleErrorResponse(getActivity(), statusCode, finalResponse, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }

        });
    }

    /**
     * First step of the loading chain: it stores the day's goal id in
     * HomeActivity.SELECTED_NUTRITION_ID so getMealsList and loadRequiredFragment can use it.
     */
    private void getTodayPlan() {

        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<NutritionTarget> call = apiService.getTodayTarget("Bearer " + LoginActivity.user.getToken());
        call.enqueue(new Callback<NutritionTarget>() {
            @Override
            public void onResponse(Call<NutritionTarget> call, Response<NutritionTarget> response) {

                // Returns before touching views if the fragment was detached while the request
                // ran.
                if (getActivity() == null)
                    return;
                progress.cancel();

                int statusCode = response.code();
                Log.i("asefalsifajsefla", "" + response.code());
                if (statusCode == 200) {
                    HomeActivity.SELECTED_NUTRITION_ID = response.body().getIdnutritiongoal();
                    getMealsList();
                } else {

                    // Any non-200 answer means there is no goal for today; the empty-state view
                    // offers a route to get a program.
                    showNoAnswerView();
                }
            }

            @Override
            public void onFailure(Call<NutritionTarget> call, Throwable t) {
                t.printStackTrace();
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }

        });
    }

}
