/*
 * Rebuilds Booking_slot's slot list from a JSON reply. It empties activity.slots first. When
 * success is the string 1, it adds one SlotInfo per element of status and refreshes the adapter.
 * Only after such a load does the activity become the adapter's item listener.
 */
package app.booking;

import app.booking.adapters.SlotInfo;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Booking_slot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotListResponseListener implements Response.Listener {
    public final Booking_slot activity;

    public SlotListResponseListener(Booking_slot activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        // Clearing before parsing means a failed or unsuccessful reply leaves an empty list rather
        // than stale rows.
        activity.slots.clear();
        activity.adapter.notifyDataSetChanged();
        try {
            JSONObject obj = new JSONObject(resp);
            String success = obj.getString("success");
            // status is read before success is checked, so a reply missing it throws whatever
            // success holds.
            JSONArray array = obj.getJSONArray("status");
            if (success.equals("1")) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject row = array.getJSONObject(i);
                    String id = row.getString("id");
                    String slotname = row.getString("slotname");
                    String available = row.getString("available");
                    // available stays a string; the shown code does not parse or check it.
                    SlotInfo slot = new SlotInfo(id, slotname, available);
                    activity.slots.add(slot);
                }
                activity.adapter.notifyDataSetChanged();
                activity.adapter.itemListener = activity;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
