/*
 * Collects a team name and up to four player names for the slot passed in by the launching intent,
 * then submits them with a Volley POST. The slot id and slot name arrive as intent extras and are
 * shown in text views. On click, every value is read back from the views, trimmed, and given to
 * SlotUpdateRequest together with the timestamp set at the end of onCreate. A fresh progress
 * dialog is created for each click and handed to both the success and error listeners. The window
 * is shrunk and centred, so the screen covers most but not all of the display.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.booking.SlotUpdateRequest;
import app.booking.SubmitErrorListener;
import app.booking.SubmitSuccessListener;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Submit_players extends AppCompatActivity {
    public TextView updateView;
    public EditText teamNameInput;
    public EditText player1Input;
    public EditText player2Input;
    public EditText player3Input;
    public EditText player4Input;
    public TextView idView;
    public TextView slotNameView;
    public Button bookButton;
    public TextView dateTimeView;
    @Override
           public void onBackPressed() {
        startActivity(new Intent(this, Booking_slot.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_players);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window takes 90% of the width and 80% of the height. On a 1080 by 2340 display that
        // is 972 by 1872, with the int casts dropping any fraction.
        getWindow().setLayout((int)(width*.9),(int)(height*.8));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // With CENTER gravity, x and y shift the window from the centre: 8 pixels right and 20
        // pixels up.
        params.x = 8;
        params.y = -20;
        getWindow().setAttributes(params);
        bookButton = findViewById(R.id.bookbtn);
        player1Input = findViewById(R.id.editplayer1);
        player2Input = findViewById(R.id.editplayer2);
        player3Input = findViewById(R.id.editplayer3);
        player4Input = findViewById(R.id.editplayer4);
        slotNameView = findViewById(R.id.slotname);
        updateView = findViewById(R.id.updatebtn);
        teamNameInput = findViewById(R.id.teamname);
        dateTimeView = findViewById(R.id.dateandtime);
        idView = findViewById(R.id.txtid);
        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent lacks the extra.
        String id = intent.getStringExtra("id");
        String slot_name = intent.getStringExtra("slotname");
        slotNameView.setText(slot_name);
        slotNameView.setTextColor(getResources().getColor(R.color.grey));
        idView.setText(id);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so edits made after the screen opened are sent.
                // updatebtn is the current text of the updateView label.
                final String id = idView.getText().toString().trim();
                final String updatebtn = updateView.getText().toString().trim();
                final String teamname = teamNameInput.getText().toString().trim();
                final String player1 = player1Input.getText().toString().trim();
                final String player2 = player2Input.getText().toString().trim();
                final String player3 = player3Input.getText().toString().trim();
                final String player4 = player4Input.getText().toString().trim();
                final String slotname = slotNameView.getText().toString().trim();
                final String datetime = dateTimeView.getText().toString().trim();
                // A new dialog is made on every click, and it is shown only when the request is
                // actually sent.
                final ProgressDialog progressDialog = new ProgressDialog(Submit_players.this);
                progressDialog.setMessage("Submitting....");
                // The request goes out when at least one of player1 or the team name is filled;
                // for example, team name Alpha with an empty player1 still submits. The errors are
                // set only when both are empty. The single | evaluates both sides, which changes
                // nothing here because isEmpty has no side effects.
                if (!player1.isEmpty() | !teamname.isEmpty()) {
                    progressDialog.show();
                    String insertUrl = "https://slotbooking.example/pubg_slot_API/insert.php?apicall=datainsert.";
                    SlotUpdateRequest slotUpdateRequest = new SlotUpdateRequest
                            (Submit_players.this, Request.Method.POST, insertUrl, new SubmitSuccessListener
                            (Submit_players.this, id, teamname, datetime, progressDialog), new SubmitErrorListener
                            (Submit_players.this, progressDialog),
                            id, player1, player2, player3, player4, slotname, updatebtn, teamname);
                    Volley.newRequestQueue(Submit_players.this).add(slotUpdateRequest);
                } else {
                    Toast.makeText(Submit_players.this, "Enter Details.", Toast.LENGTH_SHORT).show();
                    player1Input.setError("Missing");
                    // Focus moves to player1 while both fields show the Missing error.
                    player1Input.requestFocus();
                    teamNameInput.setError("Missing");
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        // The timestamp is taken once, when the screen is created, not at submit time. For
        // example, a form opened at 10:00:00 and sent at 10:05:00 carries 10:00:00, in 24-hour
        // form.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strtime = sdf.format(calendar.getTime());
        dateTimeView.setText(strtime);
    }
}
