/*
 * Shows one category's goods in a two-column grid with pull-to-refresh, loading and error panels,
 * and leaves the list work to a CategoryPresenter. newInstance stores the category id and name as
 * strings in the arguments, initRootView reads them back, and initView sets up the grid and
 * refresh listener before marking the fragment prepared. lazyLoad then starts loading once the tab
 * is also visible, and the presenter reaches the views through the GoodsListView getters.
 * Visibility changes open and close page statistics under the category name.
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.pelnomex.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.pelnomex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.page.PageStatistics;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, GoodsListView {


    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initPresenter; lazyLoad and onRefresh call it without a null check, so it must
     * exist before either runs.
     */
    private CategoryPresenter presenter;
    /* 网格布局管理器 */
    private GridLayoutManager layoutManager;

    //频道ID
    private String categoryId = "";
    /**
     * Stays empty unless the arguments carry a non-empty name; it is the page name for the
     * statistics calls and is appended to the page-start label.
     */
    private String categoryName = "";

    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle args = new Bundle();
        // The int id becomes a string, so 7 is stored as "7"; appending "" to a null name stores
        // the text "null", which then passes the emptiness check in initRootView.
        args.putString("category_id", categoryId + "");
        args.putString("category_name", categoryName + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isPageStarted comes from BaseFragment; when it is false both end calls are skipped.
        if (isPageStarted) {
            PageStatistics.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), categoryName);   //统计Fragment页面
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the fragment is both visible and has its views bound. initView sets
        // isPrepared and then calls this, so whichever condition comes last triggers the
        // load.
        if (isVisibleToUser && isPrepared) {
            // loadPage receives 1 first; when the adapter already exists it is called again with
            // the last visible grid index, e.g. 1 and then 11 if the twelfth item is the last one
            // on screen.
            presenter.loadPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // No adapter means a first load: the presenter builds and attaches one and
                // requests data with code 70002, while later visits keep the existing adapter and
                // its data.
                presenter.initAdapter();
                presenter.setupAdapter();
                presenter.requestData(70002);
            } else {
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row; this manager is returned by getLayoutManager and read by lazyLoad's
        // else branch, which needs it to be non-null.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Setting the flag only after the grid and listener are configured keeps lazyLoad from
        // reaching a RecyclerView without a layout manager.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Returns the category id string, or "" when the arguments held no id or an empty one.
     */
    @Override
    public String getChannelId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The float-button and divider views belong to IndexHomeFragment and are reached through
     * static getters, so every tab shares the same float-button views.
     */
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The getters and lazyLoad dereference the bound fields, so they are valid only between
        // this bind and the unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getDividerView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The start is paired with the end calls in onInvisible, which use the same category name
        // for StatService.
        PageStatistics.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(activity.getApplicationContext(), categoryName);
        AnalyticsUtil.onPageView(activity, categoryName);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance or otherwise given arguments.
        String channelId = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(channelId)) {
            categoryId = channelId;
        }
        String channelName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(channelName)) {
            categoryName = channelName;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls all eight view fields through
        // HomeCategoryFragment$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh requests with code 70001, not the 70002 of the first load, and leaves
        // the adapter as it is.
        presenter.requestData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
