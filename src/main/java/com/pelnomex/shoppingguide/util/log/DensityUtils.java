/*
 * Converts dp to px with the system display density and rounds to the nearest pixel; for example,
 * 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
 */
package com.pelnomex.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * dp 与 px 换算 (按系统屏幕密度)
 */
public class DensityUtils {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
