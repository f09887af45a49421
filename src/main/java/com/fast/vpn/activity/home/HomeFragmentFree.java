/*
 * Runs the free home screen: it shows the chosen server, the connection state, the uptime and the
 * traffic, and it starts and stops the VPN through the Hydra SDK. onViewCreated installs an
 * "optimal location" placeholder server and has HomePresenter request servers, and the presenter
 * answers through the HomeCallback methods. Taps reach onClick from the view binding and mostly go
 * through checkConnected, which first asks the SDK for the VPN state and then hands the answer to
 * a callback object. startVpn handles permission, login and the session config, and later SDK
 * state changes come back through vpnStateChanged to showConnecting, showConnected or
 * showDisconnected. SDK and EventBus listeners live from onStart to onStop, and the uptime timer
 * lives from onResume to onPause; connectStartTime is mirrored into VpnServiceFree.startTime.
 */
package com.fast.vpn.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.fast.vpn.activity.ipinfo.IpInfoActivity;
import com.fast.vpn.activity.premium.util.ItemBillingStatus;
import com.fast.vpn.activity.server.FreeFragment;
import com.fast.vpn.activity.server.ServerActivity;
import com.fast.vpn.data.server.ItemAppSetting;
import com.fast.vpn.model.ErrorModel;
import com.fast.vpn.model.IpLocalModel;
import com.fast.vpn.model.MessageModel;
import com.fast.vpn.model.MessageType;
import com.fast.vpn.model.ServerModel;

import app.remote.api.LoginRequest;
import app.remote.callback.Callback;
import app.remote.callback.CompletionCallback;
import app.remote.callback.TrafficListener;
import app.remote.callback.VpnStateListener;
import com.anchorfree.hydrasdk.vpnservice.VpnPermissionCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.home.callbacks.HydraConnectionStateCallback;
import app.home.callbacks.FreeBannerAdListener;
import app.home.callbacks.FreeConnectAdListener;
import app.home.callbacks.ConnectRequestCallback;
import app.home.callbacks.OpenIpInfoListener;
import app.home.callbacks.ToggleRewardCallback;
import app.home.callbacks.UserInfoCallback;
import app.home.callbacks.AppNavigationListener;
import app.home.callbacks.HydraConnectCompleteCallback;
import app.home.callbacks.UptimeTimerTask;
import app.home.callbacks.ShowConnectionStateCallback;
import app.home.callbacks.RestartAppTask;
import app.home.callbacks.SelectServerAuthCallback;
import app.home.callbacks.OpenServerListener;
import app.home.callbacks.DisconnectCallback;
import app.home.callbacks.IpUpdateCallback;
import app.server.CallbackDispatcher;
import app.server.HomeCallback;
import app.server.HomePresenter;
import app.ads.AppLogger;
import app.ads.FullScreenAdManager;
import app.ads.SessionManager;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnServiceFree;

import app.vpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import leafvpn.freevpn.ipchanger.unblocksites.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.AppPrefs;

public class HomeFragmentFree extends Fragment implements HomeCallback, TrafficListener, VpnStateListener {

    /**
     * Set in onAttach only when the context is an Activity; nearly every method uses it for Glide,
     * toasts, colours and service starts, so they assume the fragment has been attached.
     */
    public Activity activity;

    public ImageView imgImage;

    public TextView tvCountry;

    public ImageView imgState;

    public TextView tvConnectState;

    public TextView tvTime;

    public TextView tvUploadTraffic;

    public TextView tvDownloadTraffic;

    public LinearLayout adView;
    public ProgressBar progressConnecting;

    public View viewState;


    /**
     * Server shown on screen and used by startVpn; it starts as a placeholder that holds only a
     * country name, is replaced by showServer, selectServer and showCachedServers, and has its
     * operator and IP overwritten by startVpn before each session.
     */
    public ServerModel selectedServer;

    /**
     * showServers refills this same list instance with clear and addAll, so any holder of the
     * reference sees the new contents.
     */
    public List<ServerModel> sameCountryServers;

    /**
     * Time in milliseconds when showConnected first ran for this connection, or 0 while
     * disconnected. Each change is copied to VpnServiceFree.startTime.
     */
    public long connectStartTime;
    /**
     * When this is true as the state turns CONNECTED, vpnStateChanged clears it and shows the
     * connect ad, so the ad appears once per flagged connect.
     */
    public boolean pendingConnect;

    /**
     * Created in onViewCreated, so connectToServer must not run before the view exists.
     */
    public HomePresenter connectHelper;
    /**
     * Exists only between onResume and onPause; null otherwise.
     */
    public Timer refreshTimer;

