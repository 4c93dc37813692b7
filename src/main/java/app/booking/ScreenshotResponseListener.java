/*
 * Volley success callback that rebuilds the Screenshot_players activity's entries list from a JSON
 * reply and refreshes its adapter. The reply must be an object with a "success" string and a
 * "view_entry" array. Each array element becomes one EntryItem built from seven string fields. The
 * list and adapter belong to the activity and are changed here directly.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Screenshot_players;

import app.booking.adapters.EntryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotResponseListener implements Response.Listener {
    public final Screenshot_players activity;

    public ScreenshotResponseListener(Screenshot_players activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the reply arrives as a String; any other type throws
        // ClassCastException.
        String json = (String) response;
        // The list is cleared before parsing. A failed or unsuccessful reply therefore leaves it
        // empty, and the adapter is told so.
        activity.entries.clear();
        activity.entryAdapter.notifyDataSetChanged();
        try {
            JSONObject obj = new JSONObject(json);
            String success = obj.getString("success");
            // Both keys are read before success is checked. A reply without view_entry therefore
            // throws JSONException even when success is not "1", and the catch leaves the list
            // empty.
            JSONArray result = obj.getJSONArray("view_entry");

            // Any other success value, such as "0", skips both the loop and the toast, so the
            // cleared list stays empty.
            if (success.equals("1")) {
                for (int i = 0; i < result.length(); i++) {
                    JSONObject entry = result.getJSONObject(i);
                    String id = entry.getString("id");
                    String slotName = entry.getString("slotname");
                    String player1 = entry.getString("player1");
                    String player2 = entry.getString("player2");
                    String player3 = entry.getString("player3");
                    String player4 = entry.getString("player4");
                    String teamName = entry.getString("teamname");
                    // A missing key in any element throws and stops the loop. Elements already
                    // added stay in the list, but the second notify and the toast are skipped.
                    activity.entries.add(new EntryItem(id, slotName, player1, player2, player3, player4, teamName));
                }
                activity.entryAdapter.notifyDataSetChanged();
                Toast.makeText(activity.getApplicationContext(), "List Updated", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
