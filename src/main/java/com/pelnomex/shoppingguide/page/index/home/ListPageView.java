/*
 * Declares what a paged goods list screen exposes: its recycler view and grid layout manager,
 * swipe layout, floating button parts, divider and host activity. refreshData is the one action,
 * so other code can ask the screen to reload itself.
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface ListPageView {
    RecyclerView getRecyclerView();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentView();

    TextView getFloatBtnNumTotalView();

    LinearLayout getFloatBtnToTopLayout();

    View getDividerView();

    /**
     * The one member that is not a getter; the screen decides how it reloads.
     */
    void refreshData();

    GridLayoutManager getLayoutManager();
}
