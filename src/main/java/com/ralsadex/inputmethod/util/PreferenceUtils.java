package com.ralsadex.inputmethod.util;

import android.content.Context;

/**
 * Reads and writes strings in a named SharedPreferences file.
 */
public class PreferenceUtils {
    /**
     * Returns "" when the key is unset.
     */
    public static String getString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
