/*
 * Reports each page view by passing the context, the fixed event name "page_view" and the page
 * name to i.a.
 */
package com.pelnomex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.b.i;

/**
 * 页面浏览统计: 记录一次页面浏览
 */
public class AnalyticsUtil {

    public static void onPageView(Context context, String page) {
        i.a(context, "page_view", page);
    }
}
