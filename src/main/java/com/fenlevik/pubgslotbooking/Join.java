/*
 * Shows the server's room list in a scrolling list, lets the user narrow it with a search box, and
 * opens Details for a chosen room. onCreate starts loadRooms and then wires the views. The reply
 * arrives later on the main thread and refills the rooms list that the adapter was built on.
 * Typing runs filter, which fills filteredRooms and points the adapter at it. onItemClick then
 * reads the picked entry from filteredRooms when it holds anything, and from rooms otherwise. A
 * swipe refresh starts another load, and a failed request schedules a delayed JoinTask.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.booking.JoinTask;
import app.booking.ViewEntry;
import app.booking.ViewEntriesAdapter;
import app.booking.adapters.NetworkReceiver;

import com.github.ybq.android.spinkit.style.FoldingCube;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each successful load makes this activity the adapter's item click listener, so taps reach
 * onItemClick only after that point.
 */
public class Join extends AppCompatActivity implements ViewEntriesAdapter.ItemClickListener {

    /**
     * Registered in onStart and unregistered in onStop, so it receives connectivity broadcasts
     * only while the activity is started.
     */
    public NetworkReceiver connectivityReceiver = new NetworkReceiver();

    public RecyclerView roomList;
    public ViewEntriesAdapter roomAdapter;
    public ImageView notUpImage;
    /**
     * Full list from the last reply. It is created in onCreate, handed to the adapter, and read by
     * filter as the source for filteredRooms.
     */
    public ArrayList<ViewEntry> rooms;
    public ProgressBar loadingBar;
    public SwipeRefreshLayout refreshLayout;
    public EditText searchInput;
    /**
     * Index the scroll-to-top button scrolls to, which is the first row.
     */
    public static final int defaultPosition = 0;
    public LinearLayout emptyLayout;
    public AppCompatButton scrollTopButton;

    /**
     * Rooms whose subtitle contains the search text, rebuilt on every text change. It stays empty
     * until the first search, so onItemClick falls back to rooms until then.
     */
    public ArrayList<ViewEntry> filteredRooms = new ArrayList<>();
    /**
     * Length of the search text as last seen by afterTextChanged. The space insertion is keyed to
     * a value of five.
     */
    public int searchLength = 0;

