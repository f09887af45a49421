/*
 * Stand-in for ics-openvpn's OpenVPNService (not served here): called members only.
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.model.MessageModel;
import com.fast.vpn.model.MessageType;
import com.fast.vpn.model.ProxyMode;
import com.fast.vpn.model.SessionModel;
import com.fast.vpn.model.VpnStatusModel;
import com.fast.vpn.model.VpnTrafficModel;
import com.google.gson.Gson;

import app.ads.SessionManager;
import app.common.AppPrefs;
import app.tasks.VpnProfile;
import app.vpn.core.AllowedAppsListType;
import app.vpn.core.BypassAppsListType;
import app.vpn.core.ManagementConnection;
import app.vpn.core.ServiceRestartTask;
import app.vpn.core.VpnPauseReasons;
import app.vpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs one OpenVPN connection for a profile. Started with the profile (VpnProfile.start) it
 * (re)starts the tunnel; through stopVpn it stops it. Bound, it hands out itself through
 * LocalBinder. The tunnel is a device stand-in: it reports connecting,
 * then connected after HANDSHAKE_MS on the main looper, counts the bytes it is given, and posts
 * each state and traffic change as a MessageModel on EventBus.
 */
public class OpenVPNService extends Service {

    public static final String EXTRA_PROFILE = "de.blinkt.openvpn.PROFILE";
    /** How long the stand-in tunnel takes from connecting to connected. */
    public static final long HANDSHAKE_MS = 1000L;

    /**
     * When the last tunnel connected, in milliseconds; 0 until one has. Kept after it stops, since
     * the session-length ad rule reads it after asking for the disconnect.
     */
    public static long connectedAt;

    /** Bytes counted by every tunnel of this process. */
    private static long totalIn, totalOut;

    /**
     * A plain Service here; ics-openvpn's OpenVPNService extends VpnService.
     */
    private final IBinder binder = new LocalBinder();
    private VpnProfile profile;
    private Tunnel processThread;

