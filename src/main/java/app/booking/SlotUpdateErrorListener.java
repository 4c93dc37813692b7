/*
 * Error handler for the slot update from View_entries. It toasts the Volley error message and
 * closes the progress dialog that UpdateSlotClickListener opened.
 */
package app.booking;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenlevik.pubgslotbooking.View_entries;

public class SlotUpdateErrorListener implements Response.ErrorListener {
    public final View_entries activity;
    public final ProgressDialog dialog;

    public SlotUpdateErrorListener(View_entries activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        // Without this dismiss, the Updating.... dialog would stay on screen after a failure.
        dialog.dismiss();
    }
}
