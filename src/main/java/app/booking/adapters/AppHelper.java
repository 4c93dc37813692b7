/*
 * Lazy singleton whose only effect is storing a Context in a static field. The context from the
 * first getInstance call is kept, and later getInstance arguments are ignored.
 */
package app.booking.adapters;

import android.content.Context;

public class AppHelper {
    public static Context context;
    public static AppHelper instance;

    public AppHelper(Context context) {
        AppHelper.context = context;
    }

    public static synchronized AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper(context);
        }
        return instance;
    }
}
