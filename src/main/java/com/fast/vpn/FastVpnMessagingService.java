package com.fast.vpn;

import android.content.Intent;
import android.net.Uri;

import com.fast.vpn.activity.update.UpdateActivity;
import com.fast.vpn.activity.web.WebActivity;
import com.fast.vpn.model.PushType;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ads.NotificationHelper;

import java.util.Map;

/**
 * Shows each push message (data "title", "body", "time", "image") as a notification. Tapping it
 * opens what the message's "type" (a PushType value) names: the page "url" in the web screen, the
 * update screen, or else the app.
 */
public class FastVpnMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        // Missing keys reach NotificationHelper as null.
        new NotificationHelper(this).showNotification(data.get("title"), data.get("body"), data.get("time"), intentFor(data), data.get("image"));
    }

    public Intent intentFor(Map<String, String> data) {
        String type = data.get("type");
        // The type arrives as text and is compared with the PushType number written out. A web
        // push without a url falls through to the splash screen.
        if (String.valueOf(PushType.OPEN_WEB.getValues()).equals(type) && data.get("url") != null) {
            return new Intent(this, WebActivity.class).setData(Uri.parse(data.get("url")));
        }
        if (String.valueOf(PushType.UPDATE.getValues()).equals(type)) {
            return new Intent(this, UpdateActivity.class);
        }
        // A missing or unknown type opens the launcher screen, so the normal startup runs.
        return new Intent(this, SplashActivity.class);
    }
}
