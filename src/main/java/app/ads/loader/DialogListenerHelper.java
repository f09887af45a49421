/*
 * Static helper that offers a register entry point for DisconnectDialog listeners.
 */
package app.ads.loader;

public final class DialogListenerHelper {
    public static void register(DisconnectDialog.DisconnectListener listener) {
    }
}
