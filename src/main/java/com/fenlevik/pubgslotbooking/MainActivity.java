package com.fenlevik.pubgslotbooking;

import a.b.c.g;
import a.b.c.j;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.d.a.c.a.a.r;
import b.d.a.c.a.h.d;
import b.d.a.c.a.h.o;
import app.booking.JoinButtonListener;
import app.booking.LoginButtonListener;

/**
 * The home screen. It checks for an in-app update, shows the last booked slot passed in the
 * intent, and links to the create, join, share and social actions.
 */
public class MainActivity extends j {

    public TextView slotNameView;
    public TextView teamNameView;
    public TextView dateView;
    public Button createButton, joinButton;
    public ImageView shareView;
    public Button instaButton;
    public  b.d.a.c.a.a.b_2 appUpdateManager;

    @Override
    public void onBackPressed() {
        final g.a_2 builder = new g.a_2(MainActivity.this);
        builder.a_5.l = true;
        builder.a_5.g = "Do you want to Exit?";
        builder.a_5.h = "Yes";
        builder.a_5.i = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closes this activity and every activity below it in the same task.
                MainActivity.this.finishAffinity();
            }

        };
        builder.a_5.j = "No";
        builder.a_5.k = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        };
        g a = builder.a();
        a.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Lazily create the shared update provider once per process
        r updateProvider;
        // Locks on the class so that only one provider is created, even if two activities start at
        // the same time.
        synchronized (b.d.a.b.a_2.class) {
            if (b.d.a.b.a_2.a_5 == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity when there is no application context, so the module
                // always gets a non-null context.
                b.d.a.c.a.a.g updateModule = new b.d.a.c.a.a.g(applicationContext == null ? this
                        : applicationContext);
                b.d.a.b.a_2.s(updateModule, b.d.a.c.a.a.g.class);
                b.d.a.b.a_2.a_5 = new r(updateModule);
            }
            updateProvider = b.d.a.b.a_2.a_5;
        }
        appUpdateManager = updateProvider.f.a();
        b.d.a.c.a.h.o<b.d.a.c.a.a.a_2> appUpdateInfoTask = appUpdateManager.a();


        appUpdateInfoTask.b(d.a, new b.d.a.c.a.h.b_2(){

            @Override
            public void b(Object value) {
                final b.d.a.c.a.a.a_2 result = (b.d.a.c.a.a.a_2) value;
                // Asks for an update only when the check returns status 2 and the type-1 options
                // are present. Its result comes back to onActivityResult with request code 100.
                if (result.o()== 2){
                    if (result.j(b.d.a.c.a.a.c.c(1)) != null){
                        try {
                            appUpdateManager.b(result,1,MainActivity.this, 100);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        });



        ImageView imageViewgif = (ImageView) findViewById(R.id.gifinsta);
        b.b.a.b_2.d(this).m(R.drawable.instagram).s(imageViewgif);


        createButton = (Button) findViewById(R.id.create_button);
        joinButton = (Button) findViewById(R.id.join_button);
        instaButton = (Button) findViewById(R.id.instabtn);
        slotNameView = (TextView) findViewById(R.id.slotnameRES);
        teamNameView = (TextView) findViewById(R.id.teamnameRES);
        dateView = (TextView) findViewById(R.id.txttimeanddate);
        shareView = (ImageView) findViewById(R.id.sharenow);
        RelativeLayout hideLayout = (RelativeLayout) findViewById(R.id.hideandunhide);

        Intent gotData = getIntent();
        String mySlotName = gotData.getStringExtra("myslotname");
        String myTeamName = gotData.getStringExtra("myteamname");
        String myDate = gotData.getStringExtra("mydate");
        slotNameView.setText(mySlotName);
        teamNameView.setText(myTeamName);
        // When no date extra is passed, this shows "at: null".
        dateView.setText("at: "+myDate);
        // The slot area is shown only when a slot name arrived in the intent. Without one it stays
        // invisible but still takes up layout space.
        hideLayout.setVisibility((slotNameView.getText().length() > 0) ? View.VISIBLE : View.INVISIBLE);

        shareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "CROOM - custom room");
                    String shareMessage= "\nMeet me at Battleground with your Team\n\n";
                    shareMessage = shareMessage + "Download Now:\n" + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n~ CROOM app";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch(Exception e) {
                }
            }
        });



        instaButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://instagram.com/_u/example_user");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // Aims at the Instagram app first. If it is not installed, startActivity throws
                // ActivityNotFoundException and the web profile is opened instead.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/example_user/")));
                }
            }

        });

        createButton.setOnClickListener(new LoginButtonListener(this));
        joinButton.setOnClickListener(new JoinButtonListener(this));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 matches the request code used for the update flow above, so results from other
        // requests are ignored.
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
                //Cancel
                Toast.makeText(this, "Start Download", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
