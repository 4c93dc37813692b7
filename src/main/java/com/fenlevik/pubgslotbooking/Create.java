/*
 * Lets an organizer create a room: a date picker and start/end time pickers fill text views, and
 * the create button validates the fields and posts them as a SlotBookingRequest on the shared
 * VolleySingleton queue. If stored preferences already hold a room name, the screen finishes and
 * opens View_entries instead. A double tap on the header reveals a delete icon that posts a
 * delete-all request. The static createSlot helper posts a slot-creation request behind a progress
 * dialog. calendar, timePicker, amPm and year through minuteOfHour are scratch state that each
 * picker rewrites.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AppCompatActivity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import app.booking.CreateErrorListener;
import app.booking.CreateRequest;
import app.booking.CreateResponseListener;
import app.booking.CreateSlotRequest;
import app.booking.CreateToastErrorListener;
import app.booking.DeleteRoomResponseListener;
import app.booking.InsertErrorListener;
import app.booking.InsertResponseListener;
import app.booking.SlotBookingRequest;
import app.booking.adapters.RoomSession;
import app.booking.adapters.VolleySingleton;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.Calendar;

public class Create extends AppCompatActivity {

    //Defining views
    public EditText usernameEdit;
    public EditText passwordEdit;

    public Calendar calendar;
    public TextView endTimeView;
    public TimePickerDialog timePicker;

    public int year, month, dayOfMonth, hourOfDay, minuteOfHour;
    public TextView dateView, startTimeView;
    public String amPm;
    /**
     * Counts header taps inside the current 250 ms window. The delayed runnable resets it to
     * initialCount, and so does a completed double tap.
     */
    public int tapCount = 0;
    public static final int initialCount = 0;


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_create);

        ImageView gifplay3 = findViewById(R.id.gifplay3);
        Glide.with(this).load(R.drawable.create)
                .into(gifplay3);

        usernameEdit = findViewById(R.id.etUserName);
        passwordEdit = findViewById(R.id.etUserPassword);
        startTimeView = findViewById(R.id.txttime);
        endTimeView = findViewById(R.id.txtouttime);
        dateView = findViewById(R.id.txtdate);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are set to today so the dialog opens on the current date. The
                // listener's parameters shadow them, so a chosen date is never written back to the
                // fields.
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(Create.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                   int monthOfYear, int dayOfMonth) {
                                // Calendar months are zero-based, hence the +1: picking day 5 of
                                // month index 2 shows 5/3/ followed by the year, with no zero
                                // padding.
                                dateView.setText(dayOfMonth + "/"
                                        + (monthOfYear + 1) + "/" + year);
                            }
                        }, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    calendar = Calendar.getInstance();
                    hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                    minuteOfHour = calendar.get(Calendar.MINUTE);

                    // The final false argument opens the picker in 12-hour mode, which matches the
                    // AM/PM text the listener writes.
                    timePicker = new TimePickerDialog(Create.this, new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                            // The hour is given in twelve-hour form with a suffix, e.g. 14:05 is
                            // shown as "02:05PM".
                            amPm = hourOfDay >= 12 ? "PM" : "AM";

                            // (hourOfDay + 11) % 12 + 1 maps both 0 and 12 to 12, so 00:30 becomes
                            // 12:30AM and 12:30 becomes 12:30PM.
                            startTimeView.setText(String.format("%02d:%02d",(hourOfDay + 11) % 12 + 1,minutes)+amPm);

                        }}, hourOfDay, minuteOfHour, false);
                    timePicker.show();
                }});

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                calendar = Calendar.getInstance();
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = calendar.get(Calendar.MINUTE);

                timePicker = new TimePickerDialog(Create.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
                        amPm = hourOfDay >= 12 ? "PM" : "AM";

                        // Same twelve-hour conversion as the start time. amPm is shared, so it
                        // holds the value from whichever picker was set last.
                        endTimeView.setText(String.format("%02d:%02d",(hourOfDay + 11) % 12 + 1,minutes)+amPm);
                    }}, hourOfDay, minuteOfHour, false);
                timePicker.show();
            }});

        // getInstance is called before the next line reads the static RoomSession.context.
        RoomSession.getInstance(Create.this);
        boolean loggedIn = RoomSession.context.getSharedPreferences("volleycreateroom", Context.MODE_PRIVATE).getString("keyname", null) != null;
        // A stored keyname in the volleycreateroom preferences counts as an existing room, so the
        // user goes straight to View_entries. The rest of onCreate still runs and wires up
        // listeners on the finishing activity.
        if (loggedIn) {
            finish();
            startActivity(new Intent(Create.this, View_entries.class));
        }

        final ImageView deleteem = findViewById (R.id.deleteem);
        deleteem.setOnClickListener (new android.view.View.OnClickListener () {
            @Override
            public void onClick(android.view.View v) {
                // Posts the delete-all call on a new request queue. DeleteRoomResponseListener and
                // CreateErrorListener receive the outcome with this activity.
                CreateRequest submitRequest = new CreateRequest(Create.this, Request.Method.POST, "https://booking-server.example/pubg_slot_API/insert.php?apicall=deleteall", new DeleteRoomResponseListener(Create.this), new CreateErrorListener(Create.this));
                Volley.newRequestQueue(Create.this).add(submitRequest);
            }
        });

        TextView header = findViewById (R.id.textView3);
        final Handler handler = new Handler();
        Runnable runnable = new Runnable () {
            public void run() {
                tapCount = initialCount;
            }
        };

        header.setOnClickListener (new android.view.View.OnClickListener () {
            @Override
            public void onClick(android.view.View v) {
                // The first tap schedules a reset 250 ms later. A second tap before then resets
                // the count itself and reveals the delete icon, so two slower taps each start
                // over.
                tapCount += 1;
                if (tapCount == 1) {
                    handler.postDelayed(runnable, 250);
                } else if (tapCount == 2) {
                    tapCount = initialCount;
                    deleteem.setVisibility(android.view.View.VISIBLE);
                }
            }
        });

        //Hooking up button
        findViewById (R.id.btnCreate).setOnClickListener (new android.view.View.OnClickListener () {

            @Override
            public void onClick(android.view.View v) {
                String user = usernameEdit.getText().toString().trim();
                String pass = passwordEdit.getText().toString().trim();
                String startTime = startTimeView.getText().toString().trim();
                String end = endTimeView.getText().toString().trim();
                String date = dateView.getText().toString().trim();

                // All four checks run independently, so every empty field gets its error at once,
                // and the last requestFocus call decides which field holds focus.
                if(TextUtils.isEmpty(user)) {
                    usernameEdit.setError("Please enter username");
                    usernameEdit.requestFocus();
                }
                if (TextUtils.isEmpty(pass)) {
                    passwordEdit.setError("Enter a password");
                    passwordEdit.requestFocus();
                }
                if (TextUtils.isEmpty(startTime)) {
                    startTimeView.setError("Enter start time");
                    startTimeView.requestFocus();
                }
                // The request goes out only when username, password, start and end are all
                // non-empty. The date is not checked and is sent as the view's current text.
                if (TextUtils.isEmpty(end)) {
                    endTimeView.setError("Enter End time");
                    endTimeView.requestFocus();
                } else if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(startTime)) {
                SlotBookingRequest submitRequest = new SlotBookingRequest(Create.this, Request.Method.POST, "https://booking-server.example/pubg_slot_API/login.php?apicall=createroom",
                        new CreateResponseListener(Create.this), new CreateToastErrorListener(Create.this), usernameEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(), startTimeView.getText().toString().trim(),
                        endTimeView.getText().toString().trim(), dateView.getText().toString().trim());
                    VolleySingleton.getInstance(Create.this).addToRequestQueue(submitRequest);
                }}});}

    /**
     * Shows a Creating... progress dialog and hands it, together with the given activity, to both
     * the insert response and error listeners. It then posts the slot-creation request on a new
     * request queue.
     */
    public static void createSlot (Create create) {
            ProgressDialog progressDialog = new ProgressDialog (create);
            progressDialog.setMessage ("Creating...");
            progressDialog.show ();
            final CreateSlotRequest submitRequest = new CreateSlotRequest(create, Request.Method.POST, "https://booking-server.example/pubg_slot_API/insert.php?apicall=createslot",
                    new InsertResponseListener(create, progressDialog), new InsertErrorListener(create, progressDialog));

            Volley.newRequestQueue(create).add(submitRequest);
    }

    /**
     * Like the other screens, back starts MainActivity and finishes this activity.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Create.this, MainActivity.class);
        startActivity(intent);
        finish();}
}
