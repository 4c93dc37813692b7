/*
 * Volley StringRequest from the Create screen whose form body is the single field slotname with
 * the fixed value SLOT; the URL, method and listeners are supplied by the caller.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.Create;

import java.util.HashMap;
import java.util.Map;

public class CreateSlotRequest extends StringRequest {

    public CreateSlotRequest(Create activity, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("slotname", "SLOT");
        return params;
    }
}
