package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.View_entries;

import java.util.Map;

/**
 * Volley StringRequest for View_entries that carries no form parameters; the method, URL and
 * listeners come straight from the caller.
 */
public class ViewEntriesRequest extends StringRequest {

    public ViewEntriesRequest(View_entries activity, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // With null params, Volley sends no form body for this request.
        return null;
    }
}
