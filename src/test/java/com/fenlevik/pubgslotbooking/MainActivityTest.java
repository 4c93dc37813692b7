package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void createOpensLoginAndJoinOpensRooms() {
        MainActivity home = launch();
        home.createButton.performClick();
        assertEquals(login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home = launch();
        home.joinButton.performClick();
        assertEquals(Join.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
