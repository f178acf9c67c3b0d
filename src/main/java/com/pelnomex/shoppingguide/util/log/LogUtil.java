/*
 * Writes messages to the Android log at info, debug or error level, all under one tag so they can
 * be filtered together.
 */
package com.pelnomex.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
