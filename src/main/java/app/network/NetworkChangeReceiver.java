/*
 * Watches connectivity broadcasts and reports a numeric network code to one listener.
 * startListening builds a NetworkTypeResolver, stores the listener, registers this receiver for
 * CONNECTIVITY_ACTION and sends the current code at once. Each later broadcast goes through
 * onReceive, which asks the resolver again, this time with the broadcast intent. stopListening
 * unregisters the receiver.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.callback.BooleanConsumer;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Nullable
    public BooleanConsumer<Integer> listener;

    @Nullable
    public NetworkTypeResolver connectivityChecker;

    public void startListening(@NonNull Context context, @Nullable BooleanConsumer<Integer> listener) {
        this.connectivityChecker = new NetworkTypeResolver(context);
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (listener != null) {
            try {
                // A null intent makes the resolver read only the active network; any exception
                // thrown by the listener is swallowed.
                listener.accept(connectivityChecker.resolveNetworkTypeCode(null));
            } catch (Exception e) {
                return;
            }
        }

    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // This stays null until startListening runs, so broadcasts that arrive earlier are
        // ignored.
        if (connectivityChecker != null) {
            int networkTypeCode = connectivityChecker.resolveNetworkTypeCode(intent);
            if (listener != null) {
                try {
                    listener.accept(networkTypeCode);
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    public void stopListening(@NonNull Context context) {
        try {
            // unregisterReceiver throws if this receiver is not registered, for example on a
            // second stop, and the catch absorbs that.
            context.unregisterReceiver(this);
        } catch (Throwable t) {
            // do nothing
        }
    }
}
