/*
 * Shows one meal's detail: the calories eaten against the daily total as a donut percentage,
 * water, a carbs/protein/fat summary, and a list of food rows. setContentView reads the factory
 * arguments, wires the views, and starts getMealsList. That request fetches the meal chosen
 * through MealsList's static mealID and fills mealsList, which is shared with MealDetailAdapter.
 * Row taps come back through onClick, which calls deleteAnItem, and a delete for a recipe meal
 * closes the screen. The scroll listener's onBottomReached runs a one-time, two-step help overlay.
 */
package com.solsatix.android.fragments.nutrition;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.nutrition.MealDetailAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.Solid;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.ScrollViewExt;
import com.solsatix.android.views.SeparatorDecoration;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The MealDetailAdapter.Item callbacks (onClick, showReceiptDetail) come from the list rows. The
 * ScrollViewListener callback onBottomReached comes from the nested scroll view.
 */
public class NutritionProductsList extends TitleFragmentMore  implements MealDetailAdapter.Item, ScrollViewExt.ScrollViewListener {
    private  static  final  String SHOW_RATING_DIALOGUE="show_rating_dialogue";
    private IndeterminateTransparentProgressDialog progress;
    private MealDetailAdapter adapter;
    private String planID;
    boolean onTitleClickBackPress=false;
    /**
     * The same instance is handed to the adapter in setContentView, so rows are added and removed
     * in place and then followed by notifyDataSetChanged.
     */
    public ArrayList<Solid> mealsList =new ArrayList<>();
    RecyclerView follow_list;
    TextView tvCalories,tvWaterAmount,totalCalories,pcfAmount,btn;
    DonutProgress donutProgress;
    ImageView bgImage;
    private int receiptId;
    /**
     * Set to true only when a response contains a recipe and never reset here. Once set, every
     * delete removes the whole recipe rather than a single row.
     */
    private boolean isReceipt=false;
    String recipeName=null;
    HomeActivity newsFeedActivity;
    private LinearLayoutManager mLayoutManager;
    ScrollViewExt scrollViewExt;
    boolean isFromNotification=false;
    private LocalPreferences localPreferences;


    /**
     * Only sets the rating flag, with no plan id, so the back-on-title behaviour stays off.
     */
    public static NutritionProductsList getInstanceWithRatingDialogue(){
        NutritionProductsList nutritionProductsList=new NutritionProductsList();
        Bundle bundle=new Bundle();
        bundle.putBoolean(SHOW_RATING_DIALOGUE,true);
        nutritionProductsList.setArguments(bundle);
        return nutritionProductsList;
    }


    /**
     * The flag is stored under "isnotif". In the shown code it is read into isFromNotification and
     * only logged.
     */
    public static NutritionProductsList getInstance(boolean istrue) {
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isnotif",istrue);
        NutritionProductsList chatList = new NutritionProductsList();
        chatList.setArguments(bundle1);
        return(chatList);
    }
    /**
     * A screen opened with a plan id sends title taps back to the previous screen (see
     * showReceiptDetail) instead of opening the recipe detail.
     */
    public static NutritionProductsList getInstance(String planID) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("planID", planID);
        bundle1.putBoolean("onTitleClickBack", true);
        NutritionProductsList chatList = new NutritionProductsList();
        chatList.setArguments(bundle1);
        return(chatList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_layout;
    }

