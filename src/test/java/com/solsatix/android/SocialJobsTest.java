/*
 * Exercises the social features for a seeded user whose saved login is restored before each
 * scenario: tapped pushes route HomeActivity to a fragment or dialog, program invitations are
 * accepted, chat pages load and send, event participation toggles, and inspirations are liked,
 * shared, commented on and deleted. Each scenario drives the UI through AppTest helpers (tapPush,
 * click, settle, texts, shown, follow). It then checks the result twice, once on screen and once
 * in the backend's per-user JSON data that the app's requests changed. The private helpers read
 * that JSON (an event's going list, an inspiration's likedBy and sharedBy arrays) by matching user
 * ids.
 */
package com.solsatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.solsatix.android.dialogs.ProgramInvitationAccepted;
import com.solsatix.android.dialogs.ProgramInvitationReceived;
import com.solsatix.android.fragments.general.EditGoal;
import com.solsatix.android.fragments.general.SelectHeightWeightNutrition;
import com.solsatix.android.fragments.nutrition.MealsList;
import com.solsatix.android.fragments.profile.EditProfileFragment;
import com.solsatix.android.fragments.unused.ChatDetailScreen;
import com.solsatix.android.fragments.unused.EventDetailScreen;
import com.solsatix.android.fragments.unused.InspironDetailFragment;
import com.solsatix.android.fragments.workout.CoachOrCustomWorkout;
import com.solsatix.android.models.jsonmodels.LoginResponce;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/** Notifications, program invitation, chat, events, inspirations: alex of the social seed. */
public class SocialJobsTest extends AppTest {

    /** alex used the app before (saved login, the app's public data); the app's process has ended since. */
    private void alexUsedTheAppBefore() {
        // The backend's own login response for the user is parsed, so the saved token and user
        // fields match what a real log-in would have stored.
        LoginResponce login = new Gson().fromJson(backend.loginFor(backend.findUser("alex")), LoginResponce.class);
        new LocalPreferences(RuntimeEnvironment.getApplication()).saveLoginResponse(login);
        // setup drives LoginActivity to resumed, and settle lets its requests and any follow-up
        // navigation finish before the static state is reset.
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        // Only the static field is cleared; the preferences saved above remain, so every later tap
        // has to work from the stored login.
        LoginActivity.user = null;
    }

    /** alex taps a push: the app's handler starts HomeActivity with its data. */
    private HomeActivity tap(String type, int itemId, String day) {
        // Map.of is immutable and rejects null values, so it is copied into a HashMap and the
        // optional day key is added only when given.
        Map<String, Object> data = new HashMap<>(Map.of("type", type, "itemId", itemId,
                "sub", "sub_1", "senderName", "Sofia Reyes", "senderPhoto", "sofia.jpg"));
        if (day != null) data.put("day", day);
        // tapPush hands the data to the push handler as a tap and returns the HomeActivity that
        // handler starts.
        return tapPush(data);
    }

    /**
     * Returns null when big_container holds no fragment, so the assertions compare screens by
     * class and never dereference a missing fragment.
     */
    private static Class<?> screen(HomeActivity home) {
        Fragment f = shown(home, R.id.big_container);
        return f == null ? null : f.getClass();
    }

    private static boolean tabSelected(HomeActivity home, int textId) {
        // A bottom tab counts as selected when its label is drawn in R.color.orange; the resolved
        // colour ints are compared, so the check depends on that colour resource.
        return ((TextView) home.findViewById(textId)).getCurrentTextColor() == ContextCompat.getColor(home, R.color.orange);
    }

