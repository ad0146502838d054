/*
 * Base screen for the app's activities. On creation it starts loading a full-screen interstitial
 * ad. It also plays short sound effects and sends leaving the screen through an optional
 * confirmation dialog. A back press runs onBackPressed, then showExitDialog, then finishWithAd,
 * then showInterstitialOrFinish; in this class, each exit ends in finish followed by the
 * none/slide_out transition, either directly or from the interstitial's onAdClosed. The "showads"
 * and "sound_status" settings are read from Prefs at each decision, so a change applies without
 * recreating the screen.
 */
package com.net.otak.asah.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;

public class BaseActivity extends Activity {
    /**
     * Loaded in onCreate and used by showInterstitialOrFinish; its listener is what finishes the
     * activity after the ad is dismissed.
     */
    private InterstitialAd interstitialAd;
    // Whether going back asks for confirmation first
    private boolean confirmExit = true;

    /**
     * Wrapper over Prefs.getBoolean. The Context parameter lets the anonymous listeners here and
     * in subclasses pass an explicit activity reference.
     */
    protected Boolean readBoolSetting(Context ctx, String key, Boolean defaultValue) {
        return Prefs.getBoolean(ctx, key, defaultValue);
    }

    /**
     * Plays only when "sound_status" is true, which is off by default. Type 0 is typing, 1
     * applause and 2 boo, on the music stream; any other value plays nothing. MediaPlayer.create
     * returns a prepared player, so each one starts at once and releases itself on completion.
     */
    protected void playSound(int type) {
        if (Prefs.getBoolean(getApplicationContext(), "sound_status", false)) {
            MediaPlayer player;
            if (type == 0) {
                // Each call creates a new player, so rapid calls overlap instead of restarting one
                // sound; the completion listener is what frees each player.
                player = MediaPlayer.create(this, R.raw.typing2);
                player.setVolume(70.0f, 70.0f);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                player.start();
            } else if (type == 1) {
                player = MediaPlayer.create(this, R.raw.applause);
                player.setVolume(70.0f, 70.0f);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                player.start();
            } else if (type == 2) {
                player = MediaPlayer.create(this, R.raw.boo);
                player.setVolume(70.0f, 70.0f);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                player.start();
            }
        }
    }

    /**
     * Passing false makes a back press finish at once, with no dialog and no interstitial; Score
     * does this in its onCreate.
     */
    protected void setConfirmExit(boolean confirmExit) {
        this.confirmExit = confirmExit;
    }

    protected void finishWithAd() {
        // With ads on, the choice to show an ad or finish moves to showInterstitialOrFinish; with
        // "showads" false the screen finishes here with the slide-out animation.
        if (readBoolSetting(this, "showads", true)) {
            showInterstitialOrFinish();
            return;
        }
        finish();
        // overridePendingTransition is called right after finish so that it replaces the default
        // exit animation.
        overridePendingTransition(R.anim.none, R.anim.slide_out);
    }

    /**
     * The layout must contain R.id.adView. The banner is shown only if "showads" is true at the
     * moment onAdLoaded fires, and it is hidden on a load failure.
     */
    protected void setupBannerAd() {
        // Needs setContentView to have run first; without it findViewById returns null and loadAd
        // throws.
        final AdView av = (AdView) findViewById(R.id.adView);
        av.loadAd(new AdRequest.Builder().build());
        // Visibility is set only inside these callbacks, so until one fires the banner keeps the
        // visibility the layout gives it.
        av.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (readBoolSetting(BaseActivity.this, "showads", true)) {
                    av.setVisibility(View.VISIBLE);
                } else {
                    av.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
                av.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every subclass starts loading an interstitial here. Its onAdClosed callback finishes the
     * screen, so showing it still ends with finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts at creation so the ad may be ready by the time the user leaves. If
        // isLoaded is still false then, leaving just finishes.
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.interstitialAd.loadAd(adRequest);
        // The load callbacks are empty because readiness is checked later through isLoaded.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errCode) {
            }

            @Override
            public void onAdClosed() {
                finish();
                overridePendingTransition(R.anim.none, R.anim.slide_out);
            }
        });
    }

    /**
     * When isLoaded returns false, the screen finishes immediately. Otherwise the ad is shown and
     * finishing waits for the listener's onAdClosed.
     */
    public void showInterstitialOrFinish() {
        if (!this.interstitialAd.isLoaded() || this.interstitialAd == null) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.slide_out);
            return;
        }
        this.interstitialAd.show();
    }

    protected void showExitDialog() {
        // With confirmExit false this branch is skipped and the screen simply finishes;
        // finishWithAd is not called, so no interstitial is shown.
        if (this.confirmExit) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setIcon(R.mipmap.ic_launcher);
            alert.setMessage("Yakin ingin kembali?");
            // Only this button leads to finishWithAd, so confirming can still show an interstitial
            // before the screen closes.
            alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finishWithAd();
                }
            });
            alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Declining just closes the dialog and leaves the screen as it was.
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alert.create();
            // Touches outside the dialog do not dismiss it, but the back key can still cancel it
            // because setCancelable is left at its default.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // Styling comes after show because the dialog's buttons are created only when it is
            // shown; before that getButton returns null.
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_shape_green);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.YELLOW);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.YELLOW);
            return;
        }
        finish();
        overridePendingTransition(R.anim.none, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        // The typing sound plays on each back press, whether or not the dialog then appears.
        playSound(0);
        showExitDialog();
    }

    /**
     * Informs the user only: its single button dismisses the dialog and does not finish or restart
     * anything.
     */
    protected void showFinishedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permainan Selesai");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Klik tombol 'Ulangi' jika ingin bermain dari awal");
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_shape_blue);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.YELLOW);
    }
}