    @Override
    public void setContentView(View view) {
        boolean showRatingDialogue=false;
        if (getArguments() != null) {
            planID = getArguments().getString("planID");
            onTitleClickBackPress = getArguments().getBoolean("onTitleClickBack", false);
            isFromNotification=getArguments().getBoolean("isnotif",false);
            showRatingDialogue=getArguments().getBoolean(SHOW_RATING_DIALOGUE,false);
        }

        // The rating dialog appears at most once per install: the preference is set right after
        // the first showing, and later openings skip it.
        if(showRatingDialogue){
            if(!(new LocalPreferences(getActivity()).isReceiptRateAppShown())){
                Utilities.showRatingDialog(getActivity(),false);
                new LocalPreferences(getActivity()).isReceiptRateAppShown(true);
            }
        }

        localPreferences=new LocalPreferences(getActivity());
        scrollViewExt=view.findViewById(R.id.nestedscreenview);
        scrollViewExt.setScrollViewListener(this);
        newsFeedActivity=(HomeActivity)getActivity();
        tvCalories=view.findViewById(R.id.kc);
        tvCalories.setText(""+0);
        totalCalories=view.findViewById(R.id.kcg);
        totalCalories.setText("----");
        donutProgress=view.findViewById(R.id.donut_progress);
        donutProgress.setProgress(0);
        tvWaterAmount=view.findViewById(R.id.textView79);
        pcfAmount=view.findViewById(R.id.f);
        refreshOnResume=true;
        bgImage = view.findViewById(R.id.bgimg);
        follow_list = view.findViewById(R.id.follow_list);
        backButton.setVisibility(View.GONE);

        screen_icon.setOnClickListener(v -> {
            Log.i("isfromnotif",""+isFromNotification);
                newsFeedActivity.loadDefaultFragment(WorkoutPrograms.getInstance(1));
        });


        btn=view.findViewById(R.id.btn);
        btn.setOnClickListener(v -> {

            if(!MealsList.isSelectedMealCreated) {
                getActivity().onBackPressed();
            }

            // The flag set by NutritionParentTabs' pager decides the target: the modify screen
            // when it is set, the recipe categories otherwise.
            if (newsFeedActivity.secondsTabSelected) {
                newsFeedActivity.loadFragment(CreateMealOrReceipt.getInstanceModify());
            }
            else{
                newsFeedActivity.loadFragment(RecipeCategories.getInstance(false));
            }
        });

        mLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(mLayoutManager);
        follow_list.addItemDecoration(new SeparatorDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.appDarkGray), 1f));
        // A fresh list is made before the adapter is built, so the adapter and the response
        // handler work on the same instance.
        mealsList =new ArrayList<>();
        rightIcon.setOnClickListener(v -> {
            getActivity().onBackPressed();
        });


        adapter=new MealDetailAdapter(getActivity(),NutritionProductsList.this,mealsList);
        follow_list.setAdapter(adapter);
        follow_list.setHasFixedSize(true);

        // The request runs asynchronously, so the list is empty and the button hidden until a 200
        // response arrives, unless the MealsList flag below shows the button at once.
        getMealsList();

        if(!MealsList.isSelectedMealCreated) {
            btn.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        view.findViewById(R.id.b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsFeedActivity.loadFragment(new AddOnProducts());
            }
        });

    }

    @Override
    public String getTitle() {
        // Reads MealsList's static mealName, not the like-named static in NutritionParentTabs.
        return MealsList.mealName;
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    } @Override
    public void onClick(final int positionToDelete) {

        // For a recipe meal the row position does not matter: deleteAnItem ignores the id it is
        // given and deletes by receiptId and meal id.
        if(isReceipt){
            deleteAnItem(0,false);
        }
        else {
            // Id and external flag are passed on. The row leaves the list only once the server
            // confirms the delete.
            deleteAnItem(mealsList.get(positionToDelete).getId(), mealsList.get(positionToDelete).getExternal());
        }

    }

    @Override
    public void showReceiptDetail() {
        // Opened through getInstance(planID), a title tap returns to the screen before. Otherwise
        // the recipe id is passed to RecipeDetail through the static RecipeList.selectedReceipt
        // before that detail screen is loaded.
        if(onTitleClickBackPress){
          if(getActivity()!=null) {
              getActivity().onBackPressed();
          }
        }
        else {
            RecipeList.selectedReceipt = "" + receiptId;
            loadFragment(RecipeDetail.getInstance(false));
        }

    }

    private void getMealsList() {

        // With no network the method returns without a progress dialog or any message, and the
        // list stays empty.
        if(!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("feasfasef","meallist");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        String nutritionId=""+HomeActivity.SELECTED_NUTRITION_ID;
        Log.i("theplanid",planID+"::"+MealsList.mealID);
        // The request is keyed by the static HomeActivity.SELECTED_NUTRITION_ID and
        // MealsList.mealID; planID is only logged here.
        Call<ResponseBody> call = service.getNutritionDetail("Bearer "+ LoginActivity.user.getToken(),""+nutritionId,MealsList.mealID);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed for every status code. Non-200 responses leave the zero
                // placeholders and the hidden button as they are.
                progress.cancel();
                int responseCode = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                if (responseCode == 200) {
                    try {
                        JSONObject obj = new JSONObject(response.body().string());
                        Log.i("thevaluears",obj.toString());
                        // A 200 response without a "meal" object only reveals the button, so the
                        // user can still add to an empty meal.
                        if (obj.has("meal")) {
                            recipeName=null;
                            JSONObject object = obj.getJSONObject("meal");
                            String description=null;
                            // A "recipe" object marks this meal as a recipe and supplies the
                            // header row's name and description plus the id used by delete and
                            // showReceiptDetail.
                            if(object.has("recipe")){
                                isReceipt=true;
                                receiptId = object.getJSONObject("recipe").getInt("id");
                                recipeName = object.getJSONObject("recipe").getString("name");
                                description=object.getJSONObject("recipe").getString("description");
                            }
                            tvCalories.setText(object.getString("calories"));
                            tvWaterAmount.setText(object.getString("water"));
                            totalCalories.setText(getString(R.string.in_relation_obj)+" "+object.getString("totalCalories")+" kcals");

                            try {

                                // Each macro is added only when present and not the literal text
                                // "null" or empty. For example, carb "40g", protein "null" and fat
                                // "12g" produce the carbs line and the fats line with no protein
                                // line. A missing nutritionAdvice object is caught here, so the
                                // rest of the response is still shown.
                                String pcf="";
                                JSONObject nutritionobj = object.getJSONObject("nutritionAdvice");
                                if(nutritionobj.has("carb")){
                                    if(!nutritionobj.getString("carb").equals("null")&&!nutritionobj.getString("carb").isEmpty())
                                        pcf=pcf+getString(R.string.carbs)+" "+nutritionobj.getString("carb")+"\n";
                                }
                                if(nutritionobj.has("protein")){
                                    if(!nutritionobj.getString("protein").equals("null")&&!nutritionobj.getString("protein").isEmpty())
                                        pcf=pcf+getString(R.string.prots)+" "+nutritionobj.getString("protein")+"\n";
                                }
                                if(nutritionobj.has("fat")){
                                    if(!nutritionobj.getString("fat").equals("null")&&!nutritionobj.getString("fat").isEmpty())
                                            pcf=pcf+getString(R.string.fats)+" "+nutritionobj.getString("fat");
                                }
                                pcfAmount.setText(pcf);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                            String calories=object.getString("calories");
                            String totalcalories= object.getString("totalCalories");
                            // The donut shows calories as a percent of the daily total, capped at
                            // 100. For example, 450 of 1800 gives 25, and 2000 of 1800 gives
                            // 111.1, shown as 100. A non-numeric value throws into the outer
                            // catch, so the rows below are not added.
                            Float kc=(Float.parseFloat(calories)/Float.parseFloat(totalcalories))*100;
                            if(kc>100)
                                kc=100f;
                            Float updatekc=kc;
                            donutProgress.setProgress(updatekc.intValue());

                            JSONArray solidlist = object.getJSONArray("solid");
                            JSONArray liquidlist = object.getJSONArray("liquid");
                            Gson gson = new Gson();
                            // The recipe header row goes first, then every solid item, then every
                            // liquid item. The list is appended to, not cleared, which relies on
                            // this request running once per view.
                            if(isReceipt){
                                Solid solid=new Solid();
                                solid.setReceiptTitle(true);
                                solid.setFoodName(recipeName);
                                solid.setDescription(description);
                                mealsList.add(solid);
                            }
                            ArrayList<Solid> solidItems = gson.fromJson(solidlist.toString(), new TypeToken<List<Solid>>() {
                            }.getType());
                            ArrayList<Solid> liquidItems = gson.fromJson(liquidlist.toString(), new TypeToken<List<Solid>>() {
                            }.getType());
                            mealsList.addAll(solidItems);
                            mealsList.addAll(liquidItems);
                            adapter.notifyDataSetChanged();
                            btn.setVisibility(View.VISIBLE);
                            // The help overlay on the title is shown only for recipe meals and
                            // only until it is dismissed once.
                            if(!localPreferences.isRecipeTitleHelpShown()&&isReceipt){
                                    showHelpOnViewSingle(false, R.id.view_done, getString(R.string.nutrition_title), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            localPreferences.isRecipeTitleHelpShown(true);
                                        }
                                    });

                            }

                        } else {
                            btn.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show the throwable's message in a dialog and then close the
                // progress dialog.
                Utilities.showErrorDialog(getActivity(),t.getMessage());
                progress.cancel();
            }
        });
    }

    private void deleteAnItem(int positionid,boolean isExternal){
        if(!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert","loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call=null;
        // A recipe is deleted as a whole from this meal. Otherwise one product is deleted by its
        // id and external flag.
        if(isReceipt){
            call = service.deleteReceiptProduct("Bearer "+LoginActivity.user.getToken(),receiptId,MealsList.mealID);
        }
        else {
           call = service.deleteNutritionProduct("Bearer "+LoginActivity.user.getToken(),positionid,isExternal);
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int responseCode = response.code();
                Log.i("fasdfsadfadsfa",""+response.code());
                if(responseCode==200){
                    // After a recipe is deleted the screen closes. For single items the matching
                    // row is removed here and the view refreshed.
                    if(isReceipt){
                        // The activity is checked first because the response may arrive after the
                        // fragment has been detached.
                        if(getActivity()!=null) {
                            getActivity().onBackPressed();
                        }
                    }
                    else {
                        // Rows are matched on both id and external flag, since an internal and an
                        // external product may share an id. Only the first match is removed, and
                        // nothing changes if no row matches.
                        for (int i = 0; i < mealsList.size(); i++) {
                            if (mealsList.get(i).getId() == positionid && mealsList.get(i).getExternal() == isExternal) {
                                mealsList.remove(i);
                                break;
                            }
                        }
                        btn.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(),t.getMessage());
                progress.cancel();
            }
        });
    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }


    @Override
    public void onBottomReached() {
        // The second hint is shown only from the first hint's click handler, and the preference is
        // saved only when the second is dismissed. Leaving after the first hint makes both show
        // again on the next bottom scroll.
        if(!localPreferences.isNutritionListHelp()) {
            showHelpOnViewSingle(true, R.id.plus, getString(R.string.add_product_help), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHelpOnViewSingle(false, R.id.btn, getString(R.string.meal_edit_help), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            localPreferences.isNutritionListHelp(true);
                        }
                    });
                }
            });
        }
    }
}
