/*
 * Covers the organizer login reached from Home's Create button: a success that opens Create and is
 * remembered, a refusal with the server's message, and field validation. A successful login is
 * saved in the volleyregisterlogin preferences. A later open() then finishes the login screen at
 * once and starts Create.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTest {

    private login open() throws Exception {
        MainActivity home = MainActivityTest.launch();
        home.createButton.performClick();
        return follow(home, login.class);
    }

    @Test
    public void organizerLogsInOpensCreateAndIsRemembered() throws Exception {
        login screen = open();
        screen.userNameInput.setText("host");
        // The server accepts host/host2024 and gives id 2, which the saved keyid reflects.
        screen.passwordInput.setText("host2024");
        screen.loginButton.performClick();
        follow(screen, Create.class);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("volleyregisterlogin", 0);
        assertEquals("host", prefs.getString("keyusername", null));
        assertEquals(2, prefs.getInt("keyid", -1));

        // The second open finds the saved login, finishes without showing the form and starts
        // Create.
        login again = open();
        assertTrue(again.isFinishing());
        assertEquals(Create.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        login screen = open();
        screen.userNameInput.setText("admin");
        // The refusal text comes from the server's reply, so the test waits for the toast.
        screen.passwordInput.setText("nope");
        screen.loginButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreFlaggedOneAtATime() throws Exception {
        login screen = open();
        // An empty username is flagged first and the password is not checked yet, so its error
        // stays null until a username is typed.
        screen.loginButton.performClick();
        assertNotNull(screen.userNameInput.getError());
        assertNull(screen.passwordInput.getError());
        screen.userNameInput.setText("admin");
        screen.loginButton.performClick();
        assertNotNull(screen.passwordInput.getError());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
