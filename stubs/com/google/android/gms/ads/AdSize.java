// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK 17-19), called members only.
package com.google.android.gms.ads;

/** The size of a banner in dp. */
public final class AdSize {

    /** The 300x250 banner. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
