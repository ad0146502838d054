/*
 * Drives the Game activity under Robolectric through its real views. Each test seeds the level and
 * coins in Prefs, builds the activity, taps keypad keys, answer slots or hint buttons, answers the
 * dialog that follows, then checks labels, stored counters and the next started activity. Stored
 * levels are zero-based, while the title shows them one-based. Prefs keep their values within one
 * test, so a second open in the same test sees what the first one left.
 */
package com.net.otak.asah.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;
import com.net.otak.asah.riddle.RiddleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The message expected whenever a paid action finds too few coins.
     */
    static final String NOT_ENOUGH = "Jumlah coin anda tidak cukup!";
    /**
     * The application context reaches the same default preferences that Game reads.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * The values are stored before the build because setup runs onCreate through onResume, and
     * Game reads them there.
     */
    Game open(int level, int coins) {
        Prefs.putInt(context, "jumlah_level", level);
        Prefs.putInt(context, "jumlah_koin", coins);
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    /**
     * Runs tasks posted to the main looper. Dialog button handlers wait there until idled, so
     * assertions after a dialog click need this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the top row's keys and then the bottom row's, in view order. The first test expects
     * twelve keys in all.
     */
    static List<Button> keys(Game game) {
        List<Button> keys = new ArrayList<Button>();
        for (int row : new int[]{R.id.layout_keypad_top, R.id.layout_keypad_bottom}) {
            LinearLayout layout = game.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Every child is cast to Button, so any other kind of view in a keypad row would
                // throw ClassCastException.
                keys.add((Button) layout.getChildAt(i));
            }
        }
        return keys;
    }

    /**
     * Answer slots are the children of layout_kolom, one for each letter of the answer, in answer
     * order.
     */
    static Button slot(Game game, int index) {
        return (Button) ((LinearLayout) game.findViewById(R.id.layout_kolom)).getChildAt(index);
    }

    /** Taps a shown key with this letter; returns it. */
    static Button tap(Game game, char letter) {
        for (Button key : keys(game)) {
            // Only visible keys match, because a tapped key turns invisible and must not be picked
            // twice. The letter is upper-cased to match the key labels.
            if (key.getVisibility() == View.VISIBLE && key.getText().charAt(0) == Character.toUpperCase(letter)) {
                key.performClick();
                return key;
            }
        }
        // Reached when no visible key carries the letter, for example once every key with that
        // letter has already been used.
        throw new AssertionError("no key " + letter);
    }

    static void tapAnswer(Game game, int level) {
        // Taps the answer's letters in order; the answer may be stored in any case, because tap
        // upper-cases each letter.
        for (char letter : RiddleData.answers[level].toCharArray()) {
            tap(game, letter);
        }
    }

    /** Clicks a hint button and answers its dialog with "Ya". */
    static void useHint(Game game, int id) {
        game.findViewById(id).performClick();
        // The click opens a confirmation; its positive button is pressed, and idle then lets the
        // handler run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void levelShowsRiddleCoinsSlotsAndKeysHoldingTheAnswer() {
        Game game = open(3, 7);
        // The answer is upper-cased so that it compares with the key labels.
        String answer = RiddleData.answers[3].toUpperCase();
        assertEquals("Level 4", text(game.findViewById(R.id.lbltitle)));
        assertTrue(text(game.findViewById(R.id.lblsoal)).contains(RiddleData.riddles[3]));
        assertEquals("7", text(game.findViewById(R.id.lblcoin)));
        // One slot for each answer letter.
        assertEquals(answer.length(), ((LinearLayout) game.findViewById(R.id.layout_kolom)).getChildCount());
        StringBuilder letters = new StringBuilder();
        for (Button key : keys(game)) {
            letters.append(key.getText());
        }
        // Twelve keys are shown, whatever the answer's length.
        assertEquals(12, letters.length());
        // Each matched key letter is crossed out with '-', so a repeated answer letter needs a key
        // of its own. An answer with two A's fails unless the twelve keys hold two A's.
        for (char c : answer.toCharArray()) {
            int at = letters.indexOf("" + c);
            assertTrue(at >= 0);
            letters.setCharAt(at, '-');
        }
    }

    @Test
    public void rightAnswerAndLanjutMovesToTheNextLevel() {
        Game game = open(0, 12);
        // Filling the last slot is enough to open the result dialog; no submit button is tapped.
        tapAnswer(game, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("BENAR", text(dialog.findViewById(R.id.lbltitle)));
        assertEquals("+2", text(dialog.findViewById(R.id.lblbonus_coin)));
        dialog.findViewById(R.id.btnlanjut).performClick();
        // The correct-answer counter is checked only after btnlanjut is pressed.
        assertEquals(1, Prefs.getInt(context, "jumlah_benar", 0));
        // Game moves on by starting a new Game and finishing itself.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Game.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());

        // The new Game is built from the started intent, as the system would build it.
        Game restarted = Robolectric.buildActivity(Game.class, next).setup().get();
        assertEquals("Level 2", text(restarted.findViewById(R.id.lbltitle)));
        // Level index 1 shows as "Level 2", and the coins are 12 + 2 = 14.
        assertEquals("14", text(restarted.findViewById(R.id.lblcoin)));
    }

    @Test
    public void lastLevelHasNoSkipAndLanjutOpensScore() {
        int last = RiddleData.riddles.length - 1;
        Game game = open(last, 12);
        // The last level hides its skip button.
        assertEquals(View.GONE, game.findViewById(R.id.btnlompat_level).getVisibility());
        tapAnswer(game, last);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnlanjut).performClick();
        // After the last riddle, btnlanjut opens Score instead of another Game.
        assertEquals(Score.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The stored level becomes the riddle count, one past the last index; MainTest treats that
        // value as the finished game.
        assertEquals(RiddleData.riddles.length, Prefs.getInt(context, "jumlah_level", 0));
    }

    @Test
    public void wrongAnswerAndCobaLagiRetriesTheLevel() {
        Game game = open(0, 12);
        String answer = RiddleData.answers[0].toUpperCase();
        // First a key is tapped whose letter differs from the answer's first letter, so slot one
        // is wrong whatever follows.
        for (Button key : keys(game)) {
            if (key.getText().charAt(0) != answer.charAt(0)) {
                key.performClick();
                break;
            }
        }
        // Then visible keys are tapped in order. The last slot is checked before each click, so
        // tapping stops once every slot is filled.
        for (Button key : keys(game)) {
            if (key.getVisibility() == View.VISIBLE && slot(game, answer.length() - 1).getText().length() == 0) {
                key.performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("SALAH", text(dialog.findViewById(R.id.lbltitle)));
        // A wrong answer costs two coins.
        assertEquals("-2", text(dialog.findViewById(R.id.lblbonus_coin)));
        dialog.findViewById(R.id.btncoba_lagi).performClick();
        assertEquals(1, Prefs.getInt(context, "jumlah_salah", 0));
        // The coins go from 12 to 10, and the level stays 0. Coba lagi restarts Game on the same
        // level.
        assertEquals(10, Prefs.getInt(context, "jumlah_koin", 0));
        assertEquals(0, Prefs.getInt(context, "jumlah_level", -1));
        assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAFilledSlotGivesItsKeyBack() {
        Game game = open(0, 12);
        Button key = tap(game, RiddleData.answers[0].charAt(0));
        // A tapped key turns INVISIBLE, not GONE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, key.getVisibility());
        // Tapping a filled slot empties it and makes the same key visible again.
        slot(game, 0).performClick();
        assertEquals("", slot(game, 0).getText().toString());
        assertEquals(View.VISIBLE, key.getVisibility());
    }

    @Test
    public void skipCostsThreeCoinsUnlessTooFew() {
        // Two coins are below the skip's cost of three, so only the message appears and no
        // activity starts.
        Game poor = open(0, 2);
        useHint(poor, R.id.btnlompat_level);
        assertEquals(NOT_ENOUGH, message());
        assertNull(shadowOf(poor).getNextStartedActivity());

        Game game = open(0, 12);
        useHint(game, R.id.btnlompat_level);
        // Skipping moves level 0 to level 1 and charges 12 - 3 = 9 coins, then restarts Game.
        assertEquals(1, Prefs.getInt(context, "jumlah_level", 0));
        assertEquals(9, Prefs.getInt(context, "jumlah_koin", 0));
        assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeThreeLettersHidesOnlyKeysOutsideTheAnswer() {
        // With 0 coins the hint is refused and the hint counter stays 0.
        useHint(open(0, 0), R.id.btnhilangkan_huruf);
        assertEquals(NOT_ENOUGH, message());
        assertEquals(0, Prefs.getInt(context, "jumlah_bantuan", 0));

        Game game = open(0, 12);
        String answer = RiddleData.answers[0].toUpperCase();
        // Counts the keys whose letter is not in the answer, because the hint can hide only those.
        int outside = 0;
        for (Button key : keys(game)) {
            outside += answer.contains(key.getText()) ? 0 : 1;
        }
        useHint(game, R.id.btnhilangkan_huruf);
        int hidden = 0;
        for (Button key : keys(game)) {
            if (key.getVisibility() != View.VISIBLE) {
                hidden++;
                // Every hidden key must lie outside the answer.
                assertFalse(answer.contains(key.getText()));
            }
        }
        // At most three keys are hidden, or fewer when fewer lie outside; with two such keys, two
        // are hidden.
        assertEquals(Math.min(3, outside), hidden);
        // The hint costs one coin (12 to 11) and adds one to the hint counter.
        assertEquals(11, Prefs.getInt(context, "jumlah_koin", 0));
        assertEquals(1, Prefs.getInt(context, "jumlah_bantuan", 0));
    }

    @Test
    public void revealPutsTheFirstLetterInSlotOne() {
        // With 0 coins this hint is refused with the same message.
        useHint(open(0, 0), R.id.btntampilkan_huruf_awal);
        assertEquals(NOT_ENOUGH, message());

        Game game = open(0, 12);
        useHint(game, R.id.btntampilkan_huruf_awal);
        // Slot one receives the answer's first letter upper-cased, and one coin is charged on
        // screen and in Prefs.
        assertEquals(RiddleData.answers[0].substring(0, 1).toUpperCase(), slot(game, 0).getText().toString());
        assertEquals("11", text(game.findViewById(R.id.lblcoin)));
        assertEquals(11, Prefs.getInt(context, "jumlah_koin", 0));
    }

    @Test
    public void shareQuestionSendsAScreenshotFile() {
        Game game = open(0, 12);
        // The storage permission is granted before the click so that the screenshot can be
        // written.
        shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game.findViewById(R.id.btnshare_soal).performClick();
        // The started intent is a chooser, with the ACTION_SEND intent inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared Uri's path names the file that was written.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The name must be fourteen digits plus .jpg, and the file must not be empty.
        assertTrue(file.getName().matches("\\d{14}\\.jpg") && file.length() > 0);
    }

    @Test
    public void backAsksBeforeLeaving() {
        Game game = open(0, 12);
        game.findViewById(R.id.btnback).performClick();
        assertEquals("Yakin ingin kembali?", message());
        // The negative button only closes the dialog; the activity stays open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());

        // The system back key asks the same question, and only the positive button finishes the
        // activity.
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void keyTapPlaysTypingOnlyWithSoundOn() {
        // The shadow player can prepare only sources that have registered media info; this one has
        // a duration of 100 ms and no preparation delay.
        DataSource typing = DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.typing2);
        ShadowMediaPlayer.addMediaInfo(typing, new ShadowMediaPlayer.MediaInfo(100, 0));
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Records each MediaPlayer as it is created, so the test can count them.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        // With sound_status never stored, a key tap creates no player.
        tap(open(0, 12), RiddleData.answers[0].charAt(0));
        assertTrue(players.isEmpty());

        Prefs.putBoolean(context, "sound_status", true);
        // With sound on, one tap creates exactly one player for typing2 and starts it.
        tap(open(0, 12), RiddleData.answers[0].charAt(0));
        assertEquals(1, players.size());
        assertEquals(typing, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
