/*
 * Lets the user pick an add-on product for the current meal (`MealsList.mealID`), look at its
 * nutrition values, choose a portion and save the choice to the server. `getMealsList` fills two
 * lists with the same items: `cloneList` keeps them all, and `selectedItems` is what the adapter
 * shows after `searchInList` filters it. Tapping a row stores its id in `lastSelection` and
 * fetches its detail. `setResultOnTop` then fills the header and opens the portion dialog, which
 * edits `selectedCount`. The validate button sends `lastSelection` and `selectedCount` through
 * `saveSelection`. Premium users can scan a barcode instead; the scanner calls back
 * `updatePortionData`, which saves the scanned product as an external item.
 */
package com.solsatix.android.fragments.nutrition;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solsatix.android.HomeActivity;
import com.solsatix.android.LocalPreferences;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.nutrition.AddOnProductsAdapter;
import com.solsatix.android.fragments.TitleFragmentMore;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.models.AddOnItem;
import com.solsatix.android.models.jsonmodels.MealItemDetail;
import com.solsatix.android.models.jsonmodels.NutritionItem;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.views.SeparatorDecoration;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's row-click callback and as the scanner dialog's data callback, so both the
 * list and the scanner lead back into `saveSelection`.
 */
public class AddOnProducts extends TitleFragmentMore implements AddOnProductsAdapter.Item, ScannerDialoge.UpdateDATA {

    RecyclerView follow_list;
    public IndeterminateTransparentProgressDialog progress;

    ImageView img;

    TextView portionAmount, fatAmount, carbsAmount, protsAmount, title, titleDescription;

    public SearchView searchView;
    TextView validate;
    RoundCornerProgressBar roundCornerProgressBar;
    private AddOnProductsAdapter adapter;

    private int type = 0;

    /**
     * Full product list as loaded from the server and sorted by name; searches always filter from
     * this list, so clearing the query brings every item back.
     */
    private List<AddOnItem> cloneList = new ArrayList<>();

    /**
     * The list the adapter was built with and displays; `searchInList` and `getMealsList` change
     * its contents in place and then notify the adapter, so the list object itself must never be
     * replaced.
     */
    private ArrayList<AddOnItem> selectedItems = new ArrayList<>();

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean hideRightIcon() {
        return false;
    }

    @Override
    public int getScreenIcon() {
        return R.drawable.icon_close_padding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_meal_selection;
    }

