/*
 * Tests the screenshot sheet opened from a room's entries: saving and sharing the image, the
 * failure when the window has no size, and the storage permission request. open() goes through
 * roomEntries' two seeded teams and waits until the sheet holds both entries.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ScreenshotPlayersTest extends ServerTest {

    private Screenshot_players open() throws Exception {
        View_entries entries = roomEntries();
        entries.screenshotFab.performClick();
        Screenshot_players sheet = follow(entries, Screenshot_players.class);
        waitFor(() -> sheet.entries.size() == 2);
        return sheet;
    }

    @Test
    public void theSheetIsSavedAndSharedThroughTheProvider() throws Exception {
        Screenshot_players sheet = open();
        // The grid has seven columns, and each of the two seeded teams is one adapter item.
        assertEquals(7, ((GridLayoutManager) sheet.entryRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, sheet.entryRecyclerView.getAdapter().getItemCount());
        sheet.screenshotButton.performClick();
        // The image is saved as Demo/screenshotFULL.jpg under the app's external pictures
        // directory; a non-empty file shows that the capture was written.
        File file = new File(sheet.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Demo/screenshotFULL.jpg");
        assertTrue(file.length() > 0);
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The image is shared as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("com.fenlevik.pubgslotbooking.provider", uri.getAuthority());
    }

    @Test
    public void aWindowWithNothingToCaptureSaysSoAndSharesNothing() throws Exception {
        Screenshot_players sheet = open();
        // Laying the root out at 0 by 0 leaves nothing to capture, so the sheet toasts its failure
        // string.
        sheet.rootLayout.getRootView().layout(0, 0, 0, 0);
        // Clears earlier starts so the null check below sees only what the failed capture might
        // start.
        shadowOf(sheet).clearNextStartedActivities();
        sheet.screenshotButton.performClick();
        assertEquals(sheet.getString(R.string.screenshot_take_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sheet).getNextStartedActivity());
    }

    @Test
    public void storagePermissionIsAskedForWhenNotHeld() throws Exception {
        // Robolectric grants no permission by default, so just opening the sheet requests storage
        // access with request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(open()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
