/*
 * Shows a failed slot-list request from Booking_slot as a long toast of the error's message, and
 * prints the stack trace to the log.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Booking_slot;

public class SlotListErrorListener implements Response.ErrorListener {
    public final Booking_slot activity;

    public SlotListErrorListener(Booking_slot activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
