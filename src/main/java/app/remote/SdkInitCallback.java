/*
 * Receives device info, stores it in HydraSdk and asks the connection handler to update. An error
 * changes nothing.
 */
package app.remote;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.network.diagnostic.DeviceInfo;
import app.remote.callback.Callback;

public final class SdkInitCallback implements Callback {

    @Override
    public void onSuccess(@NonNull Object value) {
        DeviceInfo deviceInfo = (DeviceInfo) value;
        HydraSdk.setDeviceInfo(deviceInfo);
        HydraSdk.connectionHandler.update();
    }

    @Override
    public void onError(@NonNull HydraException error) {
        // do nothing
    }
}
