/*
 * Getters for the 9块9 page's controls that IndexNinePresenterImpl drives: the navigation grid, the
 * category tabs with their pager, swipe refresh, and the loading and error views.
 */
package com.pelnomex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9页交给 Presenter 的控件
 */
public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    /**
     * The presenter treats a null return as the page being gone and drops late results.
     */
    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
