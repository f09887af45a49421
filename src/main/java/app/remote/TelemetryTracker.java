/*
 * Sends SDK telemetry events to a UCRTracker and, when set, to an outer EventListener, adding a
 * shared map of base parameters to each event. The base map is seeded in the constructor and
 * extended later by ClientInfoCallback and by a broadcast receiver. Those writes and the snapshot
 * in dispatch all lock on this instance. Events enter through onEvent as Bundles or through
 * sendAuth, which builds a result map, and fillErrorDetails turns an exception into error,
 * error_code and notes values.
 */
package app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.CaptivePortalErrorException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.InternalException;
import com.anchorfree.hydrasdk.exceptions.NetworkException;
import com.anchorfree.hydrasdk.exceptions.RequestException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.google.gson.Gson;
import com.northghost.ucr.UCRTracker;

import app.remote.logging.Logger;
import app.remote.api.response.ClientInfoSource;
import app.remote.api.response.ClientInfoTask;
import app.remote.prefs.PreferenceStore;
import app.analytics.event.Analytics.EventListener;
import d.g.a.d.c_2;
import d.g.a.i_2;
import d.g.a.r;
import d.g.a.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TelemetryTracker implements EventListener {

    @NonNull
    public static final Logger LOG = Logger.create(TelemetryTracker.class);

    /**
     * Base parameters added to every event; they are read and written under this instance's lock.
     */
    @NonNull
    public Map<String, String> params = new HashMap<>();

    @NonNull
    public UCRTracker tracker;

    /**
     * When non-null, this listener receives a Bundle copy of every dispatched event.
     */
    @Nullable
    public final EventListener listener;

    @NonNull
    public PreferenceStore settings;

    @NonNull
    public SharedPreferences prefs;

    @NonNull
    public final TelemetryReceiver receiver;

    /**
     * Seeds params, starts a background client-info fetch, builds the UCRTracker and registers the
     * receiver. The fetch starts after seeding, so the keys it fetches override the built-in ones
     * rather than the reverse.
     */
    public TelemetryTracker(@NonNull Context context, @NonNull ClientInfo clientInfo, @NonNull Map<String, String> baseParams,
                     @NonNull String baseUrl,
                     @Nullable EventListener listener, String sdkCredentials, boolean enableSupVpn) {
        app.common.AppPrefs.init(context);

        this.prefs = context.getSharedPreferences("com.anchorfree.hydrakit.TELEMETRY_PREFS", Context.MODE_PRIVATE);
        this.settings = PreferenceStore.getInstance(context);
        this.listener = listener;

        int versionCode;
        synchronized (this) {
            params.put("sdk_version", "2.3.0");
            versionCode = 2651;
            params.put("sdk_version_code", Integer.toString(versionCode));

            // Caller keys are copied after the built-in keys, so baseParams can override
            // sdk_version or sdk_version_code.
            for (String key : baseParams.keySet()) {
                params.put(key, baseParams.get(key));
            }

        }

        ClientInfoSource clientInfoSource = new ClientInfoSource(context, new PreferenceStoreAdapter(settings));
        ClientInfoCallback callback = new ClientInfoCallback(this, clientInfo);
        // Runs on a new thread; until its callback merges the fetched params, events are sent
        // without them.
        new Thread(new ClientInfoTask(clientInfoSource, enableSupVpn, callback)).start();

        String versionName = "2.3.0";
        // On any lookup failure the built-in name and code stay in the tracker config. The
        // sdk_version_code param was set earlier and keeps the built-in code in either case.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (Throwable ignore) {
        }

        r ucrConfig = new r();
        ucrConfig.b = context.getPackageName();
        ucrConfig.a = context;
        ucrConfig.f = versionCode;
        ucrConfig.e = versionName;
        ucrConfig.l = baseUrl;
        ucrConfig.g = 0L;
        ucrConfig.p = sdkCredentials;
        ucrConfig.h = TimeUnit.HOURS.toMillis(2L);
        ucrConfig.d = "https://files.vendor.example/gpr/hydra_kit.DEFAULT.1.conf";
        ucrConfig.k = UCRTracker.User.FREE;
        ucrConfig.i = "hydrasdk";
        ucrConfig.j = 1;
        String jsonClient = new Gson().toJson(clientInfo);
        ucrConfig.q.put("internal", jsonClient);
        ucrConfig.n.add(wa.c_2.class);
        ucrConfig.r = params;
        List injectors = new ArrayList<>();
        new HashSet<>().addAll(ucrConfig.m);
        injectors.add(c_2.class);
        injectors.addAll(ucrConfig.n);
        if (ucrConfig.o == null) {
            ucrConfig.o = i_2.class;
        }
        tracker = new UCRTracker(ucrConfig.a, new s(ucrConfig, injectors));


        // Listens for <package>.action.telemetry.super, for example
        // com.example.app.action.telemetry.super for package com.example.app.
        receiver = new TelemetryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(receiver.getAction(context));

        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Reports an auth outcome as the sdk_auth event. A null error sends error_code 0 plus the
     * extras; otherwise it sends the mapped error fields plus the extras. Any Throwable is
     * swallowed, so a telemetry failure is not passed on to the auth caller.
     */
    public void sendAuth(@Nullable Exception error, @NonNull Bundle extras) {
        try {
            if (error == null) {
                dispatch("sdk_auth", new ConnectResultMap(this, extras));
            } else {
                dispatch("sdk_auth", new ExceptionResultMap(this, error, extras));
            }
        } catch (Throwable swallow) {

        }
    }

    /**
     * Takes a snapshot of params under the lock, then lays the event's own params on top, so on a
     * shared key the event value wins. The merged map goes to the tracker's a method and is
     * logged. If a listener is set, the map is also copied into a string Bundle and forwarded
     * under the same event name.
     */
    public final void dispatch(@NonNull String event, @NonNull Map<String, String> params) {
        Map<String, String> eventParams = new HashMap<>();
        // The receiver writes params under the same lock.
        synchronized (this) {
            eventParams.putAll(this.params);
        }
        eventParams.putAll(params);

        tracker.a(event, eventParams);

        LOG.verbose("{[" + event + "], [" + eventParams + "]}");

        if (listener != null) {
            Bundle bundle = new Bundle();
            for (String key : eventParams.keySet()) {
                bundle.putString(key, eventParams.get(key));
            }
            listener.onEvent(event, bundle);
        }
    }

    /**
     * Lists only the frames, each followed by a newline, without the message or cause; two frames
     * give two lines.
     */
    @NonNull
    public static String getStackTraceString(@NonNull Throwable throwable) {
        final StringBuilder result = new StringBuilder();
        final StackTraceElement[] stackTraceElement = throwable.getStackTrace();
        for (StackTraceElement element : stackTraceElement) {
            result.append(element.toString());
            result.append("\n");
        }

        return result.toString();
    }

    /**
     * Puts error, error_code and notes from the first matching branch. The defaults are the
     * message, code 6 and the frames; a type not matched by any earlier check ends in the last
     * branch with code 1.
     */
    public static void fillErrorDetails(HashMap<String, String> map, Exception exception) {
        String result = exception.getMessage();
        String errorCode = "6";
        String stackTrace = getStackTraceString(exception);

        // Uses the cause's class name when there is a cause: a SocketTimeoutException cause gives
        // error SocketTimeoutException with code 4.
        if (exception instanceof NetworkException) {
            result = "NetworkException";
            if (exception.getCause() != null) {
                result = exception.getCause().getClass().getSimpleName();
            }
            stackTrace = getStackTraceString(exception);
            errorCode = "4";
        } else if (exception instanceof VPNException) {
            result = "VPNException";
            // Code -4 gives SystemPermissionsErrorException with code 1; -7 gives VPNException:-7
            // and keeps code 6; any other code, for example -1, gives VPNException:-1 with code 2.
            if (((VPNException) exception).getCode() == -4) {
                result = "SystemPermissionsErrorException";
                errorCode = "1";
            } else if (((VPNException) exception).getCode() == -7) {
                result += ":" + String.valueOf(((VPNException) exception).getCode());
            } else {
                result += ":" + String.valueOf(((VPNException) exception).getCode());
                errorCode = "2";
            }
        } else if (exception instanceof RequestException) {
            result = "RequestException";
            errorCode = "5";
            // Notes carry the request result instead of the frames.
            stackTrace = ((RequestException) exception).getResult();
        } else if (exception instanceof InternalException) {
            // Classified by the cause: captive-portal, network and request causes get codes 4, 4
            // and 5, with the cause's details as notes.
            if (exception.getCause() instanceof CaptivePortalErrorException) {
                result = "CaptivePortalErrorException";
                errorCode = "4";
                stackTrace = exception.getCause().getMessage() + "\n" + TelemetryTracker.getStackTraceString(exception.getCause());
            } else if (exception.getCause() instanceof NetworkException) {
                result = "NetworkException";
                errorCode = "4";
                stackTrace = exception.getCause().getMessage() + TelemetryTracker.getStackTraceString(exception.getCause());
            } else if (exception.getCause() instanceof RequestException) {
                result = "RequestException";
                errorCode = "5";
                stackTrace = ((RequestException) exception.getCause()).getResult() + TelemetryTracker.getStackTraceString(exception.getCause());
            } else if (exception.getCause() instanceof IllegalStateException) {
                // Reported as Already starting, and keeps code 6.
                result = "Already starting";
                stackTrace = exception.getCause().getMessage() + TelemetryTracker.getStackTraceString(exception.getCause());
            } else {
                result = "InternalException";
                errorCode = "1";
                stackTrace = exception.getCause().getMessage() + TelemetryTracker.getStackTraceString(exception.getCause());
            }
        } else if (exception instanceof ApiHydraException) {
            errorCode = "5";
            result = "ApiHydraException: " + String.valueOf(((ApiHydraException) exception).getCode());
            stackTrace = getStackTraceString(exception);
        } else {
            if (exception instanceof HydraException) {
                result = exception.getMessage();
                stackTrace = getStackTraceString(exception);
            }
            errorCode = "1";
        }

        map.put("error", result);
        map.put("error_code", errorCode);
        map.put("notes", stackTrace);
    }

    /**
     * Drops null values, turns the rest into strings and dispatches them, so listener events take
     * the same path as sendAuth.
     */
    @Override
    public void onEvent(@NonNull final String eventName, @NonNull final Bundle bundle) {

        LOG.debug("Track: event: %s, params: %s", eventName, bundle.toString());

        Map<String, String> params = new HashMap<>();
        for (String key : bundle.keySet()) {
            final Object val = bundle.get(key);
            if (val == null) {
                continue;
            }
            params.put(key, String.valueOf(val));
        }

        dispatch(eventName, params);
    }

    /**
     * Merges the extras of a matching broadcast into params; an intent without extras changes
     * nothing.
     */
    private class TelemetryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            if (getAction(context).equals(intent.getAction())) {
                synchronized (TelemetryTracker.this) {
                    Bundle extras = intent.getExtras();
                    if (extras == null) {
                        return;
                    }
                    for (String key : extras.keySet()) {
                        // getString returns null for an extra that is not a string, so such a key
                        // is stored with a null value.
                        params.put(key, extras.getString(key));
                    }
                }
            }
        }

        /**
         * Used both for registration and for the check in onReceive, so the two always agree.
         */
        @NonNull
        public String getAction(@NonNull Context context) {
            return String.format("%s.action.telemetry.super", context.getPackageName());
        }
    }

}
