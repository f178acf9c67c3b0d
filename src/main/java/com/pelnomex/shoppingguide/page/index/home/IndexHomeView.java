/*
 * Declares what the home presenter side can ask of the home screen: the search keyword text, the
 * classify grid, the floating ad parts, the tab strip, the error layout, the pager, and the
 * fragment manager used for its pages.
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnomex.shoppingguide.ui.widget.DragFloatView;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.MyGridView;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    //头控件
    TextView getSearchKeywordView();

    MyGridView getGridView();

    //float btn
    ImageView getFloatImageView();

    //float btn
    DragFloatView getDragFloatView();

    //Tab
    CustomTabLayout getTabLayout();

    //错误加载布局
    LinearLayout getErrorReloadLayout();

    //悬浮广告Btn关闭
    LinearLayout getFloatCloseLayout();

    Activity getHostActivity();

    /**
     * The fragment returns its child fragment manager, so the pages it hosts are owned by the home
     * fragment rather than the activity.
     */
    FragmentManager getPagerManager();

    HackyViewPager getViewPager();

    View getCutLineIndicator();
}
