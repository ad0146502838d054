/*
 * Stand-in for the Google Mobile Ads listener: an ad network with no ad to give. The project
 * overrides onAdLoaded, onAdClosed and onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errCode) {
    }
}
