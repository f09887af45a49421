package app.vpn.data.model;

/**
 * One VPN server of a list: its address.
 */
public class ServerEntry {
    /**
     * The address as given. Nothing here checks its format.
     */
    public String ip;
}
