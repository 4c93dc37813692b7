/*
 * Checks that the event list's first load ends in a toast and that, once the main clock moves four
 * seconds, a second attempt toasts again, so a failed load is retried.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ManageEventTest extends ServerTest {

    @Test
    public void theEventListTakesTheErrorPathAndRetries() throws Exception {
        Robolectric.buildActivity(Manage_event.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        // Resetting first makes the second wait see only the retry's toast, not the first one.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
    }
}
