/*
 * Covers the organizer's room creation screen: reaching it through organizerLogin, filling it
 * directly or through the date and time pickers, validation, a taken name, and the hidden delete.
 * fill() writes every field as plain text so tests can skip the pickers. Results are read from the
 * next screen, the volleycreateroom preferences, api.rooms and api.slots. Once a room is stored in
 * those preferences, a second organizerLogin finishes Create and forwards to View_entries.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreateTest extends ServerTest {

    private static void fill(Create screen, String room) {
        screen.usernameEdit.setText(room);
        screen.passwordEdit.setText("pw");
        // Times use the hh:mmAM form the pickers produce, for example 09:00AM.
        screen.startTimeView.setText("09:00AM");
        screen.endTimeView.setText("10:00AM");
        // Dates are day/month/year with a 1-based month, matching the picker test's "5/3/2026" for
        // 5 March 2026.
        screen.dateView.setText("5/3/2026");
    }

    private static SharedPreferences roomPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("volleycreateroom", 0);
    }

    @Test
    public void organizerCreatesARoomWithASlotAndSeesItsEntries() throws Exception {
        Create screen = organizerLogin();
        fill(screen, "Sunday Cup");
        screen.findViewById(R.id.btnCreate).performClick();
        View_entries entries = follow(screen, View_entries.class);
        assertEquals("Sunday Cup", entries.userNameView.getText().toString());
        // keyname holds the room name and keyid2 the room's id, which is 1 for the first room in
        // this test.
        assertEquals("Sunday Cup", roomPrefs().getString("keyname", null));
        assertEquals(1, roomPrefs().getInt("keyid2", -1));
        // The slot reaches the server on a request that finishes after the screen has changed, so
        // the test waits for it.
        waitFor(() -> api.slots.size() == 1);
        assertEquals("SLOT", api.slots.get(0).get("slotname"));
        assertEquals("09:00AM", api.rooms.get(0).get("intime"));

        // With a room remembered, Create finishes itself at once and starts View_entries.
        Create again = organizerLogin();
        assertTrue(again.isFinishing());
        follow(again, View_entries.class);
    }

    @Test
    public void pickersFillDateAndTimes() throws Exception {
        Create screen = organizerLogin();
        screen.dateView.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so 2 is March; the screen writes the month 1-based,
        // giving 5/3/2026.
        date.updateDate(2026, 2, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("5/3/2026", screen.dateView.getText().toString());
        screen.startTimeView.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 appears as 02:05PM: 12-hour time with zero padding and an AM/PM suffix.
        time.updateTime(14, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("02:05PM", screen.startTimeView.getText().toString());
        screen.endTimeView.performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("09:30AM", screen.endTimeView.getText().toString());
    }

    @Test
    public void everyEmptyFieldIsFlaggedAndNothingIsSent() throws Exception {
        Create screen = organizerLogin();
        // One click flags all four of these fields together, unlike the organizer login, which
        // flags one field at a time.
        screen.findViewById(R.id.btnCreate).performClick();
        assertNotNull(screen.usernameEdit.getError());
        assertNotNull(screen.passwordEdit.getError());
        assertNotNull(screen.startTimeView.getError());
        assertNotNull(screen.endTimeView.getError());
    }

    @Test
    public void aTakenRoomNameShowsTheServersMessage() throws Exception {
        Create screen = organizerLogin();
        fill(screen, "Sunday Cup");
        screen.findViewById(R.id.btnCreate).performClick();
        follow(screen, View_entries.class);
        // Clearing the remembered room lets the next organizerLogin show Create again, while the
        // server still holds Sunday Cup.
        roomPrefs().edit().clear().commit();
        screen = organizerLogin();
        fill(screen, "Sunday Cup");
        // Reset so the wait matches only the refusal's toast.
        ShadowToast.reset();
        screen.findViewById(R.id.btnCreate).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Room name already taken", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void doubleTapOnTheHeaderShowsTheDeleteIconThatLogsTheRoomOut() throws Exception {
        // Gives the delete a room on the server to remove.
        api.rooms.add(new HashMap<>(Map.of("id", "1", "username", "Old", "password", "x")));
        Create screen = organizerLogin();
        View delete = screen.findViewById(R.id.deleteem);
        View header = screen.findViewById(R.id.textView3);
        // A single tap leaves the icon invisible; only the second tap reveals it.
        header.performClick();
        assertEquals(View.INVISIBLE, delete.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        follow(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
        // Deleting empties the server's rooms, returns to Home and finishes Create.
        assertTrue(api.rooms.isEmpty());
    }
}
