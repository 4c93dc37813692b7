/*
 * Home screen that shows a booked slot passed in by the launching intent, offers share and
 * Instagram shortcuts, and hands the create and join buttons to listener objects. onCreate first
 * asks Play's update manager for update info. When an update is available and an immediate update
 * is allowed, it starts that flow with request code 100, whose outcome returns to
 * onActivityResult. Back asks for confirmation before finishing.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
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

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import app.booking.JoinButtonListener;
import app.booking.LoginButtonListener;

public class MainActivity extends AppCompatActivity {

    public TextView slotNameView;
    public TextView teamNameView;
    public TextView dateView;
    public Button createButton, joinButton;
    public ImageView shareView;
    public Button instaButton;
    /**
     * Kept as a field so the asynchronous success callback can start the update flow with it.
     */
    public  AppUpdateManager appUpdateManager;

    @Override
    public void onBackPressed() {
        // Yes calls finishAffinity, which finishes this activity and the ones below it in the task
        // that share its affinity. No cancels the dialog, and because it is cancelable, back also
        // dismisses it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(true);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finishAffinity();
            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });
        AlertDialog a = builder.create();
        a.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener(){

            @Override
            public void onSuccess(Object value) {
                final AppUpdateInfo result = (AppUpdateInfo) value;
                // Asks for an update only when one is available and an immediate update is allowed.
                // Its result comes back to onActivityResult with request code 100.
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                    if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                        try {
                            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, MainActivity.this, 100);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        });



        ImageView imageViewgif = findViewById(R.id.gifinsta);
        Glide.with(this).load(R.drawable.instagram).into(imageViewgif);


        createButton = findViewById(R.id.create_button);
        joinButton = findViewById(R.id.join_button);
        instaButton = findViewById(R.id.instabtn);
        slotNameView = findViewById(R.id.slotnameRES);
        teamNameView = findViewById(R.id.teamnameRES);
        dateView = findViewById(R.id.txttimeanddate);
        shareView = findViewById(R.id.sharenow);
        RelativeLayout hideLayout = findViewById(R.id.hideandunhide);

        // Any of these extras may be missing, for example when the screen is opened from the
        // launcher. TextView shows null as empty text.
        Intent gotData = getIntent();
        String mySlotName = gotData.getStringExtra("myslotname");
        String myTeamName = gotData.getStringExtra("myteamname");
        String myDate = gotData.getStringExtra("mydate");
        slotNameView.setText(mySlotName);
        teamNameView.setText(myTeamName);
        dateView.setText("at: "+myDate);
        // The slot block is shown only when the slot name is non-empty; otherwise it stays
        // invisible, whatever the date line holds. INVISIBLE keeps the block's layout space.
        hideLayout.setVisibility((slotNameView.getText().length() > 0) ? View.VISIBLE : View.INVISIBLE);

        shareView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Plain-text share whose message ends with the app's store page, built from
                    // BuildConfig.APPLICATION_ID, offered through a chooser. Any exception is
                    // caught and dropped, so a failed share shows nothing.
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

                // Pinning the package targets the Instagram app. If that app is not installed,
                // startActivity throws ActivityNotFoundException and the catch opens the profile's
                // web page in any app that handles it.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/example_user/")));
                }
            }

        });

        // Both buttons delegate to listener objects that receive this activity.
        createButton.setOnClickListener(new LoginButtonListener(this));
        joinButton.setOnClickListener(new JoinButtonListener(this));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches startUpdateFlowForResult above. Any result other than
        // RESULT_OK, such as the user cancelling the update, shows a short toast.
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
                //Cancel
                Toast.makeText(this, "Start Download", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
