/*
 * Persists opened goods as a Gson JSON array under "goods" in the "footprint" preferences. add
 * reads the whole list, drops every entry with the same id, prepends the new goods and writes the
 * list back, so the newest comes first with one entry per goods.
 */
package com.pelnomex.shoppingguide.data.local;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnomex.shoppingguide.model.NormGoodsBean;

import java.util.Iterator;
import java.util.List;

/**
 * 浏览足迹: 打开过的商品, 最新的在前, 每个商品一条
 */
public class FootprintStore {

    private static final String PREFS = "footprint";

    public static List<NormGoodsBean> getList(Context context) {
        // A missing entry falls back to "[]", which gives an empty list that can be changed.
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("goods", "[]");
        return new Gson().fromJson(json, new TypeToken<List<NormGoodsBean>>() {
        }.getType());
    }

    public static void add(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = getList(context);
        // Ids are compared with equals, so every stored goods needs a non-null id. Example: stored
        // [A, B, C] plus B gives [B, A, C].
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(goods.getId())) {
                it.remove();
            }
        }
        list.add(0, goods);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("goods", new Gson().toJson(list)).apply();
    }
}
