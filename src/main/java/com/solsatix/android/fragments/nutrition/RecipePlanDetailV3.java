/*
 * Shows one nutrition plan's details, fetched by id, and offers a start button that either saves
 * the plan on the server or sends the user to another screen. setContentView reads the arguments
 * written by getInstance and calls getPlanDetail, whose callback fills the text views and adds one
 * bullet row per entry of the plan's second description list. The start button branches on whether
 * the user has nutrition premium: premium users go through saveSelectedRecipe, which records the
 * plan id on the self response after a 200 reply; others have the id stored in the static
 * SELECTED_NUTRITION_PLAN_ID and are routed to a program-info or package screen. Both network
 * methods return silently when no network is available, and cancel the progress dialog they open
 * in either callback.
 */
package com.solsatix.android.fragments.nutrition;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.workout.WorkoutProgramInfos;
import com.solsatix.android.models.jsonmodels.RecipePlanDetail;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipePlanDetailV3 extends TitleFragmentMore implements View.OnClickListener {

    private static final String RECOMMENDED = "recommended";
    /**
     * Static, so the value written when a non-premium user taps start outlives this fragment
     * instance and is visible to any class that reads it.
     */
    public static String SELECTED_NUTRITION_PLAN_ID;
    TextView title;
    TextView title2;
    TextView detailTitle;
    TextView completeDescription;
    ImageView screenIcon;
    LinearLayout linearLayout;
    private View view;
    private int type = 0;
    private View lastSelectedView;
    private boolean isSelectionDone = false;
    private int maxSelection = 2;
    ArrayList<Integer> selectedMuscles = new ArrayList<>();
    private String planID;
    private IndeterminateTransparentProgressDialog progress;
    private boolean isRecommended = false;

    /**
     * Arguments go through a Bundle so Android can restore them when it recreates the fragment;
     * the "id" and RECOMMENDED keys are read back in setContentView.
     */
    public static RecipePlanDetailV3 getInstance(String id,boolean recommended) {
        RecipePlanDetailV3 lastRecip = new RecipePlanDetailV3();
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putBoolean(RECOMMENDED, recommended);
        lastRecip.setArguments(b);
        return lastRecip;
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public String getTitle() {

        return "";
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
    protected int getLayoutId() {
        return R.layout.recipe_plan_detail_v3;
    }

    @Override
    public void setContentView(View view) {

        refreshOnResume = false;
        title = view.findViewById(R.id.textView219);
        title2 = view.findViewById(R.id.title2);
        linearLayout = view.findViewById(R.id.linear);
        screenIcon = view.findViewById(R.id.imageView70);
        detailTitle = view.findViewById(R.id.detailed_title);
        completeDescription = view.findViewById(R.id.description);
        contentView.findViewById(R.id.header_fragment).setVisibility(View.GONE);
        contentView.findViewById(R.id.shadow).setVisibility(View.GONE);
        // Without arguments no request is made, the views stay empty and planID stays null, so the
        // start button would pass null onward.
        if (getArguments()!=null)
        {
            planID = getArguments().getString("id");
            isRecommended = getArguments().getBoolean(RECOMMENDED);
            getPlanDetail(planID);
        }
        view.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Premium users save the plan directly; everyone else is routed away without any
               // request, and the chosen id is kept in the static field.
               if (newsFeedActivity.isNutritionPremium())
                {
                    saveSelectedRecipe();
                } else
                {
                    SELECTED_NUTRITION_PLAN_ID=planID;
                    // The recommended flag picks the destination: program info for recommended
                    // plans, otherwise the package list built with argument 3.
                    if(isRecommended){
                        newsFeedActivity.loadDefaultFragment(WorkoutProgramInfos.getInstance(planID,false,true,false));
                    }else {
                        newsFeedActivity.loadFragment(AllPackagesList2.getInstance(3));
                    }

                }
            }
        });
    }

    /**
     * Silently does nothing when offline; otherwise posts planID with the logged-in user's bearer
     * token and navigates only on a 200 reply.
     */
    private void saveSelectedRecipe() {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("alert", "forgetPassword");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> mService = apiService.saveNutritionV3Plan("Bearer " + LoginActivity.user.getToken(),planID);
        mService.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int code = response.code();

                if (code == 200) {
                    HomeActivity activity=(HomeActivity)getActivity();
                    // planID must be numeric text, e.g. "12" is stored as 12; any other text makes
                    // parseInt throw here before any navigation happens.
                    HomeActivity.getSelfResponse(getActivity()).setNutritionPlanId(Integer.parseInt(planID));


                    // Same destination split as the non-premium path, except a non-recommended
                    // plan opens the meal list instead of the package list.
                    if (isRecommended){
                        activity.loadDefaultFragment(WorkoutProgramInfos.getInstance(planID,false,true,false));
                    }else {
                        activity.loadDefaultFragment(new RecipeMealsListV3());
                    }
                } else {
                    // On a non-200 reply the error body is only logged; the user stays on this
                    // screen with no message.
                    try {
                        Log.i("flaisefesaf", "" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {


                progress.cancel();
                // The toast needs a Context, so it is skipped once the fragment has been detached.
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns how many entries selectedMuscles holds; nothing in this class adds to that list.
     */
    public int getSelectionCount() {
        return selectedMuscles.size();
    }
    /**
     * Expects the view's tag to be a String holding an integer, e.g. "7" gives 7; a null tag, a
     * non-String tag or non-numeric text all give 0.
     */
    private Integer getTagFromView(View view) {
        try {
            return Integer.parseInt((String) view.getTag());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Public so it can be called again, but each successful call appends bullet rows to
     * linearLayout without removing earlier ones.
     */
    public void getPlanDetail(String id) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiClient.getClient().create(ApiInterface.class).getRecipePlansDetail("Bearer " + LoginActivity.user.getToken(),id).enqueue(new Callback<RecipePlanDetail>() {
            @Override
            public void onResponse(Call<RecipePlanDetail> call, Response<RecipePlanDetail> response) {
                progress.cancel();
                int code = response.code();
                Log.i("fsaefaf","" +code);
                // The dialog is cancelled first; the reply is then dropped if the fragment has
                // been detached, since inflating rows needs the activity.
                if (getActivity() == null) {
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (code == 200) {
                    // Any exception while binding, such as a null body or a null bullet list, is
                    // printed and stops the rest of the binding; fields set before it keep their
                    // values.
                    try {
                        RecipePlanDetail recipePlanDetail=response.body();
                        title.setText(recipePlanDetail.getTitle());
                        title2.setText(recipePlanDetail.getTitle2());
                        detailTitle.setText(recipePlanDetail.getTitle3());
                        completeDescription.setText(recipePlanDetail.getDescription());
                        Utilities.loadNutritionImageBig(getActivity(),recipePlanDetail.getImage(),screenIcon);
                        ArrayList<String> listSelectable=recipePlanDetail.getDescription2();

                        for (String item:listSelectable){
                            // Inflating with a null parent means the row's root layout parameters
                            // are not applied; addView then gives it the container's defaults.
                            View view=inflater.inflate(R.layout.item_recipe_plan_detail_bullet,null);
                            TextView textView=view.findViewById(R.id.textView214);
                            textView.setText(item);
                            linearLayout.addView(view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Log.i("flaisefesaf", "" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<RecipePlanDetail> call, Throwable t) {


                progress.cancel();
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void submitQuestionsAnswers() {
    }

}
