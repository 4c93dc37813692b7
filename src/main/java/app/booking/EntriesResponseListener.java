/*
 * Rebuilds the View_entries list from a JSON reply. It empties activity.entries first. When
 * success is the string 1, it adds one EntryItem per element of view_entry and refreshes the
 * adapter. Only after such a load is the activity set as the adapter's item listener, and List
 * Updated is toasted.
 */
package app.booking;

import android.widget.Toast;

import app.booking.adapters.EntryItem;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.View_entries;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntriesResponseListener implements Response.Listener {
    public final View_entries activity;

    public EntriesResponseListener(View_entries activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String entries = (String) response;
        // Clearing and notifying before parsing means a failed or unsuccessful reply leaves an
        // empty list rather than the previous rows.
        activity.entries.clear();
        activity.entryAdapter.notifyDataSetChanged();
        try {
            JSONObject obj = new JSONObject(entries);
            String success = obj.getString("success");
            // view_entry is read before success is checked, so a reply missing it throws here
            // whatever success holds.
            JSONArray array = obj.getJSONArray("view_entry");
            // success is compared as text. getString also turns a numeric 1 into 1, but true or 2
            // do not pass.
            if (success.equals("1")) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject row = array.getJSONObject(i);
                    String id = row.getString("id");
                    String slotname = row.getString("slotname");
                    String player1 = row.getString("player1");
                    String player2 = row.getString("player2");
                    String player3 = row.getString("player3");
                    String player4 = row.getString("player4");
                    String teamname = row.getString("teamname");
                    // The fields go into EntryItem in this fixed order: id, slot name, four
                    // players, then team name.
                    EntryItem entry = new EntryItem(id, slotname, player1, player2, player3, player4, teamname);
                    activity.entries.add(entry);
                }
                activity.entryAdapter.notifyDataSetChanged();
                activity.entryAdapter.itemListener = activity;
                Toast.makeText(activity.getApplicationContext(), "List Updated", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
