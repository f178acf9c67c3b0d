/*
 * Loads the home page data and wires it into the view. Hot words fill the search box, categories
 * build the tab pager, the float ad shows and hides on a timer, and the first recommended page is
 * handed to PickPresenterImpl. The category and hot word lists live in static fields, so the pager
 * adapter, the drop-down grid and the search jump all read whatever list the last successful
 * request stored. Hot word and float ad failures are ignored. A category failure shows a reload
 * layout whose button calls IndexHomeFragment.initTodayData and loadFloatData.
 */
package com.pelnomex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.model.db.Today_Classify;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.pelnomex.shoppingguide.page.index.home.HomePickFragment;
import com.pelnomex.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelnomex.shoppingguide.page.index.home.IndexHomeView;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.pelnomex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.pelnomex.shoppingguide.page.search.GoodsSearchProActivity;
import com.pelnomex.shoppingguide.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 首页: 分类Tab、搜索热词、精选商品、悬浮按钮、下拉分类
 */
public class IndexHomePresenter {

    /**
     * Replaced as a whole on each successful category load. The pager adapter reads this field on
     * every call, so replacing it and notifying is enough to change the pages.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Replaced on each successful hot word load, then scanned by searchWord.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    /**
     * Error action that does nothing, so a failed request leaves the current UI as it was.
     */
    private static final Action1<Throwable> IGNORE = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
        }
    };

    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    //热词: 搜索框显示 assign 为 1 的词
    public void loadPageData() {
        ApiClient.onMain(ApiClient.getService().getHotWords(ParamsUtil.request("home/hot-words")))
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        if (response.getStatus() == 0) {
                            hotSearchList = response.getData();
                            // If no word has assign 1, the search box keeps its current text.
                            if (searchWord() != null) {
                                view.getSearchKeywordView().setText(searchWord().getName());
                            }
                        }
                    }
                }, IGNORE);
    }

    /**
     * Returns the first hot word with assign 1, or null when none has it or the list is empty.
     */
    private static Goods_Search_Hot_New searchWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    //分类: 第0页 "精选", 其后每个分类一页; 失败显示重新加载; 页面的 View 解绑后到达的结果不再处理
    public void loadClassifyList() {
        ApiClient.onMain(ApiClient.getService().getClassifyList(ParamsUtil.request("home/classify")))
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // A null error layout means the page's views are gone, so the result is
                        // dropped.
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        // A non-zero status is handled the same way as a network failure.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        todayClassifyList = response.getData();
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // The adapter is created only once. Later loads keep it and notify the
                        // pager and the tab layout of the new list.
                        if (view.getViewPager().getAdapter() == null) {
                            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getPagerManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    // Page 0 is the pick page, so page i shows category i - 1.
                                    // With 5 categories there are 6 pages, and page 3 shows the
                                    // category at index 2.
                                    if (position == 0) {
                                        return HomePickFragment.newInstance("精选");
                                    }
                                    Today_Classify classify = todayClassifyList.get(position - 1);
                                    return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
                                }

                                @Override
                                public int getCount() {
                                    return todayClassifyList.size() + 1;
                                }

                                //"精选" 在Tab栏外显示
                                @Override
                                public CharSequence getPageTitle(int position) {
                                    return position == 0 ? "" : todayClassifyList.get(position - 1).getName();
                                }
                            });
                            view.getTabLayout().setViewPager(view.getViewPager());
                        } else {
                            view.getViewPager().getAdapter().notifyDataSetChanged();
                            view.getTabLayout().notifyDataSetChanged();
                        }
                        // A pending push is handled only after the pages exist.
                        if (IndexActivity.pushFlag) {
                            IndexHomeFragment.showPushedTodayClassify();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showError();
                    }
                });
    }

    private void showError() {
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Sets a new click listener on each call, replacing any earlier one.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeFragment.initTodayData();
                loadFloatData();
            }
        });
    }

    //精选第1页, 由精选页显示
    public void loadRecommendData() {
        ApiClient.onMain(PickPresenterImpl.requestPage(1)).subscribe(new Action1<BaseResponse<List<NormGoodsBean>>>() {
            @Override
            public void call(BaseResponse<List<NormGoodsBean>> response) {
                // Both outcomes are handed over as an Observable, a single value or an error, so
                // showFirstPage handles success and failure the same way.
                PickPresenterImpl.showFirstPage(Observable.just(response));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                PickPresenterImpl.showFirstPage(Observable.<BaseResponse<List<NormGoodsBean>>>error(e));
            }
        });
    }

    //悬浮广告: module_data[0], 关闭按钮按 module_info 显示
    public void loadFloatData() {
        ApiClient.onMain(ApiClient.getService().getModule(ParamsUtil.request("home/float")))
                .subscribe(new Action1<BaseResponse<HomePageModulesListBean>>() {
                    @Override
                    public void call(BaseResponse<HomePageModulesListBean> response) {
                        // Only the first element is shown. An empty element list shows nothing.
                        if (response.getStatus() == 0 && !response.getData().getModule_data().isEmpty()) {
                            showFloat(response.getData().getModule_info(), response.getData().getModule_data().get(0));
                        }
                    }
                }, IGNORE);
    }

    /**
     * close_btn 为 1 时关闭按钮在 btn_interval 秒后出现; 关闭后 after_close 秒再显示
     */
    private void showFloat(final HomePageModulesInfoBean info, final HomePageModulesDataBean item) {
        final View floatView = view.getDragFloatView();
        final View close = view.getFloatCloseLayout();
        floatView.setVisibility(View.VISIBLE);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jump(v.getContext(), item.getJump_type(), item.getJump_value());
            }
        });
        // Every call, including the re-show after a close, hides the close button and starts its
        // delay again.
        close.setVisibility(View.GONE);
        if (info.getClose_btn() == 1) {
            // Converts seconds to milliseconds in long arithmetic, so btn_interval 3 shows the
            // button after 3000 ms. When close_btn is not 1, the button stays hidden.
            close.postDelayed(new Runnable() {
                @Override
                public void run() {
                    close.setVisibility(View.VISIBLE);
                }
            }, info.getBtn_interval() * 1000L);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatView.setVisibility(View.GONE);
                // Runs showFloat again after after_close seconds, so the close-and-return cycle
                // can repeat.
                floatView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFloat(info, item);
                    }
                }, info.getAfter_close() * 1000L);
            }
        });
    }

    //下拉分类: "精选" 在前, 格子位置即页码
    public void initPopGrid() {
        // The grid index equals the page index. With categories A and B the grid lists 精选, A, B,
        // and item 2 is page 2, B. Call this after the categories have loaded, or only 精选 is
        // listed.
        List<String> names = new ArrayList<>();
        names.add("精选");
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_tag, names));
    }

    public void toSearch() {
        // Passes the assign-1 hot word to the search screen, or null if there is none.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", searchWord()));
    }
}
