package com.pelnomex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * Page-level host view for the rush-buy screen, exposing its loading, reload, tab background,
 * pager, indicator and error widgets.
 */
public interface IndexDdqHostView {
    LinearLayout getPageLoadingLayout();

    Button getPageReloadButton();

    RelativeLayout getPageTabBackLayout();

    HackyViewPager getPageViewPager();

    Activity getPageHostActivity();

    FragmentManager getPageFragmentManager();

    RecyclerIndicatorView getPageIndicator();

    LinearLayout getPageErrorLayout();
}
