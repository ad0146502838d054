/*
 * Follows the start of the app. The launch intent is resolved, Splash is built with it, and the
 * test polls until Splash starts Main. Main is then built from that intent and its menu buttons
 * must exist. A second test checks that back on Splash kills the process.
 */
package com.net.otak.asah.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.net.otak.asah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The app's start: the launcher opens the activity that the manifest marks MAIN/LAUNCHER.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void launcherOpensSplashWhichLeadsToMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved through the manifest, so this checks which activity the launcher opens.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

        Intent next = null;
        // Polls for up to 15 seconds of real time, idling the main looper and sleeping 100 ms each
        // round, so that work waiting on either the looper or the clock can finish. On timeout
        // next stays null, and the assertion below throws NullPointerException.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // Splash finishes itself once Main is started.
        assertTrue(splash.isFinishing());

        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        for (int id : new int[]{R.id.btnmulai, R.id.btnleaderboard, R.id.btnbeli, R.id.btnulangi,
                R.id.btnsound_status, R.id.btnshare, R.id.btnmore_app, R.id.btnfavorite}) {
            assertNotNull(main.findViewById(id));
        }
    }

    @Test
    public void backOnSplashEndsTheProcess() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.onBackPressed();
        // ShadowProcess records a killProcess call on the app's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
