/*
 * Lets the list presenter reach everything it drives without depending on the fragment type: the
 * recycler and its layout manager, the swipe layout, the empty, error and loading layouts, the
 * reload button, and the floating counter and scroll-to-top controls. SnapUpListFragment
 * implements it and passes itself to SnapUpListPresenterImpl.
 */
package com.pelnomex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatButtonLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();


}
