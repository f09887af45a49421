// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging), called members only.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service a push message is delivered to. As the messaging library does, a started intent with
 * the action {@link #ACTION_MESSAGING_EVENT} is handed to {@link #onMessageReceived} on a
 * background thread, its extras as the message's data; the service stops itself when that returns.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                // Only the message action reaches onMessageReceived here; the library also
                // dispatches others, such as a new token.
                if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
