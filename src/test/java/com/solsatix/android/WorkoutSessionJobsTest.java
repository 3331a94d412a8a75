/*
 * Robolectric tests that play workout sessions from start to end, reusing WorkoutJobsTest's static
 * helpers to reach each starting state. play drives the WOD player in a loop: Start, then Done or
 * simulated time until the controls hide, then the feedback OK. confirm answers the dialogs that
 * guard skip buttons. After each flow the tests read the user's backend records (programs,
 * workoutLogs, wodRatings, performance). One test also reads the phone's SQLite database. Every
 * test starts from a screen that a helper leaves in big_container or full_container.
 */
package com.solsatix.android;

import static com.solsatix.android.WorkoutJobsTest.answerQuestionnaire;
import static com.solsatix.android.WorkoutJobsTest.buy;
import static com.solsatix.android.WorkoutJobsTest.child;
import static com.solsatix.android.WorkoutJobsTest.clickItem;
import static com.solsatix.android.WorkoutJobsTest.count;
import static com.solsatix.android.WorkoutJobsTest.find;
import static com.solsatix.android.WorkoutJobsTest.program;
import static com.solsatix.android.WorkoutJobsTest.shownDialog;
import static com.solsatix.android.WorkoutJobsTest.startAnswered;
import static com.solsatix.android.WorkoutJobsTest.startWithProgram;
import static com.solsatix.android.WorkoutJobsTest.workoutHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solsatix.android.database.DatabaseHelper;
import com.solsatix.android.dialogs.VideoVideoDialog;
import com.solsatix.android.fragments.WaitingAnimation;
import com.solsatix.android.fragments.paymentpackages.AllPackagesList2;
import com.solsatix.android.fragments.workout.FreeWodList;
import com.solsatix.android.fragments.workout.MyWorkoutPlans;
import com.solsatix.android.fragments.workout.WodExerciseDetailBackup;
import com.solsatix.android.fragments.workout.WorkoutPerformance;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.backend.BackendStandIn;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Workout jobs that play a session: today's session (with its rating), the simulator, a free WOD,
 * performance tracks, the coached session, an exercise video.
 */
@Config(qualifiers = "w360dp-h640dp")
public class WorkoutSessionJobsTest extends AppTest {

    /** Today's session through duration, protocol and the player to the saved session; its rating; the expired gate. */
    @Test
    public void todaysSessionIsPlayedSavedAndRatedUntilTheProgramExpires() {
        // Paul owns the gym program with idworkout 1, which starts on day 1.
        HomeActivity home = startWithProgram(this, "paul");
        BackendStandIn.User u = backend.findUser("paul");
        View gym = child((WorkoutPrograms) shown(home, R.id.big_container), MyWorkoutPlans.class).getView().findViewById(R.id.view_parent_gym);
        assertTrue(texts(gym).contains("day 1"));
        // The gym card's Start leads through a duration page and a protocol page before the player
        // opens.
        click(gym, R.id.btn_start);
        View duration = shown(home, R.id.big_container).getView();
        assertTrue(texts(duration).contains("How long do you want to train?"));
        click(duration, R.id.b);
        click(duration, R.id.continues);
        View protocol = shown(home, R.id.big_container).getView();
        click(protocol, R.id.complex);
        click(protocol, R.id.next);
        // The complex protocol plays three WODs.
        assertEquals(3, play(shown(home, R.id.full_container).getView()).size());
        // Finishing moves the program to day 2. The log keeps the finished day 1, and category 2
        // is recorded for this complex session.
        assertEquals(2, program(u, 1).get("day").getAsInt());
        JsonObject log = u.data.getAsJsonArray("workoutLogs").get(0).getAsJsonObject();
        assertEquals(1, log.get("idworkout").getAsInt());
        assertEquals(1, log.get("day").getAsInt());
        assertEquals(2, log.get("category").getAsInt());

        // The rating dialog opens after the session. Setting the bar is enough to send the rating,
        // and settle lets the request land.
        RatingDialog rating = shownDialog(RatingDialog.class);
        find(rating.getWindow().getDecorView(), RatingBar.class).setRating(4);
        settle();
        JsonObject rated = u.data.getAsJsonArray("wodRatings").get(0).getAsJsonObject();
        assertEquals(4, rated.get("rating").getAsInt());
        // One rating covers every WOD played, so the idwod array holds the three ids.
        assertEquals(3, rated.getAsJsonArray("idwod").size());
        gym = child(workoutHome(home), MyWorkoutPlans.class).getView().findViewById(R.id.view_parent_gym);
        assertTrue(texts(gym).contains("day 2"));

        // weeks later the subscription, and with it the program, has ended
        for (JsonElement e : u.data.getAsJsonArray("subscriptions")) {
            // Moving the dates 40 and 10 days into the past ends every subscription. The program's
            // start moves back with them.
            e.getAsJsonObject().addProperty("start", LocalDate.now().minusDays(40).toString());
            e.getAsJsonObject().addProperty("end", LocalDate.now().minusDays(10).toString());
        }
        program(u, 1).addProperty("start", LocalDate.now().minusDays(40).toString());
        gym = child(workoutHome(home), MyWorkoutPlans.class).getView().findViewById(R.id.view_parent_gym);
        click(gym, R.id.btn_start);
        // Start now asks first, and yes leads to the packages list.
        click(latestDialog(), R.id.yes);
        assertTrue(shown(home, R.id.big_container) instanceof AllPackagesList2);
    }

