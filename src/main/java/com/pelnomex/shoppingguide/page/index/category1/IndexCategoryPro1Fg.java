/*
 * Shows the home page's category channel: a vertical tab strip of top-level categories kept in
 * step with a vertical pager whose pages list each category's second-level entries. initRootView
 * inflates the layout, fills the static views and triggers lazyLoad. lazyLoad fills the search
 * hint from IndexHomePresenter.hotSearchList and, if the pager has no adapter yet, fetches the
 * categories. loadCategories shows a loading view, installs an empty adapter and sends the request
 * on an IO thread. On the main thread the response becomes tab titles and page data, which go to
 * the static setTabs and updateContent. A failure or null response shows a reload view whose
 * button repeats the request.
 */
package com.pelnomex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.pelnomex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.pelnomex.shoppingguide.page.index.category.util.StringUtil;
import com.pelnomex.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.pelnomex.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.pelnomex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.pelnomex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.pelnomex.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout.TabItemView;
import com.pelnomex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.pelnomex.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelnomex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pelnomex.shoppingguide.util.log.DensityUtils;
import com.pelnomex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.page.PageStatistics;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页分类——分类频道Fg
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {

    //控件声明----------------------------------------------------------------------------------------------------------

    //分类一级标签
    static VerticalTabLayout tabLayout;
    /**
     * These four fields are static so the static setTabs and updateContent can reach them. Every
     * initRootView call overwrites them, so they point at the most recently inflated instance
     * until its onDestroyView clears them.
     */
    static VerticalViewPager viewPager;
    //标题栏
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    Goods_Search_Hot_New hotSearch;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;


    //用户提醒提示框
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //变量声明
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;

    //---------------------------------------------------------------------------------------------------------------------

    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fg = new IndexCategoryPro1Fg();
        fg.setArguments(args);
        return fg;
    }

    /**
     * Runs only once both flags are true. initRootView sets isPrepared and calls this, so loading
     * starts at inflation if the page is already visible, or later when it becomes visible.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            loadHotSearch();


            try {
                // An adapter already on the pager means loadCategories has run, because it sets
                // the adapter before sending its request. Becoming visible again therefore does
                // not start a second fetch. viewPager is static and is null after onDestroyView,
                // and the catch logs any exception instead of letting it escape lazyLoad.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        //百度统计
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        // The second statistics call uses the class's simple name followed by the channel label as
        // its page name.
        PageStatistics.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end events are sent only when the inherited hasBeenVisible flag is set. Exceptions
        // are logged rather than rethrown, since getActivity() returns null once the fragment is
        // detached.
        if (hasBeenVisible) {
            try {
                //百度统计
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                PageStatistics.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // If no hot keyword with a non-empty name was chosen, a default entry named 搜索
                // with type 0 and assign 1 replaces hotSearch. Its name is then non-empty, so
                // later clicks take the first branch and reuse it.
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearch);
                } else {
                    hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearch);

                }

                intent.putExtras(bundle);

                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                activity.startActivity(intent);
            }
        });

        // Relies on the static tabLayout and viewPager assigned in initRootView.
        setupListeners();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // activity is static so that the static setTabs can build its tab adapter, and so that the
        // search click can start the search page.
        activity = getActivity();

        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why tvSearch, linearLoading and
        // linearErrorReload are null-checked before use. The statics are released too.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    public void onNetworkUnavailable() {
    }

    @Override
    public void onRefresh() {
        // Reloads every time it is called, replacing the pager's adapter with a fresh empty one
        // before the request goes out.
        loadCategories();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
        }
    }

    /**
     * 加载热门搜索
     */
    private void loadHotSearch() {

        // tvSearch is null once the views are unbound, and then nothing happens. Of the entries in
        // the list, the last one whose assign is 1 wins; for example, assigns [0, 1, 1] pick the
        // third entry. If none match, hotSearch stays a new entry, and unless its name is
        // non-empty the hint shows 搜索.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearch = gshn;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void setupListeners() {
        // Tab and pager follow each other
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItemView tab, int position) {

                // Tab index and page index are treated as the same thing. loadCategories builds
                // the tab list and the page list in one loop, so position i names the same
                // category in both.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the reverse direction: swiping to a page marks the tab at the same
                // position.
                tabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * 加载分类列表数据
     */
    private void loadCategories() {


        // The content is hidden as INVISIBLE rather than GONE, so it keeps its layout space while
        // the loading view shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);


        List<CategoryLevel2Base> cl2BaseTemp = new ArrayList<CategoryLevel2Base>();

        // Installing an empty adapter right away makes viewPager.getAdapter() non-null, so a later
        // lazyLoad does not fetch again. The response later fills this same adapter through
        // updateContent.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), cl2BaseTemp);
        viewPager.setAdapter(adapter);

        // Pages are separated by an 80dp margin, converted to pixels and painted in color_white.
        viewPager.setPageMargin(DensityUtils.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        linearErrorReload.setVisibility(View.GONE);


        // The route and the type are each passed through ParamsUtil.encode. buildRequest then
        // turns the map, together with the activity, into the argument for getCategoryPro.
        Map<String, Object> verifyMap = new HashMap<>();
        verifyMap.put("r", ParamsUtil.encode("home/agg-class"));
        verifyMap.put("type", ParamsUtil.encode("0"));

        // The request runs on an IO thread, and both callbacks run on the main thread, where views
        // may be touched.
        ApiClient.getService("http://mapi.guide.example/")
                .getCategoryPro(ParamsUtil.buildRequest(verifyMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        ResponseCategoryPro responseCategoryPro = (ResponseCategoryPro) o;
                        LogUtil.debug("IndexCategoryProFragment--call---->" + (responseCategoryPro == null ? null : responseCategoryPro.getStatus()));

                        // The result arrives as an Object and is cast. linearLoading being null
                        // means the views were unbound while the request was running, so the
                        // response is not applied.
                        if (responseCategoryPro != null && linearLoading != null) {
                            //条目总数据
                            List<ResponseCategoryPro.DataBean> dataBeanList = responseCategoryPro.getData();
                            List<CategoryLevel1> cl1Temp = new ArrayList<CategoryLevel1>();
                            List<CategoryLevel2Base> laCategoryLevel2BaseTemp = new ArrayList<>();
                            // Each top-level entry i yields one tab (its cid and name) and one
                            // page. The page's rows are built in display order: a title row of
                            // item_type 4 when the name is non-empty, then a banner row of
                            // item_type 2 when the banner is non-empty, then one item_type 1 row
                            // per sub_class entry with that entry's name, icon and jump fields.
                            // Every row records parentPosition i and the parent's cid. For
                            // example, a named category with a banner and three sub-classes gives
                            // five rows of types 4, 2, 1, 1, 1.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean dataBeanTemp = dataBeanList.get(i);
                                CategoryLevel1 cl1 = new CategoryLevel1();
                                cl1.setC_id(dataBeanTemp.getCid());
                                cl1.setTitle(dataBeanTemp.getName());
                                cl1Temp.add(cl1);

                                //二级标签处理----------------------------------
                                String name = dataBeanTemp.getName();
                                //二级列表
                                CategoryLevel2Base categoryLevel2BaseTemp = new CategoryLevel2Base();
                                List<CategoryLevel2> categoryLevel2ListTemp = new ArrayList<>();


                                //标题置顶
                                if (!StringUtil.isEmpty(name)) {
                                    categoryLevel2BaseTemp.setC_id(dataBeanTemp.getCid());
                                    categoryLevel2BaseTemp.setC_name(name);
                                    CategoryLevel2 categoryLevel2Temp = new CategoryLevel2();
                                    categoryLevel2Temp.setParentPosition(i);
                                    categoryLevel2Temp.setC_id(dataBeanTemp.getCid());
                                    categoryLevel2Temp.setItem_type(4);
                                    categoryLevel2Temp.setTitle(dataBeanTemp.getName());
                                    categoryLevel2Temp.setJump_type(dataBeanTemp.getJump_type());
                                    categoryLevel2Temp.setJump_value(dataBeanTemp.getJump_value());
                                    categoryLevel2ListTemp.add(categoryLevel2Temp);
                                }

                                //图片处理----------------------------------
                                String banner = dataBeanTemp.getBanner();
                                if (!StringUtil.isEmpty(banner)) {
                                    CategoryLevel2 categoryLevel2Temp = new CategoryLevel2();
                                    categoryLevel2Temp.setParentPosition(i);
                                    categoryLevel2Temp.setC_id(dataBeanTemp.getCid());
                                    categoryLevel2Temp.setItem_type(2);
                                    categoryLevel2Temp.setTitle(dataBeanTemp.getName());
                                    categoryLevel2Temp.setPic(banner);
                                    categoryLevel2Temp.setJump_type(dataBeanTemp.getJump_type());
                                    categoryLevel2Temp.setJump_value(dataBeanTemp.getJump_value());
                                    categoryLevel2ListTemp.add(categoryLevel2Temp);

                                }

                                //条目处理----------------------------------
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeanList = dataBeanTemp.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBeanTemp : subClassBeanList) {
                                    CategoryLevel2 categoryLevel2Temp = new CategoryLevel2();
                                    categoryLevel2Temp.setParentPosition(i);
                                    categoryLevel2Temp.setC_id(dataBeanTemp.getCid());
                                    categoryLevel2Temp.setItem_type(1);
                                    categoryLevel2Temp.setTitle(subClassBeanTemp.getName());
                                    categoryLevel2Temp.setPic(subClassBeanTemp.getIcon());
                                    categoryLevel2Temp.setJump_type(subClassBeanTemp.getJump_type());
                                    categoryLevel2Temp.setJump_value(subClassBeanTemp.getJump_value());
                                    categoryLevel2ListTemp.add(categoryLevel2Temp);

                                }
                                //二级处理完毕----------------------------------
                                categoryLevel2BaseTemp.setCategoryLevel2(categoryLevel2ListTemp);
                                laCategoryLevel2BaseTemp.add(categoryLevel2BaseTemp);


                            }



                            // The content is made visible and then filled with tabs and pages, all
                            // within the same main-thread callback.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            setTabs(cl1Temp);
                            updateContent(laCategoryLevel2BaseTemp);




                        } else {
                            // A null response gets the same reload view as a network failure;
                            // once the views are unbound, neither shows anything.
                            showErrorReload();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {


                        // A failed request shows the same reload view as a null response, and the
                        // error is logged.
                        showErrorReload();

                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });


    }

    private void showErrorReload() {
        if (linearErrorReload != null) {

            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // The button gets a new listener on every failure, and setOnClickListener replaces the
            // old one. A tap therefore starts one loadCategories, which hides this view again.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }

    }

    public static void setTabs(List<CategoryLevel1> cl1Temp) {


        // Each tab is 45dp tall, converted to pixels. A new tab adapter is built from the given
        // list on every load.
        tabLayout.setTabHeight(DensityUtils.dp2px(45.0F));

        tabLayout.setTabAdapter(new CategoryLevel1TabAdapter(activity, cl1Temp));


    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key code. The event argument is
     * not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                result = false;

                break;

            default:
                break;
        }
        return result;

    }

    public static void updateContent(List<CategoryLevel2Base> laCategoryLevel2Base) {

        // When adapter is null, as after onDestroyView, the data is dropped without an error.
        if (adapter != null) {
            adapter.updateData(laCategoryLevel2Base);


        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
