/*
 * Lets the user build a custom meal from the protein, carb and fat products offered for the
 * selected nutrition plan and meal, plus products scanned through ScannerDialoge.
 * getAllPackagesList loads the products, tags each with its group, merges and sorts them by name,
 * and refreshLayout shows them, keeping a second list, cloneList, for searching and for building
 * requests. Tapping or confirming an item, changing a portion, or adding a scan all call
 * getMealDetail, which posts the current picks and uses the reply to update portions, the calorie
 * bar and the panel shown by setResultOnTop. saveSelection opens a confirmation dialog whose save
 * button calls saveMeals to post the final selection. The item handlers index into lists that
 * exist only after the product list has loaded.
 */
package com.solsatix.android.fragments.nutrition;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.solsatix.android.HomeActivity;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.adapters.NewMealItemAdapter;
import com.solsatix.android.dialogs.CustomeMealConfirmDialogue;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.models.AddOnItem;
import com.solsatix.android.models.jsonmodels.ExternalPortions;
import com.solsatix.android.models.jsonmodels.Fat;
import com.solsatix.android.models.jsonmodels.MealItemDetail;
import com.solsatix.android.models.jsonmodels.NutritionItem;
import com.solsatix.android.models.jsonmodels.NutritionProductsParent;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomeMealsItemSelection extends AddOnProducts implements NewMealItemAdapter.Item, ScannerDialoge.UpdateDATA {

    /**
     * Parsed product-list response, assigned when the load returns 200.
     */
    private NutritionProductsParent nutritionParentObj;
    /**
     * Despite its name, this is the list the adapter displays, narrowed in place by searchInList.
     * Adapter positions index into it.
     */
    private List<NutritionItem> selectedItems = new ArrayList<>();
    /**
     * Unfiltered list returned by cloneList(selectedItems) in refreshLayout. Search, request
     * building, selection checks and id lookups all read this list, so items hidden by a search
     * still count.
     */
    private List<NutritionItem> cloneList = new ArrayList<>();
    NewMealItemAdapter adapter;
    /**
     * Adapter position of the last tapped unselected item, or -1 before any tap. It indexes the
     * filtered list, so a later search can make it refer to a different item.
     */
    int lastSelectedItemPosition = -1;
    /**
     * Item whose details the portion panel shows. After loading it is the first item in name
     * order, and it is replaced by each tapped item.
     */
    private NutritionItem selectedItem;
    /**
     * Sentinel for getMealDetail meaning "build the request from every selected or focused item"
     * rather than from a single product id.
     */
    public static final String ALL_SELECTED = "all_selected_items";
    /**
     * Read from the "modify" argument. When true, a successful save first calls onBackPressed and
     * then loads the waiting animation.
     */
    private boolean isModify = false;
    /**
     * Scanned products confirmed through updatePortionData. Every detail request and save sends
     * them under the "external" key.
     */
    private List<ScannerDialoge.ExternalData> scanItems = new ArrayList<>();
    HomeActivity homeActivity;
    TextView screenTitle;
    private TextView calsDescription;
    /**
     * Keys of the request body built by saveMeals. getMealDetail writes the same strings as
     * literals.
     */
    public static final String TYPE_FATS = "fat", TYPE_CARBS = "carb", TYPE_PROTIEN = "protein", TYPE_EXTERNAL="external";

    /**
     * Stores the flag under "modify" in the arguments bundle, where getMealsList reads it back.
     */
    public static CustomeMealsItemSelection getInstance(boolean isModify) {
        Log.i("thevalues",""+isModify);
        CustomeMealsItemSelection fragment = new CustomeMealsItemSelection();
        Bundle bundle = new Bundle();
        bundle.putBoolean("modify", isModify);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Sets the screen title, reads the modify flag, wires the search box and starts loading the
     * products.
     */
    @Override
    public void getMealsList() {
        screenTitle = contentView.findViewById(R.id.title);
        screenTitle.setText(getString(R.string.create_my) + " " + MealsList.mealName);

        // isModify becomes true only when the argument is present and true. Both branches set the
        // same title text.
        if (getArguments() != null && getArguments().getBoolean("modify", false)) {
            screenTitle.setText(getString(R.string.create_my) + " " + MealsList.mealName);
            isModify = true;
        }
        homeActivity = (HomeActivity) getActivity();

        // Both submit and every text change filter the list. Returning false leaves SearchView's
        // default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                searchInList(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchInList(newText);
                return false;
            }
        });
        // The load runs asynchronously, so the list and adapter are empty until its callback calls
        // refreshLayout.
        getAllPackagesList(HomeActivity.SELECTED_NUTRITION_ID);
    }


    /**
     * Maps each item to an AddOnItem with a numeric id. Integer.parseInt throws
     * NumberFormatException for a non-numeric idproduct, and an empty input gives an empty list.
     */
    public ArrayList<AddOnItem> getAddonList(List<NutritionItem> selectedItems) {
        ArrayList<AddOnItem> addOnItems = new ArrayList<>();
        for (NutritionItem item : selectedItems) {
            Integer idProduct = Integer.parseInt(item.getIdproduct());
            AddOnItem itemPlus = new AddOnItem(idProduct, item.getName(), item.getIcon());
            addOnItems.add(itemPlus);
        }
        return addOnItems;
    }

    @Override
    public String getTitle() {
        return getString(R.string.create_your_meal);
    }

    @Override
    public void saveSelection(String selectedMealName, boolean history) {

        // Built from the full list, so selected items hidden by an active search are also passed
        // to the confirmation dialog.
        ArrayList<NutritionItem> selectedItems = new ArrayList<>();
        for (NutritionItem item : cloneList) {
            if (item.getIsSelected()) {
                selectedItems.add(item);
            }
        }
        // The selection mode and history arguments are not read. The dialog gets the selected
        // items together with every stored scanned product.
        CustomeMealConfirmDialogue dialogue = new CustomeMealConfirmDialogue(getActivity(), selectedItems, scanItems);
        dialogue.show();
        // The window is sized and its buttons are wired after show(), so they act on the created
        // dialog. "modify" only closes it, while "save_selection" closes it and then posts the
        // selection.
        Window window = dialogue.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.cancel();
            }
        });
        window.findViewById(R.id.save_selection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.cancel();
                saveMeals();
            }
        });
    }

    /**
     * Position is an index into the filtered list. Tapping a selected item only clears its flag
     * and redraws that row, with no server request, so the calorie bar keeps its last value.
     * Tapping an unselected item moves the focus to it and requests details for all selected items
     * plus this one, with the loader and dosage window shown.
     */
    @Override
    public void onClickItem(int position) {
        if (selectedItems.get(position).getIsSelected()) {
            selectedItems.get(position).setSelected(false);
            adapter.notifyItemChanged(position);
        } else {
            // Focus is cleared across the full list, so at most one item is focused even if it is
            // hidden by the current search.
            for (NutritionItem item : cloneList) {
                item.setFocused(false);
            }
            lastSelectedItemPosition = position;
            selectedItem = selectedItems.get(position);
            selectedItems.get(position).setFocused(true);
            adapter.notifyDataSetChanged();
            getMealDetail("all_selected_items", true, true,null);

        }
    }

    /**
     * The first argument is either ALL_SELECTED or a single product id. showDosageWindow only
     * takes effect when showLoader is true. A non-null scanID adds a lookup entry for a freshly
     * scanned product whose units are not known yet.
     */
    private void getMealDetail(String protein, boolean showDosageWindow,boolean showLoader,String scanID) {
        JsonArray jsonArray;
        JsonObject requestObject = new JsonObject();
        JsonObject object = new JsonObject();
        boolean isAllSelected = protein.equals(ALL_SELECTED);
        // The single-id branch sends one entry, with portion as the string "0", under the origin
        // key of the current selectedItem. The callers shown all pass ALL_SELECTED.
        if (!isAllSelected) {
            jsonArray = new JsonArray();
            object.addProperty("id", protein);
            object.addProperty("portion", "0");
            object.addProperty("custom", false);
            jsonArray.add(object);
            requestObject.add(selectedItem.getOrigin(), jsonArray);
        } else {
            JsonArray proteinArray = new JsonArray();
            JsonArray cardArray = new JsonArray();
            JsonArray fatArray = new JsonArray();
            JsonArray externalArray = new JsonArray();
            for (NutritionItem item : cloneList) {
                // Focused items are included, so an item that has been tapped but not yet
                // confirmed is priced along with the confirmed ones.
                if (item.getIsSelected() || item.isFocused()) {
                    JsonObject heroObject = new JsonObject();
                    heroObject.addProperty("id", item.getIdproduct());
                    // A user portion of -1 means no custom amount. The item's current
                    // portionAmount is sent with custom false instead; for example, a default of 2
                    // and a user pick of 3 sends 3 with custom true.
                    if (item.getUserSelectedPortion() != -1) {
                        heroObject.addProperty("portion", item.getUserSelectedPortion());
                        heroObject.addProperty("custom", true);
                    } else {
                        heroObject.addProperty("portion", item.getPortionAmount());
                        heroObject.addProperty("custom", false);
                    }
                    // Any origin other than "protein" or "carb" goes into the fat array.
                    if (item.getOrigin().equals("protein")) {
                        proteinArray.add(heroObject);
                    } else if (item.getOrigin().equals("carb")) {
                        cardArray.add(heroObject);
                    } else {
                        fatArray.add(heroObject);
                    }
                }
            }
            for (ScannerDialoge.ExternalData scanItem : scanItems) {
                JsonObject externalObj = new JsonObject();
                if (scanItem.unit.getUserSelectedPortion() != -1) {
                    externalObj.addProperty("portion", scanItem.unit.getUserSelectedPortion());
                    externalObj.addProperty("custom", true);
                } else {
                    externalObj.addProperty("portion", scanItem.unit.getPortion());
                    externalObj.addProperty("custom", false);
                }
                externalObj.addProperty("unit", scanItem.unit.getId());
                externalObj.addProperty("id", scanItem.externalID);
                externalArray.add(externalObj);
            }


            // The lookup entry has portion 0 and unit -1. The reply's portions for this id are
            // pushed into the open scanner dialog below.
            if (scanID!=null)
            {

                JsonObject externalObj = new JsonObject();
                externalObj.addProperty("id", scanID);
                externalObj.addProperty("portion", 0);
                externalObj.addProperty("custom", false);
                externalObj.addProperty("unit", -1);
                externalArray.add(externalObj);
            }



            // Empty groups are left out of the body, so the server only sees keys that have
            // entries.
            if (proteinArray.size() != 0) {
                requestObject.add("protein", proteinArray);
            }
            if (fatArray.size() != 0) {
                requestObject.add("fat", fatArray);
            }
            if (cardArray.size() != 0) {
                requestObject.add("carb", cardArray);
            }
            if (externalArray.size() != 0) {
                requestObject.add("external", externalArray);
            }
        }
        Log.i("thevalujrsea",requestObject.toString());
        boolean isInternetAvailable = Utilities.isNetworkAvailable(getActivity());
        // Offline, the method returns without a request, a loader or a message, so portions and
        // the calorie bar keep their previous values.
        if (!isInternetAvailable) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        if (showLoader) {
            progress = IndeterminateTransparentProgressDialog.show(getActivity());
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> myCall = apiService.getInfoOfProducts("Bearer " + LoginActivity.user.getToken(),
                MealsList.mealID, requestObject);
        myCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader is cancelled under the same flag that showed it. Calls without a
                // loader therefore leave any dialog assigned by another request alone.
                if (showLoader) {
                    progress.cancel();
                }
                try {
                    int statusCode = response.code();
                    Log.i("fasdfsadfadsfa", "" + response.code());
                    // Only 200 is handled. Other codes are ignored with no message, and any parse
                    // or UI exception is only printed.
                    switch (statusCode) {
                        case 200:
                            String result = response.body().string();
                            Log.i("thevalueis",result);
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<MealItemDetail>>() {
                            }.getType();
                            ArrayList<MealItemDetail> list = gson.fromJson(result, listType);
                            // The total starts from the calories already consumed in HomeActivity,
                            // and each returned item's calories are added. For example, 1200
                            // consumed plus items of 300 and 200 gives 1700.
                            Double consumedValue = homeActivity.totalConsumedCalories;
                            for (MealItemDetail item : list) {
                                if (item.getExternal())
                                {
                                    // This runs only for getPortionsAmount requests. If the
                                    // scanner dialog's current product matches, its unit amounts
                                    // are refreshed from the returned portions.
                                    if (scanID!=null && scannerDialoge!=null)
                                    {
                                        if (scannerDialoge.scanResult.getIdproduct().equals(item.getIdproduct()))
                                        {
                                            ScannerDialoge.updateUnitsAmounts(scannerDialoge.scanResult.getUnits(),item.getPortions());
                                            scannerDialoge.updateAdapter();
                                        }
                                    }

                                    // Each stored scan with this id copies the server portion of
                                    // its chosen unit, matched by unit id. That value is sent as
                                    // the default next time.
                                    for (ScannerDialoge.ExternalData externalData:scanItems)
                                    {
                                        if (externalData.externalID.equals(item.getIdproduct()))
                                        {
                                            for (ExternalPortions export:item.getPortions())
                                            {
                                                if (export.getId().equals(externalData.unit.getId()))
                                                {
                                                    externalData.unit.setPortion(export.getPortion());
                                                }
                                            }
                                        }
                                    }


                                }


                                consumedValue = consumedValue + item.getCalories();
                                String idproduct = item.getIdproduct();
                                // The local variable shadows the field, so the field is reached
                                // through the outer instance. Only the item whose id matches the
                                // panel's current item updates the panel.
                                NutritionItem selectedItem = findObjectById(idproduct);
                                if (selectedItem != null) {
                                    boolean value = idproduct.equals(CustomeMealsItemSelection.this.selectedItem.getIdproduct());
                                    if (value) {
                                            // Without a loader the dosage window is never opened,
                                            // even when showDosageWindow is true.
                                            if (showLoader)
                                                setResultOnTop(showDosageWindow,item);
                                            else setResultOnTop(false,item);

                                    }
                                    // The returned portion becomes the item's default, which later
                                    // requests and the save send when there is no custom portion.
                                    selectedItem.setPortionAmount(item.getPortion());
                                }

                            }
                            try {
                                // Max uses the required total as a float, while progress and the
                                // label use truncated integers.
                                roundCornerProgressBar.setMax(homeActivity.totalRequiredCalories.floatValue());
                                roundCornerProgressBar.setProgress(consumedValue.intValue());
                                calsDescription.setText(consumedValue.intValue() + " / " + homeActivity.totalRequiredCalories.intValue() + " kcal");

                                // With 1500 required, 1700 consumed gives 113.3%, which turns the
                                // bar orange, and anything over 1800 turns it red. Exactly 110%
                                // keeps the normal colour because both checks are strict. A
                                // required total of 0 gives Infinity (red) or NaN when consumed is
                                // also 0 (normal colour).
                                double calsPercentage = ((double) consumedValue / (double) homeActivity.totalRequiredCalories) * 100.0;

                                Log.i("theresult",""+calsPercentage);

                                if (calsPercentage > 120) {
                                    roundCornerProgressBar.setProgressColor(getContext().getResources().getColor(R.color.bpRed));
                                } else if (calsPercentage > 110) {
                                    roundCornerProgressBar.setProgressColor(getContext().getResources().getColor(R.color.new_orange));
                                } else {
                                    roundCornerProgressBar.setProgressColor(getContext().getResources().getColor(R.color.nutrition_color));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.i("valuerser", "" + homeActivity.totalRequiredCalories.floatValue() + "::" + consumedValue);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the error dialog shows the throwable's message, and the
                // loader is cancelled only if this call showed it.
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                if (showLoader)
                {
                    progress.cancel();
                }

            }
        });
    }

    /**
     * Checks the unfiltered list, so selections hidden by the current search still count.
     */
    public boolean isAnyObjectSelected() {
        for (NutritionItem item : cloneList) {
            if (item.getIsSelected()) {
                return true;
            }
        }
        return false;
    }


    /**
     * selectedCount is an inherited field holding the portion the user just picked. Picking the
     * server default clears the custom portion (-1) and colours the text green. Any other value is
     * stored as custom and shown in black. The request that follows runs without a loader, so the
     * dosage window is not reopened.
     */
    @Override
    public void userChangePortion(TextView plSelectPortion) {
        if (selectedItem.getPortionAmount() == selectedCount) {
            plSelectPortion.setTextColor(getResources().getColor(R.color.green_chart_color));
            selectedItem.setUserSelectedPortion(-1);
        } else {
            selectedItem.setUserSelectedPortion(selectedCount);
            plSelectPortion.setTextColor(getResources().getColor(R.color.black));
        }
        getMealDetail("all_selected_items", true, false,null);
    }

    /**
     * Queries of up to two characters restore the full list. Longer ones keep names containing the
     * query, ignoring case. For example, "ch" shows everything and "chi" filters.
     */
    private void searchInList(String newText) {

        ArrayList<NutritionItem> chatsByText = new ArrayList<>();
        Log.i("coolsize",""+cloneList.size());
        for (NutritionItem item : cloneList) {
            if (newText.length() > 2) {
                if (item.getName().toLowerCase().contains(newText.toLowerCase())) {
                    chatsByText.add(item);
                }
            } else {
                chatsByText.add(item);
            }
        }
        // The list is changed in place because the adapter holds this same list object. Rows
        // shift, so lastSelectedItemPosition may then point at another item.
        selectedItems.clear();
        selectedItems.addAll(chatsByText);
        // The adapter is null until the product list has loaded, so typing before that only
        // changes the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Called from the portion dialog's confirm button. It closes the dialog, fires the inherited
     * origin callbacks, and stops there if the last tapped row is already selected.
     */
    @Override
    public void setSmallValidBtnBehaiour(Dialog dialog) {


        dialog.cancel();
        if (newsFeedActivity.subOrigin != null)
            newsFeedActivity.subOrigin.onSubValidate();
        if (newsFeedActivity.origin != null) {
            newsFeedActivity.origin.onOrigonValidate();

        }
        // With no tap yet (-1), the check is skipped and the item confirmed is selectedItem, which
        // after loading is the first item in name order.
        if (lastSelectedItemPosition != -1 && selectedItems.get(lastSelectedItemPosition).getIsSelected()) {
            return;
        }


        boolean isProUnitCorrect = canSelectItem();
        if (isProUnitCorrect) {
            Log.i("fseaf", "afeasfa");
            // The flag is set both on selectedItem and on the row at lastSelectedItemPosition.
            // Totals are then re-requested with the loader but without reopening the dosage
            // window.
            selectedItem.setIsSelected(true);
            if (lastSelectedItemPosition != -1) {
                selectedItems.get(lastSelectedItemPosition).setSelected(true);
            }
            adapter.notifyDataSetChanged();
            getMealDetail(ALL_SELECTED, false, true,null);
            // The validate button turns green once anything in the full list is selected, and uses
            // the other background otherwise.
            if (isAnyObjectSelected()) {
                validate.setBackground(getResources().getDrawable(R.drawable.validate_green_btn_bg));
            } else {
                validate.setBackground(getResources().getDrawable(R.drawable.no_thanks_bg));
            }
        }

    }

    /**
     * Gate for confirming an item. In this class it always returns true.
     */
    boolean canSelectItem() {
        return true;
    }


    /**
     * Offline, it returns silently and the list stays empty. On 200 each non-null group is tagged
     * with its origin, cleared of selection and appended to the displayed list, which is then
     * sorted by name.
     */
    private void getAllPackagesList(int selectedNutritionID) {
        boolean isInternetAvailable = Utilities.isNetworkAvailable(getActivity());
        if (!isInternetAvailable) {
            return;
        }
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.i("valuesasfas",selectedNutritionID+":::"+ MealsList.mealID);
        Call<NutritionProductsParent> myCall = apiService.getNutritionItems("Bearer " + LoginActivity.user.getToken(), selectedNutritionID, MealsList.mealID);
        myCall.enqueue(new Callback<NutritionProductsParent>() {
            @Override
            public void onResponse(Call<NutritionProductsParent> call, Response<NutritionProductsParent> response) {
                if (progress != null) {
                    progress.cancel();
                }
                int statusCode = response.code();
                Log.i("fesaffa", "" + response.code());
                switch (statusCode) {

                    case 200:
                        try {

                            nutritionParentObj = response.body();
                            if (nutritionParentObj.getProtein() != null) {
                                List<NutritionItem> selectedItem = nutritionParentObj.getProtein().getAllItems();
                                setOriginNames("protein", selectedItem);
                                selectedItems.addAll(selectedItem);
                            }
                            if (nutritionParentObj.getCarb() != null) {
                                List<NutritionItem> selectedItem = nutritionParentObj.getCarb().getAllItems();
                                setOriginNames("carb", selectedItem);
                                selectedItems.addAll(selectedItem);
                            }
                            if (nutritionParentObj.getFat() != null) {
                                List<NutritionItem> selectedItem = nutritionParentObj.getFat().getAllItems();
                                setOriginNames("fat", selectedItem);
                                selectedItems.addAll(selectedItem);
                            }

                            // String.compareTo is case-sensitive, so any name starting with an
                            // upper-case letter sorts before every lower-case one, e.g. "Zucchini"
                            // before "apple".
                            Collections.sort(selectedItems, new Comparator<NutritionItem>() {
                                @Override
                                public int compare(NutritionItem o1, NutritionItem o2) {
                                    return o1.getName().compareTo(o2.getName());
                                }
                            });

                            // If all groups are missing or empty, get(0) throws. The exception is
                            // caught and printed, so refreshLayout never runs and no adapter is
                            // attached.
                            selectedItem = selectedItems.get(0);


                            refreshLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        try {
                            // Error responses pass their body text and status code to
                            // Utilities.handleErrorResponse.
                            String errorMessage = response.errorBody().string();
                            Log.i("lifesaf", errorMessage);
                            Utilities.handleErrorResponse(getActivity(), statusCode, errorMessage, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<NutritionProductsParent> call, Throwable t) {
                Utilities.showErrorDialog(getActivity(), t.getMessage());
                progress.cancel();
            }
        });
    }

    /**
     * The search list is captured before the adapter is attached. The adapter gets selectedItems
     * itself, so searchInList's in-place changes appear on screen.
     */
    private void refreshLayout() {
        cloneList = cloneList(selectedItems);
        Log.i("selecs", "" + selectedItems.size());
        adapter = new NewMealItemAdapter(getActivity(), this, selectedItems);
        follow_list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds the same grouped body as getMealDetail, but only from selected items, leaving out
     * focused-only ones, plus every stored scan.
     */
    private void saveMeals() {
        boolean isInternetAvailable = Utilities.isNetworkAvailable(getActivity());
        if (!isInternetAvailable) {
            return;
        }
        Log.i("alert", "loginProcessWithRetrofit");
        progress = IndeterminateTransparentProgressDialog.show(getActivity());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonArray proteinArray = new JsonArray();
        JsonArray cardArray = new JsonArray();
        JsonArray fatArray = new JsonArray();
        JsonArray externalArray = new JsonArray();
        for (NutritionItem item : cloneList) {
            if (item.getIsSelected()) {
                JsonObject heroObject = new JsonObject();
                heroObject.addProperty("id", item.getIdproduct());
                if (item.getUserSelectedPortion() != -1) {
                    heroObject.addProperty("portion", item.getUserSelectedPortion());
                    heroObject.addProperty("custom", true);
                } else {
                    heroObject.addProperty("portion", item.getPortionAmount());
                    heroObject.addProperty("custom", false);
                }
                if (item.getOrigin().equals("protein")) {
                    proteinArray.add(heroObject);
                } else if (item.getOrigin().equals("carb")) {
                    cardArray.add(heroObject);
                } else {
                    fatArray.add(heroObject);
                }
            }
        }

        for (ScannerDialoge.ExternalData scanItem : scanItems) {
            JsonObject externalObj = new JsonObject();
            if (scanItem.unit.getUserSelectedPortion() != -1) {
                externalObj.addProperty("portion", scanItem.unit.getUserSelectedPortion());
                externalObj.addProperty("custom", true);
            } else {
                externalObj.addProperty("portion", scanItem.unit.getPortion());
                externalObj.addProperty("custom", false);
            }
            externalObj.addProperty("unit", scanItem.unit.getId());
            externalObj.addProperty("id", scanItem.externalID);
            externalArray.add(externalObj);
        }


        // With nothing to send, the loader is closed and no request is made.
        if (proteinArray.size() == 0 && cardArray.size() == 0 && fatArray.size() == 0 && externalArray.size() == 0) {
            progress.cancel();
            return;
        }


        Log.i("flsiefaefa", "" + MealsList.mealID);
        // finalString is only written to the log, not sent.
        String finalString = "";
        if (proteinArray.size() != 0) {
            finalString = finalString + proteinArray.toString();
        }
        if (cardArray.size() != 0) {
            finalString = finalString + cardArray.toString();
        }
        if (fatArray.size() != 0) {
            finalString = finalString + fatArray.toString();
        }
        Log.i("flsiefaefa2", "" + finalString);

        JsonObject requestObject = new JsonObject();
        if (proteinArray.size() != 0) {
            requestObject.add(TYPE_PROTIEN, proteinArray);
        }
        if (cardArray.size() != 0) {
            requestObject.add(TYPE_CARBS, cardArray);
        }
        if (fatArray.size() != 0) {
            requestObject.add(TYPE_FATS, fatArray);
        }
        if (externalArray.size() != 0) {
            requestObject.add(TYPE_EXTERNAL, externalArray);
        }
        Log.i("thejsonaf",""+requestObject.toString());

        Call<ResponseBody> myCall = apiService.saveMealSelection("Bearer " + LoginActivity.user.getToken(),
                MealsList.mealID, requestObject);
        myCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                int statusCode = response.code();
                Log.i("fesafasefa", "" + response.code());
                switch (statusCode) {
                    case 200:

                        try {
                            // In modify mode the current screen is popped before the waiting
                            // animation is loaded. Exceptions here are only printed.
                            if (isModify) {
                                getActivity().onBackPressed();
                            }
                            homeActivity.loadFragment(WaitingAnimation.getInstance(WaitingAnimation.ANIMATION_CREATING_NUTRITION_MEAL));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        try {
                            String errorMessage = response.errorBody().string();
                            Log.i("lifesaf", errorMessage);
                            Utilities.handleErrorResponse(getActivity(), statusCode, errorMessage, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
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
     * Tags each item with the group key that the request builders use to pick its array, and
     * clears any selection so a fresh load starts with nothing picked.
     */
    public void setOriginNames(String origin, List<NutritionItem> selectedItem) {
        for (NutritionItem item : selectedItem) {
            item.setOrigin(origin);
            item.setSelected(false);
        }
    }


    /**
     * Linear scan of the unfiltered list that returns the first item with this id, or null when
     * none matches. id must be non-null.
     */
    NutritionItem findObjectById(String id) {
        for (NutritionItem item : cloneList) {
            if (id.equals(item.getIdproduct())) {
                return item;
            }
        }

        return null;

    }


    /**
     * Returns null for a null group and an empty array when nothing in it is selected. The portion
     * and custom rule is the same as in the request builders.
     */
    public static JsonArray getSelectedItemsOfAOrigin(Fat fat) {
        if (fat==null)
        {
            return null;
        }
        JsonArray jsonArray = new JsonArray();
        for (NutritionItem item:fat.getAllItems()) {
            if (item.getIsSelected())
            {
                JsonObject heroObject = new JsonObject();
                heroObject.addProperty("id", item.getIdproduct());
                if (item.getUserSelectedPortion() != -1) {
                    heroObject.addProperty("portion", item.getUserSelectedPortion());
                    heroObject.addProperty("custom", true);
                } else {
                    heroObject.addProperty("portion", item.getPortionAmount());
                    heroObject.addProperty("custom", false);
                }
                jsonArray.add(heroObject);
            }

        }
        return jsonArray;

    }

    @Override
    public void declareView(View view) {
        super.declareView(view);
        HomeActivity activity = (HomeActivity) getActivity();
        roundCornerProgressBar.setVisibility(View.VISIBLE);
        view.findViewById(R.id.textView246).setVisibility(View.VISIBLE);
        calsDescription = view.findViewById(R.id.cals_description);
        // This first label has no "kcal" suffix. The first successful detail response replaces it
        // with the integer format.
        calsDescription.setText(activity.totalConsumedCalories + " / " + activity.totalRequiredCalories);
    }

    /**
     * Callback from the scanner once a product's unit is chosen. Each call appends an entry, even
     * for an id already stored. Totals are re-requested with the loader, and the validate button
     * turns green because a scanned product now counts as a pick.
     */
    @Override
    public void updatePortionData(ScannerDialoge.ExternalData externalData) {
        scanItems.add(externalData);
        getMealDetail(ALL_SELECTED,false,true,null);
        validate.setBackground(getResources().getDrawable(R.drawable.validate_green_btn_bg));

    }

    /**
     * The string is sent as the id of the extra external lookup entry. The request runs without a
     * loader, and its reply refreshes the open scanner dialog's unit amounts.
     */
    @Override
    public void getPortionsAmount(String name) {
        Log.i("valueasfea",name);
        getMealDetail(ALL_SELECTED,false,false,name);
    }


}
