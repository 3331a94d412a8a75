/*
 * Drives the app's profile, settings, package-purchase and notification flows under Robolectric on
 * a fixed 360x640dp screen, checking both what the screens render and what the backend's user
 * records hold afterwards. Each test reaches a signed-in HomeActivity in one of two ways: home,
 * which leaves the intro carousel through its last page, or tap, which restarts from a saved login
 * and opens the app through a notification payload. Tests then move by clicking view ids and
 * assert on texts, dialogs, fragment types and backend fields. storePays installs the static
 * billing hook that any purchase needs before it can succeed.
 */
package com.solsatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.solsatix.android.fragments.general.GoalDetail;
import com.solsatix.android.fragments.nutrition.MealsList;
import com.solsatix.android.fragments.nutrition.NutritionParentTabs;
import com.solsatix.android.fragments.nutrition.QuestionsPager;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.profile.EditBioInfoPager;
import com.solsatix.android.fragments.profile.EditProfileFragment;
import com.solsatix.android.fragments.unused.PackageInfoPagerHome;
import com.solsatix.android.fragments.unused.PaymentSuccessScreen;
import com.solsatix.android.fragments.workout.StartRecommendedOrLater;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.Subscriptions;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.backend.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Profile, settings and packages, and log out; on a common phone's screen. */
@Config(qualifiers = "w360dp-h640dp")
public class ProfileJobsTest extends AppTest {

