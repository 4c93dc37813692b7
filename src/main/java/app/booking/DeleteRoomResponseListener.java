package app.booking;

import android.widget.Toast;

import app.booking.adapters.RoomSession;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Create;

/**
 * Handles a delete reply for the Create screen. Only the text Data Deleted, with case ignored,
 * counts as success; that toasts, finishes Create and logs out the RoomSession. Any other text
 * shows Failed and changes nothing.
 */
public class DeleteRoomResponseListener implements Response.Listener {
    public final Create activity;

    public DeleteRoomResponseListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String deleteResponse = (String) response;
        if (deleteResponse.equalsIgnoreCase("Data Deleted")) {
            Toast.makeText(activity, "Data Deleted Successfully", Toast.LENGTH_SHORT).show();
            activity.finish();
            RoomSession.getInstance(activity.getApplicationContext()).logout();
        } else {
            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
