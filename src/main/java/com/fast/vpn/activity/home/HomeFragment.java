package com.fast.vpn.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.activity.server.FreeFragment;
import com.fast.vpn.activity.server.ServerActivity;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.AppInfoModel;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.MessageModel;
import com.fast.vpn.model.MessageType;
import com.fast.vpn.model.ProxyMode;
import com.fast.vpn.model.ServerModel;
import com.fast.vpn.proxy.ProxyActivity;
import com.google.gson.Gson;

import app.ads.FullScreenAdManager;
import app.ads.RewardAdManager;
import app.ads.SessionManager;
import app.ads.loader.DisconnectDialog;
import app.ads.loader.RewardDialog;
import app.common.AppPrefs;
import app.home.callbacks.BannerAdListener;
import app.home.callbacks.BypassAppListType;
import app.home.callbacks.ConnectWarningListener;
import app.home.callbacks.DelayedConnectTask;
import app.home.callbacks.DisconnectCallback;
import app.home.callbacks.IpInfoAdListener;
import app.home.callbacks.NoNetworkListener;
import app.home.callbacks.PremiumDialogListener;
import app.home.callbacks.RetryDialogListener;
import app.home.callbacks.RewardAdListener;
import app.home.callbacks.HomeConnectAdListener;
import app.home.callbacks.ServerAdListener;
import app.home.callbacks.ServerDialogListener;
import app.home.callbacks.SplitTunnelAppListType;
import app.home.callbacks.StatusPollTask;
import app.home.callbacks.UpdateMarketListener;
import app.home.callbacks.VpnServiceConnection;
import app.remote.callback.Callback;
import app.server.HomePresenter;
import app.remote.callback.CompletionCallback;
import app.tasks.StartTask;
import app.tasks.VpnProfile;
import app.vpn.core.VpnStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import java.util.List;
import java.util.Timer;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen of the app's own servers: the free screen's views and list, but a connect asks the
 * backend for the server's detail and runs its OpenVPN profile through OpenVPNService, whose
 * state and traffic arrive on EventBus. A connect still not up after 12 s is dropped and retried
 * once; the per-app choice (ProxyActivity) is shown and applied by the service.
 */
public class HomeFragment extends HomeFragmentFree {

    /** Automatic retries after the watchdog dropped a connect that never came up. */
    public static final int MAX_RETRIES = 1;

    /** The OpenVPN service as VpnServiceConnection binds it; null before the bind or once lost. */
    public static OpenVPNService vpnService;

    public TextView tvLog;
    public TextView tvNotification;
    public TextView tvProxyMode;
    public FrameLayout fmProxyMode;
    public SwitchCompat switchProxyMode;

    /** When the running connect was asked for; 0 once it was dropped or disconnected. */
    public long lastTryConnectTime;
    /** Retries made since the user's last connect. */
    public int retryCount;

    /**
     * Bound in onStart and unbound in onStop, so each start is paired with one stop.
     */
    public final VpnServiceConnection connection = new VpnServiceConnection(this);
    /** Set while the detail of the server to connect to is awaited. */
    public boolean awaitingDetail;

    public static void requestConnect(HomeFragment fragment) {
        fragment.warnThenConnect();
    }

    public static void requestDisconnect(HomeFragment fragment) {
        fragment.disconnect();
    }

