package app.network.diagnostic;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.common.AppPrefs;

/**
 * The device the SDK runs on, as its backend is told when it asks for the client info: the
 * device id and the model.
 */
public class DeviceInfo {
    @NonNull
    public final String deviceId;
    @NonNull
    public final String model;

    public DeviceInfo(@NonNull Context context) {
        String id = AppPrefs.getDeviceId(context);
        // Neither field is ever null: a missing id or model becomes an empty string.
        this.deviceId = id == null ? "" : id;
        this.model = Build.MODEL == null ? "" : Build.MODEL;
    }
}