    /** The simulator is for paying users; after the purchase it plays WODs of the chosen muscles. */
    @Test
    public void simulatorNeedsAPurchaseThenPlaysTheChosenMuscles() {
        HomeActivity home = startAnswered(this, "simon");
        BackendStandIn.User u = backend.findUser("simon");
        openSimulator(workoutHome(home));
        assertTrue(shown(home, R.id.big_container) instanceof AllPackagesList2);
        buy(home);
        click(shown(home, R.id.full_container).getView(), R.id.btn_go_programs);

        // After the purchase the simulator asks for a place, muscles, duration and protocol in
        // turn.
        openSimulator((WorkoutPrograms) shown(home, R.id.big_container));
        View place = shown(home, R.id.big_container).getView();
        click(place, R.id.a);
        click(place, R.id.continues);
        View muscles = shown(home, R.id.big_container).getView();
        click(muscles, R.id.my_chest);
        click(muscles, R.id.btn_triceps);
        click(muscles, R.id.next);
        View duration = shown(home, R.id.big_container).getView();
        click(duration, R.id.a);
        click(duration, R.id.continues);
        View protocol = shown(home, R.id.big_container).getView();
        click(protocol, R.id.classic);
        click(protocol, R.id.next);
        // The player is opened asynchronously, so waitFor polls for it before settle lays it out.
        waitFor(() -> shown(home, R.id.full_container) instanceof WodExerciseDetailBackup);
        settle();
        // a warm-up, then the classic chest and triceps WOD
        List<String> wods = play(shown(home, R.id.full_container).getView());
        assertEquals(2, wods.size());
        assertEquals("Press strength", wods.get(1));
        JsonObject log = u.data.getAsJsonArray("workoutLogs").get(0).getAsJsonObject();
        // A simulator session belongs to no program, so its log has no idworkout. Its category is
        // 1 for the classic protocol, where the complex one gave 2.
        assertFalse(log.has("idworkout"));
        assertEquals(1, log.get("category").getAsInt());
    }

    /** A free WOD from the first tab, played to its end and logged. */
    @Test
    public void freeWodIsPlayedAndLogged() {
        HomeActivity home = startAnswered(this, "fred");
        // Position 1 of the Free WODs list is a single WOD.
        openFreeWod(home, 1);
        assertEquals(Collections.singletonList("Core blast"), play(shown(home, R.id.full_container).getView()));
        JsonObject log = backend.findUser("fred").data.getAsJsonArray("freeWodLogs").get(0).getAsJsonObject();
        assertEquals(2, log.get("idwod").getAsInt());
        assertEquals(3, log.get("rounds").getAsInt());
        // The log keeps the WOD id, its rounds and a positive duration in play.
        assertTrue(log.get("duration").getAsInt() > 0);
    }