    @Override
    public void setContentView(View view) {

        roundCornerProgressBar = view.findViewById(R.id.rounded_corner_progressbar);

        // Swallow clicks so they don't reach views underneath
        view.findViewById(R.id.main_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        validate = view.findViewById(R.id.textView179);

        // Reset before any listener is attached, so the validate button does nothing until a row
        // has been tapped.
        lastSelection = -1;

        declareView(view);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // `lastSelection` holds a product id, not a row position, so it is sent as the id
                // string, e.g. "42".
                saveSelection(lastSelection+"", false);
            }
        });

        searchView = view.findViewById(R.id.search_view);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getResources().getString(R.string.get_one_alig2));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and each keystroke refilter, so the list follows the query as it is
                // typed.
                searchInList(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchInList(newText);

                return false;
            }
        });

        refreshOnResume = false;
        follow_list = view.findViewById(R.id.recyclerView);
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        follow_list.setLayoutManager(layoutManager);
        follow_list.addItemDecoration(new SeparatorDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.appDarkGray), 1f));

        rightIcon.setOnClickListener(v -> getActivity().onBackPressed());

        // `selectedItems` is handed to the adapter here, so later changes to that list only appear
        // after `notifyDataSetChanged`.
        adapter = new AddOnProductsAdapter(getActivity(),this, selectedItems);
        follow_list.setAdapter(adapter);
        follow_list.setHasFixedSize(true);

        LocalPreferences localPreferences  = new LocalPreferences(getActivity());
        // The search help overlay is shown until its listener sets the preference flag, after
        // which later visits skip it.
        if(!localPreferences.isSearchIngredientHelpShown()) {
            showHelpOnViewSingle(false, R.id.search_view, getString(R.string.ingredient_help), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    localPreferences.isSearchIngredientHelpShown(true);
                }
            });
        }
        // Called last, so the adapter and list views already exist when the response arrives and
        // the items are added.
        getMealsList();
    }

    /**
     * Product id of the last tapped row, or -1 while nothing is chosen; `saveSelection` relies on
     * -1 to ignore a validate tap for a non-external save.
     */
    private int lastSelection = -1;


    public void declareView(View view){
        // The cast assumes this fragment is always hosted by `HomeActivity`, since the barcode
        // listener calls its premium check and fragment loading.
        HomeActivity homeActivity = (HomeActivity)getActivity();
        // Non-premium users are sent to the packages screen with argument 3; premium users go
        // through the camera permission check before the scanner opens.
        view.findViewById(R.id.ic_barcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!homeActivity.isNutritionPremium())
                    homeActivity.loadFragment(AllPackagesList2.getInstance(3));
                else checkCameraPermissionAndLoad();
            }
        });
        title = view.findViewById(R.id.meal_title);
        titleDescription = view.findViewById(R.id.title_description);
        portionAmount = view.findViewById(R.id.portion_amount);
        fatAmount = view.findViewById(R.id.amount_fats);
        carbsAmount = view.findViewById(R.id.amount_carbs);
        protsAmount = view.findViewById(R.id.amount_prots);
        img =  view.findViewById(R.id.img);
    }



    public ScannerDialoge scannerDialoge;


    private void showScannerDialoge() {

        ((HomeActivity) getActivity()).sendFirebaseEvent("content_view_barcode");

        // The dialog opens only when `ScannerDialoge.isUserCanAdd` allows it; otherwise nothing is
        // shown after the event is logged.
        boolean canAdd = ScannerDialoge.isUserCanAdd(getActivity(), false);

        if (canAdd) {

            scannerDialoge = new ScannerDialoge(getActivity(), getScannerInterface());
            scannerDialoge.show();
        }

    }

    @Override
    public void onClick(int position) {
        // `position` indexes the filtered list on screen, so the id is read from `selectedItems`,
        // not from `cloneList`, so that it matches the tapped row after a search.
        lastSelection = selectedItems.get(position).getId();
        getMealDetail(selectedItems.get(position).getId());

        // Turns the validate button green once a product is picked; nothing in the shown code
        // turns it back.
        validate.setBackground(getResources().getDrawable(R.drawable.validate_green_btn_bg));

    }

    public static List<NutritionItem> cloneList(List<NutritionItem> list) {
        List<NutritionItem> clone = new ArrayList<>(list.size());
        clone.addAll(list);
        return clone;
    }

    // Filters by name once the query is longer than two characters; otherwise shows everything
    private void searchInList(String q) {
        List<AddOnItem> itemList = new ArrayList<>();

        Log.i("coolsize",cloneList.size()+"");

        for (AddOnItem i:cloneList) {

                // Queries of two characters or fewer show the full list; e.g. "ap" shows every
                // item, while "App" keeps only names containing "app", ignoring case. Items keep
                // the sorted order of `cloneList`.
                if(q.length()>2) {

                    if (i.isName().toLowerCase().contains(q.toLowerCase()))
                        itemList.add(i);
                }else
                    itemList.add(i);

        }

        selectedItems.clear();
        selectedItems.addAll(itemList);
        adapter.notifyDataSetChanged();
    }



    /**
     * Has two modes. With `external` false it saves the tapped list item with `selectedCount` as
     * the portion, and returns at once when nothing is selected. With `external` true it saves a
     * scanned product and reads the portion and unit from `scanData`, so `scanData` must be set
     * first. It returns quietly without a network connection.
     */
    public void saveSelection(String id, boolean external) {

        if(!external) {
            if (lastSelection==-1)
                return;
        }
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;

        Log.i("alert", "loginProcessWithRetrofit");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        JsonObject infoCall = new JsonObject();
        infoCall.addProperty("id", id);
        if(external) {
            infoCall.addProperty("portion", scanData.unit.getUserSelectedPortion());
            infoCall.addProperty("unit", scanData.unit.getId());
        }
        else infoCall.addProperty("portion", selectedCount);
        infoCall.addProperty("external", external);
        // Every save is tied to the meal chosen on the meals screen through the static
        // `MealsList.mealID`.
        infoCall.addProperty("meal", MealsList.mealID);
        Log.i("fafasfasfae",infoCall.toString());
        Call<ResponseBody> call = apiService.saveSelectedAddon("Bearer " + LoginActivity.user.getToken(), infoCall);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                // The response can arrive after the fragment has left its activity; the check
                // avoids touching a missing activity.
                if (getActivity() == null) return;
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (statusCode == 200) {
                    // On success this screen is popped first, then the waiting animation for the
                    // new add-on is loaded.
                    getActivity().onBackPressed();
                    loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_CREATING_ADD_ON_PRODUCT));
                } else {
                    try {

                        String error = response.errorBody().string();
                        Log.i("lifesaf", error);
                        // Error bodies go to the shared error handler; reading the body can throw,
                        // which is caught and only logged.
                        Utilities.handleErrorResponse(getActivity(), statusCode, error, null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
     * `selectedCount` is the portion that will be sent on save; `maxCount` is the upper bound for
     * the dialog's increment button. Both are overwritten from each product's detail in
     * `setResultOnTop`.
     */
    public int selectedCount, maxCount = 10;

    /**
     * Loads the add-on products for the current meal and appends each one to both lists, so
     * calling it twice would list the items twice. Any parsing error is caught after the lists may
     * already be partly filled.
     */
    public void getMealsList() {
        if (!Utilities.isNetworkAvailable(getActivity()))
            return;
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.getAddOnProductsList("Bearer " + LoginActivity.user.getToken(), MealsList.mealID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (statusCode == 200) {
                    try {

                        String resData = response.body().string();
                        Log.i("vasliejfase", resData);
                        JSONArray jsonData = new JSONArray(resData);
                        for (int i = 0; i < jsonData.length(); i++) {

                            String name = jsonData.getJSONObject(i).getString("name");
                            String icon = jsonData.getJSONObject(i).getString("icon");
                            int id = jsonData.getJSONObject(i).getInt("id");
                            AddOnItem localData = new AddOnItem(id,name,icon);
                            cloneList.add(localData);
                            selectedItems.add(localData);
                        }
                        // Both lists are sorted by name with the same comparator, so the
                        // unfiltered view and the master list start in the same order.
                        Collections.sort(cloneList, new Comparator<AddOnItem>() {
                            @Override
                            public int compare(AddOnItem addOnItem, AddOnItem t1) {
                                return addOnItem.getName().compareTo(t1.getName());
                            }
                        });

                        Collections.sort(selectedItems, new Comparator<AddOnItem>() {
                            @Override
                            public int compare(AddOnItem addOnItem, AddOnItem t1) {
                                return addOnItem.getName().compareTo(t1.getName());
                            }
                        });

                        adapter.notifyDataSetChanged();
                    }
                    catch (Exception ex){ex.printStackTrace();}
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
     * Fetches the nutrition detail for one product id within the current meal. A non-200 reply
     * only closes the progress dialog and shows nothing.
     */
    private void getMealDetail(int id) {

        if (!Utilities.isNetworkAvailable(getActivity()))
            return;

        Log.i("alert", "loginProcessWithRetrofit");

        progress = IndeterminateTransparentProgressDialog.show(getActivity());

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<MealItemDetail> call = apiService.getInfoOfProduct("Bearer " + LoginActivity.user.getToken(), id, MealsList.mealID);
                call.enqueue(new Callback<MealItemDetail>() {
            @Override
            public void onResponse(Call<MealItemDetail> call, Response<MealItemDetail> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fasdfsadfadsfa", response.code() + "");
                if (statusCode == 200) {
                    MealItemDetail mealItemDetail = response.body();
                    // Passing true makes the header update also open the portion dialog.
                    setResultOnTop(true, mealItemDetail);
                }
            }
                    @Override
                    public void onFailure(Call<MealItemDetail> call, Throwable t) {
                        Utilities.showErrorDialog(getActivity(), t.getMessage());
                        progress.cancel();
                    }
                });
    }


    /**
     * Fills the header from the product detail and resets the portion state: `maxCount` becomes
     * the product's maximum and `selectedCount` its default portion. The description is only set
     * when the app language is "fr", after "grams" is replaced; otherwise the previous text stays.
     */
    public void setResultOnTop(boolean isShowCount, MealItemDetail data){
        maxCount = data.getMaxPortion();
                 title.setText(data.getTitle());
                fatAmount.setText(data.getFat()+" g");
                carbsAmount.setText(data.getCarbs()+" g");
                protsAmount.setText(data.getProteins()+" g");
                portionAmount.setText(data.getCalories()+" kcals");
                if(Utilities.getLanguage().equals("fr"))
                    titleDescription.setText(data.getDescription().replace("grams", " grammes"));

                selectedCount = data.getPortion();
                Utilities.loadNutritionImage(getActivity(), data.getImage(),img);
        if(isShowCount) showDosageWindowDialoge(data);

    }
    public void setSmallValidBtnBehaiour(Dialog dialog) {
        dialog.cancel();
    }

    @Override
    public ShowcaseView showHelpOnViewSingle(boolean isFullScreen, int viewID, String message, View.OnClickListener morelistener) {
        return super.showHelpOnViewSingle(isFullScreen, viewID, message, morelistener);
    }

    /**
     * Portion picker built on `selectedCount`. `builder.show()` runs before the lookups because
     * the dialog's views can be found only once it is shown. The minus button stops at 1 and the
     * plus button stops at `maxCount`. For example, with a portion of 3 and a maximum of 5, two
     * plus taps reach 5 and further taps do nothing.
     */
    private void showDosageWindowDialoge(MealItemDetail data) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getLayoutInflater().inflate(R.layout.meal_count_item, null));

        AlertDialog ad = builder.show();

        TextView desText = ad.findViewById(R.id.item_description_2);

        desText.setText(data.getServing());
        TextView count = ad.findViewById(R.id.count);
        count.setText(data.getPortion()+"");

        TextView btn = ad.findViewById(R.id.btn_add);
        ad.findViewById(R.id.cp).setOnClickListener(v -> {

        });

        ad.findViewById(R.id.btn_substract).setOnClickListener(v -> {

            if(selectedCount>1) {
                selectedCount--;
                count.setText(selectedCount + "");
                userChangePortion(count);
            }
        });

        ad.findViewById(R.id.btn_increment).setOnClickListener(v -> {
            if(selectedCount<maxCount) {
                selectedCount++;
                count.setText(selectedCount + "");
                userChangePortion(count);
            }
        });

        // The add button only closes the dialog; the chosen count stays in `selectedCount` until
        // the validate button sends it.
        btn.setOnClickListener(v -> {
            setSmallValidBtnBehaiour(ad);
        });
    }


    /**
     * Adds the fragment over `big_container` through the child fragment manager and puts it on the
     * back stack, so back removes it again.
     */
    private void loadChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
                R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.addToBackStack("sdfs");
        transaction.add(R.id.big_container, fragment, "detailFragment");

        transaction.commit();
    }

    public void userChangePortion(TextView textView){

    }

    @Override
    public void updatePortionData(ScannerDialoge.ExternalData data) {
            scanData = data;
        saveSelection(data.externalID, true);
    }

    private static final int REQUEST_LOCATION = 101;

    /**
     * Without camera permission the system prompt is shown and the scanner opens from
     * `onRequestPermissionsResult`; if permission is already granted it opens at once.
     */
    private void checkCameraPermissionAndLoad() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_LOCATION);
        } else showScannerDialoge();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_LOCATION) {
            // Only the first result is checked, since a single permission was requested; a denial
            // leaves the scanner closed with no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showScannerDialoge();
            }
        }
    }


    private ScannerDialoge.UpdateDATA getScannerInterface() {
        return this;
    }

    private ScannerDialoge.ExternalData scanData;

    @Override
    public void getPortionsAmount(String amount) {

    }
}
