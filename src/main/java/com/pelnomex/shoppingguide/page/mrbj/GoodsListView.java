/*
 * Lets a goods-list presenter read one list page's views and its round bean without depending on
 * the fragment class; HalfFareNewGoodsListFragment implements it.
 */
package com.pelnomex.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelnomex.shoppingguide.model.RushBuyRoundBean;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListView {
    Activity getAttachedActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * The fragment answers these five float-button, counter and to-top getters from
     * HalfFareNewActivity's static fields, so every list page shares whatever views the host
     * activity last stored.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
