/*
 * Covers the app's start through LoginActivity. Without a saved login the form shows and public
 * data loads; with one the app goes on to HomeActivity holding a newly issued token; and the
 * password form handles empty, wrong and correct input. Each test builds the activity with
 * Robolectric, settles pending work, then checks views, static fields and saved preferences.
 */
package com.solsatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start and the log in. */
public class StartTest extends AppTest {

    @Test
    public void startWithoutSavedLoginShowsTheLoginForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        // Public URLs and three languages have loaded, but no activity was started, so the form is
        // all the user sees.
        assertNotNull(LoginActivity.getPublicUrls(login).getProfile());
        assertEquals(3, LoginActivity.langList.size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startWithSavedLoginGoesHomeWithAFreshToken() {
        // The preferences must start empty, which shows that no saved login carries over from
        // another test.
        String before = new LocalPreferences(RuntimeEnvironment.getApplication()).getLoginResponse() == null ? null : "";
        assertNull(before);
        savedLogin("sam");
        String oldToken = new LocalPreferences(RuntimeEnvironment.getApplication()).getLoginResponse().getToken();
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        HomeActivity home = follow(HomeActivity.class);
        // The start replaced the saved token with a fresh one instead of reusing it.
        assertTrue(!oldToken.equals(LoginActivity.user.getToken()));
        assertEquals("sam", HomeActivity.getSelfResponse(home).getUsername());
    }

    @Test
    public void logInWithPasswordAndWrongPassword() {
        backend.addUser("robin", "robin@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        EditText user = login.findViewById(R.id.et_username), pass = login.findViewById(R.id.et_password);

        click(login.getWindow().getDecorView(), R.id.btn_login);
        // With the fields empty, the click only sets an error on the username field and sends
        // nothing.
        assertNotNull(user.getError());

        user.setText("robin");
        pass.setText("wrong");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        assertEquals("Incorrect username or password.", String.valueOf(pass.getError()));
        // A rejected password leaves the static user unset; only the successful attempt saves the
        // login to preferences.
        assertNull(LoginActivity.user);

        pass.setText("secret1");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        follow(HomeActivity.class);
        assertEquals("robin", new LocalPreferences(login).getLoginResponse().getUser().getUsername());
    }
}