    /**
     * A byte count as text in powers of 1024 ("512 B", "1.5 KB"); with speed, a per-second bit
     * rate in powers of 1000 ("8.0 kbit/s").
     */
    public static String formatBytes(long bytes, boolean speed) {
        long value = speed ? bytes * 8 : bytes;
        int unit = speed ? 1000 : 1024;
        String suffix = speed ? "bit/s" : "B";
        if (value < unit) {
            return value + " " + suffix;
        }
        int exp = (int) (Math.log(value) / Math.log(unit));
        char prefix = (speed ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
        return String.format(Locale.US, "%.1f %s%s", value / Math.pow(unit, exp), prefix, suffix);
    }

    /** Binder of a local bind: gives the caller this service. */
    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    /**
     * Every bind gets the local binder. ics-openvpn hands it out only for its START_SERVICE action
     * and otherwise returns the VpnService binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_PROFILE)) {
            profile = (VpnProfile) intent.getSerializableExtra(EXTRA_PROFILE);
            new ServiceRestartTask(this).run();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (processThread != null) {
            stopProcess();
        }
        super.onDestroy();
    }

    /** The running tunnel, or null (ics: mProcessThread). */
    public static Tunnel getProcessThread(OpenVPNService service) {
        return service.processThread;
    }

    /** The profile of the last start (ics: mProfile). */
    public static VpnProfile getProfile(OpenVPNService service) {
        return service.profile;
    }

    /**
     * Opens a tunnel for the profile, with the saved per-app choice (PREF_APP_VPN_MODE,
     * PREF_LIST_APP_VPN_MODE): ON lets only the listed apps through it, BYPASS keeps the listed
     * apps out, OFF (or nothing saved) takes every app.
     */
    public void startVpn(VpnProfile vpnProfile) {
        profile = vpnProfile;
        Tunnel tunnel = new Tunnel(vpnProfile);
        int mode = AppPrefs.getInt("PREF_APP_VPN_MODE", ProxyMode.OFF.getValues());
        String saved = AppPrefs.getString("PREF_LIST_APP_VPN_MODE", "[]");
        if (mode == ProxyMode.ON.getValues()) {
            List<AppInfoModel> apps = new Gson().fromJson(saved, new AllowedAppsListType(this).getType());
            tunnel.allowedPackages.addAll(packagesOf(apps));
        } else if (mode == ProxyMode.BYPASS.getValues()) {
            List<AppInfoModel> apps = new Gson().fromJson(saved, new BypassAppsListType(this).getType());
            tunnel.disallowedPackages.addAll(packagesOf(apps));
        }
        processThread = tunnel;
        tunnel.connect();
    }

    private static List<String> packagesOf(List<AppInfoModel> apps) {
        List<String> packages = new ArrayList<>();
        if (apps != null) {
            for (AppInfoModel app : apps) {
                packages.add(app.getPackname());
            }
        }
        return packages;
    }

    /** Closes the running tunnel. */
    public void stopProcess() {
        processThread.stop();
        processThread = null;
    }

    /** Closes the running tunnel, if any, and ends the service. */
    public static void stopVpn(OpenVPNService service) {
        if (service.processThread != null) {
            service.stopProcess();
        }
        service.stopSelf();
    }

    /**
     * The device side of one connection: the profile it runs, the apps let through (allowed) or
     * kept out (disallowed), its state and the bytes it moved.
     */
    public static class Tunnel implements ManagementConnection {
        public final VpnProfile profile;
        public final List<String> allowedPackages = new ArrayList<>();
        public final List<String> disallowedPackages = new ArrayList<>();
        public String state = "NOPROCESS";
        public long bytesIn, bytesOut;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable connected = this::onConnected;

        Tunnel(VpnProfile profile) {
            this.profile = profile;
        }

        /**
         * No openvpn process or VPN interface is started. ics-openvpn runs openvpn and takes its
         * states from the management interface.
         */
        void connect() {
            setState("CONNECTING", VpnStatus.Level.LEVEL_NOTCONNECTED);
            handler.postDelayed(connected, HANDSHAKE_MS);
        }

        private void onConnected() {
            connectedAt = System.currentTimeMillis();
            setState("CONNECTED", VpnStatus.Level.LEVEL_CONNECTED);
        }

        /**
         * Counts bytes the device moved since the last count (in from the server, out to it) and
         * posts the traffic: session and process totals, and the rate over the profile's byte
         * count interval. The session record takes the session totals. Ignored unless connected.
         */
        public void count(long in, long out) {
            if (!"CONNECTED".equals(state)) {
                return;
            }
            bytesIn += in;
            bytesOut += out;
            totalIn += in;
            totalOut += out;
            SessionModel session = SessionManager.getInstance().session;
            if (session != null) {
                session.setTotalUpload(bytesOut);
                session.setTotalDownload(bytesIn);
            }
            VpnTrafficModel traffic = new VpnTrafficModel();
            traffic.setDownloadSession(formatBytes(bytesIn, false));
            traffic.setUploadSession(formatBytes(bytesOut, false));
            traffic.setDownloadTotal(formatBytes(totalIn, false));
            traffic.setUploadTotal(formatBytes(totalOut, false));
            traffic.setDownloadSpeed(formatBytes(in / profile.bytecountInterval, true));
            traffic.setUploadSpeed(formatBytes(out / profile.bytecountInterval, true));
            MessageModel message = new MessageModel();
            message.setType(MessageType.TRAFFIC.getValues());
            message.setVpnTrafficModel(traffic);
            EventBus.getDefault().post(message);
        }

        /**
         * Holds the connection, in a state named after the reason (NONETWORK, USERPAUSE,
         * SCREENOFF); traffic is no longer counted.
         */
        @Override
        public void pause(VpnPauseReasons.PauseReason reason) {
            handler.removeCallbacks(connected);
            setState(reason.name().toUpperCase(Locale.US), VpnStatus.Level.LEVEL_NOTCONNECTED);
        }

        void stop() {
            handler.removeCallbacks(connected);
            setState("NOPROCESS", VpnStatus.Level.LEVEL_NOTCONNECTED);
        }

        private void setState(String newState, VpnStatus.Level level) {
            state = newState;
            VpnStatus.level = level;
            VpnStatusModel status = new VpnStatusModel();
            status.setState(newState);
            status.setConnectionStatus(level.name());
            MessageModel message = new MessageModel();
            message.setType(MessageType.VPN_STATUS.getValues());
            message.setVpnStatusModel(status);
            EventBus.getDefault().post(message);
        }
    }
}
