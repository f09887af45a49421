/*
 * Receives signal strength updates and copies their level, a bucket from 0 to 4, into the field on
 * the shared SignalMonitor, where readers see the latest value.
 */
package app.network;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import androidx.annotation.NonNull;

public class SignalStrengthListener extends PhoneStateListener {
    public final SignalMonitor monitor;

    public SignalStrengthListener(SignalMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSignalStrengthsChanged(@NonNull SignalStrength signalStrength) {
        monitor.signalLevel = signalStrength.getLevel();
    }
}
