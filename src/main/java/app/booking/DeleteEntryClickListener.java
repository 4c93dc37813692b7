package app.booking;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Deletes the entry at position, then reloads View_entries by restarting it.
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
        // position must still index entries; a stale index throws IndexOutOfBoundsException.
        String id = activity.entries.get(position).id;
        String url = "https://slots.example/pubg_slot_API/insert.php?apicall=deleteone";
        DeleteEntryRequest delete = new DeleteEntryRequest(activity,
                Request.Method.POST, url, new DeleteEntryResponseListener(activity),
                new ViewEntriesErrorListener(activity), id);
        // Each call makes a new request queue for this one request.
        Volley.newRequestQueue(activity).add(delete);
        // The restart happens right away, before the delete reply arrives.
        activity.startActivity(new Intent(activity, View_entries.class));
        activity.finish();
    }
}