    @Test
    public void eachNotificationTypeOpensItsScreen() {
        alexUsedTheAppBefore();
        // Each tap starts a new HomeActivity, and every item id used here has to exist in the seed
        // data for the screen to load.
        assertEquals(ChatDetailScreen.class, screen(tap("message", 14, null)));
        assertEquals(EditGoal.class, screen(tap("changefocus", 1, null)));
        HomeActivity home = tap("user", 2, null);
        assertEquals(EditProfileFragment.class, screen(home));
        assertTrue(tabSelected(home, R.id.txt_profile));
        assertEquals(EventDetailScreen.class, screen(tap("event", 1, null)));
        home = tap("feed", 1, null);
        assertTrue(tabSelected(home, R.id.txt_feed));
        // The feed tab is tapped while the feed is already showing, and the shown fragment must
        // keep its class.
        Class<?> feed = screen(home);
        click(home.getWindow().getDecorView(), R.id.feed);
        assertEquals(screen(home), feed);
        assertEquals(CoachOrCustomWorkout.class, screen(tap("time_to_workout", 1, "1")));
        // Some types open no screen: this one shows a dialog carrying the payment renewal text,
        // and the two invitation types show their own dialog classes.
        tap("new_sca_alert", 1, null);
        assertTrue(texts(latestDialog()).contains(RuntimeEnvironment.getApplication().getString(R.string.payment_renew_required)));
        tap("gold_subscription", 1, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgramInvitationReceived);
        tap("gold_subscription_acceptance", 1, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgramInvitationAccepted);
        assertEquals(InspironDetailFragment.class, screen(tap("inspiration", 1, null)));
        assertEquals(MealsList.class, screen(tap("validate_your_meal", 1, "1")));
        assertEquals(MealsList.class, screen(tap("time_to_eat", 1001, "1")));  // no meal named: the day's meals
        assertEquals(SelectHeightWeightNutrition.class, screen(tap("change_weight", 1, null)));
        // Activities queued by the earlier taps are dropped, so follow can only match the one
        // started by the push without data.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        OneSignal.handlePush(null, true);  // a push without data opens the home screen
        follow(HomeActivity.class);
    }

