/*
 * Classifies the device's active network from the ConnectivityManager state in two ways.
 * resolveNetworkType returns a NetworkType that names Wi-Fi or the cellular radio subtype.
 * resolveNetworkTypeCode returns a coarse integer: -1 for none, 0 for mobile, 1 for Wi-Fi and 2
 * for other. Both methods read the system service afresh on every call and keep no state beyond
 * the context. The receiver and the interface check call the integer version, and the two methods
 * group transport types differently, so their answers need not agree.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkTypeResolver {

    @NonNull
    public final Context context;

    public NetworkTypeResolver(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public NetworkType resolveNetworkType() {
        // A null service yields UNKNOWN rather than NO_CONNECTION, because the connection state
        // cannot be read at all.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NetworkType.UNKNOWN;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is connecting, suspended or disconnecting counts as
        // NO_CONNECTION, the same as having no network.
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.WiFi;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    // For the mobile transports the subtype picks the radio technology; for
                    // example, subtype NETWORK_TYPE_LTE returns LTE, and an unlisted subtype
                    // returns UNKNOWN.
                    switch (activeNetwork.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            return NetworkType.xRTT;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return NetworkType.CDMA;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            return NetworkType.EDGE;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            return NetworkType.EHRPD;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            return NetworkType.EVDO_0;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            return NetworkType.EVDO_A;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return NetworkType.EVDO_B;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return NetworkType.GPRS;
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return NetworkType.GSM;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            return NetworkType.HSDPA;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            return NetworkType.HSPA;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return NetworkType.HSPAP;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            return NetworkType.HSUPA;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NetworkType.IDEN;
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return NetworkType.IWLAN;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NetworkType.LTE;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return NetworkType.UMTS;
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return NetworkType.TD_SCDMA;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                            return NetworkType.UNKNOWN;
                    }
            }
            // This is reached for connected transports that are neither Wi-Fi nor one of the five
            // mobile types listed above, such as Ethernet or WiMAX.
            return NetworkType.UNKNOWN;
        } else {
            return NetworkType.NO_CONNECTION;
        }
    }

    /**
     * resolve network type code
     *
     * @param intent - {@link Intent}
     * @return - -1 no connection
     * 0 mobile
     * 1 wifi
     * 2 other - eg bluetooth, vpn
     */
    public int resolveNetworkTypeCode(@Nullable Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This stays null when the service is missing, so the intent extra becomes the only
        // source.
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        if (activeNetwork == null && intent != null) {
            // When no active network is reported, the method falls back to the NetworkInfo carried
            // in a CONNECTIVITY_ACTION broadcast; with a null intent, a missing network means -1.
            activeNetwork = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        }

        // Only a CONNECTED state goes on to classification; any other state returns -1, just as a
        // missing network does.
        if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED) {
            return -1;
        }

        switch (activeNetwork.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            // Here WiMAX counts as mobile. TYPE_MOBILE_SUPL is not listed, so it falls to default
            // and returns 2. This differs from resolveNetworkType, which classifies SUPL by its
            // subtype and returns UNKNOWN for WiMAX.
            case ConnectivityManager.TYPE_WIMAX:
                return 0;
            default:
                return 2;
        }
    }

}
