/*
 * Contract through which ActivityPresenterImpl reaches the host screen's widgets: the activity
 * itself, the tab strip, the pager, the loading view and the tab background, all of which
 * HalfFareNewActivity returns from its own fields.
 */
package com.pelnomex.shoppingguide.page.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface ActivityView {
    /**
     * 获取当前Activity
     */
    BaseActivity getHostActivity();

    /**
     * 获取TabLayout控件
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取ViewPager控件
     */
    HackyViewPager getViewPager();

    /**
     * 获取loading图
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取TabLayout背景图
     */
    RelativeLayout getTabBackLayout();

}
