/*
 * Receives a Boolean connection result and shows the activity's server panel when it is true. A
 * false result or an error leaves the panel's visibility as it was.
 */
package app.ipinfo;

import android.view.View;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.fast.vpn.activity.ipinfo.IpInfoActivity;

import app.remote.callback.Callback;

public class VpnConnectListener implements Callback {
    public final IpInfoActivity activity;

    public VpnConnectListener(IpInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        // The result is cast and unboxed, so anything other than a non-null Boolean throws here.
        if ((Boolean) result) {
            activity.lnlServer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(@NonNull HydraException error) {
    }
}
