/*
 * Process-wide holder of one Volley RequestQueue. getInstance creates it on the first call, and
 * addToRequestQueue enqueues requests on it. Both the queue and the static context come from the
 * application context, so the queue does not keep a reference to a screen.
 */
package app.booking.adapters;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    public static VolleySingleton instance;
    public static Context context;
    public RequestQueue requestQueue;

    public VolleySingleton(Context context) {
        VolleySingleton.context = context.getApplicationContext();

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is rebuilt from the stored application context if the public field has been
        // set to null.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
