package com.pelnomex.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.b.i;

/**
 * 页面浏览统计: 各个名字都记录一次页面浏览
 */
public class AnalyticsUtil {

    public static void onPageView(Context context, String page) {
        i.a(context, "page_view", page);
    }

    public static void onPageShow(Context context, String page) {
        onPageView(context, page);
    }

    public static void recordPage(Context context, String page) {
        onPageView(context, page);
    }

    public static void recordPageStart(Context context, String page) {
        onPageView(context, page);
    }

    public static void trackPage(Context context, String page) {
        onPageView(context, page);
    }
}
