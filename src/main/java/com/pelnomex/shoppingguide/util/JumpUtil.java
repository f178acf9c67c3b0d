/*
 * Maps a jump type to one of three screens and starts it, passing jumpValue as the title in every
 * case. Only type 1 needs more: jumpValue becomes both the name and the description of a
 * Goods_Search_Hot_New sent under "intent_search_data_from". Any other type returns before an
 * intent exists, so nothing opens.
 */
package com.pelnomex.shoppingguide.util;

import android.content.Context;
import android.content.Intent;

import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.pelnomex.shoppingguide.page.rank.SnapUpNewActivity;
import com.pelnomex.shoppingguide.page.search.SearchResultActivity;

/**
 * 按 jump_type / jump_value 打开目标: 1-关键词的商品 (搜索结果) 2-每日半价 3-榜单, 都带 intent_title
 */
public class JumpUtil {

    public static void jump(Context context, int jumpType, String jumpValue) {
        Intent intent;
        switch (jumpType) {
            case 1:
                Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
                keyword.setName(jumpValue);
                keyword.setDescribe(jumpValue);
                intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("intent_search_data_from", keyword);
                break;
            case 2:
                intent = new Intent(context, HalfFareNewActivity.class);
                break;
            case 3:
                intent = new Intent(context, SnapUpNewActivity.class);
                break;
            default:
                return;
        }
        // Reached only by the three cases; for example, jump(ctx, 2, "Half price") opens
        // HalfFareNewActivity titled Half price.
        intent.putExtra("intent_title", jumpValue);
        context.startActivity(intent);
    }
}
