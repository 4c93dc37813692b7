package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Shows a failed View_entries request, such as a delete, as a short toast of the Volley error
 * message.
 */
public class ViewEntriesErrorListener implements Response.ErrorListener {
    public final View_entries activity;

    public ViewEntriesErrorListener(View_entries activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