    /**
     * Performance tracks from the questionnaire's pull-ups challenge: the picker, two sessions in the player with
     * their results, then the third session of an unpaid user meets the packages list.
     */
    @Test
    public void performanceTrackSessionsAndTheThirdSessionGate() {
        // Petra starts without answers. Target position 0 leads to the performance tracks instead
        // of a recommended program.
        HomeActivity home = startSignedIn("petra");
        BackendStandIn.User u = backend.findUser("petra");
        click(home.findViewById(R.id.full_container), R.id.stat_btn);
        click(shown(home, R.id.big_container).getView(), R.id.get_a_program);
        answerQuestionnaire(home, 0);
        assertEquals(1, count(home, WaitingAnimation.class));
        waitFor(() -> shown(home, R.id.big_container) instanceof WorkoutPerformance);
        settle();
        View tracks = shown(home, R.id.big_container).getView();
        assertTrue(texts(tracks).containsAll(Arrays.asList("Pull-ups", "Push-ups")));

        // The pull-ups image opens the rep picker in full_container.
        click(tracks, R.id.img_for_pull_ups);
        View picker = shown(home, R.id.full_container).getView();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(5);
        click(picker, R.id.next);
        JsonObject track = u.data.getAsJsonObject("performance").getAsJsonObject("1");
        // A picker value of 5 is stored as an answer of 6.
        assertEquals(6, track.get("answer").getAsInt());
        View player = startSession(home, "Pull-ups, part 2");
        // Exactly one player fragment is present.
        assertEquals(1, count(home, WodExerciseDetailBackup.class));
        assertEquals(Collections.singletonList("Pull-up sets"), play(player));
        // i_continue after the last WOD shows the count of sessions completed so far.
        click(player, R.id.i_continue);
        assertTrue(texts(shown(home, R.id.full_container).getView()).contains("Well done! 1 of 10 sessions of Pull-ups, part 2 completed."));
        // The result records WOD 31 with status 1.
        JsonObject result = track.getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals(31, result.get("wod").getAsInt());
        assertEquals(1, result.get("status").getAsInt());
        // After thanks, full_container must be hidden.
        click(shown(home, R.id.full_container).getView(), R.id.btn_thanks);
        assertFalse(home.findViewById(R.id.full_container).isShown());
        // touch sends a real touch event, so anything still covering the tab bar would catch it.
        touch(home.findViewById(R.id.tab_new_feed));  // nothing left over the tab bar: a finger reaches it
        assertTrue(shown(home, R.id.big_container) instanceof WorkoutPrograms);

        // the second session, skipped to its end and done
        openPullUps(home);
        player = startSession(home, "Pull-ups, part 2");
        // Skipping through the confirm dialog ends the session without playing it. It still
        // counts, and completed becomes 2.
        confirm(player, R.id.btn_next_wod);
        click(player, R.id.i_continue);
        assertEquals(2, track.get("completed").getAsInt());

        openPullUps(home);
        // The third session is gated for unpaid users. buy handles the list in full_container.
        click(shown(home, R.id.full_container).getView(), R.id.btn_start);
        assertTrue(shown(home, R.id.full_container) instanceof AllPackagesList2);
        buy(home);
        click(shown(home, R.id.full_container).getView(), R.id.btn_go_programs);
        openPullUps(home);
        player = startSession(home, "Pull-ups, part 2");
        assertEquals("Pull-up sets", ((TextView) player.findViewById(R.id.wod_title)).getText().toString());
    }

    /** Tracks tapped and screens left before their replies; the rep count and the session start rotated. */
    @Test
    public void performanceScreensLeftBeforeTheirRepliesOrRotated() {
        HomeActivity home = startWithProgram(this, "quinn");
        // The static cache is cleared, so the screens must fetch their data again.
        WorkoutPerformance.performanceDetailModel = null;  // as in a new process
        View programs = workoutHome(home).getView();
        // beforeTheReplies runs the taps while the responses are held back, and idle runs only the
        // queued main-thread work.
        beforeTheReplies(() -> {
            programs.findViewById(R.id.txt_tracks).performClick();
            idle();
            shown(home, R.id.full_container).getView().findViewById(R.id.img_for_pull_ups).performClick();
            idle();
            // With no data yet, tapping pull-ups leaves the tracks screen in place.
            assertTrue(shown(home, R.id.full_container) instanceof WorkoutPerformance);  // nothing to choose yet
            home.onBackPressed();
        });

        openPullUps(home);
        // recreate stands in for a rotation, and recreated returns the new activity instance.
        home.recreate();
        settle();
        HomeActivity rotated = recreated(home);
        View picker = shown(rotated, R.id.full_container).getView();
        assertEquals("Pull-ups", ((TextView) picker.findViewById(R.id.txt_push_pull_label)).getText().toString());
        // Next is tapped and the screen left before the save reply arrives. The answer must still
        // reach the backend.
        beforeTheReplies(() -> {
            picker.findViewById(R.id.next).performClick();
            rotated.onBackPressed();
        });
        assertTrue(backend.findUser("quinn").data.getAsJsonObject("performance").getAsJsonObject("1").has("answer"));

        openPullUps(rotated);
        rotated.recreate();
        settle();
        // After the rotation the session start shows a "Pull-ups, part" title. The part number is
        // not checked.
        View start = shown(recreated(rotated), R.id.full_container).getView();
        assertTrue(((TextView) start.findViewById(R.id.txt_title)).getText().toString().startsWith("Pull-ups, part "));
    }

