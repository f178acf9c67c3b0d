/*
 * Remembers the last clipboard search word already prompted, in the private preferences file
 * "search" under "last_keyword". Calls go through App.getContext(), so they need App.onCreate to
 * have run.
 */
package com.pelnomex.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnomex.shoppingguide.App;

/**
 * 上一次提示过的剪贴板搜索词
 */
public class LastKeywordCache {

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        // Returns the empty string when nothing has been saved yet.
        return prefs().getString("last_keyword", "");
    }

    public static void setLastKeyword(String keyword) {
        prefs().edit().putString("last_keyword", keyword).apply();
    }
}
