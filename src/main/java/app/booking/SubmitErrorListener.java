/*
 * Volley error callback for Submit_players. It shows the error's message in a short toast and
 * dismisses the progress dialog it was given, so the screen is usable again after a failed submit.
 */
package app.booking;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Submit_players;

public class SubmitErrorListener implements Response.ErrorListener {
    public final Submit_players activity;
    public final ProgressDialog dialog;

    public SubmitErrorListener(Submit_players activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
