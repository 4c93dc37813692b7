/*
 * Dialog button handler. It reads the entry id at the stored position, opens an Updating....
 * progress dialog, and posts an UpdateSlotRequest. The same dialog is handed to both
 * TeamRemovedListener and SlotUpdateErrorListener, so whichever one runs closes it.
 */
package app.booking;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Clears the team from the selected slot and shows progress; the reply reloads View_entries.
 */
public class UpdateSlotClickListener implements DialogInterface.OnClickListener {
    public final View_entries activity;
    public final int position;

    public UpdateSlotClickListener(View_entries activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still index activity.entries when the button is clicked; otherwise get
        // throws before any dialog appears.
        String id = activity.entries.get(position).id;
        // The progress dialog is shown before the request is queued, so it is already visible when
        // either listener dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Updating....");
        progressDialog.show();
        String url = "https://slots.example/pubg_slot_API/insert.php?apicall=updateslot.";
        UpdateSlotRequest update = new UpdateSlotRequest(activity, Request.Method.POST,
                url, new TeamRemovedListener(activity, progressDialog),
                new SlotUpdateErrorListener(activity, progressDialog), id);
        // This builds a new request queue for each click, instead of using the shared
        // VolleySingleton queue as the delete path does.
        Volley.newRequestQueue(activity).add(update);
    }
}
