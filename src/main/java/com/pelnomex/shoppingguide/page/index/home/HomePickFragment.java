/*
 * Shows the home tab's picked goods in a two-column grid with pull-to-refresh and an error panel,
 * with the list logic in a PickPresenter. initView reads the page name, sets up the grid, marks
 * the fragment prepared and runs lazyLoad, which sets up the adapter the first time the tab is
 * both visible and prepared. A refresh reaches beyond this fragment: it refreshes
 * IndexHomeFragment's shared data and asks the hosting IndexActivity to refresh too. Visibility
 * changes open and close page statistics and toggle isShowTop.
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.page.index.home.presenter.PickPresenter;
import com.pelnomex.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.pelnomex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.page.PageStatistics;

public class HomePickFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, ListPageView {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /* Fragment是否可见 */
    private boolean isShowTop = false;

    private PickPresenter presenter;

    private GridLayoutManager layoutManager;

    private String pageName;
    /**
     * Both flags turn true on the first lazyLoad that passes its guard, and nothing in this class
     * sets them back to false.
     */
    private boolean isOtherBuyTimerStart = false;
    private boolean isDataLoaded = false;

    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // isPageStarted skips ending a page that was never started, and the activity check avoids
        // calling getApplicationContext on null.
        if (isPageStarted && null != activity) {
            PageStatistics.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");   //统计Fragment页面
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.loadPage(1);
            isOtherBuyTimerStart = true;
            isDataLoaded = true;
            isShowTop = true;
            // A first load only sets up the adapter; a later visit calls loadPage again with the
            // last visible grid index, e.g. 1 and then 7 when the eighth item is the last one
            // shown.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.setupAdapter();
            } else {
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // getArguments must be non-null here, so the fragment is expected to come from
        // newInstance.
        pageName = getArguments().getString("page_name");

        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getContext().getApplicationContext(), 5));

        // lazyLoad runs before the refresh listener is attached, so the first load starts while
        // the swipe layout still has no listener.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new PickPresenterImpl(this);

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatBtnNumCurrentView() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotalView() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getDividerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshData() {
        // Reloading for this list goes through IndexHomeFragment's static initTodayData.
        IndexHomeFragment.initTodayData();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStart);
        // Statistics and isShowTop change only while an activity is attached; onInvisible ends the
        // page under the same StatService name.
        if (null != activity) {
            isShowTop = true;
            PageStatistics.onPageStart("首页列表_" + "精选");
            StatService.onPageStart(activity.getApplicationContext(), "首页");
            AnalyticsUtil.onPageView(activity, pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the six view fields are null until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refresh order: IndexHomeFragment's shared data first, then the adapter setup again, then
        // the host activity's two refresh hooks.
        IndexHomeFragment.refreshTodayData();
        presenter.setupAdapter();
        // The cast assumes the context is an IndexActivity; any other host throws
        // ClassCastException, and a detached fragment gives null, which fails on the next call.
        IndexActivity mainActivity = (IndexActivity) getContext();
        mainActivity.onHomeRefresh();
        mainActivity.updateOnHomeRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop
                + "_" + isOtherBuyTimerStart);
    }

}
