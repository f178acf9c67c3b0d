/*
 * Contract through which a list presenter reaches one rush-buy list page's host activity, round
 * data, list widgets and its loading, empty and error layouts without depending on the fragment
 * class.
 */
package com.pelnomex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelnomex.shoppingguide.model.RushBuyRoundBean;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 列表Fragment实现的View接口，传给Presenter使用
 */
public interface IndexDdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Returns the round whose goods the page lists; the fragment reads it from its arguments
     * Bundle once its root view is inflated.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * The fragment assigns this in initView, and lazyLoad reads its last visible position when the
     * list is already built.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * The float-button, coordinator and app bar getters come from the parent fragment's shared static
     * views, so every list page gets the same instances.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
