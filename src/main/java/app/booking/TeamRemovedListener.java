package app.booking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Success handler for the slot update request; hides the progress dialog shown by the click
 * listener, then reloads View_entries.
 */
public class TeamRemovedListener implements Response.Listener {
    public final View_entries activity;
    public final ProgressDialog dialog;

    public TeamRemovedListener(View_entries activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The response body is ignored; any success reply is reported as a removal.
        Toast.makeText(activity, "Team Removed from Slot", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        activity.startActivity(new Intent(activity, View_entries.class));
        activity.finish();
    }
}
