package com.pelnomex.shoppingguide.page.index.category.util;

import com.pelnomex.shoppingguide.util.log.DensityUtils;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int dip2px(float dip) {
        return DensityUtils.dp2px(dip);
    }
}
