/*
 * Drives the account flows of the app end to end under Robolectric. Each test starts an activity,
 * clicks views by id, and uses follow to take the activity that the last screen started. It checks
 * both what the screens show and the user records held by BackendStandIn. Every helper builds on
 * AppTest's click, settle and follow, so the main looper runs until no HTTP call is pending before
 * the next assertion. The sign-up tests share openSignUp, pickFromGallery and submitForm, which
 * walk the launcher link, the photo step and the form in the order the screens appear.
 */
package com.solsatix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.solsatix.android.fragments.general.ConfidentialSettings;
import com.solsatix.android.fragments.general.DobAndGenderActivity;
import com.solsatix.android.fragments.general.SignupForm;
import com.solsatix.android.fragments.nutrition.NutritionParentTabs;
import com.solsatix.android.fragments.nutrition.RecipePlansListV3;
import com.solsatix.android.fragments.profile.EditProfileFragment;
import com.solsatix.android.fragments.unused.AddShortInfo;
import com.solsatix.android.fragments.unused.PackageInfoPagerHome;
import com.solsatix.android.fragments.workout.WorkoutPrograms;
import com.solsatix.backend.BackendStandIn;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

/** Forgotten password, sign up by e-mail, Google sign-in, a lost session, the tab bar, push. */
public class AccountJobsTest extends AppTest {

