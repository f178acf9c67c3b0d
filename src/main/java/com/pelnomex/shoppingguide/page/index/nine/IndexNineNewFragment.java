/*
 * Shows the 9块9 page as a child fragment: a navigation RecyclerView, a tab strip over a
 * HackyViewPager, and loading and error-reload views, which IndexNinePresenterImpl reaches through
 * the IndexNineView getters. Setup runs in two steps: initRootView inflates the layout and stores
 * shared views in static fields, then initView adds the tab strip, ties pull-to-refresh to the app
 * bar offset and calls lazyLoad. Data is requested once the fragment is both visible and prepared
 * while the pager still has no adapter, and a pull-to-refresh goes to presenter.refreshData.
 * onDestroyView releases the bound and static views.
 */
package com.pelnomex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.pelnomex.shoppingguide.page.index.nine.presenter.IndexNinePresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 描述: 首页-9块9 Fragment
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Set in initPresenter; lazyLoad and onRefresh both call through it.
     */
    IndexNinePresenter presenter;
    /**
     * These views are static, so every instance of this fragment shares them: the latest
     * initRootView or initView overwrites them, and any instance's onDestroyView clears them.
     */
    public static SwipeToLoadLayout swipeLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private CustomTabLayout customTabLayout;

    /**
     * CoordinatorLayout,AppBarLayout
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by appBarLayout; it is 0 when the bar is fully expanded and
     * negative as it collapses, and onDestroyView does not reset it.
     */
    public static int appBarOffset = 0;

    /**
     * These return null until initView has run, and again after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }


    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Returns false only for KEYCODE_BACK; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Stores from in the arguments under the key "tag", so that argument is present only for
     * fragments created through this method.
     */
    public static IndexNineNewFragment newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("tag", from);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Both flags must be true, and a pager that already has an adapter skips the load, so showing
     * the page again does not request data again. Any exception here is caught and dropped, so
     * lazyLoad never throws.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                //ignore
            }

        }
    }

    /**
     * Reports a page start named by the simple class name plus "_九块九", for example
     * IndexNineNewFragment_九块九, and a separate page view labelled "9块9".
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        AnalyticsUtil.onPageView(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only the end is gated by isPageStarted. The start above is sent unconditionally.
        if (isPageStarted) {
            PageStatistics.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenterImpl(this);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Relies on initRootView having already set rootView, swipeLayout and appBarLayout.
     */
    @Override
    protected void initView() {
        // Inflates the tab layout with attachToRoot false and adds it to indicatorBase explicitly,
        // then finds customTabLayout inside it; getTabLayout returns null until this runs.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        customTabLayout.setScrollOffset(5);

        // Refresh starts disabled and is switched on only by the offset listener below, once the
        // app bar reports an offset of 0 or more.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);

        // These float-button views are looked up in rootView instead of being bound by
        // ButterKnife, so each comes back null if the layout lacks its id.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // For example, an offset of -120 while the bar is partly collapsed disables
                // refresh, and scrolling back to 0 enables it again.
                appBarOffset = verticalOffset;
                if (appBarOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);

                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared is set before the call so lazyLoad can load at once if the fragment is
        // already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        // These statics must be assigned here, because initView dereferences them.
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Returns the child FragmentManager rather than the activity's, so fragments added through it
     * are nested in this fragment.
     */
    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields, then the static views, so they no longer hold this layout.
        ButterKnife.unbind(this);
        swipeLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    /**
     * Called by swipeLayout, which initView registered this fragment with; the reload itself is
     * left to the presenter.
     */
    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
