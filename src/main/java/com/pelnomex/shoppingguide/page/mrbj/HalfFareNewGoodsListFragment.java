/*
 * Shows one page of the goods list for one round, built through newInstance and loaded lazily by
 * GoodsListPresenterImpl. lazyLoad acts only when the page is visible, prepared by initView and
 * bound: on the first such pass it has the presenter init and load, and on later passes it only
 * reports the last visible position. Pull-to-refresh reloads through the same presenter. The
 * presenter reads views and the round back through GoodsListView, with the float-button views
 * taken from the host activity's statics.
 */
package com.pelnomex.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.RushBuyRoundBean;
import com.pelnomex.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.pelnomex.shoppingguide.page.mrbj.presenter.GoodsListPresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.pelnomex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.xckj.stat.sdk.page.PageStatistics;

public class HalfFareNewGoodsListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, GoodsListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Set to 1 in onResume and 0 in onPause; being static, it reflects whichever instance changed
     * it last.
     */
    public static int sResumed = 0;
    private LinearLayoutManager layoutManager;
    private GoodsListPresenter presenter;
    /**
     * Replaced in initRootView by the bean that newInstance stored in the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageIndex = 0;

    /**
     * The bean travels as a Serializable argument, so the framework can rebuild the fragment with
     * the same round after recreation.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushRound", roundBean);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        sResumed = 0;
    }

    /**
     * Ends the statistics page only once isCreated is set, pairing with the start reported in
     * onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isCreated) {
            PageStatistics.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisibleToUser-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            // Reset to 1 on every pass; for a page that already has an adapter it is overwritten
            // below with the last visible position, for example 7 when rows up to index 7 are on
            // screen.
            presenter.setCurrentPosition(1);
            // A null adapter means nothing has been loaded yet, so init and load run only on the
            // first pass; a null activity means the fragment is detached, and loading is skipped.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // 如果recycleview尺寸不需要改变
        recyclerGoodsList.setHasFixedSize(true);
        // Kept in a field so that lazyLoad and getLayoutManager use the same manager the recycler
        // lays out with.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 自定义分隔线绘制
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // Marks the views as ready before calling lazyLoad, so a page that is already visible
        // loads now; the refresh listener is set only after this first load request.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the returned root view, so every annotated id must exist in
        // fragment_hafle_fare_list.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // Requires creation through newInstance: without arguments getArguments returns null and
        // this line throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the recycler field is null, so lazyLoad's null check skips loading until
        // the views are bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sResumed = 1;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The statistics page name joins the class name and the round, for example
        // HalfFareNewGoodsListFragment_3 for round 3.
        PageStatistics.onPageStart(getClass().getSimpleName() + "_" + roundBean.getRound());
        AnalyticsUtil.onPageView(getContext(), "每日半价");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load in lazyLoad passes 70004; the
        // presenter decides how each code is handled.
        presenter.loadData(70001);
    }

    @Override
    public void onItemClick(int state) {
    }

    @Override
    public Activity getAttachedActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These five getters forward to the host activity's statics, so they return null until a
        // HalfFareNewActivity has run initView.
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return HalfFareNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return HalfFareNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
