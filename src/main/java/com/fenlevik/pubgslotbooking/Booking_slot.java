/*
 * Lists booking slots: on creation it posts a request for every room's status and sets up a
 * vertical RecyclerView whose SlotsAdapter is backed by the slots list. SlotListResponseListener
 * and SlotListErrorListener handle the reply with this activity. Back opens MainActivity and
 * finishes this screen.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.SlotListErrorListener;
import app.booking.SlotListResponseListener;
import app.booking.adapters.SlotInfo;
import app.booking.adapters.SlotsAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class Booking_slot extends AppCompatActivity implements SlotsAdapter.SlotItemListener {

    //for our RecyclerView
    public RecyclerView recyclerView;

    //we are storing all the slots in a list
    public ArrayList<SlotInfo> slots;

    //the adapter
    public SlotsAdapter adapter;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Booking_slot.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_booking_slot);

          // The request is queued before slots and adapter are assigned. Volley delivers replies
          // on the main thread, so no reply can be handled before this method returns and both
          // fields are set.
          StringRequest slotStringRequest = new StringRequest (Request.Method.POST, "https://booking-server.example/pubg_slot_API/viewroom.php?allroom=status",
                new SlotListResponseListener (Booking_slot.this),
                new SlotListErrorListener (Booking_slot.this));

        Volley.newRequestQueue(Booking_slot.this).add(slotStringRequest);

        recyclerView = findViewById(R.id.allList);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        //initializing our slots list
        slots = new ArrayList<>();

        //creating our adapter
        adapter = new SlotsAdapter(Booking_slot.this, slots);

        //now adding the adapter to recyclerview
        recyclerView.setAdapter(adapter);

    }
}
