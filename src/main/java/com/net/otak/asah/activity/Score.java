/*
 * Shows the play statistics stored in Prefs (coins, levels, correct and wrong answers, help uses),
 * each as text in its own TextView, alongside a banner ad and a back button. Nothing is written
 * back, so the values shown are those read when the screen was created.
 */
package com.net.otak.asah.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;

public class Score extends BaseActivity {
    int coinCount;
    TextView coinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);
        // Back on this screen finishes at once, with no confirmation and no interstitial.
        setConfirmExit(false);
        setupBannerAd();
        ((ImageButton) findViewById(R.id.btnback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound(0);
                finish();
                overridePendingTransition(R.anim.none, R.anim.slide_out);
            }
        });
        ((TextView) findViewById(R.id.lbltitle)).setText("Skor");
        // Coins default to 12 when never saved, while the other counters default to 0. The coin
        // count is read twice: once for the header label and once for the totals row.
        this.coinCount = Prefs.getInt(getApplicationContext(), "jumlah_koin", 12);
        this.coinView = (TextView) findViewById(R.id.lblcoin);
        this.coinView.setText("" + this.coinCount);
        int jml_level = Prefs.getInt(getApplicationContext(), "jumlah_level", 0);
        int jml_koin = Prefs.getInt(getApplicationContext(), "jumlah_koin", 12);
        int jml_benar = Prefs.getInt(getApplicationContext(), "jumlah_benar", 0);
        int jml_salah = Prefs.getInt(getApplicationContext(), "jumlah_salah", 0);
        int jml_bantuan = Prefs.getInt(getApplicationContext(), "jumlah_bantuan", 0);
        ((TextView) findViewById(R.id.lbltotal_level)).setText("" + jml_level);
        ((TextView) findViewById(R.id.lbltotal_coin)).setText("" + jml_koin);
        ((TextView) findViewById(R.id.lbltotal_benar)).setText("" + jml_benar);
        ((TextView) findViewById(R.id.lbltotal_salah)).setText("" + jml_salah);
        ((TextView) findViewById(R.id.lbltotal_bantuan)).setText("" + jml_bantuan);
    }
}
