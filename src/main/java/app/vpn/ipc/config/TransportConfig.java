package app.vpn.ipc.config;

/**
 * Settings a transport is created with. The SDK's transports need none of their own yet, so one
 * config serves them all.
 */
public class TransportConfig {
}
