package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apistub.ApiServer;
import app.booking.adapters.AppHelper;
import app.booking.adapters.RoomSession;
import app.booking.adapters.VolleySingleton;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against a fresh API stand-in, as a fresh process of the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = ApiServer.start();
        AppHelper.instance = null;
        RoomSession.instance = null;
        VolleySingleton.instance = null;
    }

    @After
    public void stopServer() {
        api.stop();
    }

    /** Runs the main looper until done holds, while Volley's threads talk to the server. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until from starts an activity of the given class, and starts it with that intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> next) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }
}
