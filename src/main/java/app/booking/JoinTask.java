/*
 * Runnable that, each time it runs, calls loadRooms on the Join instance it was built with.
 */
package app.booking;

import com.fenlevik.pubgslotbooking.Join;

public class JoinTask implements Runnable {
    public final Join join;

    public JoinTask(Join join) {
        this.join = join;
    }

    @Override
    public void run() {
        join.loadRooms();
    }
}
