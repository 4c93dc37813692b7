/*
 * Runnable that calls loadEvents on the Manage_event instance it was built with, once per run.
 */
package app.booking;

import com.fenlevik.pubgslotbooking.Manage_event;

public class ManageEventTask implements Runnable {
    public final Manage_event manageEvent;

    public ManageEventTask(Manage_event manageEvent) {
        this.manageEvent = manageEvent;
    }

    @Override
    public void run() {
        manageEvent.loadEvents();
    }
}
