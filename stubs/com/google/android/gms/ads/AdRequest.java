/*
 * Stand-in for the Google Mobile Ads request: it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The no-fill error code, reported for every load since this network has no ad to give.
     */
    static final int NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            // This stub builds an empty request; the real builder carries targeting such as
            // keywords and test devices.
            return new AdRequest();
        }
    }

    /**
     * Tells the listener, later on the main looper, that no ad was loaded. The project sets its
     * listener only after it calls loadAd, so the report cannot come at once.
     */
    static void reportNoFill(final AdHolder holder) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (holder.listener != null) {
                    holder.listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }

    /**
     * What a banner and an interstitial share: the listener that a load reports to.
     */
    static class AdHolder {
        AdListener listener;
    }
}
