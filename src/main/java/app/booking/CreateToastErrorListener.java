package app.booking;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Create;

/**
 * Shows a failed Volley request from the Create screen as a short toast of the error's message,
 * built on the application context rather than on the activity.
 */
public class CreateToastErrorListener implements Response.ErrorListener {
    public final Create activity;

    public CreateToastErrorListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