    /**
     * The workout reminder opens the coached session; the calendar leads to today's exercises,
     * whose timer runs, whose sets are logged on the phone, and whose end is saved.
     */
    @Test
    public void coachedSessionFromTheWorkoutReminder() {
        startWithProgram(this, "carl");
        BackendStandIn.User u = backend.findUser("carl");
        // The reminder push carries the program id and day. Tapping it opens a HomeActivity on the
        // coach screen for that day.
        HomeActivity home = tapPush(Map.of("type", "time_to_workout", "itemId", 1, "day", "1"));
        View coach = shown(home, R.id.big_container).getView();
        assertTrue(texts(coach).contains("Legs, Glutes, Cardio"));
        click(coach, R.id.search);
        // The first calendar entry opens today's exercise overview.
        clickItem(shown(home, R.id.big_container).getView().findViewById(R.id.recycler), 0, R.id.img_inspire);
        View overview = shown(home, R.id.big_container).getView();
        assertTrue(texts(overview).contains("Jumping jacks"));
        click(overview, R.id.start);
        // Start asks for confirmation before the detail screen runs.
        click(latestDialog(), R.id.yes);
        View detail = shown(home, R.id.big_container).getView();
        TextView name = detail.findViewById(R.id.fss);
        assertEquals("Jumping jacks", name.getText().toString());

        // the warm-up runs its minute and rests 15 s; it and the next exercise are reported as done
        advance(Duration.ofSeconds(70));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rest_label).getVisibility());
        advance(Duration.ofSeconds(16));
        assertEquals("Arm circles", name.getText().toString());
        // The warm-up and the next exercise are each reported as done, which makes two entries.
        assertEquals(2, u.data.getAsJsonArray("doneExercises").size());

        // a counted set: done, its rest skipped, and the set is logged on the phone
        confirm(detail, R.id.action_next_ex);
        // next_set_btn marks the set done, and the confirmed rest_btn skips its rest.
        click(detail, R.id.next_set_btn);
        confirm(detail, R.id.rest_btn);
        // The set is written to the local ex_logs table as 1 set of 15 reps.
        Cursor logs = DatabaseHelper.getInstance(home).getReadableDatabase().rawQuery("SELECT no_sets, no_rabs FROM ex_logs", null);
        assertTrue(logs.moveToFirst());
        assertEquals(1, logs.getInt(0));
        assertEquals(15, logs.getInt(1));
        // The cursor is closed so the database can be used again later in the test.
        logs.close();

        // skipping from the counted exercise to a timed one starts its countdown
        advance(Duration.ofSeconds(1));
        // This loop skips exercises until the timed one comes up.
        while (!name.getText().toString().equals("Mountain climbers")) {
            confirm(detail, R.id.action_next_ex);
        }
        TextView time = detail.findViewById(R.id.exercise_time_status);
        // The text is read before and after 5 s of simulated time. A change shows the countdown
        // runs.
        String full = time.getText().toString();
        advance(Duration.ofSeconds(5));
        assertNotEquals(full, time.getText().toString());

        // skipping past the last exercise ends the session, which is saved
        for (int i = 0; i < 20 && !(shown(home, R.id.big_container) instanceof WorkoutPrograms); i++) {
            confirm(detail, R.id.action_next_ex);
        }
        // Saving the finished session moves the program to day 2.
        assertEquals(2, program(u, 1).get("day").getAsInt());
    }

    /** The exercise shown in the WOD opens its video. */
    @Test
    public void exerciseVideoOpensFromTheWod() {
        HomeActivity home = startAnswered(this, "vera");
        // Position 0 is a free WOD that begins with jumping jacks.
        openFreeWod(home, 0);
        click(shown(home, R.id.full_container).getView(), R.id.exercise_icon);
        VideoVideoDialog video = follow(VideoVideoDialog.class);
        // The video path is the public videos base URL joined with the exercise's file name.
        assertEquals(LoginActivity.getPublicUrls(home).getVideos() + "/ex_jumping_jacks.mp4",
                shadowOf((VideoView) video.findViewById(R.id.videoview)).getVideoPath());
        click(video.getWindow().getDecorView(), R.id.imageView6);
        // The dialog's close image finishes its activity.
        assertTrue(video.isFinishing());
    }

    // ---- helpers ----

    private static void openFreeWod(HomeActivity home, int position) {
        // The Free WODs page is tab 0. settle lets its list fragment be created before child looks
        // it up.
        WorkoutPrograms programs = workoutHome(home);
        ((ViewPager) programs.getView().findViewById(R.id.viewpager)).setCurrentItem(0);
        settle();
        clickItem(child(programs, FreeWodList.class).getView().findViewById(R.id.follow_list), position, R.id.roundedCornerImageView3);
    }

    private static void openSimulator(WorkoutPrograms programs) {
        ((ViewPager) programs.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        click(child(programs, MyWorkoutPlans.class).getView(), R.id.workoutsimulator);
    }

    /**
     * Plays every WOD of the player: Start, Done for counted exercises and to skip rests, time for
     * timed ones, then "OK" as feedback. Returns the titles of the WODs played.
     */
    private static List<String> play(View player) {
        // steps is not reset between WODs, so the 1000 cap covers the whole run. If the loop only
        // advances, that is at most 1000 × 5 s, about 83 minutes of simulated time.
        List<String> titles = new ArrayList<>();
        int steps = 0;
        // Each pass of the outer loop plays one WOD. The controls stay visible until the last WOD
        // and its feedback are done.
        while (player.findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
            titles.add(((TextView) player.findViewById(R.id.wod_title)).getText().toString());
            click(player, R.id.btn_start);
            while (player.findViewById(R.id.controls).getVisibility() == View.VISIBLE) {
                if (++steps > 1000) throw new AssertionError("the WOD does not end");
                // A visible Done means a counted exercise or a rest to skip. Otherwise the timed
                // exercise gets 5 more seconds.
                if (player.findViewById(R.id.btn_done).getVisibility() == View.VISIBLE) click(player, R.id.btn_done);
                else advance(Duration.ofSeconds(5));
            }
            // Feedback appears after a WOD and must be answered before the next WOD's controls
            // show.
            if (player.findViewById(R.id.feedback_parent).getVisibility() == View.VISIBLE) click(player, R.id.feedback_ok);
        }
        return titles;
    }

    /** The track's session start shows its part; Start leads (after the waiting screen) to the player. */
    /** The workout home's performance tracks, then the pull-ups track. */
    private static void openPullUps(HomeActivity home) {
        // The tracks button is on the workout home in big_container. The track list and the
        // pull-ups picker open in full_container.
        click(shown(home, R.id.big_container).getView(), R.id.txt_tracks);
        click(shown(home, R.id.full_container).getView(), R.id.img_for_pull_ups);
    }

    private static View startSession(HomeActivity home, String part) {
        // The session start in full_container must name the expected part before Start is tapped.
        View start = shown(home, R.id.full_container).getView();
        assertTrue(texts(start).contains(part));
        click(start, R.id.btn_start);
        // A waiting screen comes first, so this polls for the player before returning its view.
        waitFor(() -> shown(home, R.id.full_container) instanceof WodExerciseDetailBackup);
        settle();
        return shown(home, R.id.full_container).getView();
    }

    /** Taps a button that asks first, and confirms. */
    private static void confirm(View root, int id) {
        click(root, id);
        // The guard is the dialog opened last, and its ok button confirms.
        click(latestDialog(), R.id.ok);
    }
}
