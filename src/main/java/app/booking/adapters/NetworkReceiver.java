/*
 * Broadcast receiver that, on each broadcast it receives, checks whether any network reports
 * CONNECTED. If none does, it shows a non-cancelable dialog inflated from no_internet. Pressing
 * the dialog's no_net2 button dismisses it and calls onReceive again with the same context and
 * intent. The check therefore repeats, and the dialog returns for as long as nothing is connected.
 */
package app.booking.adapters;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.fenlevik.pubgslotbooking.R;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean isConnected = isConnected(context);
        if (!isConnected) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View customView = inflater.inflate(R.layout.no_internet, null);
            builder.setView(customView);
            AppCompatButton button = customView.findViewById(R.id.no_net2);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // With setCancelable(false), back presses and touches outside do not close the dialog,
            // so the button is the only way to close it.
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    onReceive(context, intent);
                }
            });
        }
    }

    private boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            // getAllNetworkInfo lists every network the manager knows about. The loop returns true
            // at the first one in state CONNECTED, so one live network is enough.
            NetworkInfo[] arriveNetInfo = connMgr.getAllNetworkInfo();
            if (arriveNetInfo != null) {
                for (int i = 0; i < arriveNetInfo.length; i++) {
                    if (arriveNetInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Reached when the manager is null, the array is null, or no network is connected.
        return false;
    }
}
