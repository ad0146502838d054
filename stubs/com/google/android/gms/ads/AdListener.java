/*
 * Stand-in for the Google Mobile Ads listener: an ad network with no ad to give. The project
 * overrides a() (an ad loaded), c() (an ad closed) and onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errCode) {
    }
}
