/*
 * Handles the Create screen's JSON reply. On success it toasts the message, calls
 * Create.createSlot, saves the returned id and name into the volleycreateroom preferences and
 * moves on to View_entries. When the error flag is true it only toasts the server message;
 * malformed JSON is printed and ignored.
 */
package app.booking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.booking.adapters.RoomSession;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.Create;
import com.fenlevik.pubgslotbooking.View_entries;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateResponseListener implements Response.Listener {
    public final Create activity;

    public CreateResponseListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        try {
            JSONObject obj = new JSONObject(json);
            if (!obj.getBoolean("error")) {
                Toast.makeText(activity.getApplicationContext(),
                        obj.getString("message"), Toast.LENGTH_SHORT).show();
                // createSlot runs before the user object is read, so it still happens even if the
                // reply lacks a user and the parsing below throws.
                Create.createSlot(activity);
                JSONObject user = obj.getJSONObject("user");

                int id = user.getInt("id");
                // The room name comes from the reply's username key.
                String roomname = user.getString("username");
                // set up the session before using its shared context
                RoomSession.getInstance(activity.getApplicationContext());
                // The id is stored under keyid2 and the name under keyname in the private
                // volleycreateroom file; any code that reads them must use these same keys.
                SharedPreferences.Editor editor = RoomSession.context
                        .getSharedPreferences("volleycreateroom", Context.MODE_PRIVATE).edit();
                editor.putInt("keyid2", id);
                editor.putString("keyname", roomname);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so View_entries can read the values immediately.
                editor.apply();

                activity.finish();
                activity.startActivity(new Intent(activity.getApplicationContext(), View_entries.class));
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        obj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
