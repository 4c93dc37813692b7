/*
 * Tests Home on its own: the navigation buttons, the last-booking area driven by intent extras,
 * sharing, the external profile link, the exit dialog, and the update result. launch() with no
 * argument starts Home from the package's launch intent; ServerTest and LoginTest use it too.
 * launch(Intent) sets up Home with whatever extras a test passes.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package-private and static so other test classes can start from Home. The intent is the
     * manifest's launcher entry for BuildConfig.APPLICATION_ID.
     */
    static MainActivity launch() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
    }

    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void createOpensLoginAndJoinOpensRooms() {
        MainActivity home = launch();
        home.createButton.performClick();
        assertEquals(login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A fresh Home for the second button keeps this check to the Join click alone.
        home = launch();
        home.joinButton.performClick();
        assertEquals(Join.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBookingAreaShowsTheLastBookingAndHidesWithoutOne() {
        // The plain launch intent carries no booking extras, so the area is hidden.
        assertEquals(View.INVISIBLE, launch().findViewById(R.id.hideandunhide).getVisibility());
        // Home shows myslotname and myteamname as given, and mydate unparsed behind "at: ".
        MainActivity home = launch(new Intent().putExtra("myslotname", "4").putExtra("myteamname", "Wolves")
                .putExtra("mydate", "2026-12-12 10:00:00"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.hideandunhide).getVisibility());
        assertEquals("4", home.slotNameView.getText().toString());
        assertEquals("Wolves", home.teamNameView.getText().toString());
        assertEquals("at: 2026-12-12 10:00:00", home.dateView.getText().toString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        MainActivity home = launch();
        home.shareView.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing goes through a chooser, and the message is in the wrapped intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.fenlevik.pubgslotbooking"));
    }

    @Test
    public void instagramOpensTheAppElseTheWebPage() {
        MainActivity home = launch();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_user/"));
        // At first only the web intent resolves, and checkActivities(true) makes starting an
        // unresolvable intent fail. So the click must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, resolveInfo("browser"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.instaButton.performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

        // Once the app package resolves as well, the same click opens that package with the
        // app-style URI.
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/example_user")).setPackage("com.instagram.android");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(app, resolveInfo("com.instagram.android"));
        home.instaButton.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.instagram.android", started.getPackage());
        assertEquals(app.getData(), started.getData());
    }

    /**
     * A package and activity name are enough for the shadow package manager to treat the
     * registered intent as resolvable.
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void backAsksBeforeClosingTheTask() {
        MainActivity home = launch();
        // The first exit dialog is answered No and Home stays. The second shows "Do you want to
        // Exit?", and Yes finishes Home.
        home.onBackPressed();
        ServerTest.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertEquals("Do you want to Exit?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ServerTest.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRefusedUpdateToastsStartDownload() {
        MainActivity home = launch();
        // For request code 100, RESULT_OK shows nothing, while RESULT_CANCELED toasts "Start
        // Download".
        home.onActivityResult(100, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
        home.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Start Download", ShadowToast.getTextOfLatestToast());
    }
}
