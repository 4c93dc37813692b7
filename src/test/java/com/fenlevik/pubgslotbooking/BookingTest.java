/*
 * Drives the player's booking path against the local API server: Home's Join, a room's details,
 * the password-locked room login, the slot list, the players form, and back to Home. roomLogin
 * seeds one room and two slots: slot 1 is full (Ann, Tigers) and slot 2 is free. slots() then logs
 * in with the right password. Each test books, is refused, or checks validation, and reads results
 * both from the screens and from api.slots.
 */
package com.fenlevik.pubgslotbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends ServerTest {

    /** From Home's Join button to the locked login of the room "Sunday Cup". */
    private Apply_auth roomLogin() throws Exception {
        // The password "pw" is the one slots() types later; changing one means changing the other.
        api.rooms.add(room("1", "Sunday Cup", "pw"));
        api.slots.add(slot("1", "Ann", "Tigers"));
        api.slots.add(slot("2", "", ""));
        Details details = details(rooms(), 0);
        // The click must start Apply_auth, or follow's class check fails.
        details.shareButton.performClick();
        return follow(details, Apply_auth.class);
    }

    private Booking_slot slots() throws Exception {
        Apply_auth auth = roomLogin();
        auth.passwordField.setText("pw");
        auth.submitButton.performClick();
        Booking_slot slots = follow(auth, Booking_slot.class);
        // Waits for the adapter's item listener so the row clicks below reach the activity.
        // waitFor gives up after about five seconds without failing, so a slow load shows up later
        // as a missed click or a null row.
        waitFor(() -> slots.adapter.itemListener != null);
        return slots;
    }

    @Test
    public void playerBooksAFreeSlotAndHomeShowsTheBooking() throws Exception {
        Booking_slot slots = slots();
        // Row 1 is slot "2", the free one, because slot() leaves available empty for an empty team
        // name.
        row(slots.recyclerView, 1).findViewById(R.id.slotbtn1).performClick();
        Submit_players form = follow(slots, Submit_players.class);
        // Both seeded slots are named SLOT, so this shows the form got the slot's name and not its
        // id.
        assertEquals("SLOT", form.slotNameView.getText().toString());
        String time = form.dateTimeView.getText().toString();
        form.player1Input.setText("Zed");
        form.teamNameInput.setText("Wolves");
        form.bookButton.performClick();
        MainActivity home = follow(form, MainActivity.class);
        // Index 1 is the booked slot "2": the server now marks it FULL and holds the team and
        // player one.
        assertEquals("FULL", api.slots.get(1).get("available"));
        assertEquals("Wolves", api.slots.get(1).get("teamname"));
        assertEquals("Zed", api.slots.get(1).get("player1"));
        // Home shows the slot id "2" here, not the name SLOT. Its date line repeats the form's
        // time behind an "at: " prefix.
        assertEquals("2", home.slotNameView.getText().toString());
        assertEquals("Wolves", home.teamNameView.getText().toString());
        assertEquals("at: " + time, home.dateView.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.hideandunhide).getVisibility());
    }

    @Test
    public void aBookingTheServerRefusesStaysOnTheFormWithItsMessage() throws Exception {
        Booking_slot slots = slots();
        row(slots.recyclerView, 1).findViewById(R.id.slotbtn1).performClick();
        Submit_players form = follow(slots, Submit_players.class);
        // Removing the slot after the form has opened makes the booking request come back with the
        // server's message. The form toasts that message and stays open.
        api.slots.remove(1);
        form.player1Input.setText("Zed");
        form.bookButton.performClick();
        // Waits for this exact text rather than for any toast, since earlier screens may already
        // have toasted.
        waitFor(() -> "Slot not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Slot not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void roomLoginLocksTheNameFlagsAnEmptyPasswordAndShowsTheServersMessageForAWrongOne() throws Exception {
        Apply_auth auth = roomLogin();
        assertEquals("Sunday Cup", auth.usernameField.getText().toString());
        assertFalse(auth.usernameField.isEnabled());
        // An empty password gets a field error before any request is sent, which is why no wait is
        // needed.
        auth.submitButton.performClick();
        assertNotNull(auth.passwordField.getError());
        auth.passwordField.setText("wrong");
        // Resetting first makes the following wait see only the toast for the wrong password.
        ShadowToast.reset();
        auth.submitButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid room name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void aFullSlotCannotBeBooked() throws Exception {
        Booking_slot slots = slots();
        // Row 0 is slot "1", which slot() marked FULL because it has a team.
        Button book = row(slots.recyclerView, 0).findViewById(R.id.slotbtn1);
        // A full slot's click disables and relabels the button and toasts, without opening the
        // players form.
        book.performClick();
        assertFalse(book.isEnabled());
        assertEquals("BOOKED", book.getText().toString());
        assertEquals("Sorry This Slot is Full", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(slots).getNextStartedActivity());
    }

    @Test
    public void aBookingNeedsPlayerOneOrATeamName() throws Exception {
        Booking_slot slots = slots();
        row(slots.recyclerView, 1).findViewById(R.id.slotbtn1).performClick();
        Submit_players form = follow(slots, Submit_players.class);
        // Player one and the team name are both empty, so both fields get the Missing error and
        // nothing is started.
        form.bookButton.performClick();
        assertEquals("Missing", form.player1Input.getError().toString());
        assertEquals("Missing", form.teamNameInput.getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
