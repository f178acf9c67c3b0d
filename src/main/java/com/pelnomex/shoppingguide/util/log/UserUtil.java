/*
 * Stores the login token in the private "user" preferences file and reads it back. A missing token
 * reads as an empty string, so isLoggedIn stays false until setToken saves a non-empty one.
 */
package com.pelnomex.shoppingguide.util.log;

import android.content.Context;

/**
 * 登录用户: 登录后保存的 token
 */
public class UserUtil {

    private static final String PREFS = "user";

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }

    public static boolean isLoggedIn(Context context) {
        return getToken(context).length() > 0;
    }
}
