/*
 * A SpaceItemDecoration with type 0 that passes the caller's space in dp through unchanged.
 */
package com.pelnomex.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 首页精选网格间距
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int space) {
        super(context, 0, space);
    }
}
