/*
 * Child fragment page that inflates its layout, publishes the float-button, coordinator and app
 * bar views through static fields, and exposes its bound views to an IndexDdqPresenter through the
 * IndexDdqHostView getters. Loading is deferred. initView registers an app bar offset listener,
 * sets isPrepared and calls lazyLoad, which asks the presenter to load only when the page is
 * visible, prepared and the pager has no adapter. onVisible and onInvisible send page start and
 * end events to stats services. onDestroyView clears both the bound fields and the static
 * references.
 */
package com.pelnomex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.pelnomex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {
    /**
     * These float-button views are static, so every instance shares them and they hold the views
     * of the most recently inflated page. The getters return null until initRootView has run, and
     * again after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;//浮动按钮
    private static LinearLayout floatNumLayout;//数字

    private static LinearLayout floatToTopLayout;//返回顶部
    private static TextView tvFloatNumCurrent;
    private static TextView tvFloatNumTotal;

    public static CoordinatorLayout coordinatorLayout;//CoordinatorLayout
    public static AppBarLayout appBarLayout;//顶部AppBarLayout
    /**
     * Stays 0 until the AppBarLayout reports an offset through the listener set in initView.
     * After that it holds the latest vertical offset for other code to read.
     */
    public static int appBarOffset = 0 ;//CoordinatorLayout 的偏移量

    public static RelativeLayout getFloatButtonLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * Returns false for KEYCODE_BACK and true for every other key code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Puts the tag in the arguments bundle under the "tag" key, so it stays with the fragment when
     * the framework recreates it.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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

    private IndexDdqPresenter presenter;

    @Override
    public LinearLayout getPageLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getPageReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // Builds the presenter around this fragment as its host view. lazyLoad needs it set before
        // it can call loadData.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared and then calls this, so a page that is
        // already visible at that point loads right away.
        if (isVisibleToUser && isPrepared) {
            try {
                // loadData runs only while the pager has no adapter, so once an adapter is set,
                // later calls do nothing. Any exception raised here is logged and not rethrown.
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Start events are sent each time the page becomes visible, under the same page name that
        // onInvisible uses for the end events.
        StatService.onPageStart(getActivity(), "咚咚抢");//百度统计-进入页面-Start
        i.b(getClass().getSimpleName() + "_咚咚抢");//统计-进入页面-Start
        AnalyticsUtil.onPageView(activity, "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only when isPageStarted is set, so the stats calls stay paired with
        // a started page.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");//百度统计-退出页面-End
            i.d();//统计-退出页面-End
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // appBarLayout is assigned in initRootView, which must run before this, or the call
        // throws.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        // isPrepared has to be true before this lazyLoad call; otherwise lazyLoad returns without
        // loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is not added to the container here.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Each of these static fields is overwritten by the most recently inflated page. If two
        // instances exist, both getters return the second page's views.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView() runs first, then the ButterKnife fields are cleared, then the static
        // view fields, so they no longer point at this page's views.
        ButterKnife.unbind(this);
        floatBtnLayout = null;
        floatNumLayout = floatToTopLayout = null;
        tvFloatNumCurrent = tvFloatNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getPageTabBackLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getPageViewPager() {
        return viewpager;
    }

    @Override
    public Activity getPageHostActivity() {
        return hostActivity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Uses the child fragment manager, so fragments added with it are nested in this fragment
        // and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getPageIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getPageErrorLayout() {
        return linearErrorReload;
    }
}