    public static void startConnectionTask(HomeFragment fragment) {
        fragment.connectIfNetworkAvailable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts on the optimal location until a server is picked.
        selectedServer = new ServerModel();
        selectedServer.setCountryName(getString(R.string.optimal_location));
        connectHelper = new HomePresenter(this);
        connectHelper.requestServers(true, FreeFragment.LOCATION_OPTION);
        tvTime.setText("00:00:00");
        // A screen recreated while the tunnel is up shows the connected state at once.
        if (VpnStatus.isConnected()) {
            showConnected();
        } else {
            showDisconnected();
        }
        ItemAppSetting setting = ItemAppSetting.getInstance();
        // The per-app choice is offered where the settings allow apps to bypass the VPN.
        fmProxyMode.setVisibility(setting.getAllowBypass() == 1 ? View.VISIBLE : View.GONE);
        // An update is offered when the latest version is above the installed one (1, as in
        // ForceUpdateActivity).
        if (1 < setting.getAndroidVersion()) {
            tvNotification.setText(setting.getAndroidMsgUpdate());
            tvNotification.setVisibility(View.VISIBLE);
        }
        AppPrefs.loadBanner(activity, setting.getMapBannerAds(HomeFragment.class.getSimpleName(), 1), adView, new BannerAdListener(this));
        if (!AppPrefs.isNetworkAvailable(activity)) {
            AppPrefs.showDialog(activity, getString(R.string.no_network), getString(R.string.no_network_body), new NoNetworkListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.bindService(new Intent(activity, OpenVPNService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        activity.unbindService(connection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uptime and the connect watchdog run from the tunnel's clock instead of the free timer.
        refreshTimer.cancel();
        refreshTimer = new Timer();
        // Polled every 1000 ms with no initial delay; this is the task that drops a connect still
        // not up after 12 s.
        refreshTimer.schedule(new StatusPollTask(this), 0, 1000);
        showProxyMode();
    }

    @Override
    public void onClick(View v) {
        ItemAppSetting setting = ItemAppSetting.getInstance();
        switch (v.getId()) {
            case R.id.imgState:
                if (VpnStatus.isConnected()) {
                    new DisconnectDialog(activity).showDisconnect(new PremiumDialogListener(this));
                } else if (RewardAdManager.getInstance(activity).canShowReward(getClass().getSimpleName() + "Connect")
                        && AppPrefs.getInt("REWARDED_ADS", 0) == 0) {
                    new RewardDialog(activity).showDialog(activity, new RewardAdListener(this));
                } else {
                    // A user's connect resets the retry budget. pendingConnect makes the connect
                    // ad show once the tunnel reports CONNECTED.
                    retryCount = 0;
                    pendingConnect = true;
                    requestConnect(this);
                }
                break;
            case R.id.lnlServer:
                // show returns false when no ad is shown; the server list then opens at once,
                // otherwise ServerAdListener takes over.
                if (!FullScreenAdManager.getInstance(activity).show(setting.getMapFullScreeAds(ServerActivity.class.getSimpleName(), 1), new ServerAdListener(this))) {
                    ServerActivity.start(activity, MainActivity.requestCodeServer, true);
                }
                break;
            case R.id.tvIp:
                // IP info opens only after the local IP lookup has stored a result. It shows the
                // selected server's IP, not the stored one.
                if (!AppPrefs.getString("PREF_IP_LOCAL", "").isEmpty()) {
                    IpLocalModel ipLocal = new IpLocalModel();
                    ipLocal.setQuery(selectedServer.getIp());
                    if (!FullScreenAdManager.getInstance(activity).show(setting.getMapFullScreeAds(IpInfoActivity.class.getSimpleName(), 1), new IpInfoAdListener(this, ipLocal))) {
                        IpInfoActivity.start(activity, ipLocal);
                    }
                }
                break;
            case R.id.tvNotification:
                AppPrefs.showDialog(activity, getString(R.string.update_title), setting.getAndroidMsgUpdate(), new UpdateMarketListener(this));
                break;
            case R.id.fmProxyMode:
                startActivity(new Intent(activity, ProxyActivity.class));
                break;
        }
    }

    /** Connected means the OpenVPN tunnel is up (the free screen asks the SDK). */
    @Override
    public void checkConnected(Callback<Boolean> connectedCallback) {
        connectedCallback.onSuccess(VpnStatus.isConnected());
    }

    /** Asks the backend for the selected server's detail; showServer starts its profile. */
    @Override
    public void startVpn() {
        // The screen may have gone away before this call; nothing starts then.
        if (!isAdded() || activity.isFinishing()) return;
        // The watchdog's 12 s count starts here, so the wait for the detail request counts toward
        // it.
        lastTryConnectTime = System.currentTimeMillis();
        showConnecting();
        awaitingDetail = true;
        connectHelper.loadServerDetail(selectedServer);
    }

    @Override
    public void showServer(ServerModel server) {
        super.showServer(server);
        // showServer also receives the free screen's server results. Only an awaited detail starts
        // a tunnel, and only once, because the flag is cleared first.
        if (!awaitingDetail || activity.isFinishing() || !isAdded()) return;
        awaitingDetail = false;
        SessionManager.getInstance().startSession(server);
        new StartTask(new VpnProfile(server.getConfigData(), server.getUserName(), server.getPassword()), activity).run();
    }

    /** The detail request failed: a timeout offers a retry, a refusal another server. */
    @Override
    public void showError(ErrorModel error) {
        // A zero time tells the watchdog there is no running connect to drop.
        awaitingDetail = false;
        lastTryConnectTime = 0;
        showDisconnected();
        if (error.getId() == ErrorModel.TIMEOUT) {
            AppPrefs.showDialog(activity, selectedServer.getCountryName(), error.getMsg(), new RetryDialogListener(this));
        } else {
            AppPrefs.showDialog(activity, selectedServer.getCountryName(), getString(R.string.server_unavailable), new ServerDialogListener(this));
        }
    }

    /** Stops the tunnel of the bound service and ends the session. */
    @Override
    public void stopVpn(CompletionCallback callback) {
        // vpnService is null before the bind completes or after it is lost. The session still ends
        // and the callback still runs.
        if (vpnService != null) {
            OpenVPNService.stopVpn(vpnService);
        }
        SessionManager.getInstance().endSession();
        new DisconnectCallback(this, callback).complete();
    }

    /** The tunnel's state: shown in tvLog and on the connect button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(final MessageModel messageEvent) {
        super.onMessageEvent(messageEvent);
        // Events that are not VPN status are left to the free screen's handler.
        if (!isAdded() || activity.isFinishing() || messageEvent.getType() != MessageType.VPN_STATUS.getValues()) return;
        String state = messageEvent.getVpnStatusModel().getState();
        tvLog.setText(state);
        if ("CONNECTED".equals(state)) {
            showConnected();
            SessionManager.getInstance().connectSession();
            // Cleared at once, so repeated CONNECTED events show the ad only once per user
            // connect.
            if (pendingConnect) {
                pendingConnect = false;
                // The connect ad; its callback ignores the result.
                FullScreenAdManager.getInstance(activity).show(ItemAppSetting.getInstance().getMapFullScreeAds(HomeFragment.class.getSimpleName() + "Connect", 1), new HomeConnectAdListener(this));
            }
        } else if ("CONNECTING".equals(state)) {
            showConnecting();
        } else {
            showDisconnected();
        }
    }

    public void warnThenConnect() {
        ItemAppSetting setting = ItemAppSetting.getInstance();
        // The warning shows only when the setting is exactly 1.
        if (setting.getAndroidMsgWarringEnable() == 1) {
            AppPrefs.showDialog(activity, getString(R.string.app_name), setting.getAndroidMsgWarring(), new ConnectWarningListener(this));
        } else {
            connectIfNetworkAvailable();
        }
    }

    /**
     * Disconnects. A tunnel that never came up (the watchdog's drop) is retried after a second,
     * MAX_RETRIES times, then the retry dialog is offered.
     */
    public void disconnect() {
        // The timer may have posted this just before the screen went away.
        if (!isAdded() || activity.isFinishing()) return;
        // Read before stopVpn, because stopping changes the state; a tunnel that was never up
        // counts as a stall to retry.
        boolean stalled = !VpnStatus.isConnected();
        stopVpn(CompletionCallback.EMPTY);
        if (!stalled) return;
        // With MAX_RETRIES 1, the first stall retries after 1000 ms and the second offers the
        // dialog; a user connect resets retryCount to 0.
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            // new Handler() uses the calling thread's looper, so disconnect must run on a thread
            // that has one.
            new Handler().postDelayed(new DelayedConnectTask(this), 1000);
        } else {
            AppPrefs.showDialog(activity, selectedServer.getCountryName(), getString(R.string.connect_failed), new RetryDialogListener(this));
        }
    }

    /** The saved per-app choice: the switch is on while a mode with listed apps applies. */
    public void showProxyMode() {
        int mode = AppPrefs.getInt("PREF_APP_VPN_MODE", ProxyMode.OFF.getValues());
        String saved = AppPrefs.getString("PREF_LIST_APP_VPN_MODE", "[]");
        // Only ON and BYPASS keep app lists; OFF or any other mode leaves apps null.
        List<AppInfoModel> apps = null;
        if (mode == ProxyMode.ON.getValues()) {
            apps = new Gson().fromJson(saved, new SplitTunnelAppListType(this).getType());
        } else if (mode == ProxyMode.BYPASS.getValues()) {
            apps = new Gson().fromJson(saved, new BypassAppListType(this).getType());
        }
        // A saved "[]" parses to an empty list, so ON or BYPASS with no apps shows as off.
        boolean perApp = apps != null && !apps.isEmpty();
        switchProxyMode.setChecked(perApp);
        tvProxyMode.setText(!perApp ? R.string.proxy_off : mode == ProxyMode.ON.getValues() ? R.string.proxy_on : R.string.proxy_bypass);
    }
}
