/*
 * Debounced click listener that passes each click that gets through the debounce to the server
 * activity's onClick, which decides what the clicked view does.
 */
package app.server;

import android.view.View;

import com.fast.vpn.activity.server.ServerActivity;
import com.fast.vpn.activity.server.ServerActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ServerClickListener extends DebouncingOnClickListener {
    public final ServerActivity activity;

    /**
     * The view binding argument is not kept; only the activity is stored as the click target.
     */
    public ServerClickListener(ServerActivity_ViewBinding viewBinding, ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View clicked) {
        activity.onClick(clicked);
    }
}
