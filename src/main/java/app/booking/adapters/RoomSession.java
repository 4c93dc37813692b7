/*
 * Lazy singleton that holds a static Context from its first getInstance call. logout erases every
 * value in the volleycreateroom shared preferences and then starts MainActivity from that stored
 * context.
 */
package app.booking.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenlevik.pubgslotbooking.MainActivity;

public class RoomSession {
    public static Context context;
    public static RoomSession instance;

    public RoomSession(Context context) {
        RoomSession.context = context;
    }

    public static synchronized RoomSession getInstance(Context context) {
        if (instance == null) {
            instance = new RoomSession(context);
        }
        return instance;
    }

    //Logging out User
    public void logout() {
        // Both the preferences and the activity launch use the context kept in the static field,
        // not one passed to logout.
        SharedPreferences sharedPreferences = context.getSharedPreferences("volleycreateroom", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear followed by apply empties the in-memory preferences at once and writes the change
        // to disk in the background, so reads made after this see no values.
        editor.clear();
        editor.apply();

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
