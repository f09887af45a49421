package app.vpn.client;

/**
 * The app side of the VPN service: it binds the service and forwards the SDK's requests to it.
 */
public class VpnClient {
}
