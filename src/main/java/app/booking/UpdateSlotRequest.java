/*
 * Volley StringRequest whose form body sends the slot id given at construction, with empty strings
 * for the four players, availability and team name. The method, URL and listeners come from the
 * caller.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.View_entries;

import java.util.HashMap;
import java.util.Map;

public class UpdateSlotRequest extends StringRequest {
    public final String slotId;

    public UpdateSlotRequest(View_entries activity, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener,
                             String slotId) {
        super(method, url, listener, errorListener);
        this.slotId = slotId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", slotId);
        // Each field is sent as an empty string rather than left out, so all seven keys always
        // appear in the body.
        params.put("player1", "");
        params.put("player2", "");
        params.put("player3", "");
        params.put("player4", "");
        params.put("available", "");
        params.put("teamname", "");
        return params;
    }
}
