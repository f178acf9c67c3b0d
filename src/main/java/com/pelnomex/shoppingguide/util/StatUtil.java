package com.pelnomex.shoppingguide.util;

import android.content.Context;

/**
 * 页面统计
 */
public class StatUtil {

    public static void trackPage(Context context, String page) {
        AnalyticsUtil.onPageView(context, page);
    }
}
