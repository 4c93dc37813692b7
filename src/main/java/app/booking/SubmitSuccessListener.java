package app.booking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenlevik.pubgslotbooking.MainActivity;
import com.fenlevik.pubgslotbooking.Submit_players;

/**
 * On a successful booking reply, returns to MainActivity with the slot, team and date as extras, then closes
 * this screen.
 */
public class SubmitSuccessListener implements Response.Listener {
    public final Submit_players activity;
    public final ProgressDialog dialog;
    public final String slotName;
    public final String teamName;
    public final String date;

    public SubmitSuccessListener(Submit_players activity, String slotName, String teamName, String date, ProgressDialog dialog) {
        this.activity = activity;
        this.slotName = slotName;
        this.teamName = teamName;
        this.date = date;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // Only a "Data Inserted" body is a booking; any other text is shown and the form stays.
        String jsonResponse = (String) response;
        if (!jsonResponse.equalsIgnoreCase("Data Inserted")) {
            Toast.makeText(activity, jsonResponse, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        Toast.makeText(activity, "Booked Successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.putExtra("myslotname", slotName);
        intent.putExtra("myteamname", teamName);
        intent.putExtra("mydate", date);
        activity.startActivity(intent);
        activity.finish();
        // The dialog is dismissed after finish(), so it closes along with the finishing activity.
        dialog.dismiss();

    }
}
