/*
 * Reads the "persist.tv.client_sku" system property and reports Hebrew as forbidden only when it
 * equals "ir".
 */
package com.ralsadex.inputmethod.util;

import android.os.SystemProperties;

public class SkuUtils {
    private static final String TAG = "a";

    public static boolean isHebrewForbidden() {
        final String sku = SystemProperties.get("persist.tv.client_sku");
        Logger.logInfo(TAG, "isForbidHebrew sku == " + sku);
        return "ir".equals(sku);
    }
}
