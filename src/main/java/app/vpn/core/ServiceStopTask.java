/*
 * Runnable that stops the VPN on the given OpenVPNService through its static stopVpn when run.
 */
package app.vpn.core;

import de.blinkt.openvpn.core.OpenVPNService;

public class ServiceStopTask implements Runnable {

	public final OpenVPNService service;

	public ServiceStopTask(OpenVPNService service) {
		this.service = service;
	}

	@Override
	public void run() {
		OpenVPNService.stopVpn(service);
	}
}
