/*
 * Stand-in for the Google Mobile Ads banner view: an ad network with no ad to give. Layouts hold
 * it; every load reports a failed load (no fill) to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private final AdRequest.AdHolder holder = new AdRequest.AdHolder();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // In this stub every banner load fails with no fill, while the real AdView requests an ad
        // and can show one.
        AdRequest.reportNoFill(holder);
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }
}