    /**
     * Rebuilt on each authorized startVpn and handed to the session builder unless the ping
     * setting is 1.
     */
    public List<String> allowedPackages;

    public HomeFragmentFree() {
        sameCountryServers = new ArrayList<>();
        connectStartTime = 0;
        pendingConnect = false;
        allowedPackages = new ArrayList<>();
    }

    /**
     * Static forwarder with the same effect as calling the instance method on the given fragment.
     */
    public static void callConnectIfNetworkAvailable(HomeFragmentFree fragment) {
        fragment.connectIfNetworkAvailable();
    }

    public static void callStopVpn(HomeFragmentFree fragment, CompletionCallback callback) {
        fragment.stopVpn(callback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing if the activity is finishing or the fragment is detached; otherwise it records
     * the server and shows its image (with a placeholder while loading) and its country name,
     * without touching the VPN.
     */
    public void showServer(ServerModel server) {
        if (activity.isFinishing() || !isAdded()) return;
        selectedServer = server;

        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(server.getImage());
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestBuilder.placeholder(R.drawable.ic_place_holder);
        requestBuilder.into(imgImage);

        tvCountry.setText(server.getCountryName());

    }

    /**
     * Shows the server like showServer, but without the isAdded check, then asks the SDK for the
     * VPN state and passes the answer to SelectServerAuthCallback.
     */
    public void selectServer(ServerModel server) {
        if (activity.isFinishing()) return;
        selectedServer = server;
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(server.getImage());
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestBuilder.placeholder(R.drawable.ic_place_holder);
        requestBuilder.into(imgImage);
        tvCountry.setText(server.getCountryName());
        checkConnected(new SelectServerAuthCallback(this));
    }

    public void connectToServer(ServerModel server) {
        // The pro flag is read from ItemBillingStatus at call time.
        connectHelper.loadCachedServers(server, ItemBillingStatus.getInstance(activity).isProVersion());
    }

    public void reconnect() {
        connectIfNetworkAvailable();
    }

    /**
     * Shows a toast and stops when there is no network; startVpn checks the network again once
     * permission is known to be granted.
     */
    public final void connectIfNetworkAvailable() {
        if (!AppPrefs.isNetworkAvailable(activity)) {
            Toast.makeText(activity, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            startVpn();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Placeholder whose country name is the optimal-location string; showCachedServers later
        // matches servers against this same string.
        selectedServer = new ServerModel();
        selectedServer.setCountryName(getString(R.string.optimal_location));

        connectHelper = new HomePresenter(this);
        connectHelper.requestServers(true, FreeFragment.LOCATION_OPTION);

        tvTime.setText("00:00:00");

        // Reflects a connection that already exists when the view is created again.
        if (VpnStatus.isConnected()) {
            showConnected();
        } else {
            showDisconnected();
        }

        AppPrefs.loadBanner(activity, ItemAppSetting.getInstance().getMapBannerAds(HomeFragmentFree.class.getSimpleName(), 1), adView, new FreeBannerAdListener(this));

        // The banner is loaded first; the no-network dialog only adds a prompt and does not stop
        // setup.
        if (!AppPrefs.isNetworkAvailable(activity)) {
            AppPrefs.showDialog(activity, getString(R.string.no_network), getString(R.string.no_network_body), new AppNavigationListener(this));
        }
    }

    /**
     * Called by the binding listeners for the state image, the IP text and the server row.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgState:
                // The current VPN state is fetched first; ToggleRewardCallback acts on the answer.
                checkConnected(new ToggleRewardCallback(this));
                break;
            case R.id.tvIp:
                // IP info opens only when the stored "PREF_IP_LOCAL" value is non-empty; the query
                // is the selected server's IP.
                if (!AppPrefs.getString("PREF_IP_LOCAL", "").isEmpty()) {
                    final IpLocalModel ipLocal = new IpLocalModel();
                    ipLocal.setQuery(selectedServer.getIp());
                    // If a full-screen ad is shown, OpenIpInfoListener opens the screen after the
                    // ad. Otherwise it opens right away, so the screen opens exactly once either
                    // way.
                    boolean isShow = FullScreenAdManager.getInstance(activity).show(ItemAppSetting.getInstance().getMapFullScreeAds(IpInfoActivity.class.getSimpleName(), 1), new OpenIpInfoListener(this, ipLocal));

                    if (!isShow) {
                        IpInfoActivity.start(activity, ipLocal);
                    }

                }

                break;
            case R.id.lnlServer:
                // Same pattern as IP info: OpenServerListener opens the server list after the ad,
                // otherwise it opens here with MainActivity.requestCodeServer, so its result goes
                // back to the activity.
                boolean isShow = FullScreenAdManager.getInstance(activity).show(ItemAppSetting.getInstance().getMapFullScreeAds(ServerActivity.class.getSimpleName(), 1), new OpenServerListener(this));
                if (!isShow) {
                    ServerActivity.start(activity, MainActivity.requestCodeServer, true, true);
                }
                break;
        }

    }


    /**
     * EventBus delivers events on the main thread, and only between onStart and onStop, when this
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageModel messageEvent) {

        if (!isAdded() || activity.isFinishing()) return;

        if (VpnStatus.isConnected() && messageEvent.getType() == MessageType.TRAFFIC.getValues()) {
            // These formatted strings are used only for logging; the labels get the raw session
            // strings.
            String in = String.format(getResources().getString(R.string.traffic_in), messageEvent.getVpnTrafficModel().getDownloadSession());
            String out = String.format(getResources().getString(R.string.traffic_out), messageEvent.getVpnTrafficModel().getUploadSession());

            tvUploadTraffic.setText(messageEvent.getVpnTrafficModel().getUploadSession());
            tvDownloadTraffic.setText(messageEvent.getVpnTrafficModel().getDownloadSession());

            AppLogger.logWithMessage("Logger", "trafficIn = " + in);
            AppLogger.logWithMessage("Logger", "trafficOut = " + out);

            // Elapsed time runs from OpenVPNService.connectedAt, not connectStartTime.
            tvTime.setText(AppPrefs.formatElapsed(System.currentTimeMillis() - OpenVPNService.connectedAt));

            // Each traffic tick calls showConnected, which starts VpnServiceFree again; the
            // connection's start time stays.
            showConnected();
        } else if (messageEvent.getType() == MessageType.VPN_STATUS.getValues()) {
            messageEvent.getVpnStatusModel();
        }
    }


    /**
     * Stops the once-a-second UptimeTimerTask while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling first keeps at most one timer running even if onResume repeats without
        // onPause.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        // Runs UptimeTimerTask immediately, then every 1000 ms.
        refreshTimer.schedule(new UptimeTimerTask(this), 0, 1000);
        // Refreshes the connection UI on every return to the screen, because state may have
        // changed while paused.
        checkConnected(new ShowConnectionStateCallback(this));
        // The session's connection status is requested here; IpUpdateCallback only copies its
        // server IP into the selected server.
        HydraSdk.getConnectionStatus(new IpUpdateCallback(this));
    }

    /**
     * Registers for SDK traffic and state callbacks and for EventBus; onStop undoes all three.
     */
    @Override
    public void onStart() {
        super.onStart();
        HydraSdk.addMessageListener(this);
        HydraSdk.addVpnStateListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        HydraSdk.ensureInitialized();
        // Removes this fragment from both SDK listener lists by direct access to the public
        // collections.
        HydraSdk.activeListeners.remove(this);
        HydraSdk.ensureInitialized();
        HydraSdk.registeredListeners.remove(this);
        EventBus.getDefault().unregister(this);
    }


    public void onSessionEnd() {
    }

    @Override
    public void vpnError(@NonNull HydraException e) {
        showError(e);
    }


    /**
     * CONNECTED maps to showConnected, IDLE maps to showDisconnected, and every other state, such
     * as a transition, maps to showConnecting.
     */
    @Override
    public void vpnStateChanged(@NonNull VPNState state) {
        switch (state) {
            case CONNECTED:
                showConnected();
                if (pendingConnect) {
                    pendingConnect = false;
                    // The ad key is the class name plus "Connect", i.e. "HomeFragmentFreeConnect".
                    FullScreenAdManager.getInstance(activity).show(ItemAppSetting.getInstance().getMapFullScreeAds(HomeFragmentFree.class.getSimpleName() + "Connect", 1), new FreeConnectAdListener(this));
                }
                break;
            case IDLE:
                showDisconnected();
                break;
            default:
                showConnecting();
                break;
        }
    }


    /**
     * Three paths: without VPN permission it only asks for it; with permission and an authorized
     * client it builds a session and connects; with permission but no authorization it logs in
     * anonymously instead of connecting.
     */
    public void startVpn() {

        Intent prepare = VpnService.prepare(HydraSdk.core.context);
        // VpnService.prepare returns null only when this app already holds VPN permission.
        boolean granted = prepare == null;

        if (!granted) {
            // HydraConnectCompleteCallback is wrapped in the SDK's permission callback and
            // receives the permission result.
            HydraConnectCompleteCallback callback = new HydraConnectCompleteCallback(this);
            HydraSdk.ensureInitialized();
            // Ask for the permission only while it is still missing
            if (VpnService.prepare(HydraSdk.core.context) != null) {
                HydraSdk.core.getVpnManager().requestPermission(new VpnPermissionCallback(callback));
            }
        } else {
            if (!AppPrefs.isNetworkAvailable(activity)) {
                Toast.makeText(activity, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return;
            }

            // Clearing first stops repeated calls from piling up duplicate entries.
            allowedPackages.clear();
            allowedPackages.add("leafvpn.freevpn.ipchanger.unblocksites");


            HydraSdk.ensureInitialized();

            if (HydraSdk.apiManager.getClient().isAuthorized()) {

                // Returns when detached, because getString and the view updates below need an
                // attached fragment.
                if (!isAdded() || activity.isFinishing()) return;


                showConnecting();

                SessionConfig.Builder builder = new SessionConfig.Builder();
                if (selectedServer.getCountryCode().isEmpty()) {
                    selectedServer.setCountryCode("");
                }

                if (selectedServer.getCountryName().equalsIgnoreCase(getString(R.string.optimal_location))) {
                    builder.location = selectedServer.getCountryCode();
                } else {
                    builder.location = selectedServer.getCountryCode();
                }

                // With the ping setting at 1 no package list is passed, so the session is not
                // limited to these packages.
                if (ItemAppSetting.getInstance().getPing() != 1) {
                    builder.addPackages(allowedPackages);
                }

                // Same reason string that stopVpn sends.
                builder.reason = "m_ui";
                SessionConfig sessionConfig = new SessionConfig(builder);

                // The operator and IP are set before SessionManager records the session for this
                // server.
                selectedServer.setOperator("anchor");
                selectedServer.setIp("0.0.0.0");

                SessionManager.getInstance().startSession(selectedServer);

                // The start result goes to ConnectRequestCallback; later state changes arrive
                // through vpnStateChanged.
                HydraSdk.startVpn(sessionConfig, new ConnectRequestCallback(this));
            } else {
                UserInfoCallback callback = new UserInfoCallback(this);
                // Logs in with an "anonymous" request; the result goes to UserInfoCallback.
                LoginRequest authRequest = new LoginRequest("anonymous");
                HydraSdk.ensureInitialized();
                HydraSdk.apiManager.getClient().fetchUser(authRequest, callback);
            }
        }

    }


    /**
     * Spinner visible, circle and icon in the off style, and muted text colours while a connection
     * is pending.
     */
    public void showConnecting() {
        tvConnectState.setText("CONNECTING");
        progressConnecting.setVisibility(View.VISIBLE);
        viewState.setBackgroundResource(R.drawable.bg_circle_off);
        imgState.setImageResource(R.drawable.ic_turn_off);

        tvConnectState.setTextColor(ContextCompat.getColor(activity, R.color.color_title));
        tvTime.setTextColor(ContextCompat.getColor(activity, R.color.color_subtitle));
    }

    /**
     * Called on every CONNECTED state, on every traffic event and possibly on resume, so it must
     * stay safe to repeat.
     */
    public void showConnected() {
        tvConnectState.setText("CONNECTED");
        progressConnecting.setVisibility(View.INVISIBLE);
        viewState.setBackgroundResource(R.drawable.bg_circle_on);
        imgState.setImageResource(R.drawable.ic_turn_on);
        tvConnectState.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        tvTime.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // Set once per connection: repeated calls (state, resume, traffic) keep the uptime running.
        if (connectStartTime == 0) {
            connectStartTime = System.currentTimeMillis();
            VpnServiceFree.startTime = connectStartTime;
        }
        // From Android O (API 26) onward a service started from the background must be started as
        // a foreground service; older versions use a plain start.
        Intent intent = new Intent(activity, VpnServiceFree.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    /**
     * Resetting connectStartTime to 0 lets the next showConnected stamp a fresh start time, and
     * mirroring it clears the service's copy too.
     */
    public void showDisconnected() {
        tvConnectState.setText("NOT CONNECTED");
        progressConnecting.setVisibility(View.INVISIBLE);
        viewState.setBackgroundResource(R.drawable.bg_circle_off);
        imgState.setImageResource(R.drawable.ic_turn_off);

        tvConnectState.setTextColor(ContextCompat.getColor(activity, R.color.color_title));
        tvTime.setTextColor(ContextCompat.getColor(activity, R.color.color_subtitle));

        connectStartTime = 0;

        VpnServiceFree.startTime = connectStartTime;
    }


    @Override
    public void showServers(boolean success, List<ServerModel> sameCountryServers) {
        if (activity.isFinishing() || !isAdded()) return;
        this.sameCountryServers.clear();
        this.sameCountryServers.addAll(sameCountryServers);
        AppLogger.logWithMessage("Logger", "----------------------getListSameCountry -----------------------");
    }

    @Override
    public void showCachedServers(boolean success, List<ServerModel> otherServers) {
        if (activity.isFinishing() || !isAdded()) return;
        // Only the first server of the list is looked at
        for (ServerModel itemServer : otherServers) {
            if (itemServer.getCountryName().equalsIgnoreCase(getString(R.string.optimal_location))) {
                selectedServer = itemServer;
            }
            showServer(selectedServer);
            break;
        }
    }

    public void onServer(ServerModel server) {

    }

    @Override
    public void showAppSetting(ItemAppSetting itemAppSetting) {
        CallbackDispatcher.dispatchAppSetting(this, itemAppSetting);
    }

    /**
     * Any server error resets the UI to the disconnected look.
     */
    @Override
    public void showServerError(ErrorModel error) {
        showDisconnected();
    }

    @Override
    public void showIpInfo(List<IpLocalModel> ipInfo) {
        CallbackDispatcher.dispatchIpInfo(this, ipInfo);
    }

    @Override
    public void showIpLocal(IpLocalModel ipLocalModel) {
        AppLogger.logCaller(ipLocalModel.getCity());
    }

    /**
     * Both counters are halved before formatting, e.g. an upload of 2048 bytes is shown as
     * formatBytes(1024).
     */
    @Override
    public void onTraffic(long upload, long download) {
        String out = OpenVPNService.formatBytes(upload / 2, false);
        String in = OpenVPNService.formatBytes(download / 2, false);
        tvUploadTraffic.setText(out);
        tvDownloadTraffic.setText(in);
    }

    @Override
    public void showLoading(boolean available) {
    }

    @Override
    public void showError(ErrorModel error) {
        CallbackDispatcher.dispatchError(this, error);
    }


    /**
     * HydraConnectionStateCallback receives the SDK state and passes a Boolean result on to the
     * given callback.
     */
    public void checkConnected(Callback<Boolean> connectedCallback) {
        HydraSdk.requestVpnState(new HydraConnectionStateCallback(this, connectedCallback));
    }


    /**
     * Uses the same "m_ui" reason as startVpn; DisconnectCallback gets the SDK result together
     * with the caller's callback.
     */
    public void stopVpn(CompletionCallback callback) {
        HydraSdk.stopVpn("m_ui", new DisconnectCallback(this, callback));
    }

    /**
     * When the anchor-error setting is 1, RestartAppTask is posted 500 ms later on the current
     * thread's looper, whatever the error type; after that a toast is chosen by the exception
     * type, and other types get none.
     */
    public void showError(Throwable throwable) {
        if (ItemAppSetting.getInstance().getShowMyServerWhenAnchorError() == 1) {
            Handler handler = new Handler();
            handler.postDelayed(new RestartAppTask(this), 500);
        }

        if (throwable instanceof NetworkRelatedException) {
            Toast.makeText(activity, "Check internet connection",
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (throwable instanceof VPNException) {
            // Each listed VPN code has its own toast text; any other code falls to the generic
            // message.
            switch (((VPNException) throwable).getCode()) {
                case -7:
                    Toast.makeText(activity, "User canceled to grant vpn permissions",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                case -5:
                    Toast.makeText(activity, "User revoked vpn permissions",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 191:
                    Toast.makeText(activity, "Client traffic exceeded",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 181:
                    Toast.makeText(activity, "Connection with vpn service was lost",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    Toast.makeText(activity, "Error in VPN Service",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        } else if (throwable instanceof ApiHydraException) {
            // The switch is on the exception's content string; unmatched contents get the generic
            // message.
            switch (((ApiHydraException) throwable).getContent()) {
                case "NOT_AUTHORIZED":
                    Toast.makeText(activity, "User unauthorized",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                case "TRAFFIC_EXCEED":
                    Toast.makeText(activity, "Server unavailable",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    Toast.makeText(activity, "Other error. Check RequestException constants",
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }
    }
}
