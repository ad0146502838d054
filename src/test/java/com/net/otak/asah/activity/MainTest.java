/*
 * Checks the Main menu activity under Robolectric. After each button click the test idles the main
 * looper and reads the next started activity, so it sees which screen or outside intent a button
 * opens, or null when none opens. Progress is seeded and read back through Prefs under five keys
 * in a fixed order. Dialogs are answered through ShadowAlertDialog, and the looper is idled again
 * so their handlers run.
 */
package com.net.otak.asah.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;
import com.net.otak.asah.riddle.RiddleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The order here is the order of the arguments to store and assertStored.
     */
    static final String[] KEYS = {"jumlah_level", "jumlah_koin", "jumlah_benar", "jumlah_salah", "jumlah_bantuan"};
    Context context = RuntimeEnvironment.getApplication();

    Main open() {
        return Robolectric.buildActivity(Main.class).setup().get();
    }

    Intent click(Main main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each click sees only what that
        // click started.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Needs at least five values; fewer throw ArrayIndexOutOfBoundsException.
     */
    void store(int... values) {
        for (int i = 0; i < KEYS.length; i++) {
            Prefs.putInt(context, KEYS[i], values[i]);
        }
    }

    void assertStored(int... values) {
        for (int i = 0; i < KEYS.length; i++) {
            // A missing key reads as -1 and fails the check, and the key name is the failure
            // message.
            assertEquals(KEYS[i], values[i], Prefs.getInt(context, KEYS[i], -1));
        }
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        Main main = open();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        // Mulai opens Game, the leaderboard button opens Score, and btnbeli opens TambahKoin.
        assertEquals(Game.class.getName(), click(main, R.id.btnmulai).getComponent().getClassName());
        assertEquals(Score.class.getName(), click(main, R.id.btnleaderboard).getComponent().getClassName());
        assertEquals(TambahKoin.class.getName(), click(main, R.id.btnbeli).getComponent().getClassName());
    }

    @Test
    public void mulaiAfterTheLastRiddleShowsFinishedDialog() {
        // A stored level equal to the riddle count means every riddle is done.
        Prefs.putInt(context, "jumlah_level", RiddleData.riddles.length);
        Main main = open();
        // In that case Mulai starts nothing and shows a dialog titled "Permainan Selesai".
        assertNull(click(main, R.id.btnmulai));
        assertEquals("Permainan Selesai", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Resetting with Ya sets the level back, so Mulai starts Game again.
        click(main, R.id.btnulangi);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Game.class.getName(), click(main, R.id.btnmulai).getComponent().getClassName());
    }

    @Test
    public void ulangiResetsProgressOnlyOnYa() {
        // Seeds level 5, 3 coins, 4 right, 2 wrong and 1 hint.
        store(5, 3, 4, 2, 1);
        Main main = open();
        click(main, R.id.btnulangi);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button leaves all five values as they were.
        assertStored(5, 3, 4, 2, 1);

        click(main, R.id.btnulangi);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ya resets the level and the three counters to 0 and the coins to 12.
        assertStored(0, 12, 0, 0, 0);
    }

    @Test
    public void soundButtonFlipsAndKeepsTheChoice() {
        Main main = open();
        ImageButton sound = main.findViewById(R.id.btnsound_status);
        // Sound starts off; getCreatedFromResId tells which drawable the button shows.
        assertEquals(R.drawable.ic_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        click(main, R.id.btnsound_status);
        assertTrue(Prefs.getBoolean(context, "sound_status", false));
        assertEquals(R.drawable.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // A newly built Main reads the stored choice and shows the sound-on icon.
        sound = open().findViewById(R.id.btnsound_status);
        assertEquals(R.drawable.ic_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareMoreAppsAndFavouriteStartOutsideIntents() {
        Main main = open();
        // Share opens a chooser around a text/plain ACTION_SEND carrying the store link.
        Intent chooser = click(main, R.id.btnshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.net.otak.asah&hl=id",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The other two buttons open ACTION_VIEW links.
        Intent more = click(main, R.id.btnmore_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("/store/apps/developer?id="));
        Intent favourite = click(main, R.id.btnfavorite);
        assertEquals(Intent.ACTION_VIEW, favourite.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.net.otak.asah&hl=id",
                favourite.getDataString());
    }

    @Test
    public void backFinishesWithoutDialog() {
        Main main = open();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // No dialog was shown, because this test opened none and Robolectric resets dialogs
        // between tests.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
