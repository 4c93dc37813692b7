package app.booking;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Reports the delete result, then reloads the list by restarting View_entries.
 */
public class DeleteEntryResponseListener implements Response.Listener {
    public final View_entries activity;

    public DeleteEntryResponseListener(View_entries activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String deleteResponse = (String) response;
        // The reply is compared as plain text, with case ignored. Any other text, including a JSON
        // body or added whitespace, counts as a failure.
        if (deleteResponse.equalsIgnoreCase("Data Deleted")) {
            Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
        }
        // The reload runs on both branches, so the list is refreshed even after a failed delete.
        // The new instance is started before this one finishes.
        activity.startActivity(new Intent(activity, View_entries.class));
        activity.finish();
    }
}
