/*
 * Lists the current entries vertically, shows the stored user name, and offers two actions:
 * opening Screenshot_players for a capture, and deleting all entries after a Yes/No confirmation.
 * The entries request is queued before the adapter is built. This works because Volley delivers
 * results on the main thread, which can happen only after onCreate returns. The delete goes
 * through ViewEntriesRequest with DeleteResponseListener and EntryErrorListener, and each of them
 * is given this activity.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.DeleteResponseListener;
import app.booking.EntriesResponseListener;
import app.booking.EntryErrorListener;
import app.booking.EntriesErrorListener;
import app.booking.ViewEntriesRequest;
import app.booking.adapters.EntryItem;
import app.booking.adapters.RoomSession;
import app.booking.adapters.TeamEntriesAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class View_entries extends AppCompatActivity implements TeamEntriesAdapter.ItemListener {
    public TeamEntriesAdapter entryAdapter;
    public RecyclerView entryRecyclerView;
    public ArrayList<EntryItem> entries = new ArrayList<>();
    public FloatingActionButton screenshotFab;
    public ImageView deleteAllButton;
    public TextView userNameView;
    public static final int DEFAULT_INDEX=0;

    @Override
           public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_entries);

        String url = "https://slotbooking.example/pubg_slot_API/viewroom.php?allroom=view_entry.";
        StringRequest viewEntriesRequest = new StringRequest(Request.Method.POST, url, new EntriesResponseListener(View_entries.this), new EntriesErrorListener(View_entries.this));
        Volley.newRequestQueue(View_entries.this).add(viewEntriesRequest);

        deleteAllButton = findViewById(R.id.deleteall);
        entryRecyclerView = findViewById(R.id.view_entry);
        // setHasFixedSize tells RecyclerView that changes in adapter content do not change the
        // list's own size, so it can skip relayout of its parent.
        entryRecyclerView.setHasFixedSize(true);
        entryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This new list replaces the one from the field initializer, and the adapter is built on
        // it, so anything that fills entries must go through the field after this line.
        entries = new ArrayList<>();
        entryAdapter = new TeamEntriesAdapter (View_entries.this, entries);
        entryRecyclerView.setAdapter(entryAdapter);
        userNameView = findViewById(R.id.txtuser);
        TextView passwordInput = findViewById(R.id.txtpassword);
        screenshotFab = findViewById(R.id.screenshottake);
        screenshotFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means the back button on the screenshot screen depends on its own
                // onBackPressed, which starts this activity again.
                Intent intent = new Intent(View_entries.this,Screenshot_players.class);
                startActivity(intent);
                finish();
            }
        });

        RoomSession roomSession = RoomSession.getInstance(this);
        // Preferences are read through RoomSession's static context, after getInstance has been
        // called with this activity.
        SharedPreferences sharedPreferences = RoomSession.context.getSharedPreferences("volleycreateroom", Context.MODE_PRIVATE);
        sharedPreferences.getInt("keyid2", -1);
        // getString returns null when no name is stored, and the text view then shows empty text.
        String user_name = sharedPreferences.getString("keyname", null);
        userNameView.setText(user_name);
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(View_entries.this);
                // Cancelable, so back or a touch outside the dialog dismisses it without deleting
                // anything.
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setMessage("Delete This Room?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes sends the deleteall request; this handler removes nothing from
                        // the local list.
                        String url1 = "https://slotbooking.example/pubg_slot_API/insert.php?apicall=deleteall";
                        ViewEntriesRequest deleteEntriesRequest = new ViewEntriesRequest(View_entries.this,Request.Method.POST,url1,new DeleteResponseListener(View_entries.this),new EntryErrorListener(View_entries.this));
                       Volley.newRequestQueue(View_entries.this).add(deleteEntriesRequest);
                    }
                });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel dismisses the dialog and would fire a cancel listener, but none
                        // is set.
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

    }
}
