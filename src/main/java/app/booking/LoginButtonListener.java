/*
 * Button handler on MainActivity that opens the login screen and then finishes MainActivity, so
 * Back does not return to it.
 */
package app.booking;

import android.content.Intent;
import android.view.View;

import com.fenlevik.pubgslotbooking.MainActivity;
import com.fenlevik.pubgslotbooking.login;

public final class LoginButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public LoginButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, login.class));
        activity.finish();
    }
}
