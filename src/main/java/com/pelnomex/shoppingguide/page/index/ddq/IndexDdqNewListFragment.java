/*
 * Shows the goods list of one rush-buy round inside the parent IndexDdqNewFragment and passes its
 * views to a DdqListPresenter through the IndexDdqListView getters. The round arrives in the
 * arguments Bundle. The @Bind fields are filled by the generated binder in onCreateView and nulled
 * again in onDestroyView. lazyLoad starts the first load only when the page is both prepared and
 * visible. Touch handling reads and drives the parent's static app bar state, so this page relies
 * on the parent having set that state up.
 */
package com.pelnomex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.pelnomex.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.pelnomex.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.pelnomex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * List page for one rush-buy round, handed to the presenter as an IndexDdqListView. It registers
 * itself as the swipe layout's refresh listener in initView, and onRefresh then reloads the data.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {

    /**
     * Static, so it is shared by every instance. onResume sets it to 1 and onPause sets it to 0.
     */
    public static int sResumed = 0;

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

    private DdqPresenter presenter;
    private LinearLayoutManager layoutManager;// Goods列表布局管理器
    /**
     * Starts as an empty bean so the getRound_show checks have an object before initRootView
     * swaps in the round from the arguments.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int pendingIndex = 0;

    /**
     * 获取返回的Fragment实例对象
     *
     * @return Fragment
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        // The key "rushBuyRound" must match the one read back in initRootView.
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        sResumed = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            if (rushBuyRound.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. isPrepared is set in initView, so a visibility change before the
        // views exist loads nothing.
        if (isVisibleToUser && isPrepared) {
            // The position first resets to 1 and stays there on a first load. For a built list it
            // is replaced by the last visible row, for example 7 when rows up to index 7 are on
            // screen.
            presenter.updatePosition(1);
            // A null adapter means the list was never built, so the presenter creates it before
            // the first load with code 70004. Pull-to-refresh passes 70001 instead.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initListView();
                    presenter.loadData(70004);
                }
            } else {
                // This depends on layoutManager, which initView assigns before it first calls
                // lazyLoad.
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Set before calling lazyLoad so that its guard passes when the page is already visible at
        // the moment its views become ready.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Raw screen coordinates are used, so the offsets are not affected by the list's
                // own scroll position.
                int touchX = (int) motionEvent.getRawX();
                int touchY = (int) motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = touchX;
                        lastY = touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastX and lastY are set on ACTION_DOWN and each ACTION_MOVE, so each
                        // offset is measured from the previous event of the same gesture.
                        int offsetX = touchX - lastX;
                        int offsetY = touchY - lastY;
                        lastX = touchX;
                        lastY = touchY;
                        // Only downward moves change the refresh flag, and an upward move keeps
                        // whatever the last downward move set. For example, offsetY 12 while
                        // appBarOffset is -40 expands the bar and turns refresh off. The next
                        // downward move, once the offset is back to 0, turns refresh on again.
                        if (offsetY > 0) {// 向下滑动
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                // AppBarLayout未完全展开时，禁用下拉刷新
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                // 外层AppBarLayout全部展示出来时，允许刷新
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still handles
                // the gesture itself.
                return false;
            }
        });
    }

    // 上一次触摸位置
    int lastX = 0;
    int lastY = 0;

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view. lazyLoad calls it without a null check,
        // so it has to exist before lazyLoad runs.
        presenter = new DdqListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * The float-button views belong to the parent IndexDdqNewFragment and come from its static
     * accessors.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexDdqNewFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding goes through the generated ViewBinder and throws if any bound id is absent from
        // the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int i) {
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            if (rushBuyRound.getRound_show() != null) {
                // A page view is recorded only when the round carries a show value, using a fixed
                // event label.
                AnalyticsUtil.onPageView(getContext(), "\u549a\u549a\u62a2");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The fragment must be built through newInstance so that the Bundle holds the round under
        // this key.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every @Bind field is null, so the getters that return bound views must not
        // be used until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with code 70001, unlike the 70004 used by
        // the first load in lazyLoad. What each code does is decided by the presenter.
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
        sResumed = 1;
    }


}
