/*
 * Volley error callback for the Screenshot_players screen: shows the error's message in a long
 * toast on that activity, then prints the stack trace to standard error.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Screenshot_players;

public class ScreenshotErrorListener implements Response.ErrorListener {
    public final Screenshot_players activity;

    public ScreenshotErrorListener(Screenshot_players activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
