/*
 * Button handler on MainActivity that opens the Join screen and then finishes MainActivity, so
 * Back does not return to it.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import com.fenlevik.pubgslotbooking.Join;
import com.fenlevik.pubgslotbooking.MainActivity;

public final class JoinButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public JoinButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Join.class));
        activity.finish();
    }
}
