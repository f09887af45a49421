/*
 * Implements VpnClientApi by forwarding calls to one inner transport chosen by name. setExtras and
 * the callback form of connect read a name and a JSON map of name to factory class name from a
 * bundle, then selectTransport reuses a cached transport or builds one through the factory's
 * no-argument constructor. Other methods act on whichever transport is current, returning 0, an
 * empty status or a failed promise, or doing nothing, when none is selected. Built transports are
 * kept per name in transports for reuse across selections.
 */
package app.transport.switchable;

import android.content.Context;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.callback.CompletionCallback;
import app.task.Promise;
import com.google.gson.Gson;
import app.network.diagnostic.DiagnosticCheck;
import app.remote.TransportFactory;
import app.remote.callback.TrafficListener;
import app.remote.callback.ParcelableCallback;
import app.remote.callback.StatusListener;
import app.remote.callback.VpnStateListener;
import app.remote.logging.Logger;
import app.vpn.ipc.VpnClientApi;
import app.vpn.ipc.VpnSetupHook;
import app.vpn.ipc.config.TransportConfig;

import com.anchorfree.hydrasdk.exceptions.InvalidTransportException;
import com.anchorfree.hydrasdk.vpnservice.ConnectionStatus;
import com.anchorfree.hydrasdk.vpnservice.credentials.Credentials;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class SwitchableTransport implements VpnClientApi {
    @NonNull
    public static final Logger LOG = new Logger("SwitchableTransport");

    @NonNull
    public final Context context;
    @NonNull
    public final VpnService vpnService;
    @NonNull
    public final TransportConfig config;

    /**
     * Set by setVpnSetupHook and handed to the selected transport only in the callback form of
     * connect.
     */
    @Nullable
    public VpnSetupHook vpnSetupHook;

    /**
     * Current delegate; null before any selection or when building the selected one failed.
     */
    @Nullable
    public VpnClientApi transport = null;

    /**
     * Cache of built transports by name; a failed build stores null, which get cannot tell from
     * absent, so the next selection of that name tries again.
     */
    @NonNull
    public Map<String, VpnClientApi> transports = new HashMap<>();

    public SwitchableTransport(@NonNull TransportConfig config,
                               @NonNull Context context,
                               @NonNull VpnService vpnService) {
        this.config = config;
        this.context = context;
        this.vpnService = vpnService;
    }

    @Override
    @NonNull
    public List<DiagnosticCheck> getServers() {
        // No servers are reported here, whatever transport is selected.
        return Collections.emptyList();
    }

    @Override
    public void setExtras(@NonNull Bundle extras) {
        JsonPrefs prefs = JsonPrefs.fromBundle(extras);
        // Selection runs before the extras are forwarded so they reach the transport chosen from
        // them.
        selectTransport(prefs.getTransport(),
            new Gson().fromJson(extras.getString("key:transport:factories"),
                new FactoriesType(SwitchableTransport.this).type));
        if (transport != null) {
            transport.setExtras(extras);
        }
    }

    @Override
    public void setVpnSetupHook(@NonNull VpnSetupHook vpnSetupHook) {
        this.vpnSetupHook = vpnSetupHook;
    }

    @Override
    public int getState() {
        // 0 when no transport is selected.
        return transport != null ? transport.getState() : 0;
    }

    @Override
    public Promise<Void> connect(@NonNull Credentials credentials, @NonNull CompletionCallback callback, @NonNull Executor executor) {
        JsonPrefs prefs = JsonPrefs.fromBundle(credentials.extras);
        // Chooses the transport from credentials.extras on each call, so one instance can switch
        // transports between connects.
        selectTransport(prefs.getTransport(),
            new Gson().fromJson(credentials.extras.getString("key:transport:factories"),
                new FactoriesType(SwitchableTransport.this).type));
        if (transport != null) {
            // Passed before connecting, so the transport has the hook when connect runs.
            transport.setVpnSetupHook(this.vpnSetupHook);
        }
        // Without a transport, callers get a failed promise with InvalidTransportException rather
        // than an exception.
        return transport != null ? transport.connect(credentials, callback, executor) : Promise.failed(new InvalidTransportException());
    }

    @Override
    public Promise<Void> disconnect(@NonNull Executor executor) {
        return transport != null ? transport.disconnect(executor) : Promise.failed(new InvalidTransportException());
    }

    @Override
    public void addVpnStateListener(@NonNull VpnStateListener listener) {
        // Listeners added while no transport is selected are not kept, and they stay on the old
        // transport after a switch.
        if (transport != null) {
            transport.addVpnStateListener(listener);
        }
    }

    @Override
    public void addTrafficListener(@NonNull TrafficListener l) {
        if (transport != null) {
            transport.addTrafficListener(l);
        }
    }

    @Override
    public void removeTrafficListener(@NonNull TrafficListener l) {
        if (transport != null) {
            transport.removeTrafficListener(l);
        }
    }

    @Override
    public void addStatusListener(@NonNull StatusListener statusListener) {
        if (transport != null) {
            transport.addStatusListener(statusListener);
        }
    }

    @Override
    public void removeStatusListener(@NonNull StatusListener statusListener) {
        if (transport != null) {
            transport.removeStatusListener(statusListener);
        }
    }

    @Override
    public void addParcelableListener(@NonNull ParcelableCallback<Parcelable> callback) {
        if (transport != null) {
            transport.addParcelableListener(callback);
        }
    }

    @Override
    public void removeParcelableListener(@NonNull ParcelableCallback<Parcelable> callback) {
        if (transport != null) {
            transport.removeParcelableListener(callback);
        }
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        // Without a transport, the status comes from ConnectionStatus.empty().
        return transport != null ? transport.getConnectionStatus() : ConnectionStatus.empty();
    }

    @Override
    public void scheduleRestart(int timeout, @NonNull Executor executor) {
        if (transport != null) {
            transport.scheduleRestart(timeout, executor);
        }
    }

    @Override
    public void setAutoReconnect(boolean isEnabled) {
        if (transport != null) {
            transport.setAutoReconnect(isEnabled);
        }
    }

    @Override
    public void removeVpnStateListener(@NonNull VpnStateListener listener) {
        if (transport != null) {
            transport.removeVpnStateListener(listener);
        }
    }

    @Override
    public int getUid(String packageName) {
        return transport != null ? transport.getUid(packageName) : 0;
    }

    @Override
    public Promise<Void> connect(@NonNull Credentials credentials, @NonNull Executor executor) {
        // Unlike the callback form, this does not reselect; it uses the transport chosen earlier.
        return transport != null ? transport.connect(credentials, executor) : Promise.failed(new InvalidTransportException());
    }

    @Override
    public void reset() {
        if (transport != null) {
            transport.reset();
        }
    }

    /**
     * Sets transport from the name and factory map; fails quietly, leaving transport null, when
     * the class cannot be loaded, constructed or asked to create.
     */
    public final void selectTransport(@NonNull String selected, @NonNull Map<String, String> factories) {
        //just take first
        if (TextUtils.isEmpty(selected) && factories.size() == 1) {
            // e.g. selected "" with factories {"a": "x.AFactory"} becomes "a"; with two entries
            // the empty name is looked up as is.
            selected = factories.keySet().iterator().next();
        }
        //find living transport
        transport = transports.get(selected);
        if (transport == null) {
            //create new transport
            String factoryClazz = factories.get(selected);
            try {
                @SuppressWarnings("unchecked")
                Class<? extends TransportFactory> clazz = (Class<? extends TransportFactory>) Class.forName(factoryClazz);
                // Factories need a public no-argument constructor.
                Constructor<? extends TransportFactory> constructor = clazz.getConstructor();
                TransportFactory factory = constructor.newInstance();
                // Each created transport gets this instance's config, context and VPN service.
                transport = factory.create(config, context, vpnService);
            } catch (Throwable throwable) {
                transport = null;
                // The error is only logged; later calls see no transport.
                LOG.log(throwable);
            }
            transports.put(selected, transport);
        }
    }

}
