/*
 * Static helper that offers a register entry point for RewardDialog listeners.
 */
package app.ads.loader;

public final class RewardListenerHelper {
    public static void register(RewardDialog.RewardListener listener) {
    }
}
