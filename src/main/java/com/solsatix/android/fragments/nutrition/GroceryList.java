/*
 * Shows a two-column grid of grocery products for HomeActivity.SELECTED_NUTRITION_ID, optionally
 * filtered by a time option. setContentView builds the list and adapter and loads all products.
 * Tapping the drop-down fetches the time options into a popup menu, and picking one reloads the
 * products for that option's value. Each load clears and refills the single mealsList instance the
 * adapter holds, then notifies it. Both requests share the progress field.
 */
package com.solsatix.android.fragments.nutrition;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.GroceryListAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.models.jsonmodels.GroceryItem;
import com.solsatix.android.models.jsonmodels.TimeOption;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroceryList extends TitleFragmentMore {
    RecyclerView follow_list;
    private TextView groceryDropDown;

    private IndeterminateTransparentProgressDialog progress;
    private GroceryListAdapter adapter;
    public static String mealName;
    public static String mealID;
    public static boolean isSelectedMealCreated = true;

    @Override
    protected int getLayoutId() {
        return R.layout.grocery_list;
    }

    /**
     * -1 means no time filter. Only the first load uses this field; popup choices pass their value
     * to getMealsList directly and never update it.
     */
    int selectedOption = -1;

    public ArrayList<GroceryItem> mealsList = new ArrayList<>();

    @Override
    public void setContentView(View view) {
        groceryDropDown = contentView.findViewById(R.id.drop_down);
        contentView.findViewById(R.id.search).setVisibility(View.GONE);
        groceryDropDown.setVisibility(View.VISIBLE);
        // Each tap on the drop-down fetches the time options again before showing the menu.
        groceryDropDown.setOnClickListener(view1 -> {
            getGroceryOptions(groceryDropDown);
        });

        refreshOnResume = true;
        follow_list = view.findViewById(R.id.follow_list);

        backButton.setVisibility(View.GONE);
        screen_icon.setOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });
        rightIcon.setOnClickListener(view12 -> {
            getActivity().onBackPressed();
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        follow_list.setLayoutManager(layoutManager);

        // The list is replaced before the adapter is built, so the adapter holds the same instance
        // that the load callbacks later clear and fill.
        mealsList = new ArrayList<>();


        rightIcon.setOnClickListener(view1 -> {
            getActivity().onBackPressed();
        });
        adapter = new GroceryListAdapter(getActivity(), mealsList);
        follow_list.setAdapter(adapter);
        follow_list.setHasFixedSize(true);
        getMealsList(selectedOption);

        // The new-list button is made invisible, but its click handler and its first-run help are
        // still set up.
        view.findViewById(R.id.new_list).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.new_list).setOnClickListener(view1 -> {
            newsFeedActivity.loadFragmentR(RecipeCategories.getInstance(true));
        });
        // The help is shown on every visit until its click handler sets the shown flag in the
        // preferences.
        LocalPreferences preferences = new LocalPreferences(getActivity());
        if (!preferences.isNewGroceryHelpShown()) {
            showHelpOnViewSingle(false, R.id.new_list, getString(R.string.new_grocery_list), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preferences.isNewGroceryHelpShown(true);
                }
            });
        }
        contentView.findViewById(R.id.shadow).setVisibility(View.INVISIBLE);
    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }

    @Override
    public String getTitle() {
        return getString(R.string.weekly_grocries);
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }


    /**
     * A timeId of -1 calls the endpoint for all products; any other value calls the per-time
     * endpoint. Both use the selected nutrition ID and the user's bearer token.
     */
    private void getMealsList(int timeId) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = null;
        if (timeId != -1) {
            call = api.getPlansGrocery("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID, timeId);
        } else {
            call = api.getPlansGroceryAll("Bearer " + LoginActivity.user.getToken(), HomeActivity.SELECTED_NUTRITION_ID);
        }


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (statusCode == 200) {

                    try {
                        // The body is parsed as a JSON object, and its "products" array is turned
                        // back into text so Gson can map it to GroceryItem objects. A missing key
                        // or malformed JSON is caught and only logged, so the grid keeps its
                        // previous items.
                        String jsonData = response.body().string();
                        JSONObject Jobject = new JSONObject(jsonData);
                        Gson gson = new Gson();
                        ArrayList<GroceryItem> meallist = gson.fromJson(Jobject.getJSONArray("products").toString(), new TypeToken<List<GroceryItem>>() {
                        }.getType());

                        Log.i("meallist", meallist.size() + "");
                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid, so notifyDataSetChanged shows the new items.
                        mealsList.clear();
                        mealsList.addAll(meallist);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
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
     * Fetches the time options and builds a popup menu anchored to the given view. Menu items
     * carry only the option names, so a choice is mapped back to its value by comparing titles.
     */
    private void getGroceryOptions(View view) {
        if (!Utilities.isNetworkAvailable(getActivity())) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> user_login = api.getGroceryOtions("Bearer " + LoginActivity.user.getToken());

        user_login.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // When the fragment is detached, the callback returns before cancelling the
                // progress dialog.
                if (getActivity() == null) {
                    return;
                }
                progress.cancel();
                int statusCode = response.code();
                Log.i("alert", response.code() + "");
                if (statusCode == 200) {
                    try {
                        String jsonData = response.body().string();
                        JSONObject Jobject = new JSONObject(jsonData);
                        Log.i("serverdata", jsonData);
                        Gson gson = new Gson();
                        // The "times" array is mapped to TimeOption objects; any parse error skips
                        // the popup entirely and is only logged.
                        ArrayList<TimeOption> timeOptions = gson.fromJson(Jobject.getJSONArray("times").toString(), new TypeToken<List<TimeOption>>() {
                        }.getType());
                        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                        for (TimeOption option : timeOptions) {
                            popupMenu.getMenu().add(option.getName());
                            Log.i("feasfa", option.getName());
                        }
                        popupMenu.show();
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int selectedValue = -1;
                                // The first option whose name equals the tapped title wins, so
                                // with duplicate names the first value is used. Example: times
                                // [Week=1, Month=2], tapping "Month" sets the drop-down text and
                                // reloads with 2.
                                for (TimeOption timeOption : timeOptions) {
                                    Log.i("sfaef", item.getTitle() + "::" + timeOption.getName());
                                    if (item.getTitle().equals(timeOption.getName())) {
                                        groceryDropDown.setText(item.getTitle());
                                        selectedValue = timeOption.getValue();
                                        break;
                                    }

                                }
                                // With no matching name, or a matching option whose value is -1,
                                // nothing is reloaded.
                                if (selectedValue == -1) {
                                    return false;
                                }
                                getMealsList(selectedValue);

                                // The handler returns false on every path, including after a
                                // reload has started.
                                return false;
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On a transport failure the error is printed and shown in a dialog, and the progress
            // dialog is cancelled.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }


}
