package com.solsatix.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.solsatix.android.fragments.nutrition.QuestionsPager;
import com.solsatix.android.fragments.nutrition.RecipePlanDetailV3;
import com.solsatix.android.fragments.workout.WorkoutProgramInfos;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.android.models.jsonmodels.LoginResponce;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Shared by the tests: the backend stand-in, a signed-in start, and waiting for the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start();
        backend.reset();
        ApiClient.BASE_URL = backend.baseUrl();
        // Robolectric keeps the app's static fields from test to test; a new process starts with these.
        LoginActivity.user = null;
        HomeActivity.IS_USER_USING_FREE_TRIAL = true;
        HomeActivity.PROGRAM_ID_SELECTED = "";
        WorkoutProgramInfos.programIDSelected = null;
        WorkoutPrograms.firstProgramsCreated = false;
        RecipePlanDetailV3.SELECTED_NUTRITION_PLAN_ID = null;
    }

    /** The store refuses purchases again, as the billing stand-in does unless a test pays. */
    @After
    public void unpaid() {
        BillingClient.store = (activity, sku) -> null;
    }

    /** Runs the main looper until the app waits for nothing: no call in flight, no task due. */
    protected static void settle() {
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            sleep(busy ? 20 : 5);
        }
    }

    /** Runs what is due on the main looper, without waiting for the network. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Steps a user takes while the backend holds its replies back; the replies arrive after them. */
    protected void beforeTheReplies(Runnable steps) {
        synchronized (backend) {
            steps.run();
        }
        settle();
    }

    /** Points the app at a local port where nothing answers, so that its requests fail. */
    protected static void backendUnreachable() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            ApiClient.BASE_URL = "http://localhost:" + free.getLocalPort() + "/";
        }
    }

    /** The activity that Android made anew, with the screens that it restored, once this one was recreated (a rotation). */
    protected static <T extends Activity> T recreated(T old) {
        ActivityController<T> controller = ReflectionHelpers.getField(shadowOf(old), "controller");
        return controller.get();
    }

    /** Lets time pass on the main looper (timers, delayed screens), settling the network too. */
    protected static void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        settle();
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity that the last one started, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return activity;
    }

    /** A user of the stand-in with its saved login, as after an earlier session of the app. */
    protected BackendStandIn.User savedLogin(String username) {
        BackendStandIn.User u = backend.addUser(username, username + "@example.com", "secret1");
        LoginResponce login = new Gson().fromJson(backend.loginFor(u), LoginResponce.class);
        new LocalPreferences(RuntimeEnvironment.getApplication()).saveLoginResponse(login);
        return u;
    }

    /** The app started from its launcher with a saved login: the home screen after it loaded. */
    protected HomeActivity startSignedIn(String username) {
        savedLogin(username);
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        return follow(HomeActivity.class);
    }

    /** The user taps a push with this data: the app's own push handler starts HomeActivity. */
    protected static HomeActivity tapPush(Map<String, ?> data) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        OneSignal.handlePush(new JSONObject(data), true);
        return follow(HomeActivity.class);
    }

    /** The fragment shown in a container of the activity. */
    protected static Fragment shown(FragmentActivity a, int containerId) {
        return a.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The texts a user sees in a view tree. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A finger's tap at the middle of the view, reaching whatever lies on top there. */
    protected static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The window of the dialog shown last. */
    protected static View latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    /** The dialog of this type that was shown last and still shows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T shownDialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return (T) shown.get(i);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The list of the popup shown last (an androidx PopupMenu, which Robolectric doesn't shadow). */
    protected static ListView popupList() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(AppTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> windows = ReflectionHelpers.getField(global, "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            ListView list = find(windows.get(i), ListView.class);
            if (list != null) return list;
        }
        throw new AssertionError("no popup list");
    }

    /** The page a QuestionsPager shows. */
    protected static View page(QuestionsPager questions) {
        ViewPager pager = questions.pagerBullet;
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The first view of this type in a view tree, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
        settle();
    }
}