    /** A new user's home after the intro carousel, as its last page's button leaves it. */
    private HomeActivity home(String username) {
        // The cast fails if a newly signed-in user's home does not open on the carousel in
        // full_container.
        HomeActivity home = startSignedIn(username);
        PackageInfoPagerHome carousel = (PackageInfoPagerHome) shown(home, R.id.full_container);
        ViewPager pager = carousel.getView().findViewById(R.id.pagerBullet);
        // Jumps straight to the last page, because the start button only exists on the page whose
        // arguments mark it as last.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Lets the page change settle so that the last page's fragment has a view before it is
        // searched for.
        settle();
        // Picks the child fragment that has a view and an islast flag. It assumes every child with
        // a view has arguments, and findFirst().get() throws if no such page exists.
        click(carousel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getArguments().getBoolean("islast")).findFirst().get().getView(), R.id.stat_btn);
        return home;
    }

    /**
     * A user who used the app before (saved login, the app's public data) taps a notification
     * once the app's process has ended: the app's handler starts HomeActivity with its data.
     */
    private HomeActivity tap(String username, Map<String, ?> data) {
        // Leaves a saved login in place so the notification path can sign in without the login
        // screen's form.
        savedLogin(username);
        // Runs the login activity once so the app goes through its normal start with the saved
        // login.
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        // Clears the static user left by that start, so the home opened by the tap cannot reuse
        // the earlier session in memory.
        LoginActivity.user = null;
        return tapPush(data);
    }

    private static Map<String, Object> notification(String type, int itemId) {
        // Map.of rejects null values, so type must be non-null. The map's order carries no meaning
        // for the payload.
        return Map.of("type", type, "itemId", itemId);
    }

    private static View root(HomeActivity home) {
        return home.getWindow().getDecorView();
    }

    /** The screen on top of the home's main container. */
    private static Fragment top(HomeActivity home) {
        // The last fragment in the manager is the one most recently added, which is the screen
        // pushed on top. This throws if no fragment is attached.
        List<Fragment> all = home.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    private static String string(int id) {
        // Reads through the application's resources so that expected texts follow the same
        // resources the screens use under this configuration.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private EditProfileFragment ownProfile(HomeActivity home) {
        click(root(home), R.id.btn_my_profile);
        // The profile opens into big_container, and the cast fails if another screen ends up
        // there.
        return (EditProfileFragment) shown(home, R.id.big_container);
    }

    @Test
    public void profileTabShowsTheOwnProfileAndAUserNotificationAnothers() {
        HomeActivity home = home("pat");
        EditProfileFragment own = ownProfile(home);
        List<String> shown = texts(own.getView());
        // Passing the full list as the message shows every rendered text when an expected label is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("@pat", " 175 cm", " 75 kg", " Lose weight")));
        assertEquals(View.VISIBLE, own.getView().findViewById(R.id.edit_options).getVisibility());
        assertEquals(View.VISIBLE, own.rightIcon.getVisibility());

        // A second user opens someone else's profile from a user notification with item id 2.
        HomeActivity other = tap("quinn", notification("user", 2));
        EditProfileFragment sofia = (EditProfileFragment) shown(other, R.id.big_container);
        assertTrue(texts(sofia.getView()).contains("@sofia"));
        // isShown also checks the ancestors' visibility, so this holds whether the edit options or
        // any of their parents are hidden.
        assertFalse(sofia.getView().findViewById(R.id.edit_options).isShown());
        assertFalse(sofia.rightIcon.isShown());
    }

    @Test
    public void logOutFromTheOwnProfilesMenu() {
        HomeActivity home = home("pat");
        EditProfileFragment own = ownProfile(home);
        own.rightIcon.performClick();
        settle();
        ListView menu = popupList();
        // The profile's menu offers exactly one entry, and clicking position 0 is taken as logging
        // out.
        assertEquals(1, menu.getCount());
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        settle();
        // Logging out must clear the stored login response as well as end the home activity.
        assertNull(new LocalPreferences(home).getLoginResponse());
        assertTrue(home.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // An exact match, so the next LoginActivity must start with both flags that clear the task
        // and with no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void settingsSaveUnitsAndLanguageAndAskForTheData() {
        HomeActivity home = home("pat");
        click(ownProfile(home).getView(), R.id.btn_settings);
        View v = top(home).getView();
        // A new user's settings start on kg, cm and English.
        assertTrue(((RadioButton) v.findViewById(R.id.kg)).isChecked());
        assertTrue(((RadioButton) v.findViewById(R.id.cm)).isChecked());
        assertTrue(texts(v).contains("English"));

        click(v, R.id.parent);
        View languages = latestDialog();
        RecyclerView list = languages.findViewById(R.id.follow_list);
        // Child 1 is the second row currently laid out on screen. Its adapter position matches
        // only while the list is unscrolled.
        list.getChildAt(1).performClick();
        click(languages, R.id.ok);
        assertTrue(texts(v).contains("Français"));
        click(v, R.id.lb);
        click(v, R.id.in);
        click(v, R.id.email_sign_in_button);
        BackendStandIn.User pat = backend.findUser("pat");
        // After switching to lb, in and the second language, the saved weight unit, height unit
        // and language codes are each 2.
        assertEquals(List.of(2, 2, 2), List.of(pat.weightUnit, pat.heightUnit, pat.lang));
        assertTrue(texts(latestDialog()).contains(string(R.string.restart_required)));
        click(latestDialog(), R.id.ok);
        // Confirming the restart dialog hands control back to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(v, R.id.download);
        click(latestDialog(), R.id.yes);
        // Confirming the download dialog records exactly one data request for the user.
        assertEquals(1, pat.data.getAsJsonArray("dataRequests").size());
        assertTrue(texts(latestDialog()).contains(string(R.string.operation_completed_successfully)));

        home.onBackPressed();
        settle();
        // Back on the profile, the stored metric values are shown in the new units: 175 cm / 2.54
        // = 68.9, which rounds to 69 in, and 75 kg × 2.2046 = 165.3, which rounds to 165 lb.
        assertTrue(texts(shown(home, R.id.big_container).getView()).containsAll(List.of(" 69 in", " 165 lb")));
    }

    /** Saved while the languages could not load (the language stays), and rotated while saving. */
    @Test
    public void settingsSavedWithoutTheLanguagesOrRotatedWhileSaving() throws Exception {
        HomeActivity home = home("paula");
        View profile = ownProfile(home).getView();
        // Keeps the working base URL so it can be put back once the languages request has failed.
        String api = ApiClient.BASE_URL;
        backendUnreachable();
        click(profile, R.id.btn_settings);
        // Restores the URL right after the settings screen opens, so that only the languages load
        // fails and the later save still reaches the backend.
        ApiClient.BASE_URL = api;
        // Dismisses the error dialog the failed languages load leaves on screen.
        click(latestDialog(), R.id.ok);
        View v = top(home).getView();
        click(v, R.id.lb);
        click(v, R.id.email_sign_in_button);
        BackendStandIn.User paula = backend.findUser("paula");
        // Only the weight unit changes; the language stays at its prior code 1 because no list was
        // loaded to choose from.
        assertEquals(List.of(2, 1), List.of(paula.weightUnit, paula.lang));
        // The in-memory self response keeps the same language code as the backend.
        assertEquals(Integer.valueOf(1), HomeActivity.getSelfResponse(home).getUnits().getLang());
        assertTrue(texts(latestDialog()).contains(string(R.string.settings_saved)));

        // The block runs before any network reply is delivered, so the activity is recreated while
        // the height-unit save is still in flight.
        beforeTheReplies(() -> {
            v.findViewById(R.id.in).performClick();
            v.findViewById(R.id.email_sign_in_button).performClick();
            home.recreate();
            idle();
        });
        // The save started before the rotation still lands in the backend.
        assertEquals(2, paula.heightUnit);
    }

    @Test
    public void changePasswordAndAWrongCurrentOne() {
        HomeActivity home = home("pat");
        click(ownProfile(home).getView(), R.id.btn_change_password);
        View v = top(home).getView();
        ((EditText) v.findViewById(R.id.pass)).setText("wrong1");
        ((EditText) v.findViewById(R.id.newpass)).setText("better2");
        ((EditText) v.findViewById(R.id.repass)).setText("better2");
        // With a wrong current password, the app shows the backend's error and the stored password
        // stays as it was.
        click(v, R.id.email_sign_in_button);
        assertTrue(texts(latestDialog()).contains("Your current password is incorrect."));
        assertEquals("secret1", backend.findUser("pat").password);

        ((EditText) v.findViewById(R.id.pass)).setText("secret1");
        click(v, R.id.email_sign_in_button);
        // Appending the stored password to the failure message shows whether the change reached
        // the backend even when the dialog text differs.
        assertTrue(texts(latestDialog()) + backend.findUser("pat").password, texts(latestDialog()).contains("Your password has been changed."));
        assertEquals("better2", backend.findUser("pat").password);
    }

    @Test
    public void editBioChoosesBodyTypeAndOrigin() {
        HomeActivity home = home("pat");
        click(ownProfile(home).getView(), R.id.btn_edit_bio);
        EditBioInfoPager bio = (EditBioInfoPager) top(home);
        // The pager's child fragments are in page order: index 0 is body type and index 1 is
        // origin.
        View bodyType = bio.getChildFragmentManager().getFragments().get(0).getView();
        click(bodyType, R.id.wk_scene_ando);
        click(bodyType, R.id.next);
        // Pressing next on the body-type page moves the pager to page 1.
        assertEquals(1, bio.pagerBullet.getCurrentItem());
        View origin = bio.getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView continents = origin.findViewById(R.id.follow_list);
        // Picks the third laid-out continent by clicking its image view, which carries the click
        // handler.
        continents.getChildAt(2).findViewById(R.id.img_inspire).performClick();
        click(origin, R.id.continues);
        BackendStandIn.User pat = backend.findUser("pat");
        // Both choices are stored as code 3, and the profile then shows them as Ectomorph and
        // Asia.
        assertEquals(List.of(3, 3), List.of(pat.morphotype, pat.origin));
        // Gives the profile 100 ms to reload before its texts are read.
        advance(Duration.ofMillis(100));
        assertTrue(texts(shown(home, R.id.big_container).getView()).containsAll(List.of(" Ectomorph", " Asia")));
    }

    @Test
    public void heightAndWeightFromTheNotificationAndFromTheProfile() {
        HomeActivity home = tap("pat", notification("change_weight", 1));
        View v = shown(home, R.id.big_container).getView();
        NumberPicker weight = v.findViewById(R.id.numberPicker), height = v.findViewById(R.id.numberPicker2);
        // A picker's value is an index into its displayed values, so the label is what must match
        // the stored 75 kg and 175 cm.
        assertEquals("75", weight.getDisplayedValues()[weight.getValue()]);
        assertEquals("175", height.getDisplayedValues()[height.getValue()]);
        // Each step is one kilogram, so 23 steps down from 75 gives the 52 checked on the backend.
        weight.setValue(weight.getValue() - 23);
        click(v, R.id.next);
        assertEquals(52, backend.findUser("pat").weight);
        click(latestDialog(), R.id.ok);
        // After the weight notification flow, confirming the dialog lands on the nutrition tabs.
        assertTrue(shown(home, R.id.big_container) instanceof NutritionParentTabs);

        click(ownProfile(home).getView(), R.id.btn_height_weight);
        v = top(home).getView();
        weight = v.findViewById(R.id.numberPicker);
        height = v.findViewById(R.id.numberPicker2);
        assertEquals("52", weight.getDisplayedValues()[weight.getValue()]);
        // Five steps up from 175 cm gives 180 cm.
        height.setValue(height.getValue() + 5);
        click(v, R.id.next);
        assertEquals(180, backend.findUser("pat").height);
        click(latestDialog(), R.id.ok);
        assertTrue(texts(shown(home, R.id.big_container).getView()).containsAll(List.of(" 180 cm", " 52 kg")));
    }

    @Test
    public void changeGoalFromTheNotification() {
        HomeActivity home = tap("pat", notification("changefocus", 1));
        View v = shown(home, R.id.big_container).getView();
        // Choosing option two stores goal 2 and confirms it with the goal-changed dialog.
        click(v, R.id.two);
        assertEquals(2, backend.findUser("pat").goal);
        assertTrue(texts(latestDialog()).contains(string(R.string.goal_changed)));
    }

    private static void storePays() {
        // Every purchase gets a fresh token from System.nanoTime, so buying twice in one test
        // never repeats a token. Without this hook, buying records nothing, as
        // buyingAPackageNeedsAPurchaseFromTheStore shows.
        BillingClient.store = (activity, sku) -> new Purchase(activity.getPackageName(), sku.getSku(), "token-" + System.nanoTime());
    }

    /** The packages list, from the workout screen's right icon. */
    private AllPackagesList2 packages(HomeActivity home) {
        // The search button is found through the right icon's root view, because it sits in the
        // same window hierarchy as the workout screen's toolbar icon.
        click(((WorkoutPrograms) shown(home, R.id.big_container)).rightIcon.getRootView(), R.id.search);
        return (AllPackagesList2) top(home);
    }

    /** Taps a package of a tab of the list, then subscribe. */
    private void buy(AllPackagesList2 list, int tab, int row) {
        ViewPager pager = list.getView().findViewById(R.id.viewpager);
        // Switches tabs without animation, then settles so that the tab's list fragment is laid
        // out.
        pager.setCurrentItem(tab, false);
        settle();
        RecyclerView rows = list.fragments.get(tab).getView().findViewById(R.id.follow_list);
        // Scrolling and advancing 50 ms make the row's holder bound.
        // findViewHolderForAdapterPosition returns null for an unbound row, and the click would
        // then throw.
        rows.scrollToPosition(row);
        advance(Duration.ofMillis(50));
        click(rows.findViewHolderForAdapterPosition(row).itemView, R.id.parent);
        click(list.getView(), R.id.btn_subscribe);
    }

    @Test
    public void packagesListShowsTheGroupsForTheUsersGender() {
        HomeActivity home = home("pat");
        AllPackagesList2 list = packages(home);
        View v = list.getView();
        assertTrue(texts(v).containsAll(List.of("Train with a coach", "A program made for your goal", "Workout", "Together")));
        RecyclerView rows = list.fragments.get(0).getView().findViewById(R.id.follow_list);
        // Tab 0 lists the workout packages with their prices and the best-value badge.
        assertTrue(texts(rows).containsAll(List.of("Workout, one month", "9.99€", "Workout, one year", "59.99€", "Best value")));
    }

    @Test
    public void buyingAPackageNeedsAPurchaseFromTheStore() {
        HomeActivity home = home("pat");
        AllPackagesList2 list = packages(home);
        buy(list, 0, 0);
        BackendStandIn.User pat = backend.findUser("pat");
        // With no store hook, the purchase never completes: nothing is recorded, the workout flag
        // stays off and the list stays on top.
        assertFalse(pat.data.has("purchases"));
        assertFalse(HomeActivity.getSelfResponse(home).getSubscriptions().getWorkout());
        assertTrue(top(home) instanceof AllPackagesList2);

        storePays();
        buy(list, 0, 0);
        // The second buy records the first package as workout_monthly and switches the workout
        // subscription on.
        assertEquals("workout_monthly", pat.data.getAsJsonArray("purchases").get(0).getAsJsonObject().get("subscriptionId").getAsString());
        assertTrue(HomeActivity.getSelfResponse(home).getSubscriptions().getWorkout());
        assertTrue(shown(home, R.id.full_container) instanceof PaymentSuccessScreen);
    }

    @Test
    public void invitePartnerAfterBuyingThePartnerPackage() {
        HomeActivity home = home("pat");
        storePays();
        // Row 1 of tab 1 opens the partner invitation screen after payment.
        buy(packages(home), 1, 1);
        View v = shown(home, R.id.big_container).getView();
        EditText email = v.findViewById(R.id.email);
        email.setText("partner@example");
        click(v, R.id.btn_invite_friend);
        // The malformed address is rejected on the field itself, so no invitation reaches the
        // backend.
        assertEquals(string(R.string.email_format_wrong), String.valueOf(email.getError()));
        BackendStandIn.User pat = backend.findUser("pat");
        assertFalse(pat.data.has("partnerInvitations"));

        email.setText("partner@example.com");
        click(v, R.id.btn_invite_friend);
        assertEquals("partner@example.com", pat.data.getAsJsonArray("partnerInvitations").get(0).getAsJsonObject().get("email").getAsString());
        // Sending an invitation does not set the invitation flag in the self response.
        assertFalse(HomeActivity.getSelfResponse(home).getSubscriptions().getInvitation());
        assertTrue(texts(latestDialog()).contains("Thank you! Your invitation was sent."));
    }

    @Test
    public void goalDetailAfterPuttingTheInvitationOff() {
        HomeActivity home = home("pat");
        storePays();
        buy(packages(home), 1, 1);
        click(shown(home, R.id.big_container).getView(), R.id.later);
        // Putting the invitation off and confirming leads to the goal detail for the bought
        // program.
        click(latestDialog(), R.id.yes);
        View v = shown(home, R.id.big_container).getView();
        assertTrue(shown(home, R.id.big_container) instanceof GoalDetail);
        assertTrue(texts(v).containsAll(List.of("Lose weight at the gym", "8 weeks", "45 min")));
    }

    @Test
    public void cardRenewalNoticeAsksForTheRenewalAndAKey() {
        HomeActivity home = home("pat");
        storePays();
        buy(packages(home), 0, 0);
        // Reads the id of the subscription the purchase created, so that the card-renewal
        // notification refers to it.
        String sub = backend.findUser("pat").data.getAsJsonArray("subscriptions").get(0).getAsJsonObject().get("id").getAsString();
        home = tapPush(Map.of("type", "new_sca_alert", "itemId", 1, "sub", sub));
        // Accepting the notice asks the backend to renew, and the backend records both the renewal
        // request and an ephemeral key.
        click(latestDialog(), R.id.yes);
        assertTrue(texts(latestDialog()).contains(string(R.string.payment_received_successfully)));
        JsonObject pat = backend.findUser("pat").data;
        assertTrue(pat.getAsJsonArray("subscriptions").get(0).getAsJsonObject().has("renewalRequested"));
        assertEquals("2020-03-02", pat.getAsJsonArray("ephemeralKeys").get(0).getAsJsonObject().get("api_version").getAsString());
    }

    /** The page the questionnaire shows. */
    private static void answer(View page, int... options) {
        RecyclerView list = page.findViewById(R.id.follow_list);
        // Options are adapter positions, and each one must already be laid out. With no options,
        // the page continues with whatever it selected by default.
        for (int o : options) list.findViewHolderForAdapterPosition(o).itemView.findViewById(R.id.img_inspire).performClick();
        click(page, R.id.continues);
    }

    /** The nutrition tab's plan of the day. */
    private static Fragment todayPlan(HomeActivity home) {
        click(root(home), R.id.feed);
        // The plan of the day opens on top of the nutrition tab's screen.
        click(shown(home, R.id.big_container).getView(), R.id.todayplan);
        return top(home);
    }

    @Test
    public void freeTrialFromTheNutritionQuestionsOnceUntilItEnds() {
        // Enters through a notification tap rather than the carousel, then switches to the
        // nutrition feed.
        HomeActivity home = tap("pat", notification("changefocus", 1));
        click(root(home), R.id.feed);
        click(shown(home, R.id.big_container).getView(), R.id.get_a_program);
        QuestionsPager questions = (QuestionsPager) top(home);
        answer(page(questions), 0); // goal
        click(page(questions), R.id.next); // height and weight
        answer(page(questions), 0); // origin
        answer(page(questions), 1); // activity
        answer(page(questions)); // meals, the main ones chosen
        answer(page(questions)); // allergies: none, the last page sends
        // Waits until the recommendation screen replaces the waiting screen shown while the
        // answers are sent.
        waitFor(() -> shown(home, R.id.big_container) instanceof StartRecommendedOrLater); // after the waiting screen
        settle();
        BackendStandIn.User pat = backend.findUser("pat");
        JsonObject trial = pat.data.getAsJsonArray("subscriptions").get(0).getAsJsonObject();
        // Finishing the questionnaire stores one nutrition subscription marked as a trial,
        // together with the answers.
        assertEquals(List.of("nutrition", "true"), List.of(trial.get("kind").getAsString(), trial.get("trial").getAsString()));
        assertTrue(pat.data.has("nutritionAnswers"));
        Subscriptions granted = HomeActivity.getSelfResponse(home).getSubscriptions();
        // The nutrition trial grants nutrition access without switching on the general trial flag.
        assertTrue(granted.getNutrition() && granted.getNutrition_trial() && !granted.getTrial());
        // A fresh tap reloads the self response, and while the trial runs, the plan of the day
        // opens the meals list.
        assertTrue(todayPlan(tapPush(notification("changefocus", 1))) instanceof MealsList);

        // Edits the backend's own JSON element in place, moving the trial into the past: it
        // started 10 days ago and ended 3 days ago.
        trial.addProperty("start", LocalDate.now().minusDays(10).toString());
        trial.addProperty("end", LocalDate.now().minusDays(3).toString());
        // The next tap reloads the subscriptions, so the ended trial withdraws nutrition and the
        // plan falls back to the packages list.
        HomeActivity ended = tapPush(notification("changefocus", 1));
        assertFalse(HomeActivity.getSelfResponse(ended).getSubscriptions().getNutrition());
        assertTrue(todayPlan(ended) instanceof AllPackagesList2);
    }
}
