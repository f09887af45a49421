/*
 * Click listener that shows a short "Success" toast, using the server activity's activity context,
 * whichever view was clicked.
 */
package app.server;

import android.view.View;
import android.widget.Toast;

import com.fast.vpn.activity.server.ServerActivity;

public class SuccessToastListener implements View.OnClickListener {
    public final ServerActivity activity;

    public SuccessToastListener(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.activity, "Success", Toast.LENGTH_SHORT).show();
    }
}
