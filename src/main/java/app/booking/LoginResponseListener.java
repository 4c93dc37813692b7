/*
 * Handles the login server reply. On a false error flag it toasts the message, saves the user's id
 * and username into the volleyregisterlogin preferences, and moves from login to Create. Otherwise
 * it only toasts the server message. Malformed JSON is printed and ignored.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.booking.adapters.AppHelper;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Create;
import com.fenlevik.pubgslotbooking.login;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener {
    public final login activity;

    public LoginResponseListener(login activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        try {
            JSONObject obj = new JSONObject(json);
            if (!obj.getBoolean("error")) {
                Toast.makeText(activity.getApplicationContext(), obj.getString("message"),
                        Toast.LENGTH_SHORT).show();

                JSONObject user = obj.getJSONObject("user");
                int id = user.getInt("id");
                // A reply lacking user, id or username throws after the toast, so nothing is saved
                // and the screen does not change.
                String username = user.getString("username");

                // set up the helper before using its shared context
                AppHelper.getInstance(activity.getApplicationContext());
                // The id is stored under keyid and the name under keyusername in the private
                // volleyregisterlogin file; any code that reads them must use these same keys.
                SharedPreferences.Editor editor = AppHelper.context
                        .getSharedPreferences("volleyregisterlogin", Context.MODE_PRIVATE).edit();
                editor.putInt("keyid", id);
                editor.putString("keyusername", username);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so Create can read the values immediately.
                editor.apply();

                // login is finished so that Back from Create does not return to it.
                activity.finish();
                activity.startActivity(new Intent(activity.getApplicationContext(), Create.class));
            } else {
                Toast.makeText(activity.getApplicationContext(), obj.getString("message"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
