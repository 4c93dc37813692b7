/*
 * Tests the room list reached from Home's Join: opening a room's details, searching, pull to
 * refresh, the scroll-to-top button, the retry after a server failure, and the no-network dialog.
 * twoRooms seeds Sunday Cup and Night Owls with room()'s fixed times and date, and rooms() returns
 * once the loading bar is gone. Several tests move the main looper clock forward with idleFor so
 * delayed retries and animations run.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apistub.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JoinTest extends ServerTest {

    private Join twoRooms() throws Exception {
        api.rooms.add(room("1", "Sunday Cup", "pw"));
        api.rooms.add(room("2", "Night Owls", "pw"));
        return rooms();
    }

    @Test
    public void viewRoomOpensTheDetailsOfTheChosenRoom() throws Exception {
        Join join = twoRooms();
        assertEquals(2, join.roomAdapter.getItemCount());
        // Position 1 is Night Owls, id 2. Details shows room()'s fixed intime, outtime and date.
        Details details = details(join, 1);
        assertEquals("2", details.idView.getText().toString());
        assertEquals("Night Owls", details.nameView.getText().toString());
        assertEquals("09:00AM", details.timeView.getText().toString());
        assertEquals("11:00AM", details.exitView.getText().toString());
        assertEquals("5/3/2026", details.dateView.getText().toString());
        // Join finishes itself when it opens the details.
        assertTrue(join.isFinishing());
    }

    @Test
    public void searchFiltersByOrganizerAndShowsTheEmptyState() throws Exception {
        Join join = twoRooms();
        // Lowercase "owl" matches "Night Owls", so the filter ignores case. A search with no match
        // shows the empty layout.
        join.searchInput.setText("owl");
        assertEquals(1, join.roomAdapter.getItemCount());
        assertEquals(View.INVISIBLE, join.emptyLayout.getVisibility());
        join.searchInput.setText("zzz");
        assertEquals(0, join.roomAdapter.getItemCount());
        assertEquals(View.VISIBLE, join.emptyLayout.getVisibility());
        // Five typed characters come back as "abcd e": the input puts a space after the fourth
        // character here.
        join.searchInput.setText("abcde");
        assertEquals("abcd e", join.searchInput.getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheRooms() throws Exception {
        Join join = twoRooms();
        api.rooms.add(room("3", "Late Game", "pw"));
        // setRefreshing does not call the listener, so the test reads SwipeRefreshLayout's private
        // mListener field by reflection. Renaming that field in the library would make this throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(join.refreshLayout)).onRefresh();
        // The layout stays refreshing until the reload returns with the third room, then stops.
        assertTrue(join.refreshLayout.isRefreshing());
        waitFor(() -> join.rooms.size() == 3);
        assertFalse(join.refreshLayout.isRefreshing());
        assertEquals(3, join.roomAdapter.getItemCount());
    }

    @Test
    public void scrollingDownHidesTheTopButtonWhichScrollsBackUp() throws Exception {
        // Forty rooms make the list taller than the 1920-pixel layout row() uses, so it can
        // scroll.
        for (int i = 1; i <= 40; i++) {
            api.rooms.add(room(String.valueOf(i), "Room " + i, "pw"));
        }
        Join join = rooms();
        // Called only for its side effect: measuring and laying out the list so scrollBy has a
        // size to scroll within.
        row(join.roomList, 0);
        join.roomList.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After scrolling down, the button sits translated by the list's height, off screen. The
        // one-second idle lets its animation finish.
        assertEquals(join.roomList.getHeight(), join.scrollTopButton.getTranslationY(), 0.5f);
        join.scrollTopButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The click scrolls back to item 0 and brings the button back to translation 0.
        assertEquals(0, ((LinearLayoutManager) join.roomList.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(0, join.scrollTopButton.getTranslationY(), 0.5f);
    }

    @Test
    public void aServerErrorIsToastedAndRetriedAfterFourSeconds() throws Exception {
        // With the server stopped before Join opens, the first load fails, and the toast marks
        // that error path.
        api.stop();
        Join join = rooms();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(join.rooms.isEmpty());
        // Assigning the new server to api makes @After stop this instance. Moving the clock four
        // seconds fires the retry, which then loads its one room.
        api = ApiServer.start();
        api.rooms.add(room("1", "Sunday Cup", "pw"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> join.rooms.size() == 1);
        assertEquals(1, join.roomAdapter.getItemCount());
    }

    @Test
    public void withNoNetworkAConnectivityBroadcastShowsTheDialogWhoseButtonChecksAgain() throws Exception {
        Join join = rooms();
        ConnectivityManager connectivity = (ConnectivityManager) join.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marking every network disconnected before the broadcast makes the receiver find no
        // connection.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        join.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so the user can only leave it through its button.
        assertFalse(shadowOf(dialog).isCancelable());
        // The button dismisses this dialog and, with the network still down, shows a new one.
        dialog.findViewById(R.id.no_net2).performClick();
        assertFalse(dialog.isShowing());
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
