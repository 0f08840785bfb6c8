/*
 * Static setters and getters over one private preferences file. Each set goes through apply, which
 * writes to disk in the background but updates the in-memory copy at once, so a read right after
 * it in the same process already sees the new value.
 */
package com.pritelor.sqldb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class PMSharedPrefUtil {

    private static final String PREFS = "ayatulkursi_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setSetting(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSetting(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * The text stored under key, or "" when none is.
     */
    public static String getSetting(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * def comes back only when key has no value, so getIntSetting(ctx, "missing", 7) gives 7.
     */
    public static int getIntSetting(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }
}
