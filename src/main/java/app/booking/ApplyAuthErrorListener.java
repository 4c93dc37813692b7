/*
 * Shows a failed Volley request from the Apply_auth screen as a short toast of the error's
 * message, built on the application context rather than on the activity itself.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Apply_auth;

public class ApplyAuthErrorListener implements Response.ErrorListener {
    public final Apply_auth activity;

    public ApplyAuthErrorListener(Apply_auth activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