    /**
     * Both answers come back in the same kind of dialog on the same LoginActivity. A known address
     * gets the reset message and marks the user; an unknown one gets the server's refusal text.
     */
    @Test
    public void forgottenPasswordSendsTheServersAnswer() {
        // The account is registered before the request, so the backend can match the address in
        // the first round.
        backend.addUser("kim", "kim@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the requests LoginActivity makes on start finish before the forgotten-password
        // dialog is opened.
        settle();

        askNewPassword(login, "kim@example.com");
        assertTrue(texts(latestDialog()).contains("We sent a link to reset your password to kim@example.com."));
        // The flag on the user record shows the backend received the request, not only that the
        // app printed a message.
        assertNotNull(backend.findUser("kim").data.get("passwordResetRequested"));

        askNewPassword(login, "nobody@example.com");
        assertTrue(texts(latestDialog()).contains("No account uses this e-mail address."));
    }

    @Test
    @Config(shadows = DecodeFileAsAndroidDoes.class)
    public void signUpByEmailWithPhotoThenConfidentialityAndHome() throws Exception {
        // openSignUp lands on MainActivity, whose container starts with AddShortInfo, the step
        // holding the name and the photo.
        MainActivity main = openSignUp();
        assertTrue(shown(main, R.id.container) instanceof AddShortInfo);
        ((EditText) main.findViewById(R.id.complete_name)).setText("Jo Walker");

        // The photo: gallery → uCrop → upload on Next.
        pickFromGallery(main);
        // The gallery answer makes MainActivity start uCrop for a result. That request is run as a
        // real UCropActivity, and its result code and intent are fed back to MainActivity as
        // Android would deliver them.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
        // The cropped file is read here, through the Uri that UCrop.getOutput returns, so its
        // bytes can later be compared with the file the backend stored.
        byte[] cropped = Files.readAllBytes(new File(UCrop.getOutput(shadowOf(cropper).getResultIntent()).getPath()).toPath());
        // Next uploads the photo and replaces AddShortInfo with SignupForm in the same container.
        click(main.findViewById(R.id.container), R.id.next);
        assertTrue(shown(main, R.id.container) instanceof SignupForm);

        // The form, with the terms shown from its link.
        View form = main.findViewById(R.id.container);
        // The terms dialog is opened from its link and closed with its ok button before the form
        // is filled.
        click(form, R.id.textView141);
        assertTrue(String.join(" ", texts(latestDialog())).contains("Terms of service"));
        latestDialog().findViewById(R.id.ok).performClick();
        submitForm(form, "jo@example.com");
        assertTrue(shown(main, R.id.container) instanceof ConfidentialSettings);

        View confidential = main.findViewById(R.id.container);
        // One tap on this box is enough for all five confidentiality answers asserted below to be
        // true.
        confidential.findViewById(R.id.check_confidential_info).performClick();
        click(confidential, R.id.validate);
        // HomeActivity has to be the next started activity, so follow consumes it first. The
        // following getNextStartedActivity then returns CongratulateScreen, which proves the order
        // in which they were started.
        HomeActivity home = follow(HomeActivity.class);  // started last, clearing the task
        assertEquals(CongratulateScreen.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The username comes from the form's et_username, not from the full name typed on the
        // first step.
        assertEquals("jowalker", HomeActivity.getSelfResponse(home).getUsername());

        BackendStandIn.User u = backend.findUser("jo@example.com");
        assertEquals("Jo Walker", u.fullname);
        assertEquals(main.getString(R.string.best_decission), u.description);
        // Dialog months count from zero, so updateDate(1992, 2, 5) in submitForm means March. The
        // backend stores it as 1992-3-5, without zero padding.
        assertEquals("1992-3-5", u.dob);
        // download fetches the stored profile image over HTTP. Its bytes must equal the cropped
        // file exactly.
        assertArrayEquals(cropped, download("images/profile/" + u.photo));
        JsonObject answers = u.data.getAsJsonObject("confidentiality");
        // Each key is passed as the assertion message, so a failure names the answer that was
        // false.
        for (String k : new String[]{"name", "bio", "goals", "allergies", "sports"}) {
            assertTrue(k, answers.get(k).getAsBoolean());
        }
    }

    /** A cancelled crop signs up without a photo; an address with a sub-domain and capitals is valid. */
    @Test
    public void signUpWithTheCropCancelledAndACapitalisedSubdomainAddress() throws Exception {
        // Same path as the photo test up to the gallery answer, but without the decodeFile shadow.
        MainActivity main = openSignUp();
        ((EditText) main.findViewById(R.id.complete_name)).setText("Jo Walker");
        pickFromGallery(main);
        // RESULT_CANCELED with a null intent is what a crop closed without saving returns. The app
        // must go on without any photo.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        click(main.findViewById(R.id.container), R.id.next);
        assertTrue(shown(main, R.id.container) instanceof SignupForm);

        submitForm(main.findViewById(R.id.container), "Jo.Walker@Mail-Box.Example.co.uk");
        assertTrue(shown(main, R.id.container) instanceof ConfidentialSettings);
        // With no upload, the backend's record holds an empty photo name.
        assertEquals("", backend.findUser("Jo.Walker@Mail-Box.Example.co.uk").photo);
    }

    /**
     * The second sign-in with the same address must skip DobAndGenderActivity. follow throws
     * unless HomeActivity is the very next started activity.
     */
    @Test
    public void googleSignInAsksBirthDateAndGenderOnceThenGoesHome() {
        signInWithGoogle("gina@example.com");
        DobAndGenderActivity dob = follow(DobAndGenderActivity.class);
        ((DatePicker) dob.findViewById(R.id.date_picker)).updateDate(1990, 4, 17);
        dob.findViewById(R.id.rb_female).performClick();
        // The policy text is tapped before btn_continue, in the same order a user would follow.
        dob.findViewById(R.id.txt_policy).performClick();
        click(dob.getWindow().getDecorView(), R.id.btn_continue);
        HomeActivity home = follow(HomeActivity.class);
        assertEquals("gina", HomeActivity.getSelfResponse(home).getUsername());
        BackendStandIn.User u = backend.findUser("gina@example.com");
        // DatePicker months are zero-based, so updateDate(1990, 4, 17) is stored as 1990-05-17,
        // here with zero padding.
        assertEquals("1990-05-17", u.dob);
        assertEquals(2, u.gender);

        // Clearing the static signed-in user means the second round can only set
        // LoginActivity.user again through the Google flow.
        LoginActivity.user = null;
        signInWithGoogle("gina@example.com");
        follow(HomeActivity.class);
        assertEquals("gina", LoginActivity.user.getUser().getUsername());
    }

    @Test
    public void lostSessionLeadsToLoginBeforeAndALoginAgain() {
        // The sign-in uses a saved login, so the app holds the token the backend issued at that
        // point.
        HomeActivity home = startSignedIn("ola");
        BackendStandIn.User u = backend.findUser("ola");
        backend.issueToken(u);  // the user signed in on another device: the app's token is gone

        // The tab's request now carries a token the backend no longer accepts, and that is what
        // brings up the expiry dialog.
        click(home.getWindow().getDecorView(), R.id.tab_new_feed);
        assertTrue(texts(latestDialog()).contains("Your session has expired, please log in again."));
        click(latestDialog(), R.id.yes);
        // Confirming finishes HomeActivity, starts LoginBefore, and removes the saved login
        // response. A later launch therefore has no login to reuse.
        assertTrue(home.isFinishing());
        LoginBefore before = follow(LoginBefore.class);
        assertNull(new LocalPreferences(before).getLoginResponse());

        click(before.getWindow().getDecorView(), R.id.btn_login);
        LoginActivity login = follow(LoginActivity.class);
        // The form has to be visible before typing. The password is the secret1 that savedLogin
        // gives every user.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        ((EditText) login.findViewById(R.id.et_username)).setText("ola");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        assertEquals("ola", HomeActivity.getSelfResponse(follow(HomeActivity.class)).getUsername());
    }

    @Test
    public void homeShowsTheCarouselOrTheProgramsAndTheFourTabs() {
        HomeActivity home = startSignedIn("nina");
        PackageInfoPagerHome carousel = (PackageInfoPagerHome) shown(home, R.id.full_container);
        ViewPager pager = carousel.getView().findViewById(R.id.pagerBullet);
        // The carousel has three pages, so index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        settle();
        // Each page is a child fragment whose arguments carry islast. Only pages that have a view
        // are kept, which picks the last page once the pager has moved to it.
        View last = carousel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getArguments().getBoolean("islast")).findFirst().get().getView();
        assertTrue(texts(last).contains("Track your progress"));
        // stat_btn leaves the carousel: full_container is hidden and WorkoutPrograms takes
        // big_container.
        click(last, R.id.stat_btn);
        assertEquals(View.GONE, home.findViewById(R.id.full_container).getVisibility());
        assertTrue(shown(home, R.id.big_container) instanceof WorkoutPrograms);

        View root = home.getWindow().getDecorView();
        // The four tab ids are each checked against the fragment they put in big_container, ending
        // back on WorkoutPrograms.
        click(root, R.id.feed);
        assertTrue(shown(home, R.id.big_container) instanceof NutritionParentTabs);
        click(root, R.id.btn_my_recipes);
        assertTrue(shown(home, R.id.big_container) instanceof RecipePlansListV3);
        click(root, R.id.btn_my_profile);
        assertTrue(shown(home, R.id.big_container) instanceof EditProfileFragment);
        click(root, R.id.tab_new_feed);
        assertTrue(shown(home, R.id.big_container) instanceof WorkoutPrograms);

        // A user with a program goes straight to the programs.
        BackendStandIn.User u = savedLogin("paul");
        // A program in the shape the backend keeps under data.programs. Its start is today's date,
        // so the program begins on the day the test runs.
        JsonObject p = new JsonObject();
        p.addProperty("idworkout", 1);
        p.addProperty("idplan", 101);
        p.addProperty("title", "Fat burner at the gym");
        p.addProperty("image", "plan_101.jpg");
        p.addProperty("workout_place", 1);
        p.addProperty("day", 1);
        p.addProperty("weeks", 8);
        p.addProperty("days", 24);
        p.addProperty("trainingDays", "1,3,5");
        p.addProperty("start", LocalDate.now().toString());
        JsonArray programs = new JsonArray();
        programs.add(p);
        u.data.add("programs", programs);
        // A fresh launch reads paul's saved login. Because his data now holds a program, the
        // carousel is skipped.
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        HomeActivity paulsHome = follow(HomeActivity.class);
        assertTrue(shown(paulsHome, R.id.big_container) instanceof WorkoutPrograms);
        assertEquals(View.GONE, paulsHome.findViewById(R.id.full_container).getVisibility());
    }

    @Test
    public void pushPlayerIdReachesTheServer() {
        startSignedIn("pia");
        // The OneSignal subscription's user id must exist, and it must equal the playerId the
        // backend recorded for pia after the signed-in start.
        String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        assertNotNull(playerId);
        assertEquals(playerId, backend.findUser("pia").playerId);
    }

    // ---- helpers ----

    private void askNewPassword(LoginActivity login, String email) {
        // Opens the forgotten-password AlertDialog on this login screen. It is fetched as the
        // latest dialog right after the click.
        click(login.getWindow().getDecorView(), R.id.txt_forgot_password);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find walks the dialog's views depth first, so the address goes into the first EditText
        // it meets.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(email);
        // The positive button sends the request, and settle waits for the answer dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The photo's gallery choice, answered with a small image; uCrop is asked next. */
    private static void pickFromGallery(MainActivity main) throws Exception {
        // profile_image opens a chooser dialog, and its todayplan view leads to the gallery
        // request.
        click(main.findViewById(R.id.container), R.id.profile_image);
        click(latestDialog(), R.id.todayplan);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // Checks that the gallery request is a GET_CONTENT intent before answering it.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The answer's data is a file Uri to the PNG written by smallImage, which the app then
        // hands to uCrop.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(smallImage())));
        settle();
    }

    /** The sign-up form filled in for jowalker (born 1992-3-5) with this e-mail, and sent. */
    private static void submitForm(View form, String email) {
        ((EditText) form.findViewById(R.id.et_username)).setText("jowalker");
        ((EditText) form.findViewById(R.id.et_email)).setText(email);
        ((EditText) form.findViewById(R.id.et_password)).setText("secret1");
        // et_age takes no typing; a click opens a DatePickerDialog, read as the latest dialog.
        form.findViewById(R.id.et_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1992, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The date is confirmed and settled before btn_signup, so the form holds the birth date
        // when it is sent.
        click(form, R.id.btn_signup);
    }

    /** The launcher's sign-up link: MainActivity with its first step. */
    private MainActivity openSignUp() {
        // LoginActivity with no saved login stays on screen, and its txt_signup link starts
        // MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        click(login.getWindow().getDecorView(), R.id.txt_signup);
        return follow(MainActivity.class);
    }

    /** Sign-up without a photo to the form, then its Google button and the account picker. */
    private void signInWithGoogle(String email) {
        // The name step is left with no photo and Next goes straight to the form, where the Google
        // button asks for an account.
        MainActivity main = openSignUp();
        ((EditText) main.findViewById(R.id.complete_name)).setText("Gina");
        click(main.findViewById(R.id.container), R.id.next);
        click(main.findViewById(R.id.container), R.id.btn_signin_with_google);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // SignInStandInActivity is built from the request intent. Its EditText takes the address
        // and its Button sets the result.
        SignInStandInActivity picker = Robolectric.buildActivity(SignInStandInActivity.class, request.intent).setup().get();
        find(picker.getWindow().getDecorView(), EditText.class).setText(email);
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The picker's result code and intent go back to MainActivity for the original request.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** A small picture in the gallery, as the picker's Uri points at it. */
    private static File smallImage() throws Exception {
        // A 40 by 30 plain blue bitmap is enough for decoding and cropping. PNG is lossless, so
        // the quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The same cache file name is used on every call, so an earlier picture is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Android's decodeFile reads the file through decodeStream, which fills outMimeType; the legacy
     * graphics of Robolectric (the native ones are not built for every platform) leave it out.
     */
    @Implements(BitmapFactory.class)
    public static class DecodeFileAsAndroidDoes extends ShadowBitmapFactory {
        /**
         * Opens the path and hands it to decodeStream with the same options, so opts.outMimeType
         * is filled as on a device. An unreadable file gives null, as decodeFile does.
         */
        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
            try (InputStream in = new FileInputStream(pathName)) {
                return BitmapFactory.decodeStream(in, null, opts);
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * Reads the whole body at backend.baseUrl() plus the path through a plain URL connection,
     * separate from the app's Retrofit client.
     */
    private byte[] download(String path) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }
}
