/*
 * Shows a searchable, paged list of recipes inside a parent RecipeCategories fragment.
 * onCreateView builds the view once and caches it in lastView. The search box and the
 * endless-scroll listener both feed getMealsList, which replaces mealsList on page 1 and appends
 * to it on later pages. Tapping an item stores the recipe id and title in static fields. The item
 * then either opens the package list for premium recipes or calls showReceiptInforDialogue, which
 * reads those fields to fetch or post the recipe detail. Only the instance created with id 1 loads
 * on creation and acts as the parent's search-help target.
 */
package com.solsatix.android.fragments.nutrition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.ReceiptDetailAdapter;
import com.solsatix.android.dialogs.ReceiptInfoDialogue;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.jsonmodels.ReceiptDetailItem;
import com.solsatix.android.models.jsonmodels.ReceiptListItem;
import com.solsatix.android.models.jsonmodels.ReceiptParent;
import com.solsatix.android.views.EndlessRecyclerViewScrollListener;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeList extends Fragment implements ReceiptDetailAdapter.Item, RecipeCategories.SearchHELP {
    TextView btn;
    ImageView bgImage;
    RecyclerView follow_list;
    private Call<ReceiptParent> mService;
    private ReceiptDetailAdapter adapter;
    private int selectedReceiptID;
    /**
     * Static, so every instance shares these, and RecipeMealsListV3 also writes them before
     * loading its waiting screen; showReceiptInforDialogue reads selectedReceipt when it builds
     * its request.
     */
    public static String selectedReceipt;
    public static String selectedReceiptTitle;
    ProgressBar progressBar;
    /**
     * The list passed to the adapter is the one assigned in onCreateView, so the adapter, the
     * scroll listener and the fetch callback all work on that same instance.
     */
    public ArrayList<ReceiptListItem> mealsList = new ArrayList<ReceiptListItem>();
    boolean isMultipleSelected;
    HomeActivity homeActivity;
    private LocalPreferences localPreferences;
    /**
     * Stays null until the first 200 response arrives, and onLoadMore refuses to page while it is
     * null.
     */
    private ReceiptParent receiptParent = null;
    /**
     * Page counter for the scroll listener; every accepted search text resets it to 1.
     */
    private int currentPageNo = 1;
    String search = "";
    private IndeterminateTransparentProgressDialog progress;
    private LinearLayoutManager mLayoutManager;
    RecipeCategories receiptCategories;
    /**
     * Cached root view; once it is set, later onCreateView calls return it and skip all setup.
     */
    View lastView;

    /**
     * The "id" argument becomes selectedReceiptID, which is sent as the category to the server and
     * treated specially when it is 1. The "ismul" argument picks the request type in getMealsList
     * and is also passed to the adapter.
     */
    public static RecipeList getInstance(int id, boolean ismul) {
        RecipeList f = new RecipeList();
        Bundle bdl = new Bundle();
        bdl.putInt("id", id);
        bdl.putBoolean("ismul", ismul);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Read before the cached-view return so the parent reference is refreshed every time; the
        // cast assumes the parent is a RecipeCategories.
        receiptCategories = (RecipeCategories) getParentFragment();
        if (lastView != null)
            return lastView;

        View view = inflater.inflate(R.layout.simple_recycler_layout14, container, false);
        localPreferences = new LocalPreferences(getActivity());

        progressBar = view.findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);
        SearchView simpleSearchView = view.findViewById(R.id.search_view);
        simpleSearchView.setQueryHint(getResources().getString(R.string.receipt_qer));
        simpleSearchView.setIconifiedByDefault(false);
        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.i("fsaefae", "" + query);
                // Texts of one or two characters are ignored. Example: "eg" does nothing, while
                // "egg" sets search to "egg" and fetches page 1. An empty submit stores "" but
                // fetches nothing, because the inner length check fails.
                if (query.length() != 1 && query.length() != 2) {
                    search = query;
                    currentPageNo = 1;
                    if (query.length() > 1)
                        getMealsList(1);

                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Unlike submit, clearing the box to empty does fetch page 1 with an empty search
                // string.
                if (newText.length() != 1 && newText.length() != 2) {
                    search = newText;
                    currentPageNo = 1;
                    getMealsList(currentPageNo);

                }
                return false;
            }
        });
        isMultipleSelected = getArguments().getBoolean("ismul");
        view.findViewById(R.id.bgimg).setVisibility(View.GONE);
        homeActivity = (HomeActivity) getActivity();
        selectedReceiptID = getArguments().getInt("id");
        // Only category 1 registers with the parent, so the parent's search help is routed to this
        // instance alone.
        if (selectedReceiptID == 1)
            ((RecipeCategories) getParentFragment()).searchHELP = this;

        view.findViewById(R.id.bgimg).setVisibility(View.GONE);
        bgImage = view.findViewById(R.id.bgimg);


        follow_list = view.findViewById(R.id.follow_list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(mLayoutManager);
        mealsList = new ArrayList<>();

        follow_list.setHasFixedSize(true);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // Skips paging until a first page has arrived, because the total count comes from
                // that response.
                if (receiptParent == null)
                    return;
                try {
                    Log.i("totalCo", receiptParent.getMeta().getCurrentPage() + "::" + Integer.parseInt(receiptParent.getMeta().getTotalCount()));

                    // Requests another page only while fewer items are held than the server's
                    // totalCount and the device is online. Example: totalCount "45" with 40 items
                    // loaded moves to the next page; at 45 items it stops. A non-numeric count
                    // throws and is only logged.
                    if (mealsList.size() < Integer.parseInt(receiptParent.getMeta().getTotalCount())
                            && Utilities.isNetworkAvailable(getActivity())) {
                        currentPageNo++;
                        getMealsList(currentPageNo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        follow_list.addOnScrollListener(scrollListener);
        adapter = new ReceiptDetailAdapter(getActivity(), this, mealsList, isMultipleSelected);
        follow_list.setAdapter(adapter);
        // Other categories start empty and load only once search text is accepted.
        if (selectedReceiptID == 1)
            getMealsList(1);
        lastView = view;
        return view;

    }

    @Override
    public void onClick(int position) {
        selectedReceipt = mealsList.get(position).getIdrecipe();
        selectedReceiptTitle = mealsList.get(position).getTitle();
        // A premium recipe sends a user without nutrition premium to the package list; the id and
        // title are stored first either way.
        if (mealsList.get(position).getPremium() == 1 && !homeActivity.isNutritionPremium()) {

            HomeActivity.isFromWorktout = false;
            homeActivity.loadFragment(AllPackagesList2.getInstance(3));
            return;
        }
        showReceiptInforDialogue(true);
    }

    @Override
    public void onFirstTimeItemAdd() {
        // Called by the adapter; the parent fragment decides which help to show.
        receiptCategories.showHelpToSaveRecepies();
    }

    /**
     * The parameter shadows the field, and the callback compares the parameter (not the field) to
     * 1 when it decides between replacing and appending.
     */
    public void getMealsList(int currentPageNo) {

        // Offline calls return silently, without showing the progress bar.
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("afesfaesfasef", search);
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Cancelling the previous request keeps a slower response for older search text or an
        // earlier page from landing after the new one.
        if (mService != null)
            mService.cancel();
        Log.i("receiptid", isMultipleSelected + MealsList.mealID);
        // The multiple-selection mode uses the all-recipes endpoint; otherwise the request is also
        // scoped to MealsList.mealID.
        if (isMultipleSelected)
            mService = apiService.getReceiptAllList("Bearer " + LoginActivity.user.getToken(), selectedReceiptID, currentPageNo, search);
        else
            mService = apiService.getReceiptList("Bearer " + LoginActivity.user.getToken(), MealsList.mealID, selectedReceiptID, currentPageNo, search);

        mService.enqueue(new Callback<ReceiptParent>() {
            @Override
            public void onResponse(Call<ReceiptParent> call, Response<ReceiptParent> response) {
                // A response that arrives after the fragment has left its activity is dropped, so
                // detached views are not touched.
                if (getActivity() == null)
                    return;

                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", "" + response.code());
                if (statusCode == 200) {

                    try {

                        receiptParent = response.body();


                        Log.i("testsas", "" + receiptParent.getItems().size());
                        // Page 1 replaces the current items, covering a new search; higher pages
                        // append to them.
                        if (currentPageNo == 1)
                            mealsList.clear();
                        mealsList.addAll(receiptParent.getItems());
                        adapter.notifyDataSetChanged();
                        // Category 1 shows the tab help after every successful load for as long as
                        // the receipt-help preference is unset.
                        if (!localPreferences.isReceiptHelpShown() && selectedReceiptID == 1) {
                            receiptCategories.showTabHelp();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReceiptParent> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Highlights row 0 for category 1; findViewByPosition returns null when that row is not laid
     * out. Dismissing the help calls isGroceryReceiptHelpShown(true).
     */
    private void showHelpOnFirstItem() {
        if (selectedReceiptID != 1)
            return;
        View view = mLayoutManager.findViewByPosition(0);

        Utilities.showHelpOnViewSingle(getActivity(), view, true,
                R.id.parent, getString(R.string.slct_recp_help), view1 -> {
                    localPreferences.isGroceryReceiptHelpShown(true);

                });
    }

    /**
     * With get true, this fetches the recipe detail and shows it in a dialog. With get false, it
     * posts the selected recipe for MealsList.mealID under HomeActivity.SELECTED_NUTRITION_ID,
     * then leaves for the waiting animation. Both paths use the static selectedReceipt.
     */
    public void showReceiptInforDialogue(boolean get) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        Log.i("alert", "forgetPassword");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call;
        if (get)
            call = apiService.getReceiptDetail("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID, selectedReceipt, MealsList.mealID);
        else
            call = apiService.postReceiptDetail("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID, selectedReceipt, MealsList.mealID);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                if (response.code() == 200) {
                    try {

                        if (!get) {

                            HomeActivity.selectedResponseId = selectedReceipt;

                            // Two back presses run before the waiting animation is loaded, so that
                            // animation replaces the two screens the presses leave.
                            getActivity().onBackPressed();
                            getActivity().onBackPressed();

                            homeActivity.loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_CREATING_RECIPES));
                            return;
                        }
                        // The body is parsed by hand for title, time, description and an
                        // ingredients array, which Gson turns into ReceiptDetailItem objects. A
                        // missing key throws a JSONException; the catch below logs it and no
                        // dialog is shown.
                        JSONObject jsonObject = new JSONObject((response.body().string()));

                        Log.i("theasfela", jsonObject.toString());
                        String title = jsonObject.getString("title");
                        String time = jsonObject.getString("time");
                        String description = jsonObject.getString("description");
                        Type listType = new TypeToken<List<ReceiptDetailItem>>() {
                        }.getType();

                        ArrayList<ReceiptDetailItem> dricksTracks = (new Gson().fromJson(jsonObject.getJSONArray("ingredients").toString(), listType));
                        ReceiptInfoDialogue dialog = new ReceiptInfoDialogue(getActivity(), R.style.Theme_Dialog, title, time, description, dricksTracks);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.show();
                        // Start in the dialog records the chosen id in
                        // HomeActivity.selectedResponseId and loads the waiting animation without
                        // posting anything.
                        dialog.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialog.cancel();
                                HomeActivity.selectedResponseId = selectedReceipt;
                                homeActivity.loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_CREATING_RECIPES));

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

    /**
     * Anchors the help on the search view inside the cached root. When it is dismissed, the
     * first-item help follows only in multiple-selection mode.
     */
    private void showHelpOnSearch() {
        try {
            Utilities.showHelpOnViewSingle(getActivity(), lastView, true,
                    R.id.search_view, getString(R.string.receipt_search_help), view -> {
                        if (isMultipleSelected)
                            showHelpOnFirstItem();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

    }

    /**
     * Entry point the parent calls through the SearchHELP reference registered in onCreateView.
     */
    @Override
    public void showSearchHelp() {
        showHelpOnSearch();
    }
}
