/*
 * Volley StringRequest whose form body carries one field, id, set to the entry id given at
 * construction. The method, URL and listeners come from the caller, as DeleteEntryClickListener
 * supplies them.
 */
package app.booking;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.fenlevik.pubgslotbooking.View_entries;

import java.util.HashMap;
import java.util.Map;

public class DeleteEntryRequest extends StringRequest {
    public final String entryId;

    public DeleteEntryRequest(View_entries activity, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener,
                              String entryId) {
        super(method, url, listener, errorListener);
        this.entryId = entryId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", entryId);
        return params;
    }
}
