/*
 * Volley StringRequest from the Apply_auth screen that sends the username and password given at
 * construction as form fields. The method, URL and listeners come from the caller.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.Apply_auth;

import java.util.HashMap;
import java.util.Map;

public class RoomLoginRequest extends StringRequest {
    public final String username;
    public final String password;

    public RoomLoginRequest(Apply_auth activity, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener,
                        String username, String password) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley encodes these pairs as an application/x-www-form-urlencoded body, which is its
        // default for getParams.
        params.put("username", username);
        params.put("password", password);
        return params;
    }
}
