/*
 * Checks how NetworkTypeResolver maps the active network that Robolectric's ConnectivityManager
 * shadow reports to a NetworkType and to an integer code, and how NetworkInterfaceCheck names the
 * connected transport. Before each assertion activeNetwork swaps in a new active NetworkInfo, so
 * one resolver sees each network without being rebuilt.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import app.network.diagnostic.NetworkInterfaceCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTypeResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an available NetworkInfo whose detailed state follows the coarse one (CONNECTED stays
     * CONNECTED, any other state becomes CONNECTING) and installs it as the active network.
     */
    private void activeNetwork(int type, int subtype, NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.CONNECTING;
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, type, subtype,
                true, state));
    }

    @Test
    public void mapsTransportAndCellularSubtype() {
        NetworkTypeResolver resolver = new NetworkTypeResolver(context);
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTED);
        assertEquals(NetworkType.WiFi, resolver.resolveNetworkType());
        // The codes these tests expect are 1 for Wi-Fi, 0 for mobile, 2 for Ethernet and -1 with
        // no connection; every call passes null.
        assertEquals(1, resolver.resolveNetworkTypeCode(null));

        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, NetworkInfo.State.CONNECTED);
        // For mobile networks the subtype decides the type, here LTE from
        // TelephonyManager.NETWORK_TYPE_LTE.
        assertEquals(NetworkType.LTE, resolver.resolveNetworkType());
        assertEquals(0, resolver.resolveNetworkTypeCode(null));

        activeNetwork(ConnectivityManager.TYPE_ETHERNET, 0, NetworkInfo.State.CONNECTED);
        // Ethernet has no NetworkType of its own, so the type is UNKNOWN while the code still
        // tells it apart as 2.
        assertEquals(NetworkType.UNKNOWN, resolver.resolveNetworkType());
        assertEquals(2, resolver.resolveNetworkTypeCode(null));
    }

    @Test
    public void aNetworkStillConnectingCountsAsNoConnection() {
        NetworkTypeResolver resolver = new NetworkTypeResolver(context);
        // A Wi-Fi network that is still CONNECTING counts as no connection, with code -1.
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, NetworkInfo.State.CONNECTING);
        assertEquals(NetworkType.NO_CONNECTION, resolver.resolveNetworkType());
        assertEquals(-1, resolver.resolveNetworkTypeCode(null));
    }

    @Test
    public void interfaceCheckNamesTheConnectedType() {
        NetworkInterfaceCheck check = new NetworkInterfaceCheck(new NetworkTypeResolver(context));
        activeNetwork(ConnectivityManager.TYPE_ETHERNET, 0, NetworkInfo.State.CONNECTED);
        // The check reports Ethernet as "ethernet" and Bluetooth, which has no name of its own, as
        // "other".
        assertEquals("ethernet", check.runCheck().getResult().status);
        activeNetwork(ConnectivityManager.TYPE_BLUETOOTH, 0, NetworkInfo.State.CONNECTED);
        assertEquals("other", check.runCheck().getResult().status);
    }
}
