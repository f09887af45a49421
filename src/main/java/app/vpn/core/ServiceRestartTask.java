/*
 * Runnable that restarts the VPN on an OpenVPNService: it stops the running process if a process
 * thread exists, then starts the VPN again with the service's stored profile.
 */
package app.vpn.core;

import de.blinkt.openvpn.core.OpenVPNService;

public class ServiceRestartTask implements Runnable {

    public final OpenVPNService service;

    public ServiceRestartTask(OpenVPNService service) {
        this.service = service;
    }

    @Override
    public void run() {

        if (OpenVPNService.getProcessThread(service) != null)
            service.stopProcess();

        service.startVpn(OpenVPNService.getProfile(service));

    }
}
