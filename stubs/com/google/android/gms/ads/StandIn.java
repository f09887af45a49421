// Stand-in for the Google Mobile Ads SDK's ad delivery: the test controller that decides when the AdMob stand-ins load, fail, reward and close.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

/**
 * Drives the AdMob stand-ins. An AdMob ad never loads on its own: InterstitialAd, AdView, AdLoader
 * and RewardedAd only record a load request here (one per ad object; a repeated request keeps
 * its place), and nothing is ever loaded until a test calls {@link #completePendingLoads()} or
 * {@link #failPendingLoads(int)}. A shown full-screen ad stays on screen until a test calls
 * {@link #closeShownAds()}; {@link #earnRewards()} lets the user earn the reward of a rewarded ad
 * on screen. Every hook acts on what was pending or shown when it was called, so loads requested
 * from inside a callback (reload after close, retry after failure) wait for the next call.
 * All of it is for tests only; the app's code calls none of it.
 */
public final class StandIn {

    private static final Map<Object, Pending> PENDING = new LinkedHashMap<>();
    private static final List<Shown> SHOWN = new ArrayList<>();

    private StandIn() {
    }

    /** Test hook: every pending AdMob load succeeds, in request order. Returns how many did. */
    public static int completePendingLoads() {
        List<Pending> loads = takePending();
        for (Pending p : loads) {
            p.onLoaded.run();
        }
        return loads.size();
    }

    /** Test hook: every pending AdMob load fails with the given error code. Returns how many did. */
    public static int failPendingLoads(int errorCode) {
        List<Pending> loads = takePending();
        for (Pending p : loads) {
            p.onFailed.accept(errorCode);
        }
        return loads.size();
    }

    /** Test hook: the user earns the reward on every rewarded ad on screen. Returns how many. */
    public static int earnRewards() {
        int n = 0;
        for (Shown s : new ArrayList<>(SHOWN)) {
            if (s.onReward != null) {
                s.onReward.run();
                n++;
            }
        }
        return n;
    }

    /** Test hook: the user closes every full-screen ad on screen. Returns how many were closed. */
    public static int closeShownAds() {
        List<Shown> shown = new ArrayList<>(SHOWN);
        SHOWN.clear();
        for (Shown s : shown) {
            s.onClosed.run();
        }
        return shown.size();
    }

    /** Test hook: forgets every pending load and every ad on screen (between tests). */
    public static void reset() {
        PENDING.clear();
        SHOWN.clear();
    }

    /** Records a load request of the given ad object; called by the ad stand-ins. */
    public static void requestLoad(Object ad, Runnable onLoaded, IntConsumer onFailed) {
        PENDING.put(ad, new Pending(onLoaded, onFailed));
    }

    /** Records a full-screen ad put on screen; onReward is null for an ad without a reward. */
    public static void onScreen(Runnable onReward, Runnable onClosed) {
        SHOWN.add(new Shown(onReward, onClosed));
    }

    private static List<Pending> takePending() {
        List<Pending> loads = new ArrayList<>(PENDING.values());
        PENDING.clear();
        return loads;
    }

    private static final class Pending {
        final Runnable onLoaded;
        final IntConsumer onFailed;

        Pending(Runnable onLoaded, IntConsumer onFailed) {
            this.onLoaded = onLoaded;
            this.onFailed = onFailed;
        }
    }

    private static final class Shown {
        final Runnable onReward;
        final Runnable onClosed;

        Shown(Runnable onReward, Runnable onClosed) {
            this.onReward = onReward;
            this.onClosed = onClosed;
        }
    }
}
