/*
 * Success handler for the Create screen's insert request. It maps the plain-text reply to a toast
 * and then closes the progress dialog the caller opened.
 */
package app.booking;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Create;

public class InsertResponseListener implements Response.Listener {
    public final Create activity;
    public final ProgressDialog dialog;

    public InsertResponseListener(Create activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String dialogMessage = (String) response;
        Toast toast;
        // With case ignored, a reply of data inserted shows Please wait...; any other reply text
        // is shown unchanged.
        if (dialogMessage.equalsIgnoreCase("Data Inserted")) {
            toast = Toast.makeText(activity, "Please wait...", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(activity, dialogMessage, Toast.LENGTH_SHORT);
        }
        toast.show();
        // The dialog is dismissed on both branches.
        dialog.dismiss();
    }
}
