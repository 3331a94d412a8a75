/*
 * Shows four recipe lists, one per recipe type, in a tabbed pager, and in multiple-selection mode
 * posts the chosen recipe ids to the server. setContentView reads the selection flag from the
 * arguments before it builds the adapter, which creates the RecipeList pages with that flag.
 * Switching to a page whose list is still empty asks that page for its first page of meals. The
 * static seletedRecepies list is cleared on each setup and sent by saveReceiptOnServer, which
 * leaves the screen on a 200 response.
 */
package com.solsatix.android.fragments.nutrition;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.solsatix.android.adapters.nutrition.ReceiptCategoryAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.ReceiptCategoriesObj;
import com.solsatix.android.models.jsonmodels.ReceiptParent;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeCategories extends TitleFragmentMore {
    /**
     * Ids of the recipes chosen for saving. Being static, it outlives any one instance of this
     * fragment, so setContentView clears it and each visit starts with an empty selection.
     */
    public static ArrayList<Integer> seletedRecepies = new ArrayList<>();
    RecyclerView follow_list;
      TextView btn;
      ImageView bgImage;
    private ReceiptCategoryAdapter adapter;
    private ReceiptParent receiptParent = null;
    private int currentPageNo = 1;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public ArrayList<ReceiptCategoriesObj> mealsList = new ArrayList<>();
    /**
     * Pager pages by position, holding recipe types 1, 3, 2 and 4. The fragment owns this list
     * rather than the adapter, so a new adapter reuses the same RecipeList instances.
     */
    public ArrayList<RecipeList> fragments = new ArrayList<>();
    View anchorFirstTab;
    /**
     * Optional callback run when the category help is dismissed; while it is null, showTabHelp
     * only records the preference.
     */
    public SearchHELP searchHELP;
    LocalPreferences localPreferences;



    public interface SearchHELP {
        void showSearchHelp();
    }

    /**
     * Stores the multiple-selection flag under the key "val", which setContentView copies into
     * isMultile.
     */
    public static RecipeCategories getInstance(boolean val) {

        RecipeCategories fragment = new RecipeCategories();
        Bundle args = new Bundle();
        args.putBoolean("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.receipt_home;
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
    public void setContentView(View rootView) {

        backButton.setVisibility(View.GONE);
        refreshOnResume=true;
        localPreferences=new LocalPreferences(getActivity());
        screen_icon.setOnClickListener(view -> {
            if(getActivity()!=null)
                getActivity().onBackPressed();
        });

        // This must be read before the adapter below is built, because the adapter passes
        // isMultile to each RecipeList it creates.
        if (getArguments() != null) {

            isMultile = getArguments().getBoolean("val");
        }

        if (isMultile) {
            rootView.findViewById(R.id.save).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveReceiptOnServer();
                }
            });
        }
        seletedRecepies.clear();

        tabLayout =  rootView.findViewById(R.id.tabLayout);
        anchorFirstTab = rootView.findViewById(R.id.anchor_first_tab);
        viewPager =  rootView.findViewById(R.id.pager);

        // A limit of 4 keeps all four pages alive, so a loaded list is not dropped when the user
        // jumps to a distant tab.
        viewPager.setOffscreenPageLimit(4);

        // Linking the tabs before setting the adapter still works, because the tab layout listens
        // for adapter changes and builds one tab per page once the adapter arrives. That is why
        // getTabCount below is 4.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));

        String mTitles[] = getResources().getStringArray(R.array.receipt_types_arrays);
        // receipt_types_arrays needs at least as many entries as there are tabs, or
        // mTitles[i] goes out of bounds.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bebe_reg.ttf");
            TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_receipt, null);
            tabOne.setTypeface(typeface);
            tabOne.setText(mTitles[i]);
            // The custom view replaces the default tab label, so the text shown comes from mTitles
            // here and not from getPageTitle.
            tabLayout.getTabAt(i).setCustomView(tabOne);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loads page 1 of a list only when its tab is selected while its meal list is
                // empty; a list that already has items keeps them.
                if (fragments.get(position).mealsList.size() == 0)
                    fragments.get(position).getMealsList(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public String getTitle() {
        return getString(R.string.select_recepies);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        String[] title = getResources().getStringArray(R.array.receipt_types_arrays);

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

            // The emptiness check stops pages from being added twice when the view is set up again
            // and a new adapter is built over the same list.
            if (fragments.size() == 0) {
                fragments.add(RecipeList.getInstance(1, isMultile));
                fragments.add(RecipeList.getInstance(3, isMultile));
                fragments.add(RecipeList.getInstance(2, isMultile));
                fragments.add(RecipeList.getInstance(4, isMultile));
            }
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("sdfsdfs", "" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, every page counts as changed when the data set changes, so the
            // pager re-adds each one.
            return PagerAdapter.POSITION_NONE;
        }
    }

    public void showTabHelp() {
        if (tabLayout.getTabAt(0).getCustomView() == null)
            Log.i("viewis", "null");
        else
            Log.i("viewis", "not_null");

        // The bubble is anchored to anchorFirstTab; the log lines above only report whether the
        // first tab's custom view exists.
        showHelpOnViewSingle(true, anchorFirstTab, getString(R.string.receipt_cate_help), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (searchHELP != null)
                    searchHELP.showSearchHelp();

                localPreferences.isReceiptHelpShown(true);
            }
        });
    }

    private IndeterminateTransparentProgressDialog progress;
    boolean isMultile=false;

    /**
     * Posts the selected ids for the current nutrition plan with the user's bearer token. An empty
     * selection returns with no feedback, and a missing network shows a toast. Both callbacks
     * cancel the progress dialog before doing anything else.
     */
    public void saveReceiptOnServer() {

        if (seletedRecepies.size() == 0)
            return;

        if (!Utilities.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "No network connection", Toast.LENGTH_LONG).show();
            return;
        }

        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Log.i("feasfsef", "" + seletedRecepies);

        apiService.saveReceiptSelection(
                        "Bearer " + LoginActivity.user.getToken(),
                        HomeActivity.SELECTED_NUTRITION_ID, seletedRecepies).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progress.cancel();
                        int status = response.code();
                        Log.i("fsaefaf", "" + status);
                        if (status == 200) {
                            try {
                                // Only a 200 response leaves the screen. The catch also absorbs
                                // the case where getActivity() returns null because the fragment
                                // has been detached.
                                getActivity().onBackPressed();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            // Any other status is only logged with its error body; the user stays
                            // on the screen and the selection is kept.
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
                         if (getActivity() != null) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                });
    }

    public void showHelpToSaveRecepies() {
        showHelpOnViewSingle(true, R.id.save, getString(R.string.help_rec_save), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localPreferences.isGroceryReceiptHelpShownfirst(true);
            }
        });
    }
}
