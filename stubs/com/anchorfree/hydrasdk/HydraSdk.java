/*
 * Stand-in for the VPN SDK's facade, HydraSdk (the SDK is not served here). It keeps the SDK's
 * listener lists and hands each event to the tree's own dispatchers (app.remote.VpnStateDispatch,
 * VpnErrorDispatch, TrafficStatsDispatch, ParcelableDispatch) on the main looper; the account and
 * connection operations hand on to the tree's own SDK code.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.remote.ParcelableDispatch;
import app.remote.TrafficStatsDispatch;
import app.remote.VpnErrorDispatch;
import app.remote.VpnStateDispatch;
import app.remote.callback.Message;
import app.remote.callback.ParcelableCallback;
import app.remote.callback.VpnStateListener;
import app.remote.logging.Logger;
import app.vpn.client.VpnClient;

public class HydraSdk {

    public static final Logger logger = Logger.create(HydraSdk.class);

    /** Traffic listeners. */
    public static final List<Message> activeListeners = new CopyOnWriteArrayList<>();
    /** State and error listeners. */
    public static final List<VpnStateListener> registeredListeners = new CopyOnWriteArrayList<>();
    public static final List<ParcelableCallback> parcelableListeners = new CopyOnWriteArrayList<>();

    /** Client of the VPN service. */
    public static VpnClient vpnClient;

    /** The initialised SDK; null until init. */
    public static HydraSdk core;
    public static Handler handler;

    @NonNull
    public final Context context;

    public HydraSdk(@NonNull Context context) {
        this.context = context;
    }

    public static synchronized void init(@NonNull Context context) {
        core = new HydraSdk(context.getApplicationContext());
        handler = new Handler(Looper.getMainLooper());
    }

    public static void ensureInitialized() {
        if (core == null) {
            throw new IllegalStateException("HydraSdk.init was not called");
        }
    }

    public static void addVpnStateListener(@NonNull VpnStateListener listener) {
        registeredListeners.add(listener);
    }

    public static void addMessageListener(@NonNull Message listener) {
        activeListeners.add(listener);
    }

    public static void addParcelableListener(@NonNull ParcelableCallback listener) {
        parcelableListeners.add(listener);
    }

    /** The state as the SDK's listeners see it. */
    public static VPNState publicState(VPNState state) {
        return state;
    }

    public static void notifyVpnState(@NonNull VPNState state) {
        handler.post(new VpnStateDispatch(core, state));
    }

    public static void notifyVpnError(@NonNull HydraException error) {
        handler.post(new VpnErrorDispatch(core, error));
    }

    public static void notifyTraffic(long bytesTx, long bytesRx) {
        handler.post(new TrafficStatsDispatch(core, bytesTx, bytesRx));
    }

    public static void notifyParcelable(@NonNull Parcelable payload) {
        handler.post(new ParcelableDispatch(core, payload));
    }
}
