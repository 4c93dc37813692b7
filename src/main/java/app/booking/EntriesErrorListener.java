/*
 * Volley error callback for the View_entries screen: shows the error's message in a long toast on
 * that activity, then prints the stack trace to standard error.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.View_entries;

public class EntriesErrorListener implements Response.ErrorListener {
    public final View_entries activity;

    public EntriesErrorListener(View_entries activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
