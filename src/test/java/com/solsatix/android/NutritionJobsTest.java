/*
 * Exercises the nutrition tab, the recipe plans and meals, and the purchase gate. It drives
 * HomeActivity by tapping visible text and ids, then checks both the fragments shown and the user
 * data in BackendStandIn. Users are prepared by start helpers that build on one another:
 * startWithProgram posts nutrition answers before launching, startPaid adds a purchase and
 * restarts, and startWithPlan adds the recipe plan and restarts again. send posts JSON straight to
 * the backend with the saved token, to seed meals outside the UI. fragment, tap and tapIn first
 * advance the main looper 50 ms so that delayed transactions and timers have run.
 */
package com.solsatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.solsatix.android.dialogs.CustomeMealConfirmDialogue;
import com.solsatix.android.dialogs.ReceiptInfoDialogue;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.nutrition.AddOnProducts;
import com.solsatix.android.fragments.nutrition.AllergySelection;
import com.solsatix.android.fragments.nutrition.CreateMealOrReceipt;
import com.solsatix.android.fragments.nutrition.CustomeMealsItemSelection;
import com.solsatix.android.fragments.nutrition.GroceryList;
import com.solsatix.android.fragments.nutrition.MealSelection;
import com.solsatix.android.fragments.nutrition.MealsList;
import com.solsatix.android.fragments.nutrition.NutritionParentTabs;
import com.solsatix.android.fragments.nutrition.NutritionProductsList;
import com.solsatix.android.fragments.nutrition.QuestionsPager;
import com.solsatix.android.fragments.nutrition.RecipeCategories;
import com.solsatix.android.fragments.nutrition.RecipeDetail;
import com.solsatix.android.fragments.nutrition.RecipeList;
import com.solsatix.android.fragments.nutrition.RecipeMealsListV3;
import com.solsatix.android.fragments.nutrition.RecipePlanDetailV3;
import com.solsatix.android.fragments.nutrition.RecipePlansListV3;
import com.solsatix.android.fragments.nutrition.ScannerDialoge;
import com.solsatix.android.fragments.nutrition.TodayTarget;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.unused.PaymentSuccessScreen;
import com.solsatix.android.fragments.workout.StartRecommendedOrLater;
import com.solsatix.android.fragments.workout.WorkoutProgramInfos;
import com.solsatix.backend.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The nutrition and recipe jobs and the recipe rating, from the app's start. */
@Config(qualifiers = "w360dp-h640dp")
public class NutritionJobsTest extends AppTest {

    @Test
    public void todaysTargetOnTheNutritionTab() {
        // The target shown comes from the answers startWithProgram posted.
        HomeActivity home = startWithProgram("nina");
        click(home.getWindow().getDecorView(), R.id.feed);
        View target = fragment(home, TodayTarget.class).getView();
        // 75 kg, 175 cm, 30 years, lightly active, losing weight: 80 % of 1.375 x 1698.75 kcal
        assertEquals("1869 kcal", text(target, R.id.total_cals));
        // reqcals starts at 0/ because nothing has been logged today.
        assertEquals("0/", text(target, R.id.reqcals));
        // The selected nutrition id is the program id, 1000 plus the user id; for a user with id 7
        // that is 1007.
        assertEquals(Integer.valueOf(programId(backend.findUser("nina"))), HomeActivity.SELECTED_NUTRITION_ID);
    }

