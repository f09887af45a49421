/*
 * Keeps the latest cellular signal level in signalLevel. Once startListening has registered a
 * SignalStrengthListener with the TelephonyManager, that listener overwrites the field on each
 * change.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

public class SignalMonitor {

    @NonNull
    public final Context context;

    public int signalLevel = 0;

    public SignalMonitor(@NonNull Context context) {
        this.context = context;
    }

    public void startListening() {
        // Below API 23 nothing is registered, so signalLevel stays at its initial value of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(new SignalStrengthListener(this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }
}
