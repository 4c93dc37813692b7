/*
 * Shows one booking's details, passed in through the launching intent's extras, and lets the user
 * continue to Apply_auth with the shown name as the username. While the screen is started, a
 * NetworkReceiver listens for connectivity broadcasts: it is registered in onStart and removed in
 * onStop.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.booking.adapters.NetworkReceiver;

import com.bumptech.glide.Glide;

public class Details extends AppCompatActivity {

   public Button shareButton;
   public TextView timeView, exitView, dateView, idView, vehicleView, nameView;
   /**
    * Created once with the activity and reused for each start/stop pair.
    */
   public NetworkReceiver connectivityReceiver = new NetworkReceiver ();

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Details.this, Join.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_details);

        shareButton = findViewById(R.id.sharebtn);

        idView = findViewById (R.id.txtid);
        vehicleView = findViewById (R.id.txtvehicle);
        nameView = findViewById (R.id.txtname);
        timeView = findViewById (R.id.txttime);
        dateView = findViewById (R.id.txtdate);
        exitView = findViewById (R.id.txtexit);
        TextView statusView = findViewById (R.id.txtstatus);

        Intent i = getIntent();
        String idText = i.getStringExtra ("id");
        String nameText = i.getStringExtra ("organizer");
        String timeText = i.getStringExtra ("in");
        String dateText = i.getStringExtra ("date");
        String outText = i.getStringExtra("out");

        idView.setText (idText);
        nameView.setText (nameText);
        // The vehicle view also shows the organizer extra; no separate vehicle value is read.
        vehicleView.setText (nameText);
        timeView.setText (timeText);
        dateView.setText (dateText);
        exitView.setText (outText);

        ImageView gifplay2 = findViewById (R.id.gifplay2);
        Glide.with(this).load (R.drawable.details)
                .into (gifplay2);

        shareButton.setOnClickListener (new android.view.View.OnClickListener () {
            @Override
            public void onClick(android.view.View view) {
                Intent intent = new Intent (Details.this, Apply_auth.class);
                // Apply_auth reads this as its username extra and shows it in a disabled field.
                intent.putExtra ("username", nameView.getText().toString());
                startActivity (intent);
            }
        });
    }

    @Override
    public void onStart() {
        IntentFilter intentFilter = new IntentFilter (ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration here is matched by unregistration in onStop. Unregistering a receiver that
        // is not registered throws IllegalArgumentException, so the two calls must stay paired.
        this.registerReceiver (connectivityReceiver, intentFilter);
        super.onStart ();
    }

    @Override
    public void onStop() {
        this.unregisterReceiver (connectivityReceiver);
        super.onStop ();
    }
}
