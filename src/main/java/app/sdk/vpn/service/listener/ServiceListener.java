package app.sdk.vpn.service.listener;

/**
 * Listeners of the VPN service's surroundings.
 */
public interface ServiceListener {

    /** Told when a condition the service depends on (such as the network) comes or goes. */
    interface ToggleCallback {
        /**
         * enabled is true when the condition comes and false when it goes.
         */
        void onToggle(boolean enabled);
    }
}
