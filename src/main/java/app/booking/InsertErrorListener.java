/*
 * Error handler for a request from the Create screen that has a progress dialog open. It toasts
 * the Volley error message and then closes that dialog.
 */
package app.booking;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.Create;

public class InsertErrorListener implements Response.ErrorListener {
    public final Create activity;
    public final ProgressDialog dialog;

    public InsertErrorListener(Create activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        // The caller showed this dialog before queuing the request, and this listener closes it
        // when the request fails.
        dialog.dismiss();
    }
}
