/*
 * Stand-in for the Google Mobile Ads full-screen ad: an ad network with no ad to give. Every load
 * reports a failed load (no fill) to its listener, and no ad is ever loaded to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdRequest.AdHolder holder = new AdRequest.AdHolder();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Every load here reports no fill, while the real class requests an ad, after which
        // isLoaded can turn true.
        AdRequest.reportNoFill(holder);
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    /**
     * Whether an ad is loaded: never here.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void show() {
    }
}
