package app.network.diagnostic;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import app.task.Promise;
import app.network.NetworkTypeResolver;

/**
 * Reports whether any connected interface exists and what kind it is.
 */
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
        // -1 means no connected network, so only that value gives a failed result with status
        // "no".
        boolean connected = resolver.resolveNetworkTypeCode(null) != -1;
        if (!connected) {
            result = new DiagnosticResult("network interface", "no", "", false);
        } else {
            String status = "other";
            // The cases are ConnectivityManager types: the active network's type is switched on.
            // Types with no case keep "other".
            switch (((ConnectivityManager) resolver.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType()) {
                case 0:
                    status = "mobile";
                    break;
                case 1:
                    status = "wifi";
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    status = "mobile";
                    break;
                case 9:
                    status = "ethernet";
                    break;
            }
            result = new DiagnosticResult("network interface", status, "", true);
        }
        return Promise.of(result);
    }
}
