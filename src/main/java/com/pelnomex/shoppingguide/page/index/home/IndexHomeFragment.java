/*
 * Runs the home tab: a paged set of classify lists, a tab strip, a drop-down grid for picking a
 * classify, search and footprint entries, and a floating button. initRootView inflates the layout
 * and finds the static views. ButterKnife fills the annotated fields in onCreateView. initView
 * then wires the listeners and asks the presenter, created by initPresenter, to load page,
 * classify, recommend and float data. toggleTodayPop opens and closes the drop-down and keeps
 * popState. The back key, a push, search, footprint and grid taps all close the drop-down before
 * acting. onDestroyView drops the static views and the presenter, and resets the stored cid to
 * "-1".
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.data.local.CategoryStore;
import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelnomex.shoppingguide.ui.widget.DragFloatView;
import com.pelnomex.shoppingguide.ui.widget.HackyViewPager;
import com.pelnomex.shoppingguide.ui.widget.MyGridView;
import com.pelnomex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pelnomex.shoppingguide.util.AnalyticsUtil;
import com.pelnomex.shoppingguide.util.log.DensityUtils;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.b.i;

import java.util.List;

/**
 * Home tab screen: the classify ViewPager, the drop-down classify grid and the floating button.
 * The views, presenter and pop state are static, so only one live instance works at a time. A
 * newer instance's initRootView overwrites what older ones and the static helpers use.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * Tapping it scrolls the tab strip back to its start and moves to page 0. Its text colour
     * follows whether page 0 is selected.
     */
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;  //精选分类布局
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;  //精选分类TextView：精选
    //搜索
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;  //搜索普通背景
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;  //搜索描述
    //浏览足迹
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;  //浏览足迹
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;  //下拉按钮
    /**
     * Static so the static helpers can reach it. It is found in initRootView, not bound by
     * ButterKnife, and onDestroyView clears it.
     */
    private static LinearLayout layoutTodayPop;  //下拉控件
    private static ImageView imgTodayDeploy;  //下拉箭头
    private static MyGridView gridTodayDeployPop;  //下拉分类
    private static TextView tvTodayChoseType;  //分类说明部分
    private static View viewPopClose;  //下拉点击空白处关闭
    @Bind(R.id.tab)
    FrameLayout tab;  //分类tab
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    /**
     * Public static so other classes can change page. It is null until initRootView runs
     * and after onDestroyView.
     */
    public static HackyViewPager viewPager;  //分类ViewPager

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;  //加载失败图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;  //加载失败提示
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;  //加载失败Btn
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;  //加载失败布局
    //Float Btn
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;  //悬浮广告Btn
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;  //悬浮广告Btn关闭
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;  //悬浮广告Btn图片
    private static TextView tvFloatBtnNumCurrent;  //悬浮Btn当前数量
    private static TextView tvFloatBtnNumTotal;  //悬浮Btn总数量
    private static LinearLayout linearFloatBtnNum;  //悬浮Btn数量容器
    private static LinearLayout linearFloatBtnToTop;  //悬浮Btn回到顶部
    private static RelativeLayout relativeFloatBtn;  //悬浮BtnView
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;  //指示器分割线
    private static View viewCutLine;  //顶部分割线
    private static Animation animRotateDeploy;  //旋转动画
    private static Animation animPopRdgp;  //下拉分类动画
    private static Animation animPopLayoutDismiss;  //渐退动画
    /**
     * It is set to 1 as soon as opening starts. It is set to 0 as soon as closing starts, before
     * the fade-out ends, and the deploy button reads it to pick the next action.
     */
    private static int popState = 0;  //浮层状态: 0-收起  1-展开
    /**
     * True only after showPushedTodayClassify found the drop-down view and a pending push flag.
     * onDestroyView sets it back to false.
     */
    public static boolean popOpened = false;  //是否处理推送分类
    private static LinearLayout linearTitleTodayNew;

    /**
     * These static accessors return the views of the latest initRootView. They return null before
     * it runs and after onDestroyView clears them.
     */
    public static View getDividerView() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Static entry point. initPresenter must have run, or presenter is null.
     */
    public static void initTodayData() {
        // Each call goes through the static presenter, so a call before initPresenter or after
        // onDestroyView throws NullPointerException.
        presenter.loadPageData();
        presenter.loadClassifyList();
        presenter.loadClassifyList();
        presenter.loadRecommendData();
    }

    /**
     * Reloads only the classify list; page, recommend and float data are left as they are.
     */
    public static void refreshTodayData() {
        presenter.loadClassifyList();
    }

    /**
     * Static so the static entry points above can reach it. initPresenter replaces it, and it is
     * nulled in onDestroyView so it no longer keeps this fragment.
     */
    private static IndexHomePresenter presenter;

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Found in initView inside the inflated custom tab, so getTabLayout returns null until then.
     */
    private CustomTabLayout tabLayout;

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    /**
     * The grid position is used unchanged as the page index. The drop-down is closed first, so its
     * fade-out plays while the pager scrolls.
     */
    private void switchToPage(final int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    //处理消息推送
    public static void showPushedTodayClassify() {
        // If the drop-down view is gone, nothing happens and IndexActivity.pushFlag stays set for
        // a later call.
        popOpened = layoutTodayPop != null && IndexActivity.pushFlag;
        if (popOpened) {
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Falls back to page 0 ("精选") when the list is empty or no cid matches.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String cid = CategoryStore.getCurrentCid();
                // There is no break, so with duplicate cids the last match wins. For example, a
                // cid at indexes 2 and 5 opens page 6 (page 0 is "精选").
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // The cid is turned into a String so it can be compared with the String kept
                    // by CategoryStore.
                    String classifyId = "" + todayClassifyList.get(i).getCid();
                    if (classifyId.equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Cleared before moving the pager, so the same push is handled only once.
            IndexActivity.pushFlag = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    //返回键先关闭下拉浮层
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // handled starts true, so any key other than back is reported as handled. Back is reported
        // as handled only when the drop-down is showing and this call closes it. layoutTodayPop
        // must be non-null here.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Runs each time the drop-down opens from the closed state, so presenter.initPopGrid runs
     * again and the item listener is replaced on every opening.
     */
    private void initGridItemClick() {
        presenter.initPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                // The floating button is hidden after a pick, as it is when the drop-down opens.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    //点击搜索
    private void onSearchClick() {
        //统计数据
        i.a(hostActivity, "linear_click_index_to_search", "index_to_search");
        // The drop-down is closed before the presenter handles the search, so it is not left open
        // on return.
        toggleTodayPop(false);
        //交由Presenter处理
        presenter.toSearch();
    }

    //点击足迹
    private void onFootClick() {
        //统计数据
        i.a(hostActivity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }

    /**
     * The tag is stored in the arguments under the key "tag", so it survives the fragment being
     * recreated by the system.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Showing always animates: arrow 0→180, grid slides in, hint shown, float button hidden,
     * popState set to 1. Hiding does nothing unless the layout is shown; then the arrow turns
     * 180→360 and the grid fades out. The hint is hidden when the fade starts and the layout only
     * when it ends, while popState turns 0 at once. animRotateDeploy must already exist, since
     * reset() is called on it; the deploy click loads it just before opening.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            //启动动画
            animRotateDeploy.reset();
            animRotateDeploy = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(animRotateDeploy);
            //显示渐出动画
            layoutTodayPop.setVisibility(View.VISIBLE);
            animPopRdgp = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(animPopRdgp);
            //显示说明
            tvTodayChoseType.setVisibility(View.VISIBLE);
            //设置标记开启
            popState = 1;
            //隐藏悬浮Btn
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                //启动动画
                animRotateDeploy.reset();
                animRotateDeploy = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(animRotateDeploy);
                animPopRdgp = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(animPopRdgp);
                animPopLayoutDismiss = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_layout_dismiss);
                //显示渐退动画
                animPopRdgp.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        //隐藏说明
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);  //最后消失布局
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                //设置标记关闭
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * The static views are looked up by hand because the static helpers need them. initView
     * uses viewPager, viewPopClose and layoutTodayPop from here.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container; the fragment machinery adds
        // rootView later.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    protected void initView() {
        //添加自定义Tab-->View
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        //TabLayout初始化
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        //设置Tab滚动偏移
        int layoutTab = -DensityUtils.dp2px(28.0);
        tabLayout.setScrollOffset(layoutTab);
        // initView needs the static views from initRootView and the ButterKnife fields, so it must
        // run after both. The presenter must also exist by now.
        presenter.loadPageData();
        presenter.loadClassifyList();
        presenter.loadRecommendData();
        presenter.loadFloatData();
        linearTitleSearchBac.setOnClickListener(this);  //搜索
        linearTitleFoot.setOnClickListener(this);  //足迹
        // Reset here because the static value may still be 1 from an earlier instance whose
        // drop-down was open.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {  //View Pop关闭浮层
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {  //布局点击关闭下拉
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {  //点击下拉分类
            @Override
            public void onClick(View v) {
                // A fresh 0→180 animation is set on the arrow at every tap. This is what gives
                // toggleTodayPop an animRotateDeploy to reset.
                animRotateDeploy = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(animRotateDeploy);
                // popState picks the action: 0 loads the grid and opens it, 1 closes it. Any other
                // value does nothing.
                if (popState == 0) {
                    initGridItemClick();  //添加监听点击跳转且加载分类数据
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  //监听viewPager的滑动
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Page 0 is the "精选" page, which has no tab in the strip, so only its own label is
                // recoloured to show it is selected.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {  //点击处理tab "精选" 跳转到tab0
            @Override
            public void onClick(View v) {
                // The strip is scrolled back to its start first, since the pager change alone
                // would not show the strip's beginning.
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });
    }

    /**
     * When set, it is told true from onVisible and false from onInvisible.
     */
    private VisibilityListener visibilityListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        //统计数据
        i.b(getClass().getSimpleName() + "_首页");
        AnalyticsUtil.onPageView(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        // The closing statistics call and its log run only when the base class still marks the
        // page as visible to the user.
        if (isVisibleToUser) {
            //统计数据
            i.d();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the root view, and ButterKnife binds the annotated fields onto it
        // afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public FragmentManager getPagerManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the annotated fields through the generated binder. The static
        // views are cleared by hand just below.
        ButterKnife.unbind(this);
        // The static views and the presenter (which holds this fragment) no longer keep this page
        layoutTodayPop = linearFloatBtnNum = linearFloatBtnToTop = linearTitleTodayNew = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        tvTodayChoseType = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        viewPopClose = viewCutLine = null;
        viewPager = null;
        relativeFloatBtn = null;
        presenter = null;
        //分类cid重置
        CategoryStore.setCurrentCid("-1");
        popOpened = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onClick(View v) {
        // Only the search background and the footprint entry get this listener in initView, so
        // other ids fall through with no action.
        switch (v.getId()) {
            case R.id.linear_title_search_bac: {
                onSearchClick();
            }
            break;
            case R.id.linear_title_foot: {
                onFootClick();
            }
            break;
        }
    }
}
