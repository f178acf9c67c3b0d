/*
 * Lets a presenter reach the host activity, its view pager and its tab layout; SnapUpNewActivity
 * implements it.
 */
package com.pelnomex.shoppingguide.page.rank;

import com.pelnomex.shoppingguide.ui.activity.base.BaseActivity;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpHost {
    BaseActivity getHostActivity();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
}
