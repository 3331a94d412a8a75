/*
 * Shows one recipe, picked by RecipeList.selectedReceipt, MealsList.mealID and the current
 * nutrition plan: its image, time and description above two tabs for ingredients and preparation
 * steps. setContentView builds the pager adapter, whose pages are kept in ingridients and
 * receiptSteps, and only then calls getReceiptDetail. The response to that call parses the JSON
 * and pushes each list into its page. loadNutritionDetail handles choosing the recipe. With the
 * start flag, selectRecipe posts the choice before the product list opens; without it, the back
 * stack is cleared and the product list opens with a rating dialog.
 */
package com.solsatix.android.fragments.nutrition;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.PackageItem;
import com.solsatix.android.models.jsonmodels.InspironItem;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeDetail extends TitleFragmentMore {
    RecyclerView follow_list;
    private ViewPager pager;
    TabLayout tabLayout;
    private TextView title;
    TextView duration;
    ImageView receiptImage;
    private IndeterminateTransparentProgressDialog progress;
    private Ingridients ingridients;
    private ReceiptSteps receiptSteps;
    private int type=0;
    /**
     * Static, so all instances share it and it keeps its last value; setContentView overwrites it
     * only when arguments are present.
     */
    public static boolean isStart=false;
    public static PackageItem selectedItem;
    InspironItem inspironItem;
    ImageView arrowImg;
    LocalPreferences localPreferences;
    TextView price;
    TextView freeDuration;
    TextView singleTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.receipt_tab_home;
    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }

    /**
     * Stores the start flag under "istart", which setContentView copies into isStart.
     */
    public static RecipeDetail getInstance(boolean isstart) {
        RecipeDetail fragment = new RecipeDetail();
        Bundle arg=new Bundle();
        arg.putBoolean("istart",isstart);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setContentView(View rootView) {
        localPreferences=new LocalPreferences(getActivity());
        arrowImg=rootView.findViewById(R.id.arrow_help);
        backButton.setVisibility(View.GONE);
        receiptImage=rootView.findViewById(R.id.img);
        title=rootView.findViewById(R.id.title);
        duration=rootView.findViewById(R.id.duration);
        // Cleared at once so the time stays blank until the response fills it in.
        duration.setText("");

        if(getArguments()!=null)
        {

            isStart=getArguments().getBoolean("istart");
        }

        // The screen icon and the right icon both just go back.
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

        pager = rootView.findViewById(R.id.viewpager);
        //init viewpager
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabLayout = rootView.findViewById(R.id.tab_layout);

        tabLayout.setupWithViewPager(pager);
        // The adapter must exist before getReceiptDetail runs, because its constructor sets
        // ingridients and receiptSteps, and the response callback writes into them.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        // Linking the tabs before setting the adapter leaves two tabs here, one per page, each
        // given a custom view in the bundled font. The tab at index 1 later anchors the detail
        // help.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bebe_reg.ttf");
            @SuppressLint("InflateParams") TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_txt_layout_black, null);
            tabOne.setTypeface(typeface);
            tabLayout.getTabAt(i).setCustomView(tabOne);
        }

        getReceiptDetail();
    }

    private ViewPagerAdapter adapter;

    /**
     * Each construction creates fresh Ingridients and ReceiptSteps and stores them in the outer
     * fields, and instantiateItem stores the pages the pager shows, restored ones included. That way
     * getReceiptDetail fills the same pages the pager shows.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Inside this class, title is this label array and hides the outer title TextView.
         */
        String[] title = {getString(R.string.ingridients), getString(R.string.preparation)};
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

                ingridients = new Ingridients();
                receiptSteps = new ReceiptSteps();

                fragments.add(ingridients);
                fragments.add(receiptSteps);

        }

        @Override
        public Fragment getItem(int position) {
            Log.i("sdfsdfs", "" + position);
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When state is restored, the manager may return an existing page instead of the one
            // from getItem. The fields are therefore reassigned from the page actually returned:
            // position 0 is the Ingridients page, position 1 the ReceiptSteps page.
            Fragment page = (Fragment) super.instantiateItem(container, position);
            if (position == 0) ingridients = (Ingridients) page; else receiptSteps = (ReceiptSteps) page;
            return page;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public String getTitle() {
        // Read from a static field of RecipeList, so it names whichever recipe was last selected
        // there.
        return RecipeList.selectedReceiptTitle;
    }


    /**
     * Without network it returns silently and the pages stay empty. Otherwise it requests the
     * detail with the bearer token and the static plan, recipe and meal ids, and shows a progress
     * dialog that both callbacks cancel.
     */
    public void getReceiptDetail() {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("alert", "forgetPassword");

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        apiService.getReceiptDetail(
                "Bearer " + LoginActivity.user.getToken(),
                HomeActivity.SELECTED_NUTRITION_ID,RecipeList.selectedReceipt ,MealsList.mealID ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                // Stops once the fragment is detached, since the steps below need the activity.
                if (getActivity() == null) return;
                int status = response.code();
                if (status == 200) {
                    try {
                        // Fields are read in this order: time, image, ingredients, steps,
                        // description. A missing or malformed field throws, the catch only prints
                        // it, and the steps already done stay applied. For example, a response
                        // without "description" still fills both lists but leaves the title text
                        // unchanged.
                        JSONObject jsonObject=new JSONObject(response.body().string());
                        duration.setText(jsonObject.getString("time"));
                        Utilities.loadNutritionImageBig(getActivity(),jsonObject.getString("image"),receiptImage);
                        Gson gson=new Gson();
                        ArrayList<ReceiptDetailItem> ingrdientList= gson.fromJson(jsonObject.getJSONArray("ingredients").toString(),new TypeToken<List<ReceiptDetailItem>>(){}.getType());
                        ArrayList<ReceiptDetailItem> stepList= gson.fromJson(jsonObject.getJSONArray("steps").toString(),new TypeToken<List<ReceiptDetailItem>>(){}.getType());
                        ingridients.updateList(ingrdientList);
                        receiptSteps.updateList(stepList);
                        Log.i("fesafa",""+ingrdientList.size() +":"+stepList.size());

                        title.setText(jsonObject.getString("description"));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                   // Runs after the try whatever the parse result, on each 200 response while the
                   // preference is unset; dismissing the hint records it in LocalPreferences.
                   if(!localPreferences.isHelpArrowShown())
                   {
                       showHelpOnViewSingle(true, tabLayout.getTabAt(1).getCustomView(), getString(R.string.help_receipt_detail), new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                            localPreferences.isHelpArrowShown(true);
                           }
                       });
                   }

                }
                else {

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
                // A failed call only cancels the progress dialog and, while the fragment is
                // attached, shows the error message.
                if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * A true flag posts the choice first and navigates only on success; a false flag navigates at
     * once.
     */
    public void loadNutritionDetail(boolean isstart)
    {
        if(isstart)
        {
            selectRecipe();
        }else {

            if(getActivity()==null)
                return;
            // The rating dialog of the product list rates this recipe.
            HomeActivity.selectedResponseId = RecipeList.selectedReceipt;

            // This screen and those below it go, down to the tab's own screen (from the plan's
            // meals there is one, from a meal's list three), before the product list is loaded.
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            newsFeedActivity
                    .loadFragment(NutritionProductsList
                            .getInstanceWithRatingDialogue());
        }
    }

    /**
     * Posts the chosen recipe with the same ids as getReceiptDetail. Without network it returns
     * with no feedback, and a failed call only cancels the progress dialog.
     */
    public void selectRecipe()
    {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("alert", "forgetPassword");

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        apiService.postReceiptDetail(
                "Bearer " + LoginActivity.user.getToken(),
                HomeActivity.SELECTED_NUTRITION_ID,RecipeList.selectedReceipt ,MealsList.mealID ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int status = response.code();
                if (status == 200) try {

                    // Goes back three times, starting from this screen, and then opens the product
                    // list for this recipe. The catch keeps an exception from escaping the
                    // callback.
                    newsFeedActivity.onBackPressed();
                    newsFeedActivity.onBackPressed();
                    newsFeedActivity.onBackPressed();

                    newsFeedActivity.loadFragment(NutritionProductsList.getInstance(RecipeList.selectedReceipt));

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                else {

                    // Other statuses are only logged, and the user stays on this screen.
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
