package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import app.booking.adapters.AppHelper;
import app.booking.adapters.RoomSession;
import app.booking.adapters.VolleySingleton;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test against a fresh API stand-in, as a fresh process of the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * The server of the running test; startServer gives each test a new one with empty rooms and
     * slots.
     */
    protected ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = ApiServer.start();
        // Clears the app's cached instances so none carries state over from the previous test, as
        // a fresh process would.
        AppHelper.instance = null;
        RoomSession.instance = null;
        VolleySingleton.instance = null;
    }

    @After
    public void stopServer() {
        // stop(0) closes at once; the next test's server takes a new free port.
        api.stop();
    }

    /** Runs the main looper until done holds, while Volley's threads talk to the server. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up without failing after 500 rounds of about 10 ms, about 5 s, so the caller's
        // next assertion reports the failure. The sleep lets Volley's threads reach the server;
        // idle runs the replies they post to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Home, its Create button, and the organizer login: the screen an organizer creates a room on. */
    protected static Create organizerLogin() throws InterruptedException {
        MainActivity home = MainActivityTest.launch();
        home.createButton.performClick();
        login screen = follow(home, login.class);
        // If the login screen finishes by itself, nothing is typed and the activity it started is
        // followed.
        if (!screen.isFinishing()) {
            // Must match an organizer account the server reads at start.
            screen.userNameInput.setText("admin");
            screen.passwordInput.setText("admin123");
            screen.loginButton.performClick();
        }
        return follow(screen, Create.class);
    }

    /** The entries of a room whose two slots hold teams, reached by the organizer's login. */
    protected View_entries roomEntries() throws InterruptedException {
        api.slots.add(slot("1", "Ann", "Tigers"));
        api.slots.add(slot("2", "Cat", "Lions"));
        // The entries screen shows this name; commit writes it before the screen is started.
        RuntimeEnvironment.getApplication().getSharedPreferences("volleycreateroom", 0).edit()
                .putString("keyname", "Sunday Cup").commit();
        View_entries screen = follow(organizerLogin(), View_entries.class);
        waitFor(() -> screen.entries.size() == 2);
        return screen;
    }

    /** Home and its Join button: the room list, loaded. */
    protected Join rooms() throws InterruptedException {
        MainActivity home = MainActivityTest.launch();
        home.joinButton.performClick();
        Join join = follow(home, Join.class);
        // The bar is hidden once the list has loaded.
        waitFor(() -> join.loadingBar.getVisibility() == View.GONE);
        return join;
    }

    /** A row's "View Room" on the room list. */
    protected static Details details(Join join, int position) throws InterruptedException {
        row(join.roomList, position).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        return follow(join, Details.class);
    }

    protected static Map<String, String> room(String id, String name, String password) {
        // Map.of is immutable and rejects null values, so it is copied into a LinkedHashMap the
        // server can change and that keeps the key order.
        return new LinkedHashMap<>(Map.of("id", id, "username", name, "password", password,
                "intime", "09:00AM", "outtime", "11:00AM", "date", "5/3/2026"));
    }

    protected static Map<String, String> slot(String id, String player1, String team) {
        Map<String, String> slot = new LinkedHashMap<>(Map.of("id", id, "slotname", "SLOT", "player1", player1,
                "player2", "", "player3", "", "player4", "", "teamname", team));
        // "FULL" for a slot holding a team, empty for a free one.
        slot.put("available", team.isEmpty() ? "" : "FULL");
        return slot;
    }

    /** Presses a button of the dialog shown last, as a user does. */
    protected static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and gives the view of the row at position. */
    protected static View row(RecyclerView list, int position) {
        // Until the list is measured and laid out it has no view holders, and
        // findViewHolderForAdapterPosition gives null; a row outside the 1080 by 1920 area also
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until from starts an activity of the given class, and starts it with that intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> next) throws InterruptedException {
        // peek leaves the intent in place; getNextStartedActivity then takes it, so a later follow
        // waits for the next one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, as a user opening the screen sees it.
        return Robolectric.buildActivity(next, intent).setup().get();
    }
}
