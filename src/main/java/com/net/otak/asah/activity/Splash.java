/*
 * Start-up screen that initialises the mobile ads SDK, loads its own interstitial and then hands
 * over to Main. Either load callback starts a background thread running run, which counts seconds
 * and then posts back to the main thread. There, if "showads" is on and the ad is loaded, the ad
 * is shown and Main opens after it is closed; otherwise Main opens at once and the splash
 * finishes.
 */
package com.net.otak.asah.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.net.otak.asah.R;

/**
 * Entry screen: waits about four seconds after the interstitial's onAdLoaded or
 * onAdFailedToLoad callback, then opens Main.
 */
public class Splash extends BaseActivity implements Runnable {
    /**
     * Separate from the base class's private interstitial; its onAdClosed opens Main instead of
     * only finishing.
     */
    private InterstitialAd interstitial;
    /**
     * Incremented once per second by run; reaching 4 triggers the hand-off.
     */
    private int showSecsCounter = 0;
    /**
     * Cleared by run once the hand-off is posted, which ends the loop after one more one-second
     * sleep.
     */
    private boolean splashRunning = true;

    @Override
    public void showInterstitialOrFinish() {
        // When isLoaded returns false, Main opens directly. Otherwise the ad is shown and Main is
        // opened later from the listener's onAdClosed.
        if (!this.interstitial.isLoaded() || this.interstitial == null) {
            // The splash finishes right after Main starts, so back from Main does not return here.
            startActivity(new Intent(this, Main.class));
            finish();
            return;
        }
        this.interstitial.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.interstitial.loadAd(adRequest);
        this.interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The countdown starts only once loading has an outcome, so the splash lasts the
                // load time plus about four seconds.
                new Thread(Splash.this).start();
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                new Thread(Splash.this).start();
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Splash.this, Main.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void run() {
        // After four seconds, show the interstitial or go straight to the main screen
        while (this.splashRunning) {
            // The counter is 0, 1, 2 and 3 on the first four passes, with a one-second sleep after
            // each, so it reaches 4 after about four seconds.
            if (this.showSecsCounter == 4) {
                this.splashRunning = false;
                // Starting activities and showing the ad happen on the main thread, so the
                // hand-off is posted to the main looper instead of running on this worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (readBoolSetting(Splash.this, "showads", true)) {
                            showInterstitialOrFinish();
                            return;
                        }
                        Intent intent = new Intent(Splash.this, Main.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
            this.showSecsCounter++;
            // An interrupted sleep is ignored and counting continues.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the splash ends the whole app process, including the timer thread.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onBackPressed();
    }
}
