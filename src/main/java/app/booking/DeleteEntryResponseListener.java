package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Only reports the delete result; the list is reloaded by the click listener.
 */
public class DeleteEntryResponseListener implements Response.Listener {
    public final View_entries activity;

    public DeleteEntryResponseListener(View_entries activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String deleteResponse = (String) response;
        if (deleteResponse.equalsIgnoreCase("Data Deleted")) {
            Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
