/*
 * Robolectric tests that drive HomeActivity's workout screens by tapping views, then check what
 * the backend stored for the user and what the screens show. The static helpers build the starting
 * states in layers. startAnswered posts questionnaire answers over HTTP and then logs in, and
 * startWithProgram adds a chosen gym plan and its purchase on top of that. choosePlan,
 * answerQuestionnaire and buy each walk one flow, and shown, child and count locate fragments.
 * Each flow expects the screen it begins on to be the one in big_container or full_container, so
 * callers must keep this order of steps.
 */
package com.solsatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsatix.android.adapters.ProgramsListAdapter;
import com.solsatix.android.adapters.QuestionAdapterDynamic;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.general.SelectHeightWeight;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.unused.PaymentSuccessScreen;
import com.solsatix.android.fragments.workout.EditGoalForExercise;
import com.solsatix.android.fragments.workout.GetWorkoutProgramePagerHome;
import com.solsatix.android.fragments.workout.MyWorkoutPlans;
import com.solsatix.android.fragments.workout.PopularProgramsList;
import com.solsatix.android.fragments.workout.StartRecommendedOrLater;
import com.solsatix.android.fragments.workout.TimeInWeek;
import com.solsatix.android.fragments.workout.TimeOfWorkout;
import com.solsatix.android.fragments.workout.WhatIsYourTarget;
import com.solsatix.android.fragments.workout.WorkoutPlace;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.fragments.workout.YourPhysicalState;
import com.solsatix.android.fragments.workout.workout_questoins.ColorActivity;
import com.solsatix.android.models.jsonmodels.Option;
import com.solsatix.android.models.jsonmodels.ProgramItem;
import com.solsatix.backend.BackendStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Workout jobs of programs and plans: home, questionnaire, replacing a program, popular plans,
 * training days. The helpers here serve WorkoutSessionJobsTest too. A phone-sized
 * screen, as the packages list needs one.
 */
@Config(qualifiers = "w360dp-h640dp")
public class WorkoutJobsTest extends AppTest {

