/*
 * Handles the three buttons of a dialog on the server screen. Confirm reloads servers through
 * ServerActivity. Neutral hands this listener to DialogActions. Cancel closes the task and
 * launches the splash screen again.
 */
package app.server;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.fast.vpn.SplashActivity;
import com.fast.vpn.activity.server.ServerActivity;

import app.ads.DialogActionListener;
import app.ads.DialogActions;

public class ServerNavigator implements DialogActionListener {
    public final ServerActivity activity;

    public ServerNavigator(ServerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onConfirm() {
        ServerActivity.reloadServers(activity);
    }

    @Override
    public void onNeutral() {
        DialogActions.consume(this);
    }

    @Override
    public void onCancel() {
        // finishAffinity closes this activity and the ones below it in the same task. If it
        // throws, only this activity is finished.
        try {
            ActivityCompat.finishAffinity(activity.activity);
        } catch (Exception ex) {
            activity.activity.finish();
        }
        Intent splashIntent = new Intent(activity.activity, SplashActivity.class);
        // With NEW_TASK and CLEAR_TOP, the splash screen opens in a new task if no task hosts it,
        // and any activities above an existing splash instance are cleared.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(splashIntent);
    }
}
