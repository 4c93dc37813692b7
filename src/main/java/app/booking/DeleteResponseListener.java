/*
 * Handles a delete reply for View_entries. Only the text Data Deleted, with case ignored, counts
 * as success; that closes the screen and logs out the RoomSession. Any other reply shows Failed
 * and leaves the screen open.
 */
package app.booking;

import android.widget.Toast;

import app.booking.adapters.RoomSession;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.View_entries;

public class DeleteResponseListener implements Response.Listener {
    public final View_entries activity;

    public DeleteResponseListener(View_entries activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String deleteResponse = (String) response;
        if (deleteResponse.equalsIgnoreCase("Data Deleted")) {
            Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
            activity.finish();
            // Logout goes through the singleton built on the application context, so it does not
            // depend on the activity that has just finished.
            RoomSession.getInstance(activity.getApplicationContext()).logout();
        } else {
            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
