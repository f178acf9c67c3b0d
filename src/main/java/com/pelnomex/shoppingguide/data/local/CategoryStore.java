/*
 * Holds the current pushed category cid in memory only; "-1" means none, and the value resets when
 * the process restarts.
 */
package com.pelnomex.shoppingguide.data.local;

/**
 * 当前 (推送) 分类 cid, "-1" 为无
 */
public class CategoryStore {

    private static String currentCid = "-1";

    public static String getCurrentCid() {
        return currentCid;
    }

    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }
}
