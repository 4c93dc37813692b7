/*
 * Lists events from a server reply in a scrolling list with pull-to-refresh. onCreate calls
 * loadEvents before it builds the list and its adapter over events, and the reply is handled later
 * on the main thread. Each reply clears events and refills it from the parsed array, and each
 * successful parse makes this activity the click listener. A failed request schedules a
 * ManageEventTask 4000 ms later. Tapping a row opens a one-choice dialog.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.booking.ManageEventTask;
import app.booking.ViewEntry;
import app.booking.ViewEntriesAdapter;
import app.booking.adapters.NetworkReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Becomes the adapter's item click listener after each successful load, so item taps reach
 * onItemClick only from then on.
 */
public class Manage_event extends AppCompatActivity implements ViewEntriesAdapter.ItemClickListener {

    /**
     * Registered in onStart and unregistered in onStop, so it receives connectivity broadcasts
     * only while the activity is started.
     */
    public NetworkReceiver connectivityReceiver = new NetworkReceiver();
    public RecyclerView eventList;
    public ViewEntriesAdapter eventAdapter;
    /**
     * Cleared and refilled by each reply, and handed to the adapter in onCreate.
     */
    public ArrayList<ViewEntry> events;
    public SwipeRefreshLayout refreshLayout;
    public static final int defaultPosition = 0;
    ArrayList<ViewEntry> filteredRooms = new ArrayList<>();

    @Override
    public void onItemClick(View view, final int position) {
        // The choice listener has an empty body, so picking View Data only dismisses the dialog,
        // which a list-item dialog does on any item tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        CharSequence[] options = new CharSequence[]{"View Data"};

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        builder.setItems(options, listener);

        AlertDialog a = builder.create();
        a.show();
    }

    public Manage_event() {
        // require a empty public constructor
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity afresh and closes this screen, instead of returning to
        // whatever was below it.
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_event);
        // Volley posts the reply to the main thread, so it is handled only after onCreate returns,
        // when events, eventAdapter and refreshLayout are set.
        loadEvents();

        refreshLayout = findViewById(R.id.refreshlayout);
        // The spinner cycles between the two colors over a purple_500 disc while refreshing.
        refreshLayout.setColorSchemeResources(R.color.black, R.color.purple_200);
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.purple_500));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner and a short toast, then reloads. onResponse turns the spinner
                // off again.
                refreshLayout.setRefreshing(true);
                Context context = getApplicationContext();
                CharSequence text = "Updating..";
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                loadEvents();
            }

        });

        eventList = findViewById(R.id.allList);
        eventList.setHasFixedSize(true);
        eventList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        events = new ArrayList<>();
        eventAdapter = new ViewEntriesAdapter(this, events);
        eventList.setAdapter(eventAdapter);

    }

    @Override
    public void onStart() {
        // Pairs with unregisterReceiver in onStop, so each start registers the receiver once and
        // each stop removes it.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    /**
     * Sends a POST to the address in viewevent and rebuilds events from the reply.
     */
    public void loadEvents() {
        String viewevent = "todo";
        StringRequest request = new StringRequest(Request.Method.POST,viewevent, new Response.Listener() {

            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                // The list is cleared before parsing. An error or a success value other than "1"
                // leaves it empty; the spinner stops either way.
                events.clear();
                // Notifying straight after the clear drops the old rows from view even if parsing
                // later fails.
                eventAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                try {
                    // Expects a string success and an array event_name. The array is read before
                    // success is checked, so a reply without it throws into the catch, which only
                    // logs, even when success is not 1.
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    JSONArray jArray = jsonObject.getJSONArray("event_name");

                    if (success.equals("1")) {
                        // Every element must carry all seven keys read below. getString throws on
                        // any missing one, which ends the loop at that element and keeps the rows
                        // added before it.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            String id = object.getString("id");
                            String organizer = object.getString("organizer");
                            String name = object.getString("name");
                            String entry_time = object.getString("entry_time");
                            String entry_date = object.getString("entry_date");
                            String exit_time = object.getString("exit_time");
                            String yes = object.getString("yes");

                            // The entry is built from id, organizer, name, entry_time and
                            // entry_date, in that order.
                            events.add(new ViewEntry(id, organizer, name, entry_time, entry_date));
                        }
                        eventAdapter.notifyDataSetChanged();
                        // Clicks are wired up only after a successful parse.
                        eventAdapter.itemClickListener = Manage_event.this;
                        refreshLayout.setRefreshing(false);
                        Context context = getApplicationContext();
                        CharSequence text = "List Updated";
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, a ManageEventTask runs 4000 ms later on the main thread, and the
                // error's message is shown in a long toast.
                new Handler().postDelayed(new ManageEventTask(Manage_event.this), 4000);
                Toast.makeText(Manage_event.this, error.getMessage(), Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        });
        // Each call builds a new request queue to carry this single request.
        Volley.newRequestQueue(Manage_event.this).add(request);
    }
}
