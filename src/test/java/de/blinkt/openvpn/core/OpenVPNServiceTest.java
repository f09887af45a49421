package de.blinkt.openvpn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fast.vpn.model.MessageModel;

import app.common.AppPrefs;
import app.tasks.VpnProfile;
import app.vpn.core.VpnStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The OpenVPN service started with a profile: connect, traffic, stop, and the saved per-app choice.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenVPNServiceTest {

    public final List<String> events = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageModel m) {
        events.add(m.getType() == 2 ? m.getVpnTrafficModel().getDownloadSession() + " "
                + m.getVpnTrafficModel().getDownloadSpeed() : m.getVpnStatusModel().getState());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static ServiceController<OpenVPNService> start(int interval) {
        Application app = RuntimeEnvironment.getApplication();
        new VpnProfile("remote 127.0.0.1 1194 udp", "user", "pass").start(app, interval);
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(OpenVPNService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void connectsWithProfileCountsAndStops() {
        EventBus.getDefault().register(this);
        ServiceController<OpenVPNService> controller = start(5);
        assertFalse(VpnStatus.isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OpenVPNService.HANDSHAKE_MS));
        assertTrue(VpnStatus.isConnected());
        long connectedAt = OpenVPNService.connectedAt;
        assertTrue(connectedAt > 0);
        OpenVPNService.getProcessThread(controller.get()).count(2048, 100);

        controller.withIntent(new Intent(OpenVPNService.DISCONNECT_VPN)).startCommand(0, 2);
        assertFalse(VpnStatus.isConnected());
        assertNull(OpenVPNService.getProcessThread(controller.get()));
        assertEquals(connectedAt, OpenVPNService.connectedAt);
        assertEquals(List.of("CONNECTING", "CONNECTED", "2.0 KB 3.3 kbit/s", "NOPROCESS"), events);
    }

    @Test
    public void appliesSavedAppChoice() {
        AppPrefs.putString("PREF_LIST_APP_VPN_MODE", "[{\"packname\":\"com.example.alpha\"}]");
        List<String> alpha = List.of("com.example.alpha");
        int[] modes = {1, 3, 2};
        for (int mode : modes) {
            AppPrefs.putInt("PREF_APP_VPN_MODE", mode);
            OpenVPNService.Tunnel tunnel = OpenVPNService.getProcessThread(start(2).get());
            assertEquals(mode == 1 ? alpha : Collections.emptyList(), tunnel.allowedPackages);
            assertEquals(mode == 3 ? alpha : Collections.emptyList(), tunnel.disallowedPackages);
        }
    }
}
