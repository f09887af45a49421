/*
 * Runnable that completes a pending disconnect: if the manager is still PENDINGDISCONNECT it
 * becomes DISCONNECTED, and the management connection is paused with the current pause reason.
 */
package app.vpn.core;

public class PendingDisconnectTask implements Runnable {

	public final VpnConnectionManager target;

	public PendingDisconnectTask(VpnConnectionManager vpnConnectionManager) {
		this.target = vpnConnectionManager;
	}

	@Override
	public void run()
	{
		// If the state is no longer PENDINGDISCONNECT when this runs, nothing changes and no pause
		// is sent.
		if (target.connectState != VpnConnectionManager.ConnectState.PENDINGDISCONNECT) {
			return;
		}
		target.connectState = VpnConnectionManager.ConnectState.DISCONNECTED;
		if(target.lastConnectState == VpnConnectionManager.ConnectState.PENDINGDISCONNECT)
			target.lastConnectState = VpnConnectionManager.ConnectState.DISCONNECTED;

		// Pass the current pause reason on to the management connection
		VpnConnectionManager.getManagement(target).pause(VpnConnectionManager.getPauseReason(target));
	}
}
