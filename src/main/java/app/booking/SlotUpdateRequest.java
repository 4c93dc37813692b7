/*
 * Volley string request that sends one slot's update as form fields: id, four player names, slot
 * name, availability and team name.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.Submit_players;

import java.util.HashMap;
import java.util.Map;

public class SlotUpdateRequest extends StringRequest {
    public final String id;
    public final String player1;
    public final String player2;
    public final String player3;
    public final String player4;
    public final String slotName;
    public final String available;
    public final String teamName;

    /**
     * userSlotName and userTeamName are stored as slotName and teamName. They are sent under the
     * lowercase keys slotname and teamname.
     */
    public SlotUpdateRequest(Submit_players submit_players, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String id, String player1, String player2, String player3, String player4, String userSlotName, String available, String userTeamName) {
        super(method, url, listener, errorListener);

        this.id = id;
        this.player1 = player1;
        this.player2 = player2;
        this.player3 = player3;
        this.player4 = player4;
        this.slotName = userSlotName;
        this.available = available;
        this.teamName = userTeamName;
    }

    @Override
    public Map<String, String> getParams() {
        // Eight fields go into the map, one for each stored value. The server sees these keys, not
        // the Java field names, so renaming a field here changes nothing on the wire.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("player1", player1);
        params.put("player2", player2);
        params.put("player3", player3);
        params.put("player4", player4);
        params.put("slotname", slotName);
        params.put("available", available);
        params.put("teamname", teamName);
        return params;
    }
}
