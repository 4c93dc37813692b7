/*
 * Shows a failed Volley request from the Create screen as a short toast of the error's message,
 * using the activity itself as the toast context.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Create;

public class CreateErrorListener implements Response.ErrorListener {
    public final Create activity;

    public CreateErrorListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
