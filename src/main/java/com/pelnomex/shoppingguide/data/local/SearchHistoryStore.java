/*
 * Persists search words as a Gson JSON array under "words" in the "search_history" preferences.
 * Each add rewrites the whole list.
 */
package com.pelnomex.shoppingguide.data.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 本地搜索历史: 最新的在前, 同一个词只留一条
 */
public class SearchHistoryStore {

    private static final String PREFS = "search_history";

    public static List<String> getList(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("words", "[]");
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void add(Context context, String word) {
        List<String> list = getList(context);
        // Removing before prepending keeps one entry per word: ["a", "b"] plus "b" becomes ["b",
        // "a"].
        list.remove(word);
        list.add(0, word);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("words", new Gson().toJson(list)).apply();
    }

    public static void clear(Context context) {
        // Clears every key in the "search_history" file, not just "words".
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
