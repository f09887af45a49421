/*
 * Checks that SDK values written to a Parcel are rebuilt intact by the project's own creators:
 * every VPN state, an exception container's VPN error code, and a session config's location,
 * reason, apps and DNS rules.
 */
package app.vpn.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.dns.DnsRule;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.ExceptionContainer;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.remote.SessionConfigCreator;

/** SDK values written to a Parcel come back the same through the tree's own creators. */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    /**
     * The parcel is rewound to position 0 after writing; otherwise the creator would start reading
     * at the end of the written data.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void everyVpnStateComesBackAsItself() {
        // Loops over every enum value, so a newly added state is covered too.
        for (VPNState state : VPNState.values()) {
            assertEquals(state, new VpnStateCreator().createFromParcel(written(state)));
        }
    }

    @Test
    public void exceptionContainerKeepsTheVpnErrorCode() {
        // The error code 191 survives the round trip, as does the exception's VPNException type.
        Object read = new ExceptionContainerCreator().createFromParcel(
                written(new ExceptionContainer(new VPNException(191, "TRAFFIC_EXCEED"))));
        ExceptionContainer container = (ExceptionContainer) read;
        assertTrue(container.exception instanceof VPNException);
        assertEquals(191, ((VPNException) container.exception).getCode());
    }

    @Test
    public void sessionConfigKeepsLocationReasonAppsAndRules() {
        // The config sets a location, a reason, one app package and a bypass DNS rule read from a
        // file.
        SessionConfig.Builder builder = new SessionConfig.Builder();
        builder.location = "us";
        builder.reason = "m_ui";
        builder.addPackages(Collections.singletonList("leafvpn.freevpn.ipchanger.unblocksites"));
        builder.dnsRules.add(DnsRule.Builder.bypass().fromFile("/data/bpl.txt"));
        SessionConfig config = new SessionConfig(builder);

        SessionConfig read = (SessionConfig) new SessionConfigCreator().createFromParcel(written(config));

        assertEquals("us", read.getVirtualLocation());
        assertEquals("m_ui", read.getReason());
        // Matching toString output stands in for whole-config equality, covering the packages and
        // DNS rules that have no getter checked here.
        assertEquals(config.toString(), read.toString());
    }
}
