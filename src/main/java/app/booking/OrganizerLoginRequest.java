/*
 * Volley string request for a login. It keeps the username and password given at construction.
 * getParams returns them under the keys username and password, and Volley encodes that map into
 * the form body when the method carries one, such as POST.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.login;

import java.util.HashMap;
import java.util.Map;

public class OrganizerLoginRequest extends StringRequest {
    public final String username;
    public final String password;

    public OrganizerLoginRequest(login loginActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call, so the stored credentials are never changed by Volley.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        return params;
    }
}
