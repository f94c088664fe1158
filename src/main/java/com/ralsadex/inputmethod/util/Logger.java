/*
 * Wraps android.util.Log at debug, info and error levels. The two-argument forms prefix the
 * message with the caller's tag and "********" and log under the shared logTag, so all output
 * appears under one tag. errorLogEnabled can silence error output; debug and info always log.
 */
package com.ralsadex.inputmethod.util;

import android.util.Log;

public class Logger
{

    public static String logTag = "T_IME_LOG";

    /**
     * Read on every error call; false suppresses only logError, not debug or info output.
     */
    public static boolean errorLogEnabled = true;

    public static void logDebug(String logTag, String msg, Throwable tr)
    {
        if (tr == null)
        {
            Log.d(logTag, msg);
        }
        else
        {
            Log.d(logTag, msg, tr);
        }
    }

    public static void logError(String logTag, String msg, Throwable tr)
    {
        if (errorLogEnabled)
        {
            if (tr == null)
            {
                Log.e(logTag, msg);
            }
            else
            {
                Log.e(logTag, msg, tr);
            }
        }
    }

    public static void logInfo(String logTag, String msg, Throwable tr)
    {
        if (tr == null)
        {
            Log.i(logTag, msg);
        }
        else
        {
            Log.i(logTag, msg, tr);
        }
    }

    public static void logDebug(String tag, String msg)
    {
        // Tag "a" and message "x" become "a********x", logged under logTag "T_IME_LOG".
        String detailMsg = tag + "********" + msg;
        logDebug(logTag, detailMsg, null);
    }

    public static void logInfo(String tag, String msg)
    {
        String detailMsg = tag + "********" + msg;
        logInfo(logTag, detailMsg, null);
    }

    public static void logError(String tag, String msg)
    {
        String detailMsg = tag + "********" + msg;
        logError(logTag, detailMsg, null);
    }

}