    /** From the no-program panel to the recommended program, then the workout home with its four tabs. */
    @Test
    public void questionnaireGivesARecommendationThenTheWorkoutHome() {
        // Wendy has no stored answers, so stat_btn leads to the workout home with its no_program
        // panel showing.
        HomeActivity home = startSignedIn("wendy");
        click(home.findViewById(R.id.full_container), R.id.stat_btn);
        WorkoutPrograms programs = (WorkoutPrograms) shown(home, R.id.big_container);
        assertEquals(View.VISIBLE, programs.getView().findViewById(R.id.no_program).getVisibility());

        click(programs.getView(), R.id.get_a_program);
        // The values asserted below follow the taps in answerQuestionnaire: button two for the
        // goal, b2 and b4 for the days. The target is the option at position 2.
        answerQuestionnaire(home, 2);
        // Exactly one waiting screen is up while the recommendation is fetched. waitFor then polls
        // until StartRecommendedOrLater takes big_container.
        assertEquals(1, count(home, WaitingAnimation.class));
        waitFor(() -> shown(home, R.id.big_container) instanceof StartRecommendedOrLater);
        // settle runs the remaining work, so the recommended screen is laid out before its texts
        // are read.
        settle();
        View recommended = shown(home, R.id.big_container).getView();
        assertTrue(texts(recommended).contains("Fat burner at the gym"));
        BackendStandIn.User u = backend.findUser("wendy");
        JsonObject answers = u.data.getAsJsonObject("workoutAnswers");
        assertEquals(2, answers.get("goal").getAsInt());
        assertEquals(1, answers.get("target").getAsInt());
        assertEquals(1, answers.get("workout_place").getAsInt());
        assertEquals("[2,4]", answers.get("num_days").toString());
        assertEquals(2, answers.get("origin").getAsInt());
        assertEquals(2, u.goal);
        // The questionnaire's flow also leaves six continents in the local preferences.
        assertEquals(6, new LocalPreferences(home).getContinents().size());

        click(recommended, R.id.later);
        programs = (WorkoutPrograms) shown(home, R.id.big_container);
        ViewGroup tabs = programs.getView().findViewById(R.id.tablayout);
        assertEquals(View.GONE, programs.getView().findViewById(R.id.no_program).getVisibility());
        assertTrue(texts(tabs).containsAll(Arrays.asList("Free WODs", "My plans", "Popular plans", "Performance")));
        // no program yet: the popular plans come first
        assertEquals(2, ((ViewPager) programs.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // The Popular plans page is index 2 of the four tabs, and it lists the plans by name.
        assertTrue(texts(child(programs, PopularProgramsList.class).getView()).contains("Mass builder"));
    }

    /** Choosing a plan unpaid meets the packages list; the purchase creates its program, then a second one. */
    @Test
    public void choosingAPlanNeedsAPurchaseThenCreatesThePrograms() {
        // The helpers are static and take the test itself, so they can reach its backend and
        // login.
        HomeActivity home = startAnswered(this, "wade");
        WorkoutPrograms programs = workoutHome(home);
        // Category 0, plan 0 is the gym plan. An unpaid user gets the packages list instead, and
        // no programs array has been created yet.
        choosePlan(home, programs, 0, 0);
        assertTrue(shown(home, R.id.big_container) instanceof AllPackagesList2);
        BackendStandIn.User u = backend.findUser("wade");
        assertFalse(u.data.has("programs"));

        // The purchase creates the program for the pending plan. program(u, 1) looks it up by
        // idworkout, not by its index.
        buy(home);
        assertEquals(1, u.data.getAsJsonArray("programs").size());
        assertEquals(101, program(u, 1).get("idplan").getAsInt());
        // The success screen's button returns to the workout home on the My plans tab, index 1.
        click(shown(home, R.id.full_container).getView(), R.id.btn_go_programs);
        programs = (WorkoutPrograms) shown(home, R.id.big_container);
        assertEquals(1, ((ViewPager) programs.getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(child(programs, MyWorkoutPlans.class).getView()).contains("Fat burner at the gym"));

        // now paid: a home plan is created at once, beside the gym one
        choosePlan(home, programs, 0, 1);
        // The second program gets idworkout 2 and idplan 102, and the screen stays on the workout
        // home.
        assertEquals(2, u.data.getAsJsonArray("programs").size());
        assertEquals(102, program(u, 2).get("idplan").getAsInt());
        assertTrue(shown(home, R.id.big_container) instanceof WorkoutPrograms);
    }

    /** Another gym plan replaces the gym program after the short questionnaire (expire mode). */
    @Test
    public void replacingTheGymProgramAsksTheQuestionsAgain() {
        // Rita already owns a gym program, so choosing another gym plan (category 1) first asks in
        // a dialog whether to replace it.
        HomeActivity home = startWithProgram(this, "rita");
        BackendStandIn.User u = backend.findUser("rita");
        choosePlan(home, (WorkoutPrograms) shown(home, R.id.big_container), 1, 0);
        click(latestDialog(), R.id.yes);
        // In replace mode isLastProgramExpire is set, so answerQuestionnaire skips the goal,
        // target, place and origin pages.
        answerQuestionnaire(home, 0);
        // The replacement is done once the waiting screen has left the fragment manager.
        waitFor(() -> count(home, WaitingAnimation.class) == 0);
        settle();
        assertTrue(shown(home, R.id.big_container) instanceof WorkoutPrograms);
        // The old program is replaced, not added to, and its days come from the b2 and b4 taps.
        assertEquals(1, u.data.getAsJsonArray("programs").size());
        JsonObject program = u.data.getAsJsonArray("programs").get(0).getAsJsonObject();
        assertEquals(201, program.get("idplan").getAsInt());
        assertEquals("2,4", program.get("trainingDays").getAsString());
        // the goal page is skipped: the user's goal stays
        assertEquals(1, u.goal);
    }

    /** The days editor is behind the dollar icon; after the purchase a program's days are changed. */
    @Test
    public void trainingDaysAreEditedByAPayingUser() {
        HomeActivity home = startAnswered(this, "edda");
        BackendStandIn.User u = backend.findUser("edda");
        // For an unpaid user the search icon on the workout home opens the packages list.
        click(workoutHome(home).getView(), R.id.search);
        assertTrue(shown(home, R.id.big_container) instanceof AllPackagesList2);
        buy(home);
        click(shown(home, R.id.full_container).getView(), R.id.btn_go_programs);
        choosePlan(home, (WorkoutPrograms) shown(home, R.id.big_container), 0, 0);
        // The values are ISO weekdays from 1 to 7, and other and third are the next two days with
        // wrap-around. For example, today 6 gives other 7 and third 1, and today 7 gives other 1
        // and third 2.
        int today = LocalDate.now().getDayOfWeek().getValue(), other = today % 7 + 1, third = other % 7 + 1;

        click(shown(home, R.id.big_container).getView(), R.id.search);
        clickPopupItem("Edit gym days");
        View days = shown(home, R.id.big_container).getView();
        // startAnswered stored today as the only training day, so today's tag starts selected.
        assertTrue(days.findViewWithTag("" + today).isSelected());
        days.findViewWithTag("" + other).performClick();
        days.findViewWithTag("" + third).performClick();
        // This tap deselects today, which leaves only the two later days.
        days.findViewWithTag("" + today).performClick();
        click(days, R.id.next);
        // The days are saved in ascending order, so today 6 is saved as "1,7".
        assertEquals(Math.min(other, third) + "," + Math.max(other, third), program(u, 1).get("trainingDays").getAsString());
        assertTrue(shown(home, R.id.big_container) instanceof WorkoutPrograms);
    }

    // ---- helpers (also used by WorkoutSessionJobsTest) ----

    /** One choice stays when the chosen row's holder shows another option by then, or the chosen row was bound anew. */
    @Test
    public void singleChoiceListsKeepOneChoiceWhenRowsAreRebound() {
        // The RecyclerView only supplies a context and a parent. Holders are created and bound by
        // hand, with no layout, to copy what scrolling does.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        ArrayList<Option> options = new ArrayList<>(Arrays.asList(new Option("A", 1), new Option("B", 2), new Option("C", 3)));
        QuestionAdapterDynamic questions = new QuestionAdapterDynamic(parent.getContext(), false, options);
        // Two holders are needed so that option A can stop being shown by any holder before C is
        // picked.
        QuestionAdapterDynamic.MyViewHolder row = questions.onCreateViewHolder(parent, 0), other = questions.onCreateViewHolder(parent, 0);
        questions.onBindViewHolder(row, 0);
        // This selects A while row shows it.
        row.itemView.findViewById(R.id.img_inspire).performClick();
        questions.onBindViewHolder(row, 1);  // scrolled: the holder shows B now
        questions.onBindViewHolder(other, 2);
        // Picking C must clear A in the data even though no holder shows A any more. The assertion
        // checks exactly that.
        other.itemView.findViewById(R.id.img_inspire).performClick();
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(options.get(0).isSelected(), options.get(1).isSelected(), options.get(2).isSelected()));

        // The second case is the programs list. The preselected current program must lose its
        // selection when another row is tapped.
        ArrayList<ProgramItem> programs = new ArrayList<>(Arrays.asList(new ProgramItem(), new ProgramItem()));
        programs.get(0).setSelected(true);  // the current program
        ProgramsListAdapter list = new ProgramsListAdapter(parent.getContext(), true, programs);
        ProgramsListAdapter.MyViewHolder first = list.onCreateViewHolder(parent, 0), second = list.onCreateViewHolder(parent, 0);
        list.onBindViewHolder(first, 0);
        list.onBindViewHolder(second, 1);
        second.itemView.findViewById(R.id.img_inspire).performClick();
        assertEquals(Arrays.asList(false, true), Arrays.asList(programs.get(0).isSelected(), programs.get(1).isSelected()));
    }

    /** A user who answered the workout questions in an earlier session (posted as the app posts them). */
    static HomeActivity startAnswered(AppTest test, String name) {
        // savedLogin stores a login, and its token is read back from the preferences to authorize
        // the direct request.
        test.savedLogin(name);
        String token = new LocalPreferences(RuntimeEnvironment.getApplication()).getLoginResponse().getToken();
        // num_days holds today's ISO weekday, so today counts as a training day in the tests that
        // follow.
        String answers = "{\"weight\":80,\"height\":180,\"morphotype\":2,\"workout_place\":1,\"origin\":3,\"physical_state\":2,"
                + "\"num_days\":[" + LocalDate.now().getDayOfWeek().getValue() + "],\"goal\":1,\"time\":2}";
        Request request = new Request.Builder().url(test.backend.baseUrl() + "v3/workout/save-questions")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), answers)).build();
        // try-with-resources closes the response. An IOException becomes an AssertionError, so the
        // helper needs no throws clause.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // LoginActivity starts with the saved login, and follow returns the HomeActivity it opens
        // next.
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        return follow(HomeActivity.class);
    }

    /** An answered user who chose a gym plan and bought it: the plan's program is made. */
    static HomeActivity startWithProgram(AppTest test, String name) {
        // The purchase makes the gym plan's program with idworkout 1, and the helper returns on
        // the workout home.
        HomeActivity home = startAnswered(test, name);
        choosePlan(home, workoutHome(home), 0, 0);
        buy(home);
        click(shown(home, R.id.full_container).getView(), R.id.btn_go_programs);
        return home;
    }

    static WorkoutPrograms workoutHome(HomeActivity home) {
        // The tab is searched for in the whole window's view tree. The workout home it opens is
        // then read from big_container.
        click(home.getWindow().getDecorView(), R.id.tab_new_feed);
        return (WorkoutPrograms) shown(home, R.id.big_container);
    }

    /** Every page of the questionnaire shown; the target is the option at targetPosition. */
    static void answerQuestionnaire(HomeActivity home, int targetPosition) {
        // child only finds pages the pager has already created. A page that is missing fails with
        // an AssertionError that lists the pages present.
        GetWorkoutProgramePagerHome pager = (GetWorkoutProgramePagerHome) shown(home, R.id.big_container);
        if (!pager.isLastProgramExpire) {
            // The goal is set by button two.
            click(child(pager, EditGoalForExercise.class).getView(), R.id.two);
            View target = child(pager, WhatIsYourTarget.class).getView();
            // The target list is a RecyclerView, so the option is tapped through its holder.
            clickItem(target.findViewById(R.id.follow_list), targetPosition, R.id.img_inspire);
            click(target, R.id.continues);
            View place = child(pager, WorkoutPlace.class).getView();
            click(place, R.id.a);
            click(place, R.id.continues);
        }
        // The height and weight are left as shown.
        click(child(pager, SelectHeightWeight.class).getView(), R.id.next);
        View days = child(pager, TimeInWeek.class).getView();
        // Days b2 and b4 are chosen.
        click(days, R.id.b2);
        click(days, R.id.b4);
        click(days, R.id.next);
        if (!pager.isLastProgramExpire) {
            View origin = child(pager, ColorActivity.class).getView();
            // The origin is the option at position 1.
            clickItem(origin.findViewById(R.id.follow_list), 1, R.id.img_inspire);
            click(origin, R.id.continues);
        }
        View state = child(pager, YourPhysicalState.class).getView();
        // The physical state is op2, and the time is the list's first option.
        click(state, R.id.op2);
        click(state, R.id.next);
        View time = child(pager, TimeOfWorkout.class).getView();
        clickItem(time.findViewById(R.id.follow_list), 0, R.id.img_inspire);
        click(time, R.id.continues);
    }

    /** Opens a popular plan's info pages and taps Start on the last one. */
    static void choosePlan(HomeActivity home, WorkoutPrograms programs, int category, int plan) {
        ((ViewPager) programs.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        // settle lets the pager create the Popular plans page before child looks for it.
        settle();
        RecyclerView categories = child(programs, PopularProgramsList.class).getView().findViewById(R.id.follow_list);
        // Holders exist only after a layout pass, and findViewHolderForAdapterPosition returns
        // null before one. The 50 ms advance runs that pass.
        advance(Duration.ofMillis(50));
        // Each category row holds its own nested recycler of plans. The plan's parent view opens
        // its info pages.
        clickItem(categories.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.recycler), plan, R.id.parent);
        ViewPager pages = shown(home, R.id.big_container).getView().findViewById(R.id.dot_pager);
        // The code jumps to the last info page, which is the one that carries Start.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        advance(Duration.ofMillis(50));
        // The pager's children follow creation order, not page order, so the code searches them
        // for a visible Start button.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View start = pages.getChildAt(i).findViewById(R.id.btn_start);
            if (start != null && start.getVisibility() == View.VISIBLE) {
                click(start, R.id.btn_start);
                return;
            }
        }
        throw new AssertionError("no Start on the last page");
    }

    /** Buys the first package of the packages list shown, through a paying store. */
    static void buy(HomeActivity home) {
        // The store is swapped for one that always succeeds. The nanoTime token differs on each
        // purchase, so a second buy in one test yields a distinct purchase.
        BillingClient.store = (a, sku) -> new Purchase(a.getPackageName(), sku.getSku(), "token-" + System.nanoTime());
        Fragment shown = shown(home, R.id.full_container);
        // The packages list may sit in full_container (when opened from the performance screens)
        // or in big_container.
        AllPackagesList2 list = (AllPackagesList2) (shown instanceof AllPackagesList2 ? shown : shown(home, R.id.big_container));
        // This takes the first package in the list's first page.
        clickItem(list.fragments.get(0).getView().findViewById(R.id.follow_list), 0, R.id.parent);
        click(list.getView(), R.id.btn_subscribe);
        // A completed purchase leaves PaymentSuccessScreen on top.
        assertTrue(shown(home, R.id.full_container) instanceof PaymentSuccessScreen);
    }

    static JsonObject program(BackendStandIn.User u, int idworkout) {
        // The array is searched by idworkout and returns the first match. An AssertionError names
        // the missing id.
        for (JsonElement e : u.data.getAsJsonArray("programs")) {
            if (e.getAsJsonObject().get("idworkout").getAsInt() == idworkout) return e.getAsJsonObject();
        }
        throw new AssertionError("no program " + idworkout);
    }

    static int count(HomeActivity home, Class<?> type) {
        int n = 0;
        // Only the activity's top-level fragments are counted, not any child fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) n++;
        return n;
    }

    /** The fragment of a type among another's children (a pager's pages). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // The first child of the type is returned. The error lists every child present, to show
        // which screen was reached instead.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getChildFragmentManager().getFragments());
    }

    /** Taps the view id inside the list's item at a position. */
    static void clickItem(RecyclerView list, int position, int id) {
        // The short advance lets the list lay out, so the holder exists. A null holder fails and
        // names the position.
        advance(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        click(holder.itemView, id);
    }

    /** The last dialog of a type still showing. */
    /** Taps a row of the popup list shown last. */
    private static void clickPopupItem(String title) {
        // The row is matched on its item's toString. getChildAt(i) lines up with position i only
        // while the list shows its first row at the top.
        ListView list = popupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                // settle runs whatever the row opens before the caller reads the screen.
                settle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }
}
