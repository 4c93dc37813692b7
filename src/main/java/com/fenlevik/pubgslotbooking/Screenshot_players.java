/*
 * Shows the booked teams in a seven-column grid over a randomly chosen blurred background, and
 * lets the organizer capture the whole window as a JPEG and share it. onCreate builds the empty
 * entries list and its adapter first, then queues a Volley request whose response and error
 * listeners both receive this activity. The click handler reads rootLayout, brandImage and
 * screenshotButton, so these fields are set in onCreate before any click can arrive. The image is
 * written under the app's own Pictures directory and handed to other apps as a FileProvider
 * content URI.
 */
package com.fenlevik.pubgslotbooking;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ScreenshotErrorListener;
import app.booking.ScreenshotResponseListener;
import app.booking.adapters.EntryItem;
import app.booking.adapters.SlotStatus;
import app.booking.adapters.TeamListAdapter;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class Screenshot_players extends AppCompatActivity {
    public ImageButton screenshotButton;
    public ArrayList<EntryItem> entries;
    public TeamListAdapter entryAdapter;
    public RecyclerView entryRecyclerView;
    public RelativeLayout rootLayout;
    public ImageView brandImage;
    /**
     * Both storage permissions are requested together when write access is missing; the array is
     * static, so every instance shares it.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Back always starts View_entries as a new activity and finishes this one, so this screen does
     * not stay on the back stack.
     */
    @Override
           public void onBackPressed() {
        startActivity(new Intent(this, View_entries.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_players);

        ConstraintLayout bg = findViewById(R.id.bg_teams);
        // There are five backgrounds, and nextInt(5) yields an index from 0 to 4, so each draw is
        // in range.
        int[] drawables = {R.drawable.blur_bg, R.drawable.blur_bg2, R.drawable.blur_bg3, R.drawable.blur_bg4, R.drawable.blur_bg5};
        Random rand = new Random();
        int randPosition = rand.nextInt(drawables.length);
        bg.setBackgroundResource(drawables[randPosition]);
        bg.setBackgroundResource(drawables[rand.nextInt(drawables.length)]);

        entryRecyclerView = findViewById(R.id.view_entry);
        // With seven columns the entries fill rows left to right; for example, fifteen entries
        // take three rows of 7, 7 and 1.
        int columns = 7;
        entryRecyclerView.setLayoutManager(new GridLayoutManager(Screenshot_players.this, columns));
        entries = new ArrayList<>();
        entryAdapter = new TeamListAdapter(Screenshot_players.this, entries);
        entryRecyclerView.setAdapter(entryAdapter);

        String url = "https://slotbooking.example/pubg_slot_API/viewroom.php?allroom=view_entry.";
        // Volley posts results to the main thread, so no listener can run before onCreate returns,
        // and the list and adapter above already exist when one does.
        StringRequest viewEntriesRequest = new StringRequest(Request.Method.POST, url, new ScreenshotResponseListener(Screenshot_players.this), new ScreenshotErrorListener(Screenshot_players.this));
        Volley.newRequestQueue(Screenshot_players.this).add(viewEntriesRequest);

        rootLayout = findViewById(R.id.rootcontent);
        brandImage = findViewById(R.id.pubgbrand);
        screenshotButton = findViewById(R.id.full_page_screenshot);
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the brand image and hides the button before capturing, so the picture has
                // the brand and not the button. The button is shown again once captured.
                brandImage.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.INVISIBLE);
                // The status value is part of the file name, so every capture writes to the same
                // path and overwrites the previous image.
                SlotStatus status = SlotStatus.FULL;
                // Capture the whole window through the root view's drawing cache
                View rootView = rootLayout.getRootView();
                rootView.setDrawingCacheEnabled(true);
                // The cache bitmap is copied before the cache is disabled, because disabling it
                // frees that bitmap. A null cache leaves bitmap null, which leads to the failure
                // toast below.
                Bitmap bitmap = rootView.getDrawingCache() == null ? null : Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                screenshotButton.setVisibility(View.VISIBLE);
                if (bitmap != null) {
                    // getExternalFilesDir gives an app-specific directory, which on API 19 and
                    // later needs no storage permission to write.
                    File main = new File(Screenshot_players.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Demo");
                    if (!main.exists()) {
                        final boolean mkdir = main.mkdir();
                        if (mkdir) {
                            Log.e("Create Directory", "Main Directory Created : " + main);
                        }
                    }
                    String slot_status= "screenshot"+status+".jpg";
                    File sub = new File(main.getAbsolutePath());
                    if (!sub.exists()){
                        sub.mkdirs();
                    }
                    File destinationFile = new File(main.getAbsolutePath(),slot_status);
                    // try-with-resources closes the stream even when compress or flush throws. On
                    // failure the toast is shown and the method returns before any share intent is
                    // built.
                    try (FileOutputStream os = new FileOutputStream(destinationFile)) {
                        // Quality 85 is on the JPEG scale of 0 to 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG,85,os);
                        os.flush();
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(Screenshot_players.this, R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String authority = "com.fenlevik.pubgslotbooking.provider";
                    // getUriForFile throws IllegalArgumentException unless a provider with this
                    // authority covers the file's directory, so this string must match the
                    // manifest's provider entry.
                    Uri imageUri = FileProvider.getUriForFile(Screenshot_players.this, authority, destinationFile);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT,"");
                    intent.putExtra(Intent.EXTRA_TEXT,"These CROOM Teams will Compete\ufe3b\u2566\u2564\u2500 \n\nEnter the world of Battlegrounds!! Join Now:https://play.google.com/store/apps/details?id=com.fenlevik.pubgslotbooking");
                    intent.putExtra(Intent.EXTRA_STREAM,imageUri);
                    // The chooser asks the user for a target app each time. The stream extra
                    // carries the content URI of the saved image.
                    startActivity(Intent.createChooser(intent,getString(R.string.share_title)));
                } else {
                    Toast.makeText(Screenshot_players.this, R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Ask for storage access when write permission is not granted yet
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request in the permission result callback.
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
    }

}
