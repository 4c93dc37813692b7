/*
 * Dialog button handler. It looks up the entry id at the stored list position and posts it to the
 * deleteone API call through the shared VolleySingleton queue. DeleteEntryResponseListener handles
 * a reply and ViewEntriesErrorListener handles a failure.
 */
package app.booking;

import android.content.DialogInterface;

import app.booking.adapters.VolleySingleton;

import com.android.volley.Request;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Deletes the entry at position; the reply reloads View_entries by restarting it.
 */
public class DeleteEntryClickListener implements DialogInterface.OnClickListener {
    public final View_entries activity;
    public final int position;

    public DeleteEntryClickListener(View_entries activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still index activity.entries when the button is clicked; otherwise get
        // throws IndexOutOfBoundsException.
        String id = activity.entries.get(position).id;
        String url = "https://slots.example/pubg_slot_API/insert.php?apicall=deleteone";
        DeleteEntryRequest delete = new DeleteEntryRequest(activity,
                Request.Method.POST, url, new DeleteEntryResponseListener(activity),
                new ViewEntriesErrorListener(activity), id);
        VolleySingleton.getInstance(activity).addToRequestQueue(delete);
    }
}
