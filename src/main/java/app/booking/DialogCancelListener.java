package app.booking;

import android.content.DialogInterface;

import com.fenlevik.pubgslotbooking.View_entries;

/**
 * Dialog button handler that cancels its own dialog; the activity argument is not stored.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(View_entries activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
