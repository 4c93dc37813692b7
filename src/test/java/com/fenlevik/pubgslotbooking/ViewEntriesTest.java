/*
 * Drives the View_entries screen through its organizer actions and checks both what it shows and
 * what the test server holds afterwards. Each test opens the screen with roomEntries, acts on a
 * row or a button, and answers the confirmation dialog with press. It then follows the activity
 * that the screen starts, to check the reloaded list or the return to MainActivity.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ViewEntriesTest extends ServerTest {

    @Test
    public void organizerSeesTheRoomsTeams() throws Exception {
        View_entries screen = roomEntries();
        assertEquals("Sunday Cup", screen.userNameView.getText().toString());
        TextView team = row(screen.entryRecyclerView, 0).findViewById(R.id.view_team_name);
        assertEquals("Tigers", team.getText().toString());
    }

    @Test
    public void aRowsDeleteIconDeletesItsSlotAfterAsking() throws Exception {
        View_entries screen = roomEntries();
        row(screen.entryRecyclerView, 0).findViewById(R.id.image_delete).performClick();
        // Answering the dialog while the lock is held shows that the screen waits for the server's
        // reply before it starts the reload. Without the lock, the request could finish first and
        // the check below would prove nothing.
        synchronized (api) { // the server answers nothing while this is held
            press(DialogInterface.BUTTON_NEGATIVE);
            assertNull("reloaded before the delete was done", shadowOf(screen).peekNextStartedActivity());
        }
        View_entries reloaded = follow(screen, View_entries.class);
        // The list reloads asynchronously, so the test polls. The room starts with two slots:
        // deleting row 0 leaves only id "2", so row 0 was slot 1.
        waitFor(() -> reloaded.entries.size() == 1);
        assertEquals("2", reloaded.entries.get(0).id);
    }

    @Test
    public void aRowsRemoveIconClearsItsTeamAfterAsking() throws Exception {
        View_entries screen = roomEntries();
        row(screen.entryRecyclerView, 1).findViewById(R.id.image_remove).performClick();
        synchronized (api) {
            press(DialogInterface.BUTTON_NEGATIVE);
            assertNull("reloaded before the team was removed", shadowOf(screen).peekNextStartedActivity());
        }
        View_entries reloaded = follow(screen, View_entries.class);
        // Clearing a team keeps its slot, so the count stays at two. Only row 1's team and player
        // fields become empty strings.
        waitFor(() -> reloaded.entries.size() == 2);
        assertEquals("", reloaded.entries.get(1).teamName);
        assertEquals("", reloaded.entries.get(1).player1);
        assertEquals("Tigers", reloaded.entries.get(0).teamName);
    }

    @Test
    public void deleteThisRoomLogsTheRoomOutToHome() throws Exception {
        View_entries screen = roomEntries();
        screen.deleteAllButton.performClick();
        // Unlike the row dialogs, this one goes ahead on the positive button.
        press(DialogInterface.BUTTON_POSITIVE);
        follow(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
        assertTrue(api.slots.isEmpty());
        // The room login kept under "keyname" is gone, so the organizer is logged out.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("volleycreateroom", 0).getString("keyname", null));
    }
}
