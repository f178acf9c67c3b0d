/*
 * Shows one category's goods list on a rank page and defers loading it until the fragment is both
 * visible and has its views ready. initRootView inflates the layout and reads the category id,
 * onCreateView binds the views, and initView installs the layout manager, marks the fragment
 * prepared and calls lazyLoad, which hands loading to SnapUpListPresenterImpl. The presenter
 * reaches the views back through the SnapUpListView getters. The float button views it gets come
 * from statics on SnapUpNewActivity rather than from this fragment's layout.
 */
package com.pelnomex.shoppingguide.page.rank;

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
import com.pelnomex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.pelnomex.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseFragment;
import com.pelnomex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.pelnomex.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        SnapUpListView {

    /**
     * Static, so one value is shared by every instance: onPause sets it to 0 and onResume sets it to 1.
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

    /**
     * Created in initView and null before it; lazyLoad and getLayoutManager use this same
     * instance.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until initRootView reads the "cid" argument.
     */
    private int categoryId = -1;
    private SnapUpListPresenter presenter;
    private int index = 0;

    /**
     * Fragment的静态工厂方法，可以传递一些必要的参数
     *
     * @param categoryId 待选参数
     */
    public static SnapUpListFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        // Stored as a boxed Integer, which initRootView reads back with getInt; for example
        // newInstance(3) gives getCategoryId() == 3.
        bundle.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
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
    }

    @Override
    protected void lazyLoad() {

        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisibleToUser-->" + isVisibleToUser);

        /**
         * isPrepared的作用是说明该Fragment的视图是否已经加载完成，当加载完成时，
         * 我们就可以加载数据了，避免了因为视图未加载完成而导致出现空指针异常的错误。
         */
        if (isVisibleToUser && isPrepared) {
            // Set on every visible pass. On the first pass it stays 1. On later passes it is
            // replaced at once, e.g. by 7 when item 7 is the last one on screen.
            presenter.setPosition(1);
            // A null adapter is taken as not yet loaded; once an adapter is set, later passes only
            // report the scroll position.
            if (recyclerGoodsList.getAdapter() == null) {
                // When the inherited activity field is null nothing loads on this pass, and since
                // the adapter stays null a later visible pass tries again.
                if (activity != null) {
                    presenter.init();
                    // Fetches with code 70004 right after init; the presenter interprets the code.
                    presenter.loadGoodsList(70004);
                }
            } else {
                // Later visible passes pass layoutManager.findLastVisibleItemPosition() to the presenter and do not reload.
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {

        // The layout manager must be set before lazyLoad, because a later pass calls
        // layoutManager.findLastVisibleItemPosition().
        recyclerGoodsList.setHasFixedSize(true);
        // Vertical and not reversed, so findLastVisibleItemPosition counts from the top of the
        // list.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 添加分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        isPrepared = true;//在fragment显示给用户的时候就能确定activity和数据状态均准备好了，所以在这里设置为true。
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 暂时不需要刷新功能
        mSwipeToLoadLayout.setRefreshEnabled(false);

    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh dereference presenter, so this must run before either; the
        // presenter gets this fragment as its SnapUpListView.
        presenter = new SnapUpListPresenterImpl(this);
    }

    /**
     * 初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this runs, and again after onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The float getters on SnapUpNewActivity are static, so these calls return views stored by the
     * latest SnapUpNewActivity.onCreate.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Null before any SnapUpNewActivity.onCreate and after its onDestroy, since these getters
        // read that activity's statics.
        return SnapUpNewActivity.getFloatButtonLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return SnapUpNewActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return SnapUpNewActivity.getTotalNumText();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // Counted only when actually shown to the user, with the same page-view label that
            // SnapUpNewActivity.onResume sends.
            AnalyticsUtil.onPageView(getContext(), "\u699c\u5355");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 获取Activity的上下文对象
     *
     * @return 返回上下文对象
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * 初始化参数
     *
     * @param inflater           塞进去的View对象
     * @param container          放进去的容器
     * @param savedInstanceState 封装了Activity的状态和数据
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // container only supplies layout parameters; with attachToRoot false the inflated view is
        // not added to it here.
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // 获取Fragment的参数
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls every @Bind field, so no getter here may be used
        // afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Uses code 70001, unlike the 70004 of the first load in lazyLoad.
        presenter.loadGoodsList(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return SnapUpNewActivity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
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
    public void onResume() {
        super.onResume();
        sResumed = 1;

    }
}
