/*
 * Volley error callback for the login screen: shows the error's message in a short toast, built on
 * the application context instead of the activity itself.
 */
package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.login;

public class LoginErrorListener implements Response.ErrorListener {
    public final login activity;

    public LoginErrorListener(login activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
