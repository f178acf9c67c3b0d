/*
 * Declares the accessors a goods list screen exposes, so other code can reach its recycler view
 * and grid layout manager, swipe layout, floating button parts, error and loading layouts, sort
 * bar, retry button, divider, host activity and channel id without knowing the screen's class.
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelnomex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListView {
    BetterRecyclerView getRecyclerView();

    Activity getHostActivity();

    /**
     * Channel id of the list shown, returned as a String.
     */
    String getChannelId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentView();

    TextView getFloatBtnNumTotalView();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();
}
