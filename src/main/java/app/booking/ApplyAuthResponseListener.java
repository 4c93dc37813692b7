/*
 * Handles the Apply_auth server reply. The body is parsed as JSON; when its error flag is false
 * the server message is toasted and the app moves from Apply_auth to Booking_slot, otherwise only
 * the message is toasted. Malformed JSON is printed and otherwise ignored.
 */
package app.booking;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Apply_auth;
import com.fenlevik.pubgslotbooking.Booking_slot;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyAuthResponseListener implements Response.Listener {
    public final Apply_auth activity;

    public ApplyAuthResponseListener(Apply_auth activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        try {
            JSONObject obj = new JSONObject(json);
            // A reply missing the error or message key throws JSONException, which lands in the
            // catch and shows nothing.
            if (!obj.getBoolean("error")) {
                Toast.makeText(activity.getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();

                JSONObject user = obj.getJSONObject("user");

                // A reply lacking user, id or username throws here, after the toast, so the screen
                // change below does not happen.
                int id = user.getInt("id");
                String username = user.getString("username");
                // Apply_auth is finished so that Back from Booking_slot does not return to it.
                activity.finish();
                activity.startActivity(new Intent(activity.getApplicationContext(), Booking_slot.class));
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
