/*
 * Reports which kind of network interface is active as a "network interface" DiagnosticResult,
 * which is already resolved when returned. It first asks NetworkTypeResolver for the integer code
 * to learn whether any connection exists. It then reads the active network's transport type from
 * the ConnectivityManager to name that connection.
 */
package app.network.diagnostic;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import app.task.Promise;
import app.network.NetworkTypeResolver;

public class NetworkInterfaceCheck implements DiagnosticCheck {

    @NonNull
    public final NetworkTypeResolver resolver;

    public NetworkInterfaceCheck(@NonNull NetworkTypeResolver resolver) {
        this.resolver = resolver;
    }

    @NonNull
    @Override
    public Promise<DiagnosticResult> runCheck() {
        DiagnosticResult result;
        // Code -1 covers both having no network and having a network that is not yet CONNECTED;
        // either case gives status "no" with success false.
        boolean connected = resolver.resolveNetworkTypeCode(null) != -1;
        if (!connected) {
            result = new DiagnosticResult("network interface", "no", "", false);
        } else {
            String status = "other";
            // Types with no case keep "other".
            switch (((ConnectivityManager) resolver.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    status = "mobile";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    status = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    status = "mobile";
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    status = "ethernet";
                    break;
            }
            result = new DiagnosticResult("network interface", status, "", true);
        }
        return Promise.of(result);
    }
}
