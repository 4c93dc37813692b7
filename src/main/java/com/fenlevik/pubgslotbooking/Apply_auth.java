/*
 * Shows a sign-in form as a centered window with the username taken from the launching intent and
 * locked, and sends the entered name and password to the room login endpoint. Only when both
 * fields hold text is a RoomLoginRequest queued on the shared VolleySingleton queue, with the
 * response and error listeners given this activity. Back leads to Join.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.booking.ApplyAuthErrorListener;
import app.booking.ApplyAuthResponseListener;
import app.booking.RoomLoginRequest;
import app.booking.adapters.VolleySingleton;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;

public class Apply_auth extends AppCompatActivity {

    //Defining views
    public TextInputEditText usernameField;
    public TextInputEditText passwordField;
    public Button submitButton;


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Apply_auth.this, Join.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
            super.onCreate (savedInstanceState);
            setContentView(R.layout.activity_apply_auth);

        DisplayMetrics dm = new DisplayMetrics ();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes the window to 90% of the screen width and 80% of its height; on a 1080x2400
        // display that gives 972x1920 pixels.
        getWindow().setLayout((int) (width*.9),(int) (height*.8));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // With CENTER gravity, x and y act as offsets from the center, moving the window 8 pixels
        // right and 20 up.
        params.x = 8;
        params.y = -20;
        getWindow().setAttributes(params);

        usernameField = findViewById(R.id.UserName);
        passwordField = findViewById(R.id.UserPassword);
        Intent i = getIntent();
        String text = i.getStringExtra("organizer");
        usernameField.setText(text);
        //Hooking up button
        submitButton =  findViewById (R.id.btn_submit);

        // The username extra replaces the organizer text set above, and Details launches this
        // screen with only username; disabling the field keeps the sent name equal to the one
        // passed in.
        String username = getIntent().getStringExtra("username");
        usernameField.setText(username);
        usernameField.setEnabled(false);
        //Calling method on button press
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = usernameField.getText().toString();
                String password = passwordField.getText().toString();

                // Checks stop at the first empty field, so one error shows at a time and no
                // request is sent until both fields have text.
                if(TextUtils.isEmpty(name)) {
                    usernameField.setError("Please enter your username");
                    usernameField.requestFocus();
                }else if (TextUtils.isEmpty(password)) {
                    passwordField.setError("Please enter your password");
                    passwordField.requestFocus();
                } else {
                    RoomLoginRequest submitRequest = new RoomLoginRequest(Apply_auth.this, Request.Method.POST, "https://booking-server.example/pubg_slot_API/login.php?apicall=loginroom", new ApplyAuthResponseListener(Apply_auth.this), new ApplyAuthErrorListener(Apply_auth.this), name, password);
                    VolleySingleton.getInstance(Apply_auth.this).addToRequestQueue(submitRequest);

                    }
            }
        });
    }
}