    @Test
    public void programInvitationReceivedIsAcceptedAndAcceptanceShown() {
        alexUsedTheAppBefore();
        HomeActivity home = tap("gold_subscription", 1, null);
        Dialog received = ShadowDialog.getLatestDialog();
        assertTrue(received instanceof ProgramInvitationReceived);
        // The title is built from the push's senderName value.
        assertEquals("Sofia Reyes has invited you", ((TextView) received.findViewById(R.id.title)).getText().toString());
        // The button sits in the dialog's window, not the activity's, so click is given the
        // dialog's root view.
        click(received.findViewById(R.id.gotit).getRootView(), R.id.gotit);
        assertFalse(received.isShowing());
        // Accepting stores the inviter's id as the partner in the invited user's backend data; the
        // profile then counts one partner.
        assertEquals(backend.findUser("sofia").id, backend.findUser("alex").data.get("partner").getAsInt());
        click(home.getWindow().getDecorView(), R.id.btn_my_profile);
        assertTrue(texts(shown(home, R.id.big_container).getView()).contains("1 Partners"));

        tap("gold_subscription_acceptance", 1, null);
        Dialog accepted = ShadowDialog.getLatestDialog();
        assertTrue(accepted instanceof ProgramInvitationAccepted);
        assertEquals("Sofia Reyes has accepted your invitation", ((TextView) accepted.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void programInvitationAcceptanceThatFailsIsReported() throws Exception {
        alexUsedTheAppBefore();
        tap("gold_subscription", 1, null);
        Dialog received = ShadowDialog.getLatestDialog();
        // From here on, requests fail, so the acceptance request made by the click below cannot
        // succeed.
        backendUnreachable();
        click(received.findViewById(R.id.gotit).getRootView(), R.id.gotit);
        // The failure is reported in a new dialog that replaces the invitation as the latest one.
        // Only that it differs and is showing is checked, not its text.
        assertNotEquals(received, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chatShowsTheConversationLoadsOlderPagesAndSends() {
        alexUsedTheAppBefore();
        HomeActivity home = tap("message", 14, null);
        View root = home.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.follow_list);
        assertTrue(texts(root).contains("Sofia Reyes"));
        // The chat opens with a page of 10 messages.
        assertEquals(10, list.getAdapter().getItemCount());

        list.fling(0, -8000);  // to the top: the older page goes above
        // The time lets the fling finish and the older-page request complete; the count rising
        // from 10 to 14 means that page held 4 messages.
        advance(Duration.ofSeconds(2));
        assertEquals(14, list.getAdapter().getItemCount());
        // texts only sees bound views, so the list is scrolled to position 0 to lay out the oldest
        // message before its text is read.
        list.scrollToPosition(0);
        advance(Duration.ofMillis(100));
        assertTrue(texts(list).contains("Hi Alex, welcome to the group!"));

        // The backend's message count is recorded first and serves as the baseline for both sends.
        int sent = backend.findUser("alex").data.getAsJsonArray("messages").size();
        click(root, R.id.action_send);  // nothing written: nothing sent
        assertEquals(sent, backend.findUser("alex").data.getAsJsonArray("messages").size());

        ((EditText) root.findViewById(R.id.chat_edit_text)).setText("Yes, Thursday evening?");
        click(root, R.id.action_send);
        JsonArray mine = backend.findUser("alex").data.getAsJsonArray("messages");
        assertEquals(sent + 1, mine.size());
        JsonObject last = mine.get(mine.size() - 1).getAsJsonObject();
        assertEquals("Yes, Thursday evening?", last.get("content").getAsString());
        assertEquals(backend.findUser("sofia").id, last.get("to").getAsInt());
        // The sent message is appended locally as well (14 + 1 = 15), and the input is cleared
        // afterwards.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("", ((EditText) root.findViewById(R.id.chat_edit_text)).getText().toString());
    }

    /** Pushes arriving while the app is open: sofia's message joins the open chat, an inspiration lights the feed tab. */
    @Test
    public void receivedPushesReachTheOpenChatAndTheTabs() throws Exception {
        alexUsedTheAppBefore();
        HomeActivity home = tap("message", 14, null);
        RecyclerView list = home.findViewById(R.id.follow_list);
        int sofia = backend.findUser("sofia").id;
        // The message is sent through the app's own API client with a token issued for the other
        // user, so it exists on the server before the push names its id.
        ResponseBody sent = ApiClient.getClient().create(ApiInterface.class)
                .sendMessage("Bearer " + backend.issueToken(backend.findUser("sofia")), backend.findUser("alex").id, "See you at six!").execute().body();
        int id = new Gson().fromJson(sent.string(), JsonObject.class).get("idmessage").getAsInt();
        // The false flag, in contrast to the true used for taps, delivers the push to the running
        // app, which adds the message to the open chat (10 + 1 = 11).
        OneSignal.handlePush(new JSONObject(Map.of("type", "message", "itemId", id, "partner", sofia)), false);
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("See you at six!"));

        // notif_1 is the feed tab's badge; it starts hidden and only the inspiration push may make
        // it visible.
        View badge = home.findViewById(R.id.notif_1);
        assertFalse(badge.isShown());
        OneSignal.handlePush(new JSONObject(Map.of("type", "inspiration", "itemId", 1)), false);
        settle();
        assertTrue(badge.isShown());
        OneSignal.handlePush(null, false);  // a push without data changes nothing
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void eventDetailJoinLeaveAndTheEmailGate() {
        alexUsedTheAppBefore();
        HomeActivity home = tap("event", 1, null);
        View root = home.getWindow().getDecorView();
        TextView going = root.findViewById(R.id.btn_going);
        assertTrue(texts(root).contains("Main gate, City Park"));
        // The seed lists 2 participants; joining makes 3, and a second click returns to 2, both on
        // screen and in the backend.
        assertTrue(texts(root).contains("2 people going"));
        assertEquals("Going", going.getText().toString());

        click(root, R.id.btn_going);
        assertTrue(texts(root).contains("3 people going"));
        assertEquals("Cancel participation", going.getText().toString());
        assertTrue(goingToEvent1("alex"));

        click(root, R.id.btn_going);
        assertTrue(texts(root).contains("2 people going"));
        assertFalse(goingToEvent1("alex"));

        backend.findUser("alex").status = 0;  // e-mail not confirmed
        // The event screen is opened anew after the status change, and the join then stops at a
        // dialog asking for e-mail confirmation without reaching the backend.
        root = tap("event", 1, null).getWindow().getDecorView();
        click(root, R.id.btn_going);
        assertTrue(texts(latestDialog()).contains("Please confirm your e-mail address first."));
        assertFalse(goingToEvent1("alex"));

        backend.findUser("alex").status = 1;
        HomeActivity rotated = tap("event", 1, null);
        // The click and a recreate, as happens on rotation, both run inside beforeTheReplies. The
        // assertion below then requires the join to be recorded anyway.
        beforeTheReplies(() -> {
            rotated.findViewById(R.id.btn_going).performClick();
            rotated.recreate();
            idle();
        });
        assertTrue(goingToEvent1("alex"));
    }

    private boolean goingToEvent1(String username) {
        // Only the first event in the event owner's data is inspected. An empty going list yields
        // false, and a match returns at once.
        for (JsonElement e : backend.findUser("sofia").data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("going")) {
            if (e.getAsInt() == backend.findUser(username).id) return true;
        }
        return false;
    }

    @Test
    public void inspirationLikeShareCommentZoomAndDeleteOwn() throws Exception {
        alexUsedTheAppBefore();
        HomeActivity home = tap("inspiration", 1, null);
        View root = home.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.follow_list);
        assertTrue(shown(home, R.id.big_container) instanceof InspironDetailFragment);
        assertTrue(texts(root).contains("Sofia Reyes"));
        assertEquals(11, list.getAdapter().getItemCount());  // the header, then the 10 newest comments
        // seen is the backend's own JsonObject rather than a copy, so the checks below observe the
        // backend's later changes without fetching it again.
        JsonObject seen = inspiration("sofia", 0);

        click(root, R.id.p_like);
        assertTrue(root.findViewById(R.id.p_like).isSelected());
        // The like is reflected at once in the selected state and the count; a second click takes
        // it back on both sides.
        assertEquals("3", ((TextView) root.findViewById(R.id.txt_likes)).getText().toString());
        assertTrue(has(seen.getAsJsonArray("likedBy"), "alex"));
        click(root, R.id.p_like);
        assertFalse(root.findViewById(R.id.p_like).isSelected());
        assertFalse(has(seen.getAsJsonArray("likedBy"), "alex"));

        click(root, R.id.textView3);  // the image, full size
        // follow returns the started ZoomAbleImageView, whose url extra names the full-size image.
        ZoomAbleImageView zoom = follow(ZoomAbleImageView.class);
        assertTrue(zoom.getIntent().getStringExtra("url").endsWith("/inspiration_1.jpg"));

        click(root, R.id.p_share);  // shared out through the FileProvider, and on the server
        assertTrue(has(seen.getAsJsonArray("sharedBy"), "alex"));
        // The chooser is started only after the picture has been saved, so the test waits until an
        // activity is queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, and the image is read from that intent's
        // EXTRA_STREAM.
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The authority must resolve to a provider in the app's own package, which means the share
        // goes through the app's FileProvider.
        assertEquals(home.getPackageName(), home.getPackageManager().resolveContentProvider(image.getAuthority(), 0).packageName);
        try (Cursor c = home.getContentResolver().query(image, null, null, null, null)) {
            assertTrue(c.moveToFirst() && c.getLong(c.getColumnIndex(OpenableColumns.SIZE)) > 0);  // the saved picture
        }
        // Sharing is a toggle on the server: a second share removes the user from sharedBy.
        click(root, R.id.p_share);
        assertFalse(has(seen.getAsJsonArray("sharedBy"), "alex"));

        ((EditText) root.findViewById(R.id.comment_text)).setText("Which trail is it?");
        click(root, R.id.p_comment);
        JsonArray comments = seen.getAsJsonArray("comments");
        assertEquals("Which trail is it?", comments.get(comments.size() - 1).getAsJsonObject().get("content").getAsString());
        // The comment is added to the server's array and to the list (11 + 1 = 12).
        assertEquals(12, list.getAdapter().getItemCount());

        root = tap("inspiration", 3, null).getWindow().getDecorView();  // alex's own
        click(root, R.id.icon_more);
        // The first popup entry leads to a confirmation dialog, and its yes button deletes the
        // user's inspiration, leaving the backend array empty.
        clickFirstItemOfPopup();
        click(latestDialog(), R.id.yes);
        assertEquals(0, backend.findUser("alex").data.getAsJsonArray("inspirations").size());
    }

    private JsonObject inspiration(String author, int index) {
        // Gson's JsonArray.get throws IndexOutOfBoundsException when the index is past the end, so
        // a missing seed entry fails the test here.
        return backend.findUser(author).data.getAsJsonArray("inspirations").get(index).getAsJsonObject();
    }

    /**
     * The username is looked up again on each pass and compared with each id by int value.
     */
    private boolean has(JsonArray ids, String username) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == backend.findUser(username).id) return true;
        }
        return false;
    }

    /** Taps the first entry of the popup menu on screen (the newest window). */
    private static void clickFirstItemOfPopup() {
        // popupList comes from AppTest and finds the list inside the newest popup window.
        ListView menu = popupList();
        // The item click needs the menu's first child to be laid out; settle afterwards lets the
        // click's effects run.
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));
        settle();
    }
}
