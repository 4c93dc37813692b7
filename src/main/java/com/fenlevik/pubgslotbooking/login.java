/*
 * Signs an organizer in with a user name and password, skipping the form when a user name is
 * already stored. onCreate first checks the volleyregisterlogin preferences, and if keyusername is
 * present it finishes and starts Create. Otherwise the button checks that both fields are filled
 * and posts an OrganizerLoginRequest through the VolleySingleton queue, with response and error
 * listeners that each receive this activity.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.booking.LoginErrorListener;
import app.booking.OrganizerLoginRequest;
import app.booking.LoginResponseListener;
import app.booking.adapters.AppHelper;
import app.booking.adapters.VolleySingleton;

import com.android.volley.Request;
import com.bumptech.glide.Glide;

public class login extends AppCompatActivity {
    public EditText userNameInput;
    public EditText passwordInput;
    public Button loginButton;
    public AlertDialog progressDialog;
    @Override
           public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ImageView logingif = findViewById(R.id.gifplay3);
        // Glide loads the drawable into the image view and plays it as an animation when it is a
        // GIF.
        Glide.with(this).load(R.drawable.security_login).into(logingif);

        ProgressBar progressBar = findViewById(R.id.progressBar1);
        AppHelper helper = AppHelper.getInstance(this);
        // Preferences are read through AppHelper's static context, after getInstance has run with
        // this activity.
        SharedPreferences prefs = AppHelper.context.getSharedPreferences("volleyregisterlogin",Context.MODE_PRIVATE);
        String user_name = prefs.getString("keyusername",null);
        // finish() only marks the activity to close, and onCreate carries on, so the views below
        // are still set up even when Create is started.
        if (user_name!=null){
            finish();
            startActivity(new Intent(this, Create.class));
        }
        userNameInput = findViewById(R.id.etUserName);
        passwordInput = findViewById(R.id.etUserPassword);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is built once and kept in a field. It is not cancelable, so back does not
        // dismiss it while it is shown.
        progressDialog = builder.create();
        progressDialog.setTitle("Checking");
        progressDialog.setMessage("Please wait....");
        progressDialog.setCancelable(false);
        loginButton = findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String userName = userNameInput.getText().toString();
                final String password = passwordInput.getText().toString();
                // The username is checked before the password, so with both fields empty only the
                // username error shows. TextUtils.isEmpty does not trim, so a name made only of
                // spaces passes.
                if (TextUtils.isEmpty(userName)) {
                    userNameInput.setError("Please enter your username");
                    userNameInput.requestFocus();

                } else if (TextUtils.isEmpty(password)) {
                    passwordInput.setError("Please enter your password");
                    passwordInput.requestFocus();

                } else {
                    String url = "https://slotbooking.example/pubg_slot_API/login.php?apicall=login";
                    OrganizerLoginRequest loginRequest = new OrganizerLoginRequest(login.this, Request.Method.POST, url, new LoginResponseListener
                            (login.this), new LoginErrorListener(login.this), userName, password);
                    VolleySingleton.getInstance(login.this).addToRequestQueue(loginRequest);
                }
            }
        });
    }
}
