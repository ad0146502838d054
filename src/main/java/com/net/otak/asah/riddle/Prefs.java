/*
 * Static getters and setters over the default SharedPreferences. The preferences are fetched from
 * the given context on every call, so no state is held here. Any context of the app reaches the
 * same store, which lets tests and activities share values. A getter returns its default when the
 * key was never written.
 */
package com.net.otak.asah.riddle;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * All progress and settings, kept in the app's default SharedPreferences. Writes are committed at
 * once, because Game writes and then restarts itself, and the new instance reads in onCreate.
 */
public class Prefs {
    private static SharedPreferences prefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static int getInt(Context ctx, String key, int defaultValue) {
        return prefs(ctx).getInt(key, defaultValue);
    }

    public static void putInt(Context ctx, String key, int value) {
        // Each put opens its own editor, so two puts are two separate synchronous writes.
        prefs(ctx).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        return prefs(ctx).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).commit();
    }
}
