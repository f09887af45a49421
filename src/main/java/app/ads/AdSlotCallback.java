package app.ads;

/**
 * Callback load quảng cáo theo slot (native/banner).
 */
public interface AdSlotCallback {
    /**
     * Receives the slot number the load was started with.
     */
    void onLoaded(int i);
    void onError(int slot);
}
