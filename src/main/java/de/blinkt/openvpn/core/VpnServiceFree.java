/*
 * Android service that keeps a foreground notification for a HydraSdk VPN session and turns intent
 * actions into SDK calls. On create it shows a "Connecting" notification, registers the state and
 * traffic listeners and asks the SDK for the current state; on destroy it removes them and clears
 * the notification. onStartCommand dispatches on the action: DISCONNECT_VPN and PAUSE_VPN both
 * stop the VPN with different callbacks, and RESUME_VPN starts a new session limited to this app's
 * package. Every notification goes through showNotification, which reuses one id and calls
 * startForeground each time.
 */
package de.blinkt.openvpn.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import leafvpn.freevpn.ipchanger.unblocksites.R;
import com.fast.vpn.SplashActivity;

import app.vpn.core.TrafficCounterListener;
import app.vpn.core.DisconnectCallback;
import app.vpn.core.PauseCallback;
import app.vpn.core.ResumeCallback;
import app.vpn.core.StartStateCallback;
import app.vpn.core.VpnEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VpnServiceFree extends Service  {

    public NotificationManager notificationManager;
    /**
     * startTime is static and shared across instances; while it is 0, showNotification leaves the
     * notification time unset.
     */
    public static long startTime;
    public static long lastBytesIn;
    public static long lastBytesOut;
    public String lastTitle = "";
    public String lastMessage = "";
    public Random random = new Random();
    public long startTimeSeconds = System.currentTimeMillis() / 1000;
    public List<String> sessionApps = new ArrayList<>();
    /**
     * The same listener instances must be passed to both add and remove, so they are kept as
     * fields for onDestroy.
     */
    public final VpnEventListener vpnEventListener = new VpnEventListener(this);
    public final TrafficCounterListener trafficListener = new TrafficCounterListener(this);



    @Override
    public void onCreate() {
        super.onCreate();
        // showNotification calls startForeground, so the service runs in the foreground from
        // creation on.
        showNotification("Connecting", getString(R.string.app_name), false, startTime);
        HydraSdk.addVpnStateListener(vpnEventListener);
        HydraSdk.addMessageListener(trafficListener);
        // The session may have changed state before this service started: show its state now.
        HydraSdk.requestVpnState(new StartStateCallback(vpnEventListener));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HydraSdk.removeVpnStateListener(vpnEventListener);
        HydraSdk.removeMessageListener(trafficListener);

        // notificationManager is assigned inside showNotification, which onCreate always calls, so
        // it is set by the time this runs.
        stopForeground(true);
        notificationManager.cancelAll();
        notificationManager.cancel(notificationId);
    }

    /**
     * A single id for every notify and startForeground call means each update replaces the same
     * notification instead of adding one.
     */
    public int notificationId = 4342;




    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as when the system restarts a sticky service, matches no branch and just
        // returns START_STICKY.
        if(intent != null && "DISCONNECT_VPN".equals(intent.getAction())){
            HydraSdk.stopVpn("m_ui", new DisconnectCallback(this));
            return Service.START_STICKY;
        }



        if(intent != null && "PAUSE_VPN".equals(intent.getAction())){
            // Pausing stops the VPN exactly like disconnecting; only the callback that handles the
            // result differs.
            HydraSdk.stopVpn("m_ui", new PauseCallback(this));
            return Service.START_STICKY;
        }

        if(intent != null && "RESUME_VPN".equals(intent.getAction())) {
            // Clearing first keeps repeated resumes from adding the package more than once.
            sessionApps.clear();

            sessionApps.add("leafvpn.freevpn.ipchanger.unblocksites");
            SessionConfig.Builder builder = new SessionConfig.Builder();
            builder.reason = "m_ui";
            builder.location = "us";
            builder.addPackages(sessionApps);
            SessionConfig config = builder.build();

            ResumeCallback callback = new ResumeCallback(this);
            HydraSdk.ensureInitialized();
            HydraSdk.startVpn(
                    config,
                    callback
            );
        }



        return Service.START_STICKY;

    }

    public static void updateNotificationText(VpnServiceFree service, String message) {
        service.showNotification(message, service.getString(R.string.app_name), false, startTime);
    }



    /**
     * The startTime parameter shadows the static field, so callers choose the timestamp shown.
     */
    public static void updateNotification(VpnServiceFree service, String message, String title, boolean silently, long startTime) {
        service.showNotification(message, title, silently, startTime);
    }


    public PendingIntent createSplashIntent() {

        Intent intent = new Intent(getBaseContext(), SplashActivity.class);

        return PendingIntent.getActivity(this, 0, intent, 0);
    }


    public final void showNotification(String message, String title, boolean silently, long time) {

        // The manager is fetched on every call, which is what onDestroy relies on.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(this);

        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(createSplashIntent());
        builder.setSmallIcon(leafvpn.freevpn.ipchanger.unblocksites.R.drawable.ic_status_bar);


        // Repeated updates under the same id alert only the first time.
        builder.setOnlyAlertOnce(true);

        if (time != 0) {
            builder.setWhen(time);
        }

        Intent intent = new Intent(this, VpnServiceFree.class);
        intent.setAction("DISCONNECT_VPN");
        // Tapping the action sends DISCONNECT_VPN back to this service, handled by the first
        // branch of onStartCommand.
        PendingIntent piStop = PendingIntent.getService(this, 0, intent, 0);


        builder.addAction(leafvpn.freevpn.ipchanger.unblocksites.R.mipmap.ic_close_white_24dp,
                getString(leafvpn.freevpn.ipchanger.unblocksites.R.string.cancel_connection), piStop);


        // The ticker is set only for a non-null, non-empty title.
        if(title!=null && !title.equals("")){
            builder.setTicker(title);
        }

       Notification notification=builder.getNotification();



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "fast_vpn";


            builder.setChannelId(channelId);

            NotificationChannel mChannel;


            CharSequence name = "Secure VPN";
            final int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every update.
            mChannel = new NotificationChannel(channelId, name, importance);
            notificationManager.createNotificationChannel(mChannel);

            notificationManager.notify(notificationId, notification);
            startForeground(notificationId, notification);
        } else {
            notificationManager.notify(notificationId, notification);
            startForeground(notificationId, notification);
        }
    }



}
