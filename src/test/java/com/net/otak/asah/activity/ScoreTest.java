/*
 * Builds Score with empty and then seeded Prefs and compares six labels with the expected strings.
 * Then it checks Score's back button and the four rows on the TambahKoin screen.
 */
package com.net.otak.asah.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The score screen and the coin screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    /**
     * The order here is the order of assertShown's values. lblcoin and lbltotal_coin both show the
     * coin count.
     */
    static final int[] LABELS = {R.id.lblcoin, R.id.lbltotal_level, R.id.lbltotal_coin, R.id.lbltotal_benar,
            R.id.lbltotal_salah, R.id.lbltotal_bantuan};

    static void assertShown(Score score, String... values) {
        for (int i = 0; i < LABELS.length; i++) {
            assertEquals(values[i], ((TextView) score.findViewById(LABELS[i])).getText().toString());
        }
    }

    @Test
    public void showsDefaultsThenStoredProgress() {
        // With nothing stored, the coins show 12 and every other count shows 0.
        assertShown(Robolectric.buildActivity(Score.class).setup().get(), "12", "0", "12", "0", "0", "0");

        Context context = RuntimeEnvironment.getApplication();
        Prefs.putInt(context, "jumlah_koin", 20);
        Prefs.putInt(context, "jumlah_level", 7);
        Prefs.putInt(context, "jumlah_benar", 5);
        Prefs.putInt(context, "jumlah_salah", 2);
        Prefs.putInt(context, "jumlah_bantuan", 3);
        // The second build reads the values just stored; the coins, 20, appear in both coin
        // labels.
        assertShown(Robolectric.buildActivity(Score.class).setup().get(), "20", "7", "20", "5", "2", "3");
    }

    @Test
    public void backButtonFinishes() {
        Score score = Robolectric.buildActivity(Score.class).setup().get();
        score.findViewById(R.id.btnback).performClick();
        assertTrue(score.isFinishing());
    }

    @Test
    public void coinScreenListsFourRows() {
        ListView list = Robolectric.buildActivity(TambahKoin.class).setup().get().findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // A null convertView makes the adapter inflate a fresh row; the rows must read "Sample
            // 1" to "Sample 4".
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals("Sample " + (i + 1), row.getText().toString());
        }
    }
}
