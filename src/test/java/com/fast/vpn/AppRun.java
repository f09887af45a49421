package com.fast.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.vpnservice.AFVpnService;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.AppPrefs;
import app.network.ApiClient;
import app.remote.BplUpdater;
import app.remote.NodePingCallback;
import app.vpn.core.VpnStatus;
import com.fast.vpn.data.BaseService;
import de.blinkt.openvpn.core.OpenVPNService;
import local.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric as the system would: the stand-in server answers every backend,
 * started activities and services are created in turn, and time passes for delayed work.
 */
public final class AppRun {

    public final StandInServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final Map<Class<?>, Service> services = new HashMap<>();
    /** Services the app binds: one instance, which outlives stopSelf while bound. */
    public final Set<Class<?>> bound = new HashSet<>();
    public Activity current;
    public ActivityController<? extends Activity> controller;
    /** Every screen created in this run. */
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppRun() throws IOException {
        server = new StandInServer().start();
        AppPrefs.putString("PREF_REMOTE_CONFIG_URL", server.baseUrl());
        AppPrefs.putString("PREF_IP_API_DOMAIN", server.baseUrl());
        AppPrefs.putString(HydraSdk.PREF_BASE_URL, server.baseUrl());
        AppPrefs.putString("PREF_DOMAIN_LAST", server.baseUrl());
        // Reset so a client cached by an earlier test with another base URL isn't reused.
        BaseService.resetInstance();
        ApiClient.resetInstance();
        AppPrefs.putString(BplUpdater.PREF_FILES_URL, server.baseUrl());
        AppPrefs.putString(NodePingCallback.PREF_PUBLIC_IP_URL, server.baseUrl() + "ip");
        // A fresh process: no tunnel is up.
        VpnStatus.level = VpnStatus.Level.UNKNOWN_LEVEL;
        // Robolectric doesn't create bound services: the system's part for the SDK's VPN service.
        AFVpnService vpnService = Robolectric.setupService(AFVpnService.class);
        // bindService for the SDK's VPN service now returns this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AFVpnService.class), vpnService.onBind(null));
        // The home screen binds the OpenVPN service it also starts.
        Service openVpn = Robolectric.setupService(OpenVPNService.class);
        // Kept in services and bound, so step() hands later starts to this same instance and never
        // destroys it after stopSelf.
        services.put(OpenVPNService.class, openVpn);
        bound.add(OpenVPNService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, OpenVPNService.class),
                new ComponentName(app, OpenVPNService.class), openVpn.onBind(null));
    }

    /**
     * setup runs create, start and resume; the launched screen becomes the current one.
     */
    public <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> launched = Robolectric.buildActivity(type).setup();
        controller = launched;
        controllers.add(launched);
        current = launched.get();
        return launched.get();
    }

    /**
     * Lets up to timeoutMs pass, running background work, delayed posts and started services,
     * until the app starts an activity; that activity is created and returned (null if none).
     */
    public Activity next(long timeoutMs) throws Exception {
        // The timeout is in real time. Each step advances the main looper by 100 ms but takes at
        // least 20 ms of real time, so looper time can run ahead of it.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            Intent intent = shadowOf(app).getNextStartedActivity();
            // A started activity without an explicit component is taken off the queue and ignored.
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, intent).setup();
                controllers.add(controller);
                current = controller.get();
                return current;
            }
        }
        return null;
    }

    /** Ends the run: screens still up are closed, so their EventBus listeners don't outlive it. */
    public void stop() {
        for (ActivityController<? extends Activity> created : controllers) {
            // Screens the app already finished are skipped.
            if (!created.get().isDestroyed()) {
                created.close();
            }
        }
        // Runs what the destroy callbacks posted before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Lets ms pass in 100 ms steps. */
    public void settle(long ms) throws Exception {
        // One step per started 100 ms: 250 runs three steps, and anything from 1 to 100 runs one.
        for (long t = 0; t < ms; t += 100) {
            step();
        }
    }

    private void step() throws Exception {
        // Delayed posts that fall due within these 100 ms run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent;
        // Each service is created once and reused, so later starts reach onStartCommand of the
        // same instance.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Service service = services.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create().get();
                services.put(type, service);
            }
            // Every delivery uses flags 0 and start id 1.
            service.onStartCommand(intent, 0, 1);
        }
        // Keys are copied to an array so entries can be removed during the loop.
        for (Class<?> type : services.keySet().toArray(new Class<?>[0])) {
            // A service that stopped itself is destroyed and dropped, so the next start creates a
            // new instance; bound services stay.
            if (!bound.contains(type) && shadowOf(services.get(type)).isStoppedBySelf()) {
                services.remove(type).onDestroy();
            }
        }
        Thread.sleep(20);
    }

    /** What the screen shows: the texts of its visible views, and of a dialog on top. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed or belong to an earlier screen; only one
        // still showing with a window counts.
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that isn't visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
