/*
 * Broadcast receiver that reports screen state to an optional listener: true for ACTION_SCREEN_ON,
 * false for any other action it receives.
 */
package app.transport.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.callback.BooleanConsumer;

public class ScreenStateReceiver extends BroadcastReceiver {
    public void unregister(@NonNull Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Throwable ignored) {
        }
    }

    @Nullable
    public BooleanConsumer<Boolean> listener;

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        if (listener != null) {
            try {
                listener.accept(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            } catch (Exception ignored) {
            }
        }
    }
}