    @Test
    public void questionnaireLeadsToTheRecommendedPlan() {
        // olga has no nutrition answers, so the target screen offers get_a_program, which opens
        // the questionnaire.
        HomeActivity home = startSignedIn("olga");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.get_a_program);
        QuestionsPager pager = fragment(home, QuestionsPager.class);
        // choose taps each option on the current page, then presses continues and waits 500 ms for
        // the page to change.
        choose(pager, "Build muscle");
        next(pager, R.id.next);                 // height and weight as the profile has them
        choose(pager, "Europe");
        choose(pager, "Active");
        choose(pager, "Morning snack");         // all meals come chosen: leave one out
        choose(pager, "Eggs");
        // The last answer sends the questionnaire. The recommended-plan screen only appears after
        // the server answers, so waitFor polls until it is there.
        waitFor(() -> fragment(home, StartRecommendedOrLater.class) != null);
        settle();
        BackendStandIn.User u = backend.findUser("olga");
        // Answers are stored by question number with string values; meals and allergies are stored
        // as number arrays. Tapping a meal toggles it, so Morning snack drops out of the saved
        // meals.
        assertEquals("\"2\"", u.data.getAsJsonObject("nutritionAnswers").get("1").toString());
        assertEquals("[1,3,4,5]", u.data.get("nutritionMeals").toString());
        assertEquals("[3]", u.data.get("nutritionAllergies").toString());
        assertTrue(texts(fragment(home, StartRecommendedOrLater.class).getView()).contains("High protein"));
    }

    @Test
    public void chooseARecipePlanGatedThenBought() {
        HomeActivity home = startWithProgram("pia");
        click(home.getWindow().getDecorView(), R.id.btn_my_recipes);
        // tapIn finds the row showing the plan title and clicks the icon inside that same row.
        tapIn(fragment(home, RecipePlansListV3.class).getView(), "Light and balanced", R.id.icon);
        View detail = fragment(home, RecipePlanDetailV3.class).getView();
        assertTrue(texts(detail).containsAll(Arrays.asList("Eat well, weigh less", "A weekly grocery list")));
        click(detail, R.id.btn_start);

        // unpaid: the plan's pages end on the packages list, and no plan is saved
        WorkoutProgramInfos info = fragment(home, WorkoutProgramInfos.class);
        ViewPager pages = info.getView().findViewById(R.id.dot_pager);
        // Moves to the last page. btn_start is looked up with shownWith because the id may sit on
        // several pages, and only the shown one is clicked.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        click(shownWith(info.getView(), R.id.btn_start), R.id.btn_start);
        assertTrue(fragment(home, AllPackagesList2.class) != null);
        BackendStandIn.User u = backend.findUser("pia");
        // An unpaid start must leave the user with no saved plan.
        assertFalse(u.data.has("nutritionPlanId"));

        // Back-stack depth before buying, so the check after buying can prove exactly one screen
        // was added.
        int screens = home.getSupportFragmentManager().getBackStackEntryCount();
        // buy makes the store pay for this purchase, then subscribes from the packages list shown
        // now.
        buy(home, "Nutrition, one month");
        assertEquals(1, u.data.get("nutritionPlanId").getAsInt());
        // The plan id must appear both in the backend and in the app's cached self response.
        assertEquals(Integer.valueOf(1), HomeActivity.getSelfResponse(home).getNutritionPlanId());
        assertTrue(fragment(home, PaymentSuccessScreen.class) != null);
        assertEquals(screens + 1, home.getSupportFragmentManager().getBackStackEntryCount());  // shown once
    }

    /** From the feed tab's plans page, the bought plan is saved too, and its result shown once. */
    @Test
    public void recipePlanBoughtFromTheFeedTab() {
        // Same plan as the test above, but reached through the feed tab's pager instead of the
        // recipes tab.
        HomeActivity home = startWithProgram("pam");
        click(home.getWindow().getDecorView(), R.id.feed);
        ((ViewPager) fragment(home, NutritionParentTabs.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Pager page 1 of NutritionParentTabs holds the plan list, already selected above.
        tapIn(fragment(home, RecipePlansListV3.class).getView(), "Light and balanced", R.id.icon);
        click(fragment(home, RecipePlanDetailV3.class).getView(), R.id.btn_start);
        WorkoutProgramInfos info = fragment(home, WorkoutProgramInfos.class);
        ViewPager pages = info.getView().findViewById(R.id.dot_pager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        click(shownWith(info.getView(), R.id.btn_start), R.id.btn_start);
        // Depth taken after the plan's start and before the purchase, to check the success screen
        // is added only once.
        int screens = home.getSupportFragmentManager().getBackStackEntryCount();
        buy(home, "Nutrition, one month");
        assertEquals(1, backend.findUser("pam").data.get("nutritionPlanId").getAsInt());
        assertEquals(screens + 1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void todaysPlanMealStartsItsRecipe() {
        // startWithPlan leaves quin paid and following plan 1, so the recipes tab shows today's
        // meals of the plan.
        HomeActivity home = startWithPlan("quin");
        click(home.getWindow().getDecorView(), R.id.btn_my_recipes);
        View meals = fragment(home, RecipeMealsListV3.class).getView();
        assertTrue(texts(meals).contains("Oat porridge with berries"));
        // The first start button opens that meal's recipe, which is loaded before RecipeDetail
        // appears.
        click(meals, R.id.start);
        waitFor(() -> fragment(home, RecipeDetail.class) != null);
        BackendStandIn.User u = backend.findUser("quin");
        // today returns the meals under today's date. The entry keyed "1" must now carry recipe 1.
        JsonObject breakfast = today(u).getAsJsonObject("1");
        assertEquals(1, breakfast.get("recipe").getAsInt());
        View detail = fragment(home, RecipeDetail.class).getView();
        assertTrue(texts(detail).containsAll(Arrays.asList("10 min", "Oat flakes", "Creamy oats cooked in milk and topped with fresh berries.")));
    }

    @Test
    public void recipeOfThePlanIsRatedAfterwards() {
        // Same start as the previous test, up to the recipe detail.
        HomeActivity home = startWithPlan("rosa");
        click(home.getWindow().getDecorView(), R.id.btn_my_recipes);
        click(fragment(home, RecipeMealsListV3.class).getView(), R.id.start);
        waitFor(() -> fragment(home, RecipeDetail.class) != null);
        // save is looked up with shownWith so a hidden button of the same id is not clicked.
        click(shownWith(fragment(home, RecipeDetail.class).getView(), R.id.save), R.id.save);
        // Saving must keep HomeActivity open, move to NutritionProductsList and show a
        // RatingDialog.
        assertFalse(home.isFinishing());
        View products = fragment(home, NutritionProductsList.class).getView();
        assertTrue(texts(products).contains("Oat porridge with berries"));
        RatingBar stars = find(shownDialog(RatingDialog.class).getWindow().getDecorView(), RatingBar.class);
        // Setting the stars fires the dialog's listener, which sends the rating. settle waits for
        // that request, and the rating is then read from recipeRatings.
        stars.setRating(4);
        settle();
        JsonObject rating = backend.findUser("rosa").data.getAsJsonArray("recipeRatings").get(0).getAsJsonObject();
        assertEquals(1, rating.get("idrecipe").getAsInt());
        assertEquals(4, rating.get("rating").getAsInt());
    }

    @Test
    public void recipeDetailWithItsStepsIsAddedToTheMeal() {
        // startPaid is used because opening this recipe from the categories needs a paid user.
        HomeActivity home = startPaid("sven");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplan);
        tap(fragment(home, MealsList.class).getView(), "Breakfast");
        tap(fragment(home, RecipeCategories.class).getView(), "Spinach omelette");
        // The dialog's start button opens the recipe.
        click(shownDialog(ReceiptInfoDialogue.class).findViewById(R.id.start), R.id.start);
        // The second recreate, after the replies, checks that the detail survives a rotation once
        // it is shown.
        beforeTheReplies(() -> {  // rotated while the recipe loads, then again once it shows
            waitFor(() -> fragment(home, RecipeDetail.class) != null);
            home.recreate();
            idle();
        });
        // recreated follows the controller of the given activity, so it yields the newest instance
        // even after two recreations.
        recreated(home).recreate();
        settle();
        HomeActivity rotated = recreated(home);
        View detail = fragment(rotated, RecipeDetail.class).getView();
        assertTrue(texts(detail).containsAll(Arrays.asList("Eggs", "Baby spinach", "Whisk the eggs with a pinch of salt.")));
        JsonObject breakfast = today(backend.findUser("sven")).getAsJsonObject("1");
        // Only opening the detail must not write the recipe into the meal.
        assertFalse(breakfast.has("recipe"));
        click(shownWith(detail, R.id.save), R.id.save);
        // Saving writes recipe 2 into the same entry.
        assertEquals(2, today(backend.findUser("sven")).getAsJsonObject("1").get("recipe").getAsInt());
        assertTrue(texts(fragment(rotated, NutritionProductsList.class).getView()).containsAll(Arrays.asList("Spinach omelette", "Baby spinach")));
    }

    @Test
    public void coachRecipesBrowsedSearchedPagedAndPremiumGated() {
        HomeActivity home = startWithProgram("tara");
        // Gives lunch one custom product, so the lunch screen lists items and offers its btn.
        send(backend.findUser("tara"), "v2/nutrition/3/products", "{\"protein\":[{\"id\":\"101\",\"portion\":1,\"custom\":true}]}");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        tap(fragment(home, MealsList.class).getView(), "Lunch");
        click(fragment(home, NutritionProductsList.class).getView(), R.id.btn);
        click(fragment(home, CreateMealOrReceipt.class).getView(), R.id.coach_recipe_parent);
        // The first category's list is taken from the categories fragment's own list of pages.
        RecipeList breakfasts = fragment(home, RecipeCategories.class).fragments.get(0);
        RecyclerView list = breakfasts.getView().findViewById(R.id.follow_list);
        // The first page holds 10 recipes. Scrolling 3000 px past the end loads the next page,
        // which adds one, for 11 in all.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 3000);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());

        SearchView search = breakfasts.getView().findViewById(R.id.search_view);
        // A query set without submitting filters the list down to the one matching recipe.
        search.setQuery("bowl", false);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, "Greek yogurt bowl");
        ReceiptInfoDialogue info = shownDialog(ReceiptInfoDialogue.class);
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("5 min", "- Walnuts")));
        // The info dialog is cancelled before the next search.
        info.cancel();

        search.setQuery("pancakes", false);
        settle();
        tap(list, "Banana pancakes");
        // This recipe is gated for this user, so tapping it opens the packages list instead of the
        // info dialog.
        assertTrue(fragment(home, AllPackagesList2.class) != null);
    }

    @Test
    public void groceryListOfThePlanWithItsTimeFilter() {
        // The grocery list starts on the week's range, so its count is the largest of the three.
        HomeActivity home = startWithPlan("ugo");
        click(home.getWindow().getDecorView(), R.id.btn_my_recipes);
        click(fragment(home, RecipeMealsListV3.class).getView(), R.id.ic_plan_grocery);
        View grocery = fragment(home, GroceryList.class).getView();
        // a week of the plan's breakfasts, lunches and dinners
        assertTrue(texts(grocery).contains("Oat flakes"));
        int week = ((RecyclerView) grocery.findViewById(R.id.follow_list)).getAdapter().getItemCount();
        click(grocery, R.id.drop_down);
        // The popup offers exactly these three ranges, in this order.
        assertEquals(Arrays.asList("Today", "Next three days", "This week"), texts(popup()));
        pick("Today");
        assertEquals("Today", text(grocery, R.id.drop_down));
        int day = ((RecyclerView) grocery.findViewById(R.id.follow_list)).getAdapter().getItemCount();
        // A single day's list must have items, but fewer than the week's.
        assertTrue(day > 0 && day < week);
    }

    @Test
    public void mealsOfTheDayOpenTheirContents() {
        HomeActivity home = startWithProgram("vera");
        // A portion of 2 is shown as "2 x 100 g".
        send(backend.findUser("vera"), "v2/nutrition/3/products", "{\"protein\":[{\"id\":\"101\",\"portion\":2,\"custom\":true}]}");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        View meals = fragment(home, MealsList.class).getView();
        assertTrue(texts(meals).containsAll(Arrays.asList("Breakfast", "Lunch", "Dinner")));
        // Only the meals from startWithProgram's answers are listed.
        assertFalse(texts(meals).contains("Morning snack"));
        tap(meals, "Lunch");
        assertTrue(texts(fragment(home, NutritionProductsList.class).getView()).containsAll(Arrays.asList("Chicken breast", "2 x 100 g")));
        // Back returns from lunch's contents to the meal list.
        home.onBackPressed();
        tap(fragment(home, MealsList.class).getView(), "Dinner");
        // Dinner has no items, so it opens the item selection instead of a contents list.
        assertTrue(fragment(home, CustomeMealsItemSelection.class) != null);
    }

    @Test
    public void planMealsChosenFromTheMealsMenu() {
        HomeActivity home = startWithProgram("wim");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        // search opens the meals popup menu, and pick clicks the item with that title.
        click(fragment(home, MealsList.class).getView(), R.id.search);
        pick("Edit meals");
        View meals = fragment(home, MealSelection.class).getView();
        // Tapping toggles Morning snack into the saved meals.
        tap(meals, "Morning snack");
        click(meals, R.id.continues);
        // The saved set is the three meals startWithProgram sent plus the tapped one.
        assertEquals("[1,2,3,5]", backend.findUser("wim").data.get("nutritionMeals").toString());
        assertTrue(fragment(home, MealsList.class) != null);
    }

    @Test
    public void allergiesSetFromTheMealsMenu() {
        HomeActivity home = startWithProgram("xena");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        click(fragment(home, MealsList.class).getView(), R.id.search);
        pick("Edit allergies");
        View allergies = fragment(home, AllergySelection.class).getView();
        // The allergies start empty from startWithProgram, so one tap saves a single allergy.
        tap(allergies, "Milk");
        click(allergies, R.id.continues);
        assertEquals("[2]", backend.findUser("xena").data.get("nutritionAllergies").toString());
        // Continuing returns to MealsList.
        assertTrue(fragment(home, MealsList.class) != null);
    }

    @Test
    public void mealContentsAndDeletingAnItemOrTheRecipe() {
        HomeActivity home = startWithProgram("yves");
        BackendStandIn.User u = backend.findUser("yves");
        // Lunch gets two custom items, the second one with a portion of 2.
        send(u, "v2/nutrition/3/products", "{\"protein\":[{\"id\":\"101\",\"portion\":1,\"custom\":true}],"
                + "\"carb\":[{\"id\":\"201\",\"portion\":2,\"custom\":true}]}");
        // Places recipe 13 into meal 5 of this user's program.
        send(u, "v2/nutrition/" + programId(u) + "/recipe/13/meal/5", "{}");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        tap(fragment(home, MealsList.class).getView(), "Lunch");
        View lunch = fragment(home, NutritionProductsList.class).getView();
        assertTrue(texts(lunch).containsAll(Arrays.asList("Chicken breast", "Cooked brown rice", "2 x 100 g")));
        // tapIn clicks the delete button in the row of that product. Afterwards one item is left,
        // and the row is gone from the screen.
        tapIn(lunch, "Cooked brown rice", R.id.delete);
        assertEquals(1, today(u).getAsJsonObject("3").getAsJsonArray("items").size());
        assertFalse(texts(lunch).contains("Cooked brown rice"));

        home.onBackPressed();
        tap(fragment(home, MealsList.class).getView(), "Dinner");
        View dinner = fragment(home, NutritionProductsList.class).getView();
        assertTrue(texts(dinner).contains("Chicken salad"));
        tapIn(dinner, "Chicken salad", R.id.delete);
        // Deleting the recipe clears it from the meal, and the contents screen closes.
        assertFalse(today(u).getAsJsonObject("5").has("recipe"));
        assertTrue(fragment(home, NutritionProductsList.class) == null);
    }

    @Test
    public void customMealBuiltAndConfirmed() {
        HomeActivity home = startWithProgram("zoe");
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        tap(fragment(home, MealsList.class).getView(), "Dinner");
        View picker = fragment(home, CustomeMealsItemSelection.class).getView();
        SearchView search = picker.findViewById(R.id.search_view);
        // For each product: filter the list, tap the row, and confirm the portion dialog with
        // btn_add.
        for (String product : new String[]{"Chicken breast", "Apple"}) {
            search.setQuery(product, false);
            tap(picker.findViewById(R.id.recyclerView), product);
            click(shownDialog(AlertDialog.class).getWindow().getDecorView(), R.id.btn_add);
        }
        // The query is cleared before textView179 opens the confirmation.
        search.setQuery("", false);
        click(picker, R.id.textView179);
        CustomeMealConfirmDialogue confirm = shownDialog(CustomeMealConfirmDialogue.class);
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("Chicken breast", "Apple")));
        click(confirm.getWindow().getDecorView(), R.id.save_selection);
        // The save goes to the server first, and the contents screen only shows after it.
        waitFor(() -> fragment(home, NutritionProductsList.class) != null);
        assertEquals(2, today(backend.findUser("zoe")).getAsJsonObject("5").getAsJsonArray("items").size());
        assertTrue(texts(fragment(home, NutritionProductsList.class).getView()).containsAll(Arrays.asList("Chicken breast", "Apple")));
    }

    @Test
    public void addOnProductAddedToAMeal() {
        HomeActivity home = startWithProgram("adam");
        BackendStandIn.User u = backend.findUser("adam");
        send(u, "v2/nutrition/3/products", "{\"protein\":[{\"id\":\"101\",\"portion\":1,\"custom\":true}]}");
        // Filtering by a prefix is enough to find the product.
        View addOns = addOnScreen(home);
        ((SearchView) addOns.findViewById(R.id.search_view)).setQuery("almo", false);
        tap(addOns.findViewById(R.id.recyclerView), "Almonds");
        assertEquals("116.0 kcals", text(addOns, R.id.portion_amount));   // one portion, as the meal needs
        View portion = shownDialog(AlertDialog.class).getWindow().getDecorView();
        // The portion is raised once before adding.
        click(portion, R.id.btn_increment);
        click(portion, R.id.btn_add);
        click(addOns, R.id.textView179);
        // WaitingAnimation is shown during the save; once it is gone, the backend holds the item.
        waitFor(() -> fragment(home, WaitingAnimation.class) == null);
        // Index 1 because index 0 is the product seeded by send.
        JsonObject added = today(u).getAsJsonObject("3").getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("302", added.get("idproduct").getAsString());
        // The added product is flagged as extra.
        assertEquals(1, added.get("extra").getAsInt());
        assertTrue(texts(fragment(home, NutritionProductsList.class).getView()).containsAll(Arrays.asList("Almonds", "Added")));
    }

    @Test
    public void barcodeScanGatedThenAddsTheProduct() {
        HomeActivity home = startWithProgram("bea");
        BackendStandIn.User u = backend.findUser("bea");
        send(u, "v2/nutrition/3/products", "{\"protein\":[{\"id\":\"101\",\"portion\":1,\"custom\":true}]}");
        // Scanning is gated, so an unpaid user lands on the packages list.
        click(addOnScreen(home), R.id.ic_barcode);
        assertTrue(fragment(home, AllPackagesList2.class) != null);
        buy(home, "Nutrition, one month");
        // Restarts so that the app loads the purchase on its next start.
        home = restart(home);

        // Camera permission is granted before the second tap, so the scanner dialog opens instead
        // of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(addOnScreen(home), R.id.ic_barcode);
        ScannerDialoge scanner = shownDialog(ScannerDialoge.class);
        scan(scanner, "NX-1002");
        assertTrue(texts(scanner.getWindow().getDecorView()).containsAll(Arrays.asList("Plain skyr", "Nordic Dairy", "Nutrition grade A")));
        click(scanner.getWindow().getDecorView(), R.id.textView258);
        // home was reassigned above and cannot be used in a lambda, so this final copy is captured
        // instead.
        HomeActivity h = home;
        waitFor(() -> fragment(h, WaitingAnimation.class) == null);
        JsonObject scanned = today(u).getAsJsonObject("3").getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("9002", scanned.get("idproduct").getAsString());
        // A scanned product is stored with the external flag.
        assertTrue(scanned.get("external").getAsBoolean());
        assertTrue(texts(fragment(home, NutritionProductsList.class).getView()).contains("Plain skyr"));
    }

    // ---- helpers ----

    /** Lunch's add-on products, from the nutrition tab. */
    private static View addOnScreen(HomeActivity home) {
        // Reaches lunch's contents through the feed tab and opens its add-on screen.
        click(home.getWindow().getDecorView(), R.id.feed);
        click(fragment(home, TodayTarget.class).getView(), R.id.todayplana);
        tap(fragment(home, MealsList.class).getView(), "Lunch");
        click(fragment(home, NutritionProductsList.class).getView(), R.id.b);
        return fragment(home, AddOnProducts.class).getView();
    }

    /** The camera stand-in: the code decoded, handed to the callback the dialog gave its scanner view. */
    private static void scan(ScannerDialoge scanner, String code) {
        // ShadowMediaPlayer needs media info for any source the app plays. This provider answers
        // every source with a 150 ms clip and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));   // the beep
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.textView251)).getBarcodeView();
        try {
            // The scanner view keeps its callback in a private field. It is read by reflection and
            // called directly, as if the decoder had read the code as CODE_39.
            Field callback = BarcodeView.class.getDeclaredField("callback");
            callback.setAccessible(true);
            ((BarcodeCallback) callback.get(view)).barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_39), null));
        } catch (ReflectiveOperationException e) {
            // A missing field is turned into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        settle();
    }

    /** The popup menu shown last (the app's menus are AppCompat popups). */
    private static View popup() {
        // Robolectric records the latest PopupWindow, and its content view holds the menu's
        // ListView.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void pick(String title) {
        // Each adapter item is a MenuItem, and it is matched by its title text.
        ListView items = find(popup(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                // performItemClick runs the list's item listener as a tap on that row would.
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static JsonObject today(BackendStandIn.User u) {
        // Days are keyed by ISO date, and LocalDate.now() gives today's key, such as 2000-01-31.
        return u.data.getAsJsonObject("nutritionDays").getAsJsonObject(LocalDate.now().toString());
    }

    /** The app started again, as after an earlier session. */
    private HomeActivity restart(HomeActivity old) {
        // The old activity is finished, then LoginActivity is launched with the saved login, which
        // leads to a new HomeActivity.
        old.finish();
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        return follow(HomeActivity.class);
    }

    /** A user with a nutrition program who bought nutrition in an earlier session. */
    private HomeActivity startPaid(String name) {
        HomeActivity home = startWithProgram(name);
        click(home.getWindow().getDecorView(), R.id.feed);
        // search on the nutrition tabs opens the packages list that buy needs on screen.
        click(fragment(home, NutritionParentTabs.class).getView(), R.id.search);
        buy(home, "Nutrition, one month");
        return restart(home);
    }

    /** A user with a nutrition program who bought nutrition and follows the recipe plan "Light and balanced". */
    private HomeActivity startWithPlan(String name) {
        HomeActivity home = startPaid(name);
        click(home.getWindow().getDecorView(), R.id.btn_my_recipes);
        tapIn(fragment(home, RecipePlansListV3.class).getView(), "Light and balanced", R.id.icon);
        click(fragment(home, RecipePlanDetailV3.class).getView(), R.id.btn_start);
        // Starting the plan saves plan 1 at once, because the user has paid.
        assertEquals(1, backend.findUser(name).data.get("nutritionPlanId").getAsInt());
        return restart(home);
    }

    /** Buys a package on the packages list shown, with the store set to paid for this test only. */
    private void buy(HomeActivity home, String packageTitle) {
        // Each call returns a purchase with a fresh token. AppTest's @After puts back a store that
        // refuses.
        BillingClient.store = (activity, sku) -> new Purchase(activity.getPackageName(), sku.getSku(), "token-" + System.nanoTime());
        View packages = fragment(home, AllPackagesList2.class).getView();
        tap(packages, packageTitle);
        click(packages, R.id.btn_subscribe);
        // Gives the purchase flow's delayed steps 500 ms on the main looper, then settles the
        // network.
        advance(Duration.ofMillis(500));
    }

    private static int programId(BackendStandIn.User u) {
        // The nutrition program id is the user id offset by 1000; user 3 gives 1003.
        return 1000 + u.id;
    }

    /** The app started for a user who answered the nutrition questions in an earlier session. */
    private HomeActivity startWithProgram(String name) {
        BackendStandIn.User u = savedLogin(name);
        // The answers are posted with the saved login's token before the app starts, so the launch
        // already finds a program.
        send(u, "v2/nutrition/answers/save", "{\"1\":\"1\",\"2\":\"2\",\"3\":[\"1\",\"3\",\"5\"],\"4\":[]}");
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        return follow(HomeActivity.class);
    }

    private void send(BackendStandIn.User u, String path, String json) {
        // The Bearer token is the one savedLogin stored, so this only works after savedLogin.
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", "Bearer " + new LocalPreferences(RuntimeEnvironment.getApplication()).getLoginResponse().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A separate OkHttpClient runs the call synchronously, outside the app's dispatcher that
        // settle watches.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any answer other than 200 fails the test.
            assertEquals(200, response.code());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown fragment of that type, looked for in the activity and in every fragment's children. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        // Advances 50 ms so that pending transactions are committed before the search.
        advance(Duration.ofMillis(50));
        return (T) find(home.getSupportFragmentManager().getFragments(), type);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        // Searches from the newest fragment back, so the screen added last wins. A fragment only
        // counts if it is added and has a view; child managers are searched only for added
        // fragments.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String text(View root, int id) {
        // Reads the TextView with this id under the root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the visible row or button showing this text, as a finger would (its clickable parent). */
    private static void tap(View root, String label) {
        // Advances 50 ms first, so newly added rows are laid out before the search.
        advance(Duration.ofMillis(50));
        View v = withText(root, label);
        if (v == null) throw new AssertionError("nothing shows \"" + label + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Taps the view of this id beside the text (in the same row or page). */
    private static void tapIn(View root, String label, int id) {
        // Finds the text, then climbs until an ancestor contains the id, and clicks the view with
        // that id.
        advance(Duration.ofMillis(50));
        View v = withText(root, label);
        if (v == null) throw new AssertionError("nothing shows \"" + label + "\" in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        v.findViewById(id).performClick();
        settle();
    }

    /** The innermost shown view group holding a shown view of this id. */
    private static View shownWith(View v, int id) {
        // Returns the deepest group that directly holds a shown child with the id. Hidden branches
        // are skipped.
        if (!v.isShown() || !(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.getId() == id && child.isShown()) return v;
            View found = shownWith(child, id);
            if (found != null) return found;
        }
        return null;
    }

    private static View withText(View v, String label) {
        if (!v.isShown()) return null;
        // contentEquals needs the whole text to match, so parts of a text are not found.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page the questionnaire shows now. */
    private static void choose(QuestionsPager pager, String... options) {
        // Taps every option on the current page, then continues to the next one.
        for (String o : options) tap(page(pager), o);
        next(pager, R.id.continues);
    }

    private static void next(QuestionsPager pager, int button) {
        // The button is looked up on the current page, and the 500 ms advance lets the pager
        // settle on the next one.
        click(page(pager), button);
        advance(Duration.ofMillis(500));
    }
}