    @Override
    public void onItemClick(View view, final int position) {
        // Shows a one-item menu. Its only choice, index 0, opens Details for the tapped row and
        // closes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        CharSequence[] options = new CharSequence[]{"View Room"};

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        Intent intent =  new Intent(getApplicationContext(),Details.class);
                        // The position refers to whichever list the adapter shows. Before any
                        // search filteredRooms is empty, so rooms is used. After typing,
                        // filteredRooms holds the matches and is used instead; an empty query
                        // matches every room, because every string contains the empty string.
                        ArrayList<ViewEntry> items = filteredRooms.size() > 0 ? filteredRooms : rooms;
                        ViewEntry entry = items.get(position);
                        // Passes the entry's five fields to Details as string extras.
                        intent.putExtra("id", entry.title);
                        intent.putExtra("organizer", entry.subtitle);
                        intent.putExtra("out", entry.detailTwo);
                        intent.putExtra("date", entry.detailThree);
                        intent.putExtra("in", entry.detailOne);
                        startActivity(intent);
                        // Finishing removes this list from the back stack, so it is not kept
                        // behind Details.
                        finish();
                        break;
                    }
                }
            }
        };

        builder.setItems(options, listener);

        AlertDialog a = builder.create();
        a.show();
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
        setContentView(R.layout.activity_join);
        // The request is sent before the list and adapter below exist. Volley posts its reply to
        // the main thread, so the reply is handled only after onCreate returns, when rooms,
        // roomAdapter, loadingBar and refreshLayout are all set.
        loadRooms();

        TextView livetext = findViewById(R.id.livetext);
        // Fades the label from transparent to opaque over 1000 ms, then back again, endlessly, so
        // it blinks.
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setDuration(1000);
        animation1.setStartOffset(20);
        animation1.setRepeatMode(Animation.REVERSE);
        animation1.setRepeatCount(Animation.INFINITE);
        livetext.startAnimation(animation1);

        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setColorSchemeResources(R.color.main_croom);
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.black));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Any reply clears the spinner. A network error leaves it spinning until the retry
                // gets a reply.
                refreshLayout.setRefreshing(true);
                Context context = getApplicationContext();
                CharSequence text = "Updating..";
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                loadRooms();
            }

        });
        loadingBar = findViewById(R.id.progressbar);
        FoldingCube progressDrawable = new FoldingCube();
        // The bar spins a FoldingCube drawable until onResponse sets it to GONE.
        loadingBar.setIndeterminateDrawable(progressDrawable);


        roomList = findViewById(R.id.allList);
        roomList.setHasFixedSize(true);
        roomList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rooms = new ArrayList<>();
        roomAdapter = new ViewEntriesAdapter(this, rooms);
        roomList.setAdapter(roomAdapter);

        emptyLayout = findViewById(R.id.search_empty);
        notUpImage = findViewById(R.id.notup);

        // Shakes the notup image once, 2500 ms after creation. A Handler created here posts to the
        // main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animShake = AnimationUtils.loadAnimation(notUpImage.getContext(), R.anim.shake);
                animShake.setDuration(200);
                notUpImage.startAnimation(animShake);
            }
        }, 2500);



        searchInput = findViewById(R.id.search2);
        TextView pubgtext = findViewById(R.id.textView2);

        searchInput.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void afterTextChanged(Editable s) {
                // Filters first, then shows the empty layout whenever the adapter has no rows, for
                // example when no subtitle contains the typed text.
                filter(s.toString());
                int it = roomAdapter.getItemCount();
                emptyLayout.setVisibility(it == 0 ? View.VISIBLE : View.INVISIBLE);

                String str = searchInput.getText().toString();
                searchLength = searchInput.getText().length();
                if (str.endsWith(" ")){
                    return;
                }else {
                    // At exactly five characters, and unless the text ends in a space, a space is
                    // inserted before the last character: typing abcde gives abcd e. setText runs
                    // this watcher again, but the text is then six characters long, so no second
                    // space is added. filter also runs again on the spaced text.
                    if (searchLength == 5) {

                        searchInput.setText(new StringBuilder(str).insert(str.length() - 1, " ").toString());
                        // Moves the caret to the end, because setText leaves it at the start.
                        searchInput.setSelection(searchInput.getText().length());
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
        });

        scrollTopButton = findViewById(R.id.top);
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomList.smoothScrollToPosition(defaultPosition);
            }
        });

        roomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward move of any size slides the button down by the list's height, off
                // view. Any other move, including a dy of 0, slides it back to its resting place.
                if (dy > 0) {
                    // Scrolling down
                    scrollTopButton.animate()
                            .translationY(roomList.getHeight())
                            .setInterpolator(new AccelerateInterpolator(2));
                } else {
                    // Scrolling up
                    scrollTopButton.animate()
                            .translationY(0)
                            .setInterpolator(new DecelerateInterpolator(2));
                }
            }
        });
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
     * Case-insensitive substring match on each room's subtitle. It clears and refills
     * filteredRooms, then points the adapter at that list, so from the first keystroke on the
     * adapter shows filtered rows.
     */
    private void filter(String text) {
        filteredRooms.clear();
        for (ViewEntry room : rooms)
            if (room.subtitle.toLowerCase().contains(text.toLowerCase()))
                filteredRooms.add(room);
        roomAdapter.entries = filteredRooms;
        roomAdapter.notifyDataSetChanged();
    }

    public void loadRooms() {
        String viewroom = "https://slots.example/pubg_slot_API/viewroom.php?allroom=viewdataroom.";
        // POSTs to the room endpoint. Volley calls exactly one of the two listeners below for the
        // request.
        StringRequest request = new StringRequest(Request.Method.POST,viewroom, new Response.Listener() {

            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                // The list is cleared before parsing. A malformed response or a success value
                // other than "1" therefore leaves it empty, and loading ends either way.
                rooms.clear();
                // Notifying straight after the clear drops the old rows from view even if parsing
                // later fails.
                roomAdapter.notifyDataSetChanged();
                loadingBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                try {
                    // Expects an object holding a string success and an array view_room. The array
                    // is read before success is checked, so a reply without it throws into the
                    // catch, which only logs, even when success is not 1.
                    JSONObject jsonObject = new JSONObject(response);
                    String success = jsonObject.getString("success");
                    JSONArray jArray = jsonObject.getJSONArray("view_room");

                    if (success.equals("1")) {
                        // Each element must carry id, username, intime, outtime and date.
                        // getString throws on a missing key, which stops the loop at that element
                        // and keeps the rows already added.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            String id = object.getString("id");
                            String username = object.getString("username");
                            String intime = object.getString("intime");
                            String outtime = object.getString("outtime");
                            String date = object.getString("date");
                            rooms.add(new ViewEntry(id, username, intime, outtime, date));
                        }
                        roomAdapter.notifyDataSetChanged();
                        // Clicks are wired up only after a successful parse.
                        roomAdapter.itemClickListener = Join.this;
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        Context context = getApplicationContext();
                        CharSequence text = "Rooms Updated";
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
                // On failure, a JoinTask runs 4000 ms later on the main thread, and the error's
                // message is shown in a long toast.
                new Handler().postDelayed(new JoinTask(Join.this), 4000);
                Toast.makeText(Join.this, error.getMessage(), Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        });
        // Each call builds a new request queue to carry this single request.
        Volley.newRequestQueue(Join.this).add(request);
    }



}
