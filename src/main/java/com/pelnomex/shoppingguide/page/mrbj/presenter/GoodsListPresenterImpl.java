/*
 * Binds one half-price round's goods list to a GoodsListLoader that asks half/goods, page by page,
 * for the round held by the view. init has to run first because it builds the loader and its
 * loading, swipe, error and empty views. Before init, setCurrentPosition does nothing, and
 * loadData depends on the loader that init creates.
 */
package com.pelnomex.shoppingguide.page.mrbj.presenter;

import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.network.ApiClient;
import com.pelnomex.shoppingguide.network.BaseResponse;
import com.pelnomex.shoppingguide.network.ParamsUtil;
import com.pelnomex.shoppingguide.page.mrbj.GoodsListView;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListLoader;

import java.util.List;

import rx.Observable;

/**
 * 每日半价一个场次的商品列表: 分页加载, 浮动按钮计数与回到顶部, 空布局, 失败布局与重新加载
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final GoodsListView view;
    /**
     * Owned by the presenter, so it exists before init and is the one handed to the loader.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private GoodsListLoader loader;

    public GoodsListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    /**
     * 浮动按钮是 Activity 的, 各页共用: 页面可见时接过来并显示本页的位置
     */
    @Override
    public void setCurrentPosition(int position) {
        // A null to-top layout means the float buttons are not available yet, so nothing is
        // pointed at this loader.
        if (loader != null && view.getToTopLayout() != null) {
            loader.setFloatViews(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getCurrentNumView(),
                    view.getTotalNumView(), view.getToTopLayout());
            loader.showPosition(position);
        }
    }

    @Override
    public void init() {
        loader = new GoodsListLoader(view.getRecyclerView(), adapter, new GoodsListLoader.PageRequest() {
            @Override
            public Observable<BaseResponse<List<NormGoodsBean>>> load(int page) {
                // The round is read from the view on every page request, not captured once at
                // init.
                return ApiClient.getService().getGoodsList(ParamsUtil.request("half/goods",
                        "round", view.getRoundBean().getRound(), "page", page));
            }
        }, null);
        loader.setStateViews(view.getLoadingLayout(), view.getSwipeLayout(), view.getErrorReloadLayout(), view.getEmptyLayout(),
                view.getErrorReloadButton());
        // Attaches the float buttons at position 1 as soon as the list exists.
        setCurrentPosition(1);
    }

    /**
     * 70004 首次加载 (显示 loading), 70001 下拉刷新
     */
    @Override
    public void loadData(int code) {
        // 70004 maps to reload(true) and every other code to reload(false), so an unknown code
        // behaves like a refresh.
        loader.reload(code == 70004);
    }
}
