/*
 * Volley string request for a slot booking. It stores a username, password, in-time, out-time and
 * date. getParams returns them as form fields under the keys username, password, intime, outtime
 * and date, and Volley encodes these into the body for methods that have one.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.Create;

import java.util.HashMap;
import java.util.Map;

public class SlotBookingRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String intime;
    public final String outtime;
    public final String date;

    /**
     * The constructor only stores the five strings; they are read later, when Volley asks for the
     * parameters.
     */
    public SlotBookingRequest(Create create, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String intime, String outtime, String date) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.intime = intime;
        this.outtime = outtime;
        this.date = date;
    }

    @Override
    public Map<String, String> getParams() {
        // Each key must match the name the server reads. They are written out here and not taken
        // from the Java field names.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("intime", intime);
        params.put("outtime", outtime);
        params.put("date", date);
        return params;
    }
}
