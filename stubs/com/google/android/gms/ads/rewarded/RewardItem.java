// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads.rewarded;

/** The reward the user earned; the tree reads nothing from it. */
public interface RewardItem {
}
